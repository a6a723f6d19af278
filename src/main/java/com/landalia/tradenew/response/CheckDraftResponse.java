/*
 * Models a response with a status flag, a message and an integer under the key "0". The integer is
 * held in the field _0 because a Java name cannot start with a digit, and it is reached through
 * get0 and set0.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckDraftResponse {

    @SerializedName("0")
    @Expose
    private Integer _0;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Integer get0() {
        return _0;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void set0(Integer _0) {
        this._0 = _0;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
