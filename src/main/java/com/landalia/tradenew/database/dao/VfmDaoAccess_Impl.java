/*
 * Stores and reads VfmData rows in a Room database. Each write method runs one adapter or prepared
 * statement inside a transaction and commits only if that call returns normally. The two bulk
 * deletes borrow a shared compiled statement and hand it back afterwards. Reads go through
 * getAllVfmData, which returns a LiveData that reruns its query whenever the VfmData table is
 * reported changed. Every statement is built once in the constructor and reused for the life of
 * this object.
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

import com.landalia.tradenew.response.VfmData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class VfmDaoAccess_Impl implements VfmDaoAccess {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVfmData;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVfmData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVfmData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTradeId;

  public VfmDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, a row whose key already exists is overwritten instead of failing, so
    // inserting the same list twice leaves one copy of each row. The six getters are bound in
    // column order, and a null value is bound as SQL NULL rather than passed to bindString.
    this.__insertionAdapterOfVfmData = new EntityInsertionAdapter<VfmData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VfmData`(`vfmId`,`id`,`tradeId`,`title`,`image`,`vfm`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VfmData value) {
        if (value.getVfmId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVfmId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getTradeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTradeId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getVfm() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVfm());
        }
      }
    };
    // Matches the row by vfmId only, so the other fields of the passed object play no part in
    // which row is removed.
    this.__deletionAdapterOfVfmData = new EntityDeletionOrUpdateAdapter<VfmData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VfmData` WHERE `vfmId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VfmData value) {
        if (value.getVfmId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVfmId());
        }
      }
    };
    // Binds all six columns and then vfmId a second time as parameter 7 for the WHERE clause, so
    // the existing row is found by the object's own vfmId. OR ABORT makes a constraint conflict
    // fail the statement.
    this.__updateAdapterOfVfmData = new EntityDeletionOrUpdateAdapter<VfmData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `VfmData` SET `vfmId` = ?,`id` = ?,`tradeId` = ?,`title` = ?,`image` = ?,`vfm` = ? WHERE `vfmId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VfmData value) {
        if (value.getVfmId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVfmId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getTradeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTradeId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getVfm() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVfm());
        }
        if (value.getVfmId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVfmId());
        }
      }
    };
    // Shared statements are compiled once and lent out through acquire, so every caller must
    // release them when done.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VfmData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTradeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VfmData where tradeId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMultipleVfm(List<VfmData> vfmData) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // the list is stored entirely or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVfmData.insert(vfmData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVfm(VfmData vfmData) {
    __db.beginTransaction();
    try {
      // Deletes the row whose vfmId equals the object's vfmId; when no row matches, nothing is
      // deleted and no error is raised.
      __deletionAdapterOfVfmData.handle(vfmData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVfm(VfmData vfmData) {
    __db.beginTransaction();
    try {
      __updateAdapterOfVfmData.handle(vfmData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<VfmData>> getAllVfmData(String tradeId) {
    final String _sql = "SELECT * FROM VfmData where tradeId = ?";
    // The query object comes from a shared pool and stays held for as long as the LiveData lives;
    // it goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tradeId is bound as NULL, and because tradeId = NULL is never true in SQL, the
    // resulting list is then empty.
    if (tradeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tradeId);
    }
    return new ComputableLiveData<List<VfmData>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VfmData> compute() {
        // The observer is created on the first compute and registered weakly, so this field is
        // what keeps it alive. A later change to VfmData calls invalidate, which schedules compute
        // again and delivers a fresh list.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("VfmData") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per query; each row then becomes a new VfmData
          // filled through its setters. No rows yields an empty list, never null, and the cursor
          // is closed even if reading fails.
          final int _cursorIndexOfVfmId = _cursor.getColumnIndexOrThrow("vfmId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("tradeId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfVfm = _cursor.getColumnIndexOrThrow("vfm");
          final List<VfmData> _result = new ArrayList<VfmData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VfmData _item;
            _item = new VfmData();
            final String _tmpVfmId;
            _tmpVfmId = _cursor.getString(_cursorIndexOfVfmId);
            _item.setVfmId(_tmpVfmId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTradeId;
            _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
            _item.setTradeId(_tmpTradeId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpVfm;
            _tmpVfm = _cursor.getString(_cursorIndexOfVfm);
            _item.setVfm(_tmpVfm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally, so it returns to
    // the shared slot even if the delete throws.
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
  public void deleteByTradeId(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTradeId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id is bound as NULL, which matches no rows, so deleteByTradeId(null) deletes
      // nothing.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTradeId.release(_stmt);
    }
  }
}
