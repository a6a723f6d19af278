package com.landalia.tradenew.services;

import static com.landalia.tradenew.AppTestSupport.INDIA_CODE;
import static com.landalia.tradenew.AppTestSupport.INDIA_IMEI;
import static com.landalia.tradenew.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;
import com.landalia.tradenew.AppTestSupport;
import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.AddAmScActivity;
import com.landalia.tradenew.activity.CreateTripReportActivity;
import com.landalia.tradenew.activity.DashBoard;
import com.landalia.tradenew.activity.ExcelViewerActivity;
import com.landalia.tradenew.activity.FieldTripReportTest;
import com.landalia.tradenew.activity.LoginActivity;
import com.landalia.tradenew.activity.MainActivity;
import com.landalia.tradenew.activity.NotificationActivity;
import com.landalia.tradenew.activity.PhotoZoom;
import com.landalia.tradenew.activity.VideoActivity;
import com.landalia.tradenew.adapters.NotificationAdapter;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.response.AmList;
import com.landalia.tradenew.response.CreateTripResponse;
import com.landalia.tradenew.receiver.InternetBroadcastListener;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.util.SharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.StubBackend;

/** Push message, notification list, offline sync, excel viewer. */
@RunWith(RobolectricTestRunner.class)
public class PushSyncTest {

    private StubBackend backend;
    private Application app;
    private LandaliaTradeDb db;

    @Before
    public void setUp() {
        backend = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // The database is taken from the application here, so these queries read the same store
        // the app's screens and services write.
        db = LandaliaTradeDb.getDatabase(app);
        // The app creates its database on first use; its creation tasks run in the background.
        waitFor("the database", () -> !db.counterDaoAccess().getAllNonLive().isEmpty());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads the first column of the first row, so it only suits single-row aggregates such as
     * count(*), which yields one row even when the table is empty.
     */
    private int count(String sql) {
        try (Cursor c = db.query(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void dataMessagesAreStoredCountedAndEachNotificationOpensTheApp() throws Exception {
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "server")
                .putExtra("subjectId", "9").putExtra("title", "New hammer").putExtra("message", "Meet the RH 30.")
                .putExtra("type", "image").putExtra("url", backend.baseUrl().replace("api/", "files/notice.png"));
        Intent second = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("subjectId", "10")
                .putExtra("title", "Training").putExtra("message", "Friday at 10:00.").putExtra("type", "text");
        Intent untyped = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("subjectId", "11")
                .putExtra("title", "Reminder").putExtra("message", "Reports are due.");
        // Each start carries its own startId (1, 2, 3), and the service handles them off the main
        // thread, so nothing is shown or stored yet when this returns.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1).withIntent(second).startCommand(0, 2)
                .withIntent(untyped).startCommand(0, 3);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notifications", () -> shadowOf(manager).getAllNotifications().size() == 3);

        // Only the first message is matched by id and title here; the other two are covered by the
        // notification count and the counter below.
        assertEquals(1, count("SELECT count(*) FROM NotificationData WHERE id = '9' AND title = 'New hammer'"));
        // One counter row holds the unread total: three messages give 3.
        assertEquals(3, db.counterDaoAccess().getAllNonLive().get(0).getCount());
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            // Firing each notification's pending intent must start MainActivity tagged
            // from=notification, including the message that had no type.
            shown.contentIntent.send();
            Intent tap = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals("notification", tap.getStringExtra("from"));
        }
    }

    @Test
    public void newTokenIsSavedAndSentWhenLoggedIn() {
        // The device id must be set before LoginActivity is built, since the login is checked
        // against the id this device reports.
        AppTestSupport.setDeviceId(INDIA_IMEI);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmployeeCode)).setText(INDIA_CODE);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor("the login", login::isFinishing);

        // An intent with a "token" extra is routed to onNewToken rather than onMessageReceived.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("token", "token-2")).create().startCommand(0, 1);
        waitFor("the server to keep the token", () -> "token-2".equals(backend.record("employees", "employeeCode", INDIA_CODE).get("deviceToken").getAsString()));
        assertEquals("token-2", SharedPrefUtil.getSharedPref(app, "fcmToken", ""));
    }

    @Test
    public void listFromServerMarkedReadAndRowsOpenMedia() throws Exception {
        AppTestSupport.logIn(INDIA_CODE, INDIA_IMEI);
        // Starts the unread counter at 3 so that clearing it to 0 after the list loads can be
        // seen.
        db.counterDaoAccess().updateCounter(3);
        // A tapped push reaches the dashboard with from=notification, which opens the list.
        Intent tapped = new Intent(app, DashBoard.class).putExtra("from", "notification");
        // The dashboard opened with from=notification must start the list screen; that started
        // intent is then used to build NotificationActivity.
        Intent open = shadowOf(Robolectric.buildActivity(DashBoard.class, tapped).setup().get()).getNextStartedActivity();
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.notificationRecyclerView);
        // Four entries come from the backend; opening the list also marks entry 1 read on the
        // server, clears the badge and stores all four rows locally.
        waitFor("the list", () -> rows.getAdapter().getItemCount() == 4);
        waitFor("notification 1 read", () -> "1".equals(backend.record("notifications", "id", "1").get("status").getAsString()));
        waitFor("the badge cleared", () -> db.counterDaoAccess().getAllNonLive().get(0).getCount() == 0);
        assertEquals(4, count("SELECT count(*) FROM NotificationData"));

        // Row 1 carries an image and row 2 a video, so each opens a different viewer with its
        // media URL as the first list element.
        row(rows, 1).findViewById(R.id.thumbImage).performClick();
        Intent zoom = shadowOf(list).getNextStartedActivity();
        assertEquals(PhotoZoom.class.getName(), zoom.getComponent().getClassName());
        assertTrue(((List<?>) zoom.getSerializableExtra("URL")).get(0).toString().endsWith("/files/notice.png"));
        row(rows, 2).findViewById(R.id.playImage).performClick();
        Intent video = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringArrayListExtra("urls").get(0).endsWith("/files/notice_video.mp4"));

        // With the first row removed, the rows below still open what they show.
        NotificationAdapter adapter = (NotificationAdapter) rows.getAdapter();
        // Removing entry 0 from the backing list and then from the adapter moves former row 1 to
        // position 0 and former row 2 to position 1; a click handler that kept its position from
        // binding time would open the wrong entry.
        adapter.getNotificationList().remove(0);
        adapter.removeItem(0);
        row(rows, 0).findViewById(R.id.thumbImage).performClick();
        assertTrue(((List<?>) shadowOf(list).getNextStartedActivity().getSerializableExtra("URL")).get(0).toString().endsWith("/files/notice.png"));
        row(rows, 1).findViewById(R.id.playImage).performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getStringArrayListExtra("urls").get(0).endsWith("/files/notice_video.mp4"));
    }

    @Test
    public void pushedMessageListedOffline() throws Exception {
        AppTestSupport.logIn(INDIA_CODE, INDIA_IMEI);
        // This push has no subjectId and no sender, yet it must still be stored as one row.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("title", "Training")
                .putExtra("message", "Friday at 10:00.").putExtra("type", "text");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        waitFor("the stored message", () -> count("SELECT count(*) FROM NotificationData") == 1);

        // Offline, the list cannot reach the backend, so the one row it shows must come from the
        // local store.
        AppTestSupport.setOnline(false);
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.notificationRecyclerView);
        waitFor("the stored list", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Training", ((TextView) row(rows, 0).findViewById(R.id.title)).getText().toString());
    }

    private static View row(RecyclerView rows, int position) {
        // A RecyclerView only creates holders for laid-out positions; scrolling and idling the
        // main looper runs that layout, otherwise findViewHolderForAdapterPosition returns null
        // and the next call throws.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }


    /**
     * Builds a locally edited row as it waits for upload: sync is "false", the email is the
     * lower-cased code at a fixed domain, and only status and is_deleted vary between callers.
     */
    private static AmList amSc(String id, String name, String code, String status, String deleted) {
        AmList row = new AmList();
        row.setId(id);
        row.setName(name);
        row.setCode(code);
        row.setEmail(code.toLowerCase() + "@tradeco.example");
        row.setCategoryId("1");
        row.setUserId("1");
        row.setCreatedAt("2019/12/02");
        row.setStatus(status);
        row.setIs_deleted(deleted);
        row.setSync("false");
        return row;
    }

    @Test
    public void offlineChangesUploadedWhenNetworkReturns() throws Exception {
        LoginData login = AppTestSupport.logIn(INDIA_CODE, INDIA_IMEI);
        // The AM list must load online first, and the sales profile is cached before going
        // offline, so the offline trip report has the data it needs.
        AddAmScActivity list = FieldTripReportTest.openAmList("Sales");
        waitFor("the server's AMs", () -> FieldTripReportTest.row(list, "AM101") != null);
        FieldTripReportTest.cacheSalesProfile(list);
        AppTestSupport.setOnline(false);
        // The dashboard is started once offline so the running app has registered its connectivity
        // receiver before the broadcast below.
        Robolectric.buildActivity(DashBoard.class).setup();
        // Offline, a new trip report for AM101 is started and saved as a user does it.
        CreateTripReportActivity trip = Robolectric.buildActivity(CreateTripReportActivity.class,
                FieldTripReportTest.tripChoice(list, R.id.newTripReport)).setup().get();
        FieldTripReportTest.answerPreTrip(trip);
        trip.findViewById(R.id.saveExit).performClick();
        // Save-and-exit must finish the screen and leave exactly one trip response queued as
        // unsynced.
        assertTrue(trip.isFinishing());
        assertEquals(1, db.createTripResponseDao().getAllUnSyncCreateTripResponseData("false").size());
        // Offline AM/SC edits as AddAmScActivity stores them.
        db.amScDaoAccess().insertSingleAmSc(amSc("77" + login.getId(), "Neha Rao", "AM177", "created", "n"));
        db.amScDaoAccess().insertSingleAmSc(amSc("11", "Arjun M. Mehta", "AM101", "updated", null));
        db.amScDaoAccess().insertSingleAmSc(amSc("12", "Kavya Nair", "AM102", "deleted", "y"));

        // A manifest entry gets no connectivity broadcasts from Android 7 on: the running app registers the receiver.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver() instanceof InternetBroadcastListener));
        AppTestSupport.setOnline(true);
        // Idling the main looper runs the receiver, which must ask to start SyncDataService;
        // Robolectric records that request but does not run the service, so it is built from the
        // captured intent.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("no sync service started", started);
        assertEquals(SyncDataService.class.getName(), started.getComponent().getClassName());
        SyncDataService sync = Robolectric.buildService(SyncDataService.class, started).create().startCommand(0, 1).get();
        Notification running = shadowOf(sync).getLastForegroundNotification();
        // From Android 8 a foreground notification needs a channel that exists and a small icon,
        // so both are checked on the notification the service posted.
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(running.getChannelId()));
        assertNotNull(running.getSmallIcon());

        // The sync is done only when both queues are empty: all three edited rows and the trip
        // draft.
        waitFor("every change synced", () -> db.amScDaoAccess().getAllAmScList("false").isEmpty()
                && db.createTripResponseDao().getAllUnSyncCreateTripResponseData("false").isEmpty());
        assertNotNull(backend.record("amSc", "id", "771"));
        assertEquals("Arjun M. Mehta", backend.record("amSc", "id", "11").get("name").getAsString());
        assertEquals("y", backend.record("amSc", "id", "12").get("is_deleted").getAsString());
        // The uploaded draft is found by user id and must point at AM101's row (id 11) in category
        // 1.
        JsonObject saved = backend.record("drafts", "user_id", "1");
        assertEquals("11", saved.get("am_sc_id").getAsString());
        assertEquals("1", saved.get("category_id").getAsString());
    }

    @Test
    public void draftKeptWithoutCrashWhileLoggedOut() throws Exception {
        // No login data is saved (as after logout): the sync keeps the draft for the next login.
        CreateTripResponse draft = new CreateTripResponse();
        draft.setId("d1");
        draft.setFinalSubmit("Pending");
        draft.setSync("false");
        draft.setStatus(false);
        // No login has happened in this test, so the sync runs with no saved login data.
        db.createTripResponseDao().insertCreateTripResponseData(draft);
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The sync works on other threads, so a crash would not fail the test by itself; the
        // default handler captures any uncaught exception, and the previous handler is put back in
        // the finally block so later tests keep normal behavior.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            AppTestSupport.setOnline(true);
            Robolectric.buildService(SyncDataService.class).create().startCommand(0, 1);
            // A fixed one-second wait: a crash after this would not be caught by the check below.
            Thread.sleep(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(crash.get());
        // The draft must still be queued, so the next login can upload it.
        assertEquals(1, db.createTripResponseDao().getAllUnSyncCreateTripResponseData("false").size());
    }

    @Test
    public void excelViewerOpensItsLayout() {
        ExcelViewerActivity viewer = Robolectric.buildActivity(ExcelViewerActivity.class).setup().get();
        // The activity's root layout is the first child of the content frame, and its own first
        // child must be the title view.
        ViewGroup layout = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(viewer.getString(R.string.excel_viewer), ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
