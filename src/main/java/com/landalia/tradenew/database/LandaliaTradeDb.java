/*
 * Builds and hands out a single shared Room database over landaliaTrade.db at schema version 4,
 * with thirteen entity tables and thirteen DAO getters whose bodies Room generates. getDatabase
 * creates it lazily under a class lock and registers the migrations that step an installed file
 * from version 1 to 4. Only when the file is first created does it queue a series of AsyncTasks,
 * each of which receives the same instance. One of those tasks fills the public static amScList
 * with a LiveData query result. clearDb works on that shared instance rather than on the object it
 * is called on.
 */
package com.landalia.tradenew.database;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.util.Log;

import com.landalia.tradenew.database.dao.AmScDao;
import com.landalia.tradenew.database.dao.ConsumerableDaoAccess;
import com.landalia.tradenew.database.dao.CounterDaoAccess;
import com.landalia.tradenew.database.dao.CreateTripResponseDao;
import com.landalia.tradenew.database.dao.FilterDaoAccess;
import com.landalia.tradenew.database.dao.FocusApplicationDao;
import com.landalia.tradenew.database.dao.FtrSummaryDao;
import com.landalia.tradenew.database.dao.InsertDaoAccess;
import com.landalia.tradenew.database.dao.NotificationDaoAccess;
import com.landalia.tradenew.database.dao.ProductDataDao;
import com.landalia.tradenew.database.dao.ToolsDaoAccess;
import com.landalia.tradenew.database.dao.TradeDao;
import com.landalia.tradenew.database.dao.VfmDaoAccess;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.response.AmList;
import com.landalia.tradenew.response.Consumerable;
import com.landalia.tradenew.response.CreateTripResponse;
import com.landalia.tradenew.response.FieldTripSummaryBean;
import com.landalia.tradenew.response.FilterData;
import com.landalia.tradenew.response.FocusData;
import com.landalia.tradenew.response.InsertData;
import com.landalia.tradenew.response.NotificationData;
import com.landalia.tradenew.response.ProducListData;
import com.landalia.tradenew.response.Tool;
import com.landalia.tradenew.response.TradeData;
import com.landalia.tradenew.response.VfmData;

import java.util.List;

/**
 * Each class listed becomes a table. Changing any entity's fields, or adding an entity, means
 * raising version and writing a Migration for that step, registered in getDatabase. Because
 * getDatabase sets no destructive fallback, Room refuses to open an older file that has no path to
 * the current version.
 */
@Database(entities = {NotificationData.class, Counter.class, TradeData.class, FocusData.class,
        ProducListData.class, FilterData.class, Tool.class, InsertData.class, Consumerable.class,
        VfmData.class,
        AmList.class, FieldTripSummaryBean.class, CreateTripResponse.class}, version = 4)
public abstract class LandaliaTradeDb extends RoomDatabase {
    // Shared by getDatabase and createDb, so both builders open the same file.
    private static final String DB_NAME = "landaliaTrade.db";
    // Marked volatile so that a thread reading a non-null value outside the lock in getDatabase
    // also sees the fully built database, not a partly constructed one.
    private static volatile LandaliaTradeDb INSTANCE;
    // Assigned only in PopulateAmScListTask, which onCreate queues only for a newly created file;
    // after an upgrade, or on a later launch, it stays null unless that task is run.
    public static LiveData<List<AmList>> amScList;

    // Room supplies the bodies of these abstract getters at build time, so no implementation
    // appears here.
    public abstract NotificationDaoAccess daoAccess();

    public abstract CounterDaoAccess counterDaoAccess();

    public abstract TradeDao tradeDaoAccess();

    public abstract FocusApplicationDao focusAppDaoAccess();
    public abstract ProductDataDao productDataDao();
    public abstract FilterDaoAccess filterDaoAccess();
    public abstract ToolsDaoAccess toolsDaoAccess();
    public abstract InsertDaoAccess insertDaoAccess();
    public abstract ConsumerableDaoAccess consumerableDaoAccess();
    public abstract VfmDaoAccess vfmDaoAccess();
    public abstract AmScDao amScDaoAccess();
    public abstract FtrSummaryDao ftrSummaryDao();
    public abstract CreateTripResponseDao createTripResponseDao();



    // This uses double-checked locking: the outer check skips the lock once INSTANCE exists, and
    // the inner check stops two threads that both saw null from each building a database. Only the
    // application context is kept, so the singleton never holds the Activity or Service that first
    // asked for it.
    public static LandaliaTradeDb getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (LandaliaTradeDb.class) {
                if (INSTANCE == null) {
                    // Room runs the registered migrations in sequence from the file's stored
                    // version, so a version 1 file goes through 1 to 2, 2 to 3 and 3 to 4 before
                    // first use. allowMainThreadQueries lets DAO calls run on the UI thread
                    // without Room throwing.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), LandaliaTradeDb.class, DB_NAME)
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)
                            .allowMainThreadQueries()
                            .addCallback(new RoomDatabase.Callback() {
                                // Room calls this only when the database file does not exist yet,
                                // at the first actual open, which happens after build() has
                                // returned and INSTANCE is set; so the tasks below receive a
                                // non-null database. Upgraded files skip it, since a migration
                                // does not trigger onCreate.
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    super.onCreate(db);
                                    Log.d("Landalia trade database", "populating with data...");
                                    // execute() places each task on AsyncTask's default serial
                                    // executor, so the thirteen tasks run one at a time, in the
                                    // order written, on a background thread.
                                    new PopulateDbAsync(INSTANCE, context).execute();
                                    new PopulateCounterDao(INSTANCE, context).execute();
                                    new PopulateTradeTask(INSTANCE, context).execute();
                                    new PopulateFocusAppTask(INSTANCE, context).execute();
                                    new PopulateProductListTask(INSTANCE, context).execute();
                                    new PopulateFilterDataTask(INSTANCE, context).execute();
                                    new PopulateToolTask(INSTANCE, context).execute();
                                    new PopulateInsertTask(INSTANCE, context).execute();
                                    new PopulateConsumerableTask(INSTANCE, context).execute();
                                    new PopulateVfmTask(INSTANCE, context).execute();
                                    new PopulateAmScListTask(INSTANCE, context).execute();
                                    new PopulateFtrSummaryTask(INSTANCE, context).execute();
                                    new PopulateCreateTripResponseTask(INSTANCE,context).execute();

                                }
                            })
                            .build();

                }
            }
        }
        // Later calls get this same object, whatever context they pass.
        return INSTANCE;
    }


    // Adds nullable TEXT columns, so rows already in these tables get NULL in each new column.
    // SQLite's ALTER TABLE adds one column per statement, which is why InsertData, Tool and
    // Consumerable each appear twice and FocusData three times.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ProducListData  ADD COLUMN imageList TEXT");
            database.execSQL("ALTER TABLE InsertData  ADD COLUMN imageList TEXT");
            database.execSQL("ALTER TABLE Tool  ADD COLUMN imageList TEXT");
            database.execSQL("ALTER TABLE Consumerable  ADD COLUMN imageList TEXT");
            database.execSQL("ALTER TABLE InsertData  ADD COLUMN short_description TEXT");
            database.execSQL("ALTER TABLE Tool  ADD COLUMN short_description TEXT");
            database.execSQL("ALTER TABLE Consumerable  ADD COLUMN short_description TEXT");
            database.execSQL("ALTER TABLE FocusData  ADD COLUMN short_description TEXT");
            database.execSQL("ALTER TABLE FocusData  ADD COLUMN video TEXT");
            database.execSQL("ALTER TABLE FocusData  ADD COLUMN thumb TEXT");
        }
    };

    // Dropping Counter also discards every row it held; it is created again as the entity expects,
    // with the one badge row a fresh file gets. The two new TradeData columns start as NULL for
    // existing rows.
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE TradeData  ADD COLUMN trade_codes TEXT");
            database.execSQL("ALTER TABLE TradeData  ADD COLUMN focus_product_basket TEXT");
            database.execSQL("DROP TABLE Counter");
            database.execSQL("CREATE TABLE Counter ( Id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, count INTEGER NOT NULL, userId TEXT)");
            // The bound 0 fills count, the only NOT NULL column that has no automatic value; Id
            // comes from AUTOINCREMENT and userId is left NULL.
            database.execSQL("INSERT INTO Counter (count) VALUES (?)", new Object[]{0});

        }
    };

    // Creates the three tables for the entities added at version 4. Column names, types, NOT NULL
    // markers and primary keys must agree with what Room derives from each entity, because Room
    // compares the tables after this runs and throws on any mismatch.
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE AmList ( id TEXT NOT NULL PRIMARY KEY, category_id TEXT, user_id TEXT, code TEXT, name TEXT, email TEXT, created_at TEXT, updated_at TEXT, sync TEXT, status TEXT ,is_deleted Text)");

            database.execSQL("CREATE TABLE FieldTripSummaryBean ( uid INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, category_id TEXT,  code TEXT, number_of_call_planned  INTEGER NOT NULL, demo_done INTEGER NOT NULL, total_call INTEGER NOT NULL, start_date TEXT, team_leader_name TEXT, head_name TEXT,  am_or_sc_name TEXT)");

            database.execSQL("CREATE TABLE CreateTripResponse ( ids TEXT NOT NULL PRIMARY KEY, start_date TEXT,  deviceType TEXT, accessToken TEXT, preQuestion TEXT, am_sc_id TEXT, finalSubmit TEXT, deviceToken TEXT, postQuestion TEXT,  syncStatus TEXT,  category_id TEXT,  sync TEXT,   duringQuestion TEXT, status INTEGER NOT NULL, user_id TEXT)");

        }
    };

    // Builds the database a second way: no migrations are registered and
    // fallbackToDestructiveMigration is set, so if the stored version has no path to 4, Room drops
    // and recreates every table and their rows are lost. Its onCreate only logs, so a file created
    // through it gets no Counter row and no populate tasks.
    private static class createDb extends AsyncTask<Void, Void, Void> {

        private Context context;

        public createDb(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Writes INSTANCE directly, replacing whatever getDatabase may have stored, so later
            // getDatabase calls return this build.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), LandaliaTradeDb.class, DB_NAME)
                    .allowMainThreadQueries()
                    .addCallback(new RoomDatabase.Callback() {
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            super.onCreate(db);

                            Log.d("Landalia database", "populating with data...");
                        }
                    })
                    .fallbackToDestructiveMigration()
                    .build();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }


    // Works through the static INSTANCE, not through this object, and does nothing if getDatabase
    // has not yet built it. Only three DAOs have deleteAll run on them; the other tables keep
    // their rows.
    public void clearDb() {
        if (null != INSTANCE) {
            INSTANCE.counterDaoAccess().deleteAll();
            INSTANCE.daoAccess().deleteAll();
            INSTANCE.tradeDaoAccess().deleteAll();
        }
    }

    // Each populate task fetches its DAO in the constructor, on the thread that queued it. The
    // result of the read in doInBackground is not kept; PopulateCounterDao instead stores the one
    // Counter row whose count is the notification badge.
    private static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {
        private final NotificationDaoAccess daoAccess;
        private Context context;

        public PopulateDbAsync(LandaliaTradeDb db, Context context) {
            daoAccess = db.daoAccess();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {
            daoAccess.getAllNotifications();

            return null;
        }
    }


    private static class PopulateCounterDao extends AsyncTask<Void, Void, Void> {
        private final CounterDaoAccess daoAccess;
        private Context context;

        public PopulateCounterDao(LandaliaTradeDb db, Context context) {
            daoAccess = db.counterDaoAccess();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {
            // Runs once per newly created file, since only onCreate queues this task.
            daoAccess.insertCounter(new Counter());

            return null;
        }
    }

    private static class PopulateTradeTask extends AsyncTask<Void, Void, Void> {
        private final TradeDao daoAccess;
        private Context context;

        public PopulateTradeTask(LandaliaTradeDb db, Context context) {
            daoAccess = db.tradeDaoAccess();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {
            daoAccess.getAllTrade();

            return null;
        }
    }

    private static class PopulateFocusAppTask extends AsyncTask<Void, Void, Void> {
        private final FocusApplicationDao focusApplicationDao;
        private Context context;

        public PopulateFocusAppTask(LandaliaTradeDb db, Context context) {
            focusApplicationDao = db.focusAppDaoAccess();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {
            focusApplicationDao.getAllFocus();

            return null;
        }
    }


    private static class PopulateProductListTask extends AsyncTask<Void, Void, Void> {
        private final ProductDataDao productDataDao;
        private Context context;

        public PopulateProductListTask(LandaliaTradeDb db, Context context) {
            productDataDao = db.productDataDao();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {

            return null;
        }
    }


    private static class PopulateFilterDataTask extends AsyncTask<Void, Void, Void> {
        private final FilterDaoAccess filterDaoAccess;
        private Context context;

        public PopulateFilterDataTask(LandaliaTradeDb db, Context context) {
            filterDaoAccess = db.filterDaoAccess();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {


            return null;
        }
    }

    private static class PopulateToolTask extends AsyncTask<Void, Void, Void> {
        private final ToolsDaoAccess toolsDaoAccess;
        private Context context;

        public PopulateToolTask(LandaliaTradeDb db, Context context) {
            toolsDaoAccess = db.toolsDaoAccess();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {


            return null;
        }
    }

    private static class PopulateInsertTask extends AsyncTask<Void, Void, Void> {
        private final InsertDaoAccess insertDaoAccess;
        private Context context;

        public PopulateInsertTask(LandaliaTradeDb db, Context context) {
            insertDaoAccess = db.insertDaoAccess();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {
            return null;
        }
    }

    private static class PopulateConsumerableTask extends AsyncTask<Void, Void, Void> {
        private final ConsumerableDaoAccess consumerableDaoAccess;
        private Context context;

        public PopulateConsumerableTask(LandaliaTradeDb db, Context context) {
            consumerableDaoAccess = db.consumerableDaoAccess();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {


            return null;
        }
    }

    private static class PopulateVfmTask extends AsyncTask<Void, Void, Void> {
        private final VfmDaoAccess vfmDaoAccess;
        private Context context;

        public PopulateVfmTask(LandaliaTradeDb db, Context context) {
            vfmDaoAccess = db.vfmDaoAccess();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {


            return null;
        }
    }

    // Declared public, unlike the earlier tasks, so code outside this class can construct and
    // execute it to set amScList again.
    public static class PopulateAmScListTask extends AsyncTask<Void, Void, Void> {
        private final AmScDao amScDao;
        private Context context;

        public PopulateAmScListTask(LandaliaTradeDb db, Context context) {
            amScDao = db.amScDaoAccess();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {

            // The DAO returns a LiveData, so this stores the observable object rather than a list
            // of rows; readers of amScList must observe it to receive data. The query's argument
            // is the literal string "false".
            amScList = amScDao.getAllAmScListData("false");
            return null;
        }
    }

    public static class PopulateFtrSummaryTask extends AsyncTask<Void, Void, Void> {
        private final FtrSummaryDao ftrSummaryDao;
        private Context context;

        public PopulateFtrSummaryTask(LandaliaTradeDb db, Context context) {
            ftrSummaryDao = db.ftrSummaryDao();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {

            return null;
        }
    }
    public static class PopulateCreateTripResponseTask extends AsyncTask<Void, Void, Void> {
        private final CreateTripResponseDao createTripResponseDao;
        private Context context;

        public PopulateCreateTripResponseTask(LandaliaTradeDb db, Context context) {
            createTripResponseDao = db.createTripResponseDao();
            this.context = context;

        }

        @Override
        protected Void doInBackground(final Void... params) {

            return null;
        }
    }

}
