package com.ixretec.MultilevelParking7;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixretec.MultilevelParking7";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 64;
  public static final String VERSION_NAME = "1.8.1";
  public static final String[] RUNTIME_PERMISSIONS = new String[0];
}
