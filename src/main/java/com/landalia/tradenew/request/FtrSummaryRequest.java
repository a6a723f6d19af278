/*
 * Carries user_id, deviceType, accessToken, deviceToken and category_id as plain private Strings
 * with getters and setters.
 */
package com.landalia.tradenew.request;

public class FtrSummaryRequest
{
    /**
     * There are no Gson annotations, so default Gson uses these field names as keys. The mixed
     * spellings, such as user_id and deviceType, reach the JSON unchanged.
     */
    private  String user_id ;
    private  String deviceType ;
    private  String accessToken ;
    private  String deviceToken ;
    /**
     * category_id has no default value, so it stays null until setCategory_id is called.
     */
    private  String category_id ;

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

    public String getUser_id() {
        return user_id;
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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
