/*
 * Stand-in for the UXCam session-recording SDK (com.uxcam.UXCam), which is not served. It records
 * nothing but the key it was started with.
 */
package com.uxcam;

public class UXCam {

    private static String startedKey;

    public static void startWithKey(String key) {
        startedKey = key;
    }

    /**
     * The key of the last startWithKey call, or null before any.
     */
    public static String getStartedKey() {
        return startedKey;
    }
}
