/*
 * Plain holder for the seven strings of the AM and SM list request, with a getter and setter per
 * field and no other logic; every field stays null until its setter is called.
 */
package com.landalia.tradenew.request;

/**
 * Same fields as TradeNameRequest plus trade_name. Without annotations the field names are the
 * JSON keys.
 */
public class AMandSMListRequest {

    /**
     * Keys are mixed: user_id, postal_code, trade_code and trade_name keep underscores while the
     * token and device fields are camelCase, so renaming any field changes the JSON the server
     * receives.
     */
    private String user_id;

    private String accessToken;

    private String deviceToken;

    private String deviceType;

    private String postal_code;

    private String trade_code;

    private String trade_name;

    public String getUser_id() {
        return user_id;
    }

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

    public String getTrade_code() {
        return trade_code;
    }

    public String getTrade_name() {
        return trade_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public void setTrade_code(String trade_code) {
        this.trade_code = trade_code;
    }

    public void setTrade_name(String trade_name) {
        this.trade_name = trade_name;
    }
}
