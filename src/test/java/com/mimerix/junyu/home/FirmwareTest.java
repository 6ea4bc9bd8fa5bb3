/*
 * Robolectric checks of the firmware check on Home and of the update screen. They build on
 * HomeTestBase's earbud, fragment, home binding and the helpers until, toasted and text.
 * startConnected brings up Home with the earbud connected. The check weighs the earbud's versions
 * against the server's, and openUpdate taps the menu row to reach UpdateWareActivity. The tests
 * cover the up-to-date case, the refusals before an update, and a full download and apply followed
 * by a failed download.
 */
package com.mimerix.junyu.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvevel.sdk.EarbudsState;
import com.mimerix.junyu.R;
import com.mimerix.junyu.common.Constants;
import com.mimerix.junyu.databinding.ActivityUpdateSoftwareBinding;
import com.mimerix.junyu.device.HaoBluetoothManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/** Job 10: the firmware check on Home and the update screen, with the stand-in earbuds, SDK and server. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTest extends HomeTestBase {
    /** Taps "software update" once the firmware check has answered: the update screen, or null. */
    private UpdateWareActivity openUpdate() {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // a user's pace (taps within 500 ms count as one)
        home.softwareUpdate.eqTitle.performClick();
        // Robolectric records the intent rather than starting the screen. A refused tap starts
        // nothing, so openUpdate then returns null.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(UpdateWareActivity.class, intent).setup().get();
    }

    @Test
    public void equalFirmwareShowsNoRedDotAndTheScreenSaysUpToDate() {
        earbud.setFirmwareVersions("1.0.0", "1.1.0"); // the greater one counts
        startConnected();
        // the check answered: the screen gets the server's firmware
        assertTrue(until(() -> ReflectionHelpers.getField(fragment, "mFirmwareVersion") != null));
        assertEquals(View.GONE, home.softwareUpdate.vRed.getVisibility());
        // The screen shows 1.1.0, the greater of the two earbud versions. Since the firmware is up
        // to date, the tip says so and the update button is disabled.
        ActivityUpdateSoftwareBinding screen = (ActivityUpdateSoftwareBinding) openUpdate().binding;
        assertEquals("Version 1.1.0", screen.tvVersion.getText().toString());
        assertEquals(text(R.string.update_up_to_date_tip), screen.tvUpdateTip.getText().toString());
        assertFalse(screen.btnUpdate.isEnabled());
    }

    @Test
    public void updateIsRefusedWithABatteryUnknownOrUnder30OrWithoutConnection() {
        // A left battery of 0 counts as unknown, and the tap is refused with update_failed_msg.
        earbud.setBattery(0, 60);
        startConnected();
        assertNull(openUpdate());
        assertTrue(toasted(R.string.update_failed_msg));

        earbud.setBattery(80, 29);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(home.refreshLayout, "mListener")).onRefresh();
        // Pull-to-refresh is fired through the layout's private listener. After ask(), the test
        // waits for Home to show the right earbud at 29%, which is under the 30% floor.
        ask();
        assertTrue(until(() -> "29%".equals(home.homeHeader.tvTwsHeadsetRightQuantity.getText().toString())));
        assertNull(openUpdate());
        assertTrue(toasted(R.string.power_little_tip));

        earbud.close(); // the earbuds go away
        // isReading turning false marks the disconnect before the tap.
        assertTrue(until(() -> !HaoBluetoothManager.getInstance().isReading()));
        assertNull(openUpdate());
        assertTrue(toasted(R.string.blue_disconnected));
    }

    @Test
    public void newerFirmwareShowsTheRedDotAndTheUpdateDownloadsAndAppliesIt() throws Exception {
        // The earbud reports 1.0.10, which is older than the server's 1.1.0, so Home shows the red
        // dot.
        earbud.setFirmwareVersions("1.0.0", "1.0.10");
        startConnected();
        assertTrue(until(() -> home.softwareUpdate.vRed.getVisibility() == View.VISIBLE));
        UpdateWareActivity update = openUpdate();
        ActivityUpdateSoftwareBinding screen = (ActivityUpdateSoftwareBinding) update.binding;
        assertEquals(earbud.getAddress(), screen.tvMacAddress.getText().toString());
        assertEquals("Version 1.0.10", screen.tvVersion.getText().toString());
        assertEquals(text(R.string.update_version_now), screen.tvUpdateTip.getText().toString());
        assertTrue(screen.btnUpdate.isEnabled());

        Dialog progress = confirmUpdate(screen);
        TextView status = progress.findViewById(R.id.tv_status);
        // Allows up to 15 s for the whole download and apply.
        assertTrue(until(() -> text(R.string.update_succeeded).equals(status.getText().toString()), 15000));
        // Each file written to APP_ALL_PATH must match, byte for byte, the server's 1.1.0 image
        // for its part: left, right or fs.
        String[][] images = {{"L_FotaPackage.bin", "left"}, {"R_FotaPackage.bin", "right"}, {"L_FileSystemImage.bin", "fs"}};
        for (String[] image : images) {
            assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/firmware/" + image[1] + "-1.1.0.bin").toPath()),
                    Files.readAllBytes(new File(Constants.APP_ALL_PATH, image[0]).toPath()));
        }
        assertEquals("Version 1.1.0", screen.tvVersion.getText().toString());
        assertFalse(screen.btnUpdate.isEnabled());
        assertEquals(View.GONE, home.softwareUpdate.vRed.getVisibility());
        // After applying, EarbudsState reports the new left version.
        assertEquals("1.1.0", EarbudsState.getLeftFwVersion());

        // older earbuds next, and the server has no image (404): the download fails, and the
        // images of the last update, still on disk, are not handed to the SDK
        main.pause().stop().destroy();
        earbud.setFirmwareVersions("1.0.0", "1.0.10");
        startConnected();
        assertTrue(until(() -> home.softwareUpdate.vRed.getVisibility() == View.VISIBLE));
        ActivityUpdateSoftwareBinding again = (ActivityUpdateSoftwareBinding) openUpdate().binding;
        StandInServer server = StandInServer.ensureStarted();
        // From now on the server answers 404, so the image download fails.
        server.failWith(404);
        Dialog failed = confirmUpdate(again);
        TextView failure = failed.findViewById(R.id.tv_status);
        assertTrue(until(() -> text(R.string.download_fail).equals(failure.getText().toString()) && failed.isShowing()));
        server.failWith(0);
        assertEquals(text(R.string.network_tip), ((TextView) failed.findViewById(R.id.tv_msg)).getText().toString());
        // until returning false means the status stayed at download_fail for the whole 3 s.
        assertFalse(until(() -> !text(R.string.download_fail).equals(failure.getText().toString()), 3000));
        // Nothing was applied: the left version stays 1.0.0 and the screen still shows 1.0.10.
        assertEquals("1.0.0", EarbudsState.getLeftFwVersion());
        assertEquals("Version 1.0.10", again.tvVersion.getText().toString());
        failed.findViewById(R.id.btn_done).performClick();
        assertFalse(failed.isShowing());
    }

    /** "update", then confirm: the progress dialog. */
    private static Dialog confirmUpdate(ActivityUpdateSoftwareBinding screen) {
        // Idles 600 ms after tapping update, as openUpdate does, so the confirm tap is not taken
        // as part of the same tap.
        screen.btnUpdate.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // The progress dialog is recognised by its tv_progress view.
        assertTrue(until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress) != null));
        return ShadowDialog.getLatestDialog();
    }
}
