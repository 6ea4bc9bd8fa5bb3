package com.mimerix.junyu.mine;

/**
 * The phone number a login code is asked for, with its country code.
 */
public class PhoneModel {

    private final String country;
    private final String phoneNo;

    public PhoneModel(String country, String phoneNo) {
        this.country = country;
        this.phoneNo = phoneNo;
    }
}
