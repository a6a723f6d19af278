package com.landalia.tradenew.database.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Room entity for one stored notification. Each insert with Id 0 creates a new row, even if the
 * content matches an existing row.
 */
@Entity
public class NotificationObject {

    @ColumnInfo(name = "contentTitle")
    private String contentTitle;
    @ColumnInfo(name = "message")
    private String message;
    /**
     * The date is stored as text exactly as it is set. Nothing here parses or checks its format.
     */
    @ColumnInfo(name = "date")
    private String date;

    @ColumnInfo(name = "subjectId")
    private String subjectId;
    @NonNull
    public int getId() {
        return Id;
    }

    public void setId(@NonNull int id) {
        Id = id;
    }

    /**
     * Because the key is a primitive int, an Id of 0 makes Room generate a new key on insert. Any
     * other value may replace or clash with an existing row.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int Id;

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
