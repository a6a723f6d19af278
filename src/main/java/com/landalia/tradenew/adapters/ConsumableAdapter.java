/*
 * Binds a list of Consumerable entries to RecyclerView rows in one of two layouts, chosen by the
 * from field: a grid tile with name and image, or a detail row with name, HTML description, image
 * and three action buttons. Row images are loaded from a file in the app root directory when one
 * with the URL's file name exists; otherwise they come from the URL, and a second bitmap fetch is
 * handed to DownloadImage. The brochure and VFM buttons download a PDF into that same directory
 * through PRDownloader, showing a progress dialog kept in shared fields, then open it in
 * PdfViewActivity or share it. The third button opens the item's hotlink in a full-screen WebView,
 * and taps on a row or its more-info text go to FocusProductActivity.sendToNext when the context
 * is that activity. Call setFrom before rows are laid out, since getItemViewType reads it on each
 * call.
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
import com.landalia.tradenew.response.Consumerable;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.util.PathUtil;
import com.landalia.tradenew.util.SharedPrefUtil;

import java.io.File;
import java.util.List;

public class ConsumableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide, toasts, dialogs and starting activities, and tested with instanceof
     * FocusProductActivity before row taps are forwarded; the dialogs built here need a context
     * that can show windows.
     */
    private Context context;
    private List<Consumerable> consumerableList;
    /**
     * Only the value "application", in any case, selects the grid layout; null or any other value
     * selects the list layout.
     */
    private String from;
    /**
     * Static, so every instance shares one value and each constructor overwrites it; downloaded
     * PDFs and locally kept images are both looked up under this directory.
     */
    private static String dirPath;
    /**
     * The dialog, progressBar and txtProgress fields are shared by broucher and vfm downloads:
     * onStartOrResume assigns them and onProgress reads them, so progress updates rely on the
     * start callback having run first. A second download started while one runs replaces all
     * three.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView txtProgress;
    /**
     * Holds the id returned by the most recent PRDownloader start call from broucher or vfm.
     */
    private int downloadIdTwelve;
    /**
     * Both caches are disabled, so every bind reads from disk or the network again; the white
     * drawable shows while loading and on failure.
     */
    private RequestOptions requestOptions;
    /**
     * Parsed from the JSON saved under "loginData"; it can be null, which is why the country check
     * in onBindViewHolder tests it first.
     */
    LoginData loginData;

    /**
     * Reads dirPath, the saved login data and the Glide options once. The list reference is stored
     * as given, so outside changes to it need a matching notify call.
     */
    public ConsumableAdapter(Context context, List<Consumerable> consumerableList) {
        this.context = context;
        this.consumerableList = consumerableList;
        dirPath = PathUtil.getRootDirPath(context);
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.drawable.white_drawable);
        requestOptions.error(R.drawable.white_drawable);
    }

    @Override
    public int getItemViewType(int position) {
        // The test is null-safe and ignores case: setFrom("Application") gives type 0 and the grid
        // tile, while setFrom(null) gives type 1.
        if (from != null && from.equalsIgnoreCase("application")) {
            return 0; // For Products
        } else {
            return 1; // For Normal List
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so one of the two branches always assigns a holder
        // before the return.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = null;
        if (viewType == 0) {
            // Inflating Grid Adapter Item
            view = layoutInflater.inflate(R.layout.products_list_item, parent, false);
            viewHolder = new ConsumableGridAdapterItem(view);
        } else if (viewType == 1) {
            // Inflating Normal List Item
            view = layoutInflater.inflate(R.layout.focus_products_list_item, parent, false);
            viewHolder = new ConsumableAdapterItem(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not the view type, chooses the branch, so each path always casts to
        // the holder created for its layout in onCreateViewHolder.
        if (holder instanceof ConsumableAdapterItem) {
            ConsumableAdapterItem item = (ConsumableAdapterItem) holder;
            item.txtName.setText(consumerableList.get(position).getTitle().toUpperCase());
            // The description is HTML, so its tags are rendered as formatting instead of being
            // shown as text.
            item.txtDetails.setText(Html.fromHtml(consumerableList.get(position).getDescription()));
            // Each listener captures the bind-time position and reads the list only on tap, so the
            // list must not change without a matching notify call.
            item.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof FocusProductActivity) {
                        ((FocusProductActivity) context).sendToNext(consumerableList.get(position));
                    }
                }
            });
            // The listeners for one and two set here are removed again near the end of this branch
            // when the login country is not india.
            item.one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes "view", so once the file is on disk broucher opens it in
                    // PdfViewActivity instead of sharing it.
                    broucher("view", position);
                }
            });
            item.two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // vfm does not read its type argument, so the empty string has no effect.
                    vfm("", position);
                }
            });
            item.three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Full-screen theme without a title bar; a new dialog and WebView are built on
                    // every tap.
                    Dialog d = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    d.setContentView(R.layout.webview);
                    WebView webView = (WebView) d.findViewById(R.id.webView);
                    ProgressBar progressBar = (ProgressBar) d.findViewById(R.id.progressBar);
                    // The client is set before loadUrl, so the progress bar it makes visible is
                    // hidden when the first page finishes.
                    webView.setWebViewClient(new myWebViewClient(progressBar));
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(consumerableList.get(position).getHotlink());
                    d.show();
                }

                // Local class inside the anonymous listener; its progressBar field shadows the
                // adapter field of the same name, so it only touches the bar in this dialog.
                class myWebViewClient extends WebViewClient {
                    private ProgressBar progressBar;

                    public myWebViewClient(ProgressBar progressBar) {
                        this.progressBar = progressBar;
                        // Made visible at construction, which is before loadUrl starts the page
                        // load.
                        this.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every followed link is loaded in the same WebView and true is returned,
                        // so navigation stays inside the dialog instead of handing the URL to
                        // another app.
                        view.loadUrl(url);
                        return true;
                    }
                }

            });


            // As for parentLayout, the tap does nothing unless the context is a FocusProductActivity.
            item.moreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof FocusProductActivity) {
                        ((FocusProductActivity) context).sendToNext(consumerableList.get(position));
                    }
                }
            });


            // A null or empty image string clears the view, so a recycled holder does not keep the
            // previous row's picture.
            if (consumerableList.get(position).getImage() != null && consumerableList.get(position).getImage().length() > 0) {

                // The file name is the text after the last slash: "img/products/pump.png" gives
                // "pump.png"; with no slash, lastIndexOf returns -1, so the whole string is used.
                String fileNamesingle = consumerableList.get(position).getImage().substring(consumerableList.get(position).getImage().lastIndexOf("/") + 1, consumerableList.get(position).getImage().length());
                File dwndpath_imgsingle = new File(dirPath, fileNamesingle);
                // When the local copy exists it is shown and no network request is made.
                if (dwndpath_imgsingle.exists()) {
                    try {
                        Glide.with(context)
                                .load(dwndpath_imgsingle)
                                .apply(requestOptions)
                                .into(((ConsumableAdapterItem) holder).focusProductImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    // Shows the image from the URL right away, while the request below fetches it
                    // again as a bitmap.
                    try {
                        Glide.with(context)
                                .load(consumerableList.get(position).getImage())
                                .apply(requestOptions)
                                .into(((ConsumableAdapterItem) holder).focusProductImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Second request, sized 500 by 370, whose result goes to DownloadImage
                        // together with the same file name that the exists() check above tests
                        // for.
                        Glide
                                .with(context)
                                .asBitmap()
                                .apply(requestOptions)
                                .load(consumerableList.get(position).getImage())
                                .into(new SimpleTarget(500, 370) {
                                    @Override
                                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                        // The cast is needed because SimpleTarget is used without
                                        // a type argument; asBitmap() makes the delivered resource
                                        // a Bitmap.
                                        Bitmap myBitmap = (Bitmap) resource;
                                        new DownloadImage(myBitmap, context).execute(fileNamesingle);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                item.focusProductImage.setImageBitmap(null);
            }
            // For any country other than india, in any case, the brochure and VFM buttons are
            // greyed and their listeners cleared. This must run after the listeners are set above,
            // or they would be enabled again. Null login data or a null country leaves both
            // buttons active.
            if (loginData != null && loginData.getCountry() != null && !loginData.getCountry().equalsIgnoreCase("india")) {
                item.one.setTextColor(ContextCompat.getColor(context, R.color.calendar_default_enabled_text));
                item.two.setTextColor(ContextCompat.getColor(context, R.color.calendar_default_enabled_text));
                item.one.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_rectangle));
                item.two.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_rectangle));
                item.one.setOnClickListener(null);
                item.two.setOnClickListener(null);
            }
        } else {
            // The grid branch repeats the same local-file-or-URL loading, targeting productImage
            // instead of focusProductImage.
            if (consumerableList.get(position).getImage() != null && consumerableList.get(position).getImage().length() > 0) {

                String fileNamesingle = consumerableList.get(position).getImage().substring(consumerableList.get(position).getImage().lastIndexOf("/") + 1, consumerableList.get(position).getImage().length());
                File dwndpath_imgsingle = new File(dirPath, fileNamesingle);
                if (dwndpath_imgsingle.exists()) {
                    try {
                        Glide.with(context)
                                .load(dwndpath_imgsingle)
                                .apply(requestOptions)
                                .into(((ConsumableGridAdapterItem) holder).productImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    try {
                        Glide.with(context)
                                .load(consumerableList.get(position).getImage())
                                .apply(requestOptions)
                                .into(((ConsumableGridAdapterItem) holder).productImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Glide
                                .with(context)
                                .asBitmap()
                                .apply(requestOptions)
                                .load(consumerableList.get(position).getImage())
                                .into(new SimpleTarget(500, 370) {
                                    @Override
                                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                        Bitmap myBitmap = (Bitmap) resource;
                                        new DownloadImage(myBitmap, context).execute(fileNamesingle);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ((ConsumableGridAdapterItem) holder).productImage.setImageBitmap(null);
            }
            // The tile has no action buttons; a tap on the whole tile is forwarded just like a tap
            // on the list row.
            ConsumableGridAdapterItem item = (ConsumableGridAdapterItem) holder;
            item.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof FocusProductActivity) {
                        ((FocusProductActivity) context).sendToNext(consumerableList.get(position));
                    }
                }
            });
            // The title is uppercased in the same way as the list row's name.
            item.nameOfProduct.setText(consumerableList.get(position).getTitle().toUpperCase());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return consumerableList == null ? 0 : consumerableList.size();
    }


    /**
     * Holder for the detail layout; one, two and three are the brochure, VFM and hotlink buttons
     * as wired in onBindViewHolder.
     */
    public class ConsumableAdapterItem extends RecyclerView.ViewHolder {
        protected TextView txtName;
        protected TextView txtDetails;
        protected LinearLayout parentLayout;
        protected ImageView focusProductImage;
        protected TextView one;
        protected TextView two;
        protected TextView three;
        protected TextView moreInfo;

        public ConsumableAdapterItem(final View itemView) {
            super(itemView);
            moreInfo = (TextView) itemView.findViewById(R.id.moreInfo);

            one = (TextView) itemView.findViewById(R.id.one);
            two = (TextView) itemView.findViewById(R.id.two);
            three = (TextView) itemView.findViewById(R.id.three);

            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtDetails = (TextView) itemView.findViewById(R.id.txtDetails);
            focusProductImage = (ImageView) itemView.findViewById(R.id.focusProductImage);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parentLayout);
        }
    }

    /**
     * Holder for the grid tile; the cast requires the parentLayout view in products_list_item to
     * be a RelativeLayout, unlike the LinearLayout the list holder expects.
     */
    public class ConsumableGridAdapterItem extends RecyclerView.ViewHolder {
        protected TextView nameOfProduct;
        protected RelativeLayout parentLayout;
        protected ImageView productImage;

        public ConsumableGridAdapterItem(final View itemView) {
            super(itemView);
            nameOfProduct = (TextView) itemView.findViewById(R.id.nameOfProduct);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parentLayout);
            productImage = (ImageView) itemView.findViewById(R.id.productImage);
        }
    }

    /**
     * Only notifies RecyclerView. The caller must already have removed the element from the list,
     * or getItemCount and the animation disagree. Rows below are bound again, so their listeners
     * take their new positions.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * The content URI comes from the FileProvider with authority "com.landalia.tradenew", which must
     * match the manifest provider. The read grant lets the receiving app open the PDF.
     */
    private void shareFile(File file) {
        Uri uri = Uri.fromFile(file);
        Uri contentUri = FileProvider.getUriForFile(context, "com.landalia.tradenew", file);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(share);
    }


    /**
     * Handles the brochure URL of the entry at position. If the URL contains ".pdf" and a file
     * named after its last path segment already exists in dirPath, the PDF is opened or shared at
     * once; otherwise it is downloaded there first and the same action runs in onDownloadComplete.
     * type "view" opens PdfViewActivity with the local path as "pdfUrl", "share" calls shareFile,
     * and any other value downloads with no follow-up action. A URL without ".pdf" shows a toast
     * instead.
     */
    public void broucher(final String type, final int position) {
        if (consumerableList.get(position) != null && consumerableList.get(position).getBrochure().contains(".pdf")) {
            // Check the file exist
            String fileName =
                    consumerableList
                            .get(position)
                            .getBrochure()
                            .substring(
                                    consumerableList.get(position).getBrochure().lastIndexOf("/") + 1,
                                    consumerableList.get(position).getBrochure().length());
            // The same dirPath + "/" + fileName string is used for the exists() check, the
            // "pdfUrl" extra and, via PRDownloader's directory and name, the download target.
            File file = new File(dirPath + "/" + fileName);

            if (file.exists()) {
                if (type.equalsIgnoreCase("view")) {
                    Intent intent = new Intent(context, PdfViewActivity.class);
                    intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                    context.startActivity(intent);
                } else if (type.equalsIgnoreCase("share")) {
                    shareFile(file);
                }
            } else {
                // PRDownloader writes to dirPath under fileName, so after one complete download
                // the exists() branch opens the file directly on later taps.
                downloadIdTwelve =
                        PRDownloader
                                .download(consumerableList.get(position).getBrochure(), dirPath, fileName)
                                .build()
                                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                    @Override
                                    public void onStartOrResume() {
                                        // A new non-cancelable dialog is built each time the
                                        // download starts or resumes; it stays up until
                                        // completion, cancel or error dismisses it.
                                        dialog = new Dialog(context);
                                        dialog.setContentView(R.layout.progress_dialog);
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
                                        txtProgress = (TextView) dialog.findViewById(R.id.txtProgress);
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
                                        // Only dismisses when the start callback built a dialog
                                        // that is still showing.
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                })
                                .setOnProgressListener(new OnProgressListener() {
                                    @Override
                                    public void onProgress(Progress progress) {
                                        // Integer percent: 512 of 2048 bytes gives 25, shown as
                                        // "25% Completed."; when totalBytes is not positive it
                                        // shows 0 and avoids a division by zero.
                                        long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                                        progressBar.setProgress((int) progressPercent);
                                        txtProgress.setText(progressPercent + "% Completed.");
                                    }
                                })
                                .start(new OnDownloadListener() {
                                    @Override
                                    public void onDownloadComplete() {
                                        // Dismissed before starting the next activity, so the
                                        // dialog does not stay over the PDF viewer or share
                                        // chooser.
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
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
                                        // Connection errors are checked before server errors;
                                        // anything else gets the generic message.
                                        if (error.isConnectionError()) {
                                            Toast.makeText(context, "Connection Error.", Toast.LENGTH_SHORT).show();
                                        } else if (error.isServerError()) {
                                            Toast.makeText(context, "Server Error.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(
                                                    context,
                                                    "Some Unexpected error occured.",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
            }
        } else {
            Toast.makeText(context, "Broucher Not Available.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Same flow as broucher, but for the VFM URL: the PDF is always opened in PdfViewActivity once
     * present, and the type argument is not read. A VFM URL without ".pdf" shows a toast instead.
     */
    public void vfm(final String type, final int position) {
        if (consumerableList.get(position) != null && consumerableList.get(position).getVfm().contains(".pdf")) {
            // Check the file exist
            String fileName =
                    consumerableList
                            .get(position)
                            .getVfm()
                            .substring(
                                    consumerableList.get(position).getVfm().lastIndexOf("/") + 1,
                                    consumerableList.get(position).getVfm().length());
            File file = new File(dirPath + "/" + fileName);
            if (file.exists()) {
                Intent intent = new Intent(context, PdfViewActivity.class);
                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                context.startActivity(intent);
            } else {
                // Reuses the shared dialog fields, so the onStartOrResume below must run before
                // onProgress touches progressBar and txtProgress.
                downloadIdTwelve =
                        PRDownloader
                                .download(consumerableList.get(position).getVfm(), dirPath, fileName)
                                .build()
                                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                    @Override
                                    public void onStartOrResume() {
                                        dialog = new Dialog(context);
                                        dialog.setContentView(R.layout.progress_dialog);
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
                                        txtProgress = (TextView) dialog.findViewById(R.id.txtProgress);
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
                                        // Same formula as in broucher: 1000 of 4000 bytes gives
                                        // 25, and a non-positive total shows 0.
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
                                            Toast.makeText(
                                                    context,
                                                    "Some Unexpected error occured.",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
            }
        } else {
            Toast.makeText(context, "VFM Not Available.", Toast.LENGTH_SHORT).show();
        }
    }


    public String getFrom() {
        return from;
    }

    /**
     * Only changes the field; rows already laid out keep their layout until RecyclerView calls
     * getItemViewType again, for example after notifyDataSetChanged.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Replaces the list reference without notifying RecyclerView; call a notify method afterwards
     * so getItemCount and the shown rows match.
     */
    public void setToolList(List<Consumerable> consumerableList) {
        this.consumerableList = consumerableList;

    }

}
