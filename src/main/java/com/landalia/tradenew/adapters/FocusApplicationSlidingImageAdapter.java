/*
 * Serves ViewPager pages, one per image URL in the list. Each page inflates a slide and shows the
 * image from a local file named after the URL's last path segment if that file exists. Otherwise
 * it loads the image from the URL and passes the bitmap to DownloadImage under that name. Tapping
 * a page opens PhotoZoom with the whole URL list and that page's index. The page view returned by
 * instantiateItem is the key object that destroyItem and isViewFromObject receive.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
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
import com.landalia.tradenew.activity.PhotoZoom;
import com.landalia.tradenew.database.tasks.DownloadImage;
import com.landalia.tradenew.util.PathUtil;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class FocusApplicationSlidingImageAdapter extends PagerAdapter {

    private List<String> list;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Static, so all instances share the directory that the most recent constructor set.
     */
    private static String dirPath;

    public FocusApplicationSlidingImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        dirPath = PathUtil.getRootDirPath(context);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the page view returned by instantiateItem, so removing it drops the page from
        // the pager.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem never reads a null list.
        return list == null ? 0 : list.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent because container.addView below attaches it.
        final View view = layoutInflater.inflate(R.layout.focus_application_image_slide, null);
        final ImageView slidingImage = view.findViewById(R.id.slidingImage);

        final RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.white_drawable);
        requestOptions.error(R.drawable.white_drawable);
        // Glide's disk and memory caches are both off, so a page loads from the local file or the
        // network each time it is created.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);
        requestOptions.centerCrop();

        // Same rule as the list rows: ".../a/b.png" gives "b.png", so both adapters look up one
        // shared file name.
        final String fileName = list.get(position).substring(list.get(position).lastIndexOf("/") + 1, list.get(position).length());
        File file = new File(dirPath, fileName);
        if (file.exists()) {

            try {
                Glide.with(context).load(file).apply(requestOptions).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false after setting the white drawable lets Glide go on with
                        // its own failure handling, including the error drawable.
                        slidingImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.white_drawable));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // false lets Glide put the drawable into slidingImage with the cross-fade.
                        return false;
                    }
                }).transition(DrawableTransitionOptions.withCrossFade()).into(slidingImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                // The target is not the view, so Glide decodes at 816 by 615 and this callback
                // shows the bitmap itself, then hands it to DownloadImage for later file.exists
                // checks.
                Glide.with(context)
                        .asBitmap()
                        .load(list.get(position))
                        .apply(requestOptions).into(new SimpleTarget<Bitmap>(816, 615) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        slidingImage.setImageBitmap(resource);
                        new DownloadImage(resource, context).execute(fileName);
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
                // The list must be a Serializable implementation such as ArrayList, or the cast
                // throws.
                intent.putExtra("URL", (Serializable) list);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });

        // Adding the view here, as well as returning it, is what makes the page visible.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are matched by identity, since instantiateItem returns the view itself.
        return view == object;
    }

}
