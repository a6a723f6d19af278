/*
 * Room entity for videos that also serves as a Gson model, since each field uses the same name for
 * its JSON key and its column. One object can therefore be parsed from a response and inserted
 * unchanged. The id has no SerializedName, and Room assigns it on insert when it is left at 0.
 */
package com.landalia.tradenew.database.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Entity
public class TableVideo {
    @SerializedName("videoId")
    @ColumnInfo(name = "videoId")
    private String videoId;
    @SerializedName("url")
    @ColumnInfo(name = "url")
    private String url;
    @SerializedName("thumb")
    @ColumnInfo(name = "thumb")
    private String thumb;

    @NonNull
    public int getId() {
        return id;
    }

    public void setId(@NonNull int id) {
        this.id = id;
    }

    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int id;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
