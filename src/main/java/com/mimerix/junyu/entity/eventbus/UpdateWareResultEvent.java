package com.mimerix.junyu.entity.eventbus;

/**
 * Posted when a firmware update has finished.
 */
public class UpdateWareResultEvent {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
