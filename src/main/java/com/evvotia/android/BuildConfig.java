package com.evvotia.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evvotia.android";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.2.5m";
  public static final int VERSION_CODE = 8;
}
