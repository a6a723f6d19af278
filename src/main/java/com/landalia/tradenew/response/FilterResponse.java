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
import com.landalia.tradenew.database.FilterDataConvertor;

import java.util.List;

@Entity
public class FilterResponse implements Parcelable {

    @Expose
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int filterId;

    @Expose
    @SerializedName("status")
    @ColumnInfo(name="status")
    private Boolean status;

    /**
     * Room cannot store a List column directly, so FilterDataConvertor turns the list to and from
     * one stored value.
     */
    @Expose
    @SerializedName("data")
    @ColumnInfo(name = "data")
    @TypeConverters(FilterDataConvertor.class)
    private List<FilterData> data = null;

    @Expose
    @SerializedName("message")
    @ColumnInfo(name="message")
    private String message;

    @Expose
    @SerializedName("statusCode")
    @ColumnInfo(name = "statusCode")
    private Integer statusCode;

    public FilterResponse(){}

    public List<FilterData> getData() {
        return data;
    }

    @NonNull
    public int getFilterId() {
        return filterId;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setData(List<FilterData> data) {
        this.data = data;
    }

    public void setFilterId(@NonNull int filterId) {
        this.filterId = filterId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.filterId);
        // Tri-state encoding for the Boolean: null is written as 0, true as 1 and false as 2. The
        // constructor maps 0 back to null, 1 to true and anything else to false.
        dest.writeByte(this.status == null ? (byte) 0 : this.status ? (byte) 1 : (byte) 2);
        dest.writeTypedList(this.data);
        dest.writeString(this.message);
        // A presence byte comes before the int so that a null code survives. For example, 200 is
        // written as 1 then 200, while null is written only as 0.
        if (this.statusCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.statusCode);
        }
    }

    protected FilterResponse(Parcel in) {
        this.filterId = in.readInt();
        byte tmpStatus = in.readByte();
        this.status = tmpStatus == 0 ? null : tmpStatus == 1;
        // createTypedArrayList gives null when writeTypedList was passed a null list, so a null
        // data list comes back as null. Each element is rebuilt through FilterData.CREATOR.
        this.data = in.createTypedArrayList(FilterData.CREATOR);
        this.message = in.readString();
        if (in.readByte() == 0) {
            this.statusCode = null;
        } else {
            this.statusCode = in.readInt();
        }
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FilterResponse> CREATOR = new Creator<FilterResponse>() {
        @Override
        public FilterResponse createFromParcel(Parcel source) {
            return new FilterResponse(source);
        }

        @Override
        public FilterResponse[] newArray(int size) {
            return new FilterResponse[size];
        }
    };
}
