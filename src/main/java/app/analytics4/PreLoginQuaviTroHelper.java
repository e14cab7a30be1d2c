/*
 * Assembles string-to-string maps of analytics context data for the screens shown before login,
 * all from a few private builders that stack on one another. The click builder gives the
 * interaction category, action, label and CTA name, and the state builder gives the page event and
 * page name from a fixed prefix. The flow, error, login, interaction and view builders add flow,
 * error, login and widget keys on top. The put helper drops null or empty values, so a missing
 * argument simply leaves its key out, while some keys are written directly and always appear. Many
 * public methods forward to or copy another, so changing one event's shape may need the same
 * change in its twins.
 */
package app.analytics4;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the context data of the pre-login screens' analytics events: app launch, login, card
 * activation and registration, forgot password, onboarding, and the pre-login widgets. Every
 * method returns a new map, so callers may add to it; empty values are left out.
 */
public class PreLoginQuaviTroHelper {

    /**
     * Keys of the context data map. The state builder writes the same full page string under both
     * the page event key and the page name key.
     */
    private static final String KEY_PAGE_EVENT = "pageEvent";
    private static final String KEY_PAGE_NAME = "pagename";
    private static final String KEY_SITE_NAME = "site_name";
    private static final String KEY_EVENT_CATEGORY = "eventCategory";
    private static final String KEY_EVENT_ACTION = "eventAction";
    private static final String KEY_EVENT_LABEL = "eventLabel";
    private static final String KEY_CTA_NAME = "cta_name";
    private static final String KEY_CTA_TYPE = "cta_type";
    private static final String KEY_FLOW_NAME = "flow_name";
    private static final String KEY_FLOW_STEP_NUM = "flow_step_num";
    private static final String KEY_FLOW_TYPE = "flow_type";
    private static final String KEY_CUST_TYPE = "cust_type";
    private static final String KEY_ERROR_TYPE = "error_type";
    private static final String KEY_ERROR_MESSAGE = "error_message";
    private static final String KEY_LOGIN_METHOD = "login_method";
    private static final String KEY_LOGIN_STATUS = "login_status";

    /**
     * Joined to each screen name by page. For example, page("Inbox") gives "MobileApp|M63
     * Core|Pre-login|Inbox".
     */
    private static final String PAGE_PREFIX = "MobileApp|M63 Core|Pre-login|";
    /**
     * Written as error_type by every error map, whatever the message is.
     */
    private static final String ERROR_TYPE_BUSINESS = "BUSINESSERR";

    /**
     * Flow names, written as flow_name. Many of them are also passed to state as the screen name,
     * so the page name ends in the same text as the flow name.
     */
    private static final String FLOW_LOGIN = "Login";
    private static final String FLOW_TRADE_NOW = "Trade Now Login";
    private static final String FLOW_CARD_ACTIVATION = "Card Activation";
    private static final String FLOW_FLASH_VERIFY = "Flash Verify";
    private static final String FLOW_PRE_CARD_ACTIVE = "Pre Card Activation";
    private static final String FLOW_FORGOT_PASSWORD = "Forgot Password";
    private static final String FLOW_TROUBLE_LOGGING_IN = "Trouble Logging In";
    private static final String FLOW_ONBOARDING = "Onboarding";
    private static final String FLOW_CREATE_USER = "Create User ID";
    private static final String FLOW_REGISTRATION = "Registration";
    private static final String FLOW_RESET_PASSWORD = "Reset Password";

    /**
     * Created when the class loads. The class has no instance fields, so sharing this object
     * carries no state from one caller to the next.
     */
    private static final PreLoginQuaviTroHelper INSTANCE = new PreLoginQuaviTroHelper();

    /**
     * getInstance, instance, getHelper and appState all return this same object.
     */
    public static PreLoginQuaviTroHelper getInstance() {
        return INSTANCE;
    }

    public static PreLoginQuaviTroHelper instance() {
        return INSTANCE;
    }

    public static PreLoginQuaviTroHelper getHelper() {
        return INSTANCE;
    }

    /** The helper for the app state events (see {@link #touchIdState}). */
    public static PreLoginQuaviTroHelper appState() {
        return INSTANCE;
    }

    // ---- building blocks ----

    private static void put(Map<String, String> map, String key, String value) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either leaves the
        // key out and keeps any value already stored under it.
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    private static String page(String screen) {
        return PAGE_PREFIX + screen;
    }

    /**
     * Page view base. Because the prefix is never empty, both page keys are always set, e.g.
     * state("Inbox") puts prefix + Inbox under pageEvent and under pagename.
     */
    private static HashMap<String, String> state(String screen) {
        HashMap<String, String> map = new HashMap<>();
        put(map, KEY_PAGE_EVENT, page(screen));
        put(map, KEY_PAGE_NAME, page(screen));
        return map;
    }

    /**
     * Click base. Category and action are written directly, so they are always present. The label
     * fills eventLabel and cta_name only when it is non-empty, e.g. click("Next") gives
     * interaction, click, Next, Next.
     */
    private static HashMap<String, String> click(String label) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVENT_CATEGORY, "interaction");
        map.put(KEY_EVENT_ACTION, "click");
        put(map, KEY_EVENT_LABEL, label);
        put(map, KEY_CTA_NAME, label);
        return map;
    }

    /**
     * Adds the CTA type on top of click; callers here pass Button, Link, Icon or Tile.
     */
    private static HashMap<String, String> click(String label, String ctaType) {
        HashMap<String, String> map = click(label);
        put(map, KEY_CTA_TYPE, ctaType);
        return map;
    }

    /**
     * Adds the flow fields to the given map and returns that same map, so it can wrap a click or
     * state call. A null step, which many callers pass, leaves flow_step_num out.
     */
    private static HashMap<String, String> flow(HashMap<String, String> map, String flowName, String step) {
        put(map, KEY_FLOW_NAME, flowName);
        put(map, KEY_FLOW_STEP_NUM, step);
        return map;
    }

    /**
     * Error base. It is not built on state or click, so the map has no page or interaction keys:
     * only error_type, plus the message and flow name when they are non-empty.
     */
    private static HashMap<String, String> error(String flowName, String message) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_ERROR_TYPE, ERROR_TYPE_BUSINESS);
        put(map, KEY_ERROR_MESSAGE, message);
        put(map, KEY_FLOW_NAME, flowName);
        return map;
    }

    /**
     * Login base. It starts from the page view of the flow name, so FLOW_LOGIN gives a page name
     * of prefix + Login. flow_name and login_method are always written, but an empty status is
     * dropped. For example, login(FLOW_LOGIN, true, "attempt") gives login_method Biometric and
     * login_status attempt.
     */
    private static HashMap<String, String> login(String flowName, boolean biometric, String status) {
        HashMap<String, String> map = state(flowName);
        map.put(KEY_FLOW_NAME, flowName);
        map.put(KEY_LOGIN_METHOD, biometric ? "Biometric" : "Password");
        put(map, KEY_LOGIN_STATUS, status);
        return map;
    }

    /** An interaction on a widget or overlay: its label, site, page, flow and further details. */
    private static HashMap<String, String> interaction(String label, String siteName, String pageName, String flowName,
                                                       String flowStep, String flowType, String custType) {
        // pageName goes only to pageEvent here, not to pagename. The view builder, by contrast,
        // fills both keys.
        HashMap<String, String> map = click(label);
        put(map, KEY_SITE_NAME, siteName);
        put(map, KEY_PAGE_EVENT, pageName);
        put(map, KEY_FLOW_NAME, flowName);
        put(map, KEY_FLOW_STEP_NUM, flowStep);
        put(map, KEY_FLOW_TYPE, flowType);
        put(map, KEY_CUST_TYPE, custType);
        return map;
    }

    private static HashMap<String, String> view(String pageName, String siteName, String flowName,
                                                String flowStep, String flowType, String custType) {
        // Built without state, so the caller's pageName is stored as given, with no prefix, under
        // both page keys.
        HashMap<String, String> map = new HashMap<>();
        put(map, KEY_PAGE_EVENT, pageName);
        put(map, KEY_PAGE_NAME, pageName);
        put(map, KEY_SITE_NAME, siteName);
        put(map, KEY_FLOW_NAME, flowName);
        put(map, KEY_FLOW_STEP_NUM, flowStep);
        put(map, KEY_FLOW_TYPE, flowType);
        put(map, KEY_CUST_TYPE, custType);
        return map;
    }

    /**
     * Suffix for the consent labels; for example, choice(false) gives "Don't Allow".
     */
    private static String choice(boolean yes) {
        return yes ? "Allow" : "Don't Allow";
    }

    // ---- app launch and login ----

    public HashMap<String, String> getPageData() {
        // The launch screen's page view, with a page name of prefix + Introduction.
        return state("Introduction");
    }

    /** A page shown, named by its title (or the language it is shown in). */
    public HashMap<String, String> buildPageData(String title) {
        // Sets only eventLabel and no page keys, so an empty title gives an empty map.
        HashMap<String, String> map = new HashMap<>();
        put(map, KEY_EVENT_LABEL, title);
        return map;
    }

    public HashMap<String, String> buildAction(String label) {
        // A plain click in the App Launch flow with no step. The two link methods below build the
        // same map with cta_type Link; they differ only in name.
        return flow(click(label), "App Launch", null);
    }

    public HashMap<String, String> getLoginLinkData(String label) {
        return flow(click(label, "Link"), "App Launch", null);
    }

    public HashMap<String, String> getCreateAccountLinkData(String label) {
        return flow(click(label, "Link"), "App Launch", null);
    }

    public HashMap<String, String> buildLinkData(String label) {
        return click(label, "Link");
    }

    /**
     * Because the argument is a boolean rather than a String, this overload records a login
     * attempt and not a link click.
     */
    public HashMap<String, String> buildLinkData(boolean biometric) {
        return login(FLOW_LOGIN, biometric, "attempt");
    }

    /**
     * A password login (login_method Password) with the given status. getLoginData(String) and
     * loginStatusData build the same map.
     */
    public HashMap<String, String> buildStateData(String status) {
        return login(FLOW_LOGIN, false, status);
    }

    public HashMap<String, String> getLoginData(String status) {
        return login(FLOW_LOGIN, false, status);
    }

    /**
     * getLoginData(boolean), getDefaultLoginData, getQuaviTroParams, getContextData(boolean) and
     * buildLinkData(boolean) all build the same attempt map.
     */
    public HashMap<String, String> getLoginData(boolean biometric) {
        return login(FLOW_LOGIN, biometric, "attempt");
    }

    public HashMap<String, String> getDefaultLoginData(boolean biometric) {
        return login(FLOW_LOGIN, biometric, "attempt");
    }

    public HashMap<String, String> getQuaviTroParams(boolean biometric) {
        return login(FLOW_LOGIN, biometric, "attempt");
    }

    public HashMap<String, String> getBiometricLoginData() {
        return login(FLOW_LOGIN, true, "attempt");
    }

    /**
     * true gives login_status success and false gives failure; withBiometric forwards here.
     */
    public HashMap<String, String> getBiometricLoginData(boolean success) {
        return login(FLOW_LOGIN, true, success ? "success" : "failure");
    }

    public HashMap<String, String> withBiometric(boolean success) {
        return getBiometricLoginData(success);
    }

    /**
     * The argument type alone picks the event: the boolean overload records a login attempt, while
     * the String overload records a Button click.
     */
    public HashMap<String, String> getContextData(boolean biometric) {
        return login(FLOW_LOGIN, biometric, "attempt");
    }

    public HashMap<String, String> getContextData(String label) {
        return click(label, "Button");
    }

    public HashMap<String, String> loginStatusData(String status) {
        return login(FLOW_LOGIN, false, status);
    }

    /**
     * loginSuccessData forwards here, so both give login_status success.
     */
    public HashMap<String, String> getLoginSuccessData(boolean biometric) {
        return login(FLOW_LOGIN, biometric, "success");
    }

    public HashMap<String, String> loginSuccessData(boolean biometric) {
        return getLoginSuccessData(biometric);
    }

    /**
     * loginFailureData and getLoginErrorData forward here, so all three give login_status failure.
     */
    public HashMap<String, String> getLoginFailureData(boolean biometric) {
        return login(FLOW_LOGIN, biometric, "failure");
    }

    public HashMap<String, String> loginFailureData(boolean biometric) {
        return getLoginFailureData(biometric);
    }

    public HashMap<String, String> getLoginErrorData(boolean biometric) {
        return getLoginFailureData(biometric);
    }

    /**
     * Same login shape with flow Trade Now Login, so the page name also ends in Trade Now Login.
     * tradeNowLoginData forwards here.
     */
    public HashMap<String, String> getTradeNowLoginData(boolean biometric) {
        return login(FLOW_TRADE_NOW, biometric, "attempt");
    }

    public HashMap<String, String> tradeNowLoginData(boolean biometric) {
        return getTradeNowLoginData(biometric);
    }

    /** The state of a Touch ID login, e.g. "success". */
    public HashMap<String, String> touchIdState(String status) {
        // login_method is always Biometric. The status is passed through as given, and an empty
        // one leaves login_status out.
        return login(FLOW_LOGIN, true, status);
    }

    /**
     * getErrorData and buildErrorData build the same error map under the Login flow.
     */
    public HashMap<String, String> getErrorData(String message) {
        return error(FLOW_LOGIN, message);
    }

    public HashMap<String, String> buildErrorData(String message) {
        return error(FLOW_LOGIN, message);
    }

    public HashMap<String, String> getForgotData() {
        // Uses the one-argument click, so the label and cta_name are Forgot and there is no
        // cta_type.
        return flow(click("Forgot"), FLOW_LOGIN, null);
    }

    public HashMap<String, String> buildCtaData(String label) {
        return click(label, "Button");
    }

    public HashMap<String, String> getCtaData(String label) {
        return click(label, "Button");
    }

    /** A click on the IxteNex tile, with the customer's segment. */
    public HashMap<String, String> getIxteNexCtaData(String customerSegment) {
        // The segment is stored as cust_type. An empty segment leaves only the Button click keys.
        HashMap<String, String> map = click("IxteNex", "Button");
        put(map, KEY_CUST_TYPE, customerSegment);
        return map;
    }

    public HashMap<String, String> getInboxData() {
        return state("Inbox");
    }

    public HashMap<String, String> getEventData(String label) {
        return click(label);
    }

    public HashMap<String, String> getButtonClickData(String label) {
        return click(label, "Button");
    }

    public HashMap<String, String> getBadgeClickData() {
        return click("Badge", "Icon");
    }

    /**
     * The int is appended to the label, e.g. 2 gives "Card Type:2". buildCardTypeData makes the
     * same label under Card Activation with a step.
     */
    public HashMap<String, String> getCardTypeData(int cardType) {
        return flow(click("Card Type:" + cardType), FLOW_LOGIN, null);
    }

    public HashMap<String, String> buildEventMap() {
        return state(FLOW_LOGIN);
    }

    // ---- card activation and registration ----

    public HashMap<String, String> buildCardTypeData(int cardType) {
        return flow(click("Card Type:" + cardType), FLOW_CARD_ACTIVATION, "Select Card Type");
    }

    public HashMap<String, String> buildClickData(String label) {
        return flow(click(label, "Button"), FLOW_CARD_ACTIVATION, null);
    }

    public HashMap<String, String> buildActionData(CharSequence label) {
        // Converts the label to a String first. A null label skips toString and leaves both label
        // keys out.
        return flow(click(label == null ? null : label.toString(), "Button"), FLOW_CARD_ACTIVATION, null);
    }

    public HashMap<String, String> getActionData(String label) {
        return flow(click(label, "Button"), FLOW_CARD_ACTIVATION, null);
    }

    public HashMap<String, String> getCardActivationActionData(String label) {
        return flow(click(label, "Button"), FLOW_CARD_ACTIVATION, null);
    }

    public HashMap<String, String> getCardActivationStateData() {
        // A Card Activation page view with the Verify Card step; the Create PIN and PIN Entered
        // methods below differ only in the step.
        return flow(state(FLOW_CARD_ACTIVATION), FLOW_CARD_ACTIVATION, "Verify Card");
    }

    public HashMap<String, String> getStateData(String title) {
        // The title is added as eventLabel on top of the page view and flow keys.
        HashMap<String, String> map = flow(state(FLOW_CARD_ACTIVATION), FLOW_CARD_ACTIVATION, null);
        put(map, KEY_EVENT_LABEL, title);
        return map;
    }

    public HashMap<String, String> getCreatePinContextData() {
        return flow(state(FLOW_CARD_ACTIVATION), FLOW_CARD_ACTIVATION, "Create PIN");
    }

    public HashMap<String, String> getPinEnteredContextData() {
        return flow(state(FLOW_CARD_ACTIVATION), FLOW_CARD_ACTIVATION, "PIN Entered");
    }

    /** The error of an activation request: its error code or message. */
    public HashMap<String, String> mapErrorCode(String content) {
        // The content, whether a code or a message, is stored as error_message under the Card
        // Activation flow.
        return error(FLOW_CARD_ACTIVATION, content);
    }

    public HashMap<String, String> parseToMap(String label) {
        // A Link click in the Card Activation flow; it uses cta_type Link where the neighbouring
        // methods use Button.
        return flow(click(label, "Link"), FLOW_CARD_ACTIVATION, null);
    }

    public HashMap<String, String> getFlashVerifyData() {
        return flow(state(FLOW_FLASH_VERIFY), FLOW_FLASH_VERIFY, "Verify");
    }

    public HashMap<String, String> getFlashVerifyLinkData() {
        return flow(click(FLOW_FLASH_VERIFY, "Link"), FLOW_FLASH_VERIFY, null);
    }

    /**
     * buildStartParams forwards here.
     */
    public HashMap<String, String> getFlashVerifyLoad() {
        return flow(state(FLOW_FLASH_VERIFY), FLOW_FLASH_VERIFY, "Start");
    }

    public HashMap<String, String> buildStartParams() {
        return getFlashVerifyLoad();
    }

    public HashMap<String, String> getFlashVerifyCreateCta() {
        return flow(click("Create", "Button"), FLOW_FLASH_VERIFY, "Create User ID");
    }

    public HashMap<String, String> getFlashVerifyError(String message) {
        return error(FLOW_FLASH_VERIFY, message);
    }

    public HashMap<String, String> buildErrorParams(String message) {
        return error(FLOW_FLASH_VERIFY, message);
    }

    /**
     * getFlashVerifyError, buildErrorParams and toErrorMap build the same map, so an error code is
     * stored under error_message.
     */
    public HashMap<String, String> toErrorMap(String errorCode) {
        return error(FLOW_FLASH_VERIFY, errorCode);
    }

    public HashMap<String, String> getPreCardActiveLoad() {
        return flow(state(FLOW_PRE_CARD_ACTIVE), FLOW_PRE_CARD_ACTIVE, "Start");
    }

    public HashMap<String, String> getPreCardActiveCreateCta() {
        // The Pre Card Activation methods mirror the Flash Verify ones: Start page view, Create
        // click at step Create User ID, and error.
        return flow(click("Create", "Button"), FLOW_PRE_CARD_ACTIVE, "Create User ID");
    }

    public HashMap<String, String> getPreCardActiveLogin() {
        return flow(click("Log in", "Button"), FLOW_PRE_CARD_ACTIVE, null);
    }

    public HashMap<String, String> getPreCardActiveError(String message) {
        return error(FLOW_PRE_CARD_ACTIVE, message);
    }

    public HashMap<String, String> buildEnrollEvent(boolean enrollStatement) {
        HashMap<String, String> map = flow(state(FLOW_CREATE_USER), FLOW_CREATE_USER, null);
        // Written with map.put rather than put, so the label is always present; true gives
        // eStatement:Yes and false gives eStatement:No.
        map.put(KEY_EVENT_LABEL, "eStatement:" + (enrollStatement ? "Yes" : "No"));
        return map;
    }

    public HashMap<String, String> buildLeaveNowEvent(String label) {
        HashMap<String, String> map = flow(click(label, "Button"), FLOW_CREATE_USER, null);
        // site_name is fixed to Leave Now and is written after the click keys.
        map.put(KEY_SITE_NAME, "Leave Now");
        return map;
    }

    /** A click on a registration or reset warning page, for the given login profile type. */
    public HashMap<String, String> eventFor(String label, String profileType, boolean registration) {
        // registration true picks Registration as flow_name and false picks Reset Password; the
        // profile type becomes cust_type. event and the three-argument buildActionData forward
        // here.
        HashMap<String, String> map = flow(click(label, "Button"), registration ? FLOW_REGISTRATION : FLOW_RESET_PASSWORD, null);
        put(map, KEY_CUST_TYPE, profileType);
        return map;
    }

    public HashMap<String, String> event(String label, String profileType, boolean registration) {
        return eventFor(label, profileType, registration);
    }

    public HashMap<String, String> buildActionData(String label, String profileType, boolean registration) {
        return eventFor(label, profileType, registration);
    }

    public HashMap<String, String> buildPageData(String profileType, boolean registration) {
        String flowName = registration ? FLOW_REGISTRATION : FLOW_RESET_PASSWORD;
        // Page view counterpart of eventFor. The page name ends in the chosen flow name, e.g.
        // false gives prefix + Reset Password.
        HashMap<String, String> map = flow(state(flowName), flowName, null);
        put(map, KEY_CUST_TYPE, profileType);
        return map;
    }

    // ---- profile switching ----

    private static HashMap<String, String> profileClick(String screen, String label, String profileType) {
        // A Button click whose page event is set directly. Unlike state, it does not set pagename.
        HashMap<String, String> map = click(label, "Button");
        map.put(KEY_PAGE_EVENT, page(screen));
        put(map, KEY_CUST_TYPE, profileType);
        return map;
    }

    private static HashMap<String, String> profileState(String screen, String profileType) {
        // A page view plus cust_type; an empty profile type leaves only the two page keys.
        HashMap<String, String> map = state(screen);
        put(map, KEY_CUST_TYPE, profileType);
        return map;
    }

    public HashMap<String, String> switchingLoginClickData(String label, String profileType) {
        return profileClick("Switching Login", label, profileType);
    }

    /**
     * Takes any screen name. The switching, different-user-ID and one-user-ID state methods use
     * this same builder with fixed screens.
     */
    public HashMap<String, String> buildStateData(String screen, String profileType) {
        return profileState(screen, profileType);
    }

    public HashMap<String, String> switchingLoginStateData(String profileType) {
        return profileState("Switching Login", profileType);
    }

    public HashMap<String, String> differentUserIdClickData(String label, String profileType) {
        return profileClick("Login with Different User ID", label, profileType);
    }

    public HashMap<String, String> differentUserIdStateData(String profileType) {
        return profileState("Login with Different User ID", profileType);
    }

    public HashMap<String, String> oneUserIdClickData(String label, String profileType) {
        return profileClick("One User ID", label, profileType);
    }

    public HashMap<String, String> oneUserIdStateData(String profileType) {
        return profileState("One User ID", profileType);
    }

    public HashMap<String, String> getAppSelectionActionData(String label, String appType) {
        // The app type is stored under flow_type, not cust_type, with cta_type Tile.
        HashMap<String, String> map = click(label, "Tile");
        map.put(KEY_PAGE_EVENT, page("App Selection"));
        put(map, KEY_FLOW_TYPE, appType);
        return map;
    }

    public HashMap<String, String> getAppSelectionStateData(String appType) {
        HashMap<String, String> map = state("App Selection");
        put(map, KEY_FLOW_TYPE, appType);
        return map;
    }

    /** The steps of the language selection flow: before login when no user is saved, else after. */
    public String getLanguageFlowSteps(boolean beforeLogin) {
        // Returns only the step string; getLanguageActionData and getLanguageStateData store it as
        // flow_step_num.
        return beforeLogin ? "Pre-login:Language Selection" : "Post-login:Language Selection";
    }

    public HashMap<String, String> getLanguageActionData(String label, String flowSteps) {
        return flow(click(label, "Button"), "Language Selection", flowSteps);
    }

    public HashMap<String, String> getLanguageStateData(String flowSteps) {
        return flow(state("Language Selection"), "Language Selection", flowSteps);
    }

    public HashMap<String, String> getClickData(String label) {
        HashMap<String, String> map = click(label, "Button");
        // A Button click tied to the App Merger Notification Drawer page event. getPageViewData is
        // the page view for the same drawer.
        map.put(KEY_PAGE_EVENT, page("App Merger Notification Drawer"));
        return map;
    }

    public HashMap<String, String> getPageViewData() {
        return state("App Merger Notification Drawer");
    }

    // ---- forgot password ----

    private static String forgotFlow(boolean troubleLoggingIn) {
        // Picks both the flow name and the page name of the forgot password screens: true gives
        // Trouble Logging In and false gives Forgot Password.
        return troubleLoggingIn ? FLOW_TROUBLE_LOGGING_IN : FLOW_FORGOT_PASSWORD;
    }

    public HashMap<String, String> getCardDetailsData(boolean troubleLoggingIn) {
        // forgotFlow is called twice with the same flag, so the page name and flow_name always
        // match.
        return flow(state(forgotFlow(troubleLoggingIn)), forgotFlow(troubleLoggingIn), "Card Details");
    }

    public HashMap<String, String> buildFlowData(boolean troubleLoggingIn) {
        return flow(state(forgotFlow(troubleLoggingIn)), forgotFlow(troubleLoggingIn), "Create New Password");
    }

    public HashMap<String, String> getGoodNewsData(boolean troubleLoggingIn) {
        return flow(state(forgotFlow(troubleLoggingIn)), forgotFlow(troubleLoggingIn), "Good News");
    }

    public HashMap<String, String> getPasswordChangedData(boolean troubleLoggingIn) {
        return flow(state(forgotFlow(troubleLoggingIn)), forgotFlow(troubleLoggingIn), "Change Successful");
    }

    /**
     * The three click methods in this section take no flag and always record Forgot Password as
     * flow_name.
     */
    public HashMap<String, String> buildButtonData(String label) {
        return flow(click(label, "Button"), FLOW_FORGOT_PASSWORD, "Create New Password");
    }

    public HashMap<String, String> getNextClickData() {
        return flow(click("Next", "Button"), FLOW_FORGOT_PASSWORD, "Card Details");
    }

    public HashMap<String, String> getTooltipClickData() {
        return flow(click("Tooltip", "Icon"), FLOW_FORGOT_PASSWORD, "Card Details");
    }

    // ---- onboarding and consents ----

    public HashMap<String, String> buildEnrollData(boolean enrolled, String feature) {
        // The feature name serves as both the flow step and the label prefix. For example,
        // Fingerprint with true gives step Fingerprint and eventLabel Fingerprint:Enrolled. The
        // label is written with map.put, so it is always present.
        HashMap<String, String> map = flow(state(FLOW_ONBOARDING), FLOW_ONBOARDING, feature);
        map.put(KEY_EVENT_LABEL, feature + ":" + (enrolled ? "Enrolled" : "Not Enrolled"));
        return map;
    }

    public HashMap<String, String> buildAnalyticsParams(boolean enrolled, String feature) {
        // Forwards to buildEnrollData with the same arguments.
        return buildEnrollData(enrolled, feature);
    }

    public HashMap<String, String> getFingerprintOnboardData(boolean allowed) {
        // For example, false gives the label Fingerprint:Don't Allow at step Fingerprint.
        return flow(click("Fingerprint:" + choice(allowed), "Button"), FLOW_ONBOARDING, "Fingerprint");
    }

    public HashMap<String, String> getNotificationChoiceData(boolean allowed) {
        return flow(click("Push Notification:" + choice(allowed), "Button"), FLOW_ONBOARDING, "Push Notification");
    }

    public HashMap<String, String> getSecurityNotificationData() {
        return flow(state(FLOW_ONBOARDING), FLOW_ONBOARDING, "Security Notification");
    }

    public HashMap<String, String> getSecurityNotificationEnableData() {
        return flow(click("Security Notification:Enable", "Button"), FLOW_ONBOARDING, "Security Notification");
    }

    public HashMap<String, String> getSecurityNotificationChoiceData(boolean allowed) {
        return flow(click("Security Notification:" + choice(allowed), "Button"), FLOW_ONBOARDING, "Security Notification");
    }

    /** The summary parameters of onboarding, as analytics context data. */
    public HashMap<String, String> toAnalyticsMap(Map<String, ?> params) {
        // Starts from the Summary step of Onboarding, then copies each parameter, turning its
        // value into a String with String.valueOf.
        HashMap<String, String> map = flow(state(FLOW_ONBOARDING), FLOW_ONBOARDING, "Summary");
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Parameters go in last and through map.put, so a key equal to a built-in one,
                // such as flow_name, replaces it. A null value is stored as a null mapping rather
                // than being dropped.
                map.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return map;
    }

    public HashMap<String, String> getTncConsentData(boolean accepted) {
        // true gives the label Accept and false gives Decline, in the Terms and Conditions flow;
        // buildTncDecisionData forwards here.
        return flow(click(accepted ? "Accept" : "Decline", "Button"), "Terms and Conditions", null);
    }

    public HashMap<String, String> buildTncDecisionData(boolean accepted) {
        return getTncConsentData(accepted);
    }

    public HashMap<String, String> buildTrackingData(boolean allowed) {
        // This one-argument buildTrackingData records a Save User ID consent and is unrelated to
        // the seven- and eight-argument overloads below.
        return flow(click("Save User ID:" + choice(allowed), "Button"), "Migrate Save User ID", null);
    }

    // ---- pre-login widgets and overlays ----

    /** A click on a widget: label, widget (site) name, flow, and the step, type and customer type. */
    public HashMap<String, String> buildEventData(String label, String siteName, String flowName, String flowStep,
                                                  String flowType, String custType, String ctaType) {
        // pageName is null, so no page event key is set; only cta_type is added after interaction.
        HashMap<String, String> map = interaction(label, siteName, null, flowName, flowStep, flowType, custType);
        put(map, KEY_CTA_TYPE, ctaType);
        return map;
    }

    public HashMap<String, String> buildTrackingData(String label, String siteName, String flowName, String flowStep,
                                                     String flowType, String custType, String ctaType) {
        // buildTrackingData with seven Strings and widgetParams forward here. The eight-String
        // buildTrackingData goes to bannerParams instead, so the argument count alone chooses the
        // builder.
        return buildEventData(label, siteName, flowName, flowStep, flowType, custType, ctaType);
    }

    public HashMap<String, String> widgetParams(String label, String siteName, String flowName, String flowStep,
                                                String flowType, String custType, String ctaType) {
        return buildEventData(label, siteName, flowName, flowStep, flowType, custType, ctaType);
    }

    /** A click on a banner or tab of the pre-login page: label, site, page, flow and details. */
    public HashMap<String, String> bannerParams(String label, String siteName, String pageName, String flowName,
                                                String flowStep, String flowType, String custType, String ctaType) {
        // Same as buildEventData except that pageName is passed on and stored as pageEvent.
        HashMap<String, String> map = interaction(label, siteName, pageName, flowName, flowStep, flowType, custType);
        put(map, KEY_CTA_TYPE, ctaType);
        return map;
    }

    public HashMap<String, String> buildTrackingData(String label, String siteName, String pageName, String flowName,
                                                     String flowStep, String flowType, String custType, String ctaType) {
        return bannerParams(label, siteName, pageName, flowName, flowStep, flowType, custType, ctaType);
    }

    /** The context of the pre-login article tiles; the caller adds the selected tab. */
    public HashMap<String, String> getTrackingData() {
        // Page view with a page name of prefix + Articles; no tab key is set here.
        return state("Articles");
    }

    public HashMap<String, String> buildClickData(String label, String siteName, String pageName, String flowName,
                                                  String flowStep, String flowType, String custType) {
        // Like bannerParams, but without cta_type.
        return interaction(label, siteName, pageName, flowName, flowStep, flowType, custType);
    }

    /**
     * The argument order (siteName, flowName, then pageName) differs from view's own order, so
     * mixing up positions would store values under the wrong keys.
     */
    public HashMap<String, String> buildViewData(String siteName, String flowName, String pageName, String flowStep,
                                                 String flowType, String custType, String ctaType) {
        HashMap<String, String> map = view(pageName, siteName, flowName, flowStep, flowType, custType);
        put(map, KEY_CTA_TYPE, ctaType);
        return map;
    }

    public HashMap<String, String> getBannerActionData(String label, String siteName, String pageName, String flowStep,
                                                       String flowType, String custType, String ctaType) {
        // null is passed as the flow name, so flow_name is always left out of this map.
        HashMap<String, String> map = interaction(label, siteName, pageName, null, flowStep, flowType, custType);
        put(map, KEY_CTA_TYPE, ctaType);
        return map;
    }

    public HashMap<String, String> getBannerStateData(String pageName, String flowStep, String flowType, String siteName,
                                                      String flowName, String custType, String ctaType) {
        // Yet another order: pageName, flowStep, flowType, siteName, flowName. The result is the
        // same view map plus cta_type, so check positions when calling.
        HashMap<String, String> map = view(pageName, siteName, flowName, flowStep, flowType, custType);
        put(map, KEY_CTA_TYPE, ctaType);
        return map;
    }
}
