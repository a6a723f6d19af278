/*
 * Shows the AM and SM entries found for one postal code, trade code and trade name, read from the
 * launching intent. onCreate restores the saved login JSON and the three search values, builds the
 * views, then sends a single list request. That request's callback either swaps a new adapter into
 * the recycler view or shows the no-data label. The toolbar carries a notification bell whose
 * badge follows the first row of the counter table through a ViewModel, and tapping the bell opens
 * the notification list.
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
import com.landalia.tradenew.adapters.AMResultAdapter;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.request.AMandSMListRequest;
import com.landalia.tradenew.response.AMandSMListResponse;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the AM reference search: the AMs and ASMs for the postal code, trade code and trade
 * name picked on AMReferenceToolSearch ("postalUniqueId", "tradeCodeItem", "tradeNameItem").
 */
public class AMReferenceToolResult extends AppCompatActivity {

    private Context context;
    /**
     * Badge on the notification bell. It stays null until onCreateOptionsMenu inflates the menu,
     * which is why the badge observer checks it first.
     */
    private TextView textCartItemCount;
    private CounterDowViewModel counterDowViewModel;
    private ApiInterface apiInterface;
    private LoginData loginData;
    /**
     * Search values from the intent extras. Each is null if the caller left its extra out, and
     * each is both shown and sent to the server as it is.
     */
    private String postalCode, tradeCode, tradeName;
    private TextView tv_postalcode, tv_tradecode, tv_tradename, txtNoData;
    private RecyclerView resultRecyclerView;
    private AMResultAdapter adapter;
    /**
     * Still null when initUi creates the first adapter. It is set only when the server returns a
     * non-empty list.
     */
    private List<AMandSMListResponse.AmAndSMListBean> amAndSmList;

    /**
     * Must run after onCreate has read the extras, because it writes postalCode, tradeCode and
     * tradeName into their labels.
     */
    private void initUi() {
        tv_postalcode = findViewById(R.id.tv_postalcode);
        tv_tradecode = findViewById(R.id.tv_tradecode);
        tv_tradename = findViewById(R.id.tv_tradename);
        txtNoData = findViewById(R.id.txtNoData);
        resultRecyclerView = findViewById(R.id.resultRecyclerView);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AMResultAdapter(this, amAndSmList);
        resultRecyclerView.setAdapter(adapter);

        tv_postalcode.setText(postalCode);
        tv_tradecode.setText(tradeCode);
        tv_tradename.setText(tradeName);
    }

    /**
     * Two guards return before any dialog appears: missing login data and no network, each with
     * its own toast. Past them, the progress dialog stays up until one of the two callbacks
     * dismisses it.
     */
    private void getAmAndSmList() {
        if (loginData == null) {
            Toast.makeText(context, "Login data not found...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Util.isNetworkAvailable(context)) {
            Toast.makeText(context, "Connection Error.", Toast.LENGTH_SHORT).show();
            return;
        }
        UiUtil.showProgressDialog(context, "");
        AMandSMListRequest request = new AMandSMListRequest();
        request.setAccessToken(loginData.getAccessToken());
        // The device token is whatever is stored under "fcmToken", or an empty string if none has
        // been saved yet.
        request.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
        request.setDeviceType("android");
        request.setUser_id(loginData.getId());
        request.setPostal_code(postalCode);
        request.setTrade_code(tradeCode);
        request.setTrade_name(tradeName);
        apiInterface.getAMandSMList(request).enqueue(new Callback<AMandSMListResponse>() {
            @Override
            public void onResponse(Call<AMandSMListResponse> call, Response<AMandSMListResponse> response) {
                UiUtil.dismissProgressDialog();
                if (response.isSuccessful()) {
                    AMandSMListResponse listResponse = response.body();
                    // A false status, a null list and an empty list all take the else branch, so
                    // the no-data label and toast appear for each.
                    if (listResponse.isStatus() && listResponse.getAmAndSMList() != null && !listResponse.getAmAndSMList().isEmpty()) {
                        amAndSmList = listResponse.getAmAndSMList();
                        // The new list goes in through a fresh adapter, and the one made in initUi
                        // is dropped.
                        adapter = new AMResultAdapter(context, amAndSmList);
                        resultRecyclerView.setAdapter(adapter);
                        txtNoData.setVisibility(View.GONE);
                    } else {
                        txtNoData.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "No Data found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An HTTP error shows only the status message and leaves txtNoData as it was.
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AMandSMListResponse> call, Throwable t) {
                UiUtil.dismissProgressDialog();
                // String concatenation turns a null message into the text "null", so the toast
                // always gets a string.
                Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the first counter row matters. No rows or a count of 0 hide the badge, and any other
     * count is shown capped at 99, so 7 reads "7" and 150 reads "99".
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
                            // Visibility is set only when it actually changes.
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
     * Order matters here: context and apiInterface must be set and the extras read before initUi
     * labels the views and getAmAndSmList sends the values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amreference_tool_result);
        context = this;
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        // Gson returns null for the empty default, and getAmAndSmList then reports the login data
        // as missing.
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        postalCode = getIntent().getStringExtra("postalUniqueId");
        tradeCode = getIntent().getStringExtra("tradeCodeItem");
        tradeName = getIntent().getStringExtra("tradeNameItem");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        initUi();
        getAmAndSmList();
    }

    /**
     * The bell uses a custom action view, which takes taps itself. Its click listener therefore
     * forwards each tap to onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        textCartItemCount.setVisibility(View.GONE);
        // setupBadge runs here rather than in onCreate because the badge view exists only after
        // the menu is inflated.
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
        // Any other item, including home, falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Up behaves as Back and returns to the previous screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
