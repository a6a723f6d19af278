/*
 * Carries deviceToken, deviceType, employeeCode and imeiNumber; none of the four fields is an
 * access token.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequestData
{
    @SerializedName("deviceToken")
    private String deviceToken;

    @SerializedName("deviceType")
    private String deviceType;

    @SerializedName("employeeCode")
    private String employeeCode;

    /**
     * Stores the IMEI number as the String passed to setImeiNumber, without checks.
     */
    @SerializedName("imeiNumber")
    private String imeiNumber;

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }
}
