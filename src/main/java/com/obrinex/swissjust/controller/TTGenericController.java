package com.obrinex.swissjust.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Base of the controllers: holds the Context and tells whether the device is online, which decides
 * between the DAO and the saved files.
 */
public class TTGenericController {

    private final Context context;

    public TTGenericController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * True only when there is an active network and it is connected. A missing ConnectivityManager
     * counts as offline.
     */
    public boolean isNetworkingOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
