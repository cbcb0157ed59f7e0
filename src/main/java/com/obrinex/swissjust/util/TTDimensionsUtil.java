package com.obrinex.swissjust.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class TTDimensionsUtil {

    /**
     * The activity's display width in pixels less margin (also in pixels); 0 gives the full width.
     */
    public static int getWidth(int margin, Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels - margin;
    }
}
