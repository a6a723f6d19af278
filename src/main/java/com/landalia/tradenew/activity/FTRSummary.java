/*
 * Lists field trip summaries for one category, taken from the server when a network is available
 * and from a local database cache otherwise. onCreate reads the category id from the intent and
 * the saved login, then calls getSummaryData. Online, a successful non-empty reply is bound to the
 * RecyclerView and replaces that category's cached rows. Offline, the cached rows for the category
 * are observed and bound whenever they change. Both paths build the same adapter with the same
 * layout manager.
 */
package com.landalia.tradenew.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.FTRSummaryAdapter;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.dao.FtrSummaryDao;
import com.landalia.tradenew.request.FtrSummaryRequest;
import com.landalia.tradenew.response.FieldTripSummaryBean;
import com.landalia.tradenew.response.FtrSummaryResponse;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FTRSummary extends AppCompatActivity {


    private Context context;
    private Toolbar toolbar;
    private ApiInterface apiInterface;
    /**
     * Read from the intent extra categoryId; it filters both the server request and the cached
     * rows, and a missing extra leaves it null and passes it on unchanged.
     */
    private String categoryId;
    private RecyclerView mRecyclerview;
    private FtrSummaryResponse summaryResponse;
    private FtrSummaryRequest summaryRequest;
    private FTRSummaryAdapter adapter;
    private LoginData loginData;


    /**
     * Does nothing when no login is stored, since the request needs its tokens and user id.
     */
    public void getSummaryData() {

        if (loginData != null) {
            // The network check picks the branch once per call; a later change in connectivity
            // does not switch this call to the other branch.
            if (Util.isNetworkAvailable(context)) {
                UiUtil.showProgressDialog(context, "");
                summaryRequest = new FtrSummaryRequest();
                summaryRequest.setAccessToken(loginData.getAccessToken());
                // The device token comes from the saved login here, not from the fcmToken
                // preference the contact screens read.
                summaryRequest.setDeviceToken(loginData.getDeviceToken());
                summaryRequest.setDeviceType("android");
                summaryRequest.setUser_id(loginData.getId());
                summaryRequest.setCategory_id(categoryId);


                Call<FtrSummaryResponse> responseCall = apiInterface.ftrSummary(summaryRequest);
                responseCall.enqueue(new Callback<FtrSummaryResponse>() {
                    @Override
                    public void onFailure(Call<FtrSummaryResponse> call, Throwable t) {
                        // A failure shows the throwable's message and leaves the list as it was;
                        // the cache is not read on this path.
                        Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        UiUtil.dismissProgressDialog();

                    }

                    @Override
                    public void onResponse(Call<FtrSummaryResponse> call, Response<FtrSummaryResponse> response) {
                        if (response.isSuccessful()) {
                            summaryResponse = response.body();
                            // A false status, a null list and an empty list all end in the
                            // not-available toast, and the cache is left untouched.
                            if (summaryResponse.isStatus()
                                    && summaryResponse.getFieldTripSummary() != null
                                    && summaryResponse.getFieldTripSummary().size() > 0) {

                                List<FieldTripSummaryBean> list = summaryResponse.getFieldTripSummary();

                                adapter = new FTRSummaryAdapter(context, list, categoryId);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                                mRecyclerview.setLayoutManager(mLayoutManager);
                                mRecyclerview.setItemAnimator(new DefaultItemAnimator());
                                mRecyclerview.setAdapter(adapter);

                                // Closes the dialog once the list is bound, before the cache is
                                // written.
                                UiUtil.dismissProgressDialog();

                                // Cache the summary for offline use
                                FtrSummaryDao ftrSummaryDao = LandaliaTradeDb.getDatabase(getApplicationContext()).ftrSummaryDao();
                                // This category's rows are deleted before the insert, so after a
                                // successful load the cache holds this response's rows beside the
                                // other categories' ones, which the offline branch then reads by
                                // categoryId.
                                ftrSummaryDao.deleteByCategory(categoryId);
                                ftrSummaryDao.insertMultipleFieldTrips(list);

                            } else {
                                Toast.makeText(context, "Summary not available.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Any non-2xx reply lands here.
                            Toast.makeText(context, "Something went worng!!", Toast.LENGTH_SHORT).show();
                        }
                        // Closes the dialog on every response path, including those that only show
                        // a toast.
                        UiUtil.dismissProgressDialog();
                    }
                });


            } else {

                // Observing with this activity as owner redelivers the cached rows for the
                // category whenever they change, until the activity is destroyed; an empty result
                // leaves the list blank without a toast.
                LandaliaTradeDb.getDatabase(getApplicationContext()).ftrSummaryDao().getAllFieldTripSummary(categoryId).observe(FTRSummary.this, fieldTripSummaryBeans -> {
                    if (fieldTripSummaryBeans != null && fieldTripSummaryBeans.size() > 0) {
                        adapter = new FTRSummaryAdapter(context, fieldTripSummaryBeans, categoryId);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                        mRecyclerview.setLayoutManager(mLayoutManager);
                        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
                        mRecyclerview.setAdapter(adapter);
                    }
                });
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftrsummary);

        context = FTRSummary.this;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        mRecyclerview = findViewById(R.id.recylerview);
        loginData = new LoginData();
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        // Must be read before getSummaryData, which uses it in both branches.
        categoryId = getIntent().getStringExtra("categoryId");
        getSummaryData();
    }


    public boolean onSupportNavigateUp() {
        // The up arrow closes the screen the same way back does.
        super.onBackPressed();
        return true;
    }
}
