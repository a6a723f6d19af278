/*
 * Shows a fixed five rows. Each row loads the product2 drawable through Glide and, when tapped,
 * opens FocusProductDetail with the FocusProducts entry at that row if the list has one. Only the
 * click handler reads the list, so a short or null list still gives five rows.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.FocusProductDetail;
import com.landalia.tradenew.response.FocusProducts;

import java.util.List;

public class FocusProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null or shorter than five; the click handler checks both cases.
     */
    private List<FocusProducts> focusProductsList;
    private Context context;

    public FocusProductRecyclerAdapter(Context context, List<FocusProducts> focusProductsList) {
        this.context = context;
        this.focusProductsList = focusProductsList;

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Every row shows the same drawable. If loading throws, the exception is printed and
            // the row stays without an image.
            Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.product2)).into(((FocusProductRecyclerAdapterItem) holder).focusProductImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((FocusProductRecyclerAdapterItem) holder).parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FocusProductDetail.class);
                // The row count is fixed at 5; a row beyond the list opens the detail without an
                // item.
                if (focusProductsList != null && focusProductsList.size() > position) {
                    // For example, with a three-item list, rows 0 to 2 pass their item and rows 3
                    // and 4 open the detail without one.
                    intent.putExtra("FOCUS_PRODUCTS", focusProductsList.get(position));
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed with false so that RecyclerView attaches the row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.focus_products_list_item, viewGroup, false);
        return new FocusProductRecyclerAdapterItem(view);
    }

    public void removeItem(int position) {
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
        // Rows below are bound again, so their listeners take their new positions.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    @Override
    public int getItemCount() {
        // Fixed at five whatever the list holds.
        return 5;
    }

    public class FocusProductRecyclerAdapterItem extends RecyclerView.ViewHolder {

        protected LinearLayout parentLayout;
        protected TextView startTime;
        protected TextView endTime;
        protected TextView timeOfEvent;
        protected ImageView focusProductImage;

        /**
         * Only focusProductImage and parentLayout are looked up; the other fields stay null. Both
         * ids must exist in focus_products_list_item.
         */
        public FocusProductRecyclerAdapterItem(View view) {
            super(view);
            focusProductImage = (ImageView) view.findViewById(R.id.focusProductImage);
            parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
        }
    }
}
