package com.mimerix.junyu.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps across the whole app.
 */
public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime = 0;

    /**
     * True when the previous accepted click was less than 500 ms ago; otherwise records this
     * click and returns false. The first click always passes.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last click (a reset clock) counts as a new click.
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
