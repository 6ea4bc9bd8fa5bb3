package com.mimerix.junyu.entity.home;

/**
 * An entry of the FAQ screen's list.
 */
public class HelpModel {
}
