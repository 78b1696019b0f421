/*
 * Models one product line of an order: name, image, quantity, weight, price and discount, all as
 * strings that Gson reads from the annotated keys. It is Parcelable, so order screens can pass
 * product lists between components. writeToParcel and the Parcel constructor exchange the six
 * strings in one fixed order.
 */
package com.talronex.recide.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Productinfo implements Parcelable {
    @SerializedName("product_name")
    private String productName;
    @SerializedName("product_image")
    private String productImage;
    @SerializedName("product_qty")
    private String productQty;
    @SerializedName("product_weight")
    private String productWeight;
    @SerializedName("product_price")
    private String productPrice;
    @SerializedName("discount")
    private String discount;

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductQty() {
        return productQty;
    }

    public String getProductWeight() {
        return productWeight;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Reads the six strings in the same order writeToParcel writes them, productName first and
     * discount last. Changing the order on one side only would mix up the fields with no error,
     * since all are strings.
     */
    protected Productinfo(Parcel in) {
        productName = in.readString();
        productImage = in.readString();
        productQty = in.readString();
        productWeight = in.readString();
        productPrice = in.readString();
        discount = in.readString();
    }

    /**
     * The order of these writes is the format the constructor above expects. The flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(productImage);
        dest.writeString(productQty);
        dest.writeString(productWeight);
        dest.writeString(productPrice);
        dest.writeString(discount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The public static CREATOR, under exactly this name, is what Android looks up to rebuild
     * Productinfo objects and arrays from a parcel.
     */
    public static final Creator<Productinfo> CREATOR = new Creator<Productinfo>() {
        @Override
        public Productinfo createFromParcel(Parcel in) {
            return new Productinfo(in);
        }

        @Override
        public Productinfo[] newArray(int size) {
            return new Productinfo[size];
        }
    };
}
