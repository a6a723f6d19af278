/*
 * Runs three server lookups from one form. Each builds a request with the device type and the
 * stored access token and sends it with Retrofit's enqueue, so results arrive later in callbacks
 * that update the views. The customer lookup fills the name and potential and keeps the trade code
 * in tradeId, which the price request later sends; the item search fills priceList, which the
 * adapter shows and the scroll listener extends a page at a time; the price request writes its
 * terms as text. Each call first passes canCall and shows a progress dialog that both of its
 * callbacks dismiss.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.ProductPricingRecyclerAdapter;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.request.CustomerDetailRequest;
import com.landalia.tradenew.request.ItemDetailRequest;
import com.landalia.tradenew.request.PriceListRequest;
import com.landalia.tradenew.response.CustomerDetail;
import com.landalia.tradenew.response.CustomerDetailResponse;
import com.landalia.tradenew.response.ItemDetailResponse;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.Price;
import com.landalia.tradenew.response.ProductPrice;
import com.landalia.tradenew.response.ProductPriceData;
import com.landalia.tradenew.util.EndlessRecyclerViewScrollListener;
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
 * Pricing. The customer code is looked up for the customer's name, trade code and potential; the
 * item number lists the matching items with their prices, page by page as the list is scrolled;
 * "get price" shows the price terms (list price, quantity, discount) for customer, item and
 * potential.
 */
public class PricelistActivity extends AppCompatActivity {

    /**
     * The activity itself, set first in onCreate; the API client, toasts, dialogs, network checks
     * and the scroll listener use it.
     */
    private Context context;
    private TextView textCartItemCount;
    private CounterDowViewModel counterDowViewModel;
    /**
     * Retrofit service built from ApiClient in onCreate; every request goes through it.
     */
    private ApiInterface apiInterface;
    /**
     * Parsed from the stored "loginData" JSON in onCreate. While it is null, canCall stops every
     * request with a toast.
     */
    private LoginData loginData;
    private EditText edtCustomerCode, edtItemNo, edtPotential;
    private ImageView imgCustomerSearch, imgItemSearch;
    private TextView txtCustomerName, btnSearch, txtPriceDetail, txtNoData;
    private RecyclerView priceRecyclerView;
    private ProductPricingRecyclerAdapter priceAdapter;
    /**
     * The one list the adapter shows: a new item search clears it, each page response appends to
     * it, and the adapter is handed it again before each refresh.
     */
    private List<Price> priceList = new ArrayList<>();
    /**
     * Attached to the list in initUi; it asks for later pages through onLoadMore.
     */
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The item number of the listed items, so later pages ask for the same item even after the
     * field is edited.
     */
    private String searchedItemNo = "";
    /**
     * The customer's trade code from the customer lookup, sent as the price list's tradeId.
     */
    private String tradeId = "";

    /**
     * Finds the views, attaches the adapter over priceList and the scroll listener to the list,
     * and wires the three actions: customer lookup, item search and price request.
     */
    private void initUi() {
        edtCustomerCode = findViewById(R.id.edtCustomerCode);
        edtItemNo = findViewById(R.id.edtItemNo);
        edtPotential = findViewById(R.id.edtPotential);
        imgCustomerSearch = findViewById(R.id.imgCustomerSearch);
        imgItemSearch = findViewById(R.id.imgItemSearch);
        txtCustomerName = findViewById(R.id.txtCustomerName);
        btnSearch = findViewById(R.id.btnSearch);
        txtPriceDetail = findViewById(R.id.txtPriceDetail);
        txtNoData = findViewById(R.id.txtNoData);
        priceRecyclerView = findViewById(R.id.priceRecyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        priceRecyclerView.setLayoutManager(linearLayoutManager);
        priceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        priceAdapter = new ProductPricingRecyclerAdapter(this, priceList);
        priceRecyclerView.setAdapter(priceAdapter);
        // The first page comes from the item search; scrolling asks for the pages after it.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (Util.isNetworkAvailable(context)) {
                    getItemDetail(page + 1);
                }
            }
        };
        priceRecyclerView.addOnScrollListener(scrollListener);

        imgCustomerSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCustomerDetail();
            }
        });
        imgItemSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item search needs an item number; the check runs on the trimmed text, so spaces
                // alone count as empty.
                if (edtItemNo.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, "Please enter item number.", Toast.LENGTH_SHORT).show();
                    edtItemNo.requestFocus();
                    return;
                }
                // A new search starts again from page 1 with an empty list.
                searchedItemNo = edtItemNo.getText().toString().trim();
                priceList.clear();
                priceAdapter.setProductPricingList(priceList);
                priceAdapter.notifyDataSetChanged();
                getItemDetail(1);
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPriceList();
            }
        });
    }

    /**
     * Gate for every request: checks login data first, then the network, shows a toast for the
     * first one missing and returns false so the caller sends nothing.
     */
    private boolean canCall() {
        if (loginData == null) {
            Toast.makeText(context, "Login data not found...", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!Util.isNetworkAvailable(context)) {
            Toast.makeText(context, "Connection Error.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Looks up the trimmed customer code. A true status with data fills the name, tradeId and
     * potential; a false status clears the name and tradeId, so a later price request does not
     * carry a previous customer's trade code; an HTTP error or failure leaves them as they were.
     */
    private void getCustomerDetail() {
        String customerCode = edtCustomerCode.getText().toString().trim();
        if (customerCode.isEmpty()) {
            Toast.makeText(context, "Please enter customer code.", Toast.LENGTH_SHORT).show();
            edtCustomerCode.requestFocus();
            return;
        }
        if (!canCall()) {
            return;
        }
        // Dismissed in both onResponse and onFailure.
        UiUtil.showProgressDialog(context, "");
        CustomerDetailRequest request = new CustomerDetailRequest();
        request.setDeviceType("android");
        request.setAccessToken(loginData.getAccessToken());
        request.setCustomerId(customerCode);
        apiInterface.getCustomerDetail(request).enqueue(new Callback<CustomerDetailResponse>() {
            @Override
            public void onResponse(Call<CustomerDetailResponse> call, Response<CustomerDetailResponse> response) {
                UiUtil.dismissProgressDialog();
                if (response.isSuccessful()) {
                    CustomerDetailResponse customerDetailResponse = response.body();
                    if (customerDetailResponse.getStatus() && customerDetailResponse.getData() != null) {
                        CustomerDetail customerDetail = customerDetailResponse.getData();
                        txtCustomerName.setText(customerDetail.getCustomerName());
                        // A null trade code is stored as an empty string.
                        tradeId = customerDetail.getTradeCode() == null ? "" : customerDetail.getTradeCode();
                        edtPotential.setText(customerDetail.getPotential());
                    } else {
                        txtCustomerName.setText("");
                        tradeId = "";
                        Toast.makeText(context, customerDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // response.message() is the HTTP status text, e.g. "Not Found" for a 404.
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CustomerDetailResponse> call, Throwable t) {
                UiUtil.dismissProgressDialog();
                Toast.makeText(context, "Unable to get  data.", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Asks for one page of the items matching the searched item number and appends it to the
     * list.
     */
    private void getItemDetail(final int page) {
        // Uses searchedItemNo rather than the field, so scrolling fetches more of the same search.
        // The page number goes out as text, e.g. "2" for the second page.
        if (!canCall()) {
            return;
        }
        UiUtil.showProgressDialog(context, "");
        ItemDetailRequest request = new ItemDetailRequest();
        request.setDeviceType("android");
        request.setAccessToken(loginData.getAccessToken());
        request.setItemNo(searchedItemNo);
        request.setCurrentPage(String.valueOf(page));
        apiInterface.getItemDetail(request).enqueue(new Callback<ItemDetailResponse>() {
            @Override
            public void onResponse(Call<ItemDetailResponse> call, Response<ItemDetailResponse> response) {
                UiUtil.dismissProgressDialog();
                if (response.isSuccessful()) {
                    ItemDetailResponse itemDetailResponse = response.body();
                    // A true status appends whatever data came back; null data leaves the list as
                    // it was but still refreshes the adapter.
                    if (itemDetailResponse.getStatus()) {
                        if (itemDetailResponse.getData() != null) {
                            priceList.addAll(itemDetailResponse.getData());
                        }
                        priceAdapter.setProductPricingList(priceList);
                        priceAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        // A later page with nothing more is not worth a message.
                        Toast.makeText(context, itemDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Runs after every response, successful or not: a page-1 error right after a new
                // search leaves the list empty and shows the no-data text, while an error on a
                // later page keeps the rows already listed. onFailure does not change it.
                txtNoData.setVisibility(priceList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ItemDetailResponse> call, Throwable t) {
                UiUtil.dismissProgressDialog();
                Toast.makeText(context, "Unable to get  data.", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Shows the price terms for customer, item and potential, one line per entry.
     */
    private void getPriceList() {
        // Customer code and item number are required and read from the fields, unlike the item
        // search's saved number; the potential may be blank and is sent as typed.
        if (edtCustomerCode.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Please enter customer code.", Toast.LENGTH_SHORT).show();
            edtCustomerCode.requestFocus();
            return;
        }
        if (edtItemNo.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Please enter item number.", Toast.LENGTH_SHORT).show();
            edtItemNo.requestFocus();
            return;
        }
        if (!canCall()) {
            return;
        }
        UiUtil.showProgressDialog(context, "");
        PriceListRequest request = new PriceListRequest();
        request.setDeviceType("android");
        request.setAccessToken(loginData.getAccessToken());
        request.setCustomerCode(edtCustomerCode.getText().toString().trim());
        request.setItemNo(edtItemNo.getText().toString().trim());
        request.setPotential(edtPotential.getText().toString().trim());
        // tradeId is what the last customer lookup stored: empty if none succeeded or the last one
        // returned a false status.
        request.setTradeId(tradeId);
        // Only page 1 of the price terms is asked for.
        request.setCurrentPage("1");
        apiInterface.getProductPriceList(request).enqueue(new Callback<ProductPrice>() {
            @Override
            public void onResponse(Call<ProductPrice> call, Response<ProductPrice> response) {
                UiUtil.dismissProgressDialog();
                if (response.isSuccessful()) {
                    ProductPrice productPrice = response.body();
                    if (productPrice.getStatus()) {
                        // Entries are joined with newlines, none after the last, so two entries
                        // give two lines. Each line is the pricelist_price_line string filled with
                        // list price, quantity, discount, discount group and discount type in that
                        // order.
                        StringBuilder detail = new StringBuilder();
                        if (productPrice.getData() != null) {
                            for (ProductPriceData data : productPrice.getData()) {
                                if (detail.length() > 0) {
                                    detail.append("\n");
                                }
                                detail.append(getString(R.string.pricelist_price_line, data.getLsp(), data.getQty(),
                                        data.getDiscount(), data.getDiscountGroup(), data.getDiscountType()));
                            }
                        }
                        // A true status with null or empty data shows the no-data text rather than
                        // a blank.
                        if (detail.length() == 0) {
                            txtPriceDetail.setText(R.string.screens_no_data);
                        } else {
                            txtPriceDetail.setText(detail.toString());
                        }
                    } else {
                        // A false status clears the previous terms before showing the server's
                        // message.
                        txtPriceDetail.setText("");
                        Toast.makeText(context, productPrice.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductPrice> call, Throwable t) {
                UiUtil.dismissProgressDialog();
                Toast.makeText(context, "Unable to get  data.", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Same badge logic as in PdfViewActivity: the first counter's count, capped at 99, shows on
     * the notification item, and a null or empty list or a zero count hides it. It needs
     * textCartItemCount, so it is called from onCreateOptionsMenu.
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
        setContentView(R.layout.activity_pricelist);
        // Set before anything else, since the API client here and initUi's listeners use it.
        context = this;
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        // Reads the JSON saved under "loginData", with an empty default when nothing was saved.
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        initUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The notification item's custom action view does not route clicks to
        // onOptionsItemSelected, so its listener forwards them; the badge starts hidden until the
        // first counter value arrives.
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
        // Opens the notification screen; every item, this one included, still falls through to the
        // superclass.
        if (item.getItemId() == R.id.notification) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves as back, returning to the screen that opened this one.
        super.onBackPressed();
        return true;
    }
}
