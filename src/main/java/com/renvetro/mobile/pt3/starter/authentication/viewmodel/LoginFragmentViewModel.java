package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import account.AccountDataSource;
import ixtenex.IxteNexManager;
import features.FeatureFlags;
import rules.RulesManager;
import state.LoginState;

import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.analytics4.PreLoginQuaviTroHelper;
import app.bridge.StorageSession;
import app.biometric.api.EnrollmentLoginApi;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.config4.ConfigStore;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.logging2.Logger2;
import app.servicing.ServicingEventRepository;
import app.session3.LoginSessionService;
import app.view.ContentScreen;
import auth.api.AuthService;
import auth.api.SessionState;
import auth2.AuthResponse;
import login.service.LoginService;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey.model.OdysseyCvvBottomSheetModel;
import com.renvetro.mobile.pt3.odyssey.model.OdysseyFcoBottomSheetModel;
import com.renvetro.mobile.pt3.services.identity.model.LastModality;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AccountOpeningResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashTokenVerifyResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.HandicapTip;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PartnerAuthResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.model.QRScanAuthenticateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SelectCardTypeBottomSheetDialogDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.utils.DeviceDetailsBuilder;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.rapidbanner.RapidBannerResponse;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginFragmentViewModel extends LoginBaseViewModel {

    public enum LoginType {
        PW_LOGIN,
        FP_LOGIN
    }

    /**
     * The holder classes here are non-static inner classes. Each instance keeps a reference to the
     * enclosing view model and can only be created through an instance of it.
     */
    public class DeviceIdentity {
        public String title;
        public String subtitle;

        public DeviceIdentity(String str, String str2) {
            this.title = str;
            this.subtitle = str2;
        }
    }

    public class ScanQrLabels {
        public String selectService;
        public String qrPayment;
        public String atmWithdrawal;

        public ScanQrLabels(String str, String str2, String str3) {
            this.selectService = str;
            this.qrPayment = str2;
            this.atmWithdrawal = str3;
        }
    }

    public class ServerMessage {
        public String title;
        public String subtitle;

        public ServerMessage(String str, String str2) {
            this.title = str;
            this.subtitle = str2;
        }
    }

    public class FieldPair {
        public String greeting;
        public String learnMoreLabel;

        public FieldPair(String str, String str2) {
            this.greeting = str;
            this.learnMoreLabel = str2;
        }
    }

    public class ConfirmationDetails {
        public String greeting1;
        public String greeting2;
        public String greeting3;
        public String welcomeText;

        public ConfirmationDetails(String str, String str2, String str3, String str4) {
            this.greeting1 = str;
            this.greeting2 = str2;
            this.greeting3 = str3;
            this.welcomeText = str4;
        }
    }

    /**
     * Only the first three fields are final; the rest can be reassigned after construction. The
     * twenty constructor arguments bind by position, so callers must pass them in field order.
     */
    public class LoginOptions {
        public final String tsPull;
        public final String preLoginPull200;
        public final String preLoginPull210;
        public String cmt;
        public String payNow;
        public String payId;
        public String scanPay;
        public String duitNow;
        public String fps;
        public String qr;
        public String jetcoElvaVel;
        public String ePayment;
        public String paySlipGenerator;
        public String instantPay;
        public String blikMobTransfer;
        public String blikCode;
        public String fpsSendAngbao;
        public String killSwitch;
        public String profileAndSearch;
        public String pnInbox;

        public LoginOptions(String str, String str2, String str3, String str4, String str5, String str6, String str7,
                String str8, String str9, String str10, String str11, String str12, String str13, String str14,
                String str15, String str16, String str17, String str18, String str19, String str20) {
            this.tsPull = str;
            this.preLoginPull200 = str2;
            this.preLoginPull210 = str3;
            this.cmt = str4;
            this.payNow = str5;
            this.payId = str6;
            this.scanPay = str7;
            this.duitNow = str8;
            this.fps = str9;
            this.qr = str10;
            this.jetcoElvaVel = str11;
            this.ePayment = str12;
            this.paySlipGenerator = str13;
            this.instantPay = str14;
            this.blikMobTransfer = str15;
            this.blikCode = str16;
            this.fpsSendAngbao = str17;
            this.killSwitch = str18;
            this.profileAndSearch = str19;
            this.pnInbox = str20;
        }
    }

    public class CardSummary {
        public String done;
        public String title;
        public String desc1;
        public String desc2;

        public CardSummary(String str, String str2, String str3, String str4) {
            this.done = str;
            this.title = str2;
            this.desc1 = str3;
            this.desc2 = str4;
        }
    }

    public class ApplicantName {
        public String title200;
        public String desc200;
        public String enable;
        public String no;
        public String title700;
        public String desc700;
        public String done;

        public ApplicantName(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
            this.title200 = str;
            this.desc200 = str2;
            this.enable = str3;
            this.no = str4;
            this.title700 = str5;
            this.desc700 = str6;
            this.done = str7;
        }
    }

    public class ContactDetails {
        public String title;
        public String desc;
        public String enable;
        public String no;
        public String title700;
        public String desc700;
        public String done;

        public ContactDetails(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
            this.title = str;
            this.desc = str2;
            this.enable = str3;
            this.no = str4;
            this.title700 = str5;
            this.desc700 = str6;
            this.done = str7;
        }
    }

    public class ErrorEntry {
        public String title;
        public String description;

        public ErrorEntry(String str, String str2) {
            this.title = str;
            this.description = str2;
        }
    }

    public class BiometricErrorMessage {
        public String title;
        public String description;

        public BiometricErrorMessage(String str, String str2) {
            this.title = str;
            this.description = str2;
        }
    }

    public class ApplicationInfo2 {
        public String place;
        public String notRecognized;
        public String locked;
        public String cancel;

        public ApplicationInfo2(String str, String str2, String str3, String str4) {
            this.place = str;
            this.notRecognized = str2;
            this.locked = str3;
            this.cancel = str4;
        }
    }

    public class CopyrightText {
        public String copyright;

        public CopyrightText(String str) {
            this.copyright = str;
        }
    }

    public class PromoText {
        public String download;
        public String ok;

        public PromoText(String str, String str2) {
            this.download = str;
            this.ok = str2;
        }
    }

    private String cachedText;
    private LoginResponse loginResponse;
    private LastModality lastModality;
    private LoginState loginState;
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    public ObservableMap<String, ObservableMap<String, String>> sectionContent = new ObservableArrayMap<>();
    public LiveEvent<String> contentKeyEvent = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> authContentMap = new ObservableArrayMap<>();
    public ObservableField<String> username = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> accountNumber = new ObservableField<>();
    public ObservableField<String> mobileNumber = new ObservableField<>();
    public ObservableField<String> deviceToken = new ObservableField<>();
    public ObservableField<String> pin = new ObservableField<>();
    private LiveEvent<Boolean> loginEnabledEvent = new LiveEvent<>();
    public ObservableField<String> authStatusMessage = new ObservableField<>();
    public LiveEvent<String> usernameEvent = new LiveEvent<>();
    public LiveEvent<Boolean> passwordVisibleEvent = new LiveEvent<>();
    public LiveEvent<Map<String, Object>> paramsLiveData = new LiveEvent<>();
    private LiveEvent<PreLoginOffer> preLoginOffer = new LiveEvent<>();
    private LiveEvent<InitResponse> initResponseLiveData = new LiveEvent<>();
    private LiveEvent<BaseException> initErrorLiveData = new LiveEvent<>();
    private LiveEvent<InitResponse> retryInitResponseLiveData = new LiveEvent<>();
    private LiveEvent<BaseException> retryInitErrorLiveData = new LiveEvent<>();
    private LiveEvent<AnnouncementResponseModel> announcementLiveData = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponseLiveData = new LiveEvent<>();
    private LiveEvent<LoginActivity.LoginSuccessState> loginSuccessStateLiveData = new LiveEvent<>();
    private LiveEvent<LoginResponse> pwLoginResponseLiveData = new LiveEvent<>();
    private LiveEvent<LoginResponse> fpLoginResponseLiveData = new LiveEvent<>();
    private LiveEvent<String> messageEvent = new LiveEvent<>();
    private LiveEvent<String> policyVersionLiveData = new LiveEvent<>();
    private LiveEvent<String> errorEvent = new LiveEvent<>();
    private LiveEvent<Boolean> loadingLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> rememberMeEvent = new LiveEvent<>();
    public LiveEvent<String> errorMessage = new LiveEvent<>();
    public LiveEvent<FieldPair> signon230Greeting = new LiveEvent<>();
    public LiveEvent<ErrorEntry> networkError = new LiveEvent<>();
    public LiveEvent<BiometricErrorMessage> biometricErrorMessage = new LiveEvent<>();
    public LiveEvent<ConfirmationDetails> authSelectStateLiveData = new LiveEvent<>();
    public LiveEvent<ApplicantName> stateChangeContent = new LiveEvent<>();
    public LiveEvent<LoginOptions> detailsLiveData = new LiveEvent<>();
    public LiveEvent<ApplicationInfo2> fingerprintLogin = new LiveEvent<>();
    public LiveEvent<CopyrightText> copyrightContent = new LiveEvent<>();
    public LiveEvent<PromoText> telletroDownload = new LiveEvent<>();
    public LiveEvent<ContactDetails> migrationContent = new LiveEvent<>();
    public LiveEvent<CardSummary> learnMoreContent = new LiveEvent<>();
    private LiveEvent<String> segmentEvent = new LiveEvent<>();
    private LiveEvent<String> regionEvent = new LiveEvent<>();
    private LiveEvent<String> fieldErrorEvent = new LiveEvent<>();
    private LiveEvent<String> errorCodeEvent = new LiveEvent<>();
    private LiveEvent<String> loginMessageEvent = new LiveEvent<>();
    private LiveEvent<Boolean> keyboardVisibleEvent = new LiveEvent<>();
    private LiveEvent<Boolean> tncEvent = new LiveEvent<>();
    private LiveEvent<Boolean> fingerprintEvent = new LiveEvent<>();
    private LiveEvent<Boolean> biometricEnabledEvent = new LiveEvent<>();
    private LiveEvent<Boolean> versionEvent = new LiveEvent<>();
    private LiveEvent<String> userIdEvent = new LiveEvent<>();
    private LiveEvent<Boolean> passwordResetEvent = new LiveEvent<>();
    private LiveEvent<Boolean> ngaInitEvent = new LiveEvent<>();
    private LiveEvent<Boolean> consentEvent = new LiveEvent<>();
    private LiveEvent<Boolean> pendingSignonEvent = new LiveEvent<>();
    private LiveEvent<Boolean> pinEnabledEvent = new LiveEvent<>();
    private LiveEvent<String> accountNumberEvent = new LiveEvent<>();
    private androidx.lifecycle.x_2<Boolean> spinnerShown = new androidx.lifecycle.x_2<>();
    private androidx.lifecycle.x_2<Boolean> overlayShown = new androidx.lifecycle.x_2<>();
    private androidx.lifecycle.x_2<Boolean> dialogShown = new androidx.lifecycle.x_2<>();
    private LiveEvent<LoginResponse> ssoLoginResponse = new LiveEvent<>();
    private LiveEvent<Boolean> networkEvent = new LiveEvent<>();
    private LiveEvent<Throwable> sessionError = new LiveEvent<>();
    private LiveEvent<Throwable> initError = new LiveEvent<>();
    private LiveEvent<LoginResponse> fpLoginResult = new LiveEvent<>();
    private LiveEvent<String> pendingUserId = new LiveEvent<>();
    private LiveEvent<QRScanAuthenticateResponse> evleRixResponse = new LiveEvent<>();
    private LiveEvent<Boolean> concurrentLoginEvent = new LiveEvent<>();
    private LiveEvent<Boolean> migrationEvent = new LiveEvent<>();
    private LiveEvent<Boolean> loginFlowEvent = new LiveEvent<>();
    private LiveEvent<Boolean> registrationEvent = new LiveEvent<>();
    private LiveEvent<NGAErrorCode> ngaError = new LiveEvent<>();
    public LiveEvent<app.selection2.AuthResponse> transmitQrEvent = new LiveEvent<>();
    public LiveEvent<AuthResponse> loginErrorEvent = new LiveEvent<>();
    public LiveEvent<Boolean> transmitCancelEvent = new LiveEvent<>();
    private LiveEvent<Boolean> upgradeEvent = new LiveEvent<>();
    private LiveEvent<Boolean> cvvEnabled = new LiveEvent<>();
    private LiveEvent<Boolean> accountOpeningEnabled = new LiveEvent<>();
    private LiveEvent<Boolean> rapidEnabled = new LiveEvent<>();
    private LiveEvent<Boolean> registrationEnabled = new LiveEvent<>();
    private LiveEvent<String> cardNumberEvent = new LiveEvent<>();
    private LiveEvent<String> ixteNexEvent = new LiveEvent<>();
    private LiveEvent<Boolean> touchIdEvent = new LiveEvent<>();
    private LiveEvent<Boolean> ngaEnabledEvent = new LiveEvent<>();
    private LiveEvent<Boolean> concurrentErrorEvent = new LiveEvent<>();
    private LiveEvent<BaseException> partnerAuthError = new LiveEvent<>();
    private LiveEvent<PartnerAuthResponse> partnerAuthResponse = new LiveEvent<>();
    public LiveEvent<retrofit2.Response<Void>> logoutEvent = new LiveEvent<>();
    public LiveEvent<Integer> accountOpeningIndexLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> contentLoaded = new LiveEvent<>();
    private LiveEvent<Boolean> scanPayEvent = new LiveEvent<>();
    private LiveEvent<Boolean> transmitEvent = new LiveEvent<>();
    public LiveEvent<ServerMessage> welcomeMessage = new LiveEvent<>();
    private LiveEvent<FlashTokenVerifyResponse> flashTokenEvent = new LiveEvent<>();
    private LiveEvent<String> flashUserId = new LiveEvent<>();
    private LiveEvent<Boolean> flashEnabled = new LiveEvent<>();
    private LiveEvent<Boolean> flashRetry = new LiveEvent<>();
    private LiveEvent<Boolean> flashSuccess = new LiveEvent<>();
    private int userIdMinLength = 6;
    private int userIdMaxLength = 14;
    private int passwordMinLength = 5;
    private int passwordMaxLength = 50;
    public ObservableMap<String, ObservableMap<String, String>> sectionMap = new ObservableArrayMap<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentMap = new LiveEvent<>();
    public LiveEvent<ScanQrLabels> scanQrLabels = new LiveEvent<>();
    public LiveEvent<String> scanQrPayload = new LiveEvent<>();
    public LiveEvent<DeviceIdentity> signonLabels = new LiveEvent<>();
    public LiveEvent<OdysseyFcoBottomSheetModel> fcoBottomSheet = new LiveEvent<>();
    public LiveEvent<OdysseyCvvBottomSheetModel> cvvSheetModel = new LiveEvent<>();
    private LiveEvent<String> cvvErrorEvent = new LiveEvent<>();
    private LiveEvent<AccountOpeningResponse> accountOpeningLiveData = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<CvvVerificationResponse>> cvvResponseEvent = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<FxRateResponse>> fxRateEvent = new LiveEvent<>();
    private LiveEvent<ValidateOpenApiResponse> validateOpenApiEvent = new LiveEvent<>();
    private LiveEvent<String> enrollSessionEvent = new LiveEvent<>();
    private LiveEvent<Boolean> fingerprintAvailableEvent = new LiveEvent<>();
    private LiveEvent<String> identityMessage = new LiveEvent<>();
    private LiveEvent<Boolean> identityEnabled = new LiveEvent<>();
    private LiveEvent<Boolean> cardOnlyEvent = new LiveEvent<>();
    public LiveEvent<HandicapTip> handicapTip = new LiveEvent<>();
    private LiveEvent<SelectCardTypeBottomSheetDialogDataModel> cardTypeDialog = new LiveEvent<>();
    public LiveEvent<Map<String, Object>> trackingParams = new LiveEvent<>();
    public boolean loginInProgress = false;
    private LoginType loginType = LoginType.PW_LOGIN;
    private LiveEvent<Boolean> touchIdChangedEvent = new LiveEvent<>();
    private LiveEvent<Boolean> hasFlaggedEvent = new LiveEvent<>();
    private LiveEvent<IdentityServiceError> identityError = new LiveEvent<>();
    private LiveEvent<String> modalityMessage = new LiveEvent<>();
    private LiveEvent<Boolean> reEnrollEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> identityLoginResponse = new LiveEvent<>();
    private LiveEvent<Boolean> dpEvent = new LiveEvent<>();
    private LiveEvent<Boolean> cancelEnabled = new LiveEvent<>();
    private LiveEvent<NGAErrorCode> ngaErrorEvent = new LiveEvent<>();
    private LiveEvent<Boolean> blockConcurrentEvent = new LiveEvent<>();
    private LiveEvent<Boolean> biometricLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> policyUpdateEvent = new LiveEvent<>();
    public boolean fingerprintEnabled = false;
    public boolean ntbUpgrade = false;
    public boolean obnezaB = false;
    private final LiveEvent<String> statusTitleEvent = new LiveEvent<>();
    private final LiveEvent<String> statusMessageEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> bannerShownEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> bannerClosedEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> bannerReadyEvent = new LiveEvent<>();
    private boolean rateNowShown = false;
    private final LiveEvent<RapidBannerResponse> rapidBannerLiveData = new LiveEvent<>();
    private LiveEvent<String> loginHintEvent = new LiveEvent<>();
    private LiveEvent<Boolean> hintShownEvent = new LiveEvent<>();
    private boolean retryInitFailed = false;
    public AuthService accountService;
    private EnrollmentLoginApi enrollmentService;
    private ContentApi contentService;
    private AnalyticsTracker analyticsTracker;
    private StorageSession storageSession;
    public FingerprintDBHelper fingerprintDbHelper;
    private SecureStorageManager secureStorage;
    private EventBus eventBus;
    private RulesManager ruleConfig;
    private IKeyValueStore keyValueStore;
    private ServiceApi loginService;
    private PreLoginQuaviTroHelper preLoginQuaviTroHelper;
    private final PartnerAuthService partnerAuthService;
    private IxteNexManager ixteNexManager;
    public Gson gson;
    private AppFlowPerfLogger appFlowPerfLogger;
    private ErrorHandler errorHandler;
    private ConfigStore configStore;
    private final IdentityServiceApi identityServiceApi;
    private final IdentityCache identityCache;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private FeatureFlags featureFlags;
    private SessionState sessionState;
    private TextFieldMaskUtils textFieldMaskUtils;
    private DeviceDetailsBuilder deviceDetailsBuilder;
    private String beneficiaryAdded;
    private ContentScreen contentScreen;
    private LoginSessionService loginSessionService;
    private MasAuthManager masAuthManager;

    public LoginFragmentViewModel(AuthService accountService, EnrollmentLoginApi enrollmentService,
            ContentApi contentService, IKeyValueStore keyValueStore, IRoomKeyValueStore iRoomKeyValueStore,
            AnalyticsTracker analyticsTracker, FingerprintAuthenticator fingerprintAuthenticator,
            StorageSession storageSession, FingerprintDBHelper fingerprintDbHelper, LoginService dpHandler,
            SecureStorageManager secureStorage, EventBus eventBus, Gson gson, IxteNexManager ixteNexManager,
            RulesManager ruleConfig, ServiceApi loginService, PreLoginQuaviTroHelper preLoginQuaviTroHelper,
            ErrorHandler errorHandler, PartnerAuthService partnerAuthService, AppFlowPerfLogger appFlowPerfLogger,
            AccountDataSource accountDataSource, ConfigStore configStore, IdentityServiceApi identityServiceApi,
            IdentityCache identityCache, com.renvetro.mobile.framework.security.base.SecurityManager securityManager,
            FeatureFlags featureFlags, SessionState sessionState, TextFieldMaskUtils textFieldMaskUtils,
            DeviceDetailsBuilder deviceDetailsBuilder, ServicingEventRepository servicingEventRepository,
            String beneficiaryAdded, ContentScreen contentScreen, LoginSessionService loginSessionService,
            MasAuthManager masAuthManager) {
        // Marks when construction starts, measured from app startup, for startup timing.
        Logger2.debug("LOGIN FRAGMENT : LoginFragmentViewModel constructor start "
                + ExecutionTimeUtil.getExecTimeFromStartup());
        this.accountService = accountService;
        this.enrollmentService = enrollmentService;
        this.contentService = contentService;
        this.analyticsTracker = analyticsTracker;
        this.storageSession = storageSession;
        this.fingerprintDbHelper = fingerprintDbHelper;
        this.secureStorage = secureStorage;
        this.eventBus = eventBus;
        this.ruleConfig = ruleConfig;
        this.keyValueStore = keyValueStore;
        this.loginService = loginService;
        this.preLoginQuaviTroHelper = preLoginQuaviTroHelper;
        this.partnerAuthService = partnerAuthService;
        this.ixteNexManager = ixteNexManager;
        this.gson = gson;
        this.appFlowPerfLogger = appFlowPerfLogger;
        this.errorHandler = errorHandler;
        this.configStore = configStore;
        this.identityServiceApi = identityServiceApi;
        this.identityCache = identityCache;
        this.securityManager = securityManager;
        this.featureFlags = featureFlags;
        this.sessionState = sessionState;
        this.textFieldMaskUtils = textFieldMaskUtils;
        this.deviceDetailsBuilder = deviceDetailsBuilder;
        // servicingEventRepository is not declared in this class; the assignment targets the base
        // class's field.
        this.servicingEventRepository = servicingEventRepository;
        this.beneficiaryAdded = beneficiaryAdded;
        this.contentScreen = contentScreen;
        this.loginSessionService = loginSessionService;
        this.masAuthManager = masAuthManager;
        // The base-class setters run only after every field here is assigned. They receive the
        // same instances, so this class and its base share one instance of each dependency.
        setStores(keyValueStore, iRoomKeyValueStore);
        setSessionManager(storageSession);
        setFingerprintChecker(fingerprintAuthenticator);
        setFingerprintHelper(fingerprintDbHelper);
        setDpHandler(dpHandler);
        setEnrollmentService(enrollmentService);
        setGson(gson);
        setRulesManager(ruleConfig);
        setContentService(contentService);
        setOnboardingFrom(accountService);
        initLoginDependencies(storageSession, accountDataSource, ruleConfig, gson);
        setAuthState(identityServiceApi);
        setModalityServiceForRemote(identityCache);
        setPerfLogger(appFlowPerfLogger);
        // An ObservableField holds null until set. Setting empty strings means readers of the
        // bound fields get "" instead of null from the start.
        this.username.set("");
        this.password.set("");
        // Content and subscriptions are set up last, once every dependency and base setter is in
        // place.
        setupContent();
        setupSubscriptions();
    }

    /**
     * Static accessor for the private event, so other classes in the package can observe it. It
     * returns the raw LiveEvent type, so callers lose the compile-time check on the
     * RapidBannerResponse payload.
     */
    static LiveEvent getRapidBannerLiveData(LoginFragmentViewModel loginFragmentViewModel) {
        return loginFragmentViewModel.rapidBannerLiveData;
    }

    /**
     * Observers of the two init error events always receive a BaseException. One thrown as such is
     * forwarded as is, and anything else is replaced by getE2EError(). isRetry only chooses which
     * of the two events fires.
     */
    private void handleInitError(boolean isRetry, Throwable throwable) throws Throwable {
        Logger2.debug("Android FP - callInit() error block");
        // A null throwable publishes nothing, logs nothing beyond the entry line, and leaves
        // retryInitFailed unchanged.
        if (throwable != null) {
            Logger2.debug("Android FP - callInit() error");
            if (throwable instanceof BaseException) {
                Logger2.debug("Android FP - callInit() error BaseException");
                if (!isRetry) {
                    initErrorLiveData.p((BaseException) throwable);
                } else {
                    retryInitErrorLiveData.p((BaseException) throwable);
                    // retryInitFailed is set only on the retry path, for both error kinds. A
                    // first-attempt failure never sets it.
                    retryInitFailed = true;
                }
            } else {
                Logger2.debug("Android FP - callInit() error getE2EError");
                if (!isRetry) {
                    initErrorLiveData.p(getE2EError());
                } else {
                    retryInitErrorLiveData.p(getE2EError());
                    retryInitFailed = true;
                }
            }
            // Logging comes after publishing. The original throwable's message is logged, not that
            // of the substituted E2E error.
            Logger2.error(throwable.getMessage());
        }
    }

    private void onNgaLogoutComplete(BusEvent event) throws Throwable {
        // The reset must come first so that handling the params starts from a cleared login state,
        // not the one from before logout.
        resetLoginState();
        handleEventParams(event.getParams());
    }

    /**
     * The error argument is dropped and only a fixed message is logged. The method is static
     * because it uses no instance state.
     */
    private static void onBctcPopUpFlagStoreError(Object error) throws Throwable {
        Logger2.error("Error in storing IsBCTCPopUpShownFlag value ");
    }

    /**
     * Same accessor pattern as for the banner event. The raw return type means the String payload
     * is not enforced for callers.
     */
    static LiveEvent getLoginHintEvent(LoginFragmentViewModel loginFragmentViewModel) {
        return loginFragmentViewModel.loginHintEvent;
    }

    /**
     * The response body is not inspected. Any successful emission counts as init success, and the
     * event always carries TRUE.
     */
    private void onNgaInitSuccess(ApiResponseWrapper response) throws Throwable {
        Logger2.debug(" NGA Init successful");
        ngaInitEvent.p(Boolean.TRUE);
    }

    /**
     * A null storageSession skips the logout branch instead of failing, and the params are handled
     * at once, as when the rule is off.
     */
    private void handleRegistrationEvent(BusEvent event) throws Throwable {
        // Log out of NGA first when the rule requires it after ETB registration
        if (storageSession != null
                && RuleUtils.isFeatureRuleEnable("isNGALogoutRequiredAfterETBRegistration", ruleConfig)) {
            // The follow-up runs only from the completion callback, so the bus event's params are
            // handled only after logout completes. If logout fails or passes the 10-second
            // timeout, neither onNgaLogoutComplete nor handleEventParams runs for this event.
            // Logout runs on the io scheduler and the callback on the ui scheduler, so the state
            // reset and the params handling happen on the UI side. The subscription is held in the
            // composite disposable with the other subscriptions.
            getCompositeDisposable()
                    .add(storageSession.logout("").timeout(10L, TimeUnit.SECONDS)
                            .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui())
                            .subscribe(() -> onNgaLogoutComplete(event)));
        } else {
            // Without the logout rule, the params are handled synchronously on the caller's
            // thread, with no reset of the login state first.
            handleEventParams(event.getParams());
        }
    }
}
