/*
 * Groups seven String values about one AM: sub-postal code, AM code, name, email, contact, area
 * and ASM name. All of them are set through a single constructor and can be changed later through
 * the setters.
 */
package com.landalia.tradenew.response;

public class AMResultModel {

    private String subPostalCode;
    private String amCode;
    private String amName;
    private String amEmail;
    private String amContact;
    private String area;
    private String asmName;

    /**
     * All seven parameters are Strings, so their order is the only guard: pass sub-postal, AM
     * code, name, email, contact, area, then ASM name. The first parameter is named subPostal but
     * is stored in subPostalCode.
     */
    public AMResultModel(String subPostal, String amCode, String amName, String amEmail, String amContact, String area, String asmName) {
        this.subPostalCode = subPostal;
        this.amCode = amCode;
        this.amName = amName;
        this.amEmail = amEmail;
        this.amContact = amContact;
        this.area = area;
        this.asmName = asmName;
    }

    public String getAmCode() {
        return amCode;
    }

    public String getAmContact() {
        return amContact;
    }

    public String getAmEmail() {
        return amEmail;
    }

    public String getAmName() {
        return amName;
    }

    public String getArea() {
        return area;
    }

    public String getAsmName() {
        return asmName;
    }

    public String getSubPostalCode() {
        return subPostalCode;
    }

    public void setAmCode(String amCode) {
        this.amCode = amCode;
    }

    public void setAmContact(String amContact) {
        this.amContact = amContact;
    }

    public void setAmEmail(String amEmail) {
        this.amEmail = amEmail;
    }

    public void setAmName(String amName) {
        this.amName = amName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setSubPostalCode(String subPostalCode) {
        this.subPostalCode = subPostalCode;
    }
}
