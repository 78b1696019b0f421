package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

public class HistoryPayout {
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("payment_name")
    private String paymentName;
    @SerializedName("orders")
    private String orders;
    /**
     * Counts and amounts are kept as the Strings received, so callers must parse them before doing
     * arithmetic.
     */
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

    public void setStartDate(String orderid) {
        this.startDate = orderid;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String astatus) {
        this.endDate = astatus;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String orderid) {
        this.paymentName = orderid;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String astatus) {
        this.orders = astatus;
    }

    /**
     * This accessor pair reads and writes the field mapped to total_earnings, despite the shorter
     * name.
     */
    public String getTotalEarn() {
        return totalEarnings;
    }

    public void setTotalEarn(String orderid) {
        this.totalEarnings = orderid;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String astatus) {
        this.distance = astatus;
    }

    public String getChargesDesc() {
        return chargesDesc;
    }

    public void setChargesDesc(String orderid) {
        this.chargesDesc = orderid;
    }

    public String getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(String orderid) {
        this.settlementAmount = orderid;
    }
}
