/*
 * Models the assistant's profile from the login reply: identity, address, ID document numbers and
 * images, vehicle, bank details, work hours and fee state. Every field is a string read by Gson
 * from its annotated key. SessionManager turns the whole object into JSON with Gson and reads it
 * back, so the annotated names are also the keys of the stored session. Changing a SerializedName
 * value changes both how server replies parse and how an already stored session loads.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("id")
    private String id;
    /**
     * Gets the "deli_code" key; the app's delivery-code handling elsewhere keeps the same value in
     * the session as well.
     */
    @SerializedName("deli_code")
    private String deliCode;
    @SerializedName("name")
    private String name;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("selfie")
    private String selfie;
    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("city")
    private String city;
    @SerializedName("pincode")
    private String pincode;
    @SerializedName("pan_no")
    private String panNo;
    @SerializedName("aadhar_no")
    private String aadharNo;
    /**
     * The Java name differs from the key: the value comes from "dl_no", which any stored JSON also
     * uses.
     */
    @SerializedName("dl_no")
    private String drivingLicense;
    @SerializedName("vehicle_no")
    private String vehicleNo;
    @SerializedName("vehicle_model")
    private String vehicleModel;
    @SerializedName("pan_image")
    private String panImage;
    @SerializedName("dl_image")
    private String dlImage;
    /**
     * These two bank fields also map to shorter keys ("account_name", "account_no") than their
     * Java names.
     */
    @SerializedName("account_name")
    private String accountHolderName;
    @SerializedName("account_no")
    private String bankAccountNo;
    @SerializedName("ifsc_code")
    private String ifscCode;
    @SerializedName("bank_proof")
    private String bankProof;
    @SerializedName("shirt_size")
    private String shirtSize;
    @SerializedName("work_hours")
    private String workHours;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    /**
     * The fee amount, the due amount and the fee status are strings exactly as sent, so any
     * arithmetic or comparison has to parse them first and handle null or non-numeric text.
     */
    @SerializedName("fees_amount")
    private String feesAmount;
    @SerializedName("due_amount")
    private String dueAmount;
    @SerializedName("fee_status")
    private String feeStatus;

    public String getId() {
        return id;
    }

    public String getDeliCode() {
        return deliCode;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getSelfie() {
        return selfie;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPanNo() {
        return panNo;
    }

    public String getAadharNo() {
        return aadharNo;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getPanImage() {
        return panImage;
    }

    public String getDlImage() {
        return dlImage;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBankProof() {
        return bankProof;
    }

    public String getShirtSize() {
        return shirtSize;
    }

    public String getWorkHours() {
        return workHours;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFeesAmount() {
        return feesAmount;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public String getFeeStatus() {
        return feeStatus;
    }
}
