/*
 * Result of the add and update profile calls, read by Gson into a message string and a success
 * flag.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status and message of the add and update profile calls.
 */
public class AddProfileResponse {

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Primitive boolean, so a reply without a status key reads as false rather than null.
     */
    @Expose
    @SerializedName("status")
    private boolean status;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
