/*
 * Lists filter types as checkboxes and tracks which ones the user has ticked. The selection is a
 * private copy of the list given at construction, and it is matched to rows by id, ignoring case.
 * Checking a box appends that type; unchecking removes the first entry with the same id. Callers
 * read the result through getSelected.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.landalia.tradenew.R;
import com.landalia.tradenew.response.Type;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Type> type;
    /**
     * The adapter's own list, filled from the constructor argument, so ticking boxes never changes
     * the caller's list; a null argument gives an empty selection.
     */
    private List<Type> selected;

    public FilterAdapter(Context context, List<Type> type, List<Type> selected) {
        this.context = context;
        this.type = type;
        this.selected = new ArrayList<>();
        if (selected != null)
            this.selected.addAll(selected);
    }


    @Override
    public int getItemCount() {
        return type == null ? 0 : type.size();
    }


    /**
     * Returns the live internal list, not a copy, so any checkbox change made afterwards also
     * shows up in the list the caller holds.
     */
    public List<Type> getSelected() {
        return selected;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final FilterAdapter.FocusProductRecyclerAdapterItem viewHolder = (FilterAdapter.FocusProductRecyclerAdapterItem) holder;
        viewHolder.checkbox.setText(type.get(position).getTitle());

        // Reset a recycled row without triggering the listener of its previous item
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        viewHolder.checkbox.setChecked(false);

        // A row is checked if any selected entry has the same id ignoring case: a selected id "a2"
        // ticks the row whose type id is "A2".
        if (selected != null) {
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i).getId().equalsIgnoreCase(type.get(position).getId())) {
                    viewHolder.checkbox.setChecked(true);
                }
            }
        }
        // Set only after setChecked, so the bind itself adds or removes nothing; only user taps
        // reach this listener, which uses the position captured at bind time.
        viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // Stops at the first entry whose id matches; if no entry matches, the list is
                    // left unchanged.
                    for (int i = 0; i < selected.size(); i++) {
                        if (selected.get(i).getId().equalsIgnoreCase(type.get(position).getId())) {
                            selected.remove(i);
                            break;
                        }
                    }

                } else {
                    if (selected == null)
                        selected = new ArrayList<>();
                    selected.add(type.get(position));
                }

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);
        return new FilterAdapter.FocusProductRecyclerAdapterItem(view);
    }

    public class FocusProductRecyclerAdapterItem extends RecyclerView.ViewHolder {
        protected CheckBox checkbox;

        public FocusProductRecyclerAdapterItem(View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

}
