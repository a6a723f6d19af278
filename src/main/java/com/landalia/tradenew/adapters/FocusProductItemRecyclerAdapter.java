/*
 * Shows a fixed 20 rows. Each row loads the product1 drawable through Glide and opens
 * FocusApplicationProductDetail with no extras when tapped. Binding reads nothing from the list,
 * so every row looks and acts the same whatever its position.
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
import com.landalia.tradenew.activity.FocusApplicationProductDetail;
import com.landalia.tradenew.response.FocusProducts;

import java.util.List;

public class FocusProductItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FocusProducts> focusProductsList;
    private Context context;

    public FocusProductItemRecyclerAdapter(Context context, List<FocusProducts> focusProductsList) {
        this.context = context;
        this.focusProductsList = focusProductsList;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Any exception from loading the drawable is printed, and the row stays without an
            // image.
            Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.product1)).into(((FocusProductRecyclerAdapterItem) holder).productImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((FocusProductRecyclerAdapterItem) holder).parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FocusApplicationProductDetail.class);
                // Nothing from the row is passed, so the detail screen gets the same intent from
                // every row.
                context.startActivity(intent);
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed with false so the row gets RecyclerView layout params without being
        // attached here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.products_list_item, viewGroup, false);
        return new FocusProductRecyclerAdapterItem(view);
    }

    public void removeItem(int position) {
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on focusProductsList, which may be null or of any
        // size.
        return 20;
    }

    public class FocusProductRecyclerAdapterItem extends RecyclerView.ViewHolder {

        protected LinearLayout parentLayout;
        protected TextView startTime;
        protected TextView endTime;
        protected TextView timeOfEvent;
        protected ImageView productImage;

        /**
         * Only productImage and parentLayout are looked up, so the three TextView fields stay
         * null. Both ids must exist in products_list_item.
         */
        public FocusProductRecyclerAdapterItem(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(R.id.productImage);
            parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
        }
    }
}
