/*
 * Renders a local PDF as a scrolling list of page images. onCreate reads the path, sets the file
 * name as the title and calls openPdf, which opens a read-only descriptor and a PdfRenderer kept
 * in two fields. The adapter takes its row count from that renderer and opens, draws and closes
 * one page per bound row on the main thread. closePdf releases both fields after a failed open and
 * in onDestroy, and the adapter treats a null renderer as no document.
 */
package com.landalia.tradenew.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.tradenew.R;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.io.File;
import java.util.List;

/**
 * Shows the local PDF file whose path is the "pdfUrl" extra, one page image per row, drawn with
 * the platform's PdfRenderer as the rows come into view. A file that is missing or cannot be
 * rendered shows a message instead.
 */
public class PdfViewActivity extends AppCompatActivity {

    /**
     * Badge inside the notification item's action view; it stays null until onCreateOptionsMenu
     * runs, which is why the badge observer checks it first.
     */
    private TextView textCartItemCount;
    private CounterDowViewModel counterDowViewModel;
    private RecyclerView pdfRecyclerView;
    private TextView txtMessage;
    /**
     * Source the renderer reads from; closePdf opens nothing but closes it after the renderer.
     */
    private ParcelFileDescriptor fileDescriptor;
    /**
     * Shared by openPdf, the adapter and closePdf; null means no document is open.
     */
    private PdfRenderer pdfRenderer;

    /**
     * Builds the descriptor, then the renderer on top of it, and attaches the adapter only once
     * the page count is above zero. Any exception or linkage error is logged, whatever was already
     * opened is closed, and the message is shown instead of the list.
     */
    private void openPdf(String path) {
        try {
            File file = new File(path);
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            // An empty document keeps the renderer open here; onDestroy closes it.
            if (pdfRenderer.getPageCount() == 0) {
                showMessage();
                return;
            }
            pdfRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            pdfRecyclerView.setAdapter(new PageAdapter());
            txtMessage.setVisibility(View.GONE);
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
            closePdf();
            showMessage();
        }
    }

    private void showMessage() {
        pdfRecyclerView.setVisibility(View.GONE);
        txtMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the renderer before the descriptor it reads from. The fields are cleared even when a
     * close throws, so a repeat call, such as onDestroy after a failed open, has nothing left to
     * close.
     */
    private void closePdf() {
        try {
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
        }
        pdfRenderer = null;
        fileDescriptor = null;
    }

    /**
     * One row per page. A page is drawn at the list's width, keeping its aspect ratio.
     */
    private class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setBackgroundColor(Color.WHITE);
            return new PageHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            // Without a renderer the row is left as it was created.
            if (pdfRenderer == null) {
                return;
            }
            try {
                // PdfRenderer allows one open page at a time, so each page is closed after
                // drawing, before another row binds.
                PdfRenderer.Page page = pdfRenderer.openPage(position);
                // The list is 0 wide before its first layout, so the screen width stands in until
                // then.
                int width = pdfRecyclerView.getWidth() > 0 ? pdfRecyclerView.getWidth() : getResources().getDisplayMetrics().widthPixels;
                // Height follows the page's aspect ratio with integer division: a 612 by 792 page
                // drawn 1080 wide gives 1080 * 792 / 612 = 1397. A page reporting zero width gets
                // a square bitmap.
                int height = page.getWidth() > 0 ? width * page.getHeight() / page.getWidth() : width;
                // Math.max keeps each side at least 1 pixel, as createBitmap rejects a zero size.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
                // The renderer draws over the bitmap's existing pixels, so the white fill gives
                // the page an opaque background.
                bitmap.eraseColor(Color.WHITE);
                // With no clip and no transform the whole page is scaled to fill the bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ((ImageView) holder.itemView).setImageBitmap(bitmap);
            } catch (Exception | LinkageError e) {
                // A page that fails is logged and its row gets no new image.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return pdfRenderer == null ? 0 : pdfRenderer.getPageCount();
        }

        class PageHolder extends RecyclerView.ViewHolder {
            PageHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Observes the counter list with this activity as lifecycle owner. Only the first counter is
     * shown, capped at 99 (a count of 150 shows 99); a null or empty list, or a count of zero,
     * hides the badge.
     */
    private void setupBadge() {
        counterDowViewModel = ViewModelProviders.of(this).get(CounterDowViewModel.class);
        counterDowViewModel.getCounterList().observe(this, new Observer<List<Counter>>() {
            @Override
            public void onChanged(@Nullable List<Counter> counters) {
                if (textCartItemCount != null) {
                    if (counters == null || counters.isEmpty()) {
                        textCartItemCount.setVisibility(View.GONE);
                    } else {
                        if (counters.get(0).getCount() == 0) {
                            if (textCartItemCount.getVisibility() != View.GONE) {
                                textCartItemCount.setVisibility(View.GONE);
                            }
                        } else {
                            textCartItemCount.setText(String.valueOf(Math.min(counters.get(0).getCount(), 99)));
                            if (textCartItemCount.getVisibility() != View.VISIBLE) {
                                textCartItemCount.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        pdfRecyclerView = findViewById(R.id.pdfRecyclerView);
        txtMessage = findViewById(R.id.txtMessage);

        // With no path there is nothing to open, so the message is shown and no title is set.
        String path = getIntent().getStringExtra("pdfUrl");
        if (path == null) {
            showMessage();
            return;
        }
        // The title is the file's last path segment, e.g. "docs/report.pdf" gives "report.pdf".
        getSupportActionBar().setTitle(new File(path).getName());
        openPdf(path);
    }

    @Override
    protected void onDestroy() {
        closePdf();
        super.onDestroy();
    }

    /**
     * A custom action view does not send its clicks to onOptionsItemSelected, so its listener
     * forwards them there. The badge starts hidden, and setupBadge is called only here, once the
     * badge view exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        textCartItemCount.setVisibility(View.GONE);
        setupBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back, returning to whichever screen opened this one.
        super.onBackPressed();
        return true;
    }
}
