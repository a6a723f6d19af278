/*
 * Declares the Room access for the AmList table. It offers inserts that overwrite conflicting rows
 * and reads filtered either by sync or by category, deletion flag and user. Reads come back as a
 * self-refreshing LiveData or as a one-off list.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.landalia.tradenew.response.AmList;

import java.util.List;

@Dao
public interface AmScDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSingleAmSc(AmList amList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleAmSc(List<AmList> amLists);

    @Query("SELECT * FROM AmList where sync = :sync")
    LiveData<List<AmList>> getAllAmScListData(String sync);

    @Query("SELECT * FROM AmList where category_id = :categoryId and is_deleted = :isDeleted and user_id = :userId")
    LiveData<List<AmList>> getAllAmScListData(String categoryId, String isDeleted, String userId);

    /**
     * Returns the matching rows at once on the calling thread, with no change tracking afterwards.
     */
    @Query("SELECT * FROM AmList where sync = :sync")
    List<AmList> getAllAmScList(String sync);
}
