/*
 * Fetches the earbuds' firmware version through the Lorvevel SDK singleton. connect registers a
 * status listener and starts the connection. When the listener sees the connected status it calls
 * reqeustDUF, which requests battery info and starts a worker thread that queries version info for
 * both earbuds and reports one version through AirhaSDKCallBack. An exception during connect and a
 * missing version both end in onGetVersionFailure, and destroy disconnects.
 */
package com.mimerix.junyu.device;

import android.util.Log;

import com.lorvevel.sdk.LorvevelConnector;
import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.ConnectionUUID;
import com.mimerix.junyu.common.MyApplication;
import com.mimerix.junyu.entity.device.LorvevelDeviceStrategy;
import com.mimerix.junyu.util.StringUtil;

import java.util.UUID;

/**
 * Opens an SPP link through the Lorvevel SDK to the device HaoBluetoothManager currently holds. It
 * then reads both earbuds' firmware version and reports it through the callback.
 */
public class LorvevelSDKManager {
    private final String TAG = "lorvevel";
    private final UUID LORVEVEL_SPP_UUID = UUID.fromString("00000000-0000-0000-0099-AABBCCDDEEFF");
    private final int BATTERY_THEESHOLD = 30;//低电量阀值
    private AirhaSDKCallBack mCallBack;
    private FotaInfo mFotaInfo;
    private LorvevelConnector mLorvevelDeviceConnector;

    /**
     * The callback may be null; every report checks for that first.
     */
    public LorvevelSDKManager(AirhaSDKCallBack callBack){
        this.mCallBack = callBack;
    }

    /**
     * Initialises the LorvevelSDK singleton with the application context; connect and the worker
     * thread go through that same singleton.
     */
    public void init(){
        LorvevelSDK.getInst().init(MyApplication.getInstance());
    }

    public void connect(){
        try{
            // get connector object
            mLorvevelDeviceConnector = LorvevelSDK.getInst().getLorvevelDeviceConnector();
            // A null connector ends the call here with no callback, so the caller hears neither a
            // version nor a failure.
            if(mLorvevelDeviceConnector != null){
                // Listen connnection info
                mLorvevelDeviceConnector.registerConnectionListener(connectionListener);
                // Target info
                LorvevelDevice device = new LorvevelDevice();
                device.setApiStrategy(new LorvevelDeviceStrategy());
                // The address and name are read from HaoBluetoothManager at call time, so they
                // reflect whatever device it holds then.
                device.setTargetAddr(HaoBluetoothManager.getInstance().getMacAddress()); // For spp
                device.setDeviceName(HaoBluetoothManager.getInstance().getDeviceName());
                device.setPreferredProtocol(ConnectionProtocol.PROTOCOL_SPP);
                ConnectionUUID uuid = new ConnectionUUID(LORVEVEL_SPP_UUID);
                mLorvevelDeviceConnector.connect(device,uuid);
            }
        }catch (Exception e){
            // A failure is logged and reported as a version failure.
            Log.i(TAG,"connect failed:"+e.getMessage());
            if(mCallBack!=null){
                mCallBack.onGetVersionFailure();
            }
        }
    }

    private LorvevelConnector.LorvevelConnectionListener connectionListener = new LorvevelConnector.LorvevelConnectionListener() {
        @Override
        public void onStatusChanged(int status) {
            Log.i(TAG,"connect status="+status);
            switch (status) {
                // The status logged as connected triggers the version request; every other status
                // is only logged.
                case 1012:
                    Log.i(TAG,"connected");
                    reqeustDUF();
                    break;
                case 1022:
                    Log.i(TAG,"disconnected");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDataReceived(LorvevelBaseMsg lorvevelBaseMsg) {

        }
    };

    public void reqeustDUF(){
        LorvevelSDK.getInst().getLorvevelDeviceControl().getBatteryInfo(new BatteryInfoListener());
        // The version query runs on its own thread, which keeps the SDK request off the connection
        // listener's callback.
        new RequestDfuThread().start();
    }
    class BatteryInfoListener implements LorvevelDeviceListener {

        @Override
        public void onRead(final LorvevelStatusCode errorCode, final LorvevelBaseMsg baseMsg) {
            //查询电池电量
        }

        @Override
        public void onChanged(LorvevelStatusCode Code, LorvevelBaseMsg Msg) {
            //电池电量监听
        }
    }

    class RequestDfuThread extends Thread {
        @Override
        public void run() {
            LorvevelFOTAControl lorvevelFotaControl =LorvevelSDK.getInst().getLorvevelFotaControl();
            // get device version
            mFotaInfo = lorvevelFotaControl.requestDFUInfo(FotaSettings.FotaTargetEnum.Dual);
            // These callbacks fire on this worker thread, not the main thread.
            if(mCallBack!=null){
                if(mFotaInfo != null && mFotaInfo.getFwVersion()!=null){
                    // StringUtil.maxString chooses between the main and partner firmware versions,
                    // and success needs only the main version to be non-null.
                    String version = StringUtil.maxString(mFotaInfo.getFwVersion(),mFotaInfo.getPartnerFwVersion());
                    mCallBack.onGetVersion(version);
                }else {
                    mCallBack.onGetVersionFailure();
                }

            }

        }
    }

    public void destroy(){
        // Does nothing if connect never obtained a connector.
        if(mLorvevelDeviceConnector!=null){
            mLorvevelDeviceConnector.disconnect();
        }
    }

    /**
     * onGetVersion is called from the worker thread; onGetVersionFailure may come from that thread
     * or from the thread that called connect.
     */
    public interface AirhaSDKCallBack{
        void onGetVersion(String version);

        void onGetVersionFailure();
    }
}
