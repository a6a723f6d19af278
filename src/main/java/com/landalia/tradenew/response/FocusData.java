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
import com.landalia.tradenew.database.FocusVideoConvertor;
import com.landalia.tradenew.database.ImageDataConvertor;

import java.util.List;

@Entity
public class FocusData implements Parcelable {

    @Expose
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int focusId;

    @Expose
    @SerializedName("id")
    @ColumnInfo(name="id")
    private String id;

    @Expose
    @SerializedName("tradeId")
    @ColumnInfo(name="tradeId")
    private String tradeId;

    @Expose
    @SerializedName("title")
    @ColumnInfo(name = "title")
    private String title;

    @Expose
    @SerializedName("description")
    @ColumnInfo(name="description")
    private String description;

    /**
     * The JSON key "thumb_image" and the column name "thumb" differ, so queries must use "thumb"
     * while the server sends "thumb_image".
     */
    @Expose
    @SerializedName("thumb_image")
    @ColumnInfo(name="thumb")
    private String thumb;

    /**
     * Room cannot store List fields directly, so each list column has its own converter.
     */
    @Expose
    @SerializedName("image")
    @ColumnInfo(name="image")
    @TypeConverters(ImageDataConvertor.class)
    private List<Image> image = null;

    @Expose
    @SerializedName("video")
    @ColumnInfo(name="video")
    @TypeConverters(FocusVideoConvertor.class)
    private List<FocusVideo> video = null;

    /**
     * The JSON key "short_description" is mapped to a camel-case field and kept under the
     * snake-case column name.
     */
    @Expose
    @SerializedName("short_description")
    @ColumnInfo(name="short_description")
    private String shortDescription;



    public FocusData() {
    }

    public String getDescription() {
        return description;
    }

    public int getFocusId() {
        return focusId;
    }

    public String getId() {
        return id;
    }

    public List<Image> getImage() {
        return image;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getTradeId() {
        return tradeId;
    }

    public List<FocusVideo> getVideo() {
        return video;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFocusId(int focusId) {
        this.focusId = focusId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(List<Image> image) {
        this.image = image;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setVideo(List<FocusVideo> video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The key is written first and the strings next. The constructor depends on this exact
        // sequence, because a Parcel is read positionally.
        dest.writeInt(this.focusId);
        dest.writeString(this.id);
        dest.writeString(this.tradeId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.thumb);
        // Each typed list is written as a count followed by its elements. A null list is marked so
        // that it reads back as null instead of empty.
        dest.writeTypedList(this.image);
        dest.writeTypedList(this.video);
        dest.writeString(this.shortDescription);
    }

    /**
     * Mirrors writeToParcel field by field. Image.CREATOR and FocusVideo.CREATOR rebuild the list
     * elements.
     */
    protected FocusData(Parcel in) {
        this.focusId = in.readInt();
        this.id = in.readString();
        this.tradeId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.thumb = in.readString();
        this.image = in.createTypedArrayList(Image.CREATOR);
        this.video = in.createTypedArrayList(FocusVideo.CREATOR);
        this.shortDescription = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild FocusData objects and arrays from a Parcel.
     */
    public static final Creator<FocusData> CREATOR = new Creator<FocusData>() {
        @Override
        public FocusData createFromParcel(Parcel source) {
            return new FocusData(source);
        }

        @Override
        public FocusData[] newArray(int size) {
            return new FocusData[size];
        }
    };
}
