/*
 * Gson model for a profile reply with a status flag, a numeric code and a list of ProfileDetail
 * entries. It has no Parcel support.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileResponse {

    /**
     * The JSON key is the literal "0"; its value lands in statusCode, which is reached only
     * through get0 and set0.
     */
    @SerializedName("0")
    @Expose
    private Integer statusCode;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("profileDetail")
    @Expose
    private List<ProfileDetail> profileDetail = null;

    public Integer get0() {
        return statusCode;
    }

    public List<ProfileDetail> getProfileDetail() {
        return profileDetail;
    }

    public Boolean getStatus() {
        return status;
    }

    public void set0( Integer statusCode ) {
        this.statusCode = statusCode;
    }

    public void setProfileDetail( List<ProfileDetail> profileDetail ) {
        this.profileDetail = profileDetail;
    }

    public void setStatus( Boolean status ) {
        this.status = status;
    }
}
