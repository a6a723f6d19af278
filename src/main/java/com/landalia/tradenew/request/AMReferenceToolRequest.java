/*
 * Carries a user id, device type, access token, device token and search text, each as a private
 * String reached through a plain getter and setter pair.
 */
package com.landalia.tradenew.request;

public class AMReferenceToolRequest
{
    private  String user_id ;
    private  String deviceType ;
    private  String accessToken ;
    private  String deviceToken ;
    /**
     * No field has a default value, so any field that is not set stays null. The setters store
     * values as given, without any checks.
     */
    private  String search ;

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getSearch() {
        return search;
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

    public void setSearch(String search) {
        this.search = search;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
