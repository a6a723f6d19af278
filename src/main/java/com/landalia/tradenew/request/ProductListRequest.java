/*
 * Holds the JSON body of a product-list call, serialized by Gson with each field written under its
 * @SerializedName key. It follows the same pattern as the price-list request but adds application
 * and device tokens and has no customer, item or potential fields. All values are Strings set
 * through the setters.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductListRequest {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("applicationId")
    @Expose
    private String applicationId;

    /**
     * Page number as a String; a value such as "1" is emitted by Gson as the quoted JSON string
     * "1", not as a number.
     */
    @SerializedName("currentPage")
    @Expose
    private String currentPage;

    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;

    @SerializedName("deviceType")
    @Expose
    private String deviceType;

    @SerializedName("tradeId")
    @Expose
    private String tradeId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getCurrentPage() {
        return currentPage;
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

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

}
