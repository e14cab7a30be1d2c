/*
 * Runs the help chat-bot screen. It loads the "help" content into maps, decides from rules and a
 * parsed ChatAmbushSechedule whether an ambush message is shown, and builds the chat-bot URL. It
 * also runs a token chain: requestChatBotAccessToken asks authService for a party access token,
 * onAccessTokenSuccess passes that token to fetchSamlToken, and onSamlTokenReceived posts a
 * response holding the SAML token to tokenEvent. Each failure in that chain posts null to
 * tokenEvent, so observers must treat null as failure. requestRenviLio runs a fraud analysis and,
 * on success, restarts the chain through refreshSamlToken. The Map-based fetchSamlToken and
 * openLiveBank deliver to liveBankSamlTokenEvent instead.
 */
package app.help;

import deeplink.DeepLinkParserContract;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import io.reactivex.rxjava3.functions.Action;
import app.bridge.StorageSession;
import app.context.SessionPrefs;
import app.logging2.Logger2;
import app.network.api.CitiMobileApi;
import app.talnotra.SamlTokenSource;
import rules.RulesManager;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import auth.api.AuthService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TransactionDetailsModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.model.ChatAmbushSechedule;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpLiveBankSamlTokenResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.LiveBankUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import renvilio.EventTypeInfo;
import renvilio.RenviLioRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatBotViewModel extends HelpSupportViewModel2 {


    public DeepLinkParserContract eventBus;
    public LiveEvent<String> statusEvent = new LiveEvent<>();
    /**
     * Receives an ApplicationException from fraud-analysis or live-bank token failures; a
     * fraud-analysis failure of any other type posts null here, so observers see null as an
     * unknown error.
     */
    private LiveEvent<ApplicationException> errorEvent8 = new LiveEvent<>();
    /**
     * Result of the token chain: a response whose authentication token is the SAML token, or null
     * when any step fails.
     */
    private LiveEvent<CMRetrievePartyAccessTokenResponse> tokenEvent = new LiveEvent<>();
    /**
     * Set by both live-bank token requests (fetchSamlToken with a Map, and openLiveBank); their
     * errors go to errorEvent8 instead.
     */
    private LiveEvent<HelpLiveBankSamlTokenResponse> liveBankSamlTokenEvent = new LiveEvent<>();
    private LiveEvent<HelpLiveBankSamlTokenResponse> samlTokenEvent = new LiveEvent<>();
    public LiveEvent<String> chatBotEntryEvent = new LiveEvent<>();


    /**
     * Section name to key to text, filled once by onHelpContentLoaded and read by
     * getContentOrDefault.
     */
    public ObservableMap<String, ObservableMap<String, String>> supportContent = new ObservableArrayMap<>();
    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> supportContentEvent = new LiveEvent<>();

    private SamlTokenSource samlTokenService;
    private AuthService authService;

    /** The chat entry id and the subject (mass chat work group) id LiveBank hands over. */
    private String chatEntryId;
    private String massChatWorkGroupId;

    /**
     * These ids do three things: shouldShowChatWithUsDrawer shows the drawer only while both are
     * empty, openLiveBank sends them as its payload, and the subject id becomes the request's
     * customer type when the work-group rule is on.
     */
    public void setChatIds(String chatEntryId, String subjectId) {
        this.chatEntryId = chatEntryId;
        this.massChatWorkGroupId = subjectId;
    }

    /** The subject id sent as the chat's customer type. */
    public String getLiveBankChatType() {
        return massChatWorkGroupId;
    }

    /** The profile's customer type, sent as the chat's customer profile type. */
    private String getCustomerProfileType(LoginResponse profile) {
        // With no profile the request gets a null profile type, set as is.
        return profile != null ? profile.getCustomerType() : null;
    }

    /** The segment is sent as the profile holds it. */
    private String getCustomerSegmentCode(String customerSegment) {
        return customerSegment;
    }

    private boolean isCategoryDeeplinkEnabled() {
        // Decides whether requestChatBotAccessToken adds the customer category code.
        return RuleUtils.isFeatureRuleEnable("isCategoryDeeplinkEnabled", ruleStore);
    }

    /** The profile's sub-segment, sent as the customer category code. */
    private String getCategoryCodes() {
        LoginResponse profile = getProfile();
        return profile != null ? profile.getSubSegment() : null;
    }

    /** After the fraud check, the token chain (access token, then SAML token) runs again. */
    private void refreshSamlToken() {
        // The empty version makes requestChatBotAccessToken read the terms version from content.
        requestChatBotAccessToken("", "CHATBOT_CUST_AUTH_TOKEN_SERVICEFLOW");
    }

    public String getStaffIndFlag() {
        LoginResponse profile = getProfile();
        // Null when no profile is loaded; the value is copied into the access-token request
        // unchanged.
        return profile != null ? profile.getStaffIndFlag() : null;
    }

    public ChatBotViewModel(StorageSession sessionProvider, ContentApi contentApi, CitiMobileApi helpApiService, RulesManager ruleStore, Gson gson, IKeyValueStore storage, DeepLinkParserContract eventBus, AuthService authService, SamlTokenSource samlTokenService) {
        super(sessionProvider, contentApi, helpApiService, ruleStore, gson, storage);
        this.eventBus = eventBus;
        this.authService = authService;
        this.samlTokenService = samlTokenService;
        // Subscribing here ties the engagement-event subscription to the composite disposable from
        // construction onward.
        subscribeToEngagementEvents();
    }

    private boolean isRmEngagementDrawerEnabled() {
        // Gates shouldShowIntro.
        return RuleUtils.isFeatureRuleEnable("isShowRMEngemanetDrawer", ruleStore);
    }

    private void onRenviLioSuccess(ApiResponseWrapperAlt apiResponseWrapperAlt) throws Throwable {
        // The analysis response body is not read; any success restarts the token chain.
        refreshSamlToken();
    }

    private void onRenviLioError(Throwable error) throws Throwable {
        // Loading is cleared only here because the chain stops; on success refreshSamlToken keeps
        // it going.
        setIsLoading(false);
        if (error instanceof ApplicationException) {
            ApplicationException applicationException = (ApplicationException) error;
            this.errorEvent8.post(applicationException);
        } else {
            this.errorEvent8.post(null);
        }
    }

    private void onHelpContentLoaded(JSONObject jsonObject) throws Throwable {
        // The isEmpty guard makes the load happen once: a second loadHelpContent result is dropped
        // and supportContentEvent is not posted again.
        if (jsonObject != null && supportContent.isEmpty()) {
            // Uses the nested "content" object when present, otherwise the whole JSON.
            supportContent.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
            supportContentEvent.post(supportContent);
        }
    }

    private static void onHelpContentError(Throwable error) throws Throwable {
        // Only logged; supportContentEvent is not posted, so observers receive nothing on failure.
        Logger2.error("Error in fetching content for Help and Support Module");
    }

    private void onSamlTokenReceived(String functioncode, String requestID, String spID, String samlToken) throws Throwable {
        // A null or empty token takes the failure branch and posts null.
        if (!TextUtils.isEmpty(samlToken)) {
            CMRetrievePartyAccessTokenResponse cMRetrievePartyAccessTokenResponse = new CMRetrievePartyAccessTokenResponse();
            cMRetrievePartyAccessTokenResponse.setAuthenticationToken(samlToken);
            tokenEvent.post(cMRetrievePartyAccessTokenResponse);
            // Only the last 8 characters of the token go into the log detail, followed by the
            // request id and SP id.
            logChatbotEvent(functioncode, "PF_CALL_END",
                    "SUCCESS", (samlToken.substring(samlToken.length() - 8)) + "|requestId=" + requestID
                            + "spID=" + spID);
        } else {
            tokenEvent.post(null);
            logChatbotEvent(functioncode, "PF_CALL_END",
                    "ERROR", "Incorrect response from Acme SSO|requestId=" + requestID);
        }
    }

    private void onSamlTokenError2(Throwable error) throws Throwable {
        // Any SAML-call error ends the chain with null, the same signal as an empty token.
        error.printStackTrace();
        tokenEvent.post(null);
    }

    private static boolean isEngagementDialogEvent(BusEvent busEvent) throws Throwable {
        // Used as the bus filter, so only events with action "show_engagement_dialog" reach
        // onEngagementDialogEvent.
        return TextUtils.equals(busEvent.getAction(), "show_engagement_dialog");
    }

    private void onEngagementDialogEvent(BusEvent busEvent) throws Throwable {
        // Besides the action filter, the event must carry code 2122 and contentStatus must exist;
        // otherwise nothing is posted.
        if (busEvent == null || busEvent.getCode() != 2122 || this.contentStatus == null) {
            return;
        }
        this.contentStatus.post("Success");
    }

    private void onAccessTokenSuccess(String functionCode, String requestId, ApiResponseWrapper<CMRetrievePartyAccessTokenResponse> apiResponseWrapper) throws Throwable {
        // A missing wrapper or missing data ends the chain with null and an ERROR log.
        if (apiResponseWrapper == null || apiResponseWrapper.getResponseData() == null) {
            logChatbotEvent(functionCode, "PF_CALL_INIT",
                    "ERROR", "requestId=" + requestId);
            tokenEvent.post(null);
        } else {
            logChatbotEvent(functionCode, "PF_CALL_INIT",
                    "SUCCESS", "requestId=" + requestId + "spID=YOUR_SP_ID");
            // With an empty environment suffix the base SSO host is used; otherwise the lowercased
            // suffix is inserted as an extra host label (for example "UAT" becomes "uat").
            fetchSamlToken(functionCode, TextUtils.isEmpty(getEnvironmentSuffix()) ?
                            "https://secureaccess.nam.bank.example/idp/startSSO.ping" :
                            "https://secureaccess." + getEnvironmentSuffix().toLowerCase() + ".nam.bank.example/idp/startSSO.ping",
                    "YOUR_SP_ID",
                    apiResponseWrapper.getResponseData().getAuthenticationToken(), requestId);
        }
    }

    private void onAccessTokenError(String functionCode, String requestId, Throwable error) throws Throwable {
        // Both branches post null; only an ApplicationException also logs its message with the
        // request id.
        setIsLoading(false);
        if (error instanceof ApplicationException) {
            logChatbotEvent(functionCode, "PF_CALL_INIT",
                    "ERROR", error.getLocalizedMessage() + "|requestId=" + requestId);
            tokenEvent.post(null);
        } else {
            tokenEvent.post(null);
        }
    }

    private String getAmbushTimeZoneCode() {
        // Fallback zone used when the schedule has no timezone and isAmbushAnnounceCommonEnabled
        // is true.
        return ruleStore.getRuleValue(
                "services",
                "ambushTZ"
        );
    }

    private String getAmbushTimeZone() {
        // Fallback zone used when the schedule has no timezone and that rule is off.
        return ruleStore.getRuleValue(
                "services",
                "ambushTimeZone"
        );
    }

    // The environment is fixed at build time; production resolves to an empty suffix.
    private String getEnvironmentSuffix() {
        // Every comparison has a literal on both sides: "PROD" does not equal "SIT" but does equal
        // "PROD", so the middle branch gives "".
        return TextUtils.equals("PROD", "SIT") ?
                "SIT" :
                TextUtils.equals("PROD", "PROD") ||
                        TextUtils.equals("PROD", "PAT") ||
                        TextUtils.equals("PROD", "PAT3") ?
                        "" :
                        "UAT";
    }

    /**
     * All range ends are parsed with the seconds format; isAmbushScheduleActive passes a null
     * dateTime and uses the result as the current moment.
     */
    private Calendar parseCalendar(String timeZone, String dateTime) {
        return DateUtils.getCalendar(
                timeZone,
                "yyyy-MM-dd HH:mm:ss",
                dateTime
        );
    }

    private ChatAmbushSechedule parseSchedule(JSONObject jsonObject, String key) {
        ChatAmbushSechedule chatAmbushSechedule = null;
        try {
            // optString returns "" for a missing key, so a missing key yields null without calling
            // Gson.
            String jsonString = jsonObject.optString(key);
            if (!TextUtils.isEmpty(
                    jsonString
            )) {
                chatAmbushSechedule = new Gson().fromJson(
                        jsonString,
                        ChatAmbushSechedule.class
                );
            }
        } catch (Exception e) {
            // A malformed schedule is logged and treated as no schedule.
            Logger2.error(e.getMessage());
            chatAmbushSechedule = null;
        }
        return chatAmbushSechedule;
    }

    private String getDateTimeFormat(String workingHours) {
        String dateFormat;
        if (!TextUtils.isEmpty(workingHours)) {
            // Counts colon-separated parts: a string ending in 09:00 splits into two parts and
            // gets the minutes format, while one ending in 09:00:00 has three parts and gets the
            // seconds format.
            dateFormat = workingHours.split(":").length == 2 ?
                    "yyyy-MM-dd HH:mm" :
                    "yyyy-MM-dd HH:mm:ss";
        } else {
            // An empty input gives the empty constant rather than null.
            dateFormat = Constants.UiStringConstants.empty;
        }
        return dateFormat;
    }

    private void subscribeToEngagementEvents() {
        // The bus is read on the io scheduler and handled on the main thread; the disposable joins
        // the composite so it is cleared with the view model.
        getCompositeDisposable().add(EventBus.getInstance().toObservable(
                BusEvent.class
        ).filter(
                ChatBotViewModel::isEngagementDialogEvent
        ).subscribeOn(
                SchedulerProvider.io()
        ).observeOn(
                SchedulerProvider.mainThread()
        ).subscribe(
                this::onEngagementDialogEvent
        ));
    }

    private boolean isAmbushAnnounceCommonEnabled() {
        return RuleUtils.isFeatureRuleEnable(
                "isAmbushEanbledinAnnounceCommon",
                ruleStore
        );
    }

    private void onContentLoaded(JSONObject jsonObject) throws Throwable {
        // Same once-only guard as onHelpContentLoaded, but fills the inherited contentMap and
        // signals contentStatus.
        if (jsonObject != null &&
                contentMap.isEmpty()) {
            contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
            contentStatus.post("Success");
        }
    }

    private static void onContentError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content for Help and Support Module");
    }

    /**
     * Each entry is split at the "-" that comes before the end date's year, and only entries
     * giving exactly two parts are tested. Both ends
     * are inclusive, an end that fails to parse makes the entry fail, and an empty list gives
     * false.
     */
    private boolean isWithinDateRanges(List<String> dateRanges, String timeZone, Calendar calendar) {
        // Returns on the first matching range, so later entries are not parsed.
        for (String dateRange : dateRanges) {
            if (!TextUtils.isEmpty(
                    dateRange
            )) {
                // The lookahead needs four digits and a hyphen after the separator, so hyphens
                // inside a date (followed by a two-digit month or day) are not split points;
                // spaces around the separator are dropped.
                String[] range = dateRange.split("\\s*-\\s*(?=\\d{4}-)");
                if (range.length == 2) {
                    Calendar startCalendar = parseCalendar(
                            timeZone,
                            range[0]
                    );
                    Calendar endCalendar = parseCalendar(
                            timeZone,
                            range[1]
                    );
                    // Both ends must parse; a null end makes this entry fail, and the loop moves
                    // on.
                    if (startCalendar != null &&
                            startCalendar.getTimeInMillis() <= calendar.getTimeInMillis() &&
                            endCalendar != null &&
                            calendar.getTimeInMillis() <= endCalendar.getTimeInMillis()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when today appears in activeMessageDates and the current time is not inside the
     * no-display window, or when no window is set. It returns false when the time is inside the
     * window, when today is not listed, or on any exception.
     */
    private boolean isHiddenInWorkingHours(List<String> activeMessageDates, String day, ChatAmbushSechedule chatAmbushSechedule, String year, String timeZone, Calendar calendar) {
        try {
            for (String activeDate : activeMessageDates) {
                // day has the form month, slash constant, day with no zero padding, so list
                // entries must match that form.
                if (TextUtils.equals(
                        activeDate,
                        day
                )) {
                    String workingHoursStr = chatAmbushSechedule.getNoDisplayInWorkingHours();
                    if (!TextUtils.isEmpty(
                            workingHoursStr
                    )) {
                        // A window such as "09:00-17:00" splits into start "09:00" and end
                        // "17:00"; a string without "-" throws, is caught below and gives false.
                        String[] hoursArray = workingHoursStr.split("-");
                        // Prefixing today's date turns each hour into a full date-time; the format
                        // is chosen from the start string's colon count and applied to both ends.
                        String startTimeStr = year + Constants.UiStringConstants.space + hoursArray[0];
                        String endTimeStr = year + Constants.UiStringConstants.space + hoursArray[1];
                        String format = getDateTimeFormat(
                                startTimeStr
                        );
                        Calendar startCalendar = DateUtils.getCalendar(
                                timeZone,
                                format,
                                startTimeStr
                        );
                        Calendar endCalendar = DateUtils.getCalendar(
                                timeZone,
                                format,
                                endTimeStr
                        );
                        if (startCalendar != null && startCalendar.getTimeInMillis() <= calendar.getTimeInMillis() && endCalendar != null && calendar.getTimeInMillis() <= endCalendar.getTimeInMillis()) {
                            return false;
                        }
                    }
                    // Today is a display date and either no window is set or the time lies outside
                    // it.
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        // Reached when no entry matches today or when parsing throws.
        return false;
    }

    // Active when today falls in a configured date range, or on a display date outside the no-display hours.
    public boolean isAmbushScheduleActive(ChatAmbushSechedule chatAmbushSechedule) {
        boolean isActive;
        if (chatAmbushSechedule != null) {
            try {
                List<String> dateRanges = chatAmbushSechedule.getDateRange();
                List<String> activeMessageDates = chatAmbushSechedule.getMessageDisplayDates();
                String keyTimeZone = chatAmbushSechedule.getTimezone();
                if (TextUtils.isEmpty(keyTimeZone)) {
                    // The schedule's own zone wins; the rule only picks which fallback zone to
                    // read.
                    keyTimeZone = isAmbushAnnounceCommonEnabled() ? getAmbushTimeZoneCode() : getAmbushTimeZone();
                }
                Calendar calendar = parseCalendar(
                        keyTimeZone,
                        null
                );
                // Calendar months start at 0, hence the +1; the parts are not zero-padded, so a
                // month index of 2 becomes "3".
                String year = calendar.get(Calendar.YEAR) + "-" +
                        (calendar.get(Calendar.MONTH) + 1) +
                        "-" +
                        calendar.get(Calendar.DAY_OF_MONTH);
                String day = (calendar.get(Calendar.MONTH) + 1) + Constants.UiStringConstants.slash + calendar.get(Calendar.DAY_OF_MONTH);
                // Active if today falls in any date range or isHiddenInWorkingHours returns true;
                // only when both fail is it inactive.
                if (!isWithinDateRanges(
                        dateRanges,
                        keyTimeZone,
                        calendar
                ) && !isHiddenInWorkingHours(
                        activeMessageDates,
                        day,
                        chatAmbushSechedule,
                        year,
                        keyTimeZone,
                        calendar
                )) {
                    isActive = false;
                } else {
                    isActive = true;
                }
            } catch (Exception e) {
                Logger2.error(e.getMessage());
                // Any exception, including a null date list in the loops, counts as inactive.
                isActive = false;
            }
        } else {
            isActive = false;
        }
        return isActive;
    }

    public boolean isAmbushVisible(ChatAmbushSechedule chatAmbushSechedule) {
        // Both the chat-bot schedule rule and an active schedule are required.
        return isAmbushScheduleEnabledForChatBot() && isAmbushScheduleActive(chatAmbushSechedule);
    }

    public boolean shouldShowIntro() {
        boolean shouldShow = false;
        // The intro applies only when the RM drawer rule is on and DVP chat is off.
        if (isRmEngagementDrawerEnabled() && !LiveBankUtils.isChatEnable("DVP", sessionProvider, ruleStore)) {
            // A missing flag defaults to "false", so the intro shows until "isIntroShowed" is
            // stored as "true"; blockingGet blocks the calling thread until storage answers.
            shouldShow = !Boolean.parseBoolean(this.storage.retrieveString(
                    "isIntroShowed",
                    "false"
            ).blockingGet());
        }
        return shouldShow;
    }

    public boolean shouldShowChatWithUsDrawer() {
        // Empty means null or "", so the drawer shows only when setChatIds was never called or was
        // given empty ids.
        return RuleUtils.isFeatureRuleEnable("isChatWithusNewDrawer", ruleStore) && TextUtils.isEmpty(chatEntryId) && TextUtils.isEmpty(massChatWorkGroupId);
    }

    /** The services rule, as LiveBankPlugin reads it for the token version. */
    public boolean isCitiFederationApplicable() {
        return ruleStore.isEnabled("services", "isCitiFederationApplicable");
    }

    /** The mass-chat SAML rule, the plugin's other condition for the CitiFed token version. */
    public boolean isSamlTokenRequired() {
        return ruleStore.isEnabled("isMassChatSamlToken");
    }

    public boolean isVreTmxEnabled() {
        // Read from the rule store on each call.
        return RuleUtils.isFeatureRuleEnable("isVRETMXEnabled", ruleStore);
    }

    public void requestChatBotAccessToken(String tncVersion, String functionCode) {
        // This uuid is the request id in every log line and is passed to the SAML call.
        String uuid = GMPAppUtils.getUUID();
        if (TextUtils.isEmpty(tncVersion)) {
            // An empty "" default leaves the version empty when the content key is missing.
            tncVersion = getContentValue(
                    "VRE_TNC_100",
                    "Lbl_VRE_TNC_100_Version_ChatBot",
                    ""
            );
        }
        // Read through getProfile, which this method calls again below for the segment.
        String customerProfileType = getCustomerProfileType(getProfile());
        CMRetrievePartyAccessTokenRequest cMRetrievePartyAccessTokenRequest = new CMRetrievePartyAccessTokenRequest(
                "chatBot",
                "fraudAuthToken",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/accessToken/retrieve"
        );
        // The transaction reference is always sent empty.
        cMRetrievePartyAccessTokenRequest.setTransactionReferenceId("");
        cMRetrievePartyAccessTokenRequest.setFunctionCode(functionCode);
        TransactionDetailsModel transactionDetailsModel = new TransactionDetailsModel();
        transactionDetailsModel.setTNCAcceptance("Y");
        transactionDetailsModel.setTNCAcceptanceVersion(tncVersion);
        transactionDetailsModel.setCustomerProfileType(customerProfileType);
        LoginResponse profile = getProfile();
        // The segment is set only when a profile exists; without one it stays unset rather than
        // null-assigned.
        if (profile != null) {
            transactionDetailsModel.setCustomerSegment(getCustomerSegmentCode(profile.getCustomerSegment()));
        }
        transactionDetailsModel.setStaffIndFlag(getStaffIndFlag());
        if (isCategoryDeeplinkEnabled()) {
            transactionDetailsModel.setCustomerCategoryCode(getCategoryCodes());
        }
        // Overwrites the customer type with the subject id, which is null if setChatIds was never
        // called, and logs the subject id.
        if (RuleUtils.isFeatureRuleEnable(
                "isChatBotWorkGroupEnabled",
                ruleStore
        )) {
            transactionDetailsModel.setCustomerType(getLiveBankChatType());
            logChatbotEvent(
                    functionCode,
                    "NATIVE_TO_KORE",
                    "SUCCESS", "subjectId=" + getLiveBankChatType()
            );
        }
        cMRetrievePartyAccessTokenRequest.setTransactionDetails(transactionDetailsModel);
        // The collection flow sends no transaction details at all, dropping the model built above.
        if (Objects.equals(functionCode, "CHATBOT_CUST_AUTH_TOKEN_COLLECTIONFLOW")) {
            cMRetrievePartyAccessTokenRequest.setTransactionDetails(null);
        }
        // Both callbacks capture the function code and uuid so the logs and the SAML call keep the
        // same request id.
        this.authService.retrievePartyAccessToken(cMRetrievePartyAccessTokenRequest, apiResponseWrapper -> onAccessTokenSuccess(functionCode, uuid, apiResponseWrapper), throwable -> onAccessTokenError(functionCode, uuid, throwable), null);
    }

    public ChatAmbushSechedule parseChatBotSchedule(JSONObject jsonObject) {
        // A missing key returns null without calling parseSchedule.
        if ((jsonObject != null) && jsonObject.has(
                "ChatAmbushSechedule_ChatBot"
        )) {
            return parseSchedule(
                    jsonObject,
                    "ChatAmbushSechedule_ChatBot"
            );
        }
        return null;
    }

    public ChatAmbushSechedule parseChannelSchedule(JSONObject jsonObject) {
        // VRE wins when its chat is enabled and its key exists; DVP is tried only otherwise, and
        // null results when neither applies.
        return jsonObject != null ?
                (isChatEnabledFor(
                        "VRE"
                ) && jsonObject.has(
                        "ChatAmbushSechedule_VRE"
                )) ?
                        parseSchedule(
                                jsonObject,
                                "ChatAmbushSechedule_VRE"
                        ) :
                        (isChatEnabledFor(
                                "DVP"
                        ) && jsonObject.has(
                                "ChatAmbushSechedule_DVP"
                        )) ?
                                parseSchedule(
                                        jsonObject,
                                        "ChatAmbushSechedule_DVP"
                                ) :
                                null :
                null;
    }

    public void logChatbotEvent(String functionCode, String eventName, String status, String details) {
        AuthService authService = this.authService;
        // Without an authService the event is silently not logged.
        if (authService != null) {
            authService.fetchEventHistory(ServicingEventHistoryRequest.createTriggerChatbotSplunkLogEventRequest(functionCode, eventName, status, details));
        }
    }

    public void clearInteractionToken() {
        // Deletes only when an item is present.
        if (sessionProvider.getStore().getItem(
                "interactionToken"
        ) != null) {
            sessionProvider.getStore().deleteItem(
                    "interactionToken"
            );
        }
    }

    public String getContentOrDefault(String section, String key, String defaultValue) {
        String value;
        Map<String, ObservableMap<String, String>> map = this.supportContent;
        // A missing map, section or key falls back to defaultValue when it is non-empty, else to
        // the missing-content constant; a present key returns its stored value even if empty.
        if ((map == null || !map.containsKey(section)) || !this.supportContent.get(section).containsKey(key)) {
            if (TextUtils.isEmpty(defaultValue)) {
                value = Constants.UiStringConstants.missingContent;
            } else {
                return defaultValue;
            }
        } else {
            value = this.supportContent.get(section).get(key);
        }
        return value;
    }

    public ChatAmbushSechedule parseAmbushSchedule(String json) {
        try {
            // Empty JSON gives null; parse errors are logged and also give null.
            return TextUtils.isEmpty(json) ?
                    null :
                    new Gson().fromJson(
                            json,
                            ChatAmbushSechedule.class
                    );
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return null;
        }
    }

    public String buildChatBotUrl(Context context) {
        ruleStore.getValue(
                "services",
                "chatBotUrlUAT1"
        );
        // When the PROD rule value is empty it is returned unchanged and no parts are appended.
        String productUrl = ruleStore.getRuleValue("services", "chatBotUrlPROD");
        if (!TextUtils.isEmpty(productUrl)) {
            // Appends the value saved in SessionPrefs for this context directly after the base
            // URL.
            productUrl += SessionPrefs.getInstance(context).getSavedValue();
            if (RuleUtils.isFeatureRuleEnable(
                    "isCitiFederationV2Enabled",
                    ruleStore
            )) {
                // Flags are appended in fixed order: token type first, then work group.
                productUrl += "&tokentype=CITIFEDV2";
            }
            if (RuleUtils.isFeatureRuleEnable(
                    "isChatBotWorkGroupEnabled",
                    ruleStore
            )) {
                productUrl += "&isChatBotWorkGroupEnabled=true";
            }
        }
        return productUrl;
    }

    public void requestRenviLio(String eventType, String userDefinedEventType, Action action) {
        // Builds a fraud-analysis request tagged with the given event types; success restarts the
        // token chain through refreshSamlToken, and failure goes to onRenviLioError.
        EventTypeInfo eventTypeInfo = new EventTypeInfo();
        eventTypeInfo.setEventType(eventType);
        eventTypeInfo.setUserDefinedEventType(userDefinedEventType);
        RenviLioRequest.Wrapper wrapper = new RenviLioRequest.Wrapper();
        wrapper.setRequest(eventTypeInfo);
        RenviLioRequest renviLioRequest = new RenviLioRequest(
                "cmamt_transmit",
                "analyze",
                "/GMP/REST/globalMobile/api/uris.jws/private/v1/fraud/transactions/analysis"
        );
        renviLioRequest.setWrapper(wrapper);
        // action is passed to the API call unchanged.
        this.helpApiService.fetchRenviLio(renviLioRequest, apiResponseWrapperAlt -> onRenviLioSuccess(apiResponseWrapperAlt), throwable -> onRenviLioError(throwable), action);
    }

    public void loadHelpContent() {
        try {
            // Fills supportContent; a JSONException or content exception thrown while starting the
            // fetch is logged like a fetch error.
            getCompositeDisposable().add(this.loginDataProvider.fetchJson("help").subscribe(jsonObject -> onHelpContentLoaded(jsonObject), throwable -> onHelpContentError(throwable)));
        } catch (JSONException | CitiContentException unused) {
            Logger2.error("Error in fetching content for Help and Support Module");
        }
    }

    /**
     * The LiveBank SAML token for a LiveBank page request from the web layer; its data (chat and
     * subject ids) is sent as it came.
     */
    public void fetchSamlToken(Map<String, String> data) {
        // data is sent as received; the result arrives on the ui scheduler.
        getCompositeDisposable().add(helpApiService.requestHelpLiveBankSamlToken(data)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(response -> liveBankSamlTokenEvent.setValue(response), throwable -> onLiveBankTokenError(throwable)));
    }

    /** Opens LiveBank with the chat and subject ids set by setChatIds. */
    public void openLiveBank() {
        // HashMap accepts null values, so the ids go out as null when setChatIds was not called.
        Map<String, String> data = new HashMap<>();
        data.put("chatEntryID", chatEntryId);
        data.put("subjectID", massChatWorkGroupId);
        getCompositeDisposable().add(helpApiService.getHelpLiveBankSamlToken(false, data)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(response -> liveBankSamlTokenEvent.setValue(response), throwable -> onLiveBankTokenError(throwable)));
    }

    private void onLiveBankTokenError(Throwable throwable) {
        // Only an ApplicationException reaches errorEvent8; other errors are only logged.
        Logger2.error(throwable.getMessage());
        if (throwable instanceof ApplicationException) {
            errorEvent8.setValue((ApplicationException) throwable);
        }
    }

    public LiveEvent<HelpLiveBankSamlTokenResponse> getLiveBankSamlTokenEvent() {
        return liveBankSamlTokenEvent;
    }

    public LiveEvent<HelpLiveBankSamlTokenResponse> getSamlTokenEvent() {
        return samlTokenEvent;
    }

    public LiveEvent<ApplicationException> getErrorEvent() {
        return this.errorEvent8;
    }

    public String getInteractionToken() {
        Object token = this.sessionProvider.getStore().getItem("interactionToken");
        // A missing or non-String item gives "" instead of null.
        return token instanceof String ? (String) token : "";
    }

    public LiveEvent<CMRetrievePartyAccessTokenResponse> getTokenEvent() {
        return this.tokenEvent;
    }

    public void fetchSamlToken(String functionCode, String ssoUrl, String spId, String accessToken, String requestId) {
        // The SAML token is requested with the access token; its result or error feeds tokenEvent
        // through the handlers above.
        getCompositeDisposable().add(this.samlTokenService.getSamlToken(ssoUrl, requestId, spId, accessToken).subscribe(samlToken -> onSamlTokenReceived(functionCode, requestId, spId, samlToken), throwable -> onSamlTokenError2(throwable)));
    }

    public boolean isAmbushScheduleEnabledForChatBot() {
        // isAmbushVisible combines this rule with the schedule check.
        return RuleUtils.isFeatureRuleEnable(
                "ambushSecheduleEnabled_ChatBot",
                ruleStore
        );
    }

    public boolean isAmbushScheduleEnabledForDvp() {
        return RuleUtils.isFeatureRuleEnable(
                "ambushSecheduleEnabled_DVP",
                ruleStore
        );
    }

    public boolean isAmbushScheduleEnabledForVre() {
        return RuleUtils.isFeatureRuleEnable(
                "ambushSecheduleEnabled_VRE",
                ruleStore
        );
    }

    public boolean isChatEnabledFor(String chatType) {
        // Per-channel check used by parseChannelSchedule, shouldShowIntro and isVreChatBotAllowed.
        return LiveBankUtils.isChatEnable(
                chatType,
                sessionProvider,
                ruleStore
        );
    }

    @Override
    public void loadContent() {
        try {
            // Same fetch as loadHelpContent, but the result fills contentMap and posts
            // contentStatus instead.
            getCompositeDisposable().add(this.loginDataProvider.fetchJson("help").subscribe(jsonObject -> onContentLoaded(jsonObject), throwable -> onContentError(throwable)));
        } catch (JSONException | CitiContentException unused) {
            Logger2.error("Error in fetching content for Help and Support Module");
        }
    }

    public boolean isChatWithUsDvpEnabled() {
        // Read from the rule store on each call.
        return RuleUtils.isFeatureRuleEnable(
                "chatWithUsDVPEnabled",
                ruleStore
        );
    }

    /** A Citi Priority customer: the terms use the Citi Priority texts. */
    public boolean isSpecialBank() {
        LoginResponse profile = getProfile();
        // A null profile gives false.
        return profile != null && "CITI_PRIORITY".equals(profile.getCustomerSegment());
    }

    /** RM engage terms, shown when the RM engagement model is on (the rule DashboardNavigator reads). */
    public boolean isRmTncEnabled() {
        return RuleUtils.isFeatureRuleEnable("isRMEngemanetModelEnabled", ruleStore);
    }

    /** VRE chat needs the RM engagement model and the VRE chat type, as DashboardNavigator.isVreEnabled. */
    public boolean isVreChatBotAllowed() {
        return isRmTncEnabled() && isChatEnabledFor("VRE");
    }

    public boolean isVreTncV2Enabled() {
        // Read from the rule store on each call.
        return RuleUtils.isFeatureRuleEnable(
                "isVRETNCV2Enabled",
                ruleStore
        );
    }
}
