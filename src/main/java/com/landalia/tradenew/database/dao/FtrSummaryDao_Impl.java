/*
 * Persists FieldTripSummaryBean rows through Room and reads them back. The constructor compiles
 * one statement object per operation: an insert that replaces rows on key conflict, a delete and
 * an update keyed by uid, and two shared delete statements for clearing the table or one category.
 * Every write runs inside its own database transaction, so a failed write is rolled back. The
 * category query returns LiveData that re-runs the same bound query whenever the
 * FieldTripSummaryBean table is invalidated.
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

import com.landalia.tradenew.response.FieldTripSummaryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FtrSummaryDao_Impl implements FtrSummaryDao {
  private final RoomDatabase __db;

  /**
   * Binds all ten columns of a bean; it is shared by the single insert and the list insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFieldTripSummaryBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFieldTripSummaryBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFieldTripSummaryBean;

  /**
   * Shared statements keep one compiled SQL statement that callers must acquire before use and
   * release afterwards, so that it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCategory;

  public FtrSummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // On conflict, INSERT OR REPLACE removes the existing row with the same key and writes the new
    // one in its place.
    this.__insertionAdapterOfFieldTripSummaryBean = new EntityInsertionAdapter<FieldTripSummaryBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound uid of 0 into NULL, so 0 means no uid was chosen: uid 0 is
        // stored from NULL, while uid 7 is stored as 7.
        return "INSERT OR REPLACE INTO `FieldTripSummaryBean`(`uid`,`start_date`,`code`,`am_or_sc_name`,`team_leader_name`,`head_name`,`number_of_call_planned`,`total_call`,`demo_done`,`category_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FieldTripSummaryBean value) {
        // Placeholder order must match the column list in createQuery; a shift would write values
        // into the wrong columns.
        stmt.bindLong(1, value.getUid());
        // Each nullable String field is bound as SQL NULL instead of passing null to bindString.
        if (value.getStart_date() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStart_date());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getAm_or_sc_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAm_or_sc_name());
        }
        if (value.getTeam_leader_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTeam_leader_name());
        }
        if (value.getHead_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHead_name());
        }
        // The three counters come from getters that bindLong accepts directly, so they are bound
        // without a null check.
        stmt.bindLong(7, value.getNumber_of_call_planned());
        stmt.bindLong(8, value.getTotal_call());
        stmt.bindLong(9, value.getDemo_done());
        if (value.getCategory_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategory_id());
        }
      }
    };
    // Deletion matches on uid alone, so a bean only needs its uid set for the matching row to be
    // removed.
    this.__deletionAdapterOfFieldTripSummaryBean = new EntityDeletionOrUpdateAdapter<FieldTripSummaryBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FieldTripSummaryBean` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FieldTripSummaryBean value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfFieldTripSummaryBean = new EntityDeletionOrUpdateAdapter<FieldTripSummaryBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops this statement when a constraint fails, and the exception leaves
        // the surrounding transaction without its success mark.
        return "UPDATE OR ABORT `FieldTripSummaryBean` SET `uid` = ?,`start_date` = ?,`code` = ?,`am_or_sc_name` = ?,`team_leader_name` = ?,`head_name` = ?,`number_of_call_planned` = ?,`total_call` = ?,`demo_done` = ?,`category_id` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FieldTripSummaryBean value) {
        // Placeholders 1 to 10 fill the SET list; the eleventh, bound at the end, is the WHERE
        // key.
        stmt.bindLong(1, value.getUid());
        if (value.getStart_date() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStart_date());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getAm_or_sc_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAm_or_sc_name());
        }
        if (value.getTeam_leader_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTeam_leader_name());
        }
        if (value.getHead_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHead_name());
        }
        stmt.bindLong(7, value.getNumber_of_call_planned());
        stmt.bindLong(8, value.getTotal_call());
        stmt.bindLong(9, value.getDemo_done());
        if (value.getCategory_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategory_id());
        }
        // The WHERE clause reuses the bean's own uid, so the update rewrites the row that already
        // has that uid; if none has it, nothing changes.
        stmt.bindLong(11, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FieldTripSummaryBean";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FieldTripSummaryBean where category_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSingleFieldTrips(FieldTripSummaryBean fieldTripSummary) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFieldTripSummaryBean.insert(fieldTripSummary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultipleFieldTrips(List<FieldTripSummaryBean> fieldTripSummaries) {
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so an exception on any element rolls back
      // the elements already written.
      __insertionAdapterOfFieldTripSummaryBean.insert(fieldTripSummaries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFieldTrip(FieldTripSummaryBean fieldTripSummary) {
    __db.beginTransaction();
    try {
      // handle binds the bean and runs the DELETE; a bean whose uid matches no row changes
      // nothing.
      __deletionAdapterOfFieldTripSummaryBean.handle(fieldTripSummary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFieldTrip(FieldTripSummaryBean fieldTripSummary) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFieldTripSummaryBean.handle(fieldTripSummary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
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
  public void deleteByCategory(String category_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategory.acquire();
    __db.beginTransaction();
    try {
      // In SQL, category_id = NULL is never true, so a null category deletes no rows.
      if (category_id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, category_id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCategory.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FieldTripSummaryBean>> getAllFieldTripSummary(String category_id) {
    final String _sql = "SELECT * FROM FieldTripSummaryBean where category_id = ?";
    // The query object holds one argument slot and is bound once here; every later recompute
    // reuses this binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with deleteByCategory, a null category_id matches no rows and yields an empty list.
    if (category_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category_id);
    }
    // compute is called when the LiveData needs a fresh value, both the first time and after
    // invalidate marks the current value stale.
    return new ComputableLiveData<List<FieldTripSummaryBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FieldTripSummaryBean> compute() {
        // The observer is created on the first compute only, so repeated recomputes do not
        // register duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("FieldTripSummaryBean") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the watched table triggers invalidate, which makes compute run again
              // and emit a new list.
              invalidate();
            }
          };
          // The observer is added weakly, so the tracker does not keep this LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once per query; getColumnIndexOrThrow throws if the
          // table lacks a named column.
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfAmOrScName = _cursor.getColumnIndexOrThrow("am_or_sc_name");
          final int _cursorIndexOfTeamLeaderName = _cursor.getColumnIndexOrThrow("team_leader_name");
          final int _cursorIndexOfHeadName = _cursor.getColumnIndexOrThrow("head_name");
          final int _cursorIndexOfNumberOfCallPlanned = _cursor.getColumnIndexOrThrow("number_of_call_planned");
          final int _cursorIndexOfTotalCall = _cursor.getColumnIndexOrThrow("total_call");
          final int _cursorIndexOfDemoDone = _cursor.getColumnIndexOrThrow("demo_done");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          // The capacity comes from the row count, and zero rows give an empty list rather than
          // null.
          final List<FieldTripSummaryBean> _result = new ArrayList<FieldTripSummaryBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldTripSummaryBean _item;
            _item = new FieldTripSummaryBean();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpStart_date;
            _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
            _item.setStart_date(_tmpStart_date);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpAm_or_sc_name;
            _tmpAm_or_sc_name = _cursor.getString(_cursorIndexOfAmOrScName);
            _item.setAm_or_sc_name(_tmpAm_or_sc_name);
            final String _tmpTeam_leader_name;
            _tmpTeam_leader_name = _cursor.getString(_cursorIndexOfTeamLeaderName);
            _item.setTeam_leader_name(_tmpTeam_leader_name);
            final String _tmpHead_name;
            _tmpHead_name = _cursor.getString(_cursorIndexOfHeadName);
            _item.setHead_name(_tmpHead_name);
            final int _tmpNumber_of_call_planned;
            _tmpNumber_of_call_planned = _cursor.getInt(_cursorIndexOfNumberOfCallPlanned);
            _item.setNumber_of_call_planned(_tmpNumber_of_call_planned);
            final int _tmpTotal_call;
            _tmpTotal_call = _cursor.getInt(_cursorIndexOfTotalCall);
            _item.setTotal_call(_tmpTotal_call);
            final int _tmpDemo_done;
            _tmpDemo_done = _cursor.getInt(_cursorIndexOfDemoDone);
            _item.setDemo_done(_tmpDemo_done);
            final String _tmpCategory_id;
            _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategory_id(_tmpCategory_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when building a bean throws, so database resources are freed
          // on each recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this object is finalized, because every recompute
        // needs its binding.
        _statement.release();
      }
    }.getLiveData();
  }
}
