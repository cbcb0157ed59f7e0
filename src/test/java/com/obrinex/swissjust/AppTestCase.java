package com.obrinex.swissjust;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.obrinex.swissjust.model.ModelList2;
import com.obrinex.swissjust.util.preferences.AuthUtil;
import com.obrinex.swissjust.util.preferences.SharedPreferencesUtil;
import com.obrinex.swissjust.view.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the server replacement runs, nothing is saved, and the app is driven through
 * its own activities. Network answers come back on the main looper, so tests idle it until what
 * they wait for shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startServerWithCleanPreferences() throws Exception {
        ServerProcess.start("AR");
        // AuthUtil keeps the SharedPreferencesUtil of the first test's application for the whole
        // run, so what an earlier test saved through it is cleared here.
        java.lang.reflect.Field field = SharedPreferencesUtil.class.getDeclaredField("preferences");
        field.setAccessible(true);
        ((android.content.SharedPreferences) field.get(SharedPreferencesUtil.getInstance(context()))).edit().clear().commit();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity as the splash leaves it, with Argentina saved as the country. */
    protected static MainActivity startMain() {
        AuthUtil.setCountry(new ModelList2("AR", "Argentina"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper (and the answers arriving on it) until the condition holds, 30 s at most. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of this class that the activity shows, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return fragment != null && fragment.isVisible() ? (T) fragment : null;
    }
}
