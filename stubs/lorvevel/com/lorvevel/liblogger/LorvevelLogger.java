// Stand-in for the earbud vendor's logger class LorvevelLogger (com.lorvevel.liblogger), which no
// registry serves. Written from its callers (AbstractLogParser): a shared instance that logs errors.
package com.lorvevel.liblogger;

import android.util.Log;

public class LorvevelLogger {

    private static final LorvevelLogger INSTANCE = new LorvevelLogger();

    private LorvevelLogger() {
    }

    public static LorvevelLogger getInstance() {
        return INSTANCE;
    }

    /** Logs at error level; a null message (e.g. an exception without one) is logged as "null". */
    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
