package com.mimerix.junyu;

import com.mimerix.junyu.common.MyApplication;

import server.StandInServer;

/**
 * The app's Application in Robolectric runs (robolectric.properties): before any app code runs,
 * the stand-in web server is started (once per class loader) and the app's server addresses
 * point at it; each test starts with the server answering normally.
 */
public class ServedApplication extends MyApplication {

    @Override
    public void onCreate() {
        StandInServer server = StandInServer.ensureStarted();
        server.failWith(0);
        server.refuseWith(null);
        super.onCreate();
    }
}
