/*
 * Carries a user id, category id, device type, device token and access token, plus name and email
 * pairs for the person, a head and an other contact. Only the two other-contact fields have Gson
 * annotations. The rest rely on their Java field names, which are already spelled as keys such as
 * head_email.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddProfileRequest {

    private String user_id ;

    private String category_id ;

    private String deviceType ;

    private String deviceToken ;

    private String accessToken ;

    private String name ;

    private String email ;

    private String head_name ;

    private String head_email ;

    @Expose
    @SerializedName("other_name")
    private String otherName ;

    @Expose
    @SerializedName("other_email")
    private String otherMail ;


    public String getAccessToken() {
        return accessToken;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEmail() {
        return email;
    }

    public String getHead_email() {
        return head_email;
    }

    public String getHead_name() {
        return head_name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the value that is sent under the key other_email, not under the Java name otherMail.
     */
    public String getOtherMail() {
        return otherMail;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHead_email(String head_email) {
        this.head_email = head_email;
    }

    public void setHead_name(String head_name) {
        this.head_name = head_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherMail(String otherMail) {
        this.otherMail = otherMail;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
