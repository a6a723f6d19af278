/*
 * Wraps a list of VideoList items so the whole list can be passed as one Parcelable. The list is
 * written with writeTypedList and rebuilt with VideoList.CREATOR, so VideoList must itself be
 * Parcelable.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoListObject implements Parcelable {
    /**
     * Null until set; a null list comes back as null after a Parcel round trip.
     */
    private List<VideoList> videoLists;
    public VideoListObject() {
    }

    public List<VideoList> getVideoLists() {
        return videoLists;
    }

    public void setVideoLists(List<VideoList> videoLists) {
        this.videoLists = videoLists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.videoLists);
    }

    protected VideoListObject(Parcel in) {
        this.videoLists = in.createTypedArrayList(VideoList.CREATOR);
    }

    public static final Parcelable.Creator<VideoListObject> CREATOR = new Parcelable.Creator<VideoListObject>() {
        @Override
        public VideoListObject createFromParcel(Parcel source) {
            return new VideoListObject(source);
        }

        @Override
        public VideoListObject[] newArray(int size) {
            return new VideoListObject[size];
        }
    };
}
