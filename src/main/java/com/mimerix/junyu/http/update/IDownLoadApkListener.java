/*
 * Callback reporting that the APK download failed.
 */
package com.mimerix.junyu.http.update;

public interface IDownLoadApkListener {

    public void onDownLoadFailure();

}
