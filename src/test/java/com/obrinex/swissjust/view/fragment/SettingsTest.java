package com.obrinex.swissjust.view.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.util.preferences.AuthUtil;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Spanish device, as in Argentina, the default country. */
@Config(qualifiers = "es")
public class SettingsTest extends AppTestCase {

    @Test
    public void settingsRowsAndChoosingACountryRestartsAtTheSplash() {
        MainActivity main = openSettings();
        List<String> rows = texts(shown(main, AjustesFragment.class).getListView());
        assertTrue(rows.toString(), rows.contains("País: Argentina") && rows.contains("Términos y condiciones")
                && rows.contains("Modo sin conexión") && rows.contains("App version 1.0") && rows.contains("Build #1"));
        assertTrue(new File(main.getFilesDir(), "getHomeFeed").exists());

        click(shown(main, AjustesFragment.class).getListView(), "País: Argentina");
        idleUntil("the country list", () -> main.getFragmentManager().findFragmentByTag("TAG") != null);
        DialogFragment chooser = (DialogFragment) main.getFragmentManager().findFragmentByTag("TAG");
        RecyclerView countries = chooser.getView().findViewById(R.id.recyclerView);
        idleUntil("the countries", () -> countries.getChildCount() > 0);
        click(countries, "Chile");

        assertEquals("CL", AuthUtil.getCountry().getId());
        assertEquals("Chile", AuthUtil.getCountry().getName());
        assertFalse(new File(main.getFilesDir(), "getHomeFeed").exists());
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void termsOpenTheCountryPageAndOfflineOffClearsTheImageCaches() throws Exception {
        MainActivity main = openSettings();
        click(shown(main, AjustesFragment.class).getListView(), "Términos y condiciones");
        idleUntil("the terms page", () -> shown(main, WebFragment.class) != null);
        WebView web = shown(main, WebFragment.class).getView().findViewById(R.id.webView);
        assertEquals("https://app-pages.example/mobile/page/terms-and-conditions/AR/es", shadowOf(web).getLastLoadedUrl());
        main.onBackPressed();
        idleUntil("settings again", () -> shown(main, AjustesFragment.class) != null);

        // Image caches: a pooled bitmap in memory and a file in Glide's disk cache folder.
        Glide.tearDown();
        BitmapPool pool = Glide.get(context()).getBitmapPool();
        Bitmap pooled = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        pool.put(pooled);
        assertSame(pooled, pool.get(8, 8, Bitmap.Config.ARGB_8888));
        pool.put(pooled);
        File diskCache = Glide.getPhotoCacheDir(context());
        File cachedImage = new File(diskCache, "cached-image");
        assertTrue(cachedImage.createNewFile());

        click(shown(main, AjustesFragment.class).getListView(), "Modo sin conexión");
        idleUntil("the offline screen", () -> main.getSupportFragmentManager().findFragmentByTag("offline_screen") != null);
        Fragment offline = main.getSupportFragmentManager().findFragmentByTag("offline_screen");
        assertTrue(offline instanceof OfflineAjustesFragment);
        RecyclerView offlineRows = ((PreferenceFragmentCompat) offline).getListView();
        idleUntil("the offline switch", () -> offlineRows.getChildCount() == 1);
        click(offlineRows, "Guardar contenido para verlo sin conexión");

        idleUntil("the disk cache cleared", () -> !cachedImage.exists());
        assertNotSame(pooled, pool.get(8, 8, Bitmap.Config.ARGB_8888));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("offline_switch", true));
    }

    private static MainActivity openSettings() {
        MainActivity main = startMain();
        main.findViewById(R.id.settings_item).performClick();
        idleUntil("the settings rows", () -> shown(main, AjustesFragment.class) != null
                && shown(main, AjustesFragment.class).getListView().getChildCount() == 4);
        return main;
    }

    /** Clicks the row of the list that shows this text. */
    private static void click(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
