/*
 * Pages through product image URLs. Each page takes its file name from the last path segment and
 * shows the local copy if that file exists. Otherwise it fetches a bitmap with Glide, shows it and
 * passes it with that name to DownloadImage, so a later visit can find the file. Tapping an image
 * opens PhotoZoom with the whole list and the tapped index. dirPath is static and is reset by
 * every constructor call.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.landalia.tradenew.database.tasks.DownloadImage;
import com.landalia.tradenew.util.PathUtil;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ProductDetailsSlidingAdapter extends PagerAdapter {
    private List<String> list;
    private LayoutInflater layoutInflater;
    private Context context;
    private static String dirPath;

    public ProductDetailsSlidingAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        dirPath = PathUtil.getRootDirPath(context);
    }

    /**
     * Removes the view returned by instantiateItem; the container is assumed to be a ViewPager.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        View view = layoutInflater.inflate(R.layout.sliding_layout, null);
        final ImageView slidingImage = (ImageView) view.findViewById(R.id.slidingImage);
        RequestOptions options = new RequestOptions();
        // For "images/p/12.jpg" this gives "12.jpg". A URL with no "/" gives lastIndexOf -1, so
        // the whole string is used. Two URLs ending in the same segment map to the same file.
        final String fileName = list.get(position).substring(list.get(position).lastIndexOf("/") + 1, list.get(position).length());
        final File file=new File(dirPath,fileName);
        // Uses the cached file when present, which skips the network load.
        if(file.exists()){
            try {
                Glide.with(context).load(file).apply(options).into(slidingImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                // Asks Glide for a bitmap decoded to an 816 by 615 target and handles the result
                // by hand instead of loading straight into the ImageView.
                Glide.with(context).asBitmap().load(list.get(position)).apply(options).into(new SimpleTarget(816, 615) {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        Bitmap bitmap= (Bitmap) resource;
                        slidingImage.setImageBitmap(bitmap);
                        // The bitmap and file name given here are the same name the exists check
                        // above looks up.
                        new DownloadImage(bitmap,context).execute(fileName);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        slidingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhotoZoom.class);
                // The whole URL list is passed as Serializable, which needs a serializable List
                // implementation such as ArrayList. The tapped index goes along under "position".
                intent.putExtra("URL", (Serializable) list);
                intent.putExtra("position",position);
                context.startActivity(intent);
            }
        });
        // The inflated view is also the page's key object. isViewFromObject matches it by
        // identity, and destroyItem removes it.
        container.addView(view, 0);
        return view;
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == (View) object);
    }
}
