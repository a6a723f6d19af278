/*
 * Pages through a list of Video items in a ViewPager, each page showing the item's thumbnail, with
 * a play button on video items. instantiateItem loads the thumbnail from a file under the shared
 * dirPath when one exists. Otherwise it downloads the thumbnail on a background thread, reloads it
 * with Glide on the TradeActivity UI thread and passes it to DownloadImage. Tapping a thumbnail
 * opens PhotoZoom with every item's thumbnail URL, and tapping play opens VideoActivity with all
 * video URLs. An item without a thumbnail produces no view, and destroyItem removes whichever view
 * the pager hands back.
 */
package com.landalia.tradenew.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.PhotoZoom;
import com.landalia.tradenew.activity.TradeActivity;
import com.landalia.tradenew.activity.VideoActivity;
import com.landalia.tradenew.database.tasks.DownloadImage;
import com.landalia.tradenew.response.Video;
import com.landalia.tradenew.util.PathUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class TradeSlidingVideoAdapter extends PagerAdapter{
    private Context context;
    private LayoutInflater layoutInflater;
    private List<Video> list;
    /**
     * Static, so all instances share one value, and each constructor call resets it from
     * PathUtil.getRootDirPath.
     */
    private static String dirPath;

    public TradeSlidingVideoAdapter(Context context, List<Video> list){
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        dirPath = PathUtil.getRootDirPath(context);
    }
    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = null;
        // A page is built only when its item has a thumbnail. Otherwise view stays null, nothing
        // is added to the container and null is returned as the page key.
        if(list != null && list.size() > 0 && list.get(position).getThumb() != null) {
            // Inflated with a null parent, so the root's layout params are not applied. The view
            // joins the container only at the end of this method.
            view = layoutInflater.inflate(R.layout.trade_video_swipe, null);
            final ImageView mVideoView = (ImageView) view.findViewById(R.id.vid);

            // The file name is the part after the last slash, so a/b/clip.jpg gives clip.jpg. A
            // thumbnail with no slash keeps its whole string, because -1 + 1 = 0.
            final String fileName = list.get(position).getThumb().substring(
                    list.get(position).getThumb().lastIndexOf("/")+1,
                    list.get(position).getThumb().length());

            File file = new File(dirPath,fileName);

            final RequestOptions myOptions = new RequestOptions();
            if(file.exists()){
                // Disk hit: the file is loaded at a fixed 640 by 360, center-cropped, with no
                // network work.
                myOptions.override(640,360); // the numbers are x and y size
                myOptions.centerCrop();
                try {
                    Glide.with(context)
                            .load(new File(dirPath, fileName))
                            .apply(myOptions)
                            .into(mVideoView);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
            else {
                // The blocking URL read runs on a new thread. The decoded bitmap supplies the size
                // used for the override and the SimpleTarget below.
                Thread thread = new Thread(){
                    @Override
                    public void run() {
                        Bitmap myBitmap= null;
                        try {
                            URL url = new URL(list.get(position).getThumb());
                            URLConnection connection = url.openConnection();
                            InputStream input = connection.getInputStream();
                            myBitmap = BitmapFactory.decodeStream(input);
                            input.close();
                            // When decodeStream returns null, getWidth throws, the catch logs it,
                            // and the null check below ends the thread.
                            myOptions.override(myBitmap.getWidth(),myBitmap.getHeight()); // the numbers are x and y size
                            myOptions.centerCrop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(myBitmap == null){
                            return;
                        }

                        // Before touching the UI, the thread stops if the activity is going away.
                        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions
                        // check isFinishing instead. Both branches cast context to Activity.
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
                            if(context!=null && ((Activity)context).isFinishing()){
                                return;
                            }
                        }
                        else {
                            if(context!=null && ((Activity)context).isDestroyed()){
                                return;
                            }
                        }

                        // Glide's into must run on the main thread, so the load is posted through
                        // the activity, which here must be a TradeActivity.
                        final Bitmap bitmap = myBitmap;
                        ((TradeActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(context)
                                        .asBitmap()
                                        .load(list.get(position).getThumb())
                                        .apply(myOptions)
                                        .into(new SimpleTarget(bitmap.getWidth(),bitmap.getHeight()) {
                                            @Override
                                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                                Bitmap bitmap = (Bitmap)resource;
                                                // The result goes to this page's captured ImageView
                                                // and, together with fileName, to DownloadImage.
                                                mVideoView.setImageBitmap(bitmap);
                                                new DownloadImage(bitmap,context).execute(fileName);
                                            }
                                        });
                            }
                        });
                    }
                };
                thread.start();
            }

            //Set on click listener on video Thumbnail
            mVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every item's thumbnail goes into the list, nulls included, so the tapped
                    // page's position lines up with its index in the URL list PhotoZoom receives.
                    ArrayList<String> urls = new ArrayList<>();
                    for(int i = 0;i < list.size(); i++){
                        urls.add(list.get(i).getThumb());
                    }
                    Intent intent = new Intent(context, PhotoZoom.class);
                    intent.putExtra("URL",urls);
                    intent.putExtra("position",position);
                    context.startActivity(intent);
                }
            });

        }

        Uri mUri ;
        if(list != null && list.size() > 0 && list.get(position).getUrl() != null) {
            mUri = Uri.parse(list.get(position).getUrl());
        }
        else{
            mUri = Uri.parse("");
        }

        // The play button is hidden for type image and for every type other than video, null
        // included. Only video pages get a click listener.
        if(list.get(position).getType() != null && list.get(position).getType().equalsIgnoreCase("image")
                && view != null){
            ImageView playImage = view.findViewById(R.id.playImage);
            playImage.setVisibility(View.GONE);
        }
        else if(view != null && list.get(position).getType() != null && list.get(position).getType().equalsIgnoreCase("video")){
            ImageView playImage = view.findViewById(R.id.playImage);
            playImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All video items that have a URL are collected, and VideoActivity opens at
                    // this page's video. An item with a null type is skipped.
                    ArrayList<String> urls = new ArrayList<>();
                    for(int i = 0; i < list.size(); i++){
                        if("video".equalsIgnoreCase(list.get(i).getType()) && list.get(i).getUrl() != null){
                            urls.add(list.get(i).getUrl());
                        }
                    }
                    if(urls.size() > 0) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putStringArrayListExtra("urls", urls);
                        // indexOf returns -1 when this page's URL is not in the list, for example
                        // when it is null. Math.max turns that into 0, so the player starts at the
                        // first video.
                        intent.putExtra("position", Math.max(0, urls.indexOf(list.get(position).getUrl())));
                        context.startActivity(intent);
                    }
                }
            });
        }
        else{
            if(view != null) {
                ImageView playImage = view.findViewById(R.id.playImage);
                playImage.setVisibility(View.GONE);
            }
        }

        if(view != null) {
            // Added at index 0. isViewFromObject matches this same view against the returned key
            // by identity.
            container.addView(view, 0);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page key is the view itself, so removing that view from the pager is all the cleanup
        // there is.
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // A page's key and its view are one and the same object.
        return view == o;
    }
}
