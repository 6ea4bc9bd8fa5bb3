// Stand-in for the earbud vendor's SDK class LorvevelDevice, which no registry serves. Written from
// its caller (LorvevelSDKManager): the connection target (address, name, protocol, strategy).
package com.lorvevel.sdk.api.device;

import com.lorvevel.sdk.api.utils.ConnectionProtocol;

public class LorvevelDevice {

    private ApiStrategy mApiStrategy;
    private String mTargetAddr;
    private String mDeviceName;
    private ConnectionProtocol mPreferredProtocol;

    public void setApiStrategy(ApiStrategy apiStrategy) {
        mApiStrategy = apiStrategy;
    }

    public void setTargetAddr(String addr) {
        mTargetAddr = addr;
    }

    public String getTargetAddr() {
        return mTargetAddr;
    }

    public void setDeviceName(String name) {
        mDeviceName = name;
    }

    public void setPreferredProtocol(ConnectionProtocol protocol) {
        mPreferredProtocol = protocol;
    }
}
