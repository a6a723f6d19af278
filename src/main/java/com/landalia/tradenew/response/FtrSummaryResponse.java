/*
 * Gson target for a reply with a number under the JSON key "0", a status flag and a list of
 * FieldTripSummaryBean. Only the "0" field is renamed; the other two match their JSON keys by
 * field name.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FtrSummaryResponse  {

    /**
     * Maps the JSON key "0" to _$0. As a primitive, the field stays 0 when the key is missing, and
     * status likewise stays false.
     */
    @SerializedName("0")
    private int _$0;
    private boolean status;


    private List<FieldTripSummaryBean> fieldTripSummary;

    public List<FieldTripSummaryBean> getFieldTripSummary() {
        return fieldTripSummary;
    }

    public int get_$0() {
        return _$0;
    }

    public boolean isStatus() {
        return status;
    }

    public void setFieldTripSummary(List<FieldTripSummaryBean> fieldTripSummary) {
        this.fieldTripSummary = fieldTripSummary;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void set_$0(int _$0) {
        this._$0 = _$0;
    }

}
