/*
 * Shows AmList entries, each row with a dash-prefixed name, a code and an email, and passes row
 * actions on to AddAmScActivity. A tap on the row calls openTripReportDialog with the row's
 * position. The edit view calls openAddDialog and the delete view calls delete, each with that
 * position. The adapter never changes the list itself, and the context passed in must be an
 * AddAmScActivity, or the first tap throws ClassCastException.
 */
package com.landalia.tradenew.adapters;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.AddAmScActivity;
import com.landalia.tradenew.response.AmList;
import com.landalia.tradenew.response.LoginData;

import java.util.List;

public class AmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AmList> amLists;
    LoginData loginData;
    private TextView txtProgress;
    private int downloadIdTwelve;
    private Dialog dialog;
    private String from;
    private static String dirPath;
    private ProgressBar progressBar;
    private RequestOptions requestOptions;


    public AmListAdapter(Context context, List<AmList> amLists) {
        this.context = context;
        this.amLists = amLists;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows rather than failing.
        if (amLists == null){
            return 0;
        }else {
            return amLists.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates ConsumableAdapterItem rows.
        ConsumableAdapterItem viewHolder=(ConsumableAdapterItem)holder;

        // The name is shown after a dash and three spaces; for example, "X" is shown as "-   X".
        viewHolder.name.setText("-   "+amLists.get(position).getName());
        viewHolder.code.setText(amLists.get(position).getCode());
        viewHolder.emailId.setText(amLists.get(position).getEmail());


        // Set the OnClickListener to callback methods (attached the param here to check which AM it is)
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddAmScActivity)context).openTripReportDialog(position);
            }
        });

        // The edit tap sends the same bind-time position as the row tap, leaving it to the
        // activity to decide what the dialog shows.
        viewHolder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddAmScActivity)context).openAddDialog(position);
            }
        });

        // Deletion is handed to the activity; the adapter neither removes the item nor notifies
        // itself of the change.
        viewHolder.deleteView.setOnClickListener(v -> ((AddAmScActivity)context).delete(position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it, since the RecyclerView adds it to the parent
        // itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.am_sc_item,viewGroup,false);
        return new ConsumableAdapterItem(view);
    }





    /**
     * An inner holder that caches the row's text views and the parent layout that takes row-level
     * taps.
     */
    public class ConsumableAdapterItem extends RecyclerView.ViewHolder {

        protected TextView name,code,emailId,editView,deleteView;
        protected RelativeLayout parentLayout;

        public ConsumableAdapterItem(@NonNull View itemView) {
            super(itemView);

            code=itemView.findViewById(R.id.code);
            name=itemView.findViewById(R.id.name);
            emailId=itemView.findViewById(R.id.emailId);
            editView=itemView.findViewById(R.id.editView);
            deleteView=itemView.findViewById(R.id.deleteView);
            parentLayout=itemView.findViewById(R.id.parentLayout);
        }
    }
}
