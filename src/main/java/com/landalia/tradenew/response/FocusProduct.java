/*
 * Gson wrapper pairing a FocusProductData payload with the reply's message and status.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the product list call: tools, inserts and consumables in data.
 */
public class FocusProduct {

    @Expose
    @SerializedName("data")
    private FocusProductData data;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * A reply missing status leaves this Boolean null and a reply missing data leaves data null,
     * so test both before reading the product lists.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    public FocusProductData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(FocusProductData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
