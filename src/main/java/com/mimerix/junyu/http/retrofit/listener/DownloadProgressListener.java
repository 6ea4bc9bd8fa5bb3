/*
 * Reports one download's progress against its total, with a finish flag, or an error.
 */
package com.mimerix.junyu.http.retrofit.listener;

public interface DownloadProgressListener {
    void onProgress(long progress, long total, boolean finish);

    void onError();
}
