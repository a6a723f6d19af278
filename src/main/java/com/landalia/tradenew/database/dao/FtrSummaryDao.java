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
    void insertSingleFieldTrips(FieldTripSummaryBean articleInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleFieldTrips(List<FieldTripSummaryBean> articleInfo);

    @Delete
    void deleteFieldTrip(FieldTripSummaryBean articleInfo);

    @Update
    void updateFieldTrip(FieldTripSummaryBean articleInfo);

    @Query("DELETE FROM FieldTripSummaryBean")
    void deleteAll();

    @Query("DELETE FROM FieldTripSummaryBean where category_id = :category_id")
    void deleteByCategory(String category_id);

    @Query("SELECT * FROM FieldTripSummaryBean where category_id = :category_id")
    LiveData<List<FieldTripSummaryBean>> getAllFieldTripSummary(String category_id);
}
