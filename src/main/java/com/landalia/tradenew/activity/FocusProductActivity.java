/*
 * Shows one trade's focus products in three tabs (tools, inserts and consumables). It loads them
 * from the API when online and from the local database otherwise. onCreate reads the trade, the
 * per-tab filter definitions and the new-product flag from the intent, and initUi starts the first
 * load through getProductListData. On an unfiltered response, that method stamps each item with
 * trade-based keys, saves it to the database and builds the pager adapter. The filter dialog
 * stores the chosen types per tab in selectedData and calls setSelected, which reloads page one
 * for the current tab; those typed responses are appended to the shared focusProductData and the
 * matching fragment is refreshed.
 */
package com.landalia.tradenew.activity;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.FilterAdapter;
import com.landalia.tradenew.adapters.FocusedProductPagerAdapter;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.request.Filter;
import com.landalia.tradenew.request.FocusProductRequest;
import com.landalia.tradenew.response.Consumerable;
import com.landalia.tradenew.response.FilterData;
import com.landalia.tradenew.response.FocusProduct;
import com.landalia.tradenew.response.FocusProductData;
import com.landalia.tradenew.response.InsertData;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.ProducListData;
import com.landalia.tradenew.response.Tool;
import com.landalia.tradenew.response.TradeData;
import com.landalia.tradenew.response.Type;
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
 * Implements ViewPager.OnPageChangeListener so it can register itself on the pager after each
 * load; the callbacks themselves do nothing.
 */
public class FocusProductActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewpager_main;
    private TabLayout tabLayout;
    private Context context;
    private Toolbar toolbar;
    private TradeData tradeData;
    private TextView firstText, secondText;
    private ApiInterface apiInterface;
    private CounterDowViewModel counterDowViewModel;
    /**
     * Badge view from the menu's action layout; it is null until onCreateOptionsMenu runs, which
     * is why the counter observer checks it before use.
     */
    TextView textCartItemCount;
    private FocusedProductPagerAdapter focusedProductPagerAdapter;
    /**
     * Sent as the request's newProduct and appended to every database key. onCreate replaces it
     * with the intent extra, which may be null; Java concatenation then writes the text null into
     * the keys.
     */
    private String newProduct = "";
    private TextView errorMsg;

    /**
     * Data behind the pager adapter: a full load replaces it, while typed loads append to its
     * lists, which the adapter was built from.
     */
    private FocusProduct focusProductData;
    /**
     * Filter definitions from the intent, indexed by pager position, one per tab; trimmed before
     * each adapter is built.
     */
    private List<FilterData> filterDataList;
    /**
     * One slot per tab holding the types chosen in the filter dialog; null means no filter is sent
     * for that tab.
     */
    private List<List<Type>> selectedData;
    private List<Filter> filterList;

    private void initUi() {
        errorMsg = findViewById(R.id.errorMsg);
        firstText = findViewById(R.id.firstText);
        secondText = findViewById(R.id.secondText);
        viewpager_main = findViewById(R.id.viewpager_main);
        tabLayout = findViewById(R.id.tabs_main);
        findViewById(R.id.filter).setOnClickListener(v -> showFilter());

        Gson gson = new Gson();
        LoginData loginData = gson.fromJson(SharedPrefUtil.getSharedPref(context,"loginData",""), LoginData.class);

        // Only a new-product list ("1") for a known country other than India shows the message and
        // loads nothing. A missing login record or country falls through to a normal load, which
        // online only says that the login record is missing.
        if (newProduct != null && newProduct.equalsIgnoreCase("1") && loginData != null && loginData.getCountry() != null && !loginData.getCountry().equalsIgnoreCase("India")) {
            errorMsg.setVisibility(View.VISIBLE);
            // The pager is left visible with no adapter and the tabs are hidden, so only the
            // message has content.
            viewpager_main.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        } else {
            // Page one with an empty keyword and empty type selects the full-load branch of the
            // response handler, the only online path that creates the adapter.
            getProductListData(1, "", "");
            errorMsg.setVisibility(View.GONE);
        }

    }

    /**
     * Observes the counter rows and shows the first row's count on the badge, capped at 99; for
     * example, a count of 150 is shown as 99. No rows or a zero count hide the badge.
     */
    private void setupBadge() {
        // Called from onCreateOptionsMenu because the badge view only exists after the menu is
        // inflated.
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
     * Loads one page of products for the trade. Online it posts a request carrying the current
     * tab's filter. An empty or null type means a full load that replaces every tab, while a
     * non-empty type appends results to the tab whose title matches. Offline it ignores page,
     * keyword and type, and rebuilds the pager from rows saved earlier under the same trade key.
     */
    public void getProductListData(final int page, String keyword, final String type) {
        Gson gson = new Gson();
        final LoginData loginData = gson.fromJson(SharedPrefUtil.getSharedPref(context,"loginData",""), LoginData.class);
        // The login record is needed only online, for the access token; the offline database path
        // runs without it.
        if (Util.isNetworkAvailable(context)) {
            if (loginData == null) {
                Toast.makeText(context, "Login data not found...", Toast.LENGTH_SHORT).show();
                return;
            }
            UiUtil.showProgressDialog(context, "");
            FocusProductRequest focusProductRequest = new FocusProductRequest();
            focusProductRequest.setDeviceType("android");
            focusProductRequest.setDeviceToken(SharedPrefUtil.getSharedPref(context,"fcmToken",""));
            focusProductRequest.setAccessToken(loginData.getAccessToken());
            focusProductRequest.setTradeId(tradeData.getId());
            focusProductRequest.setCurrentPage(String.valueOf(page));
            focusProductRequest.setKeyword(keyword);
            focusProductRequest.setNewProduct(newProduct);
            focusProductRequest.setType(type);

            List<Filter> filterList = new ArrayList<>();
            // Filter pairs come from the tab currently showing. Before any adapter is set the
            // pager reports position 0 and that slot still holds null, so the first request has an
            // empty filter.
            List<Type> dataOfTab = selectedData.get(viewpager_main.getCurrentItem());
            if (dataOfTab != null && dataOfTab.size() > 0) {
                for (int i = 0; i < dataOfTab.size(); i++) {
                    Filter filter = new Filter();
                    filter.setName(dataOfTab.get(i).getTitle());
                    filter.setValue(dataOfTab.get(i).getId());
                    filterList.add(filter);
                }
            }

            focusProductRequest.setFilter(filterList);
            apiInterface.getFocusProductList(focusProductRequest).enqueue(new Callback<FocusProduct>() {
                @Override
                public void onResponse(Call<FocusProduct> call, Response<FocusProduct> response) {
                    UiUtil.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        // A non-empty type is a follow-up load for one tab, so results are added
                        // to the existing lists instead of replacing the adapter.
                        if (type != null && !type.equalsIgnoreCase("")) {
                            FocusProduct fp = response.body();
                            if (fp.getStatus() && fp.getData() != null) {
                                // The type is matched, ignoring case, against the first two tab
                                // titles and against the literal consumerable for the third; a
                                // type matching none of these leaves the response unused.
                                if (focusedProductPagerAdapter.getPageTitle(0).toString().equalsIgnoreCase(type)) {
                                    if (fp.getData().getTools() != null) {
                                        // Appends to the list the adapter was built from, so
                                        // refreshPage redraws the old and new items together;
                                        // showFilter clears this list first when the filter
                                        // changes.
                                        focusProductData.getData().getTools().addAll(fp.getData().getTools());
                                        if (focusedProductPagerAdapter.getToolsFragment() != null) {
                                            focusedProductPagerAdapter.getToolsFragment().refreshPage();
                                        }

                                        for (int i = 0; i < fp.getData().getTools().size(); i++) {
                                            fp.getData().getTools().get(i).setTradeId(tradeData.getId() + newProduct);
                                            fp.getData().getTools().get(i).setToolId("T" + tradeData.getId() + "T" + fp.getData().getTools().get(i).getId() + newProduct);
                                        }

                                        //Insert retrieve data into database
                                        LandaliaTradeDb.getDatabase(getApplicationContext()).toolsDaoAccess().insertMultipleToolsData(fp.getData().getTools());
                                    }
                                } else if (focusedProductPagerAdapter.getPageTitle(1).toString().equalsIgnoreCase(type)) {
                                    if (fp.getData().getInserts() != null) {
                                        focusProductData.getData().getInserts().addAll(fp.getData().getInserts());
                                        if (focusedProductPagerAdapter.getInsertFragment() != null) {
                                            focusedProductPagerAdapter.getInsertFragment().refreshPage();
                                        }

                                        for (int i = 0; i < fp.getData().getInserts().size(); i++) {
                                            fp.getData().getInserts().get(i).setTradeId(tradeData.getId() + newProduct);
                                            fp.getData().getInserts().get(i).setInsertId("T" + tradeData.getId() + "I" + fp.getData().getInserts().get(i).getId() + newProduct);
                                        }

                                        //Insert retrieve data into database
                                        LandaliaTradeDb.getDatabase(getApplicationContext()).insertDaoAccess().insertMultipleInsertData(fp.getData().getInserts());
                                    }
                                } else if ("consumerable".equalsIgnoreCase(type)) {
                                    if (fp.getData().getConsumerable() != null) {
                                        // Same again for consumables, using C in the key.
                                        focusProductData.getData().getConsumerable().addAll(fp.getData().getConsumerable());
                                        if (focusedProductPagerAdapter.getConsumableFragment() != null) {
                                            focusedProductPagerAdapter.getConsumableFragment().refreshPage();
                                        }

                                        for (int i = 0; i < fp.getData().getConsumerable().size(); i++) {
                                            fp.getData().getConsumerable().get(i).setTradeId(tradeData.getId() + newProduct);
                                            fp.getData().getConsumerable().get(i).setConsumerableId("T" + tradeData.getId() + "C" + fp.getData().getConsumerable().get(i).getId() + newProduct);
                                        }

                                        //Insert retrieve data into database
                                        LandaliaTradeDb.getDatabase(getApplicationContext()).consumerableDaoAccess().insertMultipleConsumerableData(fp.getData().getConsumerable());
                                    }
                                }
                            } else {
                                // A false status or a missing data block shows the server's
                                // message and leaves the lists unchanged.
                                Toast.makeText(context, fp.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Empty type means a full load: each non-empty list is keyed and
                            // saved, then the whole response becomes focusProductData and a new
                            // adapter replaces the old one.
                            FocusProduct fp = response.body();
                            if (fp.getStatus()) {
                                if (fp != null && fp.getData() != null && fp.getData().getTools() != null && fp.getData().getTools().size() > 0) {
                                    for (int i = 0; i < fp.getData().getTools().size(); i++) {
                                        fp.getData().getTools().get(i).setTradeId(tradeData.getId() + newProduct);
                                        fp.getData().getTools().get(i).setToolId("T" + tradeData.getId() + "T" + fp.getData().getTools().get(i).getId() + newProduct);
                                    }

                                    //Insert retrieve data into database
                                    LandaliaTradeDb.getDatabase(getApplicationContext()).toolsDaoAccess().insertMultipleToolsData(fp.getData().getTools());
                                }

                                if (fp != null && fp.getData() != null && fp.getData().getInserts() != null && fp.getData().getInserts().size() > 0) {
                                    for (int i = 0; i < fp.getData().getInserts().size(); i++) {
                                        fp.getData().getInserts().get(i).setTradeId(tradeData.getId() + newProduct);
                                        fp.getData().getInserts().get(i).setInsertId("T" + tradeData.getId() + "I" + fp.getData().getInserts().get(i).getId() + newProduct);
                                    }

                                    //Insert retrieve data into database
                                    LandaliaTradeDb.getDatabase(getApplicationContext()).insertDaoAccess().insertMultipleInsertData(fp.getData().getInserts());
                                }

                                if (fp != null && fp.getData() != null && fp.getData().getConsumerable() != null && fp.getData().getConsumerable().size() > 0) {
                                    for (int i = 0; i < fp.getData().getConsumerable().size(); i++) {
                                        fp.getData().getConsumerable().get(i).setTradeId(tradeData.getId() + newProduct);
                                        fp.getData().getConsumerable().get(i).setConsumerableId("T" + tradeData.getId() + "C" + fp.getData().getConsumerable().get(i).getId() + newProduct);
                                    }

                                    //Insert retrieve data into database
                                    LandaliaTradeDb.getDatabase(getApplicationContext()).consumerableDaoAccess().insertMultipleConsumerableData(fp.getData().getConsumerable());
                                }

                                focusProductData = fp;
                                // Only the entry at index 3 is removed, so a four-entry filter
                                // list ends with three entries, one per tab.
                                if (filterDataList.size() > 3) {
                                    filterDataList.remove(3);
                                }
                                focusedProductPagerAdapter = new FocusedProductPagerAdapter(getSupportFragmentManager(), filterDataList, focusProductData);
                                viewpager_main.setAdapter(focusedProductPagerAdapter);
                                viewpager_main.addOnPageChangeListener(FocusProductActivity.this);
                                // Rebuilds the tab strip from the new adapter's page titles.
                                tabLayout.setupWithViewPager(viewpager_main);

                            } else {
                                Toast.makeText(context, fp.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // An unsuccessful HTTP response shows its status message; the progress
                        // dialog was already dismissed at the top of the callback.
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<FocusProduct> call, Throwable t) {
                    UiUtil.dismissProgressDialog();
                    // Network or parsing failures only show a toast, so the current pager content
                    // stays as it was.
                    Toast.makeText(context, "Some unexpected error occured.", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        } else {

            //Database read
            focusProductData = new FocusProduct();
            // One FocusProductData collects the three lists. The adapter is built only in the
            // innermost observer, after tools, inserts and consumables have each emitted once.
            final FocusProductData product = new FocusProductData();
            // The key is the trade id plus newProduct, matching the tradeId stamped on online
            // saves, so new-product and regular lists for one trade are read separately.
            LandaliaTradeDb.getDatabase(getApplicationContext()).toolsDaoAccess().getAllToolListData(tradeData.getId() + newProduct).observe(this, new Observer<List<Tool>>() {
                @Override
                public void onChanged(@Nullable final List<Tool> tools) {
                    product.setTools(tools);

                    LandaliaTradeDb.getDatabase(getApplicationContext()).insertDaoAccess().getAllInsertListData(tradeData.getId() + newProduct).observe(FocusProductActivity.this, new Observer<List<InsertData>>() {
                        @Override
                        public void onChanged(@Nullable final List<InsertData> insertData) {
                            product.setInserts(insertData);

                            LandaliaTradeDb.getDatabase(getApplicationContext()).consumerableDaoAccess().getAllConsumerableListData(tradeData.getId() + newProduct).observe(FocusProductActivity.this, new Observer<List<Consumerable>>() {
                                @Override
                                public void onChanged(@Nullable final List<Consumerable> consumerable) {
                                    product.setConsumerable(consumerable);

                                    // focusProductData was created before the queries, so the
                                    // adapter below receives that object filled with whatever the
                                    // database returned.
                                    focusProductData.setData(product);
                                    if (filterDataList.size() > 3) {
                                        filterDataList.remove(3);
                                    }
                                    focusedProductPagerAdapter = new FocusedProductPagerAdapter(getSupportFragmentManager(), filterDataList, focusProductData);
                                    viewpager_main.setAdapter(focusedProductPagerAdapter);
                                    viewpager_main.addOnPageChangeListener(FocusProductActivity.this);
                                    tabLayout.setupWithViewPager(viewpager_main);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Reads the trade, the filter definitions and the newProduct flag from the intent before
     * initUi, because the first load uses all of them along with selectedData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.focus_product_container);

        context = this;
        toolbar = findViewById(R.id.toolbar);
        tradeData = getIntent().getParcelableExtra("TradeData");
        filterDataList = getIntent().getParcelableArrayListExtra("filterData");
        newProduct = getIntent().getStringExtra("newProduct");
        // Retrofit service for the focus-product endpoint, created from ApiClient's client.
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        filterList = new ArrayList<>();
        //show toolbar.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        //set back button in top bar
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        // Three null slots, one per tab, must exist before initUi, because getProductListData
        // reads the slot for the current tab.
        selectedData = new ArrayList<>();
        selectedData.add(null);
        selectedData.add(null);
        selectedData.add(null);

        initUi();

        // Any non-empty newProduct changes the heading to read New Product across the two text
        // views, while initUi shows the message only for the value 1.
        if (newProduct != null && newProduct.length() > 0) {
            firstText.setText("New Pro");
            secondText.setText("duct");
        }
    }

    /**
     * The notification item uses a custom action view, and Android does not route clicks on such
     * views to onOptionsItemSelected by itself, so the listener below forwards them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.base_menu, menu);

        final MenuItem menuItem = menu.findItem(R.id.notification);

        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);

        // Stays hidden until the counter observer in setupBadge reports a positive count.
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

        if (id == R.id.notification) {
            startActivity(new Intent(FocusProductActivity.this, NotificationActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Copies the fields shared by Tool, InsertData and Consumerable into a ProducListData and
     * opens the detail screen. Those fields are brochure, description, id, image, images, title,
     * vfm, video and hotlink. Any other object opens the detail screen with an empty product.
     */
    public void sendToNext(Object data) {
        ProducListData product = new ProducListData();
        if (data instanceof Tool) {
            Tool toolData = (Tool) data;
            product.setBrochure(toolData.getBrochure());
            product.setDescription(toolData.getDescription());
            product.setId(toolData.getId());
            product.setImage(toolData.getImage());
            product.setTitle(toolData.getTitle());
            product.setVfm(toolData.getVfm());
            product.setVideo(toolData.getVideo());
            product.setHotlink(toolData.getHotlink());
            product.setImagesList(toolData.getImagesList());
        } else if (data instanceof InsertData) {
            InsertData toolData = (InsertData) data;
            product.setBrochure(toolData.getBrochure());
            product.setDescription(toolData.getDescription());
            product.setId(toolData.getId());
            product.setImage(toolData.getImage());
            product.setImagesList(toolData.getImagesList());
            product.setTitle(toolData.getTitle());
            product.setVfm(toolData.getVfm());
            product.setVideo(toolData.getVideo());
            product.setHotlink(toolData.getHotlink());
        } else if (data instanceof Consumerable) {
            Consumerable toolData = (Consumerable) data;
            product.setBrochure(toolData.getBrochure());
            product.setDescription(toolData.getDescription());
            product.setId(toolData.getId());
            product.setImage(toolData.getImage());
            product.setImagesList(toolData.getImagesList());
            product.setTitle(toolData.getTitle());
            product.setVfm(toolData.getVfm());
            product.setVideo(toolData.getVideo());
            product.setHotlink(toolData.getHotlink());
        }

        // Started through the context field, which onCreate set to this activity.
        Intent intent = new Intent(context, FocusApplicationProductDetail.class);
        intent.putExtra("product", product);
        context.startActivity(intent);
    }

    /**
     * Records the dialog's selection for the current tab (null clears it), then reloads page one
     * with that tab's search text and its filter id as the type. The request reads the slot just
     * set, so the new filter is sent. The response is appended only if the id matches the tab
     * title or consumerable.
     */
    public void setSelected(List<Type> data) {

        selectedData.set(viewpager_main.getCurrentItem(), data);
        String searchData = "";
        // Each tab's fragment supplies its own search box, so the keyword belongs to the tab being
        // filtered; any other position leaves the keyword empty.
        switch (viewpager_main.getCurrentItem()) {
            case 0:
                searchData = focusedProductPagerAdapter.getToolsFragment().getSearchText().getText().toString().trim();
                break;
            case 1:
                searchData = focusedProductPagerAdapter.getInsertFragment().getSearchText().getText().toString().trim();
                break;
            case 2:
                searchData = focusedProductPagerAdapter.getConsumableFragment().getSearchText().getText().toString().trim();
                break;
        }
        getProductListData(1, searchData, filterDataList.get(viewpager_main.getCurrentItem()).getId());
    }

    /**
     * Opens a dialog listing the current tab's filter types, with the tab's saved selection passed
     * to the adapter. A missing list, entry or type list shows a toast instead.
     */
    public void showFilter() {
        if (filterDataList != null && filterDataList.get(viewpager_main.getCurrentItem()) != null && filterDataList.get(viewpager_main.getCurrentItem()).getType() != null) {
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.filter_view);

            //RecyclerView of dialog
            RecyclerView recList = dialog.findViewById(R.id.filterView);
            recList.hasFixedSize();
            recList.setItemAnimator(new DefaultItemAnimator());

            //Layout Manager for recycler view of dialog
            recList.setLayoutManager(new LinearLayoutManager(this));
            //now adapter
            final FilterAdapter filterAdapter = new FilterAdapter(this, filterDataList.get(viewpager_main.getCurrentItem()).getType(), selectedData.get(viewpager_main.getCurrentItem()));
            recList.setAdapter(filterAdapter);


            dialog.show();

            TextView remove = dialog.findViewById(R.id.removeAll);
            // Remove all empties the current tab's list, refreshes it, then reloads with no
            // selection, so the tab is refilled without filters.
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is cleared before the reload because the typed response is appended
                    // to it; without clearing, the filtered results would follow the old ones.
                    switch (viewpager_main.getCurrentItem()) {
                        case 0:
                            focusProductData.getData().getTools().clear();
                            focusedProductPagerAdapter.getToolsFragment().refreshPage();
                            focusedProductPagerAdapter.getToolsFragment().setPosition();
                            break;
                        case 1:
                            focusProductData.getData().getInserts().clear();
                            focusedProductPagerAdapter.getInsertFragment().refreshPage();
                            focusedProductPagerAdapter.getInsertFragment().setPosition();
                            break;
                        case 2:
                            focusProductData.getData().getConsumerable().clear();
                            focusedProductPagerAdapter.getConsumableFragment().refreshPage();
                            focusedProductPagerAdapter.getConsumableFragment().setPosition();
                            break;
                    }
                    setSelected(null);
                    dialog.dismiss();
                }
            });

            TextView apply = dialog.findViewById(R.id.apply);
            // Apply does the same clearing, then reloads with the types chosen in the adapter for
            // this tab.
            apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (viewpager_main.getCurrentItem()) {
                        case 0:
                            focusProductData.getData().getTools().clear();
                            focusedProductPagerAdapter.getToolsFragment().refreshPage();
                            focusedProductPagerAdapter.getToolsFragment().setPosition();
                            break;
                        case 1:
                            focusProductData.getData().getInserts().clear();
                            focusedProductPagerAdapter.getInsertFragment().refreshPage();
                            focusedProductPagerAdapter.getInsertFragment().setPosition();
                            break;
                        case 2:
                            focusProductData.getData().getConsumerable().clear();
                            focusedProductPagerAdapter.getConsumableFragment().refreshPage();
                            focusedProductPagerAdapter.getConsumableFragment().setPosition();
                            break;
                    }
                    setSelected(filterAdapter.getSelected());
                    dialog.dismiss();
                }
            });

            // Sizes the dialog from the screen metrics: on a 1080 by 1920 screen it becomes 972 by
            // 1344 pixels, 90 percent of the width and 70 percent of the height.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            //Lets Create the layout for pop-up
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = (int) (width * .9f);
            layoutParams.height = (int) (height * .7f);

            // Set after show() on a copy of the dialog's own window attributes, so only the width
            // and height change.
            dialog.getWindow().setAttributes(layoutParams);
        } else {
            Toast.makeText(this, "No Filter Available.", Toast.LENGTH_SHORT).show();
        }
    }
}
