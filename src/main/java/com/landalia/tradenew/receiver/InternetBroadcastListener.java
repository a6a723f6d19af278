/*
 * Reacts to a broadcast by checking the active network. If a network is connected it starts
 * SyncDataService; otherwise it calls unregisterReceiver and prints any IllegalArgumentException.
 */
package com.landalia.tradenew.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.landalia.tradenew.services.SyncDataService;

public class InternetBroadcastListener extends BroadcastReceiver
{
    private final String INTERNET_CONNECTED = "android.net.conn.CONNECTIVITY_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no default network exists, so the null check must
        // come before isConnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected())
        {
            //Connected: start the sync service
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, SyncDataService.class));
            }else{
                context.startService(new Intent(context, SyncDataService.class));
            }
        }
        else
        {
            try {
                context.unregisterReceiver(new InternetBroadcastListener());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
