package com.mimerix.junyu;

/**
 * This class is a generated class listing the various variables in the data binding layout files.
 * It is used internally by data binding. Do not modify this file.
 */
public class BR {
  /**
   * Ids must stay equal to the keys in DataBinderMapperImpl.InnerBrLookup, where 0 maps to "_all".
   */
  public static final int _all = 0;
  public static final int cancelOnClick = 1;
  public static final int functionBean = 2;
  public static final int itemName = 3;
  public static final int leftIcon = 4;
  public static final int macAddress = 5;
  public static final int onClick = 6;
  public static final int sheetTitle = 7;
  public static final int version = 8;
  public static final int versionTip = 9;
  public static final int view = 10;
}
