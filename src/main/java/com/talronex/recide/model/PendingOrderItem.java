/*
 * Models one pending order. Gson builds it from the order-list reply, and it also travels between
 * Android components as a Parcelable. Its writeToParcel writes the seventeen string fields in a
 * fixed order, and the Parcel constructor reads them back in that same order; the two must stay in
 * step when a field is added or moved. Unlike the other models, it lets callers change the status
 * and replace the product list after parsing.
 */
package com.talronex.recide.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PendingOrderItem implements Parcelable {
    @SerializedName("orderid")
    private String orderid;
    @SerializedName("odate")
    private String odate;
    @SerializedName("timesloat")
    private String timesloat;
    @SerializedName("status")
    private String status;
    @SerializedName("astatus")
    private String astatus;
    @SerializedName("reach")
    private String reach;
    @SerializedName("p_method")
    private String pMethod;
    @SerializedName("total")
    private String total;
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("delivery")
    private String delivery;
    @SerializedName("shop")
    private String shop;
    @SerializedName("otp")
    private String otp;
    @SerializedName("user_latitude")
    private String userLatitude;
    @SerializedName("user_longitude")
    private String userLongitude;
    @SerializedName("shop_latitude")
    private String shopLatitude;
    @SerializedName("shop_longitude")
    private String shopLongitude;
    @SerializedName("productinfo")
    private ArrayList<Productinfo> productinfo;

    public String getOrderid() {
        return orderid;
    }

    public String getOdate() {
        return odate;
    }

    public String getTimesloat() {
        return timesloat;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Lets the app record a new status on an order it already holds, without fetching the order
     * again.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getAstatus() {
        return astatus;
    }

    public String getReach() {
        return reach;
    }

    public String getPMethod() {
        return pMethod;
    }

    public String getTotal() {
        return total;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getShop() {
        return shop;
    }

    public String getOtp() {
        return otp;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public ArrayList<Productinfo> getProductinfo() {
        return productinfo;
    }

    /**
     * Replaces the whole product list reference. The list is not copied.
     */
    public void setProductinfo(ArrayList<Productinfo> productinfo) {
        this.productinfo = productinfo;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them, orderid first and
     * shopLongitude last. Swapping any two lines here or there would put each value into the wrong
     * field without raising an error, since every entry is a string.
     */
    protected PendingOrderItem(Parcel in) {
        orderid = in.readString();
        odate = in.readString();
        timesloat = in.readString();
        status = in.readString();
        astatus = in.readString();
        reach = in.readString();
        pMethod = in.readString();
        total = in.readString();
        name = in.readString();
        mobile = in.readString();
        delivery = in.readString();
        shop = in.readString();
        otp = in.readString();
        userLatitude = in.readString();
        userLongitude = in.readString();
        shopLatitude = in.readString();
        shopLongitude = in.readString();
    }

    /**
     * The order of these writes is the wire format the Parcel constructor depends on. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderid);
        dest.writeString(odate);
        dest.writeString(timesloat);
        dest.writeString(status);
        dest.writeString(astatus);
        dest.writeString(reach);
        dest.writeString(pMethod);
        dest.writeString(total);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(delivery);
        dest.writeString(shop);
        dest.writeString(otp);
        dest.writeString(userLatitude);
        dest.writeString(userLongitude);
        dest.writeString(shopLatitude);
        dest.writeString(shopLongitude);
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this field, by its required name CREATOR, to rebuild instances and arrays when
     * the item is read from a Bundle or Intent.
     */
    public static final Creator<PendingOrderItem> CREATOR = new Creator<PendingOrderItem>() {
        @Override
        public PendingOrderItem createFromParcel(Parcel in) {
            return new PendingOrderItem(in);
        }

        @Override
        public PendingOrderItem[] newArray(int size) {
            return new PendingOrderItem[size];
        }
    };
}
