/*
 * Stores, updates, deletes and reads product rows in the ProducListData table through a Room
 * database. The constructor builds one insertion adapter, a delete adapter and an update adapter
 * that both match rows by unqId, and two reusable delete statements. Each write method wraps its
 * statement in begin, setTransactionSuccessful and endTransaction, so a statement that throws
 * leaves the table unchanged. The image-list and video fields pass through two converter objects:
 * they become strings when bound and become lists again when read. Reads by focusApplicationId
 * come back as LiveData that runs its query again each time the table is invalidated.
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
import com.landalia.tradenew.response.ProducListData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ProductDataDao_Impl implements ProductDataDao {
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so a row that breaks a key constraint replaces
   * the existing row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProducListData;

  /**
   * The insert, update and read paths all share this converter and the one below; the read side
   * calls the to-methods to reverse what the from-methods produced.
   */
  private final ImageDataConvertor __imageDataConvertor = new ImageDataConvertor();

  private final DataConverter __dataConverter = new DataConverter();

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProducListData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProducListData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFocusApp;

  public ProductDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProducListData = new EntityInsertionAdapter<ProducListData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based indexes used in bind(). Adding or reordering a
        // column means changing both together; for example, imageList is the 9th name and is bound
        // at index 9.
        return "INSERT OR REPLACE INTO `ProducListData`(`focusApplicationId`,`id`,`unqId`,`title`,`description`,`brochure`,`vfm`,`image`,`imageList`,`hotlink`,`video`,`short_description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProducListData value) {
        // Each null field is bound as SQL NULL rather than passed to bindString, because Android's
        // bindString rejects a null value with IllegalArgumentException.
        if (value.getFocusApplicationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFocusApplicationId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getUnqId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUnqId());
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
        final String _tmp;
        // The converter turns the whole image list into a single string column. A null result is
        // stored as NULL.
        _tmp = __imageDataConvertor.fromImageList(value.getImagesList());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getHotlink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHotlink());
        }
        final String _tmp_1;
        // The video list is flattened into one string in the same way as the images, through the
        // other converter.
        _tmp_1 = __dataConverter.fromVideoList(value.getVideo());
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
    this.__deletionAdapterOfProducListData = new EntityDeletionOrUpdateAdapter<ProducListData>(__db) {
      @Override
      public String createQuery() {
        // The delete matches on unqId only, so every other field of the model passed in is
        // ignored. A null unqId binds NULL, and `= NULL` matches no row in SQL.
        return "DELETE FROM `ProducListData` WHERE `unqId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProducListData value) {
        if (value.getUnqId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUnqId());
        }
      }
    };
    this.__updateAdapterOfProducListData = new EntityDeletionOrUpdateAdapter<ProducListData>(__db) {
      @Override
      public String createQuery() {
        // This rewrites all twelve columns, unqId among them, of the row whose unqId matches. OR
        // ABORT makes a constraint violation abort the statement with an exception.
        return "UPDATE OR ABORT `ProducListData` SET `focusApplicationId` = ?,`id` = ?,`unqId` = ?,`title` = ?,`description` = ?,`brochure` = ?,`vfm` = ?,`image` = ?,`imageList` = ?,`hotlink` = ?,`video` = ?,`short_description` = ? WHERE `unqId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProducListData value) {
        if (value.getFocusApplicationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFocusApplicationId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getUnqId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUnqId());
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
        final String _tmp;
        _tmp = __imageDataConvertor.fromImageList(value.getImagesList());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getHotlink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHotlink());
        }
        final String _tmp_1;
        _tmp_1 = __dataConverter.fromVideoList(value.getVideo());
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
        // Index 13 is the WHERE key and takes the same getUnqId() value as index 3. As a result,
        // this update can change every column except the row's unqId.
        if (value.getUnqId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUnqId());
        }
      }
    };
    // Shared statements are compiled once and handed out with acquire(). Each caller must
    // release() the statement, or the next caller cannot reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProducListData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFocusApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The delete matches on focusApplicationId. A null argument binds NULL, which deletes
        // nothing.
        final String _query = "DELETE FROM ProducListData where focusApplicationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMultipleProductData(List<ProducListData> focusAppsModels) {
    // The whole batch goes in one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful, and the rows inserted before it are rolled back. An empty list
    // commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProducListData.insert(focusAppsModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFocusApp(ProducListData model) {
    __db.beginTransaction();
    try {
      // handle() binds the model's unqId and runs the delete. The number of rows affected is
      // discarded, so a model with no matching row passes silently.
      __deletionAdapterOfProducListData.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFocusApp(ProducListData model) {
    __db.beginTransaction();
    try {
      // If no row has the model's unqId, nothing changes and no error is raised.
      __updateAdapterOfProducListData.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction and released in finally after endTransaction,
    // so it goes back even when execution throws.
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
  public void deleteByFocusApp(String fApp) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFocusApp.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, and `= NULL` matches no row, so nothing is deleted.
      if (fApp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, fApp);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFocusApp.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ProducListData>> getAllProductListData(String focusApp) {
    final String _sql = "SELECT * FROM ProducListData where focusApplicationId = ?";
    // This reserves one argument slot. The query object lives as long as the returned LiveData and
    // is released only in finalize() below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (focusApp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, focusApp);
    }
    return new ComputableLiveData<List<ProducListData>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ProducListData> compute() {
        // The observer is created lazily on the first compute() and guarded by the null check, so
        // it is registered once per LiveData. Weak registration means the tracker holds no strong
        // reference of its own, so it does not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ProducListData") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() makes ComputableLiveData run compute() again. Any write to
              // ProducListData through this database, not only through this class, therefore
              // delivers a fresh list to observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // ComputableLiveData runs compute() on its background executor, so this query does not
        // block the thread that observes the LiveData.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query. getColumnIndexOrThrow throws
          // IllegalArgumentException if the table lacks a column, for example after a schema
          // change.
          final int _cursorIndexOfFocusApplicationId = _cursor.getColumnIndexOrThrow("focusApplicationId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUnqId = _cursor.getColumnIndexOrThrow("unqId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfBrochure = _cursor.getColumnIndexOrThrow("brochure");
          final int _cursorIndexOfVfm = _cursor.getColumnIndexOrThrow("vfm");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfImagesList = _cursor.getColumnIndexOrThrow("imageList");
          final int _cursorIndexOfHotlink = _cursor.getColumnIndexOrThrow("hotlink");
          final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
          final int _cursorIndexOfShortDescription = _cursor.getColumnIndexOrThrow("short_description");
          // The list is presized to the row count. A query with no matching rows yields an empty
          // list, never null.
          final List<ProducListData> _result = new ArrayList<ProducListData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProducListData _item;
            _item = new ProducListData();
            final String _tmpFocusApplicationId;
            _tmpFocusApplicationId = _cursor.getString(_cursorIndexOfFocusApplicationId);
            _item.setFocusApplicationId(_tmpFocusApplicationId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUnqId;
            _tmpUnqId = _cursor.getString(_cursorIndexOfUnqId);
            _item.setUnqId(_tmpUnqId);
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImagesList);
            // A NULL imageList column reaches toImageList as null; the converter decides what
            // list, if any, that becomes.
            _item.setImagesList(__imageDataConvertor.toImageList(_tmp));
            final String _tmpHotlink;
            _tmpHotlink = _cursor.getString(_cursorIndexOfHotlink);
            _item.setHotlink(_tmpHotlink);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(__dataConverter.toVideoList(_tmp_1));
            final String _tmpShort_description;
            _tmpShort_description = _cursor.getString(_cursorIndexOfShortDescription);
            _item.setShort_description(_tmpShort_description);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a converter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object only when the garbage collector finalizes this LiveData
        // source.
        _statement.release();
      }
    }.getLiveData();
  }
}
