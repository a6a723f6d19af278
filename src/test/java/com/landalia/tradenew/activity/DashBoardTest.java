/*
 * Robolectric tests of DashBoard as it opens after login: the trade grid online and from the
 * offline cache, the intro videos with their counter, downloaded copies and seek bar, the drawer's
 * employee header, pricing, home and logout, and the customer-care dial. Each test starts a
 * StubBackend and logs in as the India user. The shared helpers register video metadata, then
 * launch MainActivity and follow the intent it starts, so DashBoard receives the same intent as in
 * the app. Going offline uses AppTestSupport.setOnline, and in one test the backend is also
 * stopped.
 */
package com.landalia.tradenew.activity;

import static com.landalia.tradenew.AppTestSupport.GERMANY_CODE;
import static com.landalia.tradenew.AppTestSupport.GERMANY_IMEI;
import static com.landalia.tradenew.AppTestSupport.INDIA_CODE;
import static com.landalia.tradenew.AppTestSupport.INDIA_IMEI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.landalia.tradenew.AppTestSupport;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.TradeListAdapter;
import com.landalia.tradenew.response.TradeData;
import com.landalia.tradenew.util.PathUtil;
import com.landalia.tradenew.util.SharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

import backend.StubBackend;

/** Trades, intro videos, drawer: DashBoard as the app opens it after login. */
@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        // Logging in needs the backend, so it must start first; tearDown stops it.
        backend = AppTestSupport.startBackend();
        AppTestSupport.logIn(INDIA_CODE, INDIA_IMEI);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Launch as the app does: MainActivity with saved loginData hands over to DashBoard. */
    static DashBoard openDashboard() {
        return dashboardController().get();
    }

    /**
     * Static and package-visible, so other tests in this package can open the dashboard through
     * the same route.
     */
    static ActivityController<DashBoard> dashboardController() {
        // The device reads each intro video's length (CheckSizeTask) from its metadata.
        for (String name : new String[]{"intro_welcome.mp4", "intro_safety.mp4"}) {
            // Each video's metadata is keyed by its download URL, built from the tradenew.baseUrl
            // property by replacing "api/" with "files/<name>". For example, ".../api/" becomes
            // ".../files/intro_welcome.mp4". The duration is 60000 ms.
            ShadowMediaMetadataRetriever.addMetadata(System.getProperty("tradenew.baseUrl").replace("api/", "files/" + name),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // With loginData saved by logIn, MainActivity must forward straight to DashBoard.
        assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DashBoard.class, next).setup();
    }

    static DashBoard openLoadedDashboard() {
        DashBoard dashboard = openDashboard();
        RecyclerView grid = dashboard.findViewById(R.id.tradeListView);
        // The adapter stays null or empty until the trades arrive, so both are polled.
        AppTestSupport.waitFor("the trades", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        return dashboard;
    }

    @Test
    public void tradesShowOnlineAndFromTheCacheOffline() {
        DashBoard online = openLoadedDashboard();
        RecyclerView grid = online.findViewById(R.id.tradeListView);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The RecyclerView only creates view holders after a measure and layout pass;
        // findViewHolderForAdapterPosition returns null without them.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Tapping the first trade tile opens TradeActivity and passes the trade as a parcelable
        // "TradeData" extra.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutBc).performClick();
        Intent trade = shadowOf(online).getNextStartedActivity();
        assertEquals(TradeActivity.class.getName(), trade.getComponent().getClassName());
        TradeData drilling = trade.getParcelableExtra("TradeData");
        assertEquals("Drilling & Demolition", drilling.getTitle());
        // Leading and doubled spaces in a title leave no empty word to capitalise.
        drilling.setTitle(" Drilling  & Demolition");
        // A fresh adapter with the edited trade is laid out again, so the title is reformatted
        // from the new string.
        grid.setAdapter(new TradeListAdapter(online, Arrays.asList(drilling)));
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("Drilling & Demolition \n ", ((TextView) grid.getChildAt(0).findViewById(R.id.tradeText)).getText().toString());

        // The server's empty video list, as saved for offline starts: play does nothing.
        SharedPrefUtil.setSharedPref(online, "videoList", "{\"videoLists\":[]}");
        // Going offline and stopping the backend makes any network call fail, so the two trades
        // can only come from the cache.
        AppTestSupport.setOnline(false);
        backend.stop();
        DashBoard offline = openDashboard();
        RecyclerView cached = offline.findViewById(R.id.tradeListView);
        AppTestSupport.waitFor("the cached trades", () -> cached.getAdapter() != null && cached.getAdapter().getItemCount() == 2);
        offline.findViewById(R.id.play).performClick();
        // With the cached list empty there is no video to start.
        assertTrue(!((VideoView) offline.findViewById(R.id.videoView)).isPlaying());
    }

    @Test
    public void firstIntroVideoIsLoadedWithCounterAndNextMovesOnAndTheCopyPlaysOffline() {
        DashBoard dashboard = openLoadedDashboard();
        TextView count = dashboard.findViewById(R.id.count);
        VideoView video = dashboard.findViewById(R.id.videoView);
        // The counter reads current/total over the two intro videos.
        assertEquals("1/2", count.getText().toString());
        assertTrue(shadowOf(video).getVideoURIString().endsWith("files/intro_welcome.mp4"));
        File copy = new File(PathUtil.getRootDirPath(dashboard), "intro_welcome.mp4");
        // The dashboard downloads each video into its root directory; a non-zero length means the
        // first copy is written.
        AppTestSupport.waitFor("the downloaded copy", () -> copy.length() > 0);
        // The lengths registered in dashboardController are saved under "sizeList", so "60000"
        // appearing there shows they were read.
        AppTestSupport.waitFor("the video sizes", () -> SharedPrefUtil.getSharedPref(dashboard, "sizeList", "").contains("60000"));

        dashboard.findViewById(R.id.next).performClick();
        assertEquals("2/2", count.getText().toString());
        assertTrue(shadowOf(video).getVideoURIString().endsWith("files/intro_safety.mp4"));
        // After next, play pauses the video that is shown.
        assertTrue(video.isPlaying());
        dashboard.findViewById(R.id.play).performClick();
        assertTrue(!video.isPlaying());
        assertTrue(shadowOf(video).getVideoURIString().endsWith("files/intro_safety.mp4"));
        assertEquals("2/2", count.getText().toString());

        // Offline, the next start plays the saved copy (the device reads its 60 s length).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dashboard, Uri.fromFile(copy)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        File second = new File(PathUtil.getRootDirPath(dashboard), "intro_safety.mp4");
        AppTestSupport.waitFor("the second copy", () -> second.length() > 0);
        // The second copy is deleted so the offline start has only the first video available.
        assertTrue(second.delete());
        AppTestSupport.setOnline(false);
        DashBoard offline = openDashboard();
        VideoView offlineVideo = offline.findViewById(R.id.videoView);
        TextView offlineCount = offline.findViewById(R.id.count);
        // Offline, the video URI is the plain absolute path of the local copy, not the download
        // URL.
        assertEquals(copy.getAbsolutePath(), shadowOf(offlineVideo).getVideoURIString());
        assertEquals("1/2", offlineCount.getText().toString());
        // With the second copy missing, next falls back to the first under "1/2".
        offline.findViewById(R.id.next).performClick();
        assertEquals("1/2", offlineCount.getText().toString());
        assertEquals(copy.getAbsolutePath(), shadowOf(offlineVideo).getVideoURIString());
    }


    @Test
    public void drawerShowsEmployeeOpensPricingAndLogsOut() {
        DashBoard dashboard = openLoadedDashboard();
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        // The drawer header shows the logged-in employee's name.
        assertEquals("Ravi Kumar", ((TextView) nav.getHeaderView(0).findViewById(R.id.txtTesterName)).getText().toString());
        // India with FTR access: the India FTR drawer, pricing and FTR included.
        assertTrue(nav.getMenu().findItem(R.id.ftr) != null);
        dashboard.onNavigationItemSelected(nav.getMenu().findItem(R.id.pricing));
        assertEquals(PricelistActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // These three preferences are seeded to check that logout keeps them while clearing
        // loginData and videoList.
        SharedPrefUtil.setSharedPref(dashboard, "fcmToken", "token-1");
        SharedPrefUtil.setSharedPref(dashboard, "todayFtr", "yes");
        SharedPrefUtil.setSharedPref(dashboard, "todayDate", "17-12-2026");
        dashboard.onNavigationItemSelected(nav.getMenu().findItem(R.id.logout));
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Logout also finishes the dashboard, so back does not return to it.
        assertTrue(dashboard.isFinishing());
        assertEquals("", SharedPrefUtil.getSharedPref(dashboard, "loginData", ""));
        assertEquals("", SharedPrefUtil.getSharedPref(dashboard, "videoList", ""));
        assertEquals("token-1", SharedPrefUtil.getSharedPref(dashboard, "fcmToken", ""));
        assertEquals("yes", SharedPrefUtil.getSharedPref(dashboard, "todayFtr", ""));
        assertEquals("17-12-2026", SharedPrefUtil.getSharedPref(dashboard, "todayDate", ""));
    }

    @Test
    public void homeAfterTheAskQueryTileReloadsTheDashboard() {
        DashBoard dashboard = openLoadedDashboard();
        dashboard.findViewById(R.id.layoutAskQuery).performClick();
        assertEquals(AskQueryActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        dashboard.onNavigationItemSelected(nav.getMenu().findItem(R.id.home));
        // Home starts a new DashBoard instead of only closing the drawer.
        assertEquals(DashBoard.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDragWhilePausedHoldsOnPlayAndRotatingKeepsTheDashboardAndItsVideo() {
        ActivityController<DashBoard> controller = dashboardController();
        DashBoard dashboard = controller.get();
        VideoView video = dashboard.findViewById(R.id.videoView);
        File copy = new File(PathUtil.getRootDirPath(dashboard), "intro_welcome.mp4");
        // Registering the local copy lets the shadow media player prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dashboard, Uri.fromFile(copy)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        dashboard.findViewById(R.id.play).performClick();
        // After these two taps on play the video is paused, which the next line asserts.
        dashboard.findViewById(R.id.play).performClick();
        assertTrue(!video.isPlaying());
        // The expected 30000 ms below is half of this 60000 ms duration, matching progress 50.
        shadowOf(video).setDuration(60000);
        SeekBar seek = dashboard.findViewById(R.id.seekProgress);
        // A drag while paused: start tracking, move to 50 and stop tracking. The jump must then
        // show up once play is tapped.
        dashboard.onStartTrackingTouch(seek);
        seek.setProgress(50);
        dashboard.onStopTrackingTouch(seek);
        dashboard.findViewById(R.id.play).performClick();
        assertTrue(video.isPlaying());
        assertEquals(30000, video.getCurrentPosition());

        dashboard.findViewById(R.id.next).performClick();
        dashboard.findViewById(R.id.rotate).performClick();
        // Landscape qualifiers and configurationChange; assertSame checks the activity handles the
        // change itself instead of being recreated, so it keeps the second video.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(dashboard, controller.get());
        assertEquals("2/2", ((TextView) dashboard.findViewById(R.id.count)).getText().toString());
        // In landscape the video area fills the height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dashboard.findViewById(R.id.videoLayout).getLayoutParams().height);
    }

    @Test
    public void customerCareTileDialsTheSupportNumberOnceLoginAskedForTheCallPermission() {
        // The Germany device and employee code select a login whose support number is the German
        // one.
        AppTestSupport.setDeviceId(GERMANY_IMEI);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // LoginActivity asks for CALL_PHONE when it opens; the grant that follows lets the tile
        // dial.
        assertTrue(Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ((EditText) login.findViewById(R.id.edtEmployeeCode)).setText(GERMANY_CODE);
        login.findViewById(R.id.btnLogin).performClick();

        // AppTestSupport.nextStarted gives the intent the login screen started, so DashBoard opens
        // with that login's data.
        DashBoard dashboard = Robolectric.buildActivity(DashBoard.class, AppTestSupport.nextStarted(login)).setup().get();
        dashboard.findViewById(R.id.layoutCustomerCare).performClick();
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tile uses ACTION_DIAL with a tel: URI, which opens the dialer with the number filled
        // in.
        assertEquals("tel:+498001234567", dial.getDataString());
    }
}
