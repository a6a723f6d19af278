/*
 * Converts a list of the app's Type objects to JSON text for a Room column and back, passing null
 * through unchanged in both directions.
 */
package com.landalia.tradenew.database;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalia.tradenew.response.Type;

import java.util.List;

public class TypeConvertor {

    @TypeConverter
    public String fromTypeList(List<Type> itemList) {
        if (itemList == null) {
            return (null);
        }
        Gson gson = new Gson();
        // java.lang.reflect.Type is written out in full because the simple name Type here refers
        // to the imported response class.
        java.lang.reflect.Type type = new TypeToken<List<Type>>() {
        }.getType();
        String json = gson.toJson(itemList, type);
        return json;
    }

    @TypeConverter
    public List<Type> toTypeList(String itemListString) {
        if (itemListString == null) {
            return (null);
        }
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<Type>>() {
        }.getType();
        List<Type> itemList = gson.fromJson(itemListString, type);
        return itemList;
    }


}
