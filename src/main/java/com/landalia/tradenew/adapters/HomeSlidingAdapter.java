/*
 * Pages through a list of VideoList entries, one VideoFragment per entry, built from the entry's
 * URL and its position. The page count comes from the list, and a null list gives no pages.
 */
package com.landalia.tradenew.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landalia.tradenew.fragment.VideoFragment;
import com.landalia.tradenew.response.VideoList;

import java.util.List;

public class HomeSlidingAdapter extends FragmentPagerAdapter {
    private List<VideoList> videoList;
    private static int NUM_ITEMS = 3;

    public HomeSlidingAdapter(FragmentManager fragmentManager, List<VideoList> videoList) {
        super(fragmentManager);
        this.videoList = videoList;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        // When this is zero, getItem is never called, so a null list is not read there.
        return videoList == null ? 0 : videoList.size();
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position, so each
        // page's fragment is usually created once.
        return VideoFragment.newInstance(videoList.get(position).getUrl(), position);
    }
}
