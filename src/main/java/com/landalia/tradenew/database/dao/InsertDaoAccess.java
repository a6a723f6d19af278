/*
 * Declares the Room operations on InsertData rows: a list insert that replaces rows with the same
 * key, update and delete of one entity, LiveData of the rows for one tradeId that Room re-emits
 * when the table changes, and deletes of all rows or of the row with one insertId.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.landalia.tradenew.response.InsertData;

import java.util.List;

@Dao
public interface InsertDaoAccess {
    /**
     * An incoming row with the same key as a stored one overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleInsertData(List<InsertData> insertDataList);

    @Update
    public void updateTool(InsertData insertData);

    @Delete
    public void deleteTool(InsertData insertData);

    @Query("SELECT * FROM InsertData where tradeId = :tradeId")
    LiveData<List<InsertData>> getAllInsertListData(String tradeId);

    @Query("DELETE FROM InsertData")
    void deleteAll();

    @Query("DELETE FROM InsertData where insertId = :insertId")
    void deleteByFocusApp(String insertId);

}
