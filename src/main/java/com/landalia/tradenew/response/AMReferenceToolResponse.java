/*
 * Models a response made of a status flag and a list of PostalCodeListBean entries, each holding
 * an id, AM code, unique id, postal code, trade group and sub-postal code. There are no
 * @SerializedName annotations, so under Gson's default naming the JSON keys must match the field
 * names exactly, and the snake_case spellings in the bean carry meaning.
 */
package com.landalia.tradenew.response;

import java.util.List;

public class AMReferenceToolResponse {

    /**
     * Primitive boolean, so an object whose status is never set reads as false, not null.
     */
    private boolean status;
    private List<PostalCodeListBean> postalCodeList;

    public List<PostalCodeListBean> getPostalCodeList() {
        return postalCodeList;
    }

    public boolean isStatus() {
        return status;
    }

    public void setPostalCodeList(List<PostalCodeListBean> postalCodeList) {
        this.postalCodeList = postalCodeList;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static nested class, so entries can be created without an enclosing response object, as Gson
     * needs when it fills the list.
     */
    public static class PostalCodeListBean {

        private String id;
        private String am_code;
        private String unique_id;
        private String postal_code;
        private String trade_group;
        private String sub_postal;

        public String getAm_code() {
            return am_code;
        }

        public String getId() {
            return id;
        }

        public String getPostal_code() {
            return postal_code;
        }

        public String getSub_postal() {
            return sub_postal;
        }

        public String getTrade_group() {
            return trade_group;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setAm_code(String am_code) {
            this.am_code = am_code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPostal_code(String postal_code) {
            this.postal_code = postal_code;
        }

        public void setSub_postal(String sub_postal) {
            this.sub_postal = sub_postal;
        }

        public void setTrade_group(String trade_group) {
            this.trade_group = trade_group;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }
}
