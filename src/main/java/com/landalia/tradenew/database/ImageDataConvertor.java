/*
 * Converts a list of Image objects to one JSON text column and back for Room; null passes through
 * as null in both directions, and an empty list round-trips as "[]".
 */
package com.landalia.tradenew.database;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalia.tradenew.response.Image;

import java.lang.reflect.Type;
import java.util.List;

public class ImageDataConvertor {

    @TypeConverter
    public String fromImageList(List<Image> itemList) {
        if (itemList == null) {
            return (null);
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<Image> element type for Gson at runtime.
        Type type = new TypeToken<List<Image>>() {
        }.getType();
        String json = gson.toJson(itemList, type);
        return json;
    }

    @TypeConverter
    public List<Image> toImageList(String itemListString) {
        if (itemListString == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<Image>>() {
        }.getType();
        List<Image> itemList = gson.fromJson(itemListString, type);
        return itemList;
    }


}
