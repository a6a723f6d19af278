/*
 * Binds a list of TradeData rows to dashboard cards in a RecyclerView, each showing a title-cased
 * title over a background image. onBindViewHolder first looks for the image's file name under the
 * shared dirPath directory and loads it from disk with Glide. Otherwise a background thread
 * downloads the URL once to learn its size, then Glide loads it on the DashBoard UI thread and
 * hands the result to DownloadImage under the same file name. Both the network path and the row
 * click cast the context to DashBoard.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.DashBoard;
import com.landalia.tradenew.activity.TradeActivity;
import com.landalia.tradenew.database.tasks.DownloadImage;
import com.landalia.tradenew.response.TradeData;
import com.landalia.tradenew.util.PathUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class TradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TradeData> tradeDataList;
    /**
     * Static, so every instance shares one value, and each constructor call resets it from
     * PathUtil.getRootDirPath.
     */
    private static String dirPath;
    /**
     * Holds the three views looked up once per inflated dashboard_list_item, so a bind does not
     * search the layout again.
     */
    public class TradeListAdapterItem extends RecyclerView.ViewHolder{
        protected TextView tradeText;
        protected ImageView backgroundImage;
        protected RelativeLayout layoutBc;
        public TradeListAdapterItem(View itemView) {
            super(itemView);
            this.tradeText = itemView.findViewById(R.id.tradeText);
            this.backgroundImage = itemView.findViewById(R.id.backgroundImage);
            this.layoutBc = itemView.findViewById(R.id.layoutBc);
        }
    }

    public TradeListAdapter(Context context, List<TradeData> tradeDataList){
        this.context = context;
        this.tradeDataList = tradeDataList;
        dirPath = PathUtil.getRootDirPath(context);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_list_item,parent,false);
        return new TradeListAdapterItem(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // The file name is everything after the last slash of the image URL, so a/b/pipe.jpg gives
        // pipe.jpg. A URL with no slash gives -1 + 1 = 0 and keeps the whole string. The same name
        // is the disk lookup key and the name passed to DownloadImage.
        final String fileName = tradeDataList.get(position).getImage().substring(
                tradeDataList.get(position).getImage().lastIndexOf("/")+1,
                tradeDataList.get(position).getImage().length());
        String trade = "";
        // Each space-separated word is title-cased, so "PIPE fitting" becomes "Pipe Fitting " with
        // a trailing space. Empty words, from a leading or doubled space, are skipped.
        String[] strArray = tradeDataList.get(position).getTitle().toLowerCase().split(" ");
        for(int i = 0; i< strArray.length; i++) {
            if(strArray[i].isEmpty()) continue;
            trade += strArray[i].substring(0,1).toUpperCase()+
                    strArray[i].substring(1)
                    +" ";
        }
        TradeListAdapterItem tradeListAdapterItem = (TradeListAdapterItem)holder;
        // The text ends with a newline and a space, so the title is followed by a second, blank
        // line.
        tradeListAdapterItem.tradeText.setText(trade+"\n ");

        File file = new File(dirPath,fileName);
        final RequestOptions myOptions = new RequestOptions();
        // When a file with that name already sits under dirPath, it is loaded straight from disk
        // at a fixed 505 by 385, center-cropped, and no network work starts.
        if(file.exists()){
            myOptions.override(505,385); // the numbers are x and y size
            myOptions.centerCrop();
            Glide.with(context)
                    .load(new File(dirPath,fileName))
                    .apply(myOptions)
                    .into(tradeListAdapterItem.backgroundImage);
        }
        else{

            // Opening the URL and decoding the stream block, so they run on a new thread. The
            // decoded bitmap only supplies a width and height; the image shown comes from the
            // Glide load below.
            Thread thread = new Thread(){
                @Override
                public void run() {
                    Bitmap myBitmap= null;
                    try {
                        URL url = new URL(tradeDataList.get(position).getImage());
                        URLConnection connection = url.openConnection();
                        InputStream input = connection.getInputStream();
                        myBitmap = BitmapFactory.decodeStream(input);
                        input.close();
                    } catch (Exception e) {
                        // Any failure is logged, and myBitmap stays null.
                        e.printStackTrace();
                    }

                    // A failed download or an undecodable stream ends the thread here, and the row
                    // keeps whatever image the holder had.
                    if(myBitmap == null){
                        return;
                    }
                    // The override takes the downloaded size, so an 800 by 600 image loads at 800
                    // by 600, and the SimpleTarget below gets the same size.
                    myOptions.override(myBitmap.getWidth(),myBitmap.getHeight()); // the numbers are x and y size
                    myOptions.centerCrop();

                    // Glide's into must run on the main thread, so the load is posted through the
                    // activity. A context that is not a DashBoard throws ClassCastException here.
                    final Bitmap bitmap = myBitmap;
                    ((DashBoard) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(context)
                                    .asBitmap()
                                    .load(tradeDataList.get(position).getImage())
                                    .apply(myOptions)
                                    .into(new SimpleTarget(bitmap.getWidth(),bitmap.getHeight()) {
                                        @Override
                                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                            Bitmap myBitmap = (Bitmap)resource;
                                            // A holder recycled for another row meanwhile keeps its own image.
                                            if(holder.getAdapterPosition()==position)
                                            ((TradeListAdapterItem)holder).backgroundImage.setImageBitmap(myBitmap);
                                            // Every successful network load hands the bitmap and
                                            // fileName to DownloadImage, even when the holder has
                                            // moved on to another row.
                                            new DownloadImage(myBitmap,context).execute(fileName);
                                        }
                                    });
                        }
                    });
                }
            };
            thread.start();
        }

        // A click calls DashBoard.setPos, then opens TradeActivity with this row's TradeData.
        tradeListAdapterItem.layoutBc.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                ((DashBoard)context).setPos();
                // The row's TradeData object goes into the intent under the key TradeData, which
                // requires it to be Parcelable or Serializable.
                Intent intent = new Intent(context, TradeActivity.class);
                intent.putExtra("TradeData", tradeDataList.get(position));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Resolves fname through getFileStreamPath, against the app's private files directory rather
     * than dirPath, and reports whether it exists. A name that contains a path separator makes
     * getFileStreamPath throw.
     */
    public boolean fileExist(String fname){
        File file = context.getFileStreamPath(fname);
        return file.exists();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return tradeDataList == null ? 0 : tradeDataList.size();
    }

}
