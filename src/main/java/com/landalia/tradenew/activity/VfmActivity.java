/*
 * Shows a paged, searchable list of VFM entries for one application id. When online it loads pages
 * from the server; when offline it loads them from the local database. It also opens each entry's
 * PDF, downloading it first when no local copy exists. onCreate reads appId from the intent and
 * dirPath from PathUtil, then initUi wires the list, the search button and an endless scroll
 * listener, and each of these calls loadData with nextPage. Each server response advances
 * nextPage, appends its entries to vfmList, refreshes the adapter and stores the entries in the
 * database tagged with appId. A counter ViewModel drives the toolbar's notification badge.
 */
package com.landalia.tradenew.activity;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.VfmAdapter;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.dao.VfmDaoAccess;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.request.VfmRequest;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.TradeData;
import com.landalia.tradenew.response.VfmData;
import com.landalia.tradenew.response.VfmResponse;
import com.landalia.tradenew.util.EndlessRecyclerViewScrollListener;
import com.landalia.tradenew.util.PathUtil;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VfmActivity extends AppCompatActivity {

    /**
     * Badge text inside the notification action view. It stays null until onCreateOptionsMenu
     * runs, which is why the badge observer checks it before use.
     */
    private TextView textCartItemCount;
    private LayerDrawable badgeIcon;
    private CounterDowViewModel counterDowViewModel;
    private ApiInterface apiInterface;
    private ImageView imageSearch;
    private EditText txtSearch;
    private RecyclerView vfmRecyclerView;
    /**
     * Entries shown by the adapter. It is null until the first online response or offline database
     * result arrives; after that it is either replaced (first response, offline result) or
     * appended to (later pages).
     */
    private List<VfmData> vfmList;
    private VfmAdapter vfmAdapter;
    private String appId;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Page number sent with the next request. It starts at 1, a new search resets it to 1, and
     * every onResponse increments it.
     */
    private int nextPage = 1;
    /**
     * Download dialog and its two views. They are created when a PDF download starts or resumes,
     * and the progress listener reuses them.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView txtProgress;
    /**
     * Holds the id PRDownloader returns for the latest PDF download.
     */
    private int downloadIdTwelve;
    /**
     * Directory where PDFs are saved and looked up, set in onCreate. It is static, so all
     * instances of this activity share it.
     */
    private static String dirPath;
    private TradeData tradeData;

    /**
     * Sets up the list and its listeners, then requests the first page. It must run after
     * apiInterface and appId are set, because loadData uses both.
     */
    private void initUi() {
        imageSearch = findViewById(R.id.imageSearch);
        txtSearch = findViewById(R.id.txtSearch);
        vfmRecyclerView = findViewById(R.id.vfmRecyclerView);
        vfmRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        vfmRecyclerView.setLayoutManager(linearLayoutManager);
        vfmRecyclerView.setItemAnimator(new DefaultItemAnimator());
        vfmAdapter = new VfmAdapter(this, vfmList);
        vfmRecyclerView.setAdapter(vfmAdapter);
        // The listener's own page argument is ignored and nextPage is used instead. Because
        // nextPage only changes in onResponse, a network failure leaves it as is, so the next
        // scroll asks for the same page again.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadData(nextPage);
            }
        };
        vfmRecyclerView.addOnScrollListener(scrollListener);
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // New search: restart from the first page with an empty list
                nextPage = 1;
                if (vfmList == null) {
                    vfmList = new ArrayList<>();
                }
                // The screen is emptied before the new results arrive. vfmList is kept non-null
                // here so the next response appends to it rather than replacing it.
                vfmList.clear();
                vfmAdapter.setVfmDataList(vfmList);
                vfmAdapter.notifyDataSetChanged();
                loadData(nextPage);
            }
        });
        loadData(nextPage);
    }

    /**
     * Fetches page pos for the current search text. Online, it needs the login data stored under
     * "loginData" in shared preferences and sends a request carrying its access token. Offline, it
     * shows the database entries for appId instead, and pos is not used.
     */
    private void loadData(int pos) {
        Gson gson = new Gson();
        String json = SharedPrefUtil.getSharedPref(this, "loginData", "");
        // loginData is only checked and used in the online branch; offline loading works without
        // it.
        LoginData loginData = gson.fromJson(json, LoginData.class);
        if (Util.isNetworkAvailable(this)) {
            if (loginData == null) {
                Toast.makeText(this, "Login data not found...", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog shown here is dismissed in both onResponse and onFailure.
            UiUtil.showProgressDialog(this, "");
            VfmRequest vfmRequest = new VfmRequest();
            vfmRequest.setDeviceType("android");
            // The keyword is the trimmed search text, so searching with an empty box sends an
            // empty keyword.
            vfmRequest.setKeyword(txtSearch.getText().toString().trim());
            vfmRequest.setAccessToken(loginData.getAccessToken());
            vfmRequest.setApplicationId(appId);
            vfmRequest.setCurrentPage(String.valueOf(pos));
            apiInterface.getVfmList(vfmRequest).enqueue(new Callback<VfmResponse>() {

                @Override
                public void onResponse(Call<VfmResponse> call, Response<VfmResponse> response) {
                    // nextPage is incremented before any check, so a reply that is unsuccessful or
                    // has a false status still moves on to the next page.
                    nextPage++;
                    UiUtil.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        VfmResponse vfmResponse = response.body();
                        if (vfmResponse.getStatus()) {
                            // The first response's list becomes vfmList itself; later pages are
                            // appended to it. A page without a list adds nothing.
                            if (vfmList == null)
                                vfmList = vfmResponse.getData();
                            else if (vfmResponse.getData() != null)
                                vfmList.addAll(vfmResponse.getData());
                            vfmAdapter.setVfmDataList(vfmList);
                            vfmAdapter.notifyDataSetChanged();
                            VfmDaoAccess vfmDaoAccess = LandaliaTradeDb.getDatabase(getApplicationContext()).vfmDaoAccess();
                            // Cache the received entries for offline use
                            if (vfmResponse.getData() != null && !vfmResponse.getData().isEmpty()) {
                                for (int i = 0; i < vfmResponse.getData().size(); i++) {
                                    // Each entry is tagged with appId, the value the offline query
                                    // filters by. It also gets a key of "VFM" plus its server id,
                                    // so id 42 becomes "VFM42".
                                    vfmResponse.getData().get(i).setTradeId(appId);
                                    vfmResponse.getData().get(i).setVfmId("VFM" + vfmResponse.getData().get(i).getId());
                                }
                                vfmDaoAccess.insertMultipleVfm(vfmResponse.getData());
                            }
                        } else {
                            Toast.makeText(VfmActivity.this, vfmResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(VfmActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<VfmResponse> call, Throwable t) {
                    UiUtil.dismissProgressDialog();
                    Toast.makeText(VfmActivity.this, "Unable to get  data.", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        } else {
            // Offline: show the cached entries for this application
            LandaliaTradeDb.getDatabase(getApplicationContext()).vfmDaoAccess().getAllVfmData(appId).observe(this, new Observer<List<VfmData>>() {
                @Override
                public void onChanged(@Nullable List<VfmData> vfmData) {
                    System.out.print(vfmData);
                    // Replaces the list instead of appending, so nextPage has no effect
                    // offline.
                    vfmList = vfmData;
                    vfmAdapter.setVfmDataList(vfmList);
                    vfmAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Mirrors the first counter's count on the badge, capped at 99, so a count of 150 shows "99".
     * An empty list or a count of 0 hides the badge. It is called from onCreateOptionsMenu once
     * textCartItemCount has been found.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vfm);
        apiInterface = ApiClient.getClient(VfmActivity.this).create(ApiInterface.class);
        appId = getIntent().getStringExtra("appId");
        tradeData = getIntent().getParcelableExtra("tradeData");
        dirPath = PathUtil.getRootDirPath(getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        initUi();
    }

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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.notification) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    /**
     * Opens the PDF for the entry at position. If a file named after the link's last path segment
     * exists in dirPath, that file is opened. Otherwise the file is downloaded there behind a
     * progress dialog and opened when the download completes. Entries whose link lacks ".pdf" only
     * get a toast. For example, a link ending in "/docs/a.pdf" is stored as dirPath + "/a.pdf".
     */
    public void downloadVfm(int position) {
        VfmData vfmData = vfmList.get(position);
        if (vfmData != null && vfmData.getVfm() != null && vfmData.getVfm().contains(".pdf")) {
            String url = vfmData.getVfm();
            // The name is the text after the last "/". When the link has no "/", lastIndexOf gives
            // -1, so the whole link is used as the name.
            String filename = url.substring(vfmData.getVfm().lastIndexOf("/") + 1, vfmData.getVfm().length());
            File file = new File(dirPath + "/" + filename);
            if (file.exists()) {
                Intent intent = new Intent(this, PdfViewActivity.class);
                intent.putExtra("pdfUrl", dirPath + "/" + filename);
                startActivity(intent);
            } else {
                downloadIdTwelve = PRDownloader.download(vfmData.getVfm(), dirPath, filename)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                                // A new, non-cancelable dialog is built on each start or resume,
                                // and the progress and completion listeners use it.
                                dialog = new Dialog(VfmActivity.this);
                                dialog.setContentView(R.layout.progress_dialog);
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                progressBar = dialog.findViewById(R.id.progressBar);
                                txtProgress = dialog.findViewById(R.id.txtProgress);
                                dialog.show();
                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {
                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // Cancelling only closes the dialog; no file is opened.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                // Percent done, computed as long. For example, 512 of 2048 bytes
                                // gives 25. When totalBytes is not positive (size unknown), it
                                // stays 0 and no division by zero happens.
                                long per = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                                progressBar.setProgress((int) per);
                                txtProgress.setText(per + "% Completed.");
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // On completion, the same path checked in the cached case is
                                // opened, so later taps find the file and skip the download.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                Intent intent = new Intent(VfmActivity.this, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", dirPath + "/" + filename);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Connection and server errors get their own messages; any other
                                // error gets a generic one.
                                if (error.isConnectionError()) {
                                    Toast.makeText(VfmActivity.this, "Connection Error.", Toast.LENGTH_SHORT).show();
                                } else if (error.isServerError()) {
                                    Toast.makeText(VfmActivity.this, "Server Error.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(VfmActivity.this, "Some Unexpected error occured.", Toast.LENGTH_SHORT).show();
                                }
                            }

                        });
            }
        } else {
            Toast.makeText(this, "VFM Not Available.", Toast.LENGTH_SHORT).show();
        }
    }
}
