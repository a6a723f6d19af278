/*
 * Carries an access token, device token, device type and user_id. Each field has @Expose and a
 * @SerializedName matching its field name.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FtrCategoriesRequest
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
     * This field is spelled user_id in snake case, unlike userId in CheckDraftRequest and
     * GetAmScRequest. Both spellings end up under the same user_id JSON key.
     */
    @SerializedName("user_id")
    @Expose
    private String user_id;

    public String getAccessToken() {
        return accessToken;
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
