/*
 * Compile-time constants that the capture flow shares: request codes, intent extra keys, result
 * codes, audit-log codes, preference keys and asset file names. Java inlines these primitive and
 * String constants into every class that uses them, so changing a value takes effect only after
 * those classes are recompiled. Any receiver that reads the audit-log broadcasts outside this
 * build must agree on the same numbers. Several numeric values repeat across groups; for example,
 * 100 is both a request code and a result code. Compare a value only against members of its own
 * group.
 */
package com.telletro.card.utils;

/**
 * Shared request codes, intent extra keys, result codes, audit-log codes and file names for the
 * capture flow. The extra keys mix the "tlk.", "com.tlk." and "com.telletro." prefixes, so each
 * key must be copied exactly rather than rebuilt from a pattern.
 */
public class CardIOConstants {

	/**
	 * The eleven request codes are all distinct. They are not in name order: front flash is 100,
	 * front 200, back flash 300, back 400, and degree-0 flash is 1000. REQUEST_CODE_OCR_SUB sits
	 * at 501, directly after OCR's 500.
	 */
	public static final int REQUEST_CODE_FRONT_FLASH = 100;
	public static final int REQUEST_CODE_BACK_FLASH = 300;
	public static final int REQUEST_CODE_FRONT = 200;
	public static final int REQUEST_CODE_BACK = 400;
	public static final int REQUEST_CODE_DEGREE0_FLASH = 1000;
	public static final int REQUEST_CODE_OCR = 500;
	public static final int REQUEST_CODE_OCR_SUB = 501;
	public static final int REQUEST_CODE_LIVENESS = 600;
	public static final int REQUEST_CODE_DEGREE0 = 700;
	public static final int REQUEST_CODE_DEGREE335 = 800;
	public static final int REQUEST_CODE_DEGREE320 = 900;

	public static final int INVALID_CARD_TYPE = 111;

	/**
	 * These card identifiers are Strings, so compare them with equals rather than ==.
	 */
	public static final String CARD_2003 = "2003";
	public static final String CARD_2018 = "2018";

	/**
	 * Each key is a literal that sender and reader must both use exactly; the "deg" keys match the
	 * 0, 320 and 335 capture stages used by the request and audit-log codes.
	 */
	public static final String EXTRA_CAPTURE_CARD_MASK = "tlk.card.masked";
	public static final String EXTRA_CAPTURE_CARD_FILE_0 = "tlk.card.deg.0";
	public static final String EXTRA_CAPTURE_CARD_FILE_320 = "tlk.card.deg.320";
	public static final String EXTRA_CAPTURE_CARD_FILE_335 = "tlk.card.deg.335";

	public static final String EXTRA_CAPTURE_CARD_INFO = "com.tlk.card.info";
	public static final String EXTRA_CAPTURE_FILE_PATH = "tlk.card.path";
	public static final String EXTRA_CAPTURE_CARD_PATH = "tlk.card.capturedCardPath";
	public static final String EXTRA_CAPTURE_ENCRYPTED_FILE_PATHS = "tlk.card.paths";
	public static final String EXTRA_CAPTURE_ENCRYPTED_CNID_FILE_PATHS = "tlk.cnid.card.paths";
	public static final String EXTRA_CAPTURE_OCR_PATH = "com.tlk.card.ocr.path";
	public static final String EXTRA_CAPTURE_LIVENESS_FILE = "tlk.card.liveness";
	public static final String EXTRA_CAPTURE_OCR_CARD_TYPE = "com.tlk.card.ocr.card.type";
	public static final String EXTRA_CAPTURE_OCR_SUB_TYPE = "com.tlk.card.ocr.sub.type";
	public static final String EXTRA_CAPTURE_METADATA = "tlk.card.metadata";
	public static final String EXTRA_WINTONE_CARD_SUB_TYPE = "com.tlk.wintone.card.type";
	public static final String EXTRA_CAPTURE_CAPTURE_CONFIG = "com.tlk.card.capture.config";
	public static final String EXTRA_SINGLE_CAPTURE_CAPTURE_CONFIG = "com.tlk.card.single.capture.config";

	public static final String EXTRA_CAPTURE_GLARE_DETECTION = "com.tlk.card.glare.detection";
	public static final String EXTRA_REQUEST_CODE = "com.tlk.card.request.code";

	public static final String EXTRA_CAPTURE_LIVE_BLINK = "tlk.card.live.blink";
	public static final String EXTRA_CAPTURE_DEFAULT_DIALOG = "tlk.card.default.flip.dialog";
	public static final String EXTRA_CAPTURE_SNEAK_PICTURE = "com.tlk.card.sneak.picture";
	public static final String EXTRA_CAPTURE_REQUIRE_FACE = "com.tlk.card.require.face";
	public static final String EXTRA_CAPTURE_ENABLE_BASE64 = "tlk.card.enable.base64";

	public static final String EXTRA_CAPTURE_GPS_LOCATION = "tlk.gps.location";

	public static final String EXTRA_CAPTURE_TYPE = "tlk.card.scan.type";
	public static final String EXTRA_CAPTURE_TIMER_DURATION = "tlk.card.timerDuration.duration";

	public static final String EXTRA_GUIDE_COLOR = "com.telletro.card.guideColor";
	public static final String EXTRA_UNBLUR_DIGITS = "com.telletro.card.unblurDigits";
	public static final String EXTRA_NO_CAMERA = "com.telletro.card.noCamera";
	public static final String EXTRA_LANGUAGE_OR_LOCALE = "com.telletro.card.languageOrLocale";
	public static final String EXTRA_CAPTURED_PREVIEW_IMAGE = "com.telletro.card.previewImage";
	public static final String EXTRA_CAPTURED_PREVIEW_IMAGE_B = "com.telletro.card.previewImage.b";
	public static final String EXTRA_CAPTURED_PREVIEW_IMAGE_C = "com.telletro.card.previewImage.c";
	public static final String EXTRA_KEEP_APPLICATION_THEME = "com.telletro.card.keepApplicationTheme";
	public static final String EXTRA_RETURN_CARD_IMAGE = "com.telletro.card.returnCardImage";
	public static final String EXTRA_SCAN_OVERLAY_LAYOUT_ID = "com.telletro.card.scanOverlayLayoutId";

	public static final String EXTRA_SCAN_INSTRUCTIONS = "com.telletro.card.scanInstructions";

	public static final String EXTRA_SUPPRESS_CONFIRMATION = "com.telletro.card.suppressConfirmation";

	public static final String EXTRA_REQUIRE_EXPIRY = "com.telletro.card.requireExpiry";
	public static final String EXTRA_SCAN_EXPIRY = "com.telletro.card.scanExpiry";

	public static final String EXTRA_DEBUG_MODE = "tlk.card.debug.mode";

	public static final String EXTRA_CARD_TYPE = "tlk.card.card.type";

	public static final String EXTRA_TORCH_MODE = "com.tlk.card.torch.mode";

	public static final String EXTRA_SECURE_MODE = "tlk.card.secure.mode";

	public static final String EXTRA_TTS_VOLUME = "tlk.card.tts.volume";

	public static final String EXTRA_ERROR = "tlk.card.error";

	public static final String EXTRA_ERROR_CODE = "tlk.card.error.code";

	/**
	 * These are this library's own result values. Android's Activity.RESULT_OK is -1, not 1, so
	 * mixing the two sets would read a success as something else.
	 */
	public static final int RESULT_OK = 1;
	public static final int RESULT_CANCELED = 0;

	/**
	 * Error results run from 2 to 12 with 11 unused, and RESULT_NFC_MODULE_OK takes 13.
	 */
	public static final int RESULT_TIMEOUT = 2;
	public static final int RESULT_INVALID_ID_CARD = 3;
	public static final int RESULT_PERMISSION_DENIED = 4;
	public static final int RESULT_NO_GRAVITY_SENSOR = 5;
	public static final int RESULT_NO_GOOGLE_PLAY_SERVICES = 6;
	public static final int RESULT_NO_MOBILE_VISION = 7;
	public static final int RESULT_SYSTEM_ERROR = 8;
	public static final int RESULT_OCR_ENGINE_ERROR = 9;
	public static final int RESULT_INVALID_ID_CARD_DIALOG = 10;
	public static final int RESULT_SDK_RESOURCE_ERROR = 12;
	public static final int RESULT_NFC_MODULE_OK = 13;
	/**
	 * The following three are chained from this base: RESULT_ENTRY_CANCELED is 13274385,
	 * RESULT_SCAN_NOT_AVAILABLE is 13274386 and RESULT_SCAN_SUPPRESSED is 13274387. Changing the
	 * base shifts all of them.
	 */
	public static final int RESULT_CARD_INFO = 13274384;
	public static final int RESULT_ENTRY_CANCELED = RESULT_CARD_INFO + 1;
	public static final int RESULT_SCAN_NOT_AVAILABLE = RESULT_ENTRY_CANCELED + 1;
	public static final int RESULT_SCAN_SUPPRESSED = RESULT_SCAN_NOT_AVAILABLE + 1;

	/**
	 * The NFC results continue at 14 to 18, after RESULT_NFC_MODULE_OK at 13. The Google and
	 * sensor codes below occupy 100 to 104 but are declared out of numeric order.
	 */
	public static final int RESULT_NO_NFC_MODULE = 14;
	public static final int RESULT_NFC_MODULE_DISABLED = 15;
	public static final int RESULT_INVALID_NFC = 16;
	public static final int RESULT_TIMEOUT_NFC = 17;
	public static final int RESULT_REACH_NFC_RETRY_COUNT = 18;
	public static final int RESULT_NO_GYRO_ERROR = 101;
	public static final int RESULT_FACE_DETECTOR_ERROR = 103;
	public static final int RESULT_GOOGLE_API_ERROR = 102;
	public static final int RESULT_GOOGLE_API_OK = 100;
	public static final int RESULT_GOOGLE_FACE_ERROR = 104;

	/**
	 * Starts one past RESULT_SCAN_SUPPRESSED, which is 13274388; it is private and mutable, unlike
	 * the constants around it.
	 */
	private static int lastResult = RESULT_SCAN_SUPPRESSED + 1;

	public static final String DEBUG_BRIGHTNESS_MIN = "tlk.debug.brightness.min";

	/**
	 * AuditLogBroadcastManager sets this action on every audit intent, together with the two extra
	 * keys below.
	 */
	public static final String BROADCAST_ACTION = "TLKAUDITLOG";

	public static final String EXTRA_AUDIT_LOG_TYPE = "tlk.audit.log.type";
	public static final String EXTRA_AUDIT_LOG_MSG = "tlk.audit.log.msg";

	/**
	 * Event kinds use 1000 to 1002 and stage codes use 2000 to 2008, so the two audit extras never
	 * share a value. Note that DEG_335 is 2001 and DEG_320 is 2002, the reverse of the request
	 * codes, where 335 is 800 and 320 is 900.
	 */
	public static final int AUDIT_LOG_TYPE_START = 1000;
	public static final int AUDIT_LOG_TYPE_END = 1001;
	public static final int AUDIT_LOG_TYPE_COUNT = 1002;

	public static final int AUDIT_LOG_DEG_0 = 2000;
	public static final int AUDIT_LOG_DEG_335 = 2001;
	public static final int AUDIT_LOG_DEG_320 = 2002;
	public static final int AUDIT_LOG_FRONT = 2003;
	public static final int AUDIT_LOG_FRONT_FLASH = 2004;
	public static final int AUDIT_LOG_BACK = 2005;
	public static final int AUDIT_LOG_BACK_FLASH = 2006;
	public static final int AUDIT_LOG_OCR = 2007;
	public static final int AUDIT_LOG_INVALID_CARD = 2008;

	//preference
	public static final String CONFIG_PREFS = "tlk.config.prefs";
	/**
	 * Key for the voice-over language, listed next to the CONFIG_PREFS name.
	 */
	public static final String CONFIG_VOICE_OVER_LANGUAGE = "tlk.config.voice.over.language";

	/**
	 * Holds a file name ending in .der.
	 */
	public static final String RSA_KEY_ALIAS = "rsapublickey.der";

	/**
	 * Core and framework each have their own device-profile and model-list JSON file names; keep
	 * the names paired when adding a layer.
	 */
	public static final String CORE_DEVICE_PROFILE = "tlk_core_device_profile.json";
	public static final String CORE_MODEL_LIST = "tlk_core_model_list.json";

	public static final String FRAMEWORK_DEVICE_PROFILE = "tlk_framework_device_profile.json";
	public static final String FRAMEWORK_MODEL_LIST = "tlk_framework_model_list.json";

	/**
	 * File names of the auto-correct word lists, one per name or date field plus one for symbols.
	 */
	public static final String AUTOCORRECT_CHI_GIVEN_NAME = "tlk_auto_correct_chi_given_name.txt";
	public static final String AUTOCORRECT_CHI_SURNAME = "tlk_auto_correct_chi_surname.txt";
	public static final String AUTOCORRECT_ENG_GIVEN_NAME = "tlk_auto_correct_eng_given_name.txt";
	public static final String AUTOCORRECT_ENG_SURNAME = "tlk_auto_correct_eng_surname.txt";
	public static final String AUTOCORRECT_REG_DATE = "tlk_auto_correct_reg_date.txt";
	public static final String AUTOCORRECT_SYMBOL = "tlk_auto_correct_symbol.txt";

}
