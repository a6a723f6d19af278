/*
 * Declares the Room operations on the NotificationData table: an insert that replaces on a key
 * clash, update and delete matched on the primary key, a full wipe, and an observable read of
 * every stored notification. NotificationDaoAccess_Impl implements each of them with prepared
 * statements run inside transactions.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.landalia.tradenew.response.NotificationData;

import java.util.List;

@Dao
public interface NotificationDaoAccess {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSingleNotification(NotificationData notificationData);

    @Query("SELECT * FROM NotificationData")
    LiveData<List<NotificationData>> getAllNotifications();

    @Update
    void updateNotification(NotificationData notificationData);

    @Delete
    void deleteNotification(NotificationData notificationData);

    @Query("DELETE FROM NotificationData")
    void deleteAll();
}
