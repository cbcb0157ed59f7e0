/*
 * Builds a settings screen from the preference_ajustes XML with an offline-mode switch. The
 * switch's checked state comes from the default shared preferences under "offline_switch", with a
 * missing value counted as on. Turning the switch off clears Glide's image cache: the memory cache
 * at once on the main thread, the disk cache on a background task. newInstance stores a page id
 * argument that this code does not read.
 */
package com.obrinex.swissjust.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v14.preference.SwitchPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.obrinex.swissjust.R;

public class OfflineAjustesFragment extends PreferenceFragmentCompat {

    private SwitchPreference offline_switch_preference;
    /**
     * Serves both as the findPreference key and as the shared preference key, so it must match the
     * key in the XML.
     */
    public final static String OFFLINE_PREFERENCE = "offline_switch";
    public static final String PAGE_ID = "page_id";

    public static OfflineAjustesFragment newInstance(String pageId) {
        OfflineAjustesFragment f = new OfflineAjustesFragment();
        Bundle b = new Bundle();
        b.putString(PAGE_ID, pageId);
        f.setArguments(b);
        return f;
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_ajustes, rootKey);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        // The cast assumes the XML declares this key as a SwitchPreference; findPreference returns
        // null when the key is absent.
        offline_switch_preference = (SwitchPreference) findPreference(OFFLINE_PREFERENCE);
        offline_switch_preference.setTitle(R.string.title_ajustes_offline);
        // Default true: a user who never touched the switch sees offline mode on.
        if (prefs.getBoolean(OFFLINE_PREFERENCE, true)) {
            offline_switch_preference.setChecked(true);
        }else {
            offline_switch_preference.setChecked(false);
        }
        offline_switch_preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Turning offline mode off drops the cached images
                if (!(Boolean) newValue) {
                    deleteFiles();
                }
                // Returning true lets the preference store the new value; the cache clearing above
                // starts before it is saved.
                return true;
            }
        });
    }

    private void deleteFiles() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the work is split here.
        Glide.get(getContext()).clearMemory();
        // The task may run after the screen is closed, so it keeps the application context.
        final Context context = getContext().getApplicationContext();
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                Glide.get(context).clearDiskCache();
                return null;
            }
        }.execute();
    }
}
