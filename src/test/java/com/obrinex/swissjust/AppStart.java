/*
 * Drives a real launch under Robolectric. The server is started for the country code in the
 * country system property, AR when unset, and the main looper is advanced until the splash asks
 * for its next activity. That Intent is used to build MainActivity, whose view tree is walked to
 * print every visible non-empty text and is then drawn into a bitmap saved as a PNG. Timing comes
 * from looper idling plus short real sleeps, which give work on other threads time to post back.
 */
package com.obrinex.swissjust;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does (README: "Start the app"): the server replacement up,
 * SplashActivity launched, the splash finishing into MainActivity; prints the texts on screen and
 * writes target/start-screen.png. Not a test; surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        ServerProcess.start(System.getProperty("country", "AR"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances 2.5 seconds of simulated time first, so messages the splash posts with a delay
        // of up to that long come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = null;
        // Up to 400 rounds of idling plus a 25 ms sleep, about 10 s in all, wait for the splash to
        // start an activity; if none is started, the loop ends with next still null.
        for (int i = 0; i < 400 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(25);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 80 rounds of idling and 25 ms sleeps, about 2 s, let the main screen's loads post their
        // results before the screen is captured.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        View root = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        print(root);
        // The bitmap takes the decor view's laid-out size, and a zero width or height makes
        // createBitmap throw; GraphicsMode NATIVE makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; try-with-resources closes the stream even if
        // compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }

    private static void print(View view) {
        // Walks depth-first, parent before children, so texts print in layout order; TextView
        // subclasses such as buttons print too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
