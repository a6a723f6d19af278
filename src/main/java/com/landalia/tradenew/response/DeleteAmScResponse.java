/*
 * Maps a JSON reply that holds a status flag, a message and a value under the numeric key "0";
 * since "0" cannot be a Java name, that value lives in _0 and is reached through get0 and set0.
 * All three are boxed, so missing keys leave them null.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteAmScResponse {
    @Expose
    @SerializedName("0")
    private Integer _0;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("message")
    private String message;

    public DeleteAmScResponse() {
    }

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
