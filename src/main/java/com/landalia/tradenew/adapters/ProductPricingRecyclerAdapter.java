/*
 * Lists product prices in a RecyclerView with a single row type showing trade, price and name.
 * Rows are created only as ProductPricingRecyclerAdapterItem, so binding casts without a check.
 * The list is held by reference, and the setter replaces it without notifying the view.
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
import com.landalia.tradenew.response.Price;

import java.util.List;

public class ProductPricingRecyclerAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Price> productPricingList;
    private Context context;

    public ProductPricingRecyclerAdapter(Context context,
                                         List<Price> productPricingList) {
        this.context = context;
        this.productPricingList = productPricingList;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return productPricingList == null ? 0 : productPricingList.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast is safe only because onCreateViewHolder builds no other holder type; adding a
        // second view type would require a check here.
        ProductPricingRecyclerAdapterItem holder = (ProductPricingRecyclerAdapterItem) viewHolder;

        holder.code.setText(productPricingList.get(position).getTrade());
        holder.price.setText("\u20B9 "+productPricingList.get(position).getPrice());
        holder.name.setText(productPricingList.get(position).getName());
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.product_pricing_list_item, parent, false);
        return new ProductPricingRecyclerAdapterItem(view);
    }

    public class ProductPricingRecyclerAdapterItem extends
            RecyclerView.ViewHolder {
        protected TextView code;
        protected TextView price;
        protected TextView name;

        public ProductPricingRecyclerAdapterItem(View itemView) {

            super(itemView);
            code = (TextView) itemView.findViewById(R.id.code);
            price = (TextView) itemView.findViewById(R.id.price);
            name = (TextView) itemView.findViewById(R.id.name);

        }
    }

    /**
     * Only swaps the reference; the caller must call a notify method to redraw.
     */
    public void setProductPricingList(List<Price> productPricingList) {
        this.productPricingList = productPricingList;
    }

    public List<Price> getProductPricingList() {
        return productPricingList;
    }
}
