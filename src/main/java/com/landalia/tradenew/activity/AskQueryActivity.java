/*
 * Lets a signed-in user send a question made of a reason picked from a popup and a typed comment,
 * and keeps a toolbar notification badge in step with a stored counter. onCreate reads the saved
 * login, builds the API client and wires the views. The reason popup stores the picked entry in
 * selectedReason, and the submit handler sends its id with the comment. The badge observer is
 * attached only once the options menu has been built, because it writes into the badge view found
 * there.
 */
package com.landalia.tradenew.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.request.ContactUsRequest;
import com.landalia.tradenew.response.ContactUsResponse;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.Reasons;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskQueryActivity extends AppCompatActivity {


    private Context context;
    private Toolbar toolbar;
    private LinearLayout lllayoutReason;
    private TextView txtReason;
    private EditText txtComment;
    private TextView askQueryButton;
    private ApiInterface apiInterface;
    private LoginData loginData;
    /**
     * Set only by the reason popup and cleared after a successful send; its id becomes the
     * request's reason field.
     */
    private Reasons selectedReason;
    /**
     * Stays null until onCreateOptionsMenu finds the badge view, which is why the counter observer
     * checks it first.
     */
    TextView textCartItemCount;
    private LayerDrawable badgeIcon;
    private CounterDowViewModel counterDowViewModel;


    private void initUi() {
        lllayoutReason = findViewById(R.id.lllayoutReason);
        txtReason = findViewById(R.id.txtReason);
        txtComment = findViewById(R.id.txtComment);
        askQueryButton = findViewById(R.id.askQueryButton);
        toolbar = findViewById(R.id.toolbar);


        lllayoutReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list comes from the login data parsed once in onCreate, so a login saved
                // later is not seen until the screen is created again.
                final List<Reasons> reasonsList = loginData.getReasonsList();
                PopupMenu popupMenu = new PopupMenu(context, lllayoutReason);
                if (reasonsList != null && reasonsList.size() > 0) {
                    for (int i = 0; i < reasonsList.size(); i++) {
                        // Each item's id is its index in reasonsList, e.g. the third reason gets
                        // id 2, which is what lets the click handler map it back with get.
                        popupMenu.getMenu().add(0, i, 0, reasonsList.get(i).getName());
                    }
                }
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // The field and the label are set together here, so in this class a
                        // non-empty label means a reason was picked.
                        selectedReason = reasonsList.get(item.getItemId());
                        txtReason.setText(selectedReason.getName());

                        return true;
                    }
                });
            }
        });


        askQueryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the label rather than selectedReason; the label is only filled together
                // with selectedReason, so passing this check means getId below has a reason to
                // read.
                if (txtReason.getText().toString().trim().length() == 0) {
                    Toast.makeText(AskQueryActivity.this, "Please select reason.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (txtComment.getText().toString().trim().length() == 0) {
                    Toast.makeText(AskQueryActivity.this, "Please enter comment.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Shown before the call and closed first thing in both callbacks, whatever the
                // outcome.
                UiUtil.showProgressDialog(context, "");
                ContactUsRequest contactUsRequest = new ContactUsRequest();
                contactUsRequest.setDeviceType("android");
                // The push token is read from shared preferences under fcmToken, falling back to
                // the default passed here when none was stored.
                contactUsRequest.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
                contactUsRequest.setAccessToken(loginData.getAccessToken());
                contactUsRequest.setReason(selectedReason.getId());
                contactUsRequest.setMessage(txtComment.getText().toString().trim());
                // This type string is what marks the request as a query; the customer-care screen
                // posts through the same getContactUs call with a different type.
                contactUsRequest.setType("ask-query");

                apiInterface.getContactUs(contactUsRequest).enqueue(new Callback<ContactUsResponse>() {
                    @Override
                    public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                        UiUtil.dismissProgressDialog();
                        // Reached on a network or conversion failure, where no response body
                        // exists.
                        Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
                        UiUtil.dismissProgressDialog();
                        // A 2xx reply; its body carries its own status flag and message, checked
                        // below. Any other reply shows the HTTP reason phrase.
                        if (response.isSuccessful()) {
                            ContactUsResponse contactUsResponse = response.body();
                            // Only a true status clears the form, so on a refusal the user keeps
                            // the text and can resend; the server message is shown in both cases.
                            if (contactUsResponse.getStatus()) {
                                txtComment.setText("");
                                txtReason.setText("");
                                selectedReason = null;
                            }
                            Toast.makeText(context, contactUsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }
        });
    }


    private void setupBadge() {
        counterDowViewModel = ViewModelProviders.of(this).get(CounterDowViewModel.class);
        counterDowViewModel.getCounterList().observe(this, new Observer<List<Counter>>() {
            @Override
            public void onChanged(@Nullable final List<Counter> counter) {
                if (textCartItemCount != null) {
                    if (counter != null && !counter.isEmpty()) {
                        // The count in the first row drives the badge; zero hides it instead of
                        // showing "0".
                        if (counter.get(0).getCount() == 0) {
                            if (textCartItemCount.getVisibility() != View.GONE) {
                                textCartItemCount.setVisibility(View.GONE);
                            }
                        } else {
                            // Caps the shown number at 99, so a count of 150 displays as 99 while
                            // 7 displays as 7.
                            textCartItemCount.setText(String.valueOf(Math.min(counter.get(0).getCount(), 99)));
                            if (textCartItemCount.getVisibility() != View.VISIBLE) {
                                textCartItemCount.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A null or empty list, meaning no counter row, also hides the badge.
                        textCartItemCount.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_query);

        context = AskQueryActivity.this;
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        // The login is stored as JSON under loginData and parsed once here; the handlers in initUi
        // read this field, so it must be set before they run.
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        // Runs after context, apiInterface and loginData are assigned, since its handlers use all
        // three.
        initUi();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.base_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        // Starts hidden so no number shows before the first counter value arrives.
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        textCartItemCount.setVisibility(View.GONE);

        // Attached here rather than in onCreate so the badge view exists when the first value
        // arrives.
        setupBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The custom action view takes the taps itself, so the click is passed on by hand
                // to reach the notification branch.
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            Intent intent = new Intent(AskQueryActivity.this, NotificationActivity.class);
            startActivity(intent);
        }

        // After starting NotificationActivity the item is still handed to the superclass, whose
        // result is returned.
        return super.onOptionsItemSelected(item);
    }

    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button, closing this screen.
        super.onBackPressed();
        return true;
    }
}
