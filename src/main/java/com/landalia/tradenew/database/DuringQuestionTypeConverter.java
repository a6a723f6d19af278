/*
 * Room type converters for List<DuringQuestion>, sharing one static Gson instance for both
 * directions.
 */
package com.landalia.tradenew.database;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalia.tradenew.response.DuringQuestion;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class DuringQuestionTypeConverter {

    private static Gson gson = new Gson();

        @TypeConverter
        public static String ListToString(List<DuringQuestion> dataList) {
            String json = gson.toJson(dataList);
            return json;
        }

        @TypeConverter
        public static List<DuringQuestion> stringToList(String jsonDataList) {

            // A NULL column reads back as an immutable empty list, so callers can iterate over it
            // safely but cannot add to it.
            if (jsonDataList == null) {
                return (Collections.<DuringQuestion>emptyList());
            }
            Type listType = new TypeToken<List<DuringQuestion>>() {}.getType();
            List<DuringQuestion> dataList = gson.fromJson(jsonDataList, listType);

            return dataList;
        }
}
