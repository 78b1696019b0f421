/*
 * Models the order-list reply, holding the pending orders under "order_data" and the completed
 * ones under "com_order_data", each parsed by Gson into its own item type.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PendingOrder {
    @SerializedName("Result")
    private String result;
    /**
     * Either list is null when its key is missing, not empty, so callers should check both.
     */
    @SerializedName("order_data")
    private List<PendingOrderItem> orderData;
    @SerializedName("com_order_data")
    private List<CompleteOrderItem> comOrderData;

    public String getResult() {
        return result;
    }

    public List<PendingOrderItem> getOrderData() {
        return orderData;
    }

    public List<CompleteOrderItem> getComOrderData() {
        return comOrderData;
    }
}
