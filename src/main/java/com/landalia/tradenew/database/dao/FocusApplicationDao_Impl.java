/*
 * Implements FocusApplicationDao on a RoomDatabase for the FocusData table. One insertion adapter
 * and one shared delete statement are prepared in the constructor, and both writes run in a
 * transaction so a failure leaves the table unchanged. The image and video lists are stored as
 * single strings: ImageDataConvertor and FocusVideoConvertor turn each list into text when writing
 * and back into a list when reading. getAllFocus returns LiveData that reruns the full select each
 * time FocusData is written, such as after deleteAll or a new batch.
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

import com.landalia.tradenew.database.FocusVideoConvertor;
import com.landalia.tradenew.database.ImageDataConvertor;
import com.landalia.tradenew.response.FocusData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class FocusApplicationDao_Impl implements FocusApplicationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFocusData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each converter is used by both the insert binding and the read mapping, so the string it
   * writes must be one its reverse method can parse.
   */
  private final ImageDataConvertor __imageDataConvertor = new ImageDataConvertor();

  private final FocusVideoConvertor __focusVideoConvertor = new FocusVideoConvertor();

  public FocusApplicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFocusData = new EntityInsertionAdapter<FocusData>(__db) {
      @Override
      public String createQuery() {
        // Nine columns and nine placeholders, in the order bind fills them. nullif(?, 0) turns a
        // focusId of 0 into NULL so SQLite assigns the key, while a non-zero focusId replaces the
        // row already holding it.
        return "INSERT OR REPLACE INTO `FocusData`(`focusId`,`id`,`tradeId`,`title`,`description`,`thumb`,`image`,`video`,`short_description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusData value) {
        // Bound with no null check; a new object with focusId 0 becomes NULL through nullif.
        stmt.bindLong(1, value.getFocusId());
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
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumb());
        }
        final String _tmp;
        // The image list goes in as the converter's single string, or NULL if the converter
        // returns null.
        _tmp = __imageDataConvertor.fromImageList(value.getImage());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        // The same conversion applies to the video list, at position 8.
        _tmp_1 = __focusVideoConvertor.fromFocusVideoList(value.getVideo());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // short_description comes last, at position 9, matching its place in the column list.
        if (value.getShortDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShortDescription());
        }
      }
    };
    // A prepared DELETE with no parameters, reused across deleteAll calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FocusData";
        return _query;
      }
    };
  }

  @Override
  public void insertMultipleFocus(List<FocusData> focusData) {
    __db.beginTransaction();
    try {
      // Every element is written by the same INSERT OR REPLACE in one transaction; if one fails,
      // none of the batch is kept.
      __insertionAdapterOfFocusData.insert(focusData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired first and released in finally after endTransaction, so the statement goes back for
    // reuse even when the delete throws.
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
  public LiveData<List<FocusData>> getAllFocus() {
    final String _sql = "SELECT * FROM FocusData";
    // No parameters. The statement stays acquired for the LiveData's life and serves every
    // recompute until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<FocusData>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FocusData> compute() {
        // Set up on the first compute and kept in _observer, because the tracker holds only a weak
        // reference; without the field it could be collected and updates would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("FocusData") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name once per run; a missing column throws rather than letting
          // values land in the wrong field.
          final int _cursorIndexOfFocusId = _cursor.getColumnIndexOrThrow("focusId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("tradeId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfThumb = _cursor.getColumnIndexOrThrow("thumb");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
          final int _cursorIndexOfShortDescription = _cursor.getColumnIndexOrThrow("short_description");
          final List<FocusData> _result = new ArrayList<FocusData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FocusData _item;
            _item = new FocusData();
            final int _tmpFocusId;
            // The key is read back onto the object, so writing the same object again replaces this
            // row instead of adding one.
            _tmpFocusId = _cursor.getInt(_cursorIndexOfFocusId);
            _item.setFocusId(_tmpFocusId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTradeId;
            _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
            _item.setTradeId(_tmpTradeId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpThumb;
            _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            _item.setThumb(_tmpThumb);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImage);
            // The stored string is turned back into the image list; a NULL column reaches the
            // converter as null.
            _item.setImage(__imageDataConvertor.toImageList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
            // The video list is rebuilt the same way.
            _item.setVideo(__focusVideoConvertor.toFocusVideoList(_tmp_1));
            final String _tmpShortDescription;
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
            _item.setShortDescription(_tmpShortDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing per run is enough, since later recomputes reuse the statement, not the cursor.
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
