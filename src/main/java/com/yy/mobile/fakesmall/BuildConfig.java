package com.yy.mobile.fakesmall;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yy.mobile.fakesmall";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3411;
  public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
}
