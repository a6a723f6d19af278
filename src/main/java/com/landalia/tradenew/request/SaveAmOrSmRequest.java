/*
 * Request body with thirteen strings, each @Expose-marked and keyed for Gson by @SerializedName:
 * the credential trio accessToken, deviceToken and deviceType, followed by the record fields id
 * through is_deleted. Getters and setters only; nothing checks which fields are filled before
 * sending.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the save and update AM/SC calls; the fields mirror the AmList row.
 */
public class SaveAmOrSmRequest {

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    @Expose
    @SerializedName("deviceType")
    private String deviceType;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * The field is camelCase but the key is user_id, so the annotation, not the field name,
     * decides what is sent; the same holds for categoryId and category_id.
     */
    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("category_id")
    private String categoryId;

    @Expose
    @SerializedName("code")
    private String code;

    /**
     * The code, name and email keys equal their field names; the annotations still fix them
     * against any naming policy set on the Gson instance.
     */
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Timestamps are passed as raw strings with no format enforced here.
     */
    @Expose
    @SerializedName("created_at")
    private String created_at;

    @Expose
    @SerializedName("updated_at")
    private String updated_at;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * status and is_deleted are strings, not booleans, so the JSON carries them as quoted text
     * exactly as set.
     */
    @Expose
    @SerializedName("is_deleted")
    private String is_deleted;

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_deleted() {
        return is_deleted;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }
}
