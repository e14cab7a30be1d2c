/*
 * Collects shared values as static fields. These are script snippets written as javascript: URLs,
 * storage and extra keys, alert texts and ids, analytics page names and status flags. Most fields
 * are not final, so some work as process-wide state that any class can read or overwrite, such as
 * the payload_*, RASP_* and device_token fields; only the fields marked final are fixed. Page
 * names built from GlobalPhoneActivity.countryCode take that value once, when this class is first
 * initialized.
 */
package com.renvetro.mobile.pt3;

public class GlobalConstants {

	/**
	 * These paths have no leading slash, so they are relative and resolve against whatever base
	 * directory the reader uses.
	 */
	public static final String certPath = "www/cert";

	public static final String javascriptPath1 = "www/js";
	public static final String javascriptPath2 = "www/e2e";

    /* session extension constants */

    public static final long ONE_SECOND_IN_MS = 1000;
    public static final long TEN_SECOND_IN_MS = 10000;
    /**
     * These are boolean values spelled as text, so comparisons against them need equals rather
     * than == and are case-sensitive.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    /**
     * Each javascript: string runs its script in the page when loaded as a URL, so the global
     * objects it names must already exist in that page or the call fails there.
     */
    public static String cancelSessionUrl = "javascript:GlobalfotokasaObj.fotokasaSessionDestroy()";
	public static String efisc_scanResult = "BAR_SCAN_RESULT";
    public static String extendSessionUrl = "javascript:GlobalfotokasaObj.fotokasaSessionExtend()";
	public static String fotokasaCloseUrl = "javascript:GlobalfotokasaObj.fotokasaClose()";
	/**
	 * These values are identifiers, not display text; code that writes and reads under them must
	 * use exactly the same spelling.
	 */
	public static String fotokasa_cancelText = "cancelText";
	public static String fotokasa_captionText = "captionText";
	public static String fotokasa_doneText = "doneText";
	public static String fotokasa_errorInfo = "ERROR_INFO";
	public static String fotokasa_headingText = "headingText";
	public static String fotokasa_helpBody = "helpBody";
	public static String fotokasa_helpBody2 = "helpBody2";
	public static String fotokasa_helpBody3 = "helpBody3";
	public static String fotokasa_helpText = "helpText";
	public static String fotokasa_isHelpOverlay = "isHelpOverlay";
	public static String fotokasa_popupCancelMessage = "popupCancelMessage";
	public static String fotokasa_popupMessageOne = "popupMessageOne";
	public static String fotokasa_popupMessageTwo = "popupMessageTwo";
	public static String fotokasa_popupOkMessage = "popupOkMessage";
	public static String fotokasa_popupTimeout = "popupTimeout";
	public static String fotokasa_popupTitle = "popupTitle";
	public static String fotokasa_scanResult = "SCAN_RESULT";
	public static String fotokasa_sessionTimeout = "sessionTimeout";
	public static String fotokasa_tapText = "tapText";
    public static String keepAliveActionCall = "keepalive.action";
    public static String keepAliveUrl = "javascript:GM.sessionTimer.resetSessionTimer()";
    public static final String nativeSessionCancelUrl = "javascript:{GM.sessionTimeout.nativeSessionCancel();}";
    public static final String nativeSessionExtendUrl = "javascript:{GM.sessionTimeout.nativeSessionExtend();}";
    public static String mcdCancelUrl="javascript:{GM.mcd.mcdCameraCancel();}";
    public static final String sessionPopupCloseUrl = "javascript:{GM.sessionTimeout.sessionPopupClose();}";
    /**
     * If the namespaced callback throws, for example because GM.mcd is undefined, the catch calls
     * a global function of the same name instead.
     */
    public static String mcdSessionCancelUrl="javascript:{try{GM.mcd.mcdSessionCancelCallBack();}catch(e){mcdSessionCancelCallBack();}}";
    public static String mcdSessionExtendUrl="javascript:{try{GM.mcd.mcdSessionOkCallBack();}catch(e){mcdSessionOkCallBack();}}";
    /**
     * The concatenation runs during class initialization, so these names keep the countryCode
     * value present at that moment; if it is still null then, the text starts with "null
     * MobileApp|…".
     */
    public static String MCD_imageCapturePage=GlobalPhoneActivity.countryCode+" MobileApp|Deposit|Mobile Check Deposit|image capture screen";
    public static String MCD_imagePreviewPage=GlobalPhoneActivity.countryCode+" MobileApp|Deposit|Mobile Check Deposit|image preview screen";
    public static String MCD_helpPage=GlobalPhoneActivity.countryCode+" MobileApp|Deposit|Mobile Check Deposit|Help screen";
    /**
     * A var inside a block is not block-scoped in JavaScript, so this sets a page-level
     * isAppBackGround to true; nothing in this class sets it back.
     */
    public static final String isAppBackGroundUrl = "javascript:{var isAppBackGround = true;}";
    public static String setBackgroundStatusUrl= "javascript:{setBackgroundSneakSessionStatus();}";
    public static String appEnterForegroundUrl = "javascript:{GM.appEnterForeground();}";
    public static String triggerAppUpdateUrl = "javascript:{triggerAppUpdate();}";
    public static String Foto_Help_Page = GlobalPhoneActivity.countryCode+" MobileApp|P&T|Payment|Bill payment - presentment|Fotokasa help overlay screen";
	public static String appServerAlertMsg = "Maintenance is going on. Please Contact Customer Care 1-800-555-0100";
	public static String appServerAlertClose = "Close";
	public static String appServerAlertTitle = "Server Error";

	//App Version migration
	public static String migration = "migration";
	public static String migrationDone = "migrationDone";

	public static String isDeviceIdEncrypted = "isDeviceIdEncrypted";
	/**
	 * This is root-relative, while gm_signout_call_url below adds a path segment in front of the
	 * same launch.action name.
	 */
	public static String launchUrl = "/launch.action";
	public static String sslErrorAlertMsg = "SSL Error Occured";
	public static String sslErrorAlertClose = "Close";
	public static String sslErrorAlertTitle = "SSL Error";
	public static String brandingPageName = GlobalPhoneActivity.countryCode+" MobileApp|Segment Branding|Branding Splash Screens|Pre-login branding screen";

    //signout redirect
    public static String gm_signout_call = "javascript:GM.globalNav.goToSignonPage()";
    public static String gm_signout_call_url = "/JSO/presignon/launch.action";

    //extend wallet session
    public static String extend_citiwallet_session_call = "javascript:{GM.sessionTimer.uiSessionTimerReset();}";

    //Alerts
    public static String alert_general_ok_button = "Continue";
    public static String alert_general_dismiss_button = "Dismiss";
    public static String alert_close_button = "Close";
    public static String alert_trans_ok_button = "Make a Transaction";
    public static String alert_pay_ok_button = "Make a Payment";
    public static String alert_acc_ok_button = "Access Account";
    public static String missing_message_text = "<missing message content>";
    /**
     * Alert type ids are kept as strings, the same type as payload_alert_id, so matching uses
     * equals; all ten values are distinct.
     */
    public static String pay_past_due_id = "64";
    public static String pay_due_id = "62";
    public static String pay_posted_id = "60";
    public static String chk_alert_id = "23";
    public static String all_chk_alert_id = "22";
    public static String low_bal_id = "16";
    public static String deposit_id = "26";
    public static String ocl_id = "66";
    public static String tran_exceed_id = "10803";
    public static String bal_exceed_id = "58";

    /**
     * These start empty and are not final, so they act as shared slots whose last assigned value
     * is what any reader sees.
     */
    public static String payload_type = "";
    public static String payload_alert_id = "";
    public static String payload_A = "";
    public static String payload_title = "";
    public static String payload_message = "";
    /**
     * These start with the same text as alert_general_ok_button and alert_general_dismiss_button
     * but are separate fields, so reassigning one leaves the other unchanged.
     */
    public static String alert_ok_button = "Continue";
    public static String alert_cancel_button = "Dismiss";

    //Keyboard detection
    public static final String KEYBOARD_KEYVALUE_STORE_KEY = "key_board_key_value_store";
    public static final String START_KEYBOARD_DETECTION = "start_detection";
    public static final String SHOW_KEYBOARD_POPUP = "show_keyboard_popup";
    /**
     * The two request codes are consecutive and distinct, so a receiver can tell detection
     * requests from popup requests.
     */
    public static final int START_KEYBOARD_DETECTION_CODE = 1883;
    public static final int SHOW_KEYBOARD_POPUP_CODE = 1884;
    public static final String SIGN_ON_LOADED = "sign_on_loaded";
    /**
     * These are keyboard package names; SWIFT_KEYBOARD is a prefix of the beta and trail names, so
     * a startsWith or contains check on it also matches those two.
     */
    public static final String GOOGLE_KEYBOARD_LATIN1="com.google.android.inputmethod.latin";
    public static final String GOOGLE_KEYBOARD_LATIN2="com.android.inputmethod.latin";

    /**
     * These reason texts are final, unlike most fields here, so they cannot be reassigned at run
     * time.
     */
    public static final String REASON_SU_PATH = "Superuser/su path exist";
    public static final String REASON_SU_APPS = "Superuser app exists";
    public static final String REASON_SU_COMMAND_SUCCESS = "su command execution successfull";

    public static final String REASON_BUILD_TAG = "Build tag contains test-keys";
    public static final String SWIFT_KEYBOARD_TRAIL = "com.touchtype.swiftkey.phone.trail";
    public static final String SWIFT_KEYBOARD_BETA = "com.touchtype.swiftkey.beta";
    public static final String SWIFT_KEYBOARD = "com.touchtype.swiftkey";
    public static final String GOOGLE_KEYBOARD_INDIC = "com.google.android.apps.inputmethod";

    //ClearFields js
	public static String clearFields = "javascript:{clearSensitiveFields();}";

	public static String gm_signout_accessBlocked = "javascript:GM.globalNav.signoffCall('accessBlocked')"; //access blocked popoup redirect
	public static String gm_extendServersession = "javascript:{GM.sessionTimeout.extendServerSession();}";

	public static String tempDelay = "Network connection error. Please check your internet connection or try again later.";
	public static String tempDelayButton = "Close";

	//Appcache update
	public static String cacheUpdateMessage = "Sample Banking<sup>&#174;</sup> app is updating. Depending on your connection speed, this may take a few seconds.";
	public static String downtimeFileMessage = "";
	/**
	 * Three fields hold identical text but are kept separate, so each launch case can be given its
	 * own wording.
	 */
	public static String launchUpdateMessage = "Sample Banking<sup>&#174;</sup> app is loading. This may take a few seconds depending on your connection speed.";
	public static String firstLaunchMessage = "Sample Banking<sup>&#174;</sup> app is loading. This may take a few seconds depending on your connection speed.";
	public static String snapshotLaunchMessage = "Sample Banking<sup>&#174;</sup> app is loading. This may take a few seconds depending on your connection speed.";
	public static String networkNotAvailable = "Device has no Wi-Fi or mobile connectivity. Please connect to a mobile or Wi-Fi network before launching the Sample Banking<sup>&#174;</sup> App again.";
	public static String appcacheUpdateFailureMsg = "Sample Banking<sup>&#174;</sup> app failed to load due to slow connection speed. Please turn on Wi-Fi or try again later.";
	public static String downTimeMessage = "We're Sorry. We're having temporary delays. Please try again later.";
	public static String noInternetMessage = "No connectivity! Please check your Cellular Data/WIFI settings and try again later.";
	public static String okButton = "OK";
	public static String closeButton = "Close";

    /**
     * Each snippet reads a property of GLOBAL_CONSTANTS.quaviTro in the page, so that property
     * must be defined there; actButton uses the NonPageTracking call rather than the page call.
     */
    public static String videoPage5 = "javascript:{QuaviTroAPI.addToQuaviTro(GLOBAL_CONSTANTS.quaviTro.snapshotEnrollmentPrompt);}";
    public static String videoPage1 = "javascript:{QuaviTroAPI.addToQuaviTro(GLOBAL_CONSTANTS.quaviTro.snapshotTutorialScreen1);}";
	public static String videoPage2 = "javascript:{QuaviTroAPI.addToQuaviTro(GLOBAL_CONSTANTS.quaviTro.snapshotTutorialScreen2);}";
	public static String videoPage3 = "javascript:{QuaviTroAPI.addToQuaviTro(GLOBAL_CONSTANTS.quaviTro.snapshotTutorialScreen3);}";
	public static String videoPage4 = "javascript:{QuaviTroAPI.addToQuaviTro(GLOBAL_CONSTANTS.quaviTro.snapshotTutorialScreen4);}";
	public static String actButton = "javascript:{QuaviTroAPI.addToQuaviTroNonPageTracking(GLOBAL_CONSTANTS.quaviTro.snapshotEnablebButtonEnroll);}";
	public static String remPopup = "javascript:{QuaviTroAPI.addToQuaviTro(GLOBAL_CONSTANTS.quaviTro.snapshotEnrollReminder);}";
	public static String launchedOnce = "launchedOnce";
	public static int firstLaunchTimer = 8000;
	public static int spLaunchTimer = 6000;

	public static String storagePeriod = "";
	/**
	 * This is a string flag, not a boolean; its initial text matches FALSE.
	 */
	public static String isPushStorageEnabledRule = "false";


	//Push alerts
	public static String in_alert_ok_message = "Lanjut";
	public static String in_alert_dismiss_message = "Tutup";
	public static String alert_go_button = "Go";
    public static String alert_URL = "";
	public static String device_token = "";
	public static boolean isAutoAuthEnabled = false;

    public static boolean isQRScanLoginEnabled = false;

    public static String secureStorageFile = "vascoSecureStorage";


    //RASP status flags
    public static String RASP_ROOT_STATUS = "N";
    public static String RASP_KEYBOARD_STATUS = "N";
    public static String RASP_SCREEN_READER_STATUS = "N";
    public static String RASP_CODE_HOOK_STATUS = "N";
    public static String RASP_HOOK_FRAMEWORK_STATUS = "N";


    //PDF viewer events
	public static String PDF_DOWNLOAD_SC = "javascript:{GM.downloadEstmtPDFSCLogging();}";
	/**
	 * These dispatch one CustomEvent type, 'angular:pdfHandler', and differ only in detail.action,
	 * so a page listener tells them apart by that field.
	 */
	public static String PDF_SHOW_SC_M63 = "javascript:{document.dispatchEvent(new CustomEvent('angular:pdfHandler',{detail:{action:'PDF_OPENED'}}));}";
	public static String PDF_DOWNLOAD_BUTTON_SC_M63 = "javascript:{document.dispatchEvent(new CustomEvent('angular:pdfHandler',{detail:{action:'PDF_DOWNLOAD'}}));}";
	public static String PDF_DOWNLOAD_CANCEL_SC_M63 = "javascript:{document.dispatchEvent(new CustomEvent('angular:pdfHandler',{detail:{action:'PDF_CANCEL'}}));}";
	public static String PDF_DOWNLOAD_OK_SC = "javascript:{document.dispatchEvent(new CustomEvent('angular:pdfHandler',{detail:{action:'PDF_OK'}}));}";

	//Enabling / Disabling LBO
	public static String LBO_ENABLE = "LBO_ENABLE";
	public static String LBO_DISABLE = "LBO_DISABLE";
	public static String LBO_CHECK_LBO_PREREQUISITE= "LBO_CHECK_LBO_PREREQUISITE";
	public static String LBO_PUSH_LBO_RULES_TO_NATIVE = "LBO_PUSH_LBO_RULES_TO_NATIVE";
	public static String LBO_PUSH_LBO_CATEGORY_RULES_TO_NATIVE = "LBO_PUSH_LBO_CATEGORY_RULES_TO_NATIVE";
	public static String LBO_OFFER_LBO_CLICKED = "LBO_OFFER_LBO_CLICKED";

	//Default offer labels
	public static String alert_general_view_offer_button = "View Offer";
	public static String alert_general_cancel_offer_button = "Cancel";

    /**
     * The market: scheme addresses an app store listing; the id is the system web view package.
     */
    public static String AndroidWebviewPSUrl="market://details?id=com.google.android.webview";
    public static String M63_ONRESUME_CALL = "javascript:{document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity',{detail:{action:'true'}}));}";

    public static int USB_DEBUG_CHECK = 1;

    public static String SCANBC1 = "ScanBC1";
    public static String SCANBC2 = "ScanBC2";
    public static String SCANBC3 = "ScanBC3";
    public static String SCAN_TYPE = "scanType";
    public static String FROM_PAGE = "fromPage";

    //language values
    public static String ENGLISH_LANGUAGE = "en_GB";

	public static String RUSSIAN_LANGUAGE = "ru_GB";

}
