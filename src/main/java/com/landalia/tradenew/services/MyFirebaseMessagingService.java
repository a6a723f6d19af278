/*
 * Handles Firebase Cloud Messaging callbacks. Every incoming message first bumps a counter kept in
 * the local database. A message with a data payload is also saved as a NotificationData row and
 * then shown as a system notification, with the layout picked by the payload's "type". A refreshed
 * registration token is stored in shared preferences under "fcmToken", where the SyncDataService
 * requests read it, and it is posted to the server only while a login is stored. The notification
 * path downloads images on the calling thread, so it waits until the picture has been fetched.
 */
package com.landalia.tradenew.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.MainActivity;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.dao.CounterDaoAccess;
import com.landalia.tradenew.database.dao.NotificationDaoAccess;
import com.landalia.tradenew.database.tables.Counter;
import com.landalia.tradenew.request.UpdateTokenRequest;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.NotificationData;
import com.landalia.tradenew.response.UpdateResponse;
import com.landalia.tradenew.util.NotificationID;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // The counter is bumped for every message, before the payload check, so messages without
        // data still count. The first row of getAllNonLive supplies the old value: a count of 4
        // becomes 5, while a null or empty list writes 0 rather than 1.
        CounterDaoAccess counterDaoAccess = LandaliaTradeDb.getDatabase(getApplicationContext()).counterDaoAccess();
        List<Counter> counterList = counterDaoAccess.getAllNonLive();
        counterDaoAccess.updateCounter(((counterList != null) && (!counterList.isEmpty())) ? counterList.get(0).getCount() + 1 : 0);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Each setter takes the payload value under its key, and a key that is absent gives
            // null because Map.get returns null. The row is inserted before the notification is
            // built, so it is stored even when showing the notification fails below.
            NotificationDaoAccess notificationDaoAccess = LandaliaTradeDb.getDatabase(getApplicationContext()).daoAccess();
            NotificationData data = new NotificationData();
            data.setTitle(remoteMessage.getData().get("title"));
            data.setId(remoteMessage.getData().get("subjectId"));
            data.setMessage(remoteMessage.getData().get("message"));
            data.setReceiverId(remoteMessage.getData().get("receiver_id"));
            data.setCreatedOn(remoteMessage.getData().get("created_on"));
            data.setName(remoteMessage.getData().get("name"));
            data.setStatus(remoteMessage.getData().get("status"));
            data.setSound(remoteMessage.getData().get("sound"));
            data.setType(remoteMessage.getData().get("type"));
            data.setUrl(remoteMessage.getData().get("url"));
            data.setThumbUrl(remoteMessage.getData().get("thumbUrl"));
            notificationDaoAccess.insertSingleNotification(data);
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // An IOException here comes from parsing or downloading the image URL. It is printed
            // and the message then shows no notification, though its row is already saved. Other
            // exceptions are not caught.
            try {
                sendNotification(remoteMessage.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called when the FCM registration token is generated or refreshed.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");

        // Send the FCM registration token to the app server.
        sendRegistrationToServer(token);
    }

    private void scheduleJob() {
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a notification containing the received FCM message.
     *
     * @param data FCM message data payload.
     */
    private void sendNotification(Map<String, String> data) throws IOException {
        // The extra lets MainActivity tell that it was opened from a notification.
        // FLAG_ACTIVITY_CLEAR_TOP reuses a running MainActivity and clears the activities above it
        // instead of stacking a new copy.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("from", "notification");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Each notification gets its own request code, so its own PendingIntent. FLAG_ONE_SHOT
        // lets that PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NotificationID.getID() /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The same channel id is used for the builder and for the channel created below, which
        // ties the notification to that channel on Android O and later.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder;
        // The type is matched ignoring case. "image" takes its picture from "url", "video" from
        // "thumbUrl", and any other type, or none, gets a text-only notification.
        if ("image".equalsIgnoreCase(data.get("type"))) {
            // Image notifications use the custom_notification layout as the expanded view, holding
            // the downloaded picture and the title. The collapsed view keeps the standard title
            // and text.
            URL url = new URL(data.get("url"));
            RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.custom_notification);
            notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.small_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(
                            getApplicationContext().getResources(), R.mipmap.app_logo))
                    .setCustomBigContentView(remoteView)
                    .setContentTitle(data.get("title"))
                    .setContentText(data.get("message"))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
            // The builder keeps a reference to remoteView, so the bitmap and title set after the
            // builder is made are still in place when build() runs at the end. The stream is
            // closed by try-with-resources, and BitmapFactory.decodeStream returns null if the
            // bytes are not an image.
            try (InputStream in = url.openConnection().getInputStream()) {
                remoteView.setImageViewBitmap(R.id.image_pic, BitmapFactory.decodeStream(in));
            }
            remoteView.setTextViewText(R.id.title, data.get("title"));
            LayoutInflater inflater = (LayoutInflater)
                    getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View notificationView = inflater.inflate(remoteView.getLayoutId(),null);
            ImageView playImageView = notificationView.findViewById(R.id.playImage);

            if(!data.get("type").equalsIgnoreCase("image")){
                playImageView.setVisibility(View.GONE);
            }
        } else if ("video".equalsIgnoreCase(data.get("type"))) {
            // Video notifications show the picture from "thumbUrl" in the custom_layout_video
            // layout. The "url" value is not downloaded in this branch.
            URL url = new URL(data.get("thumbUrl"));
            RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.custom_layout_video);
            notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.small_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(
                            getApplicationContext().getResources(), R.mipmap.app_logo))
                    .setCustomBigContentView(remoteView)
                    .setContentTitle(data.get("title"))
                    .setContentText(data.get("message"))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
            try (InputStream in = url.openConnection().getInputStream()) {
                remoteView.setImageViewBitmap(R.id.image_pic, BitmapFactory.decodeStream(in));
            }
            remoteView.setTextViewText(R.id.title, data.get("title"));
            LayoutInflater inflater = (LayoutInflater)
                    getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View notificationView = inflater.inflate(remoteView.getLayoutId(),null);
            ImageView playImageView = notificationView.findViewById(R.id.playImage);
            playImageView.setVisibility(View.VISIBLE);

        } else {
            // No download happens here, so this branch cannot throw an IOException.
            notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.small_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(
                            getApplicationContext().getResources(), R.mipmap.app_logo))
                    .setContentTitle(data.get("title"))
                    .setContentText(data.get("message"))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel again with an id that already exists does not add a second
            // channel, so this runs on every message without piling up channels.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // getID is called a second time, so the notification id and the PendingIntent's request
        // code come from separate calls. If the id is already in use, the platform replaces that
        // earlier notification.
        notificationManager.notify(NotificationID.getID(), notificationBuilder.build());
    }

    /**
     * The token is saved before any check, so it is kept even while logged out and later requests
     * can read it. It is sent only when "loginStatus" equals "true" ignoring case and "loginData"
     * is not empty. Gson can still yield null, for example for the JSON text null, and the check
     * below covers that.
     */
    private void sendRegistrationToServer(String token) {
        SharedPrefUtil.setSharedPref(this, "fcmToken", token);

        if(SharedPrefUtil.getSharedPref(this, "loginStatus", "").equalsIgnoreCase("true")&&!SharedPrefUtil.getSharedPref(this, "loginData", "").isEmpty()) {
            Gson gson = new Gson();
            LoginData loginData = gson.fromJson(SharedPrefUtil.getSharedPref(this, "loginData", ""), LoginData.class);
            if (loginData != null) {
                ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
                UpdateTokenRequest updateRequest = new UpdateTokenRequest();
                updateRequest.setDeviceType("android");
                updateRequest.setDeviceToken(token);
                updateRequest.setAccessToken(loginData.getAccessToken());
                Call<UpdateResponse> updateCall = apiInterface.updateFcmToken(updateRequest);
                // The call runs asynchronously, and Retrofit on Android delivers the callback on
                // the main thread, where toasts can be shown. A successful reply with a true
                // status shows nothing. A false status shows the server's message, and an HTTP
                // error shows the response message.
                updateCall.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                        UiUtil.dismissProgressDialog();
                        if (response.isSuccessful()) {
                            UpdateResponse updateResponse = response.body();
                            if (!updateResponse.isStatus()) {
                                Toast.makeText(MyFirebaseMessagingService.this, updateResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MyFirebaseMessagingService.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        UiUtil.dismissProgressDialog();
                        Toast.makeText(MyFirebaseMessagingService.this, "Unable to send token.", Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                    }
                });
            }
        }
    }
}
