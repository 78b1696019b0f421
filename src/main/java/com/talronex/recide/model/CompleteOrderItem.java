/*
 * Models one completed order from the order-list reply. Gson fills it from the keys in the
 * annotations, including the nested list of products. Every value except that list stays the
 * server's string, so amounts, distance and times are neither parsed nor checked here. Nothing
 * sets the fields after parsing, so an instance is read-only to the rest of the app.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CompleteOrderItem {
    @SerializedName("orderid")
    private String orderid;
    @SerializedName("shop")
    private String shop;
    @SerializedName("status")
    private String status;
    @SerializedName("odate")
    private String odate;
    @SerializedName("timesloat")
    private String timesloat;
    @SerializedName("p_method")
    private String pMethod;
    @SerializedName("total")
    private String total;
    /**
     * Read by getTotalEarn, whose name is shorter than this field's. Renaming either the field or
     * its JSON key must keep that getter in step.
     */
    @SerializedName("total_earnings")
    private String totalEarnings;
    @SerializedName("distance")
    private String distance;
    @SerializedName("delivery")
    private String delivery;
    @SerializedName("dtime")
    private String dtime;
    @SerializedName("name")
    private String name;
    /**
     * Stays null when the reply has no "productinfo" key, so code that loops over getProductinfo
     * must handle null as well as an empty list.
     */
    @SerializedName("productinfo")
    private ArrayList<Productinfo> productinfo;

    public String getOrderid() {
        return orderid;
    }

    public String getShop() {
        return shop;
    }

    public String getStatus() {
        return status;
    }

    public String getOdate() {
        return odate;
    }

    public String getTimesloat() {
        return timesloat;
    }

    public String getPMethod() {
        return pMethod;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Returns the "total_earnings" value unchanged, as a string.
     */
    public String getTotalEarn() {
        return totalEarnings;
    }

    public String getDistance() {
        return distance;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getDtime() {
        return dtime;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Productinfo> getProductinfo() {
        return productinfo;
    }
}
