/*
 * Robolectric tests that drive the focus-application screens against a stub backend that is
 * started before each test and stopped after it. Most tests log in through AppTestSupport, open
 * the first trade and tap its focus-application tile. Each following screen is built by hand from
 * the Intent the previous screen tried to start, captured with nextStarted. Lists are checked by
 * waiting until their adapters and laid-out rows reach the expected counts. Later in some tests
 * the network is switched off and the same screens are rebuilt, so they must show what the online
 * run left in the cache.
 */
package com.landalia.tradenew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.landalia.tradenew.AppTestSupport;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.ConsumableAdapter;
import com.landalia.tradenew.adapters.InsertAdapter;
import com.landalia.tradenew.response.Consumerable;
import com.landalia.tradenew.response.FocusData;
import com.landalia.tradenew.response.InsertData;
import com.landalia.tradenew.response.ProducListData;
import com.landalia.tradenew.response.TradeData;
import com.landalia.tradenew.util.PathUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.StubBackend;

/** Focus applications, their detail, product detail, reached from the trade screen's tile. */
@RunWith(RobolectricTestRunner.class)
public class FocusApplicationTest {

    /**
     * A fresh stub server for each test; the adapter test reads its base URL to build file links.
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



    /**
     * Returns -1 while the list has no adapter yet, so a wait for a positive count keeps polling
     * instead of throwing. With an adapter holding two items it returns 2.
     */
    private static int count(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Logs in as the India employee and taps the focus-application tile of trade 1. */
    private static Intent focusApplicationsIntent() throws Exception {
        TradeActivity tradeScreen = AppTestSupport.openFirstTrade(AppTestSupport.INDIA_CODE, AppTestSupport.INDIA_IMEI);
        // Pins the trade to id "1", which the detail Intent's tradeData must later carry.
        assertEquals("1", tradeScreen.getIntent().<TradeData>getParcelableExtra("TradeData").getId());
        tradeScreen.findViewById(R.id.layoutFocusApplication).performClick();
        // Robolectric records the start instead of launching the screen, so the caller builds the
        // activity from this Intent itself.
        Intent intent = AppTestSupport.nextStarted(tradeScreen);
        assertEquals(FocusApplicationActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the trade's focus applications, rows "Concrete drilling" and "Steel  fixing" laid out. */
    private static FocusApplicationActivity openList() throws Exception {
        FocusApplicationActivity list = Robolectric.buildActivity(FocusApplicationActivity.class, focusApplicationsIntent()).setup().get();
        // The adapter count alone does not mean views exist; the second wait makes sure both rows
        // are laid out before tapRow reads them with getChildAt.
        AppTestSupport.waitFor("the list", () -> count(list, R.id.focusRecyclerView) == 2);
        RecyclerView rows = list.findViewById(R.id.focusRecyclerView);
        AppTestSupport.waitFor("the rows laid out", () -> rows.getChildCount() == 2);
        return list;
    }

    /**
     * Row is a child index among laid-out views, so callers first wait for the rows to be laid
     * out, as openList does.
     */
    private static Intent tapRow(FocusApplicationActivity list, int row) {
        RecyclerView rows = list.findViewById(R.id.focusRecyclerView);
        rows.getChildAt(row).findViewById(R.id.parentLayout).performClick();
        return AppTestSupport.nextStarted(list);
    }

    @Test
    public void focusApplicationsOfTheTradeFromServerThenFromCacheOffline() throws Exception {
        FocusApplicationActivity online = openList();
        RecyclerView rows = online.findViewById(R.id.focusRecyclerView);
        // The expected text ends in a space, so a screen that trims the name fails this exact
        // comparison.
        assertEquals("Concrete Drilling ", ((TextView) rows.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("Steel Fixing ", ((TextView) rows.getChildAt(1).findViewById(R.id.txtName)).getText().toString());

        // Row 1 is "Steel Fixing", and its FocusData must arrive with id "2" together with the
        // trade and the filter list.
        Intent detail = tapRow(online, 1);
        assertEquals(FocusApplicationDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", ((FocusData) detail.getParcelableExtra("FOCUS_APPLICATION")).getId());
        assertEquals("1", ((TradeData) detail.getParcelableExtra("tradeData")).getId());
        assertTrue(detail.getParcelableArrayListExtra("filterData").size() > 0);
        // "Steel  fixing" (two spaces) has no video: its detail shows the image pager.
        FocusApplicationDetail steel = Robolectric.buildActivity(FocusApplicationDetail.class, detail).setup().get();
        assertEquals("Steel Fixing ", ((TextView) steel.findViewById(R.id.title)).getText().toString());
        // With no video the image view is shown, and its pager holds exactly one image.
        assertEquals(View.VISIBLE, steel.findViewById(R.id.imageView).getVisibility());
        assertEquals(1, ((ViewPager) steel.findViewById(R.id.imageViewPager)).getAdapter().getCount());

        // A new trade screen is built from the list's own trade data, so the offline path starts
        // from the tile exactly as the user would.
        AppTestSupport.setOnline(false);
        TradeActivity tradeScreen = Robolectric.buildActivity(TradeActivity.class, new Intent(online, TradeActivity.class).putExtra("TradeData", online.getTradeData())).setup().get();
        tradeScreen.findViewById(R.id.layoutFocusApplication).performClick();
        FocusApplicationActivity offline = Robolectric.buildActivity(FocusApplicationActivity.class, AppTestSupport.nextStarted(tradeScreen)).setup().get();
        // With the network off, the two rows can only come from what the online run above stored.
        AppTestSupport.waitFor("the cached list", () -> count(offline, R.id.focusRecyclerView) == 2);
    }

    @Test
    public void detailGridsArePagedByTypeAndReadFromCacheOffline() throws Exception {
        FocusApplicationActivity list = openList();
        Intent intent = tapRow(list, 0);
        FocusApplicationDetail online = Robolectric.buildActivity(FocusApplicationDetail.class, intent).setup().get();
        // The first, untyped call brings a page (3) of each type; the tools grid then asks for page 2 of "tools".
        AppTestSupport.waitFor("the grids", () -> count(online, R.id.insertRecyclerView) == 2 && count(online, R.id.consumableRecyclerView) == 2);
        // Tools reach 4 only after the second request: 3 from the first untyped page plus 1 from
        // page 2.
        AppTestSupport.waitFor("tools page 2", () -> count(online, R.id.productsRecyclerView) == 4);
        assertEquals("Concrete Drilling ", ((TextView) online.findViewById(R.id.title)).getText().toString());
        // "Concrete Drilling" has a video, so the video layout is shown instead of the image pager
        // used for "Steel Fixing".
        assertEquals(View.VISIBLE, online.findViewById(R.id.videoLayout).getVisibility());

        RecyclerView tools = online.findViewById(R.id.productsRecyclerView);
        AppTestSupport.waitFor("the tools laid out", () -> tools.getChildCount() > 0);
        tools.getChildAt(0).findViewById(R.id.parentLayout).performClick();
        Intent product = AppTestSupport.nextStarted(online);
        assertEquals(FocusApplicationProductDetail.class.getName(), product.getComponent().getClassName());
        // The Parcelable keeps the server's mixed-case title, while the product screen shows it in
        // upper case.
        assertEquals("RH 30 rotary hammer", ((ProducListData) product.getParcelableExtra("product")).getTitle());

        // "Steel fixing" shares the wedge anchor with "Concrete drilling"; each keeps it in the cache.
        FocusApplicationDetail steel = Robolectric.buildActivity(FocusApplicationDetail.class, tapRow(list, 1)).setup().get();
        // Steel fixing has one tool and one insert; loading it must leave the Concrete drilling
        // cache untouched.
        AppTestSupport.waitFor("its grids", () -> count(steel, R.id.productsRecyclerView) == 1 && count(steel, R.id.insertRecyclerView) == 1);

        AppTestSupport.setOnline(false);
        // The Concrete drilling Intent is reused offline after steel was loaded, so 4/2/2 proves
        // that the shared wedge anchor did not overwrite the first application's cached grids.
        FocusApplicationDetail offline = Robolectric.buildActivity(FocusApplicationDetail.class, intent).setup().get();
        AppTestSupport.waitFor("the cached grids", () -> count(offline, R.id.productsRecyclerView) == 4
                && count(offline, R.id.insertRecyclerView) == 2 && count(offline, R.id.consumableRecyclerView) == 2);
    }

    /** Opens the detail of "Concrete drilling" and taps its first tool ("RH 30 rotary hammer"). */
    private static Intent productIntent() throws Exception {
        // Builds the detail of row 0, which also starts that application's own video download; the
        // cached-video test relies on this.
        FocusApplicationDetail detail = Robolectric.buildActivity(FocusApplicationDetail.class, tapRow(openList(), 0)).setup().get();
        RecyclerView tools = detail.findViewById(R.id.productsRecyclerView);
        AppTestSupport.waitFor("the tools laid out", () -> tools.getChildCount() > 0);
        tools.getChildAt(0).findViewById(R.id.parentLayout).performClick();
        return AppTestSupport.nextStarted(detail);
    }

    @Test
    public void productDetailShowsMediaOpensVfmAndSharesBrochure() throws Exception {
        FocusApplicationProductDetail screen = Robolectric.buildActivity(FocusApplicationProductDetail.class, productIntent()).setup().get();
        // The same directory holds the downloaded video, VFM and brochure checked below.
        String dir = PathUtil.getRootDirPath(screen);
        assertEquals("RH 30 ROTARY HAMMER", ((TextView) screen.findViewById(R.id.productName)).getText().toString());
        // Playing the video leaves a non-empty local copy named after the server file.
        AppTestSupport.waitFor("the video's local copy", () -> new File(dir, "hammer_demo.mp4").length() > 0);

        ViewPager images = screen.findViewById(R.id.viewPager);
        AppTestSupport.waitFor("the image page", () -> images.getChildCount() > 0);
        // Tapping the first image opens PhotoZoom at position 0.
        images.getChildAt(0).findViewById(R.id.slidingImage).performClick();
        Intent zoom = AppTestSupport.nextStarted(screen);
        assertEquals(PhotoZoom.class.getName(), zoom.getComponent().getClassName());
        assertEquals(0, zoom.getIntExtra("position", -1));

        // The hot link opens in a dialog's WebView rather than in a new activity.
        screen.findViewById(R.id.layoutHolLink).performClick();
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/hotlink_hammer.html"));

        // The VFM is first downloaded into the root directory, and PdfViewActivity gets the local
        // path, not the server URL.
        screen.findViewById(R.id.layoutVFM).performClick();
        Intent pdf = AppTestSupport.nextStarted(screen);
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(new File(dir, "vfm_hammer.pdf").getPath(), pdf.getStringExtra("pdfUrl"));
        assertTrue(new File(dir, "vfm_hammer.pdf").length() > 0);

        screen.findViewById(R.id.layoutShare).performClick();
        Intent share = AppTestSupport.nextStarted(screen);
        // A chooser wraps the real ACTION_SEND Intent, so it is unwrapped before checking.
        if (Intent.ACTION_CHOOSER.equals(share.getAction())) {
            share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI under the app's package authority, not as a raw file
        // path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.landalia.tradenew", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/brochure_hammer.pdf"));
        assertTrue(new File(dir, "brochure_hammer.pdf").length() > 0);
    }

    /** Each screen opens a cached video through a probe player, which it releases. */
    @Test
    public void cachedVideosArePlayedAndTheirProbesReleased() throws Exception {
        List<ShadowMediaPlayer> probes = new ArrayList<>();
        // Every media source reports 60000 ms of duration and prepares with no delay, so players
        // never hang in preparation.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Collects the shadow of each MediaPlayer created from now on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> probes.add(shadow));
        Intent product = productIntent();
        Intent application = tapRow(openList(), 0);
        Robolectric.buildActivity(FocusApplicationProductDetail.class, product).setup();
        String dir = PathUtil.getRootDirPath(RuntimeEnvironment.getApplication());
        // The hammer video comes from the product screen just built, and app_concrete from the
        // application detail built inside productIntent.
        AppTestSupport.waitFor("both local copies", () -> new File(dir, "hammer_demo.mp4").length() > 0 && new File(dir, "app_concrete.mp4").length() > 0);
        // Players from the downloading round are dropped, so only the cached round is counted.
        probes.clear();
        Robolectric.buildActivity(FocusApplicationDetail.class, application).setup();
        Robolectric.buildActivity(FocusApplicationProductDetail.class, product).setup();
        // One probe player per screen: the application detail and the product detail.
        assertEquals(2, probes.size());
        for (ShadowMediaPlayer probe : probes) {
            // END means each probe was released after use.
            assertEquals(ShadowMediaPlayer.State.END, probe.getState());
        }
    }

    @Test
    public void vfmAndShareAreOffOutsideIndia() throws Exception {
        // The product Intent is taken while logged in as the India user; the screen then opens
        // under the Germany login.
        Intent intent = productIntent();
        AppTestSupport.logIn(AppTestSupport.GERMANY_CODE, AppTestSupport.GERMANY_IMEI);
        FocusApplicationProductDetail screen = Robolectric.buildActivity(FocusApplicationProductDetail.class, intent).setup().get();
        screen.findViewById(R.id.layoutVFM).performClick();
        screen.findViewById(R.id.layoutShare).performClick();
        AppTestSupport.waitFor("nothing", () -> true);
        // Neither the VFM tap nor the share tap may start any activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A VFM opened from an insert or consumable row must not turn its brochure into the VFM. */
    @Test
    public void vfmLeavesTheBrochureOfInsertsAndConsumables() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Turns the stub's API base into its file route, so the PDFs below can actually be
        // downloaded.
        String files = backend.baseUrl().replace("/api/", "/files/");
        InsertData insert = new InsertData();
        insert.setBrochure(files + "brochure_anchor.pdf");
        insert.setVfm(files + "vfm_anchor.pdf");
        InsertAdapter inserts = new InsertAdapter(activity, Collections.singletonList(insert));
        // Opening the VFM first is the case under test: the brochure call after it must still open
        // the brochure URL, not the VFM one.
        inserts.vfm("", 0);
        assertTrue(AppTestSupport.nextStarted(activity).getStringExtra("pdfUrl").endsWith("/vfm_anchor.pdf"));
        inserts.broucher("view", 0);
        assertTrue(AppTestSupport.nextStarted(activity).getStringExtra("pdfUrl").endsWith("/brochure_anchor.pdf"));

        Consumerable consumable = new Consumerable();
        consumable.setBrochure(files + "brochure_bits.pdf");
        consumable.setVfm(files + "vfm_bits.pdf");
        ConsumableAdapter consumables = new ConsumableAdapter(activity, Collections.singletonList(consumable));
        // Same check for consumables: VFM first, then the brochure must keep its own file.
        consumables.vfm("", 0);
        assertTrue(AppTestSupport.nextStarted(activity).getStringExtra("pdfUrl").endsWith("/vfm_bits.pdf"));
        consumables.broucher("view", 0);
        assertTrue(AppTestSupport.nextStarted(activity).getStringExtra("pdfUrl").endsWith("/brochure_bits.pdf"));
    }
}
