/*
 * Gson model for a reply whose report figures sit under the "order_data" key. Every figure is kept
 * as the string the JSON sends, so callers must parse any value they compute with.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

public class Assist {
    /**
     * Stays null when the reply lacks "order_data", so getOrderData() can return null.
     */
    @SerializedName("order_data")
    private OrderData orderData;

    public OrderData getOrderData() {
        return orderData;
    }

    /**
     * The report's figures, computed by the server over the asked date range.
     */
    public static class OrderData {
        @SerializedName("total_orders")
        private String totalOrders;
        @SerializedName("total_complete_order")
        private String totalCompleteOrder;
        @SerializedName("total_reject_order")
        private String totalRejectOrder;
        @SerializedName("total_sale")
        private String totalSale;
        @SerializedName("total_cod_order")
        private String totalCODOrder;
        @SerializedName("total_cod_amount")
        private String totalCODAmount;
        @SerializedName("total_upi_order")
        private String totalUPIOrder;
        @SerializedName("total_upi_amount")
        private String totalUPIAmount;
        @SerializedName("total_distance")
        private String totalDistance;
        @SerializedName("total_earning")
        private String totalEarning;

        public String getTotalOrders() {
            return totalOrders;
        }

        public String getTotalCompleteOrder() {
            return totalCompleteOrder;
        }

        public String getTotalRejectOrder() {
            return totalRejectOrder;
        }

        public String getTotalSale() {
            return totalSale;
        }

        /**
         * From here on the getter names carry an m prefix and differ from the fields, so callers
         * must use them as spelled, including getmTotaUPIAmount.
         */
        public String getmTotalCODOrder() {
            return totalCODOrder;
        }

        public String getmTotalCODAmount() {
            return totalCODAmount;
        }

        public String getmTotalUPIOrder() {
            return totalUPIOrder;
        }

        public String getmTotaUPIAmount() {
            return totalUPIAmount;
        }

        public String getmTotalDistance() {
            return totalDistance;
        }

        public String getmTotalEarning() {
            return totalEarning;
        }
    }
}
