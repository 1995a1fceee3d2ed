package com.web.gk9;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String BUILD_TYPE = "release";

  public static final String APPLICATION_ID = "com.web.gk9";

  public static final int VERSION_CODE = 122;

  public static final String VERSION_NAME = "v1.2.2";

}
