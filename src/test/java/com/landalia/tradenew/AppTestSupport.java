package com.landalia.tradenew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.landalia.tradenew.activity.DashBoard;
import com.landalia.tradenew.activity.TradeActivity;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.consts.Consts;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.request.LoginRequestData;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.LoginResponse;
import com.landalia.tradenew.util.SharedPrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

/** Shared steps of the job tests: the stand-in backend, a logged-in device, waiting for callbacks. */
public final class AppTestSupport {

    /** Sample employees of stubs/server/data/stubdata.json with the device id each is registered on. */
    public static final String INDIA_CODE = "IN1001", INDIA_IMEI = "356938035643809";
    public static final String GERMANY_CODE = "DE2001", GERMANY_IMEI = "490154203237518";

    private AppTestSupport() {
    }

    /** Starts the stand-in backend on a free loopback port, points ApiClient at it and forgets the last test's database. */
    public static StubBackend startBackend() {
        StubBackend backend = StubBackend.start(0);
        System.setProperty("tradenew.baseUrl", backend.baseUrl());
        resetDatabase();
        return backend;
    }

    /**
     * LandaliaTradeDb keeps a process-wide instance, and the view-model factory the first test's
     * application (so that test's database); each Robolectric test has a new application and files.
     */
    public static void resetDatabase() {
        try {
            Field instance = LandaliaTradeDb.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes this device the one registered for the employee, as LoginActivity reads it. */
    public static void setDeviceId(String imei) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, imei);
    }

    /** Logs in through the app's API as LoginActivity does and keeps "loginData" as the app does. */
    public static LoginData logIn(String code, String imei) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        setDeviceId(imei);
        LoginRequestData request = new LoginRequestData();
        request.setEmployeeCode(code);
        request.setImeiNumber(imei);
        request.setDeviceType(Consts.DEVICE_TYPE);
        request.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
        LoginResponse response = ApiClient.getClient(context).create(ApiInterface.class).login(request).execute().body();
        assertTrue(response.getMessage(), response.getStatus());
        SharedPrefUtil.setSharedPref(context, "loginData", new Gson().toJson(response.getData()));
        return response.getData();
    }

    /** Logs in, opens the dashboard as the app does, waits for the trade grid and taps the first trade's tile. */
    public static TradeActivity openFirstTrade(String code, String imei) throws Exception {
        logIn(code, imei);
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        RecyclerView grid = dashBoard.findViewById(R.id.tradeListView);
        waitFor("the trade grid", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.layoutBc).performClick();
        return Robolectric.buildActivity(TradeActivity.class, nextStarted(dashBoard)).setup().get();
    }

    /** The Intent of the screen the activity starts next, once it has started one. */
    public static Intent nextStarted(Activity from) {
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Turns this device's network on (Wi-Fi connected) or off, as Util.isNetworkAvailable reads it. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until the condition holds (network callbacks arrive on it), or fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
