/*
 * Drives the in-app update. checkUpdate sends a signed request through RequestMapBuilder and
 * ICheckApi and reports the parsed result to the IUpdateView. updateLoading shows an UpdateDialog,
 * downloads the new APK into the app's external downloads folder on a background thread, and posts
 * progress to the dialog on the UI thread. When the download finishes and was not cancelled, it
 * opens the system installer; cancelling the dialog stops the download through DownloadUtil.
 */
package com.mimerix.junyu.http.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.mimerix.junyu.entity.BaseRespBean;
import com.mimerix.junyu.entity.versioncheck.CheckReqBean;
import com.mimerix.junyu.entity.versioncheck.CheckRespBean;
import com.mimerix.junyu.http.retrofit.MySubscriber;
import com.mimerix.junyu.http.retrofit.RequestMapBuilder;
import com.mimerix.junyu.http.retrofit.RetrofitUtil;
import com.mimerix.junyu.http.retrofit.SchedulersCompat;
import com.mimerix.junyu.http.retrofit.fastjson.OnSubscriberNextListener;
import com.mimerix.junyu.http.retrofit.listener.DownloadProgressListener;
import com.mimerix.junyu.util.DownloadUtil;
import com.mimerix.junyu.util.LogUtils;

import java.io.File;
import java.util.concurrent.Executors;

public class UpdatePresenter {

    private Context context;
    private IUpdateView iUpdateView;
    private ICheckApi iCheckApi;

    private final String TAG = "UpdatePresenter";


    public UpdatePresenter(Context context, IUpdateView iUpdateView) {
        this.context = context;
        this.iUpdateView = iUpdateView;
        // The API is bound to the Retrofit that exists now, so a later RetrofitUtil.reset does not
        // reach this presenter.
        iCheckApi = RetrofitUtil.INSTANCE.getmRetrofit().create(ICheckApi.class);
    }

    public void checkUpdate() {
        CheckReqBean bean = new CheckReqBean();


        RequestMapBuilder builder = new RequestMapBuilder();
        builder.appendBody(JSON.toJSONString(bean));
        builder.appendMethod("getAppVersion");


        // build runs after body and method are added, so the signature covers both.
        iCheckApi.checkUpdate(builder.build())
                .compose(SchedulersCompat.<BaseRespBean>applyIoSchedulers())
                .subscribe(new MySubscriber(context, new OnSubscriberNextListener<BaseRespBean>() {
                    @Override
                    public void onNext(BaseRespBean baseRespBean) {
                        LogUtils.F(TAG, "检查版本更新:" + baseRespBean.getMsg());
                        // On success the msg field holds the version info as JSON and is parsed
                        // into a CheckRespBean. Otherwise msg is passed on as the failure text.
                        if (baseRespBean.isSuccess()) {
                            CheckRespBean bean = JSON.parseObject(baseRespBean.getMsg(), CheckRespBean.class);
                            iUpdateView.onCheckUpdateSuccess(bean);
                        } else
                            iUpdateView.onCheckUpdateFailed(baseRespBean.getMsg());
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.F(TAG, "检查版本更新:" + msg);
                        iUpdateView.onCheckUpdateFailed(msg);
                    }
                }));
    }


    /**
     * 更新提示
     */
    public void updateLoading(final Activity activity, final CheckRespBean bean) {
        // The same path receives the download and is later handed to installApk.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "new_app.apk");
        // The anonymous subclass makes the dialog's cancel button also stop the transfer.
        UpdateDialog dialog = new UpdateDialog(activity) {
            @Override
            protected void cancelDownLoad() {
                super.cancelDownLoad();
                DownloadUtil.cancelDownload();
            }
        };
        // Back presses and outside touches cannot close the dialog, so the cancel button is the
        // only way to stop.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                DownloadUtil.downloadByGet(bean.getLink(), file, new DownloadProgressListener() {
                    @Override
                    public void onProgress(long progress, long total, boolean finish) {
                        // Progress arrives on the download thread, so dialog updates are posted to
                        // the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Multiplying before dividing keeps precision: 3 MB of 12 MB gives
                                // 3*100/12 = 25.
                                dialog.updateProgress((int) (progress * 100 / total), null);
                                // The installer opens only when the listener reports finish and
                                // DownloadUtil's cancel flag is not set.
                                if (finish && !DownloadUtil.isCanceled) {
                                    dialog.cancel();
                                    installApk(activity, file);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        LogUtils.F(TAG, "下载新版本失败");
                        dialog.cancel();
                    }
                });
            }
        });
    }

    private void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority must match a declared FileProvider, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, "com.mimerix.junyu.cust.fileprovider", apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

}
