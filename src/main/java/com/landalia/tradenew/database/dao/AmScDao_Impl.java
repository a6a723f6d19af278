/*
 * Implements AmScDao on a RoomDatabase by turning AmList objects into SQL parameters and cursor
 * rows back into AmList objects. Both insert methods go through one shared insertion adapter
 * inside a transaction, so a batch is stored whole or not at all. The two LiveData reads keep
 * their bound statement and rerun the query whenever the AmList table is written. getAllAmScList
 * runs once on the calling thread and returns a plain list. All eleven columns are written with
 * bindString and read with getString, and a null field maps to SQL NULL in both directions.
 */
package com.landalia.tradenew.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.landalia.tradenew.response.AmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class AmScDao_Impl implements AmScDao {
  /**
   * Every query and transaction in this class runs against this database, which also supplies the
   * invalidation tracker that drives the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Holds one prepared insert statement that both insert methods share.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAmList;

  public AmScDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds an AmList to the INSERT OR REPLACE below. A new row that hits a uniqueness constraint
    // deletes the existing row and takes its place, so inserting the same record twice leaves one
    // row.
    this.__insertionAdapterOfAmList = new EntityInsertionAdapter<AmList>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter positions used in bind: id is 1, user_id 2,
        // and so on up to is_deleted at 11. Reordering one without the other writes values into
        // the wrong columns.
        return "INSERT OR REPLACE INTO `AmList`(`id`,`user_id`,`category_id`,`code`,`name`,`email`,`created_at`,`updated_at`,`sync`,`status`,`is_deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AmList value) {
        // Each field is checked first because bindString rejects null; a null field is stored as
        // SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdatedAt());
        }
        if (value.getSync() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSync());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
        // is_deleted is one of the three columns the three-argument read filters on, so the string
        // stored here must match what callers later pass as isDeleted.
        if (value.getIs_deleted() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIs_deleted());
        }
      }
    };
  }

  @Override
  public void insertSingleAmSc(AmList amList) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAmList.insert(amList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultipleAmSc(List<AmList> amLists) {
    __db.beginTransaction();
    try {
      // Each element is written with the same statement inside one transaction. If the third of
      // five rows fails, the first two are rolled back as well. An empty list writes nothing.
      __insertionAdapterOfAmList.insert(amLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a LiveData of rows whose sync column equals the argument. A null argument binds NULL,
   * and sync = NULL matches no row in SQL, so the list is then always empty rather than holding
   * rows with a null sync.
   */
  @Override
  public LiveData<List<AmList>> getAllAmScListData(String sync) {
    final String _sql = "SELECT * FROM AmList where sync = ?";
    // Taken from Room's pool with one argument slot. It stays bound for the life of the LiveData
    // because every recompute reruns it, and it goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sync == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sync);
    }
    // ComputableLiveData runs compute off the main thread when the LiveData becomes active and
    // again after each invalidate, then hands the new list to observers.
    return new ComputableLiveData<List<AmList>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AmList> compute() {
        // The observer is created on the first compute, so nothing is registered with the tracker
        // until someone observes the LiveData.
        if (_observer == null) {
          // It watches the whole AmList table. Any write to it, even to rows whose sync value does
          // not match, triggers a fresh query and a new list.
          _observer = new InvalidationTracker.Observer("AmList") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds this observer weakly, so it stays registered only while the
          // _observer field keeps it reachable, that is, while this LiveData object is alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The value bound above is reused on every rerun, so the filter cannot change after the
        // LiveData is created.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run, not per row.
          // getColumnIndexOrThrow throws if the table lacks a column, instead of reading from a
          // wrong one.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
          // Sized to the row count up front; zero matching rows give an empty list, never null.
          final List<AmList> _result = new ArrayList<AmList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AmList _item;
            _item = new AmList();
            final String _tmpId;
            // getString returns null for a NULL column, so fields stored as NULL come back as null
            // on the AmList.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpSync;
            _tmpSync = _cursor.getString(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpIs_deleted;
            _tmpIs_deleted = _cursor.getString(_cursorIndexOfIsDeleted);
            _item.setIs_deleted(_tmpIs_deleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws. The statement is not released here
          // because later recomputes need it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the LiveData object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same LiveData pattern, filtered on three columns at once, and a row must match all of them.
   * For example, ("4", "0", "17") returns only rows with category_id "4", is_deleted "0" and
   * user_id "17". A null in any argument makes its condition NULL, so the list is empty.
   */
  @Override
  public LiveData<List<AmList>> getAllAmScListData(String categoryId, String isDeleted, String userId) {
    final String _sql = "SELECT * FROM AmList where category_id = ? and is_deleted = ? and user_id = ?";
    // The three slots are bound in placeholder order: category_id, is_deleted, user_id. Passing
    // isDeleted and userId swapped would silently match different rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 2;
    if (isDeleted == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isDeleted);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return new ComputableLiveData<List<AmList>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AmList> compute() {
        // Registered on the first run as in the one-argument form. A change anywhere in AmList,
        // not only in this category or user, reruns the query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AmList") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
          final List<AmList> _result = new ArrayList<AmList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AmList _item;
            _item = new AmList();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpSync;
            _tmpSync = _cursor.getString(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpIs_deleted;
            _tmpIs_deleted = _cursor.getString(_cursorIndexOfIsDeleted);
            _item.setIs_deleted(_tmpIs_deleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed per run; the three bound values stay in _statement for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs the sync query once, synchronously, and returns a snapshot that later table changes do
   * not update. A null sync yields an empty list, as in the LiveData form.
   */
  @Override
  public List<AmList> getAllAmScList(String sync) {
    final String _sql = "SELECT * FROM AmList where sync = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sync == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sync);
    }
    // Blocks the caller until the query finishes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      // Empty when no row matches.
      final List<AmList> _result = new ArrayList<AmList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AmList _item;
        _item = new AmList();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpSync;
        _tmpSync = _cursor.getString(_cursorIndexOfSync);
        _item.setSync(_tmpSync);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpIs_deleted;
        _tmpIs_deleted = _cursor.getString(_cursorIndexOfIsDeleted);
        _item.setIs_deleted(_tmpIs_deleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the statement are freed here because nothing reruns this query;
      // release returns the statement to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
