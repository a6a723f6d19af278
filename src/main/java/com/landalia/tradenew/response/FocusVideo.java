/*
 * Wraps a single URL string read from the JSON key "url". It is Parcelable so it can sit inside
 * FocusData's video list, which rebuilds it through CREATOR. The Parcel carries only that one
 * string, so a null url comes back as null.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FocusVideo implements Parcelable {

    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public FocusVideo() {
    }

    /**
     * Reads the one string written by writeToParcel.
     */
    protected FocusVideo(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<FocusVideo> CREATOR = new Creator<FocusVideo>() {
        @Override
        public FocusVideo createFromParcel(Parcel source) {
            return new FocusVideo(source);
        }

        @Override
        public FocusVideo[] newArray(int size) {
            return new FocusVideo[size];
        }
    };
}
