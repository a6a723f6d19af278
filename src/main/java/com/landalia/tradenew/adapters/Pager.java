/*
 * Supplies one QuestionFragment per PostQuestion for a ViewPager. Each call to getItem builds a
 * new fragment whose arguments carry the question under "data" and its index under "position".
 * Arguments survive when the state adapter destroys and recreates pages. The page count follows
 * the list size, and a null list gives zero pages.
 */
package com.landalia.tradenew.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.landalia.tradenew.fragment.QuestionFragment;
import com.landalia.tradenew.response.PostQuestion;

import java.util.List;

public class Pager extends FragmentStatePagerAdapter {
    int tabCount;
    private List<PostQuestion> postTripQuestions;

    public Pager(FragmentManager fm, List<PostQuestion> postTripQuestions) {
        super(fm);
        tabCount= tabCount;
        this.postTripQuestions=postTripQuestions;
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        // Assumes PostQuestion is Parcelable and that position is below getCount.
        bundle.putParcelable("data", postTripQuestions.get(position));
        bundle.putInt("position", position);
        Fragment fragment = new QuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return postTripQuestions == null ? 0 : postTripQuestions.size();

    }
}
