/*
 * Serves both as the row type of a Room table and as the parsed form of one VFM JSON item. Its key
 * vfmId is a required String with no auto-generation, so every row needs a non-null, distinct
 * vfmId before insert; a null key breaks the table's NOT NULL rule, and what happens to a repeated
 * key depends on the insert call. All other columns are nullable text whose column name matches
 * its JSON key.
 */
package com.landalia.tradenew.response;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Room entity and Gson model of one VFM document. vfmId and tradeId are not in the JSON; the
 * caller sets them before the rows are stored.
 */
@Entity
public class VfmData {

    @PrimaryKey
    @NonNull
    private String vfmId;

    /**
     * Server id, a separate column from the key; nothing here makes it unique.
     */
    @ColumnInfo(name = "id")
    @Expose
    @SerializedName("id")
    private String id;

    @ColumnInfo(name = "tradeId")
    @Expose
    @SerializedName("tradeId")
    private String tradeId;

    @ColumnInfo(name = "title")
    @Expose
    @SerializedName("title")
    private String title;

    @ColumnInfo(name = "image")
    @Expose
    @SerializedName("image")
    private String image;

    @ColumnInfo(name = "vfm")
    @Expose
    @SerializedName("vfm")
    private String vfm;

    public VfmData() {
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getVfm() {
        return vfm;
    }

    @NonNull
    public String getVfmId() {
        return vfmId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setVfm(String vfm) {
        this.vfm = vfm;
    }

    public void setVfmId(@NonNull String vfmId) {
        this.vfmId = vfmId;
    }
}
