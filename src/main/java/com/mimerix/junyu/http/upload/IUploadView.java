/*
 * Callbacks a view implements to receive the result of an image upload.
 */
package com.mimerix.junyu.http.upload;

import com.mimerix.junyu.entity.UploadFileRespBean;

public interface IUploadView {

    void onUploadSuccess(UploadFileRespBean bean);

    void onUploadFailure(String errorMsg);
}
