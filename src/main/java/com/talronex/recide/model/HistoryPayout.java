/*
 * Holds one payout history record that Gson fills from JSON: it sets each private field directly
 * from the snake_case key named in its annotation, and the getters and setters read and replace
 * those values.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

public class HistoryPayout {
    /**
     * Every value, dates and amounts included, is kept as a string exactly as parsed, and a key
     * missing from the JSON leaves its field null.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("payment_name")
    private String paymentName;
    /**
     * This holds a single string value, not a collection of orders.
     */
    @SerializedName("orders")
    private String orders;
    @SerializedName("total_earnings")
    private String totalEarnings;
    @SerializedName("distance")
    private String distance;
    @SerializedName("charges_desc")
    private String chargesDesc;
    @SerializedName("settlement_amount")
    private String settlementAmount;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    /**
     * This accessor pair uses the shorter name TotalEarn while the field and its JSON key keep
     * total_earnings; Gson maps by field and annotation, so renaming these methods does not change
     * parsing.
     */
    public String getTotalEarn() {
        return totalEarnings;
    }

    public void setTotalEarn(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getChargesDesc() {
        return chargesDesc;
    }

    public void setChargesDesc(String chargesDesc) {
        this.chargesDesc = chargesDesc;
    }

    public String getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(String settlementAmount) {
        this.settlementAmount = settlementAmount;
    }
}
