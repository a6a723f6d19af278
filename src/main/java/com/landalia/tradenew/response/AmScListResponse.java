/*
 * Models a response with a status flag, an integer under the key "0" and a list of AmList records,
 * mapped by Gson through @SerializedName.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmScListResponse {

    @SerializedName("0")
    @Expose
    private Integer _0;

    /**
     * Stays null unless the JSON carries an amList key or setAmList is called, so check for null
     * before iterating.
     */
    @SerializedName("amList")
    @Expose
    private List<AmList> amList = null;

    @SerializedName("status")
    @Expose
    private Boolean status;

    public Integer get0() {
        return _0;
    }

    public List<AmList> getAmList() {
        return amList;
    }

    public Boolean getStatus() {
        return status;
    }

    public void set0(Integer _0) {
        this._0 = _0;
    }

    public void setAmList(List<AmList> amList) {
        this.amList = amList;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
