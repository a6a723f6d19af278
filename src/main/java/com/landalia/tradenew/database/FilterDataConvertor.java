/*
 * Room type converters that keep a List<FilterData> in one text column as JSON, using a fresh Gson
 * on each call.
 */
package com.landalia.tradenew.database;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalia.tradenew.response.FilterData;

import java.lang.reflect.Type;
import java.util.List;

public class FilterDataConvertor {

    @TypeConverter
    public String fromFilterDataList(List<FilterData> list) {
        // Null passes through as SQL NULL. An empty list is stored as "[]" and reads back as an
        // empty list.
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<FilterData>>() {
        }.getType();
        String json = gson.toJson(list, type);
        return json;
    }

    @TypeConverter
    public List<FilterData> toFilterDataList(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        Gson gson = new Gson();
        // The TypeToken supplies the full List<FilterData> type, so Gson builds FilterData
        // elements.
        Type type = new TypeToken<List<FilterData>>() {
        }.getType();
        List<FilterData> filterDataList = gson.fromJson(jsonString, type);
        return filterDataList;
    }
}
