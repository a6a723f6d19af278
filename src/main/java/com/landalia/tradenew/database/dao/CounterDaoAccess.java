/*
 * Declares Room queries on the Counter table: a live read and a one-shot read of every row,
 * clearing the table, setting count on every row, and inserting with replacement.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.landalia.tradenew.database.tables.Counter;

import java.util.List;

@Dao
public interface CounterDaoAccess {
    @Query("SELECT * FROM Counter")
    LiveData<List<Counter>> getAll();

    @Query("SELECT * FROM Counter")
    List<Counter> getAllNonLive();

    @Query("DELETE FROM Counter")
   void deleteAll();

    /**
     * There is no WHERE clause, so every row receives the same count.
     */
    @Query("UPDATE Counter SET count = :count")
    void updateCounter(int count);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCounter(Counter counter);

}
