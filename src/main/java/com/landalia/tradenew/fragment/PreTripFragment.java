/*
 * Builds the pre-trip questionnaire at runtime from the activity's trip response and writes each
 * answer straight back into that response. On every resume it re-reads the pre-question list and
 * rebuilds the layout from scratch, so answers already stored in the response reappear as checked
 * buttons. Each question gets a numbered label, with a red trailing asterisk when mandatory,
 * followed by a horizontal radio group for "dropdown" questions or a column of checkboxes for
 * "checkbox" questions. Checkbox answers are kept as one string of option texts joined by "_", and
 * a selection emptied by unchecking is stored as null.
 */
package com.landalia.tradenew.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.CreateTripReportActivity;
import com.landalia.tradenew.response.CreateTripResponse;
import com.landalia.tradenew.response.PreQuestion;

import java.util.ArrayList;
import java.util.List;

public class PreTripFragment extends Fragment {

    private LinearLayout questionslayout;
    /**
     * Holds the host activity, which every listener casts to CreateTripReportActivity to read and
     * store the trip response.
     */
    private Context context;
    private List<PreQuestion> preQuestions;
    private View rootView;

    public PreTripFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pre_trip, container, false);
        context = getActivity();
        initUi();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is re-read on each resume so the views reflect the response's current answers,
        // not a list captured when the view was created.
        preQuestions = ((CreateTripReportActivity) context).getCreateTripResponse().getQuestionOption().getPreQuestion();
        loadData();
    }

    private void initUi() {
        questionslayout = (LinearLayout) rootView.findViewById(R.id.questionslayout);
    }

    private void loadData() {
        // Clearing first keeps repeated resumes from stacking duplicate views; with a null or
        // empty list the layout is simply left empty.
        questionslayout.removeAllViews();
        if (null == preQuestions || 0 >= preQuestions.size()) {
        } else {
            for (int i = 0; i < preQuestions.size(); i++) {
                // number is a final copy of the loop index. It serves as the 1-based label and,
                // minus one, as the list position inside the listeners, which cannot capture the
                // changing i.
                final int number = i + 1;
                TextView t = new TextView(context);
                // The first label gets 10px of top padding and later ones get 20px, which
                // separates each question from the previous question's options.
                if (i == 0)
                    t.setPadding(0, 10, 0, 0);
                else
                    t.setPadding(0, 20, 0, 0);
                t.setText("" + number + ".  " + preQuestions.get(i).getQuestion());
                // The mandatory flag is compared case-insensitively with "yes"; only mandatory
                // labels get the asterisk and the _7sdp text size.
                if (preQuestions.get(i).getMandatory().equalsIgnoreCase("yes")) {
                    String str = (number + ".  " + preQuestions.get(i).getQuestion() + " *");
                    SpannableString spannableString = new SpannableString(str);
                    // The span covers only the last character, the asterisk. For "2.  Fuel? *",
                    // with length 11, the red span runs from 10 to 11.
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    t.setText(spannableString);
                    t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._7sdp));
                    questionslayout.addView(t);
                } else {
                    t.setText(number + ".  " + preQuestions.get(i).getQuestion());
                    questionslayout.addView(t);
                }
                t.setTextColor(ContextCompat.getColor(context, R.color.black));

                // The option type is matched ignoring case. Any other type, or a question with
                // null or no options, gets its label and no answer views.
                if (preQuestions.get(i).getOptionType().equalsIgnoreCase("dropdown")) {
                    if (preQuestions.get(i).getOptions() == null ||
                            preQuestions.get(i).getOptions().size() <= 0) {
                    } else {
                        RadioGroup rg = new RadioGroup(context);
                        rg.setOrientation(LinearLayout.HORIZONTAL);
                        for (int k = 0; k < preQuestions.get(i).getOptions().size(); k++) {
                            RadioButton rb = new RadioButton(context);
                            rb.setText(preQuestions.get(i).getOptions().get(k));
                            // The stored answer is matched case-insensitively to restore the
                            // checked option; with no stored answer every button starts unchecked.
                            if (preQuestions.get(i).getSelectedAnswer()!=null
                                    && preQuestions.get(i).getOptions().get(k).equalsIgnoreCase(preQuestions.get(i).getSelectedAnswer())) {
                                rb.setChecked(true);
                            } else {
                                rb.setChecked(false);
                            }
                            // ids start at 1 and map back to the option index in the listener
                            rb.setId(k + 1);
                            // setButtonTintList exists only from API 21, so older devices keep the
                            // default button colours.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ColorStateList colorStateList = new ColorStateList(
                                        new int[][]{
                                                new int[]{-android.R.attr.state_enabled}, //disabled
                                                new int[]{android.R.attr.state_enabled} //enabled
                                        },
                                        new int[]{
                                                Color.GRAY //disabled
                                                , 0xFFD3041E} //enabled

                                );
                                rb.setButtonTintList(colorStateList);//set the color tint list
                                rb.invalidate();
                            }
                            rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._7sdp));
                            rg.addView(rb);
                        }
                        // The listener is attached after the buttons are pre-checked, so restoring
                        // a saved answer does not write back. Checking the second option gives id
                        // 2 and index 1, and stores that option's text as this question's answer.
                        rg.setOnCheckedChangeListener((group, checkedId) -> {
                            int id = group.getCheckedRadioButtonId();
                            id = id - 1;
                            int position = number - 1;
                            CreateTripResponse data = ((CreateTripReportActivity) context).getCreateTripResponse();
                            data.getQuestionOption().getPreQuestion().get(position).setSelectedAnswer(preQuestions.get(position).getOptions().get(id));
                            ((CreateTripReportActivity) context).setCreateTripResponse(data);
                        });
                        // The group is added after its label, so the options appear below the
                        // question text.
                        questionslayout.addView(rg);
                    }
                } else if (preQuestions.get(i).getOptionType().equalsIgnoreCase("checkbox")) {
                    if (preQuestions.get(i).getOptions() == null || preQuestions.get(i).getOptions().size() <= 0) {
                    } else {
                        for (int k = 0; k < preQuestions.get(i).getOptions().size(); k++) {
                            CheckBox checkBox = new CheckBox(context);
                            checkBox.setText(preQuestions.get(i).getOptions().get(k));

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ColorStateList colorStateList = new ColorStateList(
                                        new int[][]{
                                                new int[]{-android.R.attr.state_enabled}, //disabled
                                                new int[]{android.R.attr.state_enabled} //enabled
                                        },
                                        new int[]{
                                                Color.GRAY //disabled
                                                , 0xFFD3041E} //enabled

                                );
                                // The checkbox text size is set only inside this version block, so
                                // on older devices the checkboxes keep the default size.
                                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._7sdp));
                                checkBox.setButtonTintList(colorStateList);//set the color tint list
                                checkBox.invalidate();

                            }
                            // selected answers are stored joined with "_"
                            if (preQuestions.get(i).getSelectedAnswer() != null && preQuestions.get(i).getSelectedAnswer().length() > 0) {
                                // A stored "Yes_Maybe" splits into ["Yes", "Maybe"], and a
                                // checkbox is checked when its text equals any part, ignoring
                                // case.
                                String selectedAnswers[] = preQuestions.get(i).getSelectedAnswer().split("_");
                                if (selectedAnswers != null && selectedAnswers.length > 0) {
                                    for (int l = 0; l < selectedAnswers.length; l++) {
                                        if (selectedAnswers[l].equalsIgnoreCase(preQuestions.get(i).getOptions().get(k))) {
                                            checkBox.setChecked(true);
                                            break;
                                        }
                                    }
                                }
                            }
                            questionslayout.addView(checkBox);
                            final int answerNumber = k;
                            // Like the radio listener, this one is attached after setChecked, so
                            // restoring saved state does not rewrite the answer.
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    int position = number - 1;
                                    if (isChecked) {
                                        CreateTripResponse data = ((CreateTripReportActivity) context).getCreateTripResponse();
                                        // Checking prepends the option to what is stored: stored
                                        // "A" plus checking "B" gives "B_A". With nothing stored,
                                        // the option text alone becomes the answer.
                                        if (data.getQuestionOption().getPreQuestion().get(position).getSelectedAnswer() != null) {
                                            String selectedAnswers[] = data.getQuestionOption().getPreQuestion().get(position).getSelectedAnswer().split("_");
                                            String newSelectedAnswaer = preQuestions.get(position).getOptions().get(answerNumber);
                                            for (int m = 0; m < selectedAnswers.length; m++) {
                                                newSelectedAnswaer = newSelectedAnswaer + "_" + selectedAnswers[m];
                                            }
                                            data.getQuestionOption().getPreQuestion().get(position).setSelectedAnswer(newSelectedAnswaer);
                                            ((CreateTripReportActivity) context).setCreateTripResponse(data);
                                        } else {
                                            data.getQuestionOption().getPreQuestion().get(position).setSelectedAnswer(preQuestions.get(position).getOptions().get(answerNumber));
                                            ((CreateTripReportActivity) context).setCreateTripResponse(data);
                                        }
                                    } else {
                                        CreateTripResponse data = ((CreateTripReportActivity) context).getCreateTripResponse();
                                        // Unchecking keeps only the parts that differ from this
                                        // option, ignoring case, and rejoins them with "_": "B_A"
                                        // minus "A" gives "B".
                                        String selectedAnswers[] = data.getQuestionOption().getPreQuestion().get(position).getSelectedAnswer().split("_");
                                        List<String> newAnswers = new ArrayList<>();
                                        for (int m = 0; m < selectedAnswers.length; m++) {
                                            if (!selectedAnswers[m].equalsIgnoreCase(preQuestions.get(position).getOptions().get(answerNumber))) {
                                                newAnswers.add(selectedAnswers[m]);
                                            }
                                        }
                                        String newSelectedAnswaer = "";
                                        for (int m = 0; m < newAnswers.size(); m++) {
                                            if (m != 0) {
                                                newSelectedAnswaer = newSelectedAnswaer + "_" + newAnswers.get(m);
                                            } else {
                                                newSelectedAnswaer = newAnswers.get(m);
                                            }
                                        }
                                        // An emptied selection becomes null, so the question reads
                                        // as unanswered and a later check takes the no-answer
                                        // branch above.
                                        if (newSelectedAnswaer.equalsIgnoreCase("")) {
                                            newSelectedAnswaer = null;
                                        }
                                        data.getQuestionOption().getPreQuestion().get(position).setSelectedAnswer(newSelectedAnswaer);
                                        ((CreateTripReportActivity) context).setCreateTripResponse(data);
                                    }
                                }
                            });

                        }
                    }
                }
            }
        }
    }
}
