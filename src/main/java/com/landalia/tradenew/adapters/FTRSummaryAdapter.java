/*
 * Shows one row per field trip summary record, inflating ftr_summary_adapter and copying each
 * record's start date, code, names and call counts into the row's text views. The category id
 * given at construction picks one of two ways to fill the rows for the whole list. The value "1",
 * compared ignoring case, also fills the demo count. Any other value hides the demo view and puts
 * fixed text in two caption views. The list is kept as passed in, so the caller changes it and
 * then notifies the adapter.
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
import com.landalia.tradenew.response.FieldTripSummaryBean;

import java.util.List;

public class FTRSummaryAdapter extends RecyclerView.Adapter<FTRSummaryAdapter.MyViewHolder> {

    private Context context;
    private List<FieldTripSummaryBean> fieldTripSummary;
    /**
     * Must be non-null by the time rows are bound, because onBindViewHolder calls equalsIgnoreCase
     * on it; the same value is read for every row, so every row takes the same branch.
     */
    private String categoryId;

    public FTRSummaryAdapter(Context context, List<FieldTripSummaryBean> fieldTripSummary, String categoryId) {
        this.context = context;
        this.fieldTripSummary = fieldTripSummary;
        this.categoryId = categoryId;

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception, so the adapter can be attached
        // before the data arrives.
        return (fieldTripSummary == null) ? 0 : fieldTripSummary.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Nothing is written to the row while the list is null; with a non-null list, position
        // always lies inside it because getItemCount reports its size.
        if (fieldTripSummary != null) {
            if (categoryId.equalsIgnoreCase("1")) {
                holder.reportType.setText(fieldTripSummary.get(position).getStart_date());
                holder.salesUnit.setText(fieldTripSummary.get(position).getCode());
                holder.teamMemberName.setText(fieldTripSummary.get(position).getAm_or_sc_name());
                holder.teamLeadName.setText(fieldTripSummary.get(position).getTeam_leader_name());
                // Concatenating an empty string makes setText receive text; a bare int would
                // select the overload that treats the number as a string resource id.
                holder.numberOfDemo.setText(fieldTripSummary.get(position).getDemo_done() + "");
                holder.funcHeadName.setText(fieldTripSummary.get(position).getHead_name());
                holder.numOfCallPlanned.setText(fieldTripSummary.get(position).getNumber_of_call_planned() + "");
                holder.totalCall.setText(fieldTripSummary.get(position).getTotal_call() + "");
            } else {
                holder.reportType.setText(fieldTripSummary.get(position).getStart_date());
                holder.salesUnit.setText(fieldTripSummary.get(position).getCode());
                holder.teamMemberName.setText(fieldTripSummary.get(position).getAm_or_sc_name());
                holder.teamLeadName.setText(fieldTripSummary.get(position).getTeam_leader_name());
                holder.funcHeadName.setText(fieldTripSummary.get(position).getHead_name());
                holder.numOfCallPlanned.setText(fieldTripSummary.get(position).getNumber_of_call_planned() + "");
                holder.totalCall.setText(fieldTripSummary.get(position).getTotal_call() + "");
                // For every category other than "1", these two caption views get fixed labels, and
                // the demo count is set to GONE so it takes no space in the row.
                holder.tv_managerName_adapter.setText("Team Manager Name");
                holder.tv_techHeadName_adapter.setText("Technical Head Name");
                holder.numberOfDemo.setVisibility(View.GONE);
            }

        }


    }

    @NonNull
    @Override
    public FTRSummaryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // the parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ftr_summary_adapter, parent, false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView reportType, salesUnit, teamMemberName, teamLeadName, funcHeadName, numberOfDemo, numOfCallPlanned, totalCall, teamManagerName, techHeadName, tv_managerName_adapter,
                tv_techHeadName_adapter;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Each view is looked up once, when the holder is created, so rebinding a recycled row
            // needs no findViewById calls.
            reportType = itemView.findViewById(R.id.tv_ReportType_adapter);
            salesUnit = itemView.findViewById(R.id.tv_SalesUnit_adapter);
            teamMemberName = itemView.findViewById(R.id.tv_TeamMemberName_adapter);
            teamLeadName = itemView.findViewById(R.id.tv_TeamLeadName_adapter);
            funcHeadName = itemView.findViewById(R.id.tv_FunctionalHeadName_adapter);
            numberOfDemo = itemView.findViewById(R.id.tv_NumberOfDemo_adapter);
            numOfCallPlanned = itemView.findViewById(R.id.tv_NumOfCall_adapter);
            totalCall = itemView.findViewById(R.id.tv_totalCall_adapter);
            tv_managerName_adapter = itemView.findViewById(R.id.tv_managerName_adapter);
            tv_techHeadName_adapter = itemView.findViewById(R.id.tv_techHeadName_adapter);

        }

    }
}
