/*
 * Implements CounterDaoAccess on a RoomDatabase. Each write (insert, set count, clear) runs in its
 * own transaction; statements that take no entity are shared and reused through acquire/release.
 * getAll returns LiveData that re-runs the query whenever the Counter table changes. getAllNonLive
 * queries once on the calling thread and releases its pooled query right away.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.landalia.tradenew.database.tables.Counter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class CounterDaoAccess_Impl implements CounterDaoAccess {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCounter;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCounter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CounterDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCounter = new EntityInsertionAdapter<Counter>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound Id of 0 into NULL, so a Counter whose Id is 0 is inserted without
        // an Id, while any other value, such as 5, is stored as is. REPLACE then overwrites a
        // conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `Counter`(`Id`,`count`,`userId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Counter value) {
        // Id and count are bound without a null check; only userId can be bound as NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        if (value.getUseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUseId());
        }
      }
    };
    this.__preparedStmtOfUpdateCounter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The shared UPDATE has no WHERE clause; running it with count 3 sets count to 3 on every
        // Counter row.
        final String _query = "UPDATE Counter SET count = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Counter";
        return _query;
      }
    };
  }

  @Override
  public void insertCounter(Counter counter) {
    __db.beginTransaction();
    try {
      // Insert and commit happen together; if the insert throws, the transaction ends without
      // being marked successful and is rolled back.
      __insertionAdapterOfCounter.insert(counter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCounter(int count) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCounter.acquire();
    __db.beginTransaction();
    try {
      // The int count is widened to long for binding. The statement is bound again on every call,
      // so stale values from an earlier call are overwritten.
      _stmt.bindLong(1, count);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even if the update throws.
      __preparedStmtOfUpdateCounter.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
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
  public LiveData<List<Counter>> getAll() {
    final String _sql = "SELECT * FROM Counter";
    // The query takes no arguments, so its pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Counter>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Counter> compute() {
        // The observer is created once, on the first run, and kept in this field, since the
        // tracker holds it only weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Counter") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
          final int _cursorIndexOfUseId = _cursor.getColumnIndexOrThrow("userId");
          // With no rows, the result is an empty list.
          final List<Counter> _result = new ArrayList<Counter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Counter _item;
            _item = new Counter();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item.setCount(_tmpCount);
            final String _tmpUseId;
            _tmpUseId = _cursor.getString(_cursorIndexOfUseId);
            _item.setUseId(_tmpUseId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this LiveData source is finalized, since every
        // recomputation reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Counter> getAllNonLive() {
    final String _sql = "SELECT * FROM Counter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This runs on the caller's thread and returns a fixed list; later changes to the table are
    // not reflected in it.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfUseId = _cursor.getColumnIndexOrThrow("userId");
      final List<Counter> _result = new ArrayList<Counter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Counter _item;
        _item = new Counter();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpUseId;
        _tmpUseId = _cursor.getString(_cursorIndexOfUseId);
        _item.setUseId(_tmpUseId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getAll, the pooled query is released as soon as the cursor closes, because it is
      // never reused.
      _statement.release();
    }
  }
}
