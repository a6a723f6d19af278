/*
 * Runs the trade DAO's getAllTrade query off the main thread. The DAO is taken from the database
 * when the task is constructed.
 */
package com.landalia.tradenew.database.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.landalia.tradenew.database.LandaliaTradeDb;
import com.landalia.tradenew.database.dao.TradeDao;

public class PopulateTradeTask extends AsyncTask<Void, Void, Void> {

    private final TradeDao daoAccess;
    private Context context;

    public PopulateTradeTask(LandaliaTradeDb db, Context context) {
        daoAccess = db.tradeDaoAccess();
        this.context = context;

    }

    @Override
    protected Void doInBackground(Void... voids) {
        daoAccess.getAllTrade();
        return null;
    }
}
