/*
 * Holds only the outcome of a notification status update: a success flag and the server's message,
 * with no data.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the notification status update.
 */
public class NotificationStatusResponse {

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Boxed Boolean: null, not false, when the reply has no status key.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
