package com.zennotor.vcc.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.zennotor.vcc.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "citiProd";
  public static final String MAJOR_NUMBER = "5";
  public static final String MINOR_NUMBER = "15";
  public static final String BUILD_NUMBER = "12279";
  public static final String VCS_NUMBER = "26061009";
  public static final String BRANCH_NAME = "citi-12225";
  public static final String DEFAULT_MAJOR_NUMBER = "5";
  public static final String DEFAULT_MINOR_NUMBER = "15";
  public static final String DEFAULT_BUILD_NUMBER = "9999";
  public static final String DEFAULT_VCS_NUMBER = "190329105";
  public static final String DEFAULT_BRANCH_NAME = "as";
  public static final int MIN_SDK_VERSION = 21;
  public static final boolean BZWBK_FEATERES_ENABLED_MANUALLY = false;
  public static final boolean WEBRTC_DISABLED_MANUALLY = false;
  public static final boolean ENABLE_CONTINUOUS_CHAT_MANUALLY = true;
  public static final boolean ENABLE_NO_WAITING_CHAT_MANUALLY = true;
  // Fields from product flavor: citi
  public static final String FLAVOR_deployment = "citi";
  // Fields from product flavor: prod
  public static final String FLAVOR_environment = "prod";
}
