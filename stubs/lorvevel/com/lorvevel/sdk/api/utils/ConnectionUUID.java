// Stand-in for the earbud vendor's SDK class ConnectionUUID, which no registry serves. Written from its
// caller (LorvevelSDKManager): the service UUID of the link.
package com.lorvevel.sdk.api.utils;

import java.util.UUID;

public class ConnectionUUID {

    private final UUID mUuid;

    public ConnectionUUID(UUID uuid) {
        mUuid = uuid;
    }
}
