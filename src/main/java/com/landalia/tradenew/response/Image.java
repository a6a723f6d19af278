/*
 * Holds one image url that Gson fills from the url key and that Parcelable lets travel between
 * screens in an Intent or Bundle.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image of a product or focus application, given by its url.
 */
public class Image implements Parcelable {

    @Expose
    @SerializedName("url")
    private String url;

    public Image() {
    }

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
        // Writes and reads must stay in the same order; a field added later has to be written here
        // and read in the Parcel constructor at the same position.
        dest.writeString(this.url);
    }

    protected Image(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
