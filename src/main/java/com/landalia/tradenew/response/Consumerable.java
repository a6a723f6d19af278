/*
 * Holds one record of text fields (title, descriptions, brochure, image and more) plus lists of
 * Video and Image objects, and serves three roles at once. Gson maps JSON keys onto the fields,
 * Room stores each instance as a row keyed by consumerableId, and Android's Parcelable mechanism
 * copies it between components. Plain strings pass through unchanged, while the two lists are
 * turned into single column values by the converter classes named on them and are parcelled as
 * typed lists. writeToParcel and the Parcel constructor must keep the same field order.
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
public class Consumerable implements Parcelable {
    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray only allocates,
     * leaving every slot null.
     */
    public final static Parcelable.Creator<Consumerable> CREATOR = new Creator<Consumerable>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Consumerable createFromParcel(Parcel in) {
            return new Consumerable(in);
        }

        public Consumerable[] newArray(int size) {
            return (new Consumerable[size]);
        }

    };

    @NonNull
    @PrimaryKey
    @Expose
    private String consumerableId;

    @ColumnInfo(name = "tradeId")
    @SerializedName("tradeId")
    @Expose
    private String tradeId;

    @ColumnInfo(name = "id")
    @SerializedName("id")
    @Expose
    private String id;

    @ColumnInfo(name = "title")
    @SerializedName("title")
    @Expose
    private String title;

    @ColumnInfo(name = "description")
    @SerializedName("description")
    @Expose
    private String description;

    @ColumnInfo(name = "brochure")
    @SerializedName("brochure")
    @Expose
    private String brochure;

    @ColumnInfo(name = "vfm")
    @SerializedName("vfm")
    @Expose
    private String vfm;

    @ColumnInfo(name = "image")
    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("hotlink")
    @Expose
    private String hotlink;

    /**
     * Room cannot store a List directly, so DataConverter turns the list into one column value and
     * back.
     */
    @ColumnInfo(name = "video")
    @SerializedName("video")
    @TypeConverters(DataConverter.class)
    @Expose
    private List<Video> video = null;

    /**
     * The JSON key and the column are both imageList while the field is imagesList;
     * ImageDataConvertor packs the list into one column.
     */
    @ColumnInfo(name = "imageList")
    @SerializedName("imageList")
    @TypeConverters(ImageDataConvertor.class)
    @Expose
    private List<Image> imagesList = null;

    public String getShort_description() {
        return short_description;
    }

    @ColumnInfo(name = "short_description")
    @SerializedName("short_description")
    @Expose
    private String short_description;

    public Consumerable() {
    }

    public String getBrochure() {
        return brochure;
    }

    @NonNull
    public String getConsumerableId() {
        return consumerableId;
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

    public void setConsumerableId(@NonNull String consumerableId) {
        this.consumerableId = consumerableId;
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

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one, so a new
     * field has to go in at the same position in both. writeTypedList writes a marker length for a
     * null list, so null lists come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consumerableId);
        dest.writeString(tradeId);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(brochure);
        dest.writeString(vfm);
        dest.writeString(image);
        dest.writeString(hotlink);
        dest.writeTypedList(video);
        dest.writeTypedList(imagesList);
        dest.writeString(short_description);

    }

    /**
     * Reads in exactly the order writeToParcel wrote; one value out of place would shift every
     * later value into the wrong field. Video.CREATOR and Image.CREATOR rebuild each list element,
     * giving a new ArrayList or null.
     */
    protected Consumerable(Parcel in) {
        this.consumerableId = in.readString();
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
}
