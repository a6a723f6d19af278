/*
 * Gson model for a save reply holding a status flag, a message and a numeric code read from the
 * JSON key "0". It has no Parcel support.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveAmScResponse {

    /**
     * The literal key "0" fills statusCode, which only get0 and set0 expose.
     */
    @SerializedName("0")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Integer get0() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void set0( Integer statusCode ) {
        this.statusCode = statusCode;
    }

    public void setMessage( String message ) {
        this.message = message;
    }

    public void setStatus( Boolean status ) {
        this.status = status;
    }
}
