package com.mimerix.junyu.home.presenter;

import android.content.Context;

import com.mimerix.junyu.common.BasePresenter;
import com.mimerix.junyu.entity.device.FirmwareVersion;
import com.mimerix.junyu.home.iview.IHomeView;
import com.mimerix.junyu.http.HttpService;
import com.mimerix.junyu.http.retrofit.OnHttpCallBack;

public class HomePresenter extends BasePresenter<IHomeView> {

    /**
     * Server path of the newest firmware.
     */
    private static final String PATH_FIRMWARE = "earphone/firmware/junyu";

    private Context mContext;
    private HttpService mHttpService;

    public HomePresenter(Context context, IHomeView homeView) {
        super(homeView);
        mContext = context;
        mHttpService = new HttpService();
    }

    /**
     * Fetches the newest firmware from the server, without a loading dialog. A reply without
     * firmware counts as a failure. The result is dropped once the view is gone.
     */
    public void getFirmwareVersion() {
        mHttpService.httpGET(mContext, PATH_FIRMWARE, "", FirmwareVersion.class, new OnHttpCallBack() {
            @Override
            public void onCallBack(Object object) {
                if (getView() == null) {
                    return;
                }
                if (object instanceof FirmwareVersion) {
                    getView().onGetFirmwareSuccess((FirmwareVersion) object);
                } else {
                    getView().onGetFirmwareFailure("no firmware");
                }
            }

            @Override
            public void onFailure(int msgcode, String errormsg) {
                if (getView() != null) {
                    getView().onGetFirmwareFailure(errormsg);
                }
            }
        });
    }
}
