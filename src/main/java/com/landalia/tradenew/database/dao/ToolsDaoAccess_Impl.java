/*
 * Implements the Tool data access on one RoomDatabase. It provides a list insert, an update and a
 * delete by toolId, whole-table and per-toolId deletes, and an observable read filtered by
 * tradeId. Each write runs in its own transaction through an adapter or shared statement built
 * once in the constructor. The video and image lists pass through two converters owned by this
 * object: binders turn each list into a String column, and the reader turns the stored String back
 * into a list. The read returns LiveData that recomputes whenever the Tool table changes.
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
import com.landalia.tradenew.response.Tool;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ToolsDaoAccess_Impl implements ToolsDaoAccess {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTool;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTool;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTool;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFocusApp;

  /**
   * Used in both directions, fromVideoList when binding and toVideoList when reading, so the two
   * must agree on the String form.
   */
  private final DataConverter __dataConverter = new DataConverter();

  /**
   * Same role for the imageList column, through fromImageList and toImageList.
   */
  private final ImageDataConvertor __imageDataConvertor = new ImageDataConvertor();

  public ToolsDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTool = new EntityInsertionAdapter<Tool>(__db) {
      @Override
      public String createQuery() {
        // toolId is a String bound exactly as given, with no zero-to-NULL mapping; OR REPLACE
        // makes a second insert with the same toolId overwrite the first row.
        return "INSERT OR REPLACE INTO `Tool`(`toolId`,`id`,`tradeId`,`title`,`description`,`short_description`,`brochure`,`vfm`,`image`,`hotlink`,`video`,`imageList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tool value) {
        // Null strings are bound as SQL NULL because bindString rejects null; the pattern repeats
        // for every String column.
        if (value.getToolId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToolId());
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
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getShort_description() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShort_description());
        }
        if (value.getBrochure() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBrochure());
        }
        if (value.getVfm() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVfm());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getHotlink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHotlink());
        }
        final String _tmp;
        // The list is turned into a String before binding, and a null result from the converter is
        // stored as NULL.
        _tmp = __dataConverter.fromVideoList(value.getVideo());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        // The property is imagesList but the column is imageList; the reader maps it back the same
        // way.
        _tmp_1 = __imageDataConvertor.fromImageList(value.getImagesList());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfTool = new EntityDeletionOrUpdateAdapter<Tool>(__db) {
      @Override
      public String createQuery() {
        // Only the toolId key identifies the row to delete.
        return "DELETE FROM `Tool` WHERE `toolId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tool value) {
        // A null toolId binds NULL, and since toolId = NULL is never true in SQL, such a delete
        // removes nothing.
        if (value.getToolId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToolId());
        }
      }
    };
    this.__updateAdapterOfTool = new EntityDeletionOrUpdateAdapter<Tool>(__db) {
      @Override
      public String createQuery() {
        // Sets all twelve columns of the row whose toolId matches placeholder 13; OR ABORT turns a
        // constraint violation into an error for this statement.
        return "UPDATE OR ABORT `Tool` SET `toolId` = ?,`id` = ?,`tradeId` = ?,`title` = ?,`description` = ?,`short_description` = ?,`brochure` = ?,`vfm` = ?,`image` = ?,`hotlink` = ?,`video` = ?,`imageList` = ? WHERE `toolId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tool value) {
        if (value.getToolId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToolId());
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
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getShort_description() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShort_description());
        }
        if (value.getBrochure() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBrochure());
        }
        if (value.getVfm() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVfm());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getHotlink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHotlink());
        }
        final String _tmp;
        // The lists are converted again, so an update rewrites video and imageList from the
        // object's current lists.
        _tmp = __dataConverter.fromVideoList(value.getVideo());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __imageDataConvertor.fromImageList(value.getImagesList());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        // The WHERE key is the same toolId as index 1, so the key is unchanged, and an object with
        // an unknown toolId updates no row.
        if (value.getToolId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getToolId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Tool";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFocusApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on toolId, the same key the delete adapter uses, so deleteByFocusApp removes at
        // most one row.
        final String _query = "DELETE FROM Tool where toolId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMultipleToolsData(List<Tool> toolData) {
    // One transaction covers the whole list: if any row fails, setTransactionSuccessful is skipped
    // and every row of the batch is rolled back.
    __db.beginTransaction();
    try {
      // Runs the compiled statement once per element in list order, so a later entry with a
      // duplicate toolId replaces an earlier one from the same list.
      __insertionAdapterOfTool.insert(toolData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTool(Tool tool) {
    __db.beginTransaction();
    try {
      // handle returns the removed count, which is discarded here.
      __deletionAdapterOfTool.handle(tool);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTool(Tool tool) {
    __db.beginTransaction();
    try {
      // The changed-row count is dropped, so updating a tool that has no row fails silently.
      __updateAdapterOfTool.handle(tool);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even on failure.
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
  public void deleteByFocusApp(String toolId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFocusApp.acquire();
    __db.beginTransaction();
    try {
      // Parameters are numbered from 1; a null toolId binds NULL and matches nothing.
      int _argIndex = 1;
      if (toolId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, toolId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFocusApp.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Tool>> getAllToolListData(String tradeId) {
    final String _sql = "SELECT * FROM Tool where tradeId = ?";
    // Pooled query with one argument slot, bound once here; every recomputation reuses this
    // binding, so the LiveData stays tied to the tradeId given at call time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tradeId binds NULL, which gives an always-empty list because tradeId = NULL matches
    // no row.
    if (tradeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tradeId);
    }
    return new ComputableLiveData<List<Tool>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Tool> compute() {
        // Created once and held in the field because the tracker keeps only a weak reference.
        if (_observer == null) {
          // Watches the whole Tool table, so a write to tools of any tradeId triggers a recompute
          // of this filtered query.
          _observer = new InvalidationTracker.Observer("Tool") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by column name, so they do not depend on the column order of
          // SELECT *.
          final int _cursorIndexOfToolId = _cursor.getColumnIndexOrThrow("toolId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("tradeId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfShortDescription = _cursor.getColumnIndexOrThrow("short_description");
          final int _cursorIndexOfBrochure = _cursor.getColumnIndexOrThrow("brochure");
          final int _cursorIndexOfVfm = _cursor.getColumnIndexOrThrow("vfm");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfHotlink = _cursor.getColumnIndexOrThrow("hotlink");
          final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
          final int _cursorIndexOfImagesList = _cursor.getColumnIndexOrThrow("imageList");
          // Presized to the row count; no matching tools gives an empty list.
          final List<Tool> _result = new ArrayList<Tool>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tool _item;
            _item = new Tool();
            final String _tmpToolId;
            _tmpToolId = _cursor.getString(_cursorIndexOfToolId);
            _item.setToolId(_tmpToolId);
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
            final String _tmpShort_description;
            _tmpShort_description = _cursor.getString(_cursorIndexOfShortDescription);
            _item.setShort_description(_tmpShort_description);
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
            // The stored String goes back through the converter, and a NULL column reaches
            // toVideoList as null.
            _item.setVideo(__dataConverter.toVideoList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfImagesList);
            // Same reverse conversion for images, read from the imageList column into imagesList.
            _item.setImagesList(__imageDataConvertor.toImageList(_tmp_1));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if a lookup or converter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query, with its bound tradeId, when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
