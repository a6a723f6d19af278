/*
 * Loads, edits and saves a profile of three contacts (leader, functional head, optional other) for
 * the category id passed in the "categoryid" intent extra. onCreate wires the views and reads the
 * login JSON, then getProfile fills the form from the server or, offline, from the JSON cached
 * under "engProfile" or "salesProfile". saveProfile validates the form and then calls the add or
 * update endpoint, chosen by whether getProfile relabelled the submit button "UPDATE". Offline, it
 * writes the profile back into the same cache, marked unsynced. The toolbar menu shows a
 * notification badge fed by a CounterDowViewModel observer.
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
import com.landalia.tradenew.request.AddProfileRequest;
import com.landalia.tradenew.response.AddProfileResponse;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.ProfileDetail;
import com.landalia.tradenew.response.ProfileResponse;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile extends AppCompatActivity {
    /**
     * The e-mail fields hold only the part before the fixed domain suffix: loading strips the
     * suffix and saving appends it again.
     */
    private EditText leaderName, leaderEmail, functionalHeadName, functionalHeadEmail;
    private EditText otherName, otherEmail;
    /**
     * Trimmed snapshots taken at the start of saveProfile, shared by the online request and the
     * offline cache write.
     */
    private String ldrName, ldrEmail, funHeadName, funHeadEmail;
    private TextView profileSubmit, profileCancel;
    private Context context;
    private ApiInterface apiInterface;
    /**
     * Replaced with a fresh request object on each load or save call.
     */
    private AddProfileRequest profileRequest;
    private AddProfileResponse profileResponse;
    private LoginData loginData;
    private String categoryId;
    private Toolbar toolbar;
    TextView textCartItemCount;
    private CounterDowViewModel counterDowViewModel;
    private LayerDrawable badgeIcon;
    /**
     * Allows letters, digits and ._%+- before the @, a domain, a dot and a top-level part of at
     * least two letters, ignoring case; the ^ and $ anchors make find() need the whole string to
     * match.
     */
    public static final Pattern VALID_EMAIL_ADDRESS_REGEX =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        context = this;
        leaderName = findViewById(R.id.et_leaderName_profile);
        leaderEmail = findViewById(R.id.et_leaderEmail_profile);
        functionalHeadName = findViewById(R.id.et_functional_head_name_profile);
        functionalHeadEmail = findViewById(R.id.et_functional_head_email_profile);
        profileSubmit = findViewById(R.id.tv_submit_profile);
        profileCancel = findViewById(R.id.tv_cancel_profile);
        otherEmail = findViewById(R.id.otherEmail);
        otherName = findViewById(R.id.otherName);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        // Both getProfile and saveProfile call equalsIgnoreCase on this value, so the extra must
        // be present.
        categoryId = getIntent().getStringExtra("categoryid");

        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        // Gson returns null for the empty default, and then both loading and saving do nothing.
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);

        profileSubmit.setOnClickListener(view -> {
            saveProfile();
        });

        profileCancel.setOnClickListener(v -> {
            finish();
        });

        // Runs once at creation, and its result decides the submit label that saveProfile later
        // checks.
        getProfile();
    }

    /**
     * Works only when login data exists. Online it sends the token, device fields, user id and
     * category and fills the form from the reply; offline it fills the form from the cached copy
     * for the category.
     */
    private void getProfile() {
        if (loginData != null) {
            if (Util.isNetworkAvailable(context)) {
                UiUtil.showProgressDialog(context, "");
                profileRequest = new AddProfileRequest();
                profileRequest.setAccessToken(loginData.getAccessToken());
                profileRequest.setDeviceToken(loginData.getDeviceToken());
                profileRequest.setDeviceType("android");
                profileRequest.setUser_id(loginData.getId());
                profileRequest.setCategory_id(categoryId);
                apiInterface.getProfile(profileRequest).enqueue(new Callback<ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {

                        UiUtil.dismissProgressDialog();
                        // An unsuccessful HTTP status only dismisses the dialog, with no message.
                        if (response.isSuccessful()) {
                            ProfileResponse profileResponse = response.body();
                            if (profileResponse.getStatus()) {
                                // Only the first detail in the list is used, both for the form and
                                // for the cache.
                                if (profileResponse.getProfileDetail() != null && profileResponse.getProfileDetail().size() > 0) {
                                    // Only ids "2" and "1" are cached; the offline branch below
                                    // reads "salesProfile" for any id other than "2".
                                    if (categoryId.equalsIgnoreCase("2")) {
                                        SharedPrefUtil.setSharedPref(context, "engProfile", new Gson().toJson(profileResponse.getProfileDetail().get(0)));
                                    } else if (categoryId.equalsIgnoreCase("1")) {
                                        SharedPrefUtil.setSharedPref(context, "salesProfile", new Gson().toJson(profileResponse.getProfileDetail().get(0)));
                                    }
                                    leaderName.setText(profileResponse.getProfileDetail().get(0).getName());
                                    // A stored address like "jdoe" plus the suffix is shown as
                                    // "jdoe", and saveProfile appends the suffix again on submit.
                                    leaderEmail.setText(profileResponse.getProfileDetail().get(0).getEmail().replaceAll("@company.example", ""));
                                    functionalHeadName.setText(profileResponse.getProfileDetail().get(0).getHeadName());
                                    functionalHeadEmail.setText(profileResponse.getProfileDetail().get(0).getHeadEmail().replaceAll("@company.example", ""));
                                    otherName.setText(profileResponse.getProfileDetail().get(0).getOtherName());
                                    // Only the other mail is null-checked before replaceAll; the
                                    // leader and head mails are used directly.
                                    if (profileResponse.getProfileDetail().get(0).getOtherMail() != null) {
                                        otherEmail.setText(profileResponse.getProfileDetail().get(0).getOtherMail().replaceAll("@company.example", ""));
                                    }
                                    // saveProfile compares this label, ignoring case, to pick the
                                    // update endpoint over the add endpoint.
                                    profileSubmit.setText("UPDATE");
                                } else {
                                    Toast.makeText(context, "Profile not found.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "Profile not found.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileResponse> call, Throwable t) {
                        // The concatenation turns a null message into the text "null" rather than
                        // passing null to the toast.
                        Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        UiUtil.dismissProgressDialog();
                    }
                });
            } else {
                // The offline copy fills the same fields as the online load.
                ProfileDetail profileDetail = null;
                // With nothing cached, Gson yields null, so the form stays empty and the label
                // stays unchanged.
                if (categoryId.equalsIgnoreCase("2")) {
                    profileDetail = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "engProfile", ""), ProfileDetail.class);
                } else {
                    profileDetail = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "salesProfile", ""), ProfileDetail.class);
                }

                if (profileDetail != null) {
                    leaderName.setText(profileDetail.getName());
                    leaderEmail.setText(profileDetail.getEmail().replaceAll("@company.example", ""));
                    functionalHeadName.setText(profileDetail.getHeadName());
                    functionalHeadEmail.setText(profileDetail.getHeadEmail().replaceAll("@company.example", ""));
                    otherName.setText(profileDetail.getOtherName());
                    if (profileDetail.getOtherMail() != null) {
                        otherEmail.setText(profileDetail.getOtherMail().replaceAll("@company.example", ""));
                    }
                    profileSubmit.setText("UPDATE");
                }


            }
        }
    }

    /**
     * Checks fields in order and stops at the first failure, focusing that field for the empty
     * cases. It then applies the other-contact rule and saves, online through the API or offline
     * into the cached JSON.
     */
    private void saveProfile() {
        ldrName = leaderName.getText().toString().trim();
        ldrEmail = leaderEmail.getText().toString().trim();
        funHeadName = functionalHeadName.getText().toString().trim();
        funHeadEmail = functionalHeadEmail.getText().toString().trim();
        // An empty other e-mail stays empty, without the domain.
        String otherMail = otherEmail.getText().toString().trim().isEmpty() ? "" : otherEmail.getText().toString().trim()+"@company.example";

        // The checks re-read and trim the field text, so they test the same values captured above.
        if (leaderName.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Please Enter Leader Name", Toast.LENGTH_SHORT).show();
            leaderName.requestFocus();

        } else if (leaderEmail.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Please Enter Leader Email", Toast.LENGTH_SHORT).show();
            leaderEmail.requestFocus();

        } else if (!validate(leaderEmail.getText().toString().trim()+"@company.example")) {
            Toast.makeText(context, "Please Enter valid Email Id", Toast.LENGTH_SHORT).show();
        } else if (functionalHeadName.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Please Enter Functional Head Name", Toast.LENGTH_SHORT).show();
            functionalHeadName.requestFocus();

        } else if (functionalHeadEmail.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Please Enter Functional Head Email", Toast.LENGTH_SHORT).show();
            functionalHeadEmail.requestFocus();

        } else if (!validate(functionalHeadEmail.getText().toString().trim()+"@company.example")) {
            Toast.makeText(context, "Please Enter valid Email Id", Toast.LENGTH_SHORT).show();
        }

       else {
            // The other contact is all or nothing. Both empty skips the check, one filled shows a
            // toast and returns, and both filled validates the e-mail.
            if (otherEmail.getText().toString().trim().length() > 0 || otherName.getText().toString().trim().length() > 0) {
                if (otherEmail.getText().toString().trim().length() == 0 || otherName.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "Please Enter both Other Email Id & Other name", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (!validate(otherEmail.getText().toString().trim()+"@company.example")) {
                        Toast.makeText(context, "Please Enter Other Email Id", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            // Without login data the method ends silently after validation.
            if (loginData != null) {
                if (Util.isNetworkAvailable(context)) {
                    UiUtil.showProgressDialog(context, "");
                    profileRequest = new AddProfileRequest();
                    profileRequest.setAccessToken(loginData.getAccessToken());
                    profileRequest.setDeviceToken(loginData.getDeviceToken());
                    profileRequest.setDeviceType("android");
                    profileRequest.setUser_id(loginData.getId());
                    profileRequest.setCategory_id(categoryId);
                    profileRequest.setEmail(ldrEmail+"@company.example");
                    profileRequest.setHead_email(funHeadEmail+"@company.example");
                    profileRequest.setName(ldrName);
                    profileRequest.setHead_name(funHeadName);
                    profileRequest.setOtherMail(otherMail);
                    profileRequest.setOtherName(otherName.getText().toString().trim());
                    Call<AddProfileResponse> request;
                    // The label is "UPDATE" only if getProfile found a profile online or in the
                    // cache; otherwise the add endpoint is called.
                    if (profileSubmit.getText().toString().trim().equalsIgnoreCase("update")) {
                        request = apiInterface.updateProfile(profileRequest);
                    } else {
                        request = apiInterface.getAddProfile(profileRequest);
                    }
                    request.enqueue(new Callback<AddProfileResponse>() {
                        @Override
                        public void onResponse(Call<AddProfileResponse> call, Response<AddProfileResponse> response) {
                            UiUtil.dismissProgressDialog();
                            if (response.isSuccessful()) {
                                // The server message is shown whatever the status; only a true
                                // status closes the screen.
                                profileResponse = response.body();
                                Toast.makeText(context, "" + profileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                if (profileResponse.isStatus()) {
                                    finish();
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<AddProfileResponse> call, Throwable t) {
                            Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                            UiUtil.dismissProgressDialog();
                        }
                    });
                } else {
                    // Offline: keep the profile locally, marked as not yet synced
                    ProfileDetail profileDetail = null;
                    // Re-reading the cached copy keeps fields this branch does not set, such as
                    // the created day and user id of an existing copy.
                    if (categoryId.equalsIgnoreCase("2")) {
                        profileDetail = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "engProfile", ""), ProfileDetail.class);
                    } else {
                        profileDetail = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "salesProfile", ""), ProfileDetail.class);
                    }

                    // Day-precision text with slashes, used for the created and updated fields
                    // below.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                    Date date = new Date();
                    System.out.println(dateFormat.format(date));
                    if (profileDetail != null) {
                        profileDetail.setEmail(ldrEmail+"@company.example");
                        profileDetail.setHeadEmail(funHeadEmail+"@company.example");
                        profileDetail.setName(ldrName);
                        profileDetail.setHeadName(funHeadName);
                        // Sync "false" with status "update" or "create" records that this local
                        // change has not been sent, and whether it edits or creates.
                        profileDetail.setSync("false");
                        profileDetail.setStatus("update");

                    } else {
                        profileDetail = new ProfileDetail();
                        profileDetail.setEmail(ldrEmail+"@company.example");
                        profileDetail.setHeadEmail(funHeadEmail+"@company.example");
                        profileDetail.setName(ldrName);
                        profileDetail.setHeadName(funHeadName);
                        profileDetail.setCategoryId(categoryId);
                        profileDetail.setCreatedAt(dateFormat.format(date));
                        // A new copy takes the user id from login data and the category from the
                        // intent extra.
                        profileDetail.setUserId(loginData.getId());
                        profileDetail.setSync("false");
                        profileDetail.setStatus("create");
                    }
                    // The updated day and the other contact are set in both branches, the created
                    // day only for a new copy.
                    profileDetail.setUpdatedAt(dateFormat.format(date));
                    profileDetail.setOtherName(otherName.getText().toString().trim());
                    profileDetail.setOtherMail(otherMail);
                    // Written under the same key the offline branch of getProfile reads, so
                    // reopening offline shows these values and labels the button "UPDATE".
                    if (categoryId.equalsIgnoreCase("2")) {
                        SharedPrefUtil.setSharedPref(context, "engProfile", new Gson().toJson(profileDetail));
                    } else {
                        SharedPrefUtil.setSharedPref(context, "salesProfile", new Gson().toJson(profileDetail));
                    }
                    Toast.makeText(context, "Success..", Toast.LENGTH_SHORT).show();
                    // The screen closes right after the local write, without waiting for any
                    // network.
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        // The badge lives in the action view of the notification item, not in the menu item
        // itself.
        final MenuItem menuItem = menu.findItem(R.id.notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        // textCartItemCount is assigned only here, which is why the badge observer checks it for
        // null.
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        textCartItemCount.setVisibility(View.GONE);
        // Observation starts only after the badge view exists, so the first value can already
        // update it.
        setupBadge();
        // A custom action view does not route clicks to onOptionsItemSelected by itself, so the
        // click is forwarded by hand.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });


        return true;
    }

    /**
     * Observes the counter list tied to this activity's lifecycle and shows the count of the first
     * entry, hiding the badge for a null or empty list or a zero count.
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
                            if (textCartItemCount.getVisibility() != View.GONE)
                                textCartItemCount.setVisibility(View.GONE);
                        } else {
                            // Counts are capped for display: 150 shows "99" and 7 shows "7".
                            textCartItemCount.setText(String.valueOf(Math.min(counters.get(0).getCount(), 99)));
                            if (textCartItemCount.getVisibility() != View.VISIBLE)
                                textCartItemCount.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.notification) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
        // Other items, such as home, fall through to the default handling after this check.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Because of the anchors, find() here succeeds only on a full match. Callers pass the local
     * part with the domain suffix already appended.
     */
    public static boolean validate(final String email) {

        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(email);
        return matcher.find();

    }

    /**
     * The toolbar up arrow acts like the back button and returns true to mark the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
