/*
 * Stores, updates, deletes and reads CreateTripResponse rows in a Room SQLite table, implementing
 * CreateTripResponseDao on top of one RoomDatabase. The constructor builds three statement
 * adapters and two shared delete statements once, and all writes go through them. Each write runs
 * inside its own transaction, which commits only if the statement finishes without throwing. Each
 * entity is flattened into fifteen columns: a nullable Boolean status stored as 1, 0 or NULL,
 * eleven string columns, and the three question lists of its QuestionOption turned into strings by
 * the type converters. Reads rebuild entities column by column; two return LiveData that re-run
 * the query after any change to the table, and one returns a plain list once.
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

import com.landalia.tradenew.database.DuringQuestionTypeConverter;
import com.landalia.tradenew.database.PostQuestionTypeConverter;
import com.landalia.tradenew.database.PreQuestionTypeConverter;
import com.landalia.tradenew.response.CreateTripResponse;
import com.landalia.tradenew.response.QuestionOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * All fields are final and set in the constructor, so the adapters and shared statements are
 * created once per instance and reused by every call; the class keeps no other state.
 */
public class CreateTripResponseDao_Impl implements CreateTripResponseDao {
  /**
   * The database that every adapter, statement and query is bound to; it also supplies the
   * transactions and the invalidation tracker that drives the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by both insert methods.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCreateTripResponse;

  /**
   * Deletes one row per entity, matched on the ids column only; no other field of the entity is
   * read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCreateTripResponse;

  /**
   * Rewrites all fifteen columns of the row whose ids equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCreateTripResponse;

  /**
   * Shared statement that wipes the table; acquire and release must be paired so the same
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that deletes the rows whose finalSubmit equals one bound argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFocusApp;

  /**
   * Only creates the adapters and statements; no SQL runs here.
   */
  public CreateTripResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreateTripResponse = new EntityInsertionAdapter<CreateTripResponse>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder order: placeholder 1 is status and 15 is
        // postQuestion, and bind below must use the same numbering. OR REPLACE means an insert
        // that collides with an existing row on a unique key removes that row and writes the new
        // one instead of failing.
        return "INSERT OR REPLACE INTO `CreateTripResponse`(`status`,`ids`,`category_id`,`finalSubmit`,`start_date`,`user_id`,`am_sc_id`,`deviceType`,`deviceToken`,`accessToken`,`sync`,`syncStatus`,`preQuestion`,`duringQuestion`,`postQuestion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the entity's fields into placeholders 1 to 15 in column order, writing SQL NULL for
      // each null value so no bind call receives a null.
      @Override
      public void bind(SupportSQLiteStatement stmt, CreateTripResponse value) {
        // status is a nullable Boolean, so it has three states: true binds 1, false binds 0 and
        // null binds SQL NULL; the read code turns any non-zero integer back into true.
        final Integer _tmp;
        if (value.getStatus() == null) {
          _tmp = null;
        } else {
          _tmp = value.getStatus() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        // Each string field follows the same pattern: a null getter result binds NULL, anything
        // else binds the string as it is, including an empty string.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
        if (value.getFinalSubmit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFinalSubmit());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDate());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        if (value.getAmScId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAmScId());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceType());
        }
        if (value.getDeviceToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceToken());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAccessToken());
        }
        if (value.getSync() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSync());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSyncStatus());
        }

        // The three question lists come from one QuestionOption and each passes through its own
        // converter; a converter result of null binds NULL for that column alone.
        final QuestionOption _tmpQuestionOption = value.getQuestionOption();
        if (_tmpQuestionOption != null) {
          final String _tmp_1;
          _tmp_1 = PreQuestionTypeConverter.ListToString(_tmpQuestionOption.getPreQuestion());
          if (_tmp_1 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_1);
          }
          final String _tmp_2;
          _tmp_2 = DuringQuestionTypeConverter.ListToString(_tmpQuestionOption.getDuringQuestion());
          if (_tmp_2 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_2);
          }
          final String _tmp_3;
          _tmp_3 = PostQuestionTypeConverter.ListToString(_tmpQuestionOption.getPostQuestion());
          if (_tmp_3 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_3);
          }
        } else {
          // With no QuestionOption all three question columns are NULL, which is the case the read
          // methods turn back into a null QuestionOption; a non-null option whose three lists all
          // convert to null also reads back as null.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    // Used by deleteCreateTrip; handle returns the number of deleted rows, which that method does
    // not pass on.
    this.__deletionAdapterOfCreateTripResponse = new EntityDeletionOrUpdateAdapter<CreateTripResponse>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound; an entity with a null id binds NULL, and since `ids = NULL` is
        // never true the statement deletes nothing.
        return "DELETE FROM `CreateTripResponse` WHERE `ids` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreateTripResponse value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Used by updateCreateTrip; the count of changed rows that handle returns is not passed on.
    this.__updateAdapterOfCreateTripResponse = new EntityDeletionOrUpdateAdapter<CreateTripResponse>(__db) {
      @Override
      public String createQuery() {
        // The sixteenth placeholder is the WHERE key, bound again from getId after the fifteen SET
        // values. OR ABORT makes a constraint failure stop the statement and throw, so the calling
        // transaction is never marked successful and rolls back.
        return "UPDATE OR ABORT `CreateTripResponse` SET `status` = ?,`ids` = ?,`category_id` = ?,`finalSubmit` = ?,`start_date` = ?,`user_id` = ?,`am_sc_id` = ?,`deviceType` = ?,`deviceToken` = ?,`accessToken` = ?,`sync` = ?,`syncStatus` = ?,`preQuestion` = ?,`duringQuestion` = ?,`postQuestion` = ? WHERE `ids` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreateTripResponse value) {
        final Integer _tmp;
        if (value.getStatus() == null) {
          _tmp = null;
        } else {
          _tmp = value.getStatus() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
        if (value.getFinalSubmit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFinalSubmit());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDate());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        if (value.getAmScId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAmScId());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceType());
        }
        if (value.getDeviceToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceToken());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAccessToken());
        }
        if (value.getSync() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSync());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSyncStatus());
        }

        // Question columns are bound exactly as in the insert adapter, so placeholders 13 to 15
        // are all NULL when the option is null.
        final QuestionOption _tmpQuestionOption = value.getQuestionOption();
        if (_tmpQuestionOption != null) {
          final String _tmp_1;
          _tmp_1 = PreQuestionTypeConverter.ListToString(_tmpQuestionOption.getPreQuestion());
          if (_tmp_1 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_1);
          }
          final String _tmp_2;
          _tmp_2 = DuringQuestionTypeConverter.ListToString(_tmpQuestionOption.getDuringQuestion());
          if (_tmp_2 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_2);
          }
          final String _tmp_3;
          _tmp_3 = PostQuestionTypeConverter.ListToString(_tmpQuestionOption.getPostQuestion());
          if (_tmp_3 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_3);
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Binds the same id into the WHERE placeholder, so the row is found by its current id and
        // its ids column is set to that same value; a null id matches no row and nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
      }
    };
    // A shared statement compiles its SQL once and hands that compiled statement to each caller
    // between acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM CreateTripResponse";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFocusApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // finalSubmit is compared against the single argument bound in deleteByFocusApp.
        final String _query = "DELETE FROM CreateTripResponse where finalSubmit = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one entity inside its own transaction.
   */
  @Override
  public void insertCreateTripResponseData(CreateTripResponse createTripResponse) {
    // The begin, mark-successful, end sequence commits only when insert returns normally; if it
    // throws, setTransactionSuccessful is skipped and endTransaction in finally rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCreateTripResponse.insert(createTripResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultipleCreateTripResponseData(List<CreateTripResponse> createTripResponses) {
    __db.beginTransaction();
    try {
      // All entities of the list are written in one transaction, so a failure on any of them also
      // rolls back the ones written before it; an empty list commits without writing anything.
      __insertionAdapterOfCreateTripResponse.insert(createTripResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose ids matches the entity's id; when no row matches, the call still commits
   * and changes nothing.
   */
  @Override
  public void deleteCreateTrip(CreateTripResponse createTripResponse) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCreateTripResponse.handle(createTripResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has this entity's id with every field of the entity, nulls
   * included; when no row has that id nothing is written and no error is raised.
   */
  @Override
  public void updateCreateTrip(CreateTripResponse createTripResponse) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCreateTripResponse.handle(createTripResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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

  /**
   * Deletes every row whose finalSubmit equals submit; for example, a submit of "1" removes all
   * rows holding "1" in that column and leaves the others.
   */
  @Override
  public void deleteByFocusApp(String submit) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFocusApp.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null submit deletes nothing, since `finalSubmit = NULL` never matches.
      if (submit == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, submit);
      }
      // executeUpdateDelete returns the number of deleted rows, but it is dropped here, so callers
      // cannot tell whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFocusApp.release(_stmt);
    }
  }

  /**
   * Returns observable rows that match submit and categoryid exactly and whose syncStatus differs
   * from the third argument.
   */
  @Override
  public LiveData<List<CreateTripResponse>> getAllCreateTripResponseData(String submit,
      String categoryid, String syncStatus) {
    // Any comparison with NULL is unknown in SQL, so a null argument always gives an empty list.
    // Rows whose own syncStatus is NULL are left out too, because `NULL != ?` is never true.
    // Example: submit "1", categoryid "5", syncStatus "2" returns rows with finalSubmit "1" and
    // category_id "5" whose syncStatus is non-null and not "2".
    final String _sql = "SELECT * FROM CreateTripResponse where finalSubmit = ? and category_id= ? and syncStatus!= ?";
    // The statement is acquired with room for three arguments and bound once here; every recompute
    // runs this same bound statement, so the arguments stay fixed for the life of the returned
    // LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (submit == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, submit);
    }
    _argIndex = 2;
    if (categoryid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryid);
    }
    _argIndex = 3;
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, syncStatus);
    }
    // compute runs on a background executor when the LiveData becomes active and again after each
    // invalidate, and the list it returns is posted as the new value.
    return new ComputableLiveData<List<CreateTripResponse>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CreateTripResponse> compute() {
        // The observer is registered lazily on the first compute and only once; after that any
        // write to the CreateTripResponse table calls invalidate, which schedules another compute
        // and a fresh list.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("CreateTripResponse") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // addWeakObserver keeps only a weak reference, so the registration alone does not keep
          // this LiveData alive; the _observer field holds the strong reference for as long as
          // this object exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally whether mapping succeeds or throws, but the statement is
        // not released here because later computes reuse it.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query, so the mapping does not depend
          // on the table's column order; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ids");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfFinalSubmit = _cursor.getColumnIndexOrThrow("finalSubmit");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfAmScId = _cursor.getColumnIndexOrThrow("am_sc_id");
          final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
          final int _cursorIndexOfDeviceToken = _cursor.getColumnIndexOrThrow("deviceToken");
          final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
          final int _cursorIndexOfPreQuestion = _cursor.getColumnIndexOrThrow("preQuestion");
          final int _cursorIndexOfDuringQuestion = _cursor.getColumnIndexOrThrow("duringQuestion");
          final int _cursorIndexOfPostQuestion = _cursor.getColumnIndexOrThrow("postQuestion");
          // Sized to the row count so the list does not grow while rows are added; an empty result
          // gives an empty list, never null.
          final List<CreateTripResponse> _result = new ArrayList<CreateTripResponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionOption _tmpQuestionOption;
            final boolean _cursorIndexOfPreQuestionIsNull = _cursor.isNull(_cursorIndexOfPreQuestion);
            final boolean _cursorIndexOfDuringQuestionIsNull = _cursor.isNull(_cursorIndexOfDuringQuestion);
            final boolean _cursorIndexOfPostQuestionIsNull = _cursor.isNull(_cursorIndexOfPostQuestion);
            // A QuestionOption is created unless all three question columns are NULL; if only some
            // are NULL, the option is still built and the NULL columns reach their converters as
            // null strings.
            if (_cursorIndexOfPreQuestionIsNull && _cursorIndexOfDuringQuestionIsNull && _cursorIndexOfPostQuestionIsNull) {
              _tmpQuestionOption = null;
            } else {
              _tmpQuestionOption = new QuestionOption();
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfPreQuestion);
              _tmpQuestionOption.setPreQuestion(PreQuestionTypeConverter.stringToList(_tmp_1));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfDuringQuestion);
              _tmpQuestionOption.setDuringQuestion(DuringQuestionTypeConverter.stringToList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfPostQuestion);
              _tmpQuestionOption.setPostQuestion(PostQuestionTypeConverter.stringToList(_tmp_3));
            }
            final CreateTripResponse _item;
            _item = new CreateTripResponse();
            final Boolean _tmpStatus;
            final Integer _tmp_4;
            // The integer is read only when the column is not NULL, so NULL stays a null Boolean
            // instead of becoming false; 0 becomes false, and any other value, such as 1 or 2,
            // becomes true.
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfStatus);
            }
            if (_tmp_4 == null) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _tmp_4 != 0;
            }
            _item.setStatus(_tmpStatus);
            final String _tmpId;
            // getString returns null for a NULL column, so null strings come back unchanged.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpFinalSubmit;
            _tmpFinalSubmit = _cursor.getString(_cursorIndexOfFinalSubmit);
            _item.setFinalSubmit(_tmpFinalSubmit);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            _item.setStartDate(_tmpStartDate);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpAmScId;
            _tmpAmScId = _cursor.getString(_cursorIndexOfAmScId);
            _item.setAmScId(_tmpAmScId);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final String _tmpDeviceToken;
            _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
            _item.setDeviceToken(_tmpDeviceToken);
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            _item.setAccessToken(_tmpAccessToken);
            final String _tmpSync;
            _tmpSync = _cursor.getString(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final String _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            _item.setSyncStatus(_tmpSyncStatus);
            // The question option is attached after every scalar column; a row whose three
            // question columns are all NULL gets a null option rather than an empty one.
            _item.setQuestionOption(_tmpQuestionOption);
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

  @Override
  public LiveData<List<CreateTripResponse>> getAllFocus() {
    // No WHERE clause, so this LiveData carries every row, whatever its submit, category or sync
    // values.
    final String _sql = "SELECT * FROM CreateTripResponse";
    // Takes zero arguments, so nothing is bound; the statement is still acquired once and reused
    // by each recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<CreateTripResponse>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CreateTripResponse> compute() {
        // Same lazy registration as in getAllCreateTripResponseData: the observer is created on
        // the first compute, and after that each change to the table triggers a fresh full read.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("CreateTripResponse") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ids");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfFinalSubmit = _cursor.getColumnIndexOrThrow("finalSubmit");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfAmScId = _cursor.getColumnIndexOrThrow("am_sc_id");
          final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
          final int _cursorIndexOfDeviceToken = _cursor.getColumnIndexOrThrow("deviceToken");
          final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
          final int _cursorIndexOfPreQuestion = _cursor.getColumnIndexOrThrow("preQuestion");
          final int _cursorIndexOfDuringQuestion = _cursor.getColumnIndexOrThrow("duringQuestion");
          final int _cursorIndexOfPostQuestion = _cursor.getColumnIndexOrThrow("postQuestion");
          final List<CreateTripResponse> _result = new ArrayList<CreateTripResponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionOption _tmpQuestionOption;
            final boolean _cursorIndexOfPreQuestionIsNull = _cursor.isNull(_cursorIndexOfPreQuestion);
            final boolean _cursorIndexOfDuringQuestionIsNull = _cursor.isNull(_cursorIndexOfDuringQuestion);
            final boolean _cursorIndexOfPostQuestionIsNull = _cursor.isNull(_cursorIndexOfPostQuestion);
            // Same rule as the filtered query: three NULL question columns give a null
            // QuestionOption, and any non-NULL one builds an option.
            if (_cursorIndexOfPreQuestionIsNull && _cursorIndexOfDuringQuestionIsNull && _cursorIndexOfPostQuestionIsNull) {
              _tmpQuestionOption = null;
            } else {
              _tmpQuestionOption = new QuestionOption();
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfPreQuestion);
              _tmpQuestionOption.setPreQuestion(PreQuestionTypeConverter.stringToList(_tmp));
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDuringQuestion);
              _tmpQuestionOption.setDuringQuestion(DuringQuestionTypeConverter.stringToList(_tmp_1));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfPostQuestion);
              _tmpQuestionOption.setPostQuestion(PostQuestionTypeConverter.stringToList(_tmp_2));
            }
            final CreateTripResponse _item;
            _item = new CreateTripResponse();
            final Boolean _tmpStatus;
            final Integer _tmp_3;
            // A NULL status stays null, 0 reads as false and any other integer reads as true.
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            }
            if (_tmp_3 == null) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _tmp_3 != 0;
            }
            _item.setStatus(_tmpStatus);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpFinalSubmit;
            _tmpFinalSubmit = _cursor.getString(_cursorIndexOfFinalSubmit);
            _item.setFinalSubmit(_tmpFinalSubmit);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            _item.setStartDate(_tmpStartDate);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpAmScId;
            _tmpAmScId = _cursor.getString(_cursorIndexOfAmScId);
            _item.setAmScId(_tmpAmScId);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final String _tmpDeviceToken;
            _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
            _item.setDeviceToken(_tmpDeviceToken);
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            _item.setAccessToken(_tmpAccessToken);
            final String _tmpSync;
            _tmpSync = _cursor.getString(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final String _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            _item.setSyncStatus(_tmpSyncStatus);
            _item.setQuestionOption(_tmpQuestionOption);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement only when this object is finalized, for the same reason as in the
      // filtered query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs the query once on the calling thread and returns a plain list, so later changes to the
   * table do not show up in it.
   */
  @Override
  public List<CreateTripResponse> getAllUnSyncCreateTripResponseData(String syncPending) {
    // Rows match only when sync equals the argument exactly; a null argument matches nothing
    // because `sync = NULL` is never true, and rows with a NULL sync are never returned.
    final String _sql = "SELECT * FROM CreateTripResponse where sync= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (syncPending == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, syncPending);
    }
    // The cursor is read inside try, so finally closes it and releases the statement even if a
    // column lookup or a converter throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ids");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfFinalSubmit = _cursor.getColumnIndexOrThrow("finalSubmit");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfAmScId = _cursor.getColumnIndexOrThrow("am_sc_id");
      final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
      final int _cursorIndexOfDeviceToken = _cursor.getColumnIndexOrThrow("deviceToken");
      final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
      final int _cursorIndexOfPreQuestion = _cursor.getColumnIndexOrThrow("preQuestion");
      final int _cursorIndexOfDuringQuestion = _cursor.getColumnIndexOrThrow("duringQuestion");
      final int _cursorIndexOfPostQuestion = _cursor.getColumnIndexOrThrow("postQuestion");
      final List<CreateTripResponse> _result = new ArrayList<CreateTripResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionOption _tmpQuestionOption;
        final boolean _cursorIndexOfPreQuestionIsNull = _cursor.isNull(_cursorIndexOfPreQuestion);
        final boolean _cursorIndexOfDuringQuestionIsNull = _cursor.isNull(_cursorIndexOfDuringQuestion);
        final boolean _cursorIndexOfPostQuestionIsNull = _cursor.isNull(_cursorIndexOfPostQuestion);
        // Three NULL question columns give a null QuestionOption; otherwise each column is
        // converted separately, nulls included.
        if (_cursorIndexOfPreQuestionIsNull && _cursorIndexOfDuringQuestionIsNull && _cursorIndexOfPostQuestionIsNull) {
          _tmpQuestionOption = null;
        } else {
          _tmpQuestionOption = new QuestionOption();
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfPreQuestion);
          _tmpQuestionOption.setPreQuestion(PreQuestionTypeConverter.stringToList(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfDuringQuestion);
          _tmpQuestionOption.setDuringQuestion(DuringQuestionTypeConverter.stringToList(_tmp_1));
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfPostQuestion);
          _tmpQuestionOption.setPostQuestion(PostQuestionTypeConverter.stringToList(_tmp_2));
        }
        final CreateTripResponse _item;
        _item = new CreateTripResponse();
        final Boolean _tmpStatus;
        final Integer _tmp_3;
        // A NULL status stays null instead of defaulting to false; any non-zero integer reads as
        // true.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_tmp_3 == null) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _tmp_3 != 0;
        }
        _item.setStatus(_tmpStatus);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpFinalSubmit;
        _tmpFinalSubmit = _cursor.getString(_cursorIndexOfFinalSubmit);
        _item.setFinalSubmit(_tmpFinalSubmit);
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpAmScId;
        _tmpAmScId = _cursor.getString(_cursorIndexOfAmScId);
        _item.setAmScId(_tmpAmScId);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceToken;
        _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
        _item.setDeviceToken(_tmpDeviceToken);
        final String _tmpAccessToken;
        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        _item.setAccessToken(_tmpAccessToken);
        final String _tmpSync;
        _tmpSync = _cursor.getString(_cursorIndexOfSync);
        _item.setSync(_tmpSync);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setQuestionOption(_tmpQuestionOption);
        // Rows are added in cursor order; the query has no ORDER BY, so that order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, the statement is released right after this single read
      // because it never runs again.
      _statement.release();
    }
  }
}
