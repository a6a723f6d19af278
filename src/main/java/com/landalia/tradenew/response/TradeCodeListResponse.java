/*
 * Holds a response that lists trade codes. With no annotations, Gson maps the JSON onto it by
 * matching field names: status reports the outcome and tradeCodeList carries one bean per code.
 */
package com.landalia.tradenew.response;

import java.util.List;

public class TradeCodeListResponse {

    /**
     * If the "status" key is missing, this stays false, the boolean default.
     */
    private boolean status;
    /**
     * Stays null, not empty, when the JSON has no "tradeCodeList" key.
     */
    private List<TradeCodeListBean> tradeCodeList;

    public List<TradeCodeListBean> getTradeCodeList() {
        return tradeCodeList;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTradeCodeList(List<TradeCodeListBean> tradeCodeList) {
        this.tradeCodeList = tradeCodeList;
    }

    /**
     * Declared static so Gson can create it without an outer instance. It expects the snake_case
     * field names, such as "trade_name" and "created_at", as JSON keys, and it keeps every value,
     * including id and the timestamps, as a String.
     */
    public static class TradeCodeListBean {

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
