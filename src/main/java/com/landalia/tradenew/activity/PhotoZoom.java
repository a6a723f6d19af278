/*
 * Shows the images of a URL list full screen in a ViewPager, one page each through ZoomAdapter,
 * starting at the given index; the close image finishes the activity.
 */
package com.landalia.tradenew.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.ZoomAdapter;

import java.util.List;

/**
 * Full-screen pager over the image URLs of the "URL" extra (a serializable list of strings),
 * opening at the "position" extra (default 0).
 */
public class PhotoZoom extends AppCompatActivity {

    private ViewPager pager;
    private ImageView imgClose;
    private ZoomAdapter zoomAdapter;
    private List<String> list;
    private int position;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag hides the status bar so the images use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_zoom);
        // The unchecked cast holds only if the sender put a List of String under "URL"; the list
        // is handed to ZoomAdapter as it is.
        list = (List<String>) getIntent().getSerializableExtra("URL");
        position = getIntent().getIntExtra("position", 0);

        pager = findViewById(R.id.pager);
        imgClose = findViewById(R.id.imgClose);
        zoomAdapter = new ZoomAdapter(this, list);
        pager.setAdapter(zoomAdapter);
        // The pager is moved after its adapter is set, since before that it has no pages to move
        // to.
        pager.setCurrentItem(position);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
