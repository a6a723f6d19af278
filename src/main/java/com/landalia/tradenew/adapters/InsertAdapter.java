/*
 * Shows a RecyclerView list of InsertData items in one of two row layouts, chosen by the from
 * string: a grid tile with image and title, or a detailed card with title, HTML description, image
 * and three action buttons. Images come from a file of the same name in a per-app root directory
 * when one exists. Otherwise they load from the item's URL and are handed to DownloadImage under
 * that name. Brochure and VFM PDFs follow a similar pattern: a cached file opens in
 * PdfViewActivity at once (brochures can also be shared), otherwise PRDownloader fetches it into
 * the same directory while a shared progress dialog shows the percentage. Row taps forward the
 * item to FocusProductActivity when that is the hosting context, and setFrom should be called
 * before the list is laid out, since getItemViewType reads it.
 */
package com.landalia.tradenew.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.FocusProductActivity;
import com.landalia.tradenew.activity.PdfViewActivity;
import com.landalia.tradenew.database.tasks.DownloadImage;
import com.landalia.tradenew.response.InsertData;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.util.PathUtil;
import com.landalia.tradenew.util.SharedPrefUtil;

import java.io.File;
import java.util.List;

public class InsertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so every instance shares one path and each constructor overwrites it with
     * PathUtil.getRootDirPath for its context; the PDF and image existence checks and the
     * PRDownloader targets all use this value.
     */
    private static String dirPath;
    private Context context;
    private RequestOptions requestOptions;
    private List<InsertData> insertList;
    /**
     * Holds the id PRDownloader returns for the most recently started download; broucher and vfm
     * both write this same field.
     */
    private int downloadIdTwelve;
    /**
     * Progress dialog shared by broucher and vfm: each download's start callback replaces it with
     * a new dialog, and the cancel, complete and error callbacks dismiss whichever dialog the
     * field holds at that moment.
     */
    private Dialog dialog;
    /**
     * This bar and txtProgress point at the views inside the dialog built by the latest start
     * callback; the progress callbacks write to these fields rather than to views of their own.
     */
    private ProgressBar progressBar;
    private TextView txtProgress;
    /**
     * Read by getItemViewType; null or any value other than "application" selects the detailed
     * card.
     */
    private String from;

    /**
     * Null when no login JSON was saved, because Gson returns null for the empty default string;
     * onBindViewHolder then leaves the brochure and VFM buttons enabled.
     */
    LoginData loginData;

    public InsertAdapter(Context context, List<InsertData> insertList) {
        this.context = context;
        this.insertList = insertList;
        dirPath = PathUtil.getRootDirPath(context);
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);

        // Turns off Glide's memory and disk caches, so the only reused copies are the files this
        // adapter finds in dirPath; a white drawable is shown while a load runs and when it fails.
        requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.drawable.white_drawable);
        requestOptions.error(R.drawable.white_drawable);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter reports zero rows instead of throwing.
        return (null == insertList ? 0 : insertList.size());
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Example: "Application" or "APPLICATION" gives 0 (grid tile); null or any other string
        // gives 1 (detailed card).
        if (from != null && from.equalsIgnoreCase("application")) {
            viewType = 0;
        } else {
            viewType = 1;
        }
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType only produces 0 or 1, so one of the two branches always assigns the
        // holder.
        RecyclerView.ViewHolder itemHolder = null;
        View view;

        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_list_item, parent, false);
            itemHolder = new InsertAdapterGridItem(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.focus_products_list_item, parent, false);
            itemHolder = new InsertAdapterItem(view);
        }
        return itemHolder;
    }

    // Opens or shares the brochure PDF, downloading it first when it is not cached locally
    public void broucher(final String type, int position) {
        // The item must be non-null and its brochure URL must contain ".pdf"; otherwise only the
        // not-available toast appears.
        if (insertList.get(position) != null && insertList.get(position).getBrochure().contains(".pdf")) {
            // Keeps the text after the last slash as the local name, e.g. ".../docs/b12.pdf" gives
            // "b12.pdf"; with no slash, lastIndexOf gives -1 and the whole string is used. Items
            // whose URLs end in the same name share one local file.
            final String fileName = insertList.get(position).getBrochure().substring(insertList.get(position).getBrochure().lastIndexOf("/") + 1, insertList.get(position).getBrochure().length());
            File file = new File(dirPath + "/" + fileName);
            // A file already present is used with no network call; a type other than "view" or
            // "share" does nothing in this branch.
            if (file.exists()) {
                if (type.equalsIgnoreCase("view")) {
                    Intent intent = new Intent(context, PdfViewActivity.class);
                    intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                    context.startActivity(intent);
                } else if (type.equalsIgnoreCase("share")) {
                    shareFile(file);
                }

            } else {
                // The download is written as fileName inside dirPath, the same path the exists
                // check reads, so a later call finds it and skips downloading.
                downloadIdTwelve = PRDownloader.download(insertList.get(position).getBrochure(), dirPath, fileName)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {

                                // A new non-cancelable dialog is built on each start or resume,
                                // and the shared field is pointed at it so the later callbacks
                                // dismiss this one.
                                dialog = new Dialog(context);
                                dialog.setContentView(R.layout.progress_dialog);
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);

                                progressBar = dialog.findViewById(R.id.progressBar);
                                txtProgress = dialog.findViewById(R.id.txtProgress);

                                dialog.show();
                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {

                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {

                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {

                                // Example: 250 of 1000 bytes gives 250 * 100 / 1000 = 25; a total
                                // of 0 or less (unknown length) shows 0 instead of dividing by
                                // zero. Multiplying before dividing keeps integer division from
                                // yielding 0 for every step below 100%.
                                long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;

                                progressBar.setProgress((int) progressPercent);
                                txtProgress.setText(progressPercent + "% Completed.");
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {

                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                // The type captured when broucher was called decides what happens
                                // once the file lands, matching the cached branch above.
                                if (type.equalsIgnoreCase("view")) {
                                    Intent intent = new Intent(context, PdfViewActivity.class);
                                    intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                                    context.startActivity(intent);
                                } else if (type.equalsIgnoreCase("share")) {
                                    File file = new File(dirPath + "/" + fileName);
                                    shareFile(file);
                                }
                            }

                            @Override
                            public void onError(com.downloader.Error error) {

                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                // Connection errors are checked before server errors; any other
                                // failure gets the generic message.
                                if (error.isConnectionError()) {
                                    Toast.makeText(context, "Connection Error.", Toast.LENGTH_SHORT).show();
                                } else if (error.isServerError()) {
                                    Toast.makeText(context, "Server Error.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "Some Unexpected error occured.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        } else {
            Toast.makeText(context, "Broucher Not Available.", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareFile(File file) {
        Uri fileUri = Uri.fromFile(file);
        // The authority string must match the FileProvider declared in the app manifest, and the
        // file must lie under one of its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri photoURI = FileProvider.getUriForFile(context,
                "com.landalia.tradenew", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        // The grant flags let the receiving app open the content URI, which it could not read
        // without them.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(shareIntent);
    }

    // Opens the VFM PDF, downloading it first when it is not cached locally
    public void vfm(String type, int position) {
        // Same checks as broucher, applied to the VFM URL.
        if (insertList.get(position) != null && insertList.get(position).getVfm().contains(".pdf")) {

            // Same last-slash naming as the brochure, so a brochure and a VFM whose URLs end in
            // the same name resolve to one local file.
            final String fileName = insertList.get(position).getVfm().substring(insertList.get(position).getVfm().lastIndexOf("/") + 1, insertList.get(position).getVfm().length());
            File file = new File(dirPath + "/" + fileName);

            // Unlike broucher, both the cached path and the finished download open the viewer;
            // there is no share branch.
            if (file.exists()) {
                Intent intent = new Intent(context, PdfViewActivity.class);
                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                context.startActivity(intent);
            } else {
                downloadIdTwelve = PRDownloader.download(insertList.get(position).getVfm(), dirPath, fileName)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {

                                dialog = new Dialog(context);
                                dialog.setContentView(R.layout.progress_dialog);
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);

                                progressBar = dialog.findViewById(R.id.progressBar);
                                txtProgress = dialog.findViewById(R.id.txtProgress);

                                dialog.show();
                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {

                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {

                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {

                                // Same percentage rule as the brochure download, e.g. 3,000,000 of
                                // 4,000,000 bytes gives 75.
                                long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;

                                progressBar.setProgress((int) progressPercent);
                                txtProgress.setText(progressPercent + "% Completed.");
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {

                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                Intent intent = new Intent(context, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onError(com.downloader.Error error) {

                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                if (error.isConnectionError()) {
                                    Toast.makeText(context, "Connection Error.", Toast.LENGTH_SHORT).show();
                                } else if (error.isServerError()) {
                                    Toast.makeText(context, "Server Error.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "Some Unexpected error occured.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        } else {
            Toast.makeText(context, "VFM Not Available.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the hotlink page and every link followed from it inside the dialog's WebView, and
     * drives that dialog's spinner.
     */
    private class myWebViewClient extends WebViewClient {

        private ProgressBar progressBar;

        public myWebViewClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The spinner is shown as soon as the client is built, before loadUrl runs.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // passing the link to another app.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // The holder type mirrors getItemViewType: InsertAdapterItem for type 1,
        // InsertAdapterGridItem for type 0.
        if (viewHolder instanceof InsertAdapterItem) {
            final InsertAdapterItem insertAdapterItem = (InsertAdapterItem) viewHolder;
            // The title is shown upper-cased, and the description is parsed from HTML into styled
            // text.
            insertAdapterItem.txtName.setText(insertList.get(position).getTitle().toUpperCase());
            insertAdapterItem.txtDetails.setText(Html.fromHtml(insertList.get(position).getDescription()));

            // Only a FocusProductActivity host receives the tap; in any other context the tap does
            // nothing. moreInfo below behaves the same way.
            insertAdapterItem.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof FocusProductActivity) {
                        ((FocusProductActivity) context).sendToNext(insertList.get(position));
                    }
                }
            });

            insertAdapterItem.one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card's brochure button always opens the PDF; sharing is reached only
                    // through other callers of broucher.
                    broucher("view", position);
                }
            });

            insertAdapterItem.two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // vfm opens the viewer whatever type it receives, so the empty string here has
                    // no effect on the outcome.
                    vfm("", position);
                }
            });

            insertAdapterItem.three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new full-screen dialog with its own WebView, and
                    // JavaScript is enabled before the hotlink loads.
                    final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.webview);
                    WebView webView = dialog.findViewById(R.id.webView);
                    ProgressBar progressBar = dialog.findViewById(R.id.progressBar);

                    webView.setWebViewClient(new myWebViewClient(progressBar));
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(insertList.get(position).getHotlink());
                    dialog.show();
                }
            });

            insertAdapterItem.moreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof FocusProductActivity) {
                        ((FocusProductActivity) context).sendToNext(insertList.get(position));
                    }
                }
            });

            // Whitespace-only image strings count as missing here and clear the image, so a
            // recycled holder does not keep the previous row's picture.
            if (insertList.get(position).getImage() != null && insertList.get(position).getImage().trim().length() > 0) {
                final String fileName = insertList.get(position).getImage().substring(insertList.get(position).getImage().lastIndexOf("/") + 1, insertList.get(position).getImage().length());
                // Looks for the same name the caching step below hands to DownloadImage, so a
                // later bind of the same item can read the local file.
                File file = new File(dirPath, fileName);
                if (file.exists()) {
                    try {
                        Glide.with(context).load(file).apply(requestOptions).into(((InsertAdapterItem) viewHolder).focusProductImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Shows the remote image now, while the separate bitmap request below
                        // fetches a copy for saving.
                        Glide.with(context).load(insertList.get(position).getImage()).apply(requestOptions).into(((InsertAdapterItem) viewHolder).focusProductImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Caches the remote image locally for later binds
                    try {
                        // Requests a 500 by 370 bitmap regardless of the ImageView's size and
                        // passes it, together with fileName, to DownloadImage.
                        Glide.with(context).asBitmap().apply(requestOptions).load(insertList.get(position).getImage()).into(new SimpleTarget(500, 370) {
                            @Override
                            public void onResourceReady(@NonNull Object object, @Nullable Transition transition) {
                                Bitmap myBitmap = (Bitmap) object;
                                new DownloadImage(myBitmap, context).execute(fileName);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                insertAdapterItem.focusProductImage.setImageBitmap(null);
            }

            // Runs after the listeners are set: for any country other than India
            // (case-insensitive), the brochure and VFM buttons are greyed and their listeners
            // removed, while a null login or country leaves them active. Moving this block above
            // the listener setup would let those listeners be attached again.
            if (loginData != null && loginData.getCountry() != null && !loginData.getCountry().equalsIgnoreCase("india")) {
                insertAdapterItem.one.setTextColor(ContextCompat.getColor(context, R.color.calendar_default_enabled_text));
                insertAdapterItem.two.setTextColor(ContextCompat.getColor(context, R.color.calendar_default_enabled_text));
                insertAdapterItem.one.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_rectangle));
                insertAdapterItem.two.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_rectangle));
                insertAdapterItem.one.setOnClickListener(null);
                insertAdapterItem.two.setOnClickListener(null);
            }
        } else {
            // Unlike the card branch, this length check does not trim, and there is no else branch
            // that clears the image.
            if (insertList.get(position).getImage() != null && insertList.get(position).getImage().length() > 0) {
                final String fileName = insertList.get(position).getImage().substring(insertList.get(position).getImage().lastIndexOf("/") + 1, insertList.get(position).getImage().length());
                File file = new File(dirPath, fileName);
                if (file.exists()) {
                    try {
                        Glide.with(context).load(file).apply(requestOptions).into(((InsertAdapterGridItem) viewHolder).productImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Glide.with(context).load(insertList.get(position).getImage()).apply(requestOptions).into(((InsertAdapterGridItem) viewHolder).productImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Caches the remote image locally for later binds
                    try {
                        Glide.with(context).asBitmap().apply(requestOptions).load(insertList.get(position).getImage()).into(new SimpleTarget(500, 370) {
                            @Override
                            public void onResourceReady(@NonNull Object object, @Nullable Transition transition) {
                                Bitmap myBitmap = (Bitmap) object;
                                new DownloadImage(myBitmap, context).execute(fileName);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            try {
                Glide.with(context)
                        .load(insertList.get(position).getImage())
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(((InsertAdapterGridItem) viewHolder).productImage);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Grid tiles have only a row tap, which forwards the item the same way as the detailed
            // card's row tap.
            final InsertAdapterGridItem insertAdapterItem = (InsertAdapterGridItem) viewHolder;
            insertAdapterItem.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof FocusProductActivity) {
                        ((FocusProductActivity) context).sendToNext(insertList.get(position));
                    }
                }
            });

            insertAdapterItem.nameOfProduct.setText(insertList.get(position).getTitle().toUpperCase());
        }
    }

    /**
     * Swaps the list without notifying RecyclerView, so the caller must trigger a notify call for
     * the change to show.
     */
    public void setInsertList(List<InsertData> insertList) {
        this.insertList = insertList;
    }

    public void removeItem(int position) {
        // The caller must already have removed the item from the list so that getItemCount gives
        // the new size; e.g. with 5 items left after removing position 2, positions 2 to 4 are
        // refreshed.
        notifyItemRemoved(position);
        // Rows below are bound again, so their listeners take their new positions.
        notifyItemRangeChanged(position, getItemCount() - position);
    }


    /**
     * Holder for the detailed card: one, two and three serve as the brochure, VFM and hotlink
     * buttons, while moreInfo and parentLayout forward the item.
     */
    public class InsertAdapterItem extends RecyclerView.ViewHolder {

        protected TextView moreInfo, one, two, three, txtName, txtDetails;
        protected ImageView focusProductImage;
        protected LinearLayout parentLayout;

        public InsertAdapterItem(View view) {
            super(view);
            this.moreInfo = (TextView) view.findViewById(R.id.moreInfo);
            this.one = (TextView) view.findViewById(R.id.one);
            this.two = (TextView) view.findViewById(R.id.two);
            this.three = (TextView) view.findViewById(R.id.three);
            this.txtName = (TextView) view.findViewById(R.id.txtName);
            this.txtDetails = (TextView) view.findViewById(R.id.txtDetails);
            this.focusProductImage = (ImageView) view.findViewById(R.id.focusProductImage);
            this.parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
        }
    }

    /**
     * Holder for the grid tile, with only a title, an image and a tappable container.
     */
    public class InsertAdapterGridItem extends RecyclerView.ViewHolder {

        protected TextView nameOfProduct;
        protected ImageView productImage;
        protected RelativeLayout parentLayout;

        public InsertAdapterGridItem(View view) {
            super(view);
            this.nameOfProduct = (TextView) view.findViewById(R.id.nameOfProduct);
            this.parentLayout = view.findViewById(R.id.parentLayout);
            this.productImage = (ImageView) view.findViewById(R.id.productImage);
        }
    }
}
