/*
 * Checks what SplashActivity does on start: after its delay it opens MainActivity and finishes,
 * saving a country from the server's lookup when none is saved and setting the app language from
 * that country. runSplash drives one start by advancing the main looper 2.5 s and waiting for
 * finish. language reads the stored language key and checks that the splash's locale matches it.
 * One test restarts the server with other countries and sets it back to AR in a finally block,
 * which the first-start test relies on.
 */
package com.obrinex.swissjust.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.ServerProcess;
import com.obrinex.swissjust.model.ModelList2;
import com.obrinex.swissjust.util.LanguageUtil;
import com.obrinex.swissjust.util.preferences.AuthUtil;
import com.obrinex.swissjust.util.preferences.BundlePreferences;
import com.obrinex.swissjust.util.preferences.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTestCase {

    @Test
    public void firstStartSavesTheServersCountryAndOpensMain() {
        SplashActivity splash = runSplash();
        // On a first start the lookup answers AR, and both the id and the name are saved.
        assertEquals("AR", AuthUtil.getCountry().getId());
        assertEquals("Argentina", AuthUtil.getCountry().getName());
        assertEquals("es", language(splash));
    }

    @Test
    public void countryAndLanguageRulesOnStart() throws Exception {
        try {
            // Restarting the server with US makes the lookup answer with that country.
            ServerProcess.restart("US");
            assertEquals("en", language(runSplash()));
            assertEquals("US", AuthUtil.getCountry().getId());
            assertEquals("USA (english)", AuthUtil.getCountry().getName());

            // Marks no country as selected, so the next start looks it up again.
            clearSavedCountry();
            // An unknown country is saved under the US id with a different name, and still gives
            // English.
            ServerProcess.restart("ZZ");
            assertEquals("en", language(runSplash()));
            assertEquals("US", AuthUtil.getCountry().getId());
            assertEquals("Other Country (english)", AuthUtil.getCountry().getName());
        } finally {
            ServerProcess.restart("AR");
        }

        // A failed lookup (offline) gives Spanish and saves no country.
        clearSavedCountry();
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("es", language(runSplash()));
        // Nothing is saved when the lookup fails.
        assertFalse(AuthUtil.isSelectedCountry());

        // With a saved country there is no lookup (still offline): the language follows its name.
        AuthUtil.setCountry(new ModelList2("US", "USA (english)"));
        assertEquals("en", language(runSplash()));
        AuthUtil.setCountry(new ModelList2("CL", "Chile"));
        assertEquals("es", language(runSplash()));
        // The saved name stays as set, since no lookup runs.
        assertEquals("Chile", AuthUtil.getCountry().getName());
    }

    /** Leaving the splash before its delay opens nothing; a pause and resume opens MainActivity once. */
    @Test
    public void leavingBeforeTheDelayOpensNoMainScreen() {
        AuthUtil.setCountry(new ModelList2("CL", "Chile"));
        // The activity is destroyed before its 2.5 s delay ends, so nothing should start
        // afterwards.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(left).getNextStartedActivity());

        // A pause and resume during the delay still ends in a start.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().resume().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        // A second poll is empty, so resume did not schedule another start.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the splash, lets its delay pass and waits until it has opened MainActivity and closed. */
    private static SplashActivity runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Waits until finish() has been called, so the MainActivity intent is already on the
        // shadow's queue.
        idleUntil("the splash to finish", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return splash;
    }

    /** The stored language key, checked against the locale the splash switched to. */
    private static String language(SplashActivity splash) {
        String key = LanguageUtil.getLanguageKey(context());
        // The splash's own resources must carry the stored language, so the switch reached the
        // screen itself.
        assertEquals(key, splash.getResources().getConfiguration().locale.getLanguage());
        return key;
    }

    private static void clearSavedCountry() {
        // Setting SELECT_COUNTRY to false marks no country as chosen, so the next start looks it
        // up again.
        SharedPreferencesUtil.getInstance(context()).setPreferences(BundlePreferences.SELECT_COUNTRY.getKeyPreference(), false);
    }
}
