/*
 * Wraps a VFM list reply: status reports success, message carries the server's text, and data
 * holds the VfmData items of one page.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the VFM list call; one page of VfmData.
 */
public class VfmResponse {

    /**
     * Null when the reply has no data key; check it before storing or looping.
     */
    @Expose
    @SerializedName("data")
    private List<VfmData> data = null;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Boolean status;

    public List<VfmData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(List<VfmData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
