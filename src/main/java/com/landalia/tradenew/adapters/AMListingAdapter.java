/*
 * Shows a list of AMListingModel entries in a RecyclerView, one row per entry, filling each row's
 * name, id and email text views from the item at the bound position; the list is kept by
 * reference, so a row shows whatever the list holds when that row is bound.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalia.tradenew.R;
import com.landalia.tradenew.response.AMListingModel;

import java.util.List;

public class AMListingAdapter extends RecyclerView.Adapter<AMListingAdapter.MyViewholder> {
    List<AMListingModel> amLisit;
    Context context;

    public AMListingAdapter(Context context, List<AMListingModel> amLisit) {
        this.context = context;
        this.amLisit = amLisit;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so the list must be non-null before the
        // RecyclerView first asks for it.
        return amLisit.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder viewholder, int i) {
        viewholder.name.setText(amLisit.get(i).getAmName());
        viewholder.id.setText(amLisit.get(i).getAmId());
        viewholder.email.setText(amLisit.get(i).getAmEmail());
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself, while passing the
        // parent still lets the layout's own layout parameters apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.amlistingadapter, viewGroup, false);
        return new MyViewholder(view);
    }

    /**
     * Looks up the three text views once per inflated row, so binding only has to set text.
     */
    public static class MyViewholder extends RecyclerView.ViewHolder{
        private TextView name,id,email;
        public MyViewholder(@NonNull View itemView) {
            super(itemView);

            name=itemView.findViewById(R.id.name_adapter);
            id=itemView.findViewById(R.id.id_am_adapter);
            email=itemView.findViewById(R.id.email_adapter);
        }
    }
}
