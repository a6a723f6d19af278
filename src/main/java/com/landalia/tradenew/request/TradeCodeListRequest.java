/*
 * Holds the fields of a trade-code list request. It has no @SerializedName annotations, so when
 * Gson serializes it with default naming each field name becomes its JSON key. That is why the
 * fields are spelled user_id and postal_code, and renaming a field changes the key it is sent
 * under.
 */
package com.landalia.tradenew.request;

public class TradeCodeListRequest {

    private String user_id;
    private String accessToken;
    private String deviceToken;
    private String deviceType;
    private String postal_code;

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPostal_code() {
        return postal_code;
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

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
