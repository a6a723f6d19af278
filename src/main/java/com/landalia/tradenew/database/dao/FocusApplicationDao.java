/*
 * Declares the Room access for the FocusData table. It has a batch insert that replaces
 * conflicting rows, a self-refreshing LiveData of all rows and a delete of all rows.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.landalia.tradenew.response.FocusData;

import java.util.List;

@Dao
public interface FocusApplicationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleFocus(List<FocusData> focusData);

    @Query("SELECT * FROM FocusData")
    LiveData<List<FocusData>> getAllFocus();

    @Query("DELETE FROM FocusData")
    void deleteAll();
}
