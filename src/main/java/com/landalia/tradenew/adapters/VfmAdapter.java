/*
 * Binds VfmData items to a RecyclerView of cards, each with an upper-cased title, an image and a
 * download button. Images load with Glide from a file under the shared dirPath when one exists, or
 * from the item's URL otherwise. The network result is passed to DownloadImage under the same file
 * name. The download button calls VfmActivity.downloadVfm with the row's position, so the context
 * must be a VfmActivity.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.VfmActivity;
import com.landalia.tradenew.database.tasks.DownloadImage;
import com.landalia.tradenew.response.VfmData;
import com.landalia.tradenew.util.PathUtil;

import java.io.File;
import java.util.List;

public class VfmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<VfmData> vfmDataList;
    /**
     * Static, so all instances share one value, and each constructor call resets it from
     * PathUtil.getRootDirPath.
     */
    private static String dirPath;
    public class VfmAdapterItem extends RecyclerView.ViewHolder{
        protected TextView title;
        protected ImageView imageView;
        protected TextView downloadButton;
        public VfmAdapterItem(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.downloadButton = itemView.findViewById(R.id.downloadButton);
        }
    }

    public VfmAdapter(Context context, List<VfmData> vfmDataList){
        this.context = context;
        this.vfmDataList = vfmDataList;
        dirPath = PathUtil.getRootDirPath(context);
    }

    public List<VfmData> getVfmDataList() {
        return vfmDataList;
    }

    /**
     * Only replaces the reference. The RecyclerView sees the new list after the caller notifies
     * the adapter of the change.
     */
    public void setVfmDataList(List<VfmData> vfmDataList) {
        this.vfmDataList = vfmDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vfm_item_layout,parent,false);
        return new VfmAdapterItem(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int pos) {
        String trade = "";
        String[] strArray = vfmDataList.get(pos).getTitle().toLowerCase().split(" ");
        for(int i = 0; i< strArray.length; i++) {
            if (strArray[i].isEmpty()) continue;
            trade += strArray[i].substring(0,1).toUpperCase()+
                    strArray[i].substring(1)
                    +" ";
        }

        VfmAdapterItem vfmAdapterItem = ((VfmAdapterItem)holder);
        // The view shows the whole title upper-cased, so pipe fitting becomes PIPE FITTING.
        vfmAdapterItem.title.setText(vfmDataList.get(pos).getTitle().toUpperCase());
        // Cleared first, so an item with no image does not show the previous row's picture.
        vfmAdapterItem.imageView.setImageBitmap(null);
        // Only an item with a non-null image starts a load. A null image leaves the view cleared.
        if(vfmDataList != null && vfmDataList.size() > 0 && vfmDataList.get(pos).getImage()!=null) {
            // The file name is the text after the last slash, so a/b/form.png gives form.png. With
            // no slash, the whole string is kept.
            final String fileName = vfmDataList.get(pos).getImage().substring(
                    vfmDataList.get(pos).getImage().lastIndexOf("/")+1,
                    vfmDataList.get(pos).getImage().length());
            // A cached file loads at Glide's default size, with no override.
            if (new File(dirPath, fileName).exists()) {
                try {
                    Glide.with(context)
                            .load(new File(dirPath, fileName))
                            .into(((VfmAdapterItem) holder).imageView);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                try {
                    // With no cached file, Glide fetches the URL as a 400 by 300 bitmap, shows it
                    // if the holder still shows this row, and writes it to fileName so later binds
                    // load from disk.
                    Glide.with(context)
                            .asBitmap()
                            .load(vfmDataList.get(pos).getImage())
                            .into(new SimpleTarget(400, 300) {
                                @Override
                                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                    Bitmap bitmap = (Bitmap) resource;
                                    if (holder.getAdapterPosition() == pos)
                                        ((VfmAdapterItem) holder).imageView.setImageBitmap(bitmap);
                                    new DownloadImage(bitmap, context).execute(fileName);
                                }
                            });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        // The listener keeps pos from bind time and passes it to VfmActivity.downloadVfm. A
        // context of any other type throws ClassCastException on click.
        vfmAdapterItem.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((VfmActivity)context).downloadVfm(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return vfmDataList == null ? 0 : vfmDataList.size();
    }
}
