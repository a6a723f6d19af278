/*
 * Models one product as Gson parses it from JSON, stores it as a Room table row, and passes it
 * between components as a Parcelable. unqId, not id, is the primary key, and the image and video
 * lists reach the table through the converter classes named on those fields, since Room keeps only
 * simple column types. writeToParcel writes the twelve fields in a fixed order and the Parcel
 * constructor, reached through CREATOR, reads them back in that order. Room and Gson both use the
 * no-argument constructor together with the setters.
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
public class ProducListData implements Parcelable {


    @SerializedName("focusApplicationId")
    @Expose
    @ColumnInfo(name = "focusApplicationId")
    private String focusApplicationId;
    @SerializedName("id")
    @Expose
    @ColumnInfo(name = "id")
    private String id;

    /**
     * unqId is the Room primary key and must be non-null, so two products sharing id but differing
     * in unqId are separate rows, while a second row with an existing unqId collides with the
     * first.
     */
    @SerializedName("unqId")
    @Expose
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "unqId")
    private String unqId;

    @SerializedName("title")
    @Expose
    @ColumnInfo(name = "title")
    private String title;
    @SerializedName("description")
    @Expose
    @ColumnInfo(name = "description")
    private String description;
    @SerializedName("brochure")
    @Expose
    @ColumnInfo(name = "brochure")
    private String brochure;
    @SerializedName("vfm")
    @Expose
    @ColumnInfo(name = "vfm")
    private String vfm;
    @SerializedName("image")
    @Expose
    @ColumnInfo(name = "image")
    private String image;
    /**
     * The Java name imagesList differs from the JSON key and column name imageList;
     * ImageDataConvertor turns the list into a value Room can store in one column and back.
     */
    @SerializedName("imageList")
    @Expose
    @ColumnInfo(name = "imageList")
    @TypeConverters(ImageDataConvertor.class)
    private List<Image> imagesList = null;
    @SerializedName("hotlink")
    @Expose
    @ColumnInfo(name = "hotlink")
    private String hotlink;

    /**
     * DataConverter plays the same role for the video list that ImageDataConvertor plays for the
     * image list.
     */
    @SerializedName("video")
    @TypeConverters(DataConverter.class)
    @Expose
    @ColumnInfo(name = "video")
    private List<Video> video = null;

    /**
     * The underscore name is kept as-is by the getter and setter, so Room's column and JSON key
     * both read short_description.
     */
    @SerializedName("short_description")
    @Expose
    @ColumnInfo(name = "short_description")
    private String short_description;

    public String getBrochure() {
        return brochure;
    }

    public String getDescription() {
        return description;
    }

    public String getFocusApplicationId() {
        return focusApplicationId;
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
    public String getUnqId() {
        return unqId;
    }

    public String getVfm() {
        return vfm;
    }

    public List<Video> getVideo() {
        return video;
    }

    public void setBrochure( String brochure ) {
        this.brochure = brochure;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public void setFocusApplicationId( String focusApplicationId ) {
        this.focusApplicationId = focusApplicationId;
    }

    public void setHotlink( String hotlink ) {
        this.hotlink = hotlink;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public void setImage( String image ) {
        this.image = image;
    }

    public void setImagesList( List<Image> imagesList ) {
        this.imagesList = imagesList;
    }

    public void setShort_description( String short_description ) {
        this.short_description = short_description;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    /**
     * Accepts only a non-null value, since this becomes the row's primary key.
     */
    public void setUnqId( @NonNull String unqId ) {
        this.unqId = unqId;
    }

    public void setVfm( String vfm ) {
        this.vfm = vfm;
    }

    public void setVideo( List<Video> video ) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.focusApplicationId );
        dest.writeString( this.id );
        dest.writeString( this.unqId );
        dest.writeString( this.title );
        dest.writeString( this.description );
        dest.writeString( this.brochure );
        dest.writeString( this.vfm );
        dest.writeString( this.image );
        dest.writeTypedList( this.imagesList );
        dest.writeString( this.hotlink );
        dest.writeTypedList( this.video );
        dest.writeString( this.short_description );
    }

    /**
     * Room and Gson need this no-argument constructor; fields are then filled through the setters.
     */
    public ProducListData() {
    }

    /**
     * Reads back in the writeToParcel order: eight strings, the image list, hotlink, the video
     * list and short_description.
     */
    protected ProducListData( Parcel in ) {
        this.focusApplicationId = in.readString();
        this.id = in.readString();
        this.unqId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.brochure = in.readString();
        this.vfm = in.readString();
        this.image = in.readString();
        // createTypedArrayList uses Image.CREATOR to rebuild each element and returns null when a
        // null list was written.
        this.imagesList = in.createTypedArrayList( Image.CREATOR );
        this.hotlink = in.readString();
        this.video = in.createTypedArrayList( Video.CREATOR );
        this.short_description = in.readString();
    }

    /**
     * Android locates this static field by name to rebuild ProducListData objects and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<ProducListData> CREATOR = new Parcelable.Creator<ProducListData>() {
        @Override
        public ProducListData createFromParcel( Parcel source ) {return new ProducListData( source );}

        @Override
        public ProducListData[] newArray( int size ) {return new ProducListData[size];}
    };
}
