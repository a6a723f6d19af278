/*
 * Checks the Room database. Opening a new file must run its creation callback, and a version 2
 * file must be upgraded and opened. Single DAO queries and the video-size task are also tested.
 * Every test starts after AppTestSupport.resetDatabase, and most reach the database through
 * LandaliaTradeDb.getDatabase.
 */
package com.landalia.tradenew.database;

import static com.landalia.tradenew.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.database.Cursor;
import android.os.Looper;

import com.landalia.tradenew.AppTestSupport;
import com.landalia.tradenew.database.dao.AmScDao;
import com.landalia.tradenew.database.dao.ConsumerableDaoAccess;
import com.landalia.tradenew.database.tasks.CheckSizeTask;
import com.landalia.tradenew.response.AmList;
import com.landalia.tradenew.response.Consumerable;
import com.landalia.tradenew.response.VideoSize;
import com.landalia.tradenew.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LandaliaTradeDbTest {

    /**
     * Robolectric's application context, used for the database and the preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
    }

    @Test
    public void freshDatabaseRunsCreationCallbackAndAmScDaoKeepsRows() throws Exception {
        LandaliaTradeDb db = LandaliaTradeDb.getDatabase(RuntimeEnvironment.getApplication());
        AmScDao dao = db.amScDaoAccess();

        AmList row = new AmList();
        row.setId("a1");
        row.setUserId("7");
        row.setCategoryId("1");
        row.setName("Asha");
        row.setSync("false");
        row.setStatus("created");
        row.setIs_deleted("n");
        // The first DAO call opens (and so creates) the file, which runs the onCreate callback.
        dao.insertSingleAmSc(row);

        // getAllAmScList filters on the sync value. The row inserted with sync "false" comes back
        // with its fields as stored.
        List<AmList> unsynced = dao.getAllAmScList("false");
        assertEquals(1, unsynced.size());
        assertEquals("Asha", unsynced.get(0).getName());
        assertEquals("n", unsynced.get(0).getIs_deleted());

        // PopulateAmScListTask, the last task the creation callback queues, sets amScList.
        long end = System.currentTimeMillis() + 10000;
        // The callback's queued tasks finish asynchronously, so the loop keeps draining the main
        // looper for up to ten seconds until the static field is set.
        while (LandaliaTradeDb.amScList == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(LandaliaTradeDb.amScList);
    }

    @Test
    public void versionTwoFileOpensAfterUpdateWithItsBadgeRow() {
        // A version 2 file: today's tables less those, and the columns, that versions 3 and 4 add.
        LandaliaTradeDb plain = Room.databaseBuilder(app, LandaliaTradeDb.class, "landaliaTrade.db").build();
        // Opens the file with Room's plain builder, with no migrations added, trims it to the
        // version 2 shape and stamps it version 2. The next getDatabase then has to upgrade it.
        SupportSQLiteDatabase file = plain.getOpenHelper().getWritableDatabase();
        for (String sql : new String[]{"DROP TABLE AmList", "DROP TABLE FieldTripSummaryBean", "DROP TABLE CreateTripResponse",
                "ALTER TABLE TradeData DROP COLUMN trade_codes", "ALTER TABLE TradeData DROP COLUMN focus_product_basket"}) {
            file.execSQL(sql);
        }
        file.setVersion(2);
        plain.close();

        // In the upgraded file, counterDaoAccess must find exactly one non-live row: the badge row
        // the test name refers to.
        assertEquals(1, LandaliaTradeDb.getDatabase(app).counterDaoAccess().getAllNonLive().size());
    }

    @Test
    public void deleteByFocusAppRemovesThatTradesConsumerables() {
        LandaliaTradeDb db = LandaliaTradeDb.getDatabase(app);
        ConsumerableDaoAccess dao = db.consumerableDaoAccess();
        dao.insertMultipleConsumerableData(Arrays.asList(consumerable("T1F2C5", "1F2"), consumerable("T1F2C6", "1F2"), consumerable("T3F4C5", "3F4")));
        // deleteByFocusApp matches on tradeId: both "1F2" rows go and the "3F4" row stays. A raw
        // query reads the table directly instead of going through the DAO.
        dao.deleteByFocusApp("1F2");
        try (Cursor rows = db.query("SELECT tradeId FROM Consumerable", null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("3F4", rows.getString(0));
        }
    }

    /**
     * Sets only the key and the tradeId. The keys just need to differ from each other.
     */
    private static Consumerable consumerable(String key, String tradeId) {
        Consumerable row = new Consumerable();
        row.setConsumerableId(key);
        row.setTradeId(tradeId);
        return row;
    }

    @Test
    public void videoSizesSavedWhenOneVideoHasNoDuration() {
        VideoSize known = video("Intro", "90500"), unknown = video("Demo", "");
        // One video has size "90500" and the other "". The task runs asynchronously, so the test
        // waits until the "sizeList" preference contains "90500". That shows the list was saved
        // despite the empty entry, whose size is still "".
        new CheckSizeTask(app, Arrays.asList(known, unknown)).execute();
        waitFor("the sizes saved", () -> SharedPrefUtil.getSharedPref(app, "sizeList", "").contains("90500"));
        assertEquals("", unknown.getSize());
    }

    private static VideoSize video(String name, String size) {
        VideoSize video = new VideoSize();
        video.setName(name);
        video.setUrl("http://127.0.0.1/videos/" + name + ".mp4");
        video.setSize(size);
        return video;
    }
}
