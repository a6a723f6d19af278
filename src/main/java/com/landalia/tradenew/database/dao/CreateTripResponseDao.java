/*
 * Declares Room access to CreateTripResponse rows: single and bulk inserts that replace conflicts,
 * entity delete and update, a live read filtered by finalSubmit, category_id and syncStatus, an
 * unfiltered live read, a one-shot read filtered by sync, and deletes of every row or of one
 * finalSubmit value.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.landalia.tradenew.response.CreateTripResponse;

import java.util.List;

@Dao
public interface CreateTripResponseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCreateTripResponseData(CreateTripResponse createTripResponse);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleCreateTripResponseData(List<CreateTripResponse> createTripResponses);

    /**
     * syncStatus must differ from sStatus. Rows whose syncStatus is NULL are also left out,
     * because comparing NULL with != does not evaluate to true.
     */
    @Query("SELECT * FROM CreateTripResponse where finalSubmit = :submit and category_id= :categoryid and syncStatus!= :sStatus")
    LiveData<List<CreateTripResponse>> getAllCreateTripResponseData(String submit, String categoryid, String  sStatus);

    /**
     * This filters on the sync column, not syncStatus. It returns a plain list on the calling
     * thread instead of LiveData.
     */
    @Query("SELECT * FROM CreateTripResponse where sync= :sStatus")
    List<CreateTripResponse> getAllUnSyncCreateTripResponseData(String sStatus);

    @Delete
    void deleteCreateTrip(CreateTripResponse createTripResponse);

    @Update
    void updateCreateTrip(CreateTripResponse createTripResponse);

    @Query("SELECT * FROM CreateTripResponse")
    LiveData<List<CreateTripResponse>> getAllFocus();

    @Query("DELETE FROM CreateTripResponse")
    void deleteAll();

    /**
     * Deletes only the rows whose finalSubmit equals submit, whatever their category or sync
     * state.
     */
    @Query("DELETE FROM CreateTripResponse where finalSubmit = :submit")
    void deleteByFocusApp(String submit);

}
