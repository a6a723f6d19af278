/*
 * Shows one trade, passed in the launching intent under "TradeData", as a screen with a video
 * pager and tappable sections that open other screens or PDF documents. onCreate sets the download
 * folder, the trade, the context and the API client before initUi wires the views, and the
 * handlers read that shared state when tapped. The product and application sections fetch product
 * filters from the server when online, replace the stored filter rows with them and pass them to
 * the next screen; offline they read the stored rows instead. Three document sections share one
 * PDF flow: open the file if it is already in the download folder, otherwise download it behind a
 * progress dialog and open it when done. The toolbar menu shows a notification badge fed by a view
 * model and opens the notification screen.
 */
package com.landalia.tradenew.activity;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.landalia.tradenew.adapters.TradeSlidingVideoAdapter;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.dao.FilterDaoAccess;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.request.FilterRequest;
import com.landalia.tradenew.response.FilterData;
import com.landalia.tradenew.response.FilterResponse;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.TradeData;
import com.landalia.tradenew.response.Video;
import com.landalia.tradenew.util.PathUtil;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TradeActivity extends AppCompatActivity {
    /**
     * Badge text inside the notification menu item; it is null until onCreateOptionsMenu inflates
     * the menu, which is why the badge observer checks it before use.
     */
    TextView textCartItemCount;
    private TradeSlidingVideoAdapter videoAdapter;
    private ViewPager pager;
    private CircleIndicator indicator;
    private RelativeLayout txtVfm, layoutTradeCodes;
    private RelativeLayout layoutFocusApplication, layoutFocusProduct, focusProductBasket;
    private ApiInterface apiInterface;
    private Context context;
    private TradeData tradeData;
    private TextView txtFocusApplication, txtFocusProduct;
    private TextView tradeName;
    private RelativeLayout layoutTradeCatalogue, layoutNewProduct, layoutVFM;
    private Toolbar toolbar;
    private LayerDrawable badgeIcon;
    private CounterDowViewModel counterDowViewModel;
    /**
     * Videos copied from the trade for the pager adapter; it stays empty, never null, when the
     * trade has none.
     */
    private List<Video> list;
    /**
     * Holds the id returned by the most recent document download started here; each of the three
     * document methods overwrites it.
     */
    private int downloadIdTwelve;
    /**
     * Folder where downloaded PDFs are saved and looked up by file name; set in onCreate before
     * any document section can be tapped.
     */
    private static String dirPath;
    /**
     * progressBar, txtProgress and dialog are replaced each time a download starts, so progress
     * updates always go to the newest dialog.
     */
    private ProgressBar progressBar;
    private TextView txtProgress;
    private Dialog dialog;
    private View catelogView, viewVfm, viewCodes;

    /**
     * Binds the views, shows the country-gated sections, fills the video pager and attaches a
     * click handler to each section; it must run after tradeData and context are set.
     */
    private void initUi() {
        // Login data is stored as JSON under "loginData"; with nothing stored Gson parses the
        // empty default to null, so each use below checks for null first.
        LoginData loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);

        tradeName = findViewById(R.id.tradeName);
        catelogView = findViewById(R.id.catelogView);
        viewVfm = findViewById(R.id.viewVfm);
        viewCodes = findViewById(R.id.viewCodes);

        layoutTradeCodes = findViewById(R.id.layoutTradeCodes);
        focusProductBasket = findViewById(R.id.focusProductBasket);

        layoutTradeCatalogue = findViewById(R.id.layoutTradeCatalogue);
        layoutNewProduct = findViewById(R.id.layoutNewProduct);
        layoutVFM = findViewById(R.id.layoutVFM);

        pager = findViewById(R.id.pager);
        layoutFocusApplication = findViewById(R.id.layoutFocusApplication);
        layoutFocusProduct = findViewById(R.id.layoutFocusProduct);
        indicator = findViewById(R.id.indicator);


        // Catalogue, VFM and trade code sections are only shown for users in India
        if (loginData != null && loginData.getCountry() != null && loginData.getCountry().equalsIgnoreCase("India")) {

            catelogView.setVisibility(View.VISIBLE);
            viewVfm.setVisibility(View.VISIBLE);
            viewCodes.setVisibility(View.VISIBLE);

            layoutTradeCatalogue.setVisibility(View.VISIBLE);
            layoutVFM.setVisibility(View.VISIBLE);
            layoutTradeCodes.setVisibility(View.VISIBLE);
        }


        // Copies the trade's videos one by one into a fresh list so the adapter always gets a
        // list, empty when the trade has no videos or a null video list.
        list = new ArrayList<>();
        if (tradeData != null && tradeData.getVideo() != null && tradeData.getVideo().size() > 0) {
            for (int i = 0; i < tradeData.getVideo().size(); i++) {
                list.add(tradeData.getVideo().get(i));
            }
        }


        // Passes both the trade id under "appId" and the whole trade under "tradeData"; tradeData
        // is read at tap time, not captured when the handler is set.
        layoutVFM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TradeActivity.this, VfmActivity.class);
                intent.putExtra("appId", tradeData.getId());
                intent.putExtra("tradeData", tradeData);
                startActivity(intent);
            }
        });


        // The indicator is bound after the adapter is set so it can read the page count from the
        // pager.
        videoAdapter = new TradeSlidingVideoAdapter(this, list);
        pager.setAdapter(videoAdapter);
        indicator.setViewPager(pager);

        // No login or network check here; sendToNext does both and also covers the offline case
        // for this route.
        layoutFocusApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToNext("focusApp");
            }
        });
        // New products need a login; online the "new" route goes through sendToNext, offline the
        // stored filters are read directly below.
        layoutNewProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginData != null) {
                    if (Util.isNetworkAvailable(context))
                        sendToNext("new");
                    else {
                        // The cached filter rows arrive asynchronously, so the next screen is
                        // started from the observer and not right after this call. Each observer
                        // serves its one tap.
                        LiveData<List<FilterData>> filters = LandaliaTradeDb.getDatabase(getApplicationContext()).filterDaoAccess().getAllFilter();
                        filters.observe(TradeActivity.this, new Observer<List<FilterData>>() {
                            @Override
                            public void onChanged(@Nullable List<FilterData> filterData) {
                                filters.removeObserver(this);
                                Intent intent = new Intent(TradeActivity.this, FocusProductActivity.class);
                                intent.putExtra("TradeData", tradeData);
                                // "1" marks the new-product listing for the next screen; the plain
                                // product section passes "" under the same key.
                                intent.putExtra("newProduct", "1");
                                // The extra takes an ArrayList of Parcelable items, so the list
                                // from the database is cast to that type before it is added.
                                intent.putParcelableArrayListExtra("filterData", (ArrayList<? extends Parcelable>) filterData);
                                startActivity(intent);

                            }
                        });
                    }
                }
            }
        });

        layoutFocusProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is re-read at tap time here, so a login saved after the screen opened is
                // still seen.
                LoginData loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);

                if (loginData != null) {
                    if (Util.isNetworkAvailable(context))
                        sendToNext("products");
                    else {
                        // Same offline path as the new-product section, differing only in the
                        // empty "newProduct" flag.
                        LiveData<List<FilterData>> filters = LandaliaTradeDb.getDatabase(getApplicationContext()).filterDaoAccess().getAllFilter();
                        filters.observe(TradeActivity.this, new Observer<List<FilterData>>() {
                            @Override
                            public void onChanged(@Nullable List<FilterData> filterData) {
                                filters.removeObserver(this);
                                Intent intent = new Intent(TradeActivity.this, FocusProductActivity.class);
                                intent.putExtra("TradeData", tradeData);
                                intent.putExtra("newProduct", "");
                                intent.putParcelableArrayListExtra("filterData", (ArrayList<? extends Parcelable>) filterData);
                                startActivity(intent);

                            }
                        });
                    }
                }

            }
        });
        // The three document sections each run the same open-or-download PDF flow on their own
        // link from the trade.
        layoutTradeCatalogue.setOnClickListener(v -> catelauge());
        layoutTradeCodes.setOnClickListener(v -> tradeCodeCatelogue());


        focusProductBasket.setOnClickListener(v -> focusProductBasketCatelogu());
    }

    /**
     * Route "focusApp" opens the application screen, "new" the new-product listing, and any other
     * value the product listing. Online, it fetches fresh filters first; offline, it handles only
     * "focusApp", because the product sections check the network before calling it.
     */
    private void sendToNext(String route) {
        LoginData loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);

        if (loginData != null) {
            if (Util.isNetworkAvailable(context)) {

                // The progress dialog shown here is dismissed first thing in both callbacks, on
                // success and on failure.
                UiUtil.showProgressDialog(context, "");

                FilterRequest filterRequest = new FilterRequest();
                filterRequest.setDeviceType("android");
                // The device token comes from preferences under "fcmToken" and is sent as an empty
                // string when none is stored.
                filterRequest.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
                filterRequest.setAccessToken(loginData.getAccessToken());


                // The request runs asynchronously; Retrofit delivers these callbacks on the
                // Android main thread, so they can touch views and start activities.
                apiInterface.getProductFilter(filterRequest).enqueue(new Callback<FilterResponse>() {
                    @Override
                    public void onResponse(Call<FilterResponse> call, Response<FilterResponse> response) {
                        UiUtil.dismissProgressDialog();
                        if (response.isSuccessful()) {
                            FilterResponse filterResponse = response.body();
                            // A successful HTTP reply can still carry a false status, in which
                            // case the server's message is shown and no screen opens.
                            if (filterResponse.getStatus()) {

                                // Delete before insert, so the stored table holds exactly the
                                // latest response; the offline paths read this table, and the
                                // reverse order would wipe the new rows.
                                FilterDaoAccess filterDaoAccess = LandaliaTradeDb.getDatabase(getApplicationContext()).filterDaoAccess();
                                filterDaoAccess.deleteAll();
                                filterDaoAccess.insertMultipleFilter(filterResponse.getData());

                                Intent intent = null;
                                if (route.equalsIgnoreCase("focusApp")) {
                                    intent = new Intent(TradeActivity.this, FocusApplicationActivity.class);
                                    // The application screen reads the trade under "tradeData",
                                    // while the product screen reads "TradeData"; each key must
                                    // match what its target reads.
                                    intent.putExtra("tradeData", tradeData);
                                    intent.putExtra("appId", tradeData.getId());
                                    intent.putParcelableArrayListExtra("filterData", (ArrayList<? extends Parcelable>) filterResponse.getData());
                                } else if (route.equalsIgnoreCase("new")) {
                                    intent = new Intent(TradeActivity.this, FocusProductActivity.class);
                                    intent.putExtra("TradeData", tradeData);
                                    intent.putExtra("newProduct", "1");
                                    intent.putParcelableArrayListExtra("filterData", (ArrayList<? extends Parcelable>) filterResponse.getData());
                                } else {
                                    intent = new Intent(TradeActivity.this, FocusProductActivity.class);
                                    intent.putExtra("TradeData", tradeData);
                                    intent.putExtra("newProduct", "");
                                    intent.putParcelableArrayListExtra("filterData", (ArrayList<? extends Parcelable>) filterResponse.getData());
                                }
                                // intent is assigned in every branch, so it is never null here.
                                startActivity(intent);
                            } else {
                                Toast.makeText(context, filterResponse.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            // For a non-2xx reply the HTTP status message is shown instead of a
                            // body message.
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<FilterResponse> call, Throwable t) {
                        UiUtil.dismissProgressDialog();
                        Toast.makeText(context, "Some unexpected error occured", Toast.LENGTH_SHORT).show();
                        t.printStackTrace();

                    }
                });
            } else {
                // Offline, only the application route acts here; other routes reaching this branch
                // do nothing.
                if (route.equalsIgnoreCase("focusApp")) {

                    LiveData<List<FilterData>> filters = LandaliaTradeDb.getDatabase(getApplicationContext()).filterDaoAccess().getAllFilter();
                    filters.observe(TradeActivity.this, new Observer<List<FilterData>>() {
                        @Override
                        public void onChanged(@Nullable List<FilterData> filterData) {
                            // Detached on first delivery so a later change to the filter table
                            // cannot open the screen a second time.
                            filters.removeObserver(this);
                            Intent intent = new Intent(TradeActivity.this, FocusApplicationActivity.class);
                            intent.putExtra("tradeData", tradeData);
                            intent.putExtra("appId", tradeData.getId());
                            intent.putParcelableArrayListExtra("filterData", (ArrayList<? extends Parcelable>) filterData);
                            startActivity(intent);

                        }
                    });

                }
            }
        }
    }

    // Shows the stored notification count on the menu badge, capped at 99
    private void setupBadge() {

        // ViewModelProviders.of(this) returns the same view model for this activity, so the
        // counter data outlives configuration changes.
        counterDowViewModel = ViewModelProviders.of(this).get(CounterDowViewModel.class);

        // Only the first Counter row is used; its count drives the badge text and visibility.
        counterDowViewModel.getCounterList().observe(this, new Observer<List<Counter>>() {
            @Override
            public void onChanged(@Nullable List<Counter> counters) {

                if (textCartItemCount != null) {
                    // A missing or empty counter table hides the badge, the same as a count of
                    // zero.
                    if (counters == null || counters.isEmpty()) {
                        textCartItemCount.setVisibility(View.GONE);
                    } else {
                        if (counters.get(0).getCount() == 0) {
                            if (textCartItemCount.getVisibility() != View.GONE) {
                                textCartItemCount.setVisibility(View.GONE);
                            }
                        } else {
                            // Counts above 99 are capped: 150 shows "99", while 7 shows "7".
                            textCartItemCount.setText(String.valueOf(Math.min(counters.get(0).getCount(), 99)));
                            // Visibility is changed only when it differs from the current state.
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
     * Opens the trade's catalogue PDF, downloading it first when it is not already saved. The link
     * must contain ".pdf", matched case-sensitively; otherwise an invalid-URL toast is shown.
     */
    public void catelauge() {
        if (tradeData != null && tradeData.getCatalog().contains(".pdf")) {
            // The file name is the text after the last "/": ".../docs/catalog.pdf" gives
            // "catalog.pdf"; a link with no "/" gives lastIndexOf -1, so the whole link is used.
            String fileName = tradeData.getCatalog().substring(tradeData.getCatalog().lastIndexOf("/") + 1, tradeData.getCatalog().length());
            // A saved file is matched by name alone, so two links ending in the same file name
            // open the same saved file.
            if (new File(dirPath + "/" + fileName).exists()) {
                Intent intent = new Intent(context, PdfViewActivity.class);
                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                startActivity(intent);
            } else {
                // The builder registers the lifecycle listeners in turn, and start begins the
                // download and returns its id.
                downloadIdTwelve = PRDownloader.download(tradeData.getCatalog(), dirPath, fileName)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {

                                // Dialog work is posted with runOnUiThread, which runs it at once
                                // when the caller is already on the UI thread.
                                TradeActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog = new Dialog(context);
                                        dialog.setContentView(R.layout.progress_dialog);
                                        // Back presses and outside taps cannot close the dialog;
                                        // only the cancel, complete and error callbacks dismiss
                                        // it.
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
                                        txtProgress = (TextView) dialog.findViewById(R.id.txtProgress);
                                        dialog.show();
                                    }
                                });


                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            // A pause leaves the dialog showing with its last percentage.
                            @Override
                            public void onPause() {
                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {

                                TradeActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog != null && dialog.isShowing())
                                            dialog.dismiss();
                                    }
                                });

                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                // Multiply before dividing keeps integer precision: 2,500,000 of
                                // 10,000,000 bytes gives 25; a total of zero or less, when the
                                // size is unknown, shows 0.
                                long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                                // These views exist only once the start callback has built the
                                // dialog.
                                progressBar.setProgress((int) progressPercent);
                                txtProgress.setText(progressPercent + "% Completed.");
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {

                                // The file is now at the path checked above, so the next tap on
                                // this section opens it without downloading.
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                Intent intent = new Intent(context, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                // Connection errors are checked before server errors; anything
                                // else gets the generic message.
                                if (error.isConnectionError())
                                    Toast.makeText(TradeActivity.this, "Connection Error.", Toast.LENGTH_SHORT).show();
                                else if (error.isServerError())
                                    Toast.makeText(TradeActivity.this, "Server Error.", Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(TradeActivity.this, "Some Unexpected error occured.", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        } else {
            // Reached when there is no trade or the link lacks ".pdf".
            Toast.makeText(context, "Invalid URL.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same open-or-download flow for the focus product basket PDF, except the link is lowercased
     * before the ".pdf" check, so ".PDF" links are accepted; the file name keeps its original
     * case.
     */
    public void focusProductBasketCatelogu() {
        if (tradeData != null && tradeData.getFocusProductBasket().toLowerCase().contains(".pdf")) {
            String fileName = tradeData.getFocusProductBasket().substring(tradeData.getFocusProductBasket().lastIndexOf("/") + 1, tradeData.getFocusProductBasket().length());
            if (new File(dirPath + "/" + fileName).exists()) {
                Intent intent = new Intent(context, PdfViewActivity.class);
                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                startActivity(intent);
            } else {
                // Starts the basket download into the shared folder; the returned id replaces any
                // earlier one.
                downloadIdTwelve = PRDownloader.download(tradeData.getFocusProductBasket(), dirPath, fileName)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {


                                TradeActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A fresh dialog per start; its progress views replace the
                                        // shared fields that the progress callback writes to.
                                        dialog = new Dialog(context);
                                        dialog.setContentView(R.layout.progress_dialog);
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
                                        txtProgress = (TextView) dialog.findViewById(R.id.txtProgress);
                                        dialog.show();
                                    }
                                });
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

                                // Dismissal is posted to the UI thread, as in the catalogue flow.
                                TradeActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog != null && dialog.isShowing())
                                            dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                // Same percentage rule as the catalogue download: current bytes
                                // times 100 over total, or 0 when the total is not positive.
                                long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                                progressBar.setProgress((int) progressPercent);
                                txtProgress.setText(progressPercent + "% Completed.");
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {

                                // Closes the dialog before opening the viewer on the saved path.
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                Intent intent = new Intent(context, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                // The dialog closes before the error kind picks the toast text.
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                if (error.isConnectionError())
                                    Toast.makeText(TradeActivity.this, "Connection Error.", Toast.LENGTH_SHORT).show();
                                else if (error.isServerError())
                                    Toast.makeText(TradeActivity.this, "Server Error.", Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(TradeActivity.this, "Some Unexpected error occured.", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        } else {
            // Reached when there is no trade or the lowercased link lacks ".pdf".
            Toast.makeText(context, "Invalid URL.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same open-or-download flow for the trade codes PDF, with a case-sensitive ".pdf" check like
     * the catalogue.
     */
    public void tradeCodeCatelogue() {
        if (tradeData != null && tradeData.getTradeCodes().contains(".pdf")) {
            String fileName = tradeData.getTradeCodes().substring(tradeData.getTradeCodes().lastIndexOf("/") + 1, tradeData.getTradeCodes().length());
            if (new File(dirPath + "/" + fileName).exists()) {

                Intent intent = new Intent(context, PdfViewActivity.class);
                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                startActivity(intent);

            } else {
                // Starts the trade codes download; the returned id replaces any earlier one.
                downloadIdTwelve = PRDownloader.download(tradeData.getTradeCodes(), dirPath, fileName)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {

                                // Unlike the other two flows, these callbacks build and dismiss
                                // the dialog directly, without runOnUiThread, so they run on
                                // whatever thread the downloader calls them from.
                                dialog = new Dialog(context);
                                dialog.setContentView(R.layout.progress_dialog);
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
                                txtProgress = (TextView) dialog.findViewById(R.id.txtProgress);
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

                                // Dismisses only a dialog that exists and is showing, so a cancel
                                // before the start callback does nothing here.
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                // Same percentage rule: 1 of 4 MB gives 25, and an unknown total
                                // gives 0.
                                long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                                progressBar.setProgress((int) progressPercent);
                                txtProgress.setText(progressPercent + "% Completed.");
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {

                                // Closes the dialog before opening the viewer on the saved path.
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                Intent intent = new Intent(context, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                // The dialog closes before the error kind picks the toast text.
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                if (error.isConnectionError())
                                    Toast.makeText(TradeActivity.this, "Connection Error.", Toast.LENGTH_SHORT).show();
                                else if (error.isServerError())
                                    Toast.makeText(TradeActivity.this, "Server Error.", Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(TradeActivity.this, "Some Unexpected error occured.", Toast.LENGTH_SHORT).show();
                            }
                        });
            }

        } else {
            // Reached when there is no trade or the link lacks ".pdf".
            Toast.makeText(context, "Invalid URL.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Order matters: dirPath and tradeData are set before initUi, which reads the videos, and
     * context is set before the API client and initUi, which both use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_activity);
        dirPath = PathUtil.getRootDirPath(getApplicationContext());
        // The launcher must supply the trade under "TradeData"; the title line at the end
        // dereferences it.
        tradeData = getIntent().getParcelableExtra("TradeData");
        // The toolbar is held in this local variable; the field of the same name is not assigned.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        context = this;
        // The API client is built once per screen and reused by each filter request.
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        initUi();
        tradeName.setText(tradeData.getTitle());
    }

    /**
     * Inflates the menu and wires the notification badge; setupBadge is called from here so the
     * badge view exists before the observer first fires.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.notification);

        // The notification item uses a custom action view, and taps on an action view do not reach
        // onOptionsItemSelected by themselves.
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = (TextView) actionView.findViewById(R.id.cart_badge);
        // Hidden until the counter observer delivers a non-zero count.
        textCartItemCount.setVisibility(View.GONE);

        setupBadge();

        // Forwards taps on the action view to onOptionsItemSelected so they open the notification
        // screen.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });

        return true;
    }

    /**
     * The notification item opens the notification screen; the superclass result is still returned
     * for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The toolbar's up arrow acts as a back press; returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
