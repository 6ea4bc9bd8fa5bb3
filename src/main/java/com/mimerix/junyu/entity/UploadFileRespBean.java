package com.mimerix.junyu.entity;

/**
 * Reply to a file upload: success flag and message, as in BaseRespBean.
 */
public class UploadFileRespBean extends BaseRespBean {
}
