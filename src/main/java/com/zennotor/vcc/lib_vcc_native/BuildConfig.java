package com.zennotor.vcc.lib_vcc_native;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  /** Library package name */
  public static final String LIBRARY_PACKAGE_NAME = "com.zennotor.vcc.lib_vcc_native";
  /** Build type  */
  public static final String BUILD_TYPE = "release";
  /** Project versioning information */
  public static final String MAJOR_NUMBER = "5";
  public static final String MINOR_NUMBER = "1";
  public static final String BUILD_NUMBER = "4060";
  public static final String VCS_NUMBER = "2409111404";
}
