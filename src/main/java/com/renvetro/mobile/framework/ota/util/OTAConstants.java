package com.renvetro.mobile.framework.ota.util;

/**
 * Holds all the constants related to Over The Air Update functionality.
 */
public class OTAConstants {

  /**
   * module name of OTA
   */
  public static String MODULE_OTA = "OTA";

  /**
   * page constant for OTA functionality.
   */
  public static String PAGE_OTA = "OTA Download";

  /**
   * default json file name
   */
  public static final String OTA_JSON_FILE_NAME = "ota.json";

  /**
   * ota version
   */
  public static String OTA_VERSION = "version";

  /**
   * base ota json file path
   */
  public static final String BASE_OTA_URI = "www/base-android.ota.json";

  /**
   * ota version path
   */
  public static String BASE_OTA_VERSION_FILE_PATH = "www/base-versions.json";

  /**
   * ota zip extension
   */
  public static final String ZIP = ".zip";

  /**
   * ota text file name
   **/
  public static final String OTA_RELEASE_NOTES_FILE_NAME = "release-notes.txt";

  /**
   * ota version key
   */
  public static String OTA_VALUE = "otavalue";

  /**
   * ota enabled key
   */
  public static String ENABLED = "enabled";

  /**
   * beta key
   */
  public static String BETA = "beta";

  /**
   * stable key
   */
  public static String STABLE = "stable";

  /**
   * hand off key
   */
  public static String HAND_OFF = "ho";

  /**
   * environment key
   */
  public static String ENVIRONMENT = "env";


  /**
   * package key
   */
  public static String PACKAGE = "package";
  /**
   * check sum
   */
  public static String CHECKSUM = "checksum";


  /**
   * size in bytes
   */
  public static String SIZE_IN_BYTES = "sizeInBytes";

  /**
   * hot download
   */
  public static String HOT_DOWNLOAD = "hotDownload";

  /**
   * is hot download enabled or not
   */
  public static String IS_HOT_DOWNLOAD = "isHotDownload";

  /**
   * iteration is in progress key for notification
   */
  public static String ITERATION_IS_IN_PROGRESS = "iterationIsInProgress";

  /**
   * newly downloaded version key (ota)
   */
  public static String NEWLY_DOWNLOADED_VERSION = "recentDownloadedVersion";

  /**
   * ready to use version key (ota)
   */
  public static String READY_TO_USE_VERSION = "readyToUseVersion";

  /**
   * build
   */
  public static String BUILD = "build";

  /**
   * ota version in storage
   */
  public static String OTA_VERSION_IN_USE = "OTA_VERSION_IN_USE";

  /**
   * release notes
   */
  public static String RELEASE_NOTES = "releaseNotes";

  /**
   * latest key
   */
  public static String LATEST = "latest";

  /**
   * latest hand off
   */
  public static String LATEST_HAND_OFF = "latestHandoff";

  /**
   * language is english
   */
  public static String EN_LANGUAGE = "en";

  /**
   * language is Chinese
   */
  public static String ZH_LANGUAGE = "zh";

  /**
   * ota cert download task
   */
  public static String OTA_CERT_PIN = "OTA_CERT_PIN";

  /**
   * ota download task
   */
  public static String OTA_DOWNLOAD = "OTA_DOWNLOAD";

  /**
   * ota setup wifi task
   */
  public static String OTA_WIFI_AVAILABLE = "OTA_WIFI_AVAILABLE";

  /**
   * ota disk space task
   */
  public static String OTA_DISK_SPACE_CHECK = "OTA_DISK_SPACE_CHECK";

  /**
   * ota new version check task
   */
  public static String OTA_CHECK_FOR_NEWVERSION = "OTA_CHECK_FOR_NEWVERSION";

  /**
   * ota hot download task
   */
  public static String OTA_HOT_DOWNLOAD = "OTA_HOT_DOWNLOAD";

  /**
   * ota app version
   */
  public static String OTA_APP_WITH_HAND_OFF_VERSION = "OTAAppVersion";

  /**
   * app version
   */
  public static String APP_VERSION = "appVersion";

  /**
   * older version need to be deleted
   */
  public static String OLDER_VERSION_TO_BE_DELETED = "versionToBeDeleted";

  /**
   * ota is enabled or not
   */
  public static String IS_OTA_ENABLED = "isOTAEnabled";

  /**
   * the user is part of OTA Enabled Staff indicator group
   */
  public static String IS_OTA_STAFF_INDICATOR = "isOTAEnableForStaff";

  /**
   * the logged in user is part of staff indicator group
   */
  public static String STAFF_INDICATOR_FLAG = "staffIndFlag";

  /**
   * start interception key for notification
   */
  public static String START_INTERCEPTION = "startInterception";

  /**
   * INIT_CERT_PIN key
   */
  public static String INIT_CERT_PIN = "INIT_CERT_PIN";

  /**
   * Server OTA version
   */
  public static String SERVER_OTA_VERSION = "serverOTAVersion";

  /**
   * Base OTA version
   */
  public static String BASE_OTA_VERSION = "baseOTAVersion";

  /**
   * Offset value when binary requires OTA
   */
  public static int AVAIALBLE_MEMORY = 1024;

  /**
   * Internal http path where download distribution and binary is saved
   */
  public static String INTERNAL_WWW_PATH = "/appCache/www/";


  /**
   * OTA API URL paths
   */
  public static class ApiUrlPath {
    /**
     * path to the OTA metadata file
     */
    public static final String OTA_RULE = "/m63/ota/metadata-android.ota.json";

    /**
     * path to the updated OTA metadata file
     */
    public static final String OTA_RULE_UPDATED_VERSION = "/m63/contents/v2/ota/metadata-android.ota.json";

    /**
     * path to OTA packages
     */
    public static final String OTA_PACKAGE_RULE = "/m63/ota/";

    /**
     * url to OTA packages of the test environment
     */
    public static final String DIT2_B_OTA_PACKAGE_RULE = "https://test.ota-host.example/m63/ota/";

    /**
     * OTA binary download uri
     */
    public static final String OTA_PACKAGE = "/m63/odyssey/ota/package/";

    /**
     * to get the logged user details and send it to the log service
     */
    public static final String LOGGER_URL = "/GMP/REST/globalMobile/logger/deviceMetrics.jws";

    /**
     * base url of the test environment
     */
    public static final String DIT2_B_OTA_RULE = "https://test.ota-host.example";
  }

  /**
   * Different modules supported by OTA
   */
  public static class Modules {
    /** support cmv3 */
    public static final String CMV3 = "cmv3";
  }

  /**
   * The type NONE.
   */
  public static final String TYPE_NONE = "none";

  /**
   * The type UNKNOWN.
   */
  public static final String TYPE_UNKNOWN = "unknown";

  /**
   * The type WIFI.
   */
  public static final String TYPE_WIFI = "wifi";

  /**
   * The type 4G.
   */
  public static final String TYPE_4G = "4g";

  /**
   * The type 3G.
   */
  public static final String TYPE_3G = "3g";

  /**
   * The type 2G.
   */
  public static final String TYPE_2G = "2g";

  /**
   * The constant GSM.
   */
  public static final String GSM = "gsm";

  /**
   * The constant MOBILE.
   */
  public static final String MOBILE = "mobile";

  /**
   * The constant ENABLE_OTA_OVER_MOBILE_DATA.
   */
  public static final String ENABLE_OTA_OVER_MOBILE_DATA = "mobile_data";

  /**
   * The constant WIFI.
   */
  public static final String WIFI = "wifi";

  /**
   * The constant GPRS.
   */
  public static final String GPRS = "gprs";

  /**
   * The constant CDMA.
   */
  public static final String CDMA = "cdma";

  /**
   * The constant UMTS.
   */
  public static final String UMTS = "umts";

  /**
   * The constant UMB.
   */
  public static final String UMB = "umb";

  /**
   * The constant EDGE.
   */
  public static final String EDGE = "edge";

  /**
   * The constant HSUPA.
   */
  public static final String HSUPA = "hsupa";

  /**
   * The constant HSDPA.
   */
  public static final String HSDPA = "hsdpa";

  /**
   * The constant HSPA.
   */
  public static final String HSPA = "hspa";

  /**
   * The constant HSPA_PLUS.
   */
  public static final String HSPA_PLUS = "hspa+";

  /**
   * The constant ONEXRTT.
   */
  public static final String ONEXRTT = "1xrtt";

  /**
   * The constant LTE.
   */
  public static final String LTE = "lte";

  /**
   * The constant EHRPD.
   */
  public static final String EHRPD = "ehrpd";

  /**
   * The constant here is static final, so callers get its text inlined at compile time. A change
   * needs them recompiled.
   */
  public static class Key {
    /**
     * Callers must match this exact text, case included.
     */
    public static final String IS_ENHANCED_OTA_ENABLED = "isEnhancedOTAEnabled";
  }
}
