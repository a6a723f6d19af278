/*
 * Holds a request body with an access token, a page value, a device type and a search keyword,
 * serialized by Gson with each field written under its @SerializedName key. Callers set all values
 * as Strings through the setters.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VfmRequest {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    /**
     * The field is named applicationId but is serialized under the key tradeId. A value passed to
     * setApplicationId therefore goes out as tradeId, and the JSON carries no applicationId key.
     */
    @SerializedName("tradeId")
    @Expose
    private String applicationId;

    @SerializedName("currentPage")
    @Expose
    private String currentPage;

    @SerializedName("deviceType")
    @Expose
    private String deviceType;

    @SerializedName("keyword")
    @Expose
    private String keyword;

    public String getAccessToken() {
        return accessToken;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
