/*
 * Shows a list of insert products, either as a three-column grid or as a searchable one-column
 * list, and pages more results in from the hosting FocusProductActivity. onCreateView reads the
 * first items, the id and the mode from the arguments, then initUi builds the list, the adapter,
 * the endless scroll listener and the search button. Both scroll loads and searches call the
 * activity's getProductListData. The adapter works on the same list object the fragment holds, and
 * the activity can redraw it through refreshPage or restart paging through setPosition.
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
import com.landalia.tradenew.adapters.InsertAdapter;
import com.landalia.tradenew.response.FocusProducts;
import com.landalia.tradenew.response.InsertData;
import com.landalia.tradenew.util.EndlessRecyclerViewScrollListener;
import com.landalia.tradenew.util.Util;

import java.util.ArrayList;
import java.util.List;

public class InsertsFragment extends Fragment {

    private View view;
    private RecyclerView productInsertsList;
    private List<FocusProducts> list;
    private Context context;
    private EditText searchText;
    private ImageView imageSearch;
    private String id;
    /**
     * Page number for the next scroll load. It starts at 2 because the argument list is treated as
     * page 1, and it is reset to 2 by a search or by setPosition.
     */
    private int position = 2;
    private List<InsertData> insertList;
    private EndlessRecyclerViewScrollListener scrollListener;
    private InsertAdapter focusProductRecyclerAdapter;
    String from = "";
    private RelativeLayout searchLayout;

    public InsertsFragment() {
    }

    private void initUi() {
        searchLayout = view.findViewById(R.id.searchLayout);

        imageSearch = view.findViewById(R.id.imageSearch);
        searchText = view.findViewById(R.id.searchText);
        searchText.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        list = new ArrayList<>();

        productInsertsList = view.findViewById(R.id.productInsertsList);
        productInsertsList.hasFixedSize();
        productInsertsList.setItemAnimator(new DefaultItemAnimator());

        // The field `from` must already be set here. onCreateView assigns it before calling
        // initUi, so "application" gives the grid and any other value gives the linear list.
        if(from !=null && from.equalsIgnoreCase("application")){
            final StaggeredGridLayoutManager recyclerLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            productInsertsList.setLayoutManager(recyclerLayoutManager);

            scrollListener = new EndlessRecyclerViewScrollListener(recyclerLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Triggered only when new data needs to be appended to the list
                    if (Util.isNetworkAvailable(context)) {
                        // No request is sent unless the host is a FocusProductActivity. Even so,
                        // the counter below still advances while the network is available.
                        if (context instanceof FocusProductActivity) {
                            ((FocusProductActivity) getActivity()).getProductListData(position, searchText.getText().toString().trim(), id);
                        }
                        // The counter moves on as soon as the request is made. Each trigger
                        // therefore asks for the next page number, without waiting for earlier
                        // results.
                        position++;
                    }
                }
            };
        }
        else {
            RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(context);
            productInsertsList.setLayoutManager(recyclerLayoutManager);
            scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) recyclerLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Triggered only when new data needs to be appended to the list
                    if (Util.isNetworkAvailable(context)) {
                        if (context instanceof FocusProductActivity) {
                            ((FocusProductActivity) getActivity()).getProductListData(position, searchText.getText().toString().trim(), id);
                        }
                        position++;
                    }
                }
            };
        }
        // The adapter holds the same list instance as this fragment. Clearing insertList in the
        // search handler also empties the adapter's data.
        focusProductRecyclerAdapter = new InsertAdapter(context,insertList);
        focusProductRecyclerAdapter.setFrom(from);
        productInsertsList.setAdapter(focusProductRecyclerAdapter);
        productInsertsList.addOnScrollListener(scrollListener);

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search resets paging to page 2, empties and redraws the list, and then asks
                // for page 1 with the trimmed, upper-case text.
                position=2;
                insertList.clear();
                focusProductRecyclerAdapter.setInsertList(insertList);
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

        view = inflater.inflate(R.layout.insert_fragment, container, false);
        insertList = getArguments().getParcelableArrayList("inserts");
        id = getArguments().getString("id");
        // This is assigned to the field, not to a local, so initUi sees the mode when it picks the
        // layout.
        from = getArguments().getString("from");
        context = getActivity();
        initUi();
        // Grid mode hides the search bar. This must run after initUi, which is where searchLayout
        // is looked up.
        if(from !=null && from.equalsIgnoreCase("application")){
            searchLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Redraws the adapter from the fragment's list, showing whatever that list currently holds.
     */
    public void refreshPage() {
        focusProductRecyclerAdapter.setInsertList(insertList);
        focusProductRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Lets the host restart scroll paging at page 2 without clearing the list.
     */
    public void setPosition() {
        position = 2;
    }
}
