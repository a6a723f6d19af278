/*
 * An IntentService that pushes locally stored, not yet synced data to the server. AM/SC rows are
 * deleted, updated or created on the server by their status, and trip records are sent through
 * saveDraft with their final-submit state. The scan runs on its own single-thread executor, and
 * each row makes its own asynchronous Retrofit call, so the scan ends before any reply arrives.
 * Only a successful reply with a true status rewrites the local row with sync "true"; any other
 * row keeps its sync value and is read again on the next run. Every request first needs stored
 * login data and a network connection, or that row is skipped without notice. context and
 * apiInterface are set in onCreate and shared by all request methods.
 */
package com.landalia.tradenew.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landalia.tradenew.R;
import com.landalia.tradenew.api.ApiClient;
import com.landalia.tradenew.api.api_interface.ApiInterface;
import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.dao.AmScDao;
import com.landalia.tradenew.database.dao.CreateTripResponseDao;
import com.landalia.tradenew.receiver.InternetBroadcastListener;
import com.landalia.tradenew.request.DeleteAmScRequest;
import com.landalia.tradenew.request.SaveAmOrSmRequest;
import com.landalia.tradenew.response.AmList;
import com.landalia.tradenew.response.CheckDraftResponse;
import com.landalia.tradenew.response.CreateTripResponse;
import com.landalia.tradenew.response.DeleteAmScResponse;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.response.SaveAmScResponse;
import com.landalia.tradenew.util.SharedPrefUtil;
import com.landalia.tradenew.util.UiUtil;
import com.landalia.tradenew.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pushes locally stored, not yet synced AM/SC entries and trip drafts to the server.
 */
public class SyncDataService extends IntentService{

    /**
     * IntentService uses this name for its worker thread when the no-argument constructor is used.
     */
    private static final String TAG = "RegIntentService";
    private static final String[] TOPICS = {"global"};
    /**
     * Set to the service itself in onCreate. It is used for preference reads, network checks and
     * toasts, including those shown from Retrofit callbacks.
     */
    private Context context;
    private int status;
    private String message;
    /**
     * Built once in onCreate from ApiClient and shared by every request the service sends.
     */
    private ApiInterface apiInterface;


    /**
     * The platform creates services through a public no-argument constructor, so this one must
     * stay.
     */
    public SyncDataService() {
        super(TAG);
    }

    public SyncDataService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        // On Android O and later the service runs in the foreground with notification id 1 while
        // it is alive; that notification needs a channel and a small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("sync", "Sync", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, channel.getId()).setSmallIcon(R.drawable.small_icon).build();
            int NOTIFICATION_ID = 1;
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The catch prints it so that onDestroy still completes.
            unregisterReceiver(new InternetBroadcastListener());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * syncAmSm only hands the work to a new single-thread executor, which ends its thread once the
     * work is done, and returns at once. This catch covers the hand-off only, not the sync work
     * itself.
     */
    @Override
    protected void onHandleIntent(final Intent intent) {
        try {
            syncAmSm(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncAmSm(final Intent intent) {
        // A new executor is made on each call. Within one scan the AM/SC rows are read and sent
        // before the trip records.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            AmScDao amScDao = LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess();
            // Rows are dispatched by status, ignoring case. "deleted" goes to delete, "updated"
            // goes to updateAmSc, and any other value, including null, is sent as a new entry
            // through submitAmSmData. For example, a row with status "Updated" is sent as an
            // update.
            List<AmList> amList = amScDao.getAllAmScList("false");
            if (amList != null && amList.size() > 0)
                for (int i = 0; i < amList.size(); i++) {
                    if (amList.get(i).getStatus() != null&&amList.get(i).getStatus().equalsIgnoreCase("deleted")) {
                        delete(amList.get(i));
                    } else if (amList.get(i).getStatus() != null&&amList.get(i).getStatus().equalsIgnoreCase("updated")){
                        // The arguments follow updateAmSc's order (name, code, email, id,
                        // createdAt, categoryId). This differs from submitAmSmData's order, where
                        // the id comes first.
                        updateAmSc(amList.get(i).getName(),amList.get(i).getCode(),amList.get(i).getEmail(),amList.get(i).getId(),amList.get(i).getCreatedAt(),amList.get(i).getCategoryId());
                    }
                    else {
                        submitAmSmData(amList.get(i).getId(),amList.get(i).getName(), amList.get(i).getCode(), amList.get(i).getEmail(), amList.get(i).getCategoryId());
                    }
                }
            //check if any page is left as draft (createTrip)
            CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();
            // Only trips whose final-submit value is Completed, Pending or Cancel, ignoring case,
            // are sent, and each is sent with that value. The three branches therefore act as a
            // filter, and a trip with any other value is left unsent.
            List<CreateTripResponse> createTripResponseList =  createTripResponseDao.getAllUnSyncCreateTripResponseData("false");
            if((createTripResponseList != null)&(createTripResponseList.size()>0)){
                for(int i=0;i<createTripResponseList.size();i++)
                    if(createTripResponseList.get(i).getFinalSubmit().equalsIgnoreCase("Completed")){
                        submitDataToServer(createTripResponseList.get(i).getFinalSubmit(),createTripResponseList.get(i));
                    }else if(createTripResponseList.get(i).getFinalSubmit().equalsIgnoreCase("Pending")){
                        submitDataToServer(createTripResponseList.get(i).getFinalSubmit(),createTripResponseList.get(i));
                    }
                    else if(createTripResponseList.get(i).getFinalSubmit().equalsIgnoreCase("Cancel")){
                        submitDataToServer(createTripResponseList.get(i).getFinalSubmit(),createTripResponseList.get(i));
                    }
            }
        });
        // shutdown lets the queued task run to its end and then stops the thread. It does not
        // wait, so this method returns at once.
        executor.shutdown();
    }

    /**
     * The device token here comes from the stored login data, while create and update read
     * "fcmToken" from preferences. On a true status the local row is not removed but written back
     * with is_deleted "y" and sync "true".
     */
    public void delete(AmList amList) {
        Gson gson = new Gson();
        LoginData loginData = gson.fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        if (loginData != null&&Util.isNetworkAvailable(context)) {
            DeleteAmScRequest deleteRequest = new DeleteAmScRequest();
            deleteRequest.setAccessToken(loginData.getAccessToken());
            deleteRequest.setDeviceToken(loginData.getDeviceToken());
            deleteRequest.setDeviceType("android");
            deleteRequest.setUser_id(loginData.getId());
            deleteRequest.setAm_sc_id(amList.getId());
            deleteRequest.setCategory_id(amList.getCategoryId());
            Call<DeleteAmScResponse> deleteResponseCall = apiInterface.deleteAmSc(deleteRequest);
            deleteResponseCall.enqueue(new Callback<DeleteAmScResponse>() {
                @Override
                public void onResponse(Call<DeleteAmScResponse> call, Response<DeleteAmScResponse> response) {
                    // An HTTP error, an empty body or a false status leaves the row unchanged, so
                    // the delete is tried again on the next run.
                    if (response.isSuccessful()) {
                        DeleteAmScResponse deleteResponse = response.body();
                        if (deleteResponse != null) {
                            if (deleteResponse.getStatus()) {
                                AmScDao amScDao = LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess();
                                amList.setIs_deleted("y");
                                amList.setSync("true");
                                amScDao.insertSingleAmSc(amList);
                            }

                        }
                    }

                }

                @Override
                public void onFailure(Call<DeleteAmScResponse> call, Throwable t) {
                    UiUtil.dismissProgressDialog();
                    Toast.makeText(context, "Please complete your profile to continue..", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * The server receives the local id, so the server record and the local row share it. Both
     * created_at and updated_at are set to today's date in yyyy/MM/dd form: a four-digit year,
     * then a two-digit month and a two-digit day.
     */
    public void submitAmSmData(final String id,String name,String code,String mailId,String categoryId) {
        Gson gson = new Gson();
        LoginData loginData = gson.fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        if (loginData != null&&Util.isNetworkAvailable(context)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Date date = new Date();
            System.out.println(dateFormat.format(date));
            SaveAmOrSmRequest saveRequest = new SaveAmOrSmRequest();
            saveRequest.setDeviceType("android");
            saveRequest.setCategoryId(categoryId);
            saveRequest.setUserId(loginData.getId());
            saveRequest.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
            saveRequest.setAccessToken(loginData.getAccessToken());
            saveRequest.setName(name);
            saveRequest.setEmail(mailId);
            saveRequest.setCreated_at(dateFormat.format(date));
            saveRequest.setUpdated_at(dateFormat.format(date));
            saveRequest.setCode(code);
            saveRequest.setStatus("created");
            saveRequest.setIs_deleted("n");
            saveRequest.setId(id);
            Call<SaveAmScResponse> saveResponseCall = apiInterface.saveAmOrSm(saveRequest);
            saveResponseCall.enqueue(new Callback<SaveAmScResponse>() {
                @Override
                public void onResponse(Call<SaveAmScResponse> call, Response<SaveAmScResponse> response) {
                    // On success a new AmList is built from the sent values and written with sync
                    // "true". Fields not set here, such as status, are not taken from the stored
                    // row. The date is read again when the reply arrives, so it can differ from
                    // the one sent if the reply crosses midnight.
                    if (response.isSuccessful() && response.body() != null) {
                        SaveAmScResponse saveAmScResponse = response.body();
                        if (saveAmScResponse.getStatus()) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                            Date date = new Date();
                            System.out.println(dateFormat.format(date));
                            AmList saveAmScData = new AmList();
                            saveAmScData.setName(name);
                            saveAmScData.setEmail(mailId);
                            saveAmScData.setCode(code);
                            saveAmScData.setCategoryId(categoryId);
                            saveAmScData.setCreatedAt(dateFormat.format(date));
                            saveAmScData.setId(id);
                            saveAmScData.setSync("true");
                            saveAmScData.setIs_deleted("n");
                            saveAmScData.setUpdatedAt(dateFormat.format(date));
                            saveAmScData.setUserId(loginData.getId());
                            AmScDao amScDao = LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess();
                            amScDao.insertSingleAmSc(saveAmScData);
                        }
                    } else {
                        // Only an HTTP error or an empty body shows a toast. A false status does
                        // nothing, and the row stays unsynced.
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<SaveAmScResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }


    /**
     * The passed record itself is filled with the access token, user id, device type and device
     * token before it is sent. The copy written back on success therefore keeps those values too.
     */
    private void submitDataToServer(final String status, final CreateTripResponse dataReceived) {
        Gson gson = new Gson();
        LoginData loginData = gson.fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        if(loginData != null&&Util.isNetworkAvailable(context)) {
            dataReceived.setAccessToken(loginData.getAccessToken());
            dataReceived.setDeviceType("android");
            dataReceived.setFinalSubmit(status);
            dataReceived.setUserId(loginData.getId());
            dataReceived.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
            Call<CheckDraftResponse> checkDraftCall = apiInterface.saveDraft(dataReceived);
            checkDraftCall.enqueue(new Callback<CheckDraftResponse>() {
                @Override
                public void onResponse(Call<CheckDraftResponse> call, Response<CheckDraftResponse> response) {
                    // An HTTP error, an empty body or a false status leaves the record unsynced
                    // for the next run.
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getStatus()) {
                            CreateTripResponseDao createTripResponseDao = LandaliaTradeDb.getDatabase(getApplicationContext()).createTripResponseDao();
                            // Status mapping: Completed becomes "submit", Pending becomes "draft",
                            // Cancel becomes "delete". For any other status only the sync flag
                            // changes.
                            if(status.equalsIgnoreCase("Completed")){
                                dataReceived.setSyncStatus("submit");
                            }else if(status.equalsIgnoreCase("Pending")){
                                dataReceived.setSyncStatus("draft");
                            }
                            else if(status.equalsIgnoreCase("Cancel")){
                                dataReceived.setSyncStatus("delete");
                            }
                            // The sync flag becomes "true" for every confirmed record, whatever
                            // its status. The whole record, including the fields filled before
                            // sending, is written back through insertCreateTripResponseData.
                            dataReceived.setSync("true");
                            createTripResponseDao.insertCreateTripResponseData(dataReceived);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckDraftResponse> call, Throwable t) {
                    UiUtil.dismissProgressDialog();
                    Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        }

    }

    /**
     * The original createdAt is sent unchanged and only updated_at is set to today. A successful
     * reply marks the local row synced and shows a toast.
     */
    public void updateAmSc(String name, String codeId, String emailId,String id,String createdAt,String cateId) {
        Gson gson = new Gson();
        LoginData loginData = gson.fromJson(SharedPrefUtil.getSharedPref(context, "loginData", ""), LoginData.class);
        if (loginData != null&&Util.isNetworkAvailable(context)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Date date = new Date();
            System.out.println(dateFormat.format(date));
            SaveAmOrSmRequest amScRequest = new SaveAmOrSmRequest();
            amScRequest.setDeviceType("android");
            amScRequest.setCategoryId(cateId);
            amScRequest.setUserId(loginData.getId());
            amScRequest.setId(id);
            amScRequest.setDeviceToken(SharedPrefUtil.getSharedPref(context, "fcmToken", ""));
            amScRequest.setAccessToken(loginData.getAccessToken());
            amScRequest.setName(name);
            amScRequest.setCreated_at(createdAt);
            amScRequest.setStatus("updated");
            amScRequest.setUpdated_at(dateFormat.format(date));
            amScRequest.setEmail(emailId);
            amScRequest.setCode(codeId);
            Call<SaveAmScResponse> updateAmScCall = apiInterface.updateAmOrSm(amScRequest);
            updateAmScCall.enqueue(new Callback<SaveAmScResponse>() {
                @Override
                public void onResponse(Call<SaveAmScResponse> call, Response<SaveAmScResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        SaveAmScResponse amScResponse = response.body();
                        if (amScResponse.getStatus()) {
                            AmScDao amScDao = LandaliaTradeDb.getDatabase(getApplicationContext()).amScDaoAccess();
                            // Rows are read again when the reply arrives, and every unsynced row
                            // whose id equals the sent id is marked synced. If two such rows share
                            // an id, both are marked.
                            for (AmList row : amScDao.getAllAmScList("false")) {
                                if (row.getId().equals(id)) {
                                    row.setSync("true");
                                    amScDao.insertSingleAmSc(row);
                                }
                            }
                            Toast.makeText(context, amScResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // This branch runs for a false status. The row keeps its sync value
                            // and is sent again on the next run.
                            Toast.makeText(context, "No Data found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<SaveAmScResponse> call, Throwable t) {
                    UiUtil.dismissProgressDialog();
                    Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        }
    }
}
