/*
 * Implements FilterDaoAccess on a RoomDatabase for the FilterData table. Three entity adapters and
 * one shared delete statement are prepared once in the constructor. Every write runs inside a
 * transaction, so a failure rolls it back. TypeConvertor turns the type list into one string on
 * the way in and back into a list on the way out. getAllFilter returns LiveData that reruns the
 * full-table select whenever FilterData is written.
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

import com.landalia.tradenew.database.TypeConvertor;
import com.landalia.tradenew.response.FilterData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class FilterDaoAccess_Impl implements FilterDaoAccess {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFilterData;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFilterData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFilterData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter instance serves both write adapters and the read mapping, so the string
   * fromTypeList writes is what toTypeList must parse back.
   */
  private final TypeConvertor __typeConvertor = new TypeConvertor();

  public FilterDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilterData = new EntityInsertionAdapter<FilterData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a filterId of 0 as NULL, which lets SQLite assign the key. A
        // non-zero filterId such as 5 replaces any row already holding 5.
        return "INSERT OR REPLACE INTO `FilterData`(`filterId`,`id`,`title`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterData value) {
        // Bound with no null check, unlike the text columns; an unsaved object with filterId 0
        // becomes NULL through nullif.
        stmt.bindLong(1, value.getFilterId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // The list is stored as the converter's string, and a null result is bound as NULL.
        final String _tmp;
        _tmp = __typeConvertor.fromTypeList(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfFilterData = new EntityDeletionOrUpdateAdapter<FilterData>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches filterId alone, so the object's other fields are ignored. A filterId
        // that matches no row deletes nothing and raises no error.
        return "DELETE FROM `FilterData` WHERE `filterId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterData value) {
        stmt.bindLong(1, value.getFilterId());
      }
    };
    this.__updateAdapterOfFilterData = new EntityDeletionOrUpdateAdapter<FilterData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint conflict and throws, which skips
        // setTransactionSuccessful in updateFocusApp and rolls back. The WHERE uses the same
        // filterId written at position 1, so the key itself never changes.
        return "UPDATE OR ABORT `FilterData` SET `filterId` = ?,`id` = ?,`title` = ?,`type` = ? WHERE `filterId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterData value) {
        stmt.bindLong(1, value.getFilterId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp;
        _tmp = __typeConvertor.fromTypeList(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Position 5 is the WHERE filterId, bound after the four SET values to match the
        // placeholder order.
        stmt.bindLong(5, value.getFilterId());
      }
    };
    // A prepared DELETE with no arguments, shared by every deleteAll call through acquire and
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FilterData";
        return _query;
      }
    };
  }

  @Override
  public void insertMultipleFilter(List<FilterData> filterDataList) {
    __db.beginTransaction();
    try {
      // Each list element goes through the INSERT OR REPLACE in the same transaction, so one
      // failure undoes the whole batch.
      __insertionAdapterOfFilterData.insert(filterDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFocusApp(FilterData filterData) {
    __db.beginTransaction();
    try {
      // Removes the row whose filterId matches the argument; the transaction rolls it back if the
      // delete throws.
      __deletionAdapterOfFilterData.handle(filterData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFocusApp(FilterData filterData) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFilterData.handle(filterData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, so a live getAllFilter recomputes to an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FilterData>> getAllFilter() {
    final String _sql = "SELECT * FROM FilterData";
    // Zero argument slots. The statement is kept until finalize so each recompute can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<FilterData>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FilterData> compute() {
        if (_observer == null) {
          // Any write to FilterData, including deleteAll, reruns the select.
          _observer = new InvalidationTracker.Observer("FilterData") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFilterId = _cursor.getColumnIndexOrThrow("filterId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final List<FilterData> _result = new ArrayList<FilterData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FilterData _item;
            _item = new FilterData();
            final int _tmpFilterId;
            // The key read here is the one the update and delete adapters later match on.
            _tmpFilterId = _cursor.getInt(_cursorIndexOfFilterId);
            _item.setFilterId(_tmpFilterId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // toTypeList rebuilds the list from the stored string; a NULL column reaches it as
            // null.
            _item.setType(__typeConvertor.toTypeList(_tmp));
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
}
