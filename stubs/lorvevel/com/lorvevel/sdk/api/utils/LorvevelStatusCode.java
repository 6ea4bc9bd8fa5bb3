// Stand-in for the earbud vendor's SDK enum LorvevelStatusCode, which no registry serves. Written from
// its caller (LorvevelSDKManager's LorvevelDeviceListener): the result of a device request.
package com.lorvevel.sdk.api.utils;

public enum LorvevelStatusCode {
    SUCCESS,
    NOT_CONNECTED
}
