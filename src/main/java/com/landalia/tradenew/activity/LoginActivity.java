/*
 * Signs the user in with an employee code and a device identifier, and asks at start for the phone
 * permissions the app uses. After building the views, onCreate requests READ_PHONE_STATE (below
 * Android 10 only) and CALL_PHONE when they are not granted. login checks the code and the network
 * before sending its request. getImeiNumber supplies the device id both to that request and to the
 * request-access screen.
 */
package com.landalia.tradenew.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.consts.Consts;
import com.landalia.tradenew.request.LoginRequestData;
import com.landalia.tradenew.response.LoginResponse;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in with the employee code and this device's id. On success the login data is saved as
 * JSON under "loginData" and the dashboard opens; otherwise the server's message is shown. The
 * request-access link opens AccessLoginActivity.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Request code for the permission dialog. getImeiNumber checks the permission again on each
     * call, so a grant takes effect at the next login.
     */
    private static final int PHONE_STATE_REQUEST = 1;

    private Context context;
    private EditText edtEmployeeCode;
    private TextView btnLogin;
    private TextView txtRequestAccess;
    private ApiInterface apiInterface;

    private void initUi() {
        edtEmployeeCode = findViewById(R.id.edtEmployeeCode);
        btnLogin = findViewById(R.id.btnLogin);
        txtRequestAccess = findViewById(R.id.txtRequestAccess);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        txtRequestAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request names this device and the code typed here.
                startActivity(new Intent(LoginActivity.this, AccessLoginActivity.class)
                        .putExtra("employeeCode", edtEmployeeCode.getText().toString().trim()).putExtra("imeiNumber", getImeiNumber()));
            }
        });
    }

    /**
     * Trims the input, so " 123 " is sent as "123" and input of only spaces counts as empty.
     */
    private void login() {
        String employeeCode = edtEmployeeCode.getText().toString().trim();
        // An empty code is refused before any call is made.
        if (employeeCode.isEmpty()) {
            Toast.makeText(context, "Please enter the code.", Toast.LENGTH_SHORT).show();
            edtEmployeeCode.requestFocus();
            return;
        }
        // With no network, the method returns before any dialog is shown.
        if (!Util.isNetworkAvailable(context)) {
            Toast.makeText(context, "Connection Error.", Toast.LENGTH_SHORT).show();
            return;
        }

        UiUtil.showProgressDialog(context, "");
        LoginRequestData loginRequestData = new LoginRequestData();
        loginRequestData.setDeviceType(Consts.DEVICE_TYPE);
        loginRequestData.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
        // The id is looked up again here, so a permission granted after start is used.
        loginRequestData.setImeiNumber(getImeiNumber());
        loginRequestData.setEmployeeCode(employeeCode);
        apiInterface.login(loginRequestData).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                UiUtil.dismissProgressDialog();
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = response.body();
                    // getStatus may return null, and the null check keeps unboxing it from
                    // throwing.
                    if (loginResponse.getStatus() != null && loginResponse.getStatus()) {
                        // MainActivity tests this key to skip login, and the other screens parse
                        // it for the access token and user id.
                        SharedPrefUtil.setSharedPref(context, "loginData", new Gson().toJson(loginResponse.getData()));
                        // MyFirebaseMessagingService sends a new token to the server only while
                        // this is "true".
                        SharedPrefUtil.setSharedPref(context, "loginStatus", "true");
                        startActivity(new Intent(LoginActivity.this, DashBoard.class));
                        // finish removes the login screen, so Back from the dashboard does not
                        // return here.
                        finish();
                    } else {
                        // A false or null status shows the server's own message.
                        Toast.makeText(context, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                UiUtil.dismissProgressDialog();
                Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * The IMEI where the platform still hands it out (before Android 10, with the phone-state
     * permission granted); otherwise the device's ANDROID_ID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String getImeiNumber() {
        // On Android 10 and later, or without the permission, the IMEI branch is skipped and
        // ANDROID_ID is used directly.
        String imei = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    imei = telephonyManager.getDeviceId();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        // ANDROID_ID is also used when getDeviceId returns null or empty, for example on a device
        // without telephony.
        if (imei == null || imei.isEmpty()) {
            imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        context = this;
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        initUi();
        // The IMEI needs the phone-state permission on the versions that still give it out, and
        // the dashboard's customer care dials only with the call permission.
        boolean phoneState = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
        // Runtime requests exist only from Android 6. Both permissions are requested when phone
        // state is missing, otherwise only CALL_PHONE; on Android 11 with calls not granted, for
        // example, only CALL_PHONE is asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (phoneState
                || ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, phoneState ? new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}
                    : new String[]{Manifest.permission.CALL_PHONE}, PHONE_STATE_REQUEST);
        }
    }
}
