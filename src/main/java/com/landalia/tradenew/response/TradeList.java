/*
 * Wraps the trade list reply: status and message report the outcome, data carries the TradeData
 * items and videos the dashboard's intro VideoList items; both lists come from one reply and are
 * independent.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the trade list call: the trades for the grid and the intro videos of the dashboard.
 */
public class TradeList {

    @Expose
    @SerializedName("data")
    private List<TradeData> data = null;

    /**
     * Null when the reply has no videos key. VideoList is Parcelable, so its items can be put in
     * an Intent or Bundle as they are.
     */
    @Expose
    @SerializedName("videos")
    private List<VideoList> videos = null;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Boolean status;

    public List<TradeData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public List<VideoList> getVideos() {
        return videos;
    }

    public void setData(List<TradeData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setVideos(List<VideoList> videos) {
        this.videos = videos;
    }
}
