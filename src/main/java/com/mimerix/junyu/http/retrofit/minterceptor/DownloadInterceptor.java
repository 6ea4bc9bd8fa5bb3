package com.mimerix.junyu.http.retrofit.minterceptor;

import com.mimerix.junyu.http.retrofit.listener.DownloadProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports download progress: as the reply body is read, the listener hears the bytes read so far
 * and the body's length, and once (finish = true) when the body is read to its end. An error reply
 * is handed on unwrapped, so only a successful body read to its end counts as finished.
 */
public class DownloadInterceptor implements Interceptor {

    private final DownloadProgressListener mListener;

    public DownloadInterceptor(DownloadProgressListener listener) {
        mListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() == null || !response.isSuccessful()) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), mListener))
                .build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody mBody;
        private final DownloadProgressListener mListener;
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (mSource == null) {
                mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                    private long totalRead;
                    private boolean finished;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        if (finished || mListener == null) {
                            return read;
                        }
                        if (read == -1) {
                            finished = true;
                        } else {
                            totalRead += read;
                        }
                        mListener.onProgress(totalRead, contentLength(), finished);
                        return read;
                    }
                });
            }
            return mSource;
        }
    }
}
