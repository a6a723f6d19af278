/*
 * Shows results from an AMandSMListResponse, one row per bean, with sub-postal code, AM code, AM
 * name, email and mobile, area name, ASM name and ASM mobile. The AM and ASM mobile text views can
 * be tapped. Each opens the phone dialer with its number already filled in, with spaces removed.
 * The call is not placed for the user.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalia.tradenew.R;
import com.landalia.tradenew.response.AMandSMListResponse;

import java.util.List;

public class AMResultAdapter extends RecyclerView.Adapter<AMResultAdapter.MyViewholder> {


    private List<AMandSMListResponse.AmAndSMListBean> amAndSmList;
    Context context;

    public AMResultAdapter(Context context,List<AMandSMListResponse.AmAndSMListBean> amAndSmList) {
        this.context=context;
        this.amAndSmList=amAndSmList;

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return amAndSmList == null ? 0 : amAndSmList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder myViewholder, int i) {

        myViewholder.subPostal.setText(amAndSmList.get(i).getSub_postal());
        myViewholder.amcode.setText(amAndSmList.get(i).getAm_code());
        myViewholder.amname.setText(amAndSmList.get(i).getAm_name());
        myViewholder.amemail.setText(amAndSmList.get(i).getAm_email_id());
        myViewholder.amcontact.setText(amAndSmList.get(i).getAm_mobile_no());
        myViewholder.area.setText(amAndSmList.get(i).getArea_name());
        myViewholder.asmname.setText(amAndSmList.get(i).getAsm_name());
        myViewholder.tv_asmContact_adapter.setText(amAndSmList.get(i).getAsm_mobile_no());

        // Prepending "" turns the getter's value into a String before replaceAll strips every
        // space; for example, "98765 43210" becomes "9876543210". The value is computed at bind
        // time and captured by the AM listener below.
        final String mobileNo=(""+ amAndSmList.get(i).getAm_mobile_no()).replaceAll(" ","");

        myViewholder.amcontact.setOnClickListener(v->{
            // Any exception from building the intent or starting the activity, such as no dialer
            // being available, is swallowed, so the tap then does nothing.
            try {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mobileNo));
                context.startActivity(intent);
            }catch (Exception ignored){}
        });

        myViewholder.tv_asmContact_adapter.setOnClickListener(v->{
            // Unlike the AM number, the ASM number is read from the list when the view is tapped,
            // using the index captured at bind time, and is cleaned the same way.
            String asmMobileNo = ("" + amAndSmList.get(i).getAsm_mobile_no()).replaceAll(" ", "");

            try {
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+asmMobileNo));
                context.startActivity(intent);
            }catch (Exception ignored){}
        });
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tool_result_adapter,viewGroup,false);
        return new MyViewholder(view);
    }


    /**
     * Caches all eight text views of a row so each bind only sets text and listeners.
     */
    public static class MyViewholder extends RecyclerView.ViewHolder{

        private TextView subPostal,amname,amemail,amcontact,area,amcode,asmname,tv_asmContact_adapter;

        public MyViewholder(@NonNull View itemView) {
            super(itemView);
            subPostal=itemView.findViewById(R.id.tv_am_subpostal_adapter);
            amcode=itemView.findViewById(R.id.tv_am_code_adapter);
            amname=itemView.findViewById(R.id.tv_am_name_adapter);
            amemail=itemView.findViewById(R.id.tv_am_email_adapter);
            amcontact=itemView.findViewById(R.id.tv_am_contact_adapter);
            area=itemView.findViewById(R.id.tv_am_area_adapter);
            asmname=itemView.findViewById(R.id.tv_asmName_adapter);
            tv_asmContact_adapter=itemView.findViewById(R.id.tv_asmContact_adapter);
        }
    }
}
