/*
 * Models a response holding a status flag, an integer under the JSON key "0" and a list of
 * AmAndSMListBean entries. Each entry groups an AM's code, name, email, mobile number and
 * sub-postal code with an area name and the ASM's name and mobile number. The list and the bean
 * carry no @SerializedName, so Gson matches their keys to the field names as written, and the
 * snake_case spellings must stay.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AMandSMListResponse {

    private boolean status;
    /**
     * "0" is not a legal Java identifier, so the value is held in _$0; as a primitive int it reads
     * 0 when the key is absent from the JSON.
     */
    @SerializedName("0")
    private int _$0;
    private List<AmAndSMListBean> amAndSMList;

    public List<AmAndSMListBean> getAmAndSMList() {
        return amAndSMList;
    }

    public int get_$0() {
        return _$0;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAmAndSMList(List<AmAndSMListBean> amAndSMList) {
        this.amAndSMList = amAndSMList;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void set_$0(int _$0) {
        this._$0 = _$0;
    }

    /**
     * Static, so Gson can build list entries without an enclosing response object.
     */
    public static class AmAndSMListBean {

        private String am_code;
        private String am_name;
        private String am_email_id;
        private String sub_postal;
        private String am_mobile_no;
        private String area_name;
        private String asm_name;
        private String asm_mobile_no;

        public String getAm_code() {
            return am_code;
        }

        public String getAm_email_id() {
            return am_email_id;
        }

        public String getAm_mobile_no() {
            return am_mobile_no;
        }

        public String getAm_name() {
            return am_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getAsm_mobile_no() {
            return asm_mobile_no;
        }

        public String getAsm_name() {
            return asm_name;
        }

        public String getSub_postal() {
            return sub_postal;
        }

        public void setAm_code(String am_code) {
            this.am_code = am_code;
        }

        public void setAm_email_id(String am_email_id) {
            this.am_email_id = am_email_id;
        }

        public void setAm_mobile_no(String am_mobile_no) {
            this.am_mobile_no = am_mobile_no;
        }

        public void setAm_name(String am_name) {
            this.am_name = am_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public void setAsm_mobile_no(String asm_mobile_no) {
            this.asm_mobile_no = asm_mobile_no;
        }

        public void setAsm_name(String asm_name) {
            this.asm_name = asm_name;
        }

        public void setSub_postal(String sub_postal) {
            this.sub_postal = sub_postal;
        }
    }
}
