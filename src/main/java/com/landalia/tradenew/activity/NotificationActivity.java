/*
 * Shows the user's notifications, keeping a local copy through NotificationViewModel and clearing
 * the unread badge through CounterDowViewModel. onCreate restores the login data and both
 * ViewModels before loadData picks the online or offline path. The online path starts a second
 * request, updateStatus, only after the list has been stored and shown.
 */
package com.landalia.tradenew.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.NotificationAdapter;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.request.NotificationListRequest;
import com.landalia.tradenew.request.UpdateNotificationRequest;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.NotificationData;
import com.landalia.tradenew.response.NotificationResponse;
import com.landalia.tradenew.response.NotificationStatusResponse;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;
import com.landalia.tradenew.viewmodel.NotificationViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notification list. Online it loads the list from the server, replaces the stored notifications
 * with it and then marks them read on the server, which clears the bell's badge. Offline it shows
 * the stored notifications (including those pushed while offline).
 */
public class NotificationActivity extends AppCompatActivity {

    private Context context;
    private RecyclerView notificationRecyclerView;
    private TextView txtNoData;
    private NotificationAdapter notificationAdapter;
    /**
     * Null when initUi creates the adapter; showList later hands each new list to that same
     * adapter.
     */
    private List<NotificationData> notificationList;
    private NotificationViewModel notificationViewModel;
    private CounterDowViewModel counterDowViewModel;
    private ApiInterface apiInterface;
    /**
     * Null when no login was saved, because Gson returns null for the empty default; loadData then
     * stops with a toast.
     */
    private LoginData loginData;

    /**
     * Unlike the other list screens, the adapter is created once here and later fed through
     * setNotificationList.
     */
    private void initUi() {
        notificationRecyclerView = findViewById(R.id.notificationRecyclerView);
        txtNoData = findViewById(R.id.txtNoData);
        notificationRecyclerView.hasFixedSize();
        notificationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        notificationRecyclerView.setItemAnimator(new DefaultItemAnimator());
        notificationAdapter = new NotificationAdapter(this, notificationList);
        notificationRecyclerView.setAdapter(notificationAdapter);
    }

    /**
     * Pushes the list into the existing adapter and redraws it. A null or empty list shows the
     * no-data label.
     */
    private void showList(List<NotificationData> list) {
        notificationList = list;
        notificationAdapter.setNotificationList(notificationList);
        notificationAdapter.notifyDataSetChanged();
        txtNoData.setVisibility(notificationList == null || notificationList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadData() {
        if (loginData == null) {
            Toast.makeText(context, "Login data not found...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Online and offline are chosen once per load; a connection that returns later does not
        // fetch again.
        if (Util.isNetworkAvailable(context)) {
            UiUtil.showProgressDialog(context, "");
            NotificationListRequest request = new NotificationListRequest();
            request.setDeviceType("android");
            request.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
            request.setAccessToken(loginData.getAccessToken());
            apiInterface.getNotificationList(request).enqueue(new Callback<NotificationResponse>() {
                @Override
                public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                    UiUtil.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        NotificationResponse notificationResponse = response.body();
                        if (notificationResponse.getStatus()) {
                            // The stored list is replaced by the server's, so offline the last
                            // list seen is shown.
                            notificationViewModel.deleteAll();
                            // A null data list leaves the store empty, and showList then shows the
                            // label.
                            if (notificationResponse.getData() != null) {
                                for (NotificationData data : notificationResponse.getData()) {
                                    // Each notification is stored with its own insert call.
                                    notificationViewModel.insert(data);
                                }
                            }
                            showList(notificationResponse.getData());
                            // Notifications are marked read only after a successful list load, so
                            // a failed load leaves the badge as it was.
                            updateStatus();
                        } else {
                            // When the status is false, the stored list is kept and nothing is
                            // marked read.
                            Toast.makeText(context, notificationResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<NotificationResponse> call, Throwable t) {
                    UiUtil.dismissProgressDialog();
                    Toast.makeText(context, "Unable to get  data.", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        } else {
            // The observer stays active for this activity's life, so notifications stored while
            // offline appear as they are inserted.
            notificationViewModel.getNotificationList().observe(this, new Observer<List<NotificationData>>() {
                @Override
                public void onChanged(@Nullable List<NotificationData> notificationData) {
                    showList(notificationData);
                }
            });
        }
    }

    /**
     * Marks the user's notifications read on the server; when it agrees the badge count is reset
     * to 0.
     */
    private void updateStatus() {
        UpdateNotificationRequest request = new UpdateNotificationRequest();
        request.setDeviceType("android");
        request.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
        // Uses the loginData checked in loadData, which is the only caller.
        request.setAccessToken(loginData.getAccessToken());
        apiInterface.setNotificationStatus(request).enqueue(new Callback<NotificationStatusResponse>() {
            @Override
            public void onResponse(Call<NotificationStatusResponse> call, Response<NotificationStatusResponse> response) {
                // Non-2xx responses and failures leave the badge count unchanged.
                if (response.isSuccessful()) {
                    NotificationStatusResponse statusResponse = response.body();
                    if (statusResponse.getStatus()) {
                        // A counter with count 0 makes the shown badge observers hide the badge.
                        Counter counter = new Counter();
                        counter.setCount(0);
                        counterDowViewModel.update(counter);
                    } else {
                        Toast.makeText(context, statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationStatusResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Both ViewModels and loginData must exist before initUi and loadData, because both loading
     * paths and updateStatus use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        context = this;
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        notificationViewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        counterDowViewModel = ViewModelProviders.of(this).get(CounterDowViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        initUi();
        loadData();
    }

    /**
     * Up behaves as Back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
