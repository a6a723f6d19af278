/*
 * Lists postal codes inside a dialog. Tapping a row shows the code in a toast and sends a local
 * broadcast with action "sendPostalandPosition" carrying the code's id, value and unique id. It
 * then closes the dialog. Whoever needs the choice must register for that action with
 * LocalBroadcastManager.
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
import com.landalia.tradenew.response.AMReferenceToolResponse;

import java.util.List;

public class PostalCodeListAdapter extends RecyclerView.Adapter<PostalCodeListAdapter.MyViewHolder> {

    private List<AMReferenceToolResponse.PostalCodeListBean> postalCodeList;
    Context context;
    /**
     * The dialog holding this list; it is dismissed after a pick.
     */
    private Dialog dialog;
    public interface onClick {

    }

    public PostalCodeListAdapter(Context context,  List<AMReferenceToolResponse.PostalCodeListBean> postalCodeList, Dialog dialog) {
        this.context = context;
        this.postalCodeList = postalCodeList;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return postalCodeList != null ? postalCodeList.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        System.out.println(postalCodeList.get(position).getPostal_code());

        holder.adPostalCode.setText(postalCodeList.get(position).getPostal_code());

        // The listener keeps the bind-time position and reads the list again on tap, so it
        // reflects the list's contents at that index when clicked.
        holder.pcLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "" + postalCodeList.get(position).getPostal_code(), Toast.LENGTH_SHORT).show();
                String postalcode = postalCodeList.get(position).getPostal_code();
                String id = postalCodeList.get(position).getId();
                String uniqueId = postalCodeList.get(position).getUnique_id();
                // The action and the extra keys "postalid", "postal" and "postalUniqId" must match
                // exactly what the receiver reads.
                Intent intent = new Intent("sendPostalandPosition");
                intent.putExtra("postalid", id);
                intent.putExtra("postal", postalcode);
                intent.putExtra("postalUniqId",uniqueId);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                // LocalBroadcastManager.sendBroadcast queues delivery and returns at once, so
                // closing the dialog right after does not stop the receiver from getting the
                // intent.
                dialog.dismiss();
            }
        });
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reference_dialog_adapter, viewGroup, false);

        return new MyViewHolder(view);
    }

    /**
     * Static holder; it needs no outer adapter state.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView adPostalCode;
        private RelativeLayout pcLayout;

        public MyViewHolder(@NonNull View view) {
            super(view);

            adPostalCode = view.findViewById(R.id.tv_postalcode);
            pcLayout =  view.findViewById(R.id.LL_postalCode);

        }
    }

}
