/*
 * Declares Room operations for ProducListData rows grouped by focusApplicationId. It offers a
 * batch insert that replaces on a key clash and an update and a delete of one row matched on its
 * primary key. It can also delete either the whole table or one focus application's rows.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.landalia.tradenew.response.ProducListData;

import java.util.List;

@Dao
public interface ProductDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleProductData(List<ProducListData> focusAppsModels);

    @Delete
    void deleteFocusApp(ProducListData model);

    @Update
    void updateFocusApp(ProducListData model);

    @Query("DELETE FROM ProducListData")
    void deleteAll();

    @Query("DELETE FROM ProducListData where focusApplicationId = :fApp")
    void deleteByFocusApp(String fApp);

    /**
     * The rows come back as LiveData, recomputed after each change to the table.
     */
    @Query("SELECT * FROM ProducListData where focusApplicationId = :focusApp")
    LiveData<List<ProducListData>> getAllProductListData(String focusApp);
}
