/*
 * Lets Room store a List<Video> field as a single JSON text column, converting in both directions
 * with Gson. Null stays null in each direction.
 */
package com.landalia.tradenew.database;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalia.tradenew.response.Video;

import java.lang.reflect.Type;
import java.util.List;

public class DataConverter {

    @TypeConverter
    public String fromVideoList(List<Video> list) {
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type that erasure would lose,
        // so reading yields Video objects rather than maps.
        Type type = new TypeToken<List<Video>>() {
        }.getType();
        String json = gson.toJson(list, type);
        return json;
    }

    @TypeConverter
    public List<Video> toVideoList(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<Video>>() {
        }.getType();
        List<Video> videoList = gson.fromJson(jsonString, type);
        return videoList;
    }
}
