/*
 * Gives the UI the stored notifications and forwards insert, update and delete calls to the
 * notification DAO of the shared database. The LiveData list is fetched once in the constructor,
 * and getNotificationList returns that same object. Observers therefore see whatever that LiveData
 * emits after writes made through this class. Each write passes the whole entity to the DAO on the
 * calling thread.
 */
package com.landalia.tradenew.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.dao.NotificationDaoAccess;
import com.landalia.tradenew.response.NotificationData;

import java.util.List;

public class NotificationViewModel extends AndroidViewModel {

    private NotificationDaoAccess notificationDao;
    private LiveData<List<NotificationData>> notificationLiveData;

    public NotificationViewModel(@NonNull Application application) {
        super(application);

        LandaliaTradeDb landaliaTradeDb = LandaliaTradeDb.getDatabase(application);
        // On this database, daoAccess() is the accessor that supplies the notification DAO.
        notificationDao = landaliaTradeDb.daoAccess();
        notificationLiveData = notificationDao.getAllNotifications();
    }

    public LiveData<List<NotificationData>> getNotificationList() {
        return notificationLiveData;
    }

    public void deleteAll() {
        // Deletes through the DAO without changing the cached LiveData reference, so existing
        // observers stay attached.
        notificationDao.deleteAll();
    }

    public void insert(NotificationData notificationData) {
        notificationDao.insertSingleNotification(notificationData);
    }

    public void update(NotificationData notificationData) {
        notificationDao.updateNotification(notificationData);
    }

    public void delete(NotificationData notificationData) {
        notificationDao.deleteNotification(notificationData);
    }
}
