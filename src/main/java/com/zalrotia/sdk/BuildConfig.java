package com.zalrotia.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.zalrotia.sdk";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "zalrotiaBase";
  public static final int VERSION_CODE = 166;
  public static final String VERSION_NAME = "3.5.15";
}
