/*
 * Declares a RecyclerView adapter that reports zero items, so RecyclerView never asks it to create
 * or bind a row; it also declares two holder types that only wrap an item view.
 */
package com.landalia.tradenew.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class NewFtrTripReportQuestionAdapter extends RecyclerView.Adapter {
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView never reaches onCreateViewHolder or onBindViewHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Like MyViewHolder, it keeps nothing beyond the item view passed to the base holder.
     */
    public static class MyRadioViewholder extends RecyclerView.ViewHolder{

        public MyRadioViewholder(View itemView) {
            super(itemView);
        }
    }

}
