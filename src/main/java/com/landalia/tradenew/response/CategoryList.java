/*
 * Gson-bound record of five strings with getters and setters; the JSON keys created_at and
 * updated_at map to camelCase fields, while the other keys equal their field names.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One FTR category, as in the bundled CategorylistData JSON.
 */
public class CategoryList {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("category")
    private String category;

    /**
     * Status and the two timestamps stay raw text; nothing here parses them into a flag or date,
     * so callers compare or format the strings themselves.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public String getCategory() {
        return category;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
