/*
 * Receives results of device operations: connection, bonding and disconnection events, battery
 * levels as left and right integers, and a success and failure pair for getting and setting ANC,
 * PEQ, game mode and name.
 */
package com.mimerix.junyu.device;

public interface IDeviceCallBack {

    void onConnectSuccess();

    void onConnectFailure();

    void onBondFailure();

    void onDisconnected();

    void onGetBatterySuccess(int left, int right);

    void onGetBatteryFailure();

    void onGetANCSuccess(String value);

    void onGetANCFalure();

    void onGetPEQSuccess(String value);

    void onGetPEQFailure();

    void onGetGameModeSuccess(boolean isOpen);

    void onGetGameModeFailure();

    void setGameModeSuccess();

    void setGameModeFailure();

    void setANCSuccess();

    void setANCFailure();

    void setPEQSuccess();

    void setPEQFailure();

    void onGetNameSuccess(String name);

    void onGetNameFailure();

    void setNameSuccess();

    void setNameFailure();
}
