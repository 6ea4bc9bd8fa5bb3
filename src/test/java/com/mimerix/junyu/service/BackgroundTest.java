/*
 * Follows the earbud's advertisements through MimerixBackService, HaoBluetoothService and
 * BLEManager: with a screen visible the home screen shows the earbud's state, while in the
 * background a floating window offers or follows a connection and then stays away for a quiet time
 * kept in each service's static closeMap. The services are built with Robolectric and fed by the
 * StandInEarbud; their real timers, read from mTimer by timed, are shut down in tearDown along
 * with screens and the manager. window finds the floating view among those added to the window
 * manager.
 */
package com.mimerix.junyu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimerix.junyu.Installed;
import com.mimerix.junyu.MainActivity;
import com.mimerix.junyu.R;
import com.mimerix.junyu.device.BLEManager;
import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.device.MessageQueueControl;
import com.mimerix.junyu.launcher.LaucherActivity;
import com.mimerix.junyu.util.ConvertUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import earbuds.StandInEarbud;

/** Jobs 12, 17, 18 and 24: the earbuds' advertisements through the services and BLEManager. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<MainActivity>> screens = new ArrayList<>();
    /**
     * Timers of the manager and services under test; they run on real threads that looper control
     * does not stop.
     */
    private final List<ScheduledExecutorService> timers = new ArrayList<>();
    private StandInEarbud earbud;

    @Before
    public void setUp() {
        Installed.onPhone();
        // These maps and the queue are static, so entries from an earlier test would otherwise
        // carry over.
        MessageQueueControl.queue.clear();
        MimerixBackService.closeMap.clear();
        HaoBluetoothService.closeMap.clear();
        earbud = new StandInEarbud();
    }

    /** Screens closed, and the real timer threads of the manager and the services stopped. */
    @After
    public void tearDown() {
        for (ActivityController<MainActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        HaoBluetoothManager.getInstance().destroy();
        for (ScheduledExecutorService timer : timers) {
            // shutdownNow cancels the scheduled tasks and interrupts running ones.
            timer.shutdownNow();
        }
        earbud.close();
    }

    private MainActivity home() {
        screens.add(Robolectric.buildActivity(MainActivity.class).setup());
        idle();
        return screens.get(screens.size() - 1).get();
    }

    private <T> T timed(T owner) {
        // Collects the owner's private mTimer by reflection and returns the owner, so it can wrap
        // construction inline.
        timers.add(ReflectionHelpers.getField(owner, "mTimer"));
        return owner;
    }

    private MimerixBackService backService() {
        MimerixBackService service = timed(Robolectric.buildService(MimerixBackService.class).create().get());
        earbud.deliverScansTo(service);
        return service;
    }

    /** The process as Android reports it with no screen of the app visible; overlays allowed. */
    private void background() {
        // One process entry for this pid with IMPORTANCE_CACHED, so the app counts as having no
        // visible screen.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void advertise() {
        earbud.advertise();
        idle();
    }

    private static void idle() {
        // Runs only tasks already due; the looper clock is not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The floating window, or null. */
    private View window() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The floating window is told apart from other added views by its root layout id.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.findViewById(R.id.rl_fast_connect_dialog_main) != null) {
                return view;
            }
        }
        return null;
    }

    private String text(int id) {
        // Assumes the window is shown; with none, window() is null and this throws.
        return ((TextView) window().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        window().findViewById(id).performClick();
        idle();
    }

    private ShadowBluetoothLeScanner scanner() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
    }

    private void connectionState(int state) {
        // Sent as the system would for a connection state change, carrying the earbud and the new
        // state.
        Intent intent = new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, earbud.getDevice())
                .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, state);
        app.sendBroadcast(intent);
        idle();
    }

    @Test
    public void foregroundBondedEarbudConnectsHomeAndShowsItsCaseLevelKeptForTheNextStart() throws InterruptedException {
        earbud.setBonded(true).setConnected(true).setCaseBattery(70);
        MainActivity activity = home();
        // Opening home starts MimerixBackService; Robolectric only records the start, so the test
        // builds the service itself next.
        assertEquals(MimerixBackService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        backService();

        advertise();
        assertTrue(earbud.awaitLinked(3000));
        TextView caseLevel = activity.findViewById(R.id.tv_tws_headset_charging_bin_quantity);
        assertEquals("70%", caseLevel.getText().toString());
        // A later advertisement carrying case value 229 must leave the label at 70%.
        earbud.setCaseBattery(229);
        advertise();
        assertEquals("70%", caseLevel.getText().toString());
        // Polls up to 300 times 10 ms, about 3 s, draining the looper each time, until the earbud
        // is in the saved history.
        for (int i = 0; i < 300 && !HaoBluetoothManager.getInstance().haveHistory(earbud.getAddress()); i++) {
            Thread.sleep(10);
            idle();
        }
        // A second home screen shows 70% before any new advertisement, so the level was kept.
        TextView next = home().findViewById(R.id.tv_tws_headset_charging_bin_quantity);
        assertEquals("70%", next.getText().toString());
    }

    @Test
    public void backgroundWindowOffersANearbyUnbondedEarbudThenStaysQuietAfterAnAnswer() {
        background();
        // At -61 no window appears and at -60 one does, so the offer needs a signal of at least
        // -60.
        earbud.setRssi(-61);
        MimerixBackService service = backService();
        advertise();
        assertNull(window());

        earbud.setRssi(-60);
        advertise();
        assertEquals("Magic 2", text(R.id.tv_connect_status));
        assertEquals(View.VISIBLE, window().findViewById(R.id.ll_connect).getVisibility());

        // Cancel closes the window and marks the address in closeMap; closeTask keeps a fresh
        // mark, so the next advertisement is ignored.
        click(R.id.btn_cancel);
        assertNull(window());
        Runnable closeTask = ReflectionHelpers.getField(service, "closeTask");
        closeTask.run();
        advertise();
        assertNull(window());
        // Backdated by 5 s, the mark is dropped by closeTask and the next advertisement offers the
        // window again.
        MimerixBackService.closeMap.put(earbud.getAddress(), System.currentTimeMillis() - 5000);
        closeTask.run();
        advertise();
        assertNotNull(window());

        // Connect closes the window and bonds the earbud.
        click(R.id.btn_connect);
        assertNull(window());
        assertEquals(BluetoothDevice.BOND_BONDED, earbud.getDevice().getBondState());
    }

    @Test
    public void backgroundWindowFollowsABondedEarbudConnectingAndSavesItInTheHistory() {
        background();
        earbud.setBonded(true).setBattery(178, 60).setCaseBattery(90);
        backService();
        advertise();
        // Bonded but not connecting, the earbud gets no window.
        assertNull(window());

        // A CONNECTING broadcast opens the window with the connecting text and progress.
        connectionState(BluetoothAdapter.STATE_CONNECTING);
        assertEquals("正在连接…", text(R.id.tv_connect_status));
        assertEquals(View.VISIBLE, window().findViewById(R.id.progress_connecting).getVisibility());

        assertFalse(HaoBluetoothManager.getInstance().haveHistory(earbud.getAddress()));
        // Connecting saves the earbud in history and switches the window to success with levels:
        // left value 178 is expected as 50% with the charging icon, right 60 and case 90 as they
        // are.
        earbud.setConnected(true);
        idle();
        assertTrue(HaoBluetoothManager.getInstance().haveHistory(earbud.getAddress()));
        assertEquals("Magic 2 已连接", text(R.id.tv_connect_status));
        assertEquals(View.VISIBLE, window().findViewById(R.id.ll_success).getVisibility());
        assertEquals("50%", text(R.id.tv_tws_headset_left_quantity));
        ImageView left = window().findViewById(R.id.iv_tws_headset_quantity_left_img);
        assertEquals(R.drawable.ic_battery_50_charging, shadowOf(left.getDrawable()).getCreatedFromResId());
        assertEquals("60%", text(R.id.tv_tws_headset_right_quantity));
        assertEquals("90%", text(R.id.tv_tws_headset_charging_bin_quantity));

        // Open app closes the window and starts the launcher, not MainActivity.
        click(R.id.btn_open_app);
        assertNull(window());
        assertEquals(LaucherActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backgroundWindowShowsAChargingCaseAtItsLevel() {
        background();
        earbud.setBonded(true).setConnected(true).setCaseBattery(178);
        backService();
        advertise();
        // Case value 178 shows as 50% with the charging drawable, as for the left earbud in the
        // test above.
        assertEquals("50%", text(R.id.tv_tws_headset_charging_bin_quantity));
        ImageView level = window().findViewById(R.id.iv_tws_headset_charging_quantity_bin_img);
        assertEquals(R.drawable.ic_battery_50_charging, shadowOf(level.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backServiceExpiryGoesOnWhileTheMainThreadMarksDevices() throws InterruptedException {
        // No assertion: the test passes if closeTask never throws while another thread keeps
        // adding and removing an entry; the 100 extra entries make each pass long enough to
        // overlap those changes.
        Runnable closeTask = ReflectionHelpers.getField(backService(), "closeTask");
        for (int i = 0; i < 100; i++) {
            MimerixBackService.closeMap.put("00:00:00:00:00:" + i, System.currentTimeMillis());
        }
        Thread answers = new Thread(() -> {
            for (int i = 0; i < 200000; i++) {
                MimerixBackService.closeMap.put(earbud.getAddress(), System.currentTimeMillis());
                MimerixBackService.closeMap.remove(earbud.getAddress());
            }
        });
        answers.start();
        while (answers.isAlive()) {
            closeTask.run();
        }
        answers.join();
    }

    @Test
    public void backServiceShowsItsNotificationRestartsItsScanAndItself() {
        ServiceController<MimerixBackService> controller = Robolectric.buildService(MimerixBackService.class).create();
        timed(controller.get());
        // create() alone already puts the service in the foreground with this id and the running
        // text.
        assertEquals(MimerixBackService.NOTIFICATION_ID, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.app_is_running),
                shadowOf(controller.get()).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Scan results come back through a PendingIntent, which also stops the scan by hand below.
        PendingIntent results = scanner().getActiveScans().get(0).pendingIntent();

        // After the scan is stopped by hand, a Bluetooth-on broadcast and then a screen-off
        // broadcast each bring back exactly one scan.
        BluetoothLeScanner le = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        le.stopScan(results);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
        assertEquals(1, scanner().getActiveScans().size());
        le.stopScan(results);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(1, scanner().getActiveScans().size());

        // Destroying the service starts it again.
        controller.destroy();
        assertEquals(MimerixBackService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void backServiceScansOnceForTheEarbudsServiceAndLetsGoOfAllWhenDestroyed() {
        ServiceController<MimerixBackService> controller = Robolectric.buildService(MimerixBackService.class).create();
        ScheduledExecutorService timer = ReflectionHelpers.getField(timed(controller.get()), "mTimer");
        // The one scan filters on this service UUID.
        assertEquals(ParcelUuid.fromString("00001812-0000-1000-8000-00805f9b34fb"),
                scanner().getActiveScans().get(0).scanFilters().get(0).getServiceUuid());
        // Screen-on while scanning does not add a second scan.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(1, scanner().getActiveScans().size());

        controller.destroy();
        // Destroy stops the scan and the timer, and a later screen-on starts no scan, so nothing
        // left behind restarts it.
        assertTrue(scanner().getActiveScans().isEmpty());
        assertTrue(timer.isShutdown());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(scanner().getActiveScans().isEmpty());
    }

    @Test
    public void haoBluetoothServiceStartedByIntentOffersAnUnbondedEarbudInTheBackgroundWithItsOwnQuietTime() {
        background();
        Intent start = new Intent(app, HaoBluetoothService.class);
        // resolveService finds the service, so it is declared where an intent can reach it.
        assertNotNull(app.getPackageManager().resolveService(start, 0));
        // startCommand(0, 1) delivers onStartCommand with flags 0 and start id 1 after create.
        HaoBluetoothService service = timed(Robolectric.buildService(HaoBluetoothService.class, start).create().startCommand(0, 1).get());
        advertise();
        assertEquals("Magic 2", text(R.id.tv_connect_status));

        click(R.id.btn_cancel);
        Runnable closeTask = ReflectionHelpers.getField(service, "closeTask");
        // This service's quiet time is longer: a mark 5 s old still hides the window, while one 15
        // s old is dropped.
        HaoBluetoothService.closeMap.put(earbud.getAddress(), System.currentTimeMillis() - 5000);
        closeTask.run();
        advertise();
        assertNull(window());
        HaoBluetoothService.closeMap.put(earbud.getAddress(), System.currentTimeMillis() - 15000);
        closeTask.run();
        advertise();
        assertNotNull(window());
    }

    @Test
    public void bleManagerHandsAdvertisementsWithEitherHeaderToItsCallbackAndRestartsAnIdleScanUntilStopped() {
        // Clearing the static instance makes getInstance build a fresh manager whose timer timed
        // can collect; it is cleared again at the end.
        ReflectionHelpers.setStaticField(BLEManager.class, "instance", null);
        List<String> heard = new ArrayList<>();
        BLEManager manager = timed(BLEManager.getInstance());
        // The listener records the first 8 bytes of each record as hex.
        manager.startScan((device, bytes) -> heard.add(ConvertUtil.byteToHexString(bytes, 0, 8)));
        earbud.setRssi(-60);
        advertise();
        earbud.setRssi(-61);
        advertise();
        // A hand-built record, fed to the scan's registered callback directly, must reach the
        // listener as well.
        byte[] two = {3, 3, 0x12, 0x18, 0x1a, (byte) 0xFF, 0x4C, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        ScanCallback callback = scanner().getActiveScans().get(0).scanCallback();
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                new ScanResult(earbud.getDevice(), ScanRecord.parseFromBytes(two), -60, 0));
        assertEquals(Arrays.asList("0303121810ff4c00", "03537b48c9f95bd6"), heard);

        BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().stopScan(callback);
        // mBleTime is set 30001 ms back, just past 30 s, so wakeUpBleTask treats the stopped scan
        // as idle and starts it again.
        ReflectionHelpers.setStaticField(BLEManager.class, "mBleTime", System.currentTimeMillis() - 30001);
        Runnable wakeUp = ReflectionHelpers.getField(manager, "wakeUpBleTask");
        wakeUp.run();
        idle();
        assertEquals(1, scanner().getActiveScans().size());
        // After stopScan, the same task no longer restarts a scan.
        manager.stopScan();
        assertTrue(scanner().getActiveScans().isEmpty());
        wakeUp.run();
        idle();
        assertTrue(scanner().getActiveScans().isEmpty());
        ReflectionHelpers.setStaticField(BLEManager.class, "instance", null);
    }
}
