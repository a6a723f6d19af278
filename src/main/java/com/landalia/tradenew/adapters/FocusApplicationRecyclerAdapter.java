/*
 * Binds a list of FocusData items into rows that show an HTML description, a title-cased name and
 * a thumbnail, and opens a detail screen when a row is tapped. Each thumbnail is looked up in
 * dirPath under the last path segment of its URL. If that file exists, Glide loads it. If not, a
 * background thread fetches the URL to learn the image size, and then, on the UI thread, Glide
 * loads the URL again at that size and passes the bitmap to DownloadImage under the same file
 * name. The context must be a FocusApplicationActivity, because both the UI-thread hop and the
 * click handler cast to it.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.FocusApplicationActivity;
import com.landalia.tradenew.activity.FocusApplicationDetail;
import com.landalia.tradenew.database.tasks.DownloadImage;
import com.landalia.tradenew.response.FocusData;
import com.landalia.tradenew.util.PathUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FocusApplicationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied, so the caller's later changes to this list show up in the row
     * count and in binding.
     */
    private List<FocusData> focusApplicationList;
    private Context context;
    /**
     * Static, so every instance of this adapter shares one directory, and each new instance sets
     * it again from its own context.
     */
    private static String dirPath;

    public FocusApplicationRecyclerAdapter(Context context, List<FocusData> focusApplicationList) {
        this.context = context;
        this.focusApplicationList = focusApplicationList;
        dirPath = PathUtil.getRootDirPath(context);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder, which reads the list without a null
        // check, never runs in that case.
        return focusApplicationList == null ? 0 : focusApplicationList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The description is HTML. When it is null the text is cleared, so a recycled holder does
        // not keep the previous row's text.
        if (focusApplicationList.get(position).getShortDescription() != null) {
            ((FocusProductRecyclerAdapterItem) holder).txtDetails.setText(Html.fromHtml(focusApplicationList.get(position).getShortDescription()));
        } else {
            ((FocusProductRecyclerAdapterItem) holder).txtDetails.setText("");
        }

        // Title case per space-separated word, e.g. "DRILL bits" becomes "Drill Bits " with a
        // trailing space. The empty words of a leading or doubled space are skipped.
        String lowerCase = focusApplicationList.get(position).getTitle().toLowerCase();
        // getTitle() is read without a null check, so every item needs a title. split drops
        // trailing empty strings, so "bits " gives just ["bits"].
        String[] split = lowerCase.split(" ");
        String title = "";
        for (int i = 0; i < split.length; i++) {
            // Skipping empty words keeps substring(0, 1) from failing on "".
            if (split[i].isEmpty()) continue;
            String currentWord = split[i].substring(0, 1).toUpperCase() + split[i].substring(1);
            title = title + currentWord + " ";
        }

        ((FocusProductRecyclerAdapterItem) holder).txtName.setText(Html.fromHtml(title));
        // Cleared first, so a row without a thumbnail, or waiting for one, does not show the
        // previous row's picture.
        ((FocusProductRecyclerAdapterItem) holder).imageView.setImageBitmap(null);

        if (focusApplicationList.get(position).getThumb() != null) {
            // Takes the text after the last "/", e.g. ".../img/abc.jpg" gives "abc.jpg". With no
            // "/", lastIndexOf returns -1 and the whole string is used.
            final String fileName = focusApplicationList.get(position).getThumb().substring(focusApplicationList.get(position).getThumb().lastIndexOf("/") + 1, focusApplicationList.get(position).getThumb().length());
            // One options object is shared by both branches, the background thread and the
            // UI-thread callback. The thread sets its size before the UI-thread load reads it.
            final RequestOptions requestOptions = new RequestOptions();
            File fileThumb = new File(dirPath, fileName);

            if (fileThumb.exists()) {
                // A cached file is always shown at a fixed 815 by 616 with a center crop.
                requestOptions.override(815, 616);
                requestOptions.centerCrop();
                try {
                    Glide.with(context).load(fileThumb).apply(requestOptions).into(((FocusProductRecyclerAdapterItem) holder).imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The network read runs off the main thread, where Android does not allow network
                // access. position is the value captured at bind time, so the list is read again
                // later with that index.
                new Thread() {
                    @Override
                    public void run() {
                        Bitmap bmp = null;
                        try {
                            String url = focusApplicationList.get(position).getThumb();
                            URL thumbUrl = new URL(url);
                            InputStream is = thumbUrl.openConnection().getInputStream();
                            // The decoded bitmap is used only for its width and height.
                            bmp = BitmapFactory.decodeStream(is);
                            is.close();
                            // If decoding returned null, getWidth throws, the catch prints it, bmp
                            // stays null and nothing more happens for this row.
                            requestOptions.override(bmp.getWidth(), bmp.getHeight());
                            requestOptions.centerCrop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (null != bmp) {
                            final Bitmap finalBitmap = bmp;
                            ((FocusApplicationActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Glide loads the same URL again instead of reusing bmp. The
                                    // SimpleTarget asks for the size decoded above.
                                    Glide.with(context)
                                            .asBitmap()
                                            .load(focusApplicationList.get(position).getThumb())
                                            .apply(requestOptions).into(new SimpleTarget<Bitmap>(finalBitmap.getWidth(), finalBitmap.getHeight()) {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Shown only if the holder still shows this row.
                                            if (holder.getAdapterPosition() == position)
                                                ((FocusProductRecyclerAdapterItem) holder).imageView.setImageBitmap(resource);
                                            // Runs even when the row has moved on, so the file
                                            // name that the fileThumb check builds is handed to
                                            // DownloadImage either way.
                                            new DownloadImage(resource, context).execute(fileName);
                                        }
                                    });
                                }
                            });
                        }

                    }
                }.start();
            }
        }
        ((FocusProductRecyclerAdapterItem) holder).parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FocusApplicationDetail.class);
                // If the list is empty, the detail screen opens without an item; otherwise it gets
                // the item at the position captured at bind time.
                if (null != focusApplicationList && focusApplicationList.size() > 0) {
                    intent.putExtra("FOCUS_APPLICATION", focusApplicationList.get(position));
                }
                intent.putExtra("tradeData", ((FocusApplicationActivity) context).getTradeData());
                // The cast requires getFilterDataList() to return an ArrayList, or it throws
                // ClassCastException.
                intent.putParcelableArrayListExtra("filterData", (ArrayList<? extends Parcelable>) ((FocusApplicationActivity) context).getFilterDataList());
                context.startActivity(intent);
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with false gives the row the parent's layout params and leaves
        // attaching it to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.focus_application_list_item, viewGroup, false);
        return new FocusProductRecyclerAdapterItem(view);
    }

    /**
     * This does not change the list. The caller removes the entry from the shared list first, so
     * getItemCount already counts it out. For example, 10 items with position 3 removed leave 9,
     * and rows 3 to 8 are bound again.
     */
    public void removeItem(int position) {
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
        // Rows below are bound again, so their listeners take their new positions.
        notifyItemRangeChanged(position, getItemCount() - position);
    }


    /**
     * Looks up the row's four views once per holder so that binding does not search the layout
     * again. The ids must exist in focus_application_list_item.
     */
    public class FocusProductRecyclerAdapterItem extends RecyclerView.ViewHolder {

        protected LinearLayout parentLayout;
        protected TextView txtDetails;
        protected ImageView imageView;
        protected TextView txtName;

        public FocusProductRecyclerAdapterItem(View view) {
            super(view);
            txtDetails = (TextView) view.findViewById(R.id.txtDetails);
            txtName = (TextView) view.findViewById(R.id.txtName);
            parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
            imageView = (ImageView) view.findViewById(R.id.imageView);
        }
    }
}
