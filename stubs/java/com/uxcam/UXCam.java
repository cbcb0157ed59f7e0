/*
 * Stand-in for the UXCam session-recording SDK (com.uxcam.UXCam), which is not served. It records
 * nothing.
 */
package com.uxcam;

public class UXCam {

    public static void startWithKey(String key) {
    }
}
