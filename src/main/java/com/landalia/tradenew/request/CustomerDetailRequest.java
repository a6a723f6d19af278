/*
 * Carries an access token, device type and customer id through getters and setters.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerDetailRequest
{
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    private String customerId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
