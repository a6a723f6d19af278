package com.landalia.tradenew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.landalia.tradenew.R;
import com.landalia.tradenew.util.SharedPrefUtil;

/**
 * Launcher. With no saved "loginData" it opens the login screen; with one it opens the dashboard,
 * passing on the "from" extra (a tapped notification sends "notification", and the dashboard then
 * opens the notification list). It finishes itself either way.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent;
        if (SharedPrefUtil.getSharedPref(this, "loginData", "").isEmpty()) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, DashBoard.class);
            intent.putExtra("from", getIntent().getStringExtra("from"));
        }
        startActivity(intent);
        finish();
    }
}
