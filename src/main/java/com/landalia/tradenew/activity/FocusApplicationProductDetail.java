/*
 * Shows one product's detail screen: an image slider, an HTML description, an optional looping
 * video with overlay controls, a web link dialog and PDF documents fetched on demand. onCreate
 * reads the product from the "product" extra, sets dirPath and calls initUi, which finds every
 * view, attaches the listeners and loads the first video if there is one. Video playback shares
 * pos, isPlaying and isFirst with two timers: MyCountDownTimer hides the controller overlay after
 * 5 seconds, and ProgressCountDownTimer copies the playback position onto the seek bar every 300
 * ms. PDFs are cached under dirPath by file name, and vfm and broucher open or share a cached copy
 * or first download it behind a progress dialog. onPause and onResume save and restore the video
 * position.
 */
package com.landalia.tradenew.activity;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.ProductDetailsSlidingAdapter;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.database.tasks.VideoDownloader;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.ProducListData;
import com.landalia.tradenew.util.PathUtil;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FocusApplicationProductDetail extends AppCompatActivity implements View.OnClickListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Root folder for cached PDFs and videos, set in onCreate before initUi runs. Every cached
     * file here lives at dirPath plus "/" plus the last segment of its URL.
     */
    private static String dirPath;
    private ImageView brouchreComing;
    private ImageView vfmComing;
    /**
     * Badge text in the notification menu item, assigned only in onCreateOptionsMenu. The badge
     * observer checks it for null because the counter data may arrive before the menu exists.
     */
    TextView textCartItemCount;


    private ViewPager viewPager;
    /**
     * Product passed in the launching intent; the description, title, images, video, hot link and
     * document URLs all come from it.
     */
    private ProducListData producListData;
    private TextView descriptionText;
    private TextView productName;
    private ViewPager pager;
    private CircleIndicator indicator;
    private CircleIndicator indicator2;
    private RelativeLayout controllerView;
    private RelativeLayout layoutHolLink;
    private RelativeLayout layoutVFM;
    private RelativeLayout layoutShare;
    private Toolbar toolbar;


    private ImageView brouchreImage;
    private ImageView vfmImage;

    private TextView txtVFM;
    private TextView txtShare;
    private LayerDrawable badgeIcon;
    private CounterDowViewModel counterDowViewModel;

    private Context context;
    /**
     * Download progress dialog, rebuilt in each download's start callback and dismissed on
     * completion, cancel or error; progressBar and txtProgress below are its views and are updated
     * by the progress callback.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView txtProgress;

    final String URL12 = "http://www2.sdfi.edu.cn/netclass/jiaoan/englit/download/Harry%20Potter%20and%20the%20Sorcerer's%20Stone.pdf";
    /**
     * Holds the id returned by the most recent PRDownloader start; each vfm or broucher download
     * overwrites it.
     */
    private int downloadIdTwelve;
    final String excelUrl = "https://projects.sample-vendor.example:8443/traderapp/uploads/product/vfm/15414181835be02cc7d2c5c.xlsx";
    private String pdfUrl;


    private VideoView videoView;
    private ProgressBar mProgressBar;
    private ImageView play;
    private SeekBar seekProgress;
    /**
     * Whether playback is wanted: set true when initUi loads a video and toggled by the play
     * button. onResume restarts the video only while it is true, and onPause leaves it unchanged.
     */
    private boolean isPlaying = false;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so onProgressChanged seeks
     * only while the user drags the bar.
     */
    private boolean isSeeking = false;
    /**
     * pos is the saved video position in ms, used by the play button and onResume to continue
     * where playback stopped; playingPosition is only reset to 0 in onCompletion.
     */
    private int pos = 0,playingPosition = 0;
    private ProgressCountDownTimer progressCountDownTimer;
    private MyCountDownTimer myCountDownTimer;
    private RelativeLayout videoLayout;
    /**
     * True until the first onResume. While it is true, playVideo seeks instead of starting, and
     * that first onResume clears it without starting the video.
     */
    private boolean isFirst = true;
    private LinearLayout videoTextLayout;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.focus_app_product_detail);

        //Init view
        toolbar = findViewById(R.id.toolbar);

        //Init Data
        producListData = getIntent().getParcelableExtra("product");

        //Init Objects
        context = this;
        // Must be set before initUi, because playVideo, called from initUi, builds cache paths
        // from it.
        dirPath = PathUtil.getRootDirPath(getApplicationContext());
        // Back button in toolbar
        setSupportActionBar(findViewById(R.id.toolbar));
        // The action bar exists only after setSupportActionBar above, so these calls must follow
        // it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // Initialize views
        initUi();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initUi() {
        videoTextLayout = findViewById(R.id.videoTextLayout);
        // Login data is stored in shared preferences as JSON under "loginData". It is used only
        // for the country check at the end of this method, and that check accepts a null result.
        String loginJson = SharedPrefUtil.getSharedPref(context, "loginData", "");
        final LoginData loginData = new Gson().fromJson(loginJson, LoginData.class);

        vfmComing = findViewById(R.id.vfmComing);
        brouchreComing = findViewById(R.id.brouchreComing);

        txtShare = findViewById(R.id.txtShare);
        txtVFM = findViewById(R.id.txtVFM);
        vfmImage = findViewById(R.id.vfmImage);
        brouchreImage = findViewById(R.id.brouchreImage);
        play = findViewById(R.id.play);
        // This activity is the listener for the play button, the seek bar and the video view's
        // completion, info and prepared events.
        play.setOnClickListener(this);
        mProgressBar = findViewById(R.id.mProgressBar);
        seekProgress = findViewById(R.id.seekProgress);
        seekProgress.setOnSeekBarChangeListener(this);

        videoView = findViewById(R.id.videoView);
        videoView.setOnCompletionListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnPreparedListener(this);

        indicator2 = findViewById(R.id.indicator2);
        videoLayout = findViewById(R.id.videoLayout);
        videoLayout.setOnClickListener(this);
        controllerView = findViewById(R.id.controllerView);
        viewPager = findViewById(R.id.viewPager);
        productName = findViewById(R.id.productName);
        descriptionText = findViewById(R.id.descriptionText);
        layoutHolLink = findViewById(R.id.layoutHolLink);
        layoutVFM = findViewById(R.id.layoutVFM);
        layoutShare = findViewById(R.id.layoutShare);
        layoutHolLink.setOnClickListener(this);
        layoutVFM.setOnClickListener(this);
        layoutShare.setOnClickListener(this);
        pager = findViewById(R.id.pager);
        indicator = findViewById(R.id.indicator);

        int videoSize = 0;

        if (producListData != null && producListData.getVideo() != null) {
            videoSize = producListData.getVideo().size();
        }

        descriptionText.setText(Html.fromHtml(producListData.getDescription()));
        productName.setText(producListData.getTitle().toUpperCase());

        // Image URLs are copied in list order into the slider adapter, and indicator2 follows the
        // slider's pages. With no images, the pager gets no adapter.
        if (producListData != null && producListData.getImagesList() != null && producListData.getImagesList().size() > 0) {
            List<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < producListData.getImagesList().size(); i++) {
                imageUrls.add(producListData.getImagesList().get(i).getUrl());
            }
            ProductDetailsSlidingAdapter slidingAdapter = new ProductDetailsSlidingAdapter(this, imageUrls);
            viewPager.setAdapter(slidingAdapter);
            indicator2.setViewPager(viewPager);
        }

        // Only the first video in the list is played. isPlaying is set before playVideo so that
        // onResume treats the video as wanted, and the 5000 ms timer with a 1000 ms tick hides the
        // controls 5 seconds after they are shown.
        if (producListData.getVideo() != null && producListData.getVideo().size() != 0) {
            videoLayout.setVisibility(View.VISIBLE);
            controllerView.setVisibility(View.VISIBLE);
            videoTextLayout.setVisibility(View.VISIBLE);
            String url = producListData.getVideo().get(0).getUrl();
            isPlaying = true;
            playVideo(url);
            myCountDownTimer = new MyCountDownTimer(5000, 1000);
            myCountDownTimer.start();
        } else {
            videoLayout.setVisibility(View.GONE);
            controllerView.setVisibility(View.GONE);
            videoTextLayout.setVisibility(View.GONE);
        }

        // For any stored country other than "india" (compared ignoring case), the VFM and Share
        // entries are greyed and lose their click listeners, and the hot link stays active. If the
        // login data or its country is null, all entries stay active.
        if (loginData != null && loginData.getCountry() != null) {
            if (!loginData.getCountry().equalsIgnoreCase("india")) {
                txtShare.setTextColor(ContextCompat.getColor(context, R.color.calendar_default_enabled_text));
                txtVFM.setTextColor(ContextCompat.getColor(context, R.color.calendar_default_enabled_text));
                vfmImage.setColorFilter(ContextCompat.getColor(this, R.color.calendar_default_enabled_text));
                brouchreImage.setColorFilter(ContextCompat.getColor(this, R.color.calendar_default_enabled_text));
                layoutVFM.setOnClickListener(null);
                layoutShare.setOnClickListener(null);
            }
        }
    }

    /**
     * Cancels any pending hide timer so that only one is running, shows the controls and starts a
     * fresh 5 second timer. Repeated taps therefore keep the controls visible until 5 seconds
     * after the last tap.
     */
    private void resetCountDown(){
        if (myCountDownTimer!=null){
            myCountDownTimer.cancel();
        }
        controllerView.setVisibility(View.VISIBLE);
        myCountDownTimer = new MyCountDownTimer(5000, 1000);
        myCountDownTimer.start();
    }

    /**
     * Observes the counter list for as long as this activity's lifecycle lasts. Only the first row
     * is read: the badge is hidden when the list is null or empty or its count is 0, and otherwise
     * it shows the count capped at 99, so 150 shows "99".
     */
    private void setupBadge() {
        counterDowViewModel = ViewModelProviders.of(this).get(CounterDowViewModel.class);
        counterDowViewModel.getCounterList().observe(this, new Observer<List<Counter>>() {
            @Override
            public void onChanged(@Nullable List<Counter> counterList) {
                if (textCartItemCount != null) {
                    if (counterList == null || counterList.isEmpty()) {
                        textCartItemCount.setVisibility(View.GONE);
                    } else {
                        int count = counterList.get(0).getCount();
                        if (count == 0) {
                            // Visibility is changed only when it differs, which avoids needless
                            // view updates on each emission.
                            if (textCartItemCount.getVisibility() != View.GONE) {
                                textCartItemCount.setVisibility(View.GONE);
                            }
                        } else {
                            textCartItemCount.setText(String.valueOf(Math.min(counterList.get(0).getCount(), 99)));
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.base_menu, menu);

        // The notification item uses a custom action view, and taps on such a view do not reach
        // onOptionsItemSelected by themselves, so the click listener below forwards them.
        final MenuItem menuItem = menu.findItem(R.id.notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = (TextView) actionView.findViewById(R.id.cart_badge);
        textCartItemCount.setVisibility(View.GONE);
        // Called after textCartItemCount is assigned, so the observer finds the badge non-null;
        // each menu creation registers another observer.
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
        // Only the notification item is handled here; every other item, including the toolbar's up
        // arrow, falls through to the superclass.
        if (item.getItemId() == R.id.notification) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the file with ACTION_SEND as application/pdf, using a content URI from FileProvider
     * under the authority "com.landalia.tradenew". The grant flags let the receiving app open that
     * URI.
     */
    private void shareFile(File file) {
        Uri uri = Uri.fromFile(file);
        Uri contentUri = FileProvider.getUriForFile(this, "com.landalia.tradenew", file);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Acts only when the VFM URL contains ".pdf". The file name is the text after the last "/",
     * and a cached copy in dirPath is opened directly in PdfViewActivity. Otherwise the file is
     * downloaded to that path first, and on success it is opened in the same way.
     */
    public void vfm(final String type) {

        if (producListData != null && producListData.getVfm().contains(".pdf")) {
            // For a URL ending in "docs/sheet.pdf", the file name is "sheet.pdf" and the local
            // path is dirPath + "/sheet.pdf".
            final String fileName = producListData.getVfm().substring(producListData.getVfm().lastIndexOf("/") + 1, producListData.getVfm().length());
            final File file = new File(dirPath + "/" + fileName);
            if (file.exists()) {
                Intent intent = new Intent(context, PdfViewActivity.class);
                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                startActivity(intent);
            } else {
                // Callback order: start or resume shows a non-cancellable progress dialog,
                // progress updates it, and completion or error dismisses it before opening the PDF
                // or showing a toast. Cancelling dismisses the dialog, and pausing does nothing.
                downloadIdTwelve = PRDownloader.download(producListData.getVfm(), dirPath, fileName)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                                // The progress callback writes to progressBar and txtProgress, so
                                // they must be assigned here before any progress arrives.
                                dialog = new Dialog(context);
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
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                // Uses long arithmetic, multiplying before dividing so that
                                // integer division does not truncate to 0. A total of 0 bytes
                                // (unknown length) shows 0. For example, 512 of 2048 bytes gives
                                // 512*100/2048 = 25.
                                long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                                progressBar.setProgress((int) progressPercent);
                                txtProgress.setText(progressPercent + "% Completed.");
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                Intent intent = new Intent(context, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                // Connection errors are checked first, then server errors;
                                // anything else gets the generic message.
                                if (error.isConnectionError()) {
                                    Toast.makeText(FocusApplicationProductDetail.this, "Connection Error.", Toast.LENGTH_SHORT).show();
                                } else if (error.isServerError()) {
                                    Toast.makeText(FocusApplicationProductDetail.this, "Server Error.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(FocusApplicationProductDetail.this, "Some Unexpected error occured.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        } else {
            Toast.makeText(context, "VFM Not Available.", Toast.LENGTH_SHORT).show();
        }
    }

    public void broucher(final String type) {

        // Same cache-or-download flow as vfm, but type picks the action both for a cached file and
        // after a download: "view" opens the PDF, "share" sends it through shareFile (case
        // ignored), and any other value does nothing. onClick passes only "share".
        if (producListData != null && producListData.getBrochure().contains(".pdf")) {
            final String fileName = producListData.getBrochure().substring(producListData.getBrochure().lastIndexOf("/") + 1, producListData.getBrochure().length());
            final File file = new File(dirPath + "/" + fileName);
            if (file.exists()) {
                if (type.equalsIgnoreCase("view")) {
                    Intent intent = new Intent(context, PdfViewActivity.class);
                    intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                    startActivity(intent);
                } else if (type.equalsIgnoreCase("share")) {
                    shareFile(file);
                }

            } else {
                downloadIdTwelve = PRDownloader.download(producListData.getBrochure(), dirPath, fileName)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                                dialog = new Dialog(context);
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
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                // Same percentage rule as in vfm: 0 when the total size is
                                // unknown, otherwise currentBytes*100/totalBytes.
                                long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                                progressBar.setProgress((int) progressPercent);
                                txtProgress.setText(progressPercent + "% Completed.");
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                if (type.equalsIgnoreCase("view")) {
                                    Intent intent = new Intent(context, PdfViewActivity.class);
                                    intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                                    startActivity(intent);
                                } else if (type.equalsIgnoreCase("share")) {
                                    // The file is rebuilt from the same path so that the shared
                                    // file is exactly the one the download just wrote.
                                    File file = new File(dirPath + "/" + fileName);
                                    shareFile(file);
                                }
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                if (error.isConnectionError()) {
                                    Toast.makeText(FocusApplicationProductDetail.this, "Connection Error.", Toast.LENGTH_SHORT).show();
                                } else if (error.isServerError()) {
                                    Toast.makeText(FocusApplicationProductDetail.this, "Server Error.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(FocusApplicationProductDetail.this, "Some Unexpected error occured.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        } else {
            Toast.makeText(context, "Broucher Not Available.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id among the hot link, VFM, share, play button and video area.
        switch (v.getId()) {
            case R.id.layoutHolLink: {
                // Online link in a full screen web view
                if (producListData.getHotlink() != null && !producListData.getHotlink().equalsIgnoreCase("")) {
                    // This local dialog shadows the download dialog field, so opening a link does
                    // not replace a progress dialog that is showing.
                    final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.webview);
                    WebView webView = dialog.findViewById(R.id.webView);
                    ProgressBar progressBar = dialog.findViewById(R.id.progressBar);

                    webView.setWebViewClient(new myWebViewClient(progressBar));
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(producListData.getHotlink());
                    dialog.show();
                } else {
                    Toast.makeText(context, "Acme Online URL not available.", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.layoutVFM: {
                // View VFM
                vfm("view");
                break;
            }

            case R.id.layoutShare: {
                // Share brochure
                broucher("share");
                break;
            }

            case R.id.play: {
                // Play / pause video
                 resetCountDown();
                if (videoView.isPlaying()) {
                    isPlaying = false;
                    pos = videoView.getCurrentPosition();
                    videoView.pause();
                    play.setImageDrawable(ContextCompat.getDrawable(this, android.R.drawable.ic_media_play));
                } else {
                    isPlaying = true;
                    videoView.start();
                    videoView.seekTo(pos);
                    play.setImageDrawable(ContextCompat.getDrawable(this, android.R.drawable.ic_media_pause));
                }
                break;
            }

            case R.id.videoLayout: {
                // Toggle controller view
                 if (controllerView.getVisibility() == View.VISIBLE) {
                    controllerView.setVisibility(View.GONE);
                } else {
                    resetCountDown();
                 }
                break;
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Loops the first video: the progress timer is stopped, the saved position is cleared and
        // the controls are shown again. playVideo then reloads the video, and it starts at once
        // because isFirst is false by this point.
        play.setImageDrawable(ContextCompat.getDrawable(this, android.R.drawable.ic_media_pause));
        progressCountDownTimer.cancel();
        pos = 0;
        resetCountDown();
        playingPosition =0;
        playVideo(producListData.getVideo().get(0).getUrl());
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        // Buffering start and end show and hide the spinner. When rendering starts, the seek bar
        // is seeded from the current position and a progress timer is started for the remaining
        // time. Returns true for these three events and false for the rest.
        switch (what) {

            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.e("INFO listner", "Buffering start");
                mProgressBar.setVisibility(View.VISIBLE);
                return true;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.e("INFO listner", "Buffering end");
                mProgressBar.setVisibility(View.GONE);
                return true;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                Log.e("INFO listner :", "Rendring start");
                // Works in whole seconds. With a duration of 125400 ms and a position of 50000 ms,
                // this gives 125 s and 50 s, so the bar shows 40 and the timer runs for 125000 -
                // 50000 = 75000 ms. A duration under 1 s leaves the percentage at 0.
                long duration = videoView.getDuration() / 1000;
                long startTime = videoView.getCurrentPosition() / 1000;
                double percentage = (0);
                if (duration != 0) {
                    percentage = ((double) 100 * startTime) / duration;
                }
                seekProgress.setProgress((int) percentage);
                progressCountDownTimer = new ProgressCountDownTimer(((duration * 1000) - (startTime * 1000)), 300);
                progressCountDownTimer.start();
                mProgressBar.setVisibility(View.GONE);
                // Once frames render, the video view takes full width and wraps its height.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                videoView.setLayoutParams(params);
                return true;
            default:
                return false;
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e("Prepare listner :", "Prepaired");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from the timers also fire this callback, so without this guard
        // every timer tick would seek the video.
        if (!isSeeking)
            return;
        if (videoView != null) {
            long duration = videoView.getDuration();
            // pos records the position from before the jump, not the seek target.
            pos = videoView.getCurrentPosition();
            // Maps the bar's 0-100 value onto milliseconds in long arithmetic: a duration of
            // 200000 ms at progress 30 seeks to 60000 ms.
            long seekPosition = (duration * progress / 100);
            videoView.seekTo((int) seekPosition);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the progress timer so its ticks do not move the bar while the user drags it.
        isSeeking = true;
        if (progressCountDownTimer != null) {
            progressCountDownTimer.cancel();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // After the drag, recomputes the bar from the actual position and restarts the progress
        // timer for the remaining time, using the same whole-second arithmetic as onInfo.
        isSeeking = false;
        long duration = videoView.getDuration() / 1000;
        long startTime = videoView.getCurrentPosition() / 1000;
        double percentage = (0);
        if (duration != 0) {
            percentage = ((double) 100 * startTime) / duration;
        }
        seekProgress.setProgress((int) percentage);
        progressCountDownTimer = new ProgressCountDownTimer(((duration * 1000) - (startTime * 1000)), 300);
        progressCountDownTimer.start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        super.onBackPressed();
        return true;
    }

    /**
     * Shows the given progress bar when created and hides it when a page finishes.
     * shouldOverrideUrlLoading loads each followed link in the same WebView and returns true, so
     * links stay inside the dialog.
     */
    class myWebViewClient extends WebViewClient {

        private ProgressBar progressBar;

        public myWebViewClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;

        }
    }

    /**
     * Runs for the remaining playback time, ticking every 300 ms. Ticks update the seek bar only
     * while the video is playing; when the timer finishes, it hides the controls and resets the
     * bar to 0.
     */
    public class ProgressCountDownTimer extends CountDownTimer {

        public ProgressCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //reset your views here
            controllerView.setVisibility(View.GONE);
            seekProgress.setProgress(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (videoView.isPlaying()) {
                // Percentage is computed on whole seconds
                if (videoView.getDuration() / 1000 != 0) {
                    long duration = videoView.getDuration() / 1000;
                    long startTime = videoView.getCurrentPosition() / 1000;
                    double percentage = ((double) 100 * startTime) / duration;
                    seekProgress.setProgress((int) percentage);
                }
            }
        }
    }

    /**
     * Hides the controller overlay when its time runs out, 5 seconds in every use here; its ticks
     * do nothing. resetCountDown cancels and replaces it to extend the time.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //reset your views here
            controllerView.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * A null URL shows a toast and returns. A cached file that opens is played from its local
     * path; otherwise the URL is streamed while VideoDownloader saves it to the cache. Before the
     * first onResume (isFirst), the video only seeks, to 5000 ms for the cached and damaged-file
     * paths and to 2000 ms when streaming; after that, it starts at once.
     */
    public void playVideo(String url) {
        if (url == null) {
            Toast.makeText(context, "Invalid url.", Toast.LENGTH_SHORT).show();
            return;
        }
        // For a URL ending in "media/clip.mp4", the cache file is dirPath/clip.mp4, the same name
        // VideoDownloader is given below.
        final String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        File file = new File(dirPath, fileName);

        if (file.exists()) {

            // The player is created only to test that the cached file opens, and is released at
            // once; a null result is taken as an unreadable file, which is deleted, streamed and
            // downloaded again.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.fromFile(file));
            if (mediaPlayer != null) {
                mediaPlayer.release();
                // The absolute path, which has no scheme, is parsed as the video URI.
                videoView.setVideoURI(Uri.parse(file.getAbsolutePath()));
                if (!isFirst) {
                    videoView.start();
                } else {
                    videoView.seekTo(5000);
                }
            } else {
                // file is corrupted delete file and download it.
                file.delete();
                videoView.setVideoURI(Uri.parse(url));
                if (!isFirst) {
                    videoView.start();
                } else {
                    videoView.seekTo(5000);
                }
                // VideoDownloader receives the URL, the full target path, the folder and the file
                // name, in that order.
                new VideoDownloader().execute(url, dirPath + "/" + fileName, dirPath, fileName);
            }

        } else {
            videoView.setVideoURI(Uri.parse(url));
            if (!isFirst) {
                videoView.start();
            } else {
                videoView.seekTo(2000);
            }
            new VideoDownloader().execute(url, dirPath + "/" + fileName, dirPath, fileName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            if (isPlaying) {
                if (!isFirst) {
                    videoView.start();
                    videoView.seekTo(pos);
                } else {
                    isFirst = false;
                }
            }
            Log.d("RESUME-POS", String.valueOf(pos));
        }
        videoView.isPlaying();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
            pos = videoView.getCurrentPosition();
        }
        Log.d("POS", String.valueOf(pos));

        if (progressCountDownTimer != null) {
            progressCountDownTimer.cancel();
        }
    }
}
