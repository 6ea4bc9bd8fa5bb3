package com.mimerix.junyu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mimerix.junyu";
  public static final String BUILD_TYPE = "release";
  public static final String Mimerix = "RELEASE_TYPE";
  public static final int VERSION_CODE = 100012;
  public static final String VERSION_NAME = "1.00.12";
}
