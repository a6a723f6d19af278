/*
 * A plain holder for a list of InsertData, with no JSON, Room or Parcel mapping. It only exposes
 * the list through a getter and setter.
 */
package com.landalia.tradenew.response;

import java.util.List;

public class InsertsData {
    private List<InsertData> insertDataList;

    public List<InsertData> getInsertDataList() {
        return insertDataList;
    }

    public void setInsertDataList(List<InsertData> insertDataList) {
        this.insertDataList = insertDataList;
    }


}
