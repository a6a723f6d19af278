/*
 * Sends a customer-care message made of a subject line and a comment through the same contact call
 * the query screen uses, and shows the notification badge fed by the stored counter. onCreate
 * builds the API client and wires the submit button. Each submit reads the saved login, posts the
 * request and clears the form only when the server reports success. The badge view is found when
 * the options menu is built, and only then is the counter observer attached.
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
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerCareActivity extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar;
    private EditText txtSubjectLine;
    private EditText txtComment;
    private TextView submitButton;
    private ApiInterface apiInterface;
    /**
     * Null until onCreateOptionsMenu runs; the observer skips updates while it is null.
     */
    TextView textCartItemCount;
    private LayerDrawable badgeIcon;
    private CounterDowViewModel counterDowViewModel;

    private void initUi() {
        txtSubjectLine = findViewById(R.id.txtSubjectLine);
        txtComment = findViewById(R.id.txtComment);
        submitButton = findViewById(R.id.submitButton);
        toolbar = findViewById(R.id.toolbar);


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed, so input of only spaces counts as empty; the subject is
                // checked first, so a single toast names the first missing field.
                if (txtSubjectLine.getText().toString().trim().length() == 0) {
                    Toast.makeText(CustomerCareActivity.this, "Please Enter subject line.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (txtComment.getText().toString().trim().length() == 0) {
                    Toast.makeText(CustomerCareActivity.this, "Please Enter comment.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unlike the query screen, the saved login is parsed on every submit, so the
                // access token sent is the one stored at click time.
                LoginData loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);

                UiUtil.showProgressDialog(context, "");
                ContactUsRequest contactUsRequest = new ContactUsRequest();
                contactUsRequest.setDeviceType("android");
                contactUsRequest.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
                contactUsRequest.setAccessToken(loginData.getAccessToken());
                contactUsRequest.setMessage(txtComment.getText().toString().trim());
                // A subject takes the place of the reason the query screen sends, and the type
                // below marks the request as customer care.
                contactUsRequest.setSubject(txtSubjectLine.getText().toString().trim());
                contactUsRequest.setType("customer-care");
                apiInterface.getContactUs(contactUsRequest).enqueue(new Callback<ContactUsResponse>() {
                    @Override
                    public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                        // The dialog opened before the call is closed here and at the top of
                        // onResponse, so it goes away on either path.
                        UiUtil.dismissProgressDialog();
                        Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
                        UiUtil.dismissProgressDialog();
                        if (response.isSuccessful()) {
                            ContactUsResponse contactUsResponse = response.body();
                            // The body's status decides whether the fields are cleared; its
                            // message is shown either way.
                            if (contactUsResponse.getStatus()) {
                                txtComment.setText("");
                                txtSubjectLine.setText("");
                            }
                            Toast.makeText(context, contactUsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Non-2xx replies show the HTTP reason phrase instead of a body
                            // message.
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
                        // Only the first counter row is read; a count of zero hides the badge.
                        if (counter.get(0).getCount() == 0) {
                            if (textCartItemCount.getVisibility() != View.GONE) {
                                textCartItemCount.setVisibility(View.GONE);
                            }
                        } else {
                            // Values above 99 are shown as 99, e.g. 250 becomes "99".
                            textCartItemCount.setText(String.valueOf(Math.min(counter.get(0).getCount(), 99)));
                            if (textCartItemCount.getVisibility() != View.VISIBLE) {
                                textCartItemCount.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // No rows at all also hide the badge.
                        textCartItemCount.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_care);

        context = CustomerCareActivity.this;
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);

        // Called after context and apiInterface are assigned, because the submit handler uses
        // both.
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
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        // Hidden until the counter observer reports a non-zero count.
        textCartItemCount.setVisibility(View.GONE);

        setupBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps land on the action view, not the menu item, so they are forwarded to reach
                // the notification branch.
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            Intent intent = new Intent(CustomerCareActivity.this, NotificationActivity.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }


    public boolean onSupportNavigateUp() {
        // Up navigation acts as back and closes the screen.
        super.onBackPressed();
        return true;
    }
}
