/*
 * Carries the access and device credentials, currentPage, keyword, newProduct, tradeId, type, a
 * list of Filter objects and applicationId. Each field is annotated so Gson writes it under a key
 * equal to its field name. Every value is a String except filter, and only applicationId gets a
 * starting value.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FocusProductRequest {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    /**
     * The page number is held as a String, so a numeric page must be turned into text before it is
     * passed to setCurrentPage.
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
    @SerializedName("keyword")
    @Expose
    private String keyword;
    @SerializedName("newProduct")
    @Expose
    private String newProduct;
    @SerializedName("tradeId")
    @Expose
    private String tradeId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Starts as null. Gson omits null fields unless serializeNulls is enabled, so the filter key
     * is absent until setFilter supplies a list.
     */
    @SerializedName("filter")
    @Expose
    private List<Filter> filter = null;
    @SerializedName("applicationId")
    @Expose
    private String applicationId;

    /**
     * Sets applicationId to an empty string so it starts non-null. Default Gson therefore writes
     * it even if setApplicationId is never called, unlike the other unset fields.
     */
    public FocusProductRequest() {
        this.applicationId = "";
    }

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

    public List<Filter> getFilter() {
        return filter;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getNewProduct() {
        return newProduct;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getType() {
        return type;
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

    /**
     * Keeps the caller's list object itself, so later changes to that list also show in this
     * request.
     */
    public void setFilter(List<Filter> filter) {
        this.filter = filter;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setNewProduct(String newProduct) {
        this.newProduct = newProduct;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
