// Stand-in for the earbud vendor's SDK class LorvevelFOTAControl, which no registry serves. Written
// from its callers (LorvevelSDKManager, UpdateWareActivity): reads the earbuds' versions, transfers
// two firmware images (left, right) read from disk, and applies them. Status and progress go to the
// listener on the control's worker threads (the app moves them to the UI thread itself):
// transfer = STATUS_STARTED, progress 0..100, STATUS_REBOOT (images staged, waiting for
// applyNewFirmware); applyNewFirmware = STATUS_SUCCEED and the staged versions become the earbuds'.
// stopDataTransfer = USER_CANCELLED. An image that starts with a version line (e.g. "1.0.5\n")
// carries that version; an image without one leaves that earbud's version as it was.
package com.lorvevel.sdk.api.ota;

import android.util.Log;

import com.lorvevel.sdk.EarbudsState;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class LorvevelFOTAControl {

    private static final String TAG = "LorvevelFOTAControl";
    private static final int CHUNK = 1024;
    private static final Pattern VERSION = Pattern.compile("\\d+(\\.\\d+)*");

    private LorvevelFOTAStatusListener mListener;
    private Thread mTransfer;
    private volatile boolean mCancelled;
    /** Set when both images are transferred and not yet applied or cancelled. */
    private boolean mStaged;
    private String mStagedLeftVersion;
    private String mStagedRightVersion;

    /**
     * Blocks for the answer (call it off the UI thread).
     *
     * @return both earbuds' versions, or null when not connected
     */
    public FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum target) {
        if (!EarbudsState.isConnected()) {
            return null;
        }
        return new FotaInfo(EarbudsState.getLeftFwVersion(), EarbudsState.getRightFwVersion());
    }

    /** Starts the transfer of settings' two images on a worker thread and returns at once. */
    public synchronized void startDataTransfer(final FotaSettings settings, final LorvevelFOTAStatusListener listener) {
        if (mTransfer != null) {
            Log.w(TAG, "a transfer is running");
            reportLater(listener, FotaStatus.STATUS_FAILED);
            return;
        }
        mListener = listener;
        mStaged = false;
        mCancelled = false;
        mTransfer = new Thread(() -> transfer(settings, listener), "LorvevelFOTA");
        mTransfer.start();
    }

    private void transfer(FotaSettings settings, LorvevelFOTAStatusListener listener) {
        FotaStatus end;
        try {
            end = doTransfer(settings, listener);
        } catch (IOException e) {
            Log.w(TAG, "cannot read image: " + e);
            end = FotaStatus.STATUS_FAILED;
        }
        synchronized (this) {
            mTransfer = null;
            if (mCancelled) {
                end = FotaStatus.USER_CANCELLED;
            }
            mStaged = end == FotaStatus.STATUS_REBOOT;
        }
        report(listener, end);
    }

    /** @return the status that ends the transfer */
    private FotaStatus doTransfer(FotaSettings settings, LorvevelFOTAStatusListener listener) throws IOException {
        if (!EarbudsState.isConnected()) {
            Log.w(TAG, "not connected");
            return FotaStatus.STATUS_FAILED;
        }
        if (Math.min(EarbudsState.getLeftBattery(), EarbudsState.getRightBattery()) < settings.mBatteryLevelThrd) {
            return FotaStatus.STATUS_LOW_BATTERY;
        }
        File left = new File(settings.mLeftFilePath);
        File right = new File(settings.mRightFilePath);
        long total = left.length() + right.length();
        if (left.length() == 0 || right.length() == 0) {
            Log.w(TAG, "missing or empty image");
            return FotaStatus.STATUS_FAILED;
        }
        report(listener, FotaStatus.STATUS_STARTED);
        long[] sent = {0};
        int[] lastProgress = {0};
        String leftVersion = send(left, total, sent, lastProgress, listener);
        if (mCancelled) {
            return FotaStatus.USER_CANCELLED;
        }
        String rightVersion = send(right, total, sent, lastProgress, listener);
        if (mCancelled) {
            return FotaStatus.USER_CANCELLED;
        }
        synchronized (this) {
            mStagedLeftVersion = leftVersion;
            mStagedRightVersion = rightVersion;
        }
        return FotaStatus.STATUS_REBOOT;
    }

    /**
     * Reads the whole image chunk by chunk, reporting overall progress when the percentage moves;
     * stops early when cancelled.
     *
     * @return the version at the head of the image, or null
     */
    private String send(File image, long total, long[] sent, int[] lastProgress,
                        LorvevelFOTAStatusListener listener) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(image)) {
            byte[] buf = new byte[CHUNK];
            int n;
            while (!mCancelled && (n = in.read(buf)) > 0) {
                if (head.size() < 64) {
                    head.write(buf, 0, Math.min(n, 64 - head.size()));
                }
                sent[0] += n;
                int progress = (int) (sent[0] * 100 / total);
                if (progress != lastProgress[0]) {
                    lastProgress[0] = progress;
                    listener.onFotaProgressChanged(progress);
                }
            }
        }
        return versionOf(head.toByteArray());
    }

    private static String versionOf(byte[] head) {
        int end = 0;
        while (end < head.length && head[end] != '\n' && head[end] != '\r' && head[end] != 0) {
            end++;
        }
        String line = new String(head, 0, end, StandardCharsets.US_ASCII).trim();
        return VERSION.matcher(line).matches() ? line : null;
    }

    /** Cancels a running transfer, or drops staged images; either way the listener hears USER_CANCELLED. */
    public synchronized void stopDataTransfer() {
        if (mTransfer != null) {
            mCancelled = true;
        } else if (mStaged) {
            mStaged = false;
            reportLater(mListener, FotaStatus.USER_CANCELLED);
        }
    }

    /**
     * Applies the staged images on a worker thread: STATUS_SUCCEED and the new versions, or
     * STATUS_FAILED (nothing staged, not connected), or STATUS_LOW_BATTERY (an earbud below
     * batteryLevelThrd percent, the images stay staged).
     */
    public synchronized void applyNewFirmware(final int batteryLevelThrd) {
        final LorvevelFOTAStatusListener listener = mListener;
        FotaStatus status;
        if (!mStaged || !EarbudsState.isConnected()) {
            status = FotaStatus.STATUS_FAILED;
        } else if (Math.min(EarbudsState.getLeftBattery(), EarbudsState.getRightBattery()) < batteryLevelThrd) {
            status = FotaStatus.STATUS_LOW_BATTERY;
        } else {
            mStaged = false;
            EarbudsState.setFirmwareVersions(
                    mStagedLeftVersion != null ? mStagedLeftVersion : EarbudsState.getLeftFwVersion(),
                    mStagedRightVersion != null ? mStagedRightVersion : EarbudsState.getRightFwVersion());
            status = FotaStatus.STATUS_SUCCEED;
        }
        reportLater(listener, status);
    }

    private static void report(LorvevelFOTAStatusListener listener, FotaStatus status) {
        if (listener != null) {
            listener.onFotaStatusChanged(status);
        }
    }

    private static void reportLater(final LorvevelFOTAStatusListener listener, final FotaStatus status) {
        new Thread(() -> report(listener, status), "LorvevelFOTA").start();
    }

    public interface LorvevelFOTAStatusListener {
        void onFotaStatusChanged(FotaStatus status);

        void onFotaProgressChanged(int progress);
    }
}
