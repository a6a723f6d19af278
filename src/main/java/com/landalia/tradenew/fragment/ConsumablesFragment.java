/*
 * Shows a list of consumable products, either as a three-column grid or as a searchable one-column
 * list, and pages more results in from the hosting FocusProductActivity. The first items arrive in
 * the fragment arguments. The fragment passes that same list object to the adapter, so clearing or
 * changing it changes what the adapter shows. Scrolling near the end asks the activity for page
 * `position` and then advances the counter. A search clears the list and asks for page 1 again.
 * The activity can call refreshPage to redraw and setPosition to restart paging.
 */
package com.landalia.tradenew.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.FocusProductActivity;
import com.landalia.tradenew.adapters.ConsumableAdapter;
import com.landalia.tradenew.response.Consumerable;
import com.landalia.tradenew.response.FocusProducts;
import com.landalia.tradenew.util.EndlessRecyclerViewScrollListener;
import com.landalia.tradenew.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ConsumablesFragment extends Fragment {

    private View view;
    private RecyclerView productConsumableList;
    private List<FocusProducts> list;
    private Context context;
    private EditText searchText;
    private ImageView imageSearch;
    private String id;
    /**
     * Next page to request from the activity. It starts at 2 because the argument list stands in
     * for page 1, so the first scroll load asks for page 2, then 3, and so on.
     */
    private int position = 2;
    private List<Consumerable> consumerableList;
    private EndlessRecyclerViewScrollListener scrollListener;
    private ConsumableAdapter focusProductRecyclerAdapter;
    /**
     * Mode string from the arguments. "application" (in any letter case) selects the grid layout
     * and hides the search bar. Any other value, or null, gives the linear list with search.
     */
    String from = "";
    private RelativeLayout searchLayout;

    public ConsumablesFragment() {
    }

    private void initUi() {
        searchLayout = view.findViewById(R.id.searchLayout);
        // initUi reads `from` from the arguments itself, so the layout choice below does not
        // depend on onCreateView having set the field first.
        from = getArguments().getString("from");

        imageSearch = view.findViewById(R.id.imageSearch);
        searchText = view.findViewById(R.id.searchText);
        // Typed letters are turned to upper case, so the trimmed search text sent to the activity
        // is always upper case.
        searchText.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        list = new ArrayList<>();

        productConsumableList = view.findViewById(R.id.productConsumableList);
        productConsumableList.setHasFixedSize(true);
        productConsumableList.setItemAnimator(new DefaultItemAnimator());

        // Grid mode uses three vertical columns. The endless scroll listener is built around
        // whichever layout manager is chosen, so the two must match.
        if(from !=null && from.equalsIgnoreCase("application")){
            final StaggeredGridLayoutManager recyclerLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            productConsumableList.setLayoutManager(recyclerLayoutManager);

            scrollListener = new EndlessRecyclerViewScrollListener(recyclerLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Triggered only when new data needs to be appended to the list
                    if (Util.isNetworkAvailable(context)) {
                        // The activity is only asked for data when the host is a
                        // FocusProductActivity. The page counter still moves on whenever the
                        // network is up.
                        if (context instanceof FocusProductActivity) {
                            ((FocusProductActivity) getActivity()).getProductListData(position, searchText.getText().toString().trim(), id);
                        }

                        // The counter advances right after the request is made, not when the data
                        // arrives. Two quick triggers therefore ask for two different pages, for
                        // example 2 and then 3.
                        position++;
                    }
                }
            };
        }
        else {
            RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(context);
            productConsumableList.setLayoutManager(recyclerLayoutManager);
            scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) recyclerLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Triggered only when new data needs to be appended to the list
                    if(Util.isNetworkAvailable(context)){
                        if (context instanceof FocusProductActivity) {
                            ((FocusProductActivity) getActivity()).getProductListData(position,searchText.getText().toString().trim(),id);
                        }
                        position++;
                    }
                }
            };
        }
        // The adapter receives the same list instance taken from the arguments. The clear() in the
        // search handler empties the adapter's data as well.
        focusProductRecyclerAdapter = new ConsumableAdapter(context, consumerableList);
        focusProductRecyclerAdapter.setFrom(from);
        productConsumableList.setAdapter(focusProductRecyclerAdapter);
        productConsumableList.addOnScrollListener(scrollListener);

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search restarts paging. The list is cleared and redrawn empty, page 1 is
                // requested with the current text, and later scroll loads continue from page 2.
                position=2;
                consumerableList.clear();
                focusProductRecyclerAdapter.setToolList(consumerableList);
                focusProductRecyclerAdapter.notifyDataSetChanged();
                String seartxt = searchText.getText().toString().trim();
                ((FocusProductActivity)getActivity()).getProductListData(1,seartxt,id);
            }
        });
    }

    public EditText getSearchText() {
        return searchText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.consumables_fragment, container, false);
        consumerableList = getArguments().getParcelableArrayList("consumable");
        id = getArguments().getString("id");
        String from = getArguments().getString("from");
        context = getActivity();
        initUi();
        // This uses a local copy of the argument and hides the search bar in grid mode, after
        // initUi has found searchLayout.
        if(from !=null && from.equalsIgnoreCase("application")){
            searchLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Gives the adapter the fragment's list again and redraws it, so whatever that list now holds
     * becomes visible.
     */
    public void refreshPage() {
        focusProductRecyclerAdapter.setToolList(consumerableList);
        focusProductRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Lets the host restart paging at page 2 without running a search.
     */
    public void setPosition() {
        position = 2;
    }
}
