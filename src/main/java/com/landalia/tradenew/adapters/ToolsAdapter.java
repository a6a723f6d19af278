/*
 * Binds a list of Tool entries into a RecyclerView, either as a compact image-and-title grid card
 * or as a full card with brochure, VFM and hotlink actions, chosen by the from value. Row images
 * load from a local folder when a file of the same name exists there; otherwise they are fetched
 * from their URL, and a bitmap copy is handed off to be saved under that name. The brochure and
 * VFM actions look for a PDF in the same folder and, if it is absent, download it with
 * PRDownloader behind a non-cancellable progress dialog. The PDF is then opened in PdfViewActivity
 * or sent with a send intent. The hotlink opens in a full-screen WebView dialog, and card taps go
 * to FocusProductActivity when that is the hosting context.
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
import com.downloader.Error;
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
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.Tool;
import com.landalia.tradenew.util.PathUtil;
import com.landalia.tradenew.util.SharedPrefUtil;

import java.io.File;
import java.util.List;

/**
 * A single Context serves inflation, Glide, dialogs and activity starts, and the card-tap
 * forwarding works only when it is a FocusProductActivity.
 */
public class ToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Progress dialog of the latest PDF download. The start-or-resume callback sets it, and the
     * cancel, complete and error callbacks dismiss it, so a second download started meanwhile
     * replaces the reference.
     */
    private Dialog dialog;
    /**
     * The bar and label inside that dialog, which the progress callback updates.
     */
    private ProgressBar progressBar;
    /**
     * Id returned by PRDownloader for the latest brochure or VFM download.
     */
    private int downloadIdTwelve;
    private TextView txtProgress;
    private Context context;
    /**
     * Glide options built once in the constructor and applied to every image request.
     */
    private RequestOptions requestOptions;

    /**
     * Backing list; bind, the action methods and removeItem all index straight into it by adapter
     * position.
     */
    private List<Tool> toolList;
    /**
     * Parsed from the stored login JSON; its country decides whether the brochure and VFM buttons
     * stay active.
     */
    LoginData loginData;
    /**
     * Selects the row layout; see getItemViewType.
     */
    private String from;
    /**
     * Static, so all adapters share one folder path, reset by each constructor; both row images
     * and PDFs are stored and looked up here.
     */
    private static String dirPath;

    /**
     * Holder for the grid layout (view type 0): image, title and a tappable frame.
     */
    public class ToolsAdapterItemGrid extends RecyclerView.ViewHolder {
        protected ImageView productImage;
        protected TextView nameOfProduct;
        protected RelativeLayout parentLayout;
        public ToolsAdapterItemGrid(View view) {
            super(view);
            this.nameOfProduct = (TextView) view.findViewById(R.id.nameOfProduct);
            this.parentLayout = (RelativeLayout) view.findViewById(R.id.parentLayout);
            this.productImage = (ImageView) view.findViewById(R.id.productImage);
        }
    }
    /**
     * Holder for the full card (view type 1); one, two and three become the brochure, VFM and
     * hotlink buttons in onBindViewHolder.
     */
    public class ToolsAdapterItem extends RecyclerView.ViewHolder {
        protected ImageView focusProductImage;
        protected TextView one, two, three,moreInfo, txtName, timeOfEvent, txtDetails;
        protected LinearLayout parentLayout;
        public ToolsAdapterItem(View view) {
            super(view);
            this.one = (TextView) view.findViewById(R.id.one);
            this.two = (TextView) view.findViewById(R.id.two);
            this.three = (TextView) view.findViewById(R.id.three);
            this.moreInfo = (TextView) view.findViewById(R.id.moreInfo);
            this.txtName = (TextView) view.findViewById(R.id.txtName);
            this.txtDetails = (TextView) view.findViewById(R.id.txtDetails);
            this.focusProductImage = (ImageView) view.findViewById(R.id.focusProductImage);
            this.parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
        }
    }

    /**
     * The folder path and login data are read here rather than at bind time, so the context must
     * already give access to files and shared preferences.
     */
    public ToolsAdapter(Context context, List<Tool> toolList) {
        this.context = context;
        this.toolList = toolList;
        dirPath = PathUtil.getRootDirPath(context);
        Gson gson = new Gson();
        String response = SharedPrefUtil.getSharedPref(context, "loginData", "");
        // When the stored value parses to no object, loginData stays null, and the country check
        // in bind then leaves every button active.
        loginData = gson.fromJson(response, LoginData.class);
        // Glide keeps no memory or disk copy of these images, so the files in dirPath are the only
        // cache between binds.
        requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.drawable.white_drawable);
        requestOptions.error(R.drawable.white_drawable);
    }

    /**
     * Hands the PDF to another app through ACTION_SEND as a content URI from FileProvider, which
     * can be granted to the receiver, rather than a raw file URI.
     */
    private void shareFile(File file) {
        Uri path = Uri.fromFile(file);
        // The authority string must match a FileProvider declared in the manifest, and the file
        // must sit under one of its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri photoURI = FileProvider.getUriForFile(context,
                "com.landalia.tradenew",
                file);
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        // The grant lets the receiving app open the content URI for this intent only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(intent);

    }

    /**
     * Returns 0 (grid) only when from equals "application" ignoring case; null or any other value
     * gives 1. setFrom does not notify, so rows already on screen keep their type until they are
     * created again.
     */
    @Override
    public int getItemViewType(int position) {
        if(from != null && from.equalsIgnoreCase("application")) {
            return 0;
        } else {
            return 1;
        }
    }
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only 0 or 1, so one of the two branches always sets the holder.
        RecyclerView.ViewHolder viewHolder = null;
        if(viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_list_item, parent, false);
            viewHolder = new ToolsAdapterItemGrid(itemView);
        } else if(viewType == 1){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.focus_products_list_item, parent, false);
            viewHolder = new ToolsAdapterItem(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder's class picks the branch, which lines up with the view type because each type
        // builds exactly one holder class. Title and description must be non-null here, since they
        // are uppercased and parsed as HTML directly.
        if(holder instanceof ToolsAdapterItem) {
            ((ToolsAdapterItem) holder).txtName.setText(toolList.get(position).getTitle().toUpperCase());
            ((ToolsAdapterItem) holder).txtDetails.setText(Html.fromHtml(toolList.get(position).getDescription()));
            ((ToolsAdapterItem) holder).parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarding needs the hosting context to be FocusProductActivity; in any
                    // other host the tap does nothing.
                    if(context instanceof FocusProductActivity){
                        ((FocusProductActivity)context).sendToNext(toolList.get(position));
                    }
                }
            });

            ((ToolsAdapterItem) holder).one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Brochure in view mode. The PDF shows at once if already saved, otherwise
                    // after download; the listener keeps the position from this bind (see
                    // removeItem).
                    broucher("view", position);
                }
            });
            ((ToolsAdapterItem) holder).two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // VFM path; vfm opens the viewer whatever type text it receives.
                    vfm("",position);
                }
            });

            ((ToolsAdapterItem) holder).three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new full-screen dialog is built on each tap; this local dialog is separate
                    // from the download dialog field.
                    final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.webview);
                    WebView webView = (WebView) dialog.findViewById(R.id.webView);
                    ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
                    // The client shows the bar straight away and hides it when the page finishes.
                    webView.setWebViewClient(new myWebViewClient(progressBar));
                    webView.getSettings().setJavaScriptEnabled(true);
                    // JavaScript is enabled before loading, and links tapped in the page stay in
                    // this WebView (see myWebViewClient).
                    webView.loadUrl(toolList.get(position).getHotlink());
                    dialog.show();
                }
            });
            ((ToolsAdapterItem) holder).moreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(context instanceof FocusProductActivity){
                        ((FocusProductActivity)context).sendToNext(toolList.get(position));
                    }
                }
            });

            // A null or empty image clears the ImageView below, so a recycled holder does not keep
            // the previous row's picture.
            if(toolList.get(position).getImage() != null &&
                    toolList.get(position).getImage().length() > 0) {

                // The text after the last slash becomes the local file name: for "a/b/tool.png"
                // lastIndexOf gives 3, so the name is "tool.png". With no slash, lastIndexOf is -1
                // and the whole string is used. Images whose paths end in the same segment share
                // one local file.
                String imageName = toolList.get(position).getImage().substring(
                        toolList.get(position).getImage().lastIndexOf("/") + 1,
                        toolList.get(position).getImage().length());

                File imageFile = new File(dirPath, imageName);
                // A local copy wins; only its absence triggers network requests.
                if (imageFile.exists()) {
                    try {
                        // Any exception from Glide, for example when the activity is already
                        // destroyed, is printed and leaves the row without an image instead of
                        // failing the bind.
                        Glide.with(context).load(imageFile).apply(requestOptions).into(((ToolsAdapterItem) holder).focusProductImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Shows the remote image now; the separate bitmap request below produces
                        // the copy that is kept.
                        Glide.with(context).load(toolList.get(position).getImage()).apply(requestOptions).into(((ToolsAdapterItem) holder).focusProductImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Cache the remote image locally for later binds
                        Glide.with(context)
                                .asBitmap()
                                .apply(requestOptions)
                                .load(toolList.get(position).getImage())
                                .into(new SimpleTarget<Bitmap>(500, 370) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        // imageName is the same name the exists check builds under
                                        // dirPath, so once the task stores it, later binds read
                                        // from disk.
                                        new DownloadImage(bitmap, context).execute(imageName);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ((ToolsAdapterItem) holder).focusProductImage.setImageBitmap(null);
            }

            // Runs after the listeners are set so it can undo them. Any country other than "india"
            // (ignoring case) greys the brochure and VFM buttons and removes their click
            // listeners; null login data or country leaves them active.
            if(loginData!= null && loginData.getCountry() != null && !loginData.getCountry().equalsIgnoreCase("india")){
                ((ToolsAdapterItem) holder).one.setTextColor(ContextCompat.getColor(context,R.color.calendar_default_enabled_text));
                ((ToolsAdapterItem) holder).two.setTextColor(ContextCompat.getColor(context,R.color.calendar_default_enabled_text));
                ((ToolsAdapterItem) holder).one.setBackground(ContextCompat.getDrawable(context,R.drawable.grey_rectangle));
                ((ToolsAdapterItem) holder).two.setBackground(ContextCompat.getDrawable(context,R.drawable.grey_rectangle));
                ((ToolsAdapterItem) holder).one.setOnClickListener(null);
                ((ToolsAdapterItem) holder).two.setOnClickListener(null);
            }

        } else {
            // The grid branch repeats the card branch's local-first image logic for productImage,
            // including the same file naming and 500 by 370 saved copy.
            if(toolList.get(position).getImage() != null &&
                    toolList.get(position).getImage().length() > 0) {

                String imageName = toolList.get(position).getImage().substring(
                        toolList.get(position).getImage().lastIndexOf("/") + 1,
                        toolList.get(position).getImage().length());

                File imageFile = new File(dirPath, imageName);
                if (imageFile.exists()) {
                    try {
                        Glide.with(context).load(imageFile).apply(requestOptions).into(((ToolsAdapterItemGrid) holder).productImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Glide.with(context).load(toolList.get(position).getImage()).apply(requestOptions).into(((ToolsAdapterItemGrid) holder).productImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Cache the remote image locally for later binds
                        Glide.with(context)
                                .asBitmap()
                                .apply(requestOptions)
                                .load(toolList.get(position).getImage())
                                .into(new SimpleTarget<Bitmap>(500, 370) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        new DownloadImage(bitmap, context).execute(imageName);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ((ToolsAdapterItemGrid) holder).productImage.setImageBitmap(null);
            }
            ((ToolsAdapterItemGrid)holder).parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(context instanceof FocusProductActivity){
                        ((FocusProductActivity)context).sendToNext(toolList.get(position));
                    }
                }
            });
            ((ToolsAdapterItemGrid)holder).nameOfProduct.setText(toolList.get(position).getTitle().toUpperCase());
        }
    }

    /**
     * type "view" opens the PDF in PdfViewActivity and "share" passes it to shareFile; any other
     * value does nothing once the file exists, and type must be non-null. Only entries whose
     * brochure text contains ".pdf" anywhere count as available; all others get a toast.
     */
    public void broucher(String type, int position) {
        if(toolList.get(position) != null && toolList.get(position).getBrochure() != null
                && toolList.get(position).getBrochure().contains(".pdf")) {
            final String fileName = toolList.get(position).getBrochure().substring(
                    toolList.get(position).getBrochure().lastIndexOf("/") + 1,
                    toolList.get(position).getBrochure().length());
            // A file already in dirPath under this name is reused, so each brochure downloads at
            // most once per name.
            final File pdfFile = new File(dirPath + "/" + fileName);
            if(pdfFile.exists()) {
                if(type.equalsIgnoreCase("view")){
                    Intent intent = new Intent(context, PdfViewActivity.class);
                    intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                    context.startActivity(intent);
                } else if(type.equalsIgnoreCase("share")){
                    shareFile(pdfFile);
                }
            } else {
                // PRDownloader writes to dirPath/fileName, the same path the exists check and the
                // viewer use; the id it returns is kept in downloadIdTwelve.
                downloadIdTwelve = PRDownloader.download(toolList.get(position).getBrochure(), dirPath, fileName)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                                // Each start or resume builds a new non-cancellable dialog and
                                // stores it and its views in the fields that the later callbacks
                                // read.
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
                                // Whole-number percentage: 512 of 2048 bytes gives 512 * 100 /
                                // 2048 = 25, shown as "25% Completed.". An unknown total of 0
                                // shows 0 and avoids dividing by zero.
                                long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                                // Relies on onStartOrResume having already set the bar and label
                                // fields.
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
                                // Same type dispatch as for an existing file, now on the freshly
                                // written file.
                                if(type.equalsIgnoreCase("view")) {
                                    Intent intent = new Intent(context, PdfViewActivity.class);
                                    intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                                    context.startActivity(intent);
                                } else if(type.equalsIgnoreCase("share")) {
                                    File pdfFile = new File(dirPath + "/" + fileName);
                                    shareFile(pdfFile);
                                }
                            }

                            @Override
                            public void onError(Error error) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // The dialog closes first, then one short toast reports a
                                // connection, server or other error.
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

    /**
     * Same flow as broucher for the VFM link, with the same ".pdf" availability rule; both an
     * existing file and a finished download open PdfViewActivity.
     */
    public void vfm(String type, int position) {
        if(toolList.get(position) != null && toolList.get(position).getVfm() != null
                && toolList.get(position).getVfm().contains(".pdf")) {
            final String fileName = toolList.get(position).getVfm().substring(
                    toolList.get(position).getVfm().lastIndexOf("/") + 1,
                    toolList.get(position).getVfm().length());
            File pdfFile = new File(dirPath + "/" + fileName);
            if(pdfFile.exists()) {
                Intent intent = new Intent(context, PdfViewActivity.class);
                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                context.startActivity(intent);
            } else {
                // Uses the same shared dialog fields and downloadIdTwelve as the brochure
                // download, so the two cannot be told apart once started.
                downloadIdTwelve = PRDownloader.download(toolList.get(position).getVfm(), dirPath, fileName)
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
                                // Same percentage rule as the brochure download: currentBytes *
                                // 100 / totalBytes, or 0 when the total is unknown.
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
                                // After download, the viewer is opened on the file path just
                                // written.
                                Intent intent = new Intent(context, PdfViewActivity.class);
                                intent.putExtra("pdfUrl", dirPath + "/" + fileName);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onError(Error error) {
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
     * WebViewClient for the hotlink dialog; each dialog gets its own instance, tied to that
     * dialog's progress bar.
     */
    protected class myWebViewClient extends WebViewClient {
        private ProgressBar progressBar;
        public myWebViewClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The bar becomes visible at construction, before loading starts; nothing shows it
            // again, so later navigations in the same view run without it.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            // Loads the link in the same WebView and returns true, so the system does not hand it
            // to an external app.
            webview.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar after each finished page.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves toolList untouched, so the entry must already be gone from it for getItemCount to
     * give the new size. With 5 rows, removing position 2 after the list drops to 4 rebinds
     * positions 2 and 3 (count 4 - 2 = 2).
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        // Rows below are bound again, so their listeners take their new positions.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Returns the adapter's own list object, so edits to it appear only after a notify call.
     */
    public List<Tool> getToolList() {
        return toolList;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setToolList(List<Tool> toolList) {
        this.toolList = toolList;
        notifyDataSetChanged();
    }

    public String getFrom() {
        return from;
    }

    /**
     * Stores the value without notifying; see getItemViewType.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (toolList == null) ? 0 : toolList.size();
    }
}
