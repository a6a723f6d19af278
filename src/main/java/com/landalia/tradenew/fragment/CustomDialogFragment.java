/*
 * Declares an empty dialog fragment with a recycler view, a trade-code list and an adapter as
 * fields; none of them is assigned or used in this class.
 */
package com.landalia.tradenew.fragment;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.landalia.tradenew.adapters.AMReferenceDialogAdapter;
import com.landalia.tradenew.response.TradeCodeListResponse;

import java.util.List;

public class CustomDialogFragment extends DialogFragment {
    private RecyclerView mRecyclerview;
    private List<TradeCodeListResponse.TradeCodeListBean> tradeCodeList;
    private AMReferenceDialogAdapter adapter;

    public CustomDialogFragment() {
        // Required empty public constructor
    }
}
