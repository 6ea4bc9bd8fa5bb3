package com.mimerix.junyu.entity.eventbus;

/**
 * Posted when a connection attempt ends or the link drops; success tells which.
 */
public class ConnectResultEvent {

    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
