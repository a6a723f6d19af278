/*
 * Declares the Room access for the Consumerable table. It covers batch inserts that replace
 * conflicting rows and single-row delete and update matched by primary key. It also clears the
 * whole table or one trade's rows, and gives a LiveData of one trade's rows that refreshes on
 * change.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.landalia.tradenew.response.Consumerable;

import java.util.List;

@Dao
public interface ConsumerableDaoAccess {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleConsumerableData(List<Consumerable> list);

    @Delete
    void deleteTool(Consumerable consumerable);

    @Update
    void updateTool(Consumerable consumerable);

    @Query("DELETE FROM Consumerable")
    void deleteAll();

    @Query("DELETE FROM Consumerable where tradeId = :tradeId")
    void deleteByFocusApp(String tradeId);

    @Query("SELECT * FROM Consumerable where tradeId = :tradeId")
    LiveData<List<Consumerable>> getAllConsumerableListData(String tradeId);
}
