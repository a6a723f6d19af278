/*
 * Holds one dashboard video as Gson reads it from the name and url keys, and lets it pass between
 * screens as a Parcelable by writing and reading its two strings in the same order.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One dashboard intro video: its name and url.
 */
public class VideoList implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("url")
    private String url;

    public VideoList() {
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name then url; VideoList(Parcel) reads them back in that order, so both must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    protected VideoList(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild objects from a parcel; without it
     * unparceling fails.
     */
    public static final Parcelable.Creator<VideoList> CREATOR = new Parcelable.Creator<VideoList>() {
        @Override
        public VideoList createFromParcel(Parcel source) {
            return new VideoList(source);
        }

        @Override
        public VideoList[] newArray(int size) {
            return new VideoList[size];
        }
    };
}
