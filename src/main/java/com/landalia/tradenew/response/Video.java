/*
 * Carries one media item from JSON into the UI and across screens: Gson fills its three strings
 * from the type, url and thumb keys, and Parcelable lets it travel in an Intent or Bundle. The
 * parcel holds the three strings in a fixed order that writeToParcel and the Parcel constructor
 * share.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One media item of a trade or product: type "image" or "video", its url and a thumbnail.
 */
public class Video implements Parcelable {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("thumb")
    private String thumb;

    public Video() {
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order type, url, thumb must match the reads in Video(Parcel); a new field goes at the
     * same place in both, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.thumb);
    }

    protected Video(Parcel in) {
        this.type = in.readString();
        this.url = in.readString();
        this.thumb = in.readString();
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
