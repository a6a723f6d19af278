/*
 * Converts a List<FocusVideo> to and from a JSON string with Gson so that Room can persist it in
 * one column.
 */
package com.landalia.tradenew.database;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalia.tradenew.response.FocusVideo;

import java.lang.reflect.Type;
import java.util.List;

public class FocusVideoConvertor {

    @TypeConverter
    public String fromFocusVideoList(List<FocusVideo> list) {
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<FocusVideo>>() {
        }.getType();
        String json = gson.toJson(list, type);
        return json;
    }

    @TypeConverter
    public List<FocusVideo> toFocusVideoList(String jsonString) {
        // A NULL column yields null rather than an empty list, so readers must handle null.
        if (jsonString == null) {
            return null;
        }
        Gson gson = new Gson();
        // Without the TypeToken, erasure would leave Gson with a raw List, and its elements would
        // not be FocusVideo objects.
        Type type = new TypeToken<List<FocusVideo>>() {
        }.getType();
        List<FocusVideo> focusVideoList = gson.fromJson(jsonString, type);
        return focusVideoList;
    }
}
