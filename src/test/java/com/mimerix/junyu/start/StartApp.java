/*
 * Drives the app through Robolectric the way a user's first sessions would, and prints what each
 * screen shows instead of asserting on it. NAME_ASCENDING makes firstLaunch run before
 * thenHomeConnectsTheEarbuds. Both methods follow the same path. First, launch() starts the
 * manifest's launcher activity. Next, the privacy dialog is accepted if it shows. Last, the
 * activity the launcher started next is built by hand from its intent. print reports a screen by
 * walking the window's view tree with visibleTexts and collect, then adds the shown dialogs and
 * the latest toast.
 */
package com.mimerix.junyu.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimerix.junyu.Await;
import com.mimerix.junyu.Installed;
import com.mimerix.junyu.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): launches the app under Robolectric as Android does, through the
 * manifest's launcher activity, and prints what each screen shows. Not part of the test suite:
 * run with  mvn -B test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartApp {

    @Test
    public void firstLaunch() {
        Installed.onPhone();
        Activity activity = launch();
        print("Launcher", activity);

        // The agree tap is optional: with no dialog, or one already closed, the run goes straight
        // on to the launcher's next activity.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            System.out.println("-- tapping agree");
            privacy.findViewById(R.id.btn_agree).performClick();
        }
        // Robolectric only records the activity the launcher starts, so it is built here from that
        // same intent to keep its extras. If nothing was started, next is null and activityClass
        // fails.
        Intent next = shadowOf(activity).getNextStartedActivity();
        ActivityController<? extends Activity> main = Robolectric.buildActivity(activityClass(next), next).setup();
        // Advancing the main looper one second runs the work the main screen posted during setup
        // before its texts are read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        print("Main screen, home tab", main.get());

        // Discover: its content comes from the web server (the stand-in, started by ServedApplication).
        System.out.println("-- choosing Discover in the bottom menu (server " + System.getProperty("junyu.api.url") + ")");
        Activity screen = main.get();
        ((GridView) screen.findViewById(R.id.gv_bottom_menu)).getChildAt(1).performClick();
        // Either outcome ends the wait: rows in the list mean the server answered, and a shown
        // error view means the request failed.
        Await.until(() -> {
            RecyclerView popular = screen.findViewById(R.id.news_list);
            View error = screen.findViewById(R.id.ll_error);
            return popular != null && popular.getChildCount() > 0 || error != null && error.isShown();
        });
        print("Main screen, Discover tab", screen);
    }

    // ---- Home tab with the stand-in earbuds (issue [C]) ----

    /**
     * The "Magic 2" stand-in earbuds are bonded and connected at system level before the app
     * starts; the app finds and connects them by itself (its 5 s device check) and the home tab
     * shows the connected view.
     */
    @Test
    public void thenHomeConnectsTheEarbuds() throws InterruptedException {
        Installed.onPhone();
        earbuds.StandInEarbud earbud = new earbuds.StandInEarbud().setBattery(85, 70).setBonded(true).setConnected(true);
        // The permission is granted before launch so it is already in place when the app looks for
        // devices.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.btn_agree).performClick();
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("-- earbuds \"" + earbud.getName() + "\" bonded and connected at system level; waiting for Home");
        TextView title = main.findViewById(R.id.tv_devices_title);
        // This loop waits at most 20 s of real time. Each round advances the main looper by 100 ms
        // and sleeps 50 ms so other threads can exchange data with the earbud. It stops once the
        // earbud has received D502 and the devices title has text.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !(earbud.received().contains("D502") && title.length() > 0)) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Twenty more rounds give 2 s of looper time and about 1 s of real time for the replies
        // that follow to reach the views.
        for (int i = 0; i < 20; i++) { // the last replies
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        System.out.println("-- the earbuds received: " + earbud.received());
        print("Main screen, home tab, connected", main);
        android.widget.GridView noise = main.findViewById(R.id.gv_noise_control);
        // The selected cell of the grid is the active mode, and its tv_mode label is printed.
        for (int i = 0; i < noise.getChildCount(); i++) {
            if (noise.getChildAt(i).isSelected()) {
                System.out.println("  noise control: " + ((TextView) noise.getChildAt(i).findViewById(R.id.tv_mode)).getText());
            }
        }
        for (int id : new int[]{R.id.tv_dynamic, R.id.tv_bass, R.id.tv_treble, R.id.tv_dolcle, R.id.tv_bright}) {
            TextView effect = main.findViewById(id);
            if (effect.isSelected()) {
                System.out.println("  sound effect: " + effect.getText());
            }
        }
        // The game mode switch is the icon_forward view inside the game_mode row, not the row
        // itself.
        android.widget.CompoundButton game = main.findViewById(R.id.game_mode).findViewById(R.id.icon_forward);
        System.out.println("  game mode: " + (game.isChecked() ? "on" : "off"));
        // Destroying the Bluetooth manager's shared instance and closing the earbud keeps their
        // state out of later code in the same process.
        com.mimerix.junyu.device.HaoBluetoothManager.getInstance().destroy();
        earbud.close();
    }
    // ---- end of the Home tab block ----

    /** Starts the activity the manifest names for the launcher, as a tap on the app's icon does. */
    private static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.mimerix.junyu");
        // resolveActivity picks the activity the manifest declares for MAIN and LAUNCHER in the
        // package. The explicit component lets activityClass load that class.
        Intent resolved = new Intent(launcher).setComponent(
                org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(launcher, 0).getComponentInfo().getComponentName());
        return Robolectric.buildActivity(activityClass(resolved), resolved).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // An unknown class name becomes an IllegalStateException, which fails the method.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void print(String title, Activity activity) {
        System.out.println("==== " + title + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        // getShownDialogs can include dialogs that were dismissed since, so only those still
        // showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  [dialog]");
                for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
                    System.out.println("    " + text);
                }
            }
        }
        // The latest toast is kept after it disappears, so a toast from an earlier screen is
        // printed again here.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view drops its whole subtree, because its children are not on screen
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. A text of only spaces passes this check and is added as an
        // empty string after trim.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
