/*
 * Holds one tool record that Gson fills from JSON, Room stores as a row, and Android passes
 * between components as a Parcelable. Plain fields map one-to-one to JSON keys and columns, while
 * the video and image lists go through type converters. writeToParcel and the Parcel constructor
 * must use the same field sequence, which starts with toolId and ends with the two lists and does
 * not follow the order in which the fields are declared.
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
public class Tool implements Parcelable {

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

    @ColumnInfo(name = "short_description")
    @Expose
    @SerializedName("short_description")
    private  String short_description;

    @Expose
    @SerializedName("hotlink")
    private String hotlink;

    @ColumnInfo(name = "brochure")
    @Expose
    @SerializedName("brochure")
    private String brochure;

    @ColumnInfo(name = "vfm")
    @Expose
    @SerializedName("vfm")
    private String vfm;

    @ColumnInfo(name = "image")
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Room cannot store a list directly, so DataConverter turns it into a single column value and
     * back.
     */
    @ColumnInfo(name = "video")
    @Expose
    @SerializedName("video")
    @TypeConverters(DataConverter.class)
    private List<Video> video = null;


    @ColumnInfo(name = "tradeId")
    @Expose
    @SerializedName("tradeId")
    private String tradeId;

    /**
     * The field name differs from the column and JSON key "imageList", so renaming the field does
     * not change the stored schema or the JSON mapping.
     */
    @ColumnInfo(name = "imageList")
    @Expose
    @SerializedName("imageList")
    @TypeConverters(ImageDataConvertor.class)
    private List<Image> imagesList = null;

    @PrimaryKey
    @Expose
    @NonNull
    private String toolId;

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

    public String getShort_description() {
        return short_description;
    }

    public String getTitle() {
        return title;
    }

    @NonNull
    public String getToolId() {
        return toolId;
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

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToolId(@NonNull String toolId) {
        this.toolId = toolId;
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

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes toolId first and the two typed lists last. A null list is written as a -1 length
     * marker, which createTypedArrayList reads back as null, so null lists survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.toolId);
        dest.writeString(this.id);
        dest.writeString(this.tradeId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.short_description);
        dest.writeString(this.brochure);
        dest.writeString(this.vfm);
        dest.writeString(this.image);
        dest.writeString(this.hotlink);
        dest.writeTypedList(this.video);
        dest.writeTypedList(this.imagesList);
    }

    /**
     * Room and Gson use this no-argument constructor to create an empty instance before filling
     * its fields.
     */
    public Tool() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field must go at the
     * same position in both methods, or every later value shifts into the wrong field.
     */
    protected Tool(Parcel in) {
        this.toolId = in.readString();
        this.id = in.readString();
        this.tradeId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.short_description = in.readString();
        this.brochure = in.readString();
        this.vfm = in.readString();
        this.image = in.readString();
        this.hotlink = in.readString();
        this.video = in.createTypedArrayList(Video.CREATOR);
        this.imagesList = in.createTypedArrayList(Image.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Tool instances and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<Tool> CREATOR = new Parcelable.Creator<Tool>() {
        @Override
        public Tool createFromParcel(Parcel source) {
            return new Tool(source);
        }

        @Override
        public Tool[] newArray(int size) {
            return new Tool[size];
        }
    };
}
