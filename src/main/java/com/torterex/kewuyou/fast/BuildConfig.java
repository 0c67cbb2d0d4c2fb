package com.torterex.kewuyou.fast;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.torterex.kewuyou.fast";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "lingshou";

  public static final int VERSION_CODE = 940;

  public static final String VERSION_NAME = "3.7.4.75";

  public static final String ApiHost = "http://203.0.113.10";

  public static final String GUID = "";

  public static final String PACKAGE_TIME = "20240320185818";
}
