/*
 * Gson wrapper for the item detail reply, holding a list of Price rows with message and status.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the item detail call; one page of Price rows.
 */
public class ItemDetailResponse {

    /**
     * Null rather than an empty list when the reply has no data key, so a caller paging through
     * results must guard it before reading its size.
     */
    @Expose
    @SerializedName("data")
    private List<Price> data = null;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Boolean status;

    public List<Price> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(List<Price> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
