/*
 * Gson target for a reply that has a status, a list of CategoryList and a number under the JSON
 * key "0". It is neither Parcelable nor stored by Room.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FtrCategoriesResponse {

    @Expose
    @SerializedName("0")
    private Integer _0;

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("categoryList")
    private List<CategoryList> categoryList = null;

    public Integer get0() {
        return _0;
    }

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    public Boolean getStatus() {
        return status;
    }

    public void set0(Integer _0) {
        this._0 = _0;
    }

    public void setCategoryList(List<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
