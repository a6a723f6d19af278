/*
 * Declares Room access to FilterData: a bulk insert that replaces conflicting rows, a live read of
 * every row, entity delete and update, and clearing the whole table.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.landalia.tradenew.response.FilterData;

import java.util.List;

@Dao
public interface FilterDaoAccess {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleFilter(List<FilterData> filterDataList);

    @Query("SELECT * FROM FilterData")
    LiveData<List<FilterData>> getAllFilter();

    /**
     * Delete and update find the row by the entity's primary key; other field values do not affect
     * which row is matched.
     */
    @Delete
    void deleteFocusApp(FilterData filterData);

    @Update
    void updateFocusApp(FilterData filterData);

    @Query("DELETE FROM FilterData")
    void deleteAll();

}
