/*
 * Opens a trade screen for an India or a Germany login and checks which tiles show, what each tile
 * starts, and the photo and video screens the carousel opens. AppTestSupport.openFirstTrade does
 * the login and navigation. The local nextStarted helper takes each started intent and checks its
 * target class. The catalogue test installs ShadowPdfRenderer and its page shadow so the PDF
 * viewer can render under Robolectric. Downloaded copies are checked against the stub server's
 * files on disk by length. The offline test switches connectivity with AppTestSupport.setOnline so
 * that tiles fall back to filter data saved earlier.
 */
package com.landalia.tradenew.activity;

import static com.landalia.tradenew.AppTestSupport.GERMANY_CODE;
import static com.landalia.tradenew.AppTestSupport.GERMANY_IMEI;
import static com.landalia.tradenew.AppTestSupport.INDIA_CODE;
import static com.landalia.tradenew.AppTestSupport.INDIA_IMEI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.landalia.tradenew.AppTestSupport;
import com.landalia.tradenew.R;
import com.landalia.tradenew.ShadowPdfRenderer;
import com.landalia.tradenew.adapters.TradeSlidingVideoAdapter;
import com.landalia.tradenew.response.TradeData;
import com.landalia.tradenew.response.Video;
import com.landalia.tradenew.util.PathUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

/** Trade detail and photo zoom / video, reached from a trade tile of the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailTest {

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
     * Fails unless the next started activity is the expected class. Returning the intent lets
     * callers check its extras.
     */
    private static Intent nextStarted(Activity from, Class<?> expected) {
        Intent next = AppTestSupport.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
    public void indiaTradeShowsAllTilesAndOpensDownloadedCatalogue() throws Exception {
        TradeActivity trade = AppTestSupport.openFirstTrade(INDIA_CODE, INDIA_IMEI);
        assertEquals("Drilling & Demolition", ((TextView) trade.findViewById(R.id.tradeName)).getText().toString());
        // The India trade has three carousel pages and shows the catalogue, VFM and trade-codes
        // tiles.
        assertEquals(3, ((ViewPager) trade.findViewById(R.id.pager)).getAdapter().getCount());
        for (int tile : new int[]{R.id.layoutTradeCatalogue, R.id.layoutVFM, R.id.layoutTradeCodes}) {
            assertEquals(View.VISIBLE, trade.findViewById(tile).getVisibility());
        }

        trade.findViewById(R.id.layoutVFM).performClick();
        // VFM and focus-application both carry appId "1". Focus-application also gets the trade
        // itself and its three filters as parcelables.
        assertEquals("1", nextStarted(trade, VfmActivity.class).getStringExtra("appId"));

        trade.findViewById(R.id.layoutFocusApplication).performClick();
        Intent focusApp = nextStarted(trade, FocusApplicationActivity.class);
        assertEquals("1", focusApp.getStringExtra("appId"));
        assertEquals("1", ((TradeData) focusApp.getParcelableExtra("tradeData")).getId());
        assertEquals(3, focusApp.getParcelableArrayListExtra("filterData").size());

        // The intent's "pdfUrl" is a local path under the app's root directory, not a remote URL.
        // The file at that path must already have the served file's length when the intent is
        // read.
        trade.findViewById(R.id.layoutTradeCatalogue).performClick();
        Intent pdf = nextStarted(trade, PdfViewActivity.class);
        File file = new File(PathUtil.getRootDirPath(trade), "catalogue_drilling.pdf");
        assertEquals(file.getPath(), pdf.getStringExtra("pdfUrl"));
        assertEquals(new File("stubs/server/data/files/catalogue_drilling.pdf").length(), file.length());

        // The viewer titles itself with the file name, hides the message view and has one page.
        // The row view is laid out later, so the test waits for it.
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, pdf).setup().get();
        assertEquals("catalogue_drilling.pdf", viewer.getSupportActionBar().getTitle());
        RecyclerView pages = viewer.findViewById(R.id.pdfRecyclerView);
        assertEquals(View.GONE, viewer.findViewById(R.id.txtMessage).getVisibility());
        assertEquals(1, pages.getAdapter().getItemCount());
        AppTestSupport.waitFor("the page row", () -> pages.getChildCount() == 1);
    }

    @Test
    public void germanyTradeHidesIndiaTilesAndUsesCachedFiltersOffline() throws Exception {
        // A Germany login hides the same three tiles that the India trade shows.
        TradeActivity trade = AppTestSupport.openFirstTrade(GERMANY_CODE, GERMANY_IMEI);
        for (int tile : new int[]{R.id.layoutTradeCatalogue, R.id.layoutVFM, R.id.layoutTradeCodes}) {
            assertEquals(View.GONE, trade.findViewById(tile).getVisibility());
        }

        trade.findViewById(R.id.layoutFocusProduct).performClick();
        Intent focus = nextStarted(trade, FocusProductActivity.class);
        // Focus product and new product open the same screen, told apart by the "newProduct"
        // extra: "" for focus product and "1" for new products. This screen reads the trade from
        // "TradeData", capitalised, while focus-application uses "tradeData".
        assertEquals("", focus.getStringExtra("newProduct"));
        assertEquals("1", ((TradeData) focus.getParcelableExtra("TradeData")).getId());

        // Offline, the taps still start their screens, and new products gets its three filters
        // without a server answer.
        AppTestSupport.setOnline(false);
        trade.findViewById(R.id.layoutNewProduct).performClick();
        Intent fresh = nextStarted(trade, FocusProductActivity.class);
        assertEquals("1", fresh.getStringExtra("newProduct"));
        assertEquals(3, fresh.getParcelableArrayListExtra("filterData").size());
        trade.findViewById(R.id.layoutFocusProduct).performClick();
        assertEquals("", nextStarted(trade, FocusProductActivity.class).getStringExtra("newProduct"));
        trade.findViewById(R.id.layoutFocusApplication).performClick();
        nextStarted(trade, FocusApplicationActivity.class);

        // Back online, one tap opens one screen, though it rewrites the filters the offline taps read.
        AppTestSupport.setOnline(true);
        trade.findViewById(R.id.layoutNewProduct).performClick();
        assertEquals("1", nextStarted(trade, FocusProductActivity.class).getStringExtra("newProduct"));
        // Drains the main looper for about a second so that any late callback from the online tap
        // can run. A second started screen would then show up as a non-null intent.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(trade).getNextStartedActivity());
    }

    @Test
    public void carouselThumbnailZoomsAtItsPosition() throws Exception {
        TradeActivity trade = AppTestSupport.openFirstTrade(INDIA_CODE, INDIA_IMEI);
        ViewPager carousel = trade.findViewById(R.id.pager);
        // instantiateItem builds the page view for position 1 directly, without scrolling the
        // carousel.
        View page = (View) carousel.getAdapter().instantiateItem(carousel, 1);
        page.findViewById(R.id.vid).performClick();

        PhotoZoom zoom = Robolectric.buildActivity(PhotoZoom.class, nextStarted(trade, PhotoZoom.class)).setup().get();
        ViewPager pager = zoom.findViewById(R.id.pager);
        // The zoom screen holds all three media items and opens at the tapped position.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void carouselVideoOpensAtTappedVideoAndMovesToNext() throws Exception {
        TradeActivity trade = AppTestSupport.openFirstTrade(INDIA_CODE, INDIA_IMEI);
        ViewPager carousel = trade.findViewById(R.id.pager);
        ((View) carousel.getAdapter().instantiateItem(carousel, 2)).findViewById(R.id.playImage).performClick();
        // Carousel page 2 opens the player at position 1, so "position" indexes the list of video
        // URLs, not the carousel pages.
        assertEquals(1, nextStarted(trade, VideoActivity.class).getIntExtra("position", -1));

        ((View) carousel.getAdapter().instantiateItem(carousel, 0)).findViewById(R.id.playImage).performClick();
        Intent first = nextStarted(trade, VideoActivity.class);
        List<String> urls = first.getStringArrayListExtra("urls");
        assertEquals(2, urls.size());
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, first).setup().get();
        // The player is found by its place in the layout: the first child of the content root's
        // first child.
        ViewGroup screen = (ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        VideoView player = (VideoView) screen.getChildAt(0);
        assertEquals(urls.get(0), shadowOf(player).getVideoURIString());

        // onNextClick switches the same player to the second URL. That file is also copied into
        // the app's root directory, and the wait ends once the copy's length equals the served
        // file's.
        video.onNextClick();
        assertEquals(urls.get(1), shadowOf(player).getVideoURIString());
        File copy = new File(PathUtil.getRootDirPath(video), "hammer_demo.mp4");
        long served = new File("stubs/server/data/files/hammer_demo.mp4").length();
        AppTestSupport.waitFor("the local copy", () -> copy.length() == served);

        // A media item with no type is left out of the video URLs.
        List<Video> media = new ArrayList<>(((TradeData) trade.getIntent().getParcelableExtra("TradeData")).getVideo());
        // Clearing the first item's type and building a fresh adapter on the changed copy of the
        // list leaves only the second URL.
        media.get(0).setType(null);
        ((View) new TradeSlidingVideoAdapter(trade, media).instantiateItem(carousel, 2)).findViewById(R.id.playImage).performClick();
        assertEquals(urls.subList(1, 2), nextStarted(trade, VideoActivity.class).getStringArrayListExtra("urls"));
    }
}
