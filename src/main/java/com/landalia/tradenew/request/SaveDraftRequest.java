/*
 * Builds the JSON body for saving a draft, with Gson mapping each field to the key in its
 * @SerializedName. Most keys match their field names, but the snake_case keys am_sc_id, start_date
 * and user_id map onto camelCase fields, and the key "0" maps onto the field _0. The
 * questionOption field holds a QuestionOption object, so Gson writes it as an inner JSON object
 * built from that class's own field mapping.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.tradenew.response.QuestionOption;

public class SaveDraftRequest {

    /**
     * A JSON key of "0" cannot be a Java identifier because it starts with a digit, so the field
     * is named _0 and is reached through get0 and set0.
     */
    @SerializedName("0")
    @Expose
    private Integer _0;

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("am_sc_id")
    @Expose
    private String amScId;

    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;

    @SerializedName("deviceType")
    @Expose
    private String deviceType;

    @SerializedName("finalSubmit")
    @Expose
    private String finalSubmit;

    @SerializedName("questionOption")
    @Expose
    private QuestionOption questionOption;

    @SerializedName("start_date")
    @Expose
    private String startDate;

    /**
     * Boxed Boolean, so it can be left null; with Gson's default settings a null field is left out
     * of the JSON rather than written as false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("user_id")
    @Expose
    private String userId;

    public Integer get0() {
        return _0;
    }

    public void set0(Integer _0) {
        this._0 = _0;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAmScId() {
        return amScId;
    }

    public void setAmScId(String amScId) {
        this.amScId = amScId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFinalSubmit() {
        return finalSubmit;
    }

    public void setFinalSubmit(String finalSubmit) {
        this.finalSubmit = finalSubmit;
    }

    public QuestionOption getQuestionOption() {
        return questionOption;
    }

    public void setQuestionOption(QuestionOption questionOption) {
        this.questionOption = questionOption;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
