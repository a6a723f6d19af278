/*
 * Implements NotificationDaoAccess on one RoomDatabase by pairing each operation with a prepared
 * SQL statement. The constructor builds three entity adapters and one shared DELETE statement
 * once. Every write runs inside its own transaction, so a failure rolls back only that call. The
 * read returns LiveData backed by a ComputableLiveData. At its first computation it registers an
 * invalidation observer on the NotificationData table, and it reruns the SELECT whenever that
 * table changes, turning each cursor row into a NotificationData through its setters.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.landalia.tradenew.response.NotificationData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class NotificationDaoAccess_Impl implements NotificationDaoAccess {
  /**
   * Handle shared by every adapter and statement below; the statements compile against it, and the
   * LiveData read registers its observer with its invalidation tracker.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNotificationData;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotificationData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotificationData;

  /**
   * Statement handed out by acquire that must be given back with release, which deleteAll does in
   * its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Backs insertSingleNotification: createQuery supplies the SQL, and bind fills its twelve
    // placeholders in the same column order as the column list.
    this.__insertionAdapterOfNotificationData = new EntityInsertionAdapter<NotificationData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NotificationData`(`notificationId`,`id`,`receiver_id`,`name`,`title`,`message`,`created_on`,`status`,`url`,`type`,`sound`,`thumbUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationData value) {
        // notificationId is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(1, value.getNotificationId());
        // Null strings are bound as SQL NULL because bindString rejects null; the same pattern
        // repeats for indexes 3 to 12.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getReceiverId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReceiverId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedOn());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getSound() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSound());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThumbUrl());
        }
      }
    };
    // Matches only on notificationId, so every other field of the passed object is ignored, and a
    // key with no row deletes nothing.
    this.__deletionAdapterOfNotificationData = new EntityDeletionOrUpdateAdapter<NotificationData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NotificationData` WHERE `notificationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationData value) {
        stmt.bindLong(1, value.getNotificationId());
      }
    };
    this.__updateAdapterOfNotificationData = new EntityDeletionOrUpdateAdapter<NotificationData>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose key equals the thirteenth placeholder. OR ABORT
        // makes a constraint violation raise an error for this statement instead of replacing
        // rows.
        return "UPDATE OR ABORT `NotificationData` SET `notificationId` = ?,`id` = ?,`receiver_id` = ?,`name` = ?,`title` = ?,`message` = ?,`created_on` = ?,`status` = ?,`url` = ?,`type` = ?,`sound` = ?,`thumbUrl` = ? WHERE `notificationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationData value) {
        // Placeholders 1 to 12 carry the new values in the same order as the insert binder.
        stmt.bindLong(1, value.getNotificationId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getReceiverId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReceiverId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedOn());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getSound() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSound());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThumbUrl());
        }
        // The WHERE key repeats the id bound at index 1, so the key never changes, and an object
        // with no stored row updates nothing.
        stmt.bindLong(13, value.getNotificationId());
      }
    };
    // Parameterless DELETE reused across calls to deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationData";
        return _query;
      }
    };
  }

  @Override
  public void insertSingleNotification(NotificationData notificationData) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationData.insert(notificationData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotification(NotificationData notificationData) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which this method drops; deleting an unknown
      // key is silent.
      __deletionAdapterOfNotificationData.handle(notificationData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNotification(NotificationData notificationData) {
    __db.beginTransaction();
    try {
      // The changed-row count from handle is discarded, so an update that matched no row is not
      // reported.
      __updateAdapterOfNotificationData.handle(notificationData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released after it ends, inside
    // finally, so it goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NotificationData>> getAllNotifications() {
    final String _sql = "SELECT * FROM NotificationData";
    // Takes a pooled query object with zero arguments; it stays held for the life of the returned
    // LiveData and goes back to the pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs off the main thread when the LiveData becomes active and again after each
    // invalidate, and its list is posted to observers.
    return new ComputableLiveData<List<NotificationData>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NotificationData> compute() {
        // Created lazily on the first computation and kept in a field, because addWeakObserver
        // holds it only weakly; without the field it could be collected and updates would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("NotificationData") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the data stale so compute runs again and observers receive the fresh rows.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Positions are resolved by column name once per computation; getColumnIndexOrThrow
          // throws if a named column is absent from the result.
          final int _cursorIndexOfNotificationId = _cursor.getColumnIndexOrThrow("notificationId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiver_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("created_on");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfSound = _cursor.getColumnIndexOrThrow("sound");
          final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<NotificationData> _result = new ArrayList<NotificationData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationData _item;
            _item = new NotificationData();
            final int _tmpNotificationId;
            _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
            _item.setNotificationId(_tmpNotificationId);
            final String _tmpId;
            // getString returns null for a NULL column, so fields written as NULL come back as
            // null.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpReceiverId;
            _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
            _item.setReceiverId(_tmpReceiverId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            _item.setCreatedOn(_tmpCreatedOn);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpSound;
            _tmpSound = _cursor.getString(_cursorIndexOfSound);
            _item.setSound(_tmpSound);
            final String _tmpThumbUrl;
            _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            _item.setThumbUrl(_tmpThumbUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when this object is garbage collected, not when observers
        // detach.
        _statement.release();
      }
    }.getLiveData();
  }
}
