/*
 * Represents one item parsed from JSON with text fields, a single image string, a list of Video
 * and a list of Image. Room stores it under a String primary key, insertId, which it does not
 * generate, so the key must be set before insert. The two lists are kept as single columns through
 * DataConverter and ImageDataConvertor. Parcelable support carries all twelve fields in one fixed
 * order. Strings and typed lists keep null values null across the Parcel.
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
import com.landalia.tradenew.database.ImageDataConvertor;

import java.util.List;

@Entity
public class InsertData implements Parcelable {

    @Expose
    @ColumnInfo(name="insertId")
    @PrimaryKey
    @NonNull
    private String insertId;

    @Expose
    @SerializedName("tradeId")
    @ColumnInfo(name="tradeId")
    private String tradeId;

    @Expose
    @SerializedName("id")
    @ColumnInfo(name = "id")
    private String id;

    @Expose
    @SerializedName("title")
    @ColumnInfo(name="title")
    private String title;

    @Expose
    @SerializedName("description")
    @ColumnInfo(name="description")
    private String description;

    @Expose
    @SerializedName("brochure")
    @ColumnInfo(name="brochure")
    private String brochure;

    @Expose
    @SerializedName("vfm")
    @ColumnInfo(name="vfm")
    private String vfm;

    /**
     * A single image string, kept apart from imagesList, which holds Image objects.
     */
    @Expose
    @SerializedName("image")
    @ColumnInfo(name="image")
    private String image;

    @Expose
    @SerializedName("hotlink")
    private String hotlink;

    /**
     * The video list is stored through DataConverter, while the image list uses
     * ImageDataConvertor.
     */
    @Expose
    @SerializedName("video")
    @ColumnInfo(name="video")
    @TypeConverters(DataConverter.class)
    private List<Video> video = null;

    /**
     * The JSON key and the column are both "imageList", but the Java field is imagesList, so Room
     * queries use imageList.
     */
    @Expose
    @SerializedName("imageList")
    @ColumnInfo(name="imageList")
    @TypeConverters(ImageDataConvertor.class)
    private List<Image> imagesList = null;

    /**
     * The field keeps the snake-case JSON name, which gives the accessors getShort_description and
     * setShort_description.
     */
    @Expose
    @SerializedName("short_description")
    @ColumnInfo(name="short_description")
    private String short_description;

    public InsertData() {
    }

    public String getBrochure() {
        return brochure;
    }

    public String getDescription() {
        return description;
    }

    public String getHotlink() {
        return hotlink;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<Image> getImagesList() {
        return imagesList;
    }

    @NonNull
    public String getInsertId() {
        return insertId;
    }

    public String getShort_description() {
        return short_description;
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

    public List<Video> getVideo() {
        return video;
    }

    public void setBrochure(String brochure) {
        this.brochure = brochure;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHotlink(String hotlink) {
        this.hotlink = hotlink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImagesList(List<Image> imagesList) {
        this.imagesList = imagesList;
    }

    public void setInsertId(@NonNull String insertId) {
        this.insertId = insertId;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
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

    public void setVideo(List<Video> video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine strings go first, then the video and image lists, then the short description. The
        // constructor reads positionally in this same sequence.
        dest.writeString(this.insertId);
        dest.writeString(this.tradeId);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.brochure);
        dest.writeString(this.vfm);
        dest.writeString(this.image);
        dest.writeString(this.hotlink);
        // writeTypedList writes a count and then each element. A null list is marked so that the
        // reader returns null.
        dest.writeTypedList(this.video);
        dest.writeTypedList(this.imagesList);
        dest.writeString(this.short_description);
    }

    /**
     * Mirrors writeToParcel exactly. Adding a field means adding it at the same position in both
     * methods. Video.CREATOR and Image.CREATOR rebuild the list elements.
     */
    protected InsertData(Parcel in) {
        this.insertId = in.readString();
        this.tradeId = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.brochure = in.readString();
        this.vfm = in.readString();
        this.image = in.readString();
        this.hotlink = in.readString();
        this.video = in.createTypedArrayList(Video.CREATOR);
        this.imagesList = in.createTypedArrayList(Image.CREATOR);
        this.short_description = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild InsertData objects and arrays from a Parcel.
     */
    public static final Creator<InsertData> CREATOR = new Creator<InsertData>() {
        @Override
        public InsertData createFromParcel(Parcel source) {
            return new InsertData(source);
        }

        @Override
        public InsertData[] newArray(int size) {
            return new InsertData[size];
        }
    };
}
