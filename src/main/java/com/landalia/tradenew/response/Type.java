/*
 * Holds one type entry under a trade, filled by Gson from the annotated JSON keys and passed
 * between Android components as a Parcelable. It is not a Room entity, so it lives only in memory
 * and in Parcels. The nine String fields are written and read in the same declared order, from id
 * through updated.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Type implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("trade_id")
    private String tradeId;

    @Expose
    @SerializedName("type_id")
    private String typeId;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Kept as a String, so comparing values as text puts "10" before "2"; sorting by display order
     * needs the values parsed as numbers.
     */
    @Expose
    @SerializedName("display_order")
    private String displayOrder;

    /**
     * status and isDeleted hold the raw strings from the JSON, so checks on them compare text
     * rather than booleans.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("is_deleted")
    private String isDeleted;

    @Expose
    @SerializedName("created")
    private String created;

    @Expose
    @SerializedName("updated")
    private String updated;

    /**
     * Gson uses this public no-argument constructor to create instances.
     */
    public Type() {
    }

    public String getCreated() {
        return created;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUpdated() {
        return updated;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * Returns 0 because the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all nine fields as Strings in declaration order. A null field is written as null and
     * read back as null by readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.tradeId);
        dest.writeString(this.typeId);
        dest.writeString(this.title);
        dest.writeString(this.displayOrder);
        dest.writeString(this.status);
        dest.writeString(this.isDeleted);
        dest.writeString(this.created);
        dest.writeString(this.updated);
    }

    /**
     * Must read the same nine fields in the same order as writeToParcel; adding a field to only
     * one of the two methods shifts every later value.
     */
    protected Type(Parcel in) {
        this.id = in.readString();
        this.tradeId = in.readString();
        this.typeId = in.readString();
        this.title = in.readString();
        this.displayOrder = in.readString();
        this.status = in.readString();
        this.isDeleted = in.readString();
        this.created = in.readString();
        this.updated = in.readString();
    }

    /**
     * Android looks up CREATOR by name to rebuild Type instances and arrays.
     */
    public static final Parcelable.Creator<Type> CREATOR = new Parcelable.Creator<Type>() {
        @Override
        public Type createFromParcel(Parcel source) {
            return new Type(source);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };
}
