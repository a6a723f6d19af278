/*
 * Describes one AM list record that serves three roles: Gson maps JSON keys onto it, Room stores
 * it as a table row keyed by id, and Parcelable lets it pass between Android components. Each of
 * the eleven String fields takes part in all three mappings. A field that is added or renamed must
 * therefore be updated in its annotations, in writeToParcel and in the Parcel constructor, with
 * the write order and the read order kept identical.
 */
package com.landalia.tradenew.response;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With no tableName given, Room names the table after the class, AmList.
 */
@Entity
public class AmList implements Parcelable {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull
    private String id;

    @SerializedName("user_id")
    @Expose
    @ColumnInfo(name = "user_id")
    private String userId;

    @SerializedName("category_id")
    @Expose
    @ColumnInfo(name = "category_id")
    private String categoryId;

    @SerializedName("code")
    @ColumnInfo(name = "code")
    @Expose
    private String code;

    @SerializedName("name")
    @Expose
    @ColumnInfo(name = "name")
    private String name;

    @SerializedName("email")
    @Expose
    @ColumnInfo(name = "email")
    private String email;

    @SerializedName("created_at")
    @Expose
    @ColumnInfo(name = "created_at")
    private String createdAt;

    @SerializedName("updated_at")
    @Expose
    @ColumnInfo(name = "updated_at")
    private String updatedAt;

    @SerializedName("sync")
    @Expose
    @ColumnInfo(name = "sync")
    private String sync;

    @SerializedName("status")
    @Expose
    @ColumnInfo(name = "status")
    private String status;

    @SerializedName("is_deleted")
    @Expose
    private String is_deleted;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getSync() {
        return sync;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Returns 0 because the parcel holds only Strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eleven fields in a fixed order that AmList(Parcel) reads back one for one;
     * writeString accepts null, so unset fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.categoryId);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.sync);
        dest.writeString(this.status);
        dest.writeString(this.is_deleted);
    }

    /**
     * No-argument constructor that leaves every field null; Room and Gson can create instances
     * through it and then fill the fields.
     */
    public AmList() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any other order would shift
     * values, putting for example the user id into id.
     */
    protected AmList(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.categoryId = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.sync = in.readString();
        this.status = in.readString();
        this.is_deleted = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild AmList objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<AmList> CREATOR = new Parcelable.Creator<AmList>() {
        @Override
        public AmList createFromParcel(Parcel source) {
            return new AmList(source);
        }

        @Override
        public AmList[] newArray(int size) {
            return new AmList[size];
        }
    };
}
