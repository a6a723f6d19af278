/*
 * Declares Room access to Tool rows: a batch insert that replaces on conflict, LiveData filtered
 * by tradeId, updates, and deletes of every row or by toolId.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.landalia.tradenew.response.Tool;

import java.util.List;

@Dao
public interface ToolsDaoAccess {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleToolsData(List<Tool> toolData);

    @Query("SELECT * FROM Tool where tradeId = :tradeId")
    LiveData<List<Tool>> getAllToolListData(String tradeId);

    @Delete
    void deleteTool(Tool tool);

    @Update
    public void updateTool(Tool tool);

    @Query("DELETE FROM Tool")
    public void deleteAll();

    /**
     * This delete matches on toolId; no focus-app column takes part.
     */
    @Query("DELETE FROM Tool where toolId = :toolId")
    public void deleteByFocusApp(String toolId);
}
