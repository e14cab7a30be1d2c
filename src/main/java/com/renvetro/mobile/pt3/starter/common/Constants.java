package com.renvetro.mobile.pt3.starter.common;

import org.json.JSONObject;

/**
 * Constants class: to hold the key names
 */
public class Constants {

    /**
     * These fields are public static but not final, so an assignment anywhere changes the value
     * for every reader in the process.
     */
    public static String btnBackId = "Btn_Back";
    public static String btnRoleId = "Btn_Role";
    public static String doubleTapText = "Double_Tap";
    public static String txtNegativeId = "Txt_Negative";
    public static String lblAccountReplaceBulletId = "Lbl_A11Y_Account_Replace_Bullet";
    public static String lblHeadingLevel1Id = "Lbl_Heading_Level_1";

    /**
     * Returns the value under key, or the one under fallbackKey when key is absent or maps to an
     * empty string. It yields "" if both are missing and never returns null. Example:
     * {"a":"","b":"x"} with key "a" and fallback "b" gives "x". A null source throws
     * NullPointerException.
     */
    public static String optStringWithFallback(JSONObject source, String key, String fallbackKey) {
        String value = source.optString(key);
        if (value.isEmpty()) {
            value = source.optString(fallbackKey);
        }
        return value;
    }

    public static class OdysseyFlagConstants {
        /**
         * Process-wide flag that stays false until some code assigns it.
         */
        public static boolean odysseyFlag = false;
        /**
         * Same string as OdysseyConstants.isOdysseyKey, so keep the two in step if either changes.
         */
        public static String isOdysseyPrefKey = "isOdyssey";
    }

    public static class RequestHeaderConstants {
        public static String userAgentHeader = "User-Agent";
        public static String nativeType = "Native";
        public static String hybridType = "Hybrid";
        public static String deepLinkNameKey = "DEEP_LINK_NAME";
        public static String sensitiveUrlKey = "sensitiveUrl";
    }

    public static class OdysseyConstants {

        /**
         * Code and symbol describe the same currency and must change together.
         */
        public static String currencyCode = "SGD";
        public static String currencySymbol = "S$";

        /**
         * Symbol used for grouping separator.
         */
        public static String groupingSeparator = ",";

        /**
         * Symbol used for decimal separator.
         */
        public static String decimalSeparator = ".";
        public static boolean defaultEnabled = true;
        public static boolean defaultDisabled = false;
        public static String isOdysseyKey = "isOdyssey";

        /**
         * Final fixes only the array reference; its elements can still be reassigned. The values
         * match imageMimeWildcard and pdfMimeType in MediaStoConstants.
         */
        public static final String allowedFileTypes[] = {"image/*", "application/pdf"};

        public static String activateCardButtonId = "activatecardButton";
        public static String loginButtonId = "loginButton";
        public static String registerLinkId = "registerLink";

        public static String ccsidKey = "ccsid";
        public static String authenticatedState = "authenticated";
        public static String loggedOutState = "loggedout";

        public static String selectedTabKey="selectedTab";
        public static String selectedViewKey = "selectedView";
        public static String overviewTab="Overview";
        public static String moneySaverTab="Money Saver";
        public static String wdOrderDetailsId ="wdOrderDetails";

        public static String mutualFundTab="Mutual Fund";
        public static String entryPointKey="entryPoint";
        public static String moneySaverModule="moneysaver";

        public static String securitiesTab="Securities";
        public static String wdHoldingsId = "wdHoldings";
        public static String wdWatchlistId = "wdWatchlist";
        public static String wdBuyMfId = "wdBuyMF";

        public static String dvpca="DVPCA";
        public static String wdOrderDetailsName = "WDOrderDetails";

        public static String selectedInvestmentModuleKey = "selectedInvestmentModule";
        public static String mutualFundModule="mutualfund";

        public static String moneySaverKey="moneySaver";
        public static String covidHelpInitEvent = "ODYSSEY_COVID_HELP_INIT";
        public static String statusActive = "ACTIVE";
        public static String statusActivated = "ACTIVATED";
        public static String statusInactive = "INACTIVE";
        public static String statusNotVerified = "NOT_VERIFIED";
        public static String statusPendingConsent = "PENDING_CONSENT";
        public static int zero = 0;

        public static String code822 = "822";
        public static String code150 = "150";

        public static String vUserSignupEvent = "V_USER_SIGNUP";
        public static String dUserSignupEvent = "D_USER_SIGNUP";
        public static String dForgetPasswordEvent = "D_FORGET_PASSWORD";
        public static String vForgetPasswordEvent = "V_FORGET_PASSWORD";
        public static String flexiForgetPasswordEvent = "FLEXI_FORGET_PASSWORD";

        public static String wrongPinKey = "wrongPin";
        public static String generateAction = "generate";
        public static String validateAction = "validate";
        public static String eventBookingEvent = "EVENT_BOOKING";
        public static String ecidKey = "ecid";
    }

    public static class ErrorCodeConstants {
        /**
         * Final fixes only the reference; the elements remain writable.
         */
        public static final String errorCodes[] = {"ERROR_100_CODE_GENERAL_EXCEPTION",
                "ERROR_200"};
    }

    /**
     * Fallbacks for content look-ups (getMapValueOrDefault, getContentValue, bundle strings):
     * an absent entry shows as empty text, except missingContent, which carries the same marker
     * as UiStringConstants.MISSING_CONTENT so callers can tell "absent" from "empty".
     */
    public static class DefaultValues {
        public static final String missingContent = "MISSING_CONTENT";
        public static final String space = " ";
        public static final String empty = "";
        public static final String defaultEmpty = "";
        public static final String defaultValue = "";
        public static final String DEFAULT_VALUE = "";
        public static final String DEFAULT_TEXT = "";
        public static final String DEFAULT_STRING = "";
        public static final String DEFAULT_HEADLINE = "";
        public static final String DEFAULT_200 = "";
        public static final String DEFAULT_900 = "";
        public static final String FALLBACK = "";
    }

    /** Whether the splash is shown when the app comes back to the front. */
    public static class SplashConstants {
        public static boolean showSplash = true;
    }

    public static class Delimiters {
        public static final String SPACE = " ";
    }

    public static class UiStringConstants {
        public static String missingContent = "MISSING_CONTENT";
        public static final String MISSING_CONTENT = "MISSING_CONTENT";
        public static String empty = "";
        public static String space = " ";
        public static String doubleSpace = "  ";
        public static String close = "Close";
        public static String obu = "OBU";
        public static String code01 = "01";
        public static String cursorDrawableResKey = "mCursorDrawableRes";
        public static String slash = "/";
        /** The query part that carries the transaction reference on the payment tracking page. */
        public static String trackingReferenceParam = "?reference=";

    }

    /** What an amount field is reset to when its last digit is deleted. */
    public static class AmountInput {
        public static final String CLEARED_TEXT = "";
    }

    /** The status bar height sent to the hybrid pages (0 until a screen measures it, as the other screens send). */
    public static class Display {
        public static int statusBarHeight;
    }

    // The same fallbacks under the names other screens use (see DefaultValues).
    public static class Common {
        public static final String DEFAULT_TEXT = "";
        public static final String EMPTY = "";
        public static final String DEFAULT_LABEL = "";
        public static final String DEFAULT_VALUE = "";
        /** Batch-update banner (DashboardViewModel8.enableBatchBanner): profile codes; the real codes are not in the tree. */
        public static final String EXCLUDED_CUSTOMER_GROUP = "EXCLUDED";
        public static final String BATCH_UPDATE_STATUS = "BATCH_UPDATE";
    }

    /** Screen names / request keys of LoginPresenter's BCTC terms call (values in the style of the tree's keys). */
    public static class ScreenNames {
        public static final String BCTC = "bctc";
        public static final String BCTC_TNC = "bctcTnc";
    }

    public static class FunctionCode {
        /** The function code of the deep-link token check; the same name is its request key. */
        public static final String DEEPLINK_TOKEN_VERIFY = "deepLinkTokenVerify";
    }

    public static class Defaults {
        public static final String TEXT = "";
        public static final String ID = "";
        public static final String VALUE = "";
        public static final String DEFAULT_STRING = "";
        public static final String FALLBACK_TEXT = "";
        public static final String missingContent = DefaultValues.missingContent;
        /** The FCO web flow's source; the terms screen passes empty text for the same call. */
        public static final String fcoSource = "";
    }

    public static class Content {
        public static final String missingContent = DefaultValues.missingContent;
    }

    public static class ContentConstants {
        public static final String missingContent = DefaultValues.missingContent;
    }

    public static class ContentType {
        /** The fallback text of CardDashboardViewModel.getContentText. */
        public static final String DEFAULT = "";
    }

    public static class DefaultLabels {
        public static final String CLOSE = "Close";
    }

    public static class ErrorTexts {
        /** The text CommonErrorHandler falls back to when no content holds a message. */
        public static final String defaultMessage = "Generic Error";
    }

    public static class JsInterface {
        /** The web bridge's name when no plugin name is given (the help screen passes "chatBotPlugin"). */
        public static final String NAME = "chatBotPlugin";
    }

    public static class PayloadKeys {
        public static final String FEATURE_TOGGLE = "featureToggle";
    }

    public static class AmountSymbols {
        /** The sign written before the currency of a transaction amount ("-USD 1,250.00"). */
        public static final String prefix = "-";
    }

    public static class CurrencyConstants {
        public static final String LOCAL_CURRENCY_CODE = constants.PaymentConstants.LOCAL_CURRENCY_CODE;
    }

    public static class CardProductConstants {
        public static final String cardProducts[] = {"CITI_GOLD",
                "CITI_BIZ_GOLD",
                "CITI_CPC"};
    }

    public static class NpsConstants {
        public static String npsFlagKey = "npsFlag";
        public static String npsKey = "nps";
        /** The back-stack entry the NPS survey screen is added under. */
        public static String NPS_BACK_STACK = "NPSBackStack";
    }

    public static class OtaConstants {
        public static String otaEnabledKey = "isOTAEnabled";
        public static String otaVersionKey = "otaVersion";
        public static String otaMobileDataKey = "isOTAMobileData";
        public static String releaseNotesKey = "releaseNotes";
        public static String hotDownloadKey = "isHotDownload";
        public static String otaMobileDataToggle = "OTA_MOBILE_DATA_TOGGLE";
        /**
         * These are upper-case, and String.equals comparisons against them are case-sensitive.
         */
        public static String valueOn = "ON";
        public static String valueOff = "OFF";
    }


    public static class MediaStoConstants {
        public static int imageMaxWidth = 540;
        public static double scaleThreshold = 0.8;

        public static String pngMimeType = "image/png";
        public static String jpegMimeType = "image/jpeg";
        public static String imageMimeWildcard = "image/*";
        public static String pdfMimeType = "application/pdf";

        /**
         * In SimpleDateFormat pattern letters, MM is month, mm is minutes and HH is a 24-hour
         * clock. The output is 15 characters: eight date digits, an underscore, then six time
         * digits.
         */
        public static String timestampFormat = "yyyyMMdd_HHmmss";
        public static String jpegFilePrefix = "JPEG_";
        public static String jpgExtension = ".jpg";
        public static String languageCode = "en";

        public static String stoTadType = "STO_TAD";
        public static String stoW8benType = "STO_W8BEN";
        public static String stoPilType = "STO_PIL";
        public static String stoBcwType = "STO_BCW";
        /**
         * Leading part shared by the four STO type values above.
         */
        public static String stoPrefix = "STO_";

        public static String cardDashboardTag = "CARD_DASHBOARD";
        public static String mrcDashboardTag = "MRC_DASHBOARD";
        public static String stoGenerateJwtName = "STOGenerateJWT";
        public static String angularPrefix = "angular:";
        public static String stoEbrkKey = "sto_ebrk";
        public static String stoMfKey = "sto_mf";
        public static String sbProductCode = "SB";
        public static String mfProductCode = "MF";
    }

    /**
     * enum holding the list of MFA type
     */
    public enum MfaType {
        /**
         * Reordering these constants changes ordinal() and compareTo results. Renaming one changes
         * name() and what valueOf accepts.
         */
        OTP,
        OTP_EMAIL,
        OBNEZA,
        OBNEZA_NO_SMS,
        OBNEZA_OFFLINE,
        OBNEZA_OFFLINE_NO_SMS,
        OBNEZA_TXN_SIGN,
        OBNEZA_TXN_SIGN_OFFLINE;
    }
}
