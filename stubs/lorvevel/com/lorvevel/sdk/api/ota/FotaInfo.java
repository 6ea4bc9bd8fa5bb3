// Stand-in for the earbud vendor's SDK class FotaInfo, which no registry serves. Written from its
// caller (LorvevelSDKManager): the firmware versions of an earbud and its partner.
package com.lorvevel.sdk.api.ota;

public class FotaInfo {

    private final String mFwVersion;
    private final String mPartnerFwVersion;

    FotaInfo(String fwVersion, String partnerFwVersion) {
        mFwVersion = fwVersion;
        mPartnerFwVersion = partnerFwVersion;
    }

    /** Version of the left (primary) earbud. */
    public String getFwVersion() {
        return mFwVersion;
    }

    /** Version of the right (partner) earbud. */
    public String getPartnerFwVersion() {
        return mPartnerFwVersion;
    }
}
