/*
 * Shows one focus application, passed in through the intent, as a detail screen. The top area
 * holds either its first video, cached on disk and looped, or a swipeable pager of its images,
 * followed by the title and an HTML description. Below that, a sliding-up panel holds three
 * three-column grids for tools, inserts and consumables, and the tabs switch which one is visible.
 * Online, getProductListData fetches page one with an empty type, which fills all three grids and
 * writes them to the Room cache; each grid's scroll listener then appends further pages of its own
 * type. Offline, the same cache keys are read back through chained LiveData observers. Video state
 * is shared across the lifecycle callbacks through pos, isPlaying and isFirst. One countdown timer
 * hides the controls after five seconds, and a second one moves the seek bar. onCreate must set
 * context, dirPath, tradeData and focusApplication before it calls initUi.
 */
package com.landalia.tradenew.activity;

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
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.FocusApplicationProductRecyclerAdapter;
import com.landalia.tradenew.adapters.FocusApplicationSlidingImageAdapter;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.dao.ProductDataDao;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.database.tasks.VideoDownloader;
import com.landalia.tradenew.request.FocusProductRequest;
import com.landalia.tradenew.request.ProductListRequest;
import com.landalia.tradenew.response.ConsumableData;
import com.landalia.tradenew.response.Consumerable;
import com.landalia.tradenew.response.FilterData;
import com.landalia.tradenew.response.FocusData;
import com.landalia.tradenew.response.FocusProduct;
import com.landalia.tradenew.response.InsertData;
import com.landalia.tradenew.response.InsertsData;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.ProducListData;
import com.landalia.tradenew.response.ProductList;
import com.landalia.tradenew.response.Tool;
import com.landalia.tradenew.response.ToolsData;
import com.landalia.tradenew.response.TradeData;
import com.landalia.tradenew.util.EndlessRecyclerViewScrollListener;
import com.landalia.tradenew.util.PathUtil;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity registers itself as the listener for clicks, video player events and seek bar
 * changes, so every callback for these lands in the overridden methods below.
 */
public class FocusApplicationDetail extends AppCompatActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener  {

    private CircleIndicator indicator;
    private Toolbar toolbar;
    TextView textCartItemCount;
    /**
     * Read from the "FOCUS_APPLICATION" extra in onCreate. Its id and media lists drive every
     * request, cache key and view set up here. It must be present before initUi runs, because
     * initUi reads its video list first.
     */
    private FocusData focusApplication;
    private TextView title, description;
    private List<FilterData> filterDataList;
    private SlidingUpPanelLayout slidinUpPanel;
    private RecyclerView productsRecyclerView,insertRecyclerView,consumableRecyclerView;
    StaggeredGridLayoutManager staggeredGridLayoutManager,insertstaggeredGridLayoutManager,ConsumablestaggeredGridLayoutManager;
    /**
     * Filled only by loadData, which appends each page to this list; offline, loadData replaces it
     * with the cached list.
     */
    private List<ProducListData> focusApplicationProductsList;
    /**
     * One adapter per grid: tools, consumables and inserts. The first page creates each adapter;
     * later pages only append to the shared data holder and call setFilter on the existing
     * adapter.
     */
    private FocusApplicationProductRecyclerAdapter focusApplicationProductRecyclerAdapter,consumableAdapter,insertAdapter;
    /**
     * Page counter used only by loadData. It starts at 1 and advances on every response callback,
     * successful or not, but not when the call fails.
     */
    private int page = 1;
    /**
     * One endless-scroll listener per grid, each bound to its own layout manager, so each grid
     * pages on its own.
     */
    private EndlessRecyclerViewScrollListener scrollListener,insertScroll,consumableScroll;
    private ApiInterface apiInterface;
    private Context context;
    /**
     * From the "tradeData" extra. Its id goes into every request and into each cache key built
     * below.
     */
    private TradeData tradeData;
    private LayerDrawable badgeIcon;
    private CounterDowViewModel counterDowViewModel;
    private ViewPager imageViewPager;
    private FocusApplicationSlidingImageAdapter focusApplicationSlidingImageAdapter;
    private VideoView videoView;
    private RelativeLayout videoLayout, controllerView, imageView;
    private ImageView play;
    /**
     * Whether the video should be running. onResume restarts playback only when this is true; the
     * play button and pauses update it.
     */
    private boolean isPlaying = false;
    private ProgressCountDownTimer progressCountDownTimer;
    private ProgressBar mProgressBar;
    private SeekBar seekProgress;
    /**
     * Root directory where downloaded videos are cached. Each video is stored under the last path
     * segment of its URL.
     */
    private static String dirPath;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so onProgressChanged seeks
     * the video for finger drags and ignores the timer's own setProgress calls.
     */
    private boolean isSeeking = false;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Last known playback position in milliseconds. It is saved on pause and used by seekTo when
     * playback resumes.
     */
    private int pos = 0;
    private int playingPosition = 0;
    private FocusProduct focusProductData;
    ToolsData toolsData;
    InsertsData insertData;
    ConsumableData consumableData;
    private ConstraintLayout cnstraintlayout;
    private RelativeLayout layoutConsumable,layoutInsert,layoutTool;
    /**
     * Suffix appended to every cache key and item id. It stays empty here, so the keys take the
     * form trade id + "F" + application id.
     */
    private String newProduct = "";
    private View consumableBottom,insertBottom,toolBottom;
    /**
     * True from creation until the first onResume. While it is set, playVideo only seeks to 2000
     * ms instead of starting, which leaves a still frame. The first onResume just clears it
     * without starting playback.
     */
    private boolean isFirst = true;

    /**
     * Binds the views and builds the three grids. It chooses between the video and the image
     * pager, title-cases the title, and attaches paging listeners. It then requests page one, and
     * 200 ms later sizes the sliding panel from the header's measured height.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initUi() {

        insertBottom = findViewById(R.id.insertBottom);
        toolBottom = findViewById(R.id.toolBottom);
        consumableBottom = findViewById(R.id.consumableBottom);

        layoutTool = findViewById(R.id.layoutTool);
        layoutConsumable = findViewById(R.id.layoutConsumable);
        layoutInsert = findViewById(R.id.layoutInsert);

        layoutTool.setOnClickListener(this);
        layoutConsumable.setOnClickListener(this);
        layoutInsert.setOnClickListener(this);

        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(this);

        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);

        seekProgress = (SeekBar)findViewById(R.id.seekProgress);
        seekProgress.setOnSeekBarChangeListener(this);

        videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setOnCompletionListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnPreparedListener(this);

        videoLayout = (RelativeLayout) findViewById(R.id.videoLayout);
        videoLayout.setOnClickListener(this);

        controllerView = (RelativeLayout) findViewById(R.id.controllerView);
        imageView = (RelativeLayout) findViewById(R.id.imageView);

        cnstraintlayout = findViewById(R.id.cnstraintlayout);

        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        indicator = findViewById(R.id.indicator);
        imageViewPager = findViewById(R.id.imageViewPager);
        slidinUpPanel = findViewById(R.id.slidinUpPanel);
        // Three separate managers are needed because each EndlessRecyclerViewScrollListener reads
        // positions from the manager it was built with; sharing one would mix the grids' scroll
        // state.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        insertstaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        ConsumablestaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        productsRecyclerView = (RecyclerView) findViewById(R.id.productsRecyclerView);
        productsRecyclerView.setHasFixedSize(true);
        productsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        productsRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        insertRecyclerView = (RecyclerView) findViewById(R.id.insertRecyclerView);
        insertRecyclerView.setHasFixedSize(true);
        insertRecyclerView.setItemAnimator(new DefaultItemAnimator());
        insertRecyclerView.setLayoutManager(insertstaggeredGridLayoutManager);

        consumableRecyclerView = (RecyclerView) findViewById(R.id.consumableRecyclerView);
        consumableRecyclerView.setHasFixedSize(true);
        consumableRecyclerView.setItemAnimator(new DefaultItemAnimator());
        consumableRecyclerView.setLayoutManager(ConsumablestaggeredGridLayoutManager);

        // Only the first video in the list is played. The image pager is hidden in this branch
        // even when images exist.
        if (focusApplication.getVideo() != null && focusApplication.getVideo().size() > 0) {

            videoLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            videoLayout.setVisibility(View.VISIBLE);
            controllerView.setVisibility(View.VISIBLE);
            playVideo(focusApplication.getVideo().get(0).getUrl());
            // Set before the first onResume, so that resume sees a playing state. Because isFirst
            // is still true, that resume does not start playback; the play button does.
            isPlaying = true;

            // The controls start out visible and are hidden after 5000 ms. The 1000 ms tick does
            // nothing.
            myCountDownTimer = new MyCountDownTimer(5000, 1000);
            myCountDownTimer.start();

        } else {
            videoLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            // Without a video, each image URL is copied into a list for the pager. The indicator
            // dots are attached only after the adapter is set. With no images, the pager is left
            // without an adapter.
            if (focusApplication != null && focusApplication.getImage() != null && focusApplication.getImage().size() > 0) {
                List<String> images = new ArrayList<>();
                for (int i = 0; i < focusApplication.getImage().size(); i++) {
                    images.add(focusApplication.getImage().get(i).getUrl());
                }
                focusApplicationSlidingImageAdapter = new FocusApplicationSlidingImageAdapter(FocusApplicationDetail.this,images);
                imageViewPager.setAdapter(focusApplicationSlidingImageAdapter);
                indicator.setViewPager(imageViewPager);
            }
        }

        if (focusApplication != null) {
            // Converts the title to title case word by word. "CORE DRILLING" becomes "Core
            // Drilling " with a trailing space. Words are split on single spaces; the empty words
            // of a leading or doubled space are skipped.
            String[] words = focusApplication.getTitle().toLowerCase().split(" ");
            String titleCase = "";
            for (int i = 0; i < words.length; i++) {
                String word = words[i];
                if (word.isEmpty()) continue;
                titleCase = titleCase + word.substring(0, 1).toUpperCase() + word.substring(1) + " ";
            }
            title.setText(titleCase);
            // The description is parsed as HTML, so its tags become formatting rather than literal
            // text.
            description.setText(Html.fromHtml(focusApplication.getDescription()));
        }

        // Asks only for the next tools page, at the listener's page plus one. When offline,
        // nothing is requested, so further pages never come from the cache.
        scrollListener = new EndlessRecyclerViewScrollListener(staggeredGridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (Util.isNetworkAvailable(FocusApplicationDetail.this)) {
                    getProductListData(page + 1, "","tools");
                }
            }
        };

        // Same paging rule as for tools, but requests the "inserts" type.
        insertScroll = new EndlessRecyclerViewScrollListener(insertstaggeredGridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (Util.isNetworkAvailable(FocusApplicationDetail.this)) {
                    getProductListData(page + 1, "","inserts");
                }
            }
        };

        // Same paging rule again, using the "consumerable" spelling that getProductListData
        // compares against.
        consumableScroll = new EndlessRecyclerViewScrollListener(ConsumablestaggeredGridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (Util.isNetworkAvailable(FocusApplicationDetail.this)) {
                    getProductListData(page + 1, "","consumerable");
                }
            }
        };

        productsRecyclerView.addOnScrollListener(scrollListener);
        insertRecyclerView.addOnScrollListener(insertScroll);
        consumableRecyclerView.addOnScrollListener(consumableScroll);

        // The tools grid is the panel's scroll target until a tab is tapped. showTools, showInsert
        // and showConsumable each move the target to the grid they reveal.
        slidinUpPanel.setScrollableView(productsRecyclerView);

        // An empty type makes getProductListData take its first-load branch, which fills tools,
        // inserts and consumables from one response.
        if (focusApplication != null && focusApplication.getId() != null) {
            getProductListData(1, "","");
        }

        // Full screen height in pixels, captured once for the delayed panel sizing below.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
       final int height = displaymetrics.heightPixels;
       final int width = displaymetrics.widthPixels;

        // The 200 ms delay lets the header finish layout, since a view reports height 0 before it
        // is laid out. The panel takes the rest of the screen, less 75 px with a video or 50 px
        // without. For example, a height of 1920 and a header of 1200 give 645 or 670.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (focusApplication.getVideo() != null && focusApplication.getVideo().size() > 0) {
                    slidinUpPanel.setPanelHeight(height - cnstraintlayout.getHeight()-75);
                } else {
                    slidinUpPanel.setPanelHeight(height - cnstraintlayout.getHeight()-50);
                }
            }
        },200);

    }

    /**
     * Loads the plain product list, one page per call. Online, it posts the saved access token,
     * application id, trade id and page, then tags and caches each product and appends it.
     * Offline, it observes the cached products for this application and rebuilds the adapter on
     * each change.
     */
    private void loadData() {

        // Login details are stored in shared preferences as JSON under "loginData" and parsed with
        // Gson for each request.
        LoginData loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context,
                "loginData", ""), LoginData.class);
        if (Util.isNetworkAvailable(context)) {
            UiUtil.showProgressDialog(context, "");
            ProductListRequest request = new ProductListRequest();
            request.setDeviceType("android");
            request.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
            request.setAccessToken(loginData.getAccessToken());
            request.setApplicationId(focusApplication.getId());
            request.setTradeId(tradeData.getId());
            request.setCurrentPage(String.valueOf(page));
            apiInterface.getProductList(request).enqueue(new Callback<ProductList>() {
                @Override
                public void onResponse(Call<ProductList> call, Response<ProductList> response) {
                    page++;
                    UiUtil.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ProductList productList = response.body();
                        if (productList.getStatus()) {
                            ProductDataDao productDataDao = LandaliaTradeDb.getDatabase(getApplicationContext()).productDataDao();
                            if (productList.getData() != null && !productList.getData().isEmpty()) {
                                for (int i = 0; i < productList.getData().size(); i++) {
                                    // Each product is tagged with the application id so the
                                    // offline query by application id can find it.
                                    productList.getData().get(i).setFocusApplicationId(focusApplication.getId());
                                    // Unique row key: application 12 and product 345 give
                                    // "F12P345", so the same product under two applications is
                                    // stored twice.
                                    productList.getData().get(i).setUnqId("F" + focusApplication.getId() + "P" + productList.getData().get(i).getId());
                                }
                                productDataDao.insertMultipleProductData(productList.getData());
                            }
                            focusApplicationProductsList.addAll(productList.getData());
                            focusApplicationProductRecyclerAdapter.setFilter();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProductList> call, Throwable t) {
                    UiUtil.dismissProgressDialog();
                    Toast.makeText(context, "Some unexpected error occured.", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });

        } else {
            // The LiveData observer fires on registration and again whenever the cached rows
            // change. Each time, it swaps in the new list and a fresh adapter.
            LandaliaTradeDb.getDatabase(getApplicationContext()).productDataDao().getAllProductListData(focusApplication.getId()).observe(this, new Observer<List<ProducListData>>() {
                @Override
                public void onChanged(@Nullable List<ProducListData> productData) {
                    System.out.print(productData);
                    focusApplicationProductsList = productData;
                    focusApplicationProductRecyclerAdapter = new
                            FocusApplicationProductRecyclerAdapter(context,
                            focusApplicationProductsList);
                    productsRecyclerView.setAdapter(focusApplicationProductRecyclerAdapter);
                    slidinUpPanel.setScrollableView(productsRecyclerView);
                }
            });
        }
    }

    /**
     * Dispatches taps. The three tab layouts switch grids, the play icon toggles playback, and a
     * tap on the video area shows or hides the controls.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layoutTool:
                showTools();
                break;
            case R.id.layoutConsumable:
                showConsumable();
                break;
            case R.id.layoutInsert:
                showInsert();
                break;
            case R.id.play:

                // Any tap on play shows the controls and restarts the five-second hide timer.
                resetCountDown();

                if (videoView.isPlaying()) {
                    isPlaying = false;
                    // The position is saved before pausing so that the next start, here or in
                    // onResume, seeks back to it.
                    pos = videoView.getCurrentPosition();
                    videoView.pause();
                    play.setImageDrawable(ContextCompat.getDrawable(this, android.R.drawable.ic_media_play));
                } else {
                    isPlaying = true;
                    // Playback starts first and then jumps to the saved position. A pos of 0
                    // restarts from the beginning.
                    videoView.start();
                    videoView.seekTo(pos);
                    play.setImageDrawable(ContextCompat.getDrawable(this, android.R.drawable.ic_media_pause));
                }

                break;

            // A tap while the controls are visible hides them at once. Otherwise it shows them and
            // starts the five-second hide timer.
            case R.id.videoLayout:
                if(controllerView.getVisibility() == View.VISIBLE){
                    controllerView.setVisibility(View.GONE);
                }else{
                    resetCountDown();
                }

                break;

        }

    }

    /**
     * Makes the first video loop. It stops the progress timer, resets the saved positions, shows
     * the controls and reloads the same URL. With isFirst already cleared, playVideo starts it
     * immediately.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        play.setImageDrawable(ContextCompat.getDrawable(this, android.R.drawable.ic_media_pause));
        if(progressCountDownTimer != null){
            progressCountDownTimer.cancel();
        }
        pos = 0;
        resetCountDown();
        playingPosition = 0;
        playVideo(focusApplication.getVideo().get(0).getUrl());
    }

    /**
     * Setup order matters: context and dirPath are needed by playVideo, and tradeData and
     * focusApplication are needed by getProductListData. All of them are set before initUi, which
     * calls both.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.focus_application_detail);
        context = FocusApplicationDetail.this;

        dirPath = PathUtil.getRootDirPath(getApplicationContext());
        // Filter data from the "filterData" extra. Requests here send an empty filter list
        // instead.
        filterDataList = getIntent().getParcelableArrayListExtra("filterData");
        focusApplicationProductsList = new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Retrofit service built from the project client. Both product-list calls go through it.
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        tradeData = getIntent().getParcelableExtra("tradeData");

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Enables the toolbar's up arrow, drawn with the back drawable. onSupportNavigateUp
        // handles its tap.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        focusApplication = getIntent().getParcelableExtra("FOCUS_APPLICATION");
        initUi();
    }

    /**
     * Inflates the menu and wires the custom badge view on the notification item. A custom action
     * view takes its own clicks, so they are forwarded to onOptionsItemSelected by hand.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.notification);

        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = (TextView) actionView.findViewById(R.id.cart_badge);
        // Hidden until the counter observer in setupBadge reports a count above zero.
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

    /**
     * Reacts to player events. Buffering start and end show and hide the spinner. The first
     * rendered frame sets the seek bar and starts a progress timer for the time left. Returns true
     * only for the three handled events.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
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

                // Both values are whole seconds. With a duration of 90 s and a position of 30 s,
                // progress is 100 * 30 / 90 = 33, and the timer runs for (90 - 30) * 1000 = 60000
                // ms.
                long duration = videoView.getDuration()/1000;
                long pos = videoView.getCurrentPosition()/1000;
                long progressPercent = 0;
                if(duration != 0){
                    progressPercent = (100 * pos)/duration;
                }

                seekProgress.setProgress((int) progressPercent);

                progressCountDownTimer = new ProgressCountDownTimer(
                        (duration*1000)-(pos*1000), 300);
                progressCountDownTimer.start();

                mProgressBar.setVisibility(View.GONE);
                // Once rendering starts, the view is reset to full width and content height.
                RelativeLayout.LayoutParams videoLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                videoView.setLayoutParams(videoLayoutParam);
                return true;
            default:
                break;

        }
        return false;
    }

    /**
     * The notification item opens NotificationActivity. All items, including that one, also go to
     * the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.notification:
                Intent myIntent = new Intent(this, NotificationActivity.class);
                startActivity(myIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pausing first freezes the player, so the saved pos matches where playback stopped. The
     * progress timer is cancelled because its ticks read the video view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
            pos = videoView.getCurrentPosition();
        }
        Log.d("POS", String.valueOf(pos));
        if(progressCountDownTimer != null){
            progressCountDownTimer.cancel();
        }
    }

    /**
     * Only logs. Playback is started by playVideo or the play button, not when the player is
     * prepared.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e("Prepare listner :", "Prepaired");
    }

    /**
     * Maps a user drag on the 0 to 100 bar to milliseconds. Progress 25 on a 200000 ms video seeks
     * to 25 * 200000 / 100 = 50000. pos keeps the position from before the seek.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if(!isSeeking) return;

        if(videoView != null){
            long duration = videoView.getDuration();
            pos = videoView.getCurrentPosition();
            long mySeekPos = (progress * duration)/100;

            /* Seek video to the position*/
            videoView.seekTo((int)mySeekPos);
        }

    }

    /**
     * The first resume after creation only clears isFirst and leaves the preview frame shown.
     * Later resumes restart at pos, but only if isPlaying is still true.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(videoView != null) {
            if(isPlaying) {

                if(!isFirst) {
                    videoView.start();
                    videoView.seekTo(pos);
                }else{
                    isFirst = false;
                }
            }
            Log.d("RESUME-POS", String.valueOf(pos));
        }
        videoView.isPlaying();
    }

    /**
     * The progress timer is cancelled during a drag so its ticks do not pull the thumb back while
     * the finger moves it.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        isSeeking = true;

        if(progressCountDownTimer != null){
            progressCountDownTimer.cancel();
        }
    }

    /**
     * Recalculates progress from the new position and starts a fresh timer for the time left.
     * Because pos and duration are longs, the division truncates before widening: 45 s of 120 s
     * gives 37.0.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        long duration = videoView.getDuration()/1000;
        long pos = videoView.getCurrentPosition()/1000;
        double progressPercent = 0d;
        if(duration != 0){
            progressPercent = (100 * pos)/duration;
        }

        seekProgress.setProgress((int) progressPercent);

        progressCountDownTimer = new ProgressCountDownTimer((duration*1000)-(pos*1000), 300);
        progressCountDownTimer.start();
    }

    /**
     * The toolbar's up arrow acts exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    /**
     * Drives the seek bar while the video plays. It is created with the remaining milliseconds and
     * ticks every 300 ms. When it runs out, it hides the controls and resets the bar to 0.
     */
    public class ProgressCountDownTimer extends CountDownTimer {

        public ProgressCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Updates happen only while the video plays and its length is known. A video shorter
            // than one second gives a duration of 0 after division and is skipped.
            if(videoView.isPlaying() && videoView.getDuration() != 0){
                long duration = videoView.getDuration()/1000;
                if(duration != 0){
                    long pos = videoView.getCurrentPosition()/1000;
                    long progressPercent = (100 * pos)/duration;
                    seekProgress.setProgress((int) progressPercent);
                }
            }
        }

        @Override
        public void onFinish() {
            controllerView.setVisibility(View.GONE);
            seekProgress.setProgress(0);
        }
    }

    /**
     * A hide timer: it does nothing on each tick and hides the controls when it runs out.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            controllerView.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling the old timer first keeps only one hide timer pending. Otherwise an earlier timer
     * could hide the controls before five seconds had passed since the latest tap.
     */
    private void resetCountDown() {

        if(myCountDownTimer != null){
            myCountDownTimer.cancel();
        }
        controllerView.setVisibility(View.VISIBLE);

        myCountDownTimer = new MyCountDownTimer(5000, 1000);
        myCountDownTimer.start();
    }

    /**
     * Observes the counter list from the view model and shows the first row's count on the badge.
     * A null or empty list, or a count of 0, hides it. Counts above 99 are capped, so 150 shows
     * "99".
     */
    private void setupBadge() {

        counterDowViewModel = ViewModelProviders.of(this).get(CounterDowViewModel.class);
        counterDowViewModel.getCounterList().observe(this, new Observer<List<Counter>>() {
            @Override
            public void onChanged(@Nullable List<Counter> counters) {

                if (textCartItemCount != null) {
                    if (counters == null || counters.isEmpty()) {
                        textCartItemCount.setVisibility(View.GONE);
                        return;
                    }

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
        });
    }

    /**
     * Shows the consumables grid and its tab underline. The other grids become INVISIBLE, keeping
     * their layout space, while their underlines are removed. The panel's scroll target moves to
     * the visible grid so panel drags and grid scrolling follow it.
     */
    private void showConsumable(){

        insertRecyclerView.setVisibility(View.INVISIBLE);
        insertBottom.setVisibility(View.GONE);

        productsRecyclerView.setVisibility(View.INVISIBLE);
        toolBottom.setVisibility(View.GONE);

        consumableRecyclerView.setVisibility(View.VISIBLE);
        consumableBottom.setVisibility(View.VISIBLE);


        slidinUpPanel.setScrollableView(consumableRecyclerView);
    }

    /**
     * Same switch as showConsumable, with the inserts grid and underline visible and the panel
     * scrolling that grid.
     */
    private void showInsert(){

        insertRecyclerView.setVisibility(View.VISIBLE);
        insertBottom.setVisibility(View.VISIBLE);

        productsRecyclerView.setVisibility(View.INVISIBLE);
        toolBottom.setVisibility(View.GONE);

        consumableRecyclerView.setVisibility(View.INVISIBLE);
        consumableBottom.setVisibility(View.GONE);


        slidinUpPanel.setScrollableView(insertRecyclerView);
    }

    /**
     * Same switch again, with the tools grid visible. This matches the state initUi leaves the
     * panel scrolling.
     */
    private void showTools(){

        insertRecyclerView.setVisibility(View.INVISIBLE);
        insertBottom.setVisibility(View.GONE);

        productsRecyclerView.setVisibility(View.VISIBLE);
        toolBottom.setVisibility(View.VISIBLE);

        consumableRecyclerView.setVisibility(View.INVISIBLE);
        consumableBottom.setVisibility(View.GONE);


        slidinUpPanel.setScrollableView(productsRecyclerView);
    }

    /**
     * Plays a video URL, preferring a cached copy. The cache name is the last path segment, so
     * "/videos/intro.mp4" is looked up as dirPath/intro.mp4. While isFirst is set, it only seeks
     * to 2000 ms to show a still frame; otherwise it starts playback.
     */
    public void playVideo(String currUrl){

        if(currUrl == null){
            Toast.makeText(context, "Invalid url.", Toast.LENGTH_SHORT).show();
            return;
        }

        String fileName = currUrl.substring(currUrl.lastIndexOf("/") + 1,currUrl.length());
        File file = new File(dirPath, fileName);
        if(file.exists()){
            // MediaPlayer.create serves as a probe of the cached file, released at once. A null
            // result means the file cannot be opened as media, so it is deleted, the URL is
            // streamed instead, and a fresh download is started.
            MediaPlayer mp = MediaPlayer.create(context, Uri.fromFile(file));
            if(mp != null) {
                mp.release();
                videoView.setVideoURI(Uri.parse(file.getAbsolutePath()));
                if(!isFirst){
                    videoView.start();
                } else{

                    videoView.seekTo(2000);
                }
            } else{
                file.delete();
                videoView.setVideoURI(Uri.parse(currUrl));
                if(!isFirst){
                    videoView.start();
                } else {
                    videoView.seekTo(2000);
                }
                // The stream plays while a download to dirPath/fileName starts, so a later
                // playVideo for this URL finds a local file.
                new VideoDownloader().execute(currUrl, dirPath+"/"+fileName, dirPath, fileName);
            }
        } else{
            videoView.setVideoURI(Uri.parse(currUrl));
            if(!isFirst){
                videoView.start();
            } else {
                videoView.seekTo(2000);
            }
            // Same as the unreadable-file case: stream now and download for next time.
            new VideoDownloader().execute(currUrl, dirPath+"/"+fileName, dirPath, fileName);
        }

    }

    /**
     * Fetches focus products for this application. A null or empty type is the first load, which
     * fills and replaces all three grids. "tools", "inserts" or "consumerable" appends one more
     * page to that grid. Every received item is tagged and written to the cache. Offline, it reads
     * all three lists back from the cache instead.
     */
    public void getProductListData(final int page, String keyword, final String type){

        LoginData loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context,
                "loginData", ""), LoginData.class);
        if (Util.isNetworkAvailable(context)) {
            // When no stored login parses, the request is not sent and only a toast is shown.
            if (loginData == null) {
                Toast.makeText(context, "Login data not found...", Toast.LENGTH_SHORT).show();
                return;
            }

            FocusProductRequest request = new FocusProductRequest();
            request.setDeviceType("android");
            request.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
            request.setAccessToken(loginData.getAccessToken());
            request.setTradeId(tradeData.getId());
            request.setCurrentPage(String.valueOf(page));
            request.setKeyword(keyword);
            // The keyword comes from the caller; newProduct is always sent empty and the filter as
            // an empty list.
            request.setNewProduct("");
            request.setType(type);
            request.setApplicationId(focusApplication.getId());
            request.setFilter(new ArrayList<>());

            apiInterface.getFocusProductList(request).enqueue(new Callback<FocusProduct>() {
                @Override
                public void onResponse(Call<FocusProduct> call, Response<FocusProduct> response) {

                    if(response.isSuccessful()) {
                        // First-load branch: all three sections of the response are handled here.
                        if(type == null || type.equalsIgnoreCase("")){
                            FocusProduct mProductList = response.body();
                            if(mProductList.getStatus()){

                                if(mProductList != null && mProductList.getData() != null && mProductList.getData().getTools() != null && mProductList.getData().getTools().size() > 0){
                                    for(int i = 0; i < mProductList.getData().getTools().size(); i++){
                                        // Rows are grouped in the database by trade id + "F" +
                                        // application id + newProduct. With trade 7, application
                                        // 12 and an empty newProduct this gives "7F12", the key
                                        // the offline queries below read back. Tool ids become "T"
                                        // + trade + "F" + application + "T" + tool id, for
                                        // example "T7F12T345", so a product shown under two
                                        // applications keeps a row for each. Inserts
                                        // use "I" and consumables "C" in the middle, so the three
                                        // tables cannot collide on the same product id.
                                        mProductList.getData().getTools().get(i).setTradeId(tradeData.getId()+"F"+focusApplication.getId()+ newProduct);
                                        mProductList.getData().getTools().get(i).setToolId("T"+tradeData.getId()+"F"+focusApplication.getId()+"T"+mProductList.getData().getTools().get(i).getId()+ newProduct);
                                    }
                                    LandaliaTradeDb.getDatabase(getApplicationContext()).toolsDaoAccess().insertMultipleToolsData(mProductList.getData().getTools());
                                    // The tools holder is created on first use and keeps growing
                                    // across pages. A new adapter wraps it here, and later pages
                                    // append to the same holder.
                                    if(toolsData == null) toolsData = new ToolsData();
                                    if(toolsData.getToolList() == null){
                                        List<Tool> toolList =  new ArrayList<>();
                                        toolList.addAll(mProductList.getData().getTools());
                                        toolsData.setToolList(toolList);
                                    }else{
                                        toolsData.getToolList().addAll(mProductList.getData().getTools());
                                    }
                                    focusApplicationProductRecyclerAdapter = new FocusApplicationProductRecyclerAdapter(context,toolsData);
                                    productsRecyclerView.setAdapter(focusApplicationProductRecyclerAdapter);
                                    focusApplicationProductRecyclerAdapter.setFilter();
                                }

                                // Inserts follow the same steps as tools: tag, cache, accumulate
                                // into insertData, then wrap it in a new adapter.
                                if(mProductList != null && mProductList.getData() != null && mProductList.getData().getInserts() != null && mProductList.getData().getInserts().size() > 0){
                                    for(int i = 0; i < mProductList.getData().getInserts().size(); i++){
                                        mProductList.getData().getInserts().get(i).setTradeId(tradeData.getId()+"F"+focusApplication.getId()+ newProduct);
                                        mProductList.getData().getInserts().get(i).setInsertId("T"+tradeData.getId()+"F"+focusApplication.getId()+"I"+mProductList.getData().getInserts().get(i).getId()+ newProduct);
                                    }
                                    LandaliaTradeDb.getDatabase(getApplicationContext()).insertDaoAccess().insertMultipleInsertData(mProductList.getData().getInserts());
                                    if(insertData == null) insertData = new InsertsData();
                                    if(insertData.getInsertDataList() == null){
                                        List<InsertData> mInsertData =  new ArrayList<>();
                                        mInsertData.addAll(mProductList.getData().getInserts());
                                        insertData.setInsertDataList(mInsertData);
                                    }else{
                                        insertData.getInsertDataList().addAll(mProductList.getData().getInserts());
                                    }
                                    insertAdapter = new FocusApplicationProductRecyclerAdapter(context, insertData);
                                    insertRecyclerView.setAdapter(insertAdapter);
                                    insertAdapter.setFilter();
                                }

                                if(mProductList != null && mProductList.getData() != null && mProductList.getData().getConsumerable() != null && mProductList.getData().getConsumerable().size() > 0){
                                    for(int i = 0; i < mProductList.getData().getConsumerable().size(); i++){
                                        mProductList.getData().getConsumerable().get(i).setTradeId(tradeData.getId()+"F"+focusApplication.getId()+ newProduct);
                                        mProductList.getData().getConsumerable().get(i).setConsumerableId("T"+tradeData.getId()+"F"+focusApplication.getId()+"C"+mProductList.getData().getConsumerable().get(i).getId()+ newProduct);
                                    }
                                    LandaliaTradeDb.getDatabase(getApplicationContext()).consumerableDaoAccess().insertMultipleConsumerableData(mProductList.getData().getConsumerable());
                                }

                                // Unlike tools and inserts, the consumable holder and adapter are
                                // set up even when the response has none. After a successful first
                                // load, the consumable grid therefore always has an adapter for
                                // later pages to refresh.
                                if(consumableData == null) consumableData = new ConsumableData();
                                if(consumableData.getConsumerables() == null){
                                    List<Consumerable> mConsumables =  new ArrayList<>();
                                    consumableData.setConsumerables(mConsumables);
                                }
                                if(mProductList.getData() != null && mProductList.getData().getConsumerable() != null){
                                    consumableData.getConsumerables().addAll(mProductList.getData().getConsumerable());
                                }
                                consumableAdapter = new FocusApplicationProductRecyclerAdapter(context, consumableData);
                                consumableRecyclerView.setAdapter(consumableAdapter);
                                consumableAdapter.setFilter();
                            } else{
                                Toast.makeText(context, mProductList.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else{

                            // Later-page branch: only the section named by type is read. Others in
                            // the response are ignored.
                            FocusProduct productList = response.body();
                            if(productList.getStatus() && productList.getData() != null){

                                if(type.equalsIgnoreCase("tools")){
                                    if(productList.getData().getTools() != null){
                                        if(toolsData == null) toolsData = new ToolsData();
                                        if(toolsData.getToolList() == null){
                                            List<Tool> toolList =  new ArrayList<>();
                                            toolList.addAll(productList.getData().getTools());
                                            toolsData.setToolList(toolList);
                                        }else{
                                            toolsData.getToolList().addAll(productList.getData().getTools());
                                        }
                                        // Items are appended to the shared holder, and the
                                        // existing adapter is refreshed. This relies on the first
                                        // load having created that adapter, which happens only
                                        // when page one had tools. The same holds for inserts.
                                        focusApplicationProductRecyclerAdapter.setFilter();
                                        for(int i = 0; i < productList.getData().getTools().size(); i++){
                                            productList.getData().getTools().get(i).setTradeId(tradeData.getId()+"F"+focusApplication.getId()+ newProduct);
                                            productList.getData().getTools().get(i).setToolId("T"+tradeData.getId()+"F"+focusApplication.getId()+"T"+productList.getData().getTools().get(i).getId()+ newProduct);
                                        }
                                        // The ids are set on the same objects the holder now
                                        // references, so the cached rows and the grid share one
                                        // set of keys.
                                        LandaliaTradeDb.getDatabase(getApplicationContext()).toolsDaoAccess().insertMultipleToolsData(productList.getData().getTools());
                                    }

                                }else if(type.equalsIgnoreCase("inserts")){
                                    if(productList.getData().getInserts() != null){
                                        if(insertData == null) insertData = new InsertsData();
                                        if(insertData.getInsertDataList() == null){
                                            List<InsertData> mInsertData =  new ArrayList<>();
                                            mInsertData.addAll(productList.getData().getInserts());
                                            insertData.setInsertDataList(mInsertData);
                                        }else{
                                            insertData.getInsertDataList().addAll(productList.getData().getInserts());
                                        }
                                        insertAdapter.setFilter();
                                        for(int i = 0; i < productList.getData().getInserts().size(); i++){
                                            productList.getData().getInserts().get(i).setTradeId(tradeData.getId()+"F"+focusApplication.getId()+ newProduct);
                                            productList.getData().getInserts().get(i).setInsertId("T"+tradeData.getId()+"F"+focusApplication.getId()+"I"+productList.getData().getInserts().get(i).getId()+ newProduct);
                                        }
                                        LandaliaTradeDb.getDatabase(getApplicationContext()).insertDaoAccess().insertMultipleInsertData(productList.getData().getInserts());
                                    }

                                }else if(type.equalsIgnoreCase("consumerable") && productList.getData().getConsumerable() != null){
                                    if(consumableData == null) consumableData = new ConsumableData();
                                    if(consumableData.getConsumerables() == null){
                                        List<Consumerable> mConsumables =  new ArrayList<>();
                                        mConsumables.addAll(productList.getData().getConsumerable());
                                        consumableData.setConsumerables(mConsumables);
                                    }else{
                                        consumableData.getConsumerables().addAll(productList.getData().getConsumerable());
                                    }
                                    // The refresh always finds an adapter, because the first load
                                    // creates the consumable adapter unconditionally.
                                    consumableAdapter.setFilter();
                                    for(int i = 0; i < productList.getData().getConsumerable().size(); i++){
                                        productList.getData().getConsumerable().get(i).setTradeId(tradeData.getId()+"F"+focusApplication.getId()+ newProduct);
                                        productList.getData().getConsumerable().get(i).setConsumerableId("T"+tradeData.getId()+"F"+focusApplication.getId() + "C" +productList.getData().getConsumerable().get(i).getId()+ newProduct);
                                    }
                                    LandaliaTradeDb.getDatabase(getApplicationContext()).consumerableDaoAccess().insertMultipleConsumerableData(productList.getData().getConsumerable());
                                }
                            } else{
                                // A response with a false status, or a status with no data, shows
                                // the server's message.
                                Toast.makeText(context, productList.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    else {
                        // A non-2xx HTTP reply shows the HTTP status message.
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<FocusProduct> call, Throwable t) {
                    Toast.makeText(context, "Some unexpected error occured.", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });

        } else {

            focusProductData = new FocusProduct();

            // Offline reads use the same key written online: trade id + "F" + application id +
            // newProduct. The queries are chained, so inserts are observed only after tools first
            // deliver, and consumables only after inserts.
            LandaliaTradeDb.getDatabase(getApplicationContext()).toolsDaoAccess().getAllToolListData(tradeData.getId()+"F"+focusApplication.getId() + newProduct).observe(this, new Observer<List<Tool>>() {
                @Override
                public void onChanged(@Nullable List<Tool> toolList) {
                    if(toolsData == null) toolsData = new ToolsData();
                    if(toolsData.getToolList() == null){
                        List<Tool> tools =  new ArrayList<>();
                        tools.addAll(toolList);
                        toolsData.setToolList(tools);
                    }else{
                        toolsData.getToolList().addAll(toolList);
                    }
                    // A fresh adapter is built from the cached tools, mirroring the online first
                    // load.
                    focusApplicationProductRecyclerAdapter = new FocusApplicationProductRecyclerAdapter(context,toolsData);
                    productsRecyclerView.setAdapter(focusApplicationProductRecyclerAdapter);
                    focusApplicationProductRecyclerAdapter.setFilter();


                    LandaliaTradeDb.getDatabase(getApplicationContext()).insertDaoAccess().getAllInsertListData(tradeData.getId()+"F"+focusApplication.getId() + newProduct).observe(FocusApplicationDetail.this, new Observer<List<InsertData>>() {
                        @Override
                        public void onChanged(@Nullable List<InsertData> inserts) {
                            if(insertData == null) insertData = new InsertsData();
                            if(insertData.getInsertDataList() == null){
                                List<InsertData> mInsertData =  new ArrayList<>();
                                mInsertData.addAll(inserts);
                                insertData.setInsertDataList(mInsertData);
                            }else{
                                insertData.getInsertDataList().addAll(inserts);
                            }
                            // Cached inserts get their own adapter in the inserts grid, as in the
                            // online first load.
                            insertAdapter = new FocusApplicationProductRecyclerAdapter(context, insertData);
                            insertRecyclerView.setAdapter(insertAdapter);
                            insertAdapter.setFilter();

                            LandaliaTradeDb.getDatabase(getApplicationContext()).consumerableDaoAccess().getAllConsumerableListData(tradeData.getId()+"F"+focusApplication.getId() + newProduct).observe(FocusApplicationDetail.this, new Observer<List<Consumerable>>() {
                                @Override
                                public void onChanged(@Nullable List<Consumerable> consumerableList) {

                                    if(consumableData == null) consumableData = new ConsumableData();
                                    if(consumableData.getConsumerables() == null){
                                        List<Consumerable> mConsumables =  new ArrayList<>();
                                        mConsumables.addAll(consumerableList);
                                        consumableData.setConsumerables(mConsumables);
                                    }else{
                                        consumableData.getConsumerables().addAll(consumerableList);
                                    }
                                    // The consumable adapter is created here as well, so paging
                                    // later finds one in place.
                                    consumableAdapter = new FocusApplicationProductRecyclerAdapter(context, consumableData);
                                    consumableRecyclerView.setAdapter(consumableAdapter);
                                    consumableAdapter.setFilter();
                                }
                            });
                        }
                    });
                }
            });
        }
    }
}
