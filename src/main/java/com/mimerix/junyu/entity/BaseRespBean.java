package com.mimerix.junyu.entity;

/**
 * Common reply of the signed service (gasservice/main.action). On success msg carries the
 * result as a JSON string, otherwise the error text.
 */
public class BaseRespBean {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
