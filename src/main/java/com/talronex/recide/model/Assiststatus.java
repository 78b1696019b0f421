/*
 * Models one assistant-status reply from the server: a result string, counts of all, completed and
 * rejected orders, and a delivery status. Gson fills every field from the JSON key in its
 * annotation, and each value stays a string as received.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

public class Assiststatus {
    /**
     * Only Gson sets these fields, by reflection, and there are no setters. A key missing from the
     * reply leaves its field null, so callers must check before parsing a count.
     */
    @SerializedName("Result")
    private String result;
    @SerializedName("total_orders")
    private String totalOrders;
    @SerializedName("total_complete_order")
    private String totalCompleteOrder;
    @SerializedName("total_reject_order")
    private String totalRejectOrder;
    @SerializedName("deli_status")
    private String deliStatus;

    public String getResult() {
        return result;
    }

    public String getTotalOrders() {
        return totalOrders;
    }

    public String getTotalCompleteOrder() {
        return totalCompleteOrder;
    }

    public String getTotalRejectOrder() {
        return totalRejectOrder;
    }

    public String getDeliStatus() {
        return deliStatus;
    }
}
