/*
 * Gson-filled message and status of the contact-us reply.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status and message of the contact-us call.
 */
public class ContactUsResponse {

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Boxed Boolean: it is null when the reply has no status key, so unboxing it in a condition
     * without a null check throws.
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
