package com.landalia.tradenew.database.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Room entity. Rows are identified by the generated Id, not by userId, so one user can have
 * several rows.
 */
@Entity
public class Counter {
    @ColumnInfo(name = "count")
    private int count;

    /**
     * The Java field is useId, but the column is named "userId". Queries must use the column name.
     */
    @ColumnInfo(name = "userId")
    private String useId;

    public String getUseId() {
        return useId;
    }

    public void setUseId(String useId) {
        this.useId = useId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @NonNull
    public int getId() {
        return Id;
    }

    public void setId(@NonNull int id) {
        Id = id;
    }

    /**
     * With a primitive int key, a value of 0 counts as unset, so Room assigns a new id on insert.
     */
    @PrimaryKey (autoGenerate = true)
    @NonNull
    private int Id;
}
