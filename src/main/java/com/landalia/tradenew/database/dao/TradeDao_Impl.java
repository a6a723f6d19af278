/*
 * Implements TradeDao on one RoomDatabase using three pieces built once in the constructor: an
 * insertion adapter for TradeData, a shared parameterless DELETE, and a converter for the video
 * list. Each write runs inside its own transaction. getAllTrade returns LiveData that reruns the
 * full-table SELECT whenever the TradeData table is invalidated. It rebuilds each row through
 * setters and converts the stored video String back into a list.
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

import com.landalia.tradenew.database.DataConverter;
import com.landalia.tradenew.response.TradeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class TradeDao_Impl implements TradeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTradeData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns video lists into a String when binding and back into a list when reading; both
   * directions must use the same form.
   */
  private final DataConverter __dataConverter = new DataConverter();

  public TradeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTradeData = new EntityInsertionAdapter<TradeData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TradeData`(`tradeId`,`id`,`title`,`description`,`image`,`catalog`,`video`,`trade_codes`,`focus_product_basket`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TradeData value) {
        // tradeId is a primitive, so it is always bound as a number.
        stmt.bindLong(1, value.getTradeId());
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
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getCatalog() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCatalog());
        }
        final String _tmp;
        // The video list is stored as the converter's String, and a null result is stored as NULL.
        _tmp = __dataConverter.fromVideoList(value.getVideo());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getTradeCodes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTradeCodes());
        }
        if (value.getFocusProductBasket() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFocusProductBasket());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TradeData";
        return _query;
      }
    };
  }

  @Override
  public void insertMultipleTrade(List<TradeData> tradeData) {
    __db.beginTransaction();
    try {
      // The batch shares one transaction, so one failing row rolls back the whole list, while an
      // empty list commits without changes.
      __insertionAdapterOfTradeData.insert(tradeData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally, so the shared statement returns to
    // its holder even when the delete throws.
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
  public LiveData<List<TradeData>> getAllTrade() {
    final String _sql = "SELECT * FROM TradeData";
    // With no arguments, the pooled query needs no binding, and each recomputation reads the whole
    // table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<TradeData>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TradeData> compute() {
        // Created once per LiveData and held in the field, since the tracker keeps only a weak
        // reference; invalidate schedules the next compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TradeData") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("tradeId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfCatalog = _cursor.getColumnIndexOrThrow("catalog");
          final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
          final int _cursorIndexOfTradeCodes = _cursor.getColumnIndexOrThrow("trade_codes");
          final int _cursorIndexOfFocusProductBasket = _cursor.getColumnIndexOrThrow("focus_product_basket");
          // Presized to the row count; an empty table yields an empty list.
          final List<TradeData> _result = new ArrayList<TradeData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TradeData _item;
            _item = new TradeData();
            final int _tmpTradeId;
            _tmpTradeId = _cursor.getInt(_cursorIndexOfTradeId);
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
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpCatalog;
            _tmpCatalog = _cursor.getString(_cursorIndexOfCatalog);
            _item.setCatalog(_tmpCatalog);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideo);
            // The stored String is converted back to the video list, and a NULL column reaches
            // toVideoList as null.
            _item.setVideo(__dataConverter.toVideoList(_tmp));
            final String _tmpTradeCodes;
            _tmpTradeCodes = _cursor.getString(_cursorIndexOfTradeCodes);
            _item.setTradeCodes(_tmpTradeCodes);
            final String _tmpFocusProductBasket;
            _tmpFocusProductBasket = _cursor.getString(_cursorIndexOfFocusProductBasket);
            _item.setFocusProductBasket(_tmpFocusProductBasket);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
