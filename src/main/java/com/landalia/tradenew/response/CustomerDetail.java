/*
 * Holds a customer's name, trade code and potential as read from JSON by Gson, each key spelled
 * like its field; it has only plain getters and setters and no storage or parcel support, so a
 * missing key leaves its field null.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerDetail {
    @Expose
    @SerializedName("customerName")
    private String customerName;
    @Expose
    @SerializedName("tradeCode")
    private String tradeCode;
    @Expose
    @SerializedName("potential")
    private String potential;

    public CustomerDetail() {
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPotential() {
        return potential;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setPotential(String potential) {
        this.potential = potential;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }
}
