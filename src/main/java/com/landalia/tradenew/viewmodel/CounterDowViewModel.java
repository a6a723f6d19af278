/*
 * Gives the UI the counter rows from the shared app database. The constructor gets the counter DAO
 * and fetches its getAll LiveData once. getCounterList then returns that same object, so every
 * observer shares one stream. Writes go straight to the DAO on the calling thread, with no
 * executor.
 */
package com.landalia.tradenew.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.dao.CounterDaoAccess;
import com.landalia.tradenew.database.tables.Counter;

import java.util.List;

public class CounterDowViewModel extends AndroidViewModel {

    private CounterDaoAccess counterDaoAccess;
    private LiveData<List<Counter>> counterLiveData;

    public CounterDowViewModel(@NonNull Application application) {
        super(application);

        LandaliaTradeDb landaliaTradeDb = LandaliaTradeDb.getDatabase(application);
        counterDaoAccess = landaliaTradeDb.counterDaoAccess();
        counterLiveData = counterDaoAccess.getAll();
    }

    public LiveData<List<Counter>> getCounterList() {
        return counterLiveData;
    }

    public void deleteAll() {
        counterDaoAccess.deleteAll();
    }

    public void insert(Counter counter) {
        counterDaoAccess.insertCounter(counter);
    }

    public void update(Counter counter) {
        // Only the counter's count reaches the DAO, so no other field of the passed counter is
        // used.
        counterDaoAccess.updateCounter(counter.getCount());
    }
}
