/*
 * Robolectric tests for the focus-product, new-product and VFM screens, each reached from a tile
 * of the first trade after a login through AppTestSupport. The tall screen qualifier lets every
 * row of a list lay out, so the row helper can read all visible titles and waits can compare whole
 * lists. Tests follow one screen through paging, search, filter and row buttons, then rebuild it
 * with the network off to check the cache. Other tests clear the login record, log in outside
 * India, or put adapters directly into a bare activity to check that each row keeps to its item.
 */
package com.landalia.tradenew.activity;

import static com.landalia.tradenew.AppTestSupport.GERMANY_CODE;
import static com.landalia.tradenew.AppTestSupport.GERMANY_IMEI;
import static com.landalia.tradenew.AppTestSupport.INDIA_CODE;
import static com.landalia.tradenew.AppTestSupport.INDIA_IMEI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.landalia.tradenew.AppTestSupport;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.ConsumableAdapter;
import com.landalia.tradenew.adapters.FocusProductRecyclerAdapter;
import com.landalia.tradenew.adapters.ToolsAdapter;
import com.landalia.tradenew.fragment.ToolsFragment;
import com.landalia.tradenew.response.Consumerable;
import com.landalia.tradenew.response.FocusProducts;
import com.landalia.tradenew.response.ProducListData;
import com.landalia.tradenew.response.Tool;
import com.landalia.tradenew.util.SharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.StubBackend;

/** Focus / new products and VFM list, each opened from the trade screen's tiles. */
/** A tall screen, so every row of a list is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class FocusProductVfmTest {

    /**
     * A fresh stub server for each test; the adapter test reads its base URL for file links.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The first trade opened from the dashboard as a user opens it, then one of its tiles tapped. */
    private static Intent fromTradeTile(String code, String imei, int tile) throws Exception {
        // The returned Intent is only recorded, so the caller builds the target activity itself.
        TradeActivity tradeScreen = AppTestSupport.openFirstTrade(code, imei);
        tradeScreen.findViewById(tile).performClick();
        return AppTestSupport.nextStarted(tradeScreen);
    }

    /**
     * Reads the text view of every laid-out row in order. It returns an empty list when the list
     * is not found, so waits keep polling instead of failing.
     */
    private static List<String> rows(Activity activity, int list, int text) {
        RecyclerView recycler = activity.findViewById(list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            shown.add(((TextView) recycler.getChildAt(i).findViewById(text)).getText().toString());
        }
        return shown;
    }

    /**
     * Finds the tools tab among the attached fragments; it returns null when none is a
     * ToolsFragment.
     */
    private static ToolsFragment toolsTab(FocusProductActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolsFragment) {
                return (ToolsFragment) f;
            }
        }
        return null;
    }


    @Test
    public void focusProductsPageSearchAndFilter() throws Exception {
        Intent open = fromTradeTile(INDIA_CODE, INDIA_IMEI, R.id.layoutFocusProduct);
        // An empty newProduct extra marks the focus-product tile, and "1" marks the new-product
        // tile (see the Germany test).
        assertEquals("", open.getStringExtra("newProduct"));
        FocusProductActivity screen = Robolectric.buildActivity(FocusProductActivity.class, open).setup().get();

        // Page 1 holds three focus tools of the trade; the scroll listener asks for page 2 with the fourth.
        AppTestSupport.waitFor("two pages of tools", () -> rows(screen, R.id.productToolsList, R.id.txtName).size() == 4);
        assertEquals(Arrays.asList("RH 30 ROTARY HAMMER", "BR 1000 BREAKER", "CD 4 CORDLESS DRILL", "RH 7 COMPACT HAMMER"),
                rows(screen, R.id.productToolsList, R.id.txtName));

        // Search is driven through the tools tab's own field and search button.
        ToolsFragment tools = toolsTab(screen);
        tools.getSearchText().setText("hammer");
        tools.getView().findViewById(R.id.imageSearch).performClick();
        AppTestSupport.waitFor("the search", () -> rows(screen, R.id.productToolsList, R.id.txtName).size() == 2);
        assertEquals(Arrays.asList("RH 30 ROTARY HAMMER", "RH 7 COMPACT HAMMER"), rows(screen, R.id.productToolsList, R.id.txtName));

        // The filter dialog applies on top of the current "hammer" search, which narrows two rows
        // to one.
        screen.findViewById(R.id.filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView types = filter.findViewById(R.id.filterView);
        // Lets the dialog's list lay out its rows before getChildAt(1) reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // The second type row is "Corded", and the assert guards against a change of order.
        CheckBox corded = types.getChildAt(1).findViewById(R.id.checkbox);
        assertEquals("Corded", corded.getText().toString());
        corded.setChecked(true);
        filter.findViewById(R.id.apply).performClick();
        AppTestSupport.waitFor("the filtered search", () -> rows(screen, R.id.productToolsList, R.id.txtName).equals(Arrays.asList("RH 7 COMPACT HAMMER")));

        // Row buttons: brochure PDF (downloaded, then shown), hot link (web view dialog), more info (detail).
        View row = ((RecyclerView) screen.findViewById(R.id.productToolsList)).getChildAt(0);
        // Button one downloads the brochure, then opens it in the PDF viewer.
        row.findViewById(R.id.one).performClick();
        assertTrue(AppTestSupport.nextStarted(screen).getStringExtra("pdfUrl").endsWith("/brochure_hammer.pdf"));
        // Button three opens the hot link in a dialog's WebView.
        row.findViewById(R.id.three).performClick();
        WebView hotLink = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertTrue(shadowOf(hotLink).getLastLoadedUrl().endsWith("/files/hotlink_hammer.html"));
        // More info starts FocusApplicationProductDetail with the row's product, title in the
        // server's mixed case.
        row.findViewById(R.id.moreInfo).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(FocusApplicationProductDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("RH 7 compact hammer", ((ProducListData) detail.getParcelableExtra("product")).getTitle());
    }

    @Test
    public void focusProductsOfflineShowTheTradeCache() throws Exception {
        Intent open = fromTradeTile(INDIA_CODE, INDIA_IMEI, R.id.layoutFocusProduct);
        FocusProductActivity online = Robolectric.buildActivity(FocusProductActivity.class, open).setup().get();
        AppTestSupport.waitFor("two pages of tools", () -> rows(online, R.id.productToolsList, R.id.txtName).size() == 4);

        // The same Intent is rebuilt with the network off, so the four rows can only come from the
        // trade's cache.
        AppTestSupport.setOnline(false);
        FocusProductActivity offline = Robolectric.buildActivity(FocusProductActivity.class, open).setup().get();
        AppTestSupport.waitFor("the cached tools", () -> rows(offline, R.id.productToolsList, R.id.txtName).size() == 4);
    }

    /** Logged out (the record cleared) while the network is up, the product screens say so. */
    @Test
    public void withoutTheLoginRecordTheScreensSaySo() throws Exception {
        TradeActivity trade = AppTestSupport.openFirstTrade(INDIA_CODE, INDIA_IMEI);
        trade.findViewById(R.id.layoutFocusProduct).performClick();
        // Both Intents are captured before the record is cleared, so the screens open without
        // login data.
        Intent products = AppTestSupport.nextStarted(trade);
        trade.findViewById(R.id.layoutVFM).performClick();
        Intent vfm = AppTestSupport.nextStarted(trade);
        SharedPrefUtil.cleanSharedPrefFile(trade);

        Robolectric.buildActivity(FocusProductActivity.class, products).setup();
        assertEquals("Login data not found...", ShadowToast.getTextOfLatestToast());
        // Reset, so the second assert cannot pass on the first screen's toast.
        ShadowToast.reset();
        Robolectric.buildActivity(VfmActivity.class, vfm).setup();
        assertEquals("Login data not found...", ShadowToast.getTextOfLatestToast());
    }

    /** Rows in a plain list, without animations. */
    private static RecyclerView show(Activity host, RecyclerView.Adapter<?> adapter) {
        // A bare list in its own host: the adapter is tested without the product screen around it.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // Without animations a removed row leaves at once, so a child count right after a change
        // is final.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        host.setContentView(list);
        // Waits until every item has a laid-out row, so callers may use getChildAt for any
        // position.
        AppTestSupport.waitFor("the rows", () -> list.getChildCount() == adapter.getItemCount());
        return list;
    }

    /** Product rows outside the product screen: a row below a removed one, more info, rows past the list. */
    @Test
    public void productRowsKeepToTheirItems() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Points the brochure links at the stub's file route, so the tap can download them.
        String files = backend.baseUrl().replace("/api/", "/files/");
        List<Consumerable> consumables = new ArrayList<>();
        for (String name : new String[]{"anchor", "bits"}) {
            Consumerable consumable = new Consumerable();
            consumable.setTitle(name);
            consumable.setDescription(name);
            consumable.setBrochure(files + "brochure_" + name + ".pdf");
            consumables.add(consumable);
        }
        ConsumableAdapter adapter = new ConsumableAdapter(host, consumables);
        RecyclerView list = show(host, adapter);
        // The backing list and the adapter are both told of the removal; "bits" moves from
        // position 1 to 0.
        consumables.remove(0);
        adapter.removeItem(0);
        AppTestSupport.waitFor("one row", () -> list.getChildCount() == 1);
        // The remaining row must open the brochure of "bits", not that of the removed "anchor".
        list.getChildAt(0).findViewById(R.id.one).performClick();
        assertTrue(AppTestSupport.nextStarted(host).getStringExtra("pdfUrl").endsWith("/brochure_bits.pdf"));

        Tool tool = new Tool();
        tool.setTitle("hammer");
        tool.setDescription("hammer");
        // More info is tapped on a tool that has only a title and description.
        show(host, new ToolsAdapter(host, Collections.singletonList(tool))).getChildAt(0).findViewById(R.id.moreInfo).performClick();
        RecyclerView products = show(host, new FocusProductRecyclerAdapter(host, Collections.singletonList(new FocusProducts())));
        // Child 3 exists only because show waited for one row per reported item, so the adapter
        // reports at least four rows for one FocusProducts. A tap there must still open
        // FocusProductDetail.
        products.getChildAt(3).findViewById(R.id.parentLayout).performClick();
        assertEquals(FocusProductDetail.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newProductsOutsideIndiaShowTheMessage() throws Exception {
        Intent open = fromTradeTile(GERMANY_CODE, GERMANY_IMEI, R.id.layoutNewProduct);
        // The new-product tile sets newProduct to "1".
        assertEquals("1", open.getStringExtra("newProduct"));
        FocusProductActivity screen = Robolectric.buildActivity(FocusProductActivity.class, open).setup().get();
        // Outside India the screen shows the error message and hides the tabs.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorMsg).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tabs_main).getVisibility());
    }

    @Test
    public void vfmListSearchedAndSheetOpened() throws Exception {
        Intent open = fromTradeTile(INDIA_CODE, INDIA_IMEI, R.id.layoutVFM);
        VfmActivity screen = Robolectric.buildActivity(VfmActivity.class, open).setup().get();
        // Three sheets a page: the scroll listener asks for the second page once the first is laid out.
        AppTestSupport.waitFor("both pages of the VFM list", () -> rows(screen, R.id.vfmRecyclerView, R.id.title).size() == 4);

        // "Drill bits  VFM" (two spaces) has no sheet yet.
        RecyclerView list = screen.findViewById(R.id.vfmRecyclerView);
        // Row 2 is the sheet with no file, so the download button gives a toast instead of a
        // download.
        list.getChildAt(2).findViewById(R.id.downloadButton).performClick();
        assertEquals("VFM Not Available.", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.txtSearch)).setText("anchor");
        screen.findViewById(R.id.imageSearch).performClick();
        AppTestSupport.waitFor("the search", () -> rows(screen, R.id.vfmRecyclerView, R.id.title).equals(Arrays.asList("ANCHOR VFM")));

        // The row is read from the same recycler after the search, so index 0 is the anchor sheet.
        list.getChildAt(0).findViewById(R.id.downloadButton).performClick();
        Intent sheet = AppTestSupport.nextStarted(screen);
        assertEquals(PdfViewActivity.class.getName(), sheet.getComponent().getClassName());
        // The viewer gets a local path, and that file holds the downloaded sheet.
        assertTrue(new File(sheet.getStringExtra("pdfUrl")).length() > 0);

        AppTestSupport.setOnline(false);
        // The original Intent is reused offline; all four sheets must come from the cache.
        VfmActivity offline = Robolectric.buildActivity(VfmActivity.class, open).setup().get();
        AppTestSupport.waitFor("the cached VFM list", () -> rows(offline, R.id.vfmRecyclerView, R.id.title).size() == 4);
    }
}
