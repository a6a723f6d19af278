/*
 * Shows one radio button for each category parsed from the bundled CategorylistData.CATEGORY_LIST
 * JSON and forwards the chosen category id to AddAmScActivity. initUi builds the buttons with each
 * list index as the button id, so the group's checked id maps back into categoryLists. It also
 * pre-selects the id saved under "categoryId" when "remember" is "true". sendToNext stores or
 * clears that remembered choice, then opens the next screen only if an id is selected. The toolbar
 * menu carries the same notification badge observer as Profile.
 */
package com.landalia.tradenew.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.ftrApiData.CategorylistData;
import com.landalia.tradenew.response.CategoryList;
import com.landalia.tradenew.response.FtrCategoriesResponse;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.viewmodel.CounterDowViewModel;

import java.util.List;

public class SelectRoleActivity extends AppCompatActivity {
    private ApiInterface apiInterface;
    private Context context;
    private LoginData loginData;
    /**
     * Id of the chosen category; it stays "" until a tap or a restored selection, and sendToNext
     * needs it non-empty.
     */
    private String checkedId = "";
    /**
     * The remembered category id; it stays null unless "remember" is "true".
     */
    String checked = null;
    private CheckBox rememberMySelection;
    private TextView submit;
    private RadioGroup group;
    TextView textCartItemCount;
    private CounterDowViewModel counterDowViewModel;
    private LayerDrawable badgeIcon;
    private List<CategoryList> categoryLists;

    /**
     * Reads preferences through context, so onCreate must set context before calling it.
     */
    private void initUi() {
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(view -> {
            sendToNext();
        });
        String remember = SharedPrefUtil.getSharedPref(context, "remember", "");
        rememberMySelection = findViewById(R.id.rememberMySelection);

        if (remember.equalsIgnoreCase("true")) {
            // May be "" if the choice was remembered with nothing selected; then no button matches
            // and none is pre-checked.
            checked=SharedPrefUtil.getSharedPref(context,"categoryId","");
            rememberMySelection.setChecked(true);
        }
        group = findViewById(R.id.group);
        group.setOnCheckedChangeListener((group, i) -> {
            // The checked id is a list index because each button gets setId(i) below, so this
            // looks up that category's id.
            checkedId = categoryLists.get(group.getCheckedRadioButtonId()).getId();
            System.out.println(checkedId);
        });
        loginData = new Gson().fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        // Buttons are built only when login data is stored; otherwise the group stays empty and
        // submit always asks for a selection.
        if (loginData != null) {
            // The categories come from a constant string in the app, not from a network call.
            FtrCategoriesResponse categoriesResponse = new Gson().fromJson(CategorylistData.CATEGORY_LIST, FtrCategoriesResponse.class);
            categoryLists = categoriesResponse.getCategoryList();
            if (categoryLists != null && categoryLists.size() > 0) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                for (int i = 0; i < categoryLists.size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.radio_button, null);
                    RadioButton radioButton = (RadioButton) view.findViewById(R.id.button);
                    radioButton.setText(categoryLists.get(i).getCategory());
                    radioButton.setHighlightColor(getResources().getColor(R.color.colorPrimary));
                    // setButtonTintList needs API 21, so older devices keep the default button
                    // color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        int disabledColor = Color.GRAY; //disabled
                        int enabledColor=Color.parseColor("#D3041E");
                        // Disabled buttons are tinted gray and enabled ones the parsed fixed
                        // color; the first matching state set wins.
                        ColorStateList colorStateList = new ColorStateList(
                                new int[][]{

                                        new int[]{-android.R.attr.state_enabled}, //disabled
                                        new int[]{android.R.attr.state_enabled} //enabled

                                },
                                new int[] {

                                        disabledColor  ,enabledColor


                                }
                        );

                        radioButton.setButtonTintList(colorStateList);//set the color tint list
                        radioButton.invalidate();
                    }
                    // Ties the view id to the list index used by the change listener above.
                    radioButton.setId(i);
                    // The restored id is written into checkedId directly, so submit works without
                    // a new tap.
                    if (checked!=null){
                        if (categoryLists.get(i).getId().equalsIgnoreCase(checked)) {
                            radioButton.setChecked(true);
                            checkedId=checked;
                        }
                    }

                    group.addView(view);
                }
            } else {
                Toast.makeText(context, "Categories list not available.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void sendToNext() {
        // Preferences are written before the selection check, so a ticked box with nothing
        // selected stores "" as the remembered id.
        if (rememberMySelection.isChecked()){
            SharedPrefUtil.setSharedPref(context, "remember", "true");
            SharedPrefUtil.setSharedPref(context, "categoryId", checkedId);
        }else {
            SharedPrefUtil.setSharedPref(context, "remember", "false");
            SharedPrefUtil.setSharedPref(context, "categoryId", "");
        }
        if (checkedId != null && !checkedId.isEmpty()) {
            Intent intent = new Intent(this, AddAmScActivity.class);
            // The next screen receives the id under the extra key "categoryId".
            intent.putExtra("categoryId", checkedId);
            startActivity(intent);
        } else {
            Toast.makeText(context, "Please select Function to continue...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same badge logic as Profile: the first counter's count is shown up to 99 and hidden when the
     * list is empty or the count is zero.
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
                            if (textCartItemCount.getVisibility() != View.GONE)
                                textCartItemCount.setVisibility(View.GONE);
                        } else {
                            // 150 shows as "99"; 7 shows as "7".
                            textCartItemCount.setText(String.valueOf(Math.min(counters.get(0).getCount(), 99)));
                            if (textCartItemCount.getVisibility() != View.VISIBLE)
                                textCartItemCount.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_role);
        context = this;
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        // Runs before the toolbar setup, after context and apiInterface are assigned.
        initUi();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        // Assigned only here, so the badge observer checks it for null.
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        textCartItemCount.setVisibility(View.GONE);
        setupBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A custom action view does not dispatch to onOptionsItemSelected by itself, so
                // the click is forwarded here.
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
        // The up arrow behaves like the back button.
        super.onBackPressed();
        return true;
    }
}
