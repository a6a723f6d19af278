/*
 * Shows one row per DuringQuestion entry, each inflated from during_trip_item and holding a single
 * checkbox that its holder looks up once at creation. The row count follows the list size and is
 * zero when the list is null.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.landalia.tradenew.R;
import com.landalia.tradenew.response.DuringQuestion;

import java.util.List;

public class DuringQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DuringQuestion> duringQuestionList;

    public DuringQuestionAdapter(Context context, List<DuringQuestion> duringQuestionList) {
        this.context = context;
        this.duringQuestionList = duringQuestionList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.during_trip_item, parent, false);
        return new FocusProductRecyclerAdapterItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return duringQuestionList == null ? 0 : duringQuestionList.size();
    }


    /**
     * Caches the checkbox view at creation, so binding needs no further findViewById calls.
     */
    public class FocusProductRecyclerAdapterItem extends RecyclerView.ViewHolder {
        protected CheckBox checkbox;

        public FocusProductRecyclerAdapterItem(final View itemView) {
            super(itemView);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }
}
