/*
 * Builds a signed upload request for an image file, sends it through a service created from the
 * shared Retrofit instance, and reports the parsed reply to the attached IUploadView. The two
 * public methods build the same request. They differ only in the subscriber that wraps the shared
 * listener: ProgressSubscriber in one and MySubscriber in the other. The view may already be
 * detached when a callback runs, so each callback checks for it first. A reply whose isSuccess is
 * false goes to onUploadFailure with its message, the same way a transport failure does.
 */
package com.mimerix.junyu.http.upload;

import android.content.Context;

import com.mimerix.junyu.common.BasePresenter;
import com.mimerix.junyu.entity.UploadFileRespBean;
import com.mimerix.junyu.http.IHttpService;
import com.mimerix.junyu.http.retrofit.ApiConstants;
import com.mimerix.junyu.http.retrofit.MySubscriber;
import com.mimerix.junyu.http.retrofit.ProgressSubscriber;
import com.mimerix.junyu.http.retrofit.RetrofitClient;
import com.mimerix.junyu.http.retrofit.SchedulersCompat;
import com.mimerix.junyu.http.retrofit.fastjson.OnSubscriberNextListener;
import com.mimerix.junyu.util.SignUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadPresenter extends BasePresenter<IUploadView> {

    /**
     * Passed to the subscriber on every upload and kept for the presenter's lifetime.
     */
    private Context mContext;

    public UploadPresenter(Context context, IUploadView uploadView) {
        super(uploadView);
        mContext = context;
    }

    /**
     * 上传图片（ProgressSubscriber）
     */
    public void uploadImageProgress(String merchantId, File file) {
        // A new service proxy is created on each call, and the target URL is passed to fileUpload
        // explicitly rather than taken from the service definition.
        IHttpService iHttpService = RetrofitClient.getRetrofit().create(IHttpService.class);
        String url = ApiConstants.BASE_IMAGE_LOAD_URL;
        Map<String, Object> paramMap = new HashMap<>();
        // The merchant id is sent twice, under the keys mc and merchantId.
        paramMap.put("mc", merchantId);
        paramMap.put("merchantId", merchantId);

        // A new nonce is made for each request. The same value must be sent and also used in the
        // signature, so it is generated once and reused in both places.
        String nonceStr = SignUtils.random();
        paramMap.put("nonce_str", nonceStr);
        paramMap.put("sign", SignUtils.generateSignUploadImage(merchantId, nonceStr));

        // The whole file becomes a single request body of type multipart/form-data. No part name
        // or filename is set here.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        iHttpService.fileUpload(url, fileBody, paramMap)
                .compose(SchedulersCompat.<UploadFileRespBean>applyIoSchedulers())
                .subscribe(new ProgressSubscriber<>(mContext, new OnSubscriberNextListener<UploadFileRespBean>() {
                    @Override
                    public void onNext(UploadFileRespBean uploadFileRespBean) {
                        // The view may have detached while the request was in flight, so a late
                        // result is dropped rather than delivered.
                        if (getView() == null) return;
                        // The server can answer and still report failure. In that case the
                        // server's message is sent on as an upload failure.
                        if (uploadFileRespBean.isSuccess()) {
                            getView().onUploadSuccess(uploadFileRespBean);
                        } else {
                            getView().onUploadFailure(uploadFileRespBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String desResponse) {
                        // Transport or parsing errors arrive here as a description string, and the
                        // view gets it unchanged.
                        if (getView() == null) return;
                        getView().onUploadFailure(desResponse);
                    }
                }));
    }

    /**
     * 上传图片（MySubscriber）
     */
    public void uploadImage(String merchantId, File file) {
        // Builds the same signed request as uploadImageProgress. Only the subscriber used below is
        // different.
        IHttpService iHttpService = RetrofitClient.getRetrofit().create(IHttpService.class);
        String url = ApiConstants.BASE_IMAGE_LOAD_URL;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mc", merchantId);
        paramMap.put("merchantId", merchantId);

        String nonceStr = SignUtils.random();
        paramMap.put("nonce_str", nonceStr);
        paramMap.put("sign", SignUtils.generateSignUploadImage(merchantId, nonceStr));

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        iHttpService.fileUpload(url, fileBody, paramMap)
                .compose(SchedulersCompat.<UploadFileRespBean>applyIoSchedulers())
                .subscribe(new MySubscriber<>(mContext, new OnSubscriberNextListener<UploadFileRespBean>() {
                    @Override
                    public void onNext(UploadFileRespBean uploadFileRespBean) {
                        // As in uploadImageProgress, results that arrive after the view has
                        // detached are ignored.
                        if (getView() == null) return;
                        if (uploadFileRespBean.isSuccess()) {
                            getView().onUploadSuccess(uploadFileRespBean);
                        } else {
                            getView().onUploadFailure(uploadFileRespBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String desResponse) {
                        if (getView() == null) return;
                        getView().onUploadFailure(desResponse);
                    }
                }));
    }
}
