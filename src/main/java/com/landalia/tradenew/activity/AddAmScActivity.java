/*
 * Manages the AM or SC contact list for one category and starts field trip reports for its
 * entries. The list on screen comes from a Room LiveData query. Server fetch, create, update and
 * delete calls write their results into that table, and the observer then rebuilds the adapter.
 * Offline, the same writes go straight to Room with sync set to "false". Starting a report passes
 * a same-day duplicate check, a profile check and then a draft check; that last check decides
 * whether to offer a new report or to resume or cancel the draft held in createTripResponse.
 */
package com.landalia.tradenew.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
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
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.AmListAdapter;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.dao.AmScDao;
import com.landalia.tradenew.database.dao.CreateTripResponseDao;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.request.AddProfileRequest;
import com.landalia.tradenew.request.CheckDraftRequest;
import com.landalia.tradenew.request.DeleteAmScRequest;
import com.landalia.tradenew.request.GetAmScRequest;
import com.landalia.tradenew.request.SaveAmOrSmRequest;
import com.landalia.tradenew.response.AmList;
import com.landalia.tradenew.response.AmScListResponse;
import com.landalia.tradenew.response.CheckDraftResponse;
import com.landalia.tradenew.response.CreateTripResponse;
import com.landalia.tradenew.response.DeleteAmScResponse;
import com.landalia.tradenew.response.ListCreateTripResponse;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.ProfileDetail;
import com.landalia.tradenew.response.ProfileResponse;
import com.landalia.tradenew.response.SaveAmScResponse;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAmScActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private RelativeLayout layoutAdd, layoutProfile, layoutVFM;
    private CounterDowViewModel counterDowViewModel;
    private Context context;
    private ApiInterface apiInterface;
    /**
     * Rows shown in the list. Both the Room observer and a successful server fetch replace it, and
     * every position passed in from the adapter or the dialogs indexes whichever list is current
     * at the time of the call.
     */
    private List<AmList> amLists;
    /**
     * The add/edit dialog built by openAddDialog. submitAmSmData and updateAmSc dismiss this
     * field, so they assume openAddDialog ran first; showDialogAfterProfileVerification uses its
     * own local dialog instead.
     */
    private Dialog dialog;
    public static final Pattern VALID_EMAIL_ADDRESS_REGEX =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
    private LoginData loginData;
    /**
     * Overwritten by the "categoryId" intent extra in onCreate before any use. "2" selects the SC
     * labels and the SC endpoint, and "1" the AM ones.
     */
    private String categoryId = "1";
    private TextView txtRole;
    TextView textCartItemCount;
    private String userId, categoryid;
    private LayerDrawable badgeIcon;
    /**
     * The trip draft shared by showDialogAfterProfileVerification and saveDataToServer. It is set
     * from the server draft check or from the first pending Room row, and stays null until one of
     * those supplies it.
     */
    CreateTripResponse createTripResponse = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_am_sc);
        categoryId = getIntent().getStringExtra("categoryId");
        context = this;
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        layoutVFM = findViewById(R.id.layoutVFM);
        // initUi must run before the query below, because it loads loginData from shared
        // preferences and the query reads loginData.getId().
        initUi();
        // The observer fires once with the current rows and again whenever the AM/SC table
        // changes. Server fetches, creates, updates and deletes that write to Room refresh the
        // list through this path, and a new adapter is built on each change.
        LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess().getAllAmScListData(categoryId, "n", loginData.getId()).observe(this, new Observer<List<AmList>>() {
            @Override
            public void onChanged(@Nullable List<AmList> amList) {
                amLists = amList;
                System.out.print(amList);
                AmListAdapter amListAdapter = new AmListAdapter(context, amLists);
                recyclerView.setAdapter(amListAdapter);
            }
        });

        layoutProfile = findViewById(R.id.layoutShare);
        layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profileIntent = new Intent(AddAmScActivity.this, Profile.class);
                profileIntent.putExtra("categoryid", categoryId);
                startActivity(profileIntent);
            }
        });


        layoutVFM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent vfmSummary = new Intent(AddAmScActivity.this, FTRSummary.class);
                vfmSummary.putExtra("categoryId", categoryId);
                startActivity(vfmSummary);
            }
        });


        // The back arrow uses a custom drawable, and taps on it reach onSupportNavigateUp.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        // The badge starts hidden; only setupBadge's observer shows it, once the stored count is
        // non-zero.
        textCartItemCount = (TextView) actionView.findViewById(R.id.cart_badge);
        textCartItemCount.setVisibility(View.GONE);
        setupBadge();
        // A menu item with a custom action view does not route its taps to onOptionsItemSelected
        // by itself, so the click is forwarded by hand.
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
            Intent intent = new Intent(AddAmScActivity.this, NotificationActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts exactly like the back button and pops this activity instead of
        // opening a parent screen.
        super.onBackPressed();
        return true;
    }

    private void initUi() {
        recyclerView = findViewById(R.id.productConsumableList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.hasFixedSize();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutAdd = findViewById(R.id.layoutAdd);
        // -1 tells openAddDialog to open an empty form that creates a new entry instead of editing
        // a row.
        layoutAdd.setOnClickListener(view -> openAddDialog(-1));
        txtRole = findViewById(R.id.txtRole);
        if (categoryId.equalsIgnoreCase("2")) {
            txtRole.setText("Add SC");
        } else {
            txtRole.setText("Add AM");
        }

        // When no login was stored, Gson yields null for the empty string, and getAmScData below
        // then only shows a toast.
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        // The fetch writes the server list into Room, and the rows reach the screen through the
        // observer set up in onCreate.
        getAmScData();
    }

    @SuppressLint("SetTextI18n")
    public void openAddDialog(int position) {
        dialog = new Dialog(AddAmScActivity.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_am_sm_layout);
        TextView txtCode = dialog.findViewById(R.id.codeText);
        TextView amName = dialog.findViewById(R.id.amName);
        TextView amEmail = dialog.findViewById(R.id.amEmail);
        if (categoryId.equalsIgnoreCase("2")) {
            txtCode.setText("SC Code");
            amName.setText("SC Name");
            amEmail.setText("SC Email ID");
        }
        EditText edtCode = dialog.findViewById(R.id.edtCode);
        EditText edtName = dialog.findViewById(R.id.edtName);
        EditText edtEmail = dialog.findViewById(R.id.edtEmail);
        TextView apply = dialog.findViewById(R.id.apply);
        if (position != -1) {
            edtCode.setText(amLists.get(position).getCode());
            edtName.setText(amLists.get(position).getName());
            // Stored emails carry the fixed domain suffix. It is stripped here so the user edits
            // only the local part, and both submit and update append it again.
            edtEmail.setText(amLists.get(position).getEmail().replaceAll("@tradeco.example", ""));
            apply.setText("Update");
        }
        apply.setOnClickListener(v -> {
            // The checks run in order, and the first one that fails shows its toast and stops:
            // empty code, empty name, empty email, then an email that matches the full address
            // pattern. Values are trimmed both for the checks and for what is saved.
            if (edtCode.getText().toString().trim().length() == 0) {
                Toast.makeText(context, "Please enter the code.", Toast.LENGTH_SHORT).show();
            } else if (edtName.getText().toString().trim().length() == 0) {
                Toast.makeText(context, "Please enter the name.", Toast.LENGTH_SHORT).show();
            } else if (edtEmail.getText().toString().trim().length() == 0) {
                Toast.makeText(context, "Please enter the Email Id.", Toast.LENGTH_SHORT).show();
            } else if (validate(edtEmail.getText().toString().trim())) {
                // Only the local part is expected; the domain is appended on save.
                Toast.makeText(context, "Please enter valid email ID.", Toast.LENGTH_SHORT).show();
            } else {
                if (position == -1) {
                    submitAmSmData(edtName.getText().toString().trim(), edtCode.getText().toString().trim(), edtEmail.getText().toString().trim());
                } else {
                    updateAmSc(edtName.getText().toString().trim(), edtCode.getText().toString().trim(), edtEmail.getText().toString().trim(), amLists.get(position).getId(), amLists.get(position).getCreatedAt());
                }
            }
        });
        dialog.show();
    }

    /**
     * Cancels the draft in createTripResponse on the server: it fills the auth and device fields,
     * sets final submit to "Cancel" and posts the draft as a save. createTripResponse must be
     * non-null when this runs. After any successful HTTP reply with a body, the local draft row is
     * deleted; a new report for amLists[position] opens only when the reply status is true.
     */
    private void saveDataToServer(int position) {
        UiUtil.showProgressDialog(context, "");
        createTripResponse.setAccessToken(loginData.getAccessToken());
        createTripResponse.setDeviceType("android");
        createTripResponse.setFinalSubmit("Cancel");
        createTripResponse.setUserId(loginData.getId());
        createTripResponse.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
        apiInterface.saveDraft(createTripResponse).enqueue(new Callback<CheckDraftResponse>() {
            @Override
            public void onResponse(Call<CheckDraftResponse> call, Response<CheckDraftResponse> response) {
                // Replies can arrive after the user has left. The activity is checked with
                // isFinishing before API 17 and with isDestroyed from API 17 on, where that method
                // exists, and a late reply is dropped. This early return also skips dismissing the
                // progress dialog.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (context != null && ((Activity) context).isFinishing()) {
                        return;
                    }
                } else {
                    if (context != null && ((Activity) context).isDestroyed()) {
                        return;
                    }
                }
                // The spinner is dismissed before the reply is read, so it closes for both success
                // and error bodies.
                UiUtil.dismissProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();
                    createTripResponseDao.deleteCreateTrip(createTripResponse);
                    if (response.body().getStatus()) {
                        Intent createTripReport = new Intent(context, CreateTripReportActivity.class);
                        createTripReport.putExtra("categoryId", categoryId);
                        createTripReport.putExtra("amSm", amLists.get(position));
                        startActivity(createTripReport);
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CheckDraftResponse> call, Throwable t) {
                UiUtil.dismissProgressDialog();
                Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    private void setupBadge() {
        // The first Counter row's count drives the badge. A count of 0 hides it, a positive count
        // shows it capped at 99 (for example 150 shows "99"), and an empty or null list hides it.
        counterDowViewModel = ViewModelProviders.of(this).get(CounterDowViewModel.class);
        counterDowViewModel.getCounterList().observe(this, new Observer<List<Counter>>() {
            @Override
            public void onChanged(@Nullable List<Counter> counters) {
                if (textCartItemCount != null) {
                    if (counters != null && !counters.isEmpty()) {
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
                    } else {
                        textCartItemCount.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public static boolean validate(final String email) {
        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(email);
        return matcher.find();
    }

    /**
     * Marks amLists[position] deleted. Online, the server call goes first, and the local row is
     * rewritten with is_deleted "y", sync "true" and status "deleted" only when the reply status
     * is true; the list is refetched after any successful HTTP reply. Offline, the same marks are
     * written with sync "false" so a later sync can send them. The row is written back, not
     * removed.
     */
    public void delete(int position) {
        if (loginData != null) {
            if (Util.isNetworkAvailable(context)) {
                UiUtil.showProgressDialog(context, "");
                DeleteAmScRequest request = new DeleteAmScRequest();
                request.setAccessToken(loginData.getAccessToken());
                request.setDeviceToken(loginData.getDeviceToken());
                request.setDeviceType("android");
                request.setUser_id(loginData.getId());
                request.setAm_sc_id(amLists.get(position).getId());
                request.setCategory_id(categoryId);
                apiInterface.deleteAmSc(request).enqueue(new Callback<DeleteAmScResponse>() {
                    @Override
                    public void onResponse(Call<DeleteAmScResponse> call, Response<DeleteAmScResponse> response) {
                        UiUtil.dismissProgressDialog();
                        // A failed HTTP status leaves the local data unchanged and shows no toast.
                        if (response.isSuccessful()) {
                            DeleteAmScResponse deleteAmScResponse = response.body();
                            if (deleteAmScResponse != null && deleteAmScResponse.getStatus()) {
                                AmScDao amScDao = LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess();
                                // position is read again inside the callback, so it must still
                                // point at the same row when the reply arrives.
                                AmList list = amLists.get(position);
                                list.setIs_deleted("y");
                                list.setSync("true");
                                list.setStatus("deleted");
                                amScDao.insertSingleAmSc(list);
                            }
                            getAmScData();
                        }
                    }

                    @Override
                    public void onFailure(Call<DeleteAmScResponse> call, Throwable t) {
                        UiUtil.dismissProgressDialog();
                        Toast.makeText(context, "Please complete your profile to continue..", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                AmScDao amScDao = LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess();
                AmList list = amLists.get(position);
                list.setIs_deleted("y");
                list.setSync("false");
                list.setStatus("deleted");
                amScDao.insertSingleAmSc(list);
            }
        }
    }

    /**
     * Starts a trip report for amLists[position] through three gates: the same-day duplicate
     * check, a profile check, then showDialogAfterProfileVerification. Online, the server must
     * return the profile with a true status and at least one detail; offline, a cached profile
     * JSON must parse to non-null. When loginData is null, nothing happens.
     */
    public void openTripReportDialog(int position) {
        // checkIfAlreadyCreated returns true when creation is allowed, so the negation means a
        // report for this AM/SC already exists today.
        if (!checkIfAlreadyCreated(categoryId, amLists.get(position).getId())) {
            Toast.makeText(context, "You can't create two FTR for same AM/SC on the same day.", Toast.LENGTH_SHORT).show();
        } else {
            if (loginData != null) {
                if (Util.isNetworkAvailable(context)) {
                    UiUtil.showProgressDialog(context, "");
                    AddProfileRequest request = new AddProfileRequest();
                    request.setAccessToken(loginData.getAccessToken());
                    request.setDeviceToken(loginData.getDeviceToken());
                    request.setDeviceType("android");
                    request.setUser_id(loginData.getId());
                    request.setCategory_id(categoryId);
                    apiInterface.getProfile(request).enqueue(new Callback<ProfileResponse>() {
                        @Override
                        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                            UiUtil.dismissProgressDialog();
                            if (response.isSuccessful()) {
                                ProfileResponse profileResponse = response.body();
                                if (profileResponse.getStatus()) {
                                    if (profileResponse.getProfileDetail() != null && profileResponse.getProfileDetail().size() > 0) {
                                        showDialogAfterProfileVerification(position);
                                    } else {
                                        Toast.makeText(context, "Please complete your profile to continue..", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(context, "Please complete your profile to continue..", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ProfileResponse> call, Throwable t) {
                            UiUtil.dismissProgressDialog();
                            Toast.makeText(context, "Please complete your profile to continue..", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    ProfileDetail profileDetail = null;
                    // Category "2" reads the cached "engProfile" JSON and category "1" the
                    // "salesProfile" JSON. Any other category stops here with a toast.
                    if (categoryId.equalsIgnoreCase("2")) {
                        profileDetail = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "engProfile", ""), ProfileDetail.class);
                    } else if (categoryId.equalsIgnoreCase("1")) {
                        profileDetail = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "salesProfile", ""), ProfileDetail.class);
                    } else {
                        Toast.makeText(context, "Not able to find category Id.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (profileDetail != null) {
                        showDialogAfterProfileVerification(position);
                    } else {
                        Toast.makeText(context, "Unable to find profile details please update.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Shows the create-trip dialog and decides which actions it offers. Online, the server draft
     * check runs; offline, the first row of a pending-draft Room query is used. When that draft
     * has question options, the dialog offers submit (resume) and cancel; otherwise it offers only
     * a new report. In both cases createTripResponse receives the draft that the submit and cancel
     * handlers use.
     */
    public void showDialogAfterProfileVerification(int position) {
        // This local dialog shadows the field, so the add/edit dialog stored in the field is left
        // untouched.
        Dialog dialog = new Dialog(AddAmScActivity.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.create_trip_dialog);
        final ImageView cancel = dialog.findViewById(R.id.buttonClose);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView newTripReport = dialog.findViewById(R.id.newTripReport);
        TextView submitTripReport = dialog.findViewById(R.id.submitTripReport);
        TextView cancelTripReport = dialog.findViewById(R.id.cancelTripReport);

        // Online, a progress dialog stays up until the draft check answers.
        if (Util.isNetworkAvailable(context)) {
            CheckDraftRequest request = new CheckDraftRequest();
            UiUtil.showProgressDialog(context, "");
            request.setCategory_id(categoryId);
            request.setDeviceType("android");
            request.setUserId(loginData.getId());
            request.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
            request.setAccessToken(loginData.getAccessToken());
            apiInterface.checkDraft(request).enqueue(new Callback<CreateTripResponse>() {
                @Override
                public void onResponse(Call<CreateTripResponse> call, Response<CreateTripResponse> response) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (context != null && ((Activity) context).isFinishing()) {
                            return;
                        }
                    } else {
                        if (context != null && ((Activity) context).isDestroyed()) {
                            return;
                        }
                    }
                    UiUtil.dismissProgressDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus()) {
                            // A returned draft is marked synced with sync status "draft". When the
                            // server gave no id, the category id fills it in before the Room
                            // insert.
                            createTripResponse = response.body();
                            CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();
                            createTripResponse.setSync("true");
                            createTripResponse.setSyncStatus("draft");
                            // A non-null question option list is taken as the sign of a draft in
                            // progress; without one, only the new-report action stays visible.
                            if (createTripResponse.getQuestionOption() != null) {
                                if (createTripResponse.getId() == null) {
                                    createTripResponse.setId(createTripResponse.getCategoryId());
                                }
                                createTripResponseDao.insertCreateTripResponseData(createTripResponse);
                                newTripReport.setVisibility(View.GONE);
                                submitTripReport.setVisibility(View.VISIBLE);
                                cancelTripReport.setVisibility(View.VISIBLE);
                            } else {
                                newTripReport.setVisibility(View.VISIBLE);
                                submitTripReport.setVisibility(View.GONE);
                                cancelTripReport.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(context, "No Data found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CreateTripResponse> call, Throwable t) {
                    UiUtil.dismissProgressDialog();
                    Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        } else {
            CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();
            // The observer takes the first returned row as the draft and chooses the visible
            // actions the same way as the online path. Because this is LiveData, it can fire again
            // and replace createTripResponse while the dialog is open.
            LiveData<List<CreateTripResponse>> createTripResponseLiveData = createTripResponseDao.getAllCreateTripResponseData("Pending", categoryId, "delete");
            createTripResponseLiveData.observe(AddAmScActivity.this, new Observer<List<CreateTripResponse>>() {
                @Override
                public void onChanged(@Nullable List<CreateTripResponse> createTripReports) {
                    if (createTripReports != null && createTripReports.size() > 0) {
                        createTripResponse = createTripReports.get(0);
                        if (createTripReports.get(0).getQuestionOption() != null) {
                            newTripReport.setVisibility(View.GONE);
                            submitTripReport.setVisibility(View.VISIBLE);
                            cancelTripReport.setVisibility(View.VISIBLE);
                        } else {
                            newTripReport.setVisibility(View.VISIBLE);
                            submitTripReport.setVisibility(View.GONE);
                            cancelTripReport.setVisibility(View.GONE);
                        }
                    } else {
                        newTripReport.setVisibility(View.VISIBLE);
                        submitTripReport.setVisibility(View.GONE);
                        cancelTripReport.setVisibility(View.GONE);
                    }
                }
            });
        }
        // The duplicate check runs again when the button is tapped, because a report may have been
        // recorded since the dialog opened. The dialog closes on both outcomes.
        newTripReport.setOnClickListener(view -> {
            if (checkIfAlreadyCreated(categoryId, amLists.get(position).getId())) {
                Intent createTripReport = new Intent(context, CreateTripReportActivity.class);
                createTripReport.putExtra("categoryId", categoryId);
                createTripReport.putExtra("amSm", amLists.get(position));
                startActivity(createTripReport);
            } else {
                Toast.makeText(context, "You can't create two FTR for same AM/SC on the same day.", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        });

        // Resumes the draft. The AM/SC sent along is the amLists entry whose id matches the
        // draft's amScId, ignoring case; it falls back to the tapped row when the draft has no
        // amScId or no entry matches. The draft itself goes in the "draft" extra.
        submitTripReport.setOnClickListener(v -> {
                AmList list = amLists.get(position);
                if (createTripResponse.getAmScId() != null) {
                    if (amLists.size() > 0) {
                        for (int i = 0; i < amLists.size(); i++) {
                            if (amLists.get(i).getId().equalsIgnoreCase(createTripResponse.getAmScId())) {
                                list = amLists.get(i);
                                break;
                            }
                        }

                    }
                }
                Intent createTripReport = new Intent(context, CreateTripReportActivity.class);
                createTripReport.putExtra("categoryId", categoryId);
                createTripReport.putExtra("amSm", list);
                createTripReport.putExtra("draft", createTripResponse);
                startActivity(createTripReport);
                dialog.dismiss();
        });

        cancelTripReport.setOnClickListener(v -> {
            // Online, cancellation goes through saveDataToServer, which opens a new report only
            // after the server agrees.
            if (Util.isNetworkAvailable(context)) {
                saveDataToServer(position);
            } else {
                // Offline, the draft is kept but flagged with sync "false", final submit "Cancel" and
                // status "delete" for a later sync. A new report opens at once instead of waiting
                // for the server.
                CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();
                createTripResponse.setSync("false");
                createTripResponse.setFinalSubmit("Cancel");
                createTripResponse.setSyncStatus("delete");
                createTripResponseDao.insertCreateTripResponseData(createTripResponse);
                // After the write, the first row from getAllFocus replaces createTripResponse each
                // time the query emits, so later handlers see that row rather than the one just
                // written.
                LiveData<List<CreateTripResponse>> createTripResponseLiveData = createTripResponseDao.getAllFocus();
                createTripResponseLiveData.observe(AddAmScActivity.this, new Observer<List<CreateTripResponse>>() {
                    @Override
                    public void onChanged(@Nullable List<CreateTripResponse> createTripReports) {
                        if (createTripReports != null && createTripReports.size() > 0) {
                            createTripResponse = createTripReports.get(0);
                        } else {
                            System.out.println("Noting found");
                        }
                    }
                });
                Intent createTripReport = new Intent(context, CreateTripReportActivity.class);
                createTripReport.putExtra("categoryId", categoryId);
                createTripReport.putExtra("amSm", amLists.get(position));
                startActivity(createTripReport);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Creates a new AM/SC row from the dialog values, after reloading loginData from preferences.
     * Online, the request carries status "created", is_deleted "n", today's yyyy/MM/dd as both
     * dates and the generated id. Only a true reply status writes the row to Room with sync
     * "true", closes the dialog and refetches. Offline, the row is written at once with sync
     * "false". On both paths the email gets the fixed domain suffix.
     */
    public void submitAmSmData(String name, String code, String mailId) {
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        if (loginData != null) {
            if (Util.isNetworkAvailable(context)) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                Date date = new Date();
                System.out.println(dateFormat.format(date));
                Random random = new Random();
                long randomPrefix = random.nextLong();
                UiUtil.showProgressDialog(context, "");
                SaveAmOrSmRequest request = new SaveAmOrSmRequest();
                request.setDeviceType("android");
                request.setCategoryId(categoryId);
                request.setUserId(loginData.getId());
                request.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
                request.setAccessToken(loginData.getAccessToken());
                request.setName(name);
                request.setEmail(mailId + "@tradeco.example");
                request.setCreated_at(dateFormat.format(date));
                request.setUpdated_at(dateFormat.format(date));
                request.setCode(code);
                request.setStatus("created");
                request.setIs_deleted("n");
                // The id is the random long followed by the user id as text. For example, 4821 and
                // "17" give "482117", and a negative draw keeps its leading minus sign. The same
                // randomPrefix value is used again in the success callback, so the server row and the
                // local row share one id.
                request.setId(randomPrefix + loginData.getId());
                apiInterface.saveAmOrSm(request).enqueue(new Callback<SaveAmScResponse>() {
                    @Override
                    public void onResponse(Call<SaveAmScResponse> call, Response<SaveAmScResponse> response) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (context != null && ((Activity) context).isFinishing()) {
                                return;
                            }
                        } else {
                            if (context != null && ((Activity) context).isDestroyed()) {
                                return;
                            }
                        }
                        UiUtil.dismissProgressDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus()) {
                                // The local row's dates are recomputed when the reply arrives, so
                                // a reply that lands after midnight gives the row a later day than
                                // the one sent.
                                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                                Date date = new Date();
                                System.out.println(dateFormat.format(date));
                                dialog.dismiss();
                                AmList list = new AmList();
                                list.setName(name);
                                list.setEmail(mailId + "@tradeco.example");
                                list.setCode(code);
                                list.setCategoryId(categoryId);
                                list.setCreatedAt(dateFormat.format(date));
                                list.setId(randomPrefix + loginData.getId());
                                list.setSync("true");
                                list.setIs_deleted("n");
                                list.setStatus("created");
                                list.setUpdatedAt(dateFormat.format(date));
                                list.setUserId(loginData.getId());
                                LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess().insertSingleAmSc(list);
                                Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                getAmScData();
                            } else {
                                Toast.makeText(context, "No Data found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveAmScResponse> call, Throwable t) {
                        UiUtil.dismissProgressDialog();
                        Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                    }
                });
            } else {
                // The offline id is built the same way as the online one, from a fresh random long
                // followed by the user id.
                Random random = new Random();
                long randomPrefix = random.nextLong();
                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                Date date = new Date();
                System.out.println(dateFormat.format(date));
                AmList list = new AmList();
                list.setName(name);
                list.setEmail(mailId + "@tradeco.example");
                list.setCode(code);
                list.setIs_deleted("n");
                list.setStatus("created");
                list.setCategoryId(categoryId);
                list.setCreatedAt(dateFormat.format(date));
                list.setId(randomPrefix + loginData.getId());
                list.setSync("false");
                list.setUpdatedAt(dateFormat.format(date));
                list.setUserId(loginData.getId());
                LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess().insertSingleAmSc(list);
                Toast.makeText(context, "Successfully created..", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                getAmScData();
            }
        } else {
            Toast.makeText(context, "Login data not found...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Edits an existing row. The id and createdAt come from the selected entry and are kept,
     * updatedAt becomes today, and status becomes "updated". Online, Room is written with sync
     * "true" only after a true reply; offline, it is written at once with sync "false". The dialog
     * field must hold the add/edit dialog.
     */
    public void updateAmSc(String name, String code, String mailId, String id, String createdAt) {
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        if (loginData != null) {
            if (Util.isNetworkAvailable(context)) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                Date date = new Date();
                System.out.println(dateFormat.format(date));
                UiUtil.showProgressDialog(context, "");
                SaveAmOrSmRequest request = new SaveAmOrSmRequest();
                request.setDeviceType("android");
                request.setCategoryId(categoryId);
                request.setUserId(loginData.getId());
                request.setId(id);
                request.setCreated_at(createdAt);
                request.setUpdated_at(dateFormat.format(date));
                request.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
                request.setAccessToken(loginData.getAccessToken());
                request.setName(name);
                request.setStatus("updated");
                request.setEmail(mailId + "@tradeco.example");
                request.setCode(code);
                apiInterface.updateAmOrSm(request).enqueue(new Callback<SaveAmScResponse>() {
                    @Override
                    public void onResponse(Call<SaveAmScResponse> call, Response<SaveAmScResponse> response) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (context != null && ((Activity) context).isFinishing()) {
                                return;
                            }
                        } else {
                            if (context != null && ((Activity) context).isDestroyed()) {
                                return;
                            }
                        }
                        UiUtil.dismissProgressDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus()) {
                                dialog.dismiss();
                                Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                                Date date = new Date();
                                System.out.println(dateFormat.format(date));
                                AmList list = new AmList();
                                list.setName(name);
                                list.setEmail(mailId + "@tradeco.example");
                                list.setCode(code);
                                list.setCategoryId(categoryId);
                                list.setCreatedAt(createdAt);
                                list.setId(id);
                                list.setIs_deleted("n");
                                list.setStatus("updated");
                                list.setSync("true");
                                list.setUpdatedAt(dateFormat.format(date));
                                list.setUserId(loginData.getId());
                                LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess().insertSingleAmSc(list);
                                dialog.dismiss();
                                getAmScData();
                            } else {
                                // A success has shown the server's message above.
                                Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveAmScResponse> call, Throwable t) {
                        UiUtil.dismissProgressDialog();
                        Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                    }
                });
            } else {
                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                Date date = new Date();
                System.out.println(dateFormat.format(date));
                AmList list = new AmList();
                list.setName(name);
                list.setEmail(mailId + "@tradeco.example");
                list.setCode(code);
                list.setCategoryId(categoryId);
                list.setCreatedAt(createdAt);
                list.setId(id);
                list.setIs_deleted("n");
                list.setStatus("updated");
                list.setSync("false");
                list.setUpdatedAt(dateFormat.format(date));
                list.setUserId(loginData.getId());
                LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess().insertSingleAmSc(list);
                Toast.makeText(context, "Successfully created..", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                getAmScData();
            }
        } else {
            Toast.makeText(context, "Login data not found...", Toast.LENGTH_SHORT).show();
        }
    }

    // Returns false when a trip report for this category and AM/SC was already stored today.
    private boolean checkIfAlreadyCreated(String categoryId, String id) {
        // Compares today's yyyy/MM/dd with the stored "todayDate". On a new day, the cached
        // "todayFtr" list is cleared and creation is allowed. On the same day, the cached JSON
        // list is scanned: a report with an equal category id and AM/SC id, ignoring case, blocks
        // creation, while a missing or empty cache allows it.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        System.out.println(dateFormat.format(date));
        String visitDate = SharedPrefUtil.getSharedPref(context, "todayDate", "");
        if (dateFormat.format(date).equalsIgnoreCase(visitDate)) {
            ListCreateTripResponse listCreateTripResponse = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "todayFtr", ""), ListCreateTripResponse.class);
            if (listCreateTripResponse != null) {
                List<CreateTripResponse> createTripResponses = listCreateTripResponse.getCreateTripResponseList();
                if (createTripResponses != null && createTripResponses.size() > 0) {
                    // Example: with three cached reports and a match at index 1, the loop returns
                    // false there. With no match, it returns true when i reaches 2, the last
                    // index.
                    for (int i = 0; i < createTripResponses.size(); i++) {
                        if (createTripResponses.get(i).getCategoryId().equalsIgnoreCase(categoryId) && createTripResponses.get(i).getAmScId().equalsIgnoreCase(id)) {
                            return false;
                        } else if (i == createTripResponses.size() - 1) {
                            return true;
                        }
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            SharedPrefUtil.setSharedPref(context, "todayFtr", "");
            return true;
        }
        return true;
    }

    /**
     * Fetches the list from the server and writes it into Room; the screen updates through the
     * LiveData observer, not from this callback. Category "1" uses the AM endpoint and any other
     * value the SC endpoint. Offline, nothing happens and the rows already in Room stay on screen.
     */
    public void getAmScData() {
        if (loginData != null) {
            if (Util.isNetworkAvailable(context)) {
                UiUtil.showProgressDialog(context, "");
                GetAmScRequest request = new GetAmScRequest();
                request.setDeviceType("android");
                request.setCategoryId(categoryId);
                request.setUserId(loginData.getId());
                request.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
                request.setAccessToken(loginData.getAccessToken());
                Call<AmScListResponse> call;
                if (categoryId.equalsIgnoreCase("1")) {
                    call = apiInterface.getAmList(request);
                } else {
                    call = apiInterface.getScList(request);
                }
                call.enqueue(new Callback<AmScListResponse>() {
                    @Override
                    public void onResponse(Call<AmScListResponse> call, Response<AmScListResponse> response) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (context != null && ((Activity) context).isFinishing()) {
                                return;
                            }
                        } else {
                            if (context != null && ((Activity) context).isDestroyed()) {
                                return;
                            }
                        }
                        UiUtil.dismissProgressDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus()) {
                                // The server list replaces amLists directly before the Room
                                // insert, and the observer then replaces it again with the query's
                                // rows.
                                amLists = response.body().getAmList();
                                // The loop leaves only the last entry's user and category ids in
                                // these fields; an empty list leaves them unchanged.
                                for (int i = 0; i < amLists.size(); i++) {
                                    userId = amLists.get(i).getUserId();
                                    categoryid = amLists.get(i).getCategoryId();
                                }
                                LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess().insertMultipleAmSc(amLists);
                            } else {
                                Toast.makeText(context, "No Data found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AmScListResponse> call, Throwable t) {
                        UiUtil.dismissProgressDialog();
                        Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                    }
                });
            }
        } else {
            Toast.makeText(context, "Login data not found...", Toast.LENGTH_SHORT).show();
        }
    }


}
