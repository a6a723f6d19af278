/*
 * Wraps a list of CreateTripResponse so the whole list can travel through a Parcel as one object,
 * for example in an Intent or Bundle. It has no Gson or Room annotations.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ListCreateTripResponse implements Parcelable {

    private List<CreateTripResponse> createTripResponseList;

    public ListCreateTripResponse() {
    }

    public List<CreateTripResponse> getCreateTripResponseList() {
        return createTripResponseList;
    }

    public void setCreateTripResponseList(List<CreateTripResponse> createTripResponseList) {
        this.createTripResponseList = createTripResponseList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count followed by each CreateTripResponse. A null list is marked so
        // that it reads back as null.
        dest.writeTypedList(this.createTripResponseList);
    }

    protected ListCreateTripResponse(Parcel in) {
        // Each element is rebuilt through CreateTripResponse.CREATOR, so that class must stay
        // Parcelable with a CREATOR field.
        this.createTripResponseList = in.createTypedArrayList(CreateTripResponse.CREATOR);
    }

    /**
     * Android uses this CREATOR to rebuild wrappers and arrays from a Parcel.
     */
    public static final Creator<ListCreateTripResponse> CREATOR = new Creator<ListCreateTripResponse>() {
        @Override
        public ListCreateTripResponse createFromParcel(Parcel source) {
            return new ListCreateTripResponse(source);
        }

        @Override
        public ListCreateTripResponse[] newArray(int size) {
            return new ListCreateTripResponse[size];
        }
    };
}
