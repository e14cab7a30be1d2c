/*
 * Defines the action names that the app's Cordova plugins compare with the action argument passed
 * to execute, one constant per operation the web layer can request. QuickLinkupPlugin matches
 * ACTION_LINKUP_EWALLET and ACTION_EWALLET_STATIC_RULE with String.equals, so each value has to
 * match the string sent from JavaScript exactly, including case.
 */
package com.renvetro.mobile.pt3;

/**
 * Fields are public and static, and all but two lack final, so any class can reassign them at
 * runtime. ACTION_PUSH_DEVICE_PARAMS and ACTION_REMOVE_TOKEN are final and can therefore serve as
 * switch case labels.
 */
public class PluginContants {
	
	/**
	 * The values are what travel over the bridge, not the constant names. Renaming a constant only
	 * affects Java code, but changing a value breaks every caller that still sends the old string.
	 */
	public static String ACTION_GETAUTHOTP = "getAuthOTP";
	public static String ACTION_GETRSATOKEN = "getRSAToken";
	public static String ACTION_GETTRANSOTP = "getTransOTP";
	public static String ACTION_DEVICEATTRIBUTES = "getDeviceAttirbutes";
	public static String ACTION_GETSERIALNO = "getSerialNo";
	public static String ACTION_SETSERIALNO = "setSerialNo";
	public static String ACTION_GETCONNECTIVITYINFO = "getConnectivityInfo";
	public static String ACTION_GETSNEAKNETWORKINFO = "getSneakNetworkDetails";
	public static String ACTION_PUSHSNEAKPARAMS = "pushSneakParams";
	public static String ACTION_CBOLSIGNOFF = "cbolsignoff";
	public static String ACTION_CBOLSESSIONEXT = "cbolsessionext";
	public static String ACTION_LOADWEBPAGE = "loadWebPage";
	public static String ACTION_SHOWWEBPAGE = "showWebPage";
	public static String ACTION_RELOADSSO = "reloadSSOLink";
	public static String ACTION_UPDATECACHE = "updateCacheReady";
	public static String ACTION_CHANGELANGUAGE = "changeLanguage";
	public static String ACTION_HIDECBOLVIEW = "hidecbolview";
	public static String ACTION_CAMEFROMBACKGROUND = "cameFromBackground";
	public static String ACTION_CLOSECHILD = "closeChild";
	public static String ACTION_CHILDSESSION = "childSession";
	public static String ACTION_EXITAPP = "exitApp";
	public static String ACTION_GPSLOCATION = "gpslocation";
	public static String ACTION_DELETEDB = "deleteDB";
	public static String ACTION_CREATEDB = "createDB";
	public static String ACTION_GETDB = "getDB";
	public static String ACTION_SITECATALYSTACTION = "quaviTroAction";
	public static String ACTION_SITECATALYSTSTATE = "quaviTroState";
	public static String ACTION_CALL = "call";
	public static String ACTION_EMAIL = "email";
	public static String ACTION_CAMERA_CHECK = "hasCamera";
	public static String ACTION_CAMERA_CHECK_MCD = "hasCameraMCD";
	public static String ACTION_SCAN = "scan";
	public static String ACTION_GETDIRECTION = "getDirection";
	public static String ACTION_PLAY = "playVideo";
	public static String ACTION_UNHIDE_SSO_PAGE = "unhideSSOPage";
	public static String ACTION_RESYNC = "resync";
	public static String ACTION_APPVERSIONCODE = "appVersionCode";
	public static String ACTION_SHOWALERTDIALOG = "showAlertNotification";
	public static String ACTION_GETAPPVERSION = "getAppVersion";
	public static String ACTION_PLAYSERVICES = "playServices";
	public static String ACTION_HIDESPLASHSCREEN = "hidesplashscreen";
	public static String ACTION_INITIATENOTIFICATIONVIEW = "initiateNotificationView";
	public static String ACTION_SETPUSHCONTENT = "setPushContent";
	public static String ACTION_GET_COUNT = "getPushMessagesCount";
	public static String ACTION_GET_PUSHMESSAGES = "getPushMessages";
	public static String ACTION_UPDATE_PUSHMESSAGE = "updatePushMessages";
	public static String ACTION_REGISTERNOTIFICATION = "registerNotification";
	public static String ACTION_GET_WHATSAPP_LOCAL_RULE = "getWhatsAppLocalRule";
	/**
	 * QuickLinkupPlugin handles this action by showing a confirmation dialog. It opens the URL
	 * from the first argument only after the user taps the open button.
	 */
	public static String ACTION_LINKUP_EWALLET = "openEwalletApp";
	/**
	 * QuickLinkupPlugin answers this action with the strings "true" or "false", not a JSON
	 * boolean. The answer comes from an ewallet rule value.
	 */
	public static String ACTION_EWALLET_STATIC_RULE = "getEwalletStaticRuleValue";

	/**
	 * Unlike most of its neighbours this constant is final, so it cannot be reassigned.
	 */
	public static final String ACTION_PUSH_DEVICE_PARAMS = "getPushMessageDeviceParams";
	public static String INIT_PLACECAST = "initPlacecast";
	public static String START_PLACECAST = "startPlacecast";
	public static String STOP_PLACECAST = "stopPlacecast";
	public static String GET_DEVICE_PARAMETERS = "deviceParams";
	public static String GET_RSA_VALUE = "getRSAValue";

	public static String ACTION_GET_ESB_ENCRYPTED_AES_KEY = "getEsbEncryptedAesKey";
	public static String ACTION_DECRYPT_ESB_CVV_DATA = "decryptEsbCvvData";

	public static String ACTION_ISDEVICE_ROOTED = "isDeviceRooted";
	public static String ACTION_M63_PLAY = "playM63Video";
	public static String ACTION_M63_COMMON_ATTRIBUTES = "getM63CommonAttributes";

	// App2App Accounts/Revoke API CallFlow Methods
	public static String RETRIEVE_APP2APP_AUTH_CONFIG_PARAMS = "retrieveApp2AppAuthConfigParams";
	public static String HANDLE_APP2APP_AUTH_PARTNER_REDIRECTION = "handleApp2AppAuthPartnerRedirecton";
	public static String CALL_APP2APP_ACCOUNTS_REVOKE_API = "callApp2AppAccountsRevokeApi";

	public static String ACTION_GET_REGISTER_NUMBER = "getRegisteredNumber";

	public static String HIDE_KEYBOARD = "hideKeyboard";

	public static String OPEN_STORE = "openStore";

	public static String ACTION_GET_APP_IDENTIFIER_ID = "getAppIdentifierID";

	public static String ACTION_STORE_PUSH_FLAGS = "storePushMessageFlags";

	public static final String ACTION_REMOVE_TOKEN = "removeToken";

}
