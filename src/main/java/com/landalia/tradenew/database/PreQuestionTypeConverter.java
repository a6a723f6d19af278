/*
 * Writes a list of PreQuestion objects as JSON text for a single Room column and reads it back,
 * using one static Gson for all calls. A NULL column becomes Collections.emptyList(), an immutable
 * list that rejects additions.
 */
package com.landalia.tradenew.database;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalia.tradenew.response.PreQuestion;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class PreQuestionTypeConverter {

    private static Gson gson = new Gson();

    @TypeConverter
    public static String ListToString(List<PreQuestion> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static List<PreQuestion> stringToList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<PreQuestion>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }


}
