/*
 * Carries an access token, device token, device type, user id and category id. All five fields
 * have @Expose and @SerializedName, so a Gson that requires @Expose skips none of them.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckDraftRequest
{
    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;

    @SerializedName("deviceType")
    @Expose
    private String deviceType;

    /**
     * The Java field is userId but the JSON key is user_id. getUserId and setUserId follow the
     * Java name.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("category_id")
    @Expose
    private String category_id;


    public String getAccessToken() {
        return accessToken;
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

    public String getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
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

    /**
     * Setting userId here fills the user_id key in the JSON.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
