/*
 * Runs a three-step field trip report (pre, during and post questions) for one AM/SC, showing one
 * step fragment at a time in layoutContainer. The whole report lives in createTripResponse, which
 * comes either from a draft in the launching intent or from bundled question JSON, and is exposed
 * through public getters and setters. Next validates the visible step, saves a draft (to the
 * server when online, to the local database otherwise) and then moves on; after an online save the
 * move waits for the callback, guided by the sendToDuring and sendToPost flags. While the activity
 * is resumed, a countdown timer autosaves every ten seconds; the final submit cancels it, stores
 * the trip, appends it to today's list in shared preferences, writes a summary row and finishes.
 * Answers to the optional post question at index 4 are kept in optionalList and are joined with
 * underscores into nine fields.
 */
package com.landalia.tradenew.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.dao.CreateTripResponseDao;
import com.landalia.tradenew.fragment.DuringTripFragment;
import com.landalia.tradenew.fragment.PostTripFragment;
import com.landalia.tradenew.fragment.PreTripFragment;
import com.landalia.tradenew.fragment.QuestionFragment;
import com.landalia.tradenew.ftrApiData.EngineeringQuestionData;
import com.landalia.tradenew.ftrApiData.SalesQuestionData;
import com.landalia.tradenew.response.AmList;
import com.landalia.tradenew.response.CheckDraftResponse;
import com.landalia.tradenew.response.CreateTripResponse;
import com.landalia.tradenew.response.FieldTripSummaryBean;
import com.landalia.tradenew.response.ListCreateTripResponse;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.ProfileDetail;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes categoryId, the AM/SC item under "amSm" and an optional "draft" report from the launching
 * intent. Category "2" picks SC labels and engineering questions, and any other value picks AM
 * labels and sales questions.
 */
public class CreateTripReportActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView back, save, next, saveExit;
    private FrameLayout layoutContainer;
    private CreateTripResponse createTripResponse;
    private Context context;
    private LoginData loginData;
    private ApiInterface apiInterface;
    private String categoryId;
    private ImageView image;
    private AmList amItem;
    private TextView empCode, empName;
    private TextView amScText, amScName;
    /**
     * Decides whether a save shows the progress dialog (online) or the "Saved Successfully" toast
     * (offline). It starts false. Each timer tick and setCreateTripResponse clear it so the next
     * save runs silently, and every completed save sets it back to true.
     */
    private boolean loader = false;
    private boolean exit = false;
    /**
     * Three entries built by setOptional. Each one holds an option, an observation and coaching
     * notes for the optional post question, and is encoded into that question's answer before a
     * save.
     */
    private List<QuestionFragment.Optional> optionalList;
    /**
     * When set before an online save, a successful save callback opens the during step. It stays
     * set after a failed save, until a successful save or a back press clears it.
     */
    private boolean sendToDuring = false;
    /**
     * The post-step counterpart of sendToDuring. It is cleared on a successful save, by
     * sendToPost() itself, or by a back press.
     */
    private boolean sendToPost = false;
    private ProgressCountDownTimer progressCountDownTimer;
    /**
     * The badge view from the menu's notification action view. It stays null until
     * onCreateOptionsMenu inflates the menu, which is why setupBadge checks it.
     */
    TextView textCartItemCount;
    private CounterDowViewModel counterDowViewModel;
    private LayerDrawable badgeIcon;

    /**
     * The default handler for next. initUi wires it once, and setClickListener swaps the field
     * without rewiring the button; onBackPressed later reattaches whatever the field then holds.
     */
    View.OnClickListener clickListener = v -> {
        sendToNext();
    };

    /**
     * Builds one summary row from the submitted trip, then finishes. The insert and the finish run
     * inside the observer, so the row is in before the activity goes, and every emission of the
     * AM/SC list delivered to this activity until then inserts a row.
     */
    private void addToFieldTripSummary(CreateTripResponse createTripResponse) {

        LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess().getAllAmScListData(categoryId, "n", loginData.getId()).observe(CreateTripReportActivity.this, amListData -> {


            // The profile is picked by category: "2" reads the engineering profile and "1" reads
            // the sales profile. Any other category leaves it null, so head and team leader names
            // stay unset in the row.
            ProfileDetail profileDetail = null;
            if (categoryId.equalsIgnoreCase("2")) {
                profileDetail = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "engProfile", ""), ProfileDetail.class);

            } else if (categoryId.equalsIgnoreCase("1")) {
                profileDetail = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "salesProfile", ""), ProfileDetail.class);
            }

            FieldTripSummaryBean fieldTripSummaryBean = new FieldTripSummaryBean();
            fieldTripSummaryBean.setCategory_id(categoryId);
            // Demo done is taken from the first during call only, so get(0) requires a non-empty
            // during list. For example, calls answered "Yes", "no" give 1.
            fieldTripSummaryBean.setDemo_done(createTripResponse.getQuestionOption().getDuringQuestion().get(0).getDemoDone().equalsIgnoreCase("yes") ? 1 : 0);
            fieldTripSummaryBean.setStart_date(createTripResponse.getStartDate());
            if (amListData != null && amListData.size() > 0) {

                // Takes name and code from the first listed AM/SC whose id matches the trip's
                // amScId, ignoring case. With no match, or an empty list, both stay unset.
                for (int i = 0; i < amListData.size(); i++) {
                    if (amListData.get(i).getId().equalsIgnoreCase(createTripResponse.getAmScId())) {

                        fieldTripSummaryBean.setAm_or_sc_name(amListData.get(i).getName());
                        fieldTripSummaryBean.setCode(amListData.get(i).getCode());

                        break;
                    }
                }
            }
            if (profileDetail != null) {
                fieldTripSummaryBean.setHead_name(profileDetail.getHeadName());
                fieldTripSummaryBean.setTeam_leader_name(profileDetail.getName());
            }

            // Counts calls whose callPlanned equals "yes" ignoring case. For example, three calls
            // answered "yes", "no", "YES" give 2 planned, while setTotal_call below records all 3.
            if (createTripResponse.getQuestionOption().getDuringQuestion() != null && createTripResponse.getQuestionOption().getDuringQuestion().size() > 0) {
                int call_planned = 0;
                for (int i = 0; i < createTripResponse.getQuestionOption().getDuringQuestion().size(); i++) {
                    if (createTripResponse.getQuestionOption().getDuringQuestion().get(i).getCallPlanned().equalsIgnoreCase("yes")) {
                        call_planned++;
                    }
                }
                fieldTripSummaryBean.setNumber_of_call_planned(call_planned);
            }

            fieldTripSummaryBean.setTotal_call(createTripResponse.getQuestionOption().getDuringQuestion() != null ? createTripResponse.getQuestionOption().getDuringQuestion().size() : 0);
            // The row id is a random int, including negative values.
            fieldTripSummaryBean.setUid(new Random().nextInt());
            LandaliaTradeDb.getDatabase(getApplicationContext()).ftrSummaryDao().insertSingleFieldTrips(fieldTripSummaryBean);
            // Finishing inside the observer ends the activity right after the first insert, which
            // also removes this observer since it is bound to the activity's lifecycle.
            finish();
        });

    }

    private void initUi() {
        empCode = findViewById(R.id.empCode);
        empName = findViewById(R.id.empName);
        amScText = findViewById(R.id.amScText);
        amScName = findViewById(R.id.amScName);
        // Category "2" labels the header as SC, and every other category labels it as AM. The code
        // and name shown come from the intent's AM/SC item.
        if (categoryId.equalsIgnoreCase("2")) {
            amScText.setText("SC Code: ");
            amScName.setText("SC Name: ");
        } else {
            amScText.setText("AM Code: ");
            amScName.setText("AM Name: ");
        }
        empCode.setText(amItem.getCode());
        empName.setText(amItem.getName());
        saveExit = findViewById(R.id.saveExit);
        save = findViewById(R.id.save);
        saveExit.setOnClickListener(this);
        save.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        next = findViewById(R.id.next);
        // Next goes through the replaceable clickListener rather than this activity's onClick. By
        // default both routes call sendToNext.
        next.setOnClickListener(clickListener);
        layoutContainer = findViewById(R.id.layoutContainer);
    }

    /**
     * Swaps the step image and shows the during step with the during questions as its argument
     * list. The cast requires that list to be an ArrayList at runtime. The fragment goes on the
     * back stack, so back returns to the pre step.
     */
    private void sendToDuring() {
        image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.during_trip));
        Fragment fragment = new DuringTripFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("duringTripQuestions", (ArrayList<? extends Parcelable>) createTripResponse.getQuestionOption().getDuringQuestion());
        fragment.setArguments(bundle);
        replaceFragment(fragment, true);
    }

    private void sendToPost() {

        image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.post_trip));
        Fragment fragment = new PostTripFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("postTripQuestions", (ArrayList<? extends Parcelable>) createTripResponse.getQuestionOption().getPostQuestion());
        fragment.setArguments(bundle);
        replaceFragment(fragment, true);
        // Clears its own flag, unlike sendToDuring(), whose callers clear sendToDuring before
        // calling it.
        sendToPost = false;
    }

    /**
     * set1 to set8 form a chain: setNine writes index 8, then each step writes one lower index and
     * calls the next lower step. Each write happens only when the array reaches that index. For
     * example, "a_b_c_d" splits into four values: entry 0 gets option a, observation b and notes
     * c, entry 1 gets option d, and every other field keeps its blank value.
     */
    private void set1(String[] options) {
        if (options.length > 0) {
            optionalList.get(0).setOption(options[0]);
        }
    }

    private void set2(String[] options) {
        if (options.length > 1) {
            optionalList.get(0).setObservation(options[1]);
        }
        set1(options);

    }

    private void set3(String[] options) {
        if (options.length > 2) {
            optionalList.get(0).setCoachingNotes(options[2]);
        }
        set2(options);
    }

    private void set4(String[] options) {
        if (options.length > 3) {
            optionalList.get(1).setOption(options[3]);
        }
        set3(options);
    }

    private void set5(String[] options) {
        if (options.length > 4) {
            optionalList.get(1).setObservation(options[4]);
        }
        set4(options);
    }

    private void set6(String[] options) {
        if (options.length > 5) {
            optionalList.get(1).setCoachingNotes(options[5]);
        }
        set5(options);
    }

    private void set7(String[] options) {
        if (options.length > 6) {
            optionalList.get(2).setOption(options[6]);
        }
        set6(options);
    }

    private void set8(String[] options) {
        if (options.length > 7) {
            optionalList.get(2).setObservation(options[7]);
        }
        set7(options);
    }

    // Fills the three optional entries from the underscore-separated values, as far as present
    private void setNine(String[] options) {
        // Java's split drops trailing empty strings. So "A_obs_note______" yields only three
        // values, and entries 1 and 2 keep the blanks from setOptional.
        if (options.length > 8) {
            optionalList.get(2).setCoachingNotes(options[8]);
        }
        set8(options);
    }

    /**
     * Starts three entries with every field set to "". This keeps the trim calls in validate and
     * the joins in the saves from meeting null on fresh entries. It must run before setNine, which
     * indexes into this list.
     */
    private void setOptional() {
        optionalList = new ArrayList<>();
        QuestionFragment.Optional optional = new QuestionFragment.Optional();
        optional.setCoachingNotes("");
        optional.setObservation("");
        optional.setOption("");
        optionalList.add(optional);
        optional = new QuestionFragment.Optional();
        optional.setCoachingNotes("");
        optional.setObservation("");
        optional.setOption("");
        optionalList.add(optional);
        optional = new QuestionFragment.Optional();
        optional.setCoachingNotes("");
        optional.setObservation("");
        optional.setOption("");
        optionalList.add(optional);
    }

    /**
     * Writes entry 0 from values 0 to 2 without any length check, so it needs at least three
     * values. A null slot is replaced first, but index 0 must already exist in the list.
     */
    private void setOptional1(String[] options) {
        if (optionalList.get(0) == null) {
            QuestionFragment.Optional optional1 = new QuestionFragment.Optional();
            optionalList.set(0, optional1);
        }
        optionalList.get(0).setOption(options[0]);
        optionalList.get(0).setObservation(options[1]);
        optionalList.get(0).setCoachingNotes(options[2]);
    }

    /**
     * Writes entry 1 from values 3 to 5, then fills entry 0 through setOptional1, so it needs at
     * least six values.
     */
    private void setOptional2(String[] options) {

        if (optionalList.get(1) == null) {
            QuestionFragment.Optional optional1 = new QuestionFragment.Optional();
            optionalList.set(1, optional1);
        }

        optionalList.get(1).setOption(options[3]);
        optionalList.get(1).setObservation(options[4]);
        optionalList.get(1).setCoachingNotes(options[5]);
        setOptional1(options);
    }

    /**
     * Writes entry 2 from values 6 to 8, then falls through to entries 1 and 0, so it needs all
     * nine values.
     */
    private void setOptional3(String[] options) {

        if (optionalList.get(2) == null) {
            QuestionFragment.Optional optional1 = new QuestionFragment.Optional();
            optionalList.set(2, optional1);
        }
        optionalList.get(2).setOption(options[6]);
        optionalList.get(2).setObservation(options[7]);
        optionalList.get(2).setCoachingNotes(options[8]);
        setOptional2(options);
    }

    private void setupBadge() {


        // The view model is scoped to this activity, and the observer is bound to its lifecycle.
        // Calling this again adds another observer to the same list.
        counterDowViewModel = ViewModelProviders.of(CreateTripReportActivity.this).get(CounterDowViewModel.class);
        counterDowViewModel.getCounterList().observe(CreateTripReportActivity.this, counterLists -> {

            if (null != textCartItemCount) {

                if (counterLists != null && !counterLists.isEmpty()) {
                    // Only the first counter entry is used. A count of 0, a null list or an empty
                    // list hides the badge. Other counts are shown capped at 99, so 150 displays
                    // "99".
                    if (counterLists.get(0).getCount() == 0) {
                        if (textCartItemCount.getVisibility() != View.GONE) {
                            textCartItemCount.setVisibility(View.GONE);
                        }
                    } else {
                        textCartItemCount.setText(String.valueOf(Math.min(counterLists.get(0).getCount(), 99)));
                        if (textCartItemCount.getVisibility() != View.VISIBLE) {
                            textCartItemCount.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    textCartItemCount.setVisibility(View.GONE);
                }
            }
        });
    }

    private void submitDataToServer() {

        // No autosave may send a draft while the final submit is out; a submit that fails starts
        // the timer again.
        progressCountDownTimer.cancel();
        if (Util.isNetworkAvailable(context)) {

            // Fills the request as in saveDataToServer, except that finalSubmit is "Completed"
            // instead of "Pending". Both go to the same saveDraft endpoint.
            UiUtil.showProgressDialog(context, "");
            createTripResponse.setAccessToken(loginData.getAccessToken());
            createTripResponse.setDeviceType("android");
            createTripResponse.setFinalSubmit("Completed");
            createTripResponse.setAmScId(amItem.getId());
            createTripResponse.setUserId(loginData.getId());
            createTripResponse.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
            createTripResponse.setCategoryId(categoryId);

            apiInterface.saveDraft(createTripResponse).enqueue(new Callback<CheckDraftResponse>() {
                @Override
                public void onResponse(Call<CheckDraftResponse> call, Response<CheckDraftResponse> response) {
                    // isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so older devices fall
                    // back to isFinishing before touching the UI.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // do not send messages if the activity is finishing
                        if (null != context && ((Activity) context).isFinishing()) {
                            return;
                        }
                    } else {
                        // do not send messages if the activity is destroyed
                        if (null != context && ((Activity) context).isDestroyed()) {
                            return;
                        }
                    }
                    UiUtil.dismissProgressDialog();

                    // Only an HTTP success with a body whose status is true stores the trip. A
                    // false status or an HTTP error shows the message and restarts the autosave
                    // timer.
                    if (response.isSuccessful() && response.body() != null) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().getStatus()) {
                            // Gson returns null for the empty default, so a missing "todayFtr"
                            // entry becomes a new list. The trip is appended, and the whole list
                            // is written back as JSON.
                            ListCreateTripResponse createTripResponseList = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "todayFtr", ""), ListCreateTripResponse.class);

                            List<CreateTripResponse> todayTrips = createTripResponseList != null ? createTripResponseList.getCreateTripResponseList() : null;

                            if (todayTrips == null) {
                                todayTrips = new ArrayList<>();
                            }

                            todayTrips.add(createTripResponse);
                            createTripResponseList = new ListCreateTripResponse();
                            createTripResponseList.setCreateTripResponseList(todayTrips);
                            SharedPrefUtil.setSharedPref(context, "todayFtr", new Gson().toJson(createTripResponseList));


                            DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
                            Date date = new Date();

                            System.out.println(df.format(date));
                            // Stores today's date as yyyy/MM/dd under "todayDate" beside the list
                            // it belongs to.
                            SharedPrefUtil.setSharedPref(context, "todayDate", df.format(date));

                            CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();

                            // The row is marked submitted and synced before the insert.
                            // addToFieldTripSummary then writes the summary row and finishes the
                            // activity.
                            createTripResponse.setSyncStatus("submit");
                            createTripResponse.setSync("true");
                            createTripResponseDao.insertCreateTripResponseData(createTripResponse);
                            addToFieldTripSummary(createTripResponse);
                        } else {
                            progressCountDownTimer.start();
                        }


                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        progressCountDownTimer.start();
                    }

                }

                @Override
                public void onFailure(Call<CheckDraftResponse> call, Throwable t) {

                    UiUtil.dismissProgressDialog();

                    // A network failure dismisses the dialog and restarts the timer, so autosaves
                    // resume on the still-open report.
                    Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                    progressCountDownTimer.start();

                }
            });
        } else {
            // Offline, the trip is stored as submitted but unsynced, without the access token or
            // device fields the online branch adds. The timer cancelled above is not restarted,
            // because addToFieldTripSummary finishes the activity.
            createTripResponse.setSync("false");
            createTripResponse.setSyncStatus("submit");
            createTripResponse.setFinalSubmit("Completed");
            createTripResponse.setAmScId(amItem.getId());
            createTripResponse.setCategoryId(categoryId);

            CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();
            createTripResponseDao.insertCreateTripResponseData(createTripResponse);


            // Same handling of today's list and date as on success online, so an offline submit
            // also counts as one of today's trips.
            ListCreateTripResponse createTripResponseList = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "todayFtr", ""), ListCreateTripResponse.class);

            List<CreateTripResponse> todayTrips = createTripResponseList != null ? createTripResponseList.getCreateTripResponseList() : null;

            if (todayTrips == null) {
                todayTrips = new ArrayList<>();
            }

            todayTrips.add(createTripResponse);
            createTripResponseList = new ListCreateTripResponse();
            createTripResponseList.setCreateTripResponseList(todayTrips);
            SharedPrefUtil.setSharedPref(context, "todayFtr", new Gson().toJson(createTripResponseList));


            DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            Date date = new Date();

            System.out.println(df.format(date));
            SharedPrefUtil.setSharedPref(context, "todayDate", df.format(date));

            createTripResponseDao.insertCreateTripResponseData(createTripResponse);

            addToFieldTripSummary(createTripResponse);
        }
    }

    /**
     * Checks, in this order: mandatory pre answers, all eight fields of every during call,
     * mandatory post answers, then the optional entries. Each check runs only when the lists
     * before it are present and non-empty. A missing list shows its own toast and returns false; a
     * missing questionOption returns false with no message.
     */
    private boolean validate() {

        if (createTripResponse.getQuestionOption() != null) {

            if (createTripResponse.getQuestionOption().getPreQuestion() != null && createTripResponse.getQuestionOption().getPreQuestion().size() > 0) {
                for (int i = 0; i < createTripResponse.getQuestionOption().getPreQuestion().size(); i++) {
                    if (createTripResponse.getQuestionOption().getPreQuestion().get(i).getMandatory().equalsIgnoreCase("yes")) {
                        // A null answer or an answer of only spaces counts as unanswered.
                        // getMandatory must be non-null for the comparison.
                        if (createTripResponse.getQuestionOption().getPreQuestion().get(i).getSelectedAnswer() == null || createTripResponse.getQuestionOption().getPreQuestion().get(i).getSelectedAnswer().trim().length() == 0) {
                            Toast.makeText(context, "Please complete all mandatory questions in Pre Questions.", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                }


                if (createTripResponse.getQuestionOption().getDuringQuestion() != null && createTripResponse.getQuestionOption().getDuringQuestion().size() > 0) {

                    for (int i = 0; i < createTripResponse.getQuestionOption().getDuringQuestion().size(); i++) {
                        // Every during field must be non-null and non-blank after trim. The first
                        // failing call is named one-based, so index 0 shows "Call No. 1".
                        if (createTripResponse.getQuestionOption().getDuringQuestion().get(i).getSummaryAndNextActionStep().trim().length() != 0 &&
                                createTripResponse.getQuestionOption().getDuringQuestion().get(i).getContactName().trim().length() != 0 &&
                                createTripResponse.getQuestionOption().getDuringQuestion().get(i).getAccountNameJobSite().trim().length() != 0 &&
                                createTripResponse.getQuestionOption().getDuringQuestion().get(i).getObjective().trim().length() != 0 &&
                                createTripResponse.getQuestionOption().getDuringQuestion().get(i).getDemoDone().trim().length() != 0 &&
                                createTripResponse.getQuestionOption().getDuringQuestion().get(i).getCallPlanned().trim().length() != 0 &&
                                createTripResponse.getQuestionOption().getDuringQuestion().get(i).getEfaAbc().trim().length() != 0 &&
                                createTripResponse.getQuestionOption().getDuringQuestion().get(i).getVipCustomer().trim().length() != 0) {


                        } else {
                            Toast.makeText(context, "Please fill all fields of Call No. " + (i + 1), Toast.LENGTH_SHORT).show();
                            return false;
                        }


                    }

                    if (createTripResponse.getQuestionOption().getPostQuestion() != null && createTripResponse.getQuestionOption().getPostQuestion().size() > 0) {
                        for (int i = 0; i < createTripResponse.getQuestionOption().getPostQuestion().size(); i++) {
                            if (createTripResponse.getQuestionOption().getPostQuestion().get(i).getMandatory().equalsIgnoreCase("yes")) {
                                if (createTripResponse.getQuestionOption().getPostQuestion().get(i).getSelectedAnswer() == null || createTripResponse.getQuestionOption().getPostQuestion().get(i).getSelectedAnswer().trim().length() == 0) {
                                    Toast.makeText(context, "Please complete all mandatory questions in Post Questions.", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            }
                        }

                        if (optionalList != null && optionalList.size() > 0) {
                            for (int i = 0; i < optionalList.size(); i++) {
                                // Optional entries are all-or-nothing: all three fields blank
                                // passes, and all three filled passes. For example, option "x"
                                // with blank notes fails with the question 5 message.
                                if (!(optionalList.get(i).getObservation().trim().length() == 0 && optionalList.get(i).getCoachingNotes().trim().length() == 0 && optionalList.get(i).getOption().trim().length() == 0)) {
                                    if (!(optionalList.get(i).getObservation().trim().length() > 0 && optionalList.get(i).getCoachingNotes().trim().length() > 0 && optionalList.get(i).getOption().trim().length() > 0)) {
                                        Toast.makeText(context, "Please complete all required things in question 5.", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                }
                            }
                        }

                        return true;
                    } else {
                        Toast.makeText(context, "Post Questions not available...", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                } else {
                    Toast.makeText(context, "During Questions not available...", Toast.LENGTH_SHORT).show();
                    return false;
                }


            } else {
                Toast.makeText(context, "Pre Questions not available...", Toast.LENGTH_SHORT).show();
                return false;
            }


        } else {
            return false;
        }

    }

    /**
     * Runs before a manual save or the final submit and rewrites post question 4 as a side
     * effect. Returns true whenever questionOption exists, including when optionalList is null or
     * empty.
     */
    private boolean validateToSave() {

        if (createTripResponse.getQuestionOption() != null) {

            if (optionalList != null && optionalList.size() > 0) {


                // The answer is cleared and rebuilt from the entries in list order. get(4)
                // requires the post list to have at least five questions.
                createTripResponse.getQuestionOption().getPostQuestion().get(4).setSelectedAnswer("");

                for (int i = 0; i < optionalList.size(); i++) {
                    if (optionalList.get(i) != null) {

                        if (optionalList.get(i).getOption() != null && optionalList.get(i).getObservation() != null && optionalList.get(i).getCoachingNotes() != null) {
                            // Joins each entry's three fields with "_", adding another "_" before
                            // each later entry. For example, ("A","obs","note") followed by two
                            // blank entries gives "A_obs_note______": nine fields and eight
                            // separators. Null entries are skipped, which shortens the string.
                            createTripResponse.getQuestionOption().getPostQuestion().get(4).setSelectedAnswer(createTripResponse.getQuestionOption().getPostQuestion().get(4).getSelectedAnswer() == null || createTripResponse.getQuestionOption().getPostQuestion().get(4).getSelectedAnswer().trim().length() == 0 ?
                                    optionalList.get(i).getOption() + "_" + optionalList.get(i).getObservation() + "_" + optionalList.get(i).getCoachingNotes()
                                    :
                                    createTripResponse.getQuestionOption().getPostQuestion().get(4).getSelectedAnswer() + "_" + optionalList.get(i).getOption() + "_" + optionalList.get(i).getObservation() + "_" + optionalList.get(i).getCoachingNotes()
                            );
                        } else {
                            // Any entry with a null field clears the answer and returns false.
                            // This stops both a manual save and the final submit.
                            Toast.makeText(context, "Please fill all fields of optional question in Post Questions to continue. ", Toast.LENGTH_SHORT).show();
                            createTripResponse.getQuestionOption().getPostQuestion().get(4).setSelectedAnswer("");
                            return false;
                        }

                    }
                }

            }

        } else {
            return false;
        }


        return true;


    }

    public void startNewTrip() {

        // Without login data, no report is built and createTripResponse keeps whatever the intent
        // gave, which is null on this path.
        if (loginData != null) {


            String questionData;

            if (categoryId.equalsIgnoreCase("2")) {
                questionData = EngineeringQuestionData.ENGINEERING_QUESTION;
            } else {
                questionData = SalesQuestionData.SALES_QUESTION;
            }

            // A new trip starts from the bundled question JSON: engineering for category "2",
            // sales for any other. Its id is set to the category id, and it is for the tapped AM/SC.
            createTripResponse = new Gson().fromJson(questionData, CreateTripResponse.class);
            createTripResponse.setId(categoryId);
            createTripResponse.setAmScId(amItem.getId());
            createTripResponse.setCategoryId(categoryId);

            Date c = Calendar.getInstance().getTime();

            // The start time is stamped now as dd-MM-yyyy HH:mm:ss in the default locale.
            // addToFieldTripSummary later copies it into the summary row.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            String formattedDate = df.format(c);

            createTripResponse.setStartDate(formattedDate);
            if (createTripResponse.getQuestionOption() != null) {
                image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pre_trip));
                Fragment fragment = new PreTripFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("preTripQuestions", (ArrayList<? extends Parcelable>) createTripResponse.getQuestionOption().getPreQuestion());
                fragment.setArguments(bundle);
                // The pre step is not put on the back stack, so back from it finishes the activity
                // instead of showing an empty container.
                replaceFragment(fragment, false);
            } else {
                Toast.makeText(context, "Question not available..", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "Login data not found...", Toast.LENGTH_SHORT).show();
        }


    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public CreateTripResponse getCreateTripResponse() {
        return createTripResponse;
    }

    public TextView getNext() {
        return next;
    }

    public List<QuestionFragment.Optional> getOptionalList() {
        return optionalList;
    }

    /**
     * Exposes the flag that decides whether the next save shows progress or the offline toast.
     */
    public boolean isLoader() {
        return loader;
    }

    @Override
    public void onBackPressed() {

        // The first visible fragment is taken as the current step, which decides which step image
        // to restore.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        Fragment currentFragment = null;

        if (fragmentList != null) {
            for (Fragment f : fragmentList) {
                if (f != null && f.isVisible()) {
                    currentFragment = f;
                    break;
                }
            }
        }

        // Going back from any step clears both flags. This keeps an online save that is still
        // pending from jumping forward after the user has gone back.
        if (currentFragment != null && currentFragment instanceof PreTripFragment) {
            sendToPost = false;
            sendToDuring = false;
        } else if (currentFragment != null && currentFragment instanceof DuringTripFragment) {

            image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pre_trip));
            sendToPost = false;
            sendToDuring = false;
        } else if (currentFragment != null && currentFragment instanceof PostTripFragment) {
            image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.during_trip));
            sendToPost = false;
            sendToDuring = false;
        } else
            Toast.makeText(context, "Error..", Toast.LENGTH_SHORT).show();


        // Restores next's colour, background and handler to their defaults, using the listener
        // currently held in clickListener.
        TextView textView = getNext();
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.buttom_drawable));
        textView.setOnClickListener(getClickListener());

        // Pops the back stack when a step is on it. From the pre step, which is never on the
        // stack, this finishes the activity.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // exit decides whether a successful save closes the activity: save keeps it open,
                // saveExit closes it, and a saveExit the form check refuses clears it again.
                exit = false;
                if (validateToSave())
                    saveDataToServer();
                break;
            case R.id.saveExit:
                exit = true;
                if (validateToSave())
                    saveDataToServer();
                else
                    exit = false;
                break;
            case R.id.back:

                // The on-screen back button takes the same path as the system back key and the
                // toolbar up arrow.
                onBackPressed();
                break;
            case R.id.next:
                sendToNext();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_trip_report);
        // categoryId and amItem are read before initUi, which uses both for its labels and header
        // text.
        categoryId = getIntent().getStringExtra("categoryId");
        amItem = getIntent().getParcelableExtra("amSm");
        createTripResponse = getIntent().getParcelableExtra("draft");
        context = this;
        image = findViewById(R.id.image);
        // Login data is read from shared preferences; when missing, Gson yields null and
        // startNewTrip refuses to build a report.
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        initUi();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        // A draft whose post question at index 4 holds a saved answer gets its optional entries
        // restored from the underscore string. Every other draft, and every new trip, starts with
        // three blank entries. A draft opens at the pre step regardless of how far it got.
        if (createTripResponse != null) {
            if (createTripResponse.getQuestionOption() != null && createTripResponse.getQuestionOption().getPostQuestion() != null && createTripResponse.getQuestionOption().getDuringQuestion().size() > 0) {
                if (createTripResponse.getQuestionOption().getPostQuestion().size() > 4 && createTripResponse.getQuestionOption().getPostQuestion().get(4).getSelectedAnswer() != null && createTripResponse.getQuestionOption().getPostQuestion().get(4).getSelectedAnswer().length() > 0) {
                    setOptional();
                    setNine(createTripResponse.getQuestionOption().getPostQuestion().get(4).getSelectedAnswer().split("_"));
                } else
                    setOptional();
            } else
                setOptional();
            showDraft();
        } else {
            setOptional();
            startNewTrip();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.base_menu, menu);

        MenuItem item = menu.findItem(R.id.notification);
        final View menu_hotlist = MenuItemCompat.getActionView(item);
        // The badge lives inside the action view, so it can only be found after the menu is
        // inflated. It stays hidden until the first counter emission.
        textCartItemCount = (TextView) menu_hotlist.findViewById(R.id.cart_badge);

        textCartItemCount.setVisibility(View.GONE);
        setupBadge();

        // A custom action view receives the taps itself, so they are forwarded to
        // onOptionsItemSelected to open the notification screen.
        menu_hotlist.setOnClickListener(view -> onOptionsItemSelected(item));

        return true;
    }

    @Override
    protected void onDestroy() {

        if (progressCountDownTimer != null) {
            // Cancelling here stops ticks from saving through a destroyed activity.
            progressCountDownTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            Intent notificationIntent=new Intent(CreateTripReportActivity.this,NotificationActivity.class);
            startActivity(notificationIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {

        if (progressCountDownTimer != null) {
            // Autosave runs only while the activity is resumed; onResume builds a new timer.
            progressCountDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();


        if (progressCountDownTimer != null) {
            progressCountDownTimer.cancel();
        }
        // A total of 24 h with a 10 s interval gives at most 8,640 ticks, and each tick is an
        // autosave. The first tick comes right after start(), so resuming triggers a save at once.
        progressCountDownTimer = new ProgressCountDownTimer(24 * 60 * 60 * 1000, 10000);
        progressCountDownTimer.start();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves as back and reports the event as handled.
        onBackPressed();
        return true;
    }

    public void replaceFragment(Fragment fragment, boolean backStack) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layoutContainer, fragment);

        if (backStack)
            transaction.addToBackStack(null);

        // Allowing state loss lets a step change requested from a network callback commit even
        // after the activity's state has been saved, instead of throwing. That change may then be
        // lost on restore.
        transaction.commitAllowingStateLoss();

    }

    public void replaceFragmentWithTag(Fragment fragment, boolean backStack, String tag) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Same as replaceFragment, but it tags the fragment so it can be found later by tag.
        transaction.replace(R.id.layoutContainer, fragment, tag);

        if (backStack)
            transaction.addToBackStack(null);

        transaction.commitAllowingStateLoss();

    }

    public void saveDataToServer() {

        if (Util.isNetworkAvailable(context)) {

            if (loader)
                UiUtil.showProgressDialog(context, "");

            createTripResponse.setAccessToken(loginData.getAccessToken());
            createTripResponse.setDeviceType("android");
            // "Pending" marks this as a draft. The final submit sends the same object with
            // "Completed".
            createTripResponse.setFinalSubmit("Pending");
            createTripResponse.setAmScId(amItem.getId());
            createTripResponse.setUserId(loginData.getId());
            createTripResponse.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
            createTripResponse.setCategoryId(categoryId);

            String selectedAnswer = "";
            // Builds the same nine-field string as validateToSave but checks only for null
            // entries. The answer at post index 4 is overwritten on every pass, and the last pass
            // leaves the full string.
            for (int i = 0; i < optionalList.size(); i++) {
                if (optionalList.get(i) != null) {
                    selectedAnswer = selectedAnswer.trim().length() == 0 ?
                            selectedAnswer.trim() + optionalList.get(i).getOption() + "_" + optionalList.get(i).getObservation() + "_" + optionalList.get(i).getCoachingNotes()
                            :
                            selectedAnswer.trim() + "_" + optionalList.get(i).getOption() + "_" + optionalList.get(i).getObservation() + "_" + optionalList.get(i).getCoachingNotes();
                }
                createTripResponse.getQuestionOption().getPostQuestion().get(4).setSelectedAnswer(selectedAnswer);
            }

            // Only the save sent with exit set closes the activity, not a later autosave.
            final boolean exitAfterSave = exit;
            exit = false;
            apiInterface.saveDraft(createTripResponse).enqueue(new Callback<CheckDraftResponse>() {
                @Override
                public void onResponse(Call<CheckDraftResponse> call, Response<CheckDraftResponse> response) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // do not send messages if the activity is finishing
                        if (null != context && ((Activity) context).isFinishing()) {
                            return;
                        }
                    } else {
                        // do not send messages if the activity is destroyed
                        if (null != context && ((Activity) context).isDestroyed()) {
                            return;
                        }
                    }
                    // The dialog is dismissed only under the same flag that showed it. Setting the
                    // flag afterwards makes the next manual save show progress again.
                    if (loader) {
                        UiUtil.dismissProgressDialog();
                    }
                    loader = true;

                    if (response.isSuccessful() && response.body() != null) {

                        // On success the report is stored as a synced draft. Finish runs first,
                        // then any pending step change.
                        if (response.body().getStatus()) {
                            CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();
                            createTripResponse.setSyncStatus("draft");
                            createTripResponse.setSync("true");
                            createTripResponseDao.insertCreateTripResponseData(createTripResponse);

                            if (exitAfterSave) {
                                finish();
                            }
                            if (sendToDuring) {
                                sendToDuring = false;
                                sendToDuring();
                            }
                            if (sendToPost) {
                                sendToPost = false;
                                sendToPost();
                            }
                        } else {
                            // A refused save shows the server message and leaves both step flags
                            // set.
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<CheckDraftResponse> call, Throwable t) {
                    if (loader) {
                        UiUtil.dismissProgressDialog();
                    }

                    loader = true;

                    // A failed call shows the message, leaves the report unsaved and leaves the
                    // step flags set.
                    Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();

                }
            });
        } else {
            createTripResponse.setSync("false");
            createTripResponse.setSyncStatus("draft");

            // Same nine-field encoding as the online branch, written before the row is stored.
            String selectedAnswer = "";
            for (int i = 0; i < optionalList.size(); i++) {
                if (optionalList.get(i) != null) {
                    selectedAnswer = selectedAnswer.trim().length() == 0 ?
                            selectedAnswer.trim() + optionalList.get(i).getOption() + "_" + optionalList.get(i).getObservation() + "_" + optionalList.get(i).getCoachingNotes()
                            :
                            selectedAnswer.trim() + "_" + optionalList.get(i).getOption() + "_" + optionalList.get(i).getObservation() + "_" + optionalList.get(i).getCoachingNotes();
                }
                createTripResponse.getQuestionOption().getPostQuestion().get(4).setSelectedAnswer(selectedAnswer);
            }
            CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();
            createTripResponseDao.insertCreateTripResponseData(createTripResponse);

            // The offline toast appears only when loader is true, so a save after
            // setCreateTripResponse stays quiet; timer ticks do not reach this branch at all.
            if (loader)
                Toast.makeText(context, "Saved Successfully..", Toast.LENGTH_SHORT).show();

            loader = true;

            // There is no callback offline, so exit is read directly and finishes the activity at
            // once.
            if (exit)
                finish();
        }
    }

    public void sendToNext() {

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        Fragment currentFragment = null;

        // The current step is the first visible fragment; with none visible, an error toast is
        // shown.
        if (fragmentList != null) {
            for (Fragment f : fragmentList) {
                if (f != null && f.isVisible()) {
                    currentFragment = f;
                    break;
                }
            }
        }
        if (currentFragment != null && currentFragment instanceof PreTripFragment) {

            // An empty or missing pre list returns silently without moving on.
            if (createTripResponse.getQuestionOption().getPreQuestion() != null && createTripResponse.getQuestionOption().getPreQuestion().size() > 0) {
                for (int i = 0; i < createTripResponse.getQuestionOption().getPreQuestion().size(); i++) {
                    if (createTripResponse.getQuestionOption().getPreQuestion().get(i).getMandatory().equalsIgnoreCase("yes")) {
                        if (createTripResponse.getQuestionOption().getPreQuestion().get(i).getSelectedAnswer() == null || createTripResponse.getQuestionOption().getPreQuestion().get(i).getSelectedAnswer().trim().length() == 0) {
                            Toast.makeText(context, "Please complete all mandatory questions.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            } else
                return;


            // Online, the move to the during step waits for the save callback. sendToPost is
            // cleared so only one move is pending. Offline, the draft is stored unsynced and the
            // step changes at once.
            if (Util.isNetworkAvailable(context)) {
                sendToDuring = true;
                sendToPost = false;

                saveDataToServer();
            } else {
                createTripResponse.setSync("false");
                createTripResponse.setSyncStatus("draft");


                CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();
                createTripResponseDao.insertCreateTripResponseData(createTripResponse);
                sendToDuring();
            }

        } else if (currentFragment != null && currentFragment instanceof DuringTripFragment) {

            // Every during call must have all eight fields filled. The first incomplete call,
            // numbered one-based, blocks the move.
            if (createTripResponse.getQuestionOption().getDuringQuestion() != null && createTripResponse.getQuestionOption().getDuringQuestion().size() > 0) {

                for (int i = 0; i < createTripResponse.getQuestionOption().getDuringQuestion().size(); i++) {
                    if (createTripResponse.getQuestionOption().getDuringQuestion().get(i).getSummaryAndNextActionStep().trim().length() != 0 &&
                            createTripResponse.getQuestionOption().getDuringQuestion().get(i).getContactName().trim().length() != 0 &&
                            createTripResponse.getQuestionOption().getDuringQuestion().get(i).getAccountNameJobSite().trim().length() != 0 &&
                            createTripResponse.getQuestionOption().getDuringQuestion().get(i).getObjective().trim().length() != 0 &&
                            createTripResponse.getQuestionOption().getDuringQuestion().get(i).getDemoDone().trim().length() != 0 &&
                            createTripResponse.getQuestionOption().getDuringQuestion().get(i).getCallPlanned().trim().length() != 0 &&
                            createTripResponse.getQuestionOption().getDuringQuestion().get(i).getEfaAbc().trim().length() != 0 &&
                            createTripResponse.getQuestionOption().getDuringQuestion().get(i).getVipCustomer().trim().length() != 0) {


                    } else {
                        Toast.makeText(context, "Please fill all fields of Call No. " + (i + 1), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

            } else {
                Toast.makeText(context, "Error no question available . ", Toast.LENGTH_SHORT).show();
                return;
            }

            // Same pattern as the pre step, targeting the post step and clearing sendToDuring.
            if (Util.isNetworkAvailable(context)) {
                sendToDuring = false;
                sendToPost = true;
                saveDataToServer();
            } else {
                createTripResponse.setSync("false");
                createTripResponse.setSyncStatus("draft");


                CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();
                createTripResponseDao.insertCreateTripResponseData(createTripResponse);
                sendToPost();
            }
        } else if (currentFragment != null && currentFragment instanceof PostTripFragment) {


            // Post step: only a passing validate leads to the final submit, which carries the
            // optional answers once validateToSave has written them into post question 4.
            if (validate() && validateToSave()) {

                submitDataToServer();
            }
        } else
            Toast.makeText(context, "Error..", Toast.LENGTH_SHORT).show();
    }

    /**
     * Both branches give save, saveExit and back zero width with weight 1, so they share the row
     * equally. Only next's visibility differs.
     */
    public void setButtons(boolean hideNext) {
        if (hideNext) {

            next.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f
            );

            save.setLayoutParams(param);
            saveExit.setLayoutParams(param);
            back.setLayoutParams(param);
        } else {
            next.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f
            );

            save.setLayoutParams(param);
            saveExit.setLayoutParams(param);
            back.setLayoutParams(param);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replacing the report also clears loader, so the next save runs without a progress dialog or
     * offline toast, as an autosave does.
     */
    public void setCreateTripResponse(CreateTripResponse createTripResponse) {
        this.createTripResponse = createTripResponse;
        loader = false;
    }

    public void setLoader(boolean loader) {
        this.loader = loader;
    }

    public void setNext(TextView next) {
        this.next = next;
    }


    /**
     * Both validate and the save encoders read whichever list is set here, so it must hold
     * non-null fields for the checks to pass.
     */
    public void setOptionalList(List<QuestionFragment.Optional> optionalList) {
        this.optionalList = optionalList;
    }

    public void showDraft() {
        // Opens a draft at the pre step as the root, not on the back stack, with the same image
        // and arguments as startNewTrip.
        if (createTripResponse.getQuestionOption() != null) {
            image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pre_trip));
            Fragment fragment = new PreTripFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("preTripQuestions", (ArrayList<? extends Parcelable>) createTripResponse.getQuestionOption().getPreQuestion());
            fragment.setArguments(bundle);
            replaceFragment(fragment, false);
        } else {
            Toast.makeText(context, "Question not available..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drives the autosave. onFinish does nothing, so after 24 h saves stop until the next onResume
     * builds a new timer.
     */
    public class ProgressCountDownTimer extends CountDownTimer {
        public ProgressCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {

            System.out.println("" + millisUntilFinished);

            // Clearing loader makes the online autosave run without a progress dialog.
            loader = false;
            if (Util.isNetworkAvailable(context)) {

                saveDataToServer();
            } else {
                // Offline, the tick writes the draft row directly, so neither the offline toast
                // nor the exit check in saveDataToServer runs.
                createTripResponse.setSync("false");
                createTripResponse.setSyncStatus("draft");
                CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();
                createTripResponseDao.insertCreateTripResponseData(createTripResponse);
            }
        }
    }

}
