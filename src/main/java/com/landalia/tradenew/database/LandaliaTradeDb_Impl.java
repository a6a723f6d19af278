/*
 * Backs one SQLite file holding thirteen app tables plus Room's room_master_table.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates the tables, drops them, and
 * checks each one's schema after migrations. On open, the delegate records the connection and
 * starts the invalidation tracker before any user callbacks run. Each DAO getter builds its
 * implementation on first call under the instance lock and caches it in a volatile field.
 * clearAllTables empties every table in one transaction, then checkpoints and vacuums. The same
 * thirteen table names recur in createAllTables, dropAllTables, clearAllTables,
 * createInvalidationTracker and validateMigration, and all five must stay in step.
 */
package com.landalia.tradenew.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.landalia.tradenew.database.dao.AmScDao;
import com.landalia.tradenew.database.dao.AmScDao_Impl;
import com.landalia.tradenew.database.dao.ConsumerableDaoAccess;
import com.landalia.tradenew.database.dao.ConsumerableDaoAccess_Impl;
import com.landalia.tradenew.database.dao.CounterDaoAccess;
import com.landalia.tradenew.database.dao.CounterDaoAccess_Impl;
import com.landalia.tradenew.database.dao.CreateTripResponseDao;
import com.landalia.tradenew.database.dao.CreateTripResponseDao_Impl;
import com.landalia.tradenew.database.dao.FilterDaoAccess;
import com.landalia.tradenew.database.dao.FilterDaoAccess_Impl;
import com.landalia.tradenew.database.dao.FocusApplicationDao;
import com.landalia.tradenew.database.dao.FocusApplicationDao_Impl;
import com.landalia.tradenew.database.dao.FtrSummaryDao;
import com.landalia.tradenew.database.dao.FtrSummaryDao_Impl;
import com.landalia.tradenew.database.dao.InsertDaoAccess;
import com.landalia.tradenew.database.dao.InsertDaoAccess_Impl;
import com.landalia.tradenew.database.dao.NotificationDaoAccess;
import com.landalia.tradenew.database.dao.NotificationDaoAccess_Impl;
import com.landalia.tradenew.database.dao.ProductDataDao;
import com.landalia.tradenew.database.dao.ProductDataDao_Impl;
import com.landalia.tradenew.database.dao.ToolsDaoAccess;
import com.landalia.tradenew.database.dao.ToolsDaoAccess_Impl;
import com.landalia.tradenew.database.dao.TradeDao;
import com.landalia.tradenew.database.dao.TradeDao_Impl;
import com.landalia.tradenew.database.dao.VfmDaoAccess;
import com.landalia.tradenew.database.dao.VfmDaoAccess_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete LandaliaTradeDb: creates the thirteen tables, checks their schema after migrations, and
 * hands out one lazily built DAO per type, each bound to this database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class LandaliaTradeDb_Impl extends LandaliaTradeDb {
    // Volatile so the unlocked read in amScDaoAccess sees either null or a fully constructed
    // AmScDao_Impl, never a half-built one; the double-checked locking in every getter below
    // relies on this.
    private volatile AmScDao _amScDao;

    // Null until consumerableDaoAccess first runs; nothing here resets it, so every later caller
    // shares the one instance.
    private volatile ConsumerableDaoAccess _consumerableDaoAccess;

    private volatile CounterDaoAccess _counterDaoAccess;

    // Like the other twelve DAO fields, it is written only inside a synchronized(this) block and
    // read without the lock.
    private volatile CreateTripResponseDao _createTripResponseDao;

    private volatile FilterDaoAccess _filterDaoAccess;

    private volatile FocusApplicationDao _focusApplicationDao;

    private volatile FtrSummaryDao _ftrSummaryDao;

    private volatile InsertDaoAccess _insertDaoAccess;

    // Backs daoAccess(), whose method name does not follow the field name; the notification DAO is
    // the one returned there.
    private volatile NotificationDaoAccess _notificationDaoAccess;

    private volatile ProductDataDao _productDataDao;

    private volatile ToolsDaoAccess _toolsDaoAccess;

    private volatile TradeDao _tradeDao;

    // Last of the thirteen cached DAOs, one per abstract accessor overridden below.
    private volatile VfmDaoAccess _vfmDaoAccess;

    // Returns the single AmScDao for this database, creating it the first time any thread asks.
    @Override
    public AmScDao amScDaoAccess() {
        // Fast path: once the field is set, callers return without taking the monitor, so only the
        // first calls pay for locking.
        if (_amScDao != null) {
            return _amScDao;
        } else {
            // Locks on the database object itself, the same monitor every DAO getter here uses, so
            // first calls for different DAOs briefly wait on one another.
            synchronized(this) {
                // Re-check under the lock: another thread may have created the DAO between the
                // unlocked read and acquiring the monitor, and without this check two instances
                // could be built and callers would hold different objects.
                if(_amScDao == null) {
                    // Passing this ties the DAO to this database instance; a second
                    // LandaliaTradeDb_Impl would build and cache its own DAOs.
                    _amScDao = new AmScDao_Impl(this);
                }
                // Reads the field again inside the lock, where it is now non-null whichever thread
                // wrote it.
                return _amScDao;
            }
        }
    }

    // Empties the rows of all thirteen tables but keeps their schema and room_master_table, so the
    // file still passes the open check afterwards.
    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless the builder allowed main-thread
        // queries, because the deletes, checkpoint and VACUUM all block on disk I/O.
        super.assertNotMainThread();
        // Taken before the try, so if opening the database fails, the finally block never calls
        // endTransaction on a transaction that was never begun.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All thirteen DELETEs share one transaction. Either every table is emptied, or, if
            // any statement throws, setTransactionSuccessful is skipped and endTransaction rolls
            // all of them back.
            super.beginTransaction();
            // The order matches createAllTables, and no table declares foreign keys, so the order
            // has no effect on constraints. DELETE does not reset SQLite's AUTOINCREMENT counters:
            // if the last NotificationData notificationId was 7, the next insert after clearing
            // still gets 8.
            _db.execSQL("DELETE FROM `NotificationData`");
            _db.execSQL("DELETE FROM `Counter`");
            _db.execSQL("DELETE FROM `TradeData`");
            _db.execSQL("DELETE FROM `FocusData`");
            // ProducListData, Tool, InsertData, Consumerable, VfmData, AmList and
            // CreateTripResponse use caller-supplied TEXT keys, so once cleared they accept the
            // same keys again without conflict.
            _db.execSQL("DELETE FROM `ProducListData`");
            _db.execSQL("DELETE FROM `FilterData`");
            _db.execSQL("DELETE FROM `Tool`");
            _db.execSQL("DELETE FROM `InsertData`");
            _db.execSQL("DELETE FROM `Consumerable`");
            _db.execSQL("DELETE FROM `VfmData`");
            _db.execSQL("DELETE FROM `AmList`");
            _db.execSQL("DELETE FROM `FieldTripSummaryBean`");
            _db.execSQL("DELETE FROM `CreateTripResponse`");
            // Reached only after the last DELETE succeeds; an exception from any earlier statement
            // jumps straight to finally with the transaction still unmarked.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back. Because this is in finally, the checkpoint and VACUUM below
            // run even when a DELETE failed, and that exception still propagates afterwards.
            super.endTransaction();
            // In WAL mode, a FULL checkpoint copies logged pages back into the main database file.
            // Only the side effect matters, so the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while one is still open
            // on this connection, for example when clearAllTables was called within a caller's
            // outer transaction.
            if (!_db.inTransaction()) {
                // Rebuilds the file so the space freed by the deletes goes back to the file system
                // instead of staying as free pages.
                _db.execSQL("VACUUM");
            }
        }
    }

    // Same lazy, lock-guarded creation as amScDaoAccess, cached in _consumerableDaoAccess.
    @Override
    public ConsumerableDaoAccess consumerableDaoAccess() {
        if (_consumerableDaoAccess != null) {
            return _consumerableDaoAccess;
        } else {
            synchronized(this) {
                // The second null check is what keeps two racing first callers from each
                // constructing a ConsumerableDaoAccess_Impl.
                if(_consumerableDaoAccess == null) {
                    _consumerableDaoAccess = new ConsumerableDaoAccess_Impl(this);
                }
                return _consumerableDaoAccess;
            }
        }
    }

    // Returns the shared Counter DAO, built once on first use and bound to this database.
    @Override
    public CounterDaoAccess counterDaoAccess() {
        if (_counterDaoAccess != null) {
            return _counterDaoAccess;
        } else {
            synchronized(this) {
                // Checked again under the monitor, because another thread may have filled the
                // field while this one waited for the lock.
                if(_counterDaoAccess == null) {
                    _counterDaoAccess = new CounterDaoAccess_Impl(this);
                }
                return _counterDaoAccess;
            }
        }
    }

    // Creates the tracker that watches these tables so observers learn when writes touch them.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The names must match the CREATE TABLE statements exactly. A table missing from this list
        // would get no change notifications, so LiveData or observers built on it would not
        // refresh. room_master_table is deliberately not tracked.
        return new InvalidationTracker(this, "NotificationData","Counter","TradeData","FocusData","ProducListData","FilterData","Tool","InsertData","Consumerable","VfmData","AmList","FieldTripSummaryBean","CreateTripResponse");
    }

    // Builds the SQLite helper whose callback drives creating, upgrading, validating and opening
    // the database file.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 is the schema version stored in the file and compared on open. A new file goes to
        // createAllTables, while an older file runs the configured migrations and then
        // validateMigration.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // An INTEGER AUTOINCREMENT key means inserts may leave notificationId unset and
                // SQLite assigns one; every other column is nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationData` (`notificationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `receiver_id` TEXT, `name` TEXT, `title` TEXT, `message` TEXT, `created_on` TEXT, `status` TEXT, `url` TEXT, `type` TEXT, `sound` TEXT, `thumbUrl` TEXT)");
                // count is INTEGER NOT NULL, so an insert that supplies no value fails, while
                // userId may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Counter` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL, `userId` TEXT)");
                // TradeData's tradeId is an INTEGER auto key, whereas FocusData, Tool, InsertData,
                // Consumerable and VfmData store their own tradeId as nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TradeData` (`tradeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `title` TEXT, `description` TEXT, `image` TEXT, `catalog` TEXT, `video` TEXT, `trade_codes` TEXT, `focus_product_basket` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FocusData` (`focusId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `tradeId` TEXT, `title` TEXT, `description` TEXT, `thumb` TEXT, `image` TEXT, `video` TEXT, `short_description` TEXT)");
                // unqId is a caller-supplied TEXT key declared NOT NULL, so a row without it is
                // rejected and two rows cannot share one unqId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProducListData` (`focusApplicationId` TEXT, `id` TEXT, `unqId` TEXT NOT NULL, `title` TEXT, `description` TEXT, `brochure` TEXT, `vfm` TEXT, `image` TEXT, `imageList` TEXT, `hotlink` TEXT, `video` TEXT, `short_description` TEXT, PRIMARY KEY(`unqId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FilterData` (`filterId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `title` TEXT, `type` TEXT)");
                // Tool is keyed by the TEXT toolId, separate from the nullable id column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Tool` (`toolId` TEXT NOT NULL, `id` TEXT, `tradeId` TEXT, `title` TEXT, `description` TEXT, `short_description` TEXT, `brochure` TEXT, `vfm` TEXT, `image` TEXT, `hotlink` TEXT, `video` TEXT, `imageList` TEXT, PRIMARY KEY(`toolId`))");
                // InsertData and Consumerable below have the same twelve columns, differing only
                // in the name of their TEXT key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `InsertData` (`insertId` TEXT NOT NULL, `tradeId` TEXT, `id` TEXT, `title` TEXT, `description` TEXT, `brochure` TEXT, `vfm` TEXT, `image` TEXT, `hotlink` TEXT, `video` TEXT, `imageList` TEXT, `short_description` TEXT, PRIMARY KEY(`insertId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Consumerable` (`consumerableId` TEXT NOT NULL, `tradeId` TEXT, `id` TEXT, `title` TEXT, `description` TEXT, `brochure` TEXT, `vfm` TEXT, `image` TEXT, `hotlink` TEXT, `video` TEXT, `imageList` TEXT, `short_description` TEXT, PRIMARY KEY(`consumerableId`))");
                // VfmData keeps only six columns, keyed by the TEXT vfmId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VfmData` (`vfmId` TEXT NOT NULL, `id` TEXT, `tradeId` TEXT, `title` TEXT, `image` TEXT, `vfm` TEXT, PRIMARY KEY(`vfmId`))");
                // AmList is keyed by its own id column, so the key must be supplied by the caller
                // rather than assigned by SQLite.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AmList` (`id` TEXT NOT NULL, `user_id` TEXT, `category_id` TEXT, `code` TEXT, `name` TEXT, `email` TEXT, `created_at` TEXT, `updated_at` TEXT, `sync` TEXT, `status` TEXT, `is_deleted` TEXT, PRIMARY KEY(`id`))");
                // Three INTEGER NOT NULL counters (number_of_call_planned, total_call, demo_done)
                // must always be given values; uid is auto-assigned.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FieldTripSummaryBean` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_date` TEXT, `code` TEXT, `am_or_sc_name` TEXT, `team_leader_name` TEXT, `head_name` TEXT, `number_of_call_planned` INTEGER NOT NULL, `total_call` INTEGER NOT NULL, `demo_done` INTEGER NOT NULL, `category_id` TEXT)");
                // ids is the primary key even though status is declared first; status is INTEGER
                // NOT NULL, and the rest is nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CreateTripResponse` (`status` INTEGER NOT NULL, `ids` TEXT NOT NULL, `category_id` TEXT, `finalSubmit` TEXT, `start_date` TEXT, `user_id` TEXT, `am_sc_id` TEXT, `deviceType` TEXT, `deviceToken` TEXT, `accessToken` TEXT, `sync` TEXT, `syncStatus` TEXT, `preQuestion` TEXT, `duringQuestion` TEXT, `postQuestion` TEXT, PRIMARY KEY(`ids`))");
                // Bookkeeping table in which Room keeps the schema identity string for the open
                // check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id with INSERT OR REPLACE means repeated runs overwrite the single
                // row rather than adding rows. The string must equal the first string passed after
                // the delegate, or the open check fails.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"60b64f1151119471890b3e54c2063260\")");
            }

            // Removes the thirteen app tables but not room_master_table; IF EXISTS lets it run on
            // a file where some tables are missing, as when a destructive fallback rebuilds the
            // database.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `NotificationData`");
                _db.execSQL("DROP TABLE IF EXISTS `Counter`");
                _db.execSQL("DROP TABLE IF EXISTS `TradeData`");
                _db.execSQL("DROP TABLE IF EXISTS `FocusData`");
                _db.execSQL("DROP TABLE IF EXISTS `ProducListData`");
                _db.execSQL("DROP TABLE IF EXISTS `FilterData`");
                _db.execSQL("DROP TABLE IF EXISTS `Tool`");
                _db.execSQL("DROP TABLE IF EXISTS `InsertData`");
                _db.execSQL("DROP TABLE IF EXISTS `Consumerable`");
                _db.execSQL("DROP TABLE IF EXISTS `VfmData`");
                _db.execSQL("DROP TABLE IF EXISTS `AmList`");
                _db.execSQL("DROP TABLE IF EXISTS `FieldTripSummaryBean`");
                _db.execSQL("DROP TABLE IF EXISTS `CreateTripResponse`");
            }

            // Called once after createAllTables on a new file, then forwards to each callback
            // registered on the builder.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when the builder registered no callbacks, hence the guard.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after creation or migration have finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored first, so that code reached from the tracker setup and
                // from callbacks already sees an open database.
                mDatabase = _db;
                // The tracker is set up before user onOpen callbacks run, so changes they make are
                // already tracked.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // After migrations, reads each table's real schema and compares it with the expected
            // one. The first mismatch throws, so later tables are not checked and the database
            // does not open.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, not-null flag and position in the primary key,
                // with 0 meaning not in the key. The initial capacity 12 equals the column count.
                final HashMap<String, TableInfo.Column> _columnsNotificationData = new HashMap<String, TableInfo.Column>(12);
                // notificationId: INTEGER, not null, first and only key column, matching INTEGER
                // PRIMARY KEY AUTOINCREMENT NOT NULL in createAllTables.
                _columnsNotificationData.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 1));
                _columnsNotificationData.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsNotificationData.put("receiver_id", new TableInfo.Column("receiver_id", "TEXT", false, 0));
                _columnsNotificationData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsNotificationData.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsNotificationData.put("message", new TableInfo.Column("message", "TEXT", false, 0));
                _columnsNotificationData.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0));
                _columnsNotificationData.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                _columnsNotificationData.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsNotificationData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsNotificationData.put("sound", new TableInfo.Column("sound", "TEXT", false, 0));
                _columnsNotificationData.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0));
                // Empty sets mean the migrated table must also have no foreign keys and no
                // indices, since TableInfo.equals compares them. A migration that added an index
                // would fail here.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationData = new TableInfo("NotificationData", _columnsNotificationData, _foreignKeysNotificationData, _indicesNotificationData);
                // Reads the columns, foreign keys and indices the migrated file actually has for
                // this table.
                final TableInfo _existingNotificationData = TableInfo.read(_db, "NotificationData");
                // On mismatch, the message prints both descriptions. If a migration left out
                // sound, the Found part lacks that column and opening aborts with this exception.
                if (! _infoNotificationData.equals(_existingNotificationData)) {
                    throw new IllegalStateException("Migration didn't properly handle NotificationData(com.landalia.tradenew.response.NotificationData).\n"
                            + " Expected:\n" + _infoNotificationData + "\n"
                            + " Found:\n" + _existingNotificationData);
                }
                final HashMap<String, TableInfo.Column> _columnsCounter = new HashMap<String, TableInfo.Column>(3);
                _columnsCounter.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
                // count: not null but position 0, outside the key, matching its NOT NULL
                // declaration.
                _columnsCounter.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
                _columnsCounter.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCounter = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCounter = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCounter = new TableInfo("Counter", _columnsCounter, _foreignKeysCounter, _indicesCounter);
                final TableInfo _existingCounter = TableInfo.read(_db, "Counter");
                if (! _infoCounter.equals(_existingCounter)) {
                    throw new IllegalStateException("Migration didn't properly handle Counter(com.landalia.tradenew.database.tables.Counter).\n"
                            + " Expected:\n" + _infoCounter + "\n"
                            + " Found:\n" + _existingCounter);
                }
                final HashMap<String, TableInfo.Column> _columnsTradeData = new HashMap<String, TableInfo.Column>(9);
                // TradeData expects its auto key as INTEGER, so a migration that recreated tradeId
                // as TEXT would fail the comparison.
                _columnsTradeData.put("tradeId", new TableInfo.Column("tradeId", "INTEGER", true, 1));
                _columnsTradeData.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsTradeData.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsTradeData.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsTradeData.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsTradeData.put("catalog", new TableInfo.Column("catalog", "TEXT", false, 0));
                _columnsTradeData.put("video", new TableInfo.Column("video", "TEXT", false, 0));
                _columnsTradeData.put("trade_codes", new TableInfo.Column("trade_codes", "TEXT", false, 0));
                _columnsTradeData.put("focus_product_basket", new TableInfo.Column("focus_product_basket", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTradeData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTradeData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTradeData = new TableInfo("TradeData", _columnsTradeData, _foreignKeysTradeData, _indicesTradeData);
                final TableInfo _existingTradeData = TableInfo.read(_db, "TradeData");
                if (! _infoTradeData.equals(_existingTradeData)) {
                    throw new IllegalStateException("Migration didn't properly handle TradeData(com.landalia.tradenew.response.TradeData).\n"
                            + " Expected:\n" + _infoTradeData + "\n"
                            + " Found:\n" + _existingTradeData);
                }
                final HashMap<String, TableInfo.Column> _columnsFocusData = new HashMap<String, TableInfo.Column>(9);
                // FocusData keeps its own INTEGER focusId key; its tradeId is expected as nullable
                // TEXT.
                _columnsFocusData.put("focusId", new TableInfo.Column("focusId", "INTEGER", true, 1));
                _columnsFocusData.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsFocusData.put("tradeId", new TableInfo.Column("tradeId", "TEXT", false, 0));
                _columnsFocusData.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsFocusData.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsFocusData.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0));
                _columnsFocusData.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsFocusData.put("video", new TableInfo.Column("video", "TEXT", false, 0));
                _columnsFocusData.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFocusData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFocusData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFocusData = new TableInfo("FocusData", _columnsFocusData, _foreignKeysFocusData, _indicesFocusData);
                final TableInfo _existingFocusData = TableInfo.read(_db, "FocusData");
                if (! _infoFocusData.equals(_existingFocusData)) {
                    throw new IllegalStateException("Migration didn't properly handle FocusData(com.landalia.tradenew.response.FocusData).\n"
                            + " Expected:\n" + _infoFocusData + "\n"
                            + " Found:\n" + _existingFocusData);
                }
                final HashMap<String, TableInfo.Column> _columnsProducListData = new HashMap<String, TableInfo.Column>(12);
                _columnsProducListData.put("focusApplicationId", new TableInfo.Column("focusApplicationId", "TEXT", false, 0));
                _columnsProducListData.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                // unqId is third in the map but is the key (position 1); HashMap order is
                // irrelevant, because positions come only from the fourth argument.
                _columnsProducListData.put("unqId", new TableInfo.Column("unqId", "TEXT", true, 1));
                _columnsProducListData.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsProducListData.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsProducListData.put("brochure", new TableInfo.Column("brochure", "TEXT", false, 0));
                _columnsProducListData.put("vfm", new TableInfo.Column("vfm", "TEXT", false, 0));
                _columnsProducListData.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsProducListData.put("imageList", new TableInfo.Column("imageList", "TEXT", false, 0));
                _columnsProducListData.put("hotlink", new TableInfo.Column("hotlink", "TEXT", false, 0));
                _columnsProducListData.put("video", new TableInfo.Column("video", "TEXT", false, 0));
                _columnsProducListData.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProducListData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProducListData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProducListData = new TableInfo("ProducListData", _columnsProducListData, _foreignKeysProducListData, _indicesProducListData);
                final TableInfo _existingProducListData = TableInfo.read(_db, "ProducListData");
                if (! _infoProducListData.equals(_existingProducListData)) {
                    throw new IllegalStateException("Migration didn't properly handle ProducListData(com.landalia.tradenew.response.ProducListData).\n"
                            + " Expected:\n" + _infoProducListData + "\n"
                            + " Found:\n" + _existingProducListData);
                }
                final HashMap<String, TableInfo.Column> _columnsFilterData = new HashMap<String, TableInfo.Column>(4);
                // FilterData has four columns with the auto key filterId.
                _columnsFilterData.put("filterId", new TableInfo.Column("filterId", "INTEGER", true, 1));
                _columnsFilterData.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsFilterData.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsFilterData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFilterData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFilterData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFilterData = new TableInfo("FilterData", _columnsFilterData, _foreignKeysFilterData, _indicesFilterData);
                final TableInfo _existingFilterData = TableInfo.read(_db, "FilterData");
                if (! _infoFilterData.equals(_existingFilterData)) {
                    throw new IllegalStateException("Migration didn't properly handle FilterData(com.landalia.tradenew.response.FilterData).\n"
                            + " Expected:\n" + _infoFilterData + "\n"
                            + " Found:\n" + _existingFilterData);
                }
                final HashMap<String, TableInfo.Column> _columnsTool = new HashMap<String, TableInfo.Column>(12);
                // Tool's expected key is the TEXT toolId, flagged not null as declared.
                _columnsTool.put("toolId", new TableInfo.Column("toolId", "TEXT", true, 1));
                _columnsTool.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsTool.put("tradeId", new TableInfo.Column("tradeId", "TEXT", false, 0));
                _columnsTool.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsTool.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsTool.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0));
                _columnsTool.put("brochure", new TableInfo.Column("brochure", "TEXT", false, 0));
                _columnsTool.put("vfm", new TableInfo.Column("vfm", "TEXT", false, 0));
                _columnsTool.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsTool.put("hotlink", new TableInfo.Column("hotlink", "TEXT", false, 0));
                _columnsTool.put("video", new TableInfo.Column("video", "TEXT", false, 0));
                _columnsTool.put("imageList", new TableInfo.Column("imageList", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTool = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTool = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTool = new TableInfo("Tool", _columnsTool, _foreignKeysTool, _indicesTool);
                final TableInfo _existingTool = TableInfo.read(_db, "Tool");
                if (! _infoTool.equals(_existingTool)) {
                    throw new IllegalStateException("Migration didn't properly handle Tool(com.landalia.tradenew.response.Tool).\n"
                            + " Expected:\n" + _infoTool + "\n"
                            + " Found:\n" + _existingTool);
                }
                final HashMap<String, TableInfo.Column> _columnsInsertData = new HashMap<String, TableInfo.Column>(12);
                // InsertData must come out of a migration with insertId as its TEXT key.
                _columnsInsertData.put("insertId", new TableInfo.Column("insertId", "TEXT", true, 1));
                _columnsInsertData.put("tradeId", new TableInfo.Column("tradeId", "TEXT", false, 0));
                _columnsInsertData.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsInsertData.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsInsertData.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsInsertData.put("brochure", new TableInfo.Column("brochure", "TEXT", false, 0));
                _columnsInsertData.put("vfm", new TableInfo.Column("vfm", "TEXT", false, 0));
                _columnsInsertData.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsInsertData.put("hotlink", new TableInfo.Column("hotlink", "TEXT", false, 0));
                _columnsInsertData.put("video", new TableInfo.Column("video", "TEXT", false, 0));
                _columnsInsertData.put("imageList", new TableInfo.Column("imageList", "TEXT", false, 0));
                _columnsInsertData.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInsertData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInsertData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInsertData = new TableInfo("InsertData", _columnsInsertData, _foreignKeysInsertData, _indicesInsertData);
                final TableInfo _existingInsertData = TableInfo.read(_db, "InsertData");
                if (! _infoInsertData.equals(_existingInsertData)) {
                    throw new IllegalStateException("Migration didn't properly handle InsertData(com.landalia.tradenew.response.InsertData).\n"
                            + " Expected:\n" + _infoInsertData + "\n"
                            + " Found:\n" + _existingInsertData);
                }
                final HashMap<String, TableInfo.Column> _columnsConsumerable = new HashMap<String, TableInfo.Column>(12);
                // Consumerable mirrors InsertData except for the key name consumerableId.
                _columnsConsumerable.put("consumerableId", new TableInfo.Column("consumerableId", "TEXT", true, 1));
                _columnsConsumerable.put("tradeId", new TableInfo.Column("tradeId", "TEXT", false, 0));
                _columnsConsumerable.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsConsumerable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsConsumerable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsConsumerable.put("brochure", new TableInfo.Column("brochure", "TEXT", false, 0));
                _columnsConsumerable.put("vfm", new TableInfo.Column("vfm", "TEXT", false, 0));
                _columnsConsumerable.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsConsumerable.put("hotlink", new TableInfo.Column("hotlink", "TEXT", false, 0));
                _columnsConsumerable.put("video", new TableInfo.Column("video", "TEXT", false, 0));
                _columnsConsumerable.put("imageList", new TableInfo.Column("imageList", "TEXT", false, 0));
                _columnsConsumerable.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysConsumerable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesConsumerable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoConsumerable = new TableInfo("Consumerable", _columnsConsumerable, _foreignKeysConsumerable, _indicesConsumerable);
                final TableInfo _existingConsumerable = TableInfo.read(_db, "Consumerable");
                if (! _infoConsumerable.equals(_existingConsumerable)) {
                    throw new IllegalStateException("Migration didn't properly handle Consumerable(com.landalia.tradenew.response.Consumerable).\n"
                            + " Expected:\n" + _infoConsumerable + "\n"
                            + " Found:\n" + _existingConsumerable);
                }
                final HashMap<String, TableInfo.Column> _columnsVfmData = new HashMap<String, TableInfo.Column>(6);
                // VfmData is expected with six columns, keyed by vfmId.
                _columnsVfmData.put("vfmId", new TableInfo.Column("vfmId", "TEXT", true, 1));
                _columnsVfmData.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsVfmData.put("tradeId", new TableInfo.Column("tradeId", "TEXT", false, 0));
                _columnsVfmData.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsVfmData.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsVfmData.put("vfm", new TableInfo.Column("vfm", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVfmData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVfmData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVfmData = new TableInfo("VfmData", _columnsVfmData, _foreignKeysVfmData, _indicesVfmData);
                final TableInfo _existingVfmData = TableInfo.read(_db, "VfmData");
                if (! _infoVfmData.equals(_existingVfmData)) {
                    throw new IllegalStateException("Migration didn't properly handle VfmData(com.landalia.tradenew.response.VfmData).\n"
                            + " Expected:\n" + _infoVfmData + "\n"
                            + " Found:\n" + _existingVfmData);
                }
                final HashMap<String, TableInfo.Column> _columnsAmList = new HashMap<String, TableInfo.Column>(11);
                // AmList's id is TEXT, not null, and the sole key column.
                _columnsAmList.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsAmList.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsAmList.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0));
                _columnsAmList.put("code", new TableInfo.Column("code", "TEXT", false, 0));
                _columnsAmList.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsAmList.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                _columnsAmList.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
                _columnsAmList.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
                _columnsAmList.put("sync", new TableInfo.Column("sync", "TEXT", false, 0));
                _columnsAmList.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                _columnsAmList.put("is_deleted", new TableInfo.Column("is_deleted", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAmList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAmList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAmList = new TableInfo("AmList", _columnsAmList, _foreignKeysAmList, _indicesAmList);
                final TableInfo _existingAmList = TableInfo.read(_db, "AmList");
                if (! _infoAmList.equals(_existingAmList)) {
                    throw new IllegalStateException("Migration didn't properly handle AmList(com.landalia.tradenew.response.AmList).\n"
                            + " Expected:\n" + _infoAmList + "\n"
                            + " Found:\n" + _existingAmList);
                }
                final HashMap<String, TableInfo.Column> _columnsFieldTripSummaryBean = new HashMap<String, TableInfo.Column>(10);
                // uid is the auto-assigned INTEGER key.
                _columnsFieldTripSummaryBean.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
                _columnsFieldTripSummaryBean.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
                _columnsFieldTripSummaryBean.put("code", new TableInfo.Column("code", "TEXT", false, 0));
                _columnsFieldTripSummaryBean.put("am_or_sc_name", new TableInfo.Column("am_or_sc_name", "TEXT", false, 0));
                _columnsFieldTripSummaryBean.put("team_leader_name", new TableInfo.Column("team_leader_name", "TEXT", false, 0));
                _columnsFieldTripSummaryBean.put("head_name", new TableInfo.Column("head_name", "TEXT", false, 0));
                // The three counters are flagged not null, so a migration must declare them NOT
                // NULL for the comparison to pass.
                _columnsFieldTripSummaryBean.put("number_of_call_planned", new TableInfo.Column("number_of_call_planned", "INTEGER", true, 0));
                _columnsFieldTripSummaryBean.put("total_call", new TableInfo.Column("total_call", "INTEGER", true, 0));
                _columnsFieldTripSummaryBean.put("demo_done", new TableInfo.Column("demo_done", "INTEGER", true, 0));
                _columnsFieldTripSummaryBean.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFieldTripSummaryBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFieldTripSummaryBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFieldTripSummaryBean = new TableInfo("FieldTripSummaryBean", _columnsFieldTripSummaryBean, _foreignKeysFieldTripSummaryBean, _indicesFieldTripSummaryBean);
                final TableInfo _existingFieldTripSummaryBean = TableInfo.read(_db, "FieldTripSummaryBean");
                if (! _infoFieldTripSummaryBean.equals(_existingFieldTripSummaryBean)) {
                    throw new IllegalStateException("Migration didn't properly handle FieldTripSummaryBean(com.landalia.tradenew.response.FieldTripSummaryBean).\n"
                            + " Expected:\n" + _infoFieldTripSummaryBean + "\n"
                            + " Found:\n" + _existingFieldTripSummaryBean);
                }
                final HashMap<String, TableInfo.Column> _columnsCreateTripResponse = new HashMap<String, TableInfo.Column>(15);
                // status is not null yet outside the key; ids, listed next, carries position 1.
                _columnsCreateTripResponse.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsCreateTripResponse.put("ids", new TableInfo.Column("ids", "TEXT", true, 1));
                _columnsCreateTripResponse.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0));
                _columnsCreateTripResponse.put("finalSubmit", new TableInfo.Column("finalSubmit", "TEXT", false, 0));
                _columnsCreateTripResponse.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
                _columnsCreateTripResponse.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsCreateTripResponse.put("am_sc_id", new TableInfo.Column("am_sc_id", "TEXT", false, 0));
                _columnsCreateTripResponse.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0));
                _columnsCreateTripResponse.put("deviceToken", new TableInfo.Column("deviceToken", "TEXT", false, 0));
                _columnsCreateTripResponse.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0));
                _columnsCreateTripResponse.put("sync", new TableInfo.Column("sync", "TEXT", false, 0));
                _columnsCreateTripResponse.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0));
                _columnsCreateTripResponse.put("preQuestion", new TableInfo.Column("preQuestion", "TEXT", false, 0));
                _columnsCreateTripResponse.put("duringQuestion", new TableInfo.Column("duringQuestion", "TEXT", false, 0));
                _columnsCreateTripResponse.put("postQuestion", new TableInfo.Column("postQuestion", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCreateTripResponse = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCreateTripResponse = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCreateTripResponse = new TableInfo("CreateTripResponse", _columnsCreateTripResponse, _foreignKeysCreateTripResponse, _indicesCreateTripResponse);
                final TableInfo _existingCreateTripResponse = TableInfo.read(_db, "CreateTripResponse");
                // The last check; returning normally from here means every one of the thirteen
                // tables matched.
                if (! _infoCreateTripResponse.equals(_existingCreateTripResponse)) {
                    throw new IllegalStateException("Migration didn't properly handle CreateTripResponse(com.landalia.tradenew.response.CreateTripResponse).\n"
                            + " Expected:\n" + _infoCreateTripResponse + "\n"
                            + " Found:\n" + _existingCreateTripResponse);
                }
            }
        }, "60b64f1151119471890b3e54c2063260", "5b3bdd32b681570d851cbadca596429b");
        // Wraps the database name and the RoomOpenHelper as callback, so SQLite's create, upgrade
        // and open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration the builder assembled, so this method is tied
        // to no particular SQLite implementation.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Lazily builds and caches the CreateTripResponse DAO, using the same double-checked lock as
    // the other getters.
    @Override
    public CreateTripResponseDao createTripResponseDao() {
        if (_createTripResponseDao != null) {
            return _createTripResponseDao;
        } else {
            synchronized(this) {
                // Re-tested under the lock so at most one CreateTripResponseDao_Impl is ever
                // created per database instance.
                if(_createTripResponseDao == null) {
                    _createTripResponseDao = new CreateTripResponseDao_Impl(this);
                }
                return _createTripResponseDao;
            }
        }
    }

    // Returns the notification DAO; this accessor name is the only one that does not mention its
    // table.
    @Override
    public NotificationDaoAccess daoAccess() {
        if (_notificationDaoAccess != null) {
            return _notificationDaoAccess;
        } else {
            synchronized(this) {
                // Constructed at most once per database; later calls return this same object from
                // the fast path.
                if(_notificationDaoAccess == null) {
                    _notificationDaoAccess = new NotificationDaoAccess_Impl(this);
                }
                return _notificationDaoAccess;
            }
        }
    }

    // Filter DAO getter: unlocked fast path, then a locked re-check on first use.
    @Override
    public FilterDaoAccess filterDaoAccess() {
        if (_filterDaoAccess != null) {
            return _filterDaoAccess;
        } else {
            synchronized(this) {
                if(_filterDaoAccess == null) {
                    _filterDaoAccess = new FilterDaoAccess_Impl(this);
                }
                return _filterDaoAccess;
            }
        }
    }

    // The focus application DAO is cached in _focusApplicationDao; concurrent first callers
    // receive the same instance.
    @Override
    public FocusApplicationDao focusAppDaoAccess() {
        if (_focusApplicationDao != null) {
            return _focusApplicationDao;
        } else {
            synchronized(this) {
                if(_focusApplicationDao == null) {
                    _focusApplicationDao = new FocusApplicationDao_Impl(this);
                }
                return _focusApplicationDao;
            }
        }
    }

    // Returns the field trip summary DAO, created once under the shared monitor.
    @Override
    public FtrSummaryDao ftrSummaryDao() {
        if (_ftrSummaryDao != null) {
            return _ftrSummaryDao;
        } else {
            synchronized(this) {
                if(_ftrSummaryDao == null) {
                    _ftrSummaryDao = new FtrSummaryDao_Impl(this);
                }
                return _ftrSummaryDao;
            }
        }
    }

    // Same lazy creation for the InsertData DAO; after the first call, no locking occurs.
    @Override
    public InsertDaoAccess insertDaoAccess() {
        if (_insertDaoAccess != null) {
            return _insertDaoAccess;
        } else {
            synchronized(this) {
                if(_insertDaoAccess == null) {
                    _insertDaoAccess = new InsertDaoAccess_Impl(this);
                }
                return _insertDaoAccess;
            }
        }
    }

    // Product data DAO getter, built once and bound to this database object.
    @Override
    public ProductDataDao productDataDao() {
        if (_productDataDao != null) {
            return _productDataDao;
        } else {
            synchronized(this) {
                if(_productDataDao == null) {
                    _productDataDao = new ProductDataDao_Impl(this);
                }
                return _productDataDao;
            }
        }
    }

    // Tools DAO getter: the volatile field makes a DAO published by one thread fully visible to
    // the others.
    @Override
    public ToolsDaoAccess toolsDaoAccess() {
        if (_toolsDaoAccess != null) {
            return _toolsDaoAccess;
        } else {
            synchronized(this) {
                if(_toolsDaoAccess == null) {
                    _toolsDaoAccess = new ToolsDaoAccess_Impl(this);
                }
                return _toolsDaoAccess;
            }
        }
    }

    // Trade DAO getter following the same check, lock and re-check sequence.
    @Override
    public TradeDao tradeDaoAccess() {
        if (_tradeDao != null) {
            return _tradeDao;
        } else {
            synchronized(this) {
                if(_tradeDao == null) {
                    _tradeDao = new TradeDao_Impl(this);
                }
                return _tradeDao;
            }
        }
    }

    // The last getter, for the VFM DAO, with the same rule: one instance per database, created on
    // first call.
    @Override
    public VfmDaoAccess vfmDaoAccess() {
        if (_vfmDaoAccess != null) {
            return _vfmDaoAccess;
        } else {
            synchronized(this) {
                if(_vfmDaoAccess == null) {
                    // Built here only if no other thread did so while this one waited for the
                    // lock.
                    _vfmDaoAccess = new VfmDaoAccess_Impl(this);
                }
                return _vfmDaoAccess;
            }
        }
    }
}
