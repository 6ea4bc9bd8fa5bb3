package com.mimerix.junyu.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.mimerix.junyu.Installed;
import com.mimerix.junyu.MainActivity;
import com.mimerix.junyu.databinding.FragmentHomeBinding;
import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.device.MessageQueueControl;
import com.mimerix.junyu.util.ClickUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import earbuds.StandInEarbud;

/** The Home tab in the real MainActivity, with the stand-in "Magic 2" earbuds: what its tests share. */
abstract class HomeTestBase {
    StandInEarbud earbud;
    ActivityController<MainActivity> main;
    HomeFragment fragment;
    FragmentHomeBinding home;

    @Before
    public void setUp() {
        Installed.onPhone();
        MessageQueueControl.queue.clear();
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L); // the last test's tap (its clock was another)
        earbud = new StandInEarbud().setBattery(80, 60);
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        HaoBluetoothManager.getInstance().destroy();
        until(() -> false, 250); // the app's read thread ends (or, woken from its sleep, relinks to this test's socket)
        earbud.setConnected(false).close();
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = (HomeFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        home = ReflectionHelpers.getField(fragment, "binding");
        idle();
    }

    /** A history device connected at system level: Home connects by itself. */
    void startConnected() {
        startWithHistory();
        connected();
    }

    /** Starts with the earbuds in the history, bonded and connected at system level: Home connects. */
    void startWithHistory() {
        grantLocation();
        earbud.setBonded(true).setConnected(true);
        HaoBluetoothManager.getInstance().saveDevice(earbud.getDevice());
        HaoBluetoothManager.getInstance().destroy(); // Home makes its own, as the app does
        start();
    }

    /** Waits for the socket, lets the app's sender send its queued queries, waits for the replies. */
    void connected() {
        HaoBluetoothManager manager = HaoBluetoothManager.getInstance();
        assertTrue(until(manager::isReading));
        ask();
        assertTrue(until(() -> earbud.received().contains("D502") && home.tvDevicesTitle.length() > 0
                && home.homeHeader.tvTwsHeadsetLeftQuantity.length() > 0));
        settle();
    }

    /** The app's sender, run until its queue is empty (instead of one frame each 500 ms). */
    static void ask() {
        while (!MessageQueueControl.queue.isEmpty()) {
            HaoBluetoothManager.getInstance().sendRunnable.run();
        }
    }

    static void idle() {
        idle(100);
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Lets the read thread hand on what the earbuds answered last. */
    static void settle() {
        until(() -> false, 250);
    }

    static boolean until(BooleanSupplier done) {
        return until(done, 8000);
    }

    static boolean until(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** The data of the frame the app sent with this command; forgets what was received. */
    String sent(String cmd) {
        String data = earbud.awaitCommand(cmd, 3000);
        earbud.clearReceived();
        return data;
    }

    boolean nothingSent(String cmd) {
        return !until(() -> count(cmd) > 0, 150);
    }

    static boolean toasted(int id) {
        return until(() -> text(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    int count(String cmd) {
        int n = 0;
        for (String frame : earbud.received()) {
            n += frame.startsWith(cmd) ? 1 : 0;
        }
        return n;
    }
}
