/*
 * Carries an access token, device type, currentPage and itemNo. Each field has @Expose and a
 * @SerializedName equal to its field name, and there is no device token field.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemDetailRequest
{
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    /**
     * The page is held as a String here too, as in FocusProductRequest.
     */
    @SerializedName("currentPage")
    @Expose
    private String currentPage;
    /**
     * itemNo is text, so any leading zeros or letters in an item number are kept exactly as given.
     */
    @SerializedName("itemNo")
    @Expose
    private String itemNo;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }
}
