package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import androidx.fragment.app.FragmentActivity;
import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;
import app.content.ContentApi;
import accounts.AccountDataSource;
import ixtenex.IxteNexManager;
import features.FeatureFlags;
import rules.RulesManager;
import app.bridge.KeyValueStore2;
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
import android.text.TextUtils;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.model.ModalitySettings;
import com.renvetro.mobile.pt3.services.identity.model.EvleRixRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.Announcement;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.model.ChatAmbush;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.List;
import org.json.JSONObject;
import login.flow.LoginRepository;



import qr.QrError;



import analytics.perf.TransmitErrorUtils;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import paynow.viewmodel.PaymentModeViewModel;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.LogUtil;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import org.json.JSONException;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import auth2.QrLoginRequest;
import groups.CharacterSetGroups;
import app.payment.qr.PaymentUtils;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CitiSelected;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DailyFocus;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForeignExchangeRateViewDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForeignExchangeTabViewDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.MoreProducts;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ProductFocus;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ProductFocusNew;
import android.os.Build;
import androidx.lifecycle.MutableLiveData;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceElevationResponse;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.BctcTncResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import com.renvetro.mobile.pt3.services.identity.model.BindVerifyRequest;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import auth2.CustomerRoleElevationRequest;


import auth2.OnlineSignOnConfirmRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.lifecycle.LiveData;

import auth2.LoginContext;
import auth2.SignOnRequest;



import app.billpay.messages.PaymentDashboardResponse;
import analytics.perf.PerfTracker;


import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationRequest;
import com.renvetro.mobile.pt3.starter.rapidbanner.RapidBannerHelper;
import com.google.gson.JsonSyntaxException;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import logging.Logger;
import org.json.JSONArray;
import app.device2.PreferenceUtils;


import com.renvetro.mobile.pt3.starter.authentication.data.model.FooterButton;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import java.util.Objects;
import com.renvetro.mobile.pt3.starter.authentication.data.model.BctcTncRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiRequest;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import java.util.Calendar;
import java.util.Collections;

public class LoginFragmentViewModel extends LoginBaseViewModel {


    public enum LoginType {
        PW_LOGIN,
        FP_LOGIN
    }

    public class DeviceIdentity {
        public String title;
        public String subtitle;

        public DeviceIdentity(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    public class ScanQrLabels {
        public String selectService;
        public String qrPayment;
        public String atmWithdrawal;

        public ScanQrLabels(String selectService, String qrPayment, String atmWithdrawal) {
            this.selectService = selectService;
            this.qrPayment = qrPayment;
            this.atmWithdrawal = atmWithdrawal;
        }
    }

	/**
	 * This holds the Lbl_Auth_login label from Signon_200 as the title and the flash welcome text
	 * from Signon_220 as the subtitle.
	 */
	public class ServerMessage { public String title;
		public String subtitle;

		public ServerMessage(String title, String subtitle) { this.title = title; this.subtitle = subtitle; } }

	public class FieldPair { public String greeting;
		public String learnMoreLabel;

		public FieldPair(String greeting, String learnMoreLabel) { this.greeting = greeting; this.learnMoreLabel = learnMoreLabel; } }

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
public class CardSummary { public String done;
			public String title;
			public String desc1;
			public String desc2;

			public CardSummary(String done, String title, String desc1, String desc2) { this.done = done; this.title = title; this.desc1 = desc1; this.desc2 = desc2; } }
public class ApplicantName { public String title200;

		public String desc200;
		public String enable;
		public String no;
		public String title700;
		public String desc700;
		public String done;

		public ApplicantName(String title200, String desc200, String enable, String no, String title700, String desc700, String done) { this.title200 = title200; this.desc200 = desc200; this.enable = enable; this.no = no; this.title700 = title700; this.desc700 = desc700; this.done = done; } }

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

	public class ErrorEntry { public String title;
		public String description;

		/**
		 * title200, desc200, enable and no come from StateChnage_200. title700, desc700 and done
		 * come from StateChnagetouchid_700.
		 */
		public ErrorEntry(String title, String description) { this.title = title; this.description = description; }
}
public class BiometricErrorMessage { public String title;
		public String description;

		public BiometricErrorMessage(String title, String description) { this.title = title; this.description = description; } }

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









	/**
	 * The event holders below are non-static inner classes, so each instance keeps a reference to
	 * this view model.
	 */
	public class CopyrightText { public String copyright;

		public CopyrightText(String copyright) { this.copyright = copyright; } }
public class PromoText { public String download;
		public String ok;

		public PromoText(String download, String ok) { this.download = download; this.ok = ok; }
}

    private String cachedText;

    private LoginResponse loginResponse;
    private LastModality lastModality;
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    public ObservableMap<String, ObservableMap<String, String>> sectionContent = new ObservableArrayMap<>();
    public LiveEvent<String> contentKeyEvent = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> authContentMap = new ObservableArrayMap<>();

    public ObservableField<String> username = new ObservableField<>();

    public ObservableField<String> password = new ObservableField<>();
	// UI Elements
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
    private LiveEvent<Boolean> openBankAccountEvent = new LiveEvent<>();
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
    private androidx.lifecycle.MutableLiveData<Boolean> spinnerShown = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData<Boolean> overlayShown = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData<Boolean> dialogShown = new androidx.lifecycle.MutableLiveData<>();
    /** Whether the device is enrolled with Transmit (false once the transmit auth screen unbinds it). */
    private androidx.lifecycle.MutableLiveData<Boolean> transmitEnrolledLiveData = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<Boolean> getTransmitEnrolledLiveData() {
        return transmitEnrolledLiveData;
    }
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
    public LiveEvent<String> loginErrorEvent = new LiveEvent<>();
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
    /**
     * Starts as a password login until a fingerprint or sensor flow switches it.
     */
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
    private final LiveEvent<Boolean> blockConcurrentEvent = new LiveEvent<>();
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
        setMfaEnrollment(enrollmentService);
        setGson(gson);
        setRemoteConfig(ruleConfig);
        setLoginHandler(contentService);
        setOnboardingState(accountService);
        initLoginDependencies(storageSession, accountDataSource, ruleConfig, gson);
        setAuthState(identityServiceApi);
        setModalityService(identityCache);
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
                    initErrorLiveData.setValue((BaseException) throwable);
                } else {
                    retryInitErrorLiveData.setValue((BaseException) throwable);
                    // retryInitFailed is set only on the retry path, for both error kinds. A
                    // first-attempt failure never sets it.
                    retryInitFailed = true;
                }
            } else {
                Logger2.debug("Android FP - callInit() error getE2EError");
                if (!isRetry) {
                    initErrorLiveData.setValue(getE2EError());
                } else {
                    retryInitErrorLiveData.setValue(getE2EError());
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
        ngaInitEvent.setValue(Boolean.TRUE);
    }

    /**
     * A null storageSession skips the logout branch instead of failing, and the params are handled
     * at once, as when the rule is off.
     */
    private void handleRegistrationEvent(BusEvent event) throws Throwable {
        // Log out of NGA first when the rule requires it after ETB registration
        if (storageSession != null
                && RuleUtils.isFeatureRuleEnable("isNGALogoutRequiredAfterETBRegistration", ruleConfig)) {
            // The follow-up runs from the completion callback, so the bus event's params are
            // handled after logout completes. If logout fails or passes the 10-second timeout,
            // the params are still handled, without the login state reset.
            // Logout runs on the io scheduler and the callback on the ui scheduler, so the state
            // reset and the params handling happen on the UI side. The subscription is held in the
            // composite disposable with the other subscriptions.
            getCompositeDisposable()
                    .add(storageSession.resetSession("").timeout(10L, TimeUnit.SECONDS)
                            .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui())
                            .subscribe(() -> onNgaLogoutComplete(event), error -> handleEventParams(event.getParams())));
        } else {
            // Without the logout rule, the params are handled synchronously on the caller's
            // thread, with no reset of the login state first.
            handleEventParams(event.getParams());
        }
    }

    public ObservableField<String> touchIdSetting = new ObservableField<>();
    private LiveEvent<Boolean> biometricEvent = new LiveEvent<>();
    public LiveEvent<BiometricErrorMessage> authSelectLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> qrLoginInitEvent = new LiveEvent<>();
    public LiveEvent<QrError> transmitQrErrorEvent = new LiveEvent<>();
    private LiveEvent<Boolean> versionUpdateEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginSuccessEvent = new LiveEvent<>();
    private LiveEvent<Boolean> reEnrollmentEvent = new LiveEvent<>();
    private LiveEvent<Boolean> signonErrorEvent = new LiveEvent<>();

    private final LiveEvent<String> consentRequiredEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> migratedUserBlockedEvent = new LiveEvent<>();
    private boolean networkCheckDisabled = false;
    private LiveEvent<Boolean> networkStatusEvent = new LiveEvent<>();
    private LoginRepository loginRepository;

    private AppFlowPerfLogger perfLogger;




    private static void onAccountTypeStored(Object result) throws Throwable {
        Logger2.error("Successfully storing account type");
    }

    private void loadScanQrLabels(ObservableMap<String, ObservableMap<String, String>> map) {
        int hasSignon;
        if (map.get("Signon_200") != null) {
            hasSignon = 1;
        } else {
            hasSignon = 0;
        }
        // Each label falls back to Constants.Labels.DEFAULT when the section is missing or the
        // entry is null or empty.
        String selectService = hasSignon != 0 && !TextUtils.isEmpty(map.get("Signon_200").get("Txt_Signon_ScanQR_100_SelectAService"))
                ? map.get("Signon_200").get("Txt_Signon_ScanQR_100_SelectAService") : Constants.DefaultValues.DEFAULT_TEXT;
        String qrPayment = hasSignon != 0 && !TextUtils.isEmpty(map.get("Signon_200").get("Txt_Signon_ScanQR_100_QRPayment"))
                ? map.get("Signon_200").get("Txt_Signon_ScanQR_100_QRPayment") : Constants.DefaultValues.DEFAULT_TEXT;
        String atmWithdrawal = hasSignon != 0 && !TextUtils.isEmpty(map.get("Signon_200").get("Hdr_Signon_ScanQR_100_ATMCashWithdrawal"))
                ? map.get("Signon_200").get("Hdr_Signon_ScanQR_100_ATMCashWithdrawal") : Constants.DefaultValues.DEFAULT_TEXT;
        scanQrLabels.postValue(new ScanQrLabels(selectService, qrPayment, atmWithdrawal));
    }

    static void callRefreshContent(LoginFragmentViewModel model) {
        model.refreshContent();
    }

    private boolean isFlagSet() {
        // A null flag value counts as false.
        return getFlagEvent().getValue() != null && (Boolean) getFlagEvent().getValue();
    }

    private void onNgaInitError(Throwable error) throws Throwable {
        Logger2.debug("NGA Init failed " + error.getMessage());
        qrLoginInitEvent.postValue(Boolean.FALSE);
    }

    private static boolean isErrorCode3002(BusEvent event) throws Throwable {
        return event.getCode() == 3002;
    }

    private static void onAccountTypeStoreError(Object result) throws Throwable {
        Logger2.error("Error in storing account type");
    }

    /**
     * The object is serialized with Gson, then parsed into a JSONObject. A parse or store failure
     * is only logged.
     */
    private void storeChatAmbush(ChatAmbush ambush) {
        try {
            String json = gson.toJson(ambush);
            keyValueStore.storeItem("ChatAmbush", new JSONObject(json));
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    private void onQrLoginInitResponse(InitResponse response) throws Throwable {
        Logger2.debug("TestL-- callInitFromQRLogin()--");
        // Success needs both status "success" and error code "0000"; a null status or null code
        // counts as failure.
        if (response.getStatus() != null && response.getStatus().equals("success") && response.getErrorCode() != null
                && response.getErrorCode().equals("0000")) {
            // This groups as (NGA init enabled and registered) or NGA required, so "required"
            // alone starts NGA init. In that case qrLoginInitEvent is posted by the NGA init
            // callbacks, not here.
            if (isNgaInitEnabled() && identityServiceApi.isNgaRegistered() || isNgaRequired()) {
                loginService.fetchProxyNgaInfo().subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                        .subscribe(result -> onNgaInitSuccess(result), error -> onNgaInitError(error));
            } else {
                Logger2.debug("TestL-- callInitFromQRLogin()-- success");
                qrLoginInitEvent.postValue(Boolean.TRUE);
            }
        } else {
            Logger2.debug("TestL-- callInitFromQRLogin()-- failed");
            qrLoginInitEvent.postValue(Boolean.FALSE);
        }
    }

    private void onVersionUpdateEvent(BusEvent event) throws Throwable {
        versionUpdateEvent.postValue(Boolean.TRUE);
    }

    private static void onVersionFlagStored(Object result) throws Throwable {
        Logger2.error("Successfully storing version update flag");
    }

    private void onQrLoginInitError(Throwable error) throws Throwable {
        Logger2.debug("TestL-- callInitFromQRLogin()-- error");
        qrLoginInitEvent.postValue(Boolean.FALSE);
    }

    private static boolean isErrorCode3003(BusEvent event) throws Throwable {
        return event.getCode() == 3003;
    }

    private static void onVersionFlagStoreError(Object result) throws Throwable {
        Logger2.error("Error in storing version update flag");
    }

    /**
     * The cached settings and their modality map must be non-null here, since they are used
     * unchecked.
     */
    private void enableFingerprintAndFinish(LoginResponse response, AuthResponse authResponse) throws Throwable {
        if (!identityServiceApi.getModality().isEmpty()) {
            ModalitySettings settings = (ModalitySettings) identityCache.getModalitySettings().blockingGet();
            settings.getModalities().put(Modality.FINGERPRINT.getJwtName(), Boolean.TRUE);
            identityCache.saveModalitySettings(settings).subscribe();
        }
        // The completion steps run even when no modality exists; only the cache update is skipped.
        onFingerprintEnabled();
        loginSuccessEvent.postValue(response);
    }

    private void onTouchIdStateChanged(BusEvent event) throws Throwable {
        // The flag goes into the session store before the event is posted, so observers can read
        // it on arrival.
        KeyValueStore2 store = storageSession.getStore();
        Boolean changed = Boolean.TRUE;
        store.put("isTouchIDStateChanged", changed);
        touchIdChangedEvent.postValue(changed);
    }

    /**
     * Codes other than 150 and 152 leave networkStatusEvent untouched. setValue means this must
     * run on the main thread.
     */
    private void onNetworkStatusEvent(BusEvent event) throws Throwable {
        if (event.getCode() == 150) {
            Logger2.debug("Network not available received^^^^^^^");
            networkStatusEvent.setValue(Boolean.TRUE);
        } else if (event.getCode() == 152) {
            Logger2.debug("Network Reconnected^^^^^^^");
            networkStatusEvent.setValue(Boolean.FALSE);
        }
    }

    /**
     * Does nothing when storageSession is null. Adding the subscription to the composite
     * disposable ties it to this view model, and the original error is passed on to both
     * callbacks.
     */
    private void clearSessionOnError(Throwable error) {
        if (storageSession != null) {
            getCompositeDisposable()
                    .add(storageSession.resetSession("").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                            .subscribe(() -> onSessionCleared(error), clearError -> onSessionClearError(error, clearError)));
        }
    }

    private Boolean isPreloginInboxEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPreloginInboxOn", ruleConfig);
    }

    private void handleSignonError(Throwable error) throws Throwable {
        // With the network check disabled, every error only raises signonErrorEvent, and the
        // screen-lock checks are skipped.
        if (networkCheckDisabled) {
            signonErrorEvent.postValue(Boolean.TRUE);
            return;
        }
        if (error instanceof IdentityServiceError) {
            IdentityServiceError identityError = (IdentityServiceError) error;
            // A required screen lock wins over any error code the identity error carries.
            if (identityServiceApi.isScreenLockRequired()) {
                // setValue, unlike postValue, must run on the main thread.
                screenLockEvent.setValue("SCREEN_LOCK_NOT_ENABLED");
            } else if (identityError.getErrorCode() == ObdeVikErrorCode.PolicyRejection && identityError.getErrorJson() != null) {
                if (isScreenLockNotEnabled(identityError)) {
                    screenLockEvent.setValue("SCREEN_LOCK_NOT_ENABLED");
                } else {
                    signonErrorEvent.postValue(Boolean.TRUE);
                }
            } else {
                signonErrorEvent.postValue(Boolean.TRUE);
            }
        } else {
            // A ModuleException returns without posting any event.
            if (error instanceof ModuleException) {
                "JWT_OTP_CANCEL_OBLAVO".equals(((ModuleException) error).getCode());
                return;
            }
            signonErrorEvent.postValue(Boolean.TRUE);
        }
    }

    private static boolean isErrorCode201(BusEvent event) throws Throwable {
        return event.getCode() == 201;
    }

    private static void onNetworkStatusError(Throwable error) throws Throwable {
        Logger2.error("Failed to recieve network status");
    }

    private String getTelletroRoute() {
        return "angular:telletro";
    }

    /**
     * Null settings or a null modality map skip only the cache update; the completion steps still
     * run.
     */
    private void enableFingerprintSafelyAndFinish(LoginResponse response, AuthResponse authResponse) throws Throwable {
        if (!identityServiceApi.getModality().isEmpty()) {
            ModalitySettings settings = (ModalitySettings) identityCache.getModalitySettings().blockingGet();
            if (settings != null && settings.getModalities() != null) {
                settings.getModalities().put(Modality.FINGERPRINT.getJwtName(), Boolean.TRUE);
                identityCache.saveModalitySettings(settings).subscribe();
            }
        }
        onFingerprintEnabled();
        loginSuccessEvent.postValue(response);
    }

    private void onCode201Event(BusEvent event) throws Throwable {
        processCode201();
    }

    // Builds the QR login request, stores its ticket and device data, and hands it to the emitter.
    private void createEvleRixRequest(String userId, String ticket, io.reactivex.rxjava3.core.SingleEmitter emitter) throws Throwable {
        EvleRixRequest request = new EvleRixRequest(identityServiceApi.getUserIdPrefix()
                + userId, false);
        request.setTicket(ticket);
        request.setQrLogin(true);
        // The ticket is stored encoded with radix argument 36, not as received.
        keyValueStore.storeItem("TRANSMIT_QR_TICKET", PerfTracker.getLengthLimitedString(ticket, 36)).subscribe();
        TransmitErrorUtils.fillTmxSessionData(storageSession, contentService, request, contentScreen);
        // This runs after addDeviceData, so the stored string already includes the device data
        // added to the request.
        keyValueStore.storeItem("TRANSMIT_QR_TMX", request.toString()).subscribe();
        keyValueStore.storeItem("QR_AUTH_STATE", "START_AUTH").subscribe();
        PerfTracker.putTimestamp("TRANSMIT_QR_CONFIRMATION", LoginContext.currentDateTime());
        // The request reaches the emitter only after the ticket, the request string, the
        // "START_AUTH" state and the pending confirmation are stored, so subscribers find that
        // state already saved.
        emitter.onSuccess(request);
    }

    private void loadCvvSheetModel(ObservableMap<String, ObservableMap<String, String>> map) {
        // The sheet is posted only when a CVV rule and a flash rule are both on and the section
        // exists; otherwise observers get nothing. Entries are copied as-is and may be null.
        if ((RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabled", ruleConfig)
                || RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabledDC", ruleConfig))
                && (RuleUtils.isFeatureRuleEnable("isFlashEnabled", ruleConfig)
                || RuleUtils.isFeatureRuleEnable("isFlashDcEnabled", ruleConfig)) && map.get("CardActivation_A200") != null) {
            OdysseyCvvBottomSheetModel model = new OdysseyCvvBottomSheetModel();
            model.setmEnterCvvText(map.get("CardActivation_A200").get("Lbl_EnterCVV"));
            model.setmEnterCvvAppendText(map.get("CardActivation_A200").get("Lbl_AccessAllFeatures"));
            model.setmCvvFloatingText(map.get("CardActivation_A200").get("Lbl_CardActCVV"));
            model.setmCvv3DigitsText(map.get("CardActivation_A200").get("Txt_CVV_3digit_card"));
            model.setmSecurityMsgText(map.get("CardActivation_A200").get("Txt_addl_security_msg"));
            model.setmSkipButtonText(map.get("CardActivation_A200").get("Lbl_SkipForNow"));
            model.setmContinueButtonText(map.get("CardActivation_A200").get("Lbl_Profile_Upgrade"));
            model.setmActivatePhysicalCardText(map.get("CardActivation_A200").get("Lbl_ActivatePhysicalCard"));
            model.setmCvvErrorText(map.get("CardActivation_A200").get("Err_CardActIncorrectCVV"));
            model.setmCvvLengthErrorText(map.get("CardActivation_A200").get("Err_CVV_Length3"));
            cvvSheetModel.postValue(model);
        }
    }

    /**
     * This matches handleSignonError but ignores networkCheckDisabled, and an ApplicationException
     * posts no event.
     */
    private void handleSignonApplicationError(Throwable error) throws Throwable {
        if (error instanceof IdentityServiceError) {
            IdentityServiceError identityError = (IdentityServiceError) error;
            if (identityServiceApi.isScreenLockRequired()) {
                screenLockEvent.setValue("SCREEN_LOCK_NOT_ENABLED");
            } else if (identityError.getErrorCode() == ObdeVikErrorCode.PolicyRejection && identityError.getErrorJson() != null) {
                if (isScreenLockNotEnabled(identityError)) {
                    screenLockEvent.setValue("SCREEN_LOCK_NOT_ENABLED");
                } else {
                    signonErrorEvent.postValue(Boolean.TRUE);
                }
            } else {
                signonErrorEvent.postValue(Boolean.TRUE);
            }
        } else if (error instanceof ApplicationException) {
            BaseException exception = (ApplicationException) error;
            String errorCode = exception.getCode();
            JsonObject errorJson = exception.getProxyErrorJson();
            if (errorJson != null && errorJson.get("code") != null && TextUtils.equals(errorCode, "ERROR_422")) {
                TextUtils.equals(errorJson.get("code").getAsString(), "idVerificationRequired");
                return;
            }
        } else {
            if (error instanceof ModuleException) {
                "JWT_OTP_CANCEL_OBLAVO".equals(((ModuleException) error).getCode());
                return;
            }
            signonErrorEvent.postValue(Boolean.TRUE);
        }
    }

    private static void onNgaInitResult(ApiResponseWrapper response) throws Throwable {
        if (response != null && response.getResponse() != null && Boolean.TRUE.equals(response.getResponse().getSuccess())) {
            Logger2.debug("NGA init call success--");
        }
    }

    private void onTransmitQrSuccess(app.selection2.AuthResponse authResponse) {
        transmitQrEvent.postValue(authResponse);
    }

    private void loadSignonLabels(ObservableMap<String, ObservableMap<String, String>> map) {
        int hasSignon;
        if (map.get("Signon_210") != null) {
            hasSignon = 1;
        } else {
            hasSignon = 0;
        }
        // The title falls back to "Tell Us" and the subtitle to a fixed text when the section or
        // entry is missing or empty.
        String title = hasSignon != 0 && !TextUtils.isEmpty(map.get("Signon_210").get("Lbl_Signon_TellUs"))
                ? map.get("Signon_210").get("Lbl_Signon_TellUs") : "Tell Us";
        String subtitle = hasSignon != 0 && !TextUtils.isEmpty(map.get("Signon_210").get("Lbl_Signon_OnlyEmployees"))
                ? map.get("Signon_210").get("Lbl_Signon_OnlyEmployees") : "(Acme employees only)";
        signonLabels.postValue(new DeviceIdentity(title, subtitle));
    }

    private void onTransmitQrCancelSuccess(app.selection2.AuthResponse authResponse) throws Throwable {
        Logger2.debug("transmit qr cancel success " + authResponse.getResult());
        transmitCancelEvent.postValue(Boolean.TRUE);
    }

    private static void onNgaInitCallError(Throwable error) throws Throwable {
        Logger2.error("NGA init call error--");
    }

    private void onTransmitQrError(Throwable error) {
        QrError qrError = new QrError(error);
        // A non-recoverable QR error is upgraded to recoverable with retry shown when LoginUtils
        // sees the raw error as recoverable. Errors already recoverable are posted unchanged.
        if (!qrError.isRecoverable() && QrError.isRecoverableError(error)) {
            qrError.setRecoverable(true);
            qrError.setShowRetry(true);
        }
        transmitQrErrorEvent.postValue(qrError);
    }

    private void onTransmitQrCancelError(Throwable error) throws Throwable {
        Logger2.error("transmit qr  cancel error " + error.getMessage());
        transmitCancelEvent.postValue(Boolean.FALSE);
    }

    private void onTransmitAuthenticated(LoginResponse response, AuthResponse authResponse) throws Throwable {
        // The comparison is exact and case-sensitive; null or any other value completes the login
        // without Touch ID.
        if (touchIdSetting.get() != null && touchIdSetting.get().equals("Enable")) {
            // The state-changed flag is written before completion, so code reached from the
            // completion sees it set.
            storageSession.getStore().put("isTouchIDStateChanged", Boolean.TRUE);
            enableFingerprintAndFinish(response, authResponse);
        } else {
            loginSuccessEvent.postValue(response);
        }
    }

    /**
     * Only the list size decides the result; the announcement is not used.
     */
    private static boolean hasSingleAnnouncement(List list, Announcement announcement) throws Throwable {
        return list.size() == 1;
    }

    // Maps the server error code to the matching event; without a code the raw status goes to errorEvent.
    private void handleNgaError(Throwable error, LiveEvent<String> errorEvent, String passedBy) {
        NGAErrorCode code = new NGAErrorCode();
        // The error must be an ApplicationException; any other type fails this cast before any
        // event is posted.
        BaseException exception = (ApplicationException) error;
        JsonObject errorJson;
        if (JsonNull.INSTANCE.equals(error)) {
            errorJson = null;
        } else {
            errorJson = exception.getProxyErrorJson();
        }
        // Without proxy error JSON, or with an empty "code" in it, errorEvent gets the exception's
        // own status code instead of a mapped event.
        if (errorJson != null) {
            code.setStatusCode(exception.getCode());
            code.setPassedBy(passedBy);
            String errorCode = TransmitErrorUtils.getStringProperty(errorJson, "code");
            if (!TextUtils.isEmpty(errorCode)) {
                code.setError(errorCode);
                String controlFlowId = TransmitErrorUtils.getControlFlowId(errorJson);
                boolean migrationRequired = TransmitErrorUtils.isPwdMigrationRequired(errorJson);
                boolean consentRequired = TransmitErrorUtils.isPwdMigrationConsentRequired(errorJson);
                // Migration flags are saved before the switch, and only when the checker flags the
                // code, the OTHERS flow is enabled and the payload asks for migration. The two
                // flags go to the persistent store; controlFlowId goes to the session store.
                if (!TextUtils.isEmpty(code.getError()) && masAuthManager.isEnabledFor(MASFlowType.OTHERS) && migrationRequired) {
                    storageSession.getSettings().put("pwdMigrationRequiredFlag", migrationRequired);
                    storageSession.getStore().put("controlFlowId", controlFlowId);
                    storageSession.getSettings().put("pwdMigrationConsentRequired", consentRequired);
                }
                // Each special case posts its own event only when its rule is on or a
                // controlFlowId exists. Otherwise it falls back to ngaErrorEvent, so each code
                // posts exactly one event.
                switch (errorCode) {
                    case "CredentialsAlreadyRegistered":
                        if (RuleUtils.isFeatureRuleEnable("isGCBMigratedUserLoginBlocked", ruleConfig)) {
                            migratedUserBlockedEvent.postValue(Boolean.TRUE);
                            break;
                        }
                        ngaErrorEvent.postValue(code);
                        break;
                    case "concurrentLoginAttempt":
                        // Concurrent-login handling needs both the identity service switch and a
                        // non-empty controlFlowId, because the flow id is what the event carries.
                        if (this.identityServiceApi.isConcurrentLoginHandlingEnabled() && !TextUtils.isEmpty(controlFlowId)) {
                            concurrentLoginEvent.postValue(Boolean.TRUE);
                            break;
                        }
                        ngaErrorEvent.postValue(code);
                        break;
                    case "blockConcurrentLogin":
                        if (RuleUtils.isFeatureRuleEnable("isBlockConcurrentLoginEnabled", ruleConfig)) {
                            blockConcurrentEvent.postValue(Boolean.TRUE);
                            break;
                        }
                        ngaErrorEvent.postValue(code);
                        break;
                    case "consentRequired":
                        if (!TextUtils.isEmpty(controlFlowId)) {
                            consentRequiredEvent.postValue(controlFlowId);
                            break;
                        }
                        ngaErrorEvent.postValue(code);
                        break;
                    default:
                        ngaErrorEvent.postValue(code);
                        break;
                }
            } else {
                errorEvent.postValue(exception.getCode());
            }
        } else {
            errorEvent.postValue(exception.getCode());
        }
    }

    private static void onClearAllSuccess(Boolean result) throws Throwable {
        Logger2.debug("clear all success");
    }

    private void handleTransmitAuthError(LoginResponse response, Throwable error) throws Throwable {
        // A null error does nothing: no log and no event.
        if (error != null) {
            if (error instanceof IdentityServiceError) {
                IdentityServiceError identityError = (IdentityServiceError) error;
                TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
                        TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", "Transmit authenticate error", identityError.getErrorCode().toString(),
                        identityError.getMessage()));
                // A policy rejection whose reason is NoRegisteredAuthenticator always clears
                // biometric data and always posts reEnrollmentEvent. A full identity clear and a
                // restarted enrolment happen only when Touch ID is set to "Enable".
                if (identityError.getErrorCode() == ObdeVikErrorCode.PolicyRejection
                        && "NoRegisteredAuthenticator".equals(TransmitErrorUtils.getErrorMessage(identityError))) {
                    clearBiometricData();
                    if (touchIdSetting.get() != null && touchIdSetting.get().equals("Enable")) {
                        identityServiceApi.clearAll().subscribe();
                    }
                    if (touchIdSetting.get() != null && touchIdSetting.get().equals("Enable") && identityServiceApi.isReEnrollmentAllowed()) {
                        resetBiometricEnrollment();
                        startReEnrollment(response);
                    } else {
                        // The generic re-enrolment marker is stored when Touch ID is not enabled
                        // or re-enrolment is not allowed.
                        keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").subscribe();
                    }
                    reEnrollmentEvent.postValue(Boolean.TRUE);
                } else if (identityError.getErrorCode() == ObdeVikErrorCode.NoRegisteredAuthenticator) {
                    clearBiometricData();
                    keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").subscribe();
                    reEnrollmentEvent.postValue(Boolean.TRUE);
                } else {
                    // Other identity errors go to the transmit fallback; non-identity errors go to
                    // the general login error handling.
                    handleTransmitFallback(response, error);
                }
            } else {
                handleLoginError(error);
            }
        }
    }

    private void onValidateOpenApiResult(ApiResponseWrapper response) throws Throwable {
        // Loading stops before the null check, so a null response still clears the spinner but
        // posts nothing.
        setIsLoading(false);
        if (response != null) {
            validateOpenApiEvent.postValue((ValidateOpenApiResponse) response.getResponseData());
        }
    }

    private PaymentModeViewModel sensorHelper;


    public LiveEvent<Boolean> successLiveData = new LiveEvent<>();
    private LiveEvent<String> loginErrorCodeEvent = new LiveEvent<>();
    private LiveEvent<String> customerSegmentEvent = new LiveEvent<>();
    private LiveEvent<String> transIdEvent = new LiveEvent<>();
    private LiveEvent<String> accountTypeEvent = new LiveEvent<>();
    private LiveEvent<FlashTokenVerifyResponse> flashTokenLiveData = new LiveEvent<>();

    private LiveEvent<String> proxyErrorEvent = new LiveEvent<>();

    public ObservableMap<String, ObservableMap<String, String>> helpContent = new ObservableArrayMap<>();
    public LiveEvent<String> flagEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> dismissEvent = new LiveEvent<>();
    public LiveEvent<Map<String, Object>> paymentParams = new LiveEvent<>();

    public boolean restartRequired = false;
    private LiveEvent<IdentityServiceError> identityErrorEvent = new LiveEvent<>();
    private LiveEvent<Boolean> biometricFailedEvent = new LiveEvent<>();
    private PreLoginQuaviTroHelper quaviTroHelper;

    /**
     * Identity errors go to the identity service and return early. Only non-identity errors can
     * reach the sign-on error event at the end.
     */
    private void handleEnrollError(Throwable error) {
        boolean piierror = false;
        setIsLoading(false);
        if (error != null) {
            if(identityServiceApi.isIdentityError(error)){
                // A device token of "Enable" marks this as an enrollment attempt. The token is set
                // from "stateChangeStatus" in onStateChange.
                boolean enroll = "Enable".equals(deviceToken.get());
                identityServiceApi.handleIdentityError(enroll,error);
                // When an enrollment needs identity and profile data exists, enrollment is reset
                // and the summary redrawn from the profile. The "reEnrolmentGeneric" flag stored
                // by handleBiometricError is then removed. In every other identity case the
                // card-only event is posted.
                if(enroll && identityServiceApi.isIdentityRequired() && getProfileData() != null){
                    clearEnrollmentState();
                    updateLoginSummary(getProfileData());
                    keyValueStore.deleteItem("reEnrolmentGeneric");
                }else {
                    cardOnlyEvent.post(true);
                }
                return;
            }
            // A proxy error code of "idVerificationRequired" suppresses the generic sign-on error
            // below.
            if (error instanceof ApplicationException
                    && "idVerificationRequired".equals(TransmitErrorUtils.getStringProperty(((ApplicationException) error).getProxyErrorJson(), "code"))) {
                piierror = true;
            }
        }
        // The sign-on error is posted only when the identity service is inactive and the error was
        // not the ID-verification code. A null error also reaches this check.
        if(!identityServiceApi.isIdentityActive() && !piierror){
            signonErrorEvent.post(true);
        }
    }

    private static void logClearAllFailure(Throwable throwable) throws Throwable {
        Logger2.error("clear all failed " + throwable.getMessage());
    }

    private static boolean isErrorCode812(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 812;
    }

    /**
     * The error code is chosen in this order: the proxy JSON "code", then getErrorCodeFromJson,
     * then the exception's own code. Errors that are not ApplicationException always map to "101".
     * A null error only clears loading.
     */
    private void onLoginFailure(Throwable error) throws Throwable {
        setIsLoading(false);
        if (error != null) {

            if (!TextUtils.isEmpty(error.getMessage()))
                Logger2.error("Error - " + error.getMessage());
            else
                Logger2.error("Error - ");
            if (error instanceof ApplicationException) {
                Logger2.debug("Error - ApplicationException");
                BaseException baseError = (BaseException) error;
                Logger2.debug("Error - BaseException");
                if (baseError.getProxyErrorJson() != null && baseError.getProxyErrorJson().has("code")) {
                    errorCodeEvent.post(baseError.getProxyErrorJson().get("code").getAsString());
                } else {
                    String errorCode = getErrorCodeFromJson(baseError.getProxyErrorJson());
                    if (!TextUtils.isEmpty(errorCode))
                        errorCodeEvent.post(errorCode);
                    else
                        errorCodeEvent.post(baseError.getCode());
                }
            } else {
                errorCodeEvent.post("101");
            }
        }
    }

    /**
     * Only UPGRADE, DOWNGRADE and DVPUPGRADE post the segment event. They also switch loading on,
     * and this method never clears it. Any other value, or null, leaves loading as it was.
     */
    private void processSegment(LoginResponse response) {

        if (!StringUtils.isNullOrEmpty(response.getCustomerSegment())) {
            customerSegmentEvent.post(response.getCustomerSegment());
        }
        if (response.getSegmentUpgrade() != null) {
            if (response.getSegmentUpgrade().equals("UPGRADE")||response.getSegmentUpgrade().equals("DOWNGRADE")||response.getSegmentUpgrade().equals("DVPUPGRADE")) {
                setIsLoading(true);
                segmentEvent.post(response.getSegmentUpgrade());
            }
        }
    }

    private void clearOlderVersion(Boolean event) throws Throwable {
        keyValueStore
                .storeItem(OTAConstants.OLDER_VERSION_TO_BE_DELETED, "")
                .subscribe();
    }

    private void onMarkVersion(BusEvent busEvent) throws Throwable {
        markVersionEvent();
    }

    /**
     * Loading is cleared before the dismiss event is posted, so observers of dismissEvent see the
     * final loading state.
     */
    private void onLoadingDismissed() throws Throwable {
        setIsLoading(false);
        dismissEvent.post(true);
    }



    /**
     * biometricFailedEvent is posted before any type check, so every biometric failure raises it,
     * including null errors.
     */
    private void handleBiometricError(Throwable error) {
        biometricFailedEvent.post(true);
        // Module and page are set before the status inside the switch, and both record calls run
        // once at the end on every path.
        perfLogger.setModuleName("TRANSMIT_BIOMETRIC");
        perfLogger.setPageName("HandleAplicationExceptions");

        if (error instanceof IdentityServiceError) {
            IdentityServiceError identityServiceError = (IdentityServiceError) error;
            perfLogger.setStatus(identityServiceError.getErrorCode().name());

            switch (identityServiceError.getErrorCode()) {
                // An invalidated authenticator removes the fingerprint modality rather than
                // posting a login error code.
                case AuthenticatorInvalidated:
                    String errorMsg = "Transmit authenticate error";
                    String authenticateAction = "TRANSMIT_AUTHENTICATE";
                    TransmitErrorUtils.logTransmitError(perfLogger, authenticateAction, "TRANSMIT_AUTHENTICATE_ERROR", TransmitErrorUtils.buildLogLineWithExtras(authenticateAction, errorMsg, identityServiceError.getErrorCode().toString(), identityServiceError.getMessage()));
                    removeFingerprintModality();

                    break;
                case UserCanceled:
                    String msg = "Transmit login error";
                    String loginAction = "TRANSMIT_LOGIN";
                    TransmitErrorUtils.logTransmitError(perfLogger, loginAction, "TRANSMIT_LOGIN_ERROR", TransmitErrorUtils.buildLogLineWithExtras(loginAction, msg, identityServiceError.getErrorCode().toString(), identityServiceError.getMessage()));
                    onCancel();
                    break;
                case PolicyRejection:
                    String errmsg = "Transmit authenticate error";
                    String action= "TRANSMIT_AUTHENTICATE";
                    TransmitErrorUtils.logTransmitError(perfLogger, action, "TRANSMIT_AUTHENTICATE_ERROR", TransmitErrorUtils.buildLogLineWithExtras(action, errmsg, identityServiceError.getErrorCode().toString(), identityServiceError.getMessage()));
                // The nested path failure_data.reason.data.error_message is read here. A missing
                // level throws JSONException, which the catch turns into "101". A null error JSON
                // posts nothing here, and only identityErrorEvent is posted.
                if (identityServiceError.getErrorJson() != null) {
                    try {
                        JSONObject jObject = identityServiceError.getErrorJson().getJSONObject("failure_data");
                        JSONObject reason = jObject.getJSONObject("reason");
                        String desc = reason.getJSONObject("data").get("error_message").toString();
                        // "NoRegisteredAuthenticator" stores "CSAP" under "reEnrolmentGeneric".
                        // handleEnrollError deletes that key after a successful re-enrollment
                        // reset.
                        if (desc.equalsIgnoreCase("NoRegisteredAuthenticator")){
                            onNoRegisteredAuthenticator();
                            keyValueStore.storeItem("reEnrolmentGeneric","CSAP").subscribe();
                        }else{
                            loginErrorEvent.post("101");
                        }
                }catch(Exception e){ loginErrorEvent.post("101"); }

                }
                break;
            }
            // Every IdentityServiceError reaches this post, whichever case matched.
            identityErrorEvent.post(identityServiceError);
        } else if(error instanceof ApplicationException) {
            // ApplicationException errors are mapped by handleErrorCode under the "bioLogin"
            // context. Anything else becomes "101".
            handleErrorCode(error, loginErrorEvent, "bioLogin");
        }else{
            loginErrorEvent.post("101");
        }
        perfLogger.recordTheLogWithSetTime();
        perfLogger.recordTheLog();
    }

    private void onLoadingStarted(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private static boolean isErrorCode816(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 816;
    }

    private static boolean isErrorCode138(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 138;
    }

    private void hideLoadingOnComplete() throws Throwable {
        setIsLoading(false);
    }



    private static boolean isErrorCode806(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 806;
    }

    /**
     * The failure is logged and replaced by Observable.empty(), so the error is not passed
     * downstream.
     */
    private static ObservableSource fallbackOnError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        return Observable.empty();
    }

    /**
     * Null and empty maps both post null, so observers need only one null check.
     */
    private void setParams(Map<String, Object> params) {
        if (params != null && !params.isEmpty()) {
            paymentParams.post(params);
        } else {
            paymentParams.post(null);
        }
    }

    /**
     * The three fetches run independently. Each observer disposes itself after its first item or
     * any terminal event, so only one emission per section is handled. Errors delivered
     * asynchronously are dropped in onError without logging. The outer catch only covers
     * exceptions thrown while calling fetchJson.
     */
    private void loadContentSections() {
        try {
            contentService.fetchJson("help").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onNext(JSONObject content) {
                    try {
                        Logger2.info("HELPANDSUPPORT----->onNext");
                        if (content != null) {
                            // The qualified name refers to the field, because the parameter named
                            // content shadows it. Help content is merged only while that field map
                            // is still empty.
                            if (LoginFragmentViewModel.this.content.isEmpty()) {
                                // The payload may or may not be wrapped under a "content" key.
                                // Both forms are accepted.
                                JSONObject jHelp = content.has("content") ? content.getJSONObject("content") : content; 
                                helpContent.putAll(CommonBaseViewModel.toNestedMap(jHelp));
                                getHelpEvent(LoginFragmentViewModel.this).post(true);
                            }
                        }
                    } catch (Exception e) {
                        Logger2.info("HELPANDSUPPORT getContentModule exception" + e.getMessage());
                    }
                    dispose();
                }
            });

            contentService.fetchJson("authentication").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onNext(JSONObject response) {
                    try {
                        Logger2.info("AUTHENTICATION----->onNext");
                        if (response != null) {
                            JSONObject jResponse = response.has("content") ? response.getJSONObject("content") : response;
                            authContentMap.putAll(CommonBaseViewModel.toNestedMap(jResponse));
                            successLiveData.post(true);
                        }
                    } catch (Exception e) {
                        Logger2.info("AUTHENTICATION getContentModule Exception" + e.getMessage());
                    }
                    dispose();
                }
            });

            contentService.fetchJson("error").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onNext(JSONObject response) {
                    try {
                        // The "Error_100" read happens first, so a missing key throws before
                        // setDefaultMessages. In that case neither the handler content nor the
                        // error event is updated.
                        Logger2.debug("Error Contents : " + response.get("Error_100").toString());
                        setDefaultMessages(response.getJSONObject("Error_100"));
                        LoginFragmentViewModel.getErrorHandler(LoginFragmentViewModel.this).setContent(response.getJSONObject("Error_100"));
                        getErrorEvent(LoginFragmentViewModel.this).post(true);
                    } catch (Exception e) {
                        Logger2.error("ERROR- getContentModule" + e.getMessage());
                    }
                    dispose();
                }
            });

        } catch (JSONException | CitiContentException e) {
            Logger2.error(e.getMessage());
        }
    }

    /**
     * Each subscription listens to the same bus with its own predicate. Filtering runs on the
     * background scheduler and handlers on the main thread. All of them sit in the composite
     * disposable, so disposing it stops every one. An event whose code matches several predicates
     * reaches each matching handler.
     */
    private void bindBiometricEvents() {
      getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
          .filter(busEvent -> isLoginSuccessEvent(busEvent))
          .subscribeOn(SchedulerProvider.background())
          .observeOn(SchedulerProvider.mainThread())
          .subscribe(new Consumer<BusEvent>() {

            @Override
            public void accept(BusEvent busEvent) throws Exception {
              if (busEvent != null) {
                paramsLiveData.post(busEvent.getData());
              }
            }
          }));
      // The alias is the same instance as this and is captured by the lambdas below.
      LoginFragmentViewModel model = this;
        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
        .filter((BusEvent busEvent) -> isSessionExpired(busEvent))
        .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe((BusEvent x) -> model.onSessionExpired(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
        .filter((BusEvent busEvent) -> isPasswordChanged(busEvent))
        .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
          .subscribe((BusEvent x) -> model.onPasswordChanged(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
        .filter((BusEvent busEvent)-> isAccountLocked(busEvent))
        .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
          .subscribe((BusEvent x) -> model.onAccountLocked(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
        .filter((BusEvent busEvent)-> isRetryRequired(busEvent))
        .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe((BusEvent x) -> model.onRetryRequired(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
        .filter((BusEvent busEvent)-> isErrorCode3002(busEvent))
        .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe((BusEvent x) -> model.onVersionUpdateEvent(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
          .filter((BusEvent busEvent)-> isErrorCode3003(busEvent))
          .subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.mainThread())
        .subscribe((BusEvent x) -> model.onTouchIdStateChanged(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
          .filter((BusEvent busEvent)-> isErrorCode201(busEvent))
          .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe((BusEvent x) -> model.onAuthRefresh(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
          .filter((BusEvent busEvent)-> isDeviceChanged(busEvent))
          .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe((BusEvent x) -> model.onDeviceChanged(x)));
    }

    private void onEnrollResult(LoginResponse event) throws Throwable {
        Logger2.debug("Enroll Result");
        // Success requires both status "success" and error code "0000". Any other combination is
        // only logged.
        if (event.getStatus().equals("success") && event.getErrorCode().equals("0000")) {
            Logger2.debug("Enroll Result - Success");
            // Any non-null device token, not just "Enable", deletes the stored fingerprint token.
            if (deviceToken.get() != null) {
                fingerprintDbHelper.deleteAndroidFPToken();
            }
            // The response and transaction id are posted before the account summary, flags and
            // segment are updated.
            loginResponseLiveData.post(event);
            transIdEvent.post(event.getTransID());
            updateAccountSummary(event);
            updateCustomerFlags(event);
            processSegment(event);
            // Every successful enrollment ends in exactly one of the two states.
            if (isCardOnlyCustomer(event)) {
                loginSuccessStateLiveData.post(LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);
            } else {
                loginSuccessStateLiveData.post(LoginActivity.LoginSuccessState.IS_MRC_CUSTOMER);
            }

            String accountType = event.getAccountSummary().getBrandingType().toLowerCase();
            if (!"citibusiness".equalsIgnoreCase(accountType)) {
                "sbob".equalsIgnoreCase(accountType);
            }
        } else {
            Logger2.debug("Enroll Result - Error");
        }
    }

    /**
     * deviceToken changes only when the event data contains "stateChangeStatus". The value is cast
     * to String, so a value of another type throws ClassCastException.
     */
    private void onStateChange(BusEvent busEvent) throws Throwable {
        if (busEvent.getData() != null && !busEvent.getData().isEmpty()) {
            if (busEvent.getData().containsKey("stateChangeStatus")) {
                deviceToken.set((String) busEvent.getData().get("stateChangeStatus"));
            }
        }
    }

    /**
     * Exceptions from the callback are logged and not rethrown. Errors that are not Exception
     * subclasses still propagate.
     */
    private static void runOnDeviceDetailsFetched(Action onDeviceDetailsFetched, BusEvent busEvent) throws Throwable {
        Logger2.debug("+++++ DEVICE_DETAILS_FETCHED received ++++++");
        Logger2.debug("+++++ Running callback ++++++");
        try {
            onDeviceDetailsFetched.run();
        } catch (Exception t) {
            Logger2.error(t.getMessage());
        }
    }

    private void setFlagTrue() {
       flagEvent.post("true");
    }

    /**
     * The helper is created once. Later calls with different dependencies are ignored.
     */
    private void initSensorHelper(StorageSession storageSession, AccountDataSource accountDataSource,
                                  RulesManager rulesManager, Gson gson) {
        if(sensorHelper == null) {
            sensorHelper = new PaymentModeViewModel(storageSession, accountDataSource, rulesManager, gson);
        }
    }

    private static void logEnrollError(Throwable throwable) throws Throwable {
        Logger2.debug("Enroll Error");
    }

    /**
     * Codes 5555 and 5556 both pass. onCheckAccountType then treats only 5555 as requiring a
     * restart.
     */
    private static boolean isErrorCode5555Or5556(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 5555 || busEvent.getCode() == 5556;
    }

    /**
     * The inner object is looked up under the same key as the outer one. For example, if
     * getJson("a") returns {"a":{"b":true}}, then ("a","b") gives true. A missing inner object or
     * a missing boolean gives false.
     */
    private boolean getJsonFeatureFlag(String jsonKey, String jsonObjectName) {
        JSONObject jsonObject = (JSONObject) ruleConfig.getJson(jsonKey);
        boolean json1 = jsonObject.optJSONObject(jsonKey) != null;
        return json1 && jsonObject.optJSONObject(jsonKey).optBoolean(jsonObjectName);
    }

    /**
     * The session token is requested on the network scheduler, and both callbacks run on the main
     * thread.
     */
    private void fetchSessionToken() {
       getCompositeDisposable()
                .add(accountService.getSessionToken()
                        .subscribeOn(SchedulerProvider.network())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(
                                result -> onNgaInitSuccess(result),
                                error -> onNgaInitCallError(error)
                        ));
    }

    private void onAccountTypeRetrieved(String accountCity) throws Throwable {
        Logger2.error("Successfully retrieving account type - " + accountCity);
        accountTypeEvent.post(accountCity);
    }

    private void onCheckAccountType(BusEvent busEvent) throws Throwable {
        // 5555 sets restartRequired and posts true. Any other code, including 5556, posts false
        // and leaves restartRequired unchanged.
        if (busEvent.getCode() == 5555) {
            restartRequired = true;
            biometricEvent.post(true);
        } else {
            biometricEvent.post(false);
        }
    }

    private void onAccountTypeError(Throwable throwable) throws Throwable {
        // On failure an empty account type is posted, so observers of accountTypeEvent still
        // receive a value.
        accountTypeEvent.post("");
        Logger2.error("Error in retrieving account type");
    }

    /**
     * Responses are routed by loginType, which defaults to PW_LOGIN. Each response goes to exactly
     * one handler.
     */
    private void onLoginResponseByType(LoginResponse response) throws Throwable {
        if (loginType == LoginType.PW_LOGIN) {
            processCardOnlyLogin(response);
        } else if (loginType == LoginType.FP_LOGIN) {
            onFingerprintLogin(response);
        }
    }

    /**
     * Card-only customers are governed by a separate rule key from other customers.
     */
    public boolean isShowMyQr() {
        return RuleUtils.isFeatureRuleEnable(isCardOnly() ?
                "isShowMyQRForCOCustomer" :
                "isShowMyQR", ruleConfig);
    }

    private void showLoadingOnStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    /**
     * Errors follow the same routing by loginType as responses.
     */
    private void onLoginErrorByType(Throwable error) throws Throwable {
        if(loginType==LoginType.PW_LOGIN){
            onLoginLoadError(error);
        }else if (loginType==LoginType.FP_LOGIN){
            onFingerprintLoginError(error);
        }
    }

    private void hideLoadingOnError() throws Throwable {
        setIsLoading(false);
    }

    private void hideLoadingOnDisposable(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    /**
     * A null response or a non-success status posts null. Observers of flashTokenLiveData must
     * treat null as failure.
     */
    private void onFlashResult(ApiResponseWrapper response) throws Throwable {
        Logger2.debug("FlashJob--flashCall() - Result success--");
        if(response != null && response.getResponse() != null && Boolean.TRUE.equals(response.getResponse().getSuccess())) {
            flashTokenLiveData.post((FlashTokenVerifyResponse) response.getResponseData());
        } else {
            flashTokenLiveData.post(null);
            Logger2.error("FlashJob--flashCall() - fail--");
        }
    }

    private void hideLoadingOnFinal() throws Throwable {
        setIsLoading(false);
    }
    /**
     * Unlike onLoginFailure, only the exception's own code is posted, never the proxy JSON code.
     * The analytics link is tracked on every call, including a null error.
     */
    private void onLoginLoadError(Throwable error) {

        boolean errorReason = LogUtil.isLoginIntrumentationEnabled(ruleConfig);
        // Instrumentation is logged only when the login-instrumentation rule is enabled.
        if(errorReason) {
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Login_Screen", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Login Rseponse from SERVER => ERROR")));
        }
        Logger2.debug("Login Error");

        analyticsTracker.trackLinkWithData("login_default", quaviTroHelper.getQuaviTroParams(false));

        if (error != null) {
            if (!TextUtils.isEmpty(error.getMessage()))
                Logger2.error("Error - " + error.getMessage());
            else
                Logger2.error("Error - ");
            if (error instanceof ApplicationException) {
                Logger2.debug("Error - ApplicationException");
                BaseException baseError = (BaseException) error;
                Logger2.debug("Error - BaseException");
                loginErrorCodeEvent.post(baseError.getCode());

            } else {
                loginErrorCodeEvent.post("101");
            }
        }
    }

    private boolean isAmbushEnabled(){
       return RuleUtils.isFeatureRuleEnable("isAmbushEanbledinAnnounceCommon",ruleConfig);
    }

    private void onFlashError(Throwable error) throws Throwable {
        Logger2.error("FlashJob--flashCall()- Error Block--");
        if (error instanceof ApplicationException) {
            JsonObject proxyErrorJson = ((ApplicationException) error).getProxyErrorJson();
            // The proxy "code" is preferred. An ApplicationException without one posts an empty
            // code. Other errors post their message, which may be null.
            if (proxyErrorJson != null && proxyErrorJson.has("code")) {
                proxyErrorEvent.post(proxyErrorJson.get("code").getAsString());
                Logger2.error("FlashJob--flashCall()- proxyErrorJson--"+proxyErrorJson.toString());
            } else {
                proxyErrorEvent.post("");
            }
        } else {
            Logger2.error("FlashJob--flashCall()- Error Block--"+error.getMessage());
            proxyErrorEvent.post(error.getMessage());
        }
    }

    private LiveEvent<String> contentEvent = new LiveEvent<>();
    public boolean loginSuccessFlag = false;
    private IKeyValueStore keyValueStore32;
    private AppFlowPerfLogger perfLogger7;

    private StorageSession sessionManager23;
    private LiveEvent<LoginResponse> enrollResultLiveData = new LiveEvent<>();
    private LiveEvent<String> messageEvent3 = new LiveEvent<>();
    private LiveEvent<String> enrollErrorEvent = new LiveEvent<>();
    private LiveEvent<String> touchIdTokenEvent = new LiveEvent<>();
    private LiveEvent<Throwable> qrPairingErrorEvent = new LiveEvent<>();
    private LiveEvent<Throwable> pairingCheckErrorEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> pendingLoginResponseEvent = new LiveEvent<>();
    private LiveEvent<Boolean> statusFlagEvent = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<CvvVerificationResponse>> cvvVerificationLiveData = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<FxRateResponse>> fxRateLiveData = new LiveEvent<>();
    private LiveEvent<IdentityServiceError> identityServiceErrorEvent = new LiveEvent<>();
    private LiveEvent<Boolean> requestCompleteEvent = new LiveEvent<>();
    private LiveEvent<Boolean> fingerprintPromptEvent = new LiveEvent<>();

    private void processAnnouncement(String language,
                                     boolean shouldShowEnglish,
                                     AnnouncementResponseModel announcementResponse) throws Throwable {
        if (announcementResponse != null) {
            // Chat ambush is stored only when either chat ambush rule is on and the response
            // carries one. The announcement is filtered only when the enhanced rule applies.
            if ((isChatAmbushEnabled() || isChatAmbushSupported()) && announcementResponse.getChatAmbush() != null) {
                storeChatAmbush(announcementResponse.getChatAmbush());
            }
            announcementLiveData.postValue(isEnhancedAnnouncementApplicable()
                    ? filterAnnouncements(announcementResponse) : announcementResponse);
        } else {
            // The fallback flag is set only for a non-empty, non-English language when English is
            // not already being shown. For English or an empty language this only logs.
            if (!TextUtils.isEmpty(language) && !"en".equalsIgnoreCase(language) && !shouldShowEnglish) {
                setAnnouncementFallback(true);
            }
            Logger2.error("Error in fetching Announcement content");
        }
    }

    private void showLoadingAnnouncement(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void handleAnnouncementError(String language,
                                         boolean shouldShowEnglish,
                                         Throwable throwable) throws Throwable {
        // Same fallback rule as when the announcement response is null.
        if (!TextUtils.isEmpty(language) && !"en".equalsIgnoreCase(language) && !shouldShowEnglish) {
            setAnnouncementFallback(true);
        }
        Logger2.error(throwable.getMessage());
    }
    private void handleLoginResult(LoginResponse loginResponse) {

        Logger2.debug("Login Result");
        setIsLoading(false);

        // && binds tighter than ||. A response whose transID is "CONCURRENTLOGINERROR" takes the
        // success path whatever its status and error code are.
        if (loginResponse != null && (TextUtils.equals(loginResponse.getStatus(), "success") && TextUtils.equals(loginResponse.getErrorCode(), "0000") || (TextUtils.equals
                (loginResponse.getTransID(), "CONCURRENTLOGINERROR")))) {
            Logger2.debug("Login Result - Success");
            fingerprintEnabled = false;
            loggedIn = true;
            BusEvent busEvent803 = new BusEvent("webview", 814);
            eventBus.post(busEvent803);

            transIdEvent.setValue(loginResponse.getTransID());
            pwLoginResponseLiveData.setValue(loginResponse);

            keyValueStore.storeItem("CustomerId", loginResponse.getCustomerID());

            // The NGA biometric enrollment flag is written only when NGA is on and no biometric is
            // enrolled yet.
            if (isNgaEnabled() && !identityServiceApi.isBiometricEnrolled()) {
                keyValueStore.storeItem("biometricsEnrollmentViaNgaFlag", "true");
            }

            // A pending "EBRKTradeNow" account is tracked as a trade-now login. Every other
            // success is tracked as a plain login success.
            String accountId = getPendingAccountId();
            if (!TextUtils.isEmpty(accountId) && accountId.equals("EBRKTradeNow")) {
                analyticsTracker.trackLinkWithData("login_biometric", preLoginHelper.getTradeNowLoginData(true));
            } else {
                analyticsTracker.trackLinkWithData("login_biometric", preLoginHelper.getLoginSuccessData(true));
            }
            markRememberMe();
            consumeStoredFlag("TOUCH_ID");
            processLoginResponse(loginResponse);
            saveLoginSession(loginResponse);
            updateLoginPreferences(loginResponse);
            trackLoginEvent(analyticsTracker, loginResponse);

        } else {
            Logger2.debug("Login Result - Error");
            // A null response or an empty error code is posted as "101".
            String error = loginResponse != null ? loginResponse.getErrorCode() : null;

            if (TextUtils.isEmpty(error)) {
                error = "101";
            }

            policyVersionLiveData.setValue(error);
            analyticsTracker.trackLinkWithData("login_biometric", preLoginHelper.getLoginFailureData(true));
        }
    }

    /**
     * this method copies the device print params
     * into the login response
     *
     * @param deviceParamMap,aloginResponse
     * @return aloginResponse
     */
    private LoginResponse applyDeviceParams(Map<String, String> deviceParamMap, LoginResponse aloginResponse) {
        // Only keys with non-null values are copied, so an absent key leaves the response's
        // current value unchanged. The passed response object itself is modified and returned.
        if (deviceParamMap.get("dP_isDeviceFresh") != null) {
            aloginResponse.setDPIsDeviceFresh(deviceParamMap.get("dP_isDeviceFresh"));
        }
        if (deviceParamMap.get("dP_activeReg") != null) {
            aloginResponse.setDPActiveReg(deviceParamMap.get("dP_activeReg"));
        }
        if (deviceParamMap.get("dP_deviceIDMatch") != null) {
            aloginResponse.setDPDeviceIDMatch(deviceParamMap.get("dP_deviceIDMatch"));
        }
        if (deviceParamMap.get("dP_uniqueIdMatch") != null) {
            aloginResponse.setDPUniqueIdMatch(deviceParamMap.get("dP_uniqueIdMatch"));
        }
        return aloginResponse;
    }

    private void hideLoadingAnnouncement() throws Throwable {
        setIsLoading(false);
    }

    private void showLoadingSession(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void handleOtherLoginResult(LoginResponse loginResponse) {
        Logger2.debug("Login Result - Other");
        if (loginResponse != null) {
            analyticsTracker.trackLinkWithData("login_default", quaviTroHelper.getLoginErrorData(false));
            // A null transID or "enhancedTouchidMigration" suppresses the error message. The
            // analytics call above still runs for any non-null response, and a null response does
            // nothing at all.
            if (loginResponse.getTransID() != null && !loginResponse.getTransID().equals("enhancedTouchidMigration")) {
                Logger2.debug("Login Result - Error");
                String errorCode = loginResponse.getErrorCode();
                errorCode = TextUtils.isEmpty(errorCode) ? "101" : errorCode;
                messageEvent3.postValue(errorCode);
            }

        }
    }

    private void handleLoginFailure(Throwable error) {
        // A fingerprint failure goes to the fingerprint error handler, then fingerprint login is
        // switched back on so it can be tried again. Every other type uses the generic login error
        // handler.
        if (loginType == LoginType.FP_LOGIN) {
            handleFingerprintError(error);
            setFingerprintLoginActive(true);
        } else {
            handleLoginError(error);
        }

    }

    private void storeAccountOpening(AccountOpeningResponse accountOpeningResponse) throws Throwable {
        if (accountOpeningResponse != null) {
            accountOpeningLiveData.postValue(accountOpeningResponse);
        }
    }

    private void hideLoadingLogin() throws Throwable {
        setIsLoading(false);
    }
    /**
     * Clears loading and records the failure even when e is null. A null e posts no policy error
     * code.
     */
    private void handleLoginError(Throwable e) {
        Logger2.debug("Login Error");
        analyticsTracker.trackLinkWithData("login_biometric", preLoginHelper.getLoginFailureData(true));
        setIsLoading(false);

        if (e != null) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Logger2.error("Error - " + e.getMessage());

            } else {
                Logger2.error("Error - ");
            }

            // Only an ApplicationException forwards its own code. Any other throwable is reported
            // with the fallback "101", the same fallback handleLoginResult uses when the response
            // has no error code.
            if (e instanceof ApplicationException) {
                Logger2.debug("Error - ApplicationException");
                BaseException be = (BaseException) e;
                Logger2.debug("Error - BaseException");
                policyVersionLiveData.setValue(be.getCode());

            } else {
                policyVersionLiveData.setValue("101");
            }
        }
    }

    private void subscribeFingerprintState() {
        configStore.observeLoginState()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(state -> onFingerprintState(state));
    }

    public static void checkTransmitEnabled(RulesManager ruleConfig, RuleUtils.RuleCallBack ruleCallBack, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (ruleConfig != null) {
            RuleUtils.commonRuleWithChecking("isTransmitEnabled", ruleConfig, ruleCallBack, lifecycleOwner);
        }
    }

    private static void logErrorMessage(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
    }

    /**
     * The login-completed flag is set before branching, so both paths see it. The fingerprint path
     * only publishes the response for later handling instead of processing it here.
     */
    private void handleLoginOutcome(boolean isFPLogin, LoginResponse loginResponse) throws Throwable {
        identityServiceApi.setLoginCompleted(true);
        if (isFPLogin) {
            pendingLoginResponseEvent.postValue(loginResponse);
        } else {
            handleLoginSuccess(loginResponse);
        }
    }

    private void hideLoadingSession() throws Throwable {
        setIsLoading(false);
    }

    private void storePairedUser(QrLoginRequest qrLoginRequest,
                                 LoginResponse loginResponse) throws Throwable {
        // handle 'paired user' scenario of QR login
        keyValueStore32.storeItem("PairedUserId", qrLoginRequest.getEncryptedUserName());
        // In the paired-user QR case, the QR request's user ID becomes the PairedUserId and a true
        // network event is signalled.
        networkEvent.postValue(Boolean.TRUE);

    }

    private void handleLoginSuccess(LoginResponse loginResponse) {
        if (LogUtil.isLoginIntrumentationEnabled(ruleConfig)) {
            TransmitErrorUtils.logTransmitError(perfLogger7, "Login_Instrumentation", "Login_Screen",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Login Rseponse from SERVER => SUCCESS")));
        }
        Logger2.debug("Login Result");
        setIsLoading(false);
        if (loginResponse != null) {
            boolean isLoginError = isLoginErrorHandled(loginResponse.getTransID(), loginResponse.getAccountClusters());
            // This reads as ((status "success" ignoring case AND error code "0000") OR transID
            // "CONCURRENTLOGINERROR") AND isLoginError. A response with transID
            // "CONCURRENTLOGINERROR" takes the success path whatever its status or error code.
            // Example: status "failed", code "9999", transID "CONCURRENTLOGINERROR", isLoginError
            // true gives success.
            if (("success".equalsIgnoreCase(loginResponse.getStatus()) && TextUtils.equals(loginResponse.getErrorCode(), "0000")
                    || TextUtils.equals(loginResponse.getTransID(), "CONCURRENTLOGINERROR")) && isLoginError) {
                Logger2.debug("Login Result - Success");
                String loginSource = getPendingAccountId();
                // Logins coming from the TradeNow source report TradeNow analytics instead of the
                // standard login-success data.
                if (!TextUtils.isEmpty(loginSource) && loginSource.equals("EBRKTradeNow")) {
                    analyticsTracker.trackLinkWithData("login_default", quaviTroHelper.getTradeNowLoginData(false));
                } else {
                    analyticsTracker.trackLinkWithData("login_default", quaviTroHelper.getLoginSuccessData(false));
                }
                // Any existing device token, not just "Enable", causes the stored Android
                // fingerprint token to be deleted after a successful password login.
                if (deviceToken.get() != null) {
                    fingerprintDbHelper.deleteAndroidFPToken();
                }
                fingerprintEnabled = true;
                // Here the flag is cleared, whereas handleLoginResult sets it to true on its
                // success path.
                loginSuccessFlag = false;
                keyValueStore32.storeItem("CustomerId", loginResponse.getCustomerID());
                // PairedUserId is overwritten only when the response carries a non-empty active
                // user and pairing is supported. Otherwise the previous value is kept.
                if (!TextUtils.isEmpty(loginResponse.getActiveUserId()) && identityServiceApi.isPairedUserSupported()) {
                    keyValueStore32.storeItem("PairedUserId", loginResponse.getActiveUserId());
                }
                updateLoginMethod();
                storeLoginModality("USER_NAME_PWD");
                // The touch ID token is posted only while the fingerprint state event holds true.
                // A null value counts as off.
                if (getFingerprintStateEvent().getValue() != null && getFingerprintStateEvent().getValue()
                        && loginResponse.getTouchIDtoken() != null) {
                    Logger2.debug("TestL--QR confirm passsword login  success and get touchidtoken--");
                    touchIdTokenEvent.postValue(loginResponse.getTouchIDtoken());
                }
                loginResponseLiveData.postValue(loginResponse);
                storeLoginDetails(loginResponse);
                trackLoginDetails(loginResponse);
                transIdEvent.postValue(loginResponse.getTransID());
                saveLoginResponse(loginResponse);
                if (isCardOnlyCustomer(loginResponse)) {
                    loginSuccessStateLiveData.postValue(LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);
                } else {
                    loginSuccessStateLiveData.postValue(LoginActivity.LoginSuccessState.IS_MRC_CUSTOMER);
                }
                if (loginResponse.getAccountSummary() != null && loginResponse.getAccountSummary().getBrandingType() != null) {
                    String segment = loginResponse.getAccountSummary().getBrandingType().toLowerCase();
                    if (!"citibusiness".equalsIgnoreCase(segment)) {
                        "sbob".equalsIgnoreCase(segment);
                    }
                }
                trackLoginSuccess(analyticsTracker, loginResponse);
            } else {
                handleOtherLoginResult(loginResponse);
            }
        } else {
            handleOtherLoginResult(loginResponse);
        }
    }

    private void storeLoginModality(String modality) {
        storageSession.getStore().put("loginSuccessModality", modality);
    }

    private void handleLoginFlowError(LoginResponse loginResponse, Throwable error) {
        // These two module error codes are returned from silently: no event is posted. The checks
        // run in this order, so they take precedence over the identity error screen. With a null
        // loginResponse, any other error also posts nothing.
        if ((identityServiceApi.isIdVerificationEnabled() || identityServiceApi.isOblavoVerificationEnabled())
                && error instanceof ModuleException) {
            BaseException exception = (ModuleException) error;
            if ("idVerificationRequired".equals(exception.getCode())
                    || "JWT_OTP_CANCEL_OBLAVO".equals(exception.getCode())) {
                return;
            }
        }
        if (identityServiceApi.isIdentityErrorScreenEnabled() && error instanceof IdentityServiceError) {
            showIdentityErrorEvent.setValue(Boolean.TRUE);
            return;
        }
        if (loginResponse != null) {
            // A device token of "Enable" marks the touch ID state as changed in the session,
            // starts ID verification and disables touch ID. Any other token, including null, only
            // prompts for fingerprint.
            if (deviceToken.get() != null && deviceToken.get().equals("Enable")) {
                sessionManager23.getSessionStore().put("isTouchIDStateChanged", Boolean.TRUE);
                initiateIdVerification();
                disableTouchId(loginResponse);
            } else {
                fingerprintPromptEvent.postValue(Boolean.TRUE);
            }
        }
    }

    private void storeCvvVerification(ApiResponseWrapperAlt response) throws Throwable {
        if (response != null) {
            cvvVerificationLiveData.postValue(response);
        }
    }

    private void onPairUserError(Throwable error) throws Throwable {
        qrPairingErrorEvent.postValue(error);
    }

    private void submitCredentials() {
        getCompositeDisposable()
                .add(accountService.loginWithPassword(username.get().trim(), password.get())
                        .doOnSubscribe(disposable -> showLoadingCredentials(disposable))
                        .doFinally(() -> hideLoadingCredentials())
                        .subscribe(response -> onCredentialsLoginSuccess(response), error -> handleLoginError(error)));
    }

    private ModuleException createDefaultError() {
        return new ModuleException("101");
    }

    private void onCvvVerificationError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        cvvVerificationLiveData.postValue(null);
    }

    private void showLoadingEnroll(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void handleEnrollmentSuccess(LoginResponse loginResponse) {
        Logger2.debug("Enroll Result");
        setIsLoading(false);
        try {
            sessionManager23.getStore().deleteItem("IS_TID_MIGRATION_FLOW");
        } catch (Exception e) {
            Logger2.debug("Error while removing IS_MIGRATION_FLOW");
        }
        if (loginResponse.getStatus().equals("success")) {
            Logger2.debug("Enroll Result - Success");
            // Codes 4 and 1 mirror the login path's "4" and "1". Login details are stored and
            // tracked for every success branch after this choice. A non-success status posts
            // nothing, and loading has already been cleared.
            if (loginResponse.getTransID().equalsIgnoreCase("already_5_device_register")) {
                TransmitErrorUtils.logLegacyUriError(perfLogger7, "/GMP/TID/flow.action", "LoginFragmentViewModel.java", "enrollSuccessHandler");
                enrollWithMfa(4, loginResponse);
            } else if (loginResponse.getTransID().equalsIgnoreCase("tidRetry")) {
                TransmitErrorUtils.logLegacyUriError(perfLogger7, "/GMP/TID/flow.action", "LoginFragmentViewModel.java", "enrollSuccessHandler_tidRetry");
                enrollWithMfa(1, loginResponse);
            } else {
                enrollResultLiveData.postValue(loginResponse);
            }
            storeLoginDetails(loginResponse);
            trackLoginDetails(loginResponse);
        }
    }

    private boolean isContentVersionEnabled() {
        // Both the rule value and the feature flag must be on. A rule value that is not a Boolean
        // counts as false. Unlike the language-switch check, this reads ruleConfig without a null
        // check.
        return (ruleConfig.getRuleValue("contentVersion", "isContentModuleVersionEnabled") instanceof Boolean
                ? ((Boolean) ruleConfig.getRuleValue("contentVersion", "isContentModuleVersionEnabled")).booleanValue() : false)
                && ruleConfig.isFeatureEnabled("isContentModuleVersionEnabled");
    }

    private void hideLoadingOnCvvSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void hideLoadingPairing() throws Throwable {
        setIsLoading(false);
    }

    private void handleEnrollmentLogin(LoginResponse loginResponse) {
        if (loginResponse != null) {
            // The enrolled marker and the cleared QR state are written before branching. Loading
            // is switched on here and is not cleared in this method.
            keyValueStore32.storeItem("user_password", "ENROLLED").blockingGet();
            keyValueStore32.storeItem("QRstateChange", "").subscribe();
            setIsLoading(true);
            fingerprintEnabled = true;
            // A NONE modality key means no biometric modality is available. In that case the
            // no-modality screen is shown, and both ID verification and the enrollment prompt are
            // skipped.
            if (identityServiceApi.getModality().containsKey(Modality.NONE.getJwtName())) {
                showNoModalityScreen();
            } else {
                initiateIdVerification();
                promptEnrollment(loginResponse);
            }
            trackLoginDetails(loginResponse);
        }
    }

    private void updateLoginMethod() {
        String clusterType = CharacterSetGroups.findKeyByValues(getAccountClusterNames());
        // A CARDS_ONLY cluster is reported as "CARDS_LOANS" when card-only-to-MRC conversion
        // applies. Otherwise the cluster type is used as is, and it must be non-null.
        identityServiceApi.setLoginMethod(clusterType.equalsIgnoreCase("CARDS_ONLY") && CMUtils.isCardOnlyConvertToMrc(keyValueStore32)
                ? "CARDS_LOANS" : clusterType);
    }

    private void hideLoadingOnFxSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onAuthTokenReceived(AuthResponse authResponse) throws Throwable {
        setAuthToken(authResponse.getAccessToken());
    }

    private void showLoadingRequest(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingRequest() throws Throwable {
        setIsLoading(false);
    }

    private void onAuthTokenError(Throwable error) throws Throwable {
        JSONObject errorJson;
        if (error instanceof IdentityServiceError) {
            errorJson = ((IdentityServiceError) error).getErrorJson();
        } else {
            errorJson = null;
        }
        // The embargo flag is true only for an IdentityServiceError whose JSON error code is
        // "MTSEMBARGO001". It is written on every error, as false otherwise, so an earlier true
        // never carries over. The auth token is always cleared.
        boolean isUserInEmbargo = errorJson != null && "MTSEMBARGO001".equals(TransmitErrorUtils.getErrorCodeOrMessage(errorJson));
        storageSession.getStore().put("isUserInEmbargo", isUserInEmbargo);
        setAuthToken(null);
    }

    private void hideLoadingTokenRequest() throws Throwable {
        setIsLoading(false);
    }

    private void storeFxRate(ApiResponseWrapperAlt response) throws Throwable {
        if (response != null) {
            fxRateLiveData.postValue(response);
        }
    }

    private void showLoadingCredentials(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private boolean isEnhancedPayNowEnabled() {
        return RuleUtils.isFeatureRuleEnable("enhancePayNowTransfer", ruleConfig);
    }

    private void onPairingStatusSuccess(LoginResponse loginResponse) throws Throwable {
        networkEvent.postValue(Boolean.TRUE);
    }

    private void onFxRateError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        fxRateLiveData.postValue(null);
    }

    private void hideLoadingCredentials() throws Throwable {
        setIsLoading(false);
    }

    private void onPairingStatusError(Throwable error) throws Throwable {
        pairingCheckErrorEvent.postValue(error);
    }

    private static ObservableSource toContentSource(JSONObject object) throws Throwable {
        return Observable.just(object);
    }

    private void onCredentialsLoginSuccess(LoginResponse loginResponse) throws Throwable {
        identityServiceApi.setLoginCompleted(true);
        handleEnrollmentLogin(loginResponse);
    }

    private void initiateIdVerification() {
        if (identityServiceApi.isIdVerificationEnabled() || identityServiceApi.isOblavoVerificationEnabled()) {
            StorageSession session = sessionManager23;
            if (session != null && session.getStore() != null) {
                // "INITIATE" is recorded only when ID or Oblavo verification is enabled and a
                // session with a store exists.
                sessionManager23.getSessionStore().put("idVerificationStatus", "INITIATE");
            }
        }
    }

    private void onDismissSubscribe(Disposable disposable) throws Throwable {
        dismissEvent.postValue(Boolean.TRUE);
    }






	/**
	 * This merges a content response into the content map, then posts every derived event in a
	 * fixed order. Exceptions from parsing propagate to the caller.
	 */
	private ObservableSource handleContentResponse(JSONObject response) throws Throwable { Logger2.debug("FOOTER - "+response.toString());
		// Both {"content":{"Signon_200":{...}}} and {"Signon_200":{...}} yield the same map,
		// because only the inner object is flattened when a "content" key exists. putAll replaces
		// whole sections by name, and sections missing from this response keep the values from
		// earlier calls.
		content.putAll(CommonBaseViewModel.toNestedMap(response.has("content") ? response.getJSONObject("content") : response));
		// This is posted before any section is read, so observers get it even when a later step in
		// this method throws.
		contentLoaded.post(true);
		if (content != null) {
			if (content.get("Signon_200") != null) {
				String authOptionsTitle = content.get("Signon_200").get("Lbl_Auth_login");
				String flashWelcome = content.get("Signon_220").get("Txt_Signon_FlashWelcome");
				welcomeMessage.post(new ServerMessage(authOptionsTitle, flashWelcome));
			}

			if (content.containsKey("Signon_230")) {
				String autoentropySingeTapascontent = content.get("Signon_230").get("Txt_Signon_230_Greet1");
				String autoentropySingeTapaslearnmore = content.get("Signon_230").get("Txt_Signon_learnmore");
				signon230Greeting.post(new FieldPair(autoentropySingeTapascontent, autoentropySingeTapaslearnmore));
				String autoentropySingeTapas1 = content.get("Signon_230").get("Txt_Signon_Greet1");
				String autoentropySingeTapas2 = content.get("Signon_230").get("Txt_Signon_Greet2");
				String autoentropySingeTapas3 = content.get("Signon_230").get("Txt_Signon_Greet3");
				// The welcome text defaults to "" when the key is absent. The three greetings
				// above it have no default and may be null.
				String welcomeText = content.get("Signon_230").containsKey("Txt_Signon_Greet_Welcome") ? content.get("Signon_230").get("Txt_Signon_Greet_Welcome") : "";
				authSelectStateLiveData.post(new ConfirmationDetails(autoentropySingeTapas1, autoentropySingeTapas2, autoentropySingeTapas3, welcomeText));
			}

			String missingContent = Constants.DefaultValues.missingContent;
			// Each pull label falls back to missingContent when its section or its key is absent.
			// For example, if Signon_200 has no Lbl_Signon_Preloginpull, preLoginPull200 equals
			// missingContent. The values are computed outside the Signon_200 block so that
			// LoginOptions gets them either way.
			String preLoginPull200 = (content.get("Signon_200") != null && content.get("Signon_200").containsKey("Lbl_Signon_Preloginpull")) ? content.get("Signon_200").get("Lbl_Signon_Preloginpull") : missingContent;
			String preLoginPull210 = (content.get("Signon_210") != null && content.get("Signon_210").containsKey("Lbl_Signon_Preloginpull")) ? content.get("Signon_210").get("Lbl_Signon_Preloginpull") : missingContent;
			if (content.get("Signon_200") != null) {
				String LSI_cmt = content.get("Signon_200").get("Lbl_Signon_CMT");
				String tsPull = getValueOrDefault(content.get("Signon_200"), "Lbl_Signon_TsPull");
				String LSI_paynow = content.get("Signon_200").get("Lbl_Signon_PayNow");
				String LSI_payid = CMUtils.getDataFromContentJSON("Signon_200", "Lbl_Signon_PayID", content, Constants.DefaultValues.missingContent);
				String LSI_scanpay = content.get("Signon_200").get("Lbl_Signon_ScanPay");
				String duitNow = content.get("Signon_200").get("Lbl_Signon_DuitNow");
				String fps = content.get("Signon_200").get("Lbl_Signon_FPS");
				String qr = content.get("Signon_200").get("Lbl_Signon_qr");

				String lblSignonJetcoElvaVel = content.get("Signon_200").get("Lbl_Signon_JetcoElvaVel");
				String lblSignonEPayment = content.get("Signon_200").get("Lbl_Signon_EPayment");
				String lblSignonPaySlipGenrator = content.get("Signon_200").get("Lbl_Signon_PaySlipGenrator");
				String lblInstantPay = content.get("Signon_200").get("Lbl_Instant_Pay");
				// Keys are matched exactly as spelled in the content, including spellings such as
				// this one. Renaming a key here alone would stop the value from being found.
				String lblSignonBlikMobTranfer = content.get("Signon_200").get("Lbl_Signon_blikMobTrandfer");
				String lblSignonBlikCode = content.get("Signon_200").get("Lbl_Signon_blikCode");
				String txtFPSSendAngbao = content.get("Signon_200").get("Txt_FPS_SendAngbao");
				String lblSignonKillSwitch = content.get("Signon_200").get("Lbl_Signon_KillSwitch");
				String profileAndSearch = content.get("Signon_200").get("Lbl_Signon_ProfileAndSearch");
				String pnInbox = content.get("Signon_200").get("Lbl_Signon_PNInbox");
				// LoginOptions takes 20 positional strings. The argument order here must match the
				// constructor order, because swapping two of them compiles without error.
				detailsLiveData.post(new LoginOptions(tsPull, preLoginPull200, preLoginPull210, LSI_cmt, LSI_paynow, LSI_payid, LSI_scanpay, duitNow, fps, qr, lblSignonJetcoElvaVel, lblSignonEPayment, lblSignonPaySlipGenrator, lblInstantPay, lblSignonBlikMobTranfer, lblSignonBlikCode, txtFPSSendAngbao, lblSignonKillSwitch, profileAndSearch, pnInbox));
				String contentMoreProducts = content.get("Signon_200").get("More_Products");
				// The offer model is built and posted only when More_Products is non-empty.
				// Otherwise preLoginOffer gets no post at all from this call.
				if (!TextUtils.isEmpty(contentMoreProducts)) {
					// Offer fields are JSON objects stored as strings inside the content map. One
					// Gson instance parses them all, and each absent or empty field leaves null in
					// the offer.
					Gson gson = new Gson();
					MoreProducts moreProducts = !TextUtils.isEmpty(contentMoreProducts) ? gson.fromJson(contentMoreProducts, MoreProducts.class) : null;

					String objContent = content.get("Signon_200").get("Daily_Focus");
					DailyFocus dailyFocus = !TextUtils.isEmpty(objContent) ? gson.fromJson(objContent, DailyFocus.class) : null;

					String objContent1 = content.get("Signon_200").get("Product_Focus");
					ProductFocus productFocus = !TextUtils.isEmpty(objContent1) ? gson.fromJson(objContent1, ProductFocus.class) : null;

					String objContent2 = content.get("Signon_200").get("Citi_Selected");
					CitiSelected citi_selected = !TextUtils.isEmpty(objContent2) ? gson.fromJson(objContent2, CitiSelected.class) : null;

					//Label Content from JSON
					String lblSignonCardsstatusInquiry = content.get("Signon_200").get("Lbl_Signon_CardsStatusInquiry");
					String txtSignonCitiEULA = content.get("Signon_200").get("Txt_Signon_CitiEULA");
					String txtsignonprivacy = content.get("Signon_200").get("Txt_Signon_Privacy");
					String txtSupport = content.get("Signon_200").get("Txt_Support");
					String txtCopyright = content.get("Signon_200").get("Txt_Copyright");
					String txtRegister = content.get("Signon_220").get("Txt_Signon_200_Registerlink");
					String linkSignonCardsstatusInquiry = content.get("Signon_200").get("Link_Signon_CardsStatusInquiry");
					String objContentTxt = content.get("Signon_200").get("eSafeEnhancement_100");
					ForeignExchangeTabViewDataModel foreignExchangeTabViewDataModel = !TextUtils.isEmpty(objContentTxt) ? gson.fromJson(objContentTxt, ForeignExchangeTabViewDataModel.class) : null;

					String objContentTxt1 = content.get("Signon_200").get("eSafeEnhancement_200");
					ForeignExchangeRateViewDataModel foreignExchangeRateViewDataModel = !TextUtils.isEmpty(objContentTxt1) ?
							gson.fromJson(objContentTxt1, ForeignExchangeRateViewDataModel.class) : null;
					// The important-notice label defaults to "". It is the value handed to
					// setLinkSignonVersionNotice below.
					String lblSignonImportanceNotice = content.get("Signon_200").containsKey("Lbl_Signon_ImportantNotice") ? content.get("Signon_200").get("Lbl_Signon_ImportantNotice") : "";
					String productFocusNew = content.get("Signon_200").containsKey("Product_Focus_New") ? content.get("Signon_200").get("Product_Focus_New") : "";
					ProductFocusNew productFocusNew1 = !TextUtils.isEmpty(productFocusNew) ? gson.fromJson(productFocusNew, ProductFocusNew.class) : null;

					PreLoginOffer preLoginOffer1 = new PreLoginOffer();
					preLoginOffer1.setDailyFocus(dailyFocus);
					preLoginOffer1.setCitiSelected(citi_selected);
					preLoginOffer1.setProductFocus(productFocus);
					preLoginOffer1.setMoreProducts(moreProducts);

					preLoginOffer1.setLblSignonCardsStatusInquiry(lblSignonCardsstatusInquiry);
					preLoginOffer1.setTxtSignonCitiEULA(txtSignonCitiEULA);
					preLoginOffer1.setTxtSignonPrivacy(txtsignonprivacy);
					preLoginOffer1.setTxtSupport(txtSupport);
					preLoginOffer1.setTxtCopyright(txtCopyright);
					preLoginOffer1.setTxtRegister(txtRegister);
					preLoginOffer1.setLinkSignonCardsStatusInquiry(linkSignonCardsstatusInquiry);
					preLoginOffer1.setLinkSignonVersionNotice(lblSignonImportanceNotice);
					preLoginOffer1.setProductFocusNew(productFocusNew1);
					preLoginOffer1.setmESafeEnhancement100(foreignExchangeTabViewDataModel);
					preLoginOffer1.setmESafeEnhancement200(foreignExchangeRateViewDataModel);
					preLoginOffer.post(preLoginOffer1);
				}


			}

			// The handicap tip is posted on every call. Empty or missing values become "" rather
			// than null, so observers never see null fields.
			String handicapTitle=getContent("Handicap_100","Txt_HandicapAlertTitle");
			String handicapMsg=getContent("Handicap_100","Txt_HandicapAlertMsg");
			String btn_cancel=getContent("Handicap_100","Btn_cancel");
			String btn_ensure=getContent("Handicap_100","Btn_ensure");

				HandicapTip handicapTip1 = new HandicapTip();
				handicapTip1.setTxt_HandicapAlertTitle(TextUtils.isEmpty(handicapTitle) ? "" :handicapTitle);
				handicapTip1.setTxt_HandicapAlertMsg(TextUtils.isEmpty(handicapMsg) ? "" :handicapMsg);
				handicapTip1.setBtn_cancel(TextUtils.isEmpty(btn_cancel) ? "" :btn_cancel);
				handicapTip1.setBtn_ensure(TextUtils.isEmpty(btn_ensure) ? "" :btn_ensure);
			handicapTip.post(handicapTip1);
			// When Signon_220 is absent, null is posted, so observers of cardTypeDialog must
			// handle null.
			if (content.get("Signon_220") != null) {
				String kaBetween = content.get("Signon_220").get("Lbl_ActDebitCard");
				String krNow = content.get("Signon_220").get("Lbl_ActCreditCard");
				String kcVooma = content.get("Signon_220").get("Txt_ActOptions");
				SelectCardTypeBottomSheetDialogDataModel model = new SelectCardTypeBottomSheetDialogDataModel();
				model.setmDebitCard(kaBetween);
				model.setmCreditCard(krNow);
				model.setmSelectCard(kcVooma);
				cardTypeDialog.post(model);
			}else{
				cardTypeDialog.post(null);
			}
			if (content.get("LearnMore_100") != null) {
				String id_done = content.get("LearnMore_100").get("Lbl_LearnMore_100_Done");
				String id_lmtitle = content.get("LearnMore_100").get("Txt_LearnMore_100_Title");
				String id_desc1 = content.get("LearnMore_100").get("Txt_LearnMore_100_Desc1");
				String id_desc2 = content.get("LearnMore_100").get("Txt_LearnMore_100_Desc2");


				learnMoreContent.post(new CardSummary(id_done, id_lmtitle, id_desc1, id_desc2));
			}

			// The section names "StateChnage_200" and "StateChnagetouchid_700" must match the
			// content keys exactly as spelled.
			String id_heading = content.get("StateChnage_200").get("Txt_statechangeandroidfp_200_Title");
			String id_desc = content.get("StateChnage_200").get("Txt_statechangeandroidfp_200_desc");
			String id_enable = content.get("StateChnage_200").get("Lbl_statechangeandroidfp_200_enable");
			String id_no = content.get("StateChnage_200").get("Lbl_statechangeandroidfp_200_no");
			String id_title = content.get("StateChnagetouchid_700").get("Txt_statechangeandroidfp_700_Title");
			String tid_desc1 = content.get("StateChnagetouchid_700").get("Txt_statechangeandroidfp_700_desc");
			String lbl_id_done = content.get("StateChnagetouchid_700").get("Lbl_Done");


			stateChangeContent.post(new ApplicantName(id_heading, id_desc, id_enable, id_no, id_title, tid_desc1, lbl_id_done));

			String mig_title = content.get("Migrationtouchid_200").get("Txt_migrationandroidfp_200_Title");
			String mig_desc = content.get("Migrationtouchid_200").get("Txt_migrationandroidfp_200_desc");
			String mig_enable = content.get("Migrationtouchid_200").get("Lbl_migrationandroidfp_200_enable");
			String mig_no = content.get("Migrationtouchid_200").get("Lbl_statechangeandroidfp_200_no");
			String mig_title1 = content.get("Migrationandroidfp_700").get("Txt_migrationandroidfp_700_Title");
			String mig_desc1 = content.get("Migrationandroidfp_700").get("Txt_migrationandroidfp_700_desc");
			String mig_id_done = content.get("Migrationandroidfp_700").get("Lbl_migration_700_Done");


			migrationContent.post(new ContactDetails(mig_title, mig_desc, mig_enable, mig_no, mig_title1, mig_desc1, mig_id_done));

			contentMapEvent.post(content);

			////Biometric Error Message
			if (content.get("SignonError_200") != null) {
				String id_errheader = content.get("SignonError_200").get("Txt_signonError_100_Title");
				String id_errsubmenu = content.get("SignonError_200").get("Txt_signonError_100_Desc1");
				String errorHeader = TextUtils.isEmpty(id_errheader) ? "Biometric login failed" : id_errheader;
				String erroSubMenu = TextUtils.isEmpty(id_errsubmenu) ? "Please login with your password" : id_errsubmenu;
				authSelectLiveData.post(new BiometricErrorMessage(errorHeader, erroSubMenu));
			} else {
				authSelectLiveData.post(null);
			}
			//Network Error
			if (content.get("NetworkError_200") != null) {
				String id_err_title = content.get("NetworkError_200").get("Txt_networkError_100_Title");
				String id_err_descr = content.get("NetworkError_200").get("Txt_networkError_100_Desc1");
				String errorTitle = TextUtils.isEmpty(id_err_title) ? "Unable to connect" : id_err_title;
				String erroDescr = TextUtils.isEmpty(id_err_descr) ? "Please try again later." : id_err_descr;
				networkError.post(new ErrorEntry(errorTitle, erroDescr));
			} else {
				networkError.post(null);
			}

			// The fingerprint texts follow the same rule: defaults apply for each empty label, and
			// null is posted when Signon_210 is absent.
			if (content.get("Signon_210") != null) {
				String biometricLogin = content.get("Signon_210").get("Lbl_FPLogin_Android");
				String biometricFailed = content.get("Signon_210").get("Lbl_FPLogin_Unsuccessful_Android");
				String biometricLocked = content.get("Signon_210").get("Lbl_FPLogin_Locked_Android");
				String biometricCancel = content.get("Signon_210").get("Lbl_FPLogin_Cancel");
				String log_in = TextUtils.isEmpty(biometricLogin) ? "Place your fingertip on the Home button to log in." : biometricLogin;
				String inValid = TextUtils.isEmpty(biometricFailed) ? "Fingerprint not recognized, please try again" : biometricFailed;
				String locked = TextUtils.isEmpty(biometricLocked) ? "3 attempts over, please try with password." : biometricLocked;
				String cancel = TextUtils.isEmpty(biometricCancel) ? "Cancel" : biometricCancel;
				fingerprintLogin.post(new ApplicationInfo2(log_in, inValid, locked, cancel));
			} else {
				fingerprintLogin.post(null);
			}


			String copyrightDesc = content.get("Signon_210").get("Txt_Signon_Copyright_Desc");
			copyrightContent.post(new CopyrightText(copyrightDesc));

			// null is posted when Signon_200 is absent. Observers must treat that as "no download
			// prompt".
			if (content.get("Signon_200") != null) {
				String telletroDownloadtext = content.get("Signon_200").get("Link_Signon_200_DownloadTelletroSDK");
				String telletroDownloadOkText = content.get("Signon_200").get("Link_Signon_200_DownloadTelletroSDK_Ok");
				telletroDownload.post(new PromoText(telletroDownloadtext, telletroDownloadOkText));
			} else {
				telletroDownload.post(null);
			}

			String defaultMsg;
			if (TextUtils.isEmpty(localeKey)) {
				defaultMsg = content.get("Signon_220").get("Txt_Copyright");
			} else {
				defaultMsg = content.get(localeKey).get("Txt_Copyright");
			}
			// This writes the synthetic key Txt_dummyCopyRight into Signon_200 after contentMap
			// has already been posted. The two flags tell observers that the key now exists.
			if (content.get("Signon_200") != null) {
				content.get("Signon_200").put("Txt_dummyCopyRight", defaultMsg);
				dummyCopyRightInserted.post(true);
				dummyCopyRightReady.post(true);
			}
			JSONObject defaultServerMessagesJSON = getDefaultMessages();
			// optString returns "" for a missing key. Together with the null check, this makes
			// errorMessage always receive a non-null string.
			String missingServerMessage = defaultServerMessagesJSON != null ? defaultServerMessagesJSON.optString("Msg_serverUnavailable") : "";
			errorMessage.post(missingServerMessage);
			loadScanQrLabels(content);
			OdysseyFcoBottomSheetModel fcoBottomSheetModel = new OdysseyFcoBottomSheetModel();
			// Each FCO sheet label passes missingContent as its default for a missing Signon_220
			// key.
			fcoBottomSheetModel.setmApplicationIdMsg(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_Signon_200_ApplicationID", content, Constants.DefaultValues.missingContent));
			fcoBottomSheetModel.setmLblEnterApplicationID(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_Signon_200_Enter_ApplicationID", content, Constants.DefaultValues.missingContent));
			fcoBottomSheetModel.setmLblContinue(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_Signon_200_Continue", content, Constants.DefaultValues.missingContent));
			fcoBottomSheetModel.setmErrorMsg(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_Signon_200_Error", content, Constants.DefaultValues.missingContent));
			fcoBottomSheetModel.setmLblOk(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_Signon_200_Ok", content, Constants.DefaultValues.missingContent));
			fcoBottomSheetModel.setmUnsupportedErrorMsg(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_Signon_200_DeviceNotSupport", content, Constants.DefaultValues.missingContent));
			fcoBottomSheet.post(fcoBottomSheetModel);
			// The CVV sheet and sign-on labels are loaded last, from the fully merged map.
			loadCvvSheetModel(content);

			loadSignonLabels(content);
		}
		return io.reactivex.rxjava3.core.Observable.just(response); }

    private void showLoadingContent(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private boolean isNativeLoaderForLangSwitchEnabled() {
        RulesManager rules = ruleConfig;
        // A missing rules manager or a non-Boolean rule value means disabled.
        return rules != null && rules.getRuleValue("prelogin", "isShowNativeLoaderForLangSwitch") instanceof Boolean
                && (Boolean) ruleConfig.getRuleValue("prelogin", "isShowNativeLoaderForLangSwitch");
    }

    private void onRequestComplete() throws Throwable {
        requestCompleteEvent.postValue(Boolean.TRUE);
    }

    private static void onHelpContentError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content for Help and Support Module");
    }

    private void hideLoadingContent() throws Throwable {
        setIsLoading(false);
    }

    private boolean isGbaLinkageSupported() {
        return RuleUtils.isFeatureRuleEnable("isGbaAccountLinkageSupported", ruleConfig);
    }

    private void handleLoginResponse(LoginResponse loginResponse) {
        identityServiceApi.setLoginCompleted(true);
        // A device token of "Enable" wins over the login type, so enrollment handling runs even
        // for a fingerprint login. The fingerprint path marks the session elevated and clears the
        // fingerprint session before handing the response on.
        if (deviceToken.get() != null && deviceToken.get().equals("Enable")) {
            handleEnrollmentLogin(loginResponse);
        } else if (loginType == LoginType.FP_LOGIN) {
            sessionManager23.getSessionStore().put("isSessionElevated", Boolean.TRUE);
            clearFingerprintSession();
            handleFingerprintLoginResponse(loginResponse);
        } else {
            handleLoginSuccess(loginResponse);
        }
    }
 public Gson gson22;

    private String localeKey;
	/**
	 * These flags are posted together, only after Txt_dummyCopyRight has been written into
	 * Signon_200.
	 */
	private LiveEvent<Boolean> dummyCopyRightInserted = new LiveEvent<>();
	private LiveEvent<Boolean> dummyCopyRightReady = new LiveEvent<>();
    private LiveEvent<Boolean> migrationEvent2 = new LiveEvent<>();
    public boolean loggedIn = false;
    public boolean biometricActive = false;
    private MutableLiveData<Boolean> authFlagA = new MutableLiveData<>();
    private MutableLiveData<Boolean> authFlagB = new MutableLiveData<>();
    private MutableLiveData<Boolean> authFlagC = new MutableLiveData<>();
    private LiveEvent<String> tokenEvent = new LiveEvent<>();
    private LiveEvent<QRScanAuthenticateResponse> evleRixEvent = new LiveEvent<>();
    private LiveEvent<Boolean> pushEvent = new LiveEvent<>();
    private LiveEvent<Boolean> pushFallbackEvent = new LiveEvent<>();
    private LiveEvent<String> snackbarEvent = new LiveEvent<>();
    public LiveEvent<String> urlEvent = new LiveEvent<>();
    private LiveEvent<Boolean> elvoLorEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponseEvent = new LiveEvent<>();
    private LiveEvent<Boolean> refreshEvent = new LiveEvent<>();
    private LiveEvent<Boolean> userCancelEvent = new LiveEvent<>();
    /**
     * Read only by handleLoginFailure.
     */
    private boolean suppressErrorDialog = false;
    private boolean ngaInitFailed = false;
    private StorageSession sessionManager;
    private PreLoginQuaviTroHelper preLoginHelper;



    /**
     * Marks the session as elevated in both the session store and the identity service before the
     * login result is handled.
     */
    private void onElevatedLogin(LoginResponse loginResponse) throws Throwable {

        sessionManager.getStore().put("isSessionElevated", true);
        finishElevation();
        identityServiceApi.setSessionElevated(true);
        handleLoginResult(loginResponse);
        onLoginCompleted();

        // The instrumentation line is written only when the login-instrumentation rule is enabled.
        if (LogUtil.isLoginIntrumentationEnabled(ruleConfig))
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation",
                    "TRANSMIT_SENSOR_ENDED", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Login API Response Success")));
    }


    public boolean hasPendingLogin() {
        return accountService.hasPendingLogin();
    }

    /**
     * JSON and content errors propagate to the caller.
     */
    public io.reactivex.rxjava3.core.Observable<JSONObject> getAuthenticationContent() throws JSONException, CitiContentException {

        return contentService.getContent("authentication").flatMap(io.reactivex.rxjava3.core.Observable::just);
    }
    /**
     * Builds a new model from the announcements of the given model. The given model is only read.
     */
    private AnnouncementResponseModel filterAnnouncements(AnnouncementResponseModel model) {

        AnnouncementResponseModel announcementResponseModel = new AnnouncementResponseModel();
        List<Announcement> announcementList = new ArrayList<>();

        // Each announcement is checked against expiry, platform, app version, OS version and
        // device model. announcementList is passed to hasSingleAnnouncement as well as filled by
        // the last step.
        getCompositeDisposable().add(io.reactivex.rxjava3.core.Observable.fromIterable(model.getAnnouncements())
                .takeUntil((Announcement announcement) -> hasSingleAnnouncement(announcementList, announcement))
                .filter(announcement -> isNotExpired(announcement))
                .filter(announcement -> matchesPlatform(announcement))
                .filter(announcement -> matchesAppVersion(announcement))
                .filter(announcement -> matchesOsVersion(announcement))
                .filter(announcement -> matchesDeviceModel(announcement))
                .subscribe(announcementList::add));

        announcementResponseModel.setAnnouncements(announcementList);

        return announcementResponseModel;
    }

    private void onHandleError(Throwable throwable) throws Throwable {
        handleError(throwable);
    }

    /**
     * The throwable's details are not logged.
     */
    private static void logPreLoginException(Throwable throwable) throws Throwable {
        Logger2.error("Exception occured befoure login ");
    }

    /**
     * Logs only the message. The throwable is not rethrown.
     */
    private static ObservableSource logErrorAndComplete(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        return io.reactivex.rxjava3.core.Observable.empty();
    }

    /**
     * A missing version block, or a block without a pattern list, matches every app version.
     */
    private boolean matchesAppVersion(Announcement announcement) {

        return announcement.getAnnouncement().getAppVersions() == null || (announcement.getAnnouncement().getAppVersions().getA() == null || matchesPattern(announcement
                .getAnnouncement().getAppVersions().getA(), deviceDetailsBuilder.getDeviceDetails().getAppVersion()));
    }

    private void onLoginErrorFallback(Throwable throwable) throws Throwable {
        handleAuthError(throwable);
    }
    /**
     * The field is updated before observers are notified, so they read the new value.
     */
    private void setBiometricActive(boolean active) {
        biometricActive = active;
        fingerprintEvent.postValue(active);
    }

    private static boolean isCode1230Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 1230;
    }

    /**
     * Matched against Build.MODEL. A missing block or list matches any device.
     */
    private boolean matchesDeviceModel(Announcement announcement) {

        return announcement.getAnnouncement().getDeviceModels() == null || (announcement.getAnnouncement().getDeviceModels().getA() == null || matchesPattern(announcement
                .getAnnouncement().getDeviceModels().getA(), Build.MODEL));
    }
    /**
     * Only the first throwable is handled. The second is ignored.
     */
    private void handleErrorPair(Throwable e, Throwable throwable) throws Throwable {
        handleAuthError(e);
    }

    private static boolean isCode902Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 902;
    }

    /**
     * An announcement with no platform is shown on every platform.
     */
    private boolean matchesPlatform(Announcement announcement) {
        return announcement.getAnnouncement().getPlatform() == null || announcement.getAnnouncement().getPlatform().contains("A");
    }

    private void onSubscribeLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }
    /**
     * The page name records the deep-drop state as "ON" or "OFF". The log is recorded before it is
     * pushed to the server.
     */
    private void logPerfModule(String module, boolean isIxteNex) {
        perfLogger.setModuleName(module);
        if (isIxteNex)
            perfLogger.setPageName("ON");
        else {
            perfLogger.setPageName("OFF");
        }
        perfLogger.recordTheLog();
        perfLogger.pushLogsToServer(true);
    }

    /**
     * Expiry is in seconds since the epoch, so the current time is truncated to seconds first. For
     * example, 5,999 ms becomes 5 s. An expiry equal to the current second still passes.
     */
    private boolean isNotExpired(Announcement announcement) {

        return announcement.getAnnouncement().getExpiry() == null || (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) <= announcement.getAnnouncement()
                .getExpiry());
    }

    /**
     * Success and failure of elevation both end elevation and post the same sign-on error event.
     */
    private void onElevationSuccess(IdentityServiceElevationResponse identityServiceElevationResponse) throws Throwable {
        finishElevation();
        signonErrorEvent.setValue(true);
    }

    private static boolean isCode815Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 815;
    }

    private void onSubscribeDone(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onElevationError(Throwable throwable) throws Throwable {
        finishElevation();
        signonErrorEvent.setValue(true);
    }

    private void onEventHideLoading(BusEvent busEvent) throws Throwable {
        setIsLoading(false);
    }

    /**
     * Same rule as matchesAppVersion, applied to the device OS string.
     */
    private boolean matchesOsVersion(Announcement announcement) {
        return announcement.getAnnouncement().getOsVersions() == null || (announcement.getAnnouncement().getOsVersions().getA() == null || matchesPattern(announcement
                .getAnnouncement().getOsVersions().getA(), deviceDetailsBuilder.getDeviceDetails().getDeviceOS()));
    }

    private void onReloadEvent(BusEvent busEvent) throws Throwable {
        reloadLogin();
    }

    private static boolean isBiometricSetupEvent(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 1109 || busEvent.getCode() == 1455;
    }

    /**
     * Only codes 1109 and 1455 reach here through isBiometricSetupEvent, and each posts to its own
     * event.
     */
    private void onBiometricSetup(BusEvent busEvent) throws Throwable {
        if (busEvent.getCode() == 1109) {
            pushEvent.setValue(true);
        } else if (busEvent.getCode() == 1455) {
            pushFallbackEvent.setValue(true);
        }
    }

    private static void ignoreBctcTncResponse(BctcTncResponse response) throws Throwable {}

    /**
     * Marks fingerprint as true in the cached profile only when the identity service has a
     * modality. Elevation is finished in both cases.
     */
    private void onModalityAuthenticated(AuthResponse response) throws Throwable {

        if (!(identityServiceApi.getModality().isEmpty())) {
            CustomerProfile customerProfile = (CustomerProfile) identityCache.getIdentity().blockingGet();
            HashMap<String, Boolean> modality = customerProfile.getModality();
            modality.put(Modality.FINGERPRINT.getJwtName(), true);
            identityCache.saveIdentity(customerProfile).subscribe();
        }
        finishElevation();
    }

    // An empty pattern list matches every value.
    private boolean matchesPattern(List<String> patterns, String value) {
        // Pattern.matches needs the whole value to match, not a substring.
        if (patterns.size() == 0) {
            return true;
        }
        for (String pattern : patterns) {
            // Each pattern is first stripped to the allowed characters. A stripped pattern that is
            // not a valid regex makes Pattern.matches throw PatternSyntaxException.
            if (Pattern.matches(filterAllowedChars(pattern), value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the login response is forwarded. The auth response is not used.
     */
    private void onLoginResponseReceived(LoginResponse loginResponse, AuthResponse authResponse) throws Throwable {

        loginResponseEvent.setValue(loginResponse);
    }

    private static boolean isCode65000Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 65000;
    }

    private void onHideLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onIxtenexEvent(BusEvent busEvent) throws Throwable {
        // Codes other than 911 are ignored.
        if (busEvent.getCode() == 911) {
            Logger2.debug("SnpDeepdrop^^^^^^^");
            scanPayEvent.setValue(true);
        }
    }

    private void onUrlEvent(BusEvent busEvent) throws Throwable {
        // A null event or null data posts nothing. The "URL" value is cast to String.
        if (busEvent != null && busEvent.getData() != null) {
            urlEvent.setValue((String) busEvent.getData().get("URL"));
        }
    }

    private void onElvoLor(BusEvent busEvent) throws Throwable {
        elvoLorEvent.setValue(true);
    }

    /**
     * Returns null when the dashboard rule cannot be parsed or no config lists the code. The loops
     * never stop early, so the last matching config wins. accountCode must be non-null.
     */
    private String findAccountType(String accountCode) {
        JSONObject dashboardContent = (JSONObject) ruleConfig.getRule("dashboard");
        String accountType = null;
        DashboardRules rules;
        try {
            rules = gson.fromJson(dashboardContent.getJSONObject("dashboard").toString(), DashboardRules.class);
        } catch (JSONException e) {
            e.printStackTrace();
            rules = null;
        }
        if (rules != null) {
            List<DashboardRules.AccountTypeConfig> configs = rules.getAccountTypeConfig();
            if (configs != null) {
                for (int i = 0; i < configs.size(); i++) {
                    DashboardRules.AccountTypeConfig config = configs.get(i);
                    for (int j = 0; j < config.getCategoryCode().size(); j++) {
                        if (accountCode.equals((String) config.getCategoryCode().get(j))) {
                            accountType = config.getAccountType();
                        }
                    }
                }
            }
        }
        return accountType;
    }

    private static boolean isCode67000Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 67000;
    }

    /**
     * The profile without NONE and FINGERPRINT is saved before the identity service modality is
     * reset and cleared.
     */
    private void clearBiometricModalities() {
        if (!identityServiceApi.getModality().isEmpty()) {
            CustomerProfile customerProfile = (CustomerProfile) identityCache.getIdentity().blockingGet();
            HashMap<String, Boolean> modality = customerProfile.getModality();
            modality.remove(Modality.NONE.getJwtName());
            modality.remove(Modality.FINGERPRINT.getJwtName());
            identityCache.saveIdentity(customerProfile).subscribe();
            identityServiceApi.resetModality();
            identityServiceApi.clearAll().subscribe();
        }
    }

    private static boolean isCode3001Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 3001;
    }

    private static void onBctcPopUpFlagStored(Object result) throws Throwable {
        Logger2.error("Successfully storing IsBCTCPopUpShownFlag value ");
    }

    /**
     * For IdentityServiceError, suppressErrorDialog takes precedence over every error code. Codes
     * other than UserCanceled and PolicyRejection post nothing.
     */
    private void handleLoginFailure(LoginResponse loginResponse, Throwable throwable) throws Throwable {

        if (throwable instanceof IdentityServiceError) {

            IdentityServiceError identityServiceError = (IdentityServiceError) throwable;

            if (suppressErrorDialog) {

                signonErrorEvent.setValue(true);

            } else if (identityServiceError.getErrorCode() == ObdeVikErrorCode.UserCanceled) {

                userCancelEvent.setValue(true);

            } else if (identityServiceError.getErrorCode() == ObdeVikErrorCode.PolicyRejection
                    && identityServiceError.getErrorJson() != null) {

                if (isScreenLockNotEnabled(identityServiceError)) {
                    screenLockEvent.postValue("SCREEN_LOCK_NOT_ENABLED");
                } else {
                    signonErrorEvent.setValue(true);
                }

            }
        } else {
            // Any other error resets the login state and continues the login. The exception is
            // when ID verification or Oblavo is enabled and the error is an
            // "idVerificationRequired" ApplicationException or a "JWT_OTP_CANCEL_OBLAVO"
            // ModuleException; in that case nothing happens here.
            if (!((identityServiceApi.isIdVerificationEnabled() || identityServiceApi.isOblavoEnabled()) && ((throwable instanceof ApplicationException && "idVerificationRequired".equals((((ApplicationException)
                    throwable).getCode()))) || throwable instanceof ModuleException && "JWT_OTP_CANCEL_OBLAVO".equals((((ModuleException) throwable).getCode()))))) {
                resetLoginState();
                continueLogin(loginResponse);
            }
        }
    }

    /**
     * isRetry only selects which pair of events receives the result. Init success requires status
     * "success" and error code "0000".
     */
    private void onInitResult(boolean isRetry, InitResponse response) throws Throwable {

        Logger2.debug("Android FP - callInit() result block");
        Logger2.debug("OnSubscribe of init()");

        if (response.getStatus() != null && response.getStatus().equals("success") && response.getErrorCode() != null && response.getErrorCode().equals("0000")) {

            Logger2.debug("Android FP - callInit() result - success");

            if (isNgaEnabled()) {

                // The NGA proxy info fetch runs on the io scheduler, and its outcome is only
                // logged. The init result is posted without waiting for it.
                loginService.fetchProxyNgaInfo().subscribeOn(SchedulerProvider.ioScheduler())
                        .observeOn(SchedulerProvider.uiScheduler()).subscribe(
                                wrapper -> onNgaInitSuccess(wrapper),
                                throwable -> onNgaInitError(throwable)
                        );
            }

            if (!isRetry) {
                initResponseLiveData.setValue(response);
            } else {
                retryInitResponseLiveData.setValue(response);
            }

        } else {

            // A failed init that carries a non-empty appUpgrade posts no error from here.
            if (StringUtils.isNullOrEmpty(response.getAppUpgrade())) {

                Logger2.debug("Android FP - callInit() result - fail");

                if (!isRetry) {
                    initErrorLiveData.setValue(buildInitException());
                } else {
                    retryInitErrorLiveData.setValue(buildInitException());
                    // ngaInitFailed is set only when a retry fails, never on the first attempt.
                    ngaInitFailed = true;
                }
            }
        }
    }

    private static void logError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
    }

    private io.reactivex.rxjava3.core.SingleSource enrollIdentity(EnrollRequest enrollRequest, IdentityServiceElevationResponse response) throws Throwable {
        return identityServiceApi.enroll(enrollRequest);
    }

    /**
     * Exceptions raised while requesting the help content are printed and not passed to the
     * caller. Errors reported later go to onHelpContentError.
     */
    public void loadHelpContent() {
        try {
            getCompositeDisposable().add(contentService.getContent("help").subscribe(jsonObject -> onHelpContentLoaded(jsonObject), (Throwable throwable) -> {
                onHelpContentError(throwable);
            }));
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Characters not in the announcement character set are dropped, so the regex actually run can
     * differ from the configured text.
     */
    private String filterAllowedChars(String text) {
        StringBuilder allowFiltered = new StringBuilder();

        for (char c : text.toCharArray()) {
            if (getAnnouncementCharSet().contains(String.valueOf(c))) {
                allowFiltered.append(c);
            }
        }
        return allowFiltered.toString();
    }


    public LiveEvent<InitResponse> getRetryInitResponseEvent() {
        return retryInitResponseLiveData;
    }


    public LiveEvent<BaseException> getRetryInitErrorEvent() {
        return retryInitErrorLiveData;
    }


    public LiveEvent<Boolean> getPushEvent() {
        return pushEvent;
    }


    public LiveEvent<Boolean> getPushFallbackEvent() {
        return pushFallbackEvent;
    }

    public LiveEvent<String> getSnackbarEvent() {
        return snackbarEvent;
    }

    public LiveEvent<Boolean> getElvoLorEvent() {
        return elvoLorEvent;
    }

    public LiveEvent<NGAErrorCode> getNgaErrorEvent() {
        return ngaErrorEvent;
    }

    public LiveEvent<Boolean> getRefreshEvent() {
        return refreshEvent;
    }

    /**
     * When set, every IdentityServiceError in handleLoginFailure is reported only as a sign-on
     * error.
     */
    public void setSuppressErrorDialog(boolean isDialogSuppressed) {
        this.suppressErrorDialog = isDialogSuppressed;
    }

    /**
     * Both feature rules must be enabled.
     */
    public boolean isReportLostEnabled() {
        return (RuleUtils.isFeatureRuleEnable("enableReportLostOdy", ruleConfig) && RuleUtils.isFeatureRuleEnable("IsPreloginReportLostStolen", ruleConfig));
    }

    public boolean isPfmOnboardingEnabled() {
        return (RuleUtils.isFeatureRuleEnable("isPFMOnboardingEnable", ruleConfig));
    }

    /**
     * The rule is read twice. 50 is used when the rule is absent.
     */
    public int getAnnouncementBannerMaxHeight() {
        if (ruleConfig.getIntegerRule("announcementBannerMaxHeight") != null)
            return ruleConfig.getIntegerRule("announcementBannerMaxHeight").intValue();
        else
            return 50;
    }

    /**
     * The int rule is widened to long. 30000 is used when the rule is absent.
     */
    public long getAnnouncementBannerDuration() {
        if (ruleConfig.getIntegerRule("durationAnnouncementBanner") != null)
            return ruleConfig.getIntegerRule("durationAnnouncementBanner").intValue();
        else
            return 30000;
    }

    private static final String CONST_HIDE_USER_ID = "hideUserId";
    private static final String CONST_ENABLE_PAY_WITH_QR_IN_PRE_LOGIN = "enablePayWithQRInPreLogin";
    private static final String CONST_IS_AA_ELIGIBLE = "isAAEligible";
    private static final String CONST_IS_PN_ELIGIBLE = "isPNEligible";
    private static final String CONST_IS_SCAN_QR_ENABLED = "isPreLoginScanQREnabled";
    private static final String CONST_ENABLE_SCAN_AND_PAY_IN_PRE_LOGIN = "isPreLoginElvaVelEnabled";
    private static final String CONST_IS_CMT_REMOVAL_ENABLED = "isPreloginCMTRemovalEnabled";
    private static final String CONST_IS_PROFILE_AND_SEARCH_ENABLED = "isProfileandSearchEnabled";
    private static final String CONST_IS_RC_SOLUS_CUSTOMER = "isRCSolusCustomer";
    private static final String CONST_FALSE = "false";
    private boolean bypassFlag = false;
    private LiveEvent<Boolean> deviceBindRemovedEvent = new LiveEvent<>();
    private LiveEvent<Boolean> concurrentLoginEvent2 = new LiveEvent<>();
    private LiveEvent<Boolean> cmtEvent = new LiveEvent<>();
    private LiveEvent<Boolean> loadingEvent = new LiveEvent<>();
    private LiveEvent<Boolean> progressEvent = new LiveEvent<>();
    private LiveEvent<BaseException> exceptionEvent = new LiveEvent<>();
    public LiveEvent<Response<Void>> authorizeResponse = new LiveEvent<>();
    private LiveEvent<Boolean> enrollmentEvent = new LiveEvent<>();
    private LiveEvent<String> partnerCodeEvent = new LiveEvent<>();
    private LiveEvent<Boolean> dpEligibleEvent = new LiveEvent<>();
    private LiveEvent<String> tempNameEvent = new LiveEvent<>();
    private LiveEvent<Boolean> pushRequiredEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> errorDialogEvent = new LiveEvent<>();
    public FingerprintDBHelper fingerprintDBHelper;

    public void loginWithFingerprint() {
        // The MAS flag for the OTHERS flow is read on every call, not cached, so each request
        // reflects the current setting.
        boolean isMasFlowEnabled = masAuthManager.isEnabledFor(MASFlowType.OTHERS);
        // The device profile is sent as gzip-compressed JSON.
        SignOnRequest request = SignOnRequest.createFingerprintSignOn(getPairedUserId(), null, null,
                securityManager.compressGZIP(gson.toJson(LoginContext.createDefault())), isMasFlowEnabled);
        // Added to the view model's composite disposable so it is released together with the other
        // subscriptions.
        getCompositeDisposable().add(
                accountService.loginWithCredentials(request)
                        .doOnSubscribe(this::showSpinner)
                        .doFinally(this::hideSpinner)
                        .subscribe(this::handleFingerprintResponse,
                                this::handleFingerprintError)
        );
    }

    public LiveEvent<IdentityServiceError> getIdentityErrorEvent() {
        return identityErrorEvent;
    }

    public LiveEvent<BaseException> getInitErrorLiveData() {
        return initErrorLiveData;
    }

    public LiveEvent<ErrorEntry> getNetworkError() {
        return networkError;
    }

    public LiveEvent<String> getTempNameEvent() {
        return tempNameEvent;
    }

    /**
     * Compares the stored policy PDF version with the one under "PolicyTNC". If content has no
     * "PolicyTNC" entry, the get returns null and this throws a NullPointerException.
     */
    public boolean isPolicyUpdated() {
        return UIUtils.isUpdatedVersion(getContentValue("policyPdfVersion"), content.get("PolicyTNC").get("policyPdfVersion"));
    }

    public void setLocaleKey(String localeKey) {
        this.localeKey = localeKey;
    }

    /**
     * The user needs an active session, a device id and a modality map containing NONE. If
     * FINGERPRINT is registered, fingerprintEnabled must also be true; if it is not registered,
     * fingerprint imposes no condition. For example, a map of {NONE} passes, and {FINGERPRINT,
     * NONE} passes only with fingerprintEnabled set.
     */
    public boolean isNoneModalityAvailable() {
        HashMap<String, Boolean> modality = identityServiceApi.getModality();
        return isSessionActive() &&
                hasDeviceId() &&
                modality != null &&
                ((modality.containsKey(Modality.FINGERPRINT.getJwtName()) && fingerprintEnabled) || !modality.containsKey(Modality.FINGERPRINT.getJwtName())) &&
                modality.containsKey(Modality.NONE.getJwtName());
    }

    public LiveEvent<Boolean> getBiometricEvent() {
        return biometricEvent;
    }

    public LiveEvent<String> getErrorMessage() {//NOPMD
        return errorMessage;
    }

    public LiveEvent<Boolean> getNetworkStatusEvent() {
        return networkStatusEvent;
    }

    public LiveEvent<String> getPartnerCodeEvent() {
        return partnerCodeEvent;
    }

    /**
     * True only for a token that is both non-null and non-empty.
     */
    public boolean hasFingerprintToken(Context context) {
        String compositeToken = getFingerprintToken(context);
        return compositeToken != null && !TextUtils.isEmpty(compositeToken);
    }

    public void setBypassFlag(boolean bypassFlag) {
        this.bypassFlag = bypassFlag;
    }

    public void confirmOnlineSignOn(OnlineSignOnConfirmRequest request) {
        getCompositeDisposable().add(
                accountService.loginWithOtp(request)
                        .doOnSubscribe(this::showConfirmSpinner)
                        .doFinally(this::hideConfirmSpinner)
                        .subscribe(this::handleOnlineSignOnResponse,
                                this::handleOnlineSignOnError)
        );
    }

    public LiveEvent<LoginResponse> getLoginSuccessEvent() {
        return loginSuccessEvent;
    }

    public LiveEvent<InitResponse> getInitResponseLiveData() {
        return initResponseLiveData;
    }

    public void refreshConfig(Context context) {
        configStore.refresh(context);
    }

    public LiveEvent<Boolean> getDpEligibleEvent() {
        return dpEligibleEvent;
    }

    public boolean isCmtRemovalEnabled() {
        return RuleUtils.isFeatureRuleEnable(CONST_IS_CMT_REMOVAL_ENABLED, ruleConfig);
    }

    public void setLastModality(LastModality lastModality) {
        this.lastModality = lastModality;
    }

    public LiveEvent<retrofit2.Response<Void>> getLogoutEvent() {
        return logoutEvent;
    }

    public LiveEvent<Boolean> getEnrollmentEvent() {
        return enrollmentEvent;
    }

    public LiveEvent<PromoText> getTelletroDownload() {
        return telletroDownload;
    }

    public LiveEvent<ValidateOpenApiResponse> getValidateOpenApiEvent() {
        return validateOpenApiEvent;
    }

    /**
     * Makes the characters from start up to, but not including, end clickable; a click marks
     * remember-me. start and end must lie within the text, or setSpan throws
     * IndexOutOfBoundsException. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at end joins the
     * span and text inserted at start does not.
     */
    public SpannableString createClickableText(final String text, final float textSize, final int color, final int start, final int end) {//NOPMD
        SpannableString spannableContent = new SpannableString(text);
        if (text != null) {
            spannableContent.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    markRememberMe();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The base styling is applied first so the underline, color, bold typeface and
                    // size set below override it.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(color);
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                    ds.setTextSize(textSize);

                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableContent;
    }

    /**
     * The bind-verify user id is the user id prefix joined to the customer ID; for example, prefix
     * "p:" and customer "42" give "p:42". Elevation uses only the password, with an empty second
     * value.
     */
    public void requestRoleElevation(final LoginResponse loginResponse, final String password) {//NOPMD

        BindVerifyRequest verifyRequest = new BindVerifyRequest(identityServiceApi.getUserIdPrefix() + loginResponse.getCustomerID(), true);

        CustomerRoleElevationRequest elevationRequest = CustomerRoleElevationRequest.create(password, "");

        getCompositeDisposable().add(
                identityServiceApi.planElevateCustomerRole(verifyRequest, elevationRequest)
                        .subscribe(this::onElevationResponse, this::onElevationError));
    }

    public LiveEvent<ConfirmationDetails> getAuthSelectLiveData() {
        return authSelectStateLiveData;
    }

    public LiveEvent<Boolean> getConcurrentLoginEvent() {
        return concurrentLoginEvent;
    }

    /**
     * Returns "" when the map, the screen key or the string key is missing. A key that is present
     * with a null value still returns null.
     */
    public String getAuthContentValue(String key, String contentValue) {
        String result = "";
        if (authContentMap != null && authContentMap.containsKey(key) && authContentMap.get(key).containsKey(contentValue)) {
            result = authContentMap.get(key).get(contentValue);
        }
        return result;
    }

    public boolean isPayWithQrEnabled() {
        return RuleUtils.isFeatureRuleEnable(CONST_ENABLE_PAY_WITH_QR_IN_PRE_LOGIN, ruleConfig);
    }

    /**
     * The role is elevated first, and the device is then enrolled with the elevation response.
     * Success and failure both receive the original loginResponse.
     */
    public void enrollDeviceIdentity(final LoginResponse loginResponse, final String password) {
        EnrollRequest request = new EnrollRequest(identityServiceApi.getUserIdPrefix() + loginResponse.getCustomerID(), true);
        // When the device is already bound or MAS-enrolled, the request is tagged with its source
        // and the verification status is set to INITIATE. This write happens before the chain runs
        // and is not undone if enrollment fails.
        if (identityServiceApi.isDeviceBound() || identityServiceApi.isMasEnrolled()) {
            request.setSource("loginFragment");
            storageSession.getStore().c("idVerificationStatus", "INITIATE");
        }
        BindVerifyRequest verifyRequest = new BindVerifyRequest(identityServiceApi.getUserIdPrefix() + loginResponse.getCustomerID(), true);

        CustomerRoleElevationRequest elevationRequest = CustomerRoleElevationRequest.create(password, "");

        getCompositeDisposable().add(
                identityServiceApi.planElevateCustomerRole(verifyRequest, elevationRequest)
                        .flatMap(elevationResponse -> enrollDevice(request, elevationResponse))
                        .doOnSuccess((authResponse) -> handleAuthResponse(authResponse))
                        .subscribe(authResponse -> onEnrollSuccess(loginResponse, authResponse),
                                throwable -> onEnrollFailure(loginResponse, throwable)));
    }

    public LiveEvent<Boolean> getBlockConcurrentEvent() {
        return blockConcurrentEvent;
    }

    public LiveEvent<Boolean> getDummyCopyRightInserted() {
        return dummyCopyRightInserted;
    }

    public LiveEvent<BaseException> getExceptionEvent() {
        return exceptionEvent;
    }

    /**
     * Only a case-insensitive "Y" posts the auto-auth bus event.
     */
    public void handleAutoAuthFlags(LoginResponse loginResponse) {
        if (loginResponse.getIsAutoAuthTokenRemoved() != null
                && "Y".equalsIgnoreCase(loginResponse.getIsAutoAuthTokenRemoved())) {
            BusEvent event = new BusEvent("auto_auth_flow_event", 996);
            eventBus.post(event);
        }
        // Eligibility flags are stored only when present, so a missing flag leaves the previously
        // stored value in place.
        if (loginResponse.getIsAAEligible() != null) {
            storageSession.getStore().c(CONST_IS_AA_ELIGIBLE, loginResponse.getIsAAEligible());
        }

        if (loginResponse.getIsPNEligible() != null) {
            storageSession.getStore().c(CONST_IS_PN_ELIGIBLE, loginResponse.getIsPNEligible());
        }
    }

    /**
     * Any exception thrown by the identity checks is swallowed and reported as not ready. The
     * conditions short-circuit in order, so later checks run only when the earlier ones pass.
     */
    public boolean isPasswordlessReady() {
        boolean isNoneModalityReady = false;
        try {
            if (identityServiceApi.isPasswordlessEnabled() && isSessionInitialized()
                    && identityServiceApi.isPasswordlessRegistered() && !TextUtils.isEmpty(identityServiceApi.getPasswordlessId())) {
                isNoneModalityReady = true;
            }
        } catch (Exception e) {
        }
        return isNoneModalityReady;
    }

    public void initLogin(final boolean isRefresh) {
        // Reset on every init so a bypass from an earlier attempt does not carry over.
        bypassFlag = false;
        // An active session is cleared before init so the new init does not run on top of the old
        // session.
        if (isSessionActive()) {
            loginService.clearSession();
        }
        // Init runs on the io scheduler and its result is delivered on the main thread, with
        // isRefresh passed through to both handlers.
        Disposable disposable = loginService.init()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(init -> handleInitResponse(isRefresh, init),
                        error -> handleInitError(isRefresh, error));

        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<ScanQrLabels> getScanQrLabels() {
        return scanQrLabels;
    }

    public LiveEvent<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    /**
     * When COPR is enabled and the code is a COPR code, the COPR message replaces the generic one.
     * The result is never null: an empty or null message becomes "".
     */
    public String getErrorMessageText(String code) {
        String error = errorHandler.getErrorMessage(mapErrorCode(code));
        if (featureFlags.isCoprEnabled() &&
                sessionState.isAllowed(code)) {
            error = errorHandler.getCOPRFlowErrorMessage(sessionState.getAttempts());
        }
        return TextUtils.isEmpty(error) ? "" : error;
    }

    /**
     * Fires the event only for a case-insensitive "Y"; any other value, including null, posts
     * nothing.
     */
    public void handleDeviceBindRemoval(LoginResponse loginResponse) {
        if (loginResponse.getIsDeviceBindTokenRemoved() != null
                && "Y".equalsIgnoreCase(loginResponse.getIsDeviceBindTokenRemoved())) {
            deviceBindRemovedEvent.setValue(true);
        }
    }

    public boolean isElvaVelEnabled() {
        return RuleUtils.isFeatureRuleEnable(CONST_ENABLE_SCAN_AND_PAY_IN_PRE_LOGIN, ruleConfig);
    }

    /**
     * Requires both a blocked digital-transaction state and profile enablement in the identity
     * service.
     */
    public boolean isProfileAvailable() {
        return isDigitalTransactionBlocked() && identityServiceApi.isProfileEnabled();
    }

    /**
     * The Disposable consumer sets loading to TRUE. The Action sets loading to FALSE before
     * setting completed to TRUE, so observers see loading cleared ahead of completion.
     */
    public void initializeSession() {
        Disposable disposable = loginService.init()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        LoginFragmentViewModel.getLoadingLiveData(LoginFragmentViewModel.this).postValue(Boolean.TRUE);
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {// NOPMD
                        LoginFragmentViewModel.getLoadingLiveData(LoginFragmentViewModel.this).postValue(Boolean.FALSE);
                        LoginFragmentViewModel.getCompletedLiveData(LoginFragmentViewModel.this).postValue(Boolean.TRUE);
                    }
                })
                .subscribe(this::onQrLoginInitResponse, this::onQrLoginInitError);

        getCompositeDisposable().add(disposable);
    }

    /**
     * Collects login screen strings from the Signon_200, Signon_220 and Signon_230 content. The
     * masked user id is added only when that rule is on.
     */
    public Bundle buildLoginBundle() {
        Bundle bundle = new Bundle();
        String userID = (String) getUserIdLiveData().f();
        bundle.putString("UserIdPaired", userID);
        bundle.putString("userid", getContent("Signon_230", "Txt_Signon_UserID"));
        bundle.putString("password", getContent("Signon_230", "Txt_Signon_Password"));
        bundle.putString("Lbl_MFA_Accessibility_AndroidSensitive", getContent("Signon_230", "Lbl_MFA_Accessibility_AndroidSensitive"));
        bundle.putString("Btn_Resend_SMS", getContent("Signon_230", "Btn_Resend_SMS"));
        bundle.putString("login", getContent("Signon_220", "Lbl_Signon_login"));
        bundle.putBoolean("isRuleEnabledToShowUserId", isUserIdRuleEnabled());
        bundle.putString("forgot_password", getContent("Signon_200", "Txt_Signon_Forgot"));
        bundle.putString("login_title", getContent("Signon_230", "Txt_Signon_230_Greet1"));
        bundle.putString("learn_more", getContent("Signon_230", "Txt_Signon_learnmore"));
        bundle.putString("Btn_New_Pwd_Reset", getContent("Signon_230", "Txt_Forgot_Enhanced_Link"));

        if (isMaskedUserIdEnabled()) {
            bundle.putString("maskedUserID", maskUserId(userID));
        }
        // In the COPR flow, the paired user id is also written to the session state, and the
        // password reset strings are added.
        if (sessionState.isEnabled()) {
            sessionState.setValue(getPairedUserId());
            // The screen entry must be both present and non-null before its strings are read.
            // Empty strings fall back to missingContent.
            if (content != null && content.containsKey("Signon_210") && content.get("Signon_210") != null) {
                bundle.putString("Btn_Pwd_Reset", !TextUtils.isEmpty(content.get("Signon_210").get("Btn_Pwd_Reset")) ?
                        content.get("Signon_210").get("Btn_Pwd_Reset") : Constants.UiStringConstants.missingContent);
                bundle.putString("Txt_Pwd_Field_Hint", !TextUtils.isEmpty(content.get("Signon_210").get("Txt_Pwd_Field_Hint")) ?
                        content.get("Signon_210").get("Txt_Pwd_Field_Hint") : Constants.UiStringConstants.missingContent);
                bundle.putString("errMshBlockedLogin", errorHandler.getCOPRFlowErrorMessage(sessionState.getAttempts()));
            }
        }

        return bundle;
    }

    public LiveEvent<Boolean> getProgressEvent() {
        return progressEvent;
    }

    /**
     * Fetches the "prelogin" content as JSON and routes the result and any error to their own
     * handlers.
     */
    public Observable<JSONObject> fetchPreloginContent() throws JSONException, CitiContentException {
        return contentService.fetchJson("prelogin").flatMap(this::handleContentResponse)
                .doOnError((e) -> handleContentError(e));
    }

    /**
     * accountOpeningIndexLiveData carries -100 when the challenge code is missing and -1 on a
     * transport failure. Any HTTP response, including an error status, is passed through
     * authorizeResponse for the observer to inspect.
     */
    public void handlePartnerDeepLink(Bundle bundle) {
        String challengeCode = bundle.getString("challengeCode");
        // Without a challenge code the deep link cannot be authorized.
        if (TextUtils.isEmpty(challengeCode)) {
            accountOpeningIndexLiveData.setValue(-100);
            return;
        }

        String clientId = bundle.getString("client_id");
        String countryCode = bundle.getString("countryCode");
        String locale = bundle.getString("locale");
        String businessCode = bundle.getString("businessCode");
        String page = bundle.getString("page");
        String scope = bundle.getString("scope");
        String state = bundle.getString("state");
        String redirectUri = bundle.getString("redirect_uri");
        String responseType = bundle.getString("response_type");
        String mobileDeviceId = bundle.getString("mobileDeviceId");
        String authorizeUrl = "https://partner.bank.example/gcb/api" + "/mobile/authCode/oauth2/authorize";

        // These values are stored before the authorize call, whatever its outcome; values missing
        // from the bundle are stored as null.
        storageSession.getSettings().c("partnerAuthDeepLinkCountryCode", countryCode);
        storageSession.getSettings().c("partnerAuthDeepLinkBusinessCode", businessCode);
        storageSession.getSettings().c("partnerAuthDeepLinkRedirectUri", redirectUri);
        storageSession.getSettings().c("partnerAuthDeepLinkChallengeCode", challengeCode);

        partnerAuthService.authorizeGetService(authorizeUrl, clientId, countryCode, locale, businessCode, page,
                scope, state, responseType, redirectUri, mobileDeviceId)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        accountOpeningIndexLiveData.setValue(-1);
                    }

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        authorizeResponse.setValue(response);
                    }
                });
    }

    public boolean isScanQrEnabled() {
        return RuleUtils.isFeatureRuleEnable(CONST_IS_SCAN_QR_ENABLED, ruleConfig);
    }

    /**
     * True only when the pending-ticket check is enabled and the stored ProfileData has a
     * non-empty pending ticket id.
     */
    public boolean hasProfileData() {
        LoginResponse profileData = (LoginResponse) storageSession.getStore().b("ProfileData");
        return identityServiceApi.isPendingTicketCheckEnabled() && profileData != null &&
                !TextUtils.isEmpty(profileData.getPendingTicketId());
    }

    /**
     * The profile is fetched only when no pending-ticket profile data is already stored.
     */
    public void checkProfileAndNavigate() {
        if (!hasProfileData()) {
            startLoginFlow();
        }
    }

    /**
     * content must contain "Signon_300", or each lookup throws a NullPointerException. Empty
     * strings are replaced by missingContent.
     */
    public Bundle buildSignon300Bundle() {
        Bundle bundle = new Bundle();
        bundle.putString("Txt_Signon_300_Title", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Txt_Signon_300_Title")) ? content.get("Signon_300")
                .get("Txt_Signon_300_Title") : Constants.UiStringConstants.missingContent);
        bundle.putString("Hdr_Signon_300_1", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Hdr_Signon_300_1")) ? content.get("Signon_300")
                .get("Hdr_Signon_300_1") : Constants.UiStringConstants.missingContent);
        bundle.putString("Txt_Signon_300_Desc_1", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Txt_Signon_300_Desc_1")) ? content.get("Signon_300")
                .get("Txt_Signon_300_Desc_1") : Constants.UiStringConstants.missingContent);
        bundle.putString("Hdr_Signon_300_2", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Hdr_Signon_300_2")) ? content.get("Signon_300")
                .get("Hdr_Signon_300_2") : Constants.UiStringConstants.missingContent);
        bundle.putString("Txt_Signon_300_Desc_2", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Txt_Signon_300_Desc_2")) ? content.get("Signon_300")
                .get("Txt_Signon_300_Desc_2") : Constants.UiStringConstants.missingContent);
        bundle.putString("Hdr_Signon_300_Desc_3", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Hdr_Signon_300_Desc_3")) ? content.get("Signon_300")
                .get("Hdr_Signon_300_Desc_3") : Constants.UiStringConstants.missingContent);
        bundle.putString("Txt_Signon_300_Desc_3", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Txt_Signon_300_Desc_3")) ? content.get("Signon_300")
                .get("Txt_Signon_300_Desc_3") : Constants.UiStringConstants.missingContent);
        bundle.putString("Hdr_Signon_300_returnlogin", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Hdr_Signon_300_returnlogin")) ? content.get("Signon_300")
                .get("Hdr_Signon_300_returnlogin") : Constants.UiStringConstants.missingContent);
        return bundle;
    }

    public LiveEvent<Boolean> getCmtEvent() {
        return cmtEvent;
    }

    public LiveEvent<PreLoginOffer> getPreLoginOffer() {
        return preLoginOffer;
    }

    /**
     * Requires the profile-and-search rule, and the user must not be an RC Solus customer. The
     * stored flag defaults to "false", and only the exact string "true" turns search off.
     */
    public boolean isProfileSearchEnabled() {
        return RuleUtils.isFeatureRuleEnable(CONST_IS_PROFILE_AND_SEARCH_ENABLED, ruleConfig) && !TextUtils.equals(keyValueStore.retrieveString(CONST_IS_RC_SOLUS_CUSTOMER, CONST_FALSE).blockingGet(), "true");
    }

    /**
     * Reads the hideUserId rule under the SignOn group.
     */
    public boolean isUserIdRuleEnabled() {
        return ruleConfig.isRuleEnabled("SignOn", CONST_HIDE_USER_ID);
    }

    public ObservableField<String> userId = new ObservableField<>();
    private LiveEvent<Boolean> readyEvent = new LiveEvent<>();
    public ObservableField<String> qrToken = new ObservableField<>();
    private LiveEvent<LoginResponse> profileEvent = new LiveEvent<>();
    private LiveEvent<String> errorMessageEvent = new LiveEvent<>();
    private LiveEvent<Boolean> dialogShowingEvent = new LiveEvent<>();
    private LiveEvent<Boolean> progressVisible = new LiveEvent<>();
    private androidx.lifecycle.MutableLiveData<Boolean> errorVisible = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData<Boolean> dialogVisible = new androidx.lifecycle.MutableLiveData<>();
    private LiveEvent<Throwable> authErrorEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> signOnResponseEvent = new LiveEvent<>();
    private LiveEvent<QRScanAuthenticateResponse> qrScanAuthenticateEvent = new LiveEvent<>();
    private LiveEvent<Boolean> melraViaEnabledEvent = new LiveEvent<>();
    private LiveEvent<Boolean> cancelEvent = new LiveEvent<>();
    private LiveEvent<NGAErrorCode> ngaErrorCodeEvent = new LiveEvent<>();
    private LiveEvent<Boolean> lockoutEvent = new LiveEvent<>();
    private LiveEvent<BaseException> baseExceptionEvent = new LiveEvent<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentMapEvent = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<CvvVerificationResponse>> cvvVerificationEvent = new LiveEvent<>();
    private LiveEvent<Boolean> missingProfileEvent = new LiveEvent<>();
    public boolean loginAttempted = false;
    private final LiveEvent<String> infoTextEvent = new LiveEvent<>();
    private final LiveEvent<String> hintTextEvent = new LiveEvent<>();
    private LiveEvent<Boolean> networkUnavailableEvent = new LiveEvent<>();
    private ContentApi contentApi;


    private String rapidBannerId;


    /**
     * The enrollment ID is the identity service prefix followed by the customer ID, so prefix "U"
     * and customer "1024" give "U1024". The success handler also receives the original login
     * response.
     */
    public void enrollUser(LoginResponse response) {
        getCompositeDisposable()
                .add(identityServiceApi.enroll(new EnrollRequest(identityServiceApi.getUserIdPrefix() + response.getCustomerID(), true))
                .subscribe(authResponse -> onEnrollSuccess(response, authResponse), throwable -> handleEnrollError(throwable)));
    }

    public LiveEvent<String> getHintTextEvent() {
        return hintTextEvent;
    }

    public LiveEvent<Boolean> getLockoutEvent() {
        return lockoutEvent;
    }

    public LiveEvent<Throwable> getAuthErrorEvent() {
        return authErrorEvent;
    }

    /**
     * An empty or null push token returns false without reading the rule.
     */
    public boolean isPushOtpEnhancedEnabled(String pushToken) {
        return !TextUtils.isEmpty(pushToken) && ruleConfig.isRuleEnabled("isPushOtpEnhancedEnabled");
    }

    /**
     * Masking is on if either the SignOn section rule or the feature rule is enabled.
     */
    public boolean isUserIdMasked() {
        return Boolean.TRUE.equals(ruleConfig.getSectionValue("SignOn", "isUserIDMasked")) || RuleUtils.isFeatureRuleEnable("isUserIDMasking", ruleConfig);
    }

    /**
     * Errors go to the sign-on application error handler, not the enroll or transmit handlers.
     */
    public void fetchAuthStatus(LoginResponse loginResponse) {
        getCompositeDisposable().add(identityServiceApi.authenticate(true, "loginFragment")
                .subscribe(authResponse -> onLoginSuccessWithModalityCheck(loginResponse, authResponse),
                        throwable -> handleSignonApplicationError(throwable)));
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public LiveEvent<Boolean> getNetworkEvent() {
        return networkEvent;
    }

    public LiveEvent<Boolean> getMigrationEvent() {
        return migrationEvent;
    }

    /**
     * The card-only flag is stored as text, so only "true" in any letter case counts as card-only.
     * A missing value defaults to "false". Users who are not card-only skip the rule and count as
     * enabled.
     */
    public boolean isQrisButtonVisible() {
        // Card-only users see the QRIS button only when the rule allows it
        boolean qrisButtonEnabled = Boolean.parseBoolean((String) keyValueStore.retrieveString("isCardOnly", "false").blockingGet())
                ? RuleUtils.isFeatureRuleEnable("isQrisButtonEnable", ruleConfig) : true;
        // A null options list or one without "QRIS" hides the button, whatever the flag says.
        List<String> loginOptions = getLoginOptions();
        return loginOptions != null && loginOptions.contains("QRIS") && qrisButtonEnabled;
    }

    /**
     * Setup is pending only when a digital profile exists, no device ID is stored and the identity
     * service has no registration.
     */
    public boolean isAccountSetupPending() {
        return hasDigitalProfile() && !hasDeviceId() && !identityServiceApi.isRegistered();
    }

    public boolean hasDigitalProfileWithDevice() {
        return hasDigitalProfile() && hasDeviceId();
    }

    public LiveEvent<String> getInfoTextEvent() {
        return infoTextEvent;
    }

    public LiveEvent<Boolean> getPasswordResetEvent() {
        return passwordResetEvent;
    }

    public LiveEvent<String> getErrorEvent() {
        return errorEvent;
    }

    /**
     * With open account disabled the result is always false. Account types other than "CASAONLY"
     * and "MRC" depend only on the transmit QR rule. Those two types are also eligible when the
     * user holds a CASA account.
     */
    public boolean isAccountTypeEligible(String accountType) {
        boolean openAccountEnabled = isOpenAccountEnabled();
        boolean eligible = false;
        if (openAccountEnabled) {
            if (!TextUtils.equals(accountType, "CASAONLY") && !TextUtils.equals(accountType, "MRC")) {
                return isTransmitQrEnabled();
            }
            if (isTransmitQrEnabled() || hasCasaAccount()) {
                eligible = true;
            }
        }
        return eligible;
    }

    public boolean isPasswordShowOnCancelEnabled() {
        return RuleUtils.isFeatureRuleEnable("isNeedAlwaysShowPasswordWhenCancelFiner", ruleConfig);
    }

    /**
     * Sends a REPORT-FAILED-AUTH event keyed by the prefix plus the stored CCSID. A missing CCSID
     * leaves the prefix alone as the ID.
     */
    public void reportFailedAuth(String authErrorCode, String authErrorMessage, String ticketId, String modality) {
        JSONObject payload = new JSONObject();
        String ccsid = (String) keyValueStore.retrieveString("CCSID", "").blockingGet();
        try {
            payload.put("ticket_id", ticketId);
            payload.put("error_code", authErrorCode);
            payload.put("message", authErrorMessage);
            payload.put("status_code", TransmitErrorUtils.mapErrorToCode(modality));
            // The last modality is used once and then cleared, so a second report without a new
            // modality omits authentication_type.
            LastModality modalityUsed = lastModality;
            if (modalityUsed != null) {
                payload.put("authentication_type", modalityUsed.getName());
                lastModality = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results go to the transmit QR cancel handlers.
        getCompositeDisposable()
                .add(identityServiceApi.sendEvent(identityServiceApi.getUserIdPrefix() + ccsid, "REPORT-FAILED-AUTH", payload)
                .subscribe(authResponse -> onTransmitQrCancelSuccess(authResponse), throwable -> onTransmitQrCancelError(throwable)));
    }

    /**
     * Returns the default text when the section or key is missing. A key that is present with a
     * null value returns null.
     */
    public String getContent(String section, String key) {
        Map map = content;
        if (map != null && map.containsKey(section) && content.get(section) != null && content.get(section).containsKey(key)) {
            return content.get(section).get(key);
        }
        return Constants.DefaultValues.DEFAULT_TEXT;
    }

    public LiveEvent<String> getContentEvent() {
        return contentEvent;
    }

    /**
     * Posts through RxBus.getInstance(), not through the eventBus field.
     */
    public void sendAutoAuthEvent() {
        BusEvent event = new BusEvent("auto_auth_flow_event", 998);
        Map<String, String> params = new HashMap<>();
        params.put("autoAuthEnhancement", "Y");
        event.setData(params);
        EventBus.getInstance().post(event);
    }

    /**
     * A null rule config counts as disabled.
     */
    public boolean isEvnoRenEnabled() {
        RulesManager config = ruleConfig;
        return config != null ? RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", config) : false;
    }

    public boolean isFcoOpenBankAccountLinkAllowed() {
        boolean allowed = false;
        try {
            // Both the rule and the local check must hold. The local check runs only when the rule
            // is true.
            if (ruleConfig.getBooleanRule("fcoOpenBankAccountLink") && isFcoOpenBankAccountLinkEnabled()) {
                allowed = true;
            }
        } catch (Exception e) {
            // A rule that cannot be read counts as disabled
        }
        return allowed;
    }

    public LiveEvent<String> getErrorCodeEvent() {
        return errorCodeEvent;
    }

    public boolean isEvnoRenDdRequiredToUpdate() {
        RulesManager config = ruleConfig;
        return config != null ? RuleUtils.isFeatureRuleEnable("isEvnoRenDDRequiredToUpdate", config) : false;
    }

    /**
     * Only a stored value of false raises the event. A missing status or true does nothing. The
     * stored value must be a Boolean for the cast to work.
     */
    public void checkNetworkStatus() {
        if (sessionManager.getGlobalStore().get("NETWORK_STATUS") != null
                && !(Boolean) sessionManager.getGlobalStore().get("NETWORK_STATUS")) {
            networkUnavailableEvent.postValue(Boolean.TRUE);
        }
    }

    public void resetContentIfNeeded() {
        if (shouldResetContent()) {
            contentApi.refresh();
        }
    }

    public LiveEvent<String> getStatusMessageEvent() {
        return statusMessageEvent;
    }

    /**
     * Needs a provider that is present, enabled overall and enabled for this feature.
     */
    public boolean isFeatureFlagEnabled(String feature) {
        return ruleConfig != null && ruleConfig.isEnabled(feature);
    }

    /**
     * Four separate subscriptions filter the same bus by event kind. Each one is added to the
     * composite disposable, so they all end together.
     */
    public void subscribeToBusEvents() {
        getCompositeDisposable()
                .add(eventBus.observe(BusEvent.class).filter(event -> isAuthEvent(event)).subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread()).subscribe(event -> onAuthEvent(event)));
        getCompositeDisposable()
                .add(eventBus.observe(BusEvent.class).filter(event -> isSessionEvent(event)).subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread()).subscribe(new Consumer<BusEvent>() {
            @Override
            public void accept(BusEvent event) throws Exception {
                // Session events are ignored while a dialog or the lockout is showing. A null
                // value counts as not showing.
                if ((getDialogShowingEvent().f() == null || !getDialogShowingEvent().f())
                        && (getLockoutEvent().f() == null || !getLockoutEvent().f())) {
                    LoginFragmentViewModel.accessHandleSessionEvent(LoginFragmentViewModel.this);
                }
            }
        }));
        getCompositeDisposable()
                .add(eventBus.observe(BusEvent.class).filter(event -> isDeviceEvent(event)).subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread()).subscribe(event -> onDeviceEvent(event)));
        getCompositeDisposable()
                .add(eventBus.observe(BusEvent.class).filter(event -> isLogoutEvent(event)).subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread()).subscribe(event -> onLogoutEvent(event)));
    }

    /**
     * isNGARollout is unboxed, so it must not be null when the prelogin inbox is enabled. A
     * sign-on already in progress makes the flow ineligible.
     */
    public Boolean isLoginFlowEligible(Boolean isNGARollout) {
        return isPreloginInboxEnabled() && isNGARollout && !identityServiceApi.isAuthInProgress();
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentMapEvent() {
        return contentMapEvent;
    }

    public LiveEvent<Boolean> getDialogShowingEvent() {
        return dialogShowingEvent;
    }

    public LiveEvent<LoginResponse> getSignOnResponseEvent() {
        return signOnResponseEvent;
    }

    /**
     * The section value must be a Boolean. A missing value or any other type gives false.
     */
    public boolean isFpErrorLockoutContentEnabled() {
        RulesManager config = ruleConfig;
        return config != null && config.getSectionValue("prelogin", "isShowFPErrorLockoutContentEnabled") instanceof Boolean
                && (Boolean) ruleConfig.getSectionValue("prelogin", "isShowFPErrorLockoutContentEnabled");
    }

    /**
     * Loading is set before the request starts. The request uses the current loginType, which
     * starts as PW_LOGIN.
     */
    public void loginByType() {
        setIsLoading(true);
        getCompositeDisposable()
                .add(accountService.loginByType(loginType).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> handleLoginResponse(response), throwable -> handleLoginError(throwable)));
    }

    /**
     * Receives every bus event unfiltered. If subscribeToBusEvents is active too, a matching event
     * reaches both handlers.
     */
    public void subscribeToAllBusEvents() {
        Disposable disposable = eventBus.observe(BusEvent.class).subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread()).subscribe(event -> onBusEvent(event));
        getCompositeDisposable().add(disposable);
    }

    public void clearAllSessions() {
        getCompositeDisposable().add(identityServiceApi.clearAll().subscribe(success -> onClearAllSuccess(success), throwable -> onClearAllError(throwable)));
    }

    public LiveEvent<String> getErrorMessageEvent() {
        return errorMessageEvent;
    }

    public LiveEvent<QRScanAuthenticateResponse> getQrScanAuthenticateEvent() {
        return qrScanResponseEvent;
    }

    public LiveEvent<NGAErrorCode> getNgaErrorCodeEvent() {
        return ngaErrorCodeEvent;
    }

    public void clearConfigCache(Context mContext) {
        configStore.clearCache(mContext);
    }

    /**
     * A QR feature that is already available wins. Otherwise the paymentDashboard rule must be a
     * JSON object with elvaVel enabled, and the separate elvaVel rule, also a JSON object,
     * decides the result.
     */
    public boolean isShowMyQrEnabled() {
        if (isQrFeatureAvailable()) {
            return true;
        }
        Object dashboardRule = ruleConfig.getRuleObject("paymentDashboard");
        if (dashboardRule instanceof JSONObject) {
            JSONObject dashboardJson = (JSONObject) dashboardRule;
            try {
                PaymentDashboardResponse dashboard = gson.fromJson(dashboardJson.toString(), PaymentDashboardResponse.class);
                if (dashboard.getPaymentDashboard() != null && dashboard.getPaymentDashboard().isEnabled()) {
                    Object elvaVelRule = ruleConfig.getRuleValue("elvaVel", null);
                    if (elvaVelRule instanceof JSONObject) {
                        return gson.fromJson(elvaVelRule.toString(), PaymentsRuleConfig.ElvaVelConfig.class).isShowMyQR();
                    }
                }
            } catch (JsonSyntaxException e) {
                Logger2.error("isShowMyQR", e.getMessage());
            }
        }
        return false;
    }

    public void fetchAnnouncements(boolean isDefaultContent) {
        // The key is read before the request, so the callbacks get the key as it was when the call
        // was made.
        String key = contentApi.getBaseUrl();
        // Default content uses the fixed ".content.json" endpoint. Otherwise the offer endpoint
        // comes from the content API.
        String endpoint = isDefaultContent ? ".content.json" : CMUtils.getOfferContentCallEndPoint(contentApi);
        Disposable disposable = accountService.getAnnouncementContent(endpoint).doOnSubscribe(subscription -> onAnnouncementRequested(subscription))
                .doOnTerminate(() -> onAnnouncementFinally()).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> processAnnouncement(key, isDefaultContent, response),
                        throwable -> handleAnnouncementError(key, isDefaultContent, throwable));
        getCompositeDisposable().add(disposable);
    }

    public void storeValue(String key, String value) {
        // A null or empty key is ignored. The value is stored as given, including null.
        if (!TextUtils.isEmpty(key)) {
            keyValueStore.storeItem(key, value);
        }
    }

    public void handleModalityState() {
        IdentityServiceApi identityServiceApi = this.identityServiceApi;
        // The fingerprint modality is removed only when a NONE modality is registered. Any other
        // state, including an empty modality map, clears all sessions.
        if (identityServiceApi != null && !identityServiceApi.getModality().isEmpty()
                && this.identityServiceApi.getModality().containsKey(Modality.NONE.getJwtName())) {
            removeFingerprintModality();
        } else {
            clearAllSessions();
        }
    }

    public String getCustomerSegment() {
        return (String) keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet();
    }

    public LiveData<Boolean> getDialogVisible() {
        return dialogVisible;
    }

    public LiveEvent<Boolean> getCancelEvent() {
        return cancelEvent;
    }

    public void loadProfileData() {
        // The profile comes from the session store. If it is missing, the bind-verify call is
        // skipped and the view is told the profile is missing.
        LoginResponse response = (LoginResponse) sessionManager.getSessionStore().get("ProfileData");
        if (response != null) {
            BindVerifyRequest bindVerifyRequest = new BindVerifyRequest(identityServiceApi.getUserIdPrefix()
                    + response.getCustomerID(), true);
            // Both handlers get the stored profile, so an error can still be tied to that
            // customer.
            getCompositeDisposable().add(identityServiceApi.bindVerify(bindVerifyRequest)
                    .subscribe(authResponse -> onTouchIdLogin(response, authResponse),
                            throwable -> handleTransmitAuthError(response, throwable)));
        } else {
            missingProfileEvent.setValue(Boolean.TRUE);
        }
    }

    public void submitLogin(String identificationToken) {
        boolean completeTransmitAuth;
        // The transmit QR path needs all three: the rule, a last QR-transmit value of true, and a
        // non-empty QR token. Anything else falls back to the password sign-on.
        if (isTransmitQrEnabled() && melraViaEnabledEvent.f() != null && melraViaEnabledEvent.f().booleanValue()
                && !TextUtils.isEmpty(qrToken.get())) {
            completeTransmitAuth = true;
        } else {
            completeTransmitAuth = false;
        }
        SignOnRequest signOnRequest;
        if (completeTransmitAuth) {
            // The QR path checks migration support for OTHERS, and the password path below checks
            // it for LOGIN.
            boolean hasCsid = masAuthManager.isSupported(MASFlowType.OTHERS);
            // The user ID is trimmed and the password is sent exactly as entered.
            signOnRequest = SignOnRequest.createQrLogin(userId.get().trim(), password.get(), qrToken.get(),
                    securityManager.compressGZIP(gson.toJson(LoginContext.createDefault())),
                    identityServiceApi.isAuthenticated() ? "true" : "false", hasCsid);
            // The QR auth state and the perf timestamp are recorded before the request is sent, so
            // the timing covers the whole call.
            keyValueStore.storeItem("QR_AUTH_STATE", "PLD_FETCH_TOKEN_START").subscribe();
            PerfTracker.putTimestamp("TRANSMIT_QR_FETCH_PLD_TOKEN", LoginContext.currentDateTime());
        } else {
            boolean hasCsid = masAuthManager.isSupported(MASFlowType.LOGIN);
            signOnRequest = SignOnRequest.createSignOnWithToken(userId.get().trim(), password.get(),
                    securityManager.compressGZIP(gson.toJson(LoginContext.createDefault())),
                    hasBiometricModality() ? "true" : "false", hasCsid, identificationToken);
        }
        // completeTransmitAuth is passed on so the success handler knows which path built the
        // request.
        getCompositeDisposable()
                .add(accountService.loginWithCredentials(signOnRequest).doOnSubscribe(subscription -> onAuthRequested(subscription)).doFinally(() -> onAuthFinally())
                .subscribe(response -> onAuthSuccess(completeTransmitAuth, response), throwable -> onAuthError(throwable)));
    }

    public void storeUserAccountType(String userAccType) {
        Disposable disposable = keyValueStore.storeItem("userAccountType", userAccType)
                .subscribe(result -> onStoreAccountTypeSuccess(result), error -> onStoreAccountTypeError(error));
        getCompositeDisposable().add(disposable);
    }

    public void clearIdentity() {
        identityServiceApi.reset();
    }

    public void verifyCvv(CvvVerificationRequest cvvVerificationRequest) {
        Disposable disposable = accountService.verifyCvv(cvvVerificationRequest).doOnSubscribe(subscription -> onCvvRequested(subscription))
                .doOnTerminate(() -> onCvvFinally()).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                .subscribe(result -> storeCvvVerification(result), throwable -> onCvvVerificationError(throwable));
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<Boolean> getProgressVisible() {
        return progressVisible;
    }

    /**
     * A null JSON object is skipped. Errors post only the throwable's message.
     */
    public void fetchRapidBanner(String bannerKey) {
        try {
            // Checked exceptions from building the banner parameters are rethrown unchecked, so
            // they reach the caller.
            contentApi.fetchWithQuery("/v1/content/nodes", RapidBannerHelper.Companion.getRapidBannerParam(bannerKey, rapidBannerId))
                    .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable throwable) {
                    LoginFragmentViewModel.accessRapidBannerErrorEvent(LoginFragmentViewModel.this).setValue(throwable.getMessage());
                    dispose();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        RapidBannerResponse response = LoginFragmentViewModel.this.gson.fromJson(jsonObject.toString(),
                                RapidBannerResponse.class);
                        LoginFragmentViewModel.accessRapidBannerEvent(LoginFragmentViewModel.this).setValue(response);
                    }
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        } catch (CitiContentException e) {
            throw new RuntimeException(e);
        }
    }

    public void initializeNga() {
        initNga(loginService);
    }

    public boolean isWelcomeMessageEnabled() {
        RulesManager config = ruleConfig;
        return config != null && config.getSectionValue("prelogin", "isWelcomeMessageEnabled") instanceof Boolean
                && (Boolean) ruleConfig.getSectionValue("prelogin", "isWelcomeMessageEnabled");
    }

    /**
     * Uses the USER_PASS modality name and the OTHERS flow type. The request is passed to the
     * success handler along with the response.
     */
    public void reauthenticate() {
        boolean hasCsid = masAuthManager.isSupported(MASFlowType.OTHERS);
        SignOnRequest credentialRequest = SignOnRequest.createSignOnWithCredentials(userId.get().trim(), password.get(),
                securityManager.compressGZIP(gson.toJson(LoginContext.createDefault())), Modality.USER_PASS.getJwtName(),
                hasCsid);
        getCompositeDisposable()
                .add(accountService.loginWithCredentials(credentialRequest).doOnSubscribe(subscription -> onReauthRequested(subscription))
                .doFinally(() -> onReauthFinally())
                .subscribe(response -> onReauthSuccess(credentialRequest, response), throwable -> onReauthError(throwable)));
    }

    public void setFromAddCvvCardActivation() {
        keyValueStore.storeItem("isFromAddCvvCardActivation", "true");
    }

    public void registerLoginCallback() {
        subscribeToBusEvents();
    }

    public LiveEvent<ApiResponseWrapperAlt<CvvVerificationResponse>> getCvvVerificationEvent() {
        return cvvVerificationEvent;
    }

    public LiveData<Boolean> getErrorVisible() {
        return errorVisible;
    }

    /**
     * A missing flag counts as not shown. A stored value must be a Boolean.
     */
    public boolean isRateNowPopupShown() {
        return sessionManager.getGlobalStore().get("isRateNowPopupShown") != null
                ? ((Boolean) sessionManager.getGlobalStore().get("isRateNowPopupShown")).booleanValue()
                : false;
    }

    /**
     * A null rule config counts as disabled.
     */
    public boolean isAddCvvForPreloginCardActivationEnabled() {
        RulesManager config = ruleConfig;
        if (config != null) {
            return RuleUtils.isFeatureRuleEnable("isAddCVVForPreloginCardActivationEnabled", config);
        }
        return false;
    }
    private LiveEvent<PreLoginOffer> preLoginOffer1 = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponse1 = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponse2 = new LiveEvent<>();
    private LiveEvent<String> errorEvent6 = new LiveEvent<>();
    private LiveEvent<Boolean> dialogEvent = new LiveEvent<>();
    private LiveEvent<Boolean> registrationLiveData = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponse0 = new LiveEvent<>();
    private LiveEvent<Boolean> statusCheckEvent = new LiveEvent<>();
    private IxteNexManager modalityHolder;

    public boolean isFcoOpenBankAccountLinkEnabled() {
        // A missing rule, or one that is not a Boolean, counts as disabled.
        if (ruleConfig.getRule("prelogin", "fcoOpenBankAccountLink") instanceof Boolean) {
            return (boolean) ruleConfig.getRule("prelogin", "fcoOpenBankAccountLink");
        } else {
            return false;
        }
    }

    public void saveCustomerSegment(String segment) {
        keyValueStore.storeItem("CustomerSegmentOdysseySplash", segment);
    }

    /**
     * With isMbEnabled, the busy state is signalled through concurrentErrorEvent instead of
     * setIsLoading. Both the result and error handlers undo it through the same channel, so the
     * two branches must stay paired.
     */
    public void startConcurrentLogin(boolean resetPreviousSession) {
        if (isMbEnabled()) {
            concurrentErrorEvent.setValue(true);
        } else {
            setIsLoading(true);
        }

        LoginResponse loginResponse = (LoginResponse) storageSession.getStore().get("ProfileData");

        accountService.refreshLogin(resetPreviousSession, loginResponse,
                this::onConcurrentLoginResult,
                this::onConcurrentLoginError,
                this::hideLoadingOnError);
    }

    public PaymentDashboardResponse getPaymentDashboard() {
        JSONObject dealsObject = (JSONObject) ruleConfig.getJsonRule("paymentDashboard");
        return gson.fromJson(dealsObject.toString(), PaymentDashboardResponse.class);
    }

    public LiveEvent<Boolean> getRememberMeEvent() {
        return rememberMeEvent;
    }

    public String getReEnrolmentStatus() {
        // The default is "", so a missing key and a stored empty value both give
        // "migrationStarted".
        if (!keyValueStore.retrieveString("reEnrolmentGeneric", "").blockingGet().isEmpty()) {
            return keyValueStore.retrieveString("reEnrolmentGeneric", "").blockingGet();
        } else {
            return "migrationStarted";
        }
    }


    public boolean isScanPayLoginAuthSupported() {
        // A null ruleConfig also counts as disabled here.
        return ruleConfig != null && ruleConfig.getRule("prelogin", "isSupportScanPayLoginAuth") instanceof Boolean ?
                (boolean) ruleConfig.getRule("prelogin", "isSupportScanPayLoginAuth") : false;
    }


    /**
     * Logs in with the stored credentials and the given token from the fingerprint flow.
     */
    public void startFingerprintLogin(String trophyToken) {
        // Marks the flow as fingerprint before the request, matching how startPasswordLogin marks
        // the password flow.
        loginType = LoginType.FP_LOGIN;
        setIsLoading(true);

        accountService.loginWithTokens(username.get(),
                password.get(),
                deviceToken.get(),
                trophyToken,
                this::onFingerprintLoginResponse,
                this::onLoginErrorByType,
                this::hideLoadingOnError);
    }

    /**
     * On the first call, the details are built into a fresh LoginResponse and only "ProfileData"
     * is cached. On later calls, they are merged into the cached response, and "ProfileDataString"
     * is refreshed with its JSON. The string form therefore exists only once a profile was already
     * cached.
     */
    public void saveProfileDetails(Map<String, String> details) {
        if (sessionManager.getStore().get("ProfileData") == null) {
            Logger.debug("Received dp details.........current profile is "
                    + sessionManager.getStore().getNamespace());
            LoginResponse response = buildLoginResponse(details, new LoginResponse());
            sessionManager.getStore().put("ProfileData", response);
        } else {
            LoginResponse response = buildLoginResponse(details,
                    (LoginResponse) sessionManager.getStore().get("ProfileData"));
            sessionManager.getStore().put("ProfileData", response);
            String profileJson = new Gson().toJson(response);
            sessionManager.getStore().put("ProfileDataString", profileJson);
        }
    }

    public void onConcurrentLoginError(Throwable error) {
        if (isMbEnabled()) {
            concurrentErrorEvent.setValue(Boolean.FALSE);
        } else {
            setIsLoading(false);
        }
        Logger.error("concurrentLogin() - Error Block");
        concurrentLoginEvent.setValue(Boolean.FALSE);
    }

    public String getSelectedModality() {
        // Both checks are needed: a selection may be flagged while its value is null, and then the
        // result is null.
        if (modalityHolder.hasSelection() && modalityHolder.getSelection() != null) {
            return modalityHolder.getSelection().label;
        }
        return null;
    }

    public LiveEvent<Boolean> getFingerprintEvent() {
        return fingerprintEvent;
    }

    public LiveEvent<String> getNavigationEvent() {
        return navigationEvent;
    }

    public boolean isAngBaoThemeEnabled() {
        RulesManager rules = ruleConfig;
        return rules != null ? RuleUtils.isFeatureRuleEnable("isAngBao2026ThemeEnabled", rules) : false;
    }

    public boolean isTncPopUpShown() {
        // A missing key reads as "IsTNCPopUpNotShown", so the pop-up counts as not shown until
        // saveTncPopUpShown stores "IsTNCPopUpShown". The two string values must match those
        // written there.
        return TextUtils.equals(keyValueStore.retrieveString("tncPopUpShown", "IsTNCPopUpNotShown").blockingGet(),
                "IsTNCPopUpShown");
    }

    public void onConcurrentLoginResult(LoginResponse response) {
        if (isMbEnabled()) {
            concurrentErrorEvent.setValue(Boolean.FALSE);
        } else {
            setIsLoading(false);
        }
        Logger.debug("concurrentLogin() - Result Block");
        // Success needs both status "success" and error code "0000". Anything else posts false on
        // concurrentLoginEvent and leaves the stored loginResponse unchanged.
        if (response.getStatus().equals("success") && response.getErrorCode().equals("0000")) {
            Logger.debug("concurrentLogin() - success : " + response.toString());
            // Stored before the event is posted, so observers reacting to TRUE see the new
            // response.
            this.loginResponse = response;
            concurrentLoginEvent.setValue(Boolean.TRUE);
            handleConcurrentLoginSuccess(response);
        } else {
            Logger.error("concurrentLogin() - fail : " + response.getErrorMsg());
            concurrentLoginEvent.setValue(Boolean.FALSE);
        }
    }

    public LiveEvent<Boolean> getDialogVisibleEvent() {
        return dialogVisibleEvent;
    }

    public LiveEvent<Boolean> getTncEvent() {
        return tncEvent;
    }

    /** The odyssey login layout's open-bank-account link; the fragment opens the account flow. */
    public void onOpenBankAccountClick() {
        openBankAccountEvent.postValue(Boolean.TRUE);
    }

    public LiveEvent<Boolean> getOpenBankAccountEvent() {
        return openBankAccountEvent;
    }

    public LiveEvent<Boolean> getStatusCheckEvent() {
        return statusCheckEvent;
    }

    public boolean isEnhancedAnnouncementApplicable() {
        return RuleUtils.isFeatureRuleEnable("isEnhancedAnnouncementApplicable", ruleConfig);
    }

    public boolean isTellusDisabledInLoginError() {
        RulesManager rules = ruleConfig;
        return rules != null && rules.getRule("prelogin", "isTellusDisabledInLoginError") instanceof Boolean
                && (Boolean) ruleConfig.getRule("prelogin", "isTellusDisabledInLoginError");
    }

    public void setFcoFlow(boolean isFcoFlow) {
        storageSession.getAppCache().put("isFCOFlow", isFcoFlow);
    }

    /**
     * Any exception from the identity service ends in false, not a crash.
     */
    public boolean isFingerprintModalityEnrolled() {
        try {
            if (identityServiceApi != null && identityServiceApi.getModality() != null) {
                return identityServiceApi.getModality().containsKey(Modality.FINGERPRINT.getPolicyName());
            }
            return false;
        } catch (Exception e) {
            Logger.error(e.toString());
            return false;
        }
    }

    public LiveEvent<Boolean> getRetryEvent() {
        return retryEvent;
    }

    public LiveEvent<String> getUsernameEvent() {
        return usernameEvent;
    }

    public LiveEvent<String> getMessageEvent() {
        return messageEvent3;
    }

    public boolean isAppRatingEligibilityApiEnabled() {
        return ruleConfig.getRule("productCapability", "isAppRatingEligibilityApiEnabled") instanceof Boolean
                ? (boolean) ruleConfig.getRule("productCapability", "isAppRatingEligibilityApiEnabled") : false;
    }

    public boolean isThaiQrEnabled() {
        // Card-only customers also need the card-only scan-and-pay rule, while everyone else
        // passes that part. THQR must also appear among the supported QR types.
        boolean isElvaVelCOCustomerEnabled = Boolean.parseBoolean(keyValueStore.retrieveString("isCardOnly", "false").blockingGet())
                ? RuleUtils.isFeatureRuleEnable("isElvaVelCOCustomerEnabled", ruleConfig) : true;
        List<String> qrTypes = getSupportedQrTypes();
        return qrTypes != null && qrTypes.contains("THQR") && isElvaVelCOCustomerEnabled;
    }

    public void setFcoControlFlowId(String flowId) {
        storageSession.getAppCache().put("fcoControlFlowID", flowId);
    }

    public boolean isNoModalityEnrolled() {
        try {
            // No null check on identityServiceApi here. A null service throws inside the try and
            // ends in false, the same as an absent modality map.
            if (identityServiceApi.getModality() != null) {
                return identityServiceApi.getModality().containsKey(Modality.NONE.getPolicyName());
            }
            return false;
        } catch (Exception e) {
            Logger.error(e.toString());
            return false;
        }
    }

    @Override
    public String getPairedUserId() {
        return keyValueStore.retrieveString("PairedUserId", "").blockingGet();
    }

    public LiveEvent<ApplicationException> getApplicationErrorEvent() {
        return applicationErrorEvent;
    }

    public LiveEvent<Boolean> getPasswordVisibleEvent() {
        return passwordVisibleEvent;
    }

    /** True while the login runs for the partner-auth (app link) screen. */
    private final LiveEvent<Boolean> partnerAuthMode = new LiveEvent<>();
    /** True when the fingerprint prompt was opened by the QR scan login. */
    private final LiveEvent<Boolean> calledByQRScanFragment = new LiveEvent<>();
    /** The QR scan login asks for the password instead of the fingerprint. */
    private final LiveEvent<Boolean> s1Event = new LiveEvent<>();
    /** The partner-auth login asks for the password instead of the fingerprint. */
    private final LiveEvent<Boolean> partnerAuthPasswordEvent = new LiveEvent<>();

    public LiveEvent<Boolean> getPartnerAuthMode() {
        return partnerAuthMode;
    }

    public LiveEvent<Boolean> getCalledByQRScanFragment() {
        return calledByQRScanFragment;
    }

    public LiveEvent<Boolean> getS1Event() {
        return s1Event;
    }

    public LiveEvent<Boolean> getPartnerAuthPasswordEvent() {
        return partnerAuthPasswordEvent;
    }

    /** Partner-auth login: the password dialog is asked for. */
    private final LiveEvent<Boolean> doLogin = new LiveEvent<>();
    /** Partner-auth login: the sign-on succeeded, so the partner authorisation may start. */
    private final LiveEvent<Boolean> loginSuccess = new LiveEvent<>();
    /** Partner-auth login: the sign-on needed no MFA step. */
    private final LiveEvent<Boolean> mfaSkip = new LiveEvent<>();
    /** Partner-auth login: a fingerprint (Touch ID) sign-on failed with this error. */
    private final LiveEvent<BaseException> touchIdError = new LiveEvent<>();

    public LiveEvent<Boolean> getDoLogin() {
        return doLogin;
    }

    public LiveEvent<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    public LiveEvent<Boolean> getMfaSkip() {
        return mfaSkip;
    }

    public LiveEvent<BaseException> getTouchIdError() {
        return touchIdError;
    }

    /** The result code of a failed password sign-on ("101" when the error carries none). */
    public LiveEvent<String> getPasswordLoginError() {
        return loginErrorCodeEvent;
    }

    /** Posted once loading is cleared after a sign-on step; the password dialog closes on it. */
    public LiveEvent<Boolean> getDismissPasswordDialog() {
        return dismissEvent;
    }

    /** Marks the identity session as signed on or not (false when the screen falls back to visitor). */
    public void setLoggedIn(boolean loggedIn) {
        identityServiceApi.setLoggedIn(loggedIn);
    }

    /**
     * Returns an empty list when the customer type has no rules or the rules lack
     * "preloginFeatures". If reading stops midway on a JSON error, the entries gathered so far are
     * kept.
     */
    public ArrayList<String> getPreloginFeatures(String customerType) {
        ArrayList<String> features = new ArrayList<>();
        JSONObject rules = (JSONObject) ruleConfig.getRuleObject("customerLoginBasedRules", customerType);
        if (rules != null) {
            try {
                JSONArray array = (JSONArray) rules.get("preloginFeatures");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        features.add(array.getString(i));
                    }
                }
            } catch (JSONException e) {
                Logger.debug("Error while fetching prelogin features from Rules");
            }
        }
        return features;
    }

    public boolean isRateNowShown() {
        return rateNowShown;
    }

    /**
     * loginType is set before any request so that handlers can tell a password login from a
     * fingerprint one. The username is trimmed but the password is sent exactly as entered.
     */
    public void startPasswordLogin() {

        loginType = LoginType.PW_LOGIN;
        setIsLoading(true);
        fetchFingerprintMigration();

        // NGA logins go through the identity service status. The legacy path picks the
        // full-details call, which also sends account number, mobile number and PIN, only when the
        // CFCA keyboard rule is on.
        if (isNgaEnabled()) {
            compositeDisposable.add(identityServiceApi.getStatus()
                    .subscribe(this::onNgaLoginResponse, this::onNgaLoginError)
            );
        } else {
            identityServiceApi.logFlow("Legacy NON-NGA LoginPW");
            if (isCfcaKeyboardEnabled()) {
                accountService.loginWithFullDetails(username.get().trim(),
                        password.get(),
                        deviceToken.get(),
                        loginService.getDeviceId(), this.accountNumber.get(), this.mobileNumber.get(), pin.get(),
                        this::onLoginResponseByType,
                        this::onLoginErrorByType,
                        this::hideLoadingOnError);
            } else {
                accountService.loginWithPinAndCredentials(username.get().trim(),
                        password.get(),
                        deviceToken.get(),
                        loginService.getDeviceId(),
                        this::onLoginResponseByType,
                        this::onLoginErrorByType,
                        this::hideLoadingOnError);
            }
        }
    }


    public void saveTncPopUpShown(boolean isShown) {
        String value = isShown ? "IsTNCPopUpShown" : "IsTNCPopUpNotShown";
        Disposable disposable = keyValueStore.storeItem("tncPopUpShown", value)
                .subscribe(result -> onTncPopUpStored(result), error -> onTncPopUpStoreError(error));
        getCompositeDisposable().add(disposable);
    }

    public void clearRateNowPopup() {
        try {
            sessionManager.getAppCache().deleteItem("isRateNowPopupShown");
        } catch (Exception e) {
            Logger.debug("Error while removing IS_RATE_NOW_POPUP_SHOWN");
        }
    }

    /**
     * Every failure yields false: a missing dashboard rule, a null row list, a position outside
     * the list, or a null row.
     */
    public boolean isOfferAvailable(int position) {
        boolean isOfferAvailable = false;
        try {
            PaymentDashboardResponse paymentDashboardResponse = getPaymentDashboard();
            PaymentDashboardResponse.DashboardFlags paymentDashboard = paymentDashboardResponse != null ?
                    paymentDashboardResponse.getPaymentDashboard() : null;
            List<PaymentDashboardResponse.DashboardRowItem> dashboardRowItemList = paymentDashboard != null ?
                    paymentDashboard.getRowItems() : null;
            if (dashboardRowItemList != null && dashboardRowItemList.size() > 0) {
                PaymentDashboardResponse.DashboardRowItem dashboardRowItem = dashboardRowItemList.get(position);
                isOfferAvailable = dashboardRowItem != null ? dashboardRowItem.isObneZaEnrollementNeeded() : false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return isOfferAvailable;
    }

    public PaymentsRuleConfig.ScanQRConfig getScanQrConfig() {
        // Returns null unless "elvaVel" is a JSON object holding a "scanQRConfig" object.
        Object elvaVel = ruleConfig.getRuleObject("elvaVel", null);
        if (elvaVel instanceof JSONObject) {
            JSONObject object = ((JSONObject) elvaVel).optJSONObject("scanQRConfig");
            if (object != null) {
                return gson.fromJson(object.toString(), PaymentsRuleConfig.ScanQRConfig.class);
            }
        }
        return null;
    }

    public boolean isDigitalTransactionBlocked() {
        return RuleUtils.isFeatureRuleEnable("isBlockDigitalTransactionEnabled", ruleConfig);
    }
    public boolean isTransmitQrEnabled() {
        return identityServiceApi.isNgaEnabled() && RuleUtils.isFeatureRuleEnable("isTransmitQREnabled", ruleConfig);
    }

    public boolean isNgaEnabled() {
        if (identityServiceApi != null) {
            return identityServiceApi.isNgaEnabled();
        }

        return false;
    }

    public LiveEvent<CopyrightText> getCopyrightContent() {
        return copyrightContent;
    }

    public LiveEvent<Boolean> getTransmitEvent() {
        return transmitEvent;
    }

    public LiveEvent<String> getTitleEvent() {
        return titleEvent;
    }

    public boolean isCfcaKeyboardEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForLogin", ruleConfig);
    }

    public boolean isSessionInitialized() {
        return identityServiceApi.isInitialized();
    }

    public void saveMasActivationFlag() {
        keyValueStore.storeItem("isFromMASCardActivation","true");

    }

    public LiveEvent<Boolean> getScanPayEvent() {
        return scanPayEvent;
    }

    public IxteNexRules getIxteNexRule() {
        // Kept in step with getIxteNexRuleName, which returns the same choice as a string.
        return isIxteNexKillSwitchOn() ? IxteNexRules.DD_KILLSWITCH_CORE : IxteNexRules.DD_EVNOREN_CORE;
    }

    public boolean isChatAmbushEnabled(){
        return ruleConfig.isRuleEnabled("services", "isChatAmbushEanbledinAnnouncement");
    }

    public boolean hasDeviceId() {
        return !TextUtils.isEmpty(identityServiceApi.getDeviceId());
    }

    /**
     * The sensor start is logged before initSensor is called, so the log entry exists even if
     * initialisation fails at once.
     */
    public void startFingerprintSensor() {
        TransmitErrorUtils.logTransmitError(perfLogger,
                "TRANSMIT_SENSOR",
                "TRANSMIT_SENSOR_STARTED",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_SENSOR",
                        "Sensor Initialisation Started", "", ""));

        loginType = LoginType.FP_LOGIN;
        Disposable d = identityServiceApi.authenticate(true, "loginFragment")
                .doOnSubscribe(disposable -> onSensorStarted(disposable))
                .doFinally(() -> onSensorFinished())
                .subscribe(this::onSensorLoginResponse, this::onSensorError);
        getCompositeDisposable().add(d);
    }

    public void saveMigratedUser(boolean isMigrated) {
        String value = isMigrated ? "MigratedUser" : "NotMigratedUser";
        Disposable disposable = keyValueStore.storeItem("migrateduser", value)
                .subscribe(result -> onAccountTypeStored(result), error -> onAccountTypeStoreError(error));
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<Boolean> getRegistrationLiveData() {
        return registrationLiveData;
    }

    public String getIxteNexRuleName() {
        return isIxteNexKillSwitchOn() ? "DD_KILLSWITCH_CORE" : "DD_EVNOREN_CORE";
    }

    /**
     * Both bounds are inclusive. With the defaults, 6 to 14 characters pass, while 5 or 15 fail.
     * An empty string also fails, because its length is below any positive minimum.
     */
    public boolean isPasswordLengthValid(String password) {
        boolean valid = !TextUtils.isEmpty(password);
        // Rule values overwrite the fields and stay in place. If a rule later disappears, the last
        // ruled value is still used, not the starting default.
        if (ruleConfig.getIntegerRule("SignOn", "passwordMinLength") != null) {
            passwordMinLength = ruleConfig.getIntegerRule("SignOn", "passwordMinLength");
        }

        if (ruleConfig.getIntegerRule("SignOn", "passwordMaxLength") != null) {
            passwordMaxLength = ruleConfig.getIntegerRule("SignOn", "passwordMaxLength");
        }

        if(password.length() < passwordMinLength || password.length() > passwordMaxLength){
            valid = false;
        }
        return valid;
    }

    public void startNewSessionEnroll() {
        observeAuth(identityServiceApi, accountService, true, "TRANSMIT_NEW_SESSION_ENROLL");
    }

    /**
     * returns LoginResponseEvent
     */
    public LiveEvent<LoginResponse> getLoginResponseEvent() {
        return loginResponseEvent;
    }

    public LiveEvent<Boolean> getVersionEvent() {
        return versionEvent;
    }

    public LiveEvent<String> getSegmentEvent() {
        return segmentEvent;
    }

    public boolean isObnezaEnrolled(Context context) {
        boolean isObnezaEnrolled = false;
        try {
            // A present "uniqueId" in secure storage counts as enrolled and is mirrored into the
            // "citi_store" preferences. Only when secure storage throws is that mirrored flag read
            // back. A missing "uniqueId" returns false without touching the mirror.
            isObnezaEnrolled = secureStorage.getString("uniqueId") != null ? true : false;
            if (isObnezaEnrolled) {
                context.getSharedPreferences("citi_store", Context.MODE_PRIVATE).edit().putString("isObnezaEnrolled", "true").apply();
            }
        } catch (Exception ex) {
            String isEnroll = PreferenceUtils.getString(context.getSharedPreferences("citi_store", Context.MODE_PRIVATE), "isObnezaEnrolled", "false");
            isObnezaEnrolled = isEnroll.equalsIgnoreCase("true") ? true : false;
        }
        return isObnezaEnrolled;
    }


    /**
     * Only a lower bound applies, and it is inclusive. With the default of 5, "abcd" fails and
     * "abcde" passes. A ruled minimum stays in the field for later calls, as with the password
     * limits.
     */
    public boolean isUserIdLengthValid(String userID) {
        boolean valid = !TextUtils.isEmpty(userID);
        if(ruleConfig.getIntegerRule("SignOn", "userIDMinLength") != null) {
            userIdMinLength = ruleConfig.getIntegerRule("SignOn", "userIDMinLength");
        }
        if(userID.length() < userIdMinLength){
            valid = false;
        }
        return valid;
    }

    public void markVersionEvent() {
        loadingLiveData.setValue(Boolean.TRUE);
    }

    public void saveVersionUpdated(boolean isUpdated) {
        String value = isUpdated ? "VersionUpdated" : "VersionNotUpdated";
        Disposable disposable = keyValueStore.storeItem("versionUpdatedUser", value)
                .subscribe(result -> onVersionFlagStored(result), error -> onVersionFlagStoreError(error));
        getCompositeDisposable().add(disposable);
    }

    public void enrollWithMfa(int code, LoginResponse loginResponse) {

        TransmitErrorUtils.logLegacyUriError(perfLogger,
                "/GMP/TID/flow.action",
                "LoginFragmentViewModel.java",
                "enrollWithMfa");

        setIsLoading(true);

        Logger.debug("setting IS_MIGRATION_FLOW");
        // The migration flag is put in the app cache before the enrollment request, so it is
        // present when the response handlers run.
        sessionManager.getAppCache().put("IS_TID_MIGRATION_FLOW", Boolean.TRUE);

        enrollmentService.loginWithCredentials(username.get(),
                code,
                loginResponse,
                this::onEnrollResult,
                this::handleEnrollError, this::onEnrollmentComplete);

    }

    /**
     * Normalises a server error code for display lookup. A null code throws inside the try and
     * yields "101". "init_error" becomes "serverUnavailable" when errorMessage already holds text,
     * and "101" otherwise. Any other code keeps only what follows its first underscore, so "A_B_C"
     * gives "B_C", and a code without an underscore is returned unchanged.
     */
    public String mapErrorCode(String errorCode) {
        String defaultErrorCode = "101";
        try {
            if (errorCode.equals("init_error")) {
                if (!TextUtils.isEmpty(errorMessage.f())) {
                    return "serverUnavailable";
                } else {
                    errorCode = defaultErrorCode;
                }
            }

            // "101" is skipped here so that the default produced for "init_error" is returned as
            // is.
            if (!errorCode.equals(defaultErrorCode)) {
                // Codes like 1200_000002 are reduced to the part after the first underscore
                String[] split = errorCode.split("_", 2);
                errorCode = split.length > 1 ? split[1] : errorCode;
            }
        } catch (Exception ex) {
            return defaultErrorCode;
        }

        return errorCode;
    }

    public boolean isTellUsEnabled() {
        // A null flag counts as disabled.
        if (ruleConfig.getFeatureFlag("isTellUsEnabled") != null) {
            return ruleConfig.getFeatureFlag("isTellUsEnabled");
        }
        return false;
    }

    public PaymentModeViewModel getSensorHelper() {
        return sensorHelper;
    }

    public boolean isDuitNowQrEnabled() {
        boolean isdueNowQREnabled = false;
        boolean isElvaVelCOCustomerEnabled = true;
        String isCardOnlyCustomer = keyValueStore.retrieveString("isCardOnly", "false").blockingGet();
        // "isCardOnly" is stored as text. Any value other than "true", ignoring case, counts as
        // not card-only.
        if (Boolean.parseBoolean(isCardOnlyCustomer)){
            isElvaVelCOCustomerEnabled = RuleUtils.isFeatureRuleEnable("isElvaVelCOCustomerEnabled", ruleConfig);
        }
        PaymentsRuleConfig.ScanQRConfig scanQRConfig = getScanQrConfig();
        if (scanQRConfig != null) {
            // The QR type match ignores case, so "DUITNOWQR" also enables it.
            if ("duitNowQR".equalsIgnoreCase(scanQRConfig.getScanningLogic())) {
                isdueNowQREnabled = true;
            }
        }
        return isdueNowQREnabled && isElvaVelCOCustomerEnabled;
    }

    public void markRememberMe() {
        dialogEvent.setValue(Boolean.TRUE);
    }

    public void subscribeIxteNex() {
        // Events are observed on the event scheduler and delivered on the UI scheduler. The
        // subscription is handed to the composite disposable alongside the others.
        Disposable subscription = eventBus.observe(BusEvent.class)
                .subscribeOn(SchedulerProvider.eventScheduler())
                .observeOn(SchedulerProvider.uiScheduler())
                .subscribe(this::onNetworkStatusEvent, error -> onNetworkStatusError(error));
        getCompositeDisposable().add(subscription);
    }

    /**
     * With NGA on, the response already held in loginResponse0 is handed straight to
     * onLoginResponse and no request is made. The return keeps the legacy current-login request
     * from also running.
     */
    public void startLoginFlow() {

        if (isNgaEnabled()) {
            onLoginResponse(loginResponse0.f().getCustomerID(), loginResponse0.f());
            return;
        }

        // Work is subscribed on the network scheduler and observed on the UI scheduler, so the
        // result handlers may touch the screen state.
        Disposable disposable = accountService.getCurrentLogin()
                .doOnSubscribe(this::onLoginFlowSubscribed)
                .doOnTerminate(this::onLoginFlowComplete)
                .subscribeOn(SchedulerProvider.networkScheduler())
                .observeOn(SchedulerProvider.uiScheduler())
                .subscribe(this::onLoginFlowResult, error -> onLoginFlowError(error));
        getCompositeDisposable().add(disposable);
    }

    public LastModality getLastModality() {
        return lastModality;
    }

    public LiveEvent<String> messageLiveData = new LiveEvent<>();

    private LiveEvent<String> accountTypeLiveData = new LiveEvent<>();

    private LiveEvent<String> fpStatusLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> fingerprintLoginEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> fingerprintLoginResponse = new LiveEvent<>();
    private LiveEvent<Boolean> passwordLoginEvent = new LiveEvent<>();
    private LiveEvent<FlashTokenVerifyResponse> flashTokenResponse = new LiveEvent<>();
    private LiveEvent<String> tokenLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> rateNowEvent = new LiveEvent<>();

    private LiveEvent<Boolean> updateFlagEvent = new LiveEvent<>();
    private LiveEvent<Boolean> gbaOnlyEvent = new LiveEvent<>();
    private LiveEvent<Boolean> deviceBindEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> sessionResetEvent = new LiveEvent<>();
    private LiveEvent<Boolean> stateRefreshEvent = new LiveEvent<>();
    private boolean loginFlowActive = false;

    public Boolean getSessionElevated() {
        // Returns false when the session, its store or the value is missing, or when the value is
        // not a Boolean, so the cast below cannot fail.
        if (storageSession != null && storageSession.getStore() != null && storageSession.getStore().get("isSessionElevated") instanceof Boolean)
            return (Boolean) storageSession.getStore().get("isSessionElevated");
        return false;
    }

    public boolean isElderlyModeClicked() {
        // Any non-Boolean or absent setting reads as false.
        if (storageSession.getSettings().get("ElderlyModeClicked") instanceof Boolean)
            return (boolean) storageSession.getSettings().get("ElderlyModeClicked");
        return false;
    }

    /**
     * Order matters here. The device token is filled in first, then both credential checks run,
     * and the bus event is posted only when they pass. A failed check returns without posting
     * anything and without starting any login.
     */
    public void onLoginButtonClicked() {
        if (isFingerprintSupported()) {
            if (isQrFlowSupported()) {
                // The stored "QRstateChange" value is loaded only when the token is empty and both
                // fingerprint and QR flow are supported, so a token that is already set is never
                // overwritten.
                if(TextUtils.isEmpty(deviceToken.get())){
                    deviceToken.set((String) keyValueStore32.retrieveString("QRstateChange", "").blockingGet());
                }
            }
        }
        if (!isUserIdLengthValid(username.get())) {
            return;
        }
        // With the CFCA keyboard enabled, the password length check is skipped entirely. The user
        // ID check above still applies.
        if (!(isCfcaKeyboardEnabled() || isPasswordLengthValid(password.get()))) {
            return;
        }
        BusEvent event = new BusEvent("webview", 814);
        eventBus.post(event);
        // Only the exact, case-sensitive value "Enable" selects the biometric path. A null or any
        // other token falls through to password login.
        if (deviceToken.get() != null && deviceToken.get().equals("Enable")) {
            if (isFingerprintSupported()) {
                triggerBiometricLogin();
            } else {
                // The token says "Enable" but fingerprint is not supported on this path, so
                // fingerprint login is started with an empty argument instead of the biometric
                // prompt.
                startFingerprintLogin("");
            }
        } else {
            startPasswordLogin();
        }
    }

    public void startTransmitQrLogin(final String signonType, final String type) {
        Disposable disposable = contentScreen.getNavigator()
                .andThen(io.reactivex.rxjava3.core.Single.<com.renvetro.mobile.pt3.services.identity.model.ModalityRequest>create(emitter -> startTransmitEvleRix(signonType, type, emitter)))
                .flatMap(request -> identityServiceApi.authenticate(request))
                .flatMap(identityServiceApi::handleTransmitResult)
                .subscribe(result -> onTransmitQrResult(result), throwable -> publishLoginError(throwable));
        getCompositeDisposable().add(disposable);
    }

    public void checkUserAccountType() {
        Disposable disposable = keyValueStore.retrieveString("userAccountType", "")
                .subscribe(value -> onUserAccountTypeLoaded(value), throwable -> onUserAccountTypeError(throwable));
        getCompositeDisposable().add(disposable);
    }

    public String getApplicationId() {
        Object value = sessionManager.getSettings().get("applicationID");
        // A missing application ID returns an empty string rather than null.
        return  value != null ? (String) value : "";
    }

    public LiveEvent<ApplicantName> getStateChangeContent() {
        return stateChangeContent;
    }

    public void publishTelletroKey() {
        messageLiveData.postValue(getTelletroKey());
    }

    public String resolveNgaErrorMessage(NGAErrorCode error, String defaultMessage) {
        String message = defaultMessage;
        // A null error returns defaultMessage unchanged. Every non-null error replaces it with a
        // message from errorHandler.
        if (error != null) {
            // The session is deactivated only for countable errors with NGA enabled, and this
            // happens before the message is built. Other errors leave the session state untouched.
            if (featureFlags.isNgaEnabled() && sessionState.isAllowed(error.getError())) {
                sessionState.setEnabled(false);

                if (sessionState.isEnabled()) {
                    message = errorHandler.getNgaCountErrorMessage(error, sessionState.getRetryCount());
                } else {
                    message = errorHandler.getNgaErrorMessage(error);
                }

            } else {
                message = errorHandler.getNgaErrorMessage(error);
            }
        }

        return message;
    }

    public boolean isDashboardShown() {
        // A missing key defaults to -1, so only a stored value of exactly 1 reports the dashboard
        // as shown.
        return (int) keyValueStore.retrieveInteger("isDashboardShown", -1).blockingGet() == 1;
    }

    public LiveEvent<String> getPolicyVersionLiveData() {
        return policyVersionLiveData;
    }

    public LiveEvent<CardSummary> getLearnMoreContent() {
        return learnMoreContent;
    }

    public LiveEvent<Boolean> getTouchIdChangedEvent() {
        return touchIdChangedEvent;
    }

    public boolean isFcoFlow() {
        Object value = sessionManager.getSettings().get("isFCOFlow");
        // A missing setting reads as false.
        return  value != null ? (boolean) value : false;
    }

    public void routeIxteNex(IxteNexRules ixteNexRulesValue) {

        Bundle bundle = new Bundle();

        // The bundle is filled only by the DD_ANGBAO_CORE and DD_EVNOREN_CORE cases. Values
        // with no case launch nothing.
        switch (ixteNexRulesValue) {
            case DD_ELVAVEL_CORE:
                ixteNexManager.launchFeature("SCANPAY");
                break;
            case DD_ELVAVEL_ID:
                ixteNexManager.launchFeature("QRIS");
                break;
            case DD_ELVAVEL_HYBRID:
                ixteNexManager.launchFeature("SCANPAY_HYBRID");
                break;
            case PL_ELVAVEL_HYBRID:
                ixteNexManager.launchFeature("SCANPAY_HYBRID_PL");
                break;
            case DD_LORVILIN_CORE:
                ixteNexManager.launchFeature("LORVILIN");
                break;
            case DD_PROFILE_AND_SEARCH:
                ixteNexManager.launchFeature("SETTINGS");
                break;
            case DD_PAYNOW_HYBRID:
                ixteNexManager.launchFeature("PAYNOW_HYBRID");
                break;
            case DD_ANGBAO_HYBRID:
                ixteNexManager.launchFeature("DD_ANGBAO_HYBRID");
                break;
            case DD_PAYNOW_CORE:
                ixteNexManager.launchFeature("PAYNOW");
                break;
            case DD_ANGBAO_CORE:
                // This flag is set before the enhanced/standard choice, so both variants receive
                // it.
                bundle.putBoolean("isFromAngbaoFlow", true);
                if (isEnhancedFlowEnabled()) {
                    ixteNexManager.launchFeatureWithBundle("ENHANCED_DD_ANGBAO_CORE", bundle);
                } else {
                    ixteNexManager.launchFeatureWithBundle("DD_ANGBAO_CORE", bundle);
                }
                break;
            case DD_PAYID_CORE:
                ixteNexManager.launchFeature("PAYID");
                break;
            case DD_DUITNOW_HYBRID:
                ixteNexManager.launchFeature("DUITNOW");
                break;
            case DD_FPS_HYBRID:
                ixteNexManager.launchFeature("FPS");
                break;
            case DD_JETCO_SCANANDWITHDRAW_HYBRID:
                ixteNexManager.launchFeature("JETCO_SCANANDWITHDRAW_HYBRID_PRELOGIN");
                break;
            case DD_EVNOREN_CORE:
                bundle.putBoolean("isPreloginBlockedCustomer", identityServiceApi.isPreloginBlockedCustomer());
                ixteNexManager.launchFeatureWithBundle("DD_EVNOREN_CORE", bundle);
                break;
            case DD_KILLSWITCH_CORE:
                ixteNexManager.launchFeature("DD_KILLSWITCH_CORE");
                break;
            case DD_REPORTLOST200:
                ixteNexManager.launchFeature("REPORTLOST200");
                break;
            case DD_EPAYMENT_HYBRID:
                ixteNexManager.launchFeature("PNT_EPAYMENTS");
                break;
            case DD_PAYMENT_SLIP_GENERATOR_HYBRID:
                ixteNexManager.launchFeature("PNT_GENPAYMENTSLIP");
                break;
            case DD_ELVAVEL_CORE_PRELOGIN:
                ixteNexManager.launchFeature("SCANPAY_CORE_PRELOGIN");
                break;
            case DD_ELVAVEL_RU:
                ixteNexManager.launchFeature("DD_ELVAVEL_RU");
                break;
            case DD_INSTANTPAY_HYBRID:
                ixteNexManager.launchFeature("DD_INSTANTPAY_HYBRID");
                break;
            case DD_BLIKCODE_HYBRID:
                ixteNexManager.launchFeature("DD_BLIKCODE_HYBRID");
                break;
            case DD_BLIKMOBTRANSFER_HYBRID:
                ixteNexManager.launchFeature("DD_BLIKMOBTRANSFER_HYBRID");
                break;
            case PL_SNPPREDP_HYBRID:
                ixteNexManager.launchFeature("SNPPREDP_HYBRID_PL");
                break;
            default:
                break;
        }
    }

    public boolean isMigratedUser() {
        // A missing key defaults to "NotMigratedUser", so only a stored "MigratedUser" returns
        // true. Objects.equals tolerates null.
        return Objects.equals(keyValueStore.retrieveString("migrateduser", "NotMigratedUser").blockingGet(),
                "MigratedUser");
    }

    public LiveEvent<Boolean> getBiometricStateEvent() {
        // This exposes gbaOnlyEvent, not biometricEvent.
        return gbaOnlyEvent;
    }

    public LiveEvent<FieldPair> getSignon230Greeting() {
        return signon230Greeting;
    }

    /**
     * returns - pinEnabledEvent
     */
    public LiveEvent<Boolean> getPinEnabledEvent() {
        return pinEnabledEvent;
    }

    public boolean isGbaOnlyCustomer() {
        if (isGbaEnabled()) {
            // The stored flag is read only when GBA is enabled. A missing key defaults to 0, which
            // means false.
            return (int) keyValueStore.retrieveInteger("isGBAOnlyCustomer", 0).blockingGet() == 1;
        }
        return false;
    }

    public void routeIxteNexWithBundle(IxteNexRules ixteNexRulesValue, Bundle bundle) {

        // the cases are ordinals of IxteNexRules
        int ordinal = ixteNexRulesValue.ordinal();
        // The case labels are IxteNexRules ordinals, not constants, so adding, removing or
        // reordering constants in that enum silently changes which feature each case launches.
        // Ordinals not listed here launch nothing.
        switch (ordinal) {
            case 19:
                ixteNexManager.launchFeatureWithBundle("DUITNOWNATIVE", bundle);
                break;
            case 24:
                // The enhanced flow setting switches the feature name only. The same bundle is
                // passed either way.
                String feature = isEnhancedFlowEnabled() ? "ENHANCED_ELVAVEL" : "SCANPAYNATIVE";
                ixteNexManager.launchFeatureWithBundle(feature, bundle);
                break;
            case 14:
                ixteNexManager.launchFeatureWithBundle("QRIS", bundle);
                break;
            case 10:
                ixteNexManager.launchFeatureWithBundle("SCANPAY_HYBRID", bundle);
                break;
            case 29:
                ixteNexManager.launchFeatureWithBundle("SCANPAY_CORE_PRELOGIN", bundle);
                break;
            case 11:
                ixteNexManager.launchFeatureWithBundle("SCANPAY_HYBRID_PL", bundle);
                break;
            case 12:
                ixteNexManager.launchFeatureWithBundle("SNPPREDP_HYBRID_PL", bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the weak profile when the flag is "Y".
     */
    public void applyWeakProfileFlag(String scppWeakProfileFlag){
        // This can only downgrade the profile to weak and never sets it back to strong. It matches
        // exactly "Y", so "y", null or other values leave the profile unchanged.
        if (getProfileData() != null && TextUtils.equals(scppWeakProfileFlag, "Y")) {
            getProfileData().setWeakProfileIndicator(true);
        }
    }

    public boolean isVersionUpdatedUser() {
        // A missing key defaults to "VersionNotUpdated", so only an exact "VersionUpdated" returns
        // true.
        return Objects.equals(keyValueStore.retrieveString("versionUpdatedUser", "VersionNotUpdated").blockingGet(),
                "VersionUpdated");
    }

    public LiveEvent<LoginResponse> getPwLoginResponseLiveData() {
        return pwLoginResponseLiveData;
    }

    public boolean isShowGMCardActivation() {
        // The instanceof check guards the cast. A null config, a missing value or a non-Boolean
        // value all return false.
        return ruleConfig != null && ruleConfig.getValue("prelogin", "isShowGMCardActivation") instanceof Boolean && (Boolean) ruleConfig.getValue("prelogin", "isShowGMCardActivation");
    }

    public String replaceDisplayName(String stringWithDisplayNameTag, String displayName) {
        // A null template yields "", and a null displayName removes the tag. All occurrences are
        // replaced, e.g. "Hi <display name>!" with "Ann" gives "Hi Ann!", and with null gives "Hi
        // !".
        if (stringWithDisplayNameTag == null) return "";
        if (stringWithDisplayNameTag.contains("<display name>")) {
            if (displayName == null) {
                stringWithDisplayNameTag = stringWithDisplayNameTag.replace("<display name>", "");
            } else {
                stringWithDisplayNameTag = stringWithDisplayNameTag.replace("<display name>", displayName);
            }
        }
        return stringWithDisplayNameTag;
    }

    public int getUserIdMinLength() {
        return userIdMinLength;
    }

    public int getUserIdMaskingDigits() {
        // The value is cast to int, so it must be stored as an Integer. A missing rule, or a null
        // ruleConfig, yields 0.
        return ruleConfig != null && ruleConfig.getValue("prelogin", "userIdMaskingSupportedDigits") != null
                ? (int) ruleConfig.getValue("prelogin", "userIdMaskingSupportedDigits")
                : 0;
    }

    public void loginWithFingerprint(boolean isEnhance, String signature, String fingerprintKey, String token) {
        // The username is logged in clear, while the token and signature lines below are
        // deliberately written as "[redacted]".
        Logger2.debug("Android FP - fingetPrintLogin --- username = " + username.get());
        Logger2.debug("Android FP - fingetPrintLogin --- token = [redacted]");
        Logger2.debug("Android FP - fingetPrintLogin --- isEnhance = " + isEnhance);
        Logger2.debug("Android FP - fingetPrintLogin --- signature = [redacted]");
        identityServiceApi.setLoginMethod("Legacy NON-NGA Bio");
        // This is set before the request and is not reset on this path, so it stays FP_LOGIN after
        // the call completes.
        loginType = LoginType.FP_LOGIN;
        setIsLoading(true);
        // Biometric consent takes precedence over password consent. When neither consent value is
        // true, or both are null, neither event is posted, but the request below is still sent.
        if (getBiometricConsentEvent().getValue() != null && getBiometricConsentEvent().getValue()) {
            fingerprintLoginEvent.postValue(Boolean.TRUE);
        } else if (getPasswordConsentEvent().getValue() != null && getPasswordConsentEvent().getValue()) {
            passwordLoginEvent.postValue(Boolean.TRUE);
        }
        // The perf event is logged only when login instrumentation is enabled in rules.
        if (LogUtil.isLoginIntrumentationEnabled(ruleConfig)) {
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Login_Screen",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("login request to server")));
        }
        accountService.loginWithBiometric(username.get(), token, isEnhance, signature, fingerprintKey,
                response -> onFingerprintLoginResponse(response), throwable -> onFingerprintLoginError(throwable),
                this::onLoginFinished);
    }

    public String getFcoControlFlowId() {
        Object value = sessionManager.getSettings().get("fcoControlFlowID");
        // A missing ID returns the shared empty-string constant rather than null.
        return  value != null ? (String) value : Constants.UiStringConstants.empty;
    }

    public String getCountrySpecificLocale(LanguageSelection.SupportedLanguages selectedLanguage) {
        String supportedLang;
        if (selectedLanguage != null) {
            supportedLang = selectedLanguage.getCountrySpecificLocaleId();
        } else {
            LanguageSelection languageSelection = getSavedLanguageSelection();
            // Without an explicit selection, the first saved supported language is used. The
            // result is null when there is no saved selection, no list, or the first entry is
            // null.
            supportedLang = (languageSelection != null && languageSelection.getSupportedLanguages() != null && languageSelection.getSupportedLanguages().get(0) != null) ?
                    languageSelection.getSupportedLanguages().get(0).getCountrySpecificLocaleId() : null;
        }
        return supportedLang;
    }

    public List<String> getSupportedQrs() {
        return PaymentUtils.getListFromConfig(ruleConfig, gson22, "supportedQRs");
    }

    public void logLoginButtonClick() {
        accountService.events(ServicingEventHistoryRequest.createCommonServicingEventRequest(false,
                "onOdysseyLoginButtonClick", "ClickLoginButton"));
    }

    public void verifyFlashToken(String flashToken) {
        Logger2.debug("FlashJob--trigger flash token verify call");
        Disposable disposable = accountService.resendVerification(flashToken)
                .doOnSubscribe(subscription -> onFlashTokenSubscribe(subscription))
                .doOnTerminate(() -> onFlashTokenTerminate())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(result -> onFlashResult(result), throwable -> onFlashError(throwable));
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<Map<String, Object>> getParamsLiveData() {
        return paramsLiveData;
    }

    public LiveEvent<Boolean> getRateNowEvent() {
        return rateNowEvent;
    }

    public LiveEvent<DeviceIdentity> getSignonLabels() {
        return signonLabels;
    }

    public boolean isLoginFlowActive() {
        return loginFlowActive;
    }

    public void logServicingEvent(ServicingEventHistoryRequest request) {
        accountService.events(request);
    }

    public LiveEvent<Boolean> getUpdateFlagEvent() {
        return updateFlagEvent;
    }

    public LiveEvent<String> getFpStatusLiveData() {
        return fpStatusLiveData;
    }

    public boolean isHkIpbFlowSupported() {
        return RuleUtils.isFeatureRuleEnable("isHKIPBFlowSupported", ruleConfig);
    }

    public void updateFeatureFlags() {
        // The single "&" evaluates both operands every time, so both config lookups always run
        // even when the first is false.
        setFeatureFlag("CERT_PIN_ENABLE", getJsonFeatureFlag("cmv3", "isEnhancedCertService") & isCertPinningSupported());
        setFeatureFlag("OTA_FEATURE_ENABLE", getJsonFeatureFlag("cmv3", "isEnhancedOTAEnabled") & getJsonFeatureFlag("cmv3", Constants.OtaConstants.otaEnabledKey));
        setFeatureFlag("APPSFLYER_ENABLE", getJsonFeatureFlag("cmv3", "isAdobeDeeplinkEnabled"));
        setFeatureFlag("GLASS_BOX_ENABLE", ruleConfig.isEnabled("isGlassBoxEnable"));
    }

    public LiveEvent<String> getTokenLiveData() {
        return tokenLiveData;
    }

    public LiveEvent<Boolean> getSessionResetEvent() {
        return sessionResetEvent;
    }

    public LiveEvent<String> getAccountTypeLiveData() {
        return accountTypeLiveData;
    }

    public boolean isHkQrSupported() {
        boolean addCOCustomerCondition = true;
        // Boolean.parseBoolean accepts only "true", ignoring case. Card-only users additionally
        // need the Scan-and-Pay card-only rule, and everyone else skips that rule.
        if (Boolean.parseBoolean((String) keyValueStore.retrieveString("isCardOnly", "false").blockingGet())) {
            addCOCustomerCondition = RuleUtils.isFeatureRuleEnable("isElvaVelCOCustomerEnabled", ruleConfig);
        }
        List<String> list = getSupportedQrs();
        // A null QR list counts as unsupported. Both conditions must hold.
        return list != null && list.contains("HKQR") && addCOCustomerCondition;
    }

    public ArrayList<FooterButton> filterVisibleButtons(ArrayList<FooterButton> footerButtonArrayList) {
        ArrayList<FooterButton> visibleButtonList = new ArrayList<>();
        // Null entries and invisible buttons are dropped. A new list is returned and the input
        // list is not modified.
        for (FooterButton item : footerButtonArrayList) {
            if (item != null && item.isVisibility()) {
                visibleButtonList.add(item);
            }
        }
        return visibleButtonList;
    }

    public LiveEvent<FlashTokenVerifyResponse> getFlashTokenResponse() {
        return flashTokenResponse;
    }

    /**
     * Returns the password max length from config, or the last known value.
     */
    public int getPasswordMaxLength() {
        // A config value, when present, replaces the cached field. When it is absent, the last
        // value seen is returned, which is 14 until the config ever supplies one.
        if (ruleConfig.getIntValue("SignOn", "passwordMaxLength") != null) {
            passwordMaxLength = ruleConfig.getIntValue("SignOn", "passwordMaxLength");
        }
        return passwordMaxLength;
    }

    /**
     * returns deviceBindEvent
     */
    public LiveEvent<Boolean> getDeviceBindEvent() {
        return deviceBindEvent;
    }

    public boolean isHideTroubleLoggingIn() {
        // Same guard as above: a null config, a missing value or a non-Boolean value all return
        // false.
        return ruleConfig != null && ruleConfig.getValue("prelogin", "isHideTroubleLoggingIn") instanceof Boolean
                && (Boolean) ruleConfig.getValue("prelogin", "isHideTroubleLoggingIn");
    }

    public void qrScanLogin(String qrCode, String userId, String deviceId, String token, String signature,
                            String channel) {
        // The event is tracked before the request, so it is recorded whether or not authentication
        // succeeds.
        analyticsTracker.trackEvent("qr_scan_login", new HashMap<>());
        Disposable disposable = accountService.authenticateQrScan(qrCode, userId, deviceId, token, signature, channel)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<QRScanAuthenticateResponse>() {
                    @Override
                    public void accept(QRScanAuthenticateResponse response) throws Exception {
                        LoginFragmentViewModel.qrScanResponseEvent(LoginFragmentViewModel.this).postValue(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure a placeholder response with status "throw error" is posted,
                        // so observers receive one event type for both success and failure and
                        // must check the status.
                        QRScanAuthenticateResponse response = new QRScanAuthenticateResponse();
                        response.setStatus("throw error");
                        LoginFragmentViewModel.qrScanResponseEvent(LoginFragmentViewModel.this).postValue(response);
                    }
                });
        getCompositeDisposable().add(disposable);
    }

    public String getStoredVersion(String key) {
        // A missing key yields "1.0".
        return (String) keyValueStore32.retrieveString(key, "1.0").blockingGet();
    }
    private LiveEvent<String> errorMessageLiveData = new LiveEvent<>();
    private TextFieldMaskUtils maskUtils;

    public LiveEvent<LoginOptions> getDetailsLiveData(){return detailsLiveData;}
    public LiveEvent<LoginResponse> getLoginResponseLiveData(){return loginResponseLiveData;}

    public void initRuleCallback(androidx.lifecycle.LifecycleOwner owner){
        // Rule results are forwarded to onRuleResult.
        RuleUtils.RuleCallBack ruleCallBack = (v) -> onRuleResult(v);
        checkRuleWithCallback(ruleConfig, ruleCallBack, owner);
    }

    /**
     * False while rules are not loaded.
     */
    public boolean isCardActivationEnabled(){
        if(ruleConfig!=null){
            return RuleUtils.isFeatureRuleEnable("isMASPreloginCardActivationEnabled",ruleConfig);
        }else{
            return false;
        }
    }

    /**
     * The Disposable callback shows the loader and the Action callback hides it. Errors go to
     * fallbackOnPreLoginError.
     */
    public void loadPreLoginData(String qrString) {
        accountService.authenticateQrCode(qrString)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getLoaderLiveData(LoginFragmentViewModel.this).postValue(Boolean.TRUE);
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getLoaderLiveData(LoginFragmentViewModel.this).postValue(Boolean.FALSE);
                    }
                })
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .onErrorResumeNext(error -> fallbackOnPreLoginError(error))
                .subscribe();
    }

    public void validateApplication(String applicationId) {
        // The loading flag is set before the request is built and sent.
        setIsLoading(true);

        // applicationId goes into the path unencoded, so it must form a single path segment. A "/"
        // in it would change the path.
        ValidateOpenApiRequest validateOpenApiRequest =new ValidateOpenApiRequest(
                "FCOApplicationValidation",
                "FCOApplicationValidate",
                "/GMP/REST/globalMobile/api/uris.jws/v1/apac/onboarding/products/liabilities/applications/" + applicationId + "/validate");

        accountService.validateOpenApi(applicationId,validateOpenApiRequest, this::onValidateOpenApiResult, this::onValidateOpenApiError, this::onValidateOpenApiComplete);
    }

    public void requestAccountOpening(String requestId) {
        Disposable disposable  = accountService.getAccountOpeningStatus(requestId)
                .doOnSubscribe(disposable1 -> onAccountOpeningStart(disposable1))
                .doOnTerminate(() -> onAccountOpeningComplete())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> onAccountOpeningResponse(response), error -> logAccountOpeningError(error));
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<Boolean> getLoadingLiveData(){
        return loadingLiveData;
    }

    /**
     * Null when nothing is stored under "ProfileData". A value of another type throws
     * ClassCastException.
     */
    public LoginResponse getProfileData(){
        Object profileData = sessionManager23.getStore().get("ProfileData");
        if(profileData!=null)
            return (LoginResponse) profileData;
        else
            return null;
    }

    public String getTransmitMaintenanceMessage(String key){
        // data is null when "TransmitMaintenance_900" is not in content, and getValueOrDefault
        // receives it as is.
        ObservableMap<String,String > data =  content.get("TransmitMaintenance_900");
        String returnData = getValueOrDefault(data, key);
        return returnData;
    }

    public LiveEvent<RapidBannerResponse> getRapidBannerLiveData(){
        return this.rapidBannerLiveData;
    }

    public LiveEvent<AccountOpeningResponse> getAccountOpeningLiveData(){
        return accountOpeningLiveData;
    }


    public void fetchFxRate(FxRateRequest fxRateRequest) {
        Disposable disposable  = accountService.getFxRate(fxRateRequest)
                .doOnSubscribe(disposable1 -> onFxRateStart(disposable1))
                .doOnTerminate(() -> onFxRateComplete())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> onFxRateResponse(response), error -> onFxRateError(error));
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<LoginActivity.LoginSuccessState> getLoginSuccessStateLiveData(){
        return loginSuccessStateLiveData;
    }

    public LiveEvent<Boolean> getShowLoaderLiveData(){
        return showLoaderLiveData;
    }

    public boolean isTncUpdated(){
        // Compares the stored policy TNC version with the one in the loaded "PolicyTNC" content.
        // That section must be in content first, or this throws NullPointerException.
        return UIUtils.isUpdatedVersion(getPolicyContentValue("MobileTNCPdfVersion"),content.get("PolicyTNC").get("MobileTNCPdfVersion"));
    }

    public void resetSession(){
        accountService.clearSession();
    }

    public LiveEvent<String> getErrorMessageLiveData(){
        return errorMessageLiveData;
    }

    public LiveEvent<ApiResponseWrapperAlt<FxRateResponse>> getFxRateLiveData(){
        return this.fxRateEvent;
    }

    /**
     * Defaults to 50. A configured "SignOn" / "userIDMaxLength" value replaces the field, and it
     * stays even if a later lookup finds none. ruleConfig must be non-null.
     */
    public int getUserIdMaxLength() {
        if(ruleConfig.getModuleInt("SignOn", "userIDMaxLength")!=null) {
            userIdMaxLength = ruleConfig.getModuleInt("SignOn", "userIDMaxLength");
        }
        return userIdMaxLength;
    }

    public LiveEvent<Boolean> getFingerprintEnabledLiveData() {
        return biometricLiveData;
    }
    /**
     * False when no identity service is present.
     */
    public boolean isFingerprintAvailable(){

        if(identityServiceApi != null) {
            return identityServiceApi.isAvailable();
        }
        else return false;
    }


    /**
     * Returns without subscribing when shouldLoadDeviceDetails is false. Otherwise, bus events
     * passing matchesDeviceEvent are handed to onDeviceEvent.
     */
    public void loadDeviceDetails() {

        if (!shouldLoadDeviceDetails())
            return;


        getCompositeDisposable().add(
                eventBus.ofType(BusEvent.class)
                        .filter(event -> matchesDeviceEvent(event))
                        .doOnSubscribe(s -> onDeviceSubscribe(s))
                        .subscribeOn(SchedulerProvider.computation())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(event -> onDeviceEvent(event))
        );
    }

    /**
     * Runs the callback at once, on the calling thread, when "DeviceAttributes" is already in
     * settings. Otherwise it subscribes to the event bus, and the callback runs through
     * runDeviceDetailsCallback once an event passes matchesDeviceDetails. That subscription is
     * handed to the composite disposable.
     */
    public void runAfterDeviceDetails(Action callback) {

        Map deviceAttributes = (Map) sessionManager23.getSettings().get("DeviceAttributes");

        if (deviceAttributes != null) {
            //Try to run callback immediately
            Logger2.debug("+++++ DEVICE_DETAILS_FETCHED Loaded ++++++");
            Logger2.debug("+++++ Running callback ++++++");
            // Exceptions from the callback are logged and swallowed, so a failing callback does
            // not reach the caller. Errors and other non-Exception throwables are rethrown wrapped
            // in a RuntimeException.
            try {
                callback.run();
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        } else {
            //Runs only once when device details fetched or fail
            getCompositeDisposable().add(
                    eventBus.ofType(BusEvent.class)
                            .filter(event -> matchesDeviceDetails(event))
                            .subscribeOn(SchedulerProvider.computation())
                            .observeOn(SchedulerProvider.mainThread())
                            .onErrorResumeNext(throwable -> fallbackDeviceDetails(throwable))
                            .subscribe(event -> runDeviceDetailsCallback(callback, event))
            );

            Logger2.debug("+++++ Waiting to load DEVICE_DETAILS++++++");
        }

    }

    /**
     * Returns distinct, non-empty normalized cluster names in ascending, case-sensitive String
     * order. The list is empty when no profile is stored or the profile has no clusters.
     * Normalized values "CARD", "BANK", "CARD" give ["BANK", "CARD"].
     */
    public ArrayList<String> getAccountClusterNames() {

        ArrayList<String> accountClusterNames = new ArrayList<>();
        // Throws ClassCastException if "ProfileData" holds anything other than a LoginResponse.
        LoginResponse loginResponse = (LoginResponse) sessionManager23.getStore().get("ProfileData");

        if(loginResponse!=null && loginResponse.getAccountClusters()!=null){

            List<AccountCluster> accountClusters = loginResponse.getAccountClusters();

            for(AccountCluster accountCluster:accountClusters){
                String normalizedClusterName = normalizeClusterName(accountCluster.getCatagoryCode());
                if(!TextUtils.isEmpty(normalizedClusterName) && !accountClusterNames.contains(normalizedClusterName)) {
                    accountClusterNames.add(normalizedClusterName);
                }
            }
        }

        Collections.sort(accountClusterNames);
        return accountClusterNames;
    }

    /**
     * Uses the device's default time zone via Calendar.getInstance(). Hours 0 to 11 give morning,
     * 12 to 16 afternoon and 17 to 23 evening, so 16:59 is afternoon and 17:00 is evening.
     * HOUR_OF_DAY is always 0 to 23, so one branch always matches.
     */
    public String getGreeting(String greetingMorning, String greetingAfternoon, String greetingEvening) {
        final Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        String greetingString = "";

        if (hourOfDay >= 0 && hourOfDay < 12) {
            greetingString = greetingMorning;
        } else if (hourOfDay >= 12 && hourOfDay < 17) {
            greetingString = greetingAfternoon;
        } else if (hourOfDay >= 17 && hourOfDay < 24) {
            greetingString = greetingEvening;
        }

        return greetingString;

    }

    /**
     * Returns "" for null input. The hidden count is the input length minus the visible length.
     * With 3 visible characters, "alice123" (8 characters) gives 5 masked. An input shorter than
     * the visible length yields a negative count, which is passed on unchanged.
     */
    public String maskUserId(String input) {

        if (input != null) {
            int visibleLength = getVisibleLength();
            // The masking character comes from the "Signon_200" content. The bullet U+2022 is used
            // when that entry is absent.
            String maskingCharacter = PaymentUtils.getMapValueOrDefault("Signon_200",
                    "Lbl_Masking_Character",
                    content,
                    "\u2022"
            );

            return this.maskUtils.getMaskedUserId(input,
                    visibleLength,
                    input.length() - visibleLength,
                    maskingCharacter
            );

        } else
            return "";
    }


    /**
     * True only when the CitiGold rule is on, reasonCode is non-empty, and the "prelogin" module's
     * "reasonCode" value is a JSONArray holding an entry equal to it, ignoring case. A value of
     * any other type counts as no match. Example: "ab12" matches ["AB12"].
     */
    public boolean isReasonCodeMatch(String reasonCode) {
        if (isCitiGoldSupported() && !TextUtils.isEmpty(reasonCode)) {
            // ruleConfig must be non-null here.
            Object reasonCodes = ruleConfig.getModuleValue("prelogin", "reasonCode");
            if (reasonCodes instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) reasonCodes;
                if (jsonArray.length() > 0){
                    for (int i = 0; i < jsonArray.length(); i++) {
                         if(reasonCode.equalsIgnoreCase(jsonArray.optString(i))){
                             return true;
                        }
                     }
                }
            }
        }

        return false;
    }

    public void submitTncAgreement
            (String deviceId, String updateType, String tncPdfVersion, String policyPdfVersion, String tncAcceptedTime) {
        // The service identifiers and path are fixed. Every other field is copied from the
        // arguments unchanged.
        BctcTncRequest bctcTncRequest = new BctcTncRequest(
                "authentication",
                "gmob_signonauthenticate",
                "/GMP/REST/globalMobile/bctc/agreeTNC.jws");

        bctcTncRequest.setTncPdfVersion(tncPdfVersion);
        bctcTncRequest.setPolicyPdfVersion(policyPdfVersion);
        bctcTncRequest.setDeviceId(deviceId);
        bctcTncRequest.setUpdateType(updateType);
        bctcTncRequest.setAcceptTime(tncAcceptedTime);

        Disposable disposable = accountService.acceptBctcTerms(bctcTncRequest)
                .doOnSubscribe(disposable1 -> onBctcStart(disposable1))
                .doOnTerminate(() -> onBctcComplete())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> onBctcSuccess(response), error -> onBctcError(error));
        getCompositeDisposable().add(disposable);
    }
    public LiveEvent<Boolean> getRememberMeLiveData() {
        return rememberMeLiveData;
    }
    public LiveEvent<ApplicationInfo2> getSessionInfoLiveData() {
        return fingerprintLogin;
    }

    public boolean isCitiGoldSupported(){
        return RuleUtils.isFeatureRuleEnable("isCitiGoldFlowSupported",ruleConfig);
    }

    public LiveEvent<HandicapTip> getHandicapTipLiveData() {
        return handicapTip;
    }

    /**
     * identityService must be non-null.
     */
    public HashMap<String, Boolean> getModalityMap() {
        return identityServiceApi.getModality();
    }

    public LiveEvent<AnnouncementResponseModel> getAnnouncementLiveData() {
        return announcementLiveData;
    }

    /**
     * False while rules are not loaded.
     */
    public boolean isFpsQrEnabled() {
        return (ruleConfig != null && RuleUtils.isFeatureRuleEnable("isNativeFPSQREnabled", ruleConfig));
    }


    /**
     * Does nothing when the modality map is empty. Otherwise it removes the fingerprint entry from
     * the stored customer profile, saves the profile, then asks the service to refresh its
     * modality. The customer segment must be a CustomerProfile, or the cast throws
     * ClassCastException.
     */
    public void removeFingerprintModality() {
        if(!identityServiceApi.getModality().isEmpty()){
            CustomerProfile customerProfile = (CustomerProfile) this.identityCache.getIdentity().blockingGet();
            customerProfile.getModality().remove(Modality.FINGERPRINT.getJwtName());
            identityCache.saveIdentity(customerProfile).subscribe();
            identityServiceApi.refreshModality();
        }
    }

    public String getAnnouncementCharSet() {
        // Uses the rule's "announcementBannerCharSet" when set. Otherwise it allows ASCII letters,
        // digits and the listed punctuation, where the final escaped pair is one backslash.
        return ruleConfig.getString("announcementBannerCharSet") != null ? ruleConfig.getString("announcementBannerCharSet") : "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-.*+,|[](){}^$\\";
    }

    public io.reactivex.rxjava3.core.Observable<JSONObject> fetchHelpContent() throws JSONException, CitiContentException {

        // Each emitted help document is passed through parseHelpContent.
        return contentService.getContent("help").flatMap(json -> parseHelpContent(json));

    }

    /**
     * True when the modality map holds either the fingerprint key or the NONE key. False when the
     * service or its map is null.
     */
    public boolean hasBiometricModality() {
        return identityServiceApi != null && identityServiceApi.getModality() != null && (identityServiceApi.getModality().containsKey(Modality.FINGERPRINT.getJwtName()) || identityServiceApi.getModality().containsKey(Modality.NONE.getJwtName()));
    }

    public LiveEvent<SelectCardTypeBottomSheetDialogDataModel> getCardTypeSelectionLiveData() {
        return cardTypeDialog;
    }

    /**
     * False when the "isNPSSupported" rule is absent.
     */
    public boolean isNpsSupported() {
        return (ruleConfig.getBoolean("isNPSSupported") != null) ? ruleConfig.getBoolean("isNPSSupported") : false;
    }

    /**
     * Loads error texts for defLocale, resets loginService, then starts the common, help and
     * authentication content loads. Failures are only printed or logged, and nothing is rethrown
     * to the caller.
     */
    public void loadErrorContent(String defLocale){
        try {
        // The locale is set before the error fetch so the content comes back in defLocale.
        contentService.setLanguage(defLocale);
            contentService.getContent("error")
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            this.dispose();
                        }

                        @Override
                        public void onNext(JSONObject json) {

                            try {
                                // The "Error_100" section feeds both the default messages and the
                                // error handler. If it is missing, a JSONException is thrown here
                                // and neither is set.
                                Logger2.debug("Error Contents : " + json.get("Error_100").toString());
                                setDefaultMessages(json.getJSONObject("Error_100"));
                                getErrorHandler(LoginFragmentViewModel.this).setContent(json.getJSONObject("Error_100"));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            this.dispose();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether or not the error content loaded, because failures above are caught.
        loginService.reset();


        // fetchCommonContent and fetchHelpContent can throw. A throw from either skips every later
        // fetch in this block, including the authentication content.
        try {
            fetchCommonContent()
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            this.dispose();
                        }

                        @Override
                        public void onNext(JSONObject json) {


                            this.dispose();
                        }
                    });

            fetchHelpContent()
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            this.dispose();
                        }

                        @Override
                        public void onNext(JSONObject json) {


                            this.dispose();
                        }
                    });

            fetchAuthenticationContent()
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            this.dispose();
                        }

                        @Override
                        public void onNext(JSONObject json) {
                            if (json != null) {
                                try {
                                    // Content may arrive wrapped under "content" or as the bare
                                    // object. Both shapes are flattened into the same nested map.
                                    JSONObject outputJson = json.has("content")? json.getJSONObject("content"):json;
                                    // Merges into the existing map, replacing sections with the
                                    // same key and keeping the others.
                                    authContentMap.putAll(CommonBaseViewModel.toNestedMap(outputJson));

                                } catch (JSONException e) {
                                    Logger2.error("Get error for authentication content");

                                }
                            }

                            this.dispose();
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    // ---- Members the login screen's code calls (written from their callers' use and names).

    private final LiveEvent<Boolean> flagEventState = new LiveEvent<>();
    private final LiveEvent<Boolean> fingerprintStateEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> biometricConsentEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> passwordConsentEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> showIdentityErrorEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> helpEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> contentErrorEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> completedLiveData = new LiveEvent<>();
    private final LiveEvent<String> rapidBannerErrorEvent = new LiveEvent<>();
    private final LiveEvent<QRScanAuthenticateResponse> qrScanResponseEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> showLoaderLiveData = new LiveEvent<>();
    private final LiveEvent<Boolean> rememberMeLiveData = new LiveEvent<>();
    private final LiveEvent<String> titleEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> retryEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> dialogVisibleEvent = new LiveEvent<>();
    private final LiveEvent<String> navigationEvent = new LiveEvent<>();
    private final LiveEvent<ApplicationException> applicationErrorEvent = new LiveEvent<>();
    private boolean announcementFallback = false;
    private boolean fingerprintLoginActive = false;
    private String authToken;

    private void initLoginDependencies(StorageSession storageSession, AccountDataSource accountDataSource,
            RulesManager ruleConfig, Gson gson) {
        this.sessionManager = storageSession;
        this.sessionManager23 = storageSession;
        this.keyValueStore32 = keyValueStore;
        this.perfLogger = appFlowPerfLogger;
        this.perfLogger7 = appFlowPerfLogger;
        this.preLoginHelper = preLoginQuaviTroHelper;
        this.quaviTroHelper = preLoginQuaviTroHelper;
        this.contentApi = contentService;
        this.modalityHolder = ixteNexManager;
        this.maskUtils = textFieldMaskUtils;
        this.fingerprintDBHelper = fingerprintDbHelper;
    }

    private void setupContent() {
        loadScanQrLabels(content);
        loadSignonLabels(content);
    }

    private void setupSubscriptions() {
        bindBiometricEvents();
    }

    private BaseException getE2EError() {
        return buildErrorException("E2E_INIT_ERROR", errorHandler.getErrorMessage("101"));
    }

    private BaseException buildInitException() {
        return getE2EError();
    }

    private void resetLoginState() {
        loginInProgress = false;
        loginAttempted = false;
        loginSuccessFlag = false;
        loginFlowActive = false;
        username.set("");
        password.set("");
    }

    private void handleEventParams(Map params) {
        if (params != null) {
            paramsLiveData.post(params);
        }
    }

    public LiveEvent<Boolean> getFlagEvent() {
        return flagEventState;
    }

    private boolean isNgaInitEnabled() {
        return RuleUtils.isFeatureRuleEnable("isNGAInitEnabled", ruleConfig);
    }

    public boolean isNgaRequired() {
        return identityServiceApi.isNgaEnabled() && !identityServiceApi.isNgaRegistered();
    }

    private void onFingerprintEnabled() {
        fingerprintEnabled = true;
        fingerprintEvent.post(Boolean.TRUE);
    }

    private void onSessionCleared(Throwable error) {
        Logger2.debug("session cleared after error");
        handleLoginError(error);
    }

    private void onSessionClearError(Throwable error, Throwable clearError) {
        Logger2.error("session clear error " + clearError.getMessage());
        handleLoginError(error);
    }

    private void processCode201() {
        reloadLogin();
    }

    private void clearBiometricData() {
        fingerprintDbHelper.deleteAndroidFPToken();
        fingerprintEnabled = false;
    }

    private void resetBiometricEnrollment() {
        keyValueStore.deleteItem("reEnrolmentGeneric");
    }

    private void startReEnrollment(LoginResponse response) {
        reEnrollEvent.post(Boolean.TRUE);
        handleLoginResponse(response);
    }

    private void handleTransmitFallback(LoginResponse response, Throwable error) {
        handleLoginError(error);
    }

    private void clearEnrollmentState() {
        keyValueStore.deleteItem("reEnrolmentGeneric");
        storageSession.getStore().removeKey("IS_TID_MIGRATION_FLOW");
    }

    private void updateLoginSummary(LoginResponse loginResponse) {
        if (loginResponse != null) {
            updateAccountSummary(loginResponse);
        }
    }

    private void onCancel() {
        setIsLoading(false);
        userCancelEvent.post(Boolean.TRUE);
    }

    private void onNoRegisteredAuthenticator() {
        clearBiometricData();
        reEnrollmentEvent.post(Boolean.TRUE);
    }

    private void handleErrorCode(Throwable error, LiveEvent<String> event, String passedBy) {
        handleNgaError(error, event, passedBy);
    }

    static LiveEvent<Boolean> getHelpEvent(LoginFragmentViewModel model) {
        return model.helpEvent;
    }

    static ErrorHandler getErrorHandler(LoginFragmentViewModel model) {
        return model.errorHandler;
    }

    static LiveEvent<Boolean> getErrorEvent(LoginFragmentViewModel model) {
        return model.contentErrorEvent;
    }

    private static boolean isLoginSuccessEvent(BusEvent event) {
        return event.getCode() == 200;
    }

    private static boolean isSessionExpired(BusEvent event) {
        return event.getCode() == 106;
    }

    private static boolean isPasswordChanged(BusEvent event) {
        return event.getCode() == 3001;
    }

    private static boolean isAccountLocked(BusEvent event) {
        return event.getCode() == 3004;
    }

    private static boolean isRetryRequired(BusEvent event) {
        return event.getCode() == 3005;
    }

    private static boolean isDeviceChanged(BusEvent event) {
        return event.getCode() == 909;
    }

    void onSessionExpired(BusEvent event) {
        sessionError.post(new Throwable(event.getName()));
    }

    void onPasswordChanged(BusEvent event) {
        passwordResetEvent.post(Boolean.TRUE);
    }

    void onAccountLocked(BusEvent event) {
        sessionState.onAccessBlocked();
        signonErrorEvent.post(Boolean.TRUE);
    }

    void onRetryRequired(BusEvent event) {
        retryEvent.post(Boolean.TRUE);
    }

    void onAuthRefresh(BusEvent event) {
        processCode201();
    }

    void onDeviceChanged(BusEvent event) {
        handleEventParams(event.getParams());
    }

    private void updateAccountSummary(LoginResponse response) {
        storageSession.getStore().put("ProfileData", response);
    }

    private void updateCustomerFlags(LoginResponse response) {
        cardOnlyEvent.post(isCardOnlyCustomer(response));
    }

    private void processCardOnlyLogin(LoginResponse response) {
        cardOnlyEvent.post(Boolean.TRUE);
        handleLoginResponse(response);
    }

    private void onFingerprintLogin(LoginResponse response) {
        fpLoginResponseLiveData.post(response);
    }

    private void onFingerprintLoginError(Throwable error) {
        setIsLoading(false);
        handleLoginError(error);
    }

    private boolean isChatAmbushSupported() {
        return RuleUtils.isFeatureRuleEnable("isChatAmbushSupported", ruleConfig);
    }

    private void setAnnouncementFallback(boolean fallback) {
        this.announcementFallback = fallback;
    }

    public String getPendingAccountId() {
        return (String) storageSession.getStore().get("pendingAccountId");
    }

    private void consumeStoredFlag(String key) {
        storageSession.getStore().removeKey(key);
    }

    private void processLoginResponse(LoginResponse loginResponse) {
        loginResponseLiveData.post(loginResponse);
    }

    private void saveLoginSession(LoginResponse loginResponse) {
        storageSession.getStore().put("ProfileData", loginResponse);
    }

    private void updateLoginPreferences(LoginResponse loginResponse) {
        keyValueStore.storeItem("userAccountType", loginResponse.getCustomerType());
    }

    private void handleFingerprintError(Throwable error) {
        onFingerprintLoginError(error);
    }

    private void setFingerprintLoginActive(boolean active) {
        this.fingerprintLoginActive = active;
    }

    public LiveEvent<Boolean> getFingerprintStateEvent() {
        return fingerprintStateEvent;
    }

    private void storeLoginDetails(LoginResponse loginResponse) {
        saveLoginSession(loginResponse);
    }

    private void trackLoginDetails(LoginResponse loginResponse) {
        trackLoginSuccess(analyticsTracker, loginResponse);
    }

    private void saveLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    private void trackLoginSuccess(AnalyticsTracker tracker, LoginResponse loginResponse) {
        tracker.trackEvent("login_success", new HashMap<>());
    }

    private void disableTouchId(LoginResponse loginResponse) {
        clearBiometricData();
        touchIdEvent.post(Boolean.FALSE);
    }

    private void showNoModalityScreen() {
        modalityMessage.post("NO_MODALITY");
    }

    private void promptEnrollment(LoginResponse loginResponse) {
        biometricEnabledEvent.post(Boolean.TRUE);
    }

    private void setAuthToken(String token) {
        this.authToken = token;
    }

    private void clearFingerprintSession() {
        setFingerprintLoginActive(false);
    }

    private void handleFingerprintLoginResponse(LoginResponse loginResponse) {
        fpLoginResult.post(loginResponse);
    }

    private void finishElevation() {
        setIsLoading(false);
    }

    private void onLoginCompleted() {
        loginSuccessFlag = true;
        setIsLoading(false);
    }

    private void handleError(Throwable throwable) {
        handleLoginError(throwable);
    }

    private void handleAuthError(Throwable throwable) {
        setIsLoading(false);
        handleLoginError(throwable);
    }

    private void reloadLogin() {
        resetLoginState();
        loadErrorContent(Locale.getDefault().toString());
    }

    public void continueLogin(LoginResponse loginResponse) {
        handleLoginResponse(loginResponse);
    }

    private void onHelpContentLoaded(JSONObject jsonObject) throws Throwable {
        parseHelpContent(jsonObject);
        helpEvent.post(Boolean.TRUE);
    }

    private String getContentValue(String key) {
        return keyValueStore.retrieveString(key, "").blockingGet();
    }

    private String getPolicyContentValue(String key) {
        return getContentValue(key);
    }

    public boolean isSessionActive() {
        return storageSession.isSessionActive();
    }

    static LiveEvent<Boolean> getLoadingLiveData(LoginFragmentViewModel model) {
        return model.loadingLiveData;
    }

    static LiveEvent<Boolean> getCompletedLiveData(LoginFragmentViewModel model) {
        return model.completedLiveData;
    }

    static LiveEvent<Boolean> getLoaderLiveData(LoginFragmentViewModel model) {
        return model.showLoaderLiveData;
    }

    public LiveEvent<String> getUserIdLiveData() {
        return userIdEvent;
    }

    private boolean isMaskedUserIdEnabled() {
        return isUserIdMasked();
    }

    private void handleContentError(Object error) {
        contentErrorEvent.post(Boolean.TRUE);
    }

    private List<String> getLoginOptions() {
        Object options = ruleConfig.getSectionValue("prelogin", "loginOptions");
        List<String> result = new ArrayList<>();
        if (options instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) options).length(); i++) {
                result.add(((JSONArray) options).optString(i));
            }
        }
        return result;
    }

    private boolean hasDigitalProfile() {
        return !TextUtils.isEmpty(getPairedUserId());
    }

    public boolean isOpenAccountEnabled() {
        return RuleUtils.isFeatureRuleEnable("isOpenAccountEnabled", ruleConfig);
    }

    private boolean hasCasaAccount() {
        return getProfileData() != null && !isCardOnlyCustomer(getProfileData());
    }

    private boolean shouldResetContent() {
        return contentLoaded.f() == null || !contentLoaded.f();
    }

    private static boolean isAuthEvent(BusEvent event) {
        return event.getCode() == 201;
    }

    private void onAuthEvent(BusEvent event) {
        onAuthRefresh(event);
    }

    private static boolean isSessionEvent(BusEvent event) {
        return event.getCode() == 106 || event.getCode() == 1316;
    }

    private static boolean isDeviceEvent(BusEvent event) {
        return event.getCode() == 909;
    }

    private void onDeviceEvent(BusEvent event) {
        handleEventParams(event.getParams());
    }

    private static boolean isLogoutEvent(BusEvent event) {
        return event.getCode() == 1311 || event.getCode() == 1310;
    }

    private void onLogoutEvent(BusEvent event) {
        resetLoginState();
    }

    private void onBusEvent(BusEvent event) {
        handleEventParams(event.getParams());
    }

    private static void onClearAllError(Throwable error) {
        Logger2.error("clear all error " + error.getMessage());
    }

    public boolean isQrFeatureAvailable() {
        return RuleUtils.isFeatureRuleEnable(CONST_IS_SCAN_QR_ENABLED, ruleConfig);
    }

    private void onAnnouncementRequested(Disposable disposable) {
        setIsLoading(true);
    }

    private void onAnnouncementFinally() {
        setIsLoading(false);
    }

    private void onAuthRequested(Disposable disposable) {
        setIsLoading(true);
    }

    private void onAuthFinally() {
        setIsLoading(false);
    }

    private static void onStoreAccountTypeSuccess(Object result) {
        Logger2.debug("user account type stored");
    }

    private static void onStoreAccountTypeError(Object error) {
        Logger2.error("Error in storing user account type");
    }

    private void onCvvRequested(Disposable disposable) {
        setIsLoading(true);
    }

    private void onCvvFinally() {
        setIsLoading(false);
    }

    static LiveEvent<String> accessRapidBannerErrorEvent(LoginFragmentViewModel model) {
        return model.rapidBannerErrorEvent;
    }

    static LiveEvent<RapidBannerResponse> accessRapidBannerEvent(LoginFragmentViewModel model) {
        return model.rapidBannerLiveData;
    }

    private void onReauthRequested(Disposable disposable) {
        setIsLoading(true);
    }

    private void onReauthFinally() {
        setIsLoading(false);
    }

    private boolean isMbEnabled() {
        return RuleUtils.isFeatureRuleEnable("isMBEnabled", ruleConfig);
    }

    private LoginResponse buildLoginResponse(Map<String, String> details, LoginResponse response) {
        JsonObject merged = gson.toJsonTree(response).getAsJsonObject();
        for (Map.Entry<String, String> entry : details.entrySet()) {
            merged.addProperty(entry.getKey(), entry.getValue());
        }
        return gson.fromJson(merged, LoginResponse.class);
    }

    private void handleConcurrentLoginSuccess(LoginResponse response) {
        handleLoginResponse(response);
    }

    private List<String> getSupportedQrTypes() {
        List<String> types = new ArrayList<>();
        PaymentsRuleConfig.ScanQRConfig config = getScanQrConfig();
        if (config != null && config.getScanningLogic() != null) {
            types.add(config.getScanningLogic());
        }
        return types;
    }

    private static void onTncPopUpStored(Object result) {
        Logger2.debug("tnc pop up flag stored");
    }

    private static void onTncPopUpStoreError(Object error) {
        Logger2.error("Error in storing tncPopUpShown value");
    }

    private boolean isIxteNexKillSwitchOn() {
        return RuleUtils.isFeatureRuleEnable("isDDKillSwitchOn", ruleConfig);
    }

    private void onSensorFinished() {
        setIsLoading(false);
    }

    public boolean isFingerprintSupported() {
        return fingerprintEnabled && hasDeviceId();
    }

    private boolean isQrFlowSupported() {
        return isTransmitQrEnabled();
    }

    private void triggerBiometricLogin() {
        biometricEvent.post(Boolean.TRUE);
    }

    private void onUserAccountTypeLoaded(String value) {
        accountTypeEvent.post(value);
    }

    private static void onUserAccountTypeError(Throwable throwable) {
        Logger2.error("Error in reading user account type " + throwable.getMessage());
    }

    private String getTelletroKey() {
        return "Telletro";
    }

    private boolean isEnhancedFlowEnabled() {
        return RuleUtils.isFeatureRuleEnable("isEnhancedElvaVelEnabled", ruleConfig);
    }

    private boolean isGbaEnabled() {
        return RuleUtils.isFeatureRuleEnable("isGBAEnabled", ruleConfig);
    }

    public LiveEvent<Boolean> getBiometricConsentEvent() {
        return biometricConsentEvent;
    }

    public LiveEvent<Boolean> getPasswordConsentEvent() {
        return passwordConsentEvent;
    }

    private void onLoginFinished() {
        setIsLoading(false);
    }

    private void onFlashTokenTerminate() {
        setIsLoading(false);
    }

    private boolean isCertPinningSupported() {
        return RuleUtils.isFeatureRuleEnable("isCertPinningEnabled", ruleConfig);
    }

    private void setFeatureFlag(String key, boolean value) {
        keyValueStore.storeItem(key, String.valueOf(value));
    }

    static LiveEvent<QRScanAuthenticateResponse> qrScanResponseEvent(LoginFragmentViewModel model) {
        return model.qrScanResponseEvent;
    }

    private void onRuleResult(boolean enabled) {
        bannerReadyEvent.post(enabled);
    }

    private void checkRuleWithCallback(RulesManager rules, RuleUtils.RuleCallBack callBack, androidx.lifecycle.LifecycleOwner owner) {
        checkTransmitEnabled(rules, callBack, owner);
    }

    private void onValidateOpenApiError(Throwable error) {
        setIsLoading(false);
        handleLoginError(error);
    }

    private void onValidateOpenApiComplete() {
        setIsLoading(false);
    }

    private void onAccountOpeningStart(Disposable disposable) {
        setIsLoading(true);
    }

    private void onAccountOpeningComplete() {
        setIsLoading(false);
    }

    private void onAccountOpeningResponse(AccountOpeningResponse response) {
        accountOpeningLiveData.post(response);
    }

    private static void logAccountOpeningError(Throwable error) {
        Logger2.error("account opening status error " + error.getMessage());
    }

    private void onFxRateStart(Disposable disposable) {
        setIsLoading(true);
    }

    private void onFxRateComplete() {
        setIsLoading(false);
    }

    private void onFxRateResponse(ApiResponseWrapperAlt<FxRateResponse> response) {
        fxRateEvent.post(response);
    }

    private boolean shouldLoadDeviceDetails() {
        return deviceDetailsBuilder != null;
    }

    private static boolean matchesDeviceEvent(BusEvent event) {
        return event.getCode() == 909;
    }

    private void onDeviceSubscribe(Disposable disposable) {
        getCompositeDisposable().add(disposable);
    }

    private static boolean matchesDeviceDetails(BusEvent event) {
        return event.getCode() == 909;
    }

    private Observable<BusEvent> fallbackDeviceDetails(Throwable throwable) {
        return Observable.just(new BusEvent("regenerate_device_details", 909));
    }

    private void runDeviceDetailsCallback(Action callback, BusEvent event) throws Throwable {
        callback.run();
    }

    private static String normalizeClusterName(String clusterName) {
        return clusterName == null ? "" : clusterName.trim().toUpperCase();
    }

    private int getVisibleLength() {
        return 4;
    }

    private void onBctcStart(Disposable disposable) {
        setIsLoading(true);
    }

    private void onBctcComplete() {
        setIsLoading(false);
    }

    private void onBctcSuccess(BctcTncResponse response) {
        tncEvent.post(Boolean.TRUE);
    }

    private void onBctcError(Throwable error) {
        tncEvent.post(Boolean.FALSE);
    }

    private Observable<JSONObject> parseHelpContent(JSONObject json) throws JSONException {
        return Observable.just(json.has("content") ? json.getJSONObject("content") : json);
    }

    private io.reactivex.rxjava3.core.Observable<JSONObject> fetchCommonContent() throws JSONException, CitiContentException {
        return contentService.getContent("common");
    }

    private io.reactivex.rxjava3.core.Observable<JSONObject> fetchAuthenticationContent() throws JSONException, CitiContentException {
        return contentService.getContent("authentication");
    }

    void refreshContent() {
        contentService.refresh();
        setupContent();
    }

    private void onFingerprintState(Boolean state) {
        fingerprintStateEvent.post(state);
    }

    private void showSpinner(Disposable disposable) {
        setIsLoading(true);
    }

    private void hideSpinner() {
        setIsLoading(false);
    }

    private void handleFingerprintResponse(LoginResponse loginResponse) {
        handleFingerprintLoginResponse(loginResponse);
    }

    private void showConfirmSpinner(Disposable disposable) {
        setIsLoading(true);
    }

    private void hideConfirmSpinner() {
        setIsLoading(false);
    }

    private void handleOnlineSignOnResponse(LoginResponse loginResponse) {
        handleLoginResult(loginResponse);
    }

    private void handleOnlineSignOnError(Throwable error) {
        handleLoginError(error);
    }

    private void onElevationResponse(IdentityServiceElevationResponse response) {
        finishElevation();
    }

    private io.reactivex.rxjava3.core.Single<app.selection2.AuthResponse> enrollDevice(EnrollRequest request, IdentityServiceElevationResponse elevationResponse) {
        return identityServiceApi.enroll(request);
    }

    private void handleAuthResponse(app.selection2.AuthResponse authResponse) {
        setAuthToken(authResponse.getToken());
    }

    private void onEnrollSuccess(LoginResponse loginResponse, app.selection2.AuthResponse authResponse) {
        storageSession.getStore().put("idVerificationStatus", "SUCCESS");
        enrollResultLiveData.post(loginResponse);
    }

    private void onEnrollFailure(LoginResponse loginResponse, Throwable throwable) {
        storageSession.getStore().put("idVerificationStatus", "FAILED");
        handleEnrollError(throwable);
    }

    private void handleInitResponse(boolean isRefresh, InitResponse init) {
        if (!isRefresh) {
            initResponseLiveData.post(init);
        } else {
            retryInitResponseLiveData.post(init);
        }
    }

    private void onLoginSuccessWithModalityCheck(LoginResponse loginResponse, app.selection2.AuthResponse authResponse) {
        if (identityServiceApi.getModality().isEmpty()) {
            showNoModalityScreen();
        }
        loginSuccessEvent.post(loginResponse);
    }

    static void accessHandleSessionEvent(LoginFragmentViewModel model) {
        model.resetLoginState();
        model.sessionError.post(new Throwable("session"));
    }

    private void onTouchIdLogin(LoginResponse response, app.selection2.AuthResponse authResponse) {
        setAuthToken(authResponse.getToken());
        fpLoginResponseLiveData.post(response);
    }

    private void onAuthSuccess(boolean completeTransmitAuth, LoginResponse response) {
        if (completeTransmitAuth) {
            keyValueStore.storeItem("QR_AUTH_STATE", "PLD_FETCH_TOKEN_END");
        }
        pwLoginResponseLiveData.post(response);
    }

    private void onAuthError(Throwable throwable) {
        handleLoginError(throwable);
    }

    private void onCvvSuccess(ApiResponseWrapperAlt<CvvVerificationResponse> result) {
        cvvResponseEvent.post(result);
    }

    private void onCvvError(Throwable throwable) {
        cvvErrorEvent.post(throwable.getMessage());
    }

    private void onReauthSuccess(SignOnRequest request, LoginResponse response) {
        handleLoginResult(response);
    }

    private void onReauthError(Throwable throwable) {
        handleLoginError(throwable);
    }

    private void onFingerprintLoginResponse(LoginResponse response) {
        handleFingerprintLoginResponse(response);
    }

    private void onNgaLoginResponse(app.selection2.AuthResponse authResponse) {
        setAuthToken(authResponse.getToken());
        startLoginFlow();
    }

    private void onNgaLoginError(Throwable throwable) {
        setIsLoading(false);
        handleLoginError(throwable);
    }

    private void onSensorStarted(Disposable disposable) {
        setIsLoading(true);
    }

    private void onSensorLoginResponse(app.selection2.AuthResponse authResponse) {
        setAuthToken(authResponse.getToken());
        startLoginFlow();
    }

    private void onSensorError(Throwable throwable) {
        handleFingerprintError(throwable);
    }

    private void onEnrollmentComplete() {
        setIsLoading(false);
    }

    private void onLoginFlowSubscribed(Disposable disposable) {
        setIsLoading(true);
    }

    private void onLoginFlowComplete() {
        setIsLoading(false);
    }

    private void onLoginFlowResult(LoginResponse loginResponse) {
        onLoginResponse(loginResponse.getCustomerID(), loginResponse);
    }

    private void onLoginFlowError(Throwable error) {
        handleLoginError(error);
    }

    private void startTransmitEvleRix(String signonType, String type,
            io.reactivex.rxjava3.core.SingleEmitter<com.renvetro.mobile.pt3.services.identity.model.ModalityRequest> emitter) throws Throwable {
        createEvleRixRequest(getPairedUserId(), type, emitter);
    }

    private void onTransmitQrResult(app.selection2.AuthResponse result) {
        onTransmitQrSuccess(result);
    }

    private void publishLoginError(Throwable throwable) {
        onTransmitQrError(throwable);
    }

    private void onFlashTokenSubscribe(Disposable disposable) {
        setIsLoading(true);
    }

    private <T> Observable<T> fallbackOnPreLoginError(Throwable error) {
        Logger2.error("prelogin error " + error.getMessage());
        return Observable.empty();
    }

    /** The sign-on request path (app stats and MAS flag sent with the credentials), for a secure login. */
    public void startSecureLogin() {
        loginType = LoginType.PW_LOGIN;
        submitLogin(null);
    }

    // Events the login screen observes (LoginFragment); no sender in this view model yet.
    private final LiveEvent<Boolean> i2Event = new LiveEvent<>();

    public LiveEvent<Boolean> getI2Event() {
        return i2Event;
    }

    private final LiveEvent<Boolean> closeKeyboardEvent = new LiveEvent<>();

    public LiveEvent<Boolean> getCloseKeyboardEvent() {
        return closeKeyboardEvent;
    }

    private final LiveEvent<String> productTypeLiveData = new LiveEvent<>();

    public LiveEvent<String> getProductTypeLiveData() {
        return productTypeLiveData;
    }

    private final LiveEvent<Boolean> loginNeeded = new LiveEvent<>();

    public LiveEvent<Boolean> getLoginNeeded() {
        return loginNeeded;
    }

    public LiveEvent<Boolean> getContentLoaded() {
        return contentLoaded;
    }

    private final LiveEvent<String> flashVerifyError = new LiveEvent<>();

    public LiveEvent<String> getFlashVerifyError() {
        return flashVerifyError;
    }

    private final LiveEvent<Boolean> rateAppEvent = new LiveEvent<>();

    public LiveEvent<Boolean> getRateAppEvent() {
        return rateAppEvent;
    }

    private final LiveEvent<Boolean> loginStatus = new LiveEvent<>();

    public LiveEvent<Boolean> getLoginStatus() {
        return loginStatus;
    }

    private final LiveEvent<ApplicationInfo2> authEvent = new LiveEvent<>();

    public LiveEvent<ApplicationInfo2> getAuthEvent() {
        return authEvent;
    }

    private final LiveEvent<Boolean> migrationResult = new LiveEvent<>();

    public LiveEvent<Boolean> getMigrationResult() {
        return migrationResult;
    }

    private final LiveEvent<String> transmitError = new LiveEvent<>();

    public LiveEvent<String> getTransmitError() {
        return transmitError;
    }

    public LiveEvent<Boolean> getReEnrollEvent() {
        return reEnrollEvent;
    }

    public LiveEvent<Boolean> getReenrolment() {
        return reEnrollmentEvent;
    }

    private final LiveEvent<Boolean> sessionTimeout = new LiveEvent<>();

    public LiveEvent<Boolean> getSessionTimeout() {
        return sessionTimeout;
    }

    private final LiveEvent<IdentityServiceError> transmitAuthError = new LiveEvent<>();

    public LiveEvent<IdentityServiceError> getTransmitAuthError() {
        return transmitAuthError;
    }

    private final LiveEvent<Boolean> deleteQrScanData = new LiveEvent<>();

    public LiveEvent<Boolean> getDeleteQrScanData() {
        return deleteQrScanData;
    }

    private final LiveEvent<Boolean> closeScreen = new LiveEvent<>();

    public LiveEvent<Boolean> getCloseScreen() {
        return closeScreen;
    }

    private final LiveEvent<LoginResponse> handleLoginEvent = new LiveEvent<>();

    public LiveEvent<LoginResponse> getHandleLoginEvent() {
        return handleLoginEvent;
    }

    private final LiveEvent<String> loadingMessageLiveData = new LiveEvent<>();

    public LiveEvent<String> getLoadingMessageLiveData() {
        return loadingMessageLiveData;
    }

    private final LiveEvent<Map<String, Object>> signalLiveData = new LiveEvent<>();

    public LiveEvent<Map<String, Object>> getSignalLiveData() {
        return signalLiveData;
    }

    private final LiveEvent<Boolean> languageLiveData = new LiveEvent<>();

    public LiveEvent<Boolean> getLanguageLiveData() {
        return languageLiveData;
    }

    private final LiveEvent<String> fingerprintErrorLiveData = new LiveEvent<>();

    public LiveEvent<String> getFingerprintErrorLiveData() {
        return fingerprintErrorLiveData;
    }

    public LiveEvent<ApiResponseWrapperAlt<CvvVerificationResponse>> getCvvVerificationResult() {
        return cvvVerificationLiveData;
    }

    private final LiveEvent<Boolean> loaderState = new LiveEvent<>();

    public LiveEvent<Boolean> getLoaderState() {
        return loaderState;
    }

    private final LiveEvent<String> userIdUpdate = new LiveEvent<>();

    public LiveEvent<String> getUserIdUpdate() {
        return userIdUpdate;
    }

    private final LiveEvent<String> deepLink = new LiveEvent<>();

    public LiveEvent<String> getDeepLink() {
        return deepLink;
    }

    private final LiveEvent<String> redirectTarget = new LiveEvent<>();

    public LiveEvent<String> getRedirectTarget() {
        return redirectTarget;
    }

    public Map<String, Map<String, String>> languageContent = new HashMap<>();
    public final LiveEvent<HeaderTextData> headerContent = new LiveEvent<>();
    public boolean loginReady;
    public final LiveEvent<String> fcoEngineEvent = new LiveEvent<>();
    public Map<String, Map<String, String>> privacyContent = new HashMap<>();
    public boolean isBiometricPending;
    public final LiveEvent<Boolean> trackingState = new LiveEvent<>();

    public static class FingerprintErrorData {
        public String code;
        public String message;
    }

    public static class OfferTextData {
        public String title;
        public String message;
    }

    public static class HeaderTextData {
        public String countryCode;
        public String greetingName;
    }

    public static class FooterNotice {
        public String message;
    }

    private final LiveEvent<Boolean> sessionFlagLiveData = new LiveEvent<>();
    private final LiveEvent<Boolean> l2Event = new LiveEvent<>();
    private IxteNexRules ixteNexRule;
    private final LiveEvent<Object> authReadyEvent = new LiveEvent<>();
    private final LiveEvent<Object> learnMoreText = new LiveEvent<>();
    private final LiveEvent<Object> configValues = new LiveEvent<>();
    private final LiveEvent<Integer> loginState = new LiveEvent<>();
    private final LiveEvent<Boolean> loginErrorEventEvent = new LiveEvent<>();
    private final LiveEvent<NGAErrorCode> errorCodeLiveData = new LiveEvent<>();
    private final LiveEvent<ValidateOpenApiResponse> validationLiveData = new LiveEvent<>();
    private final LiveEvent<String> fcoErrorLiveData = new LiveEvent<>();
    private final LiveEvent<Boolean> fcoDismissLiveData = new LiveEvent<>();
    private String targetFlow;
    private final LiveEvent<Boolean> flashResult = new LiveEvent<>();
    private final LiveEvent<Boolean> u1Event = new LiveEvent<>();
    private final LiveEvent<Boolean> sheetEvent = new LiveEvent<>();
    private final LiveEvent<Object> sendUserIdEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> sessionDialogEvent = new LiveEvent<>();
    private boolean initDone;
    private final LiveEvent<InitResponse> initSuccess = new LiveEvent<>();
    private String language;
    private final LiveEvent<Object> yesFlagEvent = new LiveEvent<>();
    private final LiveEvent<Object> screenEvents = new LiveEvent<>();
    private boolean appVersionMismatched;
    private boolean migrationJsonExists;
    private final LiveEvent<LoginFragmentViewModel.PromoText> flowState = new LiveEvent<>();
    private final LiveEvent<Object> a3Event = new LiveEvent<>();
    private final LiveEvent<Object> pEvent = new LiveEvent<>();
    private final LiveEvent<Object> rEvent = new LiveEvent<>();
    private final LiveEvent<Object> authState = new LiveEvent<>();
    private final LiveEvent<Object> loginStateUpdate = new LiveEvent<>();
    private final LiveEvent<LoginFragmentViewModel.FooterNotice> footerNotice = new LiveEvent<>();
    private final LiveEvent<Object> supportedLanguages = new LiveEvent<>();
    private final LiveEvent<Object> languageUpdated = new LiveEvent<>();
    private final LiveEvent<Object> dialogEventEvent = new LiveEvent<>();
    private final LiveEvent<String> loginFailure = new LiveEvent<>();
    private final LiveEvent<Object> pairedLoginResponse = new LiveEvent<>();
    private final LiveEvent<Object> contentUpdate = new LiveEvent<>();
    private final LiveEvent<Object> infoMessage = new LiveEvent<>();
    private final LiveEvent<Object> passwordFieldState = new LiveEvent<>();
    private final LiveEvent<Object> userIdFieldState = new LiveEvent<>();
    private final LiveEvent<Object> keepSignedInState = new LiveEvent<>();
    private boolean authInProgress;
    private final LiveEvent<Object> resetUnlockLive = new LiveEvent<>();
    private final LiveEvent<Boolean> userIdErrorLive = new LiveEvent<>();
    private int loginStep;
    private boolean obnezaFlow;
    private final LiveEvent<Boolean> loginEvent = new LiveEvent<>();
    private boolean cardOnlyFlag;
    private final LiveEvent<Boolean> authSuccess = new LiveEvent<>();
    private final LiveEvent<Object> resetFlowLiveData = new LiveEvent<>();
    private final LiveEvent<String> loginErrorLiveData = new LiveEvent<>();
    private final LiveEvent<Boolean> authSuccessEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> pairedUserEvent = new LiveEvent<>();
    private final LiveEvent<Object> navigationLiveData = new LiveEvent<>();
    private final LiveEvent<Object> statusLiveData = new LiveEvent<>();
    private final LiveEvent<Object> executionDoneLiveData = new LiveEvent<>();
    private final LiveEvent<Object> offerLoginError = new LiveEvent<>();
    private final LiveEvent<Boolean> biometricLoginFlag = new LiveEvent<>();
    private final LiveEvent<Object> biometricLoginError = new LiveEvent<>();
    private final LiveEvent<Object> sessionLoginError = new LiveEvent<>();
    private String biometricEnabled;
    private final LiveEvent<Object> biometricFingerprintError = new LiveEvent<>();
    private final LiveEvent<Object> sessionModuleError = new LiveEvent<>();
    private final LiveEvent<Boolean> j1Event = new LiveEvent<>();
    private final LiveEvent<Boolean> idvPromptState = new LiveEvent<>();
    private boolean announcementShown;
    private final LiveEvent<String> defaultUserId = new LiveEvent<>();
    private final LiveEvent<AccountOpeningResponse> captchaResult = new LiveEvent<>();
    private final LiveEvent<Object> nextEvent = new LiveEvent<>();
    private boolean onboardingRequired;
    private final LiveEvent<String> enrollmentEvents = new LiveEvent<>();

    public boolean isBiometricLoginAvailable() {
        return RuleUtils.isFeatureRuleEnable("isBiometricLoginAvailable", ruleConfig);
    }

    public boolean isBiometricLoginEnabled() {
        return RuleUtils.isFeatureRuleEnable("isBiometricLoginEnabled", ruleConfig);
    }

    public LiveEvent<Boolean> getSessionFlagLiveData() {
        return sessionFlagLiveData;
    }

    public LiveEvent<Boolean> getL2Event() {
        return l2Event;
    }

    public void setIxteNexRule(IxteNexRules ixteNexRules) {
        this.ixteNexRule = ixteNexRules;
    }

    public boolean isObneZaCheckRequired(int value) {
        return false;
    }

    public boolean isObneZaBypassed() {
        return RuleUtils.isFeatureRuleEnable("isObneZaBypassed", ruleConfig);
    }

    public boolean shouldShowRatePrompt() {
        return RuleUtils.isFeatureRuleEnable("shouldShowRatePrompt", ruleConfig);
    }

    public void markRatePromptShown() {
    }

    public LiveEvent<Object> getAuthReadyEvent() {
        return authReadyEvent;
    }

    public LiveEvent<Object> getLearnMoreText() {
        return learnMoreText;
    }

    public LiveEvent<Object> getConfigValues() {
        return configValues;
    }

    public LiveEvent<Integer> getLoginState() {
        return loginState;
    }

    public boolean isAccountEligible(String text) {
        return isAccountTypeEligible(text);
    }

    public boolean hasPreLoginOffer() {
        return getPreLoginOffer().getValue() != null;
    }

    public boolean isGreetingPersonalised() {
        return RuleUtils.isFeatureRuleEnable("isGreetingPersonalised", ruleConfig);
    }

    public void setDisclaimer() {
    }

    public boolean isPostLoginReady() {
        return RuleUtils.isFeatureRuleEnable("isPostLoginReady", ruleConfig);
    }

    public boolean isInitPending() {
        return RuleUtils.isFeatureRuleEnable("isInitPending", ruleConfig);
    }

    public void resetDeviceState() {
    }

    public LiveEvent<Boolean> getLoginErrorEvent() {
        return loginErrorEventEvent;
    }

    public LiveEvent<NGAErrorCode> getErrorCodeLiveData() {
        return errorCodeLiveData;
    }

    public LiveEvent<ValidateOpenApiResponse> getValidationLiveData() {
        return validationLiveData;
    }

    public LiveEvent<String> getFcoErrorLiveData() {
        return fcoErrorLiveData;
    }

    public LiveEvent<Boolean> getFcoDismissLiveData() {
        return fcoDismissLiveData;
    }

    public void setTargetFlow(String text) {
        this.targetFlow = text;
    }

    public boolean isMultiUserEnabled() {
        return ruleConfig != null && ruleConfig.getRuleValue("multipleUser", "isMultiUserLoginEnabled") instanceof Boolean
                && (Boolean) ruleConfig.getRuleValue("multipleUser", "isMultiUserLoginEnabled");
    }

    public LiveEvent<Boolean> getFlashResult() {
        return flashResult;
    }

    public LiveEvent<Boolean> getU1Event() {
        return u1Event;
    }

    public LiveEvent<Boolean> getSheetEvent() {
        return sheetEvent;
    }

    public boolean isFlashPending() {
        return RuleUtils.isFeatureRuleEnable("isFlashPending", ruleConfig);
    }

    public boolean isOnboardingPending() {
        return RuleUtils.isFeatureRuleEnable("isOnboardingPending", ruleConfig);
    }

    public boolean isBiometricAllowed() {
        return RuleUtils.isFeatureRuleEnable("isBiometricAllowed", ruleConfig);
    }

    public boolean computeBannerState(boolean flag) {
        return flag;
    }

    public void clearLoginPending() {
    }

    public boolean isScanPayEnabled() {
        return RuleUtils.isFeatureRuleEnable("isScanPayEnabled", ruleConfig);
    }

    public void setIxteNexRules(IxteNexRules ixteNexRules) {
        setIxteNexRule(ixteNexRules);
    }

    public void clearLoginState() {
    }

    public String getSavedUserId() {
        return userId.get();
    }

    public LiveEvent<Object> getSendUserIdEvent() {
        return sendUserIdEvent;
    }

    public String getNavigationTarget() {
        return getNavigationEvent().getValue();
    }

    public boolean isAutoLoginEnabled() {
        return RuleUtils.isFeatureRuleEnable("isAutoLoginEnabled", ruleConfig);
    }

    public boolean isCaptchaShown() {
        return RuleUtils.isFeatureRuleEnable("isCaptchaShown", ruleConfig);
    }

    public LiveEvent<Boolean> getSessionDialogEvent() {
        return sessionDialogEvent;
    }

    public void updateContentState() {
    }

    public boolean isIxteNexEnabled() {
        return RuleUtils.isFeatureRuleEnable("isIxteNexEnabled", ruleConfig);
    }

    public boolean isSingleProduct() {
        return RuleUtils.isFeatureRuleEnable("isSingleProduct", ruleConfig);
    }

    public ArrayList<String> getIxteNexRuleIds(String text) {
        return new ArrayList<>();
    }


    public void loadProductType() {
    }

    public boolean isForceLoginRequired() {
        return RuleUtils.isFeatureRuleEnable("isForceLoginRequired", ruleConfig);
    }

    public void continueSignOn(boolean flag) {
    }

    public void resetCurrentUser() {
    }

    public boolean hasExistingAccount() {
        return RuleUtils.isFeatureRuleEnable("hasExistingAccount", ruleConfig);
    }

    public String getLanguageCode(LanguageSelection.SupportedLanguages supportedLanguages) {
        return supportedLanguages != null ? supportedLanguages.getKey() : null;
    }

    public Observable<JSONObject> callPreLogin() {
        return loadContent();
    }

    public void resumePendingLogin() {
    }

    public String getText(ObservableMap<String,String> observableMap, String text) {
        return observableMap != null ? observableMap.get(text) : null;
    }

    public String getContentValue(ObservableMap<String, String> map, String key) {
        return getText(map, key);
    }

    public String getErrorMessage(NGAErrorCode errorCode, String errorMessage) {
        return errorCode != null ? errorHandler.getErrorMessage(mapErrorCode(errorCode.getStatusCode())) : errorMessage;
    }

    public void setInitDone(boolean flag) {
        this.initDone = flag;
    }

    public LiveEvent<InitResponse> getInitSuccess() {
        return initSuccess;
    }

    public void setLanguage(String text) {
        this.language = text;
    }

    public LiveEvent<Object> getYesFlagEvent() {
        return yesFlagEvent;
    }

    public boolean isGreetingFlow() {
        return RuleUtils.isFeatureRuleEnable("isGreetingFlow", ruleConfig);
    }

    public boolean matchesReason(String text) {
        return false;
    }

    public boolean isFunctionCodeCheckEnabled() {
        return RuleUtils.isFeatureRuleEnable("isFunctionCodeCheckEnabled", ruleConfig);
    }

    public boolean isIpbDvpEnabled() {
        return RuleUtils.isFeatureRuleEnable("isIpbDvpEnabled", ruleConfig);
    }

    public void updateCustomerRole(String text) {
    }

    public LiveEvent<Object> getScreenEvents() {
        return screenEvents;
    }

    public void resetState() {
    }

    public boolean isOpenAccountFlow() {
        return RuleUtils.isFeatureRuleEnable("isOpenAccountFlow", ruleConfig);
    }

    public void clearOpenAccountFlow() {
    }

    public boolean isCardApplicationFlow() {
        return RuleUtils.isFeatureRuleEnable("isCardApplicationFlow", ruleConfig);
    }

    public void clearCardApplicationFlow() {
    }

    public boolean isPasswordResetFlow() {
        return RuleUtils.isFeatureRuleEnable("isPasswordResetFlow", ruleConfig);
    }

    public boolean isPairingEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPairingEnabled", ruleConfig);
    }

    public boolean isUserPaired() {
        return RuleUtils.isFeatureRuleEnable("isUserPaired", ruleConfig);
    }

    public boolean isBiometricAvailable(FragmentActivity fragmentActivity) {
        return false;
    }

    public void setAppVersionMismatched(boolean flag) {
        this.appVersionMismatched = flag;
    }

    public void setMigrationJsonExists(boolean flag) {
        this.migrationJsonExists = flag;
    }

    public LiveEvent<LoginFragmentViewModel.PromoText> getFlowState() {
        return flowState;
    }

    public LiveEvent<Object> getA3Event() {
        return a3Event;
    }

    public LiveEvent<Object> getPEvent() {
        return pEvent;
    }

    public LiveEvent<Object> getREvent() {
        return rEvent;
    }

    public LiveEvent<Object> getAuthState() {
        return authState;
    }

    public LiveEvent<Object> getLoginStateUpdate() {
        return loginStateUpdate;
    }

    public LiveEvent<LoginFragmentViewModel.FooterNotice> getFooterNotice() {
        return footerNotice;
    }

    public LanguageSelection getLanguageSelection() {
        return null;
    }

    public LiveEvent<Object> getSupportedLanguages() {
        return supportedLanguages;
    }

    public LiveEvent<Object> getLanguageUpdated() {
        return languageUpdated;
    }

    public LiveEvent<Object> getDialogEvent() {
        return dialogEventEvent;
    }

    public LiveEvent<String> getLoginFailure() {
        return loginFailure;
    }

    public LiveEvent<Object> getPairedLoginResponse() {
        return pairedLoginResponse;
    }

    public String getDeviceInfo(Context context) {
        return null;
    }

    public LiveEvent<Object> getContentUpdate() {
        return contentUpdate;
    }

    public LiveEvent<Object> getInfoMessage() {
        return infoMessage;
    }

    public LiveEvent<Object> getPasswordFieldState() {
        return passwordFieldState;
    }

    public LiveEvent<Object> getUserIdFieldState() {
        return userIdFieldState;
    }

    public LiveEvent<Object> getKeepSignedInState() {
        return keepSignedInState;
    }

    public boolean isBiometricMigrated() {
        return RuleUtils.isFeatureRuleEnable("isBiometricMigrated", ruleConfig);
    }

    public boolean isBiometricEventActive() {
        return RuleUtils.isFeatureRuleEnable("isBiometricEventActive", ruleConfig);
    }

    public boolean isResumedLogin() {
        return RuleUtils.isFeatureRuleEnable("isResumedLogin", ruleConfig);
    }

    public boolean isSilentLogin() {
        return RuleUtils.isFeatureRuleEnable("isSilentLogin", ruleConfig);
    }

    public boolean isCardOnlyFlowEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCardOnlyFlowEnabled", ruleConfig);
    }

    public boolean isActivationPending() {
        return RuleUtils.isFeatureRuleEnable("isActivationPending", ruleConfig);
    }

    public boolean isBiometricReady() {
        return RuleUtils.isFeatureRuleEnable("isBiometricReady", ruleConfig);
    }

    public void setAuthInProgress(boolean flag) {
        this.authInProgress = flag;
    }

    public void clearCvvVerification() {
    }

    public void prepareLogin() {
    }

    public LiveEvent<Object> getResetUnlockLive() {
        return resetUnlockLive;
    }

    public LiveEvent<Boolean> getUserIdErrorLive() {
        return userIdErrorLive;
    }

    public boolean isHkFcoFlow() {
        return RuleUtils.isFeatureRuleEnable("isHkFcoFlow", ruleConfig);
    }

    public void setLoginStep(int value) {
        this.loginStep = value;
    }

    public void updateDpEligibility(Context context) {
    }

    public boolean isObnezaLoginDevice() {
        return RuleUtils.isFeatureRuleEnable("isObnezaLoginDevice", ruleConfig);
    }

    public void setObnezaFlow(boolean flag) {
        this.obnezaFlow = flag;
    }

    public LiveEvent<Boolean> getLoginEvent() {
        return loginEvent;
    }

    public void loadConfig(Context context, boolean flag) {
    }

    public boolean isFirstLogin() {
        return RuleUtils.isFeatureRuleEnable("isFirstLogin", ruleConfig);
    }

    public boolean isCardOnlyLogin(LoginResponse loginResponse) {
        return false;
    }

    public void setCardOnlyFlag(boolean flag) {
        this.cardOnlyFlag = flag;
    }

    public boolean isUpgradeRequired() {
        return RuleUtils.isFeatureRuleEnable("isUpgradeRequired", ruleConfig);
    }

    public boolean isPfmRequired() {
        return RuleUtils.isFeatureRuleEnable("isPfmRequired", ruleConfig);
    }

    public boolean hasAccountNumber() {
        return RuleUtils.isFeatureRuleEnable("hasAccountNumber", ruleConfig);
    }

    public boolean isMfaRequired() {
        return RuleUtils.isFeatureRuleEnable("isMfaRequired", ruleConfig);
    }

    public void resetErrorState() {
    }

    public LiveEvent<Boolean> getAuthSuccess() {
        return authSuccess;
    }

    public LiveEvent<Object> getResetFlowLiveData() {
        return resetFlowLiveData;
    }

    public LiveEvent<String> getLoginErrorLiveData() {
        return loginErrorLiveData;
    }

    public boolean isHkfcoRequired() {
        return RuleUtils.isFeatureRuleEnable("isHkfcoRequired", ruleConfig);
    }

    public boolean hasPendingAccount(String text) {
        return false;
    }

    public LiveEvent<Boolean> getAuthSuccessEvent() {
        return authSuccessEvent;
    }

    public LiveEvent<Boolean> getPairedUserEvent() {
        return pairedUserEvent;
    }

    public LiveEvent<Object> getNavigationLiveData() {
        return navigationLiveData;
    }

    public void handlePasswordChange() {
    }

    public void clearBiometricEnrollment() {
    }

    public boolean isTransmitFlow() {
        return RuleUtils.isFeatureRuleEnable("isTransmitFlow", ruleConfig);
    }

    public boolean isTransmitPending() {
        return RuleUtils.isFeatureRuleEnable("isTransmitPending", ruleConfig);
    }

    public void handleTouchIdStateChanged() {
    }

    public void handleAuthenticatorInvalidated() {
    }

    public boolean isBiometricEnabled() {
        return RuleUtils.isFeatureRuleEnable("isBiometricEnabled", ruleConfig);
    }

    public LiveEvent<Object> getStatusLiveData() {
        return statusLiveData;
    }

    public LiveEvent<Object> getExecutionDoneLiveData() {
        return executionDoneLiveData;
    }

    public void loadTrackingState() {
    }

    public boolean isFcoOdysseyFlow() {
        return RuleUtils.isFeatureRuleEnable("isFcoOdysseyFlow", ruleConfig);
    }

    public String getDefaultControlFlowId() {
        return null;
    }

    public boolean isConcurrentLogin() {
        return RuleUtils.isFeatureRuleEnable("isConcurrentLogin", ruleConfig);
    }

    public LiveEvent<Object> getOfferLoginError() {
        return offerLoginError;
    }

    public LiveEvent<Boolean> getBiometricLoginFlag() {
        return biometricLoginFlag;
    }

    public LiveEvent<Object> getBiometricLoginError() {
        return biometricLoginError;
    }

    public LiveEvent<Object> getSessionLoginError() {
        return sessionLoginError;
    }

    public void resetLoginProgress() {
    }

    public boolean isErrorLabelSuppressed() {
        return RuleUtils.isFeatureRuleEnable("isErrorLabelSuppressed", ruleConfig);
    }

    public boolean isCmtSupported(FragmentActivity fragmentActivity) {
        return !isCmtRemovalEnabled();
    }

    public String getBiometricToken(Context context) {
        return null;
    }

    public void setBiometricEnabled(String text) {
        this.biometricEnabled = text;
    }

    public LiveEvent<Object> getBiometricFingerprintError() {
        return biometricFingerprintError;
    }

    public LiveEvent<Object> getSessionModuleError() {
        return sessionModuleError;
    }

    public void proceedLogin() {
        startLoginFlow();
    }

    public boolean isValidUserId(String text) {
        return text != null && text.length() >= getUserIdMinLength();
    }

    public boolean isValidPassword(String text) {
        return !TextUtils.isEmpty(text);
    }

    public void continueControlFlow() {
    }

    public boolean isTransmitLoginEnabled() {
        return RuleUtils.isFeatureRuleEnable("isTransmitLoginEnabled", ruleConfig);
    }

    public Bundle getUltimaBundle() {
        return new Bundle();
    }

    public boolean isPullPushLogin() {
        return RuleUtils.isFeatureRuleEnable("isPullPushLogin", ruleConfig);
    }

    public boolean isTransmitRegistered() {
        return RuleUtils.isFeatureRuleEnable("isTransmitRegistered", ruleConfig);
    }

    public void continueAfterDismiss() {
    }

    public boolean isUsernameLogin() {
        return RuleUtils.isFeatureRuleEnable("isUsernameLogin", ruleConfig);
    }

    public void startInit(boolean flag) {
    }

    public LiveEvent<Boolean> getJ1Event() {
        return j1Event;
    }

    public void storeProfileData(Map<String,String> map) {
    }

    public boolean isErrorShown() {
        return RuleUtils.isFeatureRuleEnable("isErrorShown", ruleConfig);
    }

    public void clearLoginErrors() {
    }

    public LiveEvent<Boolean> getIdvPromptState() {
        return idvPromptState;
    }

    public void setAnnouncementShown(boolean flag) {
        this.announcementShown = flag;
    }

    public boolean isBannerAnnouncementEnabled() {
        return RuleUtils.isFeatureRuleEnable("isBannerAnnouncementEnabled", ruleConfig);
    }

    public boolean isOdysseyEnabled() {
        return RuleUtils.isFeatureRuleEnable("isOdysseyEnabled", ruleConfig);
    }

    public boolean isCreateUserLinkEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCreateUserLinkEnabled", ruleConfig);
    }

    public void fetchDefaultUserId() {
    }

    public LiveEvent<String> getDefaultUserId() {
        return defaultUserId;
    }

    public String getLocalizedString(String text) {
        return getContentValue(text);
    }

    public String getStoredUserId() {
        return userId.get();
    }

    public boolean isCaptchaEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCaptchaEnabled", ruleConfig);
    }

    public void submitCaptcha(String text) {
    }

    public LiveEvent<AccountOpeningResponse> getCaptchaResult() {
        return captchaResult;
    }

    public LiveEvent<Object> getNextEvent() {
        return nextEvent;
    }

    public Object getNextEventValue() {
        return null;
    }

    public boolean isOnboardingDone() {
        return RuleUtils.isFeatureRuleEnable("isOnboardingDone", ruleConfig);
    }

    public void setOnboardingRequired(boolean flag) {
        this.onboardingRequired = flag;
    }

    public void loginWithBundle(Bundle bundle) {
    }

    public void retry() {
        startLoginFlow();
    }

    public void onFingerprintMaxAttempts() {
    }

    public boolean isRecoveryEnabled() {
        return RuleUtils.isFeatureRuleEnable("isRecoveryEnabled", ruleConfig);
    }

    public boolean isRecoveryAvailable() {
        return RuleUtils.isFeatureRuleEnable("isRecoveryAvailable", ruleConfig);
    }

    public boolean isRecoveryConfigured() {
        return RuleUtils.isFeatureRuleEnable("isRecoveryConfigured", ruleConfig);
    }

    public boolean isLongMessage() {
        return RuleUtils.isFeatureRuleEnable("isLongMessage", ruleConfig);
    }

    public LiveEvent<String> getEnrollmentEvents() {
        return enrollmentEvents;
    }

    public boolean isOpenAccountBlocked() {
        return RuleUtils.isFeatureRuleEnable("isOpenAccountBlocked", ruleConfig);
    }

    public void attachView(androidx.fragment.app.Fragment fragment) {
    }

    public boolean isConfirmationFlow() {
        return RuleUtils.isFeatureRuleEnable("isConfirmationFlow", ruleConfig);
    }

    public void onScreenReady() {
    }

    public void onBiometricCancel() {
    }

    public Observable<JSONObject> loadContent() {
        try {
            return fetchPreloginContent();
        } catch (JSONException | CitiContentException e) {
            return Observable.error(e);
        }
    }

    public void initBiometricUser(Context context) {
    }

    public void initFingerprintUsers(Context context) {
    }

    /** Set while an action waits for the biometric auto-login to finish (PendingActionRunnable). */
    private boolean pendingAction;

    public boolean isPendingAction() {
        return pendingAction;
    }

    public void setPendingAction(boolean pendingAction) {
        this.pendingAction = pendingAction;
    }

    public boolean hasPendingAction() {
        return RuleUtils.isFeatureRuleEnable("hasPendingAction", ruleConfig);
    }

    public void onScreenCreated() {
    }

    public void login() {
        startLoginFlow();
    }

    public boolean isExistingUser() {
        return RuleUtils.isFeatureRuleEnable("isExistingUser", ruleConfig);
    }

    public void loadScreenContent() {
    }

    public boolean shouldBlockTransmitAndOnBoard() {
        return RuleUtils.isFeatureRuleEnable("shouldBlockTransmitAndOnBoard", ruleConfig);
    }

    public String getEduContent() {
        String status = keyValueStore.retrieveString("reEnrolmentGeneric", "").blockingGet();
        return !TextUtils.isEmpty(status) ? status : "migrationStarted";
    }

    public boolean canHandleAction() {
        return RuleUtils.isFeatureRuleEnable("canHandleAction", ruleConfig);
    }

    public void handleAction(String text) {
    }

    public void resetBiometric(FragmentActivity fragmentActivity) {
    }

    public boolean hasPendingCardActivation() {
        return RuleUtils.isFeatureRuleEnable("hasPendingCardActivation", ruleConfig);
    }

    public void startCardActivation() {
    }

    public boolean hasPendingDebitActivation() {
        return RuleUtils.isFeatureRuleEnable("hasPendingDebitActivation", ruleConfig);
    }

    public void startDebitActivation() {
    }

    public boolean isCardActivationPending() {
        return RuleUtils.isFeatureRuleEnable("isCardActivationPending", ruleConfig);
    }

    public boolean isUserRegistered(String text) {
        return false;
    }

    public boolean verifyAutoAuthToken(String text) {
        return false;
    }

    public boolean shouldAutoAuth(String text) {
        return false;
    }
}
