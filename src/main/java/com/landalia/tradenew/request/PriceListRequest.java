/*
 * Carries the parameters of a price-list call as a JSON body built by Gson, with each private
 * field written under the key named in its @SerializedName. Callers fill it through the setters
 * before handing it to Gson. Every value, the page number included, is a String, so callers
 * convert numbers themselves: page 2 goes in as "2".
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceListRequest {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    /**
     * Page index kept as text, so Gson emits it as a quoted JSON string, "3" rather than 3.
     */
    @SerializedName("currentPage")
    @Expose
    private String currentPage;

    @SerializedName("customerCode")
    @Expose
    private String customerCode;

    @SerializedName("deviceType")
    @Expose
    private String deviceType;

    @SerializedName("itemNo")
    @Expose
    private String itemNo;

    @SerializedName("potential")
    @Expose
    private String potential;

    @SerializedName("tradeId")
    @Expose
    private String tradeId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getPotential() {
        return potential;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setPotential(String potential) {
        this.potential = potential;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
