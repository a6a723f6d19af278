/*
 * Robolectric tests of the field trip report flow: choosing a role, the AM/SC list with its add,
 * edit and delete dialog, the profile, the three-step trip report, and the summary, both online
 * and offline. Each test starts a StubBackend and logs in as the India user. The helpers drive the
 * screens: openAmList goes through SelectRoleActivity into AddAmScActivity; tripChoice taps AM101,
 * waits for the trip dialog and returns the CreateTripReportActivity intent; current finds the
 * visible step fragment. Results are checked in three places: on the screens, in server records
 * via backend.record, and in the app database's first matching row via query. Offline runs toggle
 * AppTestSupport.setOnline, and SyncDataService later sends the stored offline work.
 */
package com.landalia.tradenew.activity;

import static com.landalia.tradenew.AppTestSupport.INDIA_CODE;
import static com.landalia.tradenew.AppTestSupport.INDIA_IMEI;
import static com.landalia.tradenew.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landalia.tradenew.AppTestSupport;
import com.landalia.tradenew.R;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.fragment.DuringTripFragment;
import com.landalia.tradenew.fragment.PostTripFragment;
import com.landalia.tradenew.fragment.PreTripFragment;
import com.landalia.tradenew.response.AmList;
import com.landalia.tradenew.services.SyncDataService;
import com.landalia.tradenew.util.SharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import backend.StubBackend;

/** Select role, AM/SC list, profile, field trip report, summary, reached from the drawer's ftr item. */
@RunWith(RobolectricTestRunner.class)
public class FieldTripReportTest {

    private StubBackend backend;
    /**
     * The application context opens the app database in query and reads shared preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        AppTestSupport.logIn(INDIA_CODE, INDIA_IMEI);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void roleChosenIsRememberedAndOpensTheAmList() {
        SelectRoleActivity role = Robolectric.buildActivity(SelectRoleActivity.class, new Intent(app, SelectRoleActivity.class)).setup().get();
        // Submitting with no function chosen is refused with a toast.
        role.findViewById(R.id.submit).performClick();
        assertEquals("Please select Function to continue...", ShadowToast.getTextOfLatestToast());

        Intent next = chooseRole(role, "Sales", true);
        assertEquals(AddAmScActivity.class.getName(), next.getComponent().getClassName());
        // Sales maps to category "1".
        assertEquals("1", next.getStringExtra("categoryId"));

        SelectRoleActivity again = Robolectric.buildActivity(SelectRoleActivity.class, new Intent(app, SelectRoleActivity.class)).setup().get();
        // Because "remember" was ticked, a new role screen starts with Sales already checked, and
        // submit goes on without a new choice.
        assertTrue(((RadioButton) radioLabelled(again.findViewById(R.id.group), "Sales")).isChecked());
        again.findViewById(R.id.submit).performClick();
        assertEquals("1", shadowOf(again).getNextStartedActivity().getStringExtra("categoryId"));
    }

    @Test
    public void amAddedEditedAndDeletedOnlineThenAddedAndEditedOffline() {
        AddAmScActivity list = openAmList("Sales");
        waitFor("the server's AMs", () -> codes(list).contains("AM101") && codes(list).contains("AM102"));
        // The dialog adds the domain, so a full address is refused.
        list.findViewById(R.id.layoutAdd).performClick();
        fillAmDialog("AM105", "Felix Hoffmann", "felix.hoffmann@tradeco.example");
        assertEquals("Please enter valid email ID.", ShadowToast.getTextOfLatestToast());
        // The refused dialog is dismissed so the next getLatestDialog returns the new one.
        ShadowDialog.getLatestDialog().dismiss();

        list.findViewById(R.id.layoutAdd).performClick();
        fillAmDialog("AM103", "Neha Joshi", "neha.joshi");
        waitFor("the new AM", () -> codes(list).contains("AM103"));
        // The stored columns are name, email, status, is_deleted and sync: the domain was
        // appended, the status is "created", and sync is true because the server accepted the AM.
        assertEquals("Neha Joshi neha.joshi@tradeco.example created n true", stored("AM103"));

        row(list, "AM103").findViewById(R.id.editView).performClick();
        fillAmDialog("AM103", "Neha J. Joshi", "neha.joshi");
        waitFor("the edited AM listed", () -> listedName(list, "AM103").endsWith("Neha J. Joshi"));
        assertEquals("Neha J. Joshi neha.joshi@tradeco.example updated n true", stored("AM103"));

        row(list, "AM103").findViewById(R.id.deleteView).performClick();
        waitFor("the AM gone from the list", () -> !codes(list).contains("AM103"));
        // A delete keeps the local row and only marks it "deleted" with is_deleted "y".
        assertEquals("Neha J. Joshi neha.joshi@tradeco.example deleted y true", stored("AM103"));

        AppTestSupport.setOnline(false);
        list.findViewById(R.id.layoutAdd).performClick();
        fillAmDialog("AM104", "Offline Person", "offline.person");
        waitFor("the offline AM", () -> codes(list).contains("AM104"));
        row(list, "AM104").findViewById(R.id.editView).performClick();
        fillAmDialog("AM104", "Offline Person Two", "offline.person");
        // The stored row is waited for first, then the list, because the two are updated
        // separately.
        waitFor("the offline edit", () -> stored("AM104").contains("updated"));
        waitFor("the edited AM listed", () -> listedName(list, "AM104").endsWith("Offline Person Two"));
        // Offline, the local row is marked "updated" but sync stays false until it is sent.
        assertEquals("Offline Person Two offline.person@tradeco.example updated n false", stored("AM104"));
    }

    @Test
    public void profileAddedThenShownForUpdate() {
        AddAmScActivity list = openAmList("Engineering");
        list.findViewById(R.id.layoutShare).performClick();
        Intent toProfile = shadowOf(list).getNextStartedActivity();
        // Engineering maps to category "2"; this extra's key is lower-case "categoryid".
        assertEquals("2", toProfile.getStringExtra("categoryid"));

        Profile profile = Robolectric.buildActivity(Profile.class, toProfile).setup().get();
        // With no profile on the server for this category, the screen reports it.
        waitFor("no profile yet", () -> "Profile not found.".equals(ShadowToast.getTextOfLatestToast()));
        setText(profile.getWindow().getDecorView(), R.id.et_leaderName_profile, "Ravi Kumar");
        setText(profile.getWindow().getDecorView(), R.id.et_leaderEmail_profile, "ravi.kumar");
        setText(profile.getWindow().getDecorView(), R.id.et_functional_head_name_profile, "Sunil Rao");
        profile.findViewById(R.id.tv_submit_profile).performClick();
        // The submit is refused while the functional head email is missing.
        assertEquals("Please Enter Functional Head Email", ShadowToast.getTextOfLatestToast());
        setText(profile.getWindow().getDecorView(), R.id.et_functional_head_email_profile, "sunil.rao");
        profile.findViewById(R.id.tv_submit_profile).performClick();
        waitFor("the profile saved", profile::isFinishing);
        assertEquals("Profile saved successfully.", ShadowToast.getTextOfLatestToast());
        // The other contact was left blank, so the server record stores an empty other_email.
        assertEquals("", backend.record("profiles", "category_id", "2").get("other_email").getAsString());

        Profile reopened = Robolectric.buildActivity(Profile.class, toProfile).setup().get();
        // A profile loaded from the server turns the button into UPDATE.
        waitFor("the saved profile", () -> "UPDATE".contentEquals(((TextView) reopened.findViewById(R.id.tv_submit_profile)).getText()));
        assertEquals("sunil.rao", ((EditText) reopened.findViewById(R.id.et_functional_head_email_profile)).getText().toString());
        // The loaded profile is cached under "engProfile" for offline use.
        assertTrue(SharedPrefUtil.getSharedPref(app, "engProfile", "").contains("Sunil Rao"));
        setText(reopened.getWindow().getDecorView(), R.id.et_functional_head_name_profile, "Sunil K. Rao");
        reopened.findViewById(R.id.tv_submit_profile).performClick();
        waitFor("the profile updated", reopened::isFinishing);
        assertEquals("Profile updated successfully.", ShadowToast.getTextOfLatestToast());

        // Offline, the other contact is kept in the stored copy and shown again.
        AppTestSupport.setOnline(false);
        Profile offline = Robolectric.buildActivity(Profile.class, toProfile).setup().get();
        setText(offline.getWindow().getDecorView(), R.id.otherName, "Asha Menon");
        setText(offline.getWindow().getDecorView(), R.id.otherEmail, "asha.menon");
        offline.findViewById(R.id.tv_submit_profile).performClick();
        // Offline, the submit reports success without the server.
        assertEquals("Success..", ShadowToast.getTextOfLatestToast());
        Profile shown = Robolectric.buildActivity(Profile.class, toProfile).setup().get();
        assertEquals("Asha Menon", ((EditText) shown.findViewById(R.id.otherName)).getText().toString());
        assertEquals("asha.menon", ((EditText) shown.findViewById(R.id.otherEmail)).getText().toString());
    }

    @Test
    public void tripReportSavedAsDraftResumedAndSubmittedWithItsSummaryRow() {
        AddAmScActivity list = openAmList("Sales");
        waitFor("the server's AMs", () -> codes(list).contains("AM101"));

        // New report: pre-trip answers, on to the during step (saved as a draft), save and exit.
        ActivityController<CreateTripReportActivity> first = Robolectric.buildActivity(CreateTripReportActivity.class, tripChoice(list, R.id.newTripReport)).setup();
        CreateTripReportActivity trip = first.get();
        waitFor("the pre-trip step", () -> current(trip) instanceof PreTripFragment);
        trip.getNext().performClick();
        // Next is refused until every mandatory pre-trip question is answered.
        assertEquals("Please complete all mandatory questions.", ShadowToast.getTextOfLatestToast());
        answerPreTrip(trip);
        trip.getNext().performClick();
        waitFor("the during-trip step", () -> current(trip) instanceof DuringTripFragment);
        fillCall(current(trip).getView());
        trip.findViewById(R.id.saveExit).performClick();
        waitFor("the draft saved", trip::isFinishing);
        // Destroying the first screen makes the resume come from the saved draft, not from the
        // same activity.
        first.pause().stop().destroy();

        // Resume: the server's draft comes back with its answers.
        Intent resume = tripChoice(list, R.id.submitTripReport);
        // AM101 has id "11"; the same id keys its rows in CreateTripResponse.
        assertEquals("11", ((AmList) resume.getParcelableExtra("amSm")).getId());
        CreateTripReportActivity resumed = Robolectric.buildActivity(CreateTripReportActivity.class, resume).setup().get();
        waitFor("the pre-trip step", () -> current(resumed) instanceof PreTripFragment);
        resumed.getNext().performClick();
        waitFor("the during-trip step", () -> current(resumed) instanceof DuringTripFragment);
        // The during-trip answers come back from the draft.
        assertEquals("Metro site Z", ((EditText) current(resumed).getView().findViewById(R.id.edtAccName)).getText().toString());
        resumed.getNext().performClick();
        waitFor("the post-trip step", () -> current(resumed) instanceof PostTripFragment);

        View post = current(resumed).getView();
        ViewPager pager = post.findViewById(R.id.postQuestionView);
        // Every post-trip page is visited through the fragment's own next button. Radio questions
        // get their first option, and only text pages 0 to 3 are filled, leaving the later ones
        // blank.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View answer = ((ViewGroup) page(pager).findViewById(R.id.questionLayout)).getChildAt(1);
            if (answer instanceof RadioGroup) {
                ((RadioGroup) answer).getChildAt(0).performClick();
            } else if (i < 4) {
                ((EditText) answer).setText("Answer " + i);
            }
            post.findViewById(R.id.next).performClick();
        }
        // The activity's next on the last step submits the report.
        resumed.getNext().performClick();
        waitFor("the report submitted", resumed::isFinishing);
        // The summary row joins name, code and total calls: one call for AM101 in Sales.
        waitFor("its summary row", () -> query("SELECT am_or_sc_name, code, total_call FROM FieldTripSummaryBean WHERE category_id = ?", "1").equals("Arjun Mehta AM101 1"));

        // One report per AM a day.
        row(list, "AM101").findViewById(R.id.parentLayout).performClick();
        waitFor("the refusal", () -> "You can't create two FTR for same AM/SC on the same day.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void optionalAnswersOfThePostStepAreStoredAndSubmittedOnce() {
        AddAmScActivity list = openAmList("Sales");
        waitFor("the server's AMs", () -> codes(list).contains("AM101"));
        CreateTripReportActivity trip = Robolectric.buildActivity(CreateTripReportActivity.class, tripChoice(list, R.id.newTripReport)).setup().get();
        answerPreTrip(trip);
        TextView question = (TextView) ((ViewGroup) current(trip).getView().findViewById(R.id.questionslayout)).getChildAt(0);
        // The pre-trip question label uses the _7sdp dimension, within 0.01 px.
        assertEquals(trip.getResources().getDimension(R.dimen._7sdp), question.getTextSize(), 0.01f);
        trip.getNext().performClick();
        waitFor("the during-trip step", () -> current(trip) instanceof DuringTripFragment);
        fillCall(current(trip).getView());
        trip.getNext().performClick();
        waitFor("the post-trip step", () -> current(trip) instanceof PostTripFragment);

        View post = current(trip).getView();
        ViewPager pager = post.findViewById(R.id.postQuestionView);
        // The first four pages are answered by moving the pager directly, which skips the
        // fragment's next button.
        for (int i = 0; i < 4; i++) {
            View answer = ((ViewGroup) page(pager).findViewById(R.id.questionLayout)).getChildAt(1);
            if (answer instanceof RadioGroup) {
                ((RadioGroup) answer).getChildAt(0).performClick();
            } else {
                ((EditText) answer).setText("Answer " + i);
            }
            pager.setCurrentItem(i + 1);
        }
        // Offline, the forward arrow stores the optional answers, typed before their option.
        AppTestSupport.setOnline(false);
        // Page 4 holds the optional area: an observation, coaching notes and a dropdown of
        // options.
        View area = ((ViewGroup) page(pager).findViewById(R.id.questionLayout)).getChildAt(1);
        setText(area, R.id.observation, "Listens well");
        setText(area, R.id.coachingNotes, "Plan joint calls");
        area.findViewById(R.id.dropDown).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The third option (index 2) of the dropdown is picked through its menu listener.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
        post.findViewById(R.id.next).performClick();
        // The stored post-trip answer joins the option, the observation and the notes with "_".
        assertTrue(query("SELECT postQuestion FROM CreateTripResponse WHERE am_sc_id = ?", "11").contains("Working with others_Listens well_Plan joint calls"));

        // Back online, notes changed just before the submit go with it, and an autosave tick
        // due while it is out changes nothing.
        pager.setCurrentItem(4);
        // The notes on page 4 are changed, then the pager jumps to page 6 before the submit.
        setText(((ViewGroup) page(pager).findViewById(R.id.questionLayout)).getChildAt(1), R.id.coachingNotes, "Plan two joint calls");
        pager.setCurrentItem(6);
        AppTestSupport.setOnline(true);
        // Advancing the clock by 10 s makes an autosave tick due around the submit.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        trip.getNext().performClick();
        waitFor("the report submitted", trip::isFinishing);
        // The sent trip is found by its start date; its post-trip answer must carry the latest
        // notes.
        JsonObject sent = backend.record("trips", "start_date", trip.getCreateTripResponse().getStartDate());
        assertTrue(sent.toString().contains("Working with others_Listens well_Plan two joint calls"));
        // Locally the trip is final ("Completed"), with syncStatus "submit" and sync true.
        assertEquals("Completed submit true", trip("11"));
        // After a final submit no draft is left on the server for user 1.
        assertNull(backend.record("drafts", "user_id", "1"));
    }

    @Test
    public void offlineCancelOfADraftIsStoredAsACancel() {
        AddAmScActivity list = openAmList("Sales");
        waitFor("the server's AMs", () -> codes(list).contains("AM101"));
        ActivityController<CreateTripReportActivity> first = Robolectric.buildActivity(CreateTripReportActivity.class, tripChoice(list, R.id.newTripReport)).setup();
        answerPreTrip(first.get());
        first.get().getNext().performClick();
        waitFor("the during-trip step", () -> current(first.get()) instanceof DuringTripFragment);
        // The screen is destroyed after reaching the during step, leaving a draft for AM101.
        first.pause().stop().destroy();

        cacheSalesProfile(list);

        AppTestSupport.setOnline(false);
        // Offline, cancelling the draft stores "Cancel" and "delete" with sync false.
        openTripDialog(list, R.id.cancelTripReport).findViewById(R.id.cancelTripReport).performClick();
        assertEquals("Cancel delete false", trip("11"));

        AppTestSupport.setOnline(true);
        // Back online, one run of SyncDataService sends the stored cancel, which turns sync to
        // true.
        Robolectric.buildIntentService(SyncDataService.class).create().handleIntent();
        waitFor("the cancel sent", () -> trip("11").equals("Cancel delete true"));
        // After the cancel the trip dialog offers a new report again; tripChoice fails if it does
        // not open the report screen.
        tripChoice(list, R.id.newTripReport);
    }

    @Test
    public void summaryListedOnlineAndFromTheCacheOffline() {
        AddAmScActivity list = openAmList("Sales");
        list.findViewById(R.id.layoutVFM).performClick();
        Intent toSummary = shadowOf(list).getNextStartedActivity();

        FTRSummary online = Robolectric.buildActivity(FTRSummary.class, toSummary).setup().get();
        // Each summary line joins name, code and total calls, as built by summaryShown.
        waitFor("the server's summary", () -> summaryShown(online).contains("Arjun Mehta AM101 3"));
        // A copy of the same intent with categoryId "2" lists the engineering summary.
        FTRSummary engineering = Robolectric.buildActivity(FTRSummary.class, new Intent(toSummary).putExtra("categoryId", "2")).setup().get();
        waitFor("the other category's summary", () -> summaryShown(engineering).contains("Rahul Verma SC201 1"));

        AppTestSupport.setOnline(false);
        FTRSummary offline = Robolectric.buildActivity(FTRSummary.class, toSummary).setup().get();
        // Offline, the Sales summary comes from the cache kept by the online load.
        waitFor("the cached summary", () -> summaryShown(offline).contains("Arjun Mehta AM101 3"));
    }

    // ------------------------------------------------------------------ steps

    private static Intent chooseRole(SelectRoleActivity role, String label, boolean remember) {
        radioLabelled(role.findViewById(R.id.group), label).performClick();
        if (remember) {
            // Ticking this box makes the role screen remember the choice for later starts.
            role.findViewById(R.id.rememberMySelection).performClick();
        }
        role.findViewById(R.id.submit).performClick();
        return shadowOf(role).getNextStartedActivity();
    }

    public static AddAmScActivity openAmList(String role) {
        // A fresh role screen is used each time, and the choice is not remembered.
        SelectRoleActivity select = Robolectric.buildActivity(SelectRoleActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectRoleActivity.class)).setup().get();
        return Robolectric.buildActivity(AddAmScActivity.class, chooseRole(select, role, false)).setup().get();
    }

    /** Opens the sales profile once online, which keeps it for the offline trip dialog. */
    public static void cacheSalesProfile(AddAmScActivity list) {
        list.findViewById(R.id.layoutShare).performClick();
        Robolectric.buildActivity(Profile.class, shadowOf(list).getNextStartedActivity()).setup();
        // The profile is loaded asynchronously, so the test waits until its cached copy contains
        // the sales profile's name.
        waitFor("the profile cached", () -> SharedPrefUtil.getSharedPref(list, "salesProfile", "").contains("Meera Iyer"));
    }

    private void fillAmDialog(String code, String name, String mailId) {
        // The dialog opened by the click just before this call is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtCode)).setText(code);
        ((EditText) dialog.findViewById(R.id.edtName)).setText(name);
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText(mailId);
        dialog.findViewById(R.id.apply).performClick();
    }

    /** Taps AM101 and waits until the trip dialog offers the given button. */
    private static Dialog openTripDialog(AddAmScActivity list, int button) {
        row(list, "AM101").findViewById(R.id.parentLayout).performClick();
        // A one-element array lets the lambda hand back the dialog it found, because a lambda
        // cannot assign a local variable.
        Dialog[] found = new Dialog[1];
        // Only a showing dialog in which the button exists and is visible counts, because the trip
        // dialog hides the choices that do not apply.
        waitFor("the trip dialog", () -> (found[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(button) != null && d.findViewById(button).getVisibility() == View.VISIBLE).findFirst().orElse(null)) != null);
        return found[0];
    }

    public static Intent tripChoice(AddAmScActivity list, int button) {
        openTripDialog(list, button).findViewById(button).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateTripReportActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    public static void answerPreTrip(CreateTripReportActivity trip) {
        waitFor("the pre-trip step", () -> current(trip) instanceof PreTripFragment);
        ViewGroup questions = current(trip).getView().findViewById(R.id.questionslayout);
        // Only radio questions are answered, each with its first option; other children such as
        // labels are skipped.
        for (int i = 0; i < questions.getChildCount(); i++) {
            if (questions.getChildAt(i) instanceof RadioGroup) {
                ((RadioGroup) questions.getChildAt(i)).getChildAt(0).performClick();
            }
        }
    }

    private void fillCall(View call) {
        setText(call, R.id.edtAccName, "Metro site Z");
        setText(call, R.id.edtContactName, "P. Singh");
        setText(call, R.id.edtObjective, "Anchor demo");
        setText(call, R.id.summary, "Quote next week");
        // Each of these fields opens a popup menu; its first item is picked through the menu's
        // listener.
        for (int choice : new int[]{R.id.txtVipCustomer, R.id.txtEfaBc, R.id.txtCallPlanned, R.id.txtDemoDone}) {
            call.findViewById(choice).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        }
    }

    private static View page(ViewPager pager) {
        // instantiateItem returns the page fragment, and finishUpdate commits its transaction. The
        // wait then lasts until the page's view has both its label and its answer (more than one
        // child).
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        pager.getAdapter().finishUpdate(pager);
        waitFor("the question page", () -> page.getView() != null && ((ViewGroup) page.getView().findViewById(R.id.questionLayout)).getChildCount() > 1);
        return page.getView();
    }

    private static Fragment current(CreateTripReportActivity trip) {
        // Returns the first visible fragment, or null while no step is shown.
        return trip.getSupportFragmentManager().getFragments().stream().filter(f -> f != null && f.isVisible()).findFirst().orElse(null);
    }

    // ------------------------------------------------------------------ reading the screens

    private static View radioLabelled(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (label.contentEquals(((TextView) group.getChildAt(i)).getText())) {
                return group.getChildAt(i);
            }
        }
        // Fails the test when no radio button carries the label.
        throw new AssertionError("no role " + label);
    }

    /** Every row of a screen's list, bound as the screen binds it. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(Activity screen, int listId) {
        RecyclerView view = screen.findViewById(listId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = view.getAdapter();
        List<View> rows = new ArrayList<>();
        // A null adapter gives an empty list. Each item is bound into a new view holder, so rows
        // off screen are read too, and recycling cannot mix them up.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static List<String> codes(AddAmScActivity list) {
        return rows(list, R.id.productConsumableList).stream().map(r -> text(r, R.id.code)).collect(Collectors.toList());
    }

    public static View row(AddAmScActivity list, String code) {
        return rows(list, R.id.productConsumableList).stream().filter(r -> text(r, R.id.code).equals(code)).findFirst().orElse(null);
    }

    private static String listedName(AddAmScActivity list, String code) {
        // Returns "" when no row has the code, for example before the list refreshes.
        return row(list, code) == null ? "" : text(row(list, code), R.id.name);
    }

    private static List<String> summaryShown(FTRSummary summary) {
        return rows(summary, R.id.recylerview).stream().map(r -> text(r, R.id.tv_TeamMemberName_adapter) + " "
                + text(r, R.id.tv_SalesUnit_adapter) + " " + text(r, R.id.tv_totalCall_adapter)).collect(Collectors.toList());
    }

    private String stored(String code) {
        return query("SELECT name, email, status, is_deleted, sync FROM AmList WHERE code = ?", code);
    }

    private String trip(String amScId) {
        return query("SELECT finalSubmit, syncStatus, sync FROM CreateTripResponse WHERE am_sc_id = ?", amScId);
    }

    /** The first row's columns joined by spaces, or "". */
    private String query(String sql, String arg) {
        // The sql string must have one "?" for the single argument.
        Cursor c = LandaliaTradeDb.getDatabase(app).query(sql, new Object[]{arg});
        StringBuilder row = new StringBuilder();
        // moveToFirst is false on an empty result, so no rows give "". Only the first row's
        // columns are read.
        for (int i = 0; c.moveToFirst() && i < c.getColumnCount(); i++) {
            row.append(i == 0 ? "" : " ").append(c.getString(i));
        }
        // The cursor is closed after reading so each query releases its cursor.
        c.close();
        return row.toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void setText(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

}
