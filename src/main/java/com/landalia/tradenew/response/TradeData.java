/*
 * Holds one trade record that Gson fills from JSON, Room stores as a row, and Android passes as a
 * Parcelable. Room owns the integer key tradeId, and the other fields come from the JSON keys
 * named in the annotations. The Parcel round trip carries every field except tradeId.
 */
package com.landalia.tradenew.response;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.tradenew.database.DataConverter;

import java.util.List;

@Entity
public class TradeData implements Parcelable {


    @PrimaryKey(autoGenerate = true)
    @Expose
    @NonNull
    private int tradeId;

    @ColumnInfo(name = "id")
    @Expose
    @SerializedName("id")
    private String id;

    @ColumnInfo(name = "title")
    @Expose
    @SerializedName("title")
    private String title;

    @ColumnInfo(name = "description")
    @Expose
    @SerializedName("description")
    private String description;

    @ColumnInfo(name = "image")
    @Expose
    @SerializedName("image")
    private String image;

    @ColumnInfo(name = "catalog")
    @Expose
    @SerializedName("catalog")
    private String catalog;

    @TypeConverters(DataConverter.class)
    @Expose
    @SerializedName("video")
    private List<Video> video = null;

    @ColumnInfo(name = "focus_product_basket")
    @Expose
    @SerializedName("focus_product_basket")
    private String focusProductBasket;

    /**
     * Stored as one String exactly as received, not as a list of codes.
     */
    @ColumnInfo(name = "trade_codes")
    @Expose
    @SerializedName("trade_codes")
    private String tradeCodes;

    public String getCatalog() {
        return catalog;
    }

    public String getDescription() {
        return description;
    }

    public String getFocusProductBasket() {
        return focusProductBasket;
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

    public String getTradeCodes() {
        return tradeCodes;
    }

    public @NonNull int getTradeId() {
        return tradeId;
    }

    public List<Video> getVideo() {
        return video;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFocusProductBasket(String focusProductBasket) {
        this.focusProductBasket = focusProductBasket;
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

    public void setTradeCodes(String tradeCodes) {
        this.tradeCodes = tradeCodes;
    }

    public void setTradeId(@NonNull int tradeId) {
        this.tradeId = tradeId;
    }

    public void setVideo(List<Video> video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves out tradeId, so a TradeData rebuilt from a Parcel has tradeId 0, and Room treats it
     * as a new row if it is inserted. The video list sits between catalog and focusProductBasket,
     * and the constructor must read in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(this.catalog);
        dest.writeTypedList(this.video);
        dest.writeString(this.focusProductBasket);
        dest.writeString(this.tradeCodes);
    }

    /**
     * Room and Gson use this empty constructor before filling the fields.
     */
    public TradeData() {
    }

    /**
     * Reads back in write order. tradeId is never read, so it stays at its default of 0.
     */
    protected TradeData(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        this.catalog = in.readString();
        this.video = in.createTypedArrayList(Video.CREATOR);
        this.focusProductBasket = in.readString();
        this.tradeCodes = in.readString();
    }

    /**
     * Android looks up this CREATOR field by name to rebuild TradeData instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<TradeData> CREATOR = new Parcelable.Creator<TradeData>() {
        @Override
        public TradeData createFromParcel(Parcel source) {
            return new TradeData(source);
        }

        @Override
        public TradeData[] newArray(int size) {
            return new TradeData[size];
        }
    };
}
