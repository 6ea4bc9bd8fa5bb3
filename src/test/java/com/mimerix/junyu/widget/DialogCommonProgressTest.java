/*
 * Robolectric tests for three widget helpers. The first shows and closes a progress dialog with
 * its message. The second checks that the confirm button of DialogUtil's titled dialog runs the
 * given listener. The third checks that restarting a GifController pushes back its timed stop.
 */
package com.mimerix.junyu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimerix.junyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogCommonProgressTest {

    @Test
    public void showsItsMessageAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogCommonProgress dialog = new DialogCommonProgress(activity);
        dialog.showDlg("上传中");
        assertTrue(dialog.isShowing());
        assertEquals("上传中", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.closeDlg();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void titledDialogsSingleButtonRunsItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda record the click, since a local boolean could not be
        // assigned inside it.
        boolean[] ran = {false};
        DialogUtil.showDialogWithListener(activity, "标题", "内容", v -> ran[0] = true);
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        assertTrue(ran[0]);
    }

    @Test
    public void gifRestartedBeforeItsTimedStopPlaysItsWholeDuration() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] running = {false};
        // This Animatable only records start and stop, so the test can see whether the controller
        // stopped the animation.
        Animatable anim = new Animatable() {
            public void start() { running[0] = true; }
            public void stop() { running[0] = false; }
            public boolean isRunning() { return running[0]; }
        };
        GifController gif = new GifController().setView(new SimpleDraweeView(activity)).setDuration(1000);
        // What Fresco hands over once the animation is loaded.
        ((BaseControllerListener) ReflectionHelpers.getField(gif, "controllerListener")).onFinalImageSet("gif", null, anim);
        gif.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Trace: the first start is at 0 ms and the restart at 600 ms. The stop is then due at
        // 1600 ms, not 1000 ms. At 1200 ms the animation is still running, and at 1700 ms it has
        // stopped.
        gif.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(anim.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(anim.isRunning());
    }
}
