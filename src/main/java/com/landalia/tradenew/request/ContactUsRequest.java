/*
 * Carries the contact-us body as seven strings; each is marked @Expose and bound to its key by
 * @SerializedName, so Gson includes it even when built to skip unexposed fields. The credential
 * trio of accessToken, deviceToken and deviceType matches the one in the other request bodies
 * here.
 */
package com.landalia.tradenew.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the contact-us call. type is "ask-query" (with reason) or "customer-care" (with
 * subject); message is the comment.
 */
public class ContactUsRequest {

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
    @SerializedName("type")
    private String type;

    /**
     * Whichever of reason and subject the chosen type does not use can be left null.
     */
    @Expose
    @SerializedName("reason")
    private String reason;

    @Expose
    @SerializedName("subject")
    private String subject;

    @Expose
    @SerializedName("message")
    private String message;

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
