/*
 * Lists the focus applications of one trade, using the parcelled trade, id string and filter list
 * from the intent. Online, loadData rewrites the whole focus cache with the server's rows, each
 * tagged with appId. Offline, it observes the cache and keeps only the rows whose trade id
 * matches. Both paths end in showList, which rebuilds the adapter and toggles the empty label. The
 * two getters expose the received trade and filters, and the toolbar bell badge follows the
 * counter table.
 */
package com.landalia.tradenew.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.FocusApplicationRecyclerAdapter;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.dao.FocusApplicationDao;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.request.FocusRequest;
import com.landalia.tradenew.response.FilterData;
import com.landalia.tradenew.response.FocusData;
import com.landalia.tradenew.response.FocusResponse;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.TradeData;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Focus applications of the trade in the "tradeData" extra ("appId" is its id, "filterData" the
 * product filters). Online they come from the server and replace the cached rows; offline the
 * cached rows of this trade are shown. A row opens FocusApplicationDetail with the trade and
 * filters held here.
 */
public class FocusApplicationActivity extends AppCompatActivity {

    private Context context;
    /**
     * Null until the menu is inflated, so the badge observer checks it.
     */
    private TextView textCartItemCount;
    private CounterDowViewModel counterDowViewModel;
    private ApiInterface apiInterface;
    private TradeData tradeData;
    /**
     * Trade id that is sent to the server and written into every cached row. The offline filter
     * compares against it, and a null id matches no row.
     */
    private String appId;
    /**
     * Null if the extra is missing; it is handed out unchanged by getFilterDataList.
     */
    private List<FilterData> filterDataList;
    private List<FocusData> focusList;
    private RecyclerView focusRecyclerView;
    private TextView tradeName, txtNoData;
    private FocusApplicationRecyclerAdapter focusAdapter;

    /**
     * Returns the trade exactly as parcelled in the intent, or null if the extra was absent.
     */
    public TradeData getTradeData() {
        return tradeData;
    }

    public List<FilterData> getFilterDataList() {
        return filterDataList;
    }

    /**
     * When no trade was passed, the tradeName label keeps its layout text.
     */
    private void initUi() {
        tradeName = findViewById(R.id.tradeName);
        txtNoData = findViewById(R.id.txtNoData);
        focusRecyclerView = findViewById(R.id.focusRecyclerView);
        focusRecyclerView.hasFixedSize();
        focusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        focusRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (tradeData != null) {
            tradeName.setText(tradeData.getTitle());
        }
    }

    /**
     * Builds a new adapter on every call. A null or empty list shows the no-data label, for
     * example an offline trade with no cached rows.
     */
    private void showList(List<FocusData> list) {
        focusList = list;
        focusAdapter = new FocusApplicationRecyclerAdapter(this, focusList);
        focusRecyclerView.setAdapter(focusAdapter);
        txtNoData.setVisibility(focusList == null || focusList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadData() {
        // The login JSON is parsed again on each call, and Gson gives null for the empty default,
        // which stops the load with a toast.
        LoginData loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        if (loginData == null) {
            Toast.makeText(context, "Login data not found...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Online and offline are chosen once, at load time. A connection that returns later does
        // not trigger a fetch.
        if (Util.isNetworkAvailable(context)) {
            UiUtil.showProgressDialog(context, "");
            FocusRequest focusRequest = new FocusRequest();
            focusRequest.setDeviceType("android");
            focusRequest.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
            focusRequest.setAccessToken(loginData.getAccessToken());
            // The server is asked for the applications of this trade id.
            focusRequest.setTradeId(appId);
            apiInterface.getFocusApplication(focusRequest).enqueue(new Callback<FocusResponse>() {
                @Override
                public void onResponse(Call<FocusResponse> call, Response<FocusResponse> response) {
                    UiUtil.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        FocusResponse focusResponse = response.body();
                        if (focusResponse.getStatus()) {
                            List<FocusData> data = focusResponse.getData();
                            // The cache holds the last list the server returned, marked with
                            // its trade.
                            FocusApplicationDao focusApplicationDao = LandaliaTradeDb.getDatabase(getApplicationContext()).focusAppDaoAccess();
                            // deleteAll clears the rows of every trade, not just this one, so
                            // afterwards only appId's rows are cached. A null or empty server list
                            // leaves the cache empty.
                            focusApplicationDao.deleteAll();
                            if (data != null && !data.isEmpty()) {
                                for (int i = 0; i < data.size(); i++) {
                                    // Tagging each row with appId is what lets the offline branch
                                    // pick out this trade's rows later.
                                    data.get(i).setTradeId(appId);
                                }
                                focusApplicationDao.insertMultipleFocus(data);
                            }
                            // showList also receives a null list, which shows the no-data label.
                            showList(data);
                        } else {
                            // When the status is false, the cache and the current list are left
                            // untouched.
                            Toast.makeText(context, focusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<FocusResponse> call, Throwable t) {
                    UiUtil.dismissProgressDialog();
                    // On a network failure the cache is not read; only the toast appears.
                    Toast.makeText(context, "Unable to get  data.", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        } else {
            // Offline: the cached rows of this trade only.
            LandaliaTradeDb.getDatabase(getApplicationContext()).focusAppDaoAccess().getAllFocus().observe(this, new Observer<List<FocusData>>() {
                @Override
                public void onChanged(@Nullable List<FocusData> focusData) {
                    // The filter runs on every cache change, so rows stored later for this trade
                    // also appear. For example, cached rows tagged "3", "5", "3" with appId "3"
                    // give two rows.
                    List<FocusData> tradeFocusData = new ArrayList<>();
                    if (focusData != null) {
                        for (FocusData data : focusData) {
                            // Calling equals on appId keeps null trade ids in cached rows from
                            // matching.
                            if (appId != null && appId.equals(data.getTradeId())) {
                                tradeFocusData.add(data);
                            }
                        }
                    }
                    showList(tradeFocusData);
                }
            });
        }
    }

    /**
     * The badge is hidden when there are no counter rows or the first count is 0; otherwise the
     * count is shown capped at 99, so 120 reads "99".
     */
    private void setupBadge() {
        counterDowViewModel = ViewModelProviders.of(this).get(CounterDowViewModel.class);
        counterDowViewModel.getCounterList().observe(this, new Observer<List<Counter>>() {
            @Override
            public void onChanged(@Nullable List<Counter> counters) {
                if (textCartItemCount != null) {
                    if (counters == null || counters.isEmpty()) {
                        textCartItemCount.setVisibility(View.GONE);
                    } else {
                        if (counters.get(0).getCount() == 0) {
                            if (textCartItemCount.getVisibility() != View.GONE) {
                                textCartItemCount.setVisibility(View.GONE);
                            }
                        } else {
                            textCartItemCount.setText(String.valueOf(Math.min(counters.get(0).getCount(), 99)));
                            if (textCartItemCount.getVisibility() != View.VISIBLE) {
                                textCartItemCount.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The intent extras come back null when missing, and initUi and the offline filter both accept
     * a null trade or id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_application);
        context = this;
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        tradeData = getIntent().getParcelableExtra("tradeData");
        appId = getIntent().getStringExtra("appId");
        filterDataList = getIntent().getParcelableArrayListExtra("filterData");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        initUi();
        loadData();
    }

    /**
     * The bell's action view takes taps itself, so its listener forwards them to
     * onOptionsItemSelected, and the badge observer is attached only once the badge view exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        textCartItemCount.setVisibility(View.GONE);
        setupBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
        return super.onOptionsItemSelected(item);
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
