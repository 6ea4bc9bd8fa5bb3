package com.mimerix.junyu;

/**
 * 此空类用于触发数据绑定的生成。
 */
public class DataBindingTriggerClass {
}
