/*
 * Carries an access token, device type, device token, categoryId and userId. All five fields have
 * @Expose and @SerializedName.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAmScRequest {
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;
    /**
     * The Java name is categoryId but the key is category_id, the same key that CheckDraftRequest
     * and DeleteAmScRequest write.
     */
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * In the same way, userId is written under the key user_id, while getUserId and setUserId use
     * the Java name.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getAccessToken() {
        return accessToken;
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

    public String getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Calling setCategoryId fills the category_id key.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
