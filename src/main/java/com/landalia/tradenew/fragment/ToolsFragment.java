/*
 * Shows a paged list of tools for FocusProductActivity, using the tool list passed in the fragment
 * arguments. When "from" is "application", initUi uses a three-column staggered grid and
 * onCreateView hides the search bar; otherwise it uses a vertical list. Reaching the end of the
 * list asks the activity for the next page, using the current search text and id. The search
 * button clears the list and requests page 1. refreshPage rebinds the adapter to toolList, and
 * setPosition resets the page counter.
 */
package com.landalia.tradenew.fragment;

import android.annotation.SuppressLint;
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
import com.landalia.tradenew.adapters.ToolsAdapter;
import com.landalia.tradenew.response.Tool;
import com.landalia.tradenew.util.EndlessRecyclerViewScrollListener;
import com.landalia.tradenew.util.Util;

import java.util.ArrayList;
import java.util.List;

/*
* This class is a fragment type class used in FocusProductActivity to
* show the tools list.
* */
public class ToolsFragment extends Fragment {

	private View view;
	private RecyclerView productToolsList;
	private ArrayList list;
	private Context context;
	private ToolsAdapter adapter;
	private EditText searchText;
	private ImageView imageSearch;
	private RelativeLayout searchLayout;
	private EndlessRecyclerViewScrollListener scrollListener;
	/**
	 * Tool list from the arguments; the adapter is given this same list, and a search clears it in
	 * place.
	 */
	private List<Tool> toolList;
	private String id;
	/**
	 * When this is "application", the fragment uses grid mode with search hidden.
	 */
	String from = "";
	/**
	 * Next page number to request. It starts at 2 because a search fetches page 1 itself, so after
	 * a search the following scroll-end loads fetch pages 2, then 3, and so on.
	 */
	private int position = 2;

	@SuppressLint("ClickableViewAccessibility")
	private void initUi() {
		searchLayout = view.findViewById(R.id.searchLayout);
		imageSearch = view.findViewById(R.id.imageSearch);
		searchText = view.findViewById(R.id.searchText);

		// Search input is forced to upper case as it is typed.
		searchText.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
		list = new ArrayList();

		productToolsList = view.findViewById(R.id.productToolsList);

		productToolsList.hasFixedSize();

		productToolsList.setItemAnimator(new DefaultItemAnimator());

		// Grid mode and list mode differ only in the layout manager; both scroll listeners load
		// the next page the same way.
		if(from != null && from.equalsIgnoreCase("application")) {
			StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
			productToolsList.setLayoutManager(layoutManager);

			scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
				@Override
				public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
					// The counter moves forward only when a network is available, so a load
					// attempted offline asks for the same page again next time.
					if (Util.isNetworkAvailable(context)) {
						if (context instanceof FocusProductActivity) {
							((FocusProductActivity) getActivity()).getProductListData(position, searchText.getText().toString().trim(), id);
						}

						position += 1;
					}
				}
			};
		} else {
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			productToolsList.setLayoutManager(layoutManager);

			scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
				@Override
				public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
					if (Util.isNetworkAvailable(context)) {
						if (context instanceof FocusProductActivity) {
							((FocusProductActivity) getActivity()).getProductListData(position, searchText.getText().toString().trim(), id);
						}

						position += 1;
					}
				}
			};
		}

		adapter = new ToolsAdapter(context, toolList);
		adapter.setFrom(from);
		productToolsList.setAdapter(adapter);
		productToolsList.addOnScrollListener(scrollListener);

		// Search clears the list in place, refreshes the adapter so it shows empty, and requests
		// page 1 with the trimmed text.
		imageSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The counter is reset so the first scroll-end load after this search asks for
				// page 2.
				position = 2;
				toolList.clear();
				adapter.setToolList(toolList);
				adapter.notifyDataSetChanged();

				String text = searchText.getText().toString().trim();
				((FocusProductActivity) getActivity()).getProductListData(1, text, id);
			}
		});
	}

	// Returns the search field
	public EditText getSearchText() {
		return searchText;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.tools_fragment, container, false);
		toolList = getArguments().getParcelableArrayList("tools");
		id = getArguments().getString("id");
		from = getArguments().getString("from");
		context = getActivity();
		initUi();

		// The search bar is hidden in "application" mode, where initUi has already chosen the grid
		// layout.
		if(from != null && from.equalsIgnoreCase("application")) {
			searchLayout.setVisibility(View.GONE);
		}
		return view;
	}

	// Updates the adapter with the tool list
	public void refreshPage() {
		// Rebinds the adapter to toolList and redraws it, so it shows the list's current contents.
		adapter.setToolList(toolList); 
		adapter.notifyDataSetChanged();
	}

	// Resets the page position
	public void setPosition() {
		// Returns the counter to 2, matching the reset done by a search.
		position = 2;
	}
}
