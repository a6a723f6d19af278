/*
 * Builds the views for one trip report question inside questionLayout and writes the user's
 * answers back into state held by the hosting CreateTripReportActivity. onCreateView reads the
 * question index from the "position" argument, and onResume then fetches that PostQuestion and the
 * activity's three Optional entries before calling loadData to rebuild the layout. The question
 * type string picks the layout: a radio group for "Objective", a multi-line EditText for
 * "Subjective", or three "Area" rows for "Optional". Objective and subjective answers are stored
 * with setSelectedAnswer on the activity's response. Optional rows change Optional objects that
 * the activity's optional list also holds.
 */
package com.landalia.tradenew.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.CreateTripReportActivity;
import com.landalia.tradenew.response.CreateTripResponse;
import com.landalia.tradenew.response.PostQuestion;

import java.util.ArrayList;
import java.util.List;

/*
* This class is a fragment type class used in CreateTripReportActivity to
* show the report questions i.e SubjectiveQuestion, Optional question and
* Objective question.
* */
public class QuestionFragment extends Fragment {

	private View rootView;
	/**
	 * The hosting activity, which every callback casts to CreateTripReportActivity, so the
	 * fragment must be attached to that activity.
	 */
	private Context context;
	private LinearLayout questionLayout;

	/**
	 * Zero-based index into the response's question list; the question is numbered position + 1 on
	 * screen.
	 */
	private int position;

	/**
	 * Question being rendered; when null, loadData shows a placeholder text instead.
	 */
	private PostQuestion postQuestion;

	private String firstOption, secondOption, thirdOption;

	/**
	 * The three area entries for an "Optional" question, read from the activity list in onResume,
	 * where slots 0 to 2 match the rows "Area 1" to "Area 3"; any of them may be null, and the
	 * callbacks create one when needed.
	 */
	private Optional optional1, optional2, optional3;

	/**
	 * Holder for one area row's chosen option, observation text and coaching notes.
	 */
	public static class Optional {
		private String option;
		private String observation;
		private String coachingNotes;

		public String getCoachingNotes() {
			return coachingNotes;
		}

		public String getObservation() {
			return observation;
		}

		public String getOption() {
			return option;
		}

		public void setCoachingNotes(String coachingNotes) {
			this.coachingNotes = coachingNotes;
		}

		public void setObservation(String observation) {
			this.observation = observation;
		}

		public void setOption(String option) {
			this.option = option;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_question, container, false);
		context = getActivity();

		questionLayout = rootView.findViewById(R.id.questionLayout);

		// Bundle.getInt returns 0 when the key is missing, so a fragment created without arguments
		// shows the first question.
		position = getArguments().getInt("position");

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// State is read again on every resume, so the views show the activity's latest data each
		// time this page comes back.
		CreateTripResponse response = ((CreateTripReportActivity)context).getCreateTripResponse();
		postQuestion = response.getQuestionOption().getPostQuestion().get(position);
		List<Optional> list = ((CreateTripReportActivity)context).getOptionalList();
		// The activity list needs at least three slots, or get(2) throws
		// IndexOutOfBoundsException; null slots are allowed.
		optional1 = list.get(0);
		optional2 = list.get(1);
		optional3 = list.get(2);

		loadData();
	}

	// Used for setting the question according to case
	private void loadData() {
		// Clearing first keeps repeated onResume calls from stacking a second copy of the views.
		questionLayout.removeAllViews();

		if(postQuestion != null) {
			// The match is exact and case-sensitive, so an unknown type leaves the layout empty,
			// and a null type throws NullPointerException.
			switch (postQuestion.getQuestionType()) {
				case "Objective":
					setRadioGroup();
					break;

				case "Subjective":
					subjectiveQuestion();
					break;
				case "Optional":
					setOptional();
					break;
			}
		} else {
			TextView questionTxt;
			questionTxt = new TextView(getActivity());
			questionTxt.setText("Question not available.");
			questionLayout.addView(questionTxt);
		}
	}

	// Used for adding layout for Optional question type
	private void  setOptional() {
		TextView questionTxt = new TextView(context);
		// For mandatory questions " *" is appended and only its last character is colored red; for
		// example position 0 and "Speed?" give "1. Speed? *" with the span on the asterisk alone.
		// getMandatory must not return null.
		if (postQuestion.getMandatory().equalsIgnoreCase("yes")) {
			String text = (position + 1) + ". " + postQuestion.getQuestion() + " *";
			SpannableString spannableString = new SpannableString(text);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
			spannableString.setSpan(foregroundColorSpan, text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			questionTxt.setText(spannableString);
		} else {
			questionTxt.setText(((position + 1) + ". " + postQuestion.getQuestion()));
		}
		questionTxt.setPadding(0, 0, 0, 15);
		questionTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._7sdp));
		questionLayout.addView(questionTxt);

		// Exactly three area rows are built, one for each Optional slot.
		for(int i = 0; i < 3; i++) {
			View view = getLayoutInflater().inflate(R.layout.optional_question_view, null);
			TextView textAreaTxt = view.findViewById(R.id.areaText);
			textAreaTxt.setText("Area " + (i + 1));

			TextView dropDownTxt = view.findViewById(R.id.dropDown);
			dropDownTxt.setBackground(ContextCompat.getDrawable(context, R.drawable.edt_txt_bg));
			// The loop counter is copied to an effectively final local so the lambdas and watchers
			// below can use the row's slot.
			int index = i;
			dropDownTxt.setOnClickListener(v -> {
				// The menu is rebuilt on each tap and skips, ignoring case, every option already
				// chosen in any of the three areas, including this row's own choice; for example,
				// with options A, B and C and B picked in Area 1, every row offers only A and C.
				List<String> list = new ArrayList<>();
				for(int j = 0; j < postQuestion.getOptions().size(); j++) {
					if(optional1 != null && postQuestion.getOptions().get(j).equalsIgnoreCase(optional1.getOption()))
						continue;

					if(optional2 != null && postQuestion.getOptions().get(j).equalsIgnoreCase(optional2.getOption()))
						continue;

					if(optional3 != null && postQuestion.getOptions().get(j).equalsIgnoreCase(optional3.getOption()))
						continue;

					list.add(postQuestion.getOptions().get(j));
				}

				PopupMenu popupMenu = new PopupMenu(context, dropDownTxt);
				// Menu item ids are indexes into the filtered list, so the click listener maps a
				// choice back with list.get(itemId); "N/A" is shown as a blank entry.
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j).equalsIgnoreCase("N/A")) {
						popupMenu.getMenu().add(0, j, 0, "    ");
					} else {
						popupMenu.getMenu().add(0, j, 0, list.get(j));
					}
				}
				popupMenu.show();
				popupMenu.setOnMenuItemClickListener(item -> {
					if (list.get(item.getItemId()).equalsIgnoreCase("N/A")) {
						// "N/A" is displayed as blank spaces, but the stored option below is still
						// the original "N/A" string.
						dropDownTxt.setText("   ");
					} else {
						dropDownTxt.setText(list.get(item.getItemId()));
					}

					// The chosen option goes into this row's Optional, which is then placed in the
					// activity's list at the row's slot and passed back with setOptionalList.
					List<Optional> optionalList = ((CreateTripReportActivity) context).getOptionalList();
					switch (index) {
						case 0:
							if (optional1 == null) {
								optional1 = new Optional();
							}
							optional1.setOption(list.get(item.getItemId()));
							optionalList.set(index, optional1);
							((CreateTripReportActivity) context).setOptionalList(optionalList);

							break;

						case 1:
							if (optional2 == null) {
								optional2 = new Optional();
							}
							optional2.setOption(list.get(item.getItemId()));
							optionalList.set(index, optional2);
							((CreateTripReportActivity) context).setOptionalList(optionalList);
							break;

						case 2:
							if (optional3 == null) {
								optional3 = new Optional();
							}
							optional3.setOption(list.get(item.getItemId()));
							optionalList.set(index, optional3);
							((CreateTripReportActivity) context).setOptionalList(optionalList);
							break;
					}

					return false;
				});
			});

			EditText observationTxt = view.findViewById(R.id.observation);
			observationTxt.setBackground(ContextCompat.getDrawable(context, R.drawable.edt_txt_bg));
			// Observation text is stored trimmed on this row's Optional. Because the activity list
			// holds the same object references, an Optional that came from that list is updated
			// there as well.
			observationTxt.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					switch (index) {
						case 0:
							if (optional1 == null) {
								optional1 = new Optional();
							}
							optional1.setObservation(s.toString().trim());
							break;

						case 1:
							if (optional2 == null) {
								optional2 = new Optional();
							}
							optional2.setObservation(s.toString().trim());
							break;

						case 2:
							if (optional3 == null) {
								optional3 = new Optional();
							}
							optional3.setObservation(s.toString().trim());
							break;
					}
				}
			});

			EditText coachingNotesTxt = view.findViewById(R.id.coachingNotes);
			coachingNotesTxt.setBackground(ContextCompat.getDrawable(context, R.drawable.edt_txt_bg));
			// Coaching notes are stored trimmed on this row's Optional, the same way as the
			// observation.
			coachingNotesTxt.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					switch (index) {
						case 0:
							if (optional1 == null) {
								optional1 = new Optional();
							}
							optional1.setCoachingNotes(s.toString().trim());
							break;

						case 1:
							if (optional2 == null) {
								optional2 = new Optional();
							}
							optional2.setCoachingNotes(s.toString().trim());
							break;

						case 2:
							if (optional3 == null) {
								optional3 = new Optional();
							}
							optional3.setCoachingNotes(s.toString().trim());
							break;
					}
				}
			});

			// Saved values are restored after the watchers are attached, so each setText fires
			// afterTextChanged and stores the trimmed text back into the same Optional.
			switch (i) {
				case 0:
					if (optional1 != null) {
						if(optional1.getOption() != null) {
							dropDownTxt.setText(optional1.getOption());
						}

						if(optional1.getCoachingNotes() != null) {
							coachingNotesTxt.setText(optional1.getCoachingNotes());
						}

						if(optional1.getObservation() != null) {
							observationTxt.setText(optional1.getObservation());
						}
					}

					break;

				case 1:
					if (optional2 != null) {
						if(optional2.getOption() != null) {
							dropDownTxt.setText(optional2.getOption());
						}
						if(optional2.getCoachingNotes() != null) {
							coachingNotesTxt.setText(optional2.getCoachingNotes());
						}

						if(optional2.getObservation() != null) {
							observationTxt.setText(optional2.getObservation());
						}
					}
					break;

				case 2:
					if (optional3 != null) {
						if(optional3.getOption() != null) {
							dropDownTxt.setText(optional3.getOption());
						}

						if(optional3.getCoachingNotes() != null) {
							coachingNotesTxt.setText(optional3.getCoachingNotes());
						}

						if(optional3.getObservation() != null) {
							observationTxt.setText(optional3.getObservation());
						}
					}
					break;
			}

			questionLayout.addView(view);
		}
	}

	// Used for adding the question text and the radio group for Objective question
	private void setRadioGroup() {
		TextView questionTxt = new TextView(getActivity());
		if (postQuestion.getMandatory().equalsIgnoreCase("yes")) {
			String text = (position + 1) + ". " + postQuestion.getQuestion() + " *";
			SpannableString spannableString = new SpannableString(text);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
			spannableString.setSpan(foregroundColorSpan, text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			questionTxt.setText(spannableString);
		} else {
			questionTxt.setText(((position + 1) + ". " + postQuestion.getQuestion()));
		}
		questionTxt.setPadding(0, 0, 0, 10);
		questionTxt.setTextColor(ContextCompat.getColor(context, R.color.black));
		questionTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._7sdp));

		questionLayout.addView(questionTxt);

		// With a null or empty option list, only the question text is shown.
		if (postQuestion.getOptions() != null && postQuestion.getOptions().size() > 0) {
			RadioGroup radioGroup = new RadioGroup(context);
			radioGroup.setPadding(10, 0, 10, 0);
			for (int i = 0; i < postQuestion.getOptions().size(); i++) {
				RadioButton radioButton = new RadioButton(context);
				radioButton.setText(postQuestion.getOptions().get(i));
				// A saved answer is matched against each option while ignoring case, so the
				// matching button starts out checked.
				if(postQuestion.getSelectedAnswer() != null &&
						postQuestion.getOptions().get(i).equalsIgnoreCase(postQuestion.getSelectedAnswer())) {
					radioButton.setChecked(true);
				}

				// Ids start at 1 and map back to the option index by subtracting 1 in the listener
				// below. For example, the third button has id 3, which gives index 2.
				radioButton.setId(i + 1);

				// setButtonTintList exists only from API 21, so older devices keep the default
				// button color.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					radioButton.setButtonTintList(new ColorStateList(
							new int[][]{
									new int[]{-android.R.attr.state_enabled}, //disabled
									new int[]{android.R.attr.state_enabled} //enabled
							},
							new int[]{
									Color.GRAY, //disabled
									0xFFD3041E //enabled
							}
					));
					radioButton.invalidate();
				}

				radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._7sdp));

				radioGroup.addView(radioButton);
			}

			// The checked id minus one gives the option index, and that option's text is written
			// to the question at this position in the activity's response. The listener is
			// attached after the buttons are checked, so the preselected answer is not written
			// again.
			radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
				int index = group.getCheckedRadioButtonId() - 1;
				CreateTripResponse response = ((CreateTripReportActivity)context).getCreateTripResponse();
				response.getQuestionOption().getPostQuestion().get(position)
						.setSelectedAnswer(postQuestion.getOptions().get(index));
				((CreateTripReportActivity)context).setCreateTripResponse(response);
			});
			questionLayout.addView(radioGroup);
		}
	}

	// Used for adding the text on question and edit text view for Subjective question
	private void subjectiveQuestion() {
		TextView questionTxt = new TextView(getActivity());
		if (postQuestion.getMandatory().equalsIgnoreCase("yes")) {
			String text = (position + 1) + ". " + postQuestion.getQuestion() + " *";
			SpannableString spannableString = new SpannableString(text);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
			spannableString.setSpan(foregroundColorSpan, text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			questionTxt.setText(spannableString);
		} else {
			questionTxt.setText(((position + 1) + ". " + postQuestion.getQuestion()));
		}
		questionTxt.setPadding(0, 0, 0, 10);
		questionTxt.setTextColor(ContextCompat.getColor(context, R.color.black));
		questionTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._7sdp));

		questionLayout.addView(questionTxt);

		// Free-text answer field, at least three lines tall, with text aligned to the top.
		EditText answerEdtTxt = new EditText(context);
		answerEdtTxt.setPadding(10, 10 ,10, 10);
		answerEdtTxt.setMinLines(3);
		answerEdtTxt.setBackground(ContextCompat.getDrawable(context, R.drawable.edt_txt_bg));
		answerEdtTxt.setGravity(Gravity.TOP);
		answerEdtTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit writes the trimmed text into the response as the selected answer for
				// this question.
				CreateTripResponse response = ((CreateTripReportActivity)context).getCreateTripResponse();
				response.getQuestionOption().getPostQuestion().get(position)
						.setSelectedAnswer(s.toString().trim());
				((CreateTripReportActivity)context).setCreateTripResponse(response);
			}
		});
		// A blank or whitespace-only saved answer is not restored. Because the watcher is already
		// attached, a restored answer is written back in trimmed form.
		if ( postQuestion.getSelectedAnswer() != null &&
				postQuestion.getSelectedAnswer().trim().length() > 0) {
			answerEdtTxt.setText(postQuestion.getSelectedAnswer());
		}
		answerEdtTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._7sdp));
		questionLayout.addView(answerEdtTxt);
	}
}
