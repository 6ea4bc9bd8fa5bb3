// Stand-in for the earbud vendor's SDK enum ConnectionProtocol, which no registry serves. Written from
// its caller (LorvevelSDKManager).
package com.lorvevel.sdk.api.utils;

public enum ConnectionProtocol {
    PROTOCOL_SPP
}
