/*
 * Carries the result of creating a trip, which Gson fills from a JSON reply, Room stores as a row
 * keyed by the ids value, and Parcelable passes between Android components. The nested
 * QuestionOption is embedded, so its fields become extra columns of the same table, not a separate
 * row. The value under the numeric key "0" lives in memory and in parcels but never in the
 * database. Nullable Integer and Boolean values need marker bytes in the parcel, so writeToParcel
 * and the Parcel constructor share a byte layout that must change in step.
 */
package com.landalia.tradenew.response;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class CreateTripResponse implements Parcelable {
    public final static Parcelable.Creator<CreateTripResponse> CREATOR = new Creator<CreateTripResponse>() {

        @SuppressWarnings({
                "unchecked"
        })
        public CreateTripResponse createFromParcel(Parcel in) {
            return new CreateTripResponse(in);
        }

        public CreateTripResponse[] newArray(int size) {
            return (new CreateTripResponse[size]);
        }

    };
    @SerializedName("0")
    @Expose
    @Ignore
    private Integer _0;
    /**
     * Boxed, so a reply without a status key leaves it null; it is stored in a column named
     * status.
     */
    @SerializedName("status")
    @Expose
    @NonNull
    private Boolean status;
    /**
     * Primary key whose JSON key and column name are both ids although the field is id; it must be
     * non-null before insert.
     */
    @SerializedName("ids")
    @Expose
    @PrimaryKey
    @NonNull
    @ColumnInfo(name="ids")
    private String id;
    @SerializedName("category_id")
    @Expose
    @ColumnInfo(name="category_id")
    private String categoryId;

    @SerializedName("finalSubmit")
    @Expose
    @ColumnInfo(name="finalSubmit")
    private String finalSubmit;

    @SerializedName("start_date")
    @Expose
    @ColumnInfo(name="start_date")
    private String startDate;

    @SerializedName("user_id")
    @Expose
    @ColumnInfo(name="user_id")
    private String userId;

    @SerializedName("am_sc_id")
    @Expose
    @ColumnInfo(name="am_sc_id")
    private String amScId;

    @SerializedName("deviceType")
    @Expose
    private String deviceType;

    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;


    @SerializedName("accessToken")
    @Expose
    private String accessToken;


    @SerializedName("sync")
    @Expose
    @ColumnInfo(name="sync")
    private String sync;
    @SerializedName("syncStatus")
    @Expose
    @ColumnInfo(name="syncStatus")
    private String syncStatus;

    @SerializedName("questionOption")
    @Expose
    @Embedded
    private QuestionOption questionOption;

    public CreateTripResponse() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAmScId() {
        return amScId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFinalSubmit() {
        return finalSubmit;
    }

    public String getId() {
        return id;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSync() {
        return sync;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getUserId() {
        return userId;
    }

    public Integer get_0() {
        return _0;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAmScId(String amScId) {
        this.amScId = amScId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFinalSubmit(String finalSubmit) {
        this.finalSubmit = finalSubmit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void set_0(Integer _0) {
        this._0 = _0;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public QuestionOption getQuestionOption() {
        return questionOption;
    }

    public void setQuestionOption(QuestionOption questionOption) {
        this.questionOption = questionOption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout: a presence byte for _0 (0 for null, otherwise 1 followed by the int), then a
     * three-state byte for status, then the strings in field order, then questionOption.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this._0 == null) {
            dest.writeByte(((byte) 0));
        } else {
            dest.writeByte(((byte) 1));
            dest.writeInt(this._0);
        }
        // Encodes null as 0, true as 1 and false as 2, so false stays distinct from null;
        // Boolean.FALSE writes 2, which the reader maps back to false.
        dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));
        dest.writeString(this.id);
        dest.writeString(this.categoryId);
        dest.writeString(this.finalSubmit);
        dest.writeString(this.startDate);
        dest.writeString(this.userId);
        dest.writeString(this.amScId);
        dest.writeString(this.deviceType);
        dest.writeString(this.deviceToken);
        dest.writeString(this.accessToken);
        dest.writeString(this.sync);
        dest.writeString(this.syncStatus);
        // writeParcelable records the class name ahead of the object, so QuestionOption must
        // itself be Parcelable.
        dest.writeParcelable(this.questionOption, flags);
    }

    /**
     * Reads the layout written by writeToParcel in the same order; reading one value out of place
     * would shift everything after it.
     */
    protected CreateTripResponse(Parcel in) {
        if (in.readByte() == 0) {
            this._0 = null;
        } else {
            this._0 = in.readInt();
        }
        byte tmpStatus = in.readByte();
        // A byte of 0 gives null, 1 gives true and any other byte, normally 2, gives false.
        this.status = tmpStatus == 0 ? null : tmpStatus == 1;
        this.id = in.readString();
        this.categoryId = in.readString();
        this.finalSubmit = in.readString();
        this.startDate = in.readString();
        this.userId = in.readString();
        this.amScId = in.readString();
        this.deviceType = in.readString();
        this.deviceToken = in.readString();
        this.accessToken = in.readString();
        this.sync = in.readString();
        this.syncStatus = in.readString();
        // Passing QuestionOption's class loader lets the class name stored in the parcel be
        // resolved when the object is rebuilt.
        this.questionOption = in.readParcelable(QuestionOption.class.getClassLoader());


    }
}
