/*
 * Reports key actions read from the device, as ActionEnity values keyed by string, and whether
 * setting them succeeded.
 */
package com.mimerix.junyu.device;

import com.mimerix.junyu.entity.device.ActionEnity;

import java.util.Map;

public interface ISetKeyCallBack {

    void onGetKeySuccess(Map<String, ActionEnity> map);

    void onGetKeyFailure();

    void onSetKeySuccess();

    void onSetKeyFailure();
}
