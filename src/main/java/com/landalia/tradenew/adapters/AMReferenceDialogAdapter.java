/*
 * Lists trade codes inside a dialog and reports the one the user taps. Each row shows a code, and
 * tapping the row shows that code in a toast. It then sends a local broadcast with the action
 * "sendTradeData" carrying the row position and the code, and dismisses the dialog passed in at
 * construction. The selection leaves this adapter only through that broadcast.
 */
package com.landalia.tradenew.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landalia.tradenew.R;
import com.landalia.tradenew.response.TradeCodeListResponse;

import java.util.List;

public class AMReferenceDialogAdapter extends RecyclerView.Adapter<AMReferenceDialogAdapter.MyViewHolder> {

    Context context;
    private List<TradeCodeListResponse.TradeCodeListBean> tradeCodeList;
    private Dialog dialog;

    public AMReferenceDialogAdapter(Context context, List<TradeCodeListResponse.TradeCodeListBean> tradeCodeList, Dialog dialog) {
        this.context = context;
        this.tradeCodeList = tradeCodeList;
        this.dialog = dialog;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the dialog shows no rows instead of failing.
        return tradeCodeList != null ? tradeCodeList.size() : 0 ;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.adPostalCode.setText(tradeCodeList.get(position).getCode());

        // The listener is set again on every bind, so a recycled row reports the position of the
        // item it now shows, captured through the final parameter.
        holder.pcLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Prepending "" makes the toast text a String whatever type getCode returns.
                Toast.makeText(context, ""+tradeCodeList.get(position).getCode(), Toast.LENGTH_SHORT).show();

                String tradeCodeItem = tradeCodeList.get(position).getCode();


                // Receivers registered with LocalBroadcastManager for "sendTradeData" in this
                // process get the int extra "position" and the String extra "tradecode"; those
                // keys must match on the receiving side.
                Intent intent = new Intent("sendTradeData");
                intent.putExtra("position",position);
                intent.putExtra("tradecode",tradeCodeItem);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                // The dialog is dismissed only after the broadcast has been sent, so the selection
                // is handed off before the list goes away.
                dialog.dismiss();
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reference_dialog_adapter, parent, false);
        return new MyViewHolder(view);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView adPostalCode;
        private RelativeLayout pcLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            adPostalCode = itemView.findViewById(R.id.tv_postalcode);
            pcLayout = itemView.findViewById(R.id.LL_postalCode);

        }
    }
}
