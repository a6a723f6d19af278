/*
 * Holds one filter group, an id and title with a list of Type options, which Gson reads from JSON,
 * Room stores under a generated key and Parcelable passes between components. TypeConvertor packs
 * the Type list into a single column, and the list is parcelled as a typed list, so Type has to
 * provide its own CREATOR.
 */
package com.landalia.tradenew.response;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.tradenew.database.TypeConvertor;

import java.util.List;

@Entity
public class FilterData implements Parcelable{

    /**
     * Room generates this key on insert when it is left at 0; it is also parcelled, so a copy
     * keeps the row's key.
     */
    @Expose
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int filterId;


    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @TypeConverters(TypeConvertor.class)
    @Expose
    private List<Type> type = null;

    public FilterData() {
    }

    @NonNull
    public int getFilterId() {
        return filterId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Type> getType() {
        return type;
    }

    public void setFilterId(@NonNull int filterId) {
        this.filterId = filterId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(List<Type> type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor; a null type list is written as a marker
     * and comes back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.filterId);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeTypedList(this.type);
    }

    protected FilterData(Parcel in) {
        this.filterId = in.readInt();
        this.id = in.readString();
        this.title = in.readString();
        // Type.CREATOR rebuilds each element into a new ArrayList.
        this.type =  in.createTypedArrayList(Type.CREATOR);
    }

    public static final Parcelable.Creator<FilterData> CREATOR = new Parcelable.Creator<FilterData>() {
        @Override
        public FilterData createFromParcel(Parcel source) {
            return new FilterData(source);
        }

        @Override
        public FilterData[] newArray(int size) {
            return new FilterData[size];
        }
    };
}
