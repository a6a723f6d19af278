/*
 * Builds tabs from a list of FilterData entries. Positions 0, 1 and 2 create a tools, an inserts
 * and a consumables fragment. Each fragment's argument bundle carries its list from focusProduct,
 * the title and id of the FilterData entry at that position, and the current from value. Arguments
 * are fixed when getItem creates a fragment, so setFrom and setFocusProduct affect only fragments
 * created after them. The latest fragment of each kind is kept in a field so that callers can
 * reach it through the getters.
 */
package com.landalia.tradenew.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.landalia.tradenew.fragment.ConsumablesFragment;
import com.landalia.tradenew.fragment.InsertsFragment;
import com.landalia.tradenew.fragment.ToolsFragment;
import com.landalia.tradenew.response.FilterData;
import com.landalia.tradenew.response.FocusProduct;

import java.util.ArrayList;
import java.util.List;

public class FocusedProductPagerAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    /**
     * Starts as an empty string so each bundle gets a non-null "from".
     */
    private String from = "";
    private List<FilterData> filterDataList;
    /**
     * Each getItem call for that position replaces these fields, so a getter returns the most
     * recently created fragment, or null before one is made.
     */
    private ConsumablesFragment consumableFragment;
    private InsertsFragment insertFragment;
    private ToolsFragment toolsFragment;
    private FocusProduct focusProduct;

    public FocusedProductPagerAdapter(FragmentManager fm, List<FilterData> filterDataList, FocusProduct focusProduct) {
        super(fm);
        this.filterDataList = filterDataList;
        this.focusProduct = focusProduct;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                toolsFragment = new ToolsFragment();
                Bundle bundle = new Bundle();
                // getTools() must return an ArrayList, or the cast throws. The same holds for
                // getInserts() and getConsumerable() below.
                bundle.putParcelableArrayList("tools", (ArrayList<? extends Parcelable>) focusProduct.getData().getTools());
                // Tab position and filter entry share an index, so filterDataList must list the
                // tools, inserts and consumables entries in that order.
                bundle.putString("title", filterDataList.get(position).getTitle());
                bundle.putString("id", filterDataList.get(position).getId());
                bundle.putString("from", from);
                toolsFragment.setArguments(bundle);
                return toolsFragment;
            case 1:
                insertFragment = new InsertsFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putParcelableArrayList("inserts", (ArrayList<? extends Parcelable>) focusProduct.getData().getInserts());
                bundle1.putString("title", filterDataList.get(position).getTitle());
                bundle1.putString("id", filterDataList.get(position).getId());
                bundle1.putString("from", from);
                insertFragment.setArguments(bundle1);
                return insertFragment;
            case 2:
                consumableFragment = new ConsumablesFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelableArrayList("consumable", (ArrayList<? extends Parcelable>) focusProduct.getData().getConsumerable());
                bundle2.putString("title", filterDataList.get(position).getTitle());
                bundle2.putString("id", filterDataList.get(position).getId());
                bundle2.putString("from", from);
                consumableFragment.setArguments(bundle2);
                return consumableFragment;
            default:
                // Any position past 2 gets no fragment.
                return null;
        }
    }

    public void setFrom(String from) {
        // Read only when getItem builds a bundle, so set it before the pager first asks for
        // fragments.
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public int getCount() {
        // The tab count follows filterDataList, and a null list gives no tabs.
        return filterDataList == null ? 0 : filterDataList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Runs only for positions below getCount(), so the list is non-null here.
        return filterDataList.get(position).getTitle();
    }

    public ConsumablesFragment getConsumableFragment() {
        return consumableFragment;
    }

    public InsertsFragment getInsertFragment() {
        return insertFragment;
    }

    public ToolsFragment getToolsFragment() {
        return toolsFragment;
    }

    public FocusProduct getFocusProduct() {
        return focusProduct;
    }

    public void setFocusProduct(FocusProduct focusProduct) {
        // Fragments already created keep the lists from the previous focusProduct.
        this.focusProduct = focusProduct;
    }
}
