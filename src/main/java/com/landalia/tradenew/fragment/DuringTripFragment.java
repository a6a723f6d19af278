/*
 * Edits the "during trip" questions of a trip report held by the hosting CreateTripReportActivity.
 * Each question is shown as a card with Yes/No popups and free-text fields. onCreateView caches
 * the activity and its CreateTripResponse. onResume reads the during-question list from the
 * activity, adds one mandatory entry if the list is empty, and rebuilds the cards. Every edit,
 * addition or removal changes the list and writes it back into the activity's response. Adding or
 * removing a card rebuilds all cards, so every listener's index matches the new list order.
 */
package com.landalia.tradenew.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.CreateTripReportActivity;
import com.landalia.tradenew.response.CreateTripResponse;
import com.landalia.tradenew.response.DuringQuestion;

import java.util.ArrayList;
import java.util.List;

public class DuringTripFragment extends Fragment {

    private Context context;
    private View rootView;
    private LinearLayout questionslayout;
    private List<DuringQuestion> duringQuestions;
    /**
     * Default choices for the popup fields. Demo Done switches to a longer list in category "2".
     */
    private String[] options={"Yes", "No"};
    private String type = "";
    /**
     * Read once in onCreateView and used only for the category check. The listeners fetch the
     * response from the activity again before writing back.
     */
    private CreateTripResponse createTripResponse;


    public DuringTripFragment() {
        // Required empty public constructor
    }

    // Rebuilds one question card per entry in duringQuestions
    private void initUi() {
        // Old cards are removed first, so each call draws exactly one card per list entry.
        questionslayout.removeAllViews();
        for (int i = 0; i < duringQuestions.size(); i++) {

            View view = getLayoutInflater().inflate(R.layout.during_trip_item, null);

            // Category "2" keeps the same card layout and only relabels four of its text views.
            if(createTripResponse.getCategoryId().equalsIgnoreCase("2")){
                TextView txtAccName = view.findViewById(R.id.txtAccName);
                TextView labelVip=view.findViewById(R.id.labelVip);
                TextView labelIhs=view.findViewById(R.id.labelIhs);
                TextView labelDp=view.findViewById(R.id.labelDp);
                txtAccName.setText("S & I/Job Site");
                labelVip.setText("Vip S&I?");
                labelIhs.setText("IHS?");
                labelDp.setText("Digital Partnership");
            }
            // Captured for the remove button. After the removal the whole list is redrawn, so the
            // next cards move up one index and get new listeners.
            final int finalI = i;
            ImageView removeButton = (ImageView) view.findViewById(R.id.removeButton);
            removeButton.setOnClickListener(v -> {
                duringQuestions.remove(finalI);
                CreateTripResponse createTripResponse=((CreateTripReportActivity)context).getCreateTripResponse();
                createTripResponse.getQuestionOption().setDuringQuestion(duringQuestions);
                ((CreateTripReportActivity)context).setCreateTripResponse(createTripResponse);
                initUi();
            });
            TextView textCount = view.findViewById(R.id.number);
            // The card number is 1-based: the entry at index 0 shows "1".
            textCount.setText((i + 1) + "");
            TextView textMore = view.findViewById(R.id.addMore);
            // Adds a blank question with type id "2" at the end of the list, saves the list to the
            // activity, and redraws. The new card then becomes the only one that shows "add more".
            textMore.setOnClickListener(v -> {
                DuringQuestion duringQuestion = new DuringQuestion();
                duringQuestion.setId("");
                duringQuestion.setQuestionTypeId("2");
                duringQuestions.add(duringQuestion);

                CreateTripResponse createTripResponse=((CreateTripReportActivity)context).getCreateTripResponse();
                createTripResponse.getQuestionOption().setDuringQuestion(duringQuestions);
                ((CreateTripReportActivity)context).setCreateTripResponse(createTripResponse);
                initUi();
            });

            // Only the last card shows the "add more" link.
            if (i != duringQuestions.size() - 1)
                textMore.setVisibility(View.GONE);
            else textMore.setVisibility(View.VISIBLE);

            // The first card has no remove button, so the list can never be emptied from this
            // screen.
            if (i == 0)
                removeButton.setVisibility(View.GONE);
            TextView txtVipCustomer = view.findViewById(R.id.txtVipCustomer);
            if (duringQuestions.get(i).getVipCustomer() != null) {
                // Each field is filled in before its listener is attached, so filling it from
                // saved data does not write anything back.
                txtVipCustomer.setText(duringQuestions.get(i).getVipCustomer());
            }
            setClickListners(txtVipCustomer, i);

            TextView txtEfaBc = view.findViewById(R.id.txtEfaBc);
            if (duringQuestions.get(i).getEfaAbc() != null) {
                txtEfaBc.setText(duringQuestions.get(i).getEfaAbc());
            }
            setClickListners(txtEfaBc, i);

            TextView txtCallPlanned = view.findViewById(R.id.txtCallPlanned);
            if (duringQuestions.get(i).getCallPlanned() != null) {
                txtCallPlanned.setText(duringQuestions.get(i).getCallPlanned());
            }
            setClickListners(txtCallPlanned, i);

            TextView txtDemoDone = view.findViewById(R.id.txtDemoDone);
            if (duringQuestions.get(i).getDemoDone() != null) {
                txtDemoDone.setText(duringQuestions.get(i).getDemoDone());
            }
            setClickListners(txtDemoDone, i);

            EditText edtObjective = view.findViewById(R.id.edtObjective);
            if (duringQuestions.get(i).getObjective() != null) {
                edtObjective.setText(duringQuestions.get(i).getObjective());
            }
            setTextWatcher(edtObjective, i);

            EditText edtAccName = view.findViewById(R.id.edtAccName);
            if (duringQuestions.get(i).getAccountNameJobSite() != null) {
                edtAccName.setText(duringQuestions.get(i).getAccountNameJobSite());
            }
            setTextWatcher(edtAccName, i);

            EditText edtContactName = view.findViewById(R.id.edtContactName);
            if (duringQuestions.get(i).getContactName() != null) {
                edtContactName.setText(duringQuestions.get(i).getContactName());
            }
            setTextWatcher(edtContactName, i);

            EditText edtSummery = view.findViewById(R.id.summary);
            if (duringQuestions.get(i).getSummaryAndNextActionStep() != null) {
                edtSummery.setText(duringQuestions.get(i).getSummaryAndNextActionStep());
            }
            setTextWatcher(edtSummery, i);
            questionslayout.addView(view);
        }
    }

    private void setClickListners(TextView txtView, int i) {

        // Starts from the shared Yes/No array and only points to a new array for Demo Done in
        // category "2". The shared field itself is never changed.
        String[] options=this.options;

        if(txtView.getId()==R.id.txtDemoDone){
            if(createTripResponse.getCategoryId().equalsIgnoreCase("2")){
                options=new String[]{"Profis Engineering", "Profis Channels", "Profis Installation", "Profis Rebar", "Ask Landalia","None"};
            }
        }

        final String[] finalOptions = options;
        txtView.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(context, view);

            // Each menu item's id is its index in finalOptions, so the selected item maps straight
            // back to its text. For example, item id 2 in the category "2" Demo Done list gives
            // "Profis Installation".
            for (int j = 0; j < finalOptions.length; j++) {
                popup.getMenu().add(Menu.NONE, j, Menu.NONE, finalOptions[j]);
            }

            popup.show();

            popup.setOnMenuItemClickListener(item -> {
                // Saves the choice to the question at index i and shows it on the field. Returning
                // false means the click is reported as not consumed.
                setValuesInList(view, i, finalOptions[item.getItemId()]);
                txtView.setText(finalOptions[item.getItemId()]);
                return false;
            });
        });
    }

    private void setTextWatcher(EditText editText, int i) {
        editText.addTextChangedListener(new TextWatcher() {
            // In the three callbacks, the parameters named i hide the card index. Only
            // afterTextChanged, which has no such parameter, sees the index i passed to
            // setTextWatcher.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change saves the trimmed text, so spaces at the start or end are never
                // stored, even while the user is still typing.
                setValuesInList(editText,
                        i, editable.toString().trim());
            }
        });
    }

    private void setValuesInList(View view, int i, String s) {
        // The view id picks the field to set. An id not listed here changes no field, but the list
        // is still written back below.
        switch (view.getId()) {
            case R.id.txtEfaBc:
                duringQuestions.get(i).setEfaAbc(s);
                break;
            case R.id.txtVipCustomer:
                duringQuestions.get(i).setVipCustomer(s);
                break;
            case R.id.txtCallPlanned:
                duringQuestions.get(i).setCallPlanned(s);
                break;
            case R.id.txtDemoDone:
                duringQuestions.get(i).setDemoDone(s);
                break;
            case R.id.edtObjective:
                duringQuestions.get(i).setObjective(s);
                break;
            case R.id.edtAccName:
                duringQuestions.get(i).setAccountNameJobSite(s);
                break;
            case R.id.edtContactName:
                duringQuestions.get(i).setContactName(s);
                break;
            case R.id.summary:
                duringQuestions.get(i).setSummaryAndNextActionStep(s);
                break;
        }

        // The whole list is written back to the activity's response after every change, so the
        // activity always holds the current answers.
        CreateTripResponse createTripResponse=((CreateTripReportActivity)context).getCreateTripResponse();
        createTripResponse.getQuestionOption().setDuringQuestion(duringQuestions);
        ((CreateTripReportActivity)context).setCreateTripResponse(createTripResponse);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_during_trip, container, false);
        context = getActivity();

        questionslayout = rootView.findViewById(R.id.questionslayout);
        // The host must be a CreateTripReportActivity. The cast assumes this, and so does every
        // later write-back.
        createTripResponse=((CreateTripReportActivity)context).getCreateTripResponse();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CreateTripReportActivity) getActivity()).getNext().setText("Next");
        // The list is read again on every resume, so changes made to the activity's response while
        // this page was hidden show up here.
        duringQuestions = ((CreateTripReportActivity) getActivity()).getCreateTripResponse().getQuestionOption().getDuringQuestion();
        // A null or empty list is replaced by a new list with a single mandatory question of type
        // "2". The new list is saved to the activity before any card is drawn.
        if (duringQuestions == null || duringQuestions.size() <= 0) {
            // no during questions yet: start with one mandatory entry
            DuringQuestion duringQuestion = new DuringQuestion();
            duringQuestion.setId("");
            duringQuestion.setQuestionTypeId("2");
            duringQuestion.setMandatory("yes");
            duringQuestions = new ArrayList<>();
            duringQuestions.add(duringQuestion);

            CreateTripResponse createTripResponse=((CreateTripReportActivity)context).getCreateTripResponse();
            createTripResponse.getQuestionOption().setDuringQuestion(duringQuestions);;
            ((CreateTripReportActivity)context).setCreateTripResponse(createTripResponse);
        }
        initUi();
    }
}
