/*
 * Carries the user_id, category_id and am_sc_id identifiers plus an access token, device type and
 * device token. Each field has @Expose and a @SerializedName naming its own JSON key.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteAmScRequest {

    /**
     * value = "user_id" has the same effect as the single-argument form used on the other fields.
     */
    @Expose
    @SerializedName(value = "user_id")
    private String user_id;

    @Expose
    @SerializedName("category_id")
    private String category_id;

    /**
     * The Java name already matches the am_sc_id key, so the annotation only keeps that key fixed
     * if the field is renamed.
     */
    @Expose
    @SerializedName("am_sc_id")
    private String am_sc_id;

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    @Expose
    @SerializedName("deviceType")
    private String deviceType;

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAm_sc_id() {
        return am_sc_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Stores the id as given; nothing checks that it is non-empty.
     */
    public void setAm_sc_id(String am_sc_id) {
        this.am_sc_id = am_sc_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
