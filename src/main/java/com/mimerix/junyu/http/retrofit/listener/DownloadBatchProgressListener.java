/*
 * Callbacks for a batch download: progress, each finished item's index and path, completion,
 * cancellation and error.
 */
package com.mimerix.junyu.http.retrofit.listener;

public interface DownloadBatchProgressListener {
    /**
     * 下载批量数据进度
     *
     * @param progress
     */
    void onProgress(int progress);

    void onFinishOne(int index, String path);

    void onFinishAll();

    void onCancel();

    void onError();

}
