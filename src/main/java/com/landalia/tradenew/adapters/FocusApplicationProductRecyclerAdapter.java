/*
 * Shows products, tools, inserts or consumables as rows with an upper-cased title and an image,
 * and opens FocusApplicationProductDetail when a row is tapped. Each data constructor fills
 * exactly one of the four lists. getItemCount and onBindViewHolder test the lists in the same
 * order, so one adapter instance serves one kind of item. Images are looked up by file name in the
 * directory from PathUtil. A local file is shown directly; otherwise the URL is loaded into the
 * view, and a second bitmap load passes the result to DownloadImage with that file name. Items
 * that are not products are converted to ProducListData through Gson before being sent to the
 * detail screen.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.FocusApplicationProductDetail;
import com.landalia.tradenew.database.tasks.DownloadImage;
import com.landalia.tradenew.response.ConsumableData;
import com.landalia.tradenew.response.Consumerable;
import com.landalia.tradenew.response.InsertData;
import com.landalia.tradenew.response.InsertsData;
import com.landalia.tradenew.response.ProducListData;
import com.landalia.tradenew.response.Tool;
import com.landalia.tradenew.response.ToolsData;
import com.landalia.tradenew.util.PathUtil;

import java.io.File;
import java.util.List;

public class FocusApplicationProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<InsertData> insertList;
    private List<Tool> toolList;
    private List<Consumerable> consumableList;
    private List<ProducListData> focusApplicationProductsList;

    /**
     * Static, so it is shared by every instance and overwritten by each data constructor; all of
     * them take it from PathUtil.getRootDirPath.
     */
    private static String dirPath;
    /**
     * Set up by each data constructor to bypass Glide's memory and disk caches and to show a white
     * drawable while loading and on error; the no-argument constructor leaves it null.
     */
    private RequestOptions requestOptions;


    /**
     * The only holder type this adapter creates, so onBindViewHolder casts every holder to it
     * without checking the view type.
     */
    public class FocusProductRecyclerAdapterItem extends RecyclerView.ViewHolder {
        protected TextView nameOfProduct;
        protected ImageView productImage;
        protected RelativeLayout parentLayout;

        public FocusProductRecyclerAdapterItem(View itemView) {
            super(itemView);

            nameOfProduct = itemView.findViewById(R.id.nameOfProduct);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            productImage = itemView.findViewById(R.id.productImage);
        }
    }

    /**
     * Leaves the context, the lists and the request options null, so getItemCount returns zero and
     * no row is ever bound.
     */
    public FocusApplicationProductRecyclerAdapter() {

    }

    @Override
    public int getItemCount() {
        // Uses the same order as onBindViewHolder, so the list being counted is always the list
        // being bound; when all four lists are null, the count is zero.
        if (focusApplicationProductsList != null)
            return focusApplicationProductsList == null ? 0 : focusApplicationProductsList.size();
        else if (toolList != null)
            return toolList == null ? 0 : toolList.size();
        else if (insertList != null)
            return insertList == null ? 0 : insertList.size();
        else if (consumableList != null)
            return consumableList == null ? 0 : consumableList.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Cleared first, so an item without an image does not show the previous row's picture.
        ((FocusProductRecyclerAdapterItem) holder).productImage.setImageBitmap(null);
        if (focusApplicationProductsList != null) {
            if (focusApplicationProductsList.get(position).getImage() != null && focusApplicationProductsList.get(position).getImage().length() > 0) {
                // The file name is the text after the last slash: "img/p/drill.png" gives
                // "drill.png", and a string with no slash is used whole because lastIndexOf
                // returns -1. The local lookup and the DownloadImage call use this same name.
                final String imgVideoName = focusApplicationProductsList.get(position).getImage().substring(focusApplicationProductsList.get(position).getImage().lastIndexOf("/") + 1, focusApplicationProductsList.get(position).getImage().length());
                // dirPath is the directory stored by the most recently constructed adapter.
                final File imagePath = new File(dirPath, imgVideoName);

                // With no local copy, the remote image is loaded twice: once straight into the
                // view for display, and once as a bitmap that is handed to DownloadImage.
                if (!imagePath.exists()) {

                    try {
                        Glide.with(context)
                                .load(focusApplicationProductsList.get(position).getImage())
                                .apply(requestOptions)
                                .into(((FocusProductRecyclerAdapterItem) holder).productImage);
                    } catch (Exception e) {
                        // An exception from starting a load is only printed, so the click listener
                        // and the title below are still set for this row.
                        e.printStackTrace();
                    }
                    try {
                        // asBitmap with a 500 by 370 SimpleTarget makes Glide deliver a bitmap
                        // sized to those bounds instead of the view, with no view attached.
                        Glide.with(context)
                                .asBitmap()
                                .apply(requestOptions)
                                .load(focusApplicationProductsList.get(position).getImage())
                                .into(new SimpleTarget<Bitmap>(500, 370) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // Runs when the bitmap is ready, which can be after this
                                        // holder has been rebound to another row; it uses only the
                                        // captured file name and the bitmap, not the holder.
                                        new DownloadImage(resource, context).execute(imgVideoName);
                                    }
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A local copy exists, so the file is loaded in place of the remote URL and no
                    // further bitmap is passed to DownloadImage.
                    try {
                        Glide.with(context).
                                load(imagePath).
                                apply(requestOptions).
                                into(((FocusProductRecyclerAdapterItem) holder).productImage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            ((FocusProductRecyclerAdapterItem) holder).parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FocusApplicationProductDetail.class);
                    // The product is put into the intent as it is; the other branches send a
                    // ProducListData under the same "product" key, so the detail screen always
                    // reads one type.
                    intent.putExtra("product", focusApplicationProductsList.get(position));
                    context.startActivity(intent);

                }
            });
            ((FocusProductRecyclerAdapterItem) holder).nameOfProduct.setText(focusApplicationProductsList.get(position).getTitle().toUpperCase());

        }

        else if (toolList != null) {

            // Tools follow the same image rules as products, with the local-file test written the
            // other way round.
            if (toolList.get(position).getImage() != null && toolList.get(position).getImage().length() > 0) {

                final String imgVideoName = toolList.get(position).getImage().substring(toolList.get(position).getImage().lastIndexOf("/") + 1, toolList.get(position).getImage().length());
                final File imagePath = new File(dirPath, imgVideoName);
                if (imagePath.exists()) {
                    try {
                        Glide.with(context).
                                load(imagePath).
                                apply(requestOptions).
                                into(((FocusProductRecyclerAdapterItem) holder).productImage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        Glide.with(context).
                                load(toolList.get(position).getImage()).
                                apply(requestOptions).
                                into(((FocusProductRecyclerAdapterItem) holder).productImage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Glide.with(context)
                                .asBitmap()
                                .load(toolList.get(position).getImage())
                                .apply(requestOptions)
                                .into(new SimpleTarget<Bitmap>(500, 370) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        new DownloadImage(resource, context).execute(imgVideoName);
                                    }
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            ((FocusProductRecyclerAdapterItem) holder).parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A Gson round trip copies the tool into a ProducListData by matching JSON
                    // field names; fields with no counterpart are dropped, and fields missing from
                    // the JSON keep their default values.
                    String json = new Gson().toJson(toolList.get(position));
                    ProducListData myObject = new Gson().fromJson(json, ProducListData.class);
                    Intent intent = new Intent(context, FocusApplicationProductDetail.class);
                    intent.putExtra("product", myObject);
                    context.startActivity(intent);
                }
            });
            ((FocusProductRecyclerAdapterItem) holder).nameOfProduct.setText(toolList.get(position).getTitle().toUpperCase());

        } else if (insertList != null) {

            // Inserts use the same name extraction and local-or-remote choice as tools.
            if (insertList.get(position).getImage() != null && insertList.get(position).getImage().length() > 0) {

                final String imgVideoName = insertList.get(position).getImage().substring(insertList.get(position).getImage().lastIndexOf("/") + 1, insertList.get(position).getImage().length());
                final File imagePath = new File(dirPath, imgVideoName);

                // This local-file load applies no requestOptions, so Glide's default caching
                // applies and no placeholder is shown.
                if (imagePath.exists()) {
                    try {
                        Glide.with(context).
                                load(imagePath).
                                into(((FocusProductRecyclerAdapterItem) holder).productImage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        Glide.with(context). load(insertList.get(position).getImage()).
                                apply(requestOptions).
                                into(((FocusProductRecyclerAdapterItem) holder).productImage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Glide.with(context)
                                .asBitmap()
                                .load(insertList.get(position).getImage())
                                .apply(requestOptions)
                                .into(new SimpleTarget<Bitmap>(500, 370) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        new DownloadImage(resource, context).execute(imgVideoName);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            ((FocusProductRecyclerAdapterItem) holder).parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Converted through JSON in the same way as tools, so the detail screen
                    // receives a ProducListData.
                    String json = new Gson().toJson(insertList.get(position));
                    ProducListData myObject = new Gson().fromJson(json, ProducListData.class);
                    Intent intent = new Intent(context, FocusApplicationProductDetail.class);
                    intent.putExtra("product", myObject);
                    context.startActivity(intent);

                }
            });
            ((FocusProductRecyclerAdapterItem) holder).nameOfProduct.setText(insertList.get(position).getTitle().toUpperCase());

        }
        /*************************** consumable data **************************/
        else if (consumableList != null) {
            // Consumables use the same image handling as tools and inserts.
            if (consumableList.get(position).getImage() != null && consumableList.get(position).getImage().length() > 0) {
                final String imgVideoName = consumableList.get(position).getImage().substring(consumableList.get(position).getImage().lastIndexOf("/") + 1, consumableList.get(position).getImage().length());
                final File imagePath = new File(dirPath, imgVideoName);

                if (imagePath.exists()) {

                    try {
                        Glide.with(context).
                                load(imagePath).
                                apply(requestOptions).
                                into(((FocusProductRecyclerAdapterItem) holder).productImage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        Glide.with(context).
                                load(consumableList.get(position).getImage()).
                                apply(requestOptions).
                                into(((FocusProductRecyclerAdapterItem) holder).productImage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Glide.with(context)
                                .asBitmap()
                                .load(consumableList.get(position).getImage())
                                .apply(requestOptions)
                                .into(new SimpleTarget<Bitmap>(500, 370) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        new DownloadImage(resource, context).execute(imgVideoName);
                                    }
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            ((FocusProductRecyclerAdapterItem) holder).parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Converted in the same way as the other items that are not products.
                    String json = new Gson().toJson(consumableList.get(position));
                    ProducListData myObject = new Gson().fromJson(json, ProducListData.class);
                    Intent intent = new Intent(context, FocusApplicationProductDetail.class);
                    intent.putExtra("product", myObject);
                    context.startActivity(intent);

                }
            });
            ((FocusProductRecyclerAdapterItem) holder).nameOfProduct.setText(consumableList.get(position).getTitle().toUpperCase());

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item kind uses products_list_item, which matches the single holder type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_list_item, parent, false);
        return new FocusProductRecyclerAdapterItem(view);
    }

    /**
     * Only redraws the rows. Each constructor keeps the list reference it is given, so a caller
     * filters that list in place and then calls this method.
     */
    public void setFilter() {
        notifyDataSetChanged();
    }


    /**
     * Stores the product list as given and sets up the shared image directory and the
     * cache-bypassing request options that every bind uses.
     */
    public FocusApplicationProductRecyclerAdapter(Context context, List<ProducListData> focusApplicationProductsList) {
        this.context = context;
        this.focusApplicationProductsList = focusApplicationProductsList;
        dirPath = PathUtil.getRootDirPath(context);
        requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.drawable.white_drawable);
        requestOptions.error(R.drawable.white_drawable);
    }

    /**
     * Reads the tools through ToolsData.getToolList, so the argument must not be null.
     */
    public FocusApplicationProductRecyclerAdapter(Context context, ToolsData toolList) {
        this.context = context;
        this.toolList = toolList.getToolList();
        dirPath = PathUtil.getRootDirPath(context);
        requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.drawable.white_drawable);
        requestOptions.error(R.drawable.white_drawable);
    }

    /**
     * Reads the items through ConsumableData.getConsumerables; the argument must not be null.
     */
    public FocusApplicationProductRecyclerAdapter(Context context, ConsumableData consumables) {
        this.context = context;
        this.consumableList = consumables.getConsumerables();
        dirPath = PathUtil.getRootDirPath(context);
        requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.drawable.white_drawable);
        requestOptions.error(R.drawable.white_drawable);

    }

    /**
     * Reads the items through InsertsData.getInsertDataList; the argument must not be null.
     */
    public FocusApplicationProductRecyclerAdapter(Context context, InsertsData inserts) {
        this.context = context;
        this.insertList = inserts.getInsertDataList();
        dirPath = PathUtil.getRootDirPath(context);
        requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.drawable.white_drawable);

        requestOptions.error(R.drawable.white_drawable);
    }
}
