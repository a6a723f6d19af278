/*
 * Wrapper read by Gson from the customer detail reply: a CustomerDetail under data, plus a message
 * and a status flag.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the customer detail call.
 */
public class CustomerDetailResponse {

    @Expose
    @SerializedName("data")
    private CustomerDetail data;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * data and status are null when their keys are absent, so check both before use; unboxing a
     * null status throws.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    public CustomerDetail getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(CustomerDetail data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
