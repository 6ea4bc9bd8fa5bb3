/*
 * Tests the my-devices history list against a StandInEarbud whose link runs on other threads: how
 * rows show each device's state, how a tap connects or disconnects, how a long press enters edit
 * mode and removal asks and unbonds, and that history survives a restart of HaoBluetoothManager.
 * history seeds saved devices, rows and row read the RecyclerView, and tap and connect advance
 * looper time around each click. The manager is a shared instance, so setUp and tearDown destroy
 * it, and every screen from open is kept in opened for tearDown to close.
 */
package com.mimerix.junyu.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimerix.junyu.Installed;
import com.mimerix.junyu.MainActivity;
import com.mimerix.junyu.R;
import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.device.MessageQueueControl;
import com.mimerix.junyu.util.ClickUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import earbuds.StandInEarbud;

@RunWith(RobolectricTestRunner.class)
public class MyDevicesTest {

    /**
     * Address of the second history device, whose bond state is checked after it is removed.
     */
    private static final String OLD = "00:11:22:33:44:55";
    private StandInEarbud earbud;
    /**
     * Controllers of screens opened through open, closed in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Installed.onPhone();
        // Bonded from the start, while the connection is set only after the warm-up screen below.
        earbud = new StandInEarbud().setBonded(true);
        // The first screen of a run loads for seconds, while the manager's device check (every 5 s)
        // would connect the earbuds: load it once before they connect, then start a fresh manager.
        Robolectric.buildActivity(MyDevicesActivity.class).setup().destroy();
        HaoBluetoothManager.getInstance().destroy();
        earbud.setConnected(true);
        MessageQueueControl.queue.clear(); // static: nothing left from an earlier test
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L); // nor its last tap
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        HaoBluetoothManager.getInstance().destroy();
        earbud.close();
    }

    private <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void idle(long ms) {
        // idleFor moves the looper clock forward by ms and runs everything that falls due, unlike
        // a plain idle, which runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** History: the earbuds, and "Old buds", bonded (or not) but not connected. */
    private static void history(boolean oldBonded) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice old = adapter.getRemoteDevice(OLD);
        shadowOf(old).setName("Old buds");
        if (oldBonded) {
            shadowOf(old).setBondState(BluetoothDevice.BOND_BONDED);
            shadowOf(old).setCreatedBond(true);
            // The bonded set is copied and extended rather than replaced, so the earbud bonded in
            // setUp stays bonded.
            HashSet<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
            bonded.add(old);
            shadowOf(adapter).setBondedDevices(bonded);
        }
        // Both addresses are saved to the manager's history, which the screen lists.
        HaoBluetoothManager.getInstance().saveDevice(adapter.getRemoteDevice(StandInEarbud.DEFAULT_ADDRESS));
        HaoBluetoothManager.getInstance().saveDevice(old);
    }

    /** Name to status shown, or "x" where the remove icon shows instead. */
    private static Map<String, String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.my_devices_list);
        // A layout pass at a fixed 1080x1920 size makes the RecyclerView bind its rows as child
        // views before they are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // TreeMap sorts by name, so toString lists rows in name order and tests can compare whole
        // strings.
        Map<String, String> rows = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView status = row.findViewById(R.id.tv_device_status);
            String name = ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString();
            // While the remove icon is visible the row is in edit mode and records "x" instead of
            // its status text.
            rows.put(name, row.findViewById(R.id.iv_remove).getVisibility() == View.VISIBLE ? "x"
                    : status.getText().toString());
        }
        return rows;
    }

    private static View row(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.my_devices_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_device_name)).getText().toString())) {
                return row;
            }
        }
        // A missing name fails the test with that name in the message.
        throw new AssertionError("no row " + name);
    }

    private static void tap(Activity activity, String name) {
        idle(600); // past the fast double-tap guard
        row(activity, name).performClick();
        // A short idle lets the click's posted work run before the caller reads the list.
        idle(10);
    }

    /** Taps the earbuds, then waits (the link runs on other threads) until the type and name answers are in. */
    private void connect(Activity activity) {
        tap(activity, "Magic 2");
        // Waits in real time, not looper time, since the link is made off the main thread.
        assertTrue(earbud.awaitLinked(3000));
        assertNotNull(earbud.awaitCommand("B102", 4000)); // the 4th query, 1 s after the name query
        idle(10);
    }

    @Test
    public void mineTabShowsTheVersionAndOpensMyDevices() {
        MainActivity activity = open(MainActivity.class);
        ((GridView) activity.findViewById(R.id.gv_bottom_menu)).getChildAt(2).performClick();
        idle(100);
        RecyclerView mine = activity.findViewById(R.id.mine_list);
        assertEquals("1.00.12", ((TextView) mine.getChildAt(0).findViewById(R.id.mine_item_title_right)).getText().toString());
        ((RecyclerView) activity.findViewById(R.id.devices_list)).getChildAt(0).performClick();
        assertEquals(MyDevicesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsStatesTapConnectsThenDisconnects() throws InterruptedException {
        history(false);
        MyDevicesActivity activity = open(MyDevicesActivity.class);
        // Before the app links, the earbud bonded and connected in setUp and the unbonded old
        // device show different statuses.
        assertEquals("{Magic 2=可用, Old buds=未连接}", rows(activity).toString());

        connect(activity);
        assertEquals("使用中", rows(activity).get("Magic 2"));

        // Tapping the row in use disconnects it and restores its earlier status.
        tap(activity, "Magic 2");
        assertEquals("可用", rows(activity).get("Magic 2"));
        Thread.sleep(1000); // the link stays down (a reconnect would be up in 0.7 s)
        assertFalse(earbud.isLinked());
    }

    private static String ask(Activity activity, String name) {
        // Taps a row's remove icon and returns the message of the dialog that opens, so a test can
        // tell which prompt it got.
        row(activity, name).findViewById(R.id.iv_remove).performClick();
        idle(10);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    private static void answer(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle(10);
    }

    @Test
    public void longPressEditsTapLeavesAndDeleteAsksThenUnbondsAndRemoves() {
        history(true);
        MyDevicesActivity activity = open(MyDevicesActivity.class);
        // A long press on one row puts the whole list into edit mode, so both rows show "x".
        row(activity, "Old buds").performLongClick();
        idle(10);
        assertEquals("{Magic 2=x, Old buds=x}", rows(activity).toString());
        // In edit mode a tap only leaves edit mode; the earbud is not linked.
        tap(activity, "Magic 2");
        assertEquals("{Magic 2=可用, Old buds=未连接}", rows(activity).toString());
        assertFalse(earbud.isLinked());

        row(activity, "Old buds").performLongClick();
        idle(10);
        assertEquals(activity.getString(R.string.remove_history_device_tips), ask(activity, "Old buds"));
        answer(R.id.tv_dialog_cancel);
        assertEquals(2, rows(activity).size());
        ask(activity, "Old buds");
        // Confirming unbonds the old device and drops it from the list and from the saved history.
        answer(R.id.tv_dialog_confirm);
        assertEquals(BluetoothDevice.BOND_NONE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(OLD).getBondState());
        assertEquals("{Magic 2=可用}", rows(activity).toString());
        assertFalse(HaoBluetoothManager.getInstance().haveHistory(OLD));
    }

    @Test
    public void deviceInUseIgnoresALongPressAndItsDeleteAsksThenUnbonds() {
        history(false);
        MyDevicesActivity activity = open(MyDevicesActivity.class);
        connect(activity);
        // A long press on the row in use changes nothing, but one on another row still enters edit
        // mode, and removing the in-use device asks the disconnect question instead.
        row(activity, "Magic 2").performLongClick();
        idle(10);
        assertEquals("使用中", rows(activity).get("Magic 2"));
        row(activity, "Old buds").performLongClick();
        idle(10);
        assertEquals("{Magic 2=x, Old buds=x}", rows(activity).toString());
        assertEquals(activity.getString(R.string.disconnect_device_tips), ask(activity, "Magic 2"));
        answer(R.id.tv_dialog_confirm);
        assertEquals(BluetoothDevice.BOND_NONE, earbud.getDevice().getBondState());
    }

    @Test
    public void historyIsKeptAcrossARestartAndASavedAddressTakesTheNewName() {
        history(false);
        // Saving the same address again with a name replaces the name shown for it.
        HaoBluetoothManager.getInstance().saveDevice(earbud.getDevice(), "My buds");
        assertEquals("{My buds=可用, Old buds=未连接}", rows(open(MyDevicesActivity.class)).toString());
        // remove(0) takes this controller out of opened so tearDown does not destroy it twice;
        // destroying the manager then acts as a restart, after which the saved names must come
        // back.
        opened.remove(0).pause().stop().destroy();
        HaoBluetoothManager.getInstance().destroy();
        assertEquals("{My buds=可用, Old buds=未连接}", rows(open(MyDevicesActivity.class)).toString());
    }
}
