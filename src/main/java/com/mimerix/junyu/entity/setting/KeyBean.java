package com.mimerix.junyu.entity.setting;

/**
 * A touch key; the touch controls screen maps each key to its functions.
 */
public class KeyBean {
}
