package com.obrinex.swissjust;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.obrinex.swissjust.view.activity.SplashActivity;

/**
 * The application class named in the manifest. It keeps the application context for code that has
 * no Context of its own (AuthUtil), and the SplashActivity that is currently alive, so a restart can
 * finish it.
 */
public class App extends Application {

    private static Context context;

    private Activity splashActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new SplashTracker());
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * The splash screen created last and not destroyed yet, or null when none is alive.
     */
    public Activity getSplashActivity() {
        return splashActivity;
    }

    private class SplashTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof SplashActivity) {
                splashActivity = activity;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the remembered instance clears it, so an older splash dying late keeps the newer one.
            if (activity == splashActivity) {
                splashActivity = null;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
