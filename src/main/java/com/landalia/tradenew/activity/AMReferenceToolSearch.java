/*
 * Leads the user through three chained server lookups (postal code, then trade code, then trade
 * name) and opens AMReferenceToolResult with the three picks. Typing four or more characters in
 * the postal field fetches matches into a popup. A pick there stores the postal fields and loads
 * trade codes, which the trade code field shows as a popup when tapped. A pick there loads the
 * trade name. Two local broadcasts can inject a postal or trade code pick into the same chain, and
 * the shared selected flag keeps text set by code from starting a new postal search.
 */
package com.landalia.tradenew.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.AMReferenceDialogAdapter;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.request.AMReferenceToolRequest;
import com.landalia.tradenew.request.TradeCodeListRequest;
import com.landalia.tradenew.request.TradeNameRequest;
import com.landalia.tradenew.response.AMReferenceToolResponse;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.TradeCodeListResponse;
import com.landalia.tradenew.response.TradeNameResponse;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AMReferenceToolSearch extends AppCompatActivity {

    /**
     * Postal code input: its text watcher starts the postal search, and the popup and the postal
     * receiver write picks back into it.
     */
    EditText amPostalCode;
    private TextView amTradeCode, amSearch, amReset, amTradeName;
    private ImageView searchImgView;
    /**
     * Latest postal search result; popup item ids are indexes into this list, so it must not
     * change order between showing the popup and handling the click.
     */
    private List<AMReferenceToolResponse.PostalCodeListBean> postalCodeList;
    /**
     * Trade codes for the current postal code, replaced by each getTradeCodeData success and read
     * only when the trade code field is tapped.
     */
    private List<TradeCodeListResponse.TradeCodeListBean> tradeCodeList;
    private List<TradeNameResponse.TradeNameBean> tradeNameList;
    private TradeNameRequest tradeNameRequest;
    private TradeNameResponse tradeNameResponse;
    private CounterDowViewModel counterDowViewModel;
    Context context;
    private LoginData loginData;
    private ApiInterface apiInterface;
    private RecyclerView mRecyclerview;
    private AMReferenceDialogAdapter adapter;
    private int position = 0;
    private AMReferenceToolRequest toolRequest;
    private AMReferenceToolResponse toolResponse;
    String searchedPostalCode = "";
    /**
     * Server id of the picked postal code; the trade name request sends this rather than the
     * postal text.
     */
    private String postalId;
    private String postalUniqueId;
    /**
     * Postal code text of the current pick, sent in the trade code request and handed to the
     * result screen.
     */
    private String postalCodeItem;
    private String tradeCodeItem;
    private String tradeNameItem;
    /**
     * Set to true just before code changes the postal text; the text watcher sees it, skips one
     * search and sets it back to false.
     */
    private boolean selected = false;
    private Toolbar toolbar;
    private TradeCodeListRequest tradeCodeListRequest;
    private TradeCodeListResponse tradeCodeListResponse;
    private LayerDrawable badgeIcon;
    /**
     * Badge view from the notification menu item; it stays null until onCreateOptionsMenu runs,
     * which is why the observer checks it.
     */
    TextView textCartItemCount;


    /**
     * Observes the counter list and shows the count of its first entry on the notification badge,
     * hiding the badge when the list is null, empty or the count is zero.
     */
    private void setupBadge() {
        counterDowViewModel = ViewModelProviders.of(this).get(CounterDowViewModel.class);
        counterDowViewModel.getCounterList().observe(this, new Observer<List<Counter>>() {
            @Override
            public void onChanged(@Nullable List<Counter> counters) {
                if (textCartItemCount != null) {
                    if (counters != null && !counters.isEmpty()) {
                        if (counters.get(0).getCount() == 0) {
                            // Visibility is only set when it differs, so repeated updates with the
                            // same state leave the view alone.
                            if (textCartItemCount.getVisibility() != View.GONE)
                                textCartItemCount.setVisibility(View.GONE);
                        } else {
                            // Counts above 99 are capped for display: 150 shows "99", 7 shows "7".
                            textCartItemCount.setText(String.valueOf(Math.min(counters.get(0).getCount(), 99)));
                            if (textCartItemCount.getVisibility() != View.VISIBLE)
                                textCartItemCount.setVisibility(View.VISIBLE);
                        }

                    } else textCartItemCount.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Takes a postal pick sent under the action "sendPostalandPosition" with extras postal,
     * postalid and postalUniqId, and continues the chain exactly as a popup pick would.
     */
    public BroadcastReceiver mMessageReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postalCodeItem = intent.getStringExtra("postal");
            postalId = intent.getStringExtra("postalid");
            postalUniqueId = intent.getStringExtra("postalUniqId");
            // As with a pick from the popup, the text put in starts no new postal search.
            selected = true;
            amPostalCode.setText(postalCodeItem);

            // A missing postal extra leaves the text cleared and does not load trade codes.
            if (postalCodeItem != null) {
                getTradeCodeData();
            }

        }
    };

    /**
     * Takes a trade code sent under "sendTradeData" and loads its trade name; the trade code field
     * has no text watcher, so no flag is needed here.
     */
    public BroadcastReceiver mTradeDataReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tradeCodeItem = intent.getStringExtra("tradecode");
            amTradeCode.setText(tradeCodeItem);

            if (tradeCodeItem != null) {
                getTradeName();
            }

        }
    };

    /**
     * Sends the trimmed postal text to the server and shows the matches as a popup anchored under
     * the postal field; a pick stores its text, id and unique id, then loads trade codes.
     */
    public void getPostalCodeData() {

        if (loginData != null) {
            if (Util.isNetworkAvailable(context)) {
                toolRequest = new AMReferenceToolRequest();
                toolRequest.setAccessToken(loginData.getAccessToken());
                toolRequest.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
                toolRequest.setDeviceType("android");
                // searchedPostalCode is set by the text watcher just before this call, so the
                // request carries the text as typed at that moment.
                toolRequest.setSearch(searchedPostalCode);
                toolRequest.setUser_id(loginData.getId());

                apiInterface.getAMTool(toolRequest).enqueue(new Callback<AMReferenceToolResponse>() {
                    @Override
                    public void onResponse(Call<AMReferenceToolResponse> call, Response<AMReferenceToolResponse> response) {
                        if (response.isSuccessful()) {
                            toolResponse = response.body();
                            postalCodeList = toolResponse.getPostalCodeList();
                            if (postalCodeList != null) {
                                PopupMenu popupMenu = new PopupMenu(context, amPostalCode);
                                for (int i = 0; i < postalCodeList.size(); i++) {
                                    // Each item gets its list index as the menu id, which the
                                    // click handler uses to find the chosen entry.
                                    popupMenu.getMenu().add(Menu.NONE, i, Menu.NONE, postalCodeList.get(i).getPostal_code());
                                }
                                popupMenu.show();

                                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        selected = true;
                                        // The index check keeps the lookup inside the current
                                        // list; out-of-range ids are ignored but still count as
                                        // handled.
                                        if (postalCodeList.size() > item.getItemId()) {
                                            postalCodeItem = postalCodeList.get(item.getItemId()).getPostal_code();
                                            postalId = postalCodeList.get(item.getItemId()).getId();
                                            postalUniqueId = postalCodeList.get(item.getItemId()).getUnique_id();
                                            amPostalCode.setText(postalCodeItem);

                                            if (postalCodeItem != null) {
                                                getTradeCodeData();
                                            }
                                        }


                                        return true;
                                    }
                                });

                            } else {
                                // Only a null list gives this message; an empty list still opens a
                                // popup with no items.
                                Toast.makeText(context, "Postal code not found..", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(context, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFailure(Call<AMReferenceToolResponse> call, Throwable t) {
                        // Concatenating with "" turns a null exception message into the text
                        // "null" instead of passing null to the toast.
                        Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Only the postal search reports being offline; the other two lookups return
                // silently.
                Toast.makeText(context, "Please check your internet connections.", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Fetches the trade codes for postalCodeItem into tradeCodeList behind a progress dialog,
     * without showing them; the trade code field shows them when tapped.
     */
    public void getTradeCodeData() {

        if (loginData != null) {
            if (Util.isNetworkAvailable(context)) {
                UiUtil.showProgressDialog(context, "");
                tradeCodeListRequest = new TradeCodeListRequest();
                tradeCodeListRequest.setAccessToken(loginData.getAccessToken());
                // The postal code text is sent here, while the trade name request sends postalId.
                tradeCodeListRequest.setPostal_code(postalCodeItem);
                tradeCodeListRequest.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
                tradeCodeListRequest.setDeviceType("android");
                tradeCodeListRequest.setUser_id(loginData.getId());
                apiInterface.getTradeCodeList(tradeCodeListRequest).enqueue(new Callback<TradeCodeListResponse>() {
                    @Override
                    public void onResponse(Call<TradeCodeListResponse> call, Response<TradeCodeListResponse> response) {
                        // The dialog is dismissed before the success check, and again in
                        // onFailure, so it closes on every path that follows the request.
                        UiUtil.dismissProgressDialog();
                        if (response.isSuccessful()) {
                            tradeCodeListResponse = response.body();
                            tradeCodeList = tradeCodeListResponse.getTradeCodeList();
                        }
                    }

                    @Override
                    public void onFailure(Call<TradeCodeListResponse> call, Throwable t) {
                        Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        UiUtil.dismissProgressDialog();
                    }
                });
            }
        }

    }

    /**
     * Fetches the trade name for postalId and tradeCodeItem behind a progress dialog and writes it
     * into the trade name field.
     */
    public void getTradeName() {
        if (loginData != null) {
            if (Util.isNetworkAvailable(context)) {
                UiUtil.showProgressDialog(context, "");
                tradeNameRequest = new TradeNameRequest();
                tradeNameRequest.setAccessToken(loginData.getAccessToken());
                tradeNameRequest.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
                tradeNameRequest.setDeviceType("android");
                tradeNameRequest.setPostal_code(postalId);
                tradeNameRequest.setTrade_code(tradeCodeItem);
                tradeNameRequest.setUser_id(loginData.getId());
                apiInterface.getTradeName(tradeNameRequest).enqueue(new Callback<TradeNameResponse>() {
                    @Override
                    public void onResponse(Call<TradeNameResponse> call, Response<TradeNameResponse> response) {
                        UiUtil.dismissProgressDialog();
                        if (response.isSuccessful()) {
                            tradeNameResponse = response.body();
                            tradeNameList = tradeNameResponse.getTradeName();

                            // Reset first, so an empty result list shows an empty trade name, and
                            // the search button then asks the user to select one.
                            tradeNameItem = "";

                            // the last trade name in the list is the one shown
                            for (int i = 0; i < tradeNameList.size(); i++) {
                                tradeNameItem = tradeNameList.get(i).getTrade_name();
                            }
                            amTradeName.setText(tradeNameItem);
                        }
                    }

                    @Override
                    public void onFailure(Call<TradeNameResponse> call, Throwable t) {
                        Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        UiUtil.dismissProgressDialog();
                    }
                });
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amreference_tool_search);
        context = this;
        amPostalCode = findViewById(R.id.et_postalcode_amtool);
        amTradeCode = findViewById(R.id.tv_tradeCode);
        amSearch = findViewById(R.id.tv_search_amReference);
        amReset = findViewById(R.id.tv_reset_amReference);
        amTradeName = findViewById(R.id.tv_tradeName);
        searchImgView = findViewById(R.id.searchImgView);


        // Checks the three fields in order and reports only the first empty one; all three filled
        // opens the result screen.
        amSearch.setOnClickListener(v ->
        {
            if (amPostalCode.getText().toString().isEmpty()) {

                Toast.makeText(context, "Please Select Postal Code", Toast.LENGTH_SHORT).show();
                amPostalCode.requestFocus();
            } else if (amTradeCode.getText().toString().isEmpty()) {
                Toast.makeText(context, "Please Select Trade Code", Toast.LENGTH_SHORT).show();
                amTradeCode.requestFocus();
            } else if (amTradeName.getText().toString().isEmpty()) {
                Toast.makeText(context, "Please Select Trade Name", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(AMReferenceToolSearch.this, AMReferenceToolResult.class);
                // The result screen receives the postal code text under the key "postalUniqueId".
                intent.putExtra("postalUniqueId", postalCodeItem);
                intent.putExtra("tradeCodeItem", tradeCodeItem);
                intent.putExtra("tradeNameItem", tradeNameItem);
                startActivity(intent);

            }
        });

        // Registered here and released in onDestroy, so broadcast picks are applied for as long as
        // this activity exists, even while another screen is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReciver, new IntentFilter("sendPostalandPosition"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mTradeDataReciver, new IntentFilter("sendTradeData"));

        // Clears the three fields and the picks; clearing the postal text runs the text watcher
        // with length zero, which starts no search.
        amReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amTradeCode.setText("");
                amPostalCode.setText("");
                amTradeName.setText("");
                postalCodeItem = "";
                tradeCodeItem = "";
                // Clearing keeps the list non-null, so a later tap on the trade code field opens
                // an empty popup rather than showing "Trade code not found..".
                if (tradeCodeList != null) {
                    tradeCodeList.clear();
                }
            }
        });

        amTradeCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tradeCodeList != null) {
                    PopupMenu popupMenu = new PopupMenu(context, amTradeCode);
                    for (int i = 0; i < tradeCodeList.size(); i++) {
                        // Label is code, two spaces and the sub type in brackets, for example "A1
                        // (B)"; the id is the list index.
                        popupMenu.getMenu().add(Menu.NONE, i, Menu.NONE, tradeCodeList.get(i).getCode() + "  (" + tradeCodeList.get(i).getSub_type() + ")");
                    }
                    popupMenu.show();

                    popupMenu.setOnMenuItemClickListener(item -> {
                        tradeCodeItem = tradeCodeList.get(item.getItemId()).getCode();
                        amTradeCode.setText(tradeCodeItem);
                        // A null code leaves the field empty and shows a prompt instead of
                        // fetching a trade name.
                        if (tradeCodeItem != null) {
                            getTradeName();
                        } else {
                            Toast.makeText(context, "Please Select Trade Code First!!", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    });
                } else {
                    Toast.makeText(context, "Trade code not found..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        amPostalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is saved for getPostalCodeData to send.
                searchedPostalCode = s.toString().trim();

                // Only four or more characters count: "1234" searches, "123" does not. Each such
                // edit sends its own request and opens its own popup.
                if (searchedPostalCode.trim().length() > 3) {
                    // a text change caused by picking a suggestion does not start a new search
                    if (!selected) {
                        getPostalCodeData();
                    } else {
                        // If a pick's text has three or fewer characters, this branch is not
                        // reached and the flag stays true, so the next edit of four or more
                        // characters is skipped instead.
                        selected = false;
                    }
                }
            }
        });
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // The stored JSON replaces this object; if it parses to null, the three lookup methods
        // return at their null checks without sending anything.
        loginData = new LoginData();
        // One Retrofit service serves all three lookups.
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        Gson gson = new Gson();
        String json = SharedPrefUtil.getSharedPref(context, "loginData", "");
        loginData = gson.fromJson(json, LoginData.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = (TextView) actionView.findViewById(R.id.cart_badge);
        textCartItemCount.setVisibility(View.GONE);
        // Run here because the badge view exists only after the menu is inflated.
        setupBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A custom action view handles its own clicks, so the tap is passed on to open the
                // notification screen.
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            Intent intent = new Intent(this, NotificationActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as the back button.
        super.onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The receivers registered in onCreate go with the screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReciver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTradeDataReciver);
        super.onDestroy();
    }
}
