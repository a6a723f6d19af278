/*
 * Shows the detail screen for one focus product, reading the parcelled product from the intent and
 * displaying a fixed product picture. onCreate sets up the toolbar and the picture. The menu then
 * adds the notification bell, whose badge follows the first counter row through the ViewModel.
 */
package com.landalia.tradenew.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.tradenew.R;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.response.FocusProducts;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.util.List;

/**
 * Detail of the focus product handed over under "FOCUS_PRODUCTS" by FocusProductRecyclerAdapter,
 * shown by the same product picture as its list row.
 */
public class FocusProductDetail extends AppCompatActivity {

    /**
     * Null until onCreateOptionsMenu inflates the badge, so the observer checks it.
     */
    private TextView textCartItemCount;
    private CounterDowViewModel counterDowViewModel;
    /**
     * Null if the extra was absent; the picture set in initUi does not depend on it.
     */
    private FocusProducts focusProducts;
    private ImageView focusProductImage;

    private void initUi() {
        focusProductImage = findViewById(R.id.focusProductImage);
        // FocusProducts carries no fields of its own, so the product is shown by the same
        // picture its list row shows.
        focusProductImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.product2));
    }

    /**
     * The badge is hidden when there are no rows or the first row's count is 0. Any other count is
     * shown capped at 99, so 5 reads "5" and 240 reads "99".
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
                        // Visibility is changed only when it differs from the target.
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

    /**
     * No network call or database read happens here; the screen is complete once initUi has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_product_detail);
        focusProducts = getIntent().getParcelableExtra("FOCUS_PRODUCTS");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        initUi();
    }

    /**
     * The badge can be set up only after inflation, and the action view's own listener forwards
     * taps to the menu handler.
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

    /**
     * Opens the notification list for the bell; every other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Up behaves as Back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
