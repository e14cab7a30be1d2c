/*
 * Drives the push-authentication screen: it restores the stored sign-on response, takes its first
 * pending transaction, loads localized text for that transaction's source, and turns the results
 * of the verify and update calls into observable flags and one-shot LiveEvents for the view.
 * Coordination with other screens goes through static flags on AutoAuthManager and numbered events
 * on the event bus. submitUpdate and startAuthFlow call the service only when no other request or
 * sign-on is running; otherwise they record what to replay, and the doFinally blocks of the
 * running request pick it up. Verify results follow one of two UI mappings, changeUiVisibility's
 * own switch or applyStateUi, chosen by the autoAuthentication rule for the transaction's source.
 * scheduleAutoAuth must be called with the transaction's expiry to arm the half-second update
 * timer and the expiry timer; the expiry timer sets timeoutFired, which the SMS-switch and error
 * states check later.
 */
package app.fingerprint;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import app.security.codes.AutoAuthManager;

import autoauth.api.AutoAuthApi;

import app.bridge.StorageSession;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;

import app.logging2.Logger2;

import app.content.ContentApi;

import rules.RulesManager;

import schedulers.IoScheduler;

import uithread.MainThreadScheduler;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AuthenticationContentData;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthRules;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthSignOnResponse;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthUpdateResponse;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthVerifyResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseViewModel for getCompositeDisposable(), to which the content fetch, the bus
 * subscription, the verify call and both timers are added.
 */
public class AutoAuthViewModel extends BaseViewModel {

    /**
     * challengeCode and txnRefNo start as empty strings and are replaced from the first
     * transaction in loadTransactions. The auth* fields keep the last arguments of startAuthFlow,
     * so bus event 899 and the fallback path in submitUpdate can repeat the same verify call.
     */
    private String challengeCode = "", txnRefNo = "", authCode, authSource, authMessageId, authTitle, pendingTxnRefNo;
    /**
     * transactionSource selects the rule check in isNewAuthResource and the source-specific
     * content keys; translatedSource fills the {SOURCE} placeholder; parseContent cuts
     * maskedPhoneNo to its last four characters.
     */
    public String transactionSource,translatedSource,maskedPhoneNo;
    /**
     * flowStep records progress for getFlowStep: 1 once the update timer is armed, 3 while verify
     * runs, then 2 to 5 by result, and 6 when the session expired.
     */
    private int flowStep,  pendingTxnStatus;
    /**
     * Parsed from the session store in initSubscriptions. loadTransactions writes the shortened
     * transaction list back into it, and the SMS-switch check reads its eligibility, so it stays
     * null only when no stored data was found.
     */
    private AutoAuthSignOnResponse signOnResponse;
    private StorageSession sessionStorage;
    private EventBus eventBus;
    private LiveEvent<AutoAuthVerifyResponse> verifyResponse = new LiveEvent<>() ;
    /**
     * Keyed by group name, then by text key; parseContent fills it with putAll, so a later fetch
     * overwrites groups with the same name.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>() ;
    private LiveEvent<AuthenticationContentData> contentData = new LiveEvent<>() ;
    /**
     * timeoutFired is set once by the expiry timer and never reset here. requestInFlight spans a
     * verify call, and authCompleted marks a verify result that ends the flow. pendingRetry asks
     * the next update completion to post event 997.
     */
    private boolean timeoutFired = false, requestInFlight = false, authCompleted = false, pendingRetry = false;
    private LiveEvent<Boolean> transactionMissing = new LiveEvent<>() ;
    private LiveEvent<Boolean> invalidStatus = new LiveEvent<>();
    private LiveEvent<Boolean> retryRequested = new LiveEvent<>();
    private LiveEvent<Boolean> cancelRequested = new LiveEvent<>();
    private LiveEvent<Boolean> sessionExpired = new LiveEvent<>();
    private LiveEvent<Boolean> smsSwitchRequested = new LiveEvent<>();
    private LiveEvent<Boolean> lockedRequested  = new LiveEvent<>();
    private LiveEvent<Boolean> smsPromptRequested = new LiveEvent<>();
    private LiveEvent<Boolean> authenticatingEvent = new LiveEvent<>();
    private LiveEvent<Boolean> timeoutImmediate = new LiveEvent<>();
    private LiveEvent<Boolean> tokenRemoved = new LiveEvent<>();
    private AutoAuthApi autoAuthService;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> message = new ObservableField<>();
    public LiveEvent<Long> expiryTime = new LiveEvent<>();
    public ObservableField<String> txnRefNoField = new ObservableField<>();
    public ObservableField<String> messageIdField = new ObservableField<>();
    public ObservableField<String> challengeCodeField = new ObservableField<>();
    public ObservableField<String> threeDSAppUrlField = new ObservableField<>();
    public ObservableBoolean showResult = new ObservableBoolean();
    public ObservableBoolean showSmsSwitch = new ObservableBoolean();
    public ObservableBoolean showPrimary = new ObservableBoolean();
    public ObservableBoolean showError = new ObservableBoolean();
    public ObservableBoolean showCancelButton= new ObservableBoolean();
    public ObservableBoolean showAuthenticating = new ObservableBoolean();
    public ObservableBoolean showHint = new ObservableBoolean();
    public ObservableBoolean showBiometric = new ObservableBoolean();
    public ObservableBoolean showPasscode = new ObservableBoolean();
    public ObservableBoolean showTouchId = new ObservableBoolean();
    private LiveEvent<Boolean> restartEvent = new LiveEvent<>() ;
    private LiveEvent<Boolean> fallbackEvent = new LiveEvent<>();
    private LiveEvent<Boolean> txnRejectedEvent = new LiveEvent<>();
    private LiveEvent<Boolean> approvedEvent = new LiveEvent<>();
    private LiveEvent<String> enhancedTokenEvent = new LiveEvent<>();
    private LiveEvent<Boolean> errorCodeEvent = new LiveEvent<>();
    private LiveEvent<Boolean> successEvent2 = new LiveEvent<>();
    private LiveEvent<String> messageEvent2 = new LiveEvent<>();
    private LiveEvent<Boolean> tokenClearedEvent = new LiveEvent<>();
    private Gson gson;
    private SecureStorageManager secureStorage;
    /**
     * The UI state ids 101 to 108 and the status codes below share one int space, because
     * applyStateUi receives both state ids and raw authentication statuses from the server; the
     * values must stay distinct for the switch cases.
     */
    private final int stateInitial =101;
    private final int stateAuthenticating=102;
    private final int stateSmsSwitch=103;
    private final int stateNoSms=104;
    private final int stateCancel=105;
    private final int stateTimeout=106;
    private final int stateSuccess=107;
    private final int stateError=108;
    /**
     * Authentication status values as returned by the verify call. codeLocked is matched only on
     * the success path; the other four make up statusCodes.
     */
    private final int codeNone=-1;
    private final int codeRetry=-2;
    private final int codeLocked=-3;
    private final int codeExpired=-4;
    private final int codeAuthRequired=5;
    /**
     * Filled in initSubscriptions with the four statuses that applyStateUi handles by their own
     * case; any other status on a failed response falls back to stateTimeout.
     */
    private List<Integer> statusCodes=new ArrayList<>();
    private IKeyValueStore keyValueStore15;
    private RulesManager ruleConfig;
    private String authUserId="",authContext="";
    private ContentApi contentRepository;

    /**
     * Dependencies are assigned before initSubscriptions because it reads sessionStorage and gson.
     * Through loadTransactions it may also fetch content and, through changeUiVisibility, check
     * rules.
     */
    public AutoAuthViewModel(EventBus eventBus, AutoAuthApi autoAuthService, StorageSession sessionStorage, Gson gson,
                             IKeyValueStore keyValueStore15, ContentApi contentRepository,
                             SecureStorageManager secureStorage,RulesManager ruleConfig) {

        this.eventBus = eventBus;
        this.autoAuthService = autoAuthService;
        this.sessionStorage = sessionStorage;
        this.gson = gson;
        this.keyValueStore15 = keyValueStore15;
        this.contentRepository = contentRepository;
        this.secureStorage = secureStorage;
        this.ruleConfig = ruleConfig;
        initSubscriptions();

    }

    /**
     * Runs on subscribe to the verify call; requestInFlight stops onTimeoutExpired from emitting
     * sessionExpired while the server has not yet answered.
     */
    private void onVerifySubscribed(Disposable d) throws Throwable {
        requestInFlight = true;
        flowStep = 3;
    }

    /**
     * Runs after success, error or dispose. From then on a firing timeout can emit sessionExpired
     * again if authCompleted is still false.
     */
    private void onVerifyEnd() throws Throwable {
        requestInFlight = false;
    }


    // UI states used when the transaction source is served by the new authentication resource
    private void applyStateUi(int state){
        // Every state here starts with the cancel button and the result hidden. The older mapping
        // in changeUiVisibility instead shows the cancel button for the initial and SMS-switch
        // states.
        showCancelButton.set(false);
        showResult.set(false);
        switch (state) {
            // All four statusCodes values, and stateTimeout below, end in the same restartEvent. A
            // failed response on this path therefore restarts the screen unless its error code is
            // a touch ID code.
            case codeNone:
                restartEvent.emit(true);
                break;
            case codeRetry:
                restartEvent.emit(true);
                break;
            case codeExpired:
                restartEvent.emit(true);
                break;

            case codeAuthRequired:
                restartEvent.emit(true);
                break;
            // Hides every auth option, shows the result panel and notifies through
            // authenticatingEvent. stateSuccess below sets the same flags except the biometric,
            // touch ID and passcode ones.
            case stateAuthenticating:
                showTouchId.set(false);
                showPasscode.set(false);
                showBiometric.set(false);
                showPrimary.set(false);
                showError.set(true);
                showAuthenticating.set(false);
                showResult.set(true);
                authenticatingEvent.emit(true);

                break;
            // Drops the stored remaining transactions before emitting lockedRequested.
            case stateCancel:
                clearUserTransactions();
                lockedRequested.emit(true);
                break;
            case stateTimeout:
                restartEvent.emit(true);
                break;
            case stateInitial:
                showAuthenticating.set(true);
                showBiometric.set(true);
                showTouchId.set(true);
                showPasscode.set(true);
                showPrimary.set(false);
                showError.set(false);
                break;

            // If the expiry timer already fired, session expiry is reported instead. Otherwise the
            // SMS option appears only when sign-on marked the user eligible with "Y", the
            // transaction has no challenge code and its source is not IVR; a null or empty
            // challengeCode both count as empty for TextUtils.isEmpty.
            case stateSmsSwitch:
                showPrimary.set(false);
                if (timeoutFired) {
                    sessionExpired.emit(true);
                    flowStep = 6;
                } else {
                    showAuthenticating.set(true);
                    smsPromptRequested.emit(true);

                    if (TextUtils.equals(signOnResponse.getIsSMSEligible(), "Y") && TextUtils.isEmpty(challengeCode) && (!TextUtils.equals(transactionSource, "IVR"))) {
                        showSmsSwitch.set(true);
                    }
                }
                break;
            case stateNoSms:
                clearUserTransactions();
                smsSwitchRequested.emit(true);
                break;

            case stateSuccess:
                showPrimary.set(false);
                showError.set(true);
                showAuthenticating.set(false);
                showResult.set(true);
                authenticatingEvent.emit(true);
                break;

            // Reached only from a successful response whose status is codeLocked. After expiry it
            // reports session expiry; otherwise it emits fallbackEvent.
            case stateError:
                showPrimary.set(false);
                if (timeoutFired) {
                    sessionExpired.emit(true);
                    flowStep = 6;
                } else {
                    showAuthenticating.set(true);
                    fallbackEvent.emit(true);

                }
                break;


        }
    }

    /**
     * Loads the "authentication" content document: parseContent runs on its result and
     * logContentError on a stream error. Exceptions thrown while building the request are only
     * printed, and contentData then never emits.
     */
    private void fetchAuthContent() {
        try {
            Disposable d = contentRepository.fetchJson("authentication")
                    .subscribe(this::parseContent, AutoAuthViewModel::logContentError);

            getCompositeDisposable().add(d);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once from the constructor: it seeds statusCodes, restores the current transaction from
     * the session store and starts listening for flow events.
     */
    private void initSubscriptions() {


        statusCodes.add(codeNone);
        statusCodes.add(codeRetry);
        statusCodes.add(codeAuthRequired);
        statusCodes.add(codeExpired);

        // Whatever is stored under userTransactionData is cast to String and parsed by gson; a
        // missing entry emits transactionMissing instead.
        Object fallBackData = sessionStorage.getStore().getItem("userTransactionData");

        if (fallBackData != null) {

            String signOnData = (String) fallBackData;
            signOnResponse = gson.fromJson(signOnData,
                    AutoAuthSignOnResponse.class);
            maskedPhoneNo= signOnResponse.getMaskedPhoneNo();
            // signOnResponse must be assigned first, because loadTransactions writes the shortened
            // list into that field.
            loadTransactions(signOnResponse);
        } else
            transactionMissing.emit(true);

        // Listens for auto-auth and universal-auth flow events posted on the bus
        Disposable d = EventBus.getInstance()
                .toObservable(BusEvent.class)
                .subscribeOn(SchedulerProvider.eventScheduler())
                .observeOn(SchedulerProvider.uiScheduler())
                .filter(new Predicate<BusEvent>() {
                    @Override
                    public boolean test(BusEvent busEvent) throws Exception {
                        return (busEvent.getName().equalsIgnoreCase("auto_auth_flow_event") || busEvent.getName().equalsIgnoreCase("universal_auth_flow_event"));
                    }

                }).subscribe(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                        switch (busEvent.getCode()) {
                            // Re-runs verify with the arguments saved by the last startAuthFlow
                            // call. With null saved values, an unblocked startAuthFlow returns
                            // before calling the service.
                            case 899:
                                startAuthFlow(authTitle,authUserId,authContext, authCode, authSource, authMessageId);
                                break;
                            // Replays an update that submitUpdate parked in the session store
                            // while another request was running, and only when both keys are
                            // present. The locals shadow the fields of the same name, which stay
                            // unchanged.
                            case 990:
                                if (sessionStorage.getStore().getItem("pendingUpdateTxnRefNo") != null && sessionStorage.getStore().getItem("pendingUpdateTxnStatus") != null) {
                                    String pendingTxnRefNo = (String) sessionStorage.getStore().getItem("pendingUpdateTxnRefNo");
                                    int pendingTxnStatus = (Integer) sessionStorage.getStore().getItem("pendingUpdateTxnStatus");
                                    submitUpdate(pendingTxnRefNo, pendingTxnStatus);
                                }
                                break;
                            case 807:
                                approvedEvent.emit(true);
                                break;
                            case 808:
                                txnRejectedEvent.emit(true);
                                break;
                        }
                    }
                });
        getCompositeDisposable().add(d);
    }

    /**
     * Only logs; an update result never changes UI state in this class.
     */
    private static void logUpdateSuccess(AutoAuthUpdateResponse autoAuthUpdateResponse) throws Throwable {
        Logger2.verbose("autoAuthUpdate success");
    }

    private static void logUpdateError(Throwable throwable) throws Throwable {
        Logger2.error("autoAuthUpdate", throwable.getMessage());
    }


    /**
     * Emits the raw response first, then maps it to flowStep, authCompleted and a UI state. The
     * older mapping by authenticationStatus is used unless the source uses the new resource and
     * both authUserId and authContext are non-empty.
     */
    private void handleVerifyResponse(AutoAuthVerifyResponse autoAuthVerifyResponse) throws Throwable {
        verifyResponse.emit(autoAuthVerifyResponse);
        if (!isNewAuthResource() || TextUtils.isEmpty(authUserId) || TextUtils.isEmpty(authContext)) {
            switch (autoAuthVerifyResponse.getAuthenticationStatus()) {

                // Status -1 ends the flow with invalidStatus rather than a UI state.
                case codeNone:
                    flowStep = 5;
                    authCompleted= true;
                    invalidStatus.emit(true);

                    break;

                // Status 2 sets the static AutoAuthManager.keepRequestId flag and shows
                // stateAuthenticating.
                case 2:
                    flowStep = 4;
                    AutoAuthManager.keepRequestId = true;
                    authCompleted= true;
                    // changeUiVisibility checks isNewAuthResource again. When the source uses the
                    // new resource but the user id or context is empty, these states are therefore
                    // rendered by applyStateUi.
                    changeUiVisibility(stateAuthenticating);
                    break;

                // Status 3 is the only result here that leaves authCompleted false, so a later
                // expiry can still emit sessionExpired; stateSmsSwitch itself reports expiry if
                // the timer already fired.
                case 3:
                    flowStep = 2;
                    authCompleted= false;
                    changeUiVisibility(stateSmsSwitch);
                    break;

                // Status 4 also emits tokenRemoved when the response carries "Y" in any letter
                // case.
                case 4:
                    flowStep = 3;
                    authCompleted= true;
                    if (autoAuthVerifyResponse.getIsAutoAuthTokenRemoved() != null && "Y".equalsIgnoreCase(autoAuthVerifyResponse.getIsAutoAuthTokenRemoved())) {
                        tokenRemoved.emit(true);
                    }
                    changeUiVisibility(stateNoSms);
                    break;

                case codeAuthRequired:
                    flowStep = 3;
                    authCompleted = true;
                    changeUiVisibility(stateCancel);
                    break;

                // Any other status ends with transactionMissing, including codeRetry, codeLocked
                // and codeExpired on this path.
                default:
                    flowStep = 3;
                    authCompleted = true;
                    transactionMissing.emit(true);
                    break;
            }
        } else {
            // On the new-resource path an enhanced token is forwarded whenever present, even on a
            // failed response.
            if (autoAuthVerifyResponse.getEnhancedTIDtoken() != null) {
                enhancedTokenEvent.emit(autoAuthVerifyResponse.getEnhancedTIDtoken());
            }
            // A missing status is treated as a timeout, which restarts the screen.
            if(autoAuthVerifyResponse.getStatus() == null){
                applyStateUi(stateTimeout);
            }else {
                // Only the exact lower-case "success" counts. A success whose authentication
                // status is codeLocked goes to stateError instead of the success state.
                if ("success".equals(autoAuthVerifyResponse.getStatus())) {
                    if(autoAuthVerifyResponse.getAuthenticationStatus()==codeLocked){
                        applyStateUi(stateError);
                    }
                    else {
                        authCompleted = true;
                        flowStep = 4;
                        successEvent2.emit(true);
                        applyStateUi(stateSuccess);
                    }
                } else {
                    // Touch ID error codes take priority over the status: a non-success response
                    // whose error code is in the list emits errorCodeEvent and changes no state.
                    if (autoAuthVerifyResponse.getErrorCode() != null && isTouchIdErrorCode(autoAuthVerifyResponse.getErrorCode())) {
                        errorCodeEvent.emit(true);
                    } else {
                        // Example: authenticationStatus 5 is in statusCodes and lands on
                        // codeAuthRequired, emitting restartEvent. Status 7 is not in the list and
                        // goes through stateTimeout, which also emits restartEvent.
                        if (statusCodes.contains(autoAuthVerifyResponse.getAuthenticationStatus())) {
                            applyStateUi(autoAuthVerifyResponse.getAuthenticationStatus());
                        } else {
                            applyStateUi(stateTimeout);
                        }
                    }
                }
            }
        }
    }

    /**
     * Any error from the verify call ends with transactionMissing; flowStep and authCompleted keep
     * their values.
     */
    private void handleVerifyError(Throwable throwable) throws Throwable {
        Logger2.error("autoAuth", throwable.getMessage());
        transactionMissing.emit(true);
    }

    /**
     * Builds one AuthenticationContentData from the fetched document and emits it; a null document
     * emits nothing. Keys common to all sources are read first, then keys chosen by
     * transactionSource.
     */
    private void parseContent(JSONObject data) throws Throwable {

        if (data != null) {

            // If the document has a "content" object, only that object is flattened; otherwise the
            // whole document is.
            contentMap.putAll(CommonBaseViewModel.toNestedMap((data.has("content")) ? data.getJSONObject("content") : data));
            AuthenticationContentData contentData = new AuthenticationContentData();
            // sourceWithValue is the text put into {SOURCE} placeholders; a null translatedSource
            // becomes empty, so the placeholder is removed.
            String sourceWithValue = translatedSource;

            if (translatedSource == null) {
                sourceWithValue = "";
            }
            // Each group is read only when present; a missing group leaves its fields unset.
            if (contentMap.get("CitiMobileTokenPush_Common") != null) {
                contentData.setAuthenticationCitiMobileToken(contentMap.get("CitiMobileTokenPush_Common").get("Hdr_CitiMobileTokenPush"));
                contentData.setAuthenticationDoneMsg(contentMap.get("CitiMobileTokenPush_Common").get("Lnk_Done"));
                contentData.setAuthenticationCloseMsg(contentMap.get("CitiMobileTokenPush_Common").get("Lnk_Close"));
                contentData.setAuthenticationYesMsg(contentMap.get("CitiMobileTokenPush_Common").get("Lbl_Yes"));
                contentData.setAuthenticationNoMsg(contentMap.get("CitiMobileTokenPush_Common").get("Lbl_No"));

            }
            if (contentMap.get("CitiMobileTokenPush_100") != null) {
                contentData.setUniversalProceedText(contentMap.get("CitiMobileTokenPush_100").get("Lbl_Proceed"));
                contentData.setUniversalCancelText(contentMap.get("CitiMobileTokenPush_100").get("Link_Cancel"));
            }

            if (contentMap.get("CitiMobileTokenPush_200") != null) {
                contentData.setEnterUnlockCodeMsg(contentMap.get("CitiMobileTokenPush_200").get("Lbl_Enter_Unlock_Code"));
                contentData.setSmsSwitchMsg(contentMap.get("CitiMobileTokenPush_200").get("Lnk_SMS_Switch"));
                contentData.setAuthenticationErrorInvalidOtpMsg(contentMap.get("CitiMobileTokenPush_200").get("Txt_Error_Invalid_OTP"));
                contentData.setAuthenticationErrorMsg(contentMap.get("CitiMobileTokenPush_200").get("Lbl_Error_Tag"));

            }

            if (contentMap.get("CitiMobileTokenPush_500") != null) {
                contentData.setAuthenticationCancelHeaderMsg(contentMap.get("CitiMobileTokenPush_500").get("Hdr_Cancel_Transaction"));
            }

            // The generic error text is used for both the generic body and the default error
            // message.
            if (contentMap.get("CitiMobileTokenPush_900") != null ) {
                contentData.setAuthenticationSessionExpiredHeaderMsg(contentMap.get("CitiMobileTokenPush_900").get("Hdr_Error_Transaction_Expired"));
                contentData.setAuthenticationSwitchSmsHeaderMsg(contentMap.get("CitiMobileTokenPush_900").get("Hdr_Switch_SMS"));
                contentData.setAuthenticationSwitchSmsBodyMsg(contentMap.get("CitiMobileTokenPush_900").get("Txt_Switch_SMS"));
                contentData.setAuthTidStateChangeTipTitle(contentMap.get("CitiMobileTokenPush_900").get("Hdr_StateChange"));
                contentData.setAuthTidStateChangeTipMessage(contentMap.get("CitiMobileTokenPush_900").get("Txt_StateChange_Finger_Print"));
                contentData.setUniversalTouchIDErrorTitle(contentMap.get("CitiMobileTokenPush_900").get("Hdr_ERROR_Authenticate"));
                contentData.setUniversalTouchIDErrorMessage(contentMap.get("CitiMobileTokenPush_900").get("Txt_Error_Finger_Print"));
                contentData.setAuthenticationAccountLockHeaderMsg(contentMap.get("CitiMobileTokenPush_900").get("Hdr_Error_Account_Lock"));
                contentData.setAuthenticationAccountLockBodyMsg(contentMap.get("CitiMobileTokenPush_900").get("Txt_Error_Account_Lock"));
                contentData.setAuthenticationEnhanceErrorHeaderMsg(contentMap.get("CitiMobileTokenPush_900").get("Hdr_Error_Preloginpull"));
                contentData.setAuthenticationEnhanceErrorBodyMsg(contentMap.get("CitiMobileTokenPush_900").get("Txt_Error_Preloginpull"));
                contentData.setAuthenticationEnhanceErrorButton(contentMap.get("CitiMobileTokenPush_900").get("Btn_Close"));
                contentData.setAuthenticationGenericErrorHeaderMsg(contentMap.get("CitiMobileTokenPush_900").get("Hdr_Error_Generic"));
                contentData.setAuthenticationGenericErrorBodyMsg(contentMap.get("CitiMobileTokenPush_900").get("Txt_Error_Generic"));
                contentData.setAuthenticationVerifyCancelHeaderMsg(contentMap.get("CitiMobileTokenPush_900").get("Hdr_Error_Transaction_Cancelled"));
                contentData.setDefaultErrorMsg(contentMap.get("CitiMobileTokenPush_900").get("Txt_Error_Generic"));
            }

            // The phone placeholder is filled only when the switch-SMS body exists. The
            // maskedPhoneNo field itself is shortened, so later reads see the four-character form.
            if(!TextUtils.isEmpty(contentData.getAuthenticationSwitchSmsBodyMsg())){
                // Only the last four digits of the masked number are shown
                if(maskedPhoneNo != null && maskedPhoneNo.length() >=4 ) {
                     // Example: "XXXXXX5678" becomes "5678". A string shorter than four characters
                     // is used unchanged, and a null one makes the {PHONE_NUM} placeholder vanish.
                     maskedPhoneNo = maskedPhoneNo.substring(maskedPhoneNo.length() - 4);
                }
                contentData.setAuthenticationSwitchSmsBodyMsg(replaceAuthPlaceholders(contentData.getAuthenticationSwitchSmsBodyMsg(), maskedPhoneNo));
            }

            // Sources other than HBK and SSA read keys suffixed with the source; for example,
            // transactionSource "WEB" reads "Hdr_Authentication_In_Progress_WEB". An empty source,
            // HBK or SSA use the unsuffixed keys in the else branch.
            if (!TextUtils.isEmpty(transactionSource) && !TextUtils.equals(transactionSource, "HBK") && !TextUtils.equals(transactionSource, "SSA")) {

                if (contentMap.get("CitiMobileTokenPush_600") != null) {
                    contentData.setAuthenticationProgressMsg(contentMap.get("CitiMobileTokenPush_600").get(String.format("%s%s", "Hdr_Authentication_In_Progress_",transactionSource)));
                }

                if (contentMap.get("CitiMobileTokenPush_700") != null) {
                    contentData.setAuthenticationSuccessfulMsg(contentMap.get("CitiMobileTokenPush_700").get(String.format("%s%s", "Hdr_Authentication_Successful_",transactionSource)));
                    contentData.setAuthenticationInstructionMsg(contentMap.get("CitiMobileTokenPush_700").get(String.format("%s%s", "Txt_Instruction_",transactionSource)));
                }

                // Placeholders are filled only after the key lookup; a missing key leaves the text
                // null, and the empty check skips the replacement.
                if (!TextUtils.isEmpty(contentData.getAuthenticationInstructionMsg())) {
                    contentData.setAuthenticationInstructionMsg(replaceAuthPlaceholders(contentData.getAuthenticationInstructionMsg(), sourceWithValue));
                }

                if (contentMap.get("CitiMobileTokenPush_500") != null) {
                    contentData.setAuthenticationCancelBodyMsg(contentMap.get("CitiMobileTokenPush_500").get(String.format("%s%s", "Txt_Cancel_Transaction_",transactionSource)));
                }

                if (!TextUtils.isEmpty(contentData.getAuthenticationCancelBodyMsg())) {
                    contentData.setAuthenticationCancelBodyMsg(replaceAuthPlaceholders(contentData.getAuthenticationCancelBodyMsg(), sourceWithValue));
                }

                if (contentMap.get("CitiMobileTokenPush_900") != null ) {
                    contentData.setAuthenticationSessionExpiredBodyMsg(contentMap.get("CitiMobileTokenPush_900").get(String.format("%s%s", "Txt_Error_Transaction_Expired_",transactionSource)));
                    contentData.setAuthenticationVerifyCancelBodyMsg(contentMap.get("CitiMobileTokenPush_900").get(String.format("%s%s", "Txt_Error_Transaction_Cancelled_",transactionSource)));
                }

                if (!TextUtils.isEmpty(contentData.getAuthenticationSessionExpiredBodyMsg())) {
                    contentData.setAuthenticationSessionExpiredBodyMsg(replaceAuthPlaceholders(contentData.getAuthenticationSessionExpiredBodyMsg(), sourceWithValue));
                }

                if (!TextUtils.isEmpty(contentData.getAuthenticationVerifyCancelBodyMsg())) {
                    contentData.setAuthenticationVerifyCancelBodyMsg(replaceAuthPlaceholders(contentData.getAuthenticationVerifyCancelBodyMsg(), sourceWithValue));
                }
            } else {

                if (contentMap.get("CitiMobileTokenPush_600") != null) {
                    contentData.setAuthenticationProgressMsg(contentMap.get("CitiMobileTokenPush_600").get("Hdr_Authentication_In_Progress"));
                }

                if (contentMap.get("CitiMobileTokenPush_700") != null) {
                    contentData.setAuthenticationSuccessfulMsg(contentMap.get("CitiMobileTokenPush_700").get("Hdr_Authentication_Successful"));
                    contentData.setAuthenticationInstructionMsg(contentMap.get("CitiMobileTokenPush_700").get("Txt_Instruction"));
                }

                if (!TextUtils.isEmpty(contentData.getAuthenticationInstructionMsg())) {
                    contentData.setAuthenticationInstructionMsg(replaceAuthPlaceholders(contentData.getAuthenticationInstructionMsg(), sourceWithValue));
                }
                if (contentMap.get("CitiMobileTokenPush_500") != null) {
                    contentData.setAuthenticationCancelBodyMsg(contentMap.get("CitiMobileTokenPush_500").get("Txt_Cancel_Transaction"));
                }

                if (contentMap.get("CitiMobileTokenPush_900") != null ) {
                    contentData.setAuthenticationVerifyCancelBodyMsg(contentMap.get("CitiMobileTokenPush_900").get("Txt_Error_Transaction_Cancelled"));
                    contentData.setAuthenticationSessionExpiredBodyMsg(contentMap.get("CitiMobileTokenPush_900").get("Txt_Error_Transaction_Expired"));
                }
                if (!TextUtils.isEmpty(contentData.getAuthenticationSessionExpiredBodyMsg())) {
                    contentData.setAuthenticationSessionExpiredBodyMsg(replaceAuthPlaceholders(contentData.getAuthenticationSessionExpiredBodyMsg(), sourceWithValue));
                }

                if (!TextUtils.isEmpty(contentData.getAuthenticationVerifyCancelBodyMsg())) {
                    contentData.setAuthenticationVerifyCancelBodyMsg(replaceAuthPlaceholders(contentData.getAuthenticationVerifyCancelBodyMsg(), sourceWithValue));
                }

            }
                // Emitted even when no group was found, with every text left unset.
                this.contentData.emit(contentData);
        }
    }


    /**
     * Stream errors from the content fetch are only logged, and contentData does not emit.
     */
    private static void logContentError(Throwable throwable) throws Throwable {
        Logger2.error("Error in fetching content---getMessage--" + throwable.getMessage());
        Logger2.error("Error in fetching content---getLocalizedMessage--" + throwable.getLocalizedMessage());

    }

    /**
     * Fires once, 500 ms after scheduleAutoAuth when enough time remains, and sends status 1 for
     * the current transaction reference.
     */
    private void onRetryDelayElapsed(Long aLong) throws Throwable {
        submitUpdate(txnRefNo, 1);
    }

    /**
     * Marks expiry for later state changes. Session expiry is reported at once only when no verify
     * call is running and no result has finished the flow, so a verify result that arrives in time
     * wins.
     */
    private void onTimeoutExpired(Long aLong) throws Throwable {
        timeoutFired = true;
        if (!requestInFlight && !authCompleted) {
            sessionExpired.emit(true);
            flowStep = 6;
        }
    }


    /**
     * Sends a status update for a transaction, or parks it when another update or a sign-on is
     * running. The static flags on AutoAuthManager are shared with other screens:
     * blockedByPendingRequest spans this call, and postQueryFinishedEvent, postQueryFallbackEvent
     * and signOnDeferred record work to do once it ends.
     */
    public void submitUpdate(String txnRefNo, int status) {

        if (!AutoAuthManager.blockedByPendingRequest && !AutoAuthManager.signOnInProgress) {

            autoAuthService.updateAutoAuth(txnRefNo, status)
                    .subscribeOn(SchedulerProvider.requestScheduler())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable d) throws Exception {
                            // Set on subscribe, so submitUpdate, startAuthFlow and
                            // requestAuthFlowEvent calls made meanwhile take their parking
                            // branches.
                            AutoAuthManager.blockedByPendingRequest = true;
                        }
                    })
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            // Cleared first so that the submitUpdate and startAuthFlow calls below
                            // are allowed to reach the service.
                            AutoAuthManager.blockedByPendingRequest = false;

                            // A parked update takes priority: it is replayed from the session
                            // store and event 993 is posted.
                            if (AutoAuthManager.postQueryFinishedEvent && !AutoAuthManager.signOnInProgress) {

                                AutoAuthManager.postQueryFinishedEvent = false;
                                if (sessionStorage.getStore().getItem("pendingUpdateTxnRefNo") != null &&
                                        sessionStorage.getStore().getItem("pendingUpdateTxnStatus") != null) {
                                    String pendingTxnRefNo = (String) (sessionStorage.getStore().getItem("pendingUpdateTxnRefNo"));
                                    int pendingTxnStatus = (Integer) (sessionStorage.getStore().getItem("pendingUpdateTxnStatus"));
                                    submitUpdate(pendingTxnRefNo, pendingTxnStatus);

                                    BusEvent event = new BusEvent("auto_auth_flow_event", 993);
                                    eventBus.post(event);
                                }

                            } else if (!AutoAuthManager.postQueryFinishedEvent && AutoAuthManager.postQueryFallbackEvent) {

                                // Repeats a verify call that was blocked by this update, using its
                                // saved arguments.
                                AutoAuthManager.postQueryFallbackEvent = false;
                                startAuthFlow(authTitle,authUserId,authContext,authCode, authSource, authMessageId);
                            } else if (!AutoAuthManager.postQueryFinishedEvent && !AutoAuthManager.postQueryFallbackEvent) {

                                // With nothing parked, a set signOnDeferred is cleared and 991 is
                                // posted.
                                if (AutoAuthManager.signOnDeferred) {
                                    AutoAuthManager.signOnDeferred = false;
                                    BusEvent event = new BusEvent("auto_auth_flow_event", 991);
                                    eventBus.post(event);
                                }
                            }

                            // Independent of the branches above, a retry requested by
                            // requestAuthFlowEvent while this update ran is posted now as 997.
                            if (pendingRetry) {
                                pendingRetry = false;
                                BusEvent event = new BusEvent("auto_auth_flow_event", 997);
                                eventBus.post(event);
                            }
                        }
                    })
                    .subscribe(AutoAuthViewModel::logUpdateSuccess, AutoAuthViewModel::logUpdateError);
        } else {
            // A null reference or status 0 is not parked, yet the finished flag is still set and
            // 992 posted. Example: submitUpdate(ref, 1) during a sign-on stores ref and 1. Bus
            // event 990, or the doFinally of an update that ends while no sign-on runs, then
            // replays them.
            if (txnRefNo != null && status != 0) {
                pendingTxnRefNo = txnRefNo;
                pendingTxnStatus = status;
                sessionStorage.getStore().putItem("pendingUpdateTxnRefNo", pendingTxnRefNo);
                sessionStorage.getStore().putItem("pendingUpdateTxnStatus", pendingTxnStatus);
            }

            AutoAuthManager.postQueryFinishedEvent = true;

            BusEvent event = new BusEvent("auto_auth_flow_event", 992);
            eventBus.post(event);
        }
    }

    /**
     * Only signals observers of retryRequested; no request is made here.
     */
    public void requestRetry() {
        retryRequested.emit(true);
    }

    public LiveEvent<AuthenticationContentData> getContentData() {
        return contentData;
    }

    public LiveEvent<Boolean> getTransactionMissing() {
        return transactionMissing;
    }

    public LiveEvent<AutoAuthVerifyResponse> getVerifyResponse() {
        return verifyResponse;
    }


    /**
     * Returns one of the values listed on the flowStep field, or 0 until the first step is
     * recorded.
     */
    public int getFlowStep() {
        return flowStep;
    }

    public LiveEvent<String> getEnhancedTokenEvent() {
        return enhancedTokenEvent;
    }

    public LiveEvent<Boolean> getTxnRejectedEvent() {
        return txnRejectedEvent;
    }

    public LiveEvent<Boolean> getApprovedEvent() {
        return approvedEvent;
    }

    public LiveEvent<Boolean> getSessionExpiredEvent() {
        return sessionExpired;
    }

    public LiveEvent<Boolean> getCancelRequestedEvent() {
        return cancelRequested;
    }

    public LiveEvent<Boolean> getTimeoutImmediateEvent() {
        return timeoutImmediate;
    }

    public LiveEvent<Boolean> getRestartEvent() {
        return restartEvent;
    }


    public LiveEvent<Boolean> getRetryRequestedEvent() {
        return retryRequested;
    }

    public LiveEvent<Boolean> getTokenClearedEvent() {
        return tokenClearedEvent;
    }


    public LiveEvent<Boolean> getSuccessEvent() {
        return successEvent2;
    }

    public LiveEvent<Boolean> getLockedEvent() {
        return  lockedRequested;
    }

    public LiveEvent<Boolean> getSmsPromptEvent() {
        return smsPromptRequested ;
    }

    public LiveEvent<Boolean> getSmsSwitchEvent() {
        return smsSwitchRequested;
    }

    public LiveEvent<Boolean> getAuthenticatingEvent() {
        return authenticatingEvent;
    }

    public LiveEvent<Boolean> getFallbackEvent() {
        return fallbackEvent;
    }

    /**
     * Blocks the calling thread until the key-value store answers; an absent id yields the empty
     * default.
     */
    public String getPairedUserId() {
        return (String) keyValueStore15.retrieveString("PairedUserId", "").blockingGet();
    }

    /**
     * True only for the exact String "Y"; any other type, a lower-case "y" or a missing entry
     * gives false.
     */
    public boolean isAutoAuthEnhancementEnabled() {
        Object enhancementState = sessionStorage.getStore().getItem("autoAuthEnhancement");

        return (enhancementState instanceof String) && TextUtils.equals("Y", (String) enhancementState);
    }

    public StorageSession getStorage() {

        return sessionStorage;
    }

    public LiveEvent<Boolean> getErrorCodeEvent() {
        return errorCodeEvent;
    }

    public LiveEvent<Boolean> getTokenRemovedEvent() {
        return tokenRemoved ;
    }

    public LiveEvent<String> getMessageEvent2() {
        return messageEvent2;
    }

    public LiveEvent<Boolean> getInvalidStatusEvent() {
        return invalidStatus ;
    }

    public boolean is3dsRedirectEnabled() {

        return RuleUtils.isFeatureRuleEnable("3DSRedirectionForAutoAuth", ruleConfig);
    }

    /**
     * Decides which of the two UI mappings applies. The "autoAuthentication" rule object holds a
     * nested object of the same name, parsed into AutoAuthRules, and the answer is whether its
     * source value contains the current transactionSource. A missing source value or a
     * JSONException gives false; the check runs again on every call.
     */
    public boolean isNewAuthResource(){
        JSONObject object = (JSONObject)ruleConfig.getRule("autoAuthentication");
        try {
             AutoAuthRules rules = gson.fromJson(object.getJSONObject("autoAuthentication").toString(), AutoAuthRules.class);
             if(rules!=null && rules.getAutoAuthenticationSource()!=null) {
                 Logger2.debug("TestUniversal---source--"+transactionSource);
                 return rules.getAutoAuthenticationSource().contains(transactionSource);
             }else {
                 return false;
             }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Type 1 with dialogDismissedForSignOn set only sets resumeAfterQrScan. Otherwise, when the
     * session is not ready, 997 is posted at once; if an update is running, it is deferred by
     * setting pendingRetry and posting 992, and submitUpdate's doFinally posts 997 later. Type 0
     * with a ready session posts 995, and type 1 with a ready session does nothing.
     */
    public void requestAuthFlowEvent(int type) {

        if (type == 1 && AutoAuthManager.dialogDismissedForSignOn) {
            AutoAuthManager.resumeAfterQrScan = true;
        } else if (!sessionStorage.isReady()) {

            if (AutoAuthManager.blockedByPendingRequest) {
                pendingRetry = true;
                BusEvent event = new BusEvent("auto_auth_flow_event", 992);
                eventBus.post(event);
            } else {
                BusEvent event = new BusEvent("auto_auth_flow_event", 997);
                eventBus.post(event);
            }
        } else if(type ==0){
            BusEvent event = new BusEvent("auto_auth_flow_event", 995);
            eventBus.post(event);
        }

    }

    /**
     * Saves all six arguments first so that a blocked call can be repeated. While an update or a
     * sign-on runs, it only sets postQueryFallbackEvent, which submitUpdate's doFinally turns into
     * a new startAuthFlow with these values. authUserId and authContext may be null; the other
     * four must not be.
     */
    public void startAuthFlow(String authTitle,String authUserId,String authContext,String authCode, String authSource, String authMessageId) {

        this.authTitle = authTitle;
        this.authCode = authCode;
        this.authSource = authSource;
        this.authMessageId = authMessageId;
        this.authUserId = authUserId;
        this.authContext = authContext;

        if (!AutoAuthManager.blockedByPendingRequest && !AutoAuthManager.signOnInProgress) {

            if (authTitle == null || authCode == null
                    || authSource == null || authMessageId == null) {
                return;
            }

            // Two subscribe/finally pairs. The first sits before observeOn, so its doFinally runs
            // on the thread that ends the request and updates the shared static flags. The second
            // runs on the UI scheduler and tracks requestInFlight for the timeout check.
            Disposable d = autoAuthService.verifyAutoAuth(authTitle,authUserId,authContext, authCode, authSource, authMessageId)
                    .subscribeOn(SchedulerProvider.requestScheduler())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable d) throws Exception {
                            // Clears postQueryFallbackEvent, since the verify it asked for is now
                            // running.
                            AutoAuthManager.blockedByOtherFlow = true;
                            AutoAuthManager.postQueryFallbackEvent = false;
                        }
                    })
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            AutoAuthManager.blockedByOtherFlow = false;
                            // Posts 991 when signOnDeferred is set; the flag itself is not cleared
                            // here.
                            if (AutoAuthManager.signOnDeferred) {
                                BusEvent event = new BusEvent("auto_auth_flow_event", 991);
                                eventBus.post(event);
                            }
                        }
                    })
                    .observeOn(SchedulerProvider.uiScheduler())
                    .doOnSubscribe(this::onVerifySubscribed)
                    .doFinally(this::onVerifyEnd)
                    .subscribe(this::handleVerifyResponse, this::handleVerifyError);

            getCompositeDisposable().add(d);
        } else {
            AutoAuthManager.postQueryFallbackEvent = true;
        }
    }


    /**
     * Replaces {SOURCE} if present, otherwise {PHONE_NUM}, never both; a null replacement removes
     * the placeholder. Any other braced text is then stripped and double spaces collapsed.
     * Example: "Tap {FOO} on {SOURCE}" with "Web" becomes "Tap {FOO} on Web", then "Tap  on Web",
     * then "Tap on Web".
     */
    public String replaceAuthPlaceholders(String currentString, String replacement) {
        if (currentString == null)
            return null;
        if (currentString.contains("{SOURCE}")) {
            if (replacement == null)
                currentString = currentString.replace("{SOURCE}", "");
            else
                currentString = currentString.replace("{SOURCE}", replacement);
        } else if (currentString.contains("{PHONE_NUM}")) {
            if (replacement == null)
                currentString = currentString.replace("{PHONE_NUM}", "");
            else
                currentString = currentString.replace("{PHONE_NUM}", replacement);
        }
        // Strip any placeholders left unresolved
        Pattern pattern = Pattern.compile("\\{(.*?)\\}");
        Matcher matcher = pattern.matcher(currentString);
        while (matcher.find()) {
            currentString = currentString.replace(matcher.group(), "");
        }
        // Single pass only: three spaces in a row become two.
        if (currentString.contains("  "))
            currentString = currentString.replace("  ", " ");

        return currentString;
    }

    /**
     * Entry point for UI states from loadTransactions and the older result mapping. New-resource
     * sources go to applyStateUi. Others first hide the biometric, touch ID and passcode options
     * and then apply the older flags; unlisted types only hide those three.
     */
    public void changeUiVisibility(int type) {
        Logger2.debug("TestUniversal---changeUIVisibility() type ---"+type);

        if (isNewAuthResource()) {
            Logger2.debug("TestUniversal---isNewAuthenticationResource() true ---");
            applyStateUi(type);
        } else {
            showBiometric.set(false);
            showTouchId.set(false);
            showPasscode.set(false);
            switch (type) {
                case stateInitial:
                    showAuthenticating.set(true);
                    showCancelButton.set(true);
                    showResult.set(false);
                    showPrimary.set(false);
                    showError.set(false);
                    break;
                case stateAuthenticating:
                    showPrimary.set(false);
                    showError.set(true);
                    showAuthenticating.set(false);
                    showResult.set(true);
                    authenticatingEvent.emit(true);

                    break;
                case stateCancel:
                    clearUserTransactions();
                    lockedRequested.emit(true);
                    break;

                case stateSmsSwitch:
                    showPrimary.set(false);
                    if (timeoutFired) {
                        sessionExpired.emit(true);
                        flowStep = 6;
                    } else {
                        showCancelButton.set(true);
                        showAuthenticating.set(true);
                        smsPromptRequested.emit(true);

                        if (TextUtils.equals(signOnResponse.getIsSMSEligible(), "Y") && TextUtils.isEmpty(challengeCode) && (!TextUtils.equals(transactionSource, "IVR"))) {
                            showSmsSwitch.set(true);
                        }
                    }
                    break;
                case stateNoSms:
                    clearUserTransactions();
                    smsSwitchRequested.emit(true);
                    break;


            }
        }

    }

    /**
     * Deletes the stored remaining transactions only while signOnResponse still has a list. Once
     * loadTransactions has taken the last one, the list is null and the entry stays.
     * signOnResponse must be non-null.
     */
    public void clearUserTransactions() {

        if (signOnResponse.getTransactionList() != null) {
            sessionStorage.getStore().deleteItem("userTransactionData");
        }

    }

    /**
     * Consumes the first transaction: it publishes its fields, records its reference and message
     * id in the session store, then stores the rest back so the next run starts with the following
     * one. Example: a list of three shows the first and saves two; a list of one saves the
     * response with a null list. A null or empty list does nothing, not even the initial UI state.
     */
    public void loadTransactions(AutoAuthSignOnResponse autoAuthSignOnResponse) {
        List<AutoAuthSignOnResponse.TransactionListData> transactionList = autoAuthSignOnResponse.getTransactionList();

        if (transactionList != null && transactionList.size()>0) {
            // Source fields are set before fetchAuthContent because parseContent picks keys and
            // placeholder text from them.
            transactionSource = transactionList.get(0).getSource();
            translatedSource = transactionList.get(0).getTranslatedSource();
            fetchAuthContent();
            String autoAuthtitle = transactionList.get(0).getTitle();
            String autoAuthmessage = transactionList.get(0).getMessage();
            String autoAuthThreeDSAppUrl = transactionList.get(0).getThreeDSAppUrl();

            txnRefNo = transactionList.get(0).getTxnRefNo();
            challengeCode = transactionList.get(0).getChallengeCode();

            title.set((autoAuthtitle == null) ? "" : autoAuthtitle);
            message.set((autoAuthmessage == null) ? "" : autoAuthmessage);
            txnRefNoField.set((txnRefNo == null) ? "" : txnRefNo);
            challengeCodeField.set((challengeCode == null) ? "" : challengeCode);
            expiryTime.emit(transactionList.get(0).getExpiryTime());
            messageIdField.set((transactionList.get(0).getMessageId() == null) ? "" : transactionList.get(0).getMessageId());
            threeDSAppUrlField.set((autoAuthThreeDSAppUrl == null) ? "" : autoAuthThreeDSAppUrl);
            if (transactionList.get(0).getTxnRefNo() != null) {
                sessionStorage.getStore().putItem("autoAuthCurrentRefNo", transactionList.get(0).getTxnRefNo());

            }
            if (transactionList.get(0).getMessageId() != null) {
                sessionStorage.getStore().putItem("autoAuthCurrentUID", transactionList.get(0).getMessageId());
            }

            transactionList.remove(0);

            if (transactionList.size() > 0) {
                // The list is written to the signOnResponse field, not to the argument, so the
                // argument should be that same object, as it is in initSubscriptions.
                signOnResponse.setTransactionList(transactionList);

            } else {
                signOnResponse.setTransactionList(null);
            }

            // Persisted as JSON under the key that initSubscriptions and checkPendingTransactions
            // read.
            sessionStorage.getStore().putItem("userTransactionData", gson.toJson(signOnResponse));

            changeUiVisibility(stateInitial);
        }
    }

    /**
     * Checks what loadTransactions left behind. Remaining transactions post 999. Otherwise, when
     * no sign-on is running, the stored entry is removed and requestAuthFlowEvent(1) follows;
     * during a sign-on, the full-screen loader is shown if it exists and is hidden.
     */
    public void checkPendingTransactions() {

        Object fallBackData = sessionStorage.getStore().getItem("userTransactionData");

        if (fallBackData != null) {
            String signOnData = (String) fallBackData;

            AutoAuthSignOnResponse  autoAuthSignOnResponse= gson.fromJson(signOnData,
                    AutoAuthSignOnResponse.class);

            List<AutoAuthSignOnResponse.TransactionListData> transactionListData = autoAuthSignOnResponse.getTransactionList();


            if (transactionListData != null && transactionListData.size() >0) {
                BusEvent event = new BusEvent("auto_auth_flow_event", 999);
                eventBus.post(event);
            } else {

                if (!AutoAuthManager.signOnInProgress) {
                    sessionStorage.getStore().deleteItem("userTransactionData");
                    requestAuthFlowEvent(1);
                } else {
                    if (AutoAuthManager.fullScreenLoader != null && !AutoAuthManager.fullScreenLoader.isShown())
                        AutoAuthManager.fullScreenLoader.showLoading();
                }

            }


        } else {

            if (!AutoAuthManager.signOnInProgress) {
                sessionStorage.getStore().deleteItem("userTransactionData");
                requestAuthFlowEvent(1);
            } else {
                if (AutoAuthManager.fullScreenLoader != null && !AutoAuthManager.fullScreenLoader.isShown())
                    AutoAuthManager.fullScreenLoader.showLoading();
            }

        }
    }


    /**
     * Exact, case-sensitive match of the whole code against a fixed list; null or empty gives
     * false. In handleVerifyResponse, a match emits errorCodeEvent instead of a state change.
     */
    public boolean isTouchIdErrorCode(String errorCodes) {
        boolean shouldDeleteToken = false;
        if (!TextUtils.isEmpty(errorCodes)) {
            ArrayList<String> touchIDErrorCodes = new ArrayList<>();
            touchIDErrorCodes.add("REC01_TI_FP_301");
            touchIDErrorCodes.add("REC01_TI_FP_311");
            touchIDErrorCodes.add("EOS00_TI_FP_651");
            touchIDErrorCodes.add("REC01_TI_311");
            touchIDErrorCodes.add("EOS11_TI_2");
            touchIDErrorCodes.add("EOS00_TI_311");
            touchIDErrorCodes.add("EOS00_SOPW001");
            touchIDErrorCodes.add("EOS00_TI_651");
            touchIDErrorCodes.add("REC01_TI_301");
            touchIDErrorCodes.add("EOS00_TI_306");

            shouldDeleteToken = touchIDErrorCodes.contains(errorCodes);
        }

        Logger2.debug("TestUniversal touchID verify - Delete Token = " + shouldDeleteToken);

        return shouldDeleteToken;
    }


    /**
     * Arms up to two timers from the transaction's expiry in epoch milliseconds: a 500 ms timer
     * that sends the status-1 update, and the expiry timer. When less than 500 ms remains, no
     * update is sent, timeoutImmediate is emitted, and the expiry timer fires after 500 ms.
     */
    public void scheduleAutoAuth(long expirytime) {

        // A SecureStorageSDKException while reading the drift leaves it at 0.
        Long timeDrift = 0L;
        try {
            timeDrift = Long.valueOf(secureStorage.getString("timeDrift"));

        } catch (SecureStorageSDKException e) {
            e.printStackTrace();
        }
        long retryDelay = (500);
        // Remaining time until expiry, corrected by the stored server time drift (seconds)
        long timeout = expirytime - ((System.currentTimeMillis() / 1000) + timeDrift) * 1000;

        // Example: expiry 100,060,000 ms, a clock of 100,000 s and drift 0 give 60,000 ms, so
        // flowStep becomes 1, the update goes out after 500 ms and expiry comes after 60 s. With
        // drift 58 the result is 2,000 ms.
        if (timeout < retryDelay) {
            timeoutImmediate.emit(true);
            timeout = retryDelay;
        } else {
            flowStep = 1;
            getCompositeDisposable().add(
                    Observable.timer(retryDelay, TimeUnit.MILLISECONDS)
                            .subscribeOn(IoScheduler.background())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(this::onRetryDelayElapsed));
        }

        getCompositeDisposable().add(
                Observable.timer(timeout, TimeUnit.MILLISECONDS)
                        .subscribeOn(IoScheduler.background())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(this::onTimeoutExpired));
    }

    /**
     * Only signals observers of cancelRequested; no service call is made here.
     */
    public void requestCancel() {
        cancelRequested.emit(true);
    }

}
