/*
 * Wraps a list of VideoSize items held in memory so the list can be passed as one Parcelable.
 * writeToParcel writes it with writeTypedList, and the Parcel constructor rebuilds it with
 * VideoSize.CREATOR.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoSizeObject implements Parcelable {

    /**
     * Package-private, so classes in the same package can read or replace it without the setter.
     * It stays null until set.
     */
    List<VideoSize> videoSizeListInMemory;

    public VideoSizeObject() {
    }

    public List<VideoSize> getVideoSizeListInMemory() {
        return videoSizeListInMemory;
    }

    public void setVideoSizeListInMemory(List<VideoSize> videoSizeList) {
        this.videoSizeListInMemory = videoSizeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.videoSizeListInMemory);
    }

    protected VideoSizeObject(Parcel in) {
        this.videoSizeListInMemory = in.createTypedArrayList(VideoSize.CREATOR);
    }

    public static final Parcelable.Creator<VideoSizeObject> CREATOR = new Parcelable.Creator<VideoSizeObject>() {
        @Override
        public VideoSizeObject createFromParcel(Parcel source) {
            return new VideoSizeObject(source);
        }

        @Override
        public VideoSizeObject[] newArray(int size) {
            return new VideoSizeObject[size];
        }
    };
}
