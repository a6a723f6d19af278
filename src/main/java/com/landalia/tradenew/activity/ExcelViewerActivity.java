/*
 * Shows the activity_excel_viewer layout and nothing more; onCreate loads and binds no data.
 */
package com.landalia.tradenew.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.landalia.tradenew.R;

public class ExcelViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_viewer);
    }
}
