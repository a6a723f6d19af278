/*
 * Holds a response that lists trade names. Gson maps it by field names, except for _$0, which
 * takes the JSON key "0". Each entry has the same fields as the trade code entries in
 * TradeCodeListResponse but is declared as a separate class.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TradeNameResponse {

    /**
     * Stays false when the JSON has no "status" key.
     */
    private boolean status;
    private List<TradeNameBean> tradeName;
    /**
     * A Java field cannot be named "0", so this annotation maps the JSON key "0" onto the field;
     * if the key is missing, the value stays 0.
     */
    @SerializedName("0")
    private int _$0;

    public List<TradeNameBean> getTradeName() {
        return tradeName;
    }

    public int get_$0() {
        return _$0;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTradeName(List<TradeNameBean> tradeName) {
        this.tradeName = tradeName;
    }

    public void set_$0(int _$0) {
        this._$0 = _$0;
    }

    /**
     * Static so Gson can build it without an outer instance. Keys are matched by the snake_case
     * field names, and all values, including id, status and timestamps, are kept as Strings.
     */
    public static class TradeNameBean {

        private String code;
        private String created_at;
        private String id;
        private String status;
        private String sub_type;
        private String trade_group;
        private String trade_name;
        private String updated_at;

        public String getCode() {
            return code;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getSub_type() {
            return sub_type;
        }

        public String getTrade_group() {
            return trade_group;
        }

        public String getTrade_name() {
            return trade_name;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        public void setTrade_group(String trade_group) {
            this.trade_group = trade_group;
        }

        public void setTrade_name(String trade_name) {
            this.trade_name = trade_name;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
