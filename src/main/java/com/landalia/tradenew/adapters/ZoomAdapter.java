/*
 * Pages through a list of image URLs in a ViewPager, one full image per page. instantiateItem
 * loads each page from a file under the shared dirPath, named after the URL's last path segment.
 * When no such file exists, it loads from the URL itself and passes the bitmap to DownloadImage
 * under that name. Both paths use a white placeholder and error drawable and switch off Glide's
 * disk and memory caches, so Glide decodes a page afresh each time it is instantiated.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.landalia.tradenew.R;
import com.landalia.tradenew.database.tasks.DownloadImage;
import com.landalia.tradenew.util.PathUtil;

import java.io.File;
import java.util.List;

public class ZoomAdapter extends PagerAdapter {

    private Context context;
    private List<String> list;
    private LayoutInflater layoutInflater;
    /**
     * Static, so all instances share one value, and each constructor call resets it from
     * PathUtil.getRootDirPath.
     */
    private static String dirPath;

    public ZoomAdapter(Context context, List<String> list){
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

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Inflated with no parent and added to the container just before returning.
        View view = layoutInflater.inflate(R.layout.zoom_image_slide,null);
        final ImageView image = (ImageView)view.findViewById(R.id.image);

        // With both Glide caches skipped, a page revisited after destroyItem reloads from the file
        // or the network rather than from Glide's cache.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.white_drawable);
        options.error(R.drawable.white_drawable);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.skipMemoryCache(true);

        // The name after the last slash, so a/b/photo.jpg gives photo.jpg, is both the disk lookup
        // key and the name given to DownloadImage.
        final String fileName = list.get(position).substring(
                list.get(position).lastIndexOf("/")+1,
                list.get(position).length());

        File file = new File(dirPath, fileName);
        if(file.exists()){
            try {
                Glide.with(context)
                        .load(file)
                        .apply(options)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On a failed file load the white drawable is set directly.
                                // Returning false still lets Glide apply the error drawable to the
                                // target.
                                image.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.white_drawable));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide set the loaded drawable with the
                                // cross-fade below.
                                return false;
                            }
                        })
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(image);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        else{
            try {
                // The network path fetches a bitmap sized 816 by 615 into a SimpleTarget, shows
                // it, and passes it with fileName to DownloadImage. The cross-fade does not apply
                // here.
                Glide.with(context)
                        .asBitmap()
                        .load(list.get(position))
                        .apply(options)
                        .into(new SimpleTarget(816,615) {
                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                Bitmap bitmap = (Bitmap) resource;
                                image.setImageBitmap(bitmap);
                                new DownloadImage(bitmap,context).execute(fileName);
                            }
                        });
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        // Added at index 0. isViewFromObject identifies the page by comparing this view with the
        // returned key.
        container.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // The key returned by instantiateItem is the view, so casting it back and removing it
        // undoes the addView.
        View view = (View)object;
        ViewPager viewPager = (ViewPager) container;
        viewPager.removeView(view);
    }
}
