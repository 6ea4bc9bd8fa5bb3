/*
 * Drives the Home tab of MainActivity against the earbud object kept by HomeTestBase. Each test
 * sets the earbud's state (bond, link, battery, refused commands) and starts the activity with
 * start or startConnected. It then taps views of the fragment's binding and checks two things: the
 * frames the earbud received, through sent, count and nothingSent, and what the views show. Work
 * on the main looper is run with idle, while the app's background threads are awaited by polling
 * with until, so each assertion comes after the wait it depends on. The last tests call
 * HaoBluetoothManager directly to check frame parsing, its timer jobs and the lookup of a
 * connected history device.
 */
package com.mimerix.junyu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimerix.junyu.MainActivity;
import com.mimerix.junyu.R;
import com.mimerix.junyu.databinding.ActivityTouchControlsBinding;
import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.device.IDeviceCallBack;
import com.mimerix.junyu.entity.device.HistoryBluetoothDevice;
import com.mimerix.junyu.entity.eventbus.ConnectEvent;
import com.mimerix.junyu.home.dialog.ConnectPopDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The Home tab in the real MainActivity, with the stand-in "Magic 2" earbuds. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends HomeTestBase {
    /**
     * Asks the adapter for a new view of the position with no recycled view, so a row can be read
     * or clicked whether or not the list was ever laid out in the test.
     */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Collects each row's name text in adapter order so a scan result can be compared as one list;
     * an empty adapter gives an empty list.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.tv_bluetooth_name)).getText().toString());
        }
        return names;
    }

    /** A bonded and connected watch, not earbuds. */
    private static void watch() {
        // The watch is put in the adapter's bonded set and marked connected, so the app sees a
        // second linked device besides the earbuds and must pass it over.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice watch = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(watch).setName("Pixel Watch");
        shadowOf(watch).setBluetoothClass(new BluetoothClass(0x0704));
        shadowOf(watch).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(watch).setConnected(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(watch)));
    }

    /**
     * Takes the intent the main activity started most recently and checks its target class, then
     * builds that activity from the same intent so its extras reach it; with nothing started,
     * getComponent fails on a null intent.
     */
    private Activity next(Class<? extends Activity> type) {
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void connectAsksPermissionThenConnectsThroughTheScanDialog() {
        // The watch is bonded and connected as well, yet only the earbuds are expected in the scan
        // list further down.
        watch();
        earbud.setBonded(true).setGameMode("01");
        start();
        assertEquals("", home.tvDevicesStatus.getText().toString()); // no "connected" while nothing is

        // Location is not granted yet, so the connect button only asks for permission, under
        // request code 104.
        home.noDeviceView.btnConnectBlue.performClick();
        assertEquals(104, shadowOf(main.get()).getLastRequestedPermission().requestCode);
        grantLocation();
        // The result is fed back by hand with coarse location reported denied; the scan dialog is
        // still expected to open.
        main.get().onRequestPermissionsResult(104, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Dialog scan = ShadowDialog.getLatestDialog();
        assertTrue(scan.isShowing());
        ListView list = scan.findViewById(R.id.lv_device);
        // The earbud advertises only once the dialog is open, and idle lets the found-device
        // broadcast reach the list.
        earbud.announce();
        idle();
        assertEquals(Collections.singletonList("Magic 2"), names(list));

        // Tapping the row starts the connect; connected waits for the socket, drains the queued
        // queries and waits for the replies before any view is checked.
        row(list, 0).performClick();
        connected();
        assertFalse(scan.isShowing());
        assertEquals(View.VISIBLE, home.deviceInfo.getVisibility());
        assertEquals(View.VISIBLE, home.homeHeader.llTwsHeadsetQuantity.getVisibility());
        assertEquals("80%", home.homeHeader.tvTwsHeadsetLeftQuantity.getText().toString());
        assertEquals("60%", home.homeHeader.tvTwsHeadsetRightQuantity.getText().toString());
        assertEquals("Magic 2", home.tvDevicesTitle.getText().toString());
        assertTrue(home.noiseControl.gvNoiseControl.getChildAt(1).isSelected()); // FF, normal
        assertTrue(home.soundEffect.tvDynamic.isSelected()); // 01
        assertTrue(home.gameMode.iconForward.isChecked());
        // Setting the switch from the reported game mode must not send a 4202 frame of its own.
        assertTrue(nothingSent("4202"));
        // The connected device is saved in the manager's history under the earbud's address, with
        // the reported name.
        assertEquals("Magic 2", HaoBluetoothManager.getInstance().getHistoryBlueDevices().get(earbud.getAddress()).getName());
    }

    @Test
    public void anotherTypeIsDropped() {
        grantLocation();
        // The earbud reports a different type name, so after being queried it must be
        // disconnected, leave the no-device view showing and leave no history.
        earbud.setType("Magic 3").setBonded(true).setConnected(true);
        start();
        ConnectEvent event = new ConnectEvent();
        event.setBluetoothDevice(earbud.getDevice());
        EventBus.getDefault().post(event);
        // At least one DE02 frame must reach the earbud first, showing the app queried the device
        // before dropping it.
        assertTrue(until(() -> count("DE02") > 0));
        HaoBluetoothManager manager = HaoBluetoothManager.getInstance();
        assertTrue(until(() -> !manager.isReading() && !earbud.isLinked()));
        assertEquals(View.VISIBLE, home.noDeviceView.rlNoDevice.getVisibility());
        assertNull(manager.getHistoryBlueDevices());
    }

    @Test
    public void emptyScanSaysSo() {
        grantLocation();
        // With the earbud closed nothing is found, and the discovery-finished broadcast is sent by
        // hand to end the scan.
        earbud.close();
        start();
        home.noDeviceView.btnConnectBlue.performClick();
        Dialog scan = ShadowDialog.getLatestDialog();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.lv_device).getVisibility());
    }

    @Test
    public void statusClampsBatteryAndFallsBackToTheDeviceName() {
        // A left level of 120 must show as 100% and a right level of 0 hides the right label; DF02
        // is refused once, so the title is expected to fall back to the Bluetooth name set below.
        earbud.setBattery(120, 0).failCommand("DF02", 1);
        shadowOf(earbud.getDevice()).setName("Magic 2 Pro");
        startConnected();
        assertEquals("Magic 2 Pro", home.tvDevicesTitle.getText().toString());
        assertEquals("100%", home.homeHeader.tvTwsHeadsetLeftQuantity.getText().toString());
        assertEquals(R.drawable.ic_battery_100, shadowOf(home.homeHeader.ivTwsHeadsetQuantityLeftImg.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, home.homeHeader.tvTwsHeadsetRightQuantity.getVisibility());
        assertEquals(R.drawable.ic_battery_none, shadowOf(home.homeHeader.ivTwsHeadsetQuantityRightImg.getDrawable()).getCreatedFromResId());
        // Each pair is a level and its expected icon, taken at both edges of each band: 20 gives
        // the 0 icon, 21 to 35 the 25 icon, 36 to 50 the 50 icon, 51 to 75 the 75 icon and 76 the
        // full icon.
        int[][] bands = {{20, R.drawable.ic_battery_0}, {21, R.drawable.ic_battery_25}, {35, R.drawable.ic_battery_25},
                {36, R.drawable.ic_battery_50}, {50, R.drawable.ic_battery_50}, {51, R.drawable.ic_battery_75},
                {75, R.drawable.ic_battery_75}, {76, R.drawable.ic_battery_100}};
        ImageView icon = home.homeHeader.ivTwsHeadsetQuantityLeftImg;
        for (int[] band : bands) {
            // updateQuantity is called by reflection with its exact parameter types, the boolean
            // always false, so only the level changes between calls.
            ReflectionHelpers.callInstanceMethod(fragment, "updateQuantity",
                    ClassParameter.from(TextView.class, home.homeHeader.tvTwsHeadsetLeftQuantity),
                    ClassParameter.from(ImageView.class, icon),
                    ClassParameter.from(LinearLayout.class, home.homeHeader.llTwsQuantityLeft),
                    ClassParameter.from(boolean.class, false), ClassParameter.from(int.class, band[0]));
            // The message carries the level, so a failure names the band that broke.
            assertEquals("level " + band[0], band[1], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void noiseModeNeedsBothBatteriesAndIsSelectedOnOk() {
        // With the left battery at 0, tapping a noise mode must send no 3102 frame.
        earbud.setBattery(0, 60);
        startConnected();
        GridView modes = home.noiseControl.gvNoiseControl;
        row(modes, 0).performClick();
        assertTrue(nothingSent("3102"));

        // The pull-to-refresh is fired through the layout's mListener field, since the test cannot
        // swipe; received frames were cleared so only the refresh's queries are counted.
        earbud.setBattery(80, 60).clearReceived();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(home.refreshLayout, "mListener")).onRefresh();
        // ask drains the queue by hand; once D502 arrives, all six other queries must have been
        // received too.
        ask();
        assertTrue(until(() -> earbud.received().contains("D502")));
        assertTrue(earbud.received().containsAll(Arrays.asList("DE02", "DF02", "D402", "B102", "D302", "D202")));
        settle();
        row(modes, 0).performClick();
        // The first mode sends data 00 and becomes selected only once the reply is handled, and
        // the second mode loses its selection.
        assertEquals("00", sent("3102"));
        assertTrue(until(() -> modes.getChildAt(0).isSelected()));
        assertFalse(modes.getChildAt(1).isSelected());
    }

    @Test
    public void soundEffectIsSentSelectedAndDialedOnOkAndAFailureToasts() {
        startConnected();
        TextView treble = home.soundEffect.tvTreble;
        treble.performClick();
        // Treble sends 03, is selected on the reply and sets the dial's temp field to 2.
        assertEquals("03", sent("4302"));
        assertTrue(until(treble::isSelected));
        assertFalse(home.soundEffect.tvDynamic.isSelected());
        assertEquals(2, (int) ReflectionHelpers.getField(home.soundEffect.tempControl, "temp"));
        // The main looper clock is moved 600 ms so the next tap counts as a new click; tapping the
        // effect already selected must then send nothing.
        idle(600);
        treble.performClick();
        assertTrue(nothingSent("4302"));

        // The next 4302 is refused once: bass is still sent, a failure toast shows and the
        // selection stays on treble.
        earbud.failCommand("4302", 1);
        idle(600);
        home.soundEffect.tvBass.performClick();
        assertEquals("02", sent("4302"));
        assertTrue(toasted(R.string.set_peq_fail_tip));
        assertTrue(treble.isSelected());
        assertFalse(home.soundEffect.tvBass.isSelected());
    }

    @Test
    public void gameModeSwitchIsKeptOnOkAndPutBackOnFailure() {
        startConnected();
        CompoundButton game = home.gameMode.iconForward;
        game.performClick();
        // Turning the switch on sends 01, and after the reply it stays on.
        assertEquals("01", sent("4202"));
        settle();
        assertTrue(game.isChecked());

        // With 4202 refused, turning it off sends 00 and toasts; the switch is put back on without
        // sending another 4202 frame.
        earbud.failCommand("4202", 1);
        game.performClick();
        assertEquals("00", sent("4202"));
        assertTrue(toasted(R.string.setting_faild_tip));
        assertTrue(game.isChecked());
        assertTrue(nothingSent("4202"));
    }

    @Test
    public void renameRefusesEmptyAndLongNamesAndShowsTheNewTitleOnOk() {
        startConnected();
        // The current name closes the dialog without sending; a blank name and a seven-character
        // name keep it open with their own toasts, and no 4F02 frame is sent for any of them.
        assertFalse(rename("Magic 2").isShowing());
        assertTrue(rename(" ").isShowing());
        assertEquals(text(R.string.input_blue_name_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(rename("一二三四五六七").isShowing());
        assertEquals(text(R.string.input_blue_name_vertify_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("4F02"));
        assertFalse(rename("Buds").isShowing());
        // A valid name goes out as the data of one 4F02 frame, then becomes both the title and the
        // saved history name.
        assertEquals("42756473", sent("4F02"));
        assertTrue(until(() -> "Buds".equals(home.tvDevicesTitle.getText().toString())));
        assertEquals("Buds", HaoBluetoothManager.getInstance().getHistoryBlueDevices().get(earbud.getAddress()).getName());
    }

    /**
     * Opens the rename dialog from the name row, types the name and taps confirm, returning the
     * dialog so the caller can see whether it closed.
     */
    private Dialog rename(String name) {
        home.bluetoothName.eqTitle.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText(name);
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        return dialog;
    }

    @Test
    public void touchControlsShowTheKeysAndSendAllSixOnAChange() {
        grantLocation();
        earbud.setBonded(true).setConnected(true);
        start();
        // Linked at system level but not yet connected by the app, the touch controls row only
        // shows the disconnected toast; the posted ConnectEvent then makes the app connect.
        home.touchControls.eqTitle.performClick();
        assertEquals(text(R.string.blue_disconnected), ShadowToast.getTextOfLatestToast());
        ConnectEvent event = new ConnectEvent();
        event.setBluetoothDevice(earbud.getDevice());
        EventBus.getDefault().post(event);
        connected();

        home.touchControls.eqTitle.performClick();
        TouchControlsActivity touch = (TouchControlsActivity) next(TouchControlsActivity.class);
        // Opening the touch screen sends one B002 query with empty data.
        assertEquals("", sent("B002"));
        ActivityTouchControlsBinding screen = (ActivityTouchControlsBinding) touch.binding;
        TextView left = screen.touchLeft.resultTouch, right = screen.touchRight.resultTouch;
        // The left label is awaited because it changes only once the earbud's reply is handled.
        assertTrue(until(() -> text(R.string.touch_action_anc).equals(left.getText().toString())));
        // Page 2 of the actions pager is shown at once, without animation, so both key labels can
        // be checked after one idle.
        screen.touchActions.viewpager.setCurrentItem(2, false);
        idle();
        assertEquals(text(R.string.touch_action_voice_previous_song), left.getText().toString());
        assertEquals(text(R.string.touch_action_ambient_next_song), right.getText().toString());

        screen.touchLeft.eqTitle.performClick();
        ListView functions = ShadowDialog.getLatestDialog().findViewById(R.id.lv_key);
        // The function dialog offers seven choices.
        assertEquals(7, functions.getAdapter().getCount());
        row(functions, 3).performClick();
        // Choosing the fourth function sends the whole six-byte key setting in one 3002 frame, not
        // only the changed key.
        assertEquals("949453535A53", sent("3002"));
        assertTrue(until(() -> text(R.string.touch_action_voice_pp).equals(left.getText().toString())));

        earbud.failCommand("3002", 1); // a refused change is not sent again with the next one
        row(functions, 0).performClick();
        assertEquals("949453535A00", sent("3002"));
        assertTrue(toasted(R.string.setting_faild_tip));
        earbud.clearFailures();
        screen.touchRight.eqTitle.performClick();
        row(functions, 0).performClick();
        // The right key's change must carry the left key's last accepted value, not the refused
        // one.
        assertEquals("949453530053", sent("3002"));
    }

    @Test
    public void aPinGoesOnlyToTheDeviceBeingConnected() {
        // The same address as the watch helper's, here neither bonded nor connected, so a pairing
        // request for it must be ignored.
        BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        grantLocation();
        start();
        home.noDeviceView.btnConnectBlue.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_device);
        earbud.announce();
        idle();
        row(list, 0).performClick();
        shadowOf(earbud.getDevice()).setBondState(BluetoothDevice.BOND_BONDING); // still pairing when asked
        // A pairing request arrives for both devices; only the earbud, which the app is
        // connecting, may be given the PIN.
        for (BluetoothDevice device : Arrays.asList(watch, earbud.getDevice())) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        idle();
        assertNull(shadowOf(watch).getPin());
        assertEquals("0000", new String(shadowOf(earbud.getDevice()).getPin()));
    }

    @Test
    public void aFailedConnectClosesTheLoadingDialog() throws IOException {
        // A shadow socket closed before use is put in the shadow device's static bluetoothSocket
        // field, so the app's connect attempt gets it and fails.
        BluetoothSocket refused = Shadow.newInstanceOf(BluetoothSocket.class);
        earbud.close();
        refused.close();
        ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", refused);
        startWithHistory();
        // loadingDialog is read by reflection, and it must have been shown while Home connected to
        // the history device.
        Dialog loading = ReflectionHelpers.getField(fragment, "loadingDialog");
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));
        long end = System.currentTimeMillis() + 5000; // the connect thread fails and posts to the main looper
        while (loading.isShowing() && System.currentTimeMillis() < end) {
            idle(0); // runs what is posted, without moving the clock
            Thread.yield();
        }
        assertFalse(loading.isShowing());
    }

    @Test
    public void callbacksAfterTheScreenIsGoneReachNothing() {
        start();
        main.pause().stop().destroy();
        // Cleared so tearDown does not destroy the activity a second time.
        main = null;
        // A frame handled after the activity is destroyed must not throw; the test passes if
        // handleDeviceCMD returns.
        HaoBluetoothManager.getInstance().handleDeviceCMD("ef0100ffd48211220f00000000503c");
    }

    @Test
    public void theConnectPopupShowsOverItsAnchor() {
        start();
        // The popup is built directly from the activity and the earbud device and anchored to the
        // home binding's root view.
        ConnectPopDialog pop = new ConnectPopDialog(main.get(), earbud.getDevice());
        pop.showDialog(home.getRoot());
        assertTrue(pop.isShowing());
        pop.dismissDialog(false);
        assertFalse(pop.isShowing());
    }

    @Test
    public void faqOpensWithItsTitle() {
        start();
        home.faq.eqTitle.performClick();
        // The FAQ row starts HelpActivity, which is built from that intent and must show the FAQ
        // string as its title.
        Activity help = next(HelpActivity.class);
        assertEquals(text(R.string.faq), ((TextView) help.findViewById(R.id.tv_title_base)).getText().toString());
    }

    @Test
    public void aReconnectKeepsOneSenderAndOneBatteryJob() {
        startConnected();
        HaoBluetoothManager manager = HaoBluetoothManager.getInstance();
        // mTimer is read by reflection; the size of its queue counts the scheduled jobs.
        ScheduledThreadPoolExecutor timer = ReflectionHelpers.getField(manager, "mTimer");
        assertTrue(until(() -> timer.getQueue().size() == 3)); // device check, sender, battery
        // A disconnect followed by a connect must again leave three jobs, not a second sender or
        // battery job.
        manager.disconnect();
        manager.connect(earbud.getDevice());
        assertTrue(until(manager::isReading));
        assertTrue(until(() -> timer.getQueue().size() == 3));
    }

    @Test
    public void oneReadWithTwoFramesReachesBothCallbacks() {
        List<String> calls = new ArrayList<>();
        HaoBluetoothManager manager = HaoBluetoothManager.getInstance();
        // A dynamic proxy records each callback as its method name plus its arguments and returns
        // null for every call, so no listener class is needed.
        manager.setDeviceCallback((IDeviceCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IDeviceCallBack.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                }));
        // Two frames joined in one string, as one read may hold them; both must be parsed, in
        // order.
        manager.handleDeviceCMD("ef0100ffd48211220f00000000503c" + "ef0100ffb18211220e00000000ff");
        assertEquals(Arrays.asList("onGetBatterySuccess[80, 60]", "onGetANCSuccess[FF]"), calls);
    }

    @Test
    public void findConnectedDevicePicksTheConnectedHistoryDevice() {
        // Both the watch and the earbud are connected, but only devices listed in the history map
        // count.
        watch();
        earbud.setBonded(true).setConnected(true);
        HaoBluetoothManager manager = HaoBluetoothManager.getInstance();
        Map<String, HistoryBluetoothDevice> history = new HashMap<>();
        HistoryBluetoothDevice away = new HistoryBluetoothDevice();
        away.setAddress("AA:BB:CC:DD:EE:FF");
        history.put(away.getAddress(), away);
        // A history holding only an address that is not connected gives null.
        assertNull(manager.findConnectedDevice(history));
        history.put(earbud.getAddress(), manager.convertHistory(earbud.getDevice()));
        assertEquals(earbud.getAddress(), manager.findConnectedDevice(history).getAddress());
    }
}
