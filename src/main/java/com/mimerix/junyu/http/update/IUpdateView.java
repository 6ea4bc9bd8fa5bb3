/*
 * Receives the update check's result: either the parsed bean or a failure message.
 */
package com.mimerix.junyu.http.update;

import com.mimerix.junyu.entity.versioncheck.CheckRespBean;

public interface IUpdateView {
    void onCheckUpdateSuccess(CheckRespBean bean);

    void onCheckUpdateFailed(String msg);
}
