/*
 * Carries a single battery level as an int, which is 0 until set.
 */
package com.mimerix.junyu.entity.eventbus;

public class BatteryEvent {
    /**
     * 电量
     */
    private int bin;

    public int getBin() {
        return this.bin;
    }

    public void setBin(int bin) {
        this.bin = bin;
    }
}
