/*
 * Gson wrapper for the focus application reply: a list of FocusData plus message and status.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the focus application call: the focus applications of one trade.
 */
public class FocusResponse {

    /**
     * Stays null, not empty, when the reply has no data key, so guard it before iterating or
     * taking its size.
     */
    @Expose
    @SerializedName("data")
    private List<FocusData> data = null;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Boxed like data, so a missing status key leaves it null.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    public List<FocusData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(List<FocusData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
