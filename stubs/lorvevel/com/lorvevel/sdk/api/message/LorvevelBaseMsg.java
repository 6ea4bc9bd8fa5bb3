// Stand-in for the earbud vendor's SDK message class LorvevelBaseMsg, which no registry serves.
// Written from its callers (LorvevelSDKManager's listeners): a message from the earbuds, its data.
package com.lorvevel.sdk.api.message;

public class LorvevelBaseMsg {

    private final byte[] mData;

    public LorvevelBaseMsg(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }
}
