/*
 * Gson-mapped record of the logged-in user: ten strings from id through deviceToken plus a list of
 * Reasons under the reasons key, each with a getter and setter. Because the stored preferences
 * copy is parsed back into this class, its keys must keep matching both the login reply and any
 * JSON saved earlier.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The logged-in user as the login call returns it. The same JSON is kept in the preferences under
 * "loginData" and read back by every screen.
 */
public class LoginData {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("employeeCode")
    private String employeeCode;

    @Expose
    @SerializedName("trade")
    private String trade;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("gender")
    private String gender;

    /**
     * support_no and am_ftr_access keep the snake_case of their keys as field names, and
     * am_ftr_access is text, not a boolean, so any check on it compares strings.
     */
    @Expose
    @SerializedName("support_no")
    private String support_no;

    @Expose
    @SerializedName("am_ftr_access")
    private String am_ftr_access;

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    /**
     * The key reasons differs from the field name reasonsList, so only the annotation links them;
     * the list is null when the key is absent.
     */
    @Expose
    @SerializedName("reasons")
    private List<Reasons> reasonsList = null;

    /**
     * Public no-argument constructor that Gson can use to build the object before setting its
     * fields.
     */
    public LoginData() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAm_ftr_access() {
        return am_ftr_access;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Reasons> getReasonsList() {
        return reasonsList;
    }

    public String getSupport_no() {
        return support_no;
    }

    public String getTrade() {
        return trade;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAm_ftr_access(String am_ftr_access) {
        this.am_ftr_access = am_ftr_access;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReasonsList(List<Reasons> reasonsList) {
        this.reasonsList = reasonsList;
    }

    public void setSupport_no(String support_no) {
        this.support_no = support_no;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }
}
