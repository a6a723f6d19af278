/*
 * Stores and reads Consumerable rows in the Consumerable table of a Room database: inserts that
 * replace conflicting rows, delete and update keyed on consumerableId, bulk deletes of every row
 * or of one tradeId, and a LiveData read filtered by tradeId. Each write runs in its own
 * transaction on the shared RoomDatabase. Video and image lists are flattened to strings by
 * DataConverter and ImageDataConvertor when bound, and rebuilt by the same converters when rows
 * are read. The LiveData read registers an observer on the Consumerable table, so any write to
 * that table re-runs the query.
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

import com.landalia.tradenew.database.DataConverter;
import com.landalia.tradenew.database.ImageDataConvertor;
import com.landalia.tradenew.response.Consumerable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class ConsumerableDaoAccess_Impl implements ConsumerableDaoAccess {
  private final RoomDatabase __db;

  // Insert adapter used by insertMultipleConsumerableData; it binds one statement per entity in
  // the list.
  private final EntityInsertionAdapter __insertionAdapterOfConsumerable;

  // Delete adapter used by deleteTool; it binds only the key column.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfConsumerable;

  // Update adapter used by updateTool; it binds all twelve columns plus the key for the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConsumerable;

  // Shared statements are compiled once and handed out by acquire/release, so each caller must
  // release what it acquires.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFocusApp;

  // One converter instance serves both binding and reading, so whatever fromVideoList writes must
  // be readable by toVideoList, and likewise for the image converter.
  private final DataConverter __dataConverter = new DataConverter();

  private final ImageDataConvertor __imageDataConvertor = new ImageDataConvertor();

  public ConsumerableDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConsumerable = new EntityInsertionAdapter<Consumerable>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with an existing row, SQLite deletes that row and inserts the new one, so
        // a repeated key overwrites instead of failing. The twelve placeholders are filled by
        // position, so the column order here must match the bind indexes below.
        return "INSERT OR REPLACE INTO `Consumerable`(`consumerableId`,`tradeId`,`id`,`title`,`description`,`brochure`,`vfm`,`image`,`hotlink`,`video`,`imageList`,`short_description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Consumerable value) {
        // Every nullable string is checked first and bound as NULL, because bindString does not
        // accept a null value.
        if (value.getConsumerableId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConsumerableId());
        }
        if (value.getTradeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTradeId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getBrochure() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBrochure());
        }
        if (value.getVfm() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVfm());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getHotlink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHotlink());
        }
        // The video list is stored as one string in the video column; if the converter returns
        // null, the column is set to NULL.
        final String _tmp = __dataConverter.fromVideoList(value.getVideo());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // The getter is getImagesList but the column is imageList; both names must change
        // together, or binding and reading will drift apart.
        final String _tmp_1 = __imageDataConvertor.fromImageList(value.getImagesList());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.getShort_description() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShort_description());
        }
      }
    };
    this.__deletionAdapterOfConsumerable = new EntityDeletionOrUpdateAdapter<Consumerable>(__db) {
      @Override
      public String createQuery() {
        // Only the key decides which row is removed; every other field of the passed entity is
        // ignored.
        return "DELETE FROM `Consumerable` WHERE `consumerableId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Consumerable value) {
        if (value.getConsumerableId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConsumerableId());
        }
      }
    };
    this.__updateAdapterOfConsumerable = new EntityDeletionOrUpdateAdapter<Consumerable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this statement on a constraint violation and leaves the row unchanged.
        // The SET clause also rewrites consumerableId, but with the same value used in the WHERE
        // clause.
        return "UPDATE OR ABORT `Consumerable` SET `consumerableId` = ?,`tradeId` = ?,`id` = ?,`title` = ?,`description` = ?,`brochure` = ?,`vfm` = ?,`image` = ?,`hotlink` = ?,`video` = ?,`imageList` = ?,`short_description` = ? WHERE `consumerableId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Consumerable value) {
        if (value.getConsumerableId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConsumerableId());
        }
        if (value.getTradeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTradeId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getBrochure() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBrochure());
        }
        if (value.getVfm() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVfm());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getHotlink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHotlink());
        }
        final String _tmp = __dataConverter.fromVideoList(value.getVideo());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = __imageDataConvertor.fromImageList(value.getImagesList());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.getShort_description() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShort_description());
        }
        // Parameter 13 feeds the WHERE clause. If consumerableId is null, `= NULL` matches no row,
        // so the update silently changes nothing.
        if (value.getConsumerableId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getConsumerableId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Consumerable";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFocusApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Consumerable where tradeId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMultipleConsumerableData(List<Consumerable> list) {
    // The whole list is written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction in the finally block rolls back every row of the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConsumerable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTool(Consumerable consumerable) {
    __db.beginTransaction();
    try {
      // handle runs the delete for this one entity; the count of affected rows is not returned to
      // the caller.
      __deletionAdapterOfConsumerable.handle(consumerable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTool(Consumerable consumerable) {
    __db.beginTransaction();
    try {
      // If no row has this consumerableId, the update affects zero rows and no error is raised.
      __updateAdapterOfConsumerable.handle(consumerable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released after it ends, in the
    // finally block, so it goes back to the shared slot even when the delete throws.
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
  public void deleteByFocusApp(String tradeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFocusApp.acquire();
    __db.beginTransaction();
    try {
      // A null tradeId binds NULL, and `tradeId = NULL` matches nothing in SQL, so the call
      // deletes no rows.
      if (tradeId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, tradeId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFocusApp.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Consumerable>> getAllConsumerableListData(String tradeId) {
    final String _sql = "SELECT * FROM Consumerable where tradeId = ?";
    // The pooled query has one argument slot. It is bound once here and reused by every compute
    // run, so it is released only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tradeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tradeId);
    }
    // ComputableLiveData runs compute when the LiveData becomes active, and runs it again after
    // invalidate, delivering each new list to observers.
    return new ComputableLiveData<List<Consumerable>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Consumerable> compute() {
        // The observer is created on the first compute only, so it is registered once. The tracker
        // holds it weakly, so this field is what keeps it alive for as long as the LiveData object
        // lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Consumerable") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per run, before the loop.
          // getColumnIndexOrThrow throws if a column is missing from the table.
          final int _cursorIndexOfConsumerableId = _cursor.getColumnIndexOrThrow("consumerableId");
          final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("tradeId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfBrochure = _cursor.getColumnIndexOrThrow("brochure");
          final int _cursorIndexOfVfm = _cursor.getColumnIndexOrThrow("vfm");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfHotlink = _cursor.getColumnIndexOrThrow("hotlink");
          final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
          final int _cursorIndexOfImagesList = _cursor.getColumnIndexOrThrow("imageList");
          final int _cursorIndexOfShortDescription = _cursor.getColumnIndexOrThrow("short_description");
          // The list is sized to the cursor's row count; no matching rows gives an empty list, not
          // null.
          final List<Consumerable> _result = new ArrayList<Consumerable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Consumerable _item;
            _item = new Consumerable();
            final String _tmpConsumerableId;
            _tmpConsumerableId = _cursor.getString(_cursorIndexOfConsumerableId);
            _item.setConsumerableId(_tmpConsumerableId);
            final String _tmpTradeId;
            _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
            _item.setTradeId(_tmpTradeId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpBrochure;
            _tmpBrochure = _cursor.getString(_cursorIndexOfBrochure);
            _item.setBrochure(_tmpBrochure);
            final String _tmpVfm;
            _tmpVfm = _cursor.getString(_cursorIndexOfVfm);
            _item.setVfm(_tmpVfm);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpHotlink;
            _tmpHotlink = _cursor.getString(_cursorIndexOfHotlink);
            _item.setHotlink(_tmpHotlink);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            // The stored string is turned back into a video list by the same converter that wrote
            // it.
            _item.setVideo(__dataConverter.toVideoList(_tmpVideo));
            final String _tmpImagesList;
            _tmpImagesList = _cursor.getString(_cursorIndexOfImagesList);
            _item.setImagesList(__imageDataConvertor.toImageList(_tmpImagesList));
            final String _tmpShort_description;
            _tmpShort_description = _cursor.getString(_cursorIndexOfShortDescription);
            _item.setShort_description(_tmpShort_description);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even when reading a row throws, while _statement
          // stays bound for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this object is finalized, because compute may
        // need it again until then.
        _statement.release();
      }
    }.getLiveData();
  }
}
