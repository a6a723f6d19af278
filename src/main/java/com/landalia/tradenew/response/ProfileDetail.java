/*
 * Maps the profile JSON onto twelve String fields, one per key, covering three contacts: the
 * person's own name and email, a head's, and an other contact's. Every value stays text, including
 * the ids, timestamps, sync and status, so nothing is converted or checked when it is read.
 * Because Gson reads and writes the same annotated keys, an object turned into JSON and parsed
 * again comes back with the same values.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A team leader profile as the profile calls return it; also kept as JSON under "engProfile"
 * or "salesProfile".
 */
public class ProfileDetail {

    /**
     * Ids arrive as strings, so compare them with equals, not as numbers.
     */
    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("category_id")
    private String categoryId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("head_name")
    private String headName;

    @Expose
    @SerializedName("head_email")
    private String headEmail;

    @Expose
    @SerializedName("other_name")
    private String otherName;

    /**
     * The Java name differs from the JSON key other_email; Gson matches the key, not the field
     * name, so renaming the field does not change the JSON.
     */
    @Expose
    @SerializedName("other_email")
    private String otherMail;

    /**
     * Timestamps stay as the server's text; no date type or time zone is applied.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("sync")
    private String sync;

    @Expose
    @SerializedName("status")
    private String status;

    public String getUserId() {
        return userId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadName() {
        return headName;
    }

    public String getHeadEmail() {
        return headEmail;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getOtherMail() {
        return otherMail;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getSync() {
        return sync;
    }

    public String getStatus() {
        return status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public void setHeadEmail(String headEmail) {
        this.headEmail = headEmail;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setOtherMail(String otherMail) {
        this.otherMail = otherMail;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
