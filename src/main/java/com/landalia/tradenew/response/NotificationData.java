/*
 * Describes one notification as both a JSON record and a table row: each data column uses the same
 * name for its Room column and its JSON key, so an object read from the server can be inserted as
 * is and read back with the same values. Every field besides the local key is a String, dates and
 * flags included, and nothing is parsed or checked here, so callers compare and format the text
 * themselves. Room builds rows through the empty constructor and the setters, while Gson sets the
 * fields directly.
 */
package com.landalia.tradenew.response;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Room entity and Gson model of one notification. notificationId is the local key; Room assigns it
 * on insert while it is 0.
 */
@Entity
public class NotificationData {

    @PrimaryKey(autoGenerate = true)
    private int notificationId;

    /**
     * Server id, kept apart from the local key; with no unique index on it, the same server
     * notification inserted twice becomes two rows.
     */
    @ColumnInfo(name = "id")
    @Expose
    @SerializedName("id")
    private String id;

    @ColumnInfo(name = "receiver_id")
    @Expose
    @SerializedName("receiver_id")
    private String receiverId;

    @ColumnInfo(name = "name")
    @Expose
    @SerializedName("name")
    private String name;

    @ColumnInfo(name = "title")
    @Expose
    @SerializedName("title")
    private String title;

    @ColumnInfo(name = "message")
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Kept as the server's text, so sorting on this column compares strings, not times.
     */
    @ColumnInfo(name = "created_on")
    @Expose
    @SerializedName("created_on")
    private String createdOn;

    @ColumnInfo(name = "status")
    @Expose
    @SerializedName("status")
    private String status;

    @ColumnInfo(name = "url")
    @Expose
    @SerializedName("url")
    private String url;

    @ColumnInfo(name = "type")
    @Expose
    @SerializedName("type")
    private String type;

    @ColumnInfo(name = "sound")
    @Expose
    @SerializedName("sound")
    private String sound;

    @ColumnInfo(name = "thumbUrl")
    @Expose
    @SerializedName("thumbUrl")
    private String thumbUrl;

    public NotificationData() {
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getSound() {
        return sound;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Room calls this when it reads a row back, so the generated key reaches the object.
     */
    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
