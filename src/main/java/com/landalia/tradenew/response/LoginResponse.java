/*
 * Gson target for a login reply: a nested LoginData object under "data", a message and a status
 * flag. status is a Boolean, not a primitive, so a reply without "status" leaves it null. Code
 * that unboxes it therefore needs a null check first.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @Expose
    @SerializedName("data")
    private LoginData data;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Boolean status;

    public LoginResponse(){

    }

    public LoginData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
