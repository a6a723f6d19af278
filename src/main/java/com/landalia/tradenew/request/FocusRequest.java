/*
 * Carries an access token, device token, device type and tradeId. Each field has @Expose and a
 * @SerializedName equal to its field name.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FocusRequest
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
     * FocusProductRequest writes one of its fields under this same tradeId key.
     */
    @SerializedName("tradeId")
    @Expose
    private String tradeId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getTradeId() {
        return tradeId;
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

    /**
     * Stores the id as given. An unset tradeId stays null, and default Gson then leaves the key
     * out.
     */
    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
