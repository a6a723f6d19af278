/*
 * Full-screen screen with one button that asks the server to grant login access for this device.
 * The request carries the IMEI and employee code passed in the launching intent plus the stored
 * FCM token. The screen closes when the server reports success and shows the reply message in all
 * cases.
 */
package com.landalia.tradenew.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.landalia.tradenew.R;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.request.LoginRequestData;
import com.landalia.tradenew.response.UpdateResponse;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccessLoginActivity extends AppCompatActivity {
    private Context context;

    private TextView btnLogin;

    private void initUi() {
        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAccess();
            }
        });
    }

    private void requestAccess() {
        // A new client is built for each tap, using the context set in onCreate.
        ApiInterface api = ApiClient.getClient(context).create(ApiInterface.class);
        UiUtil.showProgressDialog(this, "");
        LoginRequestData loginRequestData = new LoginRequestData();
        loginRequestData.setDeviceType("android");
        loginRequestData.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
        // getStringExtra returns null for an absent extra, so a missing value is sent as null.
        loginRequestData.setImeiNumber(getIntent().getStringExtra("imeiNumber"));
        loginRequestData.setEmployeeCode(getIntent().getStringExtra("employeeCode"));
        api.requestLoginAccess(loginRequestData).enqueue(new Callback<UpdateResponse>() {
            @Override
            public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                UiUtil.dismissProgressDialog();
                if (response.isSuccessful()) {
                    UpdateResponse body = response.body();
                    // Only a true status closes the screen; the server's message is shown either
                    // way.
                    if (body.isStatus()) {
                        AccessLoginActivity.this.finish();
                    }
                    Toast.makeText(context, body.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // For an HTTP error the status line's reason text is shown.
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdateResponse> call, Throwable t) {
                UiUtil.dismissProgressDialog();
                Toast.makeText(AccessLoginActivity.this.context, t.getMessage(), Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_access_login);
        context = this;
        initUi();
    }
}
