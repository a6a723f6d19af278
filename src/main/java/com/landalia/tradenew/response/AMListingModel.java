/*
 * Plain holder for an AM's name, id and email, set through the constructor and changeable through
 * the setters.
 */
package com.landalia.tradenew.response;

public class AMListingModel {

    private String amName;
    private String amEmail;
    private String amId;

    /**
     * Takes arguments in the order name, id, email, which differs from the field order; all three
     * are Strings, so a swap compiles without error.
     */
    public AMListingModel(String amName, String amId, String amEmail) {
        this.amName = amName;
        this.amId = amId;
        this.amEmail = amEmail;
    }

    public String getAmEmail() {
        return amEmail;
    }

    public String getAmId() {
        return amId;
    }

    public String getAmName() {
        return amName;
    }

    public void setAmEmail(String amEmail) {
        this.amEmail = amEmail;
    }

    public void setAmId(String amId) {
        this.amId = amId;
    }

    public void setAmName(String amName) {
        this.amName = amName;
    }
}
