/*
 * Shows the connected device's MAC address and firmware version, compares that version with
 * server-supplied firmware info, and runs a two-stage over-the-air update. The update button
 * checks the Bluetooth connection and asks for confirmation, then a single-thread executor
 * downloads three files into the app directory and reports to downloadListener. When every file
 * has finished, startUpgrade hands the left and right packages to the Lorvevel SDK, and
 * mStatusListener drives the progress dialog, schedules delayedCommit on a reboot status and calls
 * updateSuccess at the end. The flags downloading and isCancel are shared by the worker, SDK and
 * UI threads; they decide what a cancel stops and which later callbacks are ignored. An
 * UpdateWareEvent can refresh the version info at any time while the activity is registered.
 */
package com.mimerix.junyu.home;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.utils.FotaStatus;
import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseActivity;
import com.mimerix.junyu.common.Constants;
import com.mimerix.junyu.databinding.ActivityUpdateSoftwareBinding;
import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.entity.device.FirmwareVersion;
import com.mimerix.junyu.entity.eventbus.UpdateWareEvent;
import com.mimerix.junyu.entity.eventbus.UpdateWareResultEvent;
import com.mimerix.junyu.home.dialog.UpdateFirmwareDialog;
import com.mimerix.junyu.http.retrofit.listener.DownloadBatchProgressListener;
import com.mimerix.junyu.util.ClickUtil;
import com.mimerix.junyu.util.DownloadUtil;
import com.mimerix.junyu.util.FileUtil;
import com.mimerix.junyu.util.StringUtil;
import com.mimerix.junyu.util.ToastUtil;
import com.mimerix.junyu.widget.DialogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateWareActivity extends BaseActivity {

    /**
     * Log tag used for every download and upgrade log line here.
     */
    private final String TAG = "lorvevel";

    /**
     * Battery percentage passed both to FotaSettings.setBatteryLevelThrd and to applyNewFirmware,
     * so both steps use the same threshold.
     */
    private final int BATTERY_THEESHOLD = 30;

    /**
     * File names under Constants.APP_ALL_PATH that downloads are written to and that startUpgrade
     * reads back; both steps depend on these names matching.
     */
    private String mLeftSelectedFotaBin = "L_FotaPackage.bin";
    private String mRightSelectedFotaBin = "R_FotaPackage.bin";
    private String mLeftSelectedFileSystemImage = "L_FileSystemImage.bin";

    private ActivityUpdateSoftwareBinding mUpdateBinding;

    private FirmwareVersion mVersionEntity;
    /**
     * Shown until an intent extra or an UpdateWareEvent supplies the real local version.
     */
    private String mVersion = "0.0.0.1";
    private UpdateFirmwareDialog updateDialog;

    private int mUpdateProgress;

    /**
     * One worker thread, so repeated download requests run one after another rather than at the
     * same time; shut down in onDestroy.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * True from the start of a download until onFinishAll or onError; the dialog's cancel handler
     * reads it to choose between cancelling the download and stopping the SDK transfer.
     */
    private boolean downloading = false;
    /**
     * Set by any dialog cancel and reset at each new download; while true, download progress and
     * completion callbacks do nothing.
     */
    private boolean isCancel = false;

    @Override
    protected void initView() {
        // Must run before init, which writes every displayed value through this binding.
        mUpdateBinding = (ActivityUpdateSoftwareBinding) binding;
        // Lets onEventMainThread receive UpdateWareEvent; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected String initTitle() {
        return getString(R.string.software_update);
    }


    private void init(){
        // MAC address and default version are set before reading the intent, so the screen has
        // values even without extras.
        String macAddress = HaoBluetoothManager.getInstance().getMacAddress();
        mUpdateBinding.setMacAddress(macAddress);
        mUpdateBinding.setVersion(mVersion);
        Intent intent = getIntent();
        if(intent != null){
            String version = intent.getStringExtra(Constants.EXTRA_FIRMWARE_VERSION);
            // mVersion takes the extra even when it is null or empty; only the displayed version
            // is guarded by the emptiness check.
            mVersion = version;
            if (StringUtil.isNotEmpty(version)) {
                mUpdateBinding.setVersion(version);
            }
            mVersionEntity = intent.getParcelableExtra(Constants.EXTRA_FIRMWARE_VERSION_ENTITY);
            if (mVersionEntity != null) {
                // Server version is the first argument to StringUtil.oneGreaterThanTwo; its result
                // both enables the button and picks the tip text.
                boolean canUpdate = StringUtil.oneGreaterThanTwo(mVersionEntity.getVersion(), version);
                mUpdateBinding.btnUpdate.setEnabled(canUpdate);
                mUpdateBinding.setVersionTip(getString(canUpdate ? R.string.update_version_now : R.string.update_up_to_date_tip));
            }
        }

        mUpdateBinding.btnUpdate.setOnClickListener((view) -> startDownload());

        updateDialog = new UpdateFirmwareDialog(this){

            @Override
            protected void onCancel(String text) {
                super.onCancel(text);
                // Any cancel sets the flag, but work is stopped only when the pressed text equals
                // the cancel label.
                isCancel = true;
                if(TextUtils.equals(text, getString(R.string.cancel))){
                    if(downloading){
                        DownloadUtil.cancelDownload();
                    } else {
                        LorvevelSDK.getInst().getLorvevelFotaControl().stopDataTransfer();
                    }
                }
                updateDialog.closeDlg();
            }
        };

    }

    /**
     * Returns with a toast when Bluetooth is disconnected; otherwise only the confirm button of
     * the dialog leads to doStartDownload.
     */
    private void startDownload(){
        if(!HaoBluetoothManager.getInstance().isConnected()){
            ToastUtil.showToastShort(getString(R.string.blue_disconnected));
            return;
        }
        DialogUtil.showDialogWithListener(this, getString(R.string.update_confirm_tip), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartDownload();
            }
        });

    }

    /**
     * isCancel is reset before the double-click check; with no server version entity the request
     * is dropped silently.
     */
    private void doStartDownload(){
        isCancel = false;
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (mVersionEntity == null) {
            return;
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                downloading = true;
                List<String> urlList = new ArrayList<>();

                // URLs and target files are added in the same order, so the URL at index i is
                // saved to the file at index i.
                urlList.add(mVersionEntity.getLeft());
                urlList.add(mVersionEntity.getRight());
                urlList.add(mVersionEntity.getFileSystemImage());

                List<File> files = new ArrayList<>();
                File leftFotaFile = new File(FileUtil.getFileDir(Constants.APP_ALL_PATH), mLeftSelectedFotaBin);
                File rightFotaFile = new File(FileUtil.getFileDir(Constants.APP_ALL_PATH), mRightSelectedFotaBin);
                File fileSystemImageFile = new File(FileUtil.getFileDir(Constants.APP_ALL_PATH), mLeftSelectedFileSystemImage);

                files.add(leftFotaFile);
                files.add(rightFotaFile);
                files.add(fileSystemImageFile);

                updateDialog.setStatus(getString(R.string.downloading));
                DownloadUtil.downloadList(urlList, files, downloadListener);

            }
        });
    }

    /**
     * Callbacks can arrive off the UI thread, so each one that touches the dialog posts its work
     * to the UI thread.
     */
    DownloadBatchProgressListener downloadListener = new DownloadBatchProgressListener() {
        @Override
        public void onProgress(int currentProgress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread so a late progress tick after cancel does not
                    // reopen the dialog.
                    if(isCancel){
                        return;
                    }
                    updateDialog.setProgress(currentProgress);
                    updateDialog.showDialog();
                }
            });
        }

        @Override
        public void onFinishAll() {
            // Cleared before the cancel check, so the flag is correct even when the result is
            // ignored.
            downloading = false;
            if(isCancel){
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // startUpgrade starts its own thread, so posting it here keeps the file checks
                    // and SDK call off the UI thread.
                    startUpgrade();
                }
            });

        }

        @Override
        public void onError() {
            downloading = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateDialog.setFailure(getString(R.string.download_fail), getString(R.string.network_tip));
                    updateDialog.showDialog();
                }
            });
        }

        @Override
        public void onFinishOne(int index, String path) {

        }

        @Override
        public void onCancel() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateDialog.closeDlg();
                }
            });

        }
    };

    /**
     * Checks that both packages exist and throws FileNotFoundException naming the missing path: if
     * right alone is missing the message is rightPath, and if both are missing it is leftPath. The
     * catch block turns that or any SDK exception into the same failure dialog.
     */
    private void startUpgrade(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Rebuilt from the same directory constant and names that doStartDownload
                    // wrote to.
                    String leftPath = Constants.APP_ALL_PATH + "/" + mLeftSelectedFotaBin;
                    String rightPath = Constants.APP_ALL_PATH + "/" + mRightSelectedFotaBin;

                    boolean leftFileExits = FileUtil.exists(leftPath);
                    boolean rightFileExits = FileUtil.exists(rightPath);

                    if (!leftFileExits || !rightFileExits) {
                        Log.i(TAG, "bin file is not exist");
                        throw new FileNotFoundException(leftFileExits ? rightPath : leftPath);
                    }

                    LorvevelFOTAControl fotaControl = LorvevelSDK.getInst().getLorvevelFotaControl();

                    // Typical dual-target update using the left and right packages only; the
                    // file-system image is not part of these settings.
                    FotaSettings fotaSettings = new FotaSettings(FotaSettings.FotaTypeEnum.Typical,
                            FotaSettings.FotaTargetEnum.Dual,
                            leftPath,
                            rightPath
                    );
                    // Runs in the foreground, and the SDK is given the same battery threshold used
                    // later by applyNewFirmware.
                    fotaSettings.setBackgroundFOTA(false);
                    fotaSettings.setBatteryLevelThrd(BATTERY_THEESHOLD);
                    // Status and progress from here on arrive at mStatusListener.
                    fotaControl.startDataTransfer(fotaSettings, mStatusListener);

                } catch (Exception e) {
                    Log.i(TAG, "startDataTransfer", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateDialog.setFailure(getString(R.string.update_failed),getString(R.string.update_failed_msg));
                            updateDialog.showDialog();
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Repeats the version handling from init on the main thread; replacing mVersionEntity changes
     * the URLs used by the next download.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateWareEvent event){

        String version = event.getLocalVersion();
        mVersion = version;
        if (StringUtil.isNotEmpty(version)) {
            mUpdateBinding.setVersion(version);
        }
        mVersionEntity = event.getFirmwareVersion();
        if (mVersionEntity != null) {
            boolean canUpdate = StringUtil.oneGreaterThanTwo(mVersionEntity.getVersion(), version);
            mUpdateBinding.btnUpdate.setEnabled(canUpdate);
            mUpdateBinding.setVersionTip(getString(canUpdate ? R.string.update_version_now : R.string.update_up_to_date_tip));

        }


    }


    /**
     * SDK callbacks are posted to the UI thread before they touch the dialog or the binding.
     */
    LorvevelFOTAControl.LorvevelFOTAStatusListener mStatusListener = new LorvevelFOTAControl.LorvevelFOTAStatusListener() {

        @Override
        public void onFotaStatusChanged(final FotaStatus status) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, status.getName());
                    String info = "";
                    // Success and user cancel return early; the listed intermediate states set a
                    // status line shown after the switch; every other status is treated as a
                    // failure.
                    switch (status) {
                        case STATUS_SUCCEED:
                            updateSuccess();
                            return;
                        case STATUS_STARTED:
                            info = getString(R.string.update_started);
                            // Resets the bar so the upgrade's own progress starts from zero after
                            // the download progress.
                            updateDialog.setProgress(0);
                            break;
                        case STATUS_REBOOT:
                            // Only this status schedules the firmware commit, one second later;
                            // STATUS_AUTO_REBOOT only updates the text.
                            delayedCommit(1000);
                            info = getString(R.string.rebooting);
                            break;
                        case STATUS_AUTO_REBOOT:
                            info = getString(R.string.rebooting);
                            break;
                        case STATUS_READY_TO_UPDATE_FILESYSTEM:
                            info = getString(R.string.updating);
                            break;
                        case USER_CANCELLED:
                            // Shows nothing, because the cancel handler has already closed the
                            // dialog.
                            return;
                        default:

                            updateDialog.setFailure(getString(R.string.update_failed), getString(R.string.update_failed_msg));
                            updateDialog.showDialog();
                            return;
                    }

                    updateDialog.setStatus(info);
                    updateDialog.showDialog();
                }
            });
        }

        @Override
        public void onFotaProgressChanged(final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "progress:" + progress);
                    updateDialog.setProgress(progress);
                    updateDialog.showDialog();
                }
            });
        }

    };


    // Applies the transferred firmware after the given delay.
    private void delayedCommit(final int delayMs) {
        // Sleeps on a separate thread so the UI thread is not blocked, then calls the SDK back on
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(delayMs);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LorvevelSDK.getInst().getLorvevelFotaControl().applyNewFirmware(BATTERY_THEESHOLD);
                    }
                });
            }
        }).start();
    }


    /**
     * Shows the server version as the current one and disables the button, then posts a successful
     * UpdateWareResultEvent. It reads mVersionEntity, which doStartDownload required to be
     * non-null before the download began.
     */
    private void updateSuccess(){
        updateDialog.setSuccess();
        updateDialog.showDialog();
        mUpdateBinding.setVersion(mVersionEntity.getVersion());
        mUpdateBinding.setVersionTip(getString(R.string.update_up_to_date_tip));
        mUpdateBinding.btnUpdate.setEnabled(false);
        UpdateWareResultEvent resultEvent = new UpdateWareResultEvent();
        resultEvent.setSuccess(true);
        EventBus.getDefault().post(resultEvent);

    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the default EventBus keeps a reference to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        // A download already queued still runs, but no new task is accepted.
        executorService.shutdown();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_update_software;
    }
}
