/*
 * Shows the post-trip questions one per page in a ViewPager and drives both its own previous/next
 * arrows and the activity's shared bottom button, which it labels "SUBMIT". The question list
 * comes from the fragment arguments under "postTripQuestions" and feeds the Pager adapter.
 * Selecting a page hides the arrows at either end and enables the shared button only on the last
 * page. Tapping the next arrow checks the current answer in the activity's trip response and saves
 * through the activity before advancing, so each step forward triggers a server save.
 */
package com.landalia.tradenew.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.CreateTripReportActivity;
import com.landalia.tradenew.adapters.Pager;
import com.landalia.tradenew.response.PostQuestion;

import java.util.List;

public class PostTripFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager postQuestionView;
    private ImageView previous, next;
    private View rootView;
    private List<PostQuestion> postTripQuestions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_post_trip, container, false);
        // getArguments() must be non-null here, so the fragment has to be created with a bundle
        // holding this key.
        postTripQuestions = getArguments().getParcelableArrayList("postTripQuestions");
        initUi();
        // The shared button starts disabled here, unless the pager's first page is already the last
        // one, with a single question; no page selection follows for that page.
        boolean last = postTripQuestions != null && postTripQuestions.size() == 1;
        TextView t = ((CreateTripReportActivity) getActivity()).getNext();
        t.setTextColor(ContextCompat.getColor(getContext(), last ? R.color.colorPrimary : R.color.divider_color_grey));
        t.setBackground(ContextCompat.getDrawable(getContext(), last ? R.drawable.buttom_drawable : R.drawable.gray_border_background));
        t.setOnClickListener(last ? ((CreateTripReportActivity) getActivity()).getClickListener() : null);
        return rootView;
    }

    private void initUi() {
        previous = (ImageView) rootView.findViewById(R.id.previous);
        next = (ImageView) rootView.findViewById(R.id.next);
        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        // The pager opens on page 0, so the previous arrow starts hidden; with exactly one
        // question the next arrow is hidden too, because onPageSelected does not fire for the
        // initial page.
        previous.setVisibility(View.GONE);
        if (postTripQuestions != null && postTripQuestions.size() == 1) {
            next.setVisibility(View.GONE);
        }
        postQuestionView = (ViewPager) rootView.findViewById(R.id.postQuestionView);
        // The child fragment manager ties the question pages' fragments to this fragment's
        // lifecycle.
        Pager adapter = new Pager(getChildFragmentManager(), postTripQuestions);
        postQuestionView.setAdapter(adapter);
        postQuestionView.addOnPageChangeListener(this);

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position-0 case is tested first. With 3 questions, position 0 shows only next,
        // position 1 shows both arrows, and position 2 shows only previous.
        if (position == 0) {
            next.setVisibility(View.VISIBLE);
            previous.setVisibility(View.GONE);
        } else if (position == postTripQuestions.size() - 1) {
            next.setVisibility(View.GONE);
            previous.setVisibility(View.VISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
            previous.setVisibility(View.VISIBLE);
        }
        // Only the last page (size - 1) enables the shared button and hands it the activity's
        // click listener; earlier pages clear the listener so a tap does nothing.
        if (position < postTripQuestions.size() - 1) {
            TextView t = ((CreateTripReportActivity) getActivity()).getNext();
            t.setTextColor(ContextCompat.getColor(getContext(), R.color.divider_color_grey));
            t.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gray_border_background));
            t.setOnClickListener(null);
        } else {
            TextView t = ((CreateTripReportActivity) getActivity()).getNext();
            t.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            t.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.buttom_drawable));
            t.setOnClickListener(((CreateTripReportActivity) getActivity()).getClickListener());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The check reads the activity's post-question list at the pager's current index, so
            // that list must line up by position with the argument list the pager shows. An answer
            // that is null or blank after trimming counts as missing, and it blocks only when
            // mandatory is "yes" in any case.
            case R.id.next:
                // A mandatory question must be answered before moving on
                if (((((CreateTripReportActivity) getActivity()).getCreateTripResponse().getQuestionOption().getPostQuestion().
                        get(postQuestionView.getCurrentItem()).getSelectedAnswer()) == null ||
                        (((CreateTripReportActivity) getActivity()).getCreateTripResponse().
                                getQuestionOption().getPostQuestion().get(postQuestionView.getCurrentItem()).getSelectedAnswer().trim().equalsIgnoreCase(""))) &&
                        ((CreateTripReportActivity) getActivity()).getCreateTripResponse().getQuestionOption().
                                getPostQuestion().get(postQuestionView.getCurrentItem()).getMandatory().equalsIgnoreCase("yes")) {
                    Toast.makeText(getContext(), "Please answer mandatory question.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ((CreateTripReportActivity) getContext()).setLoader(false);
                    ((CreateTripReportActivity) getContext()).saveDataToServer();
                    // The save runs before the page moves, and this guard keeps the index from
                    // passing the last page.
                    if (postQuestionView.getCurrentItem() < postTripQuestions.size() - 1) {
                        postQuestionView.setCurrentItem(postQuestionView.getCurrentItem() + 1);
                    }
                }
                break;
            case R.id.previous:
                // This guard keeps the index from going below 0.
                if (postQuestionView.getCurrentItem() > 0) {
                    postQuestionView.setCurrentItem(postQuestionView.getCurrentItem() - 1);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is set on every resume rather than once, because the button view is owned by
        // the activity, not this fragment.
        TextView t = ((CreateTripReportActivity) getActivity()).getNext();
        t.setText("SUBMIT");
    }
}
