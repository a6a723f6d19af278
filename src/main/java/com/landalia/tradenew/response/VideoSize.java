/*
 * Keeps a dashboard video's name and url together with its length, all as strings, and passes
 * between screens as a Parcelable. Unlike VideoList it has no Gson annotations.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dashboard video with its length in milliseconds as text ("" while not yet known).
 */
public class VideoSize implements Parcelable {

    private String name;
    private String url;
    /**
     * Kept as text, so a caller reading the length parses it and must allow for the empty value.
     */
    private String size;

    public VideoSize() {
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, url, size; VideoSize(Parcel) reads the same three in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.size);
    }

    protected VideoSize(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
        this.size = in.readString();
    }

    public static final Parcelable.Creator<VideoSize> CREATOR = new Parcelable.Creator<VideoSize>() {
        @Override
        public VideoSize createFromParcel(Parcel source) {
            return new VideoSize(source);
        }

        @Override
        public VideoSize[] newArray(int size) {
            return new VideoSize[size];
        }
    };
}
