/*
 * Declares the Room operations for the FieldTripSummaryBean table. Inserts of one row or a list
 * replace any row with the same primary key. Update and delete find a single entity by its primary
 * key, and bulk deletes clear either the whole table or the rows for one category_id.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.landalia.tradenew.response.FieldTripSummaryBean;

import java.util.List;

@Dao
public interface FtrSummaryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSingleFieldTrips(FieldTripSummaryBean fieldTripSummary);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleFieldTrips(List<FieldTripSummaryBean> fieldTripSummaries);

    @Delete
    void deleteFieldTrip(FieldTripSummaryBean fieldTripSummary);

    @Update
    void updateFieldTrip(FieldTripSummaryBean fieldTripSummary);

    @Query("DELETE FROM FieldTripSummaryBean")
    void deleteAll();

    @Query("DELETE FROM FieldTripSummaryBean where category_id = :category_id")
    void deleteByCategory(String category_id);

    /**
     * The LiveData reruns this query after each change to the table, so callers observe the rows
     * instead of polling for them.
     */
    @Query("SELECT * FROM FieldTripSummaryBean where category_id = :category_id")
    LiveData<List<FieldTripSummaryBean>> getAllFieldTripSummary(String category_id);
}
