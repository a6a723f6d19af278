/*
 * Robolectric tests of the AM reference tool. Each test starts a StubBackend and logs in as the
 * India user. The search screen is then reached the way a user reaches it: a DashBoard is set up,
 * its drawer item is selected, and the activity it starts is built. Popup menus are read from the
 * application's latest PopupWindow, because the screen does not expose them. The tests cover
 * picking a postal code and a trade code to open the result list, the four-character threshold
 * before any lookup starts, and a destroyed screen ignoring trade broadcasts.
 */
package com.landalia.tradenew.activity;

import static com.landalia.tradenew.AppTestSupport.INDIA_CODE;
import static com.landalia.tradenew.AppTestSupport.INDIA_IMEI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landalia.tradenew.AppTestSupport;
import com.landalia.tradenew.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

/** AM reference tool: the search screen from the dashboard drawer, then the result screen. */
@RunWith(RobolectricTestRunner.class)
public class AMReferenceToolTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        // The backend must run before logIn, which talks to it; tearDown stops it so the next test
        // starts a fresh one.
        backend = AppTestSupport.startBackend();
        AppTestSupport.logIn(INDIA_CODE, INDIA_IMEI);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The dashboard drawer's am_referance item, as a user taps it. */
    private static AMReferenceToolSearch openFromDrawer() {
        return searchFromDrawer().get();
    }

    private static ActivityController<AMReferenceToolSearch> searchFromDrawer() {
        // setup() drives the dashboard through create, start and resume, so the navigation view
        // and its menu exist before an item is selected.
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        NavigationView drawer = dash.findViewById(R.id.nav_view);
        dash.onNavigationItemSelected(drawer.getMenu().findItem(R.id.am_referance));
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(AMReferenceToolSearch.class.getName(), next.getComponent().getClassName());
        // The search activity is built from the exact intent the dashboard started, so any extras
        // it sets reach the screen.
        return Robolectric.buildActivity(AMReferenceToolSearch.class, next).setup();
    }

    /** The list of the popup menu shown last (the screen keeps its popups in locals). */
    private static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null both when no popup was shown and when the last one was dismissed; waitFor
        // polls on this.
        if (popup == null || !popup.isShowing()) {
            return null;
        }
        View content = popup.getContentView();
        // The content view is either the list itself or a group whose first child is the list.
        return content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
    }

    private static void pick(int position) {
        ListView list = popupList();
        // The item is clicked with no row view and the adapter's id for that position, which is
        // enough to reach the list's item-click listener.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void postalCodeTradeCodeAndNameOpenTheResult() {
        AMReferenceToolSearch search = openFromDrawer();
        ((EditText) search.findViewById(R.id.et_postalcode_amtool)).setText("1100");
        // "1100" has four characters, which is enough to start the postal-code lookup; the popup
        // appears asynchronously, so the test polls for it.
        AppTestSupport.waitFor("the postal code popup", () -> popupList() != null);
        assertEquals("110001", popupList().getAdapter().getItem(0).toString());
        pick(0);
        // The test takes the latest dialog closing as the sign that the trade codes for the picked
        // postal code have arrived.
        AppTestSupport.waitFor("the trade codes", () -> !ShadowDialog.getLatestDialog().isShowing());

        search.findViewById(R.id.tv_tradeCode).performClick();
        // The postal-code popup may still be the latest one, so the wait also requires the first
        // item to start with DD01.
        AppTestSupport.waitFor("the trade code popup", () -> popupList() != null && popupList().getAdapter().getItem(0).toString().startsWith("DD01"));
        pick(0);
        AppTestSupport.waitFor("the trade name", () -> text(search.getWindow().getDecorView(), R.id.tv_tradeName).length() > 0);
        assertEquals("Drilling contractors", text(search.getWindow().getDecorView(), R.id.tv_tradeName));

        search.findViewById(R.id.tv_search_amReference).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(AMReferenceToolResult.class.getName(), next.getComponent().getClassName());
        AMReferenceToolResult result = Robolectric.buildActivity(AMReferenceToolResult.class, next).setup().get();
        RecyclerView rows = result.findViewById(R.id.resultRecyclerView);
        // Rows appear only after the result screen's request completes.
        AppTestSupport.waitFor("the AM and SM rows", () -> rows.getChildCount() > 0);
        assertEquals("110001", text(result.getWindow().getDecorView(), R.id.tv_postalcode));
        assertEquals(1, rows.getChildCount());
        assertEquals("Arjun Mehta", text(rows.getChildAt(0), R.id.tv_am_name_adapter));
        assertEquals("110001 Connaught Place", text(rows.getChildAt(0), R.id.tv_am_subpostal_adapter));
        assertEquals("Sunil Rao", text(rows.getChildAt(0), R.id.tv_asmName_adapter));

        // Reset clears the postal code, the trade code and the trade name shown on the search
        // screen.
        search.findViewById(R.id.tv_reset_amReference).performClick();
        assertEquals("", text(search.getWindow().getDecorView(), R.id.et_postalcode_amtool));
        assertEquals("", text(search.getWindow().getDecorView(), R.id.tv_tradeCode));
        assertEquals("", text(search.getWindow().getDecorView(), R.id.tv_tradeName));
    }

    @Test
    public void fewerThanFourCharactersAskNothing() throws Exception {
        AMReferenceToolSearch search = openFromDrawer();
        ((EditText) search.findViewById(R.id.et_postalcode_amtool)).setText("110");
        // Ten rounds of a 50 ms sleep plus draining the main looper leave about half a second for
        // any delayed lookup. With only "110" typed, no popup and no toast may appear.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(popupList());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aClosedSearchTakesNoMorePicks() {
        ActivityController<AMReferenceToolSearch> closed = searchFromDrawer();
        // The screen is fully destroyed before the broadcast, so an empty trade code afterwards
        // shows that a "sendTradeData" broadcast no longer reaches it.
        closed.pause().stop().destroy();
        LocalBroadcastManager.getInstance(closed.get()).sendBroadcast(new Intent("sendTradeData").putExtra("tradecode", "DD02"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(closed.get().getWindow().getDecorView(), R.id.tv_tradeCode));
    }
}
