/*
 * Declares Room operations for the TradeData table: a batch insert that replaces rows whose keys
 * clash, an observable read of every row, and a full wipe, all implemented by TradeDao_Impl.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.landalia.tradenew.response.TradeData;

import java.util.List;

@Dao
public interface TradeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleTrade(List<TradeData> tradeData);

    @Query("SELECT * FROM TradeData")
    LiveData<List<TradeData>> getAllTrade();

    @Query("DELETE FROM TradeData")
    void deleteAll();
}
