package com.mimerix.junyu.util;

import com.mimerix.junyu.http.retrofit.ApiConstants;
import com.mimerix.junyu.http.retrofit.listener.DownloadBatchProgressListener;
import com.mimerix.junyu.http.retrofit.listener.DownloadProgressListener;
import com.mimerix.junyu.http.retrofit.minterceptor.DownloadInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * All state is static and shared, so only one download or download list can run at a time.
 */
public class DownloadUtil {

    private static int mDownload;
    private static int mProgress;

    private static Call<ResponseBody> call;

    public static boolean isCanceled;

    // Set when a list's download finished and the list has more to fetch.
    private static boolean mNext;

    interface IService {
        @Streaming
        @GET
        Call<ResponseBody> downloadByGet(@Url String downloadUrl);
    }

    /**
     * Blocks the calling thread until the body is written. destFile is written and its contents
     * are replaced.
     */
    public static void downloadByGet(String url, final File destFile, final DownloadProgressListener listener) {
        isCanceled=false;

        // 添加 User-Agent 请求头
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                return chain.proceed(request.newBuilder().addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36").build());
            }
        };

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new DownloadInterceptor(listener))
                .addInterceptor(interceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiConstants.BASE_URL)
                .build();

        IService service = retrofit.create(IService.class);
        Call<ResponseBody> downloadCall = service.downloadByGet(url);
        // Kept so cancelDownload can cancel the request in flight.
        call = downloadCall;
        retrofit2.Response<ResponseBody> response = null;
        try {
            response = downloadCall.execute();
        } catch (IOException e) {
            // A cancelled call also ends here. downloadList tells that case apart through
            // isCanceled.
            listener.onError();
            return;
        }
        if (response.isSuccessful()) {
            BufferedSink sink = null;
            try {
                sink = Okio.buffer(Okio.sink(destFile));
                // Each chunk is written out before the next read, so the file is whole when the
                // body's end is reported (listeners hand the file on from that report).
                BufferedSource source = response.body().source();
                while (source.read(sink.buffer(), 8192) != -1) {
                    sink.emit();
                }
                sink.flush();
            } catch (Exception e) {
                listener.onError();
                return;
            } finally {
                response.body().close();
                try {
                    if (sink != null) {
                        sink.close();
                    }
                } catch (Exception e) {
                }
            }
        } else {
            response.errorBody().close();
            listener.onError();
        }
    }

    /**
     * Downloads urls[i] into files[i] one at a time. The next download starts once the previous
     * one is done and closed, so both lists must be the same length and non-empty.
     */
    public static void downloadList(final List<String> urls, final List<File> files, final DownloadBatchProgressListener listener) {
        int size = CollectionUtil.size(urls);
        long total = size * 100;
        mProgress = 0;
        mDownload = 0;
        DownloadProgressListener httpProgressListener = new DownloadProgressListener() {
            @Override
            public void onProgress(long currentBytes, long totalBytes, boolean done) {
                if(isCanceled){//已取消
                    return;
                }
                if (done) {
                    int currentIndex = mDownload;

                    File tempFile = files.get(currentIndex);
                    listener.onFinishOne(currentIndex, tempFile.getPath());
                    mDownload++;

                    // Overall progress counts whole files only: after 1 of 3 is done it is 33.
                    mProgress = (int) (100.0 * mDownload / size);//按已完成数量计算
                    listener.onProgress(mProgress);

                    if (size == mDownload) {
                        listener.onFinishAll();
                    } else {
                        mNext = true;
                    }
                } else {
                    // Scales the current file's percent to its share of the whole. With 4 files
                    // and the current one at 50%, 50 * 100 / 400 = 12 is added to mProgress.
                    int temp = (int) ((int) (currentBytes * 100.0f / totalBytes) * 100.0f / total);
                    temp = mProgress + temp;
                    listener.onProgress(temp);
                }
            }

            @Override
            public void onError() {
                // No further download is started after an error, so the list stops here.
                mNext = false;
                mDownload++;
                if(isCanceled){//取消没报错
                    listener.onCancel();
                }else {
                    listener.onError();
                }
            }
        };
        // One download after another, each started when the one before has returned; an error
        // or a cancel ends the list.
        do {
            mNext = false;
            downloadOnebyOne(urls.get(mDownload), files.get(mDownload), httpProgressListener);
        } while (mNext && !isCanceled);
        if (mNext) {// cancelled between two downloads
            listener.onCancel();
        }
    }

    private static void downloadOnebyOne(String url, final File destFile, final DownloadProgressListener progressListener) {
        downloadByGet(url, destFile, progressListener);
    }

    public static void cancelDownload() {
        // Set before cancelling so late progress callbacks are ignored and the resulting error is
        // reported as onCancel.
        isCanceled=true;
        if (call != null&&!call.isCanceled()) {
            call.cancel();
        }
        call=null;
    }
}
