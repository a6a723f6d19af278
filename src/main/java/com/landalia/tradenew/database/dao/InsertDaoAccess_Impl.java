/*
 * Implements InsertDaoAccess on top of Room for InsertData rows. The insert, update and delete
 * adapters bind all twelve columns or the insertId key; the video list and the image list pass
 * through DataConverter and ImageDataConvertor, both as strings when stored and back from strings
 * when read. Every write runs in its own transaction, and the shared delete statements are
 * acquired and released around it. getAllInsertListData returns LiveData that re-runs one query,
 * bound to a tradeId, whenever the InsertData table is invalidated.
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
import com.landalia.tradenew.response.InsertData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InsertDaoAccess_Impl implements InsertDaoAccess {
  private final RoomDatabase __db;

  /**
   * Used only by the list insert; its statement replaces rows on key conflict.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInsertData;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInsertData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInsertData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable compiled DELETE matching a single insertId; it must be acquired before use and
   * released afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFocusApp;

  /**
   * The two converters are created once per DAO and shared by insert, update and read, so stored
   * strings and parsed lists go through the same pair of conversions.
   */
  private final DataConverter __dataConverter = new DataConverter();

  private final ImageDataConvertor __imageDataConvertor = new ImageDataConvertor();

  public InsertDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsertData = new EntityInsertionAdapter<InsertData>(__db) {
      @Override
      public String createQuery() {
        // Unlike the FieldTripSummaryBean insert there is no nullif, so insertId is stored exactly
        // as given, including NULL.
        return "INSERT OR REPLACE INTO `InsertData`(`insertId`,`tradeId`,`id`,`title`,`description`,`brochure`,`vfm`,`image`,`hotlink`,`video`,`imageList`,`short_description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsertData value) {
        // Placeholder order follows the column list in createQuery; each null String field is
        // bound as SQL NULL.
        if (value.getInsertId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInsertId());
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
        final String _tmp;
        // The video list is converted to one String for the video column, and a null result from
        // the converter is stored as NULL.
        _tmp = __dataConverter.fromVideoList(value.getVideo());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        // The getter is getImagesList, but the column it fills is imageList, at placeholder 11.
        _tmp_1 = __imageDataConvertor.fromImageList(value.getImagesList());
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
    // Deletion matches on insertId alone; a null insertId binds NULL, and insertId = NULL matches
    // no row, so nothing is deleted.
    this.__deletionAdapterOfInsertData = new EntityDeletionOrUpdateAdapter<InsertData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `InsertData` WHERE `insertId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsertData value) {
        if (value.getInsertId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInsertId());
        }
      }
    };
    this.__updateAdapterOfInsertData = new EntityDeletionOrUpdateAdapter<InsertData>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops this statement on a constraint failure, and the exception skips
        // setTransactionSuccessful, so the transaction is rolled back.
        return "UPDATE OR ABORT `InsertData` SET `insertId` = ?,`tradeId` = ?,`id` = ?,`title` = ?,`description` = ?,`brochure` = ?,`vfm` = ?,`image` = ?,`hotlink` = ?,`video` = ?,`imageList` = ?,`short_description` = ? WHERE `insertId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsertData value) {
        if (value.getInsertId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInsertId());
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
        final String _tmp;
        // The list conversions repeat the insert binding exactly, so an updated row stores the
        // same string forms as a freshly inserted one.
        _tmp = __dataConverter.fromVideoList(value.getVideo());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __imageDataConvertor.fromImageList(value.getImagesList());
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
        // Placeholder 13 is the WHERE key, taken from the same insertId as placeholder 1, so the
        // update rewrites the row that already has this insertId; no match or a null insertId
        // updates nothing.
        if (value.getInsertId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInsertId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InsertData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFocusApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InsertData where insertId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMultipleInsertData(List<InsertData> insertDataList) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception on any element undoes the
      // earlier ones; an empty list commits without changes.
      __insertionAdapterOfInsertData.insert(insertDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTool(InsertData insertData) {
    __db.beginTransaction();
    try {
      // handle binds the entity into the UPDATE and runs it.
      __updateAdapterOfInsertData.handle(insertData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTool(InsertData insertData) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfInsertData.handle(insertData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when the delete fails.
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
  public void deleteByFocusApp(String insertId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFocusApp.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null insertId binds NULL, and insertId = NULL is never true in SQL, so no row is
      // removed.
      if (insertId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, insertId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFocusApp.release(_stmt);
    }
  }

  @Override
  public LiveData<List<InsertData>> getAllInsertListData(String tradeId) {
    final String _sql = "SELECT * FROM InsertData where tradeId = ?";
    // The pooled query has one argument slot and is bound once here; each recompute below reuses
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tradeId matches no rows, so the LiveData then emits an empty list.
    if (tradeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tradeId);
    }
    return new ComputableLiveData<List<InsertData>>() {
      private InvalidationTracker.Observer _observer;

      // compute runs first when the LiveData needs a value, and again after every invalidate call.
      @Override
      protected List<InsertData> compute() {
        // The table observer is registered on the first compute only, which keeps recomputes from
        // adding duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("InsertData") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to InsertData through this database calls invalidate, which schedules a
              // fresh compute and a new emitted list.
              invalidate();
            }
          };
          // The observer is added weakly, so the invalidation tracker does not keep this LiveData
          // from being collected.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are resolved once per query instead of once per row; a missing column
          // makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfInsertId = _cursor.getColumnIndexOrThrow("insertId");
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
          // The list is presized from the row count, and zero rows give an empty list rather than
          // null.
          final List<InsertData> _result = new ArrayList<InsertData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InsertData _item;
            _item = new InsertData();
            final String _tmpInsertId;
            _tmpInsertId = _cursor.getString(_cursorIndexOfInsertId);
            _item.setInsertId(_tmpInsertId);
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideo);
            // The stored video string is turned back into a list by the same converter that wrote
            // it, and that converter decides what a NULL column becomes.
            _item.setVideo(__dataConverter.toVideoList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfImagesList);
            // The imageList column is turned back into the images list through ImageDataConvertor,
            // the reverse of placeholder 11 in the insert.
            _item.setImagesList(__imageDataConvertor.toImageList(_tmp_1));
            final String _tmpShort_description;
            _tmpShort_description = _cursor.getString(_cursorIndexOfShortDescription);
            _item.setShort_description(_tmpShort_description);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on both success and failure, so each recompute frees its database
          // resources.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only on finalization, because every recompute during the
        // LiveData's life reuses it.
        _statement.release();
      }
    }.getLiveData();
  }
}
