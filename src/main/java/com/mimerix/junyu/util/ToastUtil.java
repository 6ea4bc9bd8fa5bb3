package com.mimerix.junyu.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts on the application context, callable from any thread (shown on the main thread).
 * MyApplication calls init first; before that nothing is shown.
 */
public class ToastUtil {

    private static Context sContext;
    private static Handler sHandler;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sHandler = new Handler(Looper.getMainLooper());
    }

    public static void showToastShort(String message) {
        show(message, false);
    }

    /**
     * Short toast pinned to the bottom centre of the screen.
     */
    public static void showToastBottom(String message) {
        show(message, true);
    }

    private static void show(final String message, final boolean bottom) {
        if (sContext == null || TextUtils.isEmpty(message)) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(sContext, message, Toast.LENGTH_SHORT);
                if (bottom) {
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                            DisplayUtil.dip2px(sContext, 64));
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sHandler.post(task);
        }
    }
}
