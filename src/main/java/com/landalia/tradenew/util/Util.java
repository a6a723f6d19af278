/*
 * Static helpers. checkSession sends the user back to the login screen on a 404 status.
 * getImageResource looks up a drawable id by name in the app's own package. isNetworkAvailable
 * reports whether the active network is connected.
 */
package com.landalia.tradenew.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.landalia.tradenew.activity.LoginActivity;

import org.jetbrains.annotations.NotNull;

public class Util {

    /**
     * Any status other than 404 does nothing. On 404, mContext is cast to Activity, so it must be
     * one. CLEAR_TOP removes activities above an existing login screen, and finish() closes the
     * caller.
     */
    public static void checkSession(Context mContext, int status) {
        // 404 is treated as an expired session
        if (status == 404) {
            Toast.makeText(mContext, "Session Expired", Toast.LENGTH_SHORT).show();
            ((Activity) mContext).startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            ((Activity) mContext).finish();
        }
    }

    /**
     * getIdentifier returns 0 when no drawable with this name exists, so callers should check for
     * 0.
     */
    public static int getImageResource(@NotNull Context context, @NotNull String name) {
        return context.getResources().getIdentifier(name,
                "drawable", context.getPackageName());
    }

    /**
     * Returns false if the service is unavailable, no network is active, or the network is not
     * connected. It also returns false if any exception occurs, such as a SecurityException when
     * network-state permission is missing.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
// isConnected() is true if the network is available and the device is correctly connected to network
                if ((activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getState() == NetworkInfo.State.CONNECTED)) {
                    // Active network is connected
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
