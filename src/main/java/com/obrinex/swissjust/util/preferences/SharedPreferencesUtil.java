/*
 * Keeps one process-wide wrapper over the app's private preference file, created on the first
 * getInstance call and reused after that. Writes use apply, so they reach memory at once and disk
 * later. A read straight after a write therefore already sees the new value.
 */
package com.obrinex.swissjust.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrinex.swissjust.model.AppConstants;

/**
 * Reads and writes single values of the app preference file.
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;

    private final SharedPreferences preferences;

    /**
     * Keeps the application context rather than the caller's, so the singleton does not hold an
     * Activity alive.
     */
    private SharedPreferencesUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(AppConstants.APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Any Context passed after the first call is ignored; synchronized stops two threads from each
     * creating an instance.
     */
    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public void setPreferences(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setPreferences(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * False when the key was never set.
     */
    public boolean getPreferencesBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Null when the key was never set.
     */
    public String getPreferencesString(String key) {
        return preferences.getString(key, null);
    }
}
