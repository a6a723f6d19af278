/*
 * Room DAO over the VfmData table: rows go in as a batch insert and come out as a live list
 * filtered by tradeId, with single-row update and delete plus bulk deletes by trade or of
 * everything.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.landalia.tradenew.response.VfmData;

import java.util.List;

@Dao
public interface VfmDaoAccess {

    /**
     * A row whose primary key already exists is overwritten rather than failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleVfm(List<VfmData> vfmData);

    @Delete
    void deleteVfm(VfmData vfmData);

    @Update
    void updateVfm(VfmData vfmData);

    @Query("SELECT * FROM VfmData where tradeId = :tradeId")
    LiveData<List<VfmData>> getAllVfmData(String tradeId);

    @Query("DELETE FROM VfmData")
    void deleteAll();

    @Query("DELETE FROM VfmData where tradeId = :id")
    void deleteByTradeId(String id);
}
