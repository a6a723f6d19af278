package com.landalia.tradenew.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.landalia.tradenew.database.dao.AmScDao;
import com.landalia.tradenew.response.AmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LandaliaTradeDbTest {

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

        List<AmList> unsynced = dao.getAllAmScList("false");
        assertEquals(1, unsynced.size());
        assertEquals("Asha", unsynced.get(0).getName());
        assertEquals("n", unsynced.get(0).getIs_deleted());

        // PopulateAmScListTask, the last task the creation callback queues, sets amScList.
        long end = System.currentTimeMillis() + 10000;
        while (LandaliaTradeDb.amScList == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(LandaliaTradeDb.amScList);
    }
}
