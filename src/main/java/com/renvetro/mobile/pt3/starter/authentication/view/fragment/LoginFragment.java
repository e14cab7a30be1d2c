package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;
import flash.FlashManager;
import managers.HandiCapManager;
import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers.OffersSnapHelper;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey.security_switch.view.EmergencyCenterBottomSheet;
import com.renvetro.mobile.pt3.odyssey.ultima.view.OdysseyUltimaLoginBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.NoScreenLockBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyCvvBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyFcoBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AccountOpeningResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DailyFocus;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashTokenVerifyResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SelectCardTypeBottomSheetDialogDataModel;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.AutoFitHeightViewPager;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.LockableScrollView;
import com.renvetro.mobile.pt3.starter.authentication.view.widget.PagerGridLayoutManager;
import com.renvetro.mobile.pt3.starter.authentication.view.widget.ProductPagerSnapHelper;
import com.renvetro.mobile.pt3.starter.authentication.view.widget.ViewPagerLayoutManager;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import app.ui.adapters.DailyFocusAdapter;
import app.ui.adapters.FooterButtonAdapter;
import app.ui.adapters.ProductCarouselAdapter;
import app.ui.adapters.ProductListAdapter;
import app.analytics2.AnalyticsTracker;
import app.article.ArticleRepository;
import app.auth.api.AuthSessionState;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.config4.ConfigStore;
import ixtenex.IxteNexManager;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import events.EventBus;
import glassbox.GlassboxManager;
import app.identity2.IdentityCache;
import app.identity.IdentityServiceApi;
import app.common.model.ItemInfo;
import logging.Logger;
import login.service.LoginService;
import app.mfa.MfaPresenter;
import app.login3.LoginNavigationControllerImpl;
import app.ocr.OcrEngineDataManager;
import app.analytics4.LoginPresenter;
import app.analytics4.PreLoginQuaviTroHelper;
import app.remote.Readiness;
import app.welteren.AccountRepository;
import rules.RulesManager;
import app.api.ServiceApi;
import auth.api.SessionState;
import sqr.SqrManager;
import app.bridge.StorageSession;
import app.bridge.KeyValueStore2;
import validation.DobValidator;
import validation.ExpiryValidator;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;
import javax.inject.Named;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CitiSelected;
import com.renvetro.mobile.pt3.starter.authentication.data.model.Product;
import com.renvetro.mobile.pt3.starter.authentication.view.widget.CustomerNestedScrollView;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import app.ui.adapters.ProductAdapter;
import app.ui.list.BaseRecyclerAdapter;
import app.logging2.Logger2;
import app.device2.PreferenceUtils;
import analytics.perf.TransmitErrorUtils;
import org.json.JSONObject;
import android.graphics.Point;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.animation.AnimationUtils;
import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.starter.rapidbanner.RapidBannerResponse;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import events.BusEvent;
import binding.ViewClicks;
import android.graphics.Color;
import android.graphics.Rect;
import androidx.core.content.ContextCompat;
import com.adobe.marketing.mobile.MobileCore;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FooterButton;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DebitCardDetail;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import app.payment.qr.PaymentUtils;
import paynow.viewmodel.PaymentModeViewModel;
import common.SchedulerProvider;
import io.reactivex.rxjava3.disposables.Disposable;
import org.json.JSONException;
import android.graphics.drawable.Drawable;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ProductFocus;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ProductFocusNew;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ViewPagerFragmentList;
import com.renvetro.mobile.pt3.starter.common.cordova.AppLevelCordovaWebViewCreator;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.common.utils.WTMenuCTABottomSheet;
import app.ui.adapters.ViewPagerFragmentAdapter;
import app.ui.list.SpaceItemDecoration;
import app.context.SessionPrefs;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import androidx.databinding.ObservableMap;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.RewardsItemDecorator;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import userdata.UserDataManager;
import androidx.recyclerview.widget.GridLayoutManager;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.pt3.odyssey.model.OdysseyFcoBottomSheetModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.MoreProducts;
import auth2.OnlineSignOnConfirmRequest;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.pt3.odyssey.model.OdysseyCvvBottomSheetModel;
import app.network.request3.EmergencyCenterCallback;
import session.SessionManager;
import androidx.fragment.app.FragmentActivity;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.DbHelperHandler;
import com.renvetro.mobile.pt3.fingerprint.FingerprintUsersDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.HandicapTip;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.util.AccessibilitySettingUtils;
import java.util.Iterator;
import androidx.fragment.app.DialogFragment;
import odyssey.citi.com.loading.CUCiruclarProgressButton;
import okhttp3.Headers;
import retrofit2.Response;
import android.text.InputFilter;
import com.renvetro.mobile.pt3.databinding.DefaultLoginBodyBinding;
import com.renvetro.mobile.pt3.starter.cfca.view.OdysseyLoginCFCABottomSheet;
import com.ralvirio.mobile.domain_common.common.utils.QRScanLoginDBHelper;
import copr.CoprFlowManager;
import tracking.TrackingInfo;
import org.json.JSONArray;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import com.renvetro.mobile.framework.ui.views.notifications.CitiNotificationBanner;
import com.renvetro.mobile.framework.ui.views.notifications.model.CitiNotificationModel;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.Announcement;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFViewFragment;
import com.renvetro.mobile.framework.ui.views.ui_helper.CitiNotificationPopup;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.widget.LoginHelperView;
import tracking.AnalyticsEventsHelper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementModel;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.veldenor.view.TransmitAuthFragment;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import app.analytics4.DialogListener;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import errors.ErrorStateManager;
import android.text.SpannableStringBuilder;
import android.view.WindowManager;
import androidx.lifecycle.LifecycleOwner;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.utils.DynamicDrupalContentUtil;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.common.utils.MigratedUserLoginBlockHelper;
import auth2.LoginContext;
import analytics.perf.PerfTracker;
import io.reactivex.rxjava3.observers.DisposableObserver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment;
import com.renvetro.mobile.pt3.odyssey4.zeroFiveAuth.ui.ZeroAuthFragment;
import io.reactivex.rxjava3.core.Completable;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateRequest;
import com.renvetro.mobile.pt3.starter.sqr_reg.fragment.SQRSelectBottomSheet;
import com.renvetro.mobile.pt3.starter.sqr_reg.model.SQRFlow;
import java.util.Calendar;
import android.graphics.PorterDuff;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportLiveBankFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportPrivacyFragment;
import app.analytics4.AAStocksAnalytics;
import config.LoginConfig;
import rx.MainThreadScheduler;
import android.Manifest;
import android.view.accessibility.AccessibilityNodeInfo;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProviders;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyStateChangeBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.AppMigrationAlertHelper;
import com.renvetro.mobile.pt3.starter.education.view.fragment.BiometricSkipBottomSheetDialog;
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduIntroBottomSheetDialog;
import com.renvetro.mobile.pt3.starter.embargo.view.EmbargoNewDeviceBottomSheet;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import callback.NavigationListener;
import app.elvolor.ElvoLorTracker;
import app.config.AppSettings;
import quavitro.QuaviTroTracker;
import java.util.Objects;

/**
 * Login screen fragment. It also serves as the expiry and date-of-birth validator and as the
 * secure-action and continue/cancel listener, so those callbacks come back to this instance.
 */
public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding>
        implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {


    @Inject
    KeyBoardManager keyBoardManager;

    @Inject
    AppFlowPerfLogger perfLogger2;

    private TextView titleView;
    private String biometricOptionText;


    private LoginFragmentViewModel viewModel;
    private TextView inputHintView;
    private PreLoginOffer preLoginOffer;
    private String labelCmt;
    @Inject
    FeatureFlags biometricManager;
    @Inject
    FlashManager configProvider;


    private LoginscreenLayoutBinding binding;


    private TextView announcementText;
    private String labelBlikMoneyTransfer;
    private Bundle fragmentArguments;

    private TextView captionTextView;
    private String labelAngbao;

    private CitiEditTextLogin userIdEditText;

    private TextView legalTextView;
    private String labelInstantPayment;


    public OdysseyLoginBottomSheet odysseyLoginSheet;

    private CitiEditTextLogin passwordEditText;
    private PagerGridLayoutManager pagerGridManager;
    String labelAtmCashWithdrawal;

    private OdysseyFcoBottomSheet fcoBottomSheet;

    private CitiButton loginButton;
    private ProductListAdapter defaultsStore;
    private String labelPayNow;

    private OdysseyCvvBottomSheet odysseyCvvSheet;
    @Inject
    PreLoginFlashErrorHandler flashErrorHandler;
    private LinearLayout passwordLayout;
    private ProductPagerSnapHelper gridAdapter;
    private String labelPaymentSlip;

    private OdysseyUltimaLoginBottomSheet ultimaLoginBottomSheet;
    private ViewSwitcher viewSwitcher;
    private ViewPagerLayoutManager pagerLayoutManager;
    private String labelBlikCode;
    private NoScreenLockBottomSheet noScreenLockSheet;

    private CitiHeaderView headerView;

    // Core Components
    private FooterButtonAdapter accountAdapter;
    private String labelScanPayText;
    private FlashTokenVerifyResponse flashTokenResponse;

    private EmergencyCenterBottomSheet emergencyCenterSheet;
    private TextView errorTextView;
    private OffersSnapHelper offersSnapHelper;
    String labelFxWeb;

    @Inject
    Gson gson;

    private TextView countdownTextView;
    private LinearLayoutManager offersLayoutManager;
    String labelCheckBalance;
    @Inject
    SessionState analyticsTracker;
    private CitiButton cancelButton;
    private ProductCarouselAdapter focusAdapter;
    String labelMobileTopUp;


    private IxteNexRules ixteNexRules;
    private TextView forgotLabel;
    private OffersSnapHelper focusSnapHelper;
    String channelId;
    private LockableScrollView lockableScroll;
    private DailyFocusAdapter indicatorAdapter;
    private String customerSegment;
    private GridView odysseyFooterGrid;
    private LinearLayoutManager secondLayoutManager;
    private String currentSession;
    @Inject
    LoginService loginService;

    private GridView footerButtonsGrid;
    private List<DailyFocus> dailyFocusList;

    private String lastLegalUrl;

    @Inject
    SqrManager sqrManager;
    String errorTitle;



    private FragmentManager fragmentManager;
    private String deepLinkUrl;

    // Responses & Models
    private FxRateResponse fxRateResponse;
    @Inject
    com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private boolean isForceLogin;
    private TextView alertTextView;

    private String flowControlId;

    LoginResponse loginResponse;
    private String cachedPrompt;

    private ResourcesUtils resourcesUtils;
    private TextView createAccountLink;
    private String flowType;

    AccountOpeningResponse accountOpeningResponse;

    private String biometricSubtitle;
    private AppBarLayout.OnOffsetChangedListener appBarListener;
    private TextView createUserLink;
    String lastMask;
    String offerCode;
    @Inject
    IdentityCache identityService;

    private AppBarLayout appBarLayout;

    private View contentView;

    private RecyclerView recyclerView;
    private TextView greetingText;
    String biometricLabel;

    private String cachedPin;
    OtpGeneratorAlertDialog otpDialog;
    @Inject
    IKeyValueStore keyValueStore;

    private Toolbar toolbar;
    private TextView infoTextView;
    String deviceToken;
    private String elderlyModeValue;
    @Inject
    IdentityServiceApi appConfig;
    private TextView disclaimerText;
    private String cachedValue;

    private String fallbackUserId;
    @Inject
    AccountRepository dataHelper;
    private TextView productFocusTitle;
    private String configThree;
    private String configFour;

    private CitiBottomSheet bottomSheet;

    private ScrollView scrollView;
    @Inject
    @Named("GcbGlassbox")
    GlassboxManager glassboxLogger;
    private LinearLayout contentLayout;

    private String countryCode;

    private LinearLayout buttonContainer;


    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private ScrollView secondaryScroll;
    private String countrySessionId;
    private int cardPosition;
    @Inject
    LoginNavigationControllerImpl navigator;
    private TextView headerTextView;

    private RecyclerView recyclerView2;

    private LinearLayout contentLayout2;
    private boolean autoFillDisabled;
    private String greetingName;
    private int reattemptInterval;

    @Inject
    ErrorHandler errorHandler;
    private LinearLayout buttonsLayout;

    private FingerprintDBHelper fingerprintDbHelper;
    private String lastDisclaimer;
    @Inject
    Readiness eventTracker;
    @Inject
    AnalyticsTracker analytics;
    private LinearLayout cardLayout;

    private SharedPreferences sharedPreferences;
    String defaultUserName;

    private CitiFullScreenLoader fullScreenLoader;
    @Inject
    FingerprintAuthenticator deviceSettings;
    private TabLayout productTabs;
    String cachedTitleOne;
    @Inject
    StorageSession dataStore;
    private TabLayout fxTabs;
    String cachedTitleTwo;
    @Inject
    RulesManager remoteConfig;
    private LinearLayout cardLayout2;
    private String cachedTitleThree;


    // ViewModel & DI


    @Inject
    IRoomKeyValueStore keyValueStore2;
    private LinearLayout actionLayout;
    private RelativeLayout productFocusLayout;
    private String cachedSubtitle;
    String accountNumber2;
    @Inject
    EventBus eventBus;
    private RecyclerView offersRecycler;
    private AutoFitHeightViewPager viewPager;
    private String displayUserId = "";

    private FxRateFavoritesDataModel fxRateFavorites;
    @Inject
    IxteNexManager analytics2;
    private LinearLayout promoLayout;
    private AutoFitHeightViewPager fxPager;

    String cardNumber;
    private String lastErrorCode;

    @Inject
    AppFlowPerfLogger perfLogger;
    private View topDivider;
    private CitiButton registerButton;

    private String pendingSource;
    private String pendingDeepLink;

    private View productFocusDivider;
    private CitiButton activateButton;
    private String footerTitleOne;

    private SelectCardTypeBottomSheetDialogDataModel cardTypeModel;
    private LinearLayout bottomLayout;
    private CitiButton buyButton;
    private String footerTitleTwo;
    @Inject
    ConfigStore biometricProvider;

    private RelativeLayout badgeLayout;

    private RelativeLayout bottomOverlay;
    private String footerTitleThree;
    @Inject
    HandiCapManager configService;

    private RelativeLayout buttonContainer2;
    private TextView linkTextView;
    private String footerTitleFour;

    @Inject
    ErrorDialogUtil errorDialogUtil;

    private View citiSelectedDivider;
    private ImageView logoImage;
    private String lastCountry;

    private View bottomDivider;

    private CitiFullScreenLoader fullScreenLoader2;

    private View dividerView;
    private LinearLayout footerLayout;
    String applicationId;
    @Inject
    ServiceApi analyticsManager;
    private TextView faqButton;
    private LinearLayout footerLayout2;
    String pendingUrl;

    private TextView appVersionText;
    private RecyclerView cardRecycler;

    private TextView elderlyModeButton;
    private TextView citiSelectedName;
    String accountNumber;

    private TextView errorText3;

    private LinearLayout defaultContainer;

    String buttonText;
    private boolean hasPostedStartup;
    @Inject
    SecureStorageManager secureStorage;
    private TextView olinkagesNumberText;
    private TextView citiSelectedTitle;
    private String cardSuffix = "";
    @Inject
    PreLoginQuaviTroHelper analyticsEvents;
    private TextView bannerTextView;
    private RecyclerView cardRecyclerView;

    String pendingUserName;

    @Inject
    OcrEngineDataManager cardHelper;
    @Inject
    ItemInfo deviceIdProvider;

    private TextView errorText;
    String deviceToken2;
    @Inject
    MfaPresenter mfaPresenter;
    @Inject
    AuthSessionState screenLockChecker;

    private TextView proceedButton;
    String promoLabel;

    private CitiBottomSheet bottomSheet2;

    @Inject
    TextFieldMaskUtils maskUtils;
    @Inject
    ArticleRepository otpRepository;

    private TextView tipTextView;
    String offerLabel;
    private boolean isDeviceTrusted = false;
    private String lastScreen = "";
    private int attemptCount = 0;

    private boolean hasPairedId = false;
    private boolean allowAnimation = true;
    private boolean isBiometricEnabled2 = false;

    private boolean isAccountLocked = false;

    private boolean isIntroShown = false;
    private boolean authComplete = false;
    private boolean isBiometricEnabled = false;

    private boolean isRetrying = false;
    private boolean hasPairedDevice = false;


    public boolean biometricEnabled = false;

    private boolean userSeenOnboarding = false;
    private boolean isAnimating = false;

    private boolean isCardLocked = false;

    private boolean isErrorShown = false;

    private boolean isBiometricOnly = false;

    private boolean hasPendingTouchId = false;

    private boolean hasPendingIxteNex = false;

    private int migratedUserCount = 0;
    /**
     * An empty string means no user id. Checks here rely on it being empty rather than null.
     */
    public String activeUserId = "";
    private String displayUserIdValue = "";
    public String biometricValueLog = "";
    private String cachedUsername = "";
    private boolean isAccountLocked2 = false;
    private boolean isLoginInProgress = false;
    private boolean isFooterVisible = false;
    private boolean isCardLinked = false;

    // Flags
    private boolean isBannerVisible = false;
    private boolean isAnalyticsEnabled = true;
    public boolean autoAuthEnabled = false;
    private boolean isFingerprintEnabled = false;
    private boolean isOfferShown = false;
    private boolean isCardActivationShown;
    private boolean isCardLocked2 = false;
    private boolean isCardAdded = false;
    private boolean hasProductAccess = false;
    private boolean isAngbaoEnabled = false;

    private boolean isBlikCodeEnabled = false;

    private boolean isAccountLinked = false;
    private boolean isLoginPending = false;
    private boolean hasMultipleUsers = false;
    private boolean isJwsCallReceived = false;
    /**
     * Written only by updateFooterButtons from its argument.
     */
    private boolean isKeyboardVisible = false;
    private boolean isKeepSignedIn = false;
    private boolean isAutoLoginEnabled = false;
    private boolean isDeviceTrusted2 = false;
    private boolean hasFingerprintOption = false;
    private boolean hasQuaternaryFooter = false;
    private boolean isNetworkError = false;
    private boolean isDcEnabled = false;
    private boolean hasSavedUserId = false;
    private boolean dialogVisible = false;
    private boolean isFxEnabled = false;
    private boolean isBiometricEnabled4 = false;
    private boolean hasSecondaryFooter = false;
    private boolean flowMode = false;
    private boolean isDeepLinkHandled = false;
    private boolean hasCasaAccount = false;
    private boolean isFlashEnabled = false;
    private boolean isCountdownRunning = false;
    private boolean isRegisterVisible = false;

    private LanguageSelection.SupportedLanguages selectedLanguage = null;
    CompositeDisposable disposables = new CompositeDisposable();
    private boolean hasPrimaryOption = false;
    private boolean isFaceEnabled = false;
    private String lastDisplayText = "";
    public boolean cvvRequired = false;
    public boolean odysseyLoginShown = false;

    // Dialog & Misc
    private CitiDialogFragment dialogFragment = new CitiDialogFragment();
    private boolean hasFaceId = false;

    // Collections & RX
    private ArrayList<String> accountList = new ArrayList<>();
    private boolean isRegisterEnabled = false;

    private boolean isAppVersionMismatched = false;
    private boolean hasShortBanner = false;
    private boolean isBiometricAvailable = false;
    private boolean isBackEnabled = false;
    private boolean autoLoginEnabled = false;
    private boolean isCaptchaShown = false;

    private boolean isQrScanEnabled = false;
    private boolean isUltimaShown = false;
    private boolean isCvvShown = false;
    private boolean isFcoShown = false;
    private boolean isNoScreenLockShown = false;
    private boolean isEmergencyShown = false;
    private boolean isOdysseyIntroShown = false;
    /**
     * Default used when the SignOn config has no passwordMaxLength entry.
     */
    private int passwordMaxLength = 14;
    private LoginFragmentViewModel.ApplicationInfo2 authCallback = null;
    private LoginFragmentViewModel.PromoText activeRule = null;

    /**
     * Used as a dp margin for the Odyssey background, or doubled as a raw fallback.
     */
    private int inputLimit = 100;
    private int bottomMarginPx = 0;
    /**
     * 30000 ms is 30 seconds.
     */
    private int timeoutMillis = 30000;
    private float animationDistance = 150.0f;
    private boolean isFlashTokenExpired = false;
    private boolean isFlashTokenRequested = false;
    private boolean isFlashBannerShown = false;
    private boolean isFlashLoginDone = false;
    private String draftOne = "";
    private String draftTwo = "";
    private String draftThree = "";
    private String draftFour = "";


    private String cardNumber2 = "";
    private boolean isFocusLocked = false;
    private boolean isFxFavoritesLoaded = false;

    private String coreProductType = "";
    public String biometricToken = "";
    private String lastBiometricStatus = "";
    /**
     * Final and set once in the constructor, so every instance uses the same key.
     */
    private final String introScreenKey;
    private String pendingCardNumber;
    private String pendingCardExpiry;
    private boolean isCardVerified;
    private boolean hasPendingCard;
    private boolean cardActivationPrompted = false;
    private boolean isTermsAccepted = false;
    private TextWatcher userIdWatcher;
    private TextWatcher passwordWatcher;
    private View.OnFocusChangeListener usernameFocusListener;

    private View.OnFocusChangeListener passwordFocusListener;
    private TextView.OnEditorActionListener editorActionListener;

    private TextView.OnEditorActionListener editorActionListener2;
    private KeyboardListener.SoftKeyboardToggleListener keyboardToggleListener;
    /**
     * Final like the field below it, so this listener is bound once in the constructor and never
     * swapped afterwards.
     */
    private final LoginPresenter loginStatusObserver;
    private final LoginPresenter bannerPresenter;

    private LoginPresenter balanceObserver;
    private LoginPresenter biometricTracker;

    private LoginPresenter accountsAction;

    private LoginPresenter cardAction;
    private LoginPresenter alertsAction;
    private LoginPresenter biometricStatusObserver;
    private LoginPresenter biometricRouter;
    private LoginPresenter cancelAction;
    private LoginPresenter biometricResultSource;
    private LoginPresenter loginTracker2;
    private LoginPresenter recoveryAction;
    private LoginPresenter alternateAction;
    private LoginPresenter migrationResultSource;
    private LoginPresenter bannerAction;
    private LoginPresenter fingerprintLoginAction;
    private LoginPresenter fingerprintAlternateAction;

    /**
     * All watchers, focus, editor and action listeners are built here, once per instance. Keeping
     * each in a field means the same object can be handed to both the add and the remove call,
     * since Android matches a listener by instance.
     */
    public LoginFragment() {
        introScreenKey = "odysseyintro";
        pendingCardNumber = "";
        pendingCardExpiry = "";
        isCardVerified = false;
        hasPendingCard = false;
        cardActivationPrompted = false;
        isTermsAccepted = false;
        userIdWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each keystroke copies the whole user ID into the view model first, so the
                // credential check below sees the current text.
                LoginFragment.getViewModelOf(LoginFragment.this).userId.set(editable.toString());
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the screen
                // does not shift as the fields fill or empty.
                LoginFragment.accessLoginButton(LoginFragment.this)
                        .setVisibility(LoginFragment.accessHasCredentials(LoginFragment.this) ? View.VISIBLE : View.INVISIBLE);
                // Runs after the visibility update, so any further reaction sees the button state
                // that matches the new text.
                LoginFragment.accessOnCredentialsChanged(LoginFragment.this);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        };
        passwordWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the user ID watcher: the password is stored in the view model before the
                // button visibility is worked out from both fields.
                LoginFragment.getViewModelOf(LoginFragment.this).password.set(editable.toString());
                LoginFragment.accessLoginButton(LoginFragment.this)
                        .setVisibility(LoginFragment.accessHasCredentials(LoginFragment.this) ? View.VISIBLE : View.INVISIBLE);
                LoginFragment.accessOnCredentialsChanged(LoginFragment.this);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        };
        // Method references bound here capture this instance. Each field therefore always calls
        // back into this fragment, never into a later one.
        usernameFocusListener = this::onHeaderFocusChanged;
        passwordFocusListener = this::onPasswordFocusChanged;
        editorActionListener = this::handleImeAction;
        editorActionListener2 = this::onEditorAction;
        keyboardToggleListener = this::onKeyboardToggled;
        loginStatusObserver = this::onMobileTokenClick;
        bannerPresenter = this::applyPaynowIxteNex;
        balanceObserver = this::applyIxteNexRule;
        biometricTracker = this::onDuitNowSelected;
        accountsAction = this::onEPaymentSelected;
        cardAction = this::onPaymentSlipClicked;
        alertsAction = this::onInstantPayClicked;
        biometricStatusObserver = this::onBlikTransferClicked;
        biometricRouter = this::onIxteNexCtaClick;
        cancelAction = this::onHelpAction;
        biometricResultSource = this::onQuaternaryAction;
        loginTracker2 = this::onTertiaryAction;
        recoveryAction = this::onRecoveryAction;
        alternateAction = this::onAlternateAction;
        migrationResultSource = this::onBlikCodeClicked;
        bannerAction = this::onBannerAction;
        // Starts biometric login. @TargetApi(23) only silences lint for API 23 calls and adds no
        // runtime version check, so callers must reach this only on a device at API 23 or later.
        fingerprintLoginAction = new LoginPresenter() {
            @Override
            @TargetApi(23)
            public void onClick() {
                // A visible password error is cleared before leaving for the biometric flow.
                if (LoginFragment.getLoginEditText(LoginFragment.this).isOnError()) {
                    LoginFragment.getLoginEditText(LoginFragment.this).clearError();
                }
                // The keyboard is hidden before the biometric step starts.
                LoginFragment.this.hideKeyboard();
                // The ineligible error is shown only when biometric login is both available and
                // enabled and the user fails the eligibility check. In every other case, including
                // biometrics unavailable or disabled, the navigator still launches biometric
                // login.
                if (LoginFragment.getViewModelOf(LoginFragment.this).isBiometricLoginAvailable()
                        && LoginFragment.getViewModelOf(LoginFragment.this).isBiometricLoginEnabled()
                        && !LoginFragment.this.isUserEligibleToLogin()) {
                    LoginFragment.accessShowIneligibleLoginError(LoginFragment.this, "");
                } else {
                    LoginFragment.this.navigator.launchBiometricLogin(LoginFragment.this);
                }
            }
        };
        // Alternate biometric path. It clears the password error and hides the keyboard like the
        // login action, but goes to biometric registration with no availability or eligibility
        // check.
        fingerprintAlternateAction = new LoginPresenter() {
            @Override
            @TargetApi(23)
            public void onClick() {
                if (LoginFragment.getLoginEditText(LoginFragment.this).isOnError()) {
                    LoginFragment.getLoginEditText(LoginFragment.this).clearError();
                }
                LoginFragment.this.hideKeyboard();
                LoginFragment.this.navigator.launchBiometricRegistration();
            }
        };
        // Records the time since app startup at construction, for timing the login screen.
        Logger.debug("LOGIN FRAGMENT : LoginFragment constructor " + ExecutionTimeUtil.getExecTimeFromStartup());
    }

    /**
     * Package-level static accessor. It returns the field as is and has no side effects.
     */
    static View accessProductFocusDivider(LoginFragment fragment) {
        return fragment.productFocusDivider;
    }

    /**
     * Package-level static setter. It writes the flag directly, with no view update.
     */
    static void accessSetRegisterEnabled(LoginFragment fragment, boolean isRegisterEnabled) {
        fragment.isRegisterEnabled = isRegisterEnabled;
    }

    /**
     * Adds one of three known buttons to the container. An id that matches none of the three adds
     * nothing and changes no margins.
     */
    private void addButtonToContainer(String buttonId, boolean enabled) {
        View button;
        // Each constant is compared with equals on the constant side, so a null buttonId falls
        // through to the no-button case instead of throwing.
        if (Constants.OdysseyConstants.activateCardButtonId.equals(buttonId)) {
            button = binding.odysseyConstraintLayout.activatecardButton;
        } else if (Constants.OdysseyConstants.loginButtonId.equals(buttonId)) {
            button = binding.odysseyConstraintLayout.loginButton;
        } else if (Constants.OdysseyConstants.registerLinkId.equals(buttonId)) {
            button = binding.odysseyConstraintLayout.registerLink;
        } else {
            button = null;
        }

        if (button != null) {
            // ViewGroup.addView throws IllegalStateException if the view already has a parent, so
            // each button may be placed here only once until it is removed.
            buttonContainer.addView(button);
            // The params are read after addView because the LinearLayout container converts a
            // child's params to its own LayoutParams type, which extends MarginLayoutParams. That
            // conversion is what makes this cast hold.
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) button.getLayoutParams();

            if (enabled) {
                // getDimension returns pixels as a float, and the int cast drops the fraction (for
                // example 16.75 becomes 16). An enabled button gets the container margin at its
                // bottom; the others get the action margin.
                params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.login_container_margin));
            } else {
                params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.login_action_margin));
            }
            // Setting the params again is what asks the view to lay itself out with the changed
            // margin.
            button.setLayoutParams(params);
        }
    }

    /**
     * Subscribes only when the host is a LoginActivity. Under any other host no flash token events
     * reach this fragment.
     */
    private void observeLoginActivityEvents() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).getActivityEvents()
                    .observe(getActivity(), this::handleFlashToken);
        }
    }

    /**
     * A null value counts as not set, so only an explicit true returns true.
     */
    private boolean isSessionFlagSet() {
        return viewModel.getSessionFlagLiveData().f() != null && (Boolean) viewModel.getSessionFlagLiveData().f();
    }

    /**
     * Card authentication errors go through the shared message lookup under the "CardAuth" tag.
     */
    private void handleCardAuthError(NGAErrorCode code) {
        getFormattedError(code, "CardAuth");
    }
    String accountId;
    String fingerprintErrorCode;
    String fingerprintErrorMessage;
    private ProductAdapter carouselAdapter;

    String errorMessage;
    private String pendingLink = "";
    private boolean deepLinkPending;
    private TextView welcomeLabel;
    private AppBarLayout appBar;
    private TextView itemLabel;
    private int unseenCount;
    private TextView logoText;
    private LinearLayout citiSelectedContainer;

    @Inject
    IxteNexManager ixteNexManager;
    private String lastSignInText;
    private View contentScrollView;
    private TextView licenseLink;
    private TextView privacyLink;
    String savedText;
    private boolean isLogoPending = false;
    private boolean isClosingKeyboard = false;
    /**
     * Duration in milliseconds and horizontal start offset in pixels for the background animation.
     */
    private int animationDurationMillis = 30000;
    private float animationOffset = 150.0F;
    private boolean hasLoggedBefore = false;
    private String savedInputText = "";
    private String savedHintText = "";
    private LoginPresenter loginTracker;

    private void setupClickListeners() {
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Touches on the toolbar are forwarded to the header view. Returning true consumes
                // them, so the toolbar itself never handles them.
                getHeaderView(LoginFragment.this).dispatchTouchEvent(event);
                return true;
            }
        });
        appBarListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Calculate the alpha value based on the scroll position
                float alpha = 1f - (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                if (getHeaderView(LoginFragment.this).getVisibility() == View.VISIBLE) {

                    // While the header is visible and more than 30% opaque, it owns the space, so
                    // the title and menu icon are hidden. Below that, they come back.
                    if (alpha > 0.3f) {

                        runViewAction(LoginFragment.this,getTitleView(LoginFragment.this), View.GONE);
                        runViewAction(LoginFragment.this,getMenuIcon(LoginFragment.this), View.GONE);

                    } else {
                        runViewAction(LoginFragment.this,getTitleView(LoginFragment.this), View.VISIBLE);
                        // The menu icon is only shown when biometricManager reports enabled, in
                        // both branches. A collapsed bar never forces it visible.
                        runViewAction(LoginFragment.this,getMenuIcon(LoginFragment.this), biometricManager.isEnabled() ? View.VISIBLE : View.GONE);
                    }

                    getHeaderView(LoginFragment.this).setAlpha(alpha);
                } else {
                    runViewAction(LoginFragment.this,getTitleView(LoginFragment.this), View.VISIBLE);
                    runViewAction(LoginFragment.this,getMenuIcon(LoginFragment.this), biometricManager.isEnabled() ? View.VISIBLE : View.GONE);
                }

                // The title, menu and body fade opposite to the header (1 - alpha), and the header
                // text fades with it. At every offset one of them is fading in while the other
                // fades out.
                getTitleView(LoginFragment.this).setAlpha(1f - alpha);
                getMenuIcon(LoginFragment.this).setAlpha(1f - alpha);
                getHeaderTextView(LoginFragment.this).setAlpha(alpha);
                getBodyView(LoginFragment.this).setAlpha(1f - alpha);
            }
        };
        appBar.addOnOffsetChangedListener(appBarListener);
        logoText.setOnClickListener(v -> reloadPendingData(LoginFragment.this));
        logoImage.setOnClickListener(v -> reloadPendingData(LoginFragment.this));

        announcementText.setOnClickListener(view -> {
            prepareNavigation(this);
            // The global Odyssey default is switched off and the theme applied before navigating,
            // so the change is in place when the error screen opens.
            Constants.OdysseyConstants.defaultEnabled = false;
            ThemeManager.setTheme(getActivity(), "THEME_CITI_BLUE_NO_ACTTIONBAR");
            navigator.showErrorScreen();

        });

        elderlyModeButton.setOnClickListener(view -> {
            // The flag is stored before the login flow starts, so it is already persisted when
            // that flow runs.
            dataStore.getSettings().storeBoolean("ElderlyModeClicked", true);
            onLoginButtonClicked();

        });

        // A missing hint is passed on as an empty string, never as null.
        proceedButton.setOnClickListener(view -> applyErrorMessage(LoginFragment.this, getTabOneTitle(LoginFragment.this).getText().toString(), getTabOneTitle(LoginFragment.this).getHint() != null ? getTabOneTitle(LoginFragment.this).getHint().toString() : ""));

        captionTextView.setOnClickListener(view -> navigator.setBottomNavVisible(false));

        licenseLink.setOnClickListener(view -> getViewModelOf(LoginFragment.this).getNavigationEvent().setValue("navigate_to_license"));

        privacyLink.setOnClickListener(view -> getViewModelOf(LoginFragment.this).getNavigationEvent().setValue("navigate_to_privacy"));


        headerTextView.setOnClickListener(new View.OnClickListener() {

            // The language selection is read once, when the listener is created. Later changes to
            // the saved selection are not seen by this click.
            final LanguageSelection selection = getViewModelOf(LoginFragment.this).getSavedLanguageSelection();

            @Override
            public void onClick(View view) {
                setAllowAnimation(LoginFragment.this, false);
                applyLanguage(LoginFragment.this, selection);
            }
        });

        faqButton.setOnClickListener(view -> getCvvObserver(LoginFragment.this).onClick());

        ((CustomerNestedScrollView) contentScrollView).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // location[1] is the container's top on screen. It is rechecked on every scroll
                // event, so inner scrolling turns off once the top rises above the threshold and
                // back on when it drops below.
                int[] location = new int[2];
                getScrollContainer(LoginFragment.this).getLocationOnScreen(location);
                // Stop the inner scrolling once the container moves above the threshold
                if (location[1] < getScrollThreshold(LoginFragment.this)) {
                    ((CustomerNestedScrollView) getScrollContainer(LoginFragment.this)).setNeedScroll(false);
                } else {
                    ((CustomerNestedScrollView) getScrollContainer(LoginFragment.this)).setNeedScroll(true);
                }
            }
        });

        promoLayout.setOnClickListener(view -> {
            prepareNavigation(LoginFragment.this);
            ThemeManager.setTheme(getActivity(), "THEME_CITI_BLUE_NO_ACTTIONBAR");
            navigator.openForeignExchangeRate(getPreLoginOffer(LoginFragment.this).getmESafeEnhancement200());
        });

    }

    private void checkOfferABTesting(String offerName) {
        RuleUtils.RuleCallBack callBack = isOfferABTesting -> applyWelteRen(offerName, isOfferABTesting);
        RuleUtils.commonRuleWithChecking("isOfferABTesting", remoteConfig, callBack, this);
    }

    /**
     * Static accessors take the fragment explicitly, so the listeners and observers above can
     * reach private state through them.
     */
    static List<DailyFocus> getDailyFocusList(LoginFragment fragment) {
        return fragment.dailyFocusList;
    }

    static void setDialogVisible(LoginFragment fragment, boolean dialogVisible) {
        fragment.dialogVisible = dialogVisible;
    }

    private void postGridSetup(GridView gridView) {
        // Posting defers the height fix until after the pending layout pass, when the grid's
        // children have been measured.
        gridView.post(() -> fixGridViewHeight(gridView));
    }

    private void showCitiSelected(PreLoginOffer offer) {
        CitiSelected citiSelected = offer.getCitiSelected();
        if (citiSelected != null) {
            citiSelectedName.setText(citiSelected.getLblCSDisplayName());
            List<Product> products = citiSelected.getProducts();
            // One indicator view is created per product on every call. The page listener below is
            // replaced each time, so it always updates the newest indicators.
            List indicatorViews = createPageIndicators(citiSelectedContainer, products.size(), true);
            // The layout manager and adapter are created only on the first call. Later calls reuse
            // them, rewind to page 0 and refresh the data.
            if (pagerLayoutManager == null) {
                pagerLayoutManager = new ViewPagerLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                offersRecycler.setLayoutManager(pagerLayoutManager);
            }
            if (carouselAdapter == null) {
                carouselAdapter = new ProductAdapter(getActivity(), products, 0);
                offersRecycler.setAdapter(carouselAdapter);
                offersRecycler.setNestedScrollingEnabled(false);
                carouselAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position) {
                        String title = citiSelected.getLblCSDisplayName();
                        String url = products.get(position).getLinkCSProduct();
                        applyErrorMessage(LoginFragment.this, title, url);
                    }
                });
            } else {
                pagerLayoutManager.scrollToPosition(0);

                carouselAdapter.notifyDataSetChanged(products);
            }
            pagerLayoutManager.setOnPageChangedListener(new ViewPagerLayoutManager.OnPageChangedListener() {
                @Override
                public void onPageRelease(boolean b, int i) {

                }

                @Override
                public void onPageSelected(int i, boolean b) {
                    setIndicatorImages(indicatorViews, i, true);
                }
            });
        }
    }

    private boolean isOfferEligible() {
        // A null event value counts as false. Both the event and the Transmit QR setting must be
        // true.
        return viewModel.getL2Event().f() != null && (Boolean) viewModel.getL2Event().f() && viewModel.isTransmitQrEnabled();
    }

    private void showFingerprintError(LoginFragmentViewModel.FingerprintErrorData fingerPrintErrorData) {
        if (fingerPrintErrorData != null) {
            fingerprintErrorCode = fingerPrintErrorData.code;
            fingerprintErrorMessage = fingerPrintErrorData.message;
            // The error is only tracked when the host is a LoginActivity. The code and message are
            // stored either way.
            if (getActivity() != null && getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).trackError("FP_Error", fingerprintErrorMessage);
            }
        }
    }

    private void onPaymentSlipClicked() {
        // The deep-drop rule is set and any previous deep link is cleared before opening the new
        // one.
        viewModel.setIxteNexRule(IxteNexRules.DD_PAYMENT_SLIP_GENERATOR_HYBRID);
        ixteNexManager.resetDeepLink();
        navigator.openDeepLinkUrl("gm:PNT_GenPaymentSlip_TW_Prelogin");
    }

    private void resetKeyboardClosing() {
        isClosingKeyboard = false;
    }

    private void handleLoginFailure(String error) {
        // Loading is turned off before the screen is reset.
        setActivityLoading(false);
        resetLoginScreen();
    }

    private void setActivityLoading(boolean isLoading) {
        if (getActivity() instanceof LoginActivity) {
            if (isLoading) {
                ((LoginActivity) getActivity()).showLoading();
            } else {
                ((LoginActivity) getActivity()).hideLoading();
            }
        }
    }

    static ImageView getMenuIcon(LoginFragment fragment) {
        return fragment.logoImage;
    }

    static void setLoginInProgress(LoginFragment fragment, boolean inProgress) {
        fragment.isLoginInProgress = inProgress;
    }

    private void bringViewToFront(View toggleView) {
        if (toggleView != null) {
            toggleView.bringToFront();
        }
        // While a deep link is pending, the header text is hidden and isLogoPending is set. This
        // only happens when that view exists.
        if (deepLinkPending) {
            View description = headerTextView;
            if (description != null) {
                description.setVisibility(View.GONE);
                isLogoPending = true;
            }
        }
    }

    private int mapPageIndex(int position) {
        // Positions 0 to 3 map to themselves, 4 maps to 2, and 5 or more map to 3. For example, 6
        // gives 3. Negative values pass through unchanged.
        return position > 3 ? (position == 4 ? 2 : 3) : position;
    }

    private void clearTidMigrationFlag() {
        dataStore.getSettings().deleteItem("IS_TID_MIGRATION_FLOW");
    }

    private void applyOfferText(LoginFragmentViewModel.OfferTextData offerTextData) {
        if (offerTextData != null) {
            errorTitle = offerTextData.title;
            errorMessage = offerTextData.message;
        }
    }

    private void onInstantPayClicked() {
        // The ObneZa check applies only when it is required and not bypassed. In that case the
        // user must be enrolled, or a ObneZaNotEnrolled error is shown. Otherwise the flow
        // continues the same way as an enrolled user.
        if (viewModel.isObneZaCheckRequired(0) && !viewModel.isObneZaBypassed()) {

            if (viewModel.isObnezaEnrolled(getActivity())) {
                viewModel.setIxteNexRule(IxteNexRules.DD_INSTANTPAY_HYBRID);
                handleContinueClick();
            } else {
                errorHandler.handleError(getContext(), new ModuleException("ObneZaNotEnrolled"), false);
            }

        } else {
            viewModel.setIxteNexRule(IxteNexRules.DD_INSTANTPAY_HYBRID);
            handleContinueClick();
        }

    }

    /**
     * isClosingKeyboard ignores repeat close requests while one is in progress. Every call still
     * posts a reset, so the flag clears 1 second after the first call in a burst, not the last.
     */
    private void hideKeyboardAndReset(Boolean shouldClose) {
        if (!isClosingKeyboard) {
            isClosingKeyboard = true;
            KeyboardListener.forceCloseKeyboard(getView());
            userIdEditText.clearFocus();
            passwordEditText.clearFocus();
            navigator.openLearnMore();
        }
        // Reset the flag after a delay
        new Handler().postDelayed(this::resetKeyboardClosing, 1000); // 1 second delay
    }

    private void applyHeaderText(LoginFragmentViewModel.HeaderTextData headerTextData) {
        // Null or empty values fall back to the missing-content placeholder, so neither field is
        // ever left empty.
        countryCode = TextUtils.isEmpty(headerTextData.countryCode) ? Constants.UiStringConstants.missingContent : headerTextData.countryCode;
        greetingName = TextUtils.isEmpty(headerTextData.greetingName) ? Constants.UiStringConstants.missingContent : headerTextData.greetingName;
    }

    private void observeLanguages() {
        // Captured once at setup and shared by the observer and the click handler. Both use this
        // snapshot rather than re-reading it.
        final LanguageSelection lanSelection = viewModel.getSavedLanguageSelection();
        viewModel.getSelectedLanguage().observe(getViewLifecycleOwner(), langs -> updateLanguageLabel(lanSelection, langs));

        binding.languageLink.setOnClickListener(view -> {
            applyLanguage(LoginFragment.this, lanSelection);
        });

    }

    private void observeRateAppPrompt() {
        viewModel.getI2Event().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            private void openRateAppStore(CitiBottomSheet bottomSheet, View view) {
                String url = getViewModelOf(LoginFragment.this).content.get("RateMobileApp100").get("Url_RateMobileAndroid");
                // Concatenation turns a null Url into the text "null" before it is parsed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + ""));
                getActivity().startActivity(intent);
                bottomSheet.dismiss();
            }

            private static void dismissRateSheet(CitiBottomSheet bottomSheet, View view) {
                bottomSheet.dismiss();
            }

            @Override
            public void onChanged(Boolean show) {
                // When eventTracker reports ready, the prompt is skipped and not marked as shown.
                // Once it is displayed, it is marked shown whichever button is chosen.
                if (show && getViewModelOf(LoginFragment.this).shouldShowRatePrompt()) {
                    boolean alreadyRated = eventTracker.isReady();
                    if (alreadyRated) {
                        return;
                    }
                    CitiBottomSheet bottomSheet = new CitiBottomSheet(getContext());
                    bottomSheet.createBottomSheet("QUESTION", getViewModelOf(LoginFragment.this).content.get("RateMobileApp100").get("Txt_RateMobileAppHeader"), getViewModelOf(LoginFragment.this).content.get("RateMobileApp100").get("Txt_RateMobileAppAndroidDesc1"), -1, getViewModelOf(LoginFragment.this).content.get("RateMobileApp100").get("Txt_RateMobileAppRateNow"), getViewModelOf(LoginFragment.this).content.get("RateMobileApp100").get("Lbl_RateMobileAppNoThanks"));
                    bottomSheet.show();
                    bottomSheet.setPrimaryButtonClickListener(view -> openRateAppStore(bottomSheet, view));
                    bottomSheet.setSecondaryButtonClickListener(view -> dismissRateSheet(bottomSheet, view));
                    getViewModelOf(LoginFragment.this).markRatePromptShown();
                }
            }
        });
    }

    private void observeLoginSuccess() {
        viewModel.getAuthReadyEvent().observe(getViewLifecycleOwner(), status -> onAuthReady(status));
    }

    static boolean isDeepLinkPending(LoginFragment fragment) {
        return fragment.deepLinkPending;
    }

    static void setAllowAnimation(LoginFragment fragment, boolean allowAnimation) {
        fragment.allowAnimation = allowAnimation;
    }

    private void startBackgroundAnimation() {
        if (!(hasOdysseyTheme())) {
            // The background slides from 150 px to 0 over 30 seconds, reverses, and repeats
            // forever, giving a 60-second round trip. It only runs when the Odyssey theme is not
            // applied.
            TranslateAnimation a1 = new TranslateAnimation(animationOffset, 0, 0, 0);
            a1.setDuration(animationDurationMillis);  // set duration of the animation
            a1.setRepeatMode(Animation.REVERSE);  // reverse the motion after each pass
            a1.setRepeatCount(Animation.INFINITE);  // repeat indefinitely
            binding.odyLoginBg.startAnimation(a1);
        }
    }

    private void setTidMigrationFlag() {
        dataStore.getSettings().storeBoolean("IS_TID_MIGRATION_FLOW", true);
    }

    private void setPendingLink(String pendingLinkValue) {
        this.pendingLink = pendingLinkValue;
    }

    private void onBlikTransferClicked() {
        viewModel.setIxteNexRule(IxteNexRules.DD_BLIKMOBTRANSFER_HYBRID);
        handleContinueClick();
    }

    private void onHelpClicked(View view) {
        startDelayedLogin();
    }

    private void handleLoginNeeded(Boolean b) {
        if (b != null)
            if (b) {
                startLoginFlow();
            }
    }

    private void observeLearnMore() {
        TextView textView = binding.defaultLoginBody.learnmoreLink;
        // The link text is cleared first, so nothing stale shows before the first value arrives.
        textView.setText("");
        viewModel.getLearnMoreText().observe(getViewLifecycleOwner(), b -> applyHighlightText(textView, b));
        viewModel.getConfigValues().observe(getViewLifecycleOwner(), a -> applyConfigValues(a));
        viewModel.getCloseKeyboardEvent().observe(getViewLifecycleOwner(), b -> hideKeyboardAndReset(b));

    }

    private void observeSecurityPrompt() {
        viewModel.getSignonLabels().observe(getViewLifecycleOwner(), state -> renderLoginState(state));
    }

    private void storeFreshInstallForStaff() {

        String isStaffUser = PreferenceUtils.getString(sharedPreferences, "staffIndFlag", "");

        String pairedUserId = viewModel.getPairedUserId();
        // "N" is stored only when a paired user id exists and staffIndFlag is exactly "Y". A
        // missing preference or any other value stores "Y".
        keyValueStore.storeItem("isFreshInstallForStaff", (!(TextUtils.isEmpty(pairedUserId))) && TextUtils.equals(isStaffUser, "Y") ? "N" : "Y");
    }

    static RelativeLayout getProductFocusLayout(LoginFragment fragment) {
        return fragment.productFocusLayout;
    }

    static void setPreLoginOffer(LoginFragment fragment, PreLoginOffer offer) {
        fragment.preLoginOffer = offer;
    }

    private void showIntroduction() {
        View logo = binding.introductionLayout;

        // The introduction stays visible for 2000 ms and is then hidden.
        logo.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            hideView(logo);
        }, 2000);

    }

    private boolean isTelleTroDeepLink() {
        LinkDetails ixteNexDetails = ixteNexManager.getLinkDetails();
        // A missing "page" key or missing link details throws. That is caught, logged, and
        // answered with false.
        try {
            JSONObject queryParams = ixteNexManager.parseQueryParams(ixteNexDetails.arguments);
            return queryParams != null && !TextUtils.isEmpty(queryParams.getString("page")) && TextUtils.equals(queryParams.getString("page"), "TELLETRO");
        } catch (Exception e) {
            Logger2.error("Fetching Deeplink Exception");
        }
        return false;
    }

    private void onMfaEnrolled(LoginResponse loginResponse) {
        // Instrumentation is logged whenever remote config enables it, even when the response is
        // null.
        if(LogUtil.isLoginIntrumentationEnabled(remoteConfig)){
            TransmitErrorUtils.logTransmitError(perfLogger,"Login_Instrumentation","Login_Screen", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("MFA Enrollment success")));
        }
        if (loginResponse != null) {
            // The Touch ID token is decrypted before it is stored. Migration starts only after
            // that, and only for a non-null response.
            viewModel.storeFingerprintToken(getContext(), RSAPlugin.decryptAesData(loginResponse.getTouchIDtoken()));

            startMigration("Migration");

        }
    }

    private void onBlikCodeClicked() {
        viewModel.setIxteNexRule(IxteNexRules.DD_BLIKCODE_HYBRID);
        handleContinueClick();
    }

    private void onDuitNowSelected() {
        viewModel.setIxteNexRule(IxteNexRules.DD_DUITNOW_HYBRID);
        handleContinueClick();
    }

    private void onEPaymentSelected() {
        viewModel.setIxteNexRule(IxteNexRules.DD_EPAYMENT_HYBRID);
        handleContinueClick();
    }

    private void onSecondaryLinkClicked(View view) {
        navigateToIntroScreen();
    }

    private void handleRateAppResult(Boolean rateAppResult) {
        if (rateAppResult != null) {
            // A null result is treated the same as false.
            if (rateAppResult) {
                loginWithExistingAccount();
            }
        }
    }

    private void setupLinkListeners() {
        createAccountLink.setOnClickListener(this::onHelpClicked);
        createUserLink.setOnClickListener(this::onSecondaryLinkClicked);
    }
    private String flashCvvPrimaryId;
    private String cachedCode;

    private String biometricLoginText;
    private String ixteNexCode;

    private Bundle extras;
    private NoScreenLockBottomSheet noScreenLockBottomSheet;
    private boolean isLoading = false;
    private int maxAttempts;
    private LoginPresenter bannerHolder;

    private boolean isAutoFillEnabled;

    private LoginPresenter animationHolder;
    private LoginPresenter secondAnimationHolder;

    /**
     * The button label depends on biometricEnabled first, then on whether activeUserId is empty.
     * Each label falls back to a bundled string when the server text is empty. viewModel.content
     * is expected to hold weblogonRes and "Signon_200", plus "Signon_230" when extras is set.
     */
    private void applyLoginButtonText(String weblogonRes) {
        if (biometricEnabled) {
            binding.odysseyConstraintLayout.loginButton.setText(
                    !TextUtils.isEmpty(viewModel.content.get(weblogonRes).get("Lbl_Signon_login")) ?
                            viewModel.content.get(weblogonRes).get("Lbl_Signon_login") :
                            getResources().getString(R.string.Lbl_Signon_SingleAccount_Login));
        } else {
            if (this.activeUserId.isEmpty()) {
                binding.odysseyConstraintLayout.loginButton.setText(
                        !TextUtils.isEmpty(viewModel.content.get(weblogonRes).get("Lbl_Signon_existing")) ?
                                viewModel.content.get(weblogonRes).get("Lbl_Signon_existing") :
                                getResources().getString(R.string.Txt_Signon_230_ExistingCustomer));
            } else {
                binding.odysseyConstraintLayout.loginButton.setText(
                        !TextUtils.isEmpty(viewModel.content.get("Signon_200").get("Txt_Signon_EnterPassword")) ?
                                viewModel.content.get("Signon_200").get("Txt_Signon_EnterPassword") :
                                getResources().getString(R.string.Txt_Signon_200_EnterPassword));
            }
        }

        if (extras != null) {
            extras.putString("userid", viewModel.content.get("Signon_230").get("Txt_Signon_UserID"));
            extras.putString("Lbl_MFA_Accessibility_AndroidSensitive",
                    viewModel.content.get("Signon_230").get("Lbl_MFA_Accessibility_AndroidSensitive"));
            extras.putString("password", viewModel.content.get("Signon_230").get("Txt_Signon_Password"));
            extras.putString("login", viewModel.content.get(weblogonRes).get("Lbl_Signon_login"));
            extras.putString("usefingerPrint",
                    !TextUtils.isEmpty(viewModel.content.get("Signon_200").get("Txt_Signon_200_biometriclogin_android_fp")) ?
                            viewModel.content.get("Signon_200").get("Txt_Signon_200_biometriclogin_android_fp") :
                            getResources().getString(R.string.Txt_Signon_200_biometriclogin_android_fp));
            extras.putBoolean("isRuleEnabledToShowUserId", isAutoLoginEnabled);
            extras.putString("forgot_password", viewModel.content.get("Signon_200").get("Txt_Signon_Forgot"));
            extras.putString("login_title", viewModel.content.get("Signon_230").get("Txt_Signon_230_Greet1"));
            extras.putString("learn_more", viewModel.content.get("Signon_230").get("Txt_Signon_learnmore"));
        }
        // The flag is cleared before the call so that the pending existing-account login runs only
        // once for each time the flag is set.
        if (this.isAccountLocked2) {
            this.isAccountLocked2 = false;
            loginWithExistingAccount();
        }
    }

    /**
     * The "JwsServiceSucceeded" key is written from dialogVisible.
     */
    private void saveJwsState(boolean isJwsCallReceived, boolean dialogVisible) {
        this.isJwsCallReceived = isJwsCallReceived;
        this.dialogVisible = dialogVisible;

        if (extras != null) {
            extras.putBoolean("JwsServiceCallReceived", isJwsCallReceived);
            extras.putBoolean("JwsServiceSucceeded", this.dialogVisible);
        }
    }

    /**
     * These static accessors give code outside the instance access to private state.
     */
    static RelativeLayout getRelativeLayout(LoginFragment loginFragment) {
        return loginFragment.badgeLayout;
    }

    static void setSelectedFlowState(LoginFragment loginFragment, LoginFragmentViewModel.PromoText promoText) {
        loginFragment.activeRule = promoText;
    }

    /**
     * Mirrors showNextScreen. It slides back to the left, resets isLoading, restores the
     * Signon_220 copy and hides the header.
     */
    private void showPreviousScreen() {
        viewSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.frame_in_left));
        viewSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.frame_out_right));
        viewSwitcher.showPrevious();

        isLoading = false;
        registerRuleCallback();
        applyCopyrightText("Signon_220");
        headerView.setVisibility(View.INVISIBLE);
    }

    private String getViewModelText(String key) {
        return viewModel.mapErrorCode(key);
    }

    /**
     * isAutoFillEnabled works as a one-shot guard: the banner is shown at most once per fragment
     * instance, and the shown code never sets the flag back to false.
     */
    private void showBannerOnce(String authToken, RapidBannerResponse rapidBannerResponse) {
        if (!isAutoFillEnabled) {
            isAutoFillEnabled = true;
            showRapidBanner(rapidBannerResponse, authToken);
        }
    }

    private void logMfaEnrollmentError(String data) {
        if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
            TransmitErrorUtils.logTransmitError(perfLogger2, "Login_Instrumentation",
                    "Login_Screen",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation",
                            LogUtil.logMsg("MFA Enrollment error")));
        }
    }

    private void onObneZaClicked() {

        // The deep drop rule is set before handleContinueClick so the continuation flow can read
        // it.
        if (isObneZaEnrolled()) {
            viewModel.setIxteNexRule(IxteNexRules.DD_FPS_HYBRID);

            handleContinueClick();

        } else {

            errorHandler.handleError(getContext(), new ModuleException("ObneZaNotEnrolled"), false);
        }

    }

    private void resetFingerprintRegistering() {
        cardActivationPrompted = false;
    }


    /**
     * labelCmt depends on registration and on whether the fingerprint link is visible, so that
     * visibility must be set before this runs. updateLoginFlags runs only after every label field
     * is assigned.
     */
    private void applyFooterLabels(LoginFragmentViewModel.LoginOptions data) {
        if (viewModel.isUserRegistered(this.readAutoAuthToken())) {
            labelCmt = binding.defaultLoginBody.fingerprintLoginLink.getVisibility() == View.VISIBLE ?
                    data.preLoginPull210 :
                    data.preLoginPull200;
        } else {
            labelCmt = data.cmt;
        }

        labelPayNow = data.tsPull;
        footerTitleOne = data.payNow;

        footerTitleTwo = data.payId;
        biometricLoginText = data.scanPay;

        ixteNexCode = data.duitNow;
        footerTitleFour = data.fps;
        biometricSubtitle = data.qr;
        countrySessionId = data.jetcoElvaVel;

        flashCvvPrimaryId = data.ePayment;
        labelPaymentSlip = data.paySlipGenerator;

        labelInstantPayment = data.instantPay;

        cachedCode = data.blikMobTransfer;
        labelBlikCode = data.blikCode;
        labelAngbao = data.fpsSendAngbao;

        labelBlikMoneyTransfer = data.killSwitch;

        biometricOptionText = data.profileAndSearch;

        labelScanPayText = data.pnInbox;
        Logger2.debug("FOOTER - labelCmt = " + labelCmt);
        Logger2.debug("FOOTER - labelPayNow = " + footerTitleOne);

        Logger2.debug("FOOTER - labelPayID = " + footerTitleTwo);
        Logger2.debug("FOOTER - labelScanPay = " + biometricLoginText);
        Logger2.debug("FOOTER - labelDuitNow = " + ixteNexCode);
        Logger2.debug("FOOTER - labelFps = " + footerTitleFour);
        Logger2.debug("FOOTER - labelQR = " + biometricSubtitle);
        Logger2.debug("FOOTER - labelJetcoScanPay = " + countrySessionId);

        Logger2.debug("FOOTER - labelEPayment = " + flashCvvPrimaryId);
        Logger2.debug("FOOTER - labelPaymentSlipGenerator = " + labelPaymentSlip);
        Logger2.debug("FOOTER - labelInstantPayment = " + labelInstantPayment);

        Logger2.debug("FOOTER - labelBlikMoneyTransfer = " + cachedCode);

        Logger2.debug("FOOTER - labelBlikcode = " + labelBlikCode);
        Logger2.debug("FOOTER - labelAngbao = " + labelAngbao);

        updateLoginFlags();
    }


    private void setRegisterLinkListener() {
        binding.biometricLoginBody.registerLink.setOnClickListener(v -> onRegisterClicked(v));
    }


    /**
     * attemptCount receives the width and maxAttempts the height, in pixels. getRealSize is called
     * through reflection; if that throws, the getMetrics values remain, and they can be smaller
     * than the real size.
     */
    private void measureScreenSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        attemptCount = outMetrics.widthPixels;
        maxAttempts = outMetrics.heightPixels;

        try {
            Point realSize = new Point();
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            attemptCount = realSize.x;
            maxAttempts = realSize.y;

        } catch (Exception e) {
            Logger2.error("DeviceSizeInPixels" + e.getMessage());
        }
    }

    /**
     * Returns without doing anything once the fragment is detached. When the entry is missing or
     * empty, the text is cleared instead of keeping the old label.
     */
    private void updateLoginButtonText() {
        if (getActivity() != null && isAdded()) {
            if (viewModel.content
                    .containsKey("Signon_200")
                    && viewModel.content
                    .get("Signon_200")
                    .containsKey("Txt_Signon_EnterPassword")
                    && !TextUtils.isEmpty(viewModel.content
                    .get("Signon_200")
                    .get(
                            "Txt_Signon_EnterPassword"))) {
                binding.odysseyConstraintLayout.loginButton
                        .setText(
                                viewModel.content
                                        .get("Signon_200")
                                        .get("Txt_Signon_EnterPassword"));
            } else {
                binding.odysseyConstraintLayout.loginButton.setText("");
            }
        }
    }

    static LinearLayout getLinearLayout(LoginFragment loginFragment) {
        return loginFragment.contentLayout2;
    }

    /**
     * Only reinstalls the password focus listener.
     */
    static void clearPendingLogin(LoginFragment loginFragment) {
        loginFragment.setupPasswordFocusListener();
    }

    /**
     * Returning users, where activeUserId is set, switch to Signon_210 with no animation; new
     * users slide in from the right to Signon_230. The header visibility change is posted to the
     * main looper, so it runs after the current main-thread work.
     */
    private void showNextScreen(boolean isCallFromPreLogin) {
        String screenKey;
        if (!this.activeUserId.isEmpty()) {
            viewSwitcher.setInAnimation(null);
            viewSwitcher.setOutAnimation(null);
            screenKey = "Signon_210";

        } else {
            viewSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.frame_in_right));
            viewSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.frame_out_left));
            screenKey = "Signon_230";

        }
        viewSwitcher.showNext();
        isLoading = true;
        registerRuleCallback();
        applyCopyrightText(screenKey);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoginFragment.getHeaderView(LoginFragment.this).setVisibility(isCallFromPreLogin ? View.VISIBLE : View.INVISIBLE);
            }
        });
        if (configService.isEnabled()) {
            setAccessibilityAction();
        }
    }

    /**
     * Copies rates from fxRateResponse into the favorites model by matching currency codes, with
     * slot 0 for baseCurrency, 1 for targetOne and 2 for targetTwo. A code missing from the
     * response leaves its slot at 0.0, so matching entries get a rate of 0.0. Only the first offer
     * and first bid of each tier are read. data is changed in place, cached in fxRateFavorites and
     * returned. fxRateResponse must already be set.
     */
    private FxRateFavoritesDataModel applyFxRates(FxRateFavoritesDataModel data, String baseCurrency, String targetOne,
                                                  String targetTwo) {
        double[] exchangeRates = new double[3];
        double[] buyRateRates = new double[3];
        List<FxRateResponse.FxRateTiersDetails> list = fxRateResponse.getmListOfRatesForAllFxComodityInqRs()
                .getmFxRateTiersDetails();
        // If a code appears in several tiers, the last one wins. Because of the else-if chain, a
        // tier matching baseCurrency never fills a target slot, even when a target equals the
        // base.
        for (int i = 0; i < list.size(); i++) {
            if (baseCurrency.equalsIgnoreCase(list.get(i).getmHigherHierarchyCurrencyCode())) {
                exchangeRates[0] = list.get(i).getmOffer().get(0);
                buyRateRates[0] = list.get(i).getmBid().get(0);
            } else if (targetOne.equalsIgnoreCase(list.get(i).getmHigherHierarchyCurrencyCode())) {
                exchangeRates[1] = list.get(i).getmOffer().get(0);
                buyRateRates[1] = list.get(i).getmBid().get(0);

            } else if (targetTwo.equalsIgnoreCase(list.get(i).getmHigherHierarchyCurrencyCode())) {
                exchangeRates[2] = list.get(i).getmOffer().get(0);
                buyRateRates[2] = list.get(i).getmBid().get(0);
            }
        }
        List<FxRateFavoritesDataModel.FxRateSells> fxRateSells = data.getFxRateSells();
        // Sells match on their from-currency and take the offer rate; buys below match on their
        // to-currency and take the bid rate. Entries that match no code keep their current rate.
        for (int i = 0; i < fxRateSells.size(); i++) {
            FxRateFavoritesDataModel.FxRateSells sell = fxRateSells.get(i);
            if (baseCurrency.equalsIgnoreCase(sell.getFromCurCode())) {
                sell.setRate((exchangeRates[0]));
            } else if (targetOne.equalsIgnoreCase(sell.getFromCurCode())) {
                sell.setRate((exchangeRates[1]));

            } else if (targetTwo.equalsIgnoreCase(sell.getFromCurCode())) {
                sell.setRate((exchangeRates[2]));
            }
            // Removing and reinserting at the same index keeps the size and order unchanged, so
            // the index loop visits each entry exactly once.
            fxRateSells.remove(i);
            fxRateSells.add(i, sell);
        }
        List<FxRateFavoritesDataModel.FxRateBuy> fxRateBuy = data.getFxRateBuy();
        for (int i = 0; i < fxRateBuy.size(); i++) {
            FxRateFavoritesDataModel.FxRateBuy buy = fxRateBuy.get(i);
            if (baseCurrency.equalsIgnoreCase(buy.getToCurCode())) {
                buy.setRate((buyRateRates[0]));
            } else if (targetOne.equalsIgnoreCase(buy.getToCurCode())) {
                buy.setRate((buyRateRates[1]));

            } else if (targetTwo.equalsIgnoreCase(buy.getToCurCode())) {
                buy.setRate((buyRateRates[2]));
            }
            fxRateBuy.remove(i);
            fxRateBuy.add(i, buy);
        }
        data.setFxRateSells(fxRateSells);
        data.setFxRateBuy(fxRateBuy);
        fxRateFavorites = data;

        return data;
    }

    /**
     * Sets the GridView height to its tallest child when it holds at most three items.
     */
    private static void fixGridViewHeight(GridView gridView) {
        Logger2.debug("child count === " + gridView.getChildCount());
        if (gridView.getChildCount() > 0) {
            int maxChildHeight = 0;
            for (int i = 0; i < gridView.getChildCount(); i++) {
                View gridItem = gridView.getChildAt(i);
                if (gridItem.getHeight() > maxChildHeight) {
                    maxChildHeight = gridItem.getHeight();

                }
                Logger2.debug("child height === " + gridItem.getHeight());

            }
            // Child heights are 0 before layout, so nothing changes until the children are
            // measured. With more than three children the height is left as it is.
            if (maxChildHeight > 0 && gridView.getChildCount() <= 3) {
                ViewGroup.LayoutParams gvLayoutParams = gridView.getLayoutParams();
                gvLayoutParams.height = maxChildHeight;
                gridView.setLayoutParams(gvLayoutParams);
            }
        }
    }

    /**
     * Order matters here. The BCTC policy runs first, then the response and user id are stored.
     * The loader is hidden and login is started even when loginResponse is null.
     */
    private void handleLoginResponse(LoginResponse loginResponse) {
        Logger2.debug("getLoginResponse success");
        if (RuleUtils.isFeatureRuleEnable("isBCTCPolicyEnabled", remoteConfig)) {
            handleBctcClick();
        }

        if (loginResponse != null) {
            this.loginResponse = loginResponse;
            if (hasMultipleUsers) {

                // Falls back to the paired user id when the response has none, and stores it only
                // when it is non-empty.
                activeUserId = TextUtils.isEmpty(loginResponse.getActiveUserId())
                        ? viewModel.getPairedUserId()
                        : this.loginResponse.getActiveUserId();
                if (!TextUtils.isEmpty(activeUserId)) {
                    viewModel.storePairedUserIdAndCheck(
                            activeUserId, getContext(), false, false);
                }
            }

            // When both hasMultipleUsers and this flag are on, the same id is resolved and stored
            // a second time.
            if (biometricManager.isEnabled()) {

                activeUserId =
                        TextUtils.isEmpty(this.loginResponse.getActiveUserId()) ? viewModel.getPairedUserId() :
                                this.loginResponse.getActiveUserId();
                if (!TextUtils.isEmpty(activeUserId)) {
                    viewModel.storePairedUserIdAndCheck(
                            activeUserId, getContext(), false, false);
                }
            }

            sharedPreferences.edit().putString("staffIndFlag",
                    this.loginResponse.getStaffIndFlag()).apply();
            if (getActivity() != null) {
                AdobeUtils.syncIdentifier(getActivity().getApplicationContext(),
                        Constants.OdysseyConstants.authenticatedState, dataStore, remoteConfig);
                analytics.setAuthenticationState(
                        AdobeUtils.getAudienceManagerKey(getActivity().getApplicationContext(), remoteConfig)
                        , AdobeUtils.getCCSID(dataStore)
                        , AdobeUtils.getAuthState(Constants.OdysseyConstants.authenticatedState)
                );
            }
        }
        if (fullScreenLoader != null) {
            fullScreenLoader.hideLoading();
        }
        // The screen-lock state only picks the mode string; both branches start login.
        if (screenLockChecker.isEnabled()) {
            appConfig.initiateLogin("INITIATE_WITHOUT_SCREENLOCK");
        } else {
            appConfig.initiateLogin("INITIATE_WITH_SCREENLOCK");

        }
    }

    /**
     * Returns true only for codes 123 and 124.
     */
    private static boolean isRetryableError(BusEvent busEvent) throws Throwable {

        return busEvent.getCode() == 123 || busEvent.getCode() == 124;
    }

    /**
     * cardActivationPrompted debounces taps. The bottom nav is shown once, and after 1000 ms the
     * flag resets so a later tap works again. new Handler() posts to the looper of the calling
     * thread.
     */
    private void onRegisterClicked(View v) {
        if (!cardActivationPrompted) {
            cardActivationPrompted = true;
            navigator.setBottomNavVisible(true);
        }
        new Handler().postDelayed(() -> resetFingerprintRegistering(), 1000);
    }

    @Inject
    Readiness readiness;


    // UI State
    private int attemptCount2 = 0;

    private String accountNumber3 = "";

    private boolean isOdysseyVisible = false;
    private boolean isOnboarding = false;
    private boolean isEmailVerified = false;
    private String billPay;
    String statusText;
    private LoginPresenter passwordLoginAction;

    /**
     * Rebuilds the footer from the flag fields each time keyboard visibility changes. The column
     * count comes from the noOfBtn tally, not from the size of the button list built below.
     * Example: only hasPrimaryOption and isFxEnabled set gives noOfBtn 2.
     */
    private void updateFooterButtons(boolean isShow) {
        // ====================== STATE SYNC ======================
        isKeyboardVisible = isShow;

        // Keyboard state gates biometric login only once a user id is stored. With an empty id,
        // isBiometricEnabled4 keeps its earlier value.
        if (!TextUtils.isEmpty(activeUserId)) {
            isBiometricEnabled4 = isLoginInProgress && isKeyboardVisible;
        }

        // ====================== SCAN AND PAY ======================
        if (accountList.contains(IxteNexRules.DD_ELVAVEL_CORE_FEATURE.getValue())
                && !getViewModel().isAccountEligible(accountNumber3)
                && !getViewModel().hasPreLoginOffer()) {

            // This runs after the keyboard rule, so the scan-and-pay restriction always wins over
            // it.
            isBiometricEnabled4 = false;
        }

        // ====================== QR SCAN ======================
        isQrScanEnabled = remoteConfig.getRuleValue("qrScanAuthenticate", "isQRScanAuthenticateEnabled") != null
                && (Boolean) remoteConfig.getRuleValue("qrScanAuthenticate", "isQRScanAuthenticateEnabled")
                && remoteConfig.isRuleEnabled("isQRLoginApplicable");

        // Kept in a static field, so the value outlives this fragment and is read beyond it.
        GlobalConstants.isQRScanLoginEnabled = isQrScanEnabled;

        // This may be overridden further down when showQrLogin is evaluated.
        if (isQrScanEnabled && !isIntroShown) {
            binding.biometricLoginBody.qrScanLogin.setVisibility(View.VISIBLE);
        }

        // Falls back to the missing-content constant when the content map or its QRLogin_100
        // section is absent. The inner key lookup can still yield null.
        lastCountry =(viewModel.authContentMap != null && viewModel.authContentMap.get("QRLogin_100")!= null)? viewModel.authContentMap.get("QRLogin_100").get("Hdr_QRLogin_100"): Constants.UiStringConstants.missingContent;
        binding.biometricLoginBody.qrScanLogin.setText(lastCountry);

        // ====================== BUTTON COUNT ======================
        int noOfBtn = 0;

        if (hasPrimaryOption) noOfBtn++;
        // Any number of these four flags adds a single slot, not one each.
        if (hasFaceId || hasSecondaryFooter || hasFingerprintOption || hasQuaternaryFooter)
            noOfBtn++;

        if (isOfferShown) noOfBtn++;
        if (isFlashEnabled) noOfBtn++;
        if (isOdysseyVisible) noOfBtn++;

        // The title follows which source is set: both gives biometricSubtitle, only biometric
        // gives biometricLoginText, only a saved id gives countrySessionId. With neither set the
        // title stays empty and the button's visibility flag is false.
        boolean showBiometricBtn = isBiometricEnabled4 || hasSavedUserId;
        if (showBiometricBtn) noOfBtn++;

        String biometricTitle = "";
        if (isBiometricEnabled4 && hasSavedUserId) {
            biometricTitle = biometricSubtitle;
        } else if (isBiometricEnabled4) {
            biometricTitle = biometricLoginText;
        } else if (hasSavedUserId) {
            biometricTitle = countrySessionId;
        }

        // QR login needs the rule on and no intro showing, and then either no user id or the
        // hide-QR rule off.
        boolean showQrLogin = isQrScanEnabled && !isIntroShown &&
                (TextUtils.isEmpty(activeUserId) ||
                        !RuleUtils.isFeatureRuleEnable("isTransmitHideQRLoginEnabled", remoteConfig));

        // True only when identity is verified and NGA is enabled. It drives both a slot and the
        // startProcess button.
        isCountdownRunning = appConfig.isIdentityVerified()
                && viewModel.isNgaEnabled();

        // With nothing else counted and no load running, the QR link stays in the login body and
        // takes a footer slot only in the FeatureFlags-enabled layout. Otherwise the body link is
        // hidden and QR takes a footer slot. Example: no slots counted, not loading, flag off
        // leaves noOfBtn at 0, so the footer is hidden.
        if (showQrLogin) {
            if (noOfBtn == 0 && !isLoading) {
                binding.biometricLoginBody.qrScanLogin.setVisibility(View.VISIBLE);
                if (biometricManager.isEnabled()) {
                    noOfBtn++;
                }
            } else {
                binding.biometricLoginBody.qrScanLogin.setVisibility(View.GONE);
                noOfBtn++;
            }
        }

        // These are counted after the QR decision on purpose: whether QR stays in the body depends
        // only on the slots counted above.
        if (isFxEnabled) noOfBtn++;
        if (isRegisterVisible) noOfBtn++;
        if (isTermsAccepted) noOfBtn++;
        if (isOnboarding) noOfBtn++;
        if (isDeviceTrusted2) noOfBtn++;
        if (isCountdownRunning) noOfBtn++;
        if (isEmailVerified) noOfBtn++;

        // ====================== BUTTON CREATION ======================
        if (getContext() == null) return;

        // Reached only with a context attached. Flags set above have already been updated even
        // when the method returns early. The first argument of each button is its visibility flag;
        // the list below decides separately which buttons are added.
        FooterButton startProcess = new FooterButton(isCountdownRunning,
                ContextCompat.getDrawable(getContext(), 2131231794),
                labelPayNow,
                bannerPresenter,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton passwordLogin = new FooterButton(hasPrimaryOption,
                biometricManager.isEnabled()
                        ? ContextCompat.getDrawable(getContext(), 2131232085)
                        : ContextCompat.getDrawable(getContext(), 2131232084),
                labelCmt,
                loginStatusObserver,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        // On a dark background the icon changes and the text turns white in the
        // FeatureFlags-enabled layout. The text turns white on a dark background in either layout.
        FooterButton faceIdLogin = new FooterButton(showBiometricBtn,
                biometricManager.isEnabled()
                        ? ContextCompat.getDrawable(getContext(), isDarkBackground() ? 2131231164 : 2131232132)
                        : ContextCompat.getDrawable(getContext(), 2131232131),
                biometricTitle,
                balanceObserver,
                isDarkBackground() ? Color.WHITE
                        : ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton addCardQR = new FooterButton(showQrLogin,
                biometricManager.isEnabled()
                        ? ContextCompat.getDrawable(getContext(), 2131232112)
                        : ContextCompat.getDrawable(getContext(), 2131232131),
                lastCountry,
                passwordLoginAction,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton extractedAccount = new FooterButton(isOfferShown,
                biometricManager.isEnabled()
                        ? ContextCompat.getDrawable(getContext(), 2131232080)
                        : ContextCompat.getDrawable(getContext(), 2131232107),
                flashCvvPrimaryId,
                accountsAction,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton extractedPayBillCVV = new FooterButton(isFlashEnabled,
                biometricManager.isEnabled()
                        ? ContextCompat.getDrawable(getContext(), 2131232069)
                        : ContextCompat.getDrawable(getContext(), 2131232108),
                labelPaymentSlip,
                cardAction,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton splitTicket = new FooterButton(isFxEnabled,
                ContextCompat.getDrawable(getContext(), 2131232070),
                labelInstantPayment,
                alertsAction,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton sendMoney = new FooterButton(isRegisterVisible,
                ContextCompat.getDrawable(getContext(), 2131232101),
                cachedCode,
                biometricStatusObserver,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton payBillRedCode = new FooterButton(isTermsAccepted,
                ContextCompat.getDrawable(getContext(), 2131232068),
                labelBlikCode,
                migrationResultSource,
                ContextCompat.getColor(getContext(), 2131100918),
                false);

        FooterButton angbaoButton = new FooterButton(isOdysseyVisible,
                ContextCompat.getDrawable(getContext(), 2131231780),
                labelAngbao,
                loginTracker,
                ContextCompat.getColor(getContext(), 2131100918),
                true);

        FooterButton sendMoneyBlik = new FooterButton(isOnboarding,
                ContextCompat.getDrawable(getContext(), 2131232286),
                labelBlikMoneyTransfer,
                animationHolder,
                ContextCompat.getColor(getContext(), 2131100918),
                false);

        FooterButton fingerLoginBtn = new FooterButton(isDeviceTrusted2,
                ContextCompat.getDrawable(getContext(), 2131232133),
                biometricOptionText,
                biometricRouter,
                ContextCompat.getColor(getContext(), 2131100918),
                false);

        FooterButton elvaVelButton = new FooterButton(isEmailVerified,
                ContextCompat.getDrawable(getContext(), 2131232506),
                labelScanPayText,
                cancelAction,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        // ====================== BUTTON LIST ======================
        ArrayList<FooterButton> footerButtonList = new ArrayList<>();

        // While the session is blocked, only the forced-visible sendMoneyBlik button is listed and
        // the column count is pinned to 1.
        if (!appConfig.isBlocked()) {

            if (isCountdownRunning) footerButtonList.add(startProcess);
            if (isOdysseyVisible) footerButtonList.add(angbaoButton);

            // Centre alignment places the password button between the account and pay-bill CVV
            // buttons.
            if (isCmtCentreAlignment()) {
                footerButtonList.add(extractedAccount);
                footerButtonList.add(passwordLogin);
                footerButtonList.add(extractedPayBillCVV);
            } else {
                footerButtonList.add(passwordLogin);
            }

            // The null check and the added value come from two separate calls to
            // buildFooterButton.
            if (buildFooterButton() != null) footerButtonList.add(buildFooterButton());
            if (isFxEnabled) footerButtonList.add(splitTicket);
            if (isRegisterVisible) footerButtonList.add(sendMoney);
            if (isTermsAccepted) footerButtonList.add(payBillRedCode);

            // These two are always added. Whether they show is carried by their showBiometricBtn
            // and showQrLogin flags.
            footerButtonList.add(faceIdLogin);
            footerButtonList.add(addCardQR);

            if (isOnboarding) footerButtonList.add(sendMoneyBlik);
            if (isDeviceTrusted2) footerButtonList.add(fingerLoginBtn);
            if (isEmailVerified) footerButtonList.add(elvaVelButton);

        } else {
            sendMoneyBlik.setVisibility(true);
            footerButtonList.add(sendMoneyBlik);
            noOfBtn = 1;
        }

        // ====================== ADAPTER ======================
        accountAdapter = new FooterButtonAdapter(
                getContext(),
                viewModel.filterVisibleButtons(footerButtonList),
                biometricManager.isEnabled(),
                hasOdysseyTheme(),
                isCompactMode(),
                mAccessibilityManager,
                viewModel.getContent("Signon_200", "Txt_Button")
        );

        // ====================== GRID HANDLING ======================
        if (biometricManager.isEnabled()) {

            // GONE here releases the space. The other layout uses INVISIBLE, which keeps the
            // grid's space reserved when it is empty.
            binding.odysseyConstraintLayout.odyFooterButtons
                    .setVisibility(noOfBtn > 0 ? View.VISIBLE : View.GONE);

            odysseyFooterGrid.setAdapter(accountAdapter);
            odysseyFooterGrid.setNumColumns(mapPageIndex(noOfBtn));

            // One button, or more than three, stretches the columns. Two or three keep column
            // width and spread the spacing evenly.
            if (noOfBtn == 1 || noOfBtn > 3) {
                odysseyFooterGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            } else {
                odysseyFooterGrid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
            }

            // The height is reset to WRAP_CONTENT only when it differs, since setLayoutParams
            // requests a new layout. With FX enabled or three mapped columns, sizing is left to
            // postGridSetup instead.
            if (!isFxEnabled && mapPageIndex(noOfBtn) != 3) {
                ViewGroup.LayoutParams params = odysseyFooterGrid.getLayoutParams();
                if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    odysseyFooterGrid.setLayoutParams(params);
                }
            } else {
                postGridSetup(odysseyFooterGrid);
            }

        } else {

            binding.footerButtons.setVisibility(noOfBtn > 0 ? View.VISIBLE : View.INVISIBLE);

            footerButtonsGrid.setAdapter(accountAdapter);
            footerButtonsGrid.setNumColumns(noOfBtn);

            if (noOfBtn == 1 || noOfBtn > 3) {
                footerButtonsGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            } else {
                footerButtonsGrid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
            }
        }
    }


    //ADOBE Tracking
    private void sendAdobeTracking() {
        // The version code falls back to an empty string when the fragment has no context. The
        // advertising identifier goes to MobileCore only when Audience Manager is enabled.
        HashMap<String, String> contextData = new HashMap<>();
        contextData.put("adobe_id", AdobeUtils.getAdobeID());

        analytics.trackActionWithContext("HK",
                Locale.getDefault().getLanguage(),
                GMPAppUtils.getDeviceManuModel(),
                this.getContext() != null
                        ? GMPAppUtils.getVersionCode(this.getContext()) : "",
                AdobeUtils.getAdvertisingID(), "",
                "PROD",
                MobileCore.d(),
                contextData);
        if (AdobeUtils.isAudienceManagerEnabled(remoteConfig)) {
            Logger2.debug("ContextData : AdvertisingID - sending to Adobe : AudienceManager is Enabled");
            MobileCore.setAdvertisingIdentifier(AdobeUtils.getAdvertisingID());
        }
        analytics.trackEventWithData("", "", "", "", "prospect", "");
    }


    /**
     * Observes the view model's payment parameters and hands each update to onDisplayUserIdPaired.
     */
    private void observeViewModel() {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed even
        // if the fragment itself lives on.
        viewModel.paymentParams.observe(this.getViewLifecycleOwner(), this::onDisplayUserIdPaired);
    }
    /**
     * While the intro overlay is showing, taps are routed by screen position to the tab titles
     * beneath it. A short, nearly still tap closes the keyboard and clears focus from both input
     * fields.
     */
    private void setupInnerLayoutTouchListener() {
        binding.innerLayout.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private long lastTouchTime;
            private float rawX, rawY;
            private Rect intro1Rect, intro2Rect, intro3Rect, intro4Rect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        downX = event.getX();
                        downY = event.getY();
                        if (isShowingIntro(LoginFragment.this)) {
                            // Raw coordinates are in screen space, matching the global visible
                            // rects they are tested against on ACTION_UP.
                            rawX = event.getRawX();
                            rawY = event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isShowingIntro(LoginFragment.this)) {
                            // Each rect is created once and reused on later touches.
                            if (intro1Rect == null) intro1Rect = new Rect();
                            if (getTabOneTitle(LoginFragment.this).getGlobalVisibleRect(intro1Rect) && intro1Rect.contains((int) rawX, (int) rawY)) {
                                getTabOneTitle(LoginFragment.this).performClick();
                            }

                            if (intro2Rect == null) intro2Rect = new Rect();
                            if (getTabTwoTitle(LoginFragment.this).getGlobalVisibleRect(intro2Rect) && getTabTwoTitle(LoginFragment.this).getVisibility() == View.VISIBLE && intro2Rect.contains((int) rawX, (int) rawY)) {
                                getTabTwoTitle(LoginFragment.this).performClick();
                            }


                            if (intro3Rect == null) intro3Rect = new Rect();
                            if (getTabThreeTitle(LoginFragment.this).getGlobalVisibleRect(intro3Rect) && getTabThreeTitle(LoginFragment.this).getVisibility() == View.VISIBLE && intro3Rect.contains((int) rawX, (int) rawY)) {
                                getTabThreeTitle(LoginFragment.this).performClick();
                            }

                            if (intro4Rect == null) intro4Rect = new Rect();
                            if (getTabFourTitle(LoginFragment.this).getGlobalVisibleRect(intro4Rect) && getTabFourTitle(LoginFragment.this).getVisibility() == View.VISIBLE && intro4Rect.contains((int) rawX, (int) rawY)) {
                                getTabFourTitle(LoginFragment.this).performClick();
                            }
                        }
                        // The tap test uses under 1000 ms and under 15 dp. Returning false leaves
                        // a tap unconsumed; every other event returns true.
                        long pressDuration = System.currentTimeMillis() - lastTouchTime;
                        float distanceMoved = distanceInDp(downX, downY, event.getX(), event.getY());
                        // A short tap that barely moved closes the keyboard and clears the input focus
                        if (pressDuration < 1000L && distanceInDp(downX, downY, event.getX(), event.getY()) < 15.0F) {
                            // Removing all listeners first leaves exactly one keyboard toggle
                            // listener registered.
                            KeyboardListener.removeAllKeyboardToggleListeners();
                            KeyboardListener.addKeyboardToggleListener(getActivity(), getKeyboardToggleListener(LoginFragment.this));
                            KeyboardListener.forceCloseKeyboard(v);
                            getUserIdField(LoginFragment.this).clearFocus();
                            getLoginEditText(LoginFragment.this).clearFocus();
                            return false;
                        }
                        break;
                }
                return true;
            }

            // Converts the pixel distance to dp by dividing by density. Example: dx 9 and dy 12
            // give 15 px, which is 7.5 dp at density 2.
            private float distanceInDp(float x1, float y1, float x2, float y2) {
                float dx = x1 - x2;
                float dy = y1 - y2;
                return toDp((float) Math.sqrt(dx * dx + dy * dy));
            }

            private float toDp(float px) {
                final float scale = getResources().getDisplayMetrics().density;
                return px / scale;

            }

        });
    }

    /**
     * Returns the last buy code that is not USD, GBP or EUR. It returns an empty string when every
     * code is one of those or the list is empty. A null argument throws a NullPointerException.
     */
    private String getOtherToCurrencyCode(FxRateFavoritesDataModel fxRateFavorites) {
        String currencyCode = "";
        for (FxRateFavoritesDataModel.FxRateBuy rateBuy : fxRateFavorites.getFxRateBuy()) {
            String code = rateBuy.getToCurCode();
            if (!TextUtils.equals(code, "USD") && !TextUtils.equals(code, "GBP") && !TextUtils.equals(code, "EUR"))
                currencyCode = code;
        }
        return currencyCode;
    }




    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }


    private static void onNgaInitSuccess(ApiResponseWrapper resp) throws Throwable {
        Logger2.debug(" NGA Init successful");
    }

    /**
     * Code 123 carries a touch ID token in its data map. Any other code has its whole map stored
     * as details, and a null map is skipped.
     */
    private void handleMfaResponse(BusEvent mfaEvent) throws Throwable { // on MFA status event
        if (mfaEvent.getCode() == 123) {
            Logger2.debug("Received tid token from mfa response, storing token.........");
            storeFingerprintToken((String) mfaEvent.getData().get("touchIDToken"));
        } else {
            Logger2.debug("Received dp response from mfa response, storing details.........");
            Map<String, String> DpMetaData = mfaEvent.getData();
            if (DpMetaData != null) storeIxteNexDetails(DpMetaData);
        }
    }
    private void clearSubmitGuard() {
        isBannerVisible = false;
    }

    /**
     * Personalised with no user id and a non-empty greeting shows the greeting and welcome text on
     * two lines. Otherwise it shows the greeting and the formatted user id. When not personalised,
     * the header changes only if both user id and greeting are non-empty. The two body greeting
     * views are always set.
     */
    private void updateGreeting(LoginFragmentViewModel.ConfirmationDetails confirmationDetailsInfo) {

        greetingName = viewModel.getGreeting(confirmationDetailsInfo.greeting1, confirmationDetailsInfo.greeting2, confirmationDetailsInfo.greeting3);

        if (biometricManager.isEnabled()) {
            if (viewModel.isGreetingPersonalised()) {
                if (TextUtils.isEmpty(activeUserId) && !TextUtils.isEmpty(greetingName)) {
                    binding.defaultLogoGreetLayout.tvGreetText.setText(String.format("%s\n%s", greetingName, confirmationDetailsInfo.welcomeText));
                } else {
                    binding.defaultLogoGreetLayout.tvGreetText.setText(String.format("%s\n%s", greetingName, formatUserName(activeUserId)));
                }
            } else if (!activeUserId.isEmpty() && !StringUtils.isNullOrEmpty(greetingName)) {
                binding.defaultLogoGreetLayout.tvGreetText.setText(greetingName);
            }
        }

        binding.biometricLoginBody.greetingMsg.setText(greetingName);
        binding.defaultLoginBody.greeting.setText(greetingName);


        updateGreeting();
    }


    /**
     * Hides the Ultima NTB link when SQR is enabled, shows the register and activate-card links
     * and wires the Ultima NTB link click.
     */
    private void setupLinks() {
        // SQR hides only the NTB link, and its click listener is attached even then. The register
        // and activate-card links are always shown.
        if (sqrManager.isSqrEnabled()) {
            binding.odysseyConstraintLayout.ultimaNTBLink.setVisibility(View.GONE);
        }
        binding.odysseyConstraintLayout.registerLink.setVisibility(View.VISIBLE);
        binding.odysseyConstraintLayout.activatecardButton.setVisibility(View.VISIBLE);
        binding.odysseyConstraintLayout.ultimaNTBLink.setOnClickListener(view -> setupUltimaLinkClick(view));
    }
    private boolean isMigrationPending = false;
    private boolean isFingerprintUsed = false;
    private String pendingAction;
    private boolean isDeviceRegistered = false;

    private boolean isFcoPending = false;

    private void reportFcoDownloadSuccess() {
        try {
            // Only success is recorded. When engine data is missing, the stored status is left as
            // it was. Any exception is printed and then swallowed.
            if (cardHelper.isEngineDataAvailable()) {
                dataStore.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS");
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private void saveIdentityFlag(boolean flag) {
        // The cast requires the cached customer segment to be a CustomerProfile. The save is
        // started without waiting for its result.
        CustomerProfile customerProfile = identityService.getIdentity().blockingGet();
        customerProfile.setMigrated(flag);
        identityService.saveIdentity(customerProfile).subscribe();
    }

    /**
     * Package-level static bridges like this one expose private fields and methods to other
     * classes in the package.
     */
    static TextView getGreetingText(LoginFragment fragment) {
        return fragment.greetingText;
    }

    static void runViewAction(LoginFragment fragment, View view, int minVisibleLength) {
        fragment.applyViewAction(view, minVisibleLength);
    }

    private void routeNextScreen() {
        // The order of checks decides the screen. The lock check wins over a paired device, which
        // wins over post-login readiness, which wins over deep drop or a pending init.
        if (screenLockChecker.isEnabled() && !appConfig.isConfigLoaded()) {
            navigateToHome();
            return;
        }

        if (hasPairedDevice) {
            viewModel.setDisclaimer();
            return;
        }

        if (viewModel.isPostLoginReady()) {
            navigateToHome();
            return;
        }

        if (analytics2.isIxteNexEnabled() || viewModel.isInitPending()) {
            viewModel.setDisclaimer();
        } else {
            // Only this fallback path deletes the re-enrol and migrated keys and resets device
            // state. The deletions are started without waiting, so navigateToHome does not wait
            // for them to finish.
            keyValueStore.deleteItem("STORAGE_KEY_REENROL").subscribe();
            keyValueStore.deleteItem("STORAGE_KEY_MIGRATED").subscribe();
            viewModel.resetDeviceState();

            navigateToHome();
        }
    }


    private JSONObject buildCurrencyPreferences(String fallbackCurrency) {
        JSONObject json = new JSONObject();
        try {
            if (isCurrencyEnabled("USD")) {
                // Example: with USD and EUR enabled, GBP disabled and fallback "X", this gives
                // firstCurrency USD, secondCurrency X and thirdCurrency EUR. On a JSONException,
                // the keys written before it stay in the returned object.
                json.put("firstCurrency", "USD");
            } else {
                json.put("firstCurrency", fallbackCurrency);
            }

            if (isCurrencyEnabled("GBP")) {
                json.put("secondCurrency", "GBP");
            } else {
                json.put("secondCurrency", fallbackCurrency);
            }

            if (isCurrencyEnabled("EUR")) {
                json.put("thirdCurrency", "EUR");
            } else {
                json.put("thirdCurrency", fallbackCurrency);
            }
        } catch (JSONException error) {
            Logger2.error(error.getMessage());
        }
        return json;
    }

    private void retryInit() {
        analytics2.clearIxteNex();
        navigator.setSwipeEnabled(deepLinkPending);
    }

    private static void logNgaInitError(Throwable error) throws Throwable {
        Logger2.debug("NGA Init failed " + error.getMessage());
    }

    private static boolean isCode843(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 843;
    }

    private void onFinishLoading(Boolean unused) {
        // isBannerVisible is never reset here, so learn-more opens at most once per fragment
        // instance.
        if (!isBannerVisible) {
            isBannerVisible = true;
            KeyboardListener.forceCloseKeyboard(getView());
            navigator.openLearnMore();
        }
        LoginFragment fragment = this;
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the main thread. The guard is cleared 1000 ms later on every call,
        // even when learn-more was not shown again.
        new Handler().postDelayed(() -> fragment.clearSubmitGuard(), 1000);
    }

    private void handleLoginResult(Boolean success) {
        if (success) {
            viewModel.startFingerprintSensor();
            return;
        }
        // On failure, the login error event is raised and the error code is set to "101" for
        // observers. On success, the fingerprint sensor starts instead.
        viewModel.getLoginErrorEvent().setValue(true);
        viewModel.getErrorCodeEvent().setValue("101");
    }

    private void setupQrScanLogin() {
        binding.biometricLoginBody.qrScanLogin.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click handler runs before the QR authenticate screen opens.
                        onQrScanClicked(LoginFragment.this);
                        LoginFragment fragment = LoginFragment.this;
                        fragment.navigator.openQrScanAuthenticate(fragment);
                    }
                }
        );
    }

    private void observeLoginData(String errorMessage) {
        LoginFragment fragment = this;
        viewModel.getValidationLiveData().observe(getViewLifecycleOwner(),
                validation -> fragment.handleValidationResponse(errorMessage, validation));

        viewModel.getFcoErrorLiveData().observe(getViewLifecycleOwner(),
                errorMsg -> fragment.showFcoError(errorMsg));
        viewModel.getFcoDismissLiveData().observe(getViewLifecycleOwner(),
                isDismiss -> fragment.dismissFcoSheet(isDismiss));
    }

    static CitiFullScreenLoader getFullScreenLoader(LoginFragment fragment) {
        return fragment.fullScreenLoader2;
    }

    static void refreshLoginState(LoginFragment fragment) {
        fragment.refreshLoginView();
    }



    private void showProminentDisclosure() {
        // blockingGet blocks the calling thread until the store answers. A missing key defaults to
        // "false", so the disclosure shows until a different value is stored.
        String prominentDisclosureShown = (String) keyValueStore.retrieveString("prominent_disclosure_is_shown", "false").blockingGet();

        if (TextUtils.equals(prominentDisclosureShown, "false")){
            navigator.showProminentDisclosure(null);
        }
    }

    private void handleModuleError(PaymentModeViewModel paymentMode, Boolean isAvailable) {
        // A null availability counts as unavailable. The error is skipped while the fragment has
        // no context. Its retry clears the deep drop before setting swipe.
        if (isAvailable == null || !isAvailable) {
            if (getContext() != null) {
                LoginFragment fragment = this;
                errorHandler.handleError(getContext(), CMUtils.getModuleError(paymentMode.buildPaymentModeKey(pendingAction), () -> fragment.retryInit()), false);
            }
        } else {
            navigator.setSwipeEnabled(deepLinkPending);
        }
    }

    private void onInitSuccess(InitResponse s) {
        Logger2.debug("Android FP - " + "getInitSuccess");
        // Init success saves (true, true) and init failure saves (true, false).
        saveJwsState(true, true);
        fullScreenLoader.hideLoading();
        // Passes false here, while the biometric button passes true.
        checkBiometricLogin(false);
    }


    private void handleProductFocus(BusEvent busEvent) throws Throwable {
        // Code 843 events carry the product focus title, link and where-operate values in their
        // data map. Analytics is tracked only for "2" and "1", but the deep link opens for any
        // value.
        if (busEvent.getCode() == 843) {
            Map<String, String> payload = busEvent.getData();
            String title = payload.get("cnProductFocusTitle");
            String link = payload.get("cnProductFocusLink");
            String operate = payload.get("cnWhereOperate");

            if(operate.equals("2")){
                analytics.trackStateWithData("viewAllLocalMutualFund", QuaviTroHelper.getInstance().getViewAllLocalMutualFundClickActionMap());
            }else if(operate.equals("1")){
                analytics.trackStateWithData("buy", QuaviTroHelper.getInstance().getBuyClickActionMap());
            }

            handleDeepLink(title, link);
        }
    }

    private void onLinkTapped(Unit unit) throws Throwable {
        openUltimaLink();
    }

    private void clearUserIdField() {
        setUserIdText(userIdEditText.getEditText(), "");
    }

    private void noOpHandler() {
    }

    private void applyCurrencyDefaults() {
        RulesManager rules = remoteConfig;
        if (rules != null) {
            // Each value overwrites a global static only when the rule is present and non-empty.
            // Otherwise the previous value stays, and everything reading these constants keeps
            // using it.
            if (rules.getValue("defaultCurrency") != null && !TextUtils.isEmpty(remoteConfig.getValue("defaultCurrency"))) {
                Constants.OdysseyConstants.currencyCode = remoteConfig.getValue("defaultCurrency");
            }
            if (remoteConfig.getValue("currencySymbol") != null && !TextUtils.isEmpty(remoteConfig.getValue("currencySymbol"))) {
                Constants.OdysseyConstants.currencySymbol = remoteConfig.getValue("currencySymbol");
            }
            if (remoteConfig.getValue("thousandSeparator") != null && !TextUtils.isEmpty(remoteConfig.getValue("thousandSeparator"))) {
                Constants.OdysseyConstants.groupingSeparator = remoteConfig.getValue("thousandSeparator");
            }
            if (remoteConfig.getValue("decimalSeparator") != null && !TextUtils.isEmpty(remoteConfig.getValue("decimalSeparator"))) {
                Constants.OdysseyConstants.decimalSeparator = remoteConfig.getValue("decimalSeparator");
            }
        }
    }

    private void handleMigrationLogin() {
        if (isMigrationPending) {
            if (!isCardLocked) {
                // This runs before the switch, so it happens on every branch, including the
                // saved-user path.
                showIntroduction();
                // Counts 0 and 1 take the same path. Any other count, including a negative one,
                // goes to default.
                switch (migratedUserCount) {
                    case 0:
                        navigator.openIntroduction();
                        Logger2.debug("Login Fragment : Migration (no paired ID) - No User");
                        break;
                    case 1:
                        navigator.openIntroduction();
                        Logger2.debug("Login Fragment : Migration (no paired ID) - Single User");
                        break;
                    default:
                        if (!hasMultipleUsers) {
                            navigator.openSavedUserId(extras);
                            Logger2.debug("Login Fragment : Migration (no paired ID) - Multiple Users");
                        } else {
                            navigator.openIntroduction();
                        }
                        break;
                }
            }
        } else if (biometricManager.isOdysseyEnabled()) {
            Logger2.debug("Login Fragment : Migration (no paired ID) - Odyssey");
            viewModel.setTargetFlow("odysseyintro");
        }
    }

    static PreLoginOffer getPreLoginOffer(LoginFragment fragment) {
        return fragment.preLoginOffer;
    }

    static void refreshPreLogin(LoginFragment fragment) {
        fragment.refreshPreLoginView();
    }

    private void observeUserIdChange(String userId) {
        PaymentModeViewModel paymentMode = viewModel.getSensorHelper();
        if (paymentMode != null) {
            pendingAction = paymentMode.getPaymentModeCode(userId);
            // pendingAction is a field, so handleModuleError builds its error key from the latest
            // value, not the value current when its observer was added. Each call adds another
            // observer that lives as long as the view.
            if (!TextUtils.isEmpty(pendingAction)) {
                paymentMode.checkAvailability(pendingAction);
                LoginFragment fragment = this;
                paymentMode.getAvailable().observe(getViewLifecycleOwner(), isAvailable -> fragment.handleModuleError(paymentMode, isAvailable));
            }
        }
    }


    private void onBiometricInit(InitResponse response) {
        Logger2.debug("InitForBiometric().observe +++++1");
        handleInitPayload(response);
    }

    private static void logInitError(Throwable error) throws Throwable {
        Logger2.debug("Init failed " + error.getMessage());
    }

    private static boolean isInitCode844(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 844;
    }

    private void setupUltimaLinkClick(View view) {
        LoginFragment fragment = this;
        // debounce emits only after a full second with no further clicks. A burst of taps
        // therefore opens the link once, one second after the last tap. The subscription is kept
        // in disposables so it can be cleared together with the others.
        Disposable disposable = ViewClicks.clicks(binding.odysseyConstraintLayout.ultimaNTBLink)
                .debounce(1, TimeUnit.SECONDS)
                .subscribe(unit -> fragment.onLinkTapped(unit));
        disposables.add(disposable);
    }

    private void clearUserIdOnExit() {
        setUserIdText(userIdEditText.getEditText(), "");
    }

    private void setupSupportLink() {
        LoginFragment fragment = this;
        binding.supportLink.setOnClickListener(view -> fragment.onSupportClicked(view));
    }


    private void handleLoginRouting() {
        if (isMigrationPending && !hasPairedId) {
            // A pending migration without a paired ID gets the intro only for an unlocked single
            // user. Any other count falls through to the layout setup.
            if (!isCardLocked && migratedUserCount == 1) {
                showIntroduction();
                navigator.openIntroduction();
                Logger2.debug("Login Fragment : Migration - Single User with Paired ID");
            }
        } else {
            // The product type is compared with equalsIgnoreCase, so any casing of "odysseyintro"
            // matches.
            if (coreProductType.equalsIgnoreCase("odysseyintro") && isOdysseyPairedSession()) {
                Logger2.debug("Login Fragment :OTA Migration - Odyssey with Paired ID ");
                navigator.openOtaIntro(extras);
            }
        }

        if (biometricEnabled) {
            showBiometricLoginLayout();
        } else {
            updateDefaultLoginLayout(false, false);
        }
        if (biometricManager.isOdysseyEnabled() && viewModel.isMultiUserEnabled()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.odysseyConstraintLayout.loginButton.getLayoutParams();
            // The margin is converted to pixels for the display density; for example, 16 dp at
            // density 2.0 is 32 px.
            params.bottomMargin = DisplayUtils.dpToPx(getContext(), 16.0F);
            binding.odysseyConstraintLayout.loginButton.setLayoutParams(params);
            binding.odysseyConstraintLayout.odysseyMultipleContainer.llCreateUserAndDifferentUser.setVisibility(View.VISIBLE);
            LoginFragment fragment = this;
            binding.odysseyConstraintLayout.odysseyMultipleContainer.odysseyCreateUserIdLink.setOnClickListener(view -> fragment.onRefreshClick(view));
            binding.odysseyConstraintLayout.odysseyMultipleContainer.odysseyDifferentUseridLoginLink.setOnClickListener(view -> fragment.onStartLoginClicked(view));
        }
    }

    static String getCurrentSession(LoginFragment fragment) {
        return fragment.currentSession;
    }
    static void refreshUserState(LoginFragment fragment) {
        fragment.refreshUserView();
    }

    private void updateGreeting() {
        // Nothing changes unless the device is trusted and Odyssey is on. With no active ID,
        // fallbackUserId is shown instead.
        if (isDeviceTrusted && biometricManager.isOdysseyEnabled()) {
            binding.defaultLogoGreetLayout.defaultLogoGreetLayoutCl.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(activeUserId)) {
                if (isCaptchaShown) {
                    // Example: a 10-character ID with a minimum length of 4 passes 4 and 6. The
                    // mask character comes from the Signon_200 content map, and a bullet is used
                    // when that entry is absent.
                    lastDisplayText = maskUtils.getMaskedUserId(activeUserId, viewModel.getUserIdMinLength(),
                            activeUserId.length() - viewModel.getUserIdMinLength(), PaymentUtils.getMapValueOrDefault(
                                    "Signon_200", "Lbl_Masking_Character", viewModel.content,
                                    "\u2022"));

                    legalTextView.setText(lastDisplayText);
                    // The masked form is stored under "maskedUserID" only when masking applies and
                    // extras exists.
                    if (extras != null)
                        extras.putString("maskedUserID", lastDisplayText);
                } else {
                    legalTextView.setText(activeUserId);
                }
            } else {
                legalTextView.setText(fallbackUserId);
            }
        }
    }

    private void handleAccountOpening(String isMigrated, AccountOpeningResponse response) {

        if (response != null) {
            accountOpeningResponse = response;
            // The transaction ID is matched case-insensitively. The link setup runs only for other
            // transaction IDs, and only when isMigrated is "true" in any casing. post defers it to
            // a later pass of the main loop.
            if (response.getTransID().equalsIgnoreCase("ETB_openregistration")) {
                navigator.setBottomNavVisible(true);
            } else {
                if (!TextUtils.isEmpty(isMigrated) && isMigrated.equalsIgnoreCase("true")) {
                    new Handler(Looper.getMainLooper()).post(new LinkSetupRunnable(this));
                }
            }
        }

    }


    private void handleUserIdError(Boolean pendingUserId) {
        // A true flash result returns early, before the init call and before the fields are
        // cleared.
        if (viewModel.getFlashResult().getValue() != null && viewModel.getFlashResult().getValue()) {
            viewModel.getU1Event().setValue(true);
            return;
        }
        if (isSheetLoginRequired()) {
            viewModel.getSheetEvent().setValue(true);
        } else {
            if (!TextUtils.isEmpty(activeUserId)) {
                updateDefaultLoginLayout(biometricEnabled, false);
                if (null != odysseyLoginSheet && null != odysseyLoginSheet.getDialog() && odysseyLoginSheet.getDialog().isShowing()) {
                    odysseyLoginSheet.displayError(errorHandler.getErrorMessage(""));
                }

                viewModel.setIsLoading(false);
                setLoginViewsVisibility(View.VISIBLE);
            } else {
                if (odysseyLoginSheet != null) {
                    odysseyLoginSheet.dismiss();
                }
            }
            resetLoginButtonState();
            if (viewModel.isNgaEnabled()) {
                analyticsManager.refresh();
            }
            LoginFragment fragment = this;
            // Init is requested again every time this branch runs. Its errors are only logged.
            analyticsManager.init()
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(response -> fragment.onInitSuccess(response),
                            throwable -> logInitError(throwable));
            // The password is always cleared here. A known user ID is kept, so only the password
            // has to be entered again.
            if (TextUtils.isEmpty(activeUserId))
                userIdEditText.setText("");
            passwordEditText.setText("");
        }
    }

    private void handleInit844(BusEvent busEvent) throws Throwable {
        if (busEvent.getCode() == 844) {
            // This preparation must run before loginWithExistingAccount; keep the two calls in
            // this order.
            loginWithExistingAccount();
            loginWithExistingAccount();
        }
    }

    private void onSupportClicked(View view) {
        prepareForNavigation();
        // The default flag and the blue theme are set before navigating, so the error screen opens
        // with both in place.
        Constants.OdysseyConstants.defaultEnabled = false;
        ThemeManager.setTheme(this.getActivity(), "THEME_CITI_BLUE_NO_ACTTIONBAR");
        navigator.showErrorScreen();
    }

    private void dismissErrorSheet(View view) {
        bottomSheet.dismiss();
    }

    private void setupHelpLink() {
        LoginFragment fragment = this;
        errorText.setOnClickListener(view -> fragment.openPasswordResetFlow(view));
    }

    private boolean checkCvvVerification() {
        // Verification needs at least one flash rule and at least one CVV rule. If either group is
        // fully off, this returns false without touching the card fields.
        if ((RuleUtils.isFeatureRuleEnable("isFlashEnabled", remoteConfig) || RuleUtils.isFeatureRuleEnable("isFlashDcEnabled", remoteConfig))
                && (RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabled", remoteConfig) || RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabledDC", remoteConfig))) {
            // These are reset before the search, so a card found on an earlier call cannot carry
            // into this result.
            cardNumber2 = "";
            cardSuffix = "";
            if (null != loginResponse) {
                boolean isCustomerProfiled = loginResponse.isWeakProfileIndicator();
                boolean validCard = false;

                // Debit cards are searched first. The first one with activation indicator "N" is
                // taken, and then the credit search below is skipped.
                if (RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabledDC", remoteConfig)) {
                    List<DebitCardDetail> activeCitiCardDetails = loginResponse.getActiveCitiCardDetails();
                    if (activeCitiCardDetails != null) {
                        for (DebitCardDetail card : activeCitiCardDetails) {
                            if (card != null && TextUtils.equals(card.getPlasticActivationIndicator(), "N")) {
                                cardNumber2 = card.getCloakedCitiCardNo();
                                cardSuffix = card.getLastFourDigitsOfCitiCardNo();
                                // "DC" here and "CC" below record which kind of card filled
                                // cardNumber2 and cardSuffix.
                                cachedUsername = "DC";
                                validCard = true;
                                break;
                            }
                        }
                    }
                }
                // The credit search runs only when no debit card matched. The break leaves only
                // the inner account loop, so later category "4" clusters are still scanned, and a
                // match there replaces the earlier one.
                if (!validCard && RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabled", remoteConfig)) {

                    List<AccountCluster> clusters = loginResponse.getAccountClusters();
                    if (clusters != null) {
                        for (AccountCluster accountCluster : clusters) {
                            if (accountCluster != null && accountCluster.getCatagoryCode().equals("4")) {
                                for (ObjAccountInfoTab account : accountCluster.getObjAccountInfoTab()) {
                                    if (account != null && account.isPlasticActivationIndicator()) {
                                        cardNumber2 = account.getCloakedAccountNo();
                                        cardSuffix = account.getAccountNumber();
                                        cachedUsername = "CC";
                                        validCard = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                isFcoPending = false;
                // The flag is written once and never reset in this method, so isFcoPending becomes
                // true only on the first call that reaches here with a login response. Every later
                // call leaves it false.
                if (!sharedPreferences.getBoolean("loginFlag", false)) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("loginFlag", true);
                    editor.apply();
                    isFcoPending = true;

                }
                // This is true only when the weak profile indicator is set and a card was found.
                // The card fields above are filled even when this returns false.
                return isCustomerProfiled && validCard;

            }
        }
        return false;
    }
 static int getFailedAttempts(LoginFragment fragment) {
        return fragment.attemptCount2;
    }

    static void showPreLoginOffer(LoginFragment fragment, PreLoginOffer offer) {
        fragment.bindPreLoginOffer(offer);
    }


    private void showLoginLogo() {
        // This is one-shot. isLogoPending is cleared once the header shows, so later calls do
        // nothing until the flag is set again.
        if (isDeviceTrusted && headerTextView != null && isLogoPending) {
            headerTextView.setVisibility(View.VISIBLE);
            isLogoPending = false;
        }
    }

    private void updateLoginFlags() {
        if (viewModel != null) {
            boolean empty = TextUtils.isEmpty(activeUserId);
            boolean hasUser = !empty;

            // A pending flash always hides the primary option, whatever the enrolment state.
            if (viewModel.isFlashPending()) {
                hasPrimaryOption = false;
            } else {
                hasPrimaryOption = viewModel.isObnezaEnrolled(getActivity()) && isCardAdded && !empty;
            }

            // The remaining flags are updated only when an active user ID exists. Otherwise they
            // keep their previous values, and no rule callback is registered.
            if (!empty) {
                isOdysseyVisible = isBackEnabled && viewModel.isAngBaoThemeEnabled();
                hasFaceId = flowMode;
                hasSecondaryFooter = hasPendingIxteNex;
                isFxEnabled = isDcEnabled;
                hasFingerprintOption = hasCasaAccount;
                hasQuaternaryFooter = hasProductAccess;
                hasSavedUserId = isLoginPending && isCardVerified;
                isOfferShown = isAccountLinked;
                isFlashEnabled = isCardLinked;
                isTermsAccepted = isFingerprintUsed;

                isRegisterVisible = isNetworkError;

                isOnboarding = isBiometricAvailable && viewModel.isOnboardingPending();
                isDeviceTrusted2 = autoLoginEnabled && viewModel.isBiometricAllowed();
                isEmailVerified = viewModel.computeBannerState(hasUser);
                registerRuleCallback();
            }
        }
    }

    private static void noOpBoolean(Boolean unused) {
    }

    private void onLoadingDone(Boolean isSuccess) {
        viewModel.setIsLoading(false);
        restoreLoginScreen();
    }

    private static boolean isCode281(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 281;
    }
    private TextView titleTextView;
    private TextView subtitleTextView;
    private TextView descriptionTextView;
    private LinearLayoutManager linearLayoutManager;
    private String offerTitle;
    private String offerLink;
    private String firstFooterText;

    private boolean isCardHolder;
    private String secondFooterText;
    private String thirdFooterText;
    private String fourthFooterText;
    private TabLayout fxRateTabs;
    private AutoFitHeightViewPager fxRateViewPager;
    private String sellRateTitle;
    private String buyRateTitle;
    private CitiButton sellButton;
    private TextView fxRateTitle;
    private TextView statusTextView;
    String deepLink;
    private boolean isViewRevealed = false;
    private boolean showFirstFooter = false;
    private boolean showSecondFooter = false;
    private boolean showThirdFooter = false;
    private boolean showFourthFooter = false;
    private String pendingTitle = "";
    private String pendingMessage = "";
    private String pendingCode = "";
    private String pairingToken;
    private LoginPresenter firstFooterAction;
    private LoginPresenter secondFooterAction;
    private LoginPresenter thirdFooterAction;
    private LoginPresenter alternateFooterAction;
    private LoginPresenter fallbackFooterAction;
    private LoginPresenter fourthFooterAction;

    private void openPasswordResetFlow(View view)
    {
        // When extras is null, the flags are skipped but navigation still runs, with null as the
        // argument bundle.
        if(extras!=null){
            extras.putBoolean("PreLoginTermsAgreed", true);
            extras.putString("LoginDrawerScreenFlow", "");
            extras.putSerializable("FupPasswordResetState", LoginActivity.PasswordResetState.IS_TROUBLE_LOGGING);
            extras.putBoolean("FupLoadFromLogin", true);
        }
       navigator.showFragmentWithArgs(extras);
    }

    /**
     * Expects extras and bottomSheet to be non-null. Hides the activation, register and
     * account-opening links and leaves only the login button.
     */
    private void resetToPairedLogin(View view)
    {
        extras.putString("UserIdPaired", viewModel.getPairedUserId());
        binding.odysseyConstraintLayout.activatecardButton.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.registerLink.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.openABankAccountLink.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.ultimaNTBLink.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.loginButton.setVisibility(View.VISIBLE);
        // This runs before activeUserId is replaced, so it sees the previous ID.
        // loginWithExistingAccount then sees the paired one.
        updateLoginButtonText();
        activeUserId =viewModel.getPairedUserId();
        loginWithExistingAccount();
        bottomSheet.dismiss();
    }
    private void onLanguageSelected(LanguageSelection selection)
    {
        // Only the first supported language whose key differs from selectedLanguage is applied,
        // and the loop then stops. If selectedLanguage is null, nothing is applied.
        // clearLanguageSelection runs in every case, including a null selection.
        if(selection !=null && selection.isMultiLanguageSupported()){
            for (LanguageSelection.SupportedLanguages supportedLanguages:selection.getSupportedLanguages()){
                if(selectedLanguage !=null && supportedLanguages !=null &&
                        !TextUtils.equals(selectedLanguage.getKey(),supportedLanguages.getKey())){

                    viewModel.storeSelectedLanguage(supportedLanguages, null);
                    passwordEditText.clearError();
                    errorText.setVisibility(View.GONE);
                    SessionPrefs.getInstance(getContext()).saveValue(supportedLanguages.getKey());
                    String locale = supportedLanguages.getKey();
                    viewModel.loadErrorContent(locale);
                    viewModel.fetchLanguageSelection();
                    viewModel.loadDeviceDetails();
                    // The language-switch flag is set before reloadScreen, so it is already in
                    // place when the reload runs. The reload happens only when multi-user login is
                    // enabled.
                    if(viewModel.isMultiUserLoginEnabled()){
                        navigator.setIsLanguageSwitchEvent(true);
                        if(getBaseActivity()!=null){
                            getBaseActivity().recreate();
                        }
                    }
                    AppLevelCordovaWebViewCreator.reloadWebView(false);
                    viewModel.clearLoginPending();
                    // selectedLanguage is not reassigned in this loop, so the log and the A/B
                    // check use the key that was current before the switch. A null key falls back
                    // to "en".
                    Logger2.info("Adobe Target Language click : " + selectedLanguage.getKey());
                    checkOfferABTesting( selectedLanguage.getKey()!=null?selectedLanguage.getKey():"en");
                    break;
                }

            }
        }
        clearLanguageSelection();

    }

    // Accessors for the listeners that work on this fragment.
    static TextView getTitleTextView(LoginFragment fragment) {
        return fragment.titleTextView;
    }

    static void requestScrollToButton(LoginFragment fragment) {
        fragment.scrollToButton();
    }

    private void adjustRootLayoutHeight() {
        // Applies only to the pending deep link with biometrics available. Heights are 420 dp with
        // no active user, otherwise 342 dp with a short banner or 324 dp without, so the banner
        // costs 18 dp.
        if (deepLinkPending && biometricManager.isBiometricAvailable()) {
            // Get the current layout parameters of the root layout
            ViewGroup.LayoutParams params = binding.rootLayout.getLayoutParams();
            params.width = -1; // Match parent

            // If activeUserId is empty, set a default height
            if (TextUtils.isEmpty(activeUserId)) {
                params.height = DisplayUtils.dpToPx(getContext(), 420);
            } else {
                if (hasShortBanner) {
                    params.height = DisplayUtils.dpToPx(getContext(), 342);
                } else {
                    params.height = DisplayUtils.dpToPx(getContext(), 324);
                }
            }

            // Set the updated layout parameters to the root layout
            binding.rootLayout.setLayoutParams(params);
        }
    }

    private void onInitForBiometric(InitResponse initResponse) {
        Logger2.debug("InitForBiometric().observe +++++2");
        handleInitPayload(initResponse);
    }

    private void setPendingRedirect(String redirectUrl) {
        lastLegalUrl = redirectUrl;
    }

    private void openResetUnlockCodeFlow(BusEvent busEvent) throws Throwable {
        // Uses a fresh bundle rather than extras. activeUserId may still be empty here.
        Bundle bundle = new Bundle();
        bundle.putString("UserIdPaired", activeUserId);
        bundle.putBoolean("IsCardHolder", isCardHolder);
        bundle.putBoolean("isResetUnlockCodeFlow", true);


        navigator.openOnboardPasscode(bundle);
    }
    private void onDailyFocusClicked(DailyFocus dailyFocus, View view) {
        String headerTitle =dailyFocus.getLblDFDisplayName();
        String linkUrl =dailyFocus.getLinkDFMoreLinkUrl();
        handleDeepLink(headerTitle,linkUrl);
    }
    private void onScannerResult(String valueToBeScanned, int scanPayMethod) {
        Logger2.debug("Scanner", valueToBeScanned);


        // Only methods 0 and 1 are handled; any other value is ignored. Both paths need ObneZa
        // enrolment before handleContinueClick; without it, a ObneZaNotEnrolled error is raised
        // instead.
        switch (scanPayMethod){
            case 0://Scan n Pay
                // When isScanPayEnabled() is true, the enrolment check is skipped and the prelogin
                // scanner opens directly.
                if (!viewModel.isScanPayEnabled())
                {
                    if (isObneZaEnrolled()) {
                        // The deep drop rule is stored on the view model before
                        // handleContinueClick runs.
                        if (viewModel.isFpsQrEnabled()) {
                            ixteNexRules = IxteNexRules.DD_ELVAVEL_CORE_PRELOGIN;
                            viewModel.setIxteNexRules(ixteNexRules);
                        } else{
                            ixteNexRules = IxteNexRules.DD_ELVAVEL_HYBRID;
                            viewModel.setIxteNexRules(ixteNexRules);
                        }
                        handleContinueClick();
                    }
                    else {
                        errorHandler.handleError(getContext(), new ModuleException("ObneZaNotEnrolled"), false);
                    }
                }
                else {
                    navigator.openScanPayPrelogin(this);
                }
                break;
            case 1://ANG Bao
                // Here the rule is kept only in the field and is not passed to setIxteNexRules.
                // It is assigned even when enrolment fails.
                ixteNexRules = IxteNexRules.DD_JETCO_SCANANDWITHDRAW_HYBRID;
                if (isObneZaEnrolled()) {
                    isAngbaoEnabled=true;
                    handleContinueClick();
                }
                else {
                    errorHandler.handleError(getContext(), new ModuleException("ObneZaNotEnrolled"), false);
                }
                break;
        }
    }
    /**
     * Nothing is shown until content is loaded. The version defaults of "1.0" apply only when
     * there is no PolicyTNC entry at all.
     */
    private void showPolicyTncIfNeeded(){
        if (getViewModel().content == null)
            return ;
        String policyPdfVersion = viewModel.content.get("PolicyTNC") != null
                ? viewModel.content.get("PolicyTNC").get("policyPdfVersion") : "1.0";
        String mobileTncPdfVersion = viewModel.content.get("PolicyTNC") != null
                ? viewModel.content.get("PolicyTNC").get("MobileTNCPdfVersion") : "1.0";
        // The first launch shows the full terms popup. After that, update popups appear only when
        // the BCTC policy rule is enabled. Both documents updated gives one combined acceptance;
        // neither updated shows nothing.
        if(!viewModel.isTncPopUpShown()) {
            UIUtils.showAppLaunchTNC(getActivity(), getViewModel().content.get("PolicyTNC"), view -> storeRefreshInstallValues(policyPdfVersion, mobileTncPdfVersion, view), navigator, "policyTncPopup");
        } else {
            if (RuleUtils.isFeatureRuleEnable("isBCTCPolicyUpdateEnabled", remoteConfig)){
                if(viewModel.isPolicyUpdated() && viewModel.isTncUpdated()) {
                    UIUtils.showAppLaunchTNC(getActivity(), getViewModel().content.get("PolicyTNC"), view -> showPolicyTnc(policyPdfVersion, mobileTncPdfVersion, view), navigator, "privacyPDFUpdated");
                } else if(viewModel.isPolicyUpdated()){
                    UIUtils.showAppLaunchTNC(getActivity(), getViewModel().content.get("PolicyTNC"), view -> storePolicyAcceptance(policyPdfVersion, view), navigator, "privacyPDFUpdated");
                } else if(viewModel.isTncUpdated()) {
                    UIUtils.showAppLaunchTNC(getActivity(), getViewModel().content.get("PolicyTNC"), view -> storeTncVersion(mobileTncPdfVersion, view), navigator, "mobileTncPDFUpdated");
                }
            }
        }
    }

    static TextView getSubtitleTextView(LoginFragment fragment) {
        return fragment.subtitleTextView;
    }

    static void requestResetOdysseyLoginButton(LoginFragment fragment) {
        fragment.resetOdysseyLoginButton();
    }

    /**
     * The cast requires the login button's parent to be a LinearLayout. The button gets 16 dp side
     * margins and no vertical margins, under the same deep-link and biometric condition as the
     * root height.
     */
    private void adjustLoginButtonMargins() {
        if (deepLinkPending && biometricManager.isBiometricAvailable()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.odysseyConstraintLayout.loginButton.getLayoutParams();
            params.leftMargin = DisplayUtils.dpToPx(getContext(), 16.0F);
            params.rightMargin = DisplayUtils.dpToPx(getContext(), 16.0F);
            params.topMargin = DisplayUtils.dpToPx(getContext(), 0.0F);
            params.bottomMargin = DisplayUtils.dpToPx(getContext(), 0.0F);
            binding.odysseyConstraintLayout.loginButton.setLayoutParams(params);
        }
    }

    // Builds the footer button for the first footer option that is enabled, or null if none is.
    private FooterButton buildFooterButton() {
        // The branch order sets priority: first, then second, third and fourth footer. Only one
        // button is built even when several flags are set.
        if (showFirstFooter) {
            Drawable icon = biometricManager.isBiometricAvailable() ? getResources().getDrawable(2131232106)
                    : getResources().getDrawable(2131232100);
            return new FooterButton(showFirstFooter, icon, firstFooterText, firstFooterAction,
                    getResources().getColor(2131099827), false);
        } else if (showSecondFooter) {
            Drawable icon = getResources().getDrawable(2131232101);
            // This branch passes true directly; the other branches pass their flag, which is
            // already true there.
            return new FooterButton(true, icon, secondFooterText, secondFooterAction,
                    getResources().getColor(2131099827), false);
        } else if (showThirdFooter) {
            Drawable icon = biometricManager.isBiometricAvailable() ? getResources().getDrawable(2131231976)
                    : getResources().getDrawable(2131231977);
            return new FooterButton(showThirdFooter, icon, thirdFooterText, thirdFooterAction,
                    getResources().getColor(2131099825), false);
        } else if (showFourthFooter) {
            Drawable icon = biometricManager.isBiometricAvailable() ? getResources().getDrawable(2131232101)
                    : getResources().getDrawable(2131232100);
            return new FooterButton(showFourthFooter, icon, fourthFooterText, fourthFooterAction,
                    getResources().getColor(2131099827), false);
        }
        return null;
    }

    private void handleTouchIdStatus(Boolean enabled) {
        // A null Boolean counts as disabled. The stored secure token must also equal "yes" before
        // the state change is handled.
        if (enabled != null && enabled && deviceSettings.getSecureToken(getContext()).equals("yes")) {
            onTouchIdStateChanged();
        }
    }

    /**
     * activeUserId is filled and stored under "PairedUserId" only when it is empty. The typed user
     * ID is replaced by viewModel.userName when biometrics are available. An existing ID is kept
     * and not stored again.
     */
    private void onPairingTokenReceived(String pairingToken) {
        this.pairingToken = pairingToken;
        if (TextUtils.isEmpty(activeUserId)) {
            activeUserId = userIdEditText.getText().toString();
            if (biometricManager.isBiometricAvailable()) {
                activeUserId = viewModel.username.get();
            }
            keyValueStore.storeItem("PairedUserId", activeUserId);
        }
        // Navigation happens before the login sheet is dismissed. The dismiss is skipped when no
        // sheet was shown.
        navigateToOnboarding();
        if (odysseyLoginSheet != null)
            odysseyLoginSheet.dismiss();
    }

    private static boolean isErrorCode282(BusEvent busEvent) throws Throwable {
        return busEvent.getEventCode() == 282;
    }

    private void onOfferMoreClicked(String headerTitle, String moreLinkUrl, View view) {
        handleDeepLink(headerTitle, moreLinkUrl);
    }
    private static void dismissMenuSheet(WTMenuCTABottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
    }


    /**
     * With biometrics available, the offer is shown as a tabbed pager built from ProductFocusNew.
     * Otherwise it is shown as a horizontal card carousel built from ProductFocus. Null focus data
     * leaves the views untouched, except that the biometric path always hides productFocusLayout
     * and contentView first.
     */
    private void bindPreLoginOffer(PreLoginOffer preLoginOffer) {

        if (biometricManager.isBiometricAvailable()) {
            final ProductFocusNew productFocusNew = preLoginOffer.getProductFocusNew();

            setVisibilityIfChanged(productFocusLayout,View.GONE);
            setVisibilityIfChanged(contentView,View.GONE);

            if (productFocusNew != null) {
                String headerTitle = productFocusNew.getLblPFDisplayName();
                productFocusTitle.setText(headerTitle);

                final List<ViewPagerFragmentList> jobList = new ArrayList<>();
                final List<ProductFocusNew.Categories> categories = productFocusNew.getCategories();

                // No categories still produces an adapter, with zero pages. Each page gets its
                // category's position i.
                if (categories != null && categories.size() > 0) {
                    for (int i = 0; i < categories.size(); i++) {
                        jobList.add(new ViewPagerFragmentList(categories.get(i).getLblPFCategory(), ProductFocusFragment.newInstance(viewPager, i, productFocusNew.getLblPFDisplayName(), categories.get(i).getBtnPFAction(), categories.get(i).getLinkPFAction(), categories.get(i).getProducts())));
                    }
                }

                final ViewPagerFragmentAdapter tabPagerAdapter = new ViewPagerFragmentAdapter(getActivity().getSupportFragmentManager(), jobList);
                viewPager.setAdapter(tabPagerAdapter);

                productTabs.setupWithViewPager(viewPager, true);
                // Each call adds one more tab listener to productTabs, and earlier listeners are
                // kept.
                productTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Analytics fire only for a tab titled "Local Mutual Fund", matched
                        // ignoring case. The pager height is updated for every selected tab.
                        if (tabPagerAdapter != null && tabPagerAdapter.getCount() > 0) {
                            String tabTitle = tabPagerAdapter.getPageTitle(tab.getPosition()).toString();
                            if (!TextUtils.isEmpty(tabTitle) && tabTitle.equalsIgnoreCase("Local Mutual Fund")) {
                                analytics.trackStateWithData("Local Mutual Fund", QuaviTroHelper.getInstance().getLocalMutualFundClickActionMap());
                            }
                        }
                        getViewPager(LoginFragment.this).updateHeightForPage(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {}

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {}
                });
            }

        } else {
            final ProductFocus productFocus = preLoginOffer.getProductFocus();

            if (productFocus != null) {
                infoTextView.setText(productFocus.getLblPFDisplayName());
                alertTextView.setText(productFocus.getLblPFSubDisplayName());

                // adapter set up
                if(linearLayoutManager == null) {
                    linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    cardRecycler.setLayoutManager(linearLayoutManager);
                    cardRecycler.setNestedScrollingEnabled(false);
                }

                if (focusAdapter == null) {
                    focusAdapter = new ProductCarouselAdapter(getActivity(), productFocus.getProducts(),0);
                    cardRecycler.setAdapter(focusAdapter);

                    focusAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int clickedPosition) {

                        String headerTitle = productFocus.getLblPFDisplayName();
                        // productFocus is the one captured when the adapter was first built. Later
                        // calls only replace the adapter's data, so a click indexes into the first
                        // call's product list.
                        String moreLinkUrl = ((Product) productFocus.getProducts().get(clickedPosition)).getLinkPFProduct();

                        applyErrorMessage(LoginFragment.this, headerTitle, moreLinkUrl);
                            }
                    });
                } else {
                    linearLayoutManager.scrollToPosition(0);
                    focusAdapter.notifyDataSetChanged(productFocus.getProducts());
                }
                // Attached once, because addItemDecoration stacks decorations, so a second call
                // would add the 7 dp spacing again.
                if (offersSnapHelper == null) {
                    offersSnapHelper = new OffersSnapHelper();
                    offersSnapHelper.attachToRecyclerView(cardRecycler);
                    cardRecycler.addItemDecoration(new SpaceItemDecoration(focusAdapter.dip2px(getActivity(), 7), 0));
                }

            } 
        }
    }

    static TextView getDescriptionTextView(LoginFragment fragment) {
        return fragment.descriptionTextView;
    }

    static void requestNotifyLoginActivity(LoginFragment fragment) {
        fragment.notifyLoginActivity();
    }

    /**
     * Only resets the activation prompt flag; the view model's pending state is cleared
     * separately.
     */
    private void clearLoginPending() {
        cardActivationPrompted = false;

    }


    /**
     * The force-login flag and flowId are stored before the concurrent-login error is shown, so
     * they are already set when it appears.
     */
    private void onPairingCompleted(String flowId) {
        isForceLogin=true;
        cachedPrompt =flowId;
        showConcurrentLoginError(false);
        if (odysseyLoginSheet != null)
            odysseyLoginSheet.dismiss();
    }

    private void onResetCompleted(BusEvent busEvent) throws Throwable {
        viewModel.clearLoginState();
    }
    private void onOfferDetailsClicked(String headerTitle, String moreLinkUrl, View view) {
        handleDeepLink(headerTitle, moreLinkUrl);
    }

    /**
     * prepareView runs before the flag is set and the view becomes visible.
     */
    private void revealView(View view) {
        slideInFromTop(view);
        isViewRevealed = true;
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Page 0 takes the Buy title but is filled from getFxRateSells(), and page 1 takes the Sell
     * title but is filled from getFxRateBuy(). An empty list drops its page, so later pages shift
     * down. For example, with no sell rates the only page is the buy-rate page, at position 0, yet
     * it still gets index 1 from newInstance. Requires preLoginOffer and its
     * getmESafeEnhancement100() to be non-null.
     */
    private void bindFxRates(FxRateFavoritesDataModel fxRateModel) {
        fxRateTitle.setText(preLoginOffer.getmESafeEnhancement100().getTxtEsafeFxrate());
        sellButton.setButtonText(preLoginOffer.getmESafeEnhancement100().getTxtEsafeSellbutton());
        buyButton.setButtonText(preLoginOffer.getmESafeEnhancement100().getTxtEsafeBuybutton());
        sellButton.setVisibility(View.GONE);
        buyButton.setVisibility(View.VISIBLE);
        List tabTitles = new ArrayList<>();
        tabTitles.add(preLoginOffer.getmESafeEnhancement100().getTxtEsafeBuy());
        tabTitles.add(preLoginOffer.getmESafeEnhancement100().getTxtEsafeSell());
        List<ViewPagerFragmentList> pages = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == 0) {
                List<FxRateFavoritesDataModel.FxRateSells> sellRates = new ArrayList<>();
                for (int j = 0; j < fxRateModel.getFxRateSells().size(); j++) {
                    sellRates.add((FxRateFavoritesDataModel.FxRateSells) fxRateModel.getFxRateSells().get(j));
                }
                if (sellRates.size() > 0) {
                    sellRateTitle = preLoginOffer.getmESafeEnhancement100().getTxtEsafeFxrate();
                    pages.add(new ViewPagerFragmentList((String) tabTitles.get(i),
                            ForeignExchangeFocusFragment.newInstance(fxRateViewPager, i, null, sellRates)));
                }
            } else {
                List<FxRateFavoritesDataModel.FxRateBuy> buyRates = new ArrayList<>();
                for (int j = 0; j < fxRateModel.getFxRateBuy().size(); j++) {
                    buyRates.add((FxRateFavoritesDataModel.FxRateBuy) fxRateModel.getFxRateBuy().get(j));
                }
                if (buyRates.size() > 0) {
                    buyRateTitle = preLoginOffer.getmESafeEnhancement100().getTxtEsafeFxrate();
                    pages.add(new ViewPagerFragmentList((String) tabTitles.get(i),
                            ForeignExchangeFocusFragment.newInstance(fxRateViewPager, i, buyRates, null)));
                }
            }
        }
        final ViewPagerFragmentAdapter fxRateAdapter = new ViewPagerFragmentAdapter(getFragmentManager(), pages);
        fxRateViewPager.setAdapter(fxRateAdapter);
        fxRateTabs.setupWithViewPager(fxRateViewPager, true);
        // Each call adds another listener, and the listeners from earlier calls stay attached to
        // fxRateTabs.
        fxRateTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (fxRateAdapter != null && fxRateAdapter.getCount() > 0) {
                    fxRateAdapter.getPageTitle(tab.getPosition()).toString();
                    // The first tab shows the buy button, the other one the sell button.
                    if (tab.getPosition() == 0) {
                        getSellButton(LoginFragment.this).setVisibility(View.GONE);
                        getBuyButton(LoginFragment.this).setVisibility(View.VISIBLE);
                    } else {
                        getSellButton(LoginFragment.this).setVisibility(View.VISIBLE);
                        getBuyButton(LoginFragment.this).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
        });
    }
    private TextView copyrightTextView;
    @Inject
    FeatureFlags marketFeatures;
    private TextView footerTextView;

    private OffersSnapHelper offersSnapHelper2;
    private TextView boomerangCount;

    private String controlFlowId2;

    private TextView subtitleText;
    private TextView rewardsModeButton;
    @Inject
    @Named("GcbGlassbox")
    glassbox.GlassboxManager glassboxManager;
    @Inject
    UserDataManager userDataManager;
    private LinearLayout bottomLayout2;
    private int attemptsLeft;
    @Inject
    auth.AuthSession authSession;
    private LinearLayout focusCarouselLayout;
    @Inject
    FeatureFlags featureToggle;
    @Inject
    cache.UserCache userCache;
    private TextView dailyFocusTitleView;
    private TextView eulaTextView;
    private String errorText2 = "";
    public boolean loginStarted = false;
    public boolean loginCompleted = false;
    private Boolean isBiometricEnabled3 = Boolean.FALSE;
    private boolean isRetryPending = false;

    /**
     * Builds and shows the registration error sheet in bottomSheet2. Each label falls back to
     * Constants.DefaultValues.missingContent when its Userregistration_220 entry is empty. With no
     * Userregistration_220 section at all, title, body and primary label are empty and there is no
     * secondary label.
     */
    private void showRegistrationErrorSheet() {
        bottomSheet2 = new CitiBottomSheet(getActivity());
        LayoutInflater layoutInflater = getLayoutInflater();
        Map<String, String> map = null;
        View sheetView = layoutInflater.inflate(2131558537, null);
        String userId;
        // The display id takes priority, and the active id is used only when it is empty.
        if (!TextUtils.isEmpty(displayUserId)) {
            userId = displayUserId;
        } else {
            userId = activeUserId;
        }
        String missingContent = Constants.DefaultValues.missingContent;
        String primaryLabel;
        String secondaryLabel;
        String title;
        String body;
        boolean showCreateLogin;
        // map stays null unless this branch runs. showCreateLogin is only set true inside it, so
        // the later map read guarded by showCreateLogin never sees null.
        if (getViewModel().content != null && getViewModel().content.get("Userregistration_220") != null) {
            map = (ObservableMap<String, String>) getViewModel().content.get("Userregistration_220");
            if (!TextUtils.isEmpty(map.get("Btn_UR220_logIn"))) {
                primaryLabel = map.get("Btn_UR220_logIn");
            } else {
                primaryLabel = missingContent;
            }
            if (!TextUtils.isEmpty(map.get("Txt_userregistration_220_Title"))) {
                title = map.get("Txt_userregistration_220_Title");
            } else {
                title = missingContent;
            }
            if (!TextUtils.isEmpty(map.get("Txt_Userregistration_220_Desc1"))) {
                body = map.get("Txt_Userregistration_220_Desc1");
            } else {
                body = missingContent;
            }
            // Without a user id, offer account creation instead of password recovery
            if (TextUtils.isEmpty(userId) && !TextUtils.isEmpty(map.get("Link_UR220_createLoginAccount"))
                    && !TextUtils.isEmpty(map.get("Txt_Userregistration_220_Desc2"))) {
                secondaryLabel = map.get("Link_UR220_createLoginAccount");
                showCreateLogin = true;
            } else {
                secondaryLabel = !TextUtils.isEmpty(map.get("Link_UR220_forgotPassword"))
                        ? map.get("Link_UR220_forgotPassword") : missingContent;
                showCreateLogin = false;
            }
        } else {
            secondaryLabel = null;
            showCreateLogin = false;
            primaryLabel = "";
            title = "";
            body = "";
        }
        bottomSheet2.createBottomSheet("ERROR", "", sheetView, -1, primaryLabel, secondaryLabel);
        bottomSheet2.show();
        TextView userIdView = (TextView) sheetView.findViewById(R.id.userId);
        CitiConfirmationView confirmationView = (CitiConfirmationView) sheetView.findViewById(R.id.confirmationView);
        confirmationView.setBodyText(body);
        confirmationView.setTitleText(title);
        // Masking needs both prelogin rules on. The masked span starts at the view model's start
        // index and runs to the end of the id. For a 10-character id with start index 3, the count
        // passed is 7. The mask character defaults to a bullet when Signon_200 has none.
        userIdView.setText(RuleUtils.isFeatureRuleEnable("isPreloginCCActivationMaskUserId", remoteConfig)
                && RuleUtils.isFeatureRuleEnable("isPreloginCCActivationEnabled", remoteConfig)
                ? maskUtils.getMaskedUserId(userId, viewModel.getUserIdMaskingDigits(), userId.length() - viewModel.getUserIdMaskingDigits(),
                app.payment.qr.PaymentUtils.getMapValueOrDefault("Signon_200", "Lbl_Masking_Character", viewModel.content, "\u2022")) : userId);
        // The create-login variant has no user id to show, so the id view is hidden (8 is
        // View.GONE) and the body switches to Desc2.
        if (showCreateLogin) {
            userIdView.setVisibility(8);
            confirmationView.setBodyText(!TextUtils.isEmpty(map.get("Txt_Userregistration_220_Desc2"))
                    ? map.get("Txt_Userregistration_220_Desc2") : missingContent);
        }
        LoginFragment fragment = this;
        bottomSheet2.setPrimaryButtonClickListener(view -> fragment.onRegistrationSheetPrimaryClick(view));
        // Lambdas can only capture effectively final locals, so the flag is copied before the
        // listener is built.
        boolean createLoginLink = showCreateLogin;
        bottomSheet2.setSecondaryButtonClickListener(view -> fragment.onRegistrationSheetSecondaryClick(createLoginLink, view));
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxManager, bottomSheet2.getBottomSheetRootView(), "CitiBottomSheet");
    }

    static TextView accessEulaView(LoginFragment fragment) {
        return fragment.eulaTextView;
    }

    static boolean accessIsESignScanAvailable(LoginFragment fragment) {
        return fragment.isESignScanAvailable();
    }

    private boolean isAppBrandingEnabledForDvp() {
        // The instanceof check keeps a missing or non-Boolean rule value from being unboxed. The
        // rule is read twice, and both market feature checks must also pass.
        return remoteConfig.getModuleValue("prelogin", "isAppBrandingEnabledForDVP") instanceof Boolean
                && (Boolean) remoteConfig.getModuleValue("prelogin", "isAppBrandingEnabledForDVP")
                && marketFeatures.isBrandingSupported() && marketFeatures.hasAppBranding();
    }

    private void observePreLoginOffer() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed. Each
        // emission re-runs every binding below.
        viewModel.getPreLoginOffer().observe(getViewLifecycleOwner(), new Observer<PreLoginOffer>() {
            @Override
            public void onChanged(PreLoginOffer offer) {
                LoginFragment fragment = LoginFragment.this;
                LoginFragment.applyPreLoginOffer2(fragment, offer);
                // 8 and 0 are View.GONE and View.VISIBLE: every loading placeholder is hidden and
                // the offer view is shown.
                fragment.setVisibilityIfChanged(LoginFragment.accessLoadingView(fragment), 8);
                fragment.setVisibilityIfChanged(LoginFragment.accessOfferView(fragment), 0);
                fragment.setVisibilityIfChanged(LoginFragment.accessLoadingHeader(fragment), 8);
                fragment.setVisibilityIfChanged(LoginFragment.accessLoadingFooter(fragment), 8);
                fragment.setVisibilityIfChanged(LoginFragment.accessLoadingLayout(fragment), 8);
                fragment.setVisibilityIfChanged(LoginFragment.accessLoadingBody(fragment), 8);
                fragment.setVisibilityIfChanged(LoginFragment.accessLoadingLinks(fragment), 8);
                fragment.setVisibilityIfChanged(LoginFragment.accessLoadingBanner(fragment), 8);
                LoginFragment.accessCardStatusInquiryView(fragment).setText(offer.getLblSignonCardsStatusInquiry());
                LoginFragment.accessCardStatusInquiryView(fragment).setHint(offer.getLinkSignonCardsStatusInquiry());
                LoginFragment.accessEulaView(fragment).setText(offer.getTxtSignonCitiEULA());
                LoginFragment.accessPrivacyView(fragment).setText(offer.getTxtSignonPrivacy());
                LoginFragment.accessSupportView(fragment).setText(offer.getTxtSupport());
                LoginFragment.accessCopyrightView(fragment).setText(offer.getTxtCopyright());
                TextView versionNoticeView = LoginFragment.accessVersionNoticeView(fragment);
                boolean noVersionNotice = TextUtils.isEmpty(offer.getLinkSignonVersionNotice());
                versionNoticeView.setText(noVersionNotice ? "" : offer.getLinkSignonVersionNotice());
                LoginFragment.bindOfferHeader(fragment, offer);
                LoginFragment.bindOfferLinks(fragment, offer);
                LoginFragment.applyBannerOffer(fragment, offer);
                LoginFragment.bindOfferFooter(fragment, offer);
                LoginFragment.accessRegisterView(fragment)
                        .setText(offer.getTxtRegister() != null ? offer.getTxtRegister() : "");
                // activeUserId is reloaded from the saved id on every emission. Empty means no
                // remembered user, which selects the Signon_220 labels. Otherwise the Signon_210
                // labels are used.
                fragment.activeUserId = LoginFragment.getViewModelOf(fragment).getSavedUserId();
                String registerLoginLabel;
                if (TextUtils.isEmpty(fragment.activeUserId)) {
                    fragment.setVisibilityIfChanged(LoginFragment.accessESignScanView(fragment), 8);
                    // This reads the Signon_220 section without a null check, so content must
                    // already hold it. The Signon_210 reads below rely on the same condition.
                    registerLoginLabel = LoginFragment.getViewModelOf(fragment).content.get("Signon_220")
                            .get("Lbl_Signon_RegisterLogin");
                    if (fragment.marketFeatures.isRedesignEnabled()) {
                        fragment.setVisibilityIfChanged(LoginFragment.accessRegisterView(fragment), 8);
                    } else {
                        fragment.setVisibilityIfChanged(LoginFragment.accessRegisterView(fragment), 0);
                    }
                } else {
                    // The e-sign scan view is only made visible here. When either check fails, it
                    // keeps whatever visibility it had before.
                    if (LoginFragment.accessIsESignEnabled(fragment) && LoginFragment.accessIsESignScanAvailable(fragment)) {
                        String eSignScanText = LoginFragment.getViewModelOf(fragment).content.get("Signon_210")
                                .get("Txt_Signon_210_esignscan");
                        LoginFragment.accessESignScanView(fragment).setText(TextUtils.isEmpty(eSignScanText) ? "" : eSignScanText);
                        fragment.setVisibilityIfChanged(LoginFragment.accessESignScanView(fragment), 0);
                    }
                    registerLoginLabel = LoginFragment.getViewModelOf(fragment).content.get("Signon_210")
                            .get("Lbl_Signon_RegisterLogin");
                    fragment.setVisibilityIfChanged(LoginFragment.accessRegisterView(fragment), 8);
                }
                LoginFragment.refreshLoginLayout(fragment);
                LoginFragment.accessRegisterLoginView(fragment).setText(registerLoginLabel != null ? registerLoginLabel : "");
                // Fx rate favourites appear only when they are loaded, the eSafe rule is on, the
                // redesign is enabled and user data exists.
                if (LoginFragment.getFavoritesModel(fragment) != null
                        && RuleUtils.isFeatureRuleEnable("isESafeEnhancementEnabled", fragment.remoteConfig)
                        && fragment.marketFeatures.isRedesignEnabled() && fragment.userDataManager.getUserData() != null) {
                    LoginFragment.updateFavoritesFromModel(fragment, LoginFragment.getFavoritesModel(fragment));
                }
            }
        });
        LoginFragment fragment = this;
        viewModel.getSendUserIdEvent().observe(getViewLifecycleOwner(), event -> fragment.onSendUserIdEvent(event));
    }

    private void dismissSecondSheetIfShowing(View view) {
        // Only bottomSheet is checked and dismissed; bottomSheet2 is left alone.
        Dialog sheet = this.bottomSheet;
        if (sheet != null && sheet.isShowing()) {
            this.bottomSheet.dismiss();
        }
    }

    private void onOdysseyLoginSheetResult(Boolean proceed) {
        // The sheet is dismissed whatever the result. proceed is unboxed, so it must not be null.
        BottomSheetDialogFragment sheet = odysseyLoginSheet;
        if (sheet != null) {
            sheet.dismiss();
        }
        if (proceed) {
            continueAfterOdysseyLogin();
        }
    }

    private static boolean isClearSessionEvent(BusEvent event) throws Throwable {
        return event.getType() == 283;
    }

    private void onHelpClick(View view) {
        handleHelpAction();
    }

    private void retryContentLoad() {
        initContent();
    }

    private void bindDailyFocus(PreLoginOffer offer) {
        DailyFocus dailyFocus = offer.getDailyFocus();
        if (dailyFocus != null) {
            boolean redesignEnabled = marketFeatures.isRedesignEnabled();
            // The redesign layout hides the carousel and divider and shows the text views. The
            // other layout feeds the single item into recyclerView2.
            if (redesignEnabled) {
                focusCarouselLayout.setVisibility(8);
                productFocusDivider.setVisibility(8);
                tipTextView.setText(dailyFocus.getLblDFDisplayName());
                boomerangCount.setText(dailyFocus.getLinkDFDisplayDate());
                rewardsModeButton.setText(dailyFocus.getBtnDFMoreLink());
                // The more button is hidden when its link text is empty.
                rewardsModeButton.setVisibility(TextUtils.isEmpty(dailyFocus.getBtnDFMoreLink()) ? 8 : 0);
                LoginFragment fragment = this;
                rewardsModeButton.setOnClickListener(view -> fragment.onDailyFocusClicked(dailyFocus, view));
                subtitleText.setText(dailyFocus.getLblDFTitleDesc());
                bannerTextView.setText(dailyFocus.getLblDFTitleDescDetail());
                // The title and image link are captured now, so these clicks use the values from
                // this bind. The legacy listener below reads dailyFocus again at click time.
                String lblDFTitleDesc = dailyFocus.getLblDFTitleDesc();
                String linkDFTitleImageUrl = dailyFocus.getLinkDFTitleImageUrl();
                bottomLayout.setOnClickListener(view -> fragment.onOfferMoreClicked(lblDFTitleDesc, linkDFTitleImageUrl, view));
                bannerTextView.setOnClickListener(view -> fragment.onOfferDetailsClicked(lblDFTitleDesc, linkDFTitleImageUrl, view));
            } else {
                dailyFocusTitleView.setText(TextUtils.isEmpty(dailyFocus.getLblDFDisplayName()) ? "" : dailyFocus.getLblDFDisplayName());
                dailyFocusTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String lblDFDisplayName = dailyFocus.getLblDFDisplayName();
                        String linkDFMoreLinkUrl = dailyFocus.getLinkDFMoreLinkUrl();
                        LoginFragment.dispatchLinkSelected(LoginFragment.this, lblDFDisplayName, linkDFMoreLinkUrl);
                    }
                });
                // The layout manager, adapter and snap helper are created once and reused on later
                // emissions.
                if (secondLayoutManager == null) {
                    // 0 is the horizontal orientation, so the list scrolls sideways without
                    // reversing.
                    LinearLayoutManager manager = secondLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
                    recyclerView2.setLayoutManager(manager);
                    recyclerView2.setNestedScrollingEnabled(false);
                }
                List<DailyFocus> list = dailyFocusList;
                // The list is cleared in place rather than replaced, so the existing adapter keeps
                // the same instance. After this step it always holds exactly the current item.
                if (list == null) {
                    dailyFocusList = new ArrayList<>();
                } else {
                    list.clear();
                }
                dailyFocusList.add(dailyFocus);
                if (indicatorAdapter == null) {
                    app.ui.adapters.DailyFocusAdapter adapter = indicatorAdapter = new app.ui.adapters.DailyFocusAdapter(getActivity(), dailyFocusList, 0);
                    recyclerView2.setAdapter(adapter);
                    indicatorAdapter.setItemClickListener(new app.ui.list.BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            // The position is resolved against dailyFocusList when clicked, so it
                            // reflects the latest bind.
                            String lblDFTitleDesc = ((DailyFocus) LoginFragment.getDailyFocusList(LoginFragment.this).get(position))
                                    .getLblDFTitleDesc();
                            String linkDFTitleImageUrl = ((DailyFocus) LoginFragment.getDailyFocusList(LoginFragment.this).get(position))
                                    .getLinkDFTitleImageUrl();
                            LoginFragment.dispatchLinkSelected(LoginFragment.this, lblDFTitleDesc, linkDFTitleImageUrl);
                        }
                    });
                } else {
                    // On a rebind, the view scrolls back to the start before the adapter is
                    // refreshed.
                    secondLayoutManager.scrollToPosition(0);
                    indicatorAdapter.notifyDataSetChanged(dailyFocusList);
                }
                // addItemDecoration adds to any existing decorations, so repeating it would stack
                // spacing. Tying it to the one-time snap helper setup keeps it to a single
                // decoration.
                if (offersSnapHelper2 == null) {
                    (offersSnapHelper2 = new OffersSnapHelper()).attachToRecyclerView(recyclerView2);
                    recyclerView2.addItemDecoration(new RewardsItemDecorator(getActivity()));
                }
            }
        }
    }

    /**
     * Shows a full-screen dialog. source must not be null, since equals is called on it.
     */
    private void showConfirmationScreen(String source) {
        View view = getLayoutInflater().inflate(2131558711, null);
        // This flag is set before the dialog is shown and is never cleared in this method.
        isFooterVisible = true;
        (fullScreenLoader = (CitiFullScreenLoader) view.findViewById(R.id.loadingLayout)).setClickable(true);
        dialogFragment.setContentView(getActivity().getSupportFragmentManager(), view);
        dialogFragment.setWindowStyleAnimation(2132017179);
        dialogFragment.setBackgroudColor(new ColorDrawable(-1));
        dialogFragment.show();
        CitiHeaderView headerView = (CitiHeaderView) view.findViewById(R.id.header);
        String title;
        String body;
        String headerRightActionText;
        // "Migration" takes its title, body and header action from deviceToken, pendingUrl and
        // offerCode. Any other source uses cachedTitleTwo, biometricLabel and lastMask.
        if (source.equals("Migration")) {
            title = deviceToken;
            body = pendingUrl;
            headerRightActionText = offerCode;
        } else {
            title = cachedTitleTwo;
            body = biometricLabel;
            headerRightActionText = lastMask;
        }
        CitiConfirmationView confirmationView = (CitiConfirmationView) view.findViewById(2131361807);
        headerView.setHeaderRightActionText(headerRightActionText);
        confirmationView.setTitleText(title);
        confirmationView.setBodyText(body);
        LoginFragment fragment = this;
        headerView.setRightTextOnClickListener(clicked -> fragment.onConfirmationRightActionClick(source, clicked));
    }

    static TextView accessCopyrightView(LoginFragment fragment) {
        return fragment.copyrightTextView;
    }

    static void accessRefreshLoginState(LoginFragment fragment) {
        fragment.refreshLoginState();
    }

    private boolean shouldShowOtaIntro() {
        // All six checks must pass. A stored flag that is absent reads as "false". ota_intro_check
        // must not be "true", while ota_viewed_intro must be exactly "false".
        return marketFeatures.isOtaEnabled() && !activeUserId.isEmpty()
                && !((String) keyValueStore.retrieveString("ota_intro_check", "false").blockingGet()).equals("true")
                && ((String) keyValueStore.retrieveString("ota_viewed_intro", "false").blockingGet()).equals("false")
                && !marketFeatures.hasCompletedOta()
                && isOtaIntroEligible(getContext());
    }

    // Masks the user id when masking is on and keeps the masked value in the arguments
    private String maskUserId(String userId) {
        // The gate is isCaptchaShown. When it is false, the id comes back unchanged and neither
        // lastDisplayText nor the arguments change.
        if (isCaptchaShown) {
            String masked = lastDisplayText = maskUtils.getMaskedUserId(userId, viewModel.getUserIdMaskingDigits(),
                    activeUserId.length() - viewModel.getUserIdMaskingDigits(),
                    app.payment.qr.PaymentUtils.getMapValueOrDefault("Signon_200", "Lbl_Masking_Character", viewModel.content, "\u2022"));
            BaseBundle bundle = extras;
            if (bundle != null) {
                bundle.putString("maskedUserID", masked);
            }
            return lastDisplayText;
        }
        return userId;
    }

    private void onScreenLockSheetAction(String reason, CitiBottomSheet sheet, View view) {
        // reason must not be null. Every branch dismisses the sheet first, and only the first two
        // clear the login flow before moving on.
        if (reason.contentEquals("onboarding")) {
            sheet.dismiss();
            clearLoginFlow();
            continueLoginFlow();
        } else if (reason.contentEquals("SCREEN_LOCK_NOT_ENABLED")) {
            sheet.dismiss();
            clearLoginFlow();
            // With screen lock available, this goes to the view model's navigation target.
            // Otherwise login simply continues.
            if (isScreenLockAvailable()) {
                viewModel.getNavigationEvent().setValue(viewModel.getNavigationTarget());
            } else {
                continueLoginFlow();
            }
        } else {
            sheet.dismiss();
            // An unknown reason navigates to an empty target, and only when the host is a
            // BaseActivity. The login flow is not cleared in this case.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).navigateTo("");
            }
        }
    }

    private void onLoginButtonReset(Boolean reset) {
        // reset is unboxed, so it must not be null. Loading is stopped before the button is reset.
        if (reset) {
            binding.odysseyConstraintLayout.loginButton.stopLoading();
            binding.odysseyConstraintLayout.loginButton.resetButton();
        }
    }

    private void onClearSessionEvent(BusEvent event) throws Throwable {
        // Clears the auth session and both cached user stores before the view model resets its own
        // session.
        authSession.clear();
        userCache.clearSession();
        userCache.clearUserData();
        viewModel.resetSession();
    }

    private void onLoginOptionClick(View view) {
        if (isAlternateLoginProvider()) {
            showAlternateLogin(true);
        } else {
            startStandardLogin();
        }
    }

    private void onHomeClick(View view) {
        if (getBaseActivity() != null) {
            getBaseActivity().navigateTo("");
        }
    }

    private void launchToggledFeatureIfEnabled() {
        if (featureToggle.isEnabled()) {
            launchToggledFeature();
        }
    }

    private void showOdysseyCvvSheet(boolean hasLoggedInBefore, String cardId, String last4Digits, String cardType) {
        // The loader is hidden before the sheet opens.
        toggleLoader(false);
        odysseyCvvSheet = OdysseyCvvBottomSheet.newInstance();
        BaseBundle bundle = extras;
        // The card details and first-login flag are only written when extras exists. Without it,
        // the sheet receives null arguments.
        if (bundle != null) {
            // The stored flag is the inverse of the parameter, so a user who has logged in before
            // gets isFirstLogin false.
            bundle.putBoolean("isFirstLogin", !hasLoggedInBefore);
            extras.putString("cardId", cardId);
            extras.putString("last4Digits", last4Digits);
            extras.putString("cardType", cardType);
        }
        odysseyCvvSheet.setArguments(extras);
        odysseyCvvSheet.setWindowStyleAnimation(2132017417);
        odysseyCvvSheet.setmNavigationListener(new OdysseyCvvBottomSheet.NavigationListener() {
            @Override
            public void goToDashboard() {
                LoginFragment.navigateToDashboard(LoginFragment.this);
            }
        });
        odysseyCvvSheet.show(getChildFragmentManager(), odysseyCvvSheet.getTag());
    }

    static TextView accessFooterView(LoginFragment fragment) {
        return fragment.footerTextView;
    }

    static boolean accessShouldShowLoginOptions(LoginFragment fragment) {
        return fragment.shouldShowLoginOptions();
    }

    private void showRapidBanner(RapidBannerResponse response, String source) {
        // The banner is only shown when hosted by LoginActivity; under any other host nothing
        // happens.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showRapidBanner(response, source);
        }
    }
    private ProductListAdapter productAdapter;
    private ProductPagerSnapHelper pagerSnapHelper;
    private int screenWidthPx;
    private int screenHeightPx;

    private String activeIxteNex;
    private RecyclerView productPager;
    private String welcomeMessage;
    private LinearLayout pageIndicatorLayout;
    private String productSegment;
    String lastBranch;
    private TextView productGridTitle;

    private TextView productsTitle;
    private RecyclerView productGrid;
    /**
     * Starts true so the first eligible pass shows the policy terms. applyAccessibilityLabels
     * resets it to true after skipping one pass.
     */
    private boolean showPolicyTnc = true;
    private boolean showTncOnFreshInstall = false;
    private boolean showTncOnUpgrade = false;
    private boolean showTncOnVersionUpdate = false;
    private boolean pairWithEncryptedUserId = false;
    private boolean isJetcoQrEnabled = false;
    private String loginFlowType = "";
    private boolean isFpsEnabled = false;
    private boolean isProfileSearchEnabled = false;
    private boolean isBlikTransferEnabled = false;
    private boolean isPaymentSlipEnabled = false;
    private boolean isDuitNowEnabled = false;
    private boolean isEPaymentEnabled = false;
    private boolean isIxteNexEnabled = false;
    private String fcoOkLabel = "";
    private String fcoUnsupportedMessage = "";

    /**
     * Needs viewModel and remoteConfig to be set, because both are read here before
     * observeLoginTypes registers its observer.
     */
    private void readLoginConfig() {
        showTncOnFreshInstall = remoteConfig.getBooleanConfig("TncConfig", "showTncOnFreshInstall");
        showTncOnUpgrade = remoteConfig.getBooleanConfig("TncConfig", "showTncOnUpgrade");
        showTncOnVersionUpdate = remoteConfig.getBooleanConfig("TncConfig", "showTncOnVersionUpdate");
        isAutoLoginEnabled = viewModel.isAutoLoginEnabled();
        isCaptchaShown = viewModel.isCaptchaShown();
        pairWithEncryptedUserId = remoteConfig.isConfigEnabled("pairWithEncryptedUserId");
        isJetcoQrEnabled = RuleUtils.isFeatureRuleEnable("isJetcoQrEnabled", remoteConfig);

        // The Integer is checked for null before it is unboxed into the int field, so a missing
        // entry keeps the default of 14 instead of throwing.
        if (remoteConfig.getIntegerConfig("SignOn", "passwordMaxLength") != null) {
            passwordMaxLength = remoteConfig.getIntegerConfig("SignOn", "passwordMaxLength");
        }

        observeLoginTypes();
    }

    private void handleLoginResponse(Boolean result) {
        // A null result is treated like false, and nothing happens.
        if (result != null && result) {
            // A null response keeps the previous loginResponse.
            if (viewModel.getLoginResponse() != null) {
                loginResponse = viewModel.getLoginResponse();
            }
            // With the session flag set, the session dialog event is raised and the login flow is
            // not started.
            if (isSessionFlagSet()) {
                viewModel.getSessionDialogEvent().setValue(Boolean.TRUE);
            } else {
                startLoginFlow();
            }
        }
    }

    private void applyAccessibilityLabels(ObservableMap<String, ?> contentMap) {
        // When showPolicyTnc is false, one eligible pass skips the policy prompt and sets the flag
        // back to true, so the next pass shows it.
        if (RuleUtils.isFeatureRuleEnable("isBCTCPolicyEnabled", remoteConfig) && getActivity() != null) {
            if (showPolicyTnc) {
                showPolicyTncIfNeeded();
            } else {
                showPolicyTnc = true;
            }
        }
        // loginFlowType starts as "" rather than null, so these equals calls cannot throw on the
        // default value.
        if (loginFlowType.equals("newAlreadyRegisterUser")) {
            showRegistrationErrorSheet();
        }

        if (loginFlowType.equals("ActivateCardFlow")) {
            startActivateCardFlow();
        }

        viewModel.updateContentState();

        // Labels are applied only when accessibility is on and a content map is present. Each
        // content section is applied only if its key exists.
        if (mAccessibilityManager.isAccessibilityEnabled() && contentMap != null) {
            binding.scrollViewOuter.setFocusable(false);
            binding.scrollViewInner.setFocusable(false);
            if (contentMap.containsKey("Signon_200")) {
                String buttonRole = viewModel.getContent("Signon_200", "Txt_Button");
                binding.defaultLogoGreetLayout.citiLogo.setContentDescription((CharSequence) ((ObservableMap) contentMap.get("Signon_200")).get("Txt_CitiLogo"));
                binding.rootLayout.setContentDescription((CharSequence) ((ObservableMap) contentMap.get("Signon_200")).get("Txt_PreLoginTitle"));
                // The description is built from the open-account link text followed by the button
                // role text.
                binding.odysseyConstraintLayout.openABankAccountLink.setContentDescription(String.format(getString(R.string.open_bank_account_link), viewModel.getContent("Signon_200", "Link_Signon_200_OpenBankAccount"), buttonRole));

                AccessibilityManager.addAccessInfoRoleDesc(binding.txtSupportLink, buttonRole);
                AccessibilityManager.addAccessInfoRoleDesc(binding.txtLanguageLink, buttonRole);
            }
            if (contentMap.containsKey("Signon_210")) {
                binding.txtCopyrightMessage.setContentDescription((CharSequence) ((ObservableMap) contentMap.get("Signon_210")).get("Txt_CopyrightVoiceOver"));
            }
        }
    }

    /**
     * Matches only bus events whose code is 271.
     */
    private static boolean isSessionInvalidCode(BusEvent it) throws Throwable {
        return it.getCode() == 271;
    }

    /**
     * The CVV view is reset first, then the stored "verify_CVV" item is removed.
     */
    private void clearVerifyCvvState() {
        resetCvvView();
        dataStore.getStore().deleteItem("verify_CVV");
    }

    private void applyWelcomeContent(LoginFragmentViewModel.ApplicantName bean) {

        applicationId = bean.title200;
        lastBranch = bean.desc200;
        defaultUserName = bean.enable;
        cachedTitleOne = bean.no;
        cachedTitleTwo = bean.title700;
        biometricLabel = bean.desc700;
        lastMask = bean.done;

    }

    /**
     * URLs without the "deeplink.action?page" marker open in the web view. Marked URLs are routed
     * as deep-link intents through the hosting LoginActivity, which both casts require as the
     * host.
     */
    private void handleDeepLink(String title, String url) {
        if (!url.contains("deeplink.action?page")) {
            ((LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getNavigator()).openWebviewWithArgs(title, url, true);
        } else {
            scrollToContentLayout();
            ((LoginActivity) getActivity()).handleDeepLinkIntent(new Intent().setData(Uri.parse(url)));
            // A login step follows only when a deep link is pending and the feature flag is on. It
            // is biometric login when a user id is known and biometrics are enabled, and
            // existing-account login otherwise.
            if (deepLinkPending && biometricManager.isEnabled()) {
                if (!TextUtils.isEmpty(activeUserId) && biometricEnabled) {
                    checkBiometricLogin(false);
                } else {
                    loginWithExistingAccount();
                }
            }
        }
    }

    /**
     * Static bridges like this one let the anonymous listener classes below reach private members
     * through LoginFragment.this.
     */
    static TextView getForgotLabel(LoginFragment fragment) {
        return fragment.forgotLabel;
    }

    static void updateLoginViewOf(LoginFragment fragment) {
        fragment.updateLoginView();
    }

    private void observeLoginTypes() {
        isIxteNexEnabled = viewModel.isIxteNexEnabled();
        viewModel.getProductTypeLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String productType) {
                // The string switch needs a non-null product type. CASA_LOANS maps to the same
                // segment as CASA_ONLY, and CASA_CARDS and CASA_CARDS_LOANS both map to MRC.
                switch (productType) {
                    case "CASA_ONLY":
                        LoginFragment.setProductSegment(LoginFragment.this, "CASAONLY");
                        break;
                    case "CARDS_LOANS":
                        LoginFragment.setProductSegment(LoginFragment.this, "CARDS_LOANS");
                        break;
                    case "CASA_CARDS":
                        LoginFragment.setProductSegment(LoginFragment.this, "MRC");
                        break;
                    case "CASA_LOANS":
                        LoginFragment.setProductSegment(LoginFragment.this, "CASAONLY");
                        break;
                    case "CASA_CARDS_LOANS":
                        LoginFragment.setProductSegment(LoginFragment.this, "MRC");
                        break;
                    case "CARDS_ONLY":
                        LoginFragment.setProductSegment(LoginFragment.this, "CARDSONLY");
                        break;
                    default:
                        // Unknown types fall back to "default". They are upgraded to MRC only if
                        // MRC-eligible and not a single-product customer.
                        LoginFragment.setProductSegment(LoginFragment.this, "default");
                        if (LoginFragment.isMrcEligible(LoginFragment.this) && !LoginFragment.getViewModelOf(LoginFragment.this).isSingleProduct()) {
                            LoginFragment.setProductSegment(LoginFragment.this, "MRC");
                        }
                        break;
                }
                // Runs after the switch, so GBA-only overrides whatever segment was chosen above.
                if (LoginFragment.getViewModelOf(LoginFragment.this).isGbaOnlyCustomer()) {
                    LoginFragment.setProductSegment(LoginFragment.this, "GBA_ONLY");
                }
                // Deep-drop flags are recomputed only for a non-empty customer segment with
                // non-null rules. Otherwise they keep their previous values.
                if (!TextUtils.isEmpty(LoginFragment.getCustomerSegment(LoginFragment.this))) {
                    LoginFragment fragment = LoginFragment.this;
                    LoginFragment.setAccountList(fragment, LoginFragment.getViewModelOf(fragment).getIxteNexRuleIds(LoginFragment.getCustomerSegment(LoginFragment.this)));
                    if (LoginFragment.this.accountList != null) {
                        LoginFragment.setAngbaoEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_ANGBAO_CORE.getValue())
                                        || fragment.accountList.contains(IxteNexRules.DD_ANGBAO_HYBRID.getValue()));
                        LoginFragment.setPayNowEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_PAYNOW_CORE.getValue())
                                        || fragment.accountList.contains(IxteNexRules.DD_PAYNOW_HYBRID.getValue()));
                        LoginFragment.setPayIdEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_PAYID_CORE.getValue()));
                        LoginFragment.setElvaVelEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_ELVAVEL_CORE.getValue())
                                        || fragment.accountList.contains(IxteNexRules.DD_ELVAVEL_CORE_FEATURE.getValue())
                                        || fragment.accountList.contains(IxteNexRules.DD_ELVAVEL_HYBRID.getValue())
                                        || fragment.accountList.contains(IxteNexRules.DD_ELVAVEL_RU.getValue())
                                        || fragment.accountList.contains(IxteNexRules.DD_ELVAVEL_ID.getValue())
                                        || fragment.accountList.contains(IxteNexRules.PL_ELVAVEL_HYBRID.getValue()));
                        LoginFragment.setMobileTokenEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.CITIMOBILETOKEN_CORE.getValue()));
                        LoginFragment.setInstantPayEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_INSTANTPAY_HYBRID.getValue()));
                        LoginFragment.setDuitNowEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_DUITNOW_HYBRID.getValue()));
                        LoginFragment.setFpsEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_FPS_HYBRID.getValue()));
                        LoginFragment.setJetcoWithdrawEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_JETCO_SCANANDWITHDRAW_HYBRID.getValue()));
                        LoginFragment.setEPaymentEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_EPAYMENT_HYBRID.getValue()));
                        LoginFragment.setPaymentSlipEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_PAYMENT_SLIP_GENERATOR_HYBRID.getValue()));
                        LoginFragment.setBlikCodeEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_BLIKCODE_HYBRID.getValue()));
                        LoginFragment.setBlikTransferEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_BLIKMOBTRANSFER_HYBRID.getValue()));
                        LoginFragment.setCoreRuleEnabled(fragment,
                                fragment.accountList.contains(LoginFragment.getViewModelOf(fragment).getIxteNexRule().getValue()));
                        LoginFragment.setProfileSearchEnabled(fragment,
                                fragment.accountList.contains(IxteNexRules.DD_PROFILE_AND_SEARCH.getValue()));
                    }
                }
                // Runs on every product-type change, even when the flags were left unchanged.
                LoginFragment.updateIxteNexViews(LoginFragment.this);
            }
        });
        viewModel.loadProductType();
    }

    private void onSignOnSheetConfirm(CitiBottomSheet citiBottomSheet, boolean check, View view) {
        citiBottomSheet.dismiss();
        // The online sign-on confirm request is sent only when force login is set, the view model
        // requires it and sign-on is enabled. Every other case continues sign-on with the checkbox
        // state.
        if (isForceLogin && viewModel.isForceLoginRequired() && appConfig.isSignOnEnabled()) {
            viewModel.confirmOnlineSignOn(OnlineSignOnConfirmRequest.create(cachedPrompt));
        } else {
            viewModel.continueSignOn(check);
        }
    }

    private void onAutoLoginTriggered(String value) {
        // Null, empty or any value other than "true" (case-insensitive) does nothing.
        boolean isStatus = !StringUtils.isNullOrEmpty(value);
        if (isStatus && value.equalsIgnoreCase("true")) {
            if (biometricManager.isEnabled()) {
                binding.odysseyConstraintLayout.loginButton.startLoading();

                // The button shows loading and rejects input until the posted action runs on the
                // main thread 500 ms later.
                binding.odysseyConstraintLayout.loginButton.setEnabled(false);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new PendingActionRunnable(this), 500L);
            }
        }
    }

    private static void onPreLoginContentSuccess(JSONObject aemJson) throws Throwable {
        Logger.debug("success in getPreLoginContent");
    }

    private void onLoadingFinished(Unit it) throws Throwable {
        dismissLoadingAndContinue();
    }

    private void onEnableSelected(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
        viewModel.deviceToken.set("Enable");
        updateDefaultLoginLayout(false, true);
    }

    private void showElderlyModePopup() {

        // The stored popup flag is cleared as soon as the popup is built, before the user picks
        // either option.
        dataStore.getStore().deleteItem("isShownElderlyModePopup");
        TempPasswordMessageDialog dialog = new TempPasswordMessageDialog(getActivity(), getViewModel().authContentMap, "elderlyMode");
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setPrimaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity() != null) {
                    getBaseActivity().launchDeepLink("");
                }
                dialog.dismiss();
            }
        });

        dialog.setSecondaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginFragment fragment = LoginFragment.this;
                fragment.navigator.switchElderlyMode(LoginFragment.getElderlyModeValue(fragment));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    static TextView getHeaderTextView(LoginFragment fragment) {
        return fragment.headerTextView;
    }

    static void dispatchLinkSelected(LoginFragment fragment, String title, String link) {
        fragment.handleDeepLink(title, link);
    }

    // Screen diagonal in inches
    private double getScreenDiagonalInches() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Only the densities come from the display metrics. The pixel sizes come from fields that
        // must be set first. Example: 1080 px / 420 dpi ≈ 2.57 in and 2340 px / 420 dpi ≈ 5.57 in
        // give sqrt(6.61 + 31.04) ≈ 6.14 in.
        final double widthSquared = Math.pow(screenWidthPx / displayMetrics.xdpi, 2.0);
        final double heightSquared = Math.pow(screenHeightPx / displayMetrics.ydpi, 2.0);
        Logger.debug("LOGIN FRAGMENT : screen size" + Math.sqrt(widthSquared + heightSquared));
        return Math.sqrt(widthSquared + heightSquared);

    }

    private void onSwitchUserSelected(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
        viewModel.resetCurrentUser();
        // Switching user clears the typed password before the navigator returns to the dashboard.
        passwordEditText.setText("");
        setLoginButtonVisible(true);
        if (viewModel.content.get("Signon_220") != null) {
            // Falls back to the built-in login label when the Signon_220 section or its label is
            // missing or empty.
            String loginLblIs = !TextUtils.isEmpty(viewModel.content.get("Signon_220").get("Lbl_Signon_login")) ? viewModel.content.get("Signon_220").get("Lbl_Signon_login") : getResources().getString(R.string.action_login);

            binding.odysseyConstraintLayout.loginButton.setText(loginLblIs);
        } else {
            binding.odysseyConstraintLayout.loginButton.setText(getResources().getString(R.string.action_login));
        }

        navigator.popDashboard();
    }

    private void applyFcoContent(OdysseyFcoBottomSheetModel odysseyFcoBottomSheetModel) {
        // With no extras or no model nothing is stored, and the FCO labels keep their empty
        // defaults.
        if (extras != null && odysseyFcoBottomSheetModel != null) {
            extras.putString("applicationIdFCO", odysseyFcoBottomSheetModel.getmApplicationIdMsg());
            extras.putString("enterApplicationIdFCO", odysseyFcoBottomSheetModel.getmLblEnterApplicationID());
            extras.putString("continueFCO", odysseyFcoBottomSheetModel.getmLblContinue());
            extras.putString("errorFCO", odysseyFcoBottomSheetModel.getmErrorMsg());
            // Empty labels are replaced by the missing-content placeholder rather than left blank.
            fcoOkLabel = !TextUtils.isEmpty(odysseyFcoBottomSheetModel.getmLblOk()) ? odysseyFcoBottomSheetModel.getmLblOk() : Constants.UiStringConstants.missingContent;
            fcoUnsupportedMessage = !TextUtils.isEmpty(odysseyFcoBottomSheetModel.getmUnsupportedErrorMsg()) ? odysseyFcoBottomSheetModel.getmUnsupportedErrorMsg() : Constants.UiStringConstants.missingContent;

        }
    }

    private static void onPreLoginContentError(Throwable it) throws Throwable {
        Logger.error("error in getPreLoginContent");
    }

    private void handlePushInboxResult(HashMap<String, String> result) {
        // An empty map is ignored. A non-empty map needs a non-null "result", and a "failed"
        // result also needs a non-null "errorCode", because a string switch cannot take null.
        if (!result.isEmpty()) {
            switch (result.get("result")) {
                case "success":
                    navigator.linkOutToPushInbox();
                    break;
                case "failed":
                    switch (result.get("errorCode")) {
                        // Only these three errors queue the push-inbox deep drop for later. Other
                        // failures are dropped silently.
                        case "authenticateError":
                        case "enrollmentRequired":
                        case "activeRequired":
                            ixteNexManager.setPendingIxteNex("ODYSSEY_PN_INBOX");
                            postDeferredLayout();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void onDisableSelected(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
        viewModel.deviceToken.set("Disable");
        updateDefaultLoginLayout(false, true);
    }

    private void showMoreProducts(PreLoginOffer preLoginOffer) {
        updatePreLoginVisibility(preLoginOffer);
        MoreProducts productsList = preLoginOffer.getMoreProducts();
        if (productsList != null) {
            List<Product> products = productsList.getProducts();
            String mprTitle = productsList.getLblMPDisplayName();
            // With the flag on, products show in a four-column grid whose adapter is rebuilt on
            // every call. Otherwise they show in a pager whose layout manager, adapter and snap
            // helper are created once and reused.
            if (biometricManager.isEnabled()) {
                bottomOverlay.setVisibility(View.GONE);
                productGridTitle.setText(mprTitle);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                BaseRecyclerAdapter<Product> productGridAdapter = new ProductListAdapter(getActivity(), products, 0, biometricManager.isEnabled());
                productGrid.setLayoutManager(gridLayoutManager);
                productGrid.setAdapter(productGridAdapter);
                productGridAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position) {
                        String title = productsList.getLblMPDisplayName();
                        String deepLink = products.get(position).getLinkMPProduct();
                        LoginFragment.dispatchLinkSelected(LoginFragment.this, title, deepLink);
                    }
                });
            } else {
                productsTitle.setText(mprTitle);
                // Created on the first call only, so later calls reuse the same layout manager.
                if (pagerGridManager == null) {
                    pagerGridManager = new PagerGridLayoutManager(1, 4, 1);
                    productPager.setLayoutManager(pagerGridManager);
                }
                if (productAdapter == null) {
                    productAdapter = new ProductListAdapter(getActivity(), products, 0, biometricManager.isEnabled());
                    productPager.setAdapter(productAdapter);
                    productAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            String title = productsList.getLblMPDisplayName();
                            String deepLink = products.get(position).getLinkMPProduct();
                            LoginFragment.dispatchLinkSelected(LoginFragment.this, title, deepLink);
                        }

                    });

                } else {
                    // On reuse, the pager returns to the first page before the product data is
                    // swapped.
                    pagerGridManager.scrollToPosition(0);
                    productAdapter.notifyDataSetChanged(products);
                }

                // The snap helper is attached only once, with nested scrolling disabled on the
                // pager first.
                if (pagerSnapHelper == null) {
                    pagerSnapHelper = new ProductPagerSnapHelper();
                    productPager.setNestedScrollingEnabled(false);
                    pagerSnapHelper.attachToRecyclerView(productPager);

                }
                // Pages of four products each
                int maxPage = products.size();
                int maxRemainder = maxPage % 4;
                int totalPageCount = maxPage / 4;
                // Rounds up to whole pages: 9 products give 2 full pages plus a remainder of 1, so
                // 3 pages. 8 give 2, and 0 give 0.
                maxPage = maxRemainder != 0 ? totalPageCount + 1 : totalPageCount;
                List<ImageView> pageView = createPageIndicators(pageIndicatorLayout, maxPage, false);
                if (pagerGridManager != null) {
                    // The listener is replaced on every call, so it always updates the indicator
                    // views created in this call.
                    pagerGridManager.setOnPageSelectListener(new PagerGridLayoutManager.OnPageSelectListener() {
                        @Override
                        public void onPageSelect(int pageIndex) {
                            setIndicatorImages(pageView, pageIndex, false);
                        }

                        @Override
                        public void onPageSizeChanged(int size) {

                        }
                    });
                }

            }
        }

    }
    private LoginPresenter loginPresenter;
    private String pendingPath = "";
    private TextWatcher loginTextWatcher;
    private int primaryOffset;
    private int secondaryOffset;

    @Inject
    SessionManager sessionManager;
    private String controlFlowId;

    private void setBiometricEnabled(Boolean flag) {
        biometricEnabled = flag;
    }

    private void setCardTypeModel(SelectCardTypeBottomSheetDialogDataModel model) {
        this.cardTypeModel = model;
    }

    /**
     * The sheet and its callback are built only on the first call. Later calls reuse the same
     * instance and just show it again.
     */
    private void showEmergencyCenter() {
        if (emergencyCenterSheet == null) {
            emergencyCenterSheet = EmergencyCenterBottomSheet.newInstance();
            emergencyCenterSheet.setEmergencyCenterCallback(new EmergencyCenterCallback() {
                @Override
                public void onToggleDigitalBlock() {
                    // Checks run in a fixed order: kill switch rule, then canUnblock, then screen
                    // lock. refreshLoginState runs only if all three pass, or straight away when
                    // no unblock is required.
                    if (appConfig.isUnblockRequired()) {
                        if (RuleUtils.isFeatureRuleEnable("isKillSwitchUnblockFlowDisabled", remoteConfig)) {
                            relayKillSwitchError(LoginFragment.this, "");
                        } else {
                            if (appConfig.canUnblock(null)) {
                                if (screenLockChecker.isEnabled()) {
                                    relayKillSwitchError(LoginFragment.this, "SCREEN_LOCK_NOT_ENABLED");
                                } else {
                                    refreshLoginState(LoginFragment.this);
                                }
                            } else {
                                relayKillSwitchError(LoginFragment.this, "");
                            }
                        }
                    } else {
                        refreshLoginState(LoginFragment.this);
                    }
                }

                @Override
                public void onReportLostStolen() {
                    // Without an existing account, the deep drop rule must be set before
                    // handleContinueClick so that the continue flow sees it.
                    if (getViewModelOf(LoginFragment.this).hasExistingAccount()) {
                        otpRepository.start(getActivity());
                        loginWithExistingAccount();
                    } else {
                        getViewModelOf(LoginFragment.this).setIxteNexRule(IxteNexRules.DD_REPORTLOST200);
                        handleContinueClick();
                    }
                }
            });
        }
        emergencyCenterSheet.show(getChildFragmentManager(), EmergencyCenterBottomSheet.class.getSimpleName());
    }

    private void observeLoginStatus() {
        viewModel.getLoginNeeded().observe(getViewLifecycleOwner(), loginNeeded -> handleLoginNeeded(loginNeeded));
    }

    private static boolean isTimeoutEvent(BusEvent event) throws Throwable {
        return event.getCode() == 7001;
    }

    private static boolean isStatus404(BusEvent event) throws Throwable {
        return event.getCode() == 404;
    }

    private static boolean isSdkInitSuccess(BusEvent event) throws Throwable {
        // Both the type and the code must match; a matching type with any other code is ignored.
        return event.getName().equals("TRANSMIT_SDK_INITIALIZE_SUCCESS") && event.getCode() == 10000;
    }

    private static boolean isAutoAuthEvent(BusEvent event) throws Throwable {
        // Either event type matches regardless of letter case.
        return event.getName().equalsIgnoreCase("auto_auth_enhance_no_transaction") || event.getName().equalsIgnoreCase("auto_auth_enhance_init_finish");
    }

    private void launchZoloz(String lang) {
        navigator.navigateTo(lang, viewModel.getLanguageCode(selectedLanguage), "openZoloz");
    }

    private void onTransmitInit(BusEvent event) throws Throwable {
        // biometricEnabled changes only when biometrics are supported and the offer is eligible;
        // otherwise it keeps its previous value.
        if (viewModel.isFingerprintSupported() && isOfferEligible()) {
            biometricEnabled = viewModel.isFingerprintModalityEnrolled();
        }
        // Routing runs before the pre-login call and does not wait for its response.
        handleLoginRouting();
        viewModel.callPreLogin().subscribe(response -> {
            logPreLoginSuccess(response);
        }, throwable -> {
            logPreLoginError(throwable);
        });
    }

    private void onTimeoutEvent(BusEvent event) throws Throwable {
        showTimeoutError();
    }

    private void onSdkInitEvent(BusEvent event) throws Throwable {
        onTransmitSdkInitialized();
    }

    private static void logSdkInitError(Throwable error) throws Throwable {
        Logger.error("TRANSMIT_SDK_INITIALIZE_ Error " + error.getMessage());
    }

    // 897 and 766 are event codes published on the event bus
    private void onSecurityEvent(BusEvent event) throws Throwable {
        if (event.getCode() == 897) {
            handleBlockedEvent();
        } else if (event.getCode() == 766) {
            authComplete = true;
            if (isFocusLocked) {
                isFocusLocked = false;
                viewModel.resumePendingLogin();
            }
        }
    }

    /**
     * This and clearNavigationFlagOnResume do the same thing: they let proceedWithVerification
     * navigate again.
     */
    private void clearNavigationFlag() {
        this.cardActivationPrompted = false;
    }

    private void clearNavigationFlagOnResume() {
        this.cardActivationPrompted = false;
    }

    /**
     * The Boolean result is not read. The next screen is shown only when there is no active user
     * id.
     */
    private void handleResetResult(Boolean result) {
        navigator.resetNavigation();
        if (activeUserId.isEmpty()) {
            showNextScreen(true);
        }
        refreshLoginScreen();
    }

    private void publishJwsLoadedForFingerprint(Map map) {
        Logger.debug("InitForBiometric() JWS_SERVICE_LOADED_FOR_FP publish");
        eventBus.publish(new BusEvent("jws_service_loaded_for_fp", 151, map));
    }

    private void finishAndNavigateHome() {
        getBaseActivity().setLoading(false);
        navigateToHome();
    }

    // Shows the kill switch unblock error; a missing screen lock gets its own message.
    private void showKillSwitchError(String errorCode) {
        ObservableMap<String, String> map = viewModel.content.get("KillSwitch_600");
        String closeText = viewModel.getText(map, "Btn_Unblock_Digital_Txn_Error_Close");
        String transmitErrorMessage;
        String title;
        // Only the exact code "SCREEN_LOCK_NOT_ENABLED" takes the generic header and the handler
        // message. Any other value, including "" or null, gets the unblock texts.
        if ("SCREEN_LOCK_NOT_ENABLED".equals(errorCode)) {
            title = viewModel.getText(map, "Hdr_Error_Generic");
            transmitErrorMessage = errorHandler.getTransmitErrorMessage(errorCode);
        } else {
            title = viewModel.getText(map, "Txt_Unblock_Digital_Txn_Error_Title");
            transmitErrorMessage = viewModel.getText(map, "Txt_Unblock_Digital_Txn_Error_Desc");
        }
        errorDialogUtil.displayOdyErrorBottomSheet(getBaseActivity(), "SINGLE_NEGATIVE_BUTTON", title, transmitErrorMessage, closeText,
                2131231529, false, null);
    }

    private void resetLoginButtonState() {
        // The button is stopped and reset only while it is in PROGRESS, so calling this in any
        // other state changes nothing.
        if (binding.odysseyConstraintLayout.loginButton.isLoading()) {
            binding.odysseyConstraintLayout.loginButton.stopProgress();
            binding.odysseyConstraintLayout.loginButton.resetButton();
        }
    }

    /**
     * Decision order matters: the active user id is checked first, then the secure token, then
     * enrolment, then stored fingerprint tokens, and biometricManager availability is the last
     * fallback on every path.
     */
    private void checkBiometricLogin(boolean fromResume) {
        hideKeyboard();
        fingerprintDbHelper = new FingerprintDBHelper(getContext());
        // With no active user id, none of the stored token state is consulted; only
        // biometricManager availability decides between continueLogin and the next screen.
        if (!activeUserId.isEmpty()) {
            if (LogUtil.isLoginIntrumentationEnabled(remoteConfig))
                TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Login_Screen",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Local biometric check")));
            final String retrievedSecureToken = deviceSettings.getSecureToken(getContext());
            // The secure token must be exactly "yes". A null return from getSecureToken would
            // throw here, because equals is called on it.
            if (retrievedSecureToken.equals("yes")) {
                if (viewModel.isFingerprintSupported() && viewModel.isFingerprintModalityEnrolled()) {
                    startBiometricLogin();
                } else {
                    // The first branch needs a non-null biometricToken and a non-empty stored
                    // preference, and it records migration "false". The second needs at least one
                    // stored fingerprint token and no stored preference, and it records migration
                    // "true".
                    final int noOfFPToken = fingerprintDbHelper.checkAndroidFPToken();
                    // A missing key reads as the "" default, so a missing preference and an empty
                    // one are treated the same.
                    boolean jwsNotAvailable = (PreferenceUtils.getString(sharedPreferences, "d034cac1253c4850843c7cbabbef169g", "").isEmpty());
                    if (!(biometricToken == null || jwsNotAvailable)) {
                        viewModel.storeFingerprintMigration("false");
                        Logger.debug("++++++++++++++++++++++++ handleBioMetric storeIsMigration(FALSE) ++++++++++++++++++++++++");
                        applyLoginFlags(false, true, fromResume);
                    } else if (noOfFPToken > 0 && jwsNotAvailable) {
                        viewModel.storeFingerprintMigration("true");
                        Logger.debug("++++++++++++++++++++++++ handleBioMetric storeIsMigration(TRUE) ++++++++++++++++++++++++");
                        applyLoginFlags(true, true, fromResume);
                    } else if (biometricManager.isAvailable()) {
                        continueLoginFlow();
                    } else {
                        showNextScreen(true);
                    }
                }
            } else if (biometricManager.isAvailable()) {
                // A null or empty defaultUserName is shown as "" rather than passed through.
                showUserGreeting(TextUtils.isEmpty(defaultUserName) ? "" : defaultUserName);
                continueLoginFlow();
            } else {
                onBiometricUnavailable();
            }
        } else if (biometricManager.isAvailable()) {
            continueLoginFlow();
        } else {
            showNextScreen(true);
        }
    }

    private void bindActivateCardButton() {
        binding.odysseyConstraintLayout.activatecardButton.setOnClickListener(v -> onActivateCardClick());
    }

    static TextView getTitleView(LoginFragment fragment) {
        return fragment.titleView;
    }

    static void triggerLoginStateUpdate(LoginFragment fragment) {
        fragment.updateLoginState();
    }

    static TextView getFooterView(LoginFragment fragment) {
        return fragment.announcementText;
    }

    static void triggerOffersRefresh(LoginFragment fragment) {
        fragment.refreshOffers();
    }

    static View getTertiaryView(LoginFragment fragment) {
        return fragment.citiSelectedDivider;
    }

    static void openRegistrationSheet(LoginFragment fragment, String text) {
        fragment.showRegistrationBottomSheet(text);
    }

    static View getSecondaryView(LoginFragment fragment) {
        return fragment.contentView;
    }

    static View getProductFocusDivider(LoginFragment fragment) {
        return fragment.productFocusDivider;
    }

    private void showFlashVerifyDialog() {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View contentView = inflater.inflate(R.layout.layout_flash_verify_dialog, null);
        CitiDialogFragment citiDialogFragment = new CitiDialogFragment();
        citiDialogFragment.setContentView(getActivity().getSupportFragmentManager(), contentView);
        citiDialogFragment.setWindowStyleAnimation(R.style.DialogAnimation);
        citiDialogFragment.setBackgroudColor(new ColorDrawable(Color.WHITE));
        // A new observer is added each time the dialog is shown, all tied to the view lifecycle.
        viewModel.migrationContent.observe(getViewLifecycleOwner(), details -> applyViewState(details));
        citiDialogFragment.show("");
        CitiButton buttonView = contentView.findViewById(R.id.verifyMyIdentityBtn);
        // These locals shadow the fragment's titleView and contentView fields. They refer to the
        // dialog's views only.
        TextView titleView = contentView.findViewById(R.id.flash_verify_dialog_title);
        TextView descView = contentView.findViewById(R.id.flash_verify_dialog_desc);
        buttonView.setButtonText(this.buttonText);
        titleView.setText(this.pendingUserName);
        descView.setText(this.controlFlowId);
        buttonView.setOnClickListener(button -> handleMigrationEnable(citiDialogFragment, button));
    }

    private void handleFlashToken(String flashToken) {
        Logger.debug("FlashJob-----flashToken from loginActivity === " + flashToken);
        // A flash token is handled only when flash is enabled, the token is non-empty and no user
        // id is active. Otherwise loading is turned off and standard login continues.
        if (configProvider.isFlashEnabled() && !TextUtils.isEmpty(flashToken) && TextUtils.isEmpty(activeUserId)) {
            resetActivityState();
            final boolean retrieveServer = this.sessionManager.isInitRequired();
            // When init is required, the store and session are cleared first, and verification
            // waits for the init success observer. An init error falls back to standard login
            // instead of verifying.
            if (retrieveServer) {
                dataStore.reset();
                sessionManager.clearSession();
                sessionManager.resetInitState();
                viewModel.setInitDone(false);
                viewModel.getInitSuccess().observe(getViewLifecycleOwner(), response -> {
                    onFlashInitSuccess(flashToken, response);
                });
                viewModel.getInitErrorLiveData().observe(getViewLifecycleOwner(), throwable -> {
                    onFlashInitError(throwable);
                });
            } else {
                viewModel.verifyFlashToken(flashToken);
            }
        } else {
            setActivityLoading(false);
            continueStandardLogin();
        }
    }

    private void onFlashInitSuccess(String flashToken, InitResponse initResponse) {
        Logger.debug("FlashJob-- recall init success");
        viewModel.verifyFlashToken(flashToken);
    }

    private void onFlashInitError(BaseException ex) {
        Logger.debug("FlashJob-- recall init error");
        setActivityLoading(false);
        continueStandardLogin();
    }

    private void setBiometricFlagFromTarget(Boolean value) {
        // A null value is treated as false.
        if (value != null && value) {
            loginWithExistingAccount();
        }
    }

    private void bindRegisterLink() {
        binding.odysseyConstraintLayout.registerLink.setOnClickListener(v -> onRegisterClicked(v));
    }

    private void showFcoBottomSheet() {
        toggleLoginViews(false);
        fcoBottomSheet = OdysseyFcoBottomSheet.newInstance();
        fcoBottomSheet.setArguments(extras);
        fcoBottomSheet.setViewModel(viewModel);
        fcoBottomSheet.setWindowStyleAnimation(R.style.BottomSheetAnimation);
        fcoBottomSheet.show(getChildFragmentManager(), fcoBottomSheet.getTag());
    }

    static void applyLanguage(LoginFragment fragment, LanguageSelection selection) {
        fragment.onLanguageSelected(selection);
    }

    // Sets the copyright and support texts for the language, waiting for the content if it is not loaded yet.
    private void applyLanguageContent(String language) {
        viewModel.setLanguage(language);
        Map map = viewModel.languageContent;
        // If the content is already loaded, the texts are set at once. Otherwise they are set only
        // after a loaded value of true arrives with non-empty content.
        if (map != null && !map.isEmpty()) {
            // A null entry for a key falls back to Constants.Common.DEFAULT_TEXT, e.g. a language
            // with no "Txt_Support" shows the default.
            binding.txtCopyrightMessage.setText(viewModel.languageContent.get(language).get("Txt_Copyright") == null ? Constants.Common.DEFAULT_TEXT
                    : viewModel.languageContent.get(language).get("Txt_Copyright"));
            binding.txtSupportLink.setText(viewModel.languageContent.get(language).get("Txt_Support") == null ? Constants.Common.DEFAULT_TEXT
                    : viewModel.languageContent.get(language).get("Txt_Support"));
            setPendingMessage(this, language);
        } else {
            // The observer stays registered for the view lifecycle, so every later loaded event
            // re-applies the texts for this language.
            viewModel.getContentLoaded().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean loaded) {
                    if (loaded != null && loaded && getViewModelOf(LoginFragment.this).languageContent != null
                            && !getViewModelOf(LoginFragment.this).languageContent.isEmpty()) {
                        getBinding(LoginFragment.this).txtCopyrightMessage
                                .setText(getViewModelOf(LoginFragment.this).languageContent.get(language).get("Txt_Copyright") == null
                                ? Constants.Common.DEFAULT_TEXT : getViewModelOf(LoginFragment.this).languageContent.get(language).get("Txt_Copyright"));
                        getBinding(LoginFragment.this).txtSupportLink
                                .setText(getViewModelOf(LoginFragment.this).languageContent.get(language).get("Txt_Support") == null
                                ? Constants.Common.DEFAULT_TEXT : getViewModelOf(LoginFragment.this).languageContent.get(language).get("Txt_Support"));
                        setPendingMessage(LoginFragment.this, language);
                    }
                }
            });
        }
    }

    private void storeCvvBottomSheetTexts(OdysseyCvvBottomSheetModel model) {
        // Texts are stored only when a flash rule and a CVV verification rule are both on. A null
        // extras or a null model stores nothing.
        if ((RuleUtils.isFeatureRuleEnable("isFlashEnabled", remoteConfig) || RuleUtils.isFeatureRuleEnable("isFlashDcEnabled", remoteConfig))
                && (RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabled", remoteConfig)
                || RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabledDC", remoteConfig))) {
            // bundle and extras are the same object, so all ten keys land in extras.
            BaseBundle bundle = extras;
            if (bundle != null && model != null) {
                bundle.putString("cvvBottomSheetTitle", model.getmEnterCvvText());
                extras.putString("cvvBottomSheetFloatCvv", model.getmCvvFloatingText());
                extras.putString("cvvBottomSheetLast3Digit", model.getmCvv3DigitsText());
                extras.putString("cvvBottomSheetSecurityMsg", model.getmSecurityMsgText());
                extras.putString("cvvBottomSheetSkip", model.getmSkipButtonText());
                extras.putString("cvvBottomSheetContinue", model.getmContinueButtonText());
                extras.putString("cvvBottomSheetError", model.getmCvvErrorText());
                extras.putString("cvvBottomSheetLengthError", model.getmCvvLengthErrorText());
                extras.putString("cvvBottomSheetActivatePhysicalCard", model.getmActivatePhysicalCardText());
                extras.putString("cvvBottomSheetEnterCvvAppend", model.getmEnterCvvAppendText());
            }
        }
    }

    private void onPairedUserLoaded(Map map) {
        // A null map shows an empty paired user id.
        showPairedUserId(map != null ? (String) map.get("DisplayUserIdPaired") : "");
    }

    private void proceedFlashVerification() {
        // A null response, or one flagged as an internet banking customer, goes to
        // existing-account login. A verification type other than the two below does nothing.
        if (flashTokenResponse != null && !flashTokenResponse.isInternetBankingCustomerFlag()) {
            if (TextUtils.equals(flashTokenResponse.getVerificationType(), "ID_DOB")) {
                proceedWithVerification(true);
            } else if (TextUtils.equals(flashTokenResponse.getVerificationType(), "CARDNO_CVV_DOB")) {
                // The "verify_CVV" flag is set only on the card number path, before navigation
                // starts.
                dataStore.getStore().put("verify_CVV", "yes");
                proceedWithVerification(false);
            }
        } else {
            loginWithExistingAccount();
        }
    }

    private void proceedWithVerification(boolean showDobFirst) {
        // cardActivationPrompted blocks a second navigation until a clearNavigationFlag method
        // resets it. scheduleDelayedCheck still runs on every call.
        if (!cardActivationPrompted) {
            cardActivationPrompted = true;
            hideKeyboard();
            if (showDobFirst) {
                navigator.navigateToVerification(false, true, extras);
            } else {
                navigator.setVerificationPending(true);
                // The no-argument Handler binds to the calling thread's looper, so this must be
                // called on a looper thread. clearVerifyCvvState runs about 1000 ms later.
                new Handler().postDelayed(() -> clearVerifyCvvState(), 1000L);
            }
        }
        delayedStartCheck();
    }

    private void observeFlashVerification() {
        viewModel.getFlashTokenResponse().observe(getViewLifecycleOwner(), response -> handleFlashTokenResponse(response));
        viewModel.getFlashVerifyError().observe(getViewLifecycleOwner(), message -> handleLoginFailure(message));
        viewModel.headerContent.observe(getViewLifecycleOwner(), header -> applyHeaderText(header));
        viewModel.getRateAppEvent().observe(getViewLifecycleOwner(), value -> handleRateAppResult(value));
        viewModel.getYesFlagEvent().observe(getViewLifecycleOwner(), value -> handleYesFlagResult(value));
        viewModel.getOpenBankAccountEvent().observe(getViewLifecycleOwner(), value -> onOpenAccountClicked(null));
    }

    private void onOffersUpdated(Boolean value) {
        refreshOffers();
    }

    private void scrollToButton() {
        // Scrolls only for a pending deep link with a visible button. The y offset is the button's
        // bottom edge in its parent's coordinates.
        if (deepLinkPending && loginButton.getVisibility() == View.VISIBLE) {
            scrollView.scrollTo(0, loginButton.getBottom());
        }
    }

    private void applyWelteRen(String year, boolean status) {
        Logger.info("Adobe Target isEnabled : " + status + "");
        // Offer content is fetched only when Target reports enabled; year is passed through
        // unchanged.
        if (status) {
            viewModel.fetchAdobeOfferContent(year);
        }
    }

    private String savedUsername;

    @Inject
    ServiceApi serviceApi;

    private String cardSuffix2;

    @Inject
    FingerprintAuthenticator fingerprintAuthenticator;

    private int toolbarHeight = 0;

    private boolean isQrLoginSuccess = false;

    private String pendingCurrency = "";

    private String cachedUsername2 = "";

    private LoginPresenter cvvObserver;

    /**
     * Runs the validation result: with field-level errors it routes to the DVP flow, the terms
     * screen or the greeting flow; without them it continues login or opens account opening. Any
     * open FCO sheet is dismissed first in every case.
     */
    private void handleValidationResponse(String str, ValidateOpenApiResponse validateOpenApiResponse) {
        if (fcoBottomSheet != null) {
            fcoBottomSheet.dismiss();
        }
        if (validateOpenApiResponse != null) {
            // An empty control flow id is stored as null, so later readers only need a null check.
            controlFlowId2 = !TextUtils.isEmpty(validateOpenApiResponse.getControlFlowId()) ? validateOpenApiResponse.getControlFlowId() : null;

            List<ValidateOpenApiResponse.FieldLevelError> fieldLevelErrrorList = validateOpenApiResponse.getFieldLevelErrors();
            if (fieldLevelErrrorList != null) {
                // Outside the greeting flow the errors decide navigation; inside it they only
                // supply the greeting alias.
                if (!viewModel.isGreetingFlow()) {
                    Iterator<ValidateOpenApiResponse.FieldLevelError> it1 = fieldLevelErrrorList.iterator();
                    String productCategoryReason = null;
                    boolean isDvp = false;
                    boolean isIpbMigrated = false;
                    boolean isCitigoldMigrated = false;
                    while (it1.hasNext()) {
                        ValidateOpenApiResponse.FieldLevelError fieldLevelError = it1.next();
                        // Entries that are null or have no field name are skipped and change no
                        // flag.
                        if (fieldLevelError != null && !TextUtils.isEmpty(fieldLevelError.getFieldName())) {

                            if (fieldLevelError.getFieldName().equalsIgnoreCase("customerSegment")) {
                                // A customerSegment entry counts as DVP when its reason is
                                // "CitiDVP" or one the view model matches.
                                if (!TextUtils.isEmpty(fieldLevelError.getReasonCode()) && (fieldLevelError.getReasonCode().equalsIgnoreCase("CitiDVP") || viewModel.matchesReason(fieldLevelError.getReasonCode()))) {
                                    isDvp = true;
                                }

                                if (!TextUtils.isEmpty(fieldLevelError.getReasonCode()) && fieldLevelError.getReasonCode().equalsIgnoreCase("Citigold")) {
                                    isCitigoldMigrated = true;
                                }

                                if (!TextUtils.isEmpty(fieldLevelError.getReasonCode()) && fieldLevelError.getReasonCode().equalsIgnoreCase("IpbCitigold")) {
                                    isIpbMigrated = true;
                                }
                            }
                            // Reset isDvp for Citigold customers whose function code is not a DVP reason
                            if (isCitigoldMigrated && (viewModel.isFunctionCodeCheckEnabled()) &&
                                    (fieldLevelError.getFieldName().equalsIgnoreCase("functionCode") &&
                                            !viewModel.matchesReason(fieldLevelError.getReasonCode()))) {
                                isDvp = false;
                            }
                            // The last productCategoryType entry wins, and one with an empty
                            // reason clears an earlier value back to null.
                            if (fieldLevelError.getFieldName().equalsIgnoreCase("productCategoryType")) {
                                if (!TextUtils.isEmpty(fieldLevelError.getReasonCode())) {
                                    productCategoryReason = fieldLevelError.getReasonCode();
                                } else {
                                    productCategoryReason = null;
                                }
                            }
                        }
                    }
                    // DVP Navigation
                    if ((isDvp || (isIpbMigrated && viewModel.isIpbDvpEnabled()))) {
                        navigator.openFcoCordova(str, controlFlowId2, productCategoryReason);
                    } else {
                        if (!isIpbMigrated) {
                            navigator.openScreen("tnc");
                        }
                    }
                } else {
                    for (ValidateOpenApiResponse.FieldLevelError fieldLevelError : fieldLevelErrrorList) {
                        if (fieldLevelError != null && !TextUtils.isEmpty(fieldLevelError.getFieldName())) {
                            // Every givenName entry updates the greeting, so the last one is what
                            // stays on screen.
                            if (fieldLevelError.getFieldName().equalsIgnoreCase("givenName")) {
                                updateGreeting(null, fieldLevelError.getReasonCode());
                            }
                        }
                    }
                    // Source and language code are stored before the camera permission check
                    // starts.
                    pendingSource = str;
                    cachedPin = viewModel.getLanguageCode(selectedLanguage);
                    checkCameraPermission();
                }
            } else {
                // No field errors: the session is marked as a deeplink or ixtenex flow before any
                // navigation.
                dataStore.getSession().put("isDeeplinkOrIxtenexFlow", true);
                if (biometricManager.isOdysseyEnabled() && getActivity() instanceof LoginActivity)
                    ((LoginActivity) getActivity()).getLoginHelper().onValidationCompleted(true, str);
                if (validateOpenApiResponse.getLiabilitiesApplicationValidationResponseBean() != null) {
                    viewModel.setFcoControlFlowId(validateOpenApiResponse.getLiabilitiesApplicationValidationResponseBean().getmControlFlowId());
                    if (viewModel.isGreetingFlow()) {
                        updateGreeting(validateOpenApiResponse.getLiabilitiesApplicationValidationResponseBean().getApplicantDetails(), Constants.UiStringConstants.empty);
                    }
                    // Registered online-banking users stay on login. Anyone else is sent to
                    // account opening.
                    if (validateOpenApiResponse.getLiabilitiesApplicationValidationResponseBean().isRegisteredOnlineBankingUserFlag()) {
                        // The next screen is forced only when no user is active yet.
                        if (activeUserId.isEmpty()) {
                            showNextScreen(true);
                        }
                        showKeyboardAndFocus();
                        if (biometricManager.isOdysseyEnabled()) {
                            // Odyssey has a single open-account link. The other layout has three,
                            // and all of them are updated.
                            updateOpenAccountVisibility(binding.odysseyConstraintLayout.openABankAccountLink);
                        } else {
                            updateOpenAccountVisibility(binding.biometricLoginBody.openABankAccountLink);
                            updateOpenAccountVisibility(binding.biometricLoginBody.openABankAccountLoginlink);
                            updateOpenAccountVisibility(binding.defaultLoginBody.openABankAccountLink);
                        }
                    } else {
                        navigator.openAccountOpening(true);
                    }
                }
            }
        }
    }

    private void observeLoginState() {
        viewModel.getDetailsLiveData().observe(getViewLifecycleOwner(), this::applyFooterLabels);
    }

    static String getPendingCurrency(LoginFragment fragment) {
        return fragment.pendingCurrency;
    }

    static LoginFragmentViewModel getViewModelOf(LoginFragment fragment) {
        return fragment.viewModel;
    }

    static LoginscreenLayoutBinding getBinding(LoginFragment fragment) {
        return fragment.binding;
    }

    static CitiButton accessLoginButton(LoginFragment fragment) {
        return fragment.loginButton;
    }

    static void setProductSegment(LoginFragment fragment, String segment) {
        fragment.productSegment = segment;
    }

    /**
     * Closes the soft keyboard and takes the focus off both credential fields.
     */
    private void hideKeyboard() {
        KeyboardListener.forceCloseKeyboard(getView());
        userIdEditText.clearFocus();
        passwordEditText.clearFocus();
    }

    static void updateFavoritesFromModel(LoginFragment fragment, FxRateFavoritesDataModel model) {
        fragment.bindFxRates(model);
    }

    private void showQuestionSheet(String title, String details, String negativeButtonText, String positiveButtonText) {
        // The sheet is created once and reused; each call replaces its content.
        if (bottomSheet2 == null) {
            bottomSheet2 = new CitiBottomSheet(getContext());
        }
        bottomSheet2.createBottomSheet("QUESTION",
                title,
                details,
                2131231983,
                negativeButtonText,
                positiveButtonText);
        bottomSheet2.show();
        // The user cannot dismiss the sheet by back press or outside tap, only through its
        // buttons.
        bottomSheet2.setCancelable(false);
        bottomSheet2.setCanceledOnTouchOutside(false);
        bottomSheet2.setSecondaryButtonClickListener(this::onQuestionSecondaryClick);
    }

    private void resetOdysseyLoginButton() {
        if (biometricManager.isOdysseyEnabled()) {
            // The default color is applied only when no custom color is set, so a custom color
            // survives the reset.
            if (!binding.odysseyConstraintLayout.loginButton.hasCustomColor())
                binding.odysseyConstraintLayout.loginButton.applyColor(-1);
            binding.odysseyConstraintLayout.loginButton.stopLoading();
            binding.odysseyConstraintLayout.loginButton.setEnabled(true);
            biometricEnabled = false;
            // The button text is refreshed 400 ms after the reset instead of right away.
            Completable.timer(400L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateLoginButtonText);
            // A stored customer segment shows the segment splash. The empty default means no
            // splash.
            if (!((String) keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet()).isEmpty())
                navigator.showSegmentSplash();
        }

    }

    private void handleCvvResponse(ApiResponseWrapperAlt result) {
        if (result != null && result.getResponse() != null) {
            if (result.getResponse().isSuccess()) {
                // The customer role is updated only when the response carries one.
                if (result.getResponseData() != null && ((CvvVerificationResponse) result.getResponseData()).getUpdateCustomerRole() != null)
                    viewModel.updateCustomerRole(((CvvVerificationResponse) result.getResponseData()).getUpdateCustomerRole());
                if (odysseyCvvSheet != null) {
                    odysseyCvvSheet.dismiss();
                }
                // The CVV sheet is dismissed before login continues.
                startLoginFlow();
            } else {
                odysseyCvvSheet.displayError(false);
            }
        } else {
            odysseyCvvSheet.displayError(false);
        }
    }

    private void handleSessionEvent(BusEvent event) throws Throwable {
        showOtpDialog();
    }

    private void handleBottomSheetAction(String str) {
        // Only this exact action closes the login sheet. Putting the constant first keeps a null
        // action from failing.
        if ("DISMISS_LOGIN_BOTTOM_SHEET".equals(str) && odysseyLoginSheet != null) {
            odysseyLoginSheet.dismiss();
        }
    }

    private static void dismissSheet(CitiBottomSheet citiBottomSheet_, View view) {
        citiBottomSheet_.dismiss();
    }

    private void registerRuleCallback() {
        RuleUtils.RuleCallBack paymentUtilsRuleCallback = status -> handleElvaVelFlow(status);
        PaymentUtils.checkElvaVelEnabled(remoteConfig, paymentUtilsRuleCallback, this);
    }

    static String getCustomerSegment(LoginFragment fragment) {
        return fragment.accountNumber3;
    }

    static FxRateFavoritesDataModel getFavoritesModel(LoginFragment fragment) {
        return fragment.fxRateFavorites;
    }

    static void applyPreLoginOffer2(LoginFragment fragment, PreLoginOffer preLoginOffer) {
        fragment.bindPreLoginOffer(preLoginOffer);
    }

    private void resetLoginState() {
        resetOdysseyLoginButton();
        loginWithExistingAccount();
    }

    private void handleFxRateResponse(ApiResponseWrapperAlt result) {
        // Anything other than a successful response with a body leaves the FX section as it was.
        if (result != null && result.getResponse() != null && result.getResponse().isSuccess()) {
            fxRateResponse = (FxRateResponse) result.getResponseData();
            buttonContainer2.setVisibility(View.VISIBLE);

            // If the rule is missing or not a JSONObject, an empty object is parsed, giving a
            // model with default fields.
            Object favourites = remoteConfig.getRule("ESafeL1Favourites", null);
            FxRateFavoritesDataModel responseData = gson.fromJson(
                    (favourites instanceof JSONObject ? (JSONObject) favourites : new JSONObject()).toString(),
                    FxRateFavoritesDataModel.class);

            JSONObject currencyPrefs = buildCurrencyPreferences(getOtherToCurrencyCode(responseData));
            // With no currency preferences the favourites are not rebound. Missing currency keys
            // come through as "" from optString.
            if (currencyPrefs != null)
                bindFxRates(applyFxRates(responseData,
                        currencyPrefs.optString("firstCurrency"),
                        currencyPrefs.optString("secondCurrency"),
                        currencyPrefs.optString("thirdCurrency")));
        }
    }

    private void captureToolbarHeight() {
        toolbarHeight = toolbar.getHeight();
    }

    private static boolean isCode4000Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 4000;
    }

    private void onRetryDelayElapsed() {
        hideNetworkError();
    }

    private void showFcoError(String errorCode) {
        // An open FCO sheet shows the error inline; otherwise a standalone sheet with a single OK
        // button is shown.
        if (fcoBottomSheet != null) {
            fcoBottomSheet.displayError(errorHandler.getErrorMessage(errorCode));
        } else {
            CitiBottomSheet bottomSheetFCO = new CitiBottomSheet(getContext());
            bottomSheetFCO.createBottomSheet("QUESTION",
                    errorHandler.getErrorMessage(errorCode),
                    Constants.UiStringConstants.empty,
                    -1,
                    errorHandler.getErrorContent().optString("Txtok_Default"),
                    Constants.UiStringConstants.empty);
            bottomSheetFCO.show();
            bottomSheetFCO.setPrimaryButtonClickListener(v -> dismissSheet(bottomSheetFCO, v));
        }
        // A pending deep drop is cleared on every FCO error, whichever sheet shows it.
        if (ixteNexManager.isPending()) {
            ixteNexManager.clear();
        }
    }

    /* Observe Clicks */
    private void observeLoginButtonClicks() {
        // Login clicks pass through a one-second operator before reaching the handler. The
        // subscription goes into disposables so it ends with them.
        Disposable disposable = ViewClicks.clicks(binding.odysseyConstraintLayout.loginButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> onLoginButtonClicked());
        disposables.add(disposable);
    }

    /**
     * An alias takes precedence over the applicant's given name. Example: fallbackUserId "Hi" and
     * alias "Ann" give "Hi, Ann".
     */
    private void updateGreeting(ValidateOpenApiResponse.ApplicantDetailsBean applicantDetails, String useAlias) {
        String usernameOnCard = Constants.UiStringConstants.empty;

        if (!TextUtils.isEmpty(useAlias))
            usernameOnCard = String.format("%s, %s", fallbackUserId, useAlias);
        else if (applicantDetails != null && applicantDetails.getNameBean() != null && !TextUtils.isEmpty(applicantDetails.getNameBean().getGivenName()))
            usernameOnCard = String.format("%s, %s", fallbackUserId, applicantDetails.getNameBean().getGivenName());

        // With no alias and no given name the greeting text is left unchanged.
        if (!TextUtils.isEmpty(usernameOnCard)) {
            // Odyssey with an active user writes only the logo greeting; otherwise both body
            // greetings are written.
            if (!biometricManager.isOdysseyEnabled() || activeUserId.isEmpty()) {
                binding.biometricLoginBody.greetingMsg.setText(usernameOnCard);
                binding.defaultLoginBody.greeting.setText(usernameOnCard);
            } else {
                if (!StringUtils.isNullOrEmpty(usernameOnCard))
                    binding.defaultLogoGreetLayout.tvGreetText.setText(usernameOnCard);
            }
        }
    }

    static CitiBottomSheet getInfoSheet(LoginFragment fragment) {
        return fragment.bottomSheet;
    }

    static LoginFragmentViewModel.PromoText getViewState(LoginFragment fragment) {
        return fragment.activeRule;
    }

    static void applyErrorMessage(LoginFragment fragment, String errorMessage, String errorTitle) {
        fragment.updateErrorMessage(errorMessage, errorTitle);
    }

    private void applyDeepLinkDetails() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoginActivity) {
            LoginActivity loginActivity = (LoginActivity) activity;
            // Link details are read only when the activity reports a pending deep link, and a null
            // result opens nothing.
            if (loginActivity.hasPendingDeepLink()) {
                LinkDetails linkDetails = ixteNexManager.getLinkDetails();
                if (linkDetails != null) {
                    loginActivity.openDeepLink(linkDetails.arguments);
                }
            }
        }
    }

    private void showHandicapAlert(HandicapTip handicapTip) {
        // The alert needs accessibility services on and a non-null tip.
        if (getActivity() != null && new AccessibilitySettingUtils().isAccessibilitySettingsOn(getActivity())) {
            if (handicapTip != null)
                navigator.showAccessibilityDialog(
                        handicapTip.getTxt_HandicapAlertTitle(),
                        handicapTip.getTxt_HandicapAlertMsg(),
                        handicapTip.getBtn_ensure(),
                        handicapTip.getBtn_cancel());
        }
    }

    private static boolean isCode1111Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 1111;
    }

    private void resetAccessibilityFocus() {
        clearAccessibilityAction();
    }

    private void handleConnectionError(Boolean hasError) {
        // A null value changes nothing; true shows the error and false hides it.
        if (hasError != null && hasError) {
            // Defaults fill in only when no title or message is set, so an earlier specific text
            // is kept.
            errorTitle = TextUtils.isEmpty(errorTitle) ? "Unable to connect" : errorTitle;
            errorMessage = TextUtils.isEmpty(errorMessage) ? "Please try again later." : errorMessage;
            displayError(errorTitle, errorMessage);
            // The error is hidden again after 4 seconds on the calling thread's looper.
            new Handler().postDelayed(() -> onRetryDelayElapsed(), 4000L);
        } else if (hasError != null && !hasError) {
            hideNetworkError();
        }
    }

    private void dismissFcoSheet(Boolean dismiss) {
        // The argument is ignored; any emission dismisses the sheet.
        if (fcoBottomSheet != null) {
            fcoBottomSheet.dismiss();
        }
    }

    private void observeScreenEvents() {
        viewModel.getScreenEvents().observe(getViewLifecycleOwner(), this::onScreenEvent);
    }

    static Bundle getSavedArgs(LoginFragment fragment) {
        return fragment.extras;
    }

    static CitiEditTextLogin getLoginEditText(LoginFragment fragment) {
        return fragment.passwordEditText;
    }

    static void applyBannerOffer(LoginFragment fragment, PreLoginOffer preLoginOffer) {
        fragment.showMoreProducts(preLoginOffer);
    }

    private void clearSessionToken() {
        new DbHelperHandler(getContext()).deleteSptoken();
    }

    private void subscribeToSessionEvents() {
        // Only code 123771 events pass, and they are handled on the main thread. The subscription
        // belongs to the view model's disposables, not the view's.
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().toObservable(BusEvent.class)
                        .filter(event -> isCode123771Event(event))
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(event -> handlePostponeEvent(event)));
    }

    private void forwardNotification(String event) {
        handleNavigation(event);
    }

    private void onSessionExpired(BusEvent event) throws Throwable {
        setLoginButtonVisible(true);
    }

    private void onSessionRefresh(BusEvent event) throws Throwable {
        // Nothing is scheduled without a view. Focus is cleared after 200 ms.
        if (getView() != null) {
            new Handler().postDelayed(() -> resetAccessibilityFocus(), 200L);
        }
    }

    private void handleElvaVelFlow(Boolean elvaVelEnabled) {
        // Null or false does nothing.
        if (elvaVelEnabled != null && elvaVelEnabled) {
            // The deep drop rule must be set before the continue handling runs.
            if (isElvaVelFlow())
                viewModel.setIxteNexRule(IxteNexRules.PL_ELVAVEL_HYBRID);
            else
                viewModel.setIxteNexRule(IxteNexRules.PL_SNPPREDP_HYBRID);
            handleContinueClick();
        }
    }

    private void onRefreshClick(View v) {
        startDelayedLogin();
    }

    private void resetScreenState() {
        // Only in flow mode: view model state is reset before observers and listeners are attached
        // again.
        if (flowMode) {
            viewModel.resetState();
            observeViewModel();
            setupClickListeners();
            setupFxRateSection();
            adjustLoginButtonMargins();
            adjustRootLayoutHeight();
            updateGreeting();
        }
    }

    private void refreshLoginScreen() {
        // The button shows loading and is disabled before login starts, which blocks repeat taps.
        binding.odysseyConstraintLayout.loginButton.showLoading(() -> Unit.INSTANCE);
        binding.odysseyConstraintLayout.loginButton.setEnabled(false);
        // A biometric or QR success counts as ready. Otherwise login waits for the status
        // emission.
        if (Boolean.TRUE.equals(isBiometricEnabled3) || Boolean.TRUE.equals(isQrLoginSuccess)) {
            viewModel.loginReady = true;
        }
        if (viewModel.loginReady) {
            viewModel.startLoginFlow();
        } else {
            viewModel.getLoginStatus().observe(getViewLifecycleOwner(), this::handleLoginResult);
        }
    }

    static LoginPresenter getCvvObserver(LoginFragment fragment) {
        return fragment.cvvObserver;
    }

    static String getSavedUsername(LoginFragment fragment) {
        return fragment.savedUsername;
    }

    static void reloadPendingData(LoginFragment fragment) {
        fragment.scrollToContentLayout();
    }

    /**
     * Deletes fingerprint saved details.
     *
     * @param userId activeuserid
     */
    private void deleteFingerprintUser(String userId) {
        // Saved fingerprint details are deleted only while fingerprint login is enabled.
        if (viewModel.fingerprintEnabled) {
            FingerprintUsersDBHelper dbHelper = new FingerprintUsersDBHelper(getContext());
            dbHelper.deleteAndroidFPUsersDetails(userId);
        }
    }

    private static boolean isCode123771Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 123771;
    }

    private static boolean isCode6666Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 6666;
    }

    private void onContinueClick(View v) {
        // The checks run in order, so open-account beats card application and card application
        // beats password reset. The flow flag is cleared before navigating.
        if (viewModel.isOpenAccountFlow()) {
            viewModel.clearOpenAccountFlow();
            navigator.continueApplication();
        } else if (viewModel.isCardApplicationFlow()) {
            viewModel.clearCardApplicationFlow();
            navigator.continueApplication();
        } else if (viewModel.isPasswordResetFlow()) {
            resetPasswordField();
        } else {
            navigator.openAccountOpening(false);
        }
    }

    private void onRetryRequested(Boolean retry) {
        // Announcements are set up again only on true.
        if (retry) {
            setupAnnouncements();
        }
    }
    private LinearLayout bodyLayout;
    private TextView subtitleView;
    private boolean isBottomSheetOpen;

    private boolean isEnrolledPushNotification = false;
    private String loginDrawerScreenFlow = "";

    /**
     * Copies fragment arguments into fields and returns the arguments, or null when there are
     * none, in which case no field changes. It also writes back into the arguments, so a later
     * read sees the updated values. Needs viewModel set, and binding too when the multi-user
     * branch switches the body view.
     */
    private Bundle getBundle() {
        Bundle sb = this.getArguments();
        if (sb != null) {
            isBottomSheetOpen = this.getArguments().getBoolean("isLaunchAfterSignout", false);
            isBiometricEnabled3 = this.getArguments().getBoolean("isPreLoginFUIPDone", false);

            // Runs on every call, independent of the sign-out branch below, and before it.
            if (viewModel.isMultiUserLoginEnabled()) {
                boolean nextLoginWithPassword = this.getArguments().getBoolean("NavigateToDefaultLoginBody", false);
                if (nextLoginWithPassword) {
                    if (biometricManager.isEnabled()) {
                        isAccountLocked2 = true;
                        this.getArguments().putBoolean("multiUserLogin", true);
                    } else {
                        // Each call advances the switcher by one child.
                        binding.bodyViewswitcher.showNext();
                        this.getArguments().putBoolean("NavigateToPassword", false);
                    }
                }
            }
            // The sign-out path runs only while the fragment has a context and is not detached.
            // Otherwise the else branch runs, even when the "isLaunchAfterSignout" argument is
            // true, and every flag is read from the arguments instead.
            if (isBottomSheetOpen && (getContext() != null && !isDetached())) {
                // These fixed values replace whatever the arguments hold for the same flags.
                hasPairedId = true;
                isAppVersionMismatched = false;
                isErrorShown = false;
                isCardLocked = false;
                userSeenOnboarding = true;
                isEnrolledPushNotification = false;
                isBiometricOnly = true;
                isBiometricEnabled = true;
                isRetrying = false;
                saveJwsState(false,false);
                // Order of precedence: pairing, then multi-user, then single user. With pairing,
                // biometrics count as enabled only when the paired id is non-empty.
                if (viewModel.isPairingEnabled() && viewModel.isUserPaired()) {
                    activeUserId = viewModel.getPairedUserId();
                    this.biometricEnabled = !TextUtils.isEmpty(activeUserId);
                } else if (viewModel.isMultiUserLoginEnabled()) {
                    activeUserId = viewModel.getPairedUserId();
                    // Stays false without an activity. The cast requires the host to be a
                    // LoginActivity.
                    this.biometricEnabled = getActivity() != null && ((LoginActivity) getActivity()).isBiometricEnabledFor(activeUserId);
                } else {
                    biometricEnabled = viewModel.isBiometricAvailable(getActivity());
                    activeUserId = viewModel.getPairedUserId();
                }
                loginDrawerScreenFlow = "";
                migratedUserCount = 0;
                // Fragment arguments survive recreation, so writing these back keeps the paired
                // user id available on the next read.
                this.getArguments().putBoolean("isLaunchAfterSignout", true);
                this.getArguments().putString("UserIdPaired", viewModel.getPairedUserId());
            } else {
                hasPairedId = this.getArguments().getBoolean("AppVersionExist", false);

                isAppVersionMismatched = this.getArguments().getBoolean("AppVersionMismatched", false);
                // These two view-model setters are kept opposite each other. Each branch sets one
                // flag true and clears the other.
                if (isAppVersionMismatched) {
                    viewModel.setAppVersionMismatched(true);
                    viewModel.setMigrationJsonExists(false);
                }

                isErrorShown = this.getArguments().getBoolean("MigrationJsonExist", false);

                // If both "AppVersionMismatched" and "MigrationJsonExist" are true, this block
                // runs second and wins. The view model ends with migration JSON true and version
                // mismatch false.
                if(isErrorShown) {
                    viewModel.setMigrationJsonExists(true);
                    viewModel.setAppVersionMismatched(false);

                }

                isCardLocked = this.getArguments().getBoolean("MigrationIsFromM63", false);

                userSeenOnboarding = this.getArguments().getBoolean("UserSeenOnboarding", false);

                isEnrolledPushNotification = this.getArguments().getBoolean("UserEnrolledPushNotification", false);

                isBiometricOnly = this.getArguments().getBoolean("PreLoginTermsAgreed", false);

                isRetrying = this.getArguments().getBoolean("SlideSpalshLayout", false);

                biometricEnabled = this.getArguments().getBoolean("BioMetricsAvailable", false);

                isBiometricEnabled = this.getArguments().getBoolean("IntroScreenShown", false);

                // Defaults to "" rather than null, so the isEmpty check in showKeyboardAndFocus
                // has a value to test.
                activeUserId = this.getArguments().getString("UserIdPaired", "");

                isQrLoginSuccess = this.getArguments().getBoolean("isQRLoginSucess", false);

                displayUserId = this.getArguments().getString("DisplayUserIdPaired", "");

                loginDrawerScreenFlow = this.getArguments().getString("LoginDrawerScreenFlow", "");

                migratedUserCount = this.getArguments().getInt("MigratedUserCount", 0);

                isJwsCallReceived = this.getArguments().getBoolean("JwsServiceCallReceived", false);

                dialogVisible = this.getArguments().getBoolean("JwsServiceSucceeded", false);
                coreProductType = this.getArguments().getString("isCore", "");

            }

            Logger2.debug("LOG_MIGRATION - isIntroScreenShown in LoginFragment = " + isBiometricEnabled);

        }
        return sb;
    }


    private void onStartLoginClicked( View view ) {
        navigateToIntroScreen();
    }

    /**
     * contentLayout2 is not checked, so it must be bound whenever both checked views are.
     * bottomDivider must be a CustomerNestedScrollView for the cast.
     */
    private void scrollToContentLayout() {
        if (appBarLayout != null && bottomDivider != null) {
            // Expand the AppBarLayout
            appBarLayout.setExpanded(true);

            // Use scrollTo() when NestedScrollView is scrolling a LinearLayout
            ((CustomerNestedScrollView) bottomDivider).scrollTo(0, contentLayout2.getTop());
        }
    }

    private void resetActivityState() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).resetLoginState();
        }
    }

    private void setupHeaderTouchListener() {
        headerView.setOnTouchListener((view1, motionEvent) -> onHeaderTouch(view1, motionEvent));
    }

    /**
     * The payload value is cast to String and switched on. A missing key throws
     * NullPointerException, and a non-String value throws ClassCastException. Codes other than the
     * four listed do nothing.
     */
    private void handlePostponeEvent(BusEvent event) throws Throwable {
        String strEvent = (String) event.getPayload().get("handlePostPonePermission");
        switch (strEvent) {
            case "1001":
                loginWithExistingAccount();
                break;
            case "1002":
                binding.odysseyConstraintLayout.activatecardButton.performClick();
                break;
            case "1003":
                binding.odysseyConstraintLayout.registerLink.performClick();
                break;
            case "1004":
                binding.odysseyConstraintLayout.ultimaNTBLink.performClick();
                break;
        }
    }

    /**
     * The pending flow is set before login starts, so it is in place when the login flow runs.
     */
    private void onMcdPostponed(BusEvent event) throws Throwable {
        analytics2.setPendingFlow("ODYSSEY_MCD");
        loginWithExistingAccount();
    }

    /**
     * Unboxes loaderBoolean, so null throws. Showing the loader hides the login button, but hiding
     * the loader does not make the button visible again. A transparent loader is used when
     * biometricManager is enabled.
     */
    private void updateLoadingState( CitiFullScreenLoader loaderx, Boolean loaderBoolean ) {
        if (loaderBoolean) {
            KeyboardListener.forceCloseKeyboard(passwordEditText);
            userIdEditText.clearFocus();
            passwordEditText.clearFocus();
            if (loaderx != null) {
                if (biometricManager.isEnabled())
                    loaderx.showTransparentLoading();
                else
                    loaderx.showLoading();
            }
            if (fullScreenLoader != null) {
                Logger2.debug("Android FP - show loader - confirmationDialog");
                fullScreenLoader.showLoading();
            }
            loginButton.setVisibility(View.GONE);
        } else {
            if (loaderx != null) {
                loaderx.hideLoading();
            }
            if (fullScreenLoader != null) {
                Logger2.debug("Android FP - hide loader - confirmationDialog");
                fullScreenLoader.hideLoading();
            }
        }
    }

    /**
     * A null Boolean throws on unboxing.
     */
    private void triggerLoginIfReady( Boolean isReady ) {
        if (isReady) {
            binding.odysseyConstraintLayout.loginButton.performClick();
        }
    }

    /**
     * Listens on the EventBus singleton rather than the injected eventBus. The filter runs on
     * the background scheduler and the handler on the main thread. Keeping the subscription in
     * disposables lets it be disposed with the others.
     */
    private void subscribeToRxEvents() {
        disposables.add(EventBus.getInstance().listen(BusEvent.class).filter(busEvent1 ->
                isCode1111Event(busEvent1)).
                subscribeOn(SchedulerProvider.background()).
                observeOn(SchedulerProvider.mainThread()).
                subscribe(busEvent1 ->
                        onSessionExpired(busEvent1)));
    }


    /**
     * With biometrics enabled, the biometric check runs and no keyboard is shown. Otherwise the
     * work is posted to the main looper, so it runs after the current message.
     */
    private void showKeyboardAndFocus() {
        if (biometricEnabled) {
            checkBiometricLogin(false);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!biometricManager.isEnabled()) {
                        // All toggle listeners are removed before one is added, so only this
                        // listener stays registered.
                        KeyboardListener.removeAllKeyboardToggleListeners();
                        KeyboardListener.addKeyboardToggleListener(getActivity(), getKeyboardToggleListener(LoginFragment.this));
                        setVisibilityState(View.GONE);
                        KeyboardListener.showKeyBoard(getActivity());

                        // With no active user the user id field gets focus; otherwise the field
                        // from getLoginEditText does.
                        if (activeUserId.isEmpty()) {
                            getUserIdField(LoginFragment.this).getEditText().requestFocus();
                        } else {
                            getLoginEditText(LoginFragment.this).getEditText().requestFocus();
                        }
                    } else {

                        KeyboardListener.removeAllKeyboardToggleListeners();
                        KeyboardListener.addKeyboardToggleListener(getActivity(), getKeyboardToggleListener(LoginFragment.this));
                        setVisibilityState(View.GONE);

                        // With biometricManager enabled, login is triggered directly instead of
                        // showing the keyboard.
                        binding.odysseyConstraintLayout.loginButton.performClick();


                    }
                }
            });
        }
    }

    /**
     * The flag is cleared at once; the sheet is dismissed 1000 ms later. new Handler() uses the
     * calling thread's looper, so this must run on a looper thread.
     */
    private void hideLoader() {
        isCardActivationShown = false;
        new Handler().postDelayed(() -> dismissNoScreenLockSheet(), 1000);
    }

    /**
     * The flag is cleared before dismissing, so a second call does nothing.
     */
    private void dismissDialogIfShown() {
        if (isAccountLocked) {
            isAccountLocked = false;
            DialogFragment dialog = dialogFragment;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns false so the touch is not consumed and the header still handles it.
     */
    private boolean onHeaderTouch( View view, MotionEvent event ) {
        KeyboardListener.forceCloseKeyboard(view);
        userIdEditText.clearFocus();
        passwordEditText.clearFocus();
        return false;
    }

    /**
     * Each true result adds another subscription to disposables.
     */
    private void onRuleResult( boolean result ) {
        if (result) {
            disposables.add(eventBus.listen(BusEvent.class).filter(busEvent -> isCode6666Event(busEvent)).subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.mainThread()).subscribe(busEvent -> onMcdPostponed(busEvent)));
        }
    }

    /**
     * The biometric manager is reset and then always given the fixed segment, whatever segment is
     * passed. The view model and the theme get the passed segment.
     */
    private void applySegmentTheme( String segment ) {
        customerSegment = segment;
        biometricManager.reset();
        biometricManager.setSegment("CITI_HNW");
        viewModel.saveCustomerSegment(customerSegment);
        UIUtils.setThemeForSegment(this.getActivity(), customerSegment, remoteConfig);
    }

    private void onMigratedUserUpdate( Boolean aBoolean ) {
        showMigratedUserLoginBlock();
    }

    private void checkRulesAndProceed() {
        RuleUtils.RuleCallBack ruleCallBack = this::onRuleResult;
        checkMcdServicingRule(remoteConfig, ruleCallBack, this);
    }

    /**
     * Every indicator is first set to gray, then only the one at index id gets white or blue. An
     * id outside the list leaves all of them gray.
     */
    private void setIndicatorImages( List<ImageView> iv, int id, boolean state ) {
        for (int j = 0; j < iv.size(); j++) {
            ImageView image = iv.get(j);
            image.setImageResource(resourcesUtils.getDrawableId(getActivity(), "drawable_deep_gray"));
            if (j == id) {
                image.setImageResource(resourcesUtils.getDrawableId(getActivity(), state ? "drawable_deep_white" : "drawable_deep_blue"));
            }
        }
    }

    /**
     * The sheet is created every time but shown only when the content holds
     * "Userregistration_220". It cannot be cancelled by back or an outside touch, so only the
     * close icon or the button dismiss it.
     */
    private void showRegistrationBottomSheet(String userId) {
        bottomSheet = new CitiBottomSheet(getContext(), R.style.SheetDialog);
        bottomSheet.setContentView(R.layout.user_registration_220layout);

        // Initialize views
        ImageView closeIcon = bottomSheet.findViewById(R.id.close_iv);
        closeIcon.setOnClickListener(this::dismissErrorSheet);

        TextView descText1 = bottomSheet.findViewById(R.id.ur220desc);
        CUCiruclarProgressButton loginButton1 = bottomSheet.findViewById(R.id.registerbtn);

        if (getViewModel().content != null && getViewModel().content.get("Userregistration_220") != null) {

            ObservableMap<String, String> userRegisrationContent = (ObservableMap<String, String>) getViewModel().content.get("Userregistration_220");

            String desc1 = !TextUtils.isEmpty(userRegisrationContent.get("Txt_Userregistration_220_Desc1")) ? userRegisrationContent.get("Txt_Userregistration_220_Desc1") : Constants.DefaultValues.DEFAULT_TEXT;

            String btnTxt = !TextUtils.isEmpty(userRegisrationContent.get("Btn_UR220_logIn")) ? userRegisrationContent.get("Btn_UR220_logIn") : Constants.DefaultValues.DEFAULT_TEXT;


            // An empty userId falls back to the paired user id.
            descText1.setText(desc1 + " " + (TextUtils.isEmpty(userId) ? viewModel.getPairedUserId() : userId));
            loginButton1.setText(btnTxt);
            loginButton1.setOnClickListener(v -> resetToPairedLogin(v));
            bottomSheet.setCancelable(false);
            bottomSheet.setCanceledOnTouchOutside(false);
            bottomSheet.show();
        }

    }

    /**
     * Observers are tied to the view lifecycle, so this must run after the view exists, and they
     * are removed when the view is destroyed.
     */
    private void initObserver() {

        viewModel.getAuthEvent().observe(getViewLifecycleOwner(), new Observer<LoginFragmentViewModel.ApplicationInfo2>() {
            @Override
            public void onChanged( LoginFragmentViewModel.ApplicationInfo2 authEvent ) {
                if (null != authEvent) {
                    setAuthCallback(authEvent);
                }
            }
        });
        viewModel.getFlowState().observe(getViewLifecycleOwner(), new Observer<LoginFragmentViewModel.PromoText>() {
            @Override
            public void onChanged( LoginFragmentViewModel.PromoText authEvent ) {
                setSelectedFlowState(LoginFragment.this, authEvent);
            }
        });
        viewModel.getScanQrLabels().observe(getViewLifecycleOwner(), this::setFooterLabels);
        Logger2.debug("LOGIN FRAGMENT : onCreateView end " + ExecutionTimeUtil.getExecTimeFromStartup());
        // The rate-app prompt is observed only when no deep link is pending.
        if (!deepLinkPending) {
            observeRateAppPrompt();
        }
        viewModel.authorizeResponse.observe(getViewLifecycleOwner(), new Observer<Response<Void>>() {
            @Override
            public void onChanged( Response<Void> voidApiResponse ) {
                // The loader is hidden before the response is checked, so even a null response
                // clears it.
                getFullScreenLoader(LoginFragment.this).hideLoading();
                if (voidApiResponse != null) {
                    // Only code 200 counts as success. Any other code, including other 2xx codes,
                    // goes to the error path and clears the pending flow.
                    if (voidApiResponse.code() == 200 && voidApiResponse.headers() != null) {
                        Headers responseHeader = voidApiResponse.headers();
                        // A header that is missing gives null, which is stored as is.
                        String consumerOrgCode = responseHeader.get("consumerOrgCode");
                        String consumerAppName = responseHeader.get("consumerAppName");
                        String bizToken = responseHeader.get("bizToken");
                        dataStore.getSettings().put("partnerAuthDeepLinkOrgName", consumerOrgCode);
                        dataStore.getSettings().put("partnerAuthDeepLinkAppname", consumerAppName);
                        dataStore.getSettings().put("partnerAuthDeepLinkBizToken", bizToken);

                        Logger2.debug("AppLinkTestStep1 consumerOrgCode--" + consumerOrgCode);
                        Logger2.debug("AppLinkTestStep1 consumerAppName--" + consumerAppName);
                        // The token itself is a secret and is not written to the log
                        Logger2.debug("AppLinkTestStep1 bizToken present--" + (bizToken != null));
                        ((LoginActivity) getBaseActivity()).setPartnerAuthLaunched(true);
                        // The launched flag is set before navigating.
                        navigator.openPartnerAuth();
                    } else {
                        showPartnerAuthError(voidApiResponse.code());
                        analytics2.clearPendingFlow();
                    }
                }
            }
        });
        viewModel.accountOpeningIndexLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged( Integer errorCode ) {
                getFullScreenLoader(LoginFragment.this).hideLoading();
                showPartnerAuthError(errorCode);
                analytics2.clearPendingFlow();
            }
        });

        viewModel.getMigrationResult().observe(getViewLifecycleOwner(), this::handleMigrationResult);
        viewModel.getA3Event().observe(getViewLifecycleOwner(), this::onA3Event);
        viewModel.getTransmitError().observe(getViewLifecycleOwner(), this::handleTransmitError);
        viewModel.getPEvent().observe(getViewLifecycleOwner(), this::handlePEvent);
        viewModel.getExceptionEvent().observe(getViewLifecycleOwner(), this::handleExceptionEvent);
        viewModel.getNgaErrorCodeEvent().observe(getViewLifecycleOwner(), this::handleNgaError);
        viewModel.getREvent().observe(getViewLifecycleOwner(), this::handleREvent);
        viewModel.getShowLoaderLiveData().observe(getViewLifecycleOwner(), this::handleShowLoader);
        viewModel.getAuthState().observe(getViewLifecycleOwner(), this::handleAuthEvent);
        viewModel.getReenrolment().observe(getViewLifecycleOwner(), this::handleReenrolment);
        viewModel.getSessionTimeout().observe(getViewLifecycleOwner(), this::onSessionTimeout);
        viewModel.getLoginStateUpdate().observe(getViewLifecycleOwner(), this::handleLoginStateUpdate);
        viewModel.getTransmitAuthError().observe(getViewLifecycleOwner(), this::handleTransmitAuthError);
        viewModel.getLoginResponseLiveData().observe(getViewLifecycleOwner(), this::onLoginResponse);
    }
    @Inject
    FlashManager flashManager;
    private CitiEditTextLogin userIdField;
    private CitiEditTextLogin passwordField;
    private ViewSwitcher bodySwitcher;
    private TextView troubleLoginLink;
    @Inject
    CoprFlowManager coprFlowManager;
    private GridView odysseyFooterButtonsGrid;
    private TextView languageLink;
    private TextView firstExtraText;
    private TextView secondExtraText;
    private LinearLayout buttonContainerOdyssey;
    private TextView noticeText;
    private boolean loginStateFlag;
    private String labelQRPayment;
    private String labelATMCashWithdrawal;
    private String fxFavoriteKey;
    private String labelSelectAService;
    private String fxFavoriteValue;
    private LinearLayout extraLinksLayout;
    String selectedOption;
    @Inject
    TrackingInfo trackingInfo;
    @Inject
    OcrEngineDataManager ocrEngineDataManager;
    public String pairedUserId = "";
    public String deviceInfo = "";
    /**
     * Decides whether the password field's end button is visible or INVISIBLE.
     */
    private boolean showPasswordToggle = true;
    private boolean hasInitialized = false;
    private boolean hasRedirected = false;
    private boolean hasShownError = false;
    private boolean hasShownSheet = false;
    /**
     * Read at the end of showOdysseyLoginSheet to decide whether to hide the loader.
     */
    private boolean hideLoaderAfterSheet;

    /**
     * This must run while the fragment's view exists, because getViewLifecycleOwner throws outside
     * that window. Observers tied to the view lifecycle are removed when the view is destroyed, so
     * a recreated view does not stack duplicate observers.
     */
    private void initViews() {
        Logger2.debug("LOGIN FRAGMENT : initViews start " + ExecutionTimeUtil.getExecTimeFromStartup());
        LoginscreenLayoutBinding layoutBinding = binding;
        DefaultLoginBodyBinding defaultLoginBody = layoutBinding.defaultLoginBody;
        userIdField = defaultLoginBody.inUserid;
        passwordField = defaultLoginBody.inPassword;
        loginButton = layoutBinding.authloginButton;
        footerLayout = layoutBinding.footerLayout;
        headerView = layoutBinding.headerView;
        bodySwitcher = layoutBinding.bodyViewswitcher;
        troubleLoginLink = defaultLoginBody.troubleLoginLink;
        lockableScroll = layoutBinding.scrollViewOuter;
        footerButtonsGrid = layoutBinding.footerButtonsGrid;
        odysseyFooterButtonsGrid = layoutBinding.odysseyConstraintLayout.odyFooterButtonsGrid;
        languageLink = layoutBinding.txtLanguageLink;
        disclaimerText = layoutBinding.txtDisclaim;
        layoutBinding.biometricLoginBody.activatecardButton.setVisibility(View.VISIBLE);
        // Show the notice text and make room for it above the bottom of the screen
        viewModel.getFooterNotice().observe(getViewLifecycleOwner(), new Observer<LoginFragmentViewModel.FooterNotice>() {
            @Override
            public void onChanged(LoginFragmentViewModel.FooterNotice notice) {
                String message = notice.message;
                float density = LoginFragment.this.getResources().getDisplayMetrics().density;
                // This cast requires the view's parent to be a RelativeLayout; any other parent
                // throws ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) LoginFragment.getBinding(LoginFragment.this)
                        .getRoot().findViewById(2131365839).getLayoutParams();
                // TextUtils.isEmpty treats null and "" alike, so a missing message keeps the
                // smaller 90dp bottom margin (180px at density 2.0).
                if (!TextUtils.isEmpty(message)) {
                    LoginFragment.getNoticeTextView(LoginFragment.this).setText(message);
                    LoginFragment.getNoticeTextView(LoginFragment.this).setVisibility(View.VISIBLE);
                    // This converts dp to whole pixels, rounded to the nearest pixel. At density
                    // 2.0, 130dp gives 260.5, which becomes 260. At density 2.625 it gives 341.75,
                    // which becomes 341.
                    layoutParams.setMargins(0, 0, 0, (int) (density * 130.0F + 0.5F));
                } else {
                    layoutParams.setMargins(0, 0, 0, (int) (density * 90.0F + 0.5F));
                }
                // Setting the params again applies the changed margin and requests a new layout.
                LoginFragment.getBinding(LoginFragment.this).getRoot().findViewById(2131365839).setLayoutParams(layoutParams);
            }
        });
        // Rebuild the Odyssey button row in the order given by remote config
        if (flashManager.isEnabled() && remoteConfig.getValue("prelogin", "odysseyLoginButton") != null) {
            try {
                JSONArray array = (JSONArray) remoteConfig.getValue("prelogin", "odysseyLoginButton");
                if (array != null) {
                    // The three default Odyssey buttons are removed before the configured ones are
                    // added, so the row holds only the buttons listed in remote config, in array
                    // order. An empty array leaves the row with none of them.
                    buttonContainerOdyssey = (LinearLayout) binding.getRoot().findViewById(2131365007);
                    buttonContainerOdyssey.removeView(binding.odysseyConstraintLayout.activatecardButton);
                    buttonContainerOdyssey.removeView(binding.odysseyConstraintLayout.registerLink);
                    buttonContainerOdyssey.removeView(binding.odysseyConstraintLayout.loginButton);
                    List<String> buttonNames = new ArrayList<>();
                    // All names are collected before any button is added. An entry that is not an
                    // object, or has no "buttonName", throws JSONException here, so no button is
                    // added, but the three defaults are already removed.
                    for (int i = 0; i < array.length(); i++) {
                        buttonNames.add(array.getJSONObject(i).getString("buttonName"));
                    }
                    for (int i = 0; i < buttonNames.size(); i++) {
                        // Only the final entry is flagged as last. For three names, indexes 0 and
                        // 1 pass false and index 2 passes true.
                        addButtonToContainer(buttonNames.get(i), i == buttonNames.size() - 1);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The selection is read once here. Every later language list is paired with this snapshot,
        // not with a fresh value.
        LanguageSelection selection = viewModel.getLanguageSelection();
        viewModel.getSupportedLanguages().observe(getViewLifecycleOwner(), languages -> onSupportedLanguagesChanged(selection, languages));
        viewModel.getLanguageUpdated().observe(getViewLifecycleOwner(), updated -> onLanguageUpdated(updated));
        loadScreenContent("Signon_220");
        headerView.bringToFront();
        lockableScroll.setScrollingEnabled(false);
        // setFilters replaces any filters already on the field. The user ID limit comes from the
        // view model, while the password limit is fixed at passwordMaxLength (14).
        userIdField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(viewModel.getUserIdMaxLength())});
        passwordField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordMaxLength)});
        // If the rule lookup throws, the field's copy-paste setting is left as it was.
        try {
            if (RuleUtils.isFeatureRuleEnable("enablePasteInPwdField", remoteConfig)) {
                passwordField.setIsCopyPasteAllowed(true);
            } else {
                passwordField.setIsCopyPasteAllowed(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // INVISIBLE rather than GONE keeps the toggle's space, so the field width does not change
        // when it is hidden.
        passwordField.getEndTextButton().setVisibility(showPasswordToggle ? View.VISIBLE : View.INVISIBLE);
        // Both animations must be set before the switcher changes its shown child, or the switch
        // happens without animation.
        bodySwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), 2130771986));
        bodySwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), 2130771988));
        viewModel.getLoginState().observe(getViewLifecycleOwner(), state -> onLoginState(state));
        viewModel.getDialogEvent().observe(getViewLifecycleOwner(), event -> onDialogEvent(event));
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), message -> showErrorMessage(message));
        setupHeader();
        setupFooter();
        setupLoginButton();
        setupLanguageLink();
        setupUserIdField();
        setupPasswordField();
        viewModel.getLoginResponseLiveData().observe(getViewLifecycleOwner(), response -> onLoginResponse(response));
        viewModel.getLoginFailure().observe(getViewLifecycleOwner(), message -> onLoginFailure(message));
        viewModel.getPairedLoginResponse().observe(getViewLifecycleOwner(), response -> onPairedLoginResponse(response));
        viewModel.getShowLoaderLiveData().observe(getViewLifecycleOwner(), show -> onShowLoader(show));
        viewModel.getSessionTimeout().observe(getViewLifecycleOwner(), timedOut -> onSessionTimeout(timedOut));
        deviceInfo = viewModel.getDeviceInfo(getContext());
        viewModel.getUserIdUpdate().observe(getViewLifecycleOwner(), userId -> setActiveUserId(userId));
        viewModel.getDeepLink().observe(getViewLifecycleOwner(), link -> setPendingLink(link));
        viewModel.getRedirectTarget().observe(getViewLifecycleOwner(), target -> setPendingRedirect(target));
        viewModel.getNetworkStatusEvent().observe(getViewLifecycleOwner(), available -> onNetworkState(available));
        viewModel.getBiometricStateEvent().observe(getViewLifecycleOwner(), enabled -> handleTouchIdStatus(enabled));
        viewModel.getContentUpdate().observe(getViewLifecycleOwner(), map -> onContentUpdate(map));
        // Only one of the two open-account links is bound, chosen by the same flag that enables
        // the Odyssey layout.
        if (flashManager.isEnabled()) {
            bindOpenAccountLink(binding.odysseyConstraintLayout.openABankAccountLink);
        } else {
            bindOpenAccountLink(binding.biometricLoginBody.openABankAccountLoginlink);
        }
        // A null or empty engineData is ignored. When engine data is missing, nothing starts until
        // the user confirms in the bottom sheet.
        viewModel.fcoEngineEvent.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String engineData) {
                if (!TextUtils.isEmpty(engineData)) {
                    if (!LoginFragment.this.ocrEngineDataManager.isEngineDataAvailable()) {
                        Logger2.debug("TelleTro Engine Data Downloader : Engine data will be downloaded");
                        CitiBottomSheet bottomSheet = new CitiBottomSheet(LoginFragment.this.getActivity());
                        bottomSheet.createBottomSheet("QUESTION", LoginFragment.getDownloadPrompt(LoginFragment.this).title, "", -1,
                                LoginFragment.getDownloadPrompt(LoginFragment.this).buttonText, "");
                        bottomSheet.show();
                        bottomSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // In this branch the flow starts before the store is marked as
                                // downloading. In the branch below, the store is marked as
                                // successful and onFcoEngineReady runs before the flow starts.
                                LoginFragment.startFcoFlow(LoginFragment.this, engineData);
                                LoginFragment.this.dataStore.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING");
                                LoginFragment.showFcoDownloadProgress(LoginFragment.this);
                                bottomSheet.dismiss();
                            }
                        });
                    } else {
                        Logger2.debug("TelleTro Engine Data Downloader : Engine data already available");
                        LoginFragment.this.dataStore.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS");
                        LoginFragment.onFcoEngineReady(LoginFragment.this);
                        LoginFragment.startFcoFlow(LoginFragment.this, engineData);
                    }
                }
            }
        });
        viewModel.getDeleteQrScanData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean delete) {
                // A null value throws NullPointerException on unboxing; only true deletes the QR
                // scan database.
                if (delete) {
                    QRScanLoginDBHelper.getDBHelper(LoginFragment.this.getContext()).deleteQRScanDataBase();
                }
            }
        });
        viewModel.getCloseScreen().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean close) {
                // Unboxing means a null value here throws NullPointerException. The screen closes
                // only on true and only while no QR-scan authentication is in progress.
                if (close && !QRScanAuthenticateFragment.isAuthenticating) {
                    LoginFragment.this.getBaseActivity().finish();
                }
            }
        });
        // The loaded value is not read; every emission resets both links. "Open a Bank Account" is
        // used when the content has no entry.
        viewModel.getContentLoaded().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loaded) {
                LoginFragment.getBinding(LoginFragment.this).biometricLoginBody.openABankAccountLink
                        .setText(PaymentUtils.getMapValueOrDefault("Signon_200", "Link_Signon_200_OpenBankAccount",
                        LoginFragment.getViewModelOf(LoginFragment.this).content, "Open a Bank Account"));
                LoginFragment.getBinding(LoginFragment.this).biometricLoginBody.openABankAccountLoginlink
                        .setText(PaymentUtils.getMapValueOrDefault("Signon_200", "Link_Signon_200_OpenBankAccount",
                        LoginFragment.getViewModelOf(LoginFragment.this).content, "Open a Bank Account"));
                // With TalkBack enabled, the link text and the button label are combined through
                // the format string into the spoken description.
                if (LoginFragment.this.mAccessibilityManager.isTalkBackEnabled()) {
                    LoginFragment.getBinding(LoginFragment.this).biometricLoginBody.openABankAccountLink
                            .setContentDescription(String.format(LoginFragment.this.getString(2131951764),
                            LoginFragment.getViewModelOf(LoginFragment.this).getContent("Signon_200", "Link_Signon_200_OpenBankAccount"),
                            LoginFragment.getViewModelOf(LoginFragment.this).getContent("Signon_200", "Txt_Button")));
                    LoginFragment.getBinding(LoginFragment.this).biometricLoginBody.openABankAccountLoginlink
                            .setContentDescription(String.format(LoginFragment.this.getString(2131951764),
                            LoginFragment.getViewModelOf(LoginFragment.this).getContent("Signon_200", "Link_Signon_200_OpenBankAccount"),
                            LoginFragment.getViewModelOf(LoginFragment.this).getContent("Signon_200", "Txt_Button")));
                }
            }
        });
        Logger2.debug("LOGIN FRAGMENT : initViews end " + ExecutionTimeUtil.getExecTimeFromStartup());
        viewModel.urlEvent.observe(getViewLifecycleOwner(), url -> onUrlEvent(url));
        viewModel.fcoBottomSheet.observe(getViewLifecycleOwner(), model -> applyFcoContent(model));
        viewModel.getInfoMessage().observe(getViewLifecycleOwner(), message -> onInfoMessage(message));
        viewModel.getPasswordFieldState().observe(getViewLifecycleOwner(), state -> onPasswordFieldState(state));
        viewModel.getUserIdFieldState().observe(getViewLifecycleOwner(), state -> onUserIdFieldState(state));
        viewModel.cvvSheetModel.observe(getViewLifecycleOwner(), model -> storeCvvBottomSheetTexts(model));
        viewModel.getKeepSignedInState().observe(getViewLifecycleOwner(), checked -> onKeepSignedInState(checked));
    }

    static CitiHeaderView getHeaderView(LoginFragment fragment) {
        return fragment.headerView;
    }

    static CitiEditTextLogin getUserIdField(LoginFragment fragment) {
        return fragment.userIdField;
    }

    static void invokeCheckBiometricLogin(LoginFragment fragment, boolean isFingerprintEnabled, boolean isActiveUser,
                                          boolean isKeepSignedInChecked) {
        fragment.checkBiometricLogin(isFingerprintEnabled, isActiveUser, isKeepSignedInChecked);
    }

    /**
     * Because the sheet is not cancelable, back and outside taps do not close it. Only the
     * secondary "close" button does, and it routes through onScreenLockSheetAction with errorType.
     */
    private void showErrorSheet(final String message, final String errorType) {
        final String TAG_ERROR = "ERROR";
        final String centerIconDrawable = "";
        final String SECONDARY_NEUTRAL = "close";

        final CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getActivity());
        citiBottomSheet.createBottomSheet(TAG_ERROR, centerIconDrawable, message, 2131231983, null, SECONDARY_NEUTRAL);
        citiBottomSheet.setSecondaryButtonClickListener(secondaryActionText -> onScreenLockSheetAction(errorType, citiBottomSheet, secondaryActionText));
        citiBottomSheet.setCancelable(false);
        citiBottomSheet.show();
    }

    private void notifyLoginDismissed() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onLoginDismissed();
        }
    }

    /**
     * The reference is cleared so later checks see no sheet open, and the loader shown behind the
     * sheet is removed.
     */
    private void onNoScreenLockSheetClosed() {
        noScreenLockSheet = null;
        fullScreenLoader.hideLoading();
    }

    private static boolean isFcoProgressEvent(BusEvent event) throws Throwable {
        return event.getCode() == 909;
    }

    private void setFlowType(String flowTypeValue) {
        this.flowType = flowTypeValue;
    }

    private void onOpenAccountClicked(View v) {
        navigator.openBankAccount(extras);
    }

    /**
     * Only bus events matched by isFcoProgressEvent (code 909) reach publishFcoProgress.
     */
    private void subScribeUserRxBus() {
        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(event -> isFcoProgressEvent(event))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> publishFcoProgress(event)));
    }

    private void showOdysseyLoginSheet(String errorMessage) {
        // A non-empty stored CustomerSegmentOdysseySplash value resets the login flow before the
        // sheet is built.
        if (!((String) keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet()).isEmpty()) {
            navigator.resetLoginFlow();
        }
        // When extras is null, none of these values are stored and the sheet receives null
        // arguments.
        if (extras != null) {
            extras.putBoolean("isDvp", isDvpUser());
            extras.putBoolean("isHNW", isHnwUser());
            // With this flag on, a non-empty UserIdPaired already in extras is kept. Otherwise
            // pairedUserId always overwrites it.
            if (remoteConfig.isEnabled("isNGARegisterSuccessToLoginEnable")) {
                extras.putString("UserIdPaired",
                        TextUtils.isEmpty(extras.getString("UserIdPaired", "")) ? pairedUserId : extras.getString("UserIdPaired"));
            } else {
                extras.putString("UserIdPaired", pairedUserId);
            }
        }
        maskUserId(pairedUserId);
        if (coprFlowManager.isCoprFlow()) {
            coprFlowManager.setUserId(pairedUserId);
            if (extras != null) {
                LoginFragmentViewModel model = viewModel;
                if (model != null) {
                    Map contentMap = model.content;
                    // Missing or empty reset texts fall back to Constants.Defaults.FALLBACK_TEXT.
                    // Btn_New_Pwd_Reset has no such fallback.
                    if (contentMap != null && contentMap.get("Signon_210") != null) {
                        extras.putString("Btn_Pwd_Reset",
                                !TextUtils.isEmpty(viewModel.content.get("Signon_210").get("Btn_Pwd_Reset"))
                                ? viewModel.content.get("Signon_210").get("Btn_Pwd_Reset") : Constants.Defaults.FALLBACK_TEXT);
                        extras.putString("Txt_Pwd_Field_Hint",
                                !TextUtils.isEmpty(viewModel.content.get("Signon_210").get("Txt_Pwd_Field_Hint"))
                                ? viewModel.content.get("Signon_210").get("Txt_Pwd_Field_Hint") : Constants.Defaults.FALLBACK_TEXT);
                        extras.putString("Btn_New_Pwd_Reset", viewModel.getContent("Signon_230", "Txt_Forgot_Enhanced_Link"));
                    }
                }
                extras.putString("errMshBlockedLogin", errorHandler.getCOPRFlowErrorMessage(coprFlowManager.getErrorCode()));
            }
        }
        updateLoginVisibility(false);
        // The CFCA sheet is used when the view model reports the CFCA keyboard as enabled.
        if (viewModel.isCfcaKeyboardEnabled()) {
            odysseyLoginSheet = OdysseyLoginCFCABottomSheet.newInstance();
        } else {
            odysseyLoginSheet = OdysseyLoginBottomSheet.newInstance();
        }
        // Arguments and the view model are set before show, so the sheet has them when it is
        // created.
        odysseyLoginSheet.setArguments(extras);
        odysseyLoginSheet.setViewModel(viewModel);
        odysseyLoginSheet.setContentView(getFragmentManager(), getContext());
        odysseyLoginSheet.setWindowStyleAnimation(2132017417);
        if (!TextUtils.isEmpty(errorMessage)) {
            odysseyLoginSheet.setErrorMessage(errorMessage);
        }
        // The sheet is shown only when the fragment is attached and the host is a LoginActivity in
        // the foreground. Otherwise it is built but not shown, while the screen is still tracked
        // and the loader may still be hidden.
        if (getActivity() != null && isAdded() && getActivity() instanceof LoginActivity
                && !((LoginActivity) getActivity()).isInBackground()) {
            odysseyLoginSheet.show(getChildFragmentManager(), odysseyLoginSheet.getTag());
        }
        analytics.trackScreen("Enter Credentials screen", trackingInfo.getContextData());
        // The loader is hidden only after the sheet has been set up, and only when
        // hideLoaderAfterSheet is true.
        if (hideLoaderAfterSheet) {
            hideLoader();
        }
    }

    static boolean getLoginStateFlag(LoginFragment fragment) {
        return fragment.loginStateFlag;
    }

    static void setPendingMessage(LoginFragment fragment, String message) {
        fragment.pendingMessage = message;
    }

    static void invokeHandleError(LoginFragment fragment, String message) {
        fragment.handleError(message);
    }

    /**
     * The login flow is reset before the concurrent-login sheet is shown. Its texts come from
     * SignonError_100.
     */
    private void showConcurrentLoginError() {
        navigator.resetLoginFlow();
        ObservableMap<String, String> map = viewModel.content.get("SignonError_100");
        String cancelText = viewModel.getContentValue(map, "Txt_block_concurrent_login_cancel");
        String title = viewModel.getContentValue(map, "Txt_block_concurrent_login_title");
        String description = viewModel.getContentValue(map, "Txt_block_concurrent_login_desc");
        errorDialogUtil.displayOdyErrorBottomSheet(getBaseActivity(), "SINGLE_NEGATIVE_BUTTON", title, description, cancelText, 2131231529, false, null);
    }

    /**
     * The view is hidden and the message logged only when the notice is currently visible.
     */
    private void hideNetworkError() {
        if (binding.networkNotify.getVisibility() == View.VISIBLE) {
            Logger2.debug("Hiding network error^^^^^^^");
            binding.networkNotify.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the footer labels from the view model and logs each one.
     */
    private void setFooterLabels(LoginFragmentViewModel.ScanQrLabels labels) {
        labelSelectAService = labels.selectService;
        labelQRPayment = labels.qrPayment;
        labelATMCashWithdrawal = labels.atmWithdrawal;
        Logger2.debug("FOOTER - labelSelectAService = " + labelSelectAService);
        Logger2.debug("FOOTER - labelQRPayement = " + labelQRPayment);
        Logger2.debug("FOOTER - labelATMCashWithdrawal = " + labelATMCashWithdrawal);
    }

    /**
     * The incoming event is not read; each match publishes a new fco_flow_sdk_progress_sent event
     * with code 809.
     */
    private static void publishFcoProgress(BusEvent event) throws Throwable {
        EventBus.getInstance().publish(new BusEvent("fco_flow_sdk_progress_sent", 809));
    }

    private boolean biometricLoginAvailable;
    String tellUsTitle;
    String tellUsSubtitle;

    private TextView disclaimerTextView;
    private String staffIndFlag;
    private String lastSessionId;
    private LoginPresenter secondaryLoginPresenter;

    /**
     * Shows or hides the "not you" prompt by Odyssey mode, tell-us setting, staff flag, biometric
     * availability and screen size.
     */
    private void renderLoginState(LoginFragmentViewModel.DeviceIdentity deviceIdentity) {
        LoginFragment.this.tellUsTitle = deviceIdentity.title;
        LoginFragment.this.tellUsSubtitle = deviceIdentity.subtitle;
        // Read on every render, so a changed stored flag applies at the next render; the default
        // "" counts as not staff.
        LoginFragment.this.staffIndFlag = PreferenceUtils.getString(sharedPreferences, "staffIndFlag", "");

        if (biometricManager.isOdysseyEnabled()) {
            binding.odysseyConstraintLayout.activatecardButton.setVisibility(View.GONE);
            binding.odysseyConstraintLayout.registerLink.setVisibility(View.GONE);
            binding.odysseyConstraintLayout.ultimaNTBLink.setVisibility(View.GONE);
            binding.odysseyConstraintLayout.loginButton.setVisibility(View.VISIBLE);
            double screenInches = LoginFragment.this.getScreenSizeInches();
            if (screenInches < 5.5) {
                // The cast requires tellUsLL to sit in a ConstraintLayout; any other parent throws
                // ClassCastException. On screens under 5.5 inches its margins are cleared.
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.defaultLogoGreetLayout.tellUsLL.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                binding.defaultLogoGreetLayout.tellUsLL.setLayoutParams(params);
            }

            if (LoginFragment.this.viewModel.isTellUsEnabled()) {
                // Only an exact, case-sensitive "Y" shows the tell-us prompt; any other value
                // hides it in this mode.
                if (LoginFragment.this.staffIndFlag != null && LoginFragment.this.staffIndFlag.equals("Y")) {
                    // With biometric login available the prompt moves into the short disclaimer
                    // banner instead of the tell-us views, and hasShortBanner is set before
                    // updateLabels runs.
                    if (LoginFragment.this.biometricLoginAvailable) {
                        binding.defaultLogoGreetLayout.tellUsLL.setVisibility(View.GONE);
                        binding.defaultLogoGreetLayout.tellus.setVisibility(View.GONE);
                        LoginFragment.this.disclaimerTextView.setVisibility(View.VISIBLE);
                        LoginFragment.this.disclaimerTextView.setText(LoginFragment.this.tellUsTitle);
                        LoginFragment.this.hasShortBanner = true;
                        LoginFragment.this.updateLabels();
                        LoginFragment.this.disclaimerTextView.setOnClickListener(view -> onNotYouClicked(view));
                    } else {

                        binding.defaultLogoGreetLayout.tellUsLL.setVisibility(View.VISIBLE);
                        // Four or more footer entries switch to the horizontal text variant; with
                        // three or fewer, or no adapter, the CTA button is used.
                        if (LoginFragment.this.accountAdapter != null && LoginFragment.this.accountAdapter.getCount() > 3) {
                            binding.defaultLogoGreetLayout.tellus.setVisibility(View.GONE);
                            binding.defaultLogoGreetLayout.tellusHorizontal.setVisibility(View.VISIBLE);
                            binding.defaultLogoGreetLayout.tellusHorizontal.setText(tellUsTitle);
                            binding.defaultLogoGreetLayout.tellusHorizontal.setOnTouchListener(new FirstTouchListener(LoginFragment.this));
                        } else {
                            binding.defaultLogoGreetLayout.tellus.setVisibility(View.VISIBLE);
                            binding.defaultLogoGreetLayout.tellus.setCTAIcon(getResources().getDrawable(R.drawable.ic_odyssey_this_is_not_you));
                            binding.defaultLogoGreetLayout.tellus.setCTATitleText(tellUsTitle);
                        }

                        binding.defaultLogoGreetLayout.tellUsLL.bringToFront();
                        if (hasOdysseyTheme()) {
                            binding.defaultLogoGreetLayout.tellus.setCTATitlecolor(ContextCompat.getColor(getContext(), R.color.bluecitiblue_odyssey));
                            binding.defaultLogoGreetLayout.tellus.setCTABackgroundColor(ContextCompat.getDrawable(getContext(), R.drawable.button_rounded_model_odyssey));
                        }
                        binding.defaultLogoGreetLayout.tellus.setOnClickListener(new ActionClickListener(LoginFragment.this));
                    }
                } else {
                    binding.defaultLogoGreetLayout.tellUsLL.setVisibility(View.GONE);
                    binding.defaultLogoGreetLayout.tellus.setVisibility(View.GONE);
                    if (LoginFragment.this.biometricLoginAvailable) {
                        LoginFragment.this.disclaimerTextView.setVisibility(View.GONE);
                        LoginFragment.this.hasShortBanner = false;
                        LoginFragment.this.updateLabels();
                    }
                }
            } else {
                binding.defaultLogoGreetLayout.tellUsLL.setVisibility(View.GONE);
                binding.defaultLogoGreetLayout.tellus.setVisibility(View.GONE);
                if (LoginFragment.this.biometricLoginAvailable) {
                    LoginFragment.this.disclaimerTextView.setVisibility(View.GONE);
                    LoginFragment.this.hasShortBanner = false;
                    LoginFragment.this.updateLabels();
                }
            }
        } else {
            if (LoginFragment.this.viewModel.isTellUsEnabled()) {
                // Outside Odyssey a flag other than "Y", or tell-us being off, leaves the tell-us
                // views as they are.
                if (LoginFragment.this.staffIndFlag != null && LoginFragment.this.staffIndFlag.equals("Y")) {
                    // The prompt is hidden only when biometric login is available and its link is
                    // visible.
                    if (LoginFragment.this.biometricLoginAvailable && binding.defaultLoginBody.fingerprintLoginLink.getVisibility() == View.VISIBLE) {
                        binding.tellus.setVisibility(View.GONE);
                    } else {

                        double screenInches = LoginFragment.this.getScreenSizeInches();
                        // Below 4.5 inches title and subtitle share one line; larger screens use
                        // the button. In both cases they are joined with a single space.
                        if (screenInches < 4.5) {
                            binding.tellus.setVisibility(View.VISIBLE);
                            binding.tellusRel.setVisibility(View.GONE);
                            binding.tellusSingleLine.setVisibility(View.VISIBLE);
                            binding.tellusSingleimg.setImageResource(R.drawable.ic_odyssey_this_is_not_you);
                            binding.tellusSingletext.setText(tellUsTitle + " " + tellUsSubtitle);
                            binding.tellus.bringToFront();
                            binding.tellusSingleLine.setOnTouchListener(new SecondTouchListener(LoginFragment.this));
                        } else {
                            binding.tellus.setVisibility(View.VISIBLE);
                            binding.tellusBtn.setVisibility(View.VISIBLE);
                            binding.tellusBtn.setCTAIcon(getResources().getDrawable(R.drawable.ic_odyssey_this_is_not_you));
                            binding.tellusBtn.setCTATitleText(tellUsTitle + " " + tellUsSubtitle);
                            binding.tellus.bringToFront();
                            binding.tellusBtn.setOnTouchListener(new ThirdTouchListener(LoginFragment.this));
                        }
                    }
                }
            }
        }
    }

    private void saveCredentialsAndLogin(String username, String password) {
        // Username and password are set on the view model before the login activity is notified
        // and the view model checks them and starts the login.
        viewModel.username.set(username);
        viewModel.password.set(password);
        LoginFragment.this.notifyLoginActivity();
        viewModel.onLoginButtonClicked();

        analytics.trackLinkWithData("login_default", analyticsEvents.buildLinkData(false));
    }

    private void startDelayedLogin() {
        // The bottom navigation is made visible only once per fragment instance; the clear is
        // still scheduled on every call, 1000 ms later.
        if (!cardActivationPrompted) {
            cardActivationPrompted = true;
            navigator.setBottomNavVisible(true);
        }
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the main thread.
        Handler handler = new Handler();

        Runnable delayToClearNavigation = () -> clearNavigationFlag();

        handler.postDelayed(delayToClearNavigation, 1000);
    }

    private void loginWithCardAuth(String deviceId) {
        // extras must already be non-null; the flag is written before the sheet is shown.
        extras.putBoolean("cardAuthenticationRequired", true);
        showOdysseyLoginSheet(deviceId);
    }

    /**
     * Static helpers that let code outside this class read or act on private state of a given
     * fragment.
     */
    static boolean getFcoPending(LoginFragment fragment) {
        return fragment.isFcoPending;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes by the caller show up here.
     */
    static void setAccountList(LoginFragment fragment, ArrayList list) {
        fragment.accountList = list;
    }

    static String getElderlyModeValue(LoginFragment fragment) {
        return fragment.elderlyModeValue;
    }

    static void proceedAfterLogin(LoginFragment fragment) {
        fragment.reportFcoDownloadSuccess();
    }

    private void showOtpDialog() {
        otpDialog = OtpGeneratorAlertDialog.newInstance();
        // Uses the activity's fragment manager, not the child one, so getActivity() must be
        // non-null here.
        otpDialog.setContentView(getActivity().getSupportFragmentManager(), getContext());
        otpDialog.setWindowStyleAnimation(R.style.dialogAnimation);
        otpDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        otpDialog.setCancelable(true);
        otpDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    private void notifyLoginActivity() {
        // Does nothing unless the host is a LoginActivity.
        if (LoginFragment.this.getActivity() != null && LoginFragment.this.getActivity() instanceof LoginActivity) {
            ((LoginActivity) LoginFragment.this.getActivity()).notifyLoginComplete();
        }
    }

    private void handleInitObserverResult(Boolean isBiometricReady) {
        // The identity flag is cleared before either path; a migrated user goes straight on,
        // others start the education journey.
        LoginFragment.this.saveIdentityFlag(false);
        if (viewModel.isBiometricMigrated()) {
            LoginFragment.this.onNextClicked();
        } else {
            LoginFragment.this.initiateEduJourney(viewModel.fingerprintEnabled);
        }
    }

    private void handleMigrationResult(Boolean migrationStarted) {
        // migrationStarted is unboxed here, so a null value throws instead of falling through to
        // the later branches.
        if (migrationStarted) {
            // This branch runs only when migrationStarted is true, so the stored value is always
            // "migrationStarted".
            keyValueStore.storeItem("STORAGE_KEY_MIGRATED", migrationStarted ? "migrationStarted" : "migrationEnd").subscribe();
            LoginFragment.this.saveIdentityFlag(true);
            LoginFragment.this.onNextClicked();
        } else if (LoginFragment.this.isOfferEligible()) {
            LoginFragment.this.viewModel.getMigrationEvent().setValue(Boolean.FALSE);
        } else if (viewModel.isBiometricEventActive() && LoginFragment.this.viewModel.getModalityMap() != null && LoginFragment.this.viewModel.getModalityMap().containsKey(Modality.NONE.getJwtName())) {
            // This branch is reached only when migrationStarted is false, so the stored value is
            // always "migrationEnd".
            keyValueStore.storeItem("STORAGE_KEY_MIGRATED", migrationStarted ? "migrationStarted" : "migrationEnd").subscribe();
            LoginFragment.this.saveIdentityFlag(true);
            LoginFragment.this.onNextClicked();
        } else {
            LoginFragment.this.initiateEduJourney(viewModel.fingerprintEnabled);
        }
    }

    private void openPrivacyPolicyPdf(String str) {
        // Nothing opens when privacyContent is null or empty. Every string is read from the
        // PrivacyPolicy100 entry, which must then be present.
        if(LoginFragment.this.viewModel.privacyContent != null && !LoginFragment.this.viewModel.privacyContent.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("header", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PrivacyPolicy_PDFHeader"));
            bundle.putString("progress", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_Status1_PP"));
            bundle.putString("fileDownloadSuccessToast", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP"));
            bundle.putString("fileDownloadErrToast", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP"));
            bundle.putString("downloadSpeedbumpHeader", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
            bundle.putString("downloadSpeedbumpText", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
            bundle.putString("downloadSpeedbumpOKText", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"));
            bundle.putString("downloadSpeedbumpCancelText", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"));
            bundle.putString("deniedTitle", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataAccess_PP"));
            bundle.putString("deniedMessage", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataInfo_PP"));
            bundle.putString("deniedCancel", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadPopUp_Cancel_PP"));
            bundle.putString("deniedSettings", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataSettings_PP"));

            // A missing filename value is appended as the text "null" by string concatenation.
            String uri = "https://mobile.bank.example/m63/assets/pdf/" + LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataFilename_PP");
            bundle.putBoolean("forM63", false);
            bundle.putString("uri", uri);
            bundle.putBoolean("isNPS", false);
            bundle.putBoolean("hideFooter", true);

            // The PDF is added over R.id.container rather than replacing it, and put on the back
            // stack so Back removes it; with no fragment manager nothing opens.
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.container, PDFViewFragment.newInstance(bundle), PDFViewFragment.class.getSimpleName());
                transaction.addToBackStack(PDFViewFragment.class.getSimpleName());
                transaction.commit();
            }
        }
    }

    /**
     * Records the login, stores the user id and token, then picks the next step from the pre-login
     * state and lastSessionId.
     */
    private void onLoginSuccess(LoginActivity.LoginSuccessState successState) {
        Logger.debug("Login Success");
        // The session watcher is reset only for a fresh login, not for a resumed or silent one.
        if(!LoginFragment.this.viewModel.isResumedLogin() && !LoginFragment.this.viewModel.isSilentLogin()) {
            LoginFragment.this.getBaseActivity().getViewBinding().resetTimer();
        }

        //Saving login flow type
        keyValueStore.storeItem("LOGIN_FLOW", "Password_Login").subscribe();
        if (biometricManager.isOdysseyEnabled()) {
            analyticsTracker.setEnabled(true);
            analytics.trackStateWithData("Log in",analyticsEvents.buildStateData("success"));
        }
        // fuipLoginNow acts as a one-shot flag and is cleared at the first successful login after
        // it was set.
        if (sharedPreferences.getBoolean("fuipLoginNow", false)) {
            SharedPreferences.Editor edit_data = sharedPreferences.edit();
            edit_data.putBoolean("fuipLoginNow", false);
            edit_data.apply();
        }

        // The paired user id is stored only when no active user id is known yet, so a later
        // success in the same fragment keeps the first id.
        if (TextUtils.isEmpty(LoginFragment.this.activeUserId)) {
            // The edit text is read even when Odyssey is on, so userIdEditText must be set in both
            // modes; the Odyssey username then replaces the value.
            LoginFragment.this.activeUserId = LoginFragment.this.userIdEditText.getText().toString();
            if (biometricManager.isOdysseyEnabled()) {
                LoginFragment.this.activeUserId = LoginFragment.this.viewModel.username.get();
            }
            viewModel.storePairedUserIdAndCheck(LoginFragment.this.activeUserId, LoginFragment.this.getContext(), false, false);
        }

        // Recomputed on every success; the card-only flow runs only when that flow is also
        // enabled.
        isCardHolder = (successState == LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);

        if (isCardHolder && viewModel.isCardOnlyFlowEnabled()) {
            handleCardOnlyCustomer();
        }

        // lastDisclaimer is decrypted before it is stored as the fingerprint token; when it is
        // null no token is written.
        if (lastDisclaimer!=null) {
            LoginFragment.this.viewModel.storeFingerprintToken(getContext(), RSAPlugin.decryptAesData(String.valueOf(lastDisclaimer)));

        }

        dismissDialogIfShown();
        // In the pre-login flow the method returns here, so none of the lastSessionId handling
        // below runs and no sheet is dismissed.
        if (isPreLoginFlowActive()) {
            if (LoginFragment.this.viewModel.isActivationPending() && LoginFragment.this.viewModel.isBiometricReady()) {
                LoginFragment.this.viewModel.setAuthInProgress(true);
                LoginFragment.this.viewModel.clearCvvVerification();
            } else {
                navigator.setSwipeEnabled(isCardHolder);
            }
            return;
        }

        // Nothing below runs when lastSessionId is null. Branch order matters: offer eligibility
        // wins over the auth-select state, which wins over the session flag, and only then is
        // lastSessionId matched as a string, each match ignoring case.
        if (lastSessionId != null ) {
            if (LoginFragment.this.isOfferEligible()) {
                LoginFragment.this.viewModel.getLoginSuccessEvent().setValue(loginResponse);
            } else if (LoginFragment.this.viewModel.getBiometricLoginFlag().getValue() != null && LoginFragment.this.viewModel.getBiometricLoginFlag().getValue()) {
                if (TextUtils.isEmpty(LoginFragment.this.activeUserId)) {
                    LoginFragment.this.activeUserId = LoginFragment.this.viewModel.username.get();
                    viewModel.storePairedUserIdAndCheck(LoginFragment.this.activeUserId, LoginFragment.this.getContext(), false, false);
                    LoginFragment.this.viewModel.getLoginState().observe(LoginFragment.this.getViewLifecycleOwner(), new LoadingStateObserver(LoginFragment.this));
                    LoginFragment.this.viewModel.prepareLogin();
                } else {
                    Logger.debug("TestL--qrScanLoginTouchIDStateChange--" + LoginFragment.this.cvvRequired);
                    // Automatic authentication is turned on only when a CVV is required and a
                    // disclaimer value is present.
                    if (LoginFragment.this.cvvRequired && LoginFragment.this.lastDisclaimer != null) {
                        LoginFragment.this.autoAuthEnabled = true;
                    }
                }
                LoginFragment.this.viewModel.getResetUnlockLive().setValue(loginResponse);
            } else if (LoginFragment.this.isSessionFlagSet()) {
                if (TextUtils.isEmpty(LoginFragment.this.activeUserId)) {
                    LoginFragment.this.activeUserId = LoginFragment.this.viewModel.username.get();
                    viewModel.storePairedUserIdAndCheck(LoginFragment.this.activeUserId, LoginFragment.this.getContext(), false, false);
                }
                LoginFragment.this.viewModel.prepareLogin();
                LoginFragment.this.viewModel.getLoginState().observe(LoginFragment.this.getViewLifecycleOwner(), new RetryStateObserver(LoginFragment.this));
                // The concurrent-login case is handled here as well as in the string chain below;
                // only this path also posts TRUE to the concurrent-login live data.
                if (LoginFragment.this.lastSessionId.equalsIgnoreCase("CONCURRENTLOGINERROR")) {
                    LoginFragment.this.viewModel.getConcurrentLoginEvent().setValue(Boolean.TRUE);
                    showConcurrentLoginError(false);
                } else {
                    LoginFragment.this.viewModel.getUserIdErrorLive().setValue(Boolean.TRUE);
                }
            } else {
                if (lastSessionId.equalsIgnoreCase("enhancedTouchidMigration")) {
                    showFlashVerifyDialog();
                } else if (lastSessionId.equalsIgnoreCase("TidActivated")) {
                    handleStateChange("StateChnage");
                } else if (lastSessionId.equalsIgnoreCase("termsAndConditions")) {
                    navigateToOnboarding();
                } else if (lastSessionId.equalsIgnoreCase("tempPasswordReset")) {
                    handlePasswordReset(false);
                } else if (lastSessionId.equalsIgnoreCase("corePasswordExpired")) {
                    handlePasswordReset(true);
                } else if (lastSessionId.equalsIgnoreCase("CONCURRENTLOGINERROR")) {
                    showConcurrentLoginError(false);
                } else if (LoginFragment.this.viewModel.isHkFcoFlow()) {
                    reportFcoDownloadSuccess();
                    viewModel.setFcoFlow(false);
                    handleFlowCompletion("HKFCOLoginFlow");
                } else if (isAngbaoEnabled) {
                    // With Angbao enabled, an active biometric event or a matching DP device id
                    // completes the HKJetcoQR flow; otherwise the ordinary login flow starts.
                    if (viewModel.isBiometricEventActive() || isDpDeviceIdMatch(loginResponse)) {
                        setTidMigrationFlag();
                        handleFlowCompletion("HKJetcoQR");
                    } else {
                        startLoginFlow();
                    }
                } else if (ixteNexRules != null && IxteNexRules.DD_PAYID_CORE.getValue().equals(ixteNexRules.getValue())) {
                    handleFlowCompletion("payID");
                }else if (checkCvvVerification()) {
                    handleFlowCompletion("flashCVVVerificationNTB");
                } else {
                    startLoginFlow();
                }
                // The sheets are dismissed only when the final branch is taken; odysseyLoginSheet
                // is also cleared, while fcoBottomSheet keeps its reference.
                if (odysseyLoginSheet != null) {
                    odysseyLoginSheet.dismiss();
                    odysseyLoginSheet = null;
                }
                if (fcoBottomSheet != null) {
                    fcoBottomSheet.dismiss();
                }
            }
        }
    }

    /**
     * Turns each announcement into a banner entry, shows the banner, then hides it after the
     * banner duration.
     */
    private void showAnnouncementBanner(CitiNotificationBanner citiNotificationBanner, AnnouncementResponseModel announcementResponseModel) {
        final List<Announcement> announcements = announcementResponseModel.getAnnouncements();
        final ArrayList<CitiNotificationModel> citiNotificationModelList = new ArrayList<>();
        // A null or empty announcement list leaves the banner untouched; announcementResponseModel
        // itself must be non-null.
        if (announcements != null && announcements.size() > 0) {
            for (Announcement announcement : announcements){
                citiNotificationModelList.add(new CitiNotificationModel(announcement.getAnnouncement().getTitle(),
                        announcement.getAnnouncement().getBody(),
                        "",
                        ContextCompat.getDrawable(LoginFragment.this.getContext(), R.drawable.background_rounded_error),
                        (int) TimeUnit.MILLISECONDS.toSeconds(viewModel.getAnnouncementBannerDuration())));
            }
            notifyLoginActivity();
            citiNotificationBanner.setDataList(citiNotificationModelList);
            citiNotificationBanner.setVisibility(View.VISIBLE);
            bringViewToFront(citiNotificationBanner);
            Handler handler = new Handler();

            // The hide is posted after the full getBannerDuration in milliseconds, but each model
            // gets the duration cut to whole seconds, so 4500 ms passes 4 to the model while the
            // banner stays up for 4.5 s.
            handler.postDelayed(this::updateAnnouncementVisibility, viewModel.getAnnouncementBannerDuration());
        }
    }


    private TextView headingView;
    @Inject
    FeatureFlags featureFlags;
    private ProductListAdapter productListAdapter;
    private LoginHelperView loginHelperView;
    @Inject
    SessionState sessionState;
    private boolean viewsInitialized;
    private String customerGeoCode;
    @Inject
    ConfigStore configStore;
    @Inject
    FeatureFlags deviceCapabilities;
    private String lastMigrationCode;
    private String deepLinkData;
    @Inject
    HandiCapManager handiCapManager;
    private boolean isDataLoaded = false;
    private PreLoginQuaviTroHelper quaviTroHelper;

    private void startLoginFlow() {
        viewModel.resetSession();
        if (dataHelper != null) {
            dataHelper.refresh();
        }

        updateAnnouncementVisibility();

        // A missing setting counts as false. Any non-null value must be a Boolean, or the cast
        // throws ClassCastException.
        Boolean isAutoLogin = (Boolean)
                (remoteConfig.getValue("autoAuthentication", "isAutoAuthEnabled") == null
                        ? false
                        : remoteConfig.getValue("autoAuthentication", "isAutoAuthEnabled"));

        // This bundle copies isCardHolder and customerSegment as they stand now. Later changes to
        // those fields do not reach the upgrade, downgrade or PFM screens.
        Bundle cardOnlyBundle = new Bundle();
        cardOnlyBundle.putBoolean("IsCardHolder", isCardHolder);
        cardOnlyBundle.putString("customerSegment", customerSegment);

        ExecutionTimeUtil.setSetTime(System.currentTimeMillis());

        boolean isDpFlowActive = false;

        // Only this branch sets userSeenOnboarding to true, and it also moves to login step 1. All
        // five conditions must hold, and when they do the Obneza eligibility check in the else
        // branch is skipped.
        if (featureFlags.isGranted() && deviceCapabilities.isSupported() && viewModel.isFcoFlow() && !userSeenOnboarding && isTelleTroDeepLink()) {

            userSeenOnboarding = true;
            viewModel.setLoginStep(1);

        } else {
            if (RuleUtils.isFeatureRuleEnable("isObnezaCustomerLoginDeviceB", remoteConfig)) {
                viewModel.updateDpEligibility(getContext());
                // The order matters here. isDpFlowActive reads userSeenOnboarding before the check
                // below can clear it, so a Obneza flow is detected only when onboarding was
                // already seen.
                isDpFlowActive = userSeenOnboarding && viewModel.isObnezaLoginDevice();
                viewModel.setObnezaFlow(isDpFlowActive);
            }

            // A completed login flow or an active Obneza flow clears userSeenOnboarding. This
            // sends the routing below down the not-onboarded path.
            if (viewModel.isLoginFlowComplete() || isDpFlowActive) {
                userSeenOnboarding = false;
            }
        }
        // In multi-user mode, routing waits for the login event. userSeenOnboarding and
        // loginResponse are read when the event is emitted, not when the observer is registered.
        if (viewModel.isMultiUserEnabled()) {

            viewModel.getLoginEvent().observe(getViewLifecycleOwner(), loginSucceeded -> {
                // The emitted value is unboxed, so it must never be null.
                if (loginSucceeded) {
                    setCardActivationPrompted(LoginFragment.this, false);
                }

                if (!userSeenOnboarding) {
                    viewModel.setLoginStep(0);
                    viewModel.loadConfig(getContext(), isAnimating);

                    if (viewModel.isFirstLogin()) {

                        // The push reminder needs four things: the response flag must be "Y" in
                        // any case, auto-auth must be enabled, and the reminder must not have been
                        // shown yet. The same test appears in every branch that offers the
                        // reminder.
                        if (loginResponse != null &&
                                loginResponse.getIsAAReminder() != null &&
                                "Y".equalsIgnoreCase(loginResponse.getIsAAReminder()) &&
                                isAutoLogin && !appConfig.isAaReminderShown()) {

                            Bundle b = new Bundle();
                            b.putBoolean("IsCardHolder", isCardHolder);
                            navigator.openPushNotificationDialog(b);

                        } else {
                            refreshLoginForm();
                        }

                    } else {

                        Bundle b = new Bundle();
                        b.putString("UserIdPaired", activeUserId);
                        b.putBoolean("IsCardHolder", isCardHolder);

                        if (featureFlags.isGranted()) {
                            if (viewModel.isCardOnlyLogin(loginResponse)) {
                                viewModel.setCardOnlyFlag(true);

                            } else {
                                b.putBoolean("mrcPopup", viewModel.isCardOnlyOnboardingComplete());
                                viewModel.setMrcOnboardingLoaded(true);

                            }
                        } else {
                            b.putBoolean("mrcPopup", viewModel.isCardOnlyOnboardingComplete());

                        }
                        navigator.openOnboardSetup(b);
                    }

                } else {
                    // UPGRADE is checked first, so it wins over DOWNGRADE. A required upgrade from
                    // the view model also leads to the upgrade screen.
                    if ((flowType != null && flowType.equals("UPGRADE")) || viewModel.isUpgradeRequired()) {
                        navigator.openSegmentUpgrade(cardOnlyBundle);

                    } else if (flowType != null && flowType.equals("DOWNGRADE")) {
                        navigator.openSegmentDowngrade(cardOnlyBundle);

                    } else if (viewModel.isPfmRequired() &&
                            ((String) keyValueStore.retrieveString("IS_PFM_INTRO_SEEN", "false").blockingGet())
                                    .equalsIgnoreCase("false")) {

                        navigator.openPfm(cardOnlyBundle);

                    } else {

                        if (loginResponse != null &&
                                loginResponse.getIsAAReminder() != null &&
                                "Y".equalsIgnoreCase(loginResponse.getIsAAReminder()) &&
                                isAutoLogin && !appConfig.isAaReminderShown()) {

                            Bundle b = new Bundle();
                            b.putBoolean("IsCardHolder", isCardHolder);
                            navigator.openPushNotificationDialog(b);

                        } else {
                            refreshLoginForm();
                        }
                    }
                }
            });

            viewModel.resolveCardOnly(loginResponse);

        } else {

            // A "yes" here forces the not-onboarded path once. The key is deleted at once, so only
            // this call is affected.
            if (TextUtils.equals((CharSequence) keyValueStore.retrieveString("flashNoOnBoarding", "").blockingGet(), "yes")) {
                userSeenOnboarding = false;
                keyValueStore.deleteItem("flashNoOnBoarding");
            }

            // The onboarded path also needs "newusercheck" to be absent or empty. Any stored value
            // falls through to the else branch.
            if (userSeenOnboarding && ((String) keyValueStore.retrieveString("newusercheck", "").blockingGet()).isEmpty()) {
                if ((flowType != null && flowType.equals("UPGRADE")) || viewModel.isUpgradeRequired()) {
                    navigator.openSegmentUpgrade(cardOnlyBundle);

                } else if (flowType != null && flowType.equals("DOWNGRADE")) {
                    navigator.openSegmentDowngrade(cardOnlyBundle);

                } else if (viewModel.isPfmRequired() &&
                        ((String) keyValueStore.retrieveString("IS_PFM_INTRO_SEEN", "false").blockingGet())
                                .equalsIgnoreCase("false")) {

                    navigator.openPfm(cardOnlyBundle);

                } else if (loginResponse != null &&
                        loginResponse.getIsAAReminder() != null &&
                        "Y".equalsIgnoreCase(loginResponse.getIsAAReminder()) &&
                        isAutoLogin && !appConfig.isAaReminderShown()) {

                    Bundle b = new Bundle();
                    b.putBoolean("IsCardHolder", isCardHolder);
                    navigator.openPushNotificationDialog(b);

                } else if (!deviceCapabilities.isSupported() &&
                        featureFlags.isObnezaEnabled() &&
                        !featureFlags.isDisabled() &&
                        ((String) keyValueStore.retrieveString("ota_viewed_intro", "false").blockingGet()).equals("false")) {

                    if (viewModel.isDpEnrolled() && viewModel.hasDeviceId()) {
                        if (viewModel.hasAccountNumber() && !viewModel.fingerprintEnabled) {
                            navigator.openOtaOnboarding(getArguments());
                        } else {
                            HashMap<String, Boolean> modalities = viewModel.getModalityMap();
                            // A null modality map counts as "no NONE entry" and leads to the edu
                            // journey.
                            if (modalities != null && modalities.containsKey(Modality.NONE.getJwtName())) {
                                routeNextScreen();
                            } else {
                                initiateEduJourney(viewModel.fingerprintEnabled);
                            }
                        }
                    } else if (viewModel.isNgaRequired()) {
                        if (viewModel.isBiometricPending || viewModel.isFingerprintAvailable()) {
                            initiateEduJourney(viewModel.fingerprintEnabled);
                        } else {
                            navigateToHome();
                        }
                    } else {
                        navigator.openOtaOnboarding(getArguments());
                    }

                } else {

                    // This mirrors the OTA branch above. The difference is that an account number
                    // without fingerprint shows the credential flow, and the last fallback goes to
                    // navigateToHome instead of OTA onboarding.
                    if (viewModel.isDpEnrolled() && viewModel.hasDeviceId()) {
                        if (viewModel.hasAccountNumber() && !viewModel.fingerprintEnabled) {
                            showCredentialFlow();
                        } else if (viewModel.getModalityMap() != null &&
                                viewModel.getModalityMap().containsKey(Modality.NONE.getJwtName())) {

                            routeNextScreen();
                        } else {
                            initiateEduJourney(viewModel.fingerprintEnabled);
                        }
                    } else if (viewModel.isNgaRequired()) {
                        if (viewModel.isBiometricPending || viewModel.isFingerprintAvailable()) {
                            initiateEduJourney(viewModel.fingerprintEnabled);
                        } else {
                            navigateToHome();
                        }
                    } else {
                        navigateToHome();
                    }
                }

            } else {
                viewModel.setLoginStep(0);
                viewModel.loadConfig(getContext(), isAnimating);

                if (viewModel.isFirstLogin()
                        && ((String) keyValueStore.retrieveString("newusercheck", "").blockingGet()).isEmpty()) {

                    if (loginResponse != null &&
                            loginResponse.getIsAAReminder() != null &&
                            "Y".equalsIgnoreCase(loginResponse.getIsAAReminder()) &&
                            isAutoLogin && !appConfig.isAaReminderShown()) {

                        Bundle b = new Bundle();
                        b.putBoolean("IsCardHolder", isCardHolder);
                        navigator.openPushNotificationDialog(b);

                    } else if (viewModel.isDpEnrolled() && viewModel.hasDeviceId()) {
                        if (viewModel.hasAccountNumber() && !viewModel.fingerprintEnabled) {
                            navigateToHome();
                        } else if (viewModel.getModalityMap() != null &&
                                viewModel.getModalityMap().containsKey(Modality.NONE.getJwtName())) {

                            routeNextScreen();
                        } else {
                            initiateEduJourney(viewModel.fingerprintEnabled);
                        }
                    } else if (viewModel.isNgaRequired()) {
                        if (viewModel.isBiometricPending || viewModel.isFingerprintAvailable()) {
                            initiateEduJourney(viewModel.fingerprintEnabled);
                        } else {
                            navigateToHome();
                        }
                    } else {
                        navigateToHome();
                    }

                } else {

                    // The re-enrol marker is stored before routeNextScreen, so the next screen can
                    // already read it.
                    if (viewModel.isDpEnrolled() && viewModel.getModalityMap() != null &&
                            viewModel.getModalityMap().containsKey(Modality.NONE.getJwtName())) {

                        hasPairedDevice = true;

                        keyValueStore.storeItem("TRANSMIT_REENROLL_SAME_SESSION", "true");

                        routeNextScreen();

                    } else if (viewModel.isMfaRequired()) {

                        navigateToHome();

                    } else {

                        Bundle b = new Bundle();
                        b.putString("UserIdPaired", activeUserId);
                        b.putBoolean("IsCardHolder", isCardHolder);
                        navigator.openOnboardSetup(b);
                    }
                }
            }
        }
    }

    private void navigateToIntroScreen() {
        Bundle bundle = new Bundle();
        // IntroScreenShown is always true here. Only the JWS flag varies.
        bundle.putBoolean("IntroScreenShown", true);
        bundle.putBoolean("JwsServiceCallReceived", isJwsCallReceived);
        navigator.openDifferentUserId(bundle);

    }

    private void showConcurrentLoginError(boolean isConcurrent) {

        // The activity is null once the fragment is detached. Returning here avoids building the
        // sheet.
        if (getActivity() == null) return;

        CitiBottomSheet bottomSheet = new CitiBottomSheet(getActivity());

        // This observer is registered even when the content block below is missing. In that case
        // no sheet is shown.
        viewModel.getHandleLoginEvent().observe(getViewLifecycleOwner(), this::handleLoginResponse);

        if (viewModel.content != null &&
                viewModel.content.containsKey("SignonError_100")) {

            Map<String, String> content = viewModel.content.get("SignonError_100");

            String title = content.get("Txt_concurrent_login_title");
            String desc = content.get("Txt_concurrent_login_desc");
            String primaryText = content.get("Txt_concurrent_login_continue");
            String secondaryText = content.get("Txt_concurrent_login_cancel");

            // Each text that is missing or empty falls back to missingContent, so the sheet never
            // shows a blank title or button.
            bottomSheet.createBottomSheet(
                    "ERROR",
                    TextUtils.isEmpty(title) ? Constants.UiStringConstants.missingContent : title,
                    TextUtils.isEmpty(desc) ? Constants.UiStringConstants.missingContent : desc,
                    2131231529,
                    TextUtils.isEmpty(primaryText) ? Constants.UiStringConstants.missingContent : primaryText,
                    TextUtils.isEmpty(secondaryText) ? Constants.UiStringConstants.missingContent : secondaryText
            );

            bottomSheet.show();
            bottomSheet.setCanceledOnTouchOutside(false);

            bottomSheet.setPrimaryButtonClickListener(view ->
                    onSignOnSheetConfirm(bottomSheet, isConcurrent, view)
            );

            bottomSheet.setSecondaryButtonClickListener(view ->
                    onResetConfirmed(bottomSheet, view)
            );

            // Backing out of the sheet clears the error state, empties the login field and returns
            // to the dashboard. It also shows the login button again.
            bottomSheet.setOnCancelListener(dialog -> {
                bottomSheet.dismiss();
                viewModel.resetErrorState();
                getLoginEditText(LoginFragment.this).setText("");
                navigator.popDashboard();
                setLoginButtonVisible(true);
            });
        }
    }

    private void hideTopErrorIfShown() {
        CitiNotificationPopup topErrorLayout = binding.topErrorLayout;
        // isRegisterEnabled marks the top error popup as shown. Clearing it before hiding makes
        // repeat calls do nothing.
        if (isRegisterEnabled) {
            isRegisterEnabled = false;
            slideOutView(topErrorLayout);
        }
    }

    private void handleReenrolment(Boolean isReEnroll) {

        // The re-enrol marker (integer 1) and the identity flag are saved only for a
        // Obneza-enrolled device with a device id. The cancel popup is shown in every case.
        if (viewModel.isDpEnrolled() && viewModel.hasDeviceId()) {
            keyValueStore.storeItem("STORAGE_KEY_REENROL", Integer.valueOf(1)).subscribe();
            saveIdentityFlag(true);
        }

        showCancelBiometricPopup();
    }

    private void onHeaderFocusChanged(View v, boolean hasFocus) {
        // Gaining focus hides the login views. Losing focus does not bring them back.
        if (hasFocus) {
            setLoginViewsVisibility(View.GONE);
        }
    }

    private void handleLoginSuccess(LoginResponse loginResponse) {

        Logger2.debug("Login Success (AFP)");

        if (!viewModel.isAppRatingEligibilityApiEnabled() && !viewModel.isNpsSupported()) {
            getBaseActivity().invalidateOptionsMenu();
        }

        subscribeToRxEvents();

        // A null response keeps the previous loginResponse, and lastLegalUrl keeps its previous
        // value as well. The routing below then reads those older values.
        if (loginResponse != null) {
            this.loginResponse = loginResponse;

            // The token arrives encrypted and is stored only after decryption.
            if (loginResponse.getEnhancedTIDtoken() != null) {
                viewModel.storeFingerprintToken(getContext(),
                        RSAPlugin.decryptAesData(String.valueOf(loginResponse.getEnhancedTIDtoken())));
            }

            if (hasMultipleUsers) {
                // The response's active user id takes precedence, and the paired id is the
                // fallback. An id that is still empty is not stored.
                activeUserId = TextUtils.isEmpty(this.loginResponse.getActiveUserId())
                        ? viewModel.getPairedUserId()
                        : this.loginResponse.getActiveUserId();

                if (!TextUtils.isEmpty(activeUserId)) {
                    viewModel.storePairedUserIdAndCheck(activeUserId, getContext(), false, false);
                }
            }

            sharedPreferences.edit()
                    .putString("staffIndFlag", this.loginResponse.getStaffIndFlag())
                    .apply();

            // The transaction id drives the routing below. "CONCURRENTLOGINERROR" must match
            // exactly, while "termsAndConditions" ignores case.
            lastLegalUrl = this.loginResponse.getTransID();
        }

        if (viewModel != null) {
            // isCardOnlyLogin receives the argument, which can be null, not the stored
            // loginResponse.
            isCardHolder = viewModel.isCardOnlyLogin(loginResponse);
        }

        if (viewModel.isDpEnrolled()) {
            binding.odysseyConstraintLayout.loginButton.resetState();
            binding.odysseyConstraintLayout.loginButton.resetState();
        }

        // Returning early in a migration flow skips all routing. It also skips the session flag
        // and the LOGIN_FLOW marker at the end of this method.
        if (isMigrationFlow()) {
            navigator.setSwipeEnabled(isCardHolder);
            return;
        }

        // The order of precedence is: a successful auth, then the session flag, then ordinary
        // routing. Only ordinary routing dismisses the dialog.
        if (viewModel.getAuthSuccess().getValue() != null &&
                (Boolean) viewModel.getAuthSuccess().getValue()) {

            viewModel.getResetFlowLiveData().setValue(loginResponse);
            biometricToken = viewModel.getFingerprintToken(getContext());

        } else if (isSessionFlagSet()) {

            if (TextUtils.equals(lastLegalUrl, "CONCURRENTLOGINERROR")) {
                viewModel.getConcurrentLoginEvent().setValue(Boolean.TRUE);
                showConcurrentLoginError(true);
            } else {
                viewModel.getLoginErrorEvent().setValue(Boolean.TRUE);
            }

            biometricToken = viewModel.getFingerprintToken(getContext());

        } else {

            dismissDialogIfShown();

            if (lastLegalUrl != null &&
                    lastLegalUrl.equalsIgnoreCase("termsAndConditions")) {

                navigateToOnboarding();

            } else if (TextUtils.equals(lastLegalUrl, "CONCURRENTLOGINERROR")) {
                showConcurrentLoginError(true);

            } else {

                // appMode 5 comes before every route below it.
                if (this.loginResponse != null &&
                        this.loginResponse.getAppMode() == 5) {
                    showFlashVerifyDialog();

                } else if (viewModel.isHkfcoRequired()) {
                    viewModel.setFcoFlow(false);
                    handleFlowCompletion("HKFCOLoginFlow");

                } else if (isAngbaoEnabled) {
                    // This path sets the TID migration flag before completing with "HKJetcoQR".
                    // Without Obneza enrolment or a device id match, the normal login flow
                    // starts instead.
                    if (viewModel.isDpEnrolled() ||
                            isDpDeviceIdMatch(this.loginResponse)) {
                        setTidMigrationFlag();
                        handleFlowCompletion("HKJetcoQR");
                    } else {
                        startLoginFlow();
                    }

                } else if (ixteNexRules != null &&
                        TextUtils.equals(IxteNexRules.DD_PAYID_CORE.getValue(),
                                ixteNexRules.getValue())) {

                    handleFlowCompletion("payID");

                } else if (checkCvvVerification()) {
                    handleFlowCompletion("flashCVVVerificationNTB");

                } else {
                    startLoginFlow();
                }
            }
        }

        // This runs on every path except a migration flow, including the concurrent-login and
        // error paths.
        if (featureFlags.isGranted()) {
            sessionState.setEnabled(true);
            analytics.trackLinkWithData("touchid", AnalyticsEventsHelper.getInstance().addStatus("success"));
        }

        // Every path that gets this far stores "Biometric_Login", whatever branch was taken above.
        keyValueStore.storeItem("LOGIN_FLOW", "Biometric_Login").subscribe();
    }

    private void refreshLoginState() {
        updateAnnouncementVisibility();
    }

    private void navigateToHome() {
        String pendingUserId = viewModel.getPendingAccountId();

        // A pending account is followed only when its id is non-empty and the view model still
        // reports it as pending. Otherwise only the swipe setting changes.
        if (!TextUtils.isEmpty(pendingUserId)
                && viewModel.hasPendingAccount(pendingUserId)) {
            observeUserIdChange(pendingUserId);
        } else {
            navigator.setSwipeEnabled(isCardHolder);
        }
    }

    private void checkBiometricLogin(boolean isFPMigration, boolean isSignIn, boolean isRegistrationMigration) {

        // Outside a migration, an unavailable biometric sensor logs the state change and returns
        // without a prompt.
        if (!isFPMigration) {
            if (!deviceSettings.isAvailable()) {
                logStateChange("A_LoginFragment_StateChange", "BiometricTokenRemoved");
                onTouchIdStateChanged();
                return;
            }

            Logger2.debug("++++++++++++++++++++++++ checkTouchID !isFPMigration ++++++++++++++++++++++++");

            analytics.trackLinkWithData("login_biometric", analyticsEvents.buildLinkData(true));

            setLoginButtonVisible(false);

            // The migration flag is passed as the string "false" here and as "true" in the
            // migration branch.
            navigator.showFingerprintDialog(
                    this,
                    biometricToken,
                    "false",
                    isSignIn,
                    isJwsCallReceived,
                    dialogVisible,
                    isRegistrationMigration,
                    authCallback
            );

        } else {
            String usernameKey = PreferenceUtils.getString(
                    sharedPreferences,
                    "d034cac1253c4850843c7cbabbef169g",
                    ""
            );

            // A missing preference defaults to "", so an absent key also leads to the prompt.
            if (usernameKey.isEmpty()) {
                analytics.trackLinkWithData("login_biometric", analyticsEvents.buildLinkData(true));

                setLoginButtonVisible(false);

                navigator.showFingerprintDialog(
                        this,
                        biometricToken,
                        "true",
                        isSignIn,
                        isJwsCallReceived,
                        dialogVisible,
                        isRegistrationMigration,
                        authCallback
                );
            }
            else if (getViewModel().getAuthSuccess().getValue() != null &&
                    (Boolean) getViewModel().getAuthSuccess().getValue()) {
                getViewModel().getAuthSuccessEvent().setValue(Boolean.TRUE);

            } else if (isSessionFlagSet()) {

                getViewModel().getPairedUserEvent().setValue(Boolean.TRUE);
            }
        }
    }

    // The prompt is suppressed while biometric-only mode is active.
    private boolean shouldShowBiometricPrompt(boolean isConfirmationFlow, boolean isMigrationFlow) {

        // Each flow checks its own flag: a plain login needs fingerprint, a confirmation needs
        // face, and a migration needs loaded data. When confirmation and migration are both true,
        // the first case fails and either of the other two can allow the prompt.
        if (!isBiometricOnly &&
                isFingerprintEnabled &&
                !isConfirmationFlow &&
                !isMigrationFlow) {
            return true;
        }

        if (isConfirmationFlow &&
                !isBiometricOnly &&
                isFaceEnabled) {
            return true;
        }

        if (isMigrationFlow &&
                !isBiometricOnly &&
                isDataLoaded) {
            return true;
        }

        return false;
    }


    private void navigateToMustChangePassword(boolean isPwdExpired, NGARegexValidationResponse ngaRegex) {
        // When extras is null, the screen is opened with null and none of these values.
        if (extras != null) {
            extras.putBoolean("IsCardHolder", isCardHolder);
            extras.putString("UserIdPaired", viewModel.username.get());
            extras.putBoolean("UserSeenOnboarding", userSeenOnboarding);
            extras.putBoolean("CorePasswordExpired", isPwdExpired);
            extras.putParcelable("ngaCardRegex", ngaRegex);
            extras.putBoolean("isFromMustChangeReset", true);
        }
        navigator.openTempPassword(extras);
    }


    private void observeViewModel2() {
        // Both observers are tied to the view lifecycle and stop when the view is destroyed.
        viewModel.getNavigationLiveData().observe(getViewLifecycleOwner(), this::onRegexResponse);
        viewModel.getErrorCodeLiveData().observe(getViewLifecycleOwner(), this::handleCardAuthError);
    }


    private void onSessionTimeout(Boolean success) {
        // The success value is ignored, and every call retries the concurrent login.
        retryConcurrentLogin();

    }

    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {

            // The end button is hidden while typing and comes back on blur. The error text is not
            // restored on blur.
            passwordEditText.getEndTextButton().setVisibility(View.INVISIBLE);
            passwordEditText.clearError();
            errorText.setVisibility(View.GONE);
            setLoginViewsVisibility(View.GONE);

        } else {
            passwordEditText.getEndTextButton().setVisibility(View.VISIBLE);

        }
    }

    private boolean isSignedOutUser = false;
    private TextView balanceTextView;
    private TextView forgotPasswordText;
    private RecyclerView accountList2;

    /**
     * Routes a login error by its error code and by the flow that passed it (getPassedBy). A null
     * response or a null error code is ignored. When isOfferEligible() is true, the whole response
     * goes to the view model's error event and none of the local handling below runs.
     */
    private void handleNgaError(NGAErrorCode errorResponses) {
        if (errorResponses != null && errorResponses.getError() != null) {
            if (isOfferEligible()) {
                viewModel.getNgaErrorEvent().setValue(errorResponses);
            } else {
                // The message is resolved before branching. The password-change branch never uses
                // it.
                String errorMsg = errorHandler.getErrorMessage(getViewModelText(errorResponses.getError()));
                // The error code is checked before getPassedBy, so password-change and
                // accessBlocked codes are handled the same whichever flow sent them.
                if (errorResponses.getError().contentEquals("mustChangePassword") || errorResponses.getError().contentEquals("mustResetPassword")) {
                    // Keep observeViewModel2 ahead of handlePasswordChange. Swapping them would
                    // call the view model before this fragment subscribes.
                    observeViewModel2();
                    viewModel.handlePasswordChange();
                } else if (errorResponses.getError().contentEquals("accessBlocked")) {
                    showErrorSheet(getFormattedError(errorResponses, errorMsg), errorResponses.getPassedBy());
                } else if (errorResponses.getPassedBy() != null && errorResponses.getPassedBy().contentEquals("login")) {
                    // For the "login" flow, nothing is shown unless the Odyssey flag is on and the
                    // login sheet exists.
                    if (biometricManager.isOdysseyEnabled()) {
                        if (odysseyLoginSheet != null) {
                            errorMsg = getFormattedError(errorResponses, errorMsg);
                            // cardAuthenticationRequired goes to card-auth login or the sheet's
                            // BNPL error. Every other code goes to a new login sheet or the
                            // sheet's generic error.
                            if (errorResponses.getError().contentEquals("cardAuthenticationRequired")) {
                                // A missing key reads as "". A non-empty stored segment closes the
                                // open sheet and restarts the flow with the message. An empty one
                                // keeps the sheet open and shows the error inside it.
                                String customerSegment = keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet();
                                if (!customerSegment.isEmpty()) {
                                    if (odysseyLoginSheet != null) {
                                        odysseyLoginSheet.dismiss();
                                    }
                                    loginWithCardAuth(errorMsg);
                                } else {
                                    odysseyLoginSheet.displayBnplError(errorMsg);
                                }
                            } else {
                                String customerSegment = keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet();
                                if (!customerSegment.isEmpty()) {
                                    if (odysseyLoginSheet != null) {
                                        odysseyLoginSheet.dismiss();
                                    }
                                    showOdysseyLoginSheet(errorMsg);
                                } else {
                                    odysseyLoginSheet.displayError(errorMsg);
                                }
                            }
                        }
                    }
                } else if (errorResponses.getPassedBy() != null && errorResponses.getPassedBy().contentEquals("bioLogin")) {
                    showErrorDialog(getFormattedError(errorResponses, errorMsg));
                }
            }
        }
    }

    /**
     * Only the first announcement in the response is shown; any others are ignored. Nothing
     * happens if the list is null or empty, the first model is null, or either the title or the
     * body is empty.
     */
    private void showAnnouncement(CitiNotificationPopup popup, AnnouncementResponseModel announcement) {
        List<Announcement> listAnnouncement = announcement.getAnnouncements();
        if (listAnnouncement != null && listAnnouncement.size() > 0) {
            AnnouncementModel announcementModel = announcement.getAnnouncements().get(0).getAnnouncement();
            if (announcementModel != null) {
                String title = announcementModel.getTitle();
                String bodyText = announcementModel.getBody();

                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(bodyText)) {
                    // The activity is notified only when the popup is actually going to be shown.
                    notifyLoginActivity();
                    //Accessibility
                    boolean isAccessibilityEnabled = false;
                    // This flag reflects the root view's accessibility importance, not the system
                    // service. Announcing and focusing need both this flag and
                    // mAccessibilityManager.isEnabled().
                    if (getView() != null && getView().isImportantForAccessibility()) {
                        isAccessibilityEnabled = true;
                    }
                    popup.setTitleText(title, isAccessibilityEnabled);
                    popup.setSubTitleText(bodyText, isAccessibilityEnabled);

                    popup.setVisibility(View.VISIBLE);
                    if (mAccessibilityManager.isEnabled() && isAccessibilityEnabled) {
                        popup.announceForAccessibility(bodyText);
                        popup.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
                    }
                    // Brought to the front so sibling views drawn later do not cover it.
                    this.bringViewToFront(popup);

                    // Refresh the login state after 30 seconds
                    new Handler().postDelayed(() -> refreshLoginState(), 30000L);

                }
            }
        }
    }

    /**
     * Builds and shows the login error sheet from the "Userregistration_220" content block. When
     * content is null, every label and text is an empty string.
     */
    private void showLoginErrorSheet() {
        bottomSheet = new CitiBottomSheet(getActivity());

        View inflate = getLayoutInflater().inflate(2131558538, null);
        String secondaryCTALabelValue = "";
        String primaryCTALabelValue = "";
        if (getViewModel().content != null) {
            secondaryCTALabelValue = getViewModel().content.get("Userregistration_220").get("Link_UR220_forgotPassword");
            primaryCTALabelValue = getViewModel().content.get("Userregistration_220").get("Btn_UR220_logIn");
        }




        // The sheet is created and shown first. Its title, message and user ID views are filled in
        // afterwards.
        bottomSheet.createBottomSheet("ERROR", "", inflate, -1, primaryCTALabelValue, secondaryCTALabelValue);

        bottomSheet.show();

        TextView txtTitle = inflate.findViewById(R.id.desc1);
        TextView messageTv = inflate.findViewById(2131363324);
        TextView userIdTv = inflate.findViewById(R.id.userId);

        txtTitle.setText(getViewModel().content != null ? getViewModel().content.get("Userregistration_220").get("Txt_userregistration_220_Title1") : "");
        messageTv.setText(getViewModel().content != null ? getViewModel().content.get("Userregistration_220").get("Txt_Userregistration_220_Desc1") : "");

        // displayUserId is preferred. activeUserId is used only when displayUserId is empty.
        if (!TextUtils.isEmpty(displayUserId)) {
            userIdTv.setText(displayUserId);
        } else {
            userIdTv.setText(activeUserId);
        }

        // If neither ID is available, the description is cleared so the message never appears
        // without a user ID.
        if (TextUtils.isEmpty(userIdTv.getText())) {
            messageTv.setText("");
        }

        // The primary button only dismisses the sheet.
        bottomSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInfoSheet(LoginFragment.this).dismiss();
            }
        });

        // The secondary (forgot-password label) button dismisses first, then calls
        // markVersionEvent.
        bottomSheet.setSecondaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInfoSheet(LoginFragment.this).dismiss();
                getViewModel().markVersionEvent();
            }
        });

        // Masking is applied to the sheet's root view after all text has been set.
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxLogger, bottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
    }

    /**
     * Static accessors give code outside instance methods read and write access to private state.
     * They perform no checks.
     */
    static boolean checkAccountLinked(LoginFragment fragment) {
        return fragment.isAccountLinked;
    }

    static void updateNetworkError(LoginFragment fragment, boolean networkError) {
        fragment.isNetworkError = networkError;
    }

    static void relayKillSwitchError(LoginFragment fragment, String message) {
        fragment.showKillSwitchError(message);
    }

    /**
     * Does nothing while the popup is already visible, so a second error never replaces the text
     * of the first.
     */
    private void showNetworkError(String title, String message) {
        if (binding.networkNotify.getVisibility() != View.VISIBLE) {
            app.logging2.Logger2.debug("Displaying network error^^^^^^^");
            CitiNotificationPopup networkNotify = binding.networkNotify;
            networkNotify.setTitleText(title);
            networkNotify.setSubTitleText(message);
            networkNotify.setVisibility(View.VISIBLE);
            networkNotify.bringToFront();
        }
    }

    /**
     * The flag value is not inspected. Any emission triggers onNextClicked.
     */
    private void onOdysseyFlagChanged(Boolean value) {
        onNextClicked();

    }

    /**
     * Only IME_ACTION_SEND is handled, by clicking the login button. Returning false leaves every
     * other action to the default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            binding.authloginButton.performClick();
            return true;
        }
        return false;
    }

    public void showErrorMessage(String getText) {
        // Looks up "Title_<key>" and "Txtok_<key>" in the error content, falling back to "Error"
        // and "OK".
        errorHandler.showDownArrowButtonErrorMessage(getContext(),
                errorHandler.getErrorContent().optString("Title_" + getViewModelText(getText), "Error"),
                errorHandler.getErrorMessage(getViewModelText(getText)),
                errorHandler.getErrorContent().optString("Txtok_" + getViewModelText(getText), "OK"), null, null, null, false);
    }

    /**
     * Each version is stored twice: under the plain key and under the "ForRefreshInstall" key. The
     * acceptance timestamp is taken after the versions are saved.
     */
    private void storeRefreshInstallValues(String policyPdfVersion, String MobileTNCPdfVersion, View view) {
        viewModel.saveTncPopUpShown(true);
        viewModel.storeValue("refreshInstall", "refreshInstall");
        viewModel.storeValue("policyPdfVersion", policyPdfVersion);
        viewModel.storeValue("MobileTNCPdfVersion", MobileTNCPdfVersion);
        viewModel.storeValue("policyPdfVersionForRefreshInstall", policyPdfVersion);
        viewModel.storeValue("MobileTNCPdfVersionForRefreshInstall", MobileTNCPdfVersion);
        String currentTimeStamp = DateUtils.getCurrentTimeStamp();
        viewModel.storeValue("accept_time_for_refresh_install", currentTimeStamp);

    }

    /**
     * The OTP dialog is always shown. The analytics call happens only when the Odyssey flag is on.
     */
    private void onMobileTokenClick() {
        showOtpDialog();
        if (biometricManager.isOdysseyEnabled()) {
            analytics.trackStateWithData("cta", analyticsEvents.getContextData("City Mobile Token"));
        }
    }

    /**
     * Does nothing unless the host is a LoginActivity.
     */
    private void showWtMenuSheet() {
        if (getActivity() != null && getActivity() instanceof LoginActivity) {
            // List order matters because onScannerResult receives the tapped index: 0 is
            // activeIxteNex, 1 is labelAtmCashWithdrawal.
            List<String> strIxteNexMenuItems = new ArrayList<>();
            strIxteNexMenuItems.add(activeIxteNex);
            strIxteNexMenuItems.add(labelAtmCashWithdrawal);
            WTMenuCTABottomSheet wtMenuCTABottomSheet = new WTMenuCTABottomSheet<>(getActivity());
            wtMenuCTABottomSheet.setAccessibilityManager(mAccessibilityManager);
            wtMenuCTABottomSheet.setViewModel(viewModel);
            // The close text and title are set only when accessibility is enabled. Otherwise the
            // sheet gets the title only through constructCustomBottomSheet.
            if (mAccessibilityManager.isEnabled()) {
                wtMenuCTABottomSheet.setCloseText(viewModel.getContent("Signon_200", "Txt_Close"));
                wtMenuCTABottomSheet.setTitle(elderlyModeValue);

            }
            wtMenuCTABottomSheet.constructCustomBottomSheet(getActivity(), elderlyModeValue, strIxteNexMenuItems, (optionText, index) -> onScannerResult(optionText, index));

            wtMenuCTABottomSheet.show();

            // The close listener is attached after show(), so the sheet is already on screen when
            // it is wired.
            wtMenuCTABottomSheet.setCloseButtonClickListener(closeView -> dismissMenuSheet(wtMenuCTABottomSheet, closeView));
        }
    }

    static boolean checkUserSeenOnboarding(LoginFragment fragment) {
        return fragment.userSeenOnboarding;
    }

    static void updateSignedOutUser(LoginFragment fragment, boolean signedOutUser) {
        fragment.isSignedOutUser = signedOutUser;
    }

    static void relayObserveLoginState(LoginFragment fragment) {
        fragment.observeLoginState();
    }
    @Inject
    ErrorStateManager errorStateManager;
    private QuaviTroTracker pageTracker;
    private String selectedUserId;
    private LinearLayout dailyFocusLayout;
    private TextView headerText;
    private CitiBottomSheet citiBottomSheet;
    private boolean isPinLoginShown = false;
    private Boolean isSessionExpired = Boolean.FALSE;
    private String entryPoint;
    private boolean isReLogin;

    /**
     * Updates visibility of content elements based on PreLoginOffer.
     */
    private void updatePreLoginVisibility(PreLoginOffer preLoginOffer) {
        // With the biometric flag on, the focus panels are always hidden and only the Citi
        // Selected badge can show. Without it, views are only made visible here, never hidden.
        final boolean isBiometric = biometricManager.isEnabled();
        if (isBiometric) {
            setVisibilityIfChanged(dailyFocusLayout, View.GONE);
            setVisibilityIfChanged(productFocusDivider, View.GONE);
            setVisibilityIfChanged(productFocusLayout, View.GONE);
            setVisibilityIfChanged(contentView, View.GONE);

            if (preLoginOffer.getCitiSelected() != null) {
                setVisibilityIfChanged(badgeLayout, View.VISIBLE);
                setVisibilityIfChanged(citiSelectedDivider, View.VISIBLE);
            }
        } else if (preLoginOffer.getDailyFocus() != null) {
            setVisibilityIfChanged(dailyFocusLayout, View.VISIBLE);
            // When a daily focus is present, the Citi Selected views show only if a product focus
            // is also present.
            if (preLoginOffer.getProductFocus() != null) {
                setVisibilityIfChanged(productFocusDivider, View.VISIBLE);
                setVisibilityIfChanged(productFocusLayout, View.VISIBLE);
                if (preLoginOffer.getCitiSelected() != null) {
                    setVisibilityIfChanged(contentView, View.VISIBLE);
                    setVisibilityIfChanged(citiSelectedDivider, View.VISIBLE);
                    setVisibilityIfChanged(badgeLayout, View.VISIBLE);
                }
            }
        } else if (preLoginOffer.getProductFocus() != null) {
            setVisibilityIfChanged(productFocusLayout, View.VISIBLE);
            if (preLoginOffer.getCitiSelected() != null) {
                setVisibilityIfChanged(contentView, View.VISIBLE);
                setVisibilityIfChanged(citiSelectedDivider, View.VISIBLE);
                setVisibilityIfChanged(badgeLayout, View.VISIBLE);
            }
        } else if (preLoginOffer.getCitiSelected() != null) {
            setVisibilityIfChanged(citiSelectedDivider, View.VISIBLE);
            setVisibilityIfChanged(badgeLayout, View.VISIBLE);
        }
    }

    /**
     * Handle errors that occur during a Transmit Auth call.
     *
     * @param secError identity service error
     */
    private void handleTransmitAuthError(IdentityServiceError secError) {
        // Starts false and is set true only by the error codes that should leave a recovery flow
        // marked for login; it is stored after the error message is shown.
        Boolean isFromLogin = false;
        ObdeVikErrorCode errorCode = secError.getErrorCode();
        getContext();
        String logLine = TransmitErrorUtils.buildLogLineWithExtras(
                "TRANSMIT_AUTHENTICATE"
                , "Transmit authenticate error"
                , errorCode.toString()
                , secError.getMessage());
        TransmitErrorUtils.logTransmitError(
                perfLogger2
                , "TRANSMIT_AUTHENTICATE"
                , "TRANSMIT_AUTHENTICATE_ERROR"
                , logLine);

        Logger2.debug("FingerPrintAuthUI promiseRecoveryForError4" + errorCode);
        // DeviceNotFound has no break, so it runs on into InvalidDeviceBinding. Enrollment is
        // cleared and the generic re-enrolment value is stored again there, and isFromLogin ends
        // true.
        switch (errorCode) {
            case DeviceNotFound:
                viewModel.clearBiometricEnrollment();
                saveIdentityFlag(false);
                keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").subscribe();
            case InvalidDeviceBinding:
                viewModel.clearBiometricEnrollment();
                saveIdentityFlag(false);
                keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").subscribe();
                isFromLogin = true;
                break;
            case UserCanceled:
                // A cancel during a pending Transmit flow is ignored here. Any other cancel falls
                // back to logging in with the existing account.
                if (viewModel.isTransmitFlow() && viewModel.isTransmitPending()) {
                    break;
                } else {
                    loginWithExistingAccount();
                    break;
                }
            case NoRegisteredAuthenticator:
                // The session cache value is checked with instanceof before the cast, so a missing
                // or non-Boolean entry takes the re-enrolment path instead of failing on unboxing.
                if (dataStore.getSessionCache().get("isTouchIDStateChanged") instanceof Boolean && (boolean) dataStore.getSessionCache().get("isTouchIDStateChanged")) {
                    viewModel.handleTouchIdStateChanged();
                    break;
                } else {
                    viewModel.clearBiometricEnrollment();
                    saveIdentityFlag(false);
                    keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").subscribe();
                    isFromLogin = true;
                    break;
                }
            case AuthenticatorInvalidated:
                viewModel.handleAuthenticatorInvalidated();
                break;
            case AuthenticatorExternalConfigError:
                onScreenLockConfigError(true);
                break;
            // This case clears enrollment like the binding errors but leaves isFromLogin false, so
            // no recovery flow is stored.
            case AppImplementation:
                viewModel.clearBiometricEnrollment();
                saveIdentityFlag(false);
                keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").subscribe();
                break;
            default:
                isFromLogin = true;
                break;
        }
        // This is re-read after the switch because several cases clear the biometric enrollment.
        // The button then falls back to the password label, using the bundled string when the
        // content map text is empty.
        isBiometricEnabled = viewModel.isBiometricEnabled();
        if (!isBiometricEnabled) {
            binding.odysseyConstraintLayout.loginButton.setText(
                    !TextUtils.isEmpty(viewModel.content.get("Signon_200").get("Txt_Signon_EnterPassword")) ? viewModel.content.get("Signon_200").get("Txt_Signon_EnterPassword")
                            : getResources().getString(R.string.txt_common_label_password));
        }
        showAuthErrorMessage(errorHandler.getAuthenticationErrorMsg(secError));
        if (isFromLogin) {
            storeRecoveryFlow("isFromLogin");
        }
    }

    private boolean handleImeAction(TextView v, int actionId, KeyEvent event) {
        // Only the Next action is consumed, moving focus to the password field. Other actions
        // return false so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            passwordEditText.getEditText().requestFocus();
            return true;
        }

        return false;
    }

    private void observeViewModelLiveData(Boolean newState) {
        // Observers are bound to the view lifecycle owner, so they are dropped when the view is
        // destroyed rather than when the fragment is.
        viewModel.getStatusLiveData().observe(getViewLifecycleOwner(), status ->
                onStatusChanged(status));
        viewModel.getExecutionDoneLiveData().observe(getViewLifecycleOwner(), executionDoneAQ -> onExecutionDone(executionDoneAQ));
    }

    private void acceptTncUpdate(String policy, View view) {
        // These T&C preferences are written only from the accept callback of the launch dialog,
        // not when the dialog is shown.
        viewModel.storeValue("MobileTNCPdfVersion", policy);
        viewModel.storeValue("tnc", "tnc");
        viewModel.storeValue("accept_time_for_refresh_tnc", DateUtils.getCurrentTimeStamp());
    }

    /**
     * Loads and observes the view model's tracking state.
     */
    private void observeLoginState2() {
        // This does nothing when the view model has not been set yet.
        if (viewModel != null) {
            viewModel.loadTrackingState();
            viewModel.trackingState.observe(getViewLifecycleOwner(), isTracked -> onTrackingStateChanged(isTracked));
        }
    }

    private void handleInitPayload(InitResponse initResponse) {
        fullScreenLoader.hideLoading();
        // The second flag is true only when an init response arrived. The map carries the response
        // even when it is null, so the receiver must handle both cases.
        updateDefaultLoginLayout(true, initResponse != null);
        Map<String, Object> initPayload = new HashMap<>();
        initPayload.put("IS_INIT_PAY_LOAD_SUCCESS", initResponse);
        // The no-argument Handler posts to the current thread's looper, so onInitPayloadReady runs
        // 500 ms later on that thread.
        new Handler().postDelayed(() -> onInitPayloadReady(initPayload), 500);
    }

    private void showNoScreenLockSheet(boolean isRequireScreenLock) {
        // The sheet is created and shown only while the field is null, so repeated config errors
        // do not stack sheets.
        if (noScreenLockSheet == null) {
            noScreenLockSheet = NoScreenLockBottomSheet.newInstance(isRequireScreenLock);
            noScreenLockSheet.show(getChildFragmentManager(), NoScreenLockBottomSheet.class.getName());
        }
    }

    /**
     * These static accessors give other classes access to private state and methods through a
     * fragment reference.
     */
    static KeyboardListener.SoftKeyboardToggleListener getKeyboardToggleListener(LoginFragment fragment) {
        return fragment.keyboardToggleListener;
    }

    static void setCardAdded(LoginFragment fragment, boolean cardAdded) {
        fragment.isCardAdded = cardAdded;
    }

    static void runCardActivation(LoginFragment fragment) {
        fragment.handleCardActivation();
    }

    private void navigateToOnboarding() {
        Bundle args = new Bundle();
        args.putBoolean("IsCardHolder", isCardHolder);
        args.putString("UserIdPaired", activeUserId);
        args.putBoolean("UserSeenOnboarding", userSeenOnboarding);
        args.putString("controlFlowId", controlFlowId);
        navigator.openOnboarding(args);
    }

    // Runs the flow for the given action type and resets the login state once it ends or fails.
    private void handleFlowCompletion(String actionType) {
        // Three callbacks are passed: success, error and completion. For HKJetcoQR, the cached PIN
        // and pending flag are cleared on every one of these paths.
        mfaPresenter.sendCode(actionType, new Action() {
            @Override
            public void run() throws Exception {
                if (TextUtils.equals(actionType, "HKFCOLoginFlow")) {
                    // The deep drop path is taken only when both the FCO Odyssey flow and the
                    // biometric flag hold. Otherwise FCO login opens with the default application
                    // id and an empty locale id when no language is selected.
                    if (getViewModelOf(LoginFragment.this).isFcoOdysseyFlow() && biometricManager.isEnabled()) {
                        // An existing source is kept; TELLETRO is set only when none is present.
                        if (!analytics2.hasIxteNex())
                            analytics2.setPage("TELLETRO");
                        if (isTelleTroDeepLink()) {
                            Bundle bundle = analytics2.getPendingIxteNex().arguments;
                            // Empty values for applicationId and controlFlowId are replaced by the
                            // view model defaults before the bundle is put back on the pending
                            // deep drop.
                            bundle.putString("applicationId", !TextUtils.isEmpty(getApplicationId(LoginFragment.this)) ? getApplicationId(LoginFragment.this) : getViewModelOf(LoginFragment.this).getApplicationId());
                            bundle.putString("controlFlowId", !TextUtils.isEmpty(getPendingAction(LoginFragment.this)) ? getPendingAction(LoginFragment.this) : getViewModelOf(LoginFragment.this).getDefaultControlFlowId());
                            analytics2.getPendingIxteNex().arguments = bundle;
                        }
                        resetLoginState();
                    } else {
                        navigator.openFcoCordova(getViewModelOf(LoginFragment.this).getApplicationId(), getSelectedLanguage(LoginFragment.this) != null ? getSelectedLanguage(LoginFragment.this).getCountrySpecificLocaleId() : "", Constants.UiStringConstants.empty);
                    }
                } else if (TextUtils.equals(actionType, "HKJetcoQR")) {
                    clearTidMigrationFlag();
                    setPendingFlag(LoginFragment.this, false);
                    getViewModelOf(LoginFragment.this).setIxteNexRule(IxteNexRules.DD_JETCO_SCANANDWITHDRAW_HYBRID);
                    resetLoginState();
                } else if (TextUtils.equals(actionType, "payID")) {
                    getViewModelOf(LoginFragment.this).setIxteNexRule(IxteNexRules.DD_PAYID_CORE);
                    resetLoginState();
                } else if (TextUtils.equals(actionType, "flashCVVVerificationNTB")) {
                    // This action does not reset the login state on success; only the error and
                    // completion callbacks do.
                    showOdysseyCvvSheet(getFcoPending(LoginFragment.this), getSelectedUserId(LoginFragment.this), getPendingCurrency(LoginFragment.this), getSavedUsername(LoginFragment.this));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (TextUtils.equals(actionType, "HKJetcoQR")) {
                    clearTidMigrationFlag();
                    setPendingFlag(LoginFragment.this, false);
                }
                resetLoginState();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                if (TextUtils.equals(actionType, "HKJetcoQR")) {
                    clearTidMigrationFlag();
                    setPendingFlag(LoginFragment.this, false);
                }
                resetLoginState();
            }
        });
    }

    private void onLoginResponse(LoginResponse loginResponse) {

        // A concurrent login takes priority over reloading the login state.
        if (viewModel.isConcurrentLogin()) {
            startConcurrentLogin();
        } else {
            reloadLoginStateFor("StateChnage");
        }
    }

    private void hideHeader() {
        setLoginViewsVisibility(View.VISIBLE);
    }

    private void handleLoginError(String error) {
        Logger2.debug("Login Error");
        if (biometricManager.isEnabled()) {
            if (errorStateManager.isTracked(error)) {
                errorStateManager.setTracked(false);
            }
        }
        // Errors are routed by priority: offer login, then biometric login, then session login,
        // then the inline form. Only the inline branch hides the loader, resets progress and
        // clears the password.
        if (isOfferEligible()) {
            viewModel.getOfferLoginError().setValue(error);
        } else if ((viewModel.getBiometricLoginFlag().f() != null) && (Boolean) viewModel.getBiometricLoginFlag().f()) {
            viewModel.getBiometricLoginError().setValue(error);
        } else if (isSessionFlagSet()) {
            viewModel.getSessionLoginError().setValue(error);
        } else {
            if (!TextUtils.isEmpty(error)) {
                Logger2.error("Login Error = " + error);
                if (viewModel.isTellusDisabledInLoginError()) {
                    binding.tellus.setVisibility(View.GONE);
                }

                // Errors prefixed with HR_ dismiss any Odyssey sheet and hand off to
                // restricted-user handling instead of showing a field error.
                if (error != null && error.startsWith("HR_")) {
                    if (odysseyLoginSheet != null) {
                        odysseyLoginSheet.dismiss();
                    }
                    showErrorMessage(error);
                    navigator.handleRestrictedUser();
                } else {
                    passwordEditText.setErrorText(errorHandler.getErrorMessage(getViewModelText(error)));
                }
            }
            fullScreenLoader.hideLoading();
            viewModel.resetLoginProgress();
            if (!viewModel.isErrorLabelSuppressed()) {
                errorText.setVisibility(View.VISIBLE);
            }
            passwordEditText.setText("");
        }


        if (getActivity() != null && getActivity() instanceof LoginActivity) {

            ((LoginActivity) getActivity()).trackLoginError("UPWD_Error", error);
        }

        if (biometricManager.isEnabled()) {
            // The Odyssey sheet shows the error only when no other route took it, the error is
            // non-null, and the error is not an HR_ error.
            if (odysseyLoginSheet != null && !isSessionFlagSet() && !isOfferEligible() && !(error == null || error.startsWith("HR_"))) {
                String splashSegment = (String) keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet();
                // A stored splash segment causes the sheet to be dismissed and rebuilt with the
                // message. Otherwise the error is shown on the existing sheet.
                if (!splashSegment.isEmpty()) {
                    if (odysseyLoginSheet != null) {
                        odysseyLoginSheet.dismiss();
                    }
                    showOdysseyLoginSheet(getLocalizedString(error));
                } else {
                    odysseyLoginSheet.displayError(getLocalizedString(error));
                }
                analytics.trackEvent("Log in", analyticsEvents.buildErrorData(errorHandler.getErrorMessage(getViewModelText(error))));
            }

        }

    }

    private void showPolicyTnc(String version, String policy, View v) {
        viewModel.storeValue("policyPdfVersion", version);
        viewModel.storeValue("policy", "policy");
        viewModel.storeValue("accept_time_for_refresh_policy", DateUtils.getCurrentTimeStamp());
        UIUtils.showAppLaunchTNC(getActivity(), getViewModel().content.get("PolicyTNC"),
                view -> acceptTncUpdate(policy, view), navigator, "mobileTncPDFUpdated");
    }


    private void launchTransmitAuth(boolean isForceLogin) {
        boolean isCmtEnabled = false;
        // A Transmit auth fragment is added only when none with its tag exists, so a pull already
        // in progress is not started twice.
        if (getParentFragmentManager() != null &&
                getParentFragmentManager().findFragmentByTag(TransmitAuthFragment.class.getSimpleName()) == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isPreloginPullFlow", true);
            // CMT is enabled only for a non-forced login on a supported device with a card added
            // and a paired user id. A forced login is reported as AuthoriseTransaction.
            if (!isForceLogin && viewModel.isCmtSupported(getActivity()) && isCardAdded && !TextUtils.isEmpty(activeUserId)) {
                isCmtEnabled = true;
            }

            bundle.putBoolean("IS_CMT_ENABLED", isCmtEnabled);
            bundle.putString("EVENT_FROM", isForceLogin ? "AuthoriseTransaction" : "BAU_CMT");
            navigator.navigateToTransmitAuthFragment(getViewModel(), bundle);
        } else {
            Logger2.debug("pull is in processing");
        }
    }

    private void showCardTypeSelector() {
        SelectCardTypeBottomSheetDialog card = new SelectCardTypeBottomSheetDialog(getContext(), cardTypeModel);
        getContext();
        card.setListener(new DialogListener() {
            @Override
            public void onOptionSelected(int clickActionCardType) {
                // Card type 2 goes to debit card activation when the remote rule allows it, and to
                // user creation otherwise. Every other type goes to card activation.
                if (clickActionCardType == 2) {
                    if (RuleUtils.isFeatureRuleEnable("enable_gmref_prelogin_debitcard_activation", remoteConfig)) {
                        navigator.openDebitCardActivation();
                    } else {
                        showCreateUserSheet(LoginFragment.this);
                    }
                } else {
                    // The card-shown flag is set before navigation and cleared after 1 s by a
                    // posted runnable. Activation is not reopened while a card is linked.
                    if (!isCardLinked(LoginFragment.this)) {
                        setCardActivationPrompted(LoginFragment.this, true);
                        navigator.openCardActivation(false, true);
                        new Handler().postDelayed(() -> clearCardShown(), 1000);
                    }
                    isCardActivationShown(LoginFragment.this);
                }
                // The selection is tracked before the sheet is dismissed, whichever branch ran.
                analytics.trackEvent("pre_card_activation_select_card_type_action", PreLoginQuaviTroHelper.getInstance().buildCardTypeData(clickActionCardType));
                card.dismiss();
            }

            private void clearCardShown() {
                setCardActivationPrompted(LoginFragment.this, false);
            }

            @Override
            public void onDismiss() {
                card.dismiss();
            }
        });
        card.setCancelable(true);
        card.show();
        analytics.trackState("pre_card_activation_select_card_type", null);
    }

    static String getLastCountry(LoginFragment fragment) {
        return fragment.lastCountry;
    }

    static void setHasCasaAccount(LoginFragment fragment, boolean casaAccount) {
        fragment.hasCasaAccount = casaAccount;
    }

    static void openOdysseyLoginSheet(LoginFragment fragment, String message) {
        fragment.showOdysseyLoginSheet(message);
    }

    private void saveJwsState() {

        // With no extras, the JWS flags are not recorded, but navigation still continues with the
        // null bundle.
        if (extras != null) {
            extras.putBoolean("JwsServiceCallReceived", isJwsCallReceived);
            extras.putBoolean("JwsServiceSucceeded", dialogVisible);
        }

        navigator.continueAfterJwsCheck(extras);

    }

    private boolean isCfcaEnabled() {
        boolean isRemoteFlagEnabled;
        boolean isRegistrationFlagEnabled;
        try {
            // A missing remote rule counts as disabled.
            isRemoteFlagEnabled = remoteConfig.getRuleValue(

                    "cfca", "isCfcaScanEnabled") == null ? false : (Boolean) remoteConfig.getRuleValue(

                    "cfca", "isCfcaScanEnabled");
            // Registration counts only when the flag equals "yes" ignoring case and a certificate
            // serial is stored.
            isRegistrationFlagEnabled = PreferenceUtils.getString(sharedPreferences, "CFCA_REG_FLAG", "").equalsIgnoreCase("yes")
                    && !TextUtils.isEmpty(PreferenceUtils.getString(sharedPreferences, "CFCA_CERT_SERIAL", ""));
        } catch (NullPointerException npe) {
            Logger2.error(npe.getMessage());
            return false;
        }
        //if cfca registration is complete and cfca scan is enabled by the remote rule
        return (isRemoteFlagEnabled && isRegistrationFlagEnabled);
    }

    private void handleTransmitError(String error) {
        if (viewModel.isConcurrentLogin()) {
            startConcurrentLogin();
        } else {
            String msg = errorHandler.getTransmitErrorMessage(error);
            // A null error shows no sheet. The message is still looked up before this check.
            if (error != null) {
                showErrorSheet(msg, error);
            }
        }

    }

    private void setLoginButtonVisibility(boolean isFlag) {
        if (isFlag) {
            // INVISIBLE keeps the button's layout space, unlike GONE. With no paired user id, the
            // view also scrolls up to the logo.
            loginButton.setVisibility(shouldLoginButtonEnabled() ? View.VISIBLE : View.INVISIBLE);
            scrollToButton();
            if (TextUtils.isEmpty(activeUserId)) {
                binding.scrollViewInner.smoothScrollTo(0, binding.imgCitiLogo.getTop());
            }
            setLoginViewsVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.INVISIBLE);
            // The login views are made visible again 100 ms after the button hides, through
            // hideHeader.
            new Handler().postDelayed(() -> hideHeader(), 100);
        }
    }

    private void handleFingerprintError(String error) {
        if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
            String logLine = TransmitErrorUtils.buildLogLine(
                    "Login_Instrumentation"
                    , LogUtil.logMsg("Fingerprint login error")
            );
            TransmitErrorUtils.logTransmitError(
                    perfLogger2
                    , "Login_Instrumentation"
                    , "Login_Screen"
                    , logLine
            );
        }
        Logger2.debug("Login Error (AFP)");
        if (biometricManager.isEnabled()) {
            if (errorStateManager.isTracked(error)) {
                errorStateManager.setTracked(false);
            }
        }
        // Routing mirrors handleLoginError without the offer check: biometric login, then session
        // login, then the inline form.
        if ((viewModel.getBiometricLoginFlag().f() != null) && (Boolean) viewModel.getBiometricLoginFlag().f()) {
            // biometric user
            if (isDeleteTokenError(error)) {
                updateDefaultLoginLayout(false, true);
                deleteBiometricToken();
                biometricToken = viewModel.getBiometricToken(getContext());
                keyValueStore2.storeItem("isTokenRemove", "Y");
                viewModel.setBiometricEnabled("false");
                deleteFingerprintUser(activeUserId);
            } else {
                updateDefaultLoginLayout(isBiometricEnabled, false);
            }
            viewModel.getBiometricFingerprintError().setValue(error);
        } else if (isSessionFlagSet()) {
            if (isDeleteTokenError(error)) {
                updateDefaultLoginLayout(false, true);
                deleteBiometricToken();
                biometricToken = viewModel.getBiometricToken(getContext());
                keyValueStore2.storeItem("isTokenRemove", "Y");
                viewModel.setBiometricEnabled("false");
                deleteFingerprintUser(activeUserId);
            } else {
                updateDefaultLoginLayout(false, false);
            }
            if (!TextUtils.isEmpty(error)) {
                // A missing account number is passed as an empty string so the module error always
                // has a non-null account.
                String accountnumber = TextUtils.isEmpty(accountNumber) ? "" : accountNumber;
                ModuleException moduleException = new ModuleException(error, accountnumber, errorHandler.getErrorMessage(getViewModelText(error)));
                viewModel.getSessionModuleError().setValue(moduleException);
            }
            viewModel.resetLoginProgress();
        } else {
            // HR_ errors show their own message. Other non-empty errors are mapped through the
            // error handler.
            if (error != null && error.startsWith("HR_")) {
                showErrorMessage(error);
            } else {
                if (!TextUtils.isEmpty(error)) {
                    Logger2.error("Login Error = " + error);
                    showAuthErrorMessage(errorHandler.getErrorMessage(getViewModelText(error)));
                }
            }

            fullScreenLoader.hideLoading();
            // The token cleanup here runs after the loader is hidden and does not re-read
            // biometricToken.
            if (isDeleteTokenError(error)) {
                updateDefaultLoginLayout(false, true);
                deleteBiometricToken();
                keyValueStore2.storeItem("isTokenRemove", "Y");
                viewModel.setBiometricEnabled("false");
                deleteFingerprintUser(activeUserId);
            } else {
                updateDefaultLoginLayout(isBiometricEnabled, false);
            }

            viewModel.resetLoginProgress();
            hideNetworkError();
        }

        // Fingerprint failures are tracked as FP_Error, separately from password errors tracked as
        // UPWD_Error.
        if (getActivity() != null && getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).trackLoginError("FP_Error", error);
    }
    private CitiButton actionButton;
    private boolean isSessionRestored = false;
    private boolean isPromptShown = false;

    private boolean isIdProofingAddViewEnable;


    private void storePolicyAcceptance(String latestVersion, View target) {
        viewModel.storeValue("policyPdfVersion", latestVersion);
        viewModel.storeValue("policy", "policy");
        viewModel.storeValue("accept_time_for_refresh_policy", DateUtils.getCurrentTimeStamp());
    }

    private void subscribeToBusEvents() {
        disposables.add(EventBus.getInstance().ofType(BusEvent.class)
                .filter(busEvent -> {
                    final boolean isSdkChangeSessionTimeOutEvent = isTimeoutEvent(busEvent);
                    return isSdkChangeSessionTimeOutEvent;
                })
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main()).subscribe(busEvent -> onSdkInitEvent(busEvent)));
    }

    /**
     * If extras is null, none of these flags are passed and the temp-password screen receives a
     * null bundle. isFromMustChangeReset is always false from this path.
     */
    private void showTempPasswordScreen(boolean isCorePasswordExpired) {
        if (extras != null) {
            extras.putBoolean("IsCardHolder", isCardHolder);
            extras.putString("UserIdPaired", activeUserId);
            extras.putBoolean("UserSeenOnboarding", userSeenOnboarding);
            extras.putBoolean("CorePasswordExpired", isCorePasswordExpired);
            extras.putBoolean("isFromMustChangeReset", false);
        }
        navigator.openTempPassword(extras);
    }

    /**
     * When the manager is null, the rule is never checked and the callback is never invoked.
     */
    public static void checkMcdServicingRule(RulesManager mManager, RuleUtils.RuleCallBack callback, LifecycleOwner lifecycleOwner) {
        if (mManager != null) {
            RuleUtils.commonRuleWithChecking("isMCDServicingEnabled", mManager, callback, lifecycleOwner);
        }
    }

    /**
     * The parameter is unboxed, so it must not be null. An offer-eligible user stops here, before
     * any re-enrolment state is written.
     */
    private void handleReenrollResult(Boolean checkReenroll) {
        if (!checkReenroll) {
            if (isOfferEligible()) {
                viewModel.getReEnrollEvent().setValue(false);
            } else if (viewModel.isBiometricEnabled() && viewModel.getModalityMap() != null &&
                    viewModel.getModalityMap().containsKey(Modality.NONE.getJwtName())) {
                // checkReenroll is false in this branch, so the stored re-enrol value is always 0.
                keyValueStore.storeItem("STORAGE_KEY_REENROL", checkReenroll ? 1 : 0).subscribe();
                saveIdentityFlag(true);
                onNextClicked();
            } else
                initiateEduJourney(viewModel.fingerprintEnabled);
        } else {
            // Here checkReenroll is true, so 1 is stored.
            keyValueStore.storeItem("STORAGE_KEY_REENROL", checkReenroll ? 1 : 0).subscribe();
            saveIdentityFlag(true);
            onNextClicked();
        }
    }

    /**
     * A failed auto-auth token check ends the flow before authComplete is consulted. Otherwise a
     * completed auth proceeds directly, and an incomplete one locks focus first and then asks the
     * activity to log in.
     */
    private void continueLoginFlow() {
        boolean tokenVerified = viewModel.verifyAutoAuthToken(readAutoAuthToken());
        if (!tokenVerified) {
            handleLoginMismatch();
            return;
        }
        if (authComplete) {
            viewModel.proceedLogin();
        } else {
            isFocusLocked = true;
            getBaseActivity().requestLogin();
        }
    }

    private void resetLoginForm(View view) {
        userIdEditText.setText("");
        passwordEditText.setText("");
        passwordEditText.clearError();
        showPreviousScreen();
        KeyboardListener.forceCloseKeyboard(view);
        userIdEditText.clearFocus();
        passwordEditText.clearFocus();
        setLoginViewsVisibility(View.VISIBLE);
        errorText.setVisibility(View.INVISIBLE);
    }

    private void storeTncVersion(String latestVersion, View target) {
        viewModel.storeValue("MobileTNCPdfVersion", latestVersion);
        viewModel.storeValue("tnc", "tnc");
        viewModel.storeValue("accept_time_for_refresh_tnc", DateUtils.getCurrentTimeStamp());
    }

    /**
     * Opens the Odyssey RAO flow when enabled, otherwise the FCO bottom sheet.
     */
    private void routeOdysseyFlow(String languageZoneSeparator) {
        if (RuleUtils.isFeatureRuleEnable("isOdysseyRAOFlowEnabled", remoteConfig)) {
            navigator.linkOutRao();
        } else {
            showFcoBottomSheet();
        }
    }

    /** Back to the login screen's default state (the navigator's backToLogin). */
    public void showLoginHome() {
        resetLoginUi();
    }

    /**
     * Resets Odyssey login UI back to default state.
     */
    private void resetLoginUi() {
        Logger2.debug("TestFlash---" + "reset UI call");

        // With Ultima on, a single NTB link replaces the separate links, and it appears if either
        // footer or trust flag is set. Without Ultima, each link follows its own flag. The
        // openABankAccount link is never shown on the Ultima path.
        if (sqrManager.isUltimaEnabled() && (isFooterVisible || isDeviceTrusted)) {
            binding.odysseyConstraintLayout.ultimaNTBLink.setVisibility(View.VISIBLE);
        } else {
            if (isFooterVisible)
                binding.odysseyConstraintLayout.activatecardButton.setVisibility(View.VISIBLE);
            if (isDeviceTrusted)
                binding.odysseyConstraintLayout.registerLink.setVisibility(View.VISIBLE);
            if (isBiometricEnabled2)
                binding.odysseyConstraintLayout.openABankAccountLink.setVisibility(View.VISIBLE);
        }

        binding.odysseyConstraintLayout.loginButton.setText(lastScreen);
        binding.defaultLogoGreetLayout.tvGreetText.setText(draftOne);
        // The flash token is dropped so the next attempt does not reuse a previous verification.
        flashTokenResponse = null;
        isIntroShown = false;
        if (isQrScanEnabled)
            registerRuleCallback();
    }

    /**
     * The error is revealed after 1 s and hidden at 5 s, so it stays visible for about 4 s. An
     * empty or null accountNumber falls back to a fixed title.
     */
    private void showBiometricError(String errorMessage) {
        View view = binding.topErrorLayout;
        binding.topErrorLayout.setTitleText(TextUtils.isEmpty(accountNumber) ? "Biometric login failed" : accountNumber);
        binding.topErrorLayout.setSubTitleText(errorMessage);
        new Handler().postDelayed(() -> revealView(view), 1000L);
        new Handler().postDelayed(() -> hideTopErrorIfShown(), 5000L);

    }

    /**
     * The remembered user ID takes precedence over the field's text. When the ID is shown masked,
     * the bullets on screen are therefore never validated.
     */
    private boolean shouldLoginButtonEnabled() {
        String uid = !TextUtils.isEmpty(activeUserId) ? activeUserId : userIdEditText.getText().toString();
        String pass = passwordEditText.getText().toString();
        return viewModel.isValidUserId(uid) && viewModel.isValidPassword(pass);
    }

    private void showMigratedUserLoginBlock() {
        if (odysseyLoginSheet != null) odysseyLoginSheet.dismiss();
        if (!TextUtils.isEmpty((String) keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet())) {
            navigator.popDashboard();
        }
        // Both values come from the MigratedUserLoginBlock_900 content. If they are missing, the
        // helper receives whatever lookupContent returns for absent keys.
        String packageName = viewModel.getContent("MigratedUserLoginBlock_900", "Gcb_App_Package_Name");
        String playStoreLink = viewModel.getContent("MigratedUserLoginBlock_900", "Play_Store");
        MigratedUserLoginBlockHelper.show(getBaseActivity(), navigator, packageName, playStoreLink,
                MigratedUserLoginBlockHelper.MigratedUserLoginBlockFlow.LOGIN, this::clearUserIdOnExit);
    }


    /**
     * The view is written only when its visibility actually differs.
     */
    private void setVisibilityIfChanged(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Returns true if device supports biometric authentication.
     */
    private boolean isBiometricReady() {
        return biometricManager.isBiometricSupported();
    }

    /**
     * Code "34" resets session state and reopens the login sheet. Every other code flags that a
     * control-flow ID is required, and stores the embargo flag, before the flow continues.
     */
    private void handleControlFlowError(ApplicationException e) {
        if ("34".equals(e.getCode())) {
            analyticsTracker.reset();
            getBaseActivity().showMessage("SHOW_LOGIN_BOTTOM_SHEET", "");
        } else {
            dataStore.getStore().put("CONTROL_FLOW_ID_REQUIRED", Boolean.TRUE);
            dataStore.getStore().put("embargoEduShow", appConfig.getEmbargoEduShow());
            viewModel.continueControlFlow();
        }
    }

    private void launchTransmitAuthDefault() {
        launchTransmitAuth(true);
    }

    private void resetDeepLinkHandled() {
        isDeepLinkHandled = false;
    }

    /**
     * Populates User ID field.
     */
    private void setUserIdText(TextView userIdView, String userId) {
        // The view model always keeps the raw ID, and activeUserId is also set to the raw value.
        // Only the on-screen text is masked.
        viewModel.userId.set(userId);

        if (userId != null && isCaptchaShown) {
            // The number of masked characters is the ID length minus the unmasked length. For
            // example, a 10-character ID with 4 unmasked characters gives 6 masked characters. The
            // mask character defaults to a bullet when the content has no entry.
            String masked = maskUtils.getMaskedUserId(
                    userId,
                    viewModel.getUserIdMaskingDigits(),
                    userId.length() - viewModel.getUserIdMaskingDigits(),
                    PaymentUtils.getMapValueOrDefault("Signon_200", "Lbl_Masking_Character", viewModel.content, "\u2022"));
            userIdView.setText(masked);
        } else {
            userIdView.setText(userId);
        }
        activeUserId = userId;
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * This only has an effect with Odyssey enabled. True selects resize and false selects no
     * adjustment. The Ultima sheet sets false before it opens.
     */
    private void setSoftInputMode(boolean fromVisible) {
        if (biometricManager.isOdysseyEnabled() && getActivity() != null && getActivity().getWindow() != null) {
            if (fromVisible) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
    }

    private void showTransmitMaintenanceError(boolean isPaynowAngbaoFlow) {
        String heading;
        SpannableStringBuilder description;

        // The Paynow/Angbao flow uses the short no-screen-lock text. All other flows build a
        // four-part consent message.
        heading = viewModel.getTransmitMaintenanceMessage(isPaynowAngbaoFlow ? "Lbl_TransmitMaintenance_NoScreenLock_Heading" : "Lbl_TransmitMaintenance_UnsuccessfulMessage");
        description = isPaynowAngbaoFlow ?
                new SpannableStringBuilder(viewModel.getTransmitMaintenanceMessage("Lbl_TransmitMaintenance_NoScreenLock_Desc")) :
                TransmitErrorUtils.buildConsentSpannable(
                        getContext(),
                        viewModel.getTransmitMaintenanceMessage("Lbl_TransmitMaintenance_EOTMessageDesc1"),
                        viewModel.getTransmitMaintenanceMessage("Lbl_TransmitMaintenance_EOTMessageDesc2"),
                        viewModel.getTransmitMaintenanceMessage("Lbl_TransmitMaintenance_EOTMessageDesc3"),
                        viewModel.getTransmitMaintenanceMessage("Lbl_TransmitMaintenance_EOTMessageDesc4"));
        View.OnClickListener onButtonClick = this::onLogoutClicked;

        errorDialogUtil.showTransmitErrorBottomSheet(
                getContext(),
                heading,
                description,
                viewModel.getTransmitMaintenanceMessage("Lbl_TransmitMaintenance_LogOut"),
                onButtonClick
        );
        // The flag is recorded after the sheet is requested. Every call therefore marks the forced
        // logout as shown.
        appConfig.setFlag("FORCE_LOGOUT_SHOWN");
    }

    /**
     * Applies finalized IxteNex rule.
     */
    private void applyIxteNexRule() {
        viewModel.setIxteNexRule(viewModel.getIxteNexRule());
        handleContinueClick();
    }

    private boolean isObnezaOrBiometricEnabled() {
        // && binds tighter than ||. Biometric enrolment alone returns true even when there is no
        // activity.
        return getActivity() != null && viewModel.isObnezaEnrolled(getActivity()) || viewModel.isBiometricEnabled();
    }

    private void handleAngbaoIxteNex() {
        // The hybrid rule needs obneza or biometric enrolment. Without it an error is raised and
        // the flow does not continue. The core rule has no such check.
        if (accountList.contains(IxteNexRules.DD_ANGBAO_HYBRID.getValue())) {
            if (isObnezaOrBiometricEnabled()) {
                viewModel.setIxteNexRule(IxteNexRules.DD_ANGBAO_HYBRID);
                handleContinueClick();
            } else errorHandler.handleError(getContext(), new ModuleException("ObneZaNotEnrolled"), false);
        } else {
            viewModel.setIxteNexRule(IxteNexRules.DD_ANGBAO_CORE);
            handleContinueClick();
        }
    }

    /**
     * Taps are debounced for 1 s. Every tap, including an ignored one, posts a reset. For example,
     * taps at 0 s and 0.9 s schedule resets at 1.0 s and 1.9 s.
     */
    private void onBiometricsLoginClicked(View v) {
        Logger2.debug("Clicked onClickBiometricsLoginButton ++++++++++++++++++++++++");
        if (!isDeepLinkHandled) {
            isDeepLinkHandled = true;
            if (viewModel.isTransmitLoginEnabled()) {
                String sqrRefreshNeeded = deviceSettings.getSecureToken(getContext());
                // The comparison ignores case, so "YES" and "Yes" also take the existing-account
                // path.
                if (sqrRefreshNeeded.equalsIgnoreCase("yes")) {
                    loginWithExistingAccount();
                } else {
                    refreshLoginScreen();
                }
            } else {
                checkBiometricLogin(false);
            }
        }
        new Handler().postDelayed(this::resetDeepLinkHandled, 1000L);
    }

    private void dismissBottomSheet(View view) {
        bottomSheet.dismiss();
    }

    private boolean isIdentityAvailable() {
        return identityService.hasIdentity();
    }

    private void saveButtonCoordinates() {
        // The position is read after a 50 ms delay rather than immediately. This gives the button
        // a chance to be laid out before its screen location is taken.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] loc = new int[2];
                binding.odysseyConstraintLayout.loginButton.getLocationOnScreen(loc);
                // These keys must stay spelled exactly as written wherever they are read.
                dataStore.getSettings().put("X_Cordinate", loc[0]);
                dataStore.getSettings().put("Y_Cordinate", loc[1]);
            }
        }, 50L);
    }

    private void showUltimaLoginSheet() {
        setSoftInputMode(false);
        Bundle bundle = new Bundle();
        // The bundle starts empty unless Signon_300 content is loaded. The register and activate
        // flags are added in either case.
        if (viewModel != null && viewModel.content != null && viewModel.content.get("Signon_300") != null)
            bundle = viewModel.getUltimaBundle();
        ultimaLoginBottomSheet = OdysseyUltimaLoginBottomSheet.newInstance();
        bundle.putBoolean("IsRegisterLink", isDeviceTrusted);
        bundle.putBoolean("IsActivateCard", isFooterVisible);
        ultimaLoginBottomSheet.setArguments(bundle);
        ultimaLoginBottomSheet.setViewModel(viewModel);
        ultimaLoginBottomSheet.setWindowStyleAnimation(2132017417);
        ultimaLoginBottomSheet.show(getChildFragmentManager(), ultimaLoginBottomSheet.getTag());
    }

    private void handlePullPushLogin() {
        boolean isPaired;
        if (viewModel.isPullPushLogin()) {
            // Pairing requires no pending challenge, no session lock and no device screen lock. A
            // servicing event is logged for both outcomes, with the ticket ID cut to 50
            // characters. Non-pull-push logins go home without logging.
            isPaired = !appConfig.isChallengeActive() && !appConfig.isLocked() && !screenLockChecker.isEnabled();
            String passType = isPaired ? "SUCCESS" : "FAILURE";
            viewModel.logServicingEvent(ServicingEventHistoryRequest.createVeldeNorEventRequest(true, passType,
                    PerfTracker.join(new String[]{"PULL_PUSH_LOGIN_" + passType, PerfTracker.truncate(loginResponse.getPendingTicketId(), 50)}),
                    "PULL_PUSH_LOGIN", LoginContext.currentDateTime(), null));
        } else isPaired = false;
        if (isPaired) {
            // The dashboard is shown first unless it is already showing. After that, transmit auth
            // opens.
            if (!navigator.isDashboardInStack())
                navigator.addDashboardFragment(false);
            Bundle args = new Bundle();
            if (loginResponse != null)
                args.putString("ticketId", loginResponse.getPendingTicketId());
            args.putString("EVENT_FROM", "LoginAuth");
            navigator.navigateToTransmitAuthFragment(viewModel, args);
        } else {
            navigateToHome();
        }
    }

    private boolean isChineseLanguage() {
        // Only signed-out users with the exact language key "zh" count. A null language gives
        // false.
        if (isSignedOutUser) {
            LanguageSelection.SupportedLanguages currentLang = this.selectedLanguage;
            return currentLang != null && TextUtils.equals(currentLang.getKey(), "zh");
        }
        return false;
    }

    private void handleLoginSuccessCheck(Boolean isFunctionalFlag) {
        // Re-enrolment is recorded as 1 before the maintenance check. It is stored even when the
        // maintenance sheet is what follows.
        if (viewModel.isBiometricEnabled() && viewModel.isTransmitRegistered()) {
            keyValueStore.storeItem("STORAGE_KEY_REENROL", 1).subscribe();
            saveIdentityFlag(true);
        }
        if (appConfig.isTransmitMaintenanceCheck() && !viewModel.isTransmitRegistered()) {
            showTransmitMaintenanceError(false);
        } else
            onNextClicked();
    }

    /**
     * Applies PayNow hybrid or core rule.
     */
    private void applyPaynowIxteNex() {
        // The PayNow hybrid rule depends only on the account list. Unlike Angbao, no enrolment
        // check is made.
        IxteNexRules result = accountList.contains(IxteNexRules.DD_PAYNOW_HYBRID.getValue()) ? IxteNexRules.DD_PAYNOW_HYBRID : IxteNexRules.DD_PAYNOW_CORE;
        viewModel.setIxteNexRule(result);
        handleContinueClick();
    }

    private static void noOpClick(View view) {

    }

    /**
     * The sheet is always dismissed first. The flag then chooses between closing the login flow
     * and continuing in the view model.
     */
    private void dismissAndProceed(boolean navigateOnly, View view) {
        bottomSheet.dismiss();
        if (navigateOnly) navigator.closeLoginFlow(true);
        else getViewModel().continueAfterDismiss();
    }

    private void handleBctcClick() {
        if (isBiometricEnabled2Available()) {
            UIUtils.handleBCTCPermission("1004");
        } else {
            showUltimaLoginSheet();
        }
    }

    /**
     * The link's parent differs by layout. The cast must match the Odyssey (LinearLayout) or
     * non-Odyssey (RelativeLayout) parent, or it will throw ClassCastException.
     */
    private void applyButtonHeights() {
        binding.odysseyConstraintLayout.activatecardButton.setBtnHeight(44.0F);
        binding.odysseyConstraintLayout.registerLink.setBtnHeight(44.0F);
        binding.odysseyConstraintLayout.loginButton.setBtnHeight(44.0F);
        binding.odysseyConstraintLayout.ultimaNTBLink.setBtnHeight(44.0F);
        int dpHeight = DisplayUtils.dpToPx(this.getContext(), 44.0F);
        if (biometricManager.isOdysseyEnabled()) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) binding.odysseyConstraintLayout.openABankAccountLink.getLayoutParams();
            p.height = dpHeight;
            binding.odysseyConstraintLayout.openABankAccountLink.setLayoutParams(p);
        } else {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) binding.biometricLoginBody.openABankAccountLoginlink.getLayoutParams();
            p.height = dpHeight;
            binding.biometricLoginBody.openABankAccountLoginlink.setLayoutParams(p);
        }
    }

    private void slideInFromTop(View view) {
        Animation animation = new TranslateAnimation(0, 0, -view.getWidth(), 0);
        // fillAfter keeps the view at its end position once the 500 ms animation finishes.
        animation.setDuration(500L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Wires the click and touch listeners of the login screen's links, fields and header.
     */
    private void setupListeners() {
        setRegisterLinkListener();
        setupInnerLayoutTouchListener();
        setupLinks();
        setupQrScanLogin();
        setupSupportLink();
        setupHelpLink();
        setupHeaderTouchListener();
    }

    private void initBindings() {
        bindActivateCardButton();
        bindRegisterLink();
        bindActivateCardClick();
        bindHeaderLeftIcon();
    }

    /**
     * Reads the login configuration; it also registers the login-type observer.
     */
    private void initContent() {
        readLoginConfig();
    }

    /**
     * Registers the view-model, host and bus observers of the login screen. Runs from
     * onActivityCreated, after the views and bindings are set up.
     */
    private void initObservers() {
        observeLoginActivityEvents();
        observeLanguages();
        observeLoginSuccess();
        observeLearnMore();
        observePreLoginOffer();
        observeLoginStatus();
        observeFlashVerification();
        observeScreenEvents();
        observeLoginState2();
        observeLoginLiveData();
        observeCardTypeModel();
        observeLoginButtonClicks();
        subscribeToBusEvents();
        subscribeToSessionEvents();
        initRapidBanner();
    }

    private void initRapidBanner() {
        // The same locale is used both to fetch the banner and to show it once.
        if (RuleUtils.isFeatureRuleEnable("isRapidBannerEnabled", remoteConfig)) {
            String locale = DynamicDrupalContentUtil.getLocaleCode(SessionPrefs.getInstance(getContext()).getSavedValue(), "HKGCB".toLowerCase());
            viewModel.fetchRapidBanner(locale);
            viewModel.getRapidBannerLiveData().observe(this.getViewLifecycleOwner(), rapidBannerResponse -> showBannerOnce(locale, rapidBannerResponse));
        }
    }

    private void downloadFcoEngineData() {
        subScribeUserRxBus();
        // The observer disposes itself after the first result, error or completion. The download
        // status is therefore written at most once per call, and an error is recorded as a
        // failure.
        cardHelper.downloadEngineData()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        Logger2.debug("TelleTro Engine Data Downloader : is Downloaded =" + result);
                        // On successful download update the status in DS.
                        if (result)
                            dataStore.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS");
                        else
                            dataStore.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_FAIL");
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.debug("TelleTro Engine Data Downloader : Exception - " + e.getMessage());
                        dataStore.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_FAIL");
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        Logger2.debug("TelleTro Engine Data Downloader : Completed");
                        dispose();
                    }
                });
    }

    /**
     * True when any tier's higher-hierarchy currency code equals currencyIso; TextUtils.equals
     * also counts two nulls as a match. Needs fxRateResponse to be set, or this throws.
     */
    private boolean hasFxRateForCurrency(String currencyIso) {
        boolean hasRate = false;
        for (FxRateResponse.FxRateTiersDetails details : fxRateResponse.getmListOfRatesForAllFxComodityInqRs().getmFxRateTiersDetails()) {
            if (TextUtils.equals(currencyIso, details.getmHigherHierarchyCurrencyCode()))
                hasRate = true;
        }
        return hasRate;
    }

    private void onSpinnerHidden(Boolean aBoolean) {
        setSpinnerVisible(false);
    }

    private void selectPayIdIxteNex() {
        // This sets the fragment's own rule before the continue handler runs, whereas the search
        // CTA sets its rule on the view model.
        ixteNexRules = IxteNexRules.DD_PAYID_CORE;
        handleContinueClick();
    }

    private void onCheckBiometricClick(View view) {
        checkBiometricLogin(true);
    }

    /**
     * Builds one dot per carousel page and returns them in page order, so a dot can be looked up
     * by position. A count of zero or less leaves the container empty and returns an empty list.
     * For example, i = 3 gives a selected dot followed by two gray ones.
     */
    private List<ImageView> createPageIndicators(LinearLayout linearLayout, int i, boolean isChinese) {
        int indicatorCount = i;

        // clear any previous indicators (in case 2 fast user touches)
        linearLayout.removeAllViews();

        // An ArrayList so that we can get the dot by its position
        ArrayList<ImageView> dots = new ArrayList<>(indicatorCount);

        // for the indicator count set the image's spacing and image
        for (int index = 0; index < indicatorCount; index++) {
            ImageView dot = new ImageView(getActivity());

            LinearLayout.MarginLayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 10 px gap between dots is not scaled for screen
            // density.
            imageLayoutParams.setMargins(0, 0, 10, 0);
            dot.setLayoutParams(imageLayoutParams);

            // the first item is the carousel selection
            if (isChinese) {
                if (index == 0) {
                    dot.setImageResource(resourcesUtils.getDrawableId(getActivity(), "drawable_deep_white"));
                } else {
                    dot.setImageResource(resourcesUtils.getDrawableId(getActivity(), "drawable_deep_gray"));
                }
            } else {
                if (index == 0) {
                    dot.setImageResource(resourcesUtils.getDrawableId(getActivity(), "drawable_deep_blue"));
                } else {
                    dot.setImageResource(resourcesUtils.getDrawableId(getActivity(), "drawable_deep_gray"));
                }
            }
            linearLayout.addView(dot, index);
            dots.add(dot);
        }


        return dots;
    }


    private void slideOutView(View v) {
        // The end Y offset is minus the view's width, so the view slides up by its width, not its
        // height. View animations move only the drawing; layout and touch area stay where they
        // were.
        Animation aniSlide = new TranslateAnimation(0, 0, 0, -v.getWidth());
        aniSlide.setDuration(500);
        // Keeps the view at its end position after the 500 ms run instead of snapping back.
        aniSlide.setFillAfter(true);
        v.startAnimation(aniSlide);
    }

    static CitiButton getCancelButton(LoginFragment $this) {
        return $this.cancelButton;
    }

    static void setBiometricAvailable(LoginFragment $this, boolean z) {
        $this.isBiometricAvailable = z;
    }

    private boolean isIdQrPaymentEnabled() {
        // Both feature rules must be enabled.
        return RuleUtils.isFeatureRuleEnable("isIDQRPayment", remoteConfig) &&
                RuleUtils.isFeatureRuleEnable("isQRISCodeImageLogoShowEnable", remoteConfig);
    }

    /**
     * To change the login button text to normal text (at the login page)
     */
    private void updateLoginButtonText(Boolean state) {
        // The Boolean argument is not read. showLoading followed straight away by hideLoading
        // leaves the button in its non-loading state before its text is set.
        if(viewModel.isLoginFlowActive()){
            binding.odysseyConstraintLayout.loginButton.showLoading(() -> Unit.INSTANCE);
            binding.odysseyConstraintLayout.loginButton.stopLoading();
            // If the Signon_200 content block is missing, the button text is left unchanged. If a
            // label in it is empty, a bundled string resource is used instead.
            if(viewModel.content != null && viewModel.content.get("Signon_200") != null) {
                if (viewModel.isUsernameLogin())
                    binding.odysseyConstraintLayout.loginButton.setText(!TextUtils.isEmpty(viewModel.content.get("Signon_200").get("Lbl_Signon_login")) ? viewModel.content.get("Signon_200").get("Lbl_Signon_login") : getResources().getString(2131951663));
                else
                    binding.odysseyConstraintLayout.loginButton.setText(!TextUtils.isEmpty(viewModel.content.get("Signon_200").get("Txt_Signon_EnterPassword")) ? viewModel.content.get("Signon_200").get("Txt_Signon_EnterPassword") : getResources().getString(2131951698));
            }
        }
    }

    private void refreshLoginButtonState(){
       if(viewModel.isDigitalTransactionBlocked()) {
           showEmergencyCenter();
       }else {
           resetLoginUi();
       }
    }

    private void onEndButtonClick(View view) {
        viewModel.markVersionEvent();
    }

    private void onInitError(BaseException e) {
        Logger2.debug("Android FP - " + "getInitError");
        saveJwsState(true, false);
        fullScreenLoader.hideLoading();

        if (dialogFragment != null) {
            // dialogFragment is created with the fragment, so it is normally non-null here.
            dialogFragment.dismiss();
        }
        if (getActivity() != null) {
            // The INIT error event is logged only when the host is a LoginActivity.
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).logLoginEvent("Signon_Error", "INIT");
            }
        }
    }

    private void bindActivateCardClick() {
        binding.biometricLoginBody.activatecardButton.setOnClickListener(view -> onContinueClick(view));
    }

    /**
     * Each pending consent is stored as a timestamp under its own key, and a non-empty value means
     * it has not yet been submitted. The key is deleted before the submit call, so a consent is
     * sent at most once, even if the submit fails.
     */
    private void processPendingConsents() {
        String pdfVersion = (String) keyValueStore.retrieveString("policyPdfVersion", "1.0").blockingGet();
        String mTncPdfVersion = (String) keyValueStore.retrieveString("MobileTNCPdfVersion", "1.0").blockingGet();
        String refreshInstallTime = (String) keyValueStore.retrieveString("refreshInstall", Constants.UiStringConstants.empty).blockingGet();
        String policyTime = (String) keyValueStore.retrieveString("policy", Constants.UiStringConstants.empty).blockingGet();
        String tncTime = (String) keyValueStore.retrieveString("tnc", Constants.UiStringConstants.empty).blockingGet();

        // When no acceptance time was stored, the current time is used.
        String acceptedTimeRefreshInstall = (String) keyValueStore.retrieveString("accept_time_for_refresh_install", DateUtils.getCurrentTimeStamp()).blockingGet();
        String acceptedTimeForPolicy = (String) keyValueStore.retrieveString("accept_time_for_refresh_policy", DateUtils.getCurrentTimeStamp()).blockingGet();
        String acceptedTimeForTnc = (String) keyValueStore.retrieveString("accept_time_for_refresh_tnc", DateUtils.getCurrentTimeStamp()).blockingGet();

        if (!TextUtils.isEmpty(refreshInstallTime)) {
            // A refresh install submits its own stored document versions. Policy and TnC submit
            // the current ones, and missing versions default to "1.0".
            String policy_appversion = (String) keyValueStore.retrieveString("policyPdfVersionForRefreshInstall", "1.0").blockingGet();
            String mobileTnc_appversion = (String) keyValueStore.retrieveString("MobileTNCPdfVersionForRefreshInstall", "1.0").blockingGet();

            keyValueStore.deleteItem("refreshInstall");
            viewModel.submitTncAgreement(
                    GMPAppUtils.getDeviceId(getContext().getApplicationContext()), refreshInstallTime, policy_appversion,
                    mobileTnc_appversion, acceptedTimeRefreshInstall);
        }

        if (!TextUtils.isEmpty(policyTime)) {
            keyValueStore.deleteItem("policy");
            viewModel.submitTncAgreement(
                    GMPAppUtils.getDeviceId(getContext().getApplicationContext()), policyTime, pdfVersion,
                    mTncPdfVersion, acceptedTimeForPolicy);

        }

        if (!TextUtils.isEmpty(tncTime)) {
            keyValueStore.deleteItem("tnc");
            viewModel.submitTncAgreement(
                    GMPAppUtils.getDeviceId(getContext().getApplicationContext()), tncTime, pdfVersion,
                    mTncPdfVersion, acceptedTimeForTnc);
        }
    }


    static String getCachedValue(LoginFragment $this) {
        return $this.cachedValue;
    }

    static void setCardActivationPrompted(LoginFragment $this, boolean z) {
        $this.cardActivationPrompted = z;
    }

    private void updateElderlyModeButton() {
        if(RuleUtils.isFeatureRuleEnable("elderlyModeLogin", remoteConfig)) {
            // The button is changed only while the elderlyModeLogin rule is on. INVISIBLE keeps
            // the button's space in the layout.
            if (isElderlyModeSupported()) {
                elderlyModeButton.setVisibility(View.VISIBLE);
                if(viewModel != null && viewModel.content != null && viewModel.content.get("Signon_210") != null)
                    elderlyModeButton.setText(viewModel.content.get("Signon_210").get("Lbl_Signon_ElderlyMode"));
                if(isCfcaEnabled())
                    elderlyModeButton.setGravity(Gravity.LEFT);
                else
                    elderlyModeButton.setGravity(Gravity.RIGHT);
            } else {
                elderlyModeButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A fresh install has equal first-install and last-update times, and any update makes them
     * differ. A package that cannot be found counts as not updated.
     */
    private boolean isAppUpdated(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdatedtime = packageInfo.lastUpdateTime;

            return firstInstallTime != lastUpdatedtime;
        } catch (PackageManager.NameNotFoundException e) {
            // package not found: treated as not updated
        }
        return false;
    }


    private void onPasswordMigrationConsent(boolean pwdMigrationConsentRequired, NGARegexValidationResponse response) {
        // The COMPLETE event is logged before navigating.
        viewModel.logServicingEvent(
                ServicingEventHistoryRequest.createMasEventRequest(
                        "MCP_CONSENT",
                        "COMPLETE",
                        PerfTracker.join(
                                "MCP_CONSENT_COMPLETE",
                                "nextScreen=MCP",
                                "pwdMigrationConsentRequired=" + pwdMigrationConsentRequired
                        )
                )
        );
        navigateToMustChangePassword(false, response);
    }

    private void onIxteNexCtaClick() {
        analytics.trackStateWithData("cta", PreLoginQuaviTroHelper.getInstance().buildCtaData(biometricOptionText));
        viewModel.setIxteNexRule(IxteNexRules.DD_PROFILE_AND_SEARCH);
        handleContinueClick();
    }

    private void clearPendingTouchId() {
        hasPendingTouchId = false;
    }

    /**
     * event must be non-null. Home navigation at the end is checked after either branch starts,
     * whatever the branch.
     */
    private void onDoneClick(String event, View v) {
        Logger2.debug("Android FP - " + "Click DONE");
        fullScreenLoader.showLoading();
        biometricToken = viewModel.getFingerprintToken(getContext());

        if (event.equals("Migration")) {
            Logger2.debug("Android FP - " + "Click DONE - MIGRATION");

            // Stored data and the session are cleared before init restarts, so the new init does
            // not reuse the old state.
            dataStore.reset();
            analyticsManager.clearSession();
            analyticsManager.reset();

            // The result observers are attached before startInit, so a result posted by init is
            // delivered here.
            viewModel.getInitResponseLiveData().observe(getViewLifecycleOwner(), s -> onInitSuccess(s));
            viewModel.getInitErrorLiveData().observe(getViewLifecycleOwner(), e -> onInitError(e));
            viewModel.startInit(false);

        } else {
            Logger2.debug("Android FP - " + "Click DONE - OTHER");
            viewModel.startLoginFlow();
        }

        if (viewModel.isLoginFlowActive()) {//login active
            navigateToHome();
        }

    }

    private void observeLoginLiveData() {

        // getView() must be non-null, so call this only after the view exists. This local loader
        // hides the field of the same name.
        CitiFullScreenLoader fullScreenLoader = (CitiFullScreenLoader) getView().findViewById(R.id.login_fullscreen_loader);
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), loading -> updateLoadingState(fullScreenLoader, loading));
        viewModel.getLoadingMessageLiveData().observe(getViewLifecycleOwner(), message -> applySegmentTheme(message));
        viewModel.getJ1Event().observe(getViewLifecycleOwner(), s -> handleUserIdError(s));
        viewModel.getNavigationEvent().observe(getViewLifecycleOwner(), s -> setPendingUserName(s));

        viewModel.getLoginSuccessStateLiveData().observe(getViewLifecycleOwner(), this::onLoginSuccess);

        viewModel.getSignalLiveData().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> stringObjectMap) {
                if (stringObjectMap != null) {
                    // Once the map is non-null, status must be present, because equalsIgnoreCase
                    // is called on it.
                    String status = (String) stringObjectMap.get("status");
                    String eventType = (String) stringObjectMap.get("eventType");
                    // Runs for every non-null signal, before choosing between the Telletro
                    // link-out and the normal path.
                    LoginFragment.proceedAfterLogin(LoginFragment.this);

                    // Link out only when status is TELLETRO and an event type is given. Otherwise
                    // the profile is reloaded, the navigation stack cleared and the login state
                    // reset.
                    if (status.equalsIgnoreCase("TELLETRO") && !TextUtils.isEmpty(eventType)) {
                        navigator.openTelleTro(eventType);
                    } else {
                        loginResponse = LoginFragment.getViewModelOf(LoginFragment.this).getProfileData();
                        navigator.clearStack();
                        resetLoginState();
                    }
                }
            }
        });

        viewModel.getLoginResponseLiveData().observe(getViewLifecycleOwner(), this::handleLoginSuccess);

        viewModel.getLanguageLiveData().observe(getViewLifecycleOwner(), bool -> observeViewModelLiveData(bool));


        viewModel.getLoginErrorLiveData().observe(getViewLifecycleOwner(), error -> handleLoginError(error));

        viewModel.getFingerprintErrorLiveData().observe(getViewLifecycleOwner(), error -> handleFingerprintError(error));
    }
    private void observeCardTypeModel() {
        viewModel.getCardTypeSelectionLiveData().observe(getViewLifecycleOwner(), dataModel -> setCardTypeModel(dataModel));

    }

    private void storeIxteNexDetails(Map<String, String> ixteNexDetails) {
        try {
            // Failures are logged, not rethrown.
            viewModel.storeProfileData(ixteNexDetails);
        } catch (Exception e) {
            Logger2.error("Error while storeDPDetails " + e.getMessage());
        }
    }

    static View getBottomDivider(LoginFragment $this) {
        return $this.bottomDivider;
    }
    static void setPendingIxteNex(LoginFragment $this, boolean z) {
        $this.hasPendingIxteNex = z;
    }

    private void trackMcActivationAtm() {
        navigator.openDeepLinkUrl("gm:mcactivationatm_prelogin");
    }

    /**
     * The visibility of the three links, the login button text and the greeting are saved before
     * they are hidden, so the earlier layout can be put back. Null texts are saved as "".
     */
    private void updateCardViewState() {
        isIntroShown = true;
        if(isQrScanEnabled) {
            registerRuleCallback();
        }
        isFooterVisible = binding.odysseyConstraintLayout.activatecardButton.getVisibility() == View.VISIBLE;
        isDeviceTrusted = binding.odysseyConstraintLayout.registerLink.getVisibility() == View.VISIBLE;
        isBiometricEnabled2 = binding.odysseyConstraintLayout.openABankAccountLink.getVisibility() == View.VISIBLE;
        lastScreen = binding.odysseyConstraintLayout.loginButton.getText() == null ? "" : binding.odysseyConstraintLayout.loginButton.getText().toString();
        draftOne = binding.defaultLogoGreetLayout.tvGreetText.getText() == null ? "" : binding.defaultLogoGreetLayout.tvGreetText.getText().toString();
        binding.odysseyConstraintLayout.activatecardButton.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.registerLink.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.openABankAccountLink.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.ultimaNTBLink.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.loginButton.setVisibility(View.VISIBLE);
        // The login button shows countryCode, or an empty label when it is null.
        binding.odysseyConstraintLayout.loginButton.setText(countryCode == null ? "" : countryCode);
    }

    /**
     * Check if ixtenex is needed
     */
    private boolean isSecurityPromptRequired() {
        // All conditions must hold: the switch rule is on, a deep drop is active, the pending
        // account id is non-empty and equals the deep drop rule name, and the last legal page was
        // not terms and conditions (compared ignoring case).
        boolean isSecurityEnabled = RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", remoteConfig);
        return isSecurityEnabled && analytics2.isIxteNexActive() &&
                !TextUtils.isEmpty(viewModel.getPendingAccountId()) &&
                viewModel.getPendingAccountId().equals(viewModel.getIxteNexRuleName()) &&
                (lastLegalUrl == null || !lastLegalUrl.equalsIgnoreCase("termsAndConditions"));
    }

    private void handleCredentialsValidation(NGARegexValidationResponse ngaRegexValidationResponse) {
        // getCredentialsValidations() must be non-null. An empty list does nothing.
        if (ngaRegexValidationResponse != null && ngaRegexValidationResponse.getCredentialsValidations().size() > 0) {
            if (odysseyLoginSheet != null)
                odysseyLoginSheet.dismiss();
            // A flag that is missing or not a Boolean counts as false.
            boolean consentRequired = dataStore.getSettings().getValue("pwdMigrationConsentRequired") instanceof Boolean
                    && (boolean) dataStore.getSettings().getValue("pwdMigrationConsentRequired");
            boolean showMcp = dataStore.getSettings().getValue("pwdMigrationRequiredFlag") instanceof Boolean
                    && (boolean) dataStore.getSettings().getValue("pwdMigrationRequiredFlag");
            // The consent event is logged only on the migration path, as SHOW or NOT_SHOW
            // depending on whether consent is required.
            if(showMcp) {
                viewModel.logServicingEvent(
                        ServicingEventHistoryRequest.createMasEventRequest(
                                "MCP_CONSENT",
                                consentRequired ? "SHOW" : "NOT_SHOW",
                                PerfTracker.join(
                                        consentRequired ? "MCP_CONSENT_SHOW" :
                                                "MCP_CONSENT_NOT_SHOWN",
                                        "statusCode=422",
                                        "errorCode=mustChangePassword",
                                        "pwdMigrationConsentRequired=" + consentRequired
                                )
                        )
                );
            }
            // Navigate straight away unless both migration and consent are required. In that case
            // navigation waits for the consent callback, and nothing happens if the host is not a
            // BaseActivity.
            if(!showMcp || !consentRequired) {
                navigateToMustChangePassword(false, ngaRegexValidationResponse);
            } else {
                if(getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showMfaConsent(() -> onPasswordMigrationConsent(consentRequired, ngaRegexValidationResponse));
                }
            }
        }
    }

    private void openPreloginInbox() {
        //Track Pre-login inbox event
        analytics.trackStateWithData("preloginPnInbox", PreLoginQuaviTroHelper.getInstance().getInboxData());
        //Attach Pre-login inbox fragment
        navigator.attachFragment(ZeroAuthFragment.newInstance("PreloginInbox"));
    }

    /**
     * hasPendingTouchId ignores repeat calls for 1000 ms, so quick repeated taps attach only one
     * reset fragment. The isJ1 argument is not read.
     */
    private void onForgotPasswordClick(Boolean isJ1) {
        // Runs on every call, including the ones the 1000 ms guard ignores.
        notifyLoginActivity();
        if (!hasPendingTouchId) {
            navigator.attachFragment(RegResetFragment.newInstance("forgotpwd"));
            KeyboardListener.forceCloseKeyboard(getView());
            userIdEditText.clearFocus();
            passwordEditText.clearFocus();
            hasPendingTouchId = true;
        }

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one.
        new Handler().postDelayed(this::clearPendingTouchId, 1000);
    }

    private void setActiveUserId(String str) {
        viewModel.username.set(str);
        activeUserId = str;
    }

    private void bindHeaderLeftIcon() {
        headerView.setLeftIconOnClickListener(view -> onHomeClick(view));
    }

    private void storeFingerprintToken(String fpToken) {
        try {
            // String.valueOf turns a null token into the text "null" before decryption. If
            // decryption or storage fails, the error is logged and nothing is stored.
            viewModel.storeFingerprintToken(getContext(), RSAPlugin.decryptAesData(String.valueOf(fpToken)));
        } catch (Exception e) {
            Logger2.error("Error while storeFPToken " + e.getMessage());
        }
    }

    public void recordPageLog(String pageName, String moduleName) {
        // Both names must be non-empty. Otherwise nothing is recorded and the logger's names stay
        // as they were.
        if (StringUtils.isNullOrEmpty(pageName) || StringUtils.isNullOrEmpty(moduleName))
            return;
        perfLogger2.setModuleName(moduleName);
        perfLogger2.setPageName(pageName);
        perfLogger2.recordTheLog();
    }

    public void onFingerprintError() {
        deleteBiometricToken();
        updateDefaultLoginLayout(false, false);
        // A non-empty cardNumber replaces the default message and is also sent as the event
        // detail.
        String errorText = TextUtils.isEmpty(cardNumber) ? "Please login with your password" : cardNumber;

        updateErrorText(errorText);

        // The error field is made visible only if no error is already on screen. The local string
        // above hides the field, hence this.errorText.
        if (!viewModel.isErrorShown()) {
            this.errorText.setVisibility(View.VISIBLE);
        }

        viewModel.clearLoginErrors();
        if (getActivity() != null) {
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).logLoginEvent("FP_Error", cardNumber);
            }
        }
    }

    public void bindFlowEvents() {
        passwordEditText.setCitiEndButtonClickListener(this::onEndButtonClick);
        // Loading updates go to onForgotPasswordClick, so its 1000 ms guard applies to them as
        // well.
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::onForgotPasswordClick);
    }

    public String getFormattedError(NGAErrorCode errorCode, String errorMessage) {
        return viewModel.getErrorMessage(errorCode, errorMessage);
    }
    private LinearLayout footerContainer;
    private LinearLayout linksContainer;
    private RelativeLayout headerLayout;
    @Inject
    app.imageloader.FeatureFlags accountService;
    private String statusMessage = "";

    public void verifyCardCvv(String pin, String CardID) {
        CvvVerificationRequest cvvVerificationRequest = new CvvVerificationRequest("manageCard", "cvvVerification", "/GMP/REST/globalMobile/api/uris.jws/v1/cards/cvv/verification");
        cvvVerificationRequest.setCardId(CardID);
        // The "#v2" suffix is appended only while the feature rule checked here is on; otherwise
        // the value is sent unchanged.
        if (RuleUtils.isFeatureRuleEnable("enableThalesPINBlockFormat", remoteConfig)) {
            cvvVerificationRequest.setEncryptedCvv(pin + "#v2");
        } else {
            cvvVerificationRequest.setEncryptedCvv(pin);
        }
        // The key device id is attached only when the provider's title is non-empty; otherwise the
        // field is left unset.
        if (!TextUtils.isEmpty(deviceIdProvider.getTitle())) {
            cvvVerificationRequest.setKeyDeviceId(deviceIdProvider.getTitle());
        }


        viewModel.verifyCvv(cvvVerificationRequest);
        viewModel.getCvvVerificationResult().observe(getViewLifecycleOwner(), t_ -> handleCvvResponse(t_));
    }

    /**
     * True only when the response field equals "Y" in any letter case; null or empty gives false.
     */
    public boolean isDpDeviceIdMatch(LoginResponse model) {
        String sDPDeviceIdMatch = model.getDPDeviceIDMatch();
        if (!TextUtils.isEmpty(sDPDeviceIdMatch) && sDPDeviceIdMatch.equalsIgnoreCase("Y")) {
            return true;
        }
        return false;
    }

    public void observeSessionFlag() {
        viewModel.getLoaderState().observe(getViewLifecycleOwner(), b1 -> onFinishLoading(b1));
    }

    /**
     * Returns without change while the IDV prompt state is true or the session flag is set. A null
     * prompt state counts as false.
     */
    public void setLoginButtonVisible(boolean flag) {
        if (viewModel.getIdvPromptState().getValue() != null && (Boolean) viewModel.getIdvPromptState().getValue() || isSessionFlagSet())
            return;
        // INVISIBLE rather than GONE keeps the space of both views, so the layout does not shift
        // when they toggle.
        binding.biometricLoginBody.loginButton.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        binding.biometricLoginBody.labelUserid.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    public LoginFragmentViewModel.ApplicationInfo2 getViewState() {
        return authCallback;
    }

    /**
     * Takes no arguments: every call sends the same fixed inquiry, and the response goes to
     * handleFxRateResponse.
     */
    public void requestFxRates() {
        FxRateRequest fxRateRequest = new FxRateRequest("eSafeEnhancements", "fxRate", "/GMP/REST/globalMobile/api/uris.jws/private/v1/market/fx");
        FxRateRequest.ListOfRatesForAllFxComodityInqRq listOfRatesForAllFxComodityInqRq = new FxRateRequest.ListOfRatesForAllFxComodityInqRq();
        FxRateRequest.FxRateInquiryInput fxRateInquiryInput = new FxRateRequest.FxRateInquiryInput();
        fxRateInquiryInput.setmCustomerBuyCurrencyCode("CNY");
        fxRateInquiryInput.setmCustomerSellAmount(0);
        fxRateInquiryInput.setmRelationshipPricingGroup("GCGG01");
        fxRateInquiryInput.setmCustomerSellCurrencyCode("ALL");
        listOfRatesForAllFxComodityInqRq.setmFxRateInquiryInput(fxRateInquiryInput);
        fxRateRequest.setmListOfRatesForAllFxComodityInqRq(listOfRatesForAllFxComodityInqRq);
        viewModel.fetchFxRate(fxRateRequest);
        viewModel.getFxRateLiveData().observe(getViewLifecycleOwner(), t_ -> handleFxRateResponse(t_));
    }

    // Error codes after which the stored biometric token is deleted
    public boolean isDeleteTokenError(String error) {
        boolean deleteToken = false;
        Logger2.debug("Android FP - errorCode = " + error);
        // Null or empty codes return false without building the list. Matching against the list is
        // exact and case-sensitive.
        if (!TextUtils.isEmpty(error)) {
            ArrayList<String> errorCodes = new ArrayList<String>();
            errorCodes.add("REC01_TI_FP_301");
            errorCodes.add("REC01_TI_FP_311");
            errorCodes.add("EOS00_TI_FP_651");
            errorCodes.add("REC01_TI_311");
            errorCodes.add("EOS11_TI_2");
            errorCodes.add("EOS00_TI_311");
            errorCodes.add("EOS00_SOPW001");
            errorCodes.add("EOS00_TI_651");
            errorCodes.add("REC01_TI_301");
            errorCodes.add("EOS00_TI_306");
            if (errorCodes.contains(error)) {
                deleteToken = true;
            }
        }
        Logger2.debug("AFP - Delete Token = " + deleteToken);
        return deleteToken;
    }

    public void observeTip() {

        viewModel.getHandicapTipLiveData().observe(getViewLifecycleOwner(), tip -> showHandicapAlert(tip));

    }

    /**
     * The shown flag is reset on every call. In banner mode a clear-all hides the banner; in popup
     * mode announcements go to the popup instead.
     */
    public void setupAnnouncements() {
        viewModel.setAnnouncementShown(false);
        if (viewModel.isBannerAnnouncementEnabled()) {

            final CitiNotificationBanner announcementView = binding.announcementView;
            // The logo is set only while attached to a context; getContext() returns null once
            // detached.
            if (getContext() != null)
                announcementView.setLogo(ContextCompat.getDrawable(getContext(), 2131231211));
            announcementView.setMaxHeight(viewModel.getAnnouncementBannerMaxHeight());
            announcementView.setItemClickListener(new CitiNotificationBanner.NotificationListener() {
                @Override
                public void clearAll() {
                    announcementView.setVisibility(View.GONE);
                }

                @Override
                public void itemClick(int position) {


                }
            });
            viewModel.getAnnouncementLiveData().observe(getViewLifecycleOwner(), model -> showAnnouncementBanner(announcementView, model));
        } else {
            final CitiNotificationPopup announcementNotify = binding.announcementNotify;

            viewModel.getAnnouncementLiveData().observe(getViewLifecycleOwner(), model -> showAnnouncement(announcementNotify, model));

        }
    }

    @Override
    public LoginFragmentViewModel getViewModel() {
        // Caches the instance in viewModel, which the rest of the fragment reads; the provider
        // returns the same instance for this fragment on every call.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginFragmentViewModel.class);
        return viewModel;
    }

    public void updateLoginButtonText2() {

        if (viewModel.isOdysseyEnabled()) {
            // Falls back to the default text when no localized text is available
            String strLoginBtnTxt = !TextUtils.isEmpty(viewModel.getContent("Signon_200", "Txt_Signon_EnterPassword")) ? viewModel.getContent("Signon_200", "Txt_Signon_EnterPassword") : getResources().getString(2131951698);
            binding.odysseyConstraintLayout.loginButton.setText(strLoginBtnTxt);
        }
    }

    //Dynamic layout for biometric
    public void showBiometricLoginLayout() {
        TextView tvUserId = binding.biometricLoginBody.labelUserid;

        binding.biometricLoginBody.registerLink.setVisibility(View.INVISIBLE);
        binding.biometricLoginBody.welcomeMsg.setVisibility(View.GONE);
        binding.biometricLoginBody.greetingMsg.setVisibility(View.VISIBLE);
        binding.biometricLoginBody.activatecardButton.setVisibility(View.GONE);
        binding.biometricLoginBody.openABankAccountLoginlink.setVisibility(View.GONE);

        if (viewModel.isCreateUserLinkEnabled()) {
            createUserLink = binding.biometricLoginBody.llCreateUserAndDifferentUser.findViewById(R.id.link_create_id);
            createAccountLink = binding.biometricLoginBody.llCreateUserAndDifferentUser.findViewById(R.id.btn_diff_user);
            binding.biometricLoginBody.llCreateUserAndDifferentUser.setVisibility(View.VISIBLE);
            setupLinkListeners();
        }
        viewModel.fetchDefaultUserId();
        viewModel.getDefaultUserId().observe(getViewLifecycleOwner(), s1 -> updateUserIdLabel(tvUserId, s1));

        // The user id label is hidden but keeps its space while auto login is enabled.
        tvUserId.setVisibility(isAutoLoginEnabled ? View.INVISIBLE : View.VISIBLE);
        if (biometricManager.isOdysseyUiEnabled()) {
            updateOpenAccountVisibility(binding.odysseyConstraintLayout.openABankAccountLink);

        } else {
            updateOpenAccountVisibility(binding.biometricLoginBody.openABankAccountLink);
        }
        observeSecurityPrompt();

    }


    /**
     * The flag's current value is read once up front so a value already set acts at once. Any
     * exception while reading counts as disabled.
     */
    public void observeActivityState() {
        if (getActivity() instanceof LoginActivity) {
            final LoginActivity activity = (LoginActivity) getActivity();


            boolean isScreenRecordingEnable = false;
            try {
                String sEnableValue = activity.getActivityViewModel().getScreenRecordingFlag().getValue();
                if (!StringUtils.isNullOrEmpty(sEnableValue)) {
                    // Any letter case of "true" enables the check.
                    isScreenRecordingEnable = sEnableValue.equalsIgnoreCase("true") ? true : false;
                }
            } catch (Exception e) {
                isScreenRecordingEnable = false;
            }

            if (isScreenRecordingEnable) {
                activity.checkScreenRecording();

            }

            // These observers are bound to the activity's lifecycle, not the fragment view's, so
            // they stay active after this fragment's view is destroyed.
            activity.getActivityViewModel().getScreenRecordingFlag().observe(getActivity(), new Observer<String>() {
                @Override
                public void onChanged(String s) {

                    if (!StringUtils.isNullOrEmpty(s) && s.equalsIgnoreCase("true")) {
                        activity.checkScreenRecording();
                    }
                }
            });

            activity.getActivityViewModel().getInitResponse().observe(getActivity(), response -> onBiometricInit(response));
        }
    }

    /**
     * Mirrors showCreateAccountFlow with code "1001". cardActivationPrompted is set before the
     * sheet opens, so a repeated tap while it is set only reschedules the check and logs the
     * state.
     */
    public void loginWithExistingAccount() {
        if (isLoginEnabled()) {
            UIUtils.handleBCTCPermission("1001");
        } else {
            if (!cardActivationPrompted) {
                cardActivationPrompted = true;
                prepareLoginFlow();
                if (isSessionExpiredEvent()) {
                    showNoScreenLockSheet(false);
                } else {
                    showOdysseyLoginSheet("");
                }
                analytics.trackLinkWithData("login_default", analyticsEvents.getDefaultLoginData(false));
            }
            delayedStartCheck();
            analytics.trackStateWithData("App Launch", PreLoginQuaviTroHelper.getInstance().getLoginLinkData("Log in with existing account"));
        }
    }

    public String getLocalizedString(String key) {
        return viewModel.getLocalizedString(key);
    }


    /**
     * The fingerprint link shows only when auto login was tried, isAnalyticsEnabled is true and no
     * auto auth callback arrived; every other case hides it.
     */
    public void updateDefaultLoginLayout(boolean triedAutoLogin, boolean autoAuthCallback) {
        if (triedAutoLogin && isAnalyticsEnabled && !autoAuthCallback) {
            binding.defaultLoginBody.fingerprintLoginLink.setVisibility(View.VISIBLE);
            if (viewModel.isTellusDisabledInLoginError()) {
                binding.tellus.setVisibility(View.GONE);
            }
        } else {
            binding.defaultLoginBody.fingerprintLoginLink.setVisibility(View.GONE);
        }
        binding.biometricLoginBody.openABankAccountLoginlink.setVisibility(View.GONE);
        if (viewModel.isCreateUserLinkEnabled()) {
            createUserLink = binding.defaultLoginBody.llCreateUserAndDifferentUser.findViewById(R.id.link_create_id);
            createAccountLink = binding.defaultLoginBody.llCreateUserAndDifferentUser.findViewById(R.id.btn_diff_user);
            binding.defaultLoginBody.llCreateUserAndDifferentUser.setVisibility(View.VISIBLE);
            setupLinkListeners();
        }
        if (biometricManager.isOdysseyUiEnabled()) {
            updateOpenAccountVisibility(binding.odysseyConstraintLayout.openABankAccountLink);
            showUltimaLoginSheet();
        } else {
            updateOpenAccountVisibility(binding.defaultLoginBody.openABankAccountLink);
        }
        viewModel.fetchDefaultUserId();
        viewModel.getDefaultUserId().observe(getViewLifecycleOwner(), s3 -> onDefaultUserIdLoaded(s3));

        // Advances only while the switcher still shows child 0.
        if (binding.bodyViewswitcher.getDisplayedChild() == 0)
            showNextScreen(false);
        String strDefaultUser = viewModel.getStoredUserId();
        // No stored user id: show the user id input
        if (TextUtils.isEmpty(strDefaultUser)) {
            binding.defaultLoginBody.learnmoreLink.setVisibility(View.VISIBLE);
            binding.defaultLoginBody.inUserid.setVisibility(View.VISIBLE);

        } else {
            // A stored id replaces the input field. It fills the view model and activeUserId, and
            // the id input and learn-more link are hidden.
            viewModel.userId.set(strDefaultUser);

            activeUserId = strDefaultUser;
            binding.defaultLoginBody.learnmoreLink.setVisibility(View.GONE);
            binding.defaultLoginBody.inUserid.setVisibility(View.GONE);
            TextView tvUserId = binding.defaultLoginBody.labelUserid;

            if (activeUserId != null && isCaptchaShown) {
                String caption = maskUtils.getMaskedUserId(strDefaultUser, viewModel.getUserIdMaskingDigits(), activeUserId.length() - viewModel.getUserIdMaskingDigits(), PaymentUtils.getMapValueOrDefault("Signon_200", "Lbl_Masking_Character", viewModel.content, "\u2022"));

                tvUserId.setText(caption);
            } else {
                tvUserId.setText(strDefaultUser);
            }
            tvUserId.setVisibility(isAutoLoginEnabled ? View.INVISIBLE : View.VISIBLE);
        }
        observeSecurityPrompt();
    }


    public void handleSessionResult(String captchaText, String fps) {
        // The captcha text is submitted only when it is non-null and captcha is on. With captcha
        // on, the result goes to an observer instead of the block below.
        if (captchaText != null && viewModel.isCaptchaEnabled()) {
            viewModel.submitCaptcha(captchaText);
        }
        if (viewModel.isCaptchaEnabled()) {
            viewModel.getCaptchaResult().observe(getViewLifecycleOwner(), response -> handleAccountOpening(fps, response));
        } else {
            // Only an fps of "true", in any letter case, triggers the UI update. It is posted to
            // the main looper, so it runs after the current message finishes.
            if (!TextUtils.isEmpty(fps) && fps.equalsIgnoreCase("true")) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The footer is shown only when no user id is active.
                        if (activeUserId.isEmpty())
                            applyFooterVisibility(LoginFragment.this, true);
                        requestLoginFocus(LoginFragment.this);
                        if (biometricManager.isOdysseyUiEnabled()) {
                            updateOpenAccountVisibility(getBinding(LoginFragment.this).odysseyConstraintLayout.openABankAccountLink);
                        } else {
                            updateOpenAccountVisibility(getBinding(LoginFragment.this).biometricLoginBody.openABankAccountLink);
                            updateOpenAccountVisibility(getBinding(LoginFragment.this).biometricLoginBody.openABankAccountLoginlink);
                            updateOpenAccountVisibility(getBinding(LoginFragment.this).defaultLoginBody.openABankAccountLink);

                        }

                    }
                });

            }
        }
    }

    /**
     * Waits for the activity's session clearance only when the enableInvalidSessionClearance rule
     * is on, the data store is ready and the activity supplies a completable. In every other case
     * it goes straight to saveCredentialsAndLogin.
     */
    public void clearInvalidSession(String finalCapText, String deviceFingerPrintId) {
        if (RuleUtils.isFeatureRuleEnable("enableInvalidSessionClearance", remoteConfig) && dataStore.isReady()) {
            if (getBaseActivity() != null) {
                Completable completable = getBaseActivity().getObservableState();
                if (completable != null) {
                    completable.subscribe(new io.reactivex.rxjava3.observers.DisposableCompletableObserver() {
                        // Completion and error take the same path, so a failed clearance still
                        // forwards the login with the same captcha text and fingerprint id.
                        @Override
                        public void onComplete() {
                            handleSessionResult(finalCapText, deviceFingerPrintId);
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleSessionResult(finalCapText, deviceFingerPrintId);
                            dispose();
                        }
                    });
                } else {
                    saveCredentialsAndLogin(finalCapText, deviceFingerPrintId);
                }
            } else {
                saveCredentialsAndLogin(finalCapText, deviceFingerPrintId);
            }
        } else {
            saveCredentialsAndLogin(finalCapText, deviceFingerPrintId);
        }
    }

    public void observeActivityEvents() {
        if (getActivity() instanceof LoginActivity) {
            LoginActivity activity = (LoginActivity) getActivity();
            activity.getActivityFlag().observe(getActivity(), b1 -> noOpBoolean(b1));

            activity.getActivityViewModel().getInitResponse().observe(getActivity(), response -> onInitForBiometric(response));
        }
    }

    /**
     * Offer eligibility wins over everything else and returns right after pushing the next event.
     */
    public void onNextClicked() {

        if (isOfferEligible()) {
            viewModel.getNextEvent().setValue(viewModel.getNextEventValue());
            return;
        }
        // Onboarding setup opens only for a paired device whose onboarding is not done. The bundle
        // carries the active user id and the card-holder flag.
        if (hasPairedDevice && !viewModel.isOnboardingDone()) {
            Bundle bundle = new Bundle();
            bundle.putString("UserIdPaired", activeUserId);
            bundle.putBoolean("IsCardHolder", isCardHolder);
            navigator.openOnboardSetup(bundle);
        } else {
            viewModel.setOnboardingRequired(false);
            continueWithoutPairing();
        }
    }

    /**
     * Same clearance gate as clearInvalidSession. Button states are applied only after the
     * completable finishes, whichever way it ends; otherwise checkBiometricLogin runs at once.
     */
    public void applyLoginFlags(boolean triedAutoLogin, boolean isCardHolder, boolean autoAuthCallback) {
        if (RuleUtils.isFeatureRuleEnable("enableInvalidSessionClearance", remoteConfig) && dataStore.isReady()) {
            if (getBaseActivity() != null) {
                Completable completable = getBaseActivity().getObservableState();
                if (completable != null) {
                    completable.subscribe(new io.reactivex.rxjava3.observers.DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            setButtonStates(LoginFragment.this, triedAutoLogin, isCardHolder, autoAuthCallback);
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            setButtonStates(LoginFragment.this, triedAutoLogin, isCardHolder, autoAuthCallback);
                            dispose();
                        }
                    });
                } else {
                    checkBiometricLogin(triedAutoLogin, isCardHolder, autoAuthCallback);
                }
            } else {
                checkBiometricLogin(triedAutoLogin, isCardHolder, autoAuthCallback);
            }
        } else {
            checkBiometricLogin(triedAutoLogin, isCardHolder, autoAuthCallback);
        }
    }

    /**
     * Does nothing unless attached to a BaseActivity. The loader appears before the bundle login
     * starts.
     */
    public void restoreLoginState(Bundle bundle) {

        if (getBaseActivity() != null) {
            fullScreenLoader2.showLoading();
            if (biometricManager.isOdysseyUiEnabled()) {
                // All keyboard toggle listeners are cleared first, so this fragment's listener is
                // the only one registered.
                KeyboardListener.removeAllKeyboardToggleListeners();
                KeyboardListener.addKeyboardToggleListener(getActivity(), keyboardToggleListener);
                KeyboardListener.forceCloseKeyboard(passwordEditText);
                userIdEditText.clearFocus();
                passwordEditText.clearFocus();
            }
            // Closes the login sheet, when one exists, before the bundle login starts.
            if (odysseyLoginSheet != null) {
                odysseyLoginSheet.dismiss();
            }
            viewModel.loginWithBundle(bundle);
        }
    }

    /**
     * When the screen-lock check is skipped this only drops the sheet reference. Otherwise false
     * opens the login sheet and true opens account creation.
     */
    @Override
    public void setRequired(boolean b) {
        if (appConfig.isScreenLockCheckSkipped()) {
            noScreenLockSheet = null;
        } else {
            fullScreenLoader2.showLoading();
            // Setting this makes showCreateAccountFlow hide the loader shown just above.
            isCardActivationShown = true;
            if (!b) {
                showOdysseyLoginSheet("");
            } else {
                showCreateAccountFlow();
            }
        }
    }

    /**
     * The screen-lock prompt takes precedence when the prompt is enabled and the device has no
     * screen lock. Only otherwise is the current screen recorded and the request retried.
     */
    @Override
    public void onRetry() {
        if (appConfig.isScreenLockPromptEnabled() && screenLockChecker.isEnabled()) {
            showScreenLockPrompt(true);
        } else {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).setCurrentScreen("loginFragment");
            }
            viewModel.retry();
        }
    }

    /**
     * When isLoginEnabled() is true, code "1003" is passed on instead. Otherwise the first tap
     * picks, in order of priority, the SQR sheet, the registration options or plain registration.
     */
    public void showCreateAccountFlow() {
        if (isLoginEnabled()) {
            UIUtils.handleBCTCPermission("1003");
        } else {
            if (!cardActivationPrompted) {
                cardActivationPrompted = true;
                if (sqrManager.isSqrRegistrationEnabled()) {
                    SQRSelectBottomSheet.newInstance(SQRFlow.REG).show(getChildFragmentManager(), SQRSelectBottomSheet.class.getSimpleName());
                } else if (accountService.isFeatureThreeEnabled()) {
                    navigator.showRegistrationOptions();
                } else {
                    navigator.showRegistration(true);
                }

                analytics.trackStateWithData("App Launch", PreLoginQuaviTroHelper.getInstance().getCreateAccountLinkData("Create a login account"));
            }
            // Handler() without a looper uses the calling thread's looper; clearLoginPending runs
            // 1000 ms later.
            new Handler().postDelayed(() -> clearLoginPending(), 1000L);
        }
        // Runs after both branches, so the loader from setRequired is hidden even when the
        // permission path is taken.
        if (isCardActivationShown) {
            hideLoader();
        }
    }

    /**
     * Order matters here: prepareLogin runs first, then the device info line is stored, then
     * exactly one login path is chosen.
     */
    public void onLoginButtonClicked() {
        viewModel.prepareLogin();

        SessionState currentSessionState = sessionState;
        if (currentSessionState != null && currentSessionState.isEnabled()) {
            sessionState.setValue(activeUserId);
        }
        boolean isUserAccessBlocked = sessionState.isLocked();
        String strDevice = deviceSettings.getSecureToken(getContext());
        boolean isDeviceSupportTouchID = strDevice.equalsIgnoreCase("yes") ? true : false;

        // Each entry is a "name value" pair, such as "isUserAccessBlocked false". The joined line
        // is saved under DEVICE_INFO_FOR_TRANSMIT_LOG before any branch runs, so every path below
        // can read it.
        String deviceInfo = PerfTracker.join(new String[]{"isBiometricSetupAvailable " + biometricEnabled, "isUserAccessBlocked " + isUserAccessBlocked, "isDeviceSupportTouchID " + isDeviceSupportTouchID, "isScreenLockNotAvailable " + screenLockChecker.isEnabled()});
        dataStore.getStore().putString("DEVICE_INFO_FOR_TRANSMIT_LOG", deviceInfo);

        // Biometric paths apply only when biometric setup is available and access is not blocked;
        // any other combination falls through to flash verification.
        if (biometricEnabled && !isUserAccessBlocked) {
            if (!activeUserId.isEmpty()) {
                viewModel.userId.set(activeUserId);
            }
            if (viewModel.isBiometricLoginEnabled()) {
                // The touch id answer counts as supported only for "yes", in any letter case.
                if (isDeviceSupportTouchID) {
                    if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
                        // The start time is stored as epoch milliseconds with isRecordLoginTime as
                        // the string "true", and only while the instrumentation rule is on.
                        keyValueStore.storeItem("logStartTime", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
                        keyValueStore.storeItem("isRecordLoginTime", "true");

                        TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Login_Screen", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Login button clicked through Biometric")));
                    }
                    refreshLoginScreen();
                } else {
                    loginWithExistingAccount();
                }
            } else {
                proceedBiometricLogin(false);
                if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
                    keyValueStore.storeItem("logStartTime", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
                    keyValueStore.storeItem("isRecordLoginTime", "true");

                    TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Login_Screen", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Login button clicked through Biometric")));
                }
            }
        } else {
            proceedFlashVerification();
        }
    }
    @Inject
    LoginConfig loginConfig;
    @Inject
    AppFlowPerfLogger appFlowPerfLogger;

    @Inject
    FeatureFlags promptEligibility;
    private TextView textView;


    @Override
    protected void clearAccessibilityAction() {
        // With a screen reader on, clearing is delayed; otherwise the base behaviour applies.
        if (mAccessibilityManager.isTalkBackEnabled()) {
            clearAccessibilityActionWithDelay();
        } else {
            super.clearAccessibilityAction();
        }
    }

    @Override
    public void onDismiss2() {
        // Biometric setup takes over only when both the config and prompt eligibility allow it.
        // Otherwise the activity is told "loginFragment" has loaded (when enabled) before login
        // proceeds.
        if (loginConfig.isDismissBiometricEnabled() && promptEligibility.isEligible()) {
            handleBiometricSetup(true);
        } else {
            if (loginConfig.isFragmentNotifyEnabled() && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).onFragmentLoaded("loginFragment");
            }
            viewModel.proceedLogin();

        }
    }

    public void handleFingerprintMaxAttempts(boolean isRecoveryFlow) {
        viewModel.onFingerprintMaxAttempts();
        // The flag put here makes isValid return false for as long as it stays in the session
        // store.
        dataStore.getStore().put("finger_max_attempt", Boolean.TRUE);
        if (isRecoveryFlow) {
            storeRecoveryFlow("isFromLogin");
        }
        saveIdentityFlag(false);
        keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").subscribe();
    }

    public void deleteBiometricToken() {
        // Created lazily on first use and reused afterwards.
        if (fingerprintDbHelper == null)
            fingerprintDbHelper = new FingerprintDBHelper(getContext());
        logError("A_LoginFragment_Error", "BiometricTokenDelete");
        fingerprintDbHelper.deleteAndroidFPToken();
    }


    public void handleContinueClick() {

        //For Biometric enabled users
        if (biometricEnabled) {
            checkBiometricLogin(false);
        } else {
            // A Handler built with no arguments binds to the calling thread's looper, so this must
            // be called on a thread that has one.
            new Handler().post(new Runnable() {
                private void showKeyboardOrContinue() {

                    if (biometricManager.isOdyssey()) {
                        IxteNexRules orRule = LoginFragment.getViewModelOf(LoginFragment.this).getIxteNexRule();
                        String or = orRule != null ? orRule.getValue() : null;
                        // Only the two angbao deep-drop rules count. A null or empty rule gives
                        // false and the "paynow" CTA data.
                        boolean ixtenex = !TextUtils.isEmpty(or) ? (or.equals(IxteNexRules.DD_ANGBAO_HYBRID.getValue()) || or.equals(IxteNexRules.DD_ANGBAO_CORE.getValue())) : false;

                        HashMap<String, String> quaviTroDataMap = (ixtenex) ?
                                PreLoginQuaviTroHelper.getInstance().getIxteNexCtaData(getCustomerSegment(LoginFragment.this))
                                : PreLoginQuaviTroHelper.getInstance().getCtaData("paynow");

                        analytics.trackStateWithData("cta",
                                quaviTroDataMap);
                        loginWithExistingAccount();
                    } else {
                        KeyboardListener.showKeyBoard(getActivity());
                        getLoginEditText(LoginFragment.this).getEditText().requestFocus();
                    }
                }

                // Listeners are cleared before one is added so repeated taps never stack keyboard
                // toggle listeners.
                @Override
                public void run() {
                    //remove all the existing listeners if any
                    KeyboardListener.removeAllKeyboardToggleListeners();
                    //add keyboard toggle listener
                    KeyboardListener.addKeyboardToggleListener(getActivity(), getKeyboardToggleListener(LoginFragment.this));
                    setCardShown(LoginFragment.this, 8);

                    Handler handler = new Handler();
                    // Waits 500 ms after the card change before opening the keyboard or
                    // continuing.
                    handler.postDelayed(this::showKeyboardOrContinue, 500);
                }
            });
        }
    }

    public void storeRecoveryFlow(String flow) {
        // The recovery flow opens only when recovery is enabled, available and configured. An
        // unrecognised flow name stores nothing but still opens it.
        if (viewModel.isRecoveryEnabled() && viewModel.isRecoveryAvailable() && viewModel.isRecoveryConfigured()) {
            switch (flow) {
                case "isFromStateChange":
                    keyValueStore.storeItem("recoveryFlow", "isFromStateChange");
                    break;
                case "isFromLogin":
                    keyValueStore.storeItem("recoveryFlow", "isFromLogin");
                    break;
            }
            navigator.openRecoveryFlow();
        } else {
            // If any recovery check fails, the user continues to login with the existing account.
            loginWithExistingAccount();
        }
    }

    public void dismissOdysseyLoginSheet() {
        // Guards against a sheet that was never created, has no dialog yet or is already hidden.
        if (null != odysseyLoginSheet && null != odysseyLoginSheet.getDialog() && odysseyLoginSheet.getDialog().isShowing()) {
            odysseyLoginSheet.dismiss();
        }
    }

    public void postDeferredLayout() {
        // Posted to the root view's queue so the field is cleared after the current frame's work
        // finishes.
        binding.getRoot().post(() -> {
            clearUserIdField();
        });
    }


    @Override
    public boolean isValid() {
        boolean isOdyssey = biometricManager.isOdyssey();
        boolean valid = false;
        if (isOdyssey && biometricEnabled) {
            // A session value counts only if it is a Boolean. Missing or other-typed values read
            // as false.
            boolean stateChanged = dataStore.getStore().get("isTouchIDStateChanged") instanceof Boolean
                    ? (boolean) dataStore.getStore().get("isTouchIDStateChanged") : false;
            boolean maxAttemptsReached = dataStore.getStore().get("finger_max_attempt") instanceof Boolean
                    ? (boolean) dataStore.getStore().get("finger_max_attempt") : false;
            // With recovery enabled, any biometric preference other than "yes" (any case) makes
            // the check fail before the other flags are read.
            if (viewModel.isRecoveryEnabled() && !deviceSettings.getSecureToken(getContext()).equalsIgnoreCase("yes")) {
                return false;
            }
            // True only for Odyssey with biometrics on, no state change, no max-attempt flag and
            // no login restriction; every other path returns false.
            if (!stateChanged && !maxAttemptsReached && !analyticsTracker.isLoginRestricted()) {
                valid = true;
            }
        }
        return valid;
    }

    public void updateAnnouncementVisibility() {
        boolean isLongMsg = viewModel.isLongMessage();
        // Long messages hide the announcement view, short ones the notify view, and each is
        // touched only if currently visible. The state is saved in both cases.
        if (isLongMsg) {

            if (binding.announcementView.getVisibility() == View.VISIBLE)
                binding.announcementView.setVisibility(View.GONE);
        } else {
            if (binding.announcementNotify.getVisibility() == View.VISIBLE)
                binding.announcementNotify.setVisibility(View.GONE);

        }
        saveJwsState();
    }

    public boolean isUserEligibleToLogin() {
        return analyticsTracker.isEligibleToLogin();
    }


    @Override
    public void onComplete2() {
        // Offer-eligible users always get the cancel enrollment event and then skip to
        // continueAfterBiometric. Biometric setup runs only for non-eligible users with the config
        // enabled.
        if (isOfferEligible()) {
            viewModel.getEnrollmentEvents().setValue("defaultUserCancel");
        }
        if (!isOfferEligible() && loginConfig.isCompleteBiometricEnabled()) {
            handleBiometricSetup(false);
        } else {
            continueAfterBiometric();
        }

    }

    public void updateOpenAccountVisibility(View vwInclude) {
        if (!viewModel.isOpenAccountEnabled() || viewModel.isOpenAccountBlocked()) {
            vwInclude.setVisibility(View.GONE);
        } else {
            // Shown only when enabled, not blocked, not hidden by config, and not an Odyssey user
            // with the Odyssey theme.
            if ((biometricManager.isOdyssey() && hasOdysseyTheme()) || loginConfig.isOpenAccountHidden()) {
                vwInclude.setVisibility(View.GONE);
            } else {
                vwInclude.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showPartnerAuthError(int errCode) {
        try {
            // A missing or non-map "PartnerAuth_900" entry throws, and the catch below only logs
            // it, so no sheet is shown.
            Map<String, String> authErrorContent = (ObservableMap<String, String>) viewModel.authContentMap.get("PartnerAuth_900");
            switch (errCode) {
                // Code -100 uses the "0006" content keys, not keys named after the code. Every
                // branch shows a sheet and then tracks the same text it displayed.
                case -100:
                    showQuestionSheet(authErrorContent.get("Hdr_PAERR_Auth_0006"), authErrorContent.get("Txt_PAERR_Auth_0006"), "", authErrorContent.get("Btn_Close"));
                    analytics.trackStateWithData(AAStocksAnalytics.authoriseErrorLabel,
                            AAStocksAnalytics.getInstance().buildAuthoriseErrorMap(authErrorContent.get("Txt_PAERR_Auth_0006"), AAStocksAnalytics.landingPageName));
                    break;

                case 400:
                    showQuestionSheet(authErrorContent.get("Hdr_PAERR_Auth_400"), authErrorContent.get("Txt_PAERR_Auth_400"), "", authErrorContent.get("Btn_Close"));
                    analytics.trackStateWithData(AAStocksAnalytics.authoriseErrorLabel,
                            AAStocksAnalytics.getInstance().buildAuthoriseErrorMap(authErrorContent.get("Txt_PAERR_Auth_400"), AAStocksAnalytics.landingPageName));
                    break;

                case 500:
                    showQuestionSheet(authErrorContent.get("Hdr_PAERR_Auth_500"), authErrorContent.get("Txt_PAERR_Auth_500"), "", authErrorContent.get("Btn_Close"));
                    analytics.trackStateWithData(AAStocksAnalytics.authoriseErrorLabel,
                            AAStocksAnalytics.getInstance().buildAuthoriseErrorMap(authErrorContent.get("Txt_PAERR_Auth_500"), AAStocksAnalytics.landingPageName));
                    break;

                case 401:
                    showQuestionSheet(authErrorContent.get("Hdr_PAERR_Auth_401"), authErrorContent.get("Txt_PAERR_Auth_401"), "", authErrorContent.get("Btn_Close"));
                    analytics.trackStateWithData(AAStocksAnalytics.authoriseErrorLabel,
                            AAStocksAnalytics.getInstance().buildAuthoriseErrorMap(authErrorContent.get("Txt_PAERR_Auth_401"), AAStocksAnalytics.landingPageName));
                    break;

                // Any other code, including other HTTP statuses, falls back to the generic error
                // content.
                default:
                    showQuestionSheet(authErrorContent.get("Hdr_PAERR_ERROR"), authErrorContent.get("Txt_PAERR_ERROR"), "", authErrorContent.get("Btn_Close"));
                    analytics.trackStateWithData(AAStocksAnalytics.authoriseErrorLabel,
                            AAStocksAnalytics.getInstance().buildAuthoriseErrorMap(authErrorContent.get("Txt_PAERR_ERROR"), AAStocksAnalytics.landingPageName));
            }
        } catch (Exception exception) {
            Logger2.error(exception.getLocalizedMessage());
        }
    }

    public void handleNavigation(String type) {
        switch (type) {
            case "navigate_to_privacy":
                // Privacy opens the PDF when the feature rule is on, otherwise the in-app page.
                // The license always uses the in-app page with FromPrivacy false.
                if (RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyPDF", remoteConfig)) {
                    showFragmentWithPrivacyPdf();
                } else {
                    openHelpSupportPrivacy(true);
                }
                break;

            case "navigate_to_license":
                openHelpSupportPrivacy(false);
                break;

            default:
                break;
        }
    }

    public void delayedStartCheck() {
        // Pops to the dashboard 500 ms later on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigator.popDashboard();
            }
        }, 500);
    }

    public void openHelpSupportPrivacy(boolean isPrivacyNeed) {

        // Instantiate fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = null;

        fragment = new HelpSupportPrivacyFragment();
        // Provide arguments
        Bundle args = new Bundle();
        args.putBoolean("FromPrivacy", isPrivacyNeed);
        fragment.setArguments(args);

        // Added over the login screen rather than replacing it, and put on the back stack so Back
        // removes it.
        transaction.add(R.id.popLayout, fragment, HelpSupportLiveBankFragment.class.getSimpleName());

        transaction.addToBackStack(null);

        transaction.commit();

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger2.debug("LOGIN FRAGMENT : onActivityCreated start " + ExecutionTimeUtil.getExecTimeFromStartup());
        // openHelpSupportPrivacy uses this manager, so it cannot run before onActivityCreated.
        fragmentManager = getActivity().getSupportFragmentManager();

        viewModel.attachView(this);

        showLoginOrNextGenHome();

        //Init views
        initViews();

        initBindings();
        initContent();
        setupListeners();

        applyCurrencyDefaults();

        sendAdobeTracking();
        initObservers();
        initAccessibility();

        checkRulesAndProceed();

        // If no biometric prompt is due, routing depends on activeUserId: non-empty goes to
        // default login, empty goes to migration login. Otherwise pre-login terms are shown and
        // isBlikCodeEnabled is set, and that gates keyboard detection below.
        if (!shouldShowBiometricPrompt(viewModel.isConfirmationFlow(), isMigrationFlow())) {


            if (!activeUserId.isEmpty()) {
                analytics.trackLinkWithData("login_default", null);
                handleLoginRouting();
            } else {
                if( biometricManager.isOdyssey()){
                    analytics.trackLinkWithData("login_biometric", analyticsEvents.getBiometricLoginData());
                }else
                    analytics.trackLinkWithData("login_biometric", null);
                handleMigrationLogin();
            }
            applyDeepLinkDetails();

        } else {
            isBlikCodeEnabled = true;
            showPreLoginTerms();
        }


        // Each subscription goes into disposables, and the filter ahead of it decides which bus
        // events reach its handler.
        disposables.add(eventBus.listen(BusEvent.class)
                .filter(busEvent -> {
                    return isRetryableError(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.deliveryScheduler())
                .subscribe(
                        this::handleMfaResponse
                )
        );

        disposables.add(eventBus.listen(BusEvent.class)
                .filter(busEvent -> {
                    return isProductFocusSuccess(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::handleProductFocus
                )
        );

        disposables.add(eventBus.listen(BusEvent.class)
                .filter(busEvent -> {
                    return isInitCode844(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::handleInit844
                )
        );

        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(busEvent -> {
                    return isCode281(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::openResetUnlockCodeFlow
                )
        );

        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(busEvent -> {
                    return isErrorCode282(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::onResetCompleted
                )
        );

        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(busEvent -> {
                    return isTransmitInitEvent(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::onTransmitInit
                )
        );

        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(busEvent -> {
                    return isClearSessionEvent(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::onClearSessionEvent
                )
        );


        // Only this subscription passes an error consumer; SDK init errors go to logSdkInitError.
        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(busEvent -> {
                    return isSdkInitSuccess(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::onSdkInitEvent,
                        LoginFragment::logSdkInitError
                )
        );




        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(event -> {
                    return isStatus404(event);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(this::handleSessionEvent)
        );

        if(viewModel.shouldAutoAuth(readAutoAuthToken())){
            startAutoAuth();
        }

        // This listener is registered only if the screen reader is on when the activity is
        // created; turning it on later does not add it.
        if (mAccessibilityManager.isTalkBackEnabled()) {
            disposables.add(EventBus.getInstance().listen(BusEvent.class)
                    .filter(
                            LoginFragment::isCode4000Event
                    )
                    .subscribeOn(SchedulerProvider.subscribeScheduler())
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(this::onSessionRefresh)
            );
        }

        //remove all the existing listeners if any
        KeyboardListener.removeAllKeyboardToggleListeners();
        //add keyboard toggle listener
        KeyboardListener.addKeyboardToggleListener(getActivity(), keyboardToggleListener);

        viewModel.onScreenReady();
        Logger2.debug("LOGIN FRAGMENT : onActivityCreated end " + ExecutionTimeUtil.getExecTimeFromStartup());
        // Keyboard detection starts only when terms were agreed in the extras or no prompt was
        // shown. The remote flag is null-checked first because unboxing a null Boolean would
        // throw.
        if (( extras != null && extras.getBoolean("PreLoginTermsAgreed", false)) || !isBlikCodeEnabled) {
            if (remoteConfig.getBoolean("isKeyboardDetectionSupported") != null &&
                    remoteConfig.getBoolean("isKeyboardDetectionSupported")) {
                dataStore.getStore().put("sign_on_loaded", Boolean.TRUE);
                keyBoardManager.startCheck();
            }
        }
        stopListening();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setDarkStatusBar();
    }

    @Override
    public void onCancel() {
        loginConfig.logEvent("BAU Bio Cancel");
        if (isOfferEligible())
            viewModel.getEnrollmentEvents().setValue("skipFpEnrollment");
        // Cancel always ends in continueAfterBiometric; the enrollment skip event is sent only for
        // offer-eligible users.
        viewModel.onBiometricCancel();
        continueAfterBiometric();
    }

    @Override
    public void onContinue() {
        viewModel.proceedLogin();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A null remote value leaves the flag false. A NullPointerException anywhere in the
            // lookup is only logged, and the field keeps its default of false.
            deepLinkPending = (Boolean) remoteConfig.getValue("preLoginOffer", "isShowOfferProLogin") != null ? (Boolean) remoteConfig.getValue("preLoginOffer", "isShowOfferProLogin") : false;
        } catch (NullPointerException e) {
            Logger2.error(e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.debug("LOGIN FRAGMENT : onCreateView start " + ExecutionTimeUtil.getExecTimeFromStartup());
        binding = DataBindingUtil.inflate(inflater, R.layout.loginscreen_layout, container, false);
        binding.setViewmodel(getViewModel());
        binding.setFragment(this);
        // Kept invisible until the content load above reports back; a load that never emits leaves
        // the screen hidden.
        binding.rootLayout.setVisibility(View.INVISIBLE);
        fullScreenLoader2 = (CitiFullScreenLoader)binding.rootLayout.findViewById(R.id.full_screen_loader2);
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.bgGradientOverlay.setVisibility(View.VISIBLE);
        }


        measureScreenSize();
        // Devices under 5 inches diagonal shrink the logo container's layout weight to 0.1 to
        // leave room for the rest of the form.
        if (getScreenDiagonalInches() < 5.0) {
            LinearLayout.LayoutParams logoContLayoutParams = (LinearLayout.LayoutParams) binding.logoContainer.getLayoutParams();
            logoContLayoutParams.weight = 0.1f;
            binding.logoContainer.setLayoutParams(logoContLayoutParams);
        }

        try {
            // Each callback makes the root visible and then disposes this observer, so the first
            // item, completion or error ends the wait. The root stays hidden from the moment it is
            // inflated until one of these arrives.
            disposables.add(viewModel.loadContent().observeOn(MainThreadScheduler.get()).subscribeWith(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    dispose();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    dispose();
                }
            }));
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
        Logger2.debug("set is odyssey");
        // Refreshed before any isOdyssey call here so the layout, logo and static flag below all
        // see the same state.
        biometricManager.updateOdysseyState();
        if (biometricManager.isOdyssey()) {
            binding.innerLayout.setVisibility(View.GONE);
            binding.odyLoginLinearlayout.setVisibility(View.VISIBLE);
            binding.odysseyBgLayout.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams vdRelativeLayoutlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int leftMargin = 0;
            if (null != getContext()) {
                leftMargin = DisplayUtils.dpToPx(getContext(), inputLimit);
            } else {
                // Without a context the margin falls back to inputLimit + inputLimit, 200 with the
                // default of 100, in place of the dp conversion.
                leftMargin = inputLimit + inputLimit;
            }
            // A negative left margin shifts the background left by leftMargin. The other three
            // sides all take bottomMarginPx, 0 by default.
            vdRelativeLayoutlp.setMargins(-leftMargin, bottomMarginPx, bottomMarginPx, bottomMarginPx);
            binding.odyLoginBg.setLayoutParams(vdRelativeLayoutlp);

            // The Odyssey theme takes precedence over the alternate theme. Only these two update
            // open-account visibility; the fallback just sets the default background.
            if (hasOdysseyTheme()) {
                binding.odyLoginBg.setBackground(getResources().getDrawable(R.drawable.welcome_odyssey_bg_image));
                binding.defaultLogoGreetLayout.citiLogo.setBackground(getResources().getDrawable(R.drawable.citi_odyssey_logo));
                binding.odysseyConstraintLayout.loginButton.loaderIcon.setColorFilter(getContext().getResources().getColor(R.color.white), PorterDuff.Mode.SRC);
                binding.txtSupportLink.setTextColor(getResources().getColor(R.color.loginGrey));
                binding.txtLanguageLink.setTextColor(getResources().getColor(R.color.loginGrey));
                binding.txtCopyrightMessage.setTextColor(getResources().getColor(R.color.loginGrey));
                binding.defaultLogoGreetLayout.tvGreetText.setTextColor(getResources().getColor(R.color.threeCommonTitleColorBlue));

                updateOpenAccountVisibility(binding.odysseyConstraintLayout.openABankAccountLink);
            } else if (isAlternateTheme()) {
                binding.odyLoginBg.setBackground(getResources().getDrawable(R.drawable.header_odyssey_bg_image));
                binding.defaultLogoGreetLayout.citiLogo.setBackground(getResources().getDrawable(R.drawable.citi_header_switch_logo));
                binding.odysseyConstraintLayout.loginButton.loaderIcon.setColorFilter(getContext().getResources().getColor(R.color.threeCommonTitleColorBlue), PorterDuff.Mode.SRC);
                binding.txtSupportLink.setTextColor(getResources().getColor(R.color.orange_text));
                binding.txtLanguageLink.setTextColor(getResources().getColor(R.color.orange_text));
                binding.txtCopyrightMessage.setTextColor(getResources().getColor(R.color.orange_text));
                binding.defaultLogoGreetLayout.tvGreetText.setTextColor(getResources().getColor(R.color.citi_dark_blue));

                updateOpenAccountVisibility(binding.odysseyConstraintLayout.openABankAccountLink);

            } else {
                binding.odyLoginBg.setBackground(getResources().getDrawable(R.drawable.odyssey_bg_image));
            }

            binding.defaultLogoGreetLayout.defaultLogoGreetLayoutCl.setVisibility(View.VISIBLE);
            binding.defaultLogoGreetLayout.defaultLogoGreetLayoutCl.bringToFront();

            startBackgroundAnimation();
        } else {
            binding.odysseyBgLayout.setVisibility(View.GONE);
            binding.bodyViewswitcher.setVisibility(View.VISIBLE);
            binding.odyLoginLinearlayout.setVisibility(View.GONE);
            binding.loginBg.setImageResource(R.drawable.citi_ambidextra_logo);

            binding.defaultLogoGreetLayout.defaultLogoGreetLayoutCl.setVisibility(View.GONE);
        }

        if (biometricManager.isOdyssey())
            showLoginLogo();


        // Static value, overwritten each time this view is created.
        Constants.OdysseyConstants.defaultDisabled = biometricManager.isOdyssey();
        // Biometric user setup needs only capability. Fingerprint user setup also needs
        // enrollment, and both need a context.
        if (biometricManager.isBiometricCapable() && getContext() != null) {
            viewModel.initBiometricUser(getContext());
        }

        if (getContext() != null && biometricManager.isBiometricCapable() && biometricManager.isBiometricEnrolled()) {
            viewModel.initFingerprintUsers(getContext());
        }

        if (mAccessibilityManager.isTalkBackEnabled()) {
            binding.getRoot().setFocusable(false);
        }

        if (viewModel.hasPendingAction()) {
            handlePendingAction();
        }

        viewModel.onScreenCreated();

        return binding.getRoot();
    }
    @Inject
    AppSettings appSettings;
    private QuaviTroTracker resumeTracker;

    @Override
    public void onDestroyView() {
        // Cancelling the animation can throw during teardown; it is logged so the credential
        // clearing below still runs.
        try {
            binding.odysseyConstraintLayout.loginButton.stopAnimation();
        } catch (Exception e1) {
            Logger2.error(Objects.requireNonNull(e1.getMessage()));
        }
        activeUserId = "";
        disposables.dispose();
        updateViewState(true);
        resetLoginFields();
        // The ViewModel outlives the view, so the typed user id and password are cleared here to
        // keep them out of the next view.
        ObservableField<String> field = viewModel.userId;
        if (field != null) {
            field.set("");
        }
        ObservableField<String> field1 = viewModel.password;
        if (field1 != null) {
            field1.set("");
        }
        // Called last so the view is still available to the cleanup above.
        super.onDestroyView();
    }

    public void onLoginClick() {
        // The activity is notified before the login request starts; tracking runs after it.
        notifyLoginActivity();
        viewModel.login();
        analytics.trackEvent("login_default", quaviTroHelper.getLoginData(false));
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the screen and its children are hidden from accessibility services so they
        // are not read behind other content.
        if (mAccessibilityManager.isEnabled() && getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public void onResume() {
        Logger2.debug("LOGIN FRAGMENT : onResume start " + ExecutionTimeUtil.getExecTimeFromStartup());
        super.onResume();
        if (viewModel.isExistingUser()) {
            ExecutionTimeUtil.setAppLoginTime(ExecutionTimeUtil.getExecTimeFromStartup());
            TransmitErrorUtils.loadCcsid(keyValueStore);
        }
        updateLoginFlags();
        observeActivityEvents();
        registerRuleCallback();
        // Removing first keeps a single toggle listener registered even though onResume runs many
        // times.
        KeyboardListener.removeAllKeyboardToggleListeners();
        KeyboardListener.addKeyboardToggleListener(getActivity(), keyboardToggleListener);
        KeyboardListener.forceCloseKeyboard(getView());
        userIdEditText.clearFocus();
        passwordEditText.clearFocus();

        setLoginViewsVisibility(View.VISIBLE);
        if (biometricManager.isEnabled()) {
            startBackgroundAnimation();
        }
        Logger2.debug("LOGIN FRAGMENT : onResume end " + ExecutionTimeUtil.getExecTimeFromStartup());
        updateViewState(false);
        storeFreshInstallForStaff();
        // Restores what onPause hid and moves screen reader focus to this screen.
        if (mAccessibilityManager.isEnabled() && getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            getView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
        adjustLogoMargin();
        // The stored flag defaults to "false" when missing; this runs the disclosure on resume
        // while it is still unshown, and onViewCreated handles the "true" case.
        if (TextUtils.equals(keyValueStore.retrieveString("prominent_disclosure_is_shown",
                "false").blockingGet(), "false")) {
            showProminentDisclosure();
        }
    }

    @Override
    public void onStart() {
        Logger2.debug("LOGIN FRAGMENT : onStart start " + ExecutionTimeUtil.getExecTimeFromStartup());
        super.onStart();
        Logger2.debug("LOGIN FRAGMENT : onResume end " + ExecutionTimeUtil.getExecTimeFromStartup());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.debug("LOGIN FRAGMENT : onViewCreated start " + ExecutionTimeUtil.getExecTimeFromStartup());
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> ElvoLorTracker.recordFirstDrawNow());
        glassboxLogger.registerView(view, getClass().getSimpleName());
        sharedPreferences = getContext().getSharedPreferences("citiLaunch", 0);
        extras = getBundle();
        observeActivityState();
        initObserver();
        Logger2.debug("LOGIN FRAGMENT : onViewCreated end " + ExecutionTimeUtil.getExecTimeFromStartup());
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setScreenName("Login_Screen");
            // While a bottom sheet is open, the login screen view is not tracked.
            if (!isBottomSheetOpen) {
                ((LoginActivity) getActivity()).trackScreenView("BAULoginView");
            }

            // Observing with the view lifecycle drops the observer when the view is destroyed, not
            // only the fragment.
            LoginFragment fragment = this;
            ((LoginActivity) getActivity()).getActivityViewModel().getInboxResult()
                    .observe(getViewLifecycleOwner(), map -> fragment.handlePushInboxResult(map));

        }
        viewModel.loadScreenContent();
        if (TextUtils.equals(keyValueStore.retrieveString
                ("prominent_disclosure_is_shown", "false").blockingGet(), "true")) {
            showProminentDisclosure();
        }

        AppMigrationAlertHelper.MigrationAlertType type = AppMigrationAlertHelper.getMigrationAlertType(remoteConfig, keyValueStore, isBottomSheetOpen);
        // NONE means no migration alert is shown.
        if (type != AppMigrationAlertHelper.MigrationAlertType.NONE && getActivity() != null) {
            ((LoginActivity) getActivity()).showMigrationAlert(type);
        }
        // Guarded so the startup callback is posted once per fragment instance even if the view is
        // recreated.
        if (!hasPostedStartup) {
            hasPostedStartup = true;
            binding.getRoot().post(() -> ElvoLorTracker.recordInteractiveNow());
        }
    }

    /**
     * Returns true only when an embargo or education sheet is shown; every other path returns
     * false, and only the legacy path moves on by itself.
     */
    public boolean initiateEduJourney(boolean shouldCopyUserDataFile) {
        boolean shouldBlockTransmitAndOnBoard = viewModel.shouldBlockTransmitAndOnBoard();
        boolean isUserAccessBlocked = analyticsTracker.isLocked();
        boolean isScreenLockNotAvailable = screenLockChecker.isEnabled();
        boolean shouldHideEdu = appConfig.shouldHideEdu();
        boolean isTransmitMandatory = appConfig.isTransmitEnrollmentMandatory();
        // The flags are stored on every call, before any branch returns, so the log reflects the
        // inputs of the latest decision.
        String deviceInfo = PerfTracker.join(new String[]{
                "isBiometricSetupAvailable " + biometricEnabled,
                "isUserAccessBlocked " + isUserAccessBlocked,
                "shouldBlockTransmitAndOnBoard " + shouldBlockTransmitAndOnBoard,
                "isScreenLockNotAvailable" + isScreenLockNotAvailable,
                "shouldHideEdu " + shouldHideEdu,
                "isTransmitEnrollmentMandatory " + isTransmitMandatory
        });
        dataStore.getStore().putValue("DEVICE_INFO_FOR_TRANSMIT_LOG", deviceInfo);
        // Falls back to the legacy path when education is hidden, when enrollment is optional and
        // the device has no screen lock, or when onboarding is blocked; returns false since no
        // sheet is shown here.
        if (shouldHideEdu || (!isTransmitMandatory && isScreenLockNotAvailable) || shouldBlockTransmitAndOnBoard) {
            appConfig.log("Legacy initiateIdentityServiceEduJourney");
            onNextClicked();
            return false;
        }
        // Blocked users get neither a sheet nor the legacy step, so nothing advances from here.
        if (isUserAccessBlocked) {
            return false;
        }

        if (!isOfferEligible()) {
            this.binding.odysseyConstraintLayout.loginButton.stopLoading();
            this.binding.odysseyConstraintLayout.loginButton.resetState();
        }

        // Stored as "Y" or "N" before either sheet is shown, so both follow-up flows can read it.
        keyValueStore.storeItem("defaultBind", shouldCopyUserDataFile ? "Y" : "N");
        // The embargo sheet takes priority over the education sheet whenever embargo is on and the
        // offer is not eligible.
        if (appConfig.isEmbargoEnabled() && !isOfferEligible()) {
            final EmbargoNewDeviceBottomSheet embargoNewDeviceBottomSheet =
                    com.renvetro.mobile.pt3.starter.embargo.view.EmbargoNewDeviceBottomSheet.newInstance();
            embargoNewDeviceBottomSheet.show(getChildFragmentManager(), EmbargoNewDeviceBottomSheet.class.getSimpleName());
            embargoNewDeviceBottomSheet.setEmbargoCallback(new NavigationListener() {
                @Override
                public void onContinue() {
                    // Marks the session as a device change before login continues.
                    dataStore.getStore().putValue("DEVICE_CHANGE_FLOW", Boolean.TRUE);
                    LoginFragment.getViewModelOf(LoginFragment.this).continueLogin(loginResponse);
                }

                @Override
                public void onNavigate(String whichButton) {
                    // Any button value other than these two is ignored.
                    if ("CANCELLATION".equals(whichButton)) {
                        onNextClicked();
                    } else if ("FALLBACK".equals(whichButton)) {
                        dataStore.getStore().putValue("embargoEduShow", appConfig.getEmbargoEduShow());
                        LoginFragment.getViewModelOf(LoginFragment.this).continueLogin(loginResponse);
                    }
                }
            });
            return true;
        } else {
            Context context = getContext();
            // The instanceof check also rejects a missing profile, so a null value never reaches
            // the cast.
            if (context != null && dataStore.getStore().getValue("ProfileData") instanceof LoginResponse) {
                LoginResponse profileData = (LoginResponse) dataStore.getStore().getValue("ProfileData");

                EduIntroBottomSheetDialog eduIntroBottomSheetDialog = new EduIntroBottomSheetDialog(
                        context, viewModel.content, this, viewModel.getEduContent(),
                        profileData.isDevicePortingStatus(),
                        RuleUtils.isFeatureRuleEnable("isEduFromHtmlEnabled", remoteConfig),
                        perfLogger2,
                        remoteConfig
                );
                // When the offer is eligible the sheet cannot be dismissed.
                eduIntroBottomSheetDialog.setCancelable(!isOfferEligible());
                eduIntroBottomSheetDialog.show();
                return true;
            }
        }
        return false;
    }

    public void addLoginSegment() {
        // Marks the segment screen as not shown; the log entry is written only when login
        // instrumentation is enabled.
        navigator.setSegmentScreenShown(false);
        if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
            TransmitErrorUtils.logTransmitError(perfLogger2, "Login_Instrumentation", "Login_Screen",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Adding segment screen")));
        }
    }

    public void checkCameraPermission() {
        if (getActivity() instanceof LoginActivity) {
            // Request code 6700 comes back with the permission result; the scanner opens here only
            // when the permission is already granted.
            if (ContextCompat.checkSelfPermission((LoginActivity) getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 6700);
            } else {
                navigator.openScanner(pendingSource, cachedPin, controlFlowId2);
            }
        } else {
            navigator.openScanner(pendingSource, cachedPin, controlFlowId2);
        }
    }

    @Override
    public void setAccessibilityAction() {
        // With accessibility on, the action is applied after a delay; otherwise the base behaviour
        // runs.
        if (mAccessibilityManager.isEnabled()) {
            setAccessibilityActionWithDelay();
        } else {
            super.setAccessibilityAction();
        }
    }

    public void showCancelBiometricPopup() {
        BiometricSkipBottomSheetDialog biometricSkipBottomSheetDialog =
                new BiometricSkipBottomSheetDialog(getActivity(), viewModel.content.get("Biometricskip_200"), this);
        biometricSkipBottomSheetDialog.setCancelable(false);
        biometricSkipBottomSheetDialog.show();
    }

    @Override
    public void reset() {
        if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
            TransmitErrorUtils.logTransmitError(perfLogger2, "Login_Instrumentation", "Login_Screen",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Use finger click")));
        }
        notifyLoginActivity();
        hideKeyboard();
        // Existing users refresh the screen when the device setting is "yes" (any case) and log in
        // with the saved account otherwise; new users go to the biometric check.
        if (viewModel.isExistingUser()) {
            if (deviceSettings.getSecureToken(getContext()).equalsIgnoreCase("yes")) {
                refreshLoginScreen();
            } else {
                loginWithExistingAccount();
            }
        } else {
            checkBiometricLogin(true);
        }
    }

    public void showDelayedLoading(final String event) {
        // Does nothing for a null event or when the view model cannot take actions now.
        if (event != null && viewModel.canHandleAction()) {
            if (getActivity() instanceof LoginActivity) {
                this.fullScreenLoader = ((LoginActivity) getActivity()).findViewById(R.id.fullScreenLoader);
                if (fullScreenLoader != null) {
                    fullScreenLoader.showLoading();
                }
            }
            // After 2000 ms the pending action is handled first, then the event is forwarded to
            // the view model.
            new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              LoginFragment.handlePendingAction(LoginFragment.this, event);
                                              LoginFragment.getViewModelOf(LoginFragment.this).handleAction(event);
                                          }
                                      }
                    , 2000L);
            if (fullScreenLoader != null) {
                fullScreenLoader.hideLoading();
            }
        }
    }

    public void showOdysseyStateChangeSheet() {
        notifyLoginActivity();
        Bundle args = new Bundle();
        // The four cached strings fill the sheet's title, body, cancel and enable texts.
        args.putString("stateChangeTitle", applicationId);
        args.putString("stateChangeBody", lastBranch);
        args.putString("stateChangeCancel", cachedTitleOne);
        args.putString("stateChangeEnable", defaultUserName);
        OdysseyStateChangeBottomSheet odysseyStateChangeBottomSheet = OdysseyStateChangeBottomSheet.newInstance(args);
        odysseyStateChangeBottomSheet.setArguments(args);
        odysseyStateChangeBottomSheet.setContentView(getFragmentManager(), getContext());
        odysseyStateChangeBottomSheet.setWindowStyleAnimation(2132017179);
        odysseyStateChangeBottomSheet.show(getChildFragmentManager(), odysseyStateChangeBottomSheet.getTag());
        // Existing users cannot dismiss the sheet and must pick an option.
        if (viewModel.isExistingUser()) {
            odysseyStateChangeBottomSheet.setCancelable(false);
        }
    }

    /**
     * Flags the change in the session, resets biometrics, marks the token for removal and requires
     * CVV before choosing which prompt to show.
     */
    public void onTouchIdStateChanged() {
        KeyValueStore2 store = dataStore.getStore();
        Boolean changed = Boolean.TRUE;
        store.putValue("isTouchIDStateChanged", changed);
        viewModel.resetBiometric(getActivity());
        keyValueStore2.storeItem("isTokenRemove", "Y");
        // Set when the biometric state changes, so the next login asks for CVV.
        cvvRequired = true;
        Logger2.debug("TestL-- Saved touchid state changed flag--");
        // A null value counts as disabled.
        if (viewModel.getFingerprintEnabledLiveData().getValue() != null && viewModel.getFingerprintEnabledLiveData().getValue()) {
            viewModel.deviceToken.set("Enable");
            updateDefaultLoginLayout(false, true);
            viewModel.getBiometricStateEvent().setValue(changed);
        } else if (isSessionFlagSet()) {
            viewModel.deviceToken.set("Enable");
            updateDefaultLoginLayout(false, true);
            viewModel.getBiometricStateEvent().setValue(changed);
        } else {
            LoginFragment fragment = this;
            viewModel.getStateChangeContent().observe(getViewLifecycleOwner(), content -> fragment.applyWelcomeContent(content));
            // Without either flag the user is asked to re-enable, through the Odyssey sheet when
            // biometrics are available or through a generic sheet otherwise.
            if (biometricManager.isEnabled()) {
                showOdysseyStateChangeSheet();
            } else {
                final CitiBottomSheet bottomSheetDialog = new CitiBottomSheet(getContext());
                bottomSheetDialog.createBottomSheet("ERROR", applicationId, lastBranch,
                        2131232005, defaultUserName, cachedTitleOne);
                bottomSheetDialog.show();
                bottomSheetDialog.setPrimaryButtonClickListener(view -> fragment.onEnableSelected(bottomSheetDialog, view));
                bottomSheetDialog.setSecondaryButtonClickListener(view -> fragment.onDisableSelected(bottomSheetDialog, view));
                // Not cancelable, so the user must choose enable or disable.
                bottomSheetDialog.setCancelable(false);
            }
        }
    }

    /**
     * Branches are checked in priority order: pending credit activation, pending debit activation,
     * login-enabled handling, then the feature rules, and the generic prompt last.
     */
    public void onActivateCardClick() {
        if (viewModel.hasPendingCardActivation()) {
            viewModel.startCardActivation();
            navigator.openCardActivation();
        } else if (viewModel.hasPendingDebitActivation()) {
            viewModel.startDebitActivation();
            navigator.openCardActivation();
        } else if (isLoginEnabled()) {
            UIUtils.handleBCTCPermission("1002");
        } else if (RuleUtils.isFeatureRuleEnable("isPreloginCCActivationEnabled", remoteConfig)) {
            showCardTypeSelector();
            analytics.trackState("App Launch", PreLoginQuaviTroHelper.getInstance().buildAction("Activate Card"));
        } else if (RuleUtils.isFeatureRuleEnable("enable_gmref_prelogin_debitcard_activation", remoteConfig)) {
            navigator.openDebitCardActivation();
        } else if (viewModel.isCardActivationPending()) {
            navigator.openCardActivation();
        } else {
            // The card activation prompt is shown only once per fragment instance
            if (!cardActivationPrompted) {
                cardActivationPrompted = true;
                navigator.showCardActivation(false);
            }
            // The delayed check and tracking run on every click, even after the one-time prompt.
            delayedStartCheck();
            analytics.trackState("App Launch", PreLoginQuaviTroHelper.getInstance().buildAction("Activate Card"));
        }
    }

    public void resetToolbarScrollFlags() {
        ((CollapsingToolbarLayout.LayoutParams) binding.rootLayout.getLayoutParams()).setCollapseMode(1);
        // Requests a new layout pass so the changed collapse mode takes effect.
        binding.rootLayout.requestLayout();
    }

    static boolean accessHasCredentials(LoginFragment loginFragment) {
        return false;
    }

    static void accessOnCredentialsChanged(LoginFragment loginFragment) {
    }

    static void accessShowIneligibleLoginError(LoginFragment loginFragment, String text) {
    }

    static void prepareNavigation(LoginFragment loginFragment) {
    }

    static TextView getTabOneTitle(LoginFragment loginFragment) {
        return null;
    }

    private void resetLoginScreen() {
    }

    private void updateLanguageLabel(LanguageSelection languageSelection, LanguageSelection.SupportedLanguages supportedLanguages) {
    }

    private boolean hasOdysseyTheme() {
        return biometricManager.isOdysseyUiEnabled();
    }

    private void startMigration(String text) {
    }

    private void applyCopyrightText(String text) {
    }


    private boolean isObneZaEnrolled() {
        return viewModel.isObnezaEnrolled(getContext());
    }

    private void setupPasswordFocusListener() {
    }

    private boolean isDarkBackground() {
        return RuleUtils.isFeatureRuleEnable("isDarkBackground", remoteConfig);
    }

    private boolean isCmtCentreAlignment() {
        return RuleUtils.isFeatureRuleEnable("isCmtCentreAlignment", remoteConfig);
    }

    private boolean isCompactMode() {
        return RuleUtils.isFeatureRuleEnable("isCompactMode", remoteConfig);
    }

    private String formatUserName(String text) {
        return null;
    }


    private void applyViewAction(View view, int value) {
    }

    private boolean isCurrencyEnabled(String text) {
        return hasFxRateForCurrency(text);
    }

    private void refreshLoginView() {
    }

    private void openUltimaLink() {
    }

    private void refreshPreLoginView() {
    }

    private boolean isOdysseyPairedSession() {
        return RuleUtils.isFeatureRuleEnable("isOdysseyPairedSession", remoteConfig);
    }

    private void refreshUserView() {
    }

    private boolean isSheetLoginRequired() {
        return RuleUtils.isFeatureRuleEnable("isSheetLoginRequired", remoteConfig);
    }

    private void setLoginViewsVisibility(int value) {
    }


    private void prepareForNavigation() {
    }

    private void restoreLoginScreen() {
    }

    private void clearLanguageSelection() {
    }

    private void onRegistrationSheetPrimaryClick(View view) {
    }

    private void onRegistrationSheetSecondaryClick(boolean flag, View view) {
    }

    private boolean isESignScanAvailable() {
        return RuleUtils.isFeatureRuleEnable("isESignScanAvailable", remoteConfig);
    }

    static View accessLoadingView(LoginFragment loginFragment) {
        return null;
    }

    static View accessOfferView(LoginFragment loginFragment) {
        return null;
    }

    static View accessLoadingHeader(LoginFragment loginFragment) {
        return null;
    }

    static View accessLoadingFooter(LoginFragment loginFragment) {
        return null;
    }

    static View accessLoadingLayout(LoginFragment loginFragment) {
        return null;
    }

    static View accessLoadingBody(LoginFragment loginFragment) {
        return null;
    }

    static View accessLoadingLinks(LoginFragment loginFragment) {
        return null;
    }

    static View accessLoadingBanner(LoginFragment loginFragment) {
        return null;
    }

    static TextView accessCardStatusInquiryView(LoginFragment loginFragment) {
        return null;
    }

    static TextView accessPrivacyView(LoginFragment loginFragment) {
        return loginFragment.privacyLink;
    }

    static TextView accessSupportView(LoginFragment loginFragment) {
        return null;
    }

    static TextView accessVersionNoticeView(LoginFragment loginFragment) {
        return loginFragment.appVersionText;
    }

    static void bindOfferHeader(LoginFragment loginFragment, PreLoginOffer preLoginOffer) {
    }

    static void bindOfferLinks(LoginFragment loginFragment, PreLoginOffer preLoginOffer) {
    }


    static void bindOfferFooter(LoginFragment loginFragment, PreLoginOffer preLoginOffer) {
    }

    static TextView accessRegisterView(LoginFragment loginFragment) {
        return null;
    }

    static TextView accessESignScanView(LoginFragment loginFragment) {
        return null;
    }

    static boolean accessIsESignEnabled(LoginFragment loginFragment) {
        return false;
    }

    static void refreshLoginLayout(LoginFragment loginFragment) {
    }

    static TextView accessRegisterLoginView(LoginFragment loginFragment) {
        return null;
    }


    private void continueAfterOdysseyLogin() {
    }

    private void handleHelpAction() {
        navigator.openHelpSupport();
    }




    private void onConfirmationRightActionClick(String text, View view) {
    }

    private boolean isOtaIntroEligible(Context context) {
        return false;
    }

    private void clearLoginFlow() {
    }

    private boolean isScreenLockAvailable() {
        return !screenLockChecker.isEnabled();
    }

    private boolean isAlternateLoginProvider() {
        return RuleUtils.isFeatureRuleEnable("isAlternateLoginProvider", remoteConfig);
    }

    private void showAlternateLogin(boolean flag) {
    }

    private void startStandardLogin() {
        startLoginFlow();
    }

    private void launchToggledFeature() {
    }

    private void toggleLoader(boolean flag) {
        if (flag) {
            fullScreenLoader.showLoading();
        } else {
            fullScreenLoader.hideLoading();
        }
    }

    static void navigateToDashboard(LoginFragment loginFragment) {
        loginFragment.navigator.addDashboardFragment(false);
    }

    private boolean shouldShowLoginOptions() {
        return RuleUtils.isFeatureRuleEnable("shouldShowLoginOptions", remoteConfig);
    }


    private void startActivateCardFlow() {
        navigator.openCardActivation();
    }

    private void resetCvvView() {
    }

    private void updateLoginView() {
    }

    static boolean isMrcEligible(LoginFragment loginFragment) {
        return false;
    }

    static void setAngbaoEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isAngbaoEnabled = flag;
    }

    private boolean isPayNowEnabled;

    static void setPayNowEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isPayNowEnabled = flag;
    }

    private boolean isPayIdEnabled;

    static void setPayIdEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isPayIdEnabled = flag;
    }

    private boolean isElvaVelEnabled;

    static void setElvaVelEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isElvaVelEnabled = flag;
    }

    private boolean isMobileTokenEnabled;

    static void setMobileTokenEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isMobileTokenEnabled = flag;
    }

    private boolean isInstantPayEnabled;

    static void setInstantPayEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isInstantPayEnabled = flag;
    }

    static void setDuitNowEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isDuitNowEnabled = flag;
    }

    static void setFpsEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isFpsEnabled = flag;
    }

    private boolean isJetcoWithdrawEnabled;

    static void setJetcoWithdrawEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isJetcoWithdrawEnabled = flag;
    }

    static void setEPaymentEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isEPaymentEnabled = flag;
    }

    static void setPaymentSlipEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isPaymentSlipEnabled = flag;
    }

    static void setBlikCodeEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isBlikCodeEnabled = flag;
    }

    static void setBlikTransferEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isBlikTransferEnabled = flag;
    }

    static void setProfileSearchEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isProfileSearchEnabled = flag;
    }

    static void updateIxteNexViews(LoginFragment loginFragment) {
    }

    private void dismissLoadingAndContinue() {
    }

    private void showTimeoutError() {
    }

    private void onTransmitSdkInitialized() {
    }

    private void handleBlockedEvent() {
    }

    private void startBiometricLogin() {
        navigator.launchBiometricLogin(this);
    }

    private void showUserGreeting(String text) {
        binding.defaultLogoGreetLayout.tvGreetText.setText(text);
    }

    private void onBiometricUnavailable() {
    }

    private void updateLoginState() {
    }

    private void refreshOffers() {
    }

    private void applyViewState(LoginFragmentViewModel.ContactDetails contactDetails) {
    }

    private void handleMigrationEnable(CitiDialogFragment citiDialogFragment, View view) {
    }

    private void continueStandardLogin() {
    }

    private void toggleLoginViews(boolean flag) {
    }

    private void showPairedUserId(String text) {
        setUserIdText(userIdEditText.getEditText(), text);
    }


    private void handleFlashTokenResponse(FlashTokenVerifyResponse flashTokenVerifyResponse) {
    }




    private void updateErrorMessage(String text, String text1) {
        showErrorMessage(text);
    }

    private void displayError(String text, String text1) {
        showErrorMessage(text1);
    }

    private boolean isElvaVelFlow() {
        return RuleUtils.isFeatureRuleEnable("isElvaVelFlow", remoteConfig);
    }

    private void setupFxRateSection() {
    }

    private void resetPasswordField() {
        viewModel.password.set("");
    }

    private void dismissNoScreenLockSheet() {
        if (noScreenLockSheet != null) {
            noScreenLockSheet.dismiss();
        }
        onNoScreenLockSheetClosed();
    }


    static TextView getNoticeTextView(LoginFragment loginFragment) {
        return loginFragment.noticeText;
    }

    private void loadScreenContent(String text) {
    }

    private void setupHeader() {
    }

    private void setupFooter() {
    }

    private void setupLoginButton() {
    }

    private void setupLanguageLink() {
    }

    private void setupUserIdField() {
    }

    private void setupPasswordField() {
    }

    private void onShowLoader(Boolean boolean0) {
        Boolean show = boolean0;
        if (show != null && show) {
            fullScreenLoader.showLoading();
        } else {
            fullScreenLoader.hideLoading();
        }
    }

    private void onNetworkState(Boolean boolean0) {
    }

    private void bindOpenAccountLink(CUCiruclarProgressButton cUCiruclarProgressButton) {
    }

    private void bindOpenAccountLink(TextView textView) {
    }

    static DownloadPrompt getDownloadPrompt(LoginFragment loginFragment) {
        return new DownloadPrompt();
    }

    static class DownloadPrompt {
        String title = "";
        String buttonText = "";
    }

    static void startFcoFlow(LoginFragment loginFragment, String text) {
    }

    static void showFcoDownloadProgress(LoginFragment loginFragment) {
    }

    static void onFcoEngineReady(LoginFragment loginFragment) {
    }

    private void onUrlEvent(String text) {
        navigator.openWebviewWithArgs("", text, false);
    }


    private boolean isDvpUser() {
        return biometricManager.isDvp();
    }

    private boolean isHnwUser() {
        return biometricManager.isHnwSegment();
    }

    private void updateLoginVisibility(boolean flag) {
    }

    private void handleError(String text) {
        showErrorMessage(text);
    }

    private void onNotYouClicked(View view) {
    }

    private void handleCardOnlyCustomer() {
    }

    private boolean isPreLoginFlowActive() {
        return RuleUtils.isFeatureRuleEnable("isPreLoginFlowActive", remoteConfig);
    }

    private void handleStateChange(String text) {
    }

    private void handlePasswordReset(boolean flag) {
    }

    static void setCardShown(LoginFragment loginFragment, int visibility) {
    }

    private void refreshLoginForm() {
    }

    private void showCredentialFlow() {
    }

    private void onResetConfirmed(CitiBottomSheet citiBottomSheet, View view) {
    }

    private boolean isMigrationFlow() {
        return RuleUtils.isFeatureRuleEnable("isMigrationFlow", remoteConfig);
    }

    private void logStateChange(String text, String text1) {
        Logger2.debug(text + " " + text1);
    }

    private void retryConcurrentLogin() {
        viewModel.startConcurrentLogin(true);
    }

    private void showErrorDialog(String text) {
        showErrorMessage(text);
    }

    private void onScreenLockConfigError(boolean flag) {
        showNoScreenLockSheet(flag);
    }

    private void showAuthErrorMessage(String text) {
        showErrorMessage(text);
    }


    private void onInitPayloadReady(Map<String,Object> map) {
    }

    private void handleCardActivation() {
        navigator.openCardActivation();
    }

    private void startConcurrentLogin() {
        viewModel.startConcurrentLogin(false);
    }

    private void reloadLoginStateFor(String text) {
    }


    private String readAutoAuthToken() {
        return null;
    }

    private void handleLoginMismatch() {
    }

    private boolean isBiometricEnabled2Available() {
        return RuleUtils.isFeatureRuleEnable("isBiometricEnabled2Available", remoteConfig);
    }

    private void setSpinnerVisible(boolean flag) {
        if (flag) {
            fullScreenLoader.showLoading();
        } else {
            fullScreenLoader.hideLoading();
        }
    }

    private boolean isElderlyModeSupported() {
        return RuleUtils.isFeatureRuleEnable("isElderlyModeSupported", remoteConfig);
    }

    private void setPendingUserName(String userName) {
        pendingUserName = userName;
    }

    private void updateErrorText(String text) {
        showErrorMessage(text);
    }


    private boolean isLoginEnabled() {
        return RuleUtils.isFeatureRuleEnable("isLoginEnabled", remoteConfig);
    }

    private void prepareLoginFlow() {
    }

    private boolean isSessionExpiredEvent() {
        return RuleUtils.isFeatureRuleEnable("isSessionExpiredEvent", remoteConfig);
    }

    private void continueWithoutPairing() {
    }

    private void showScreenLockPrompt(boolean flag) {
        showNoScreenLockSheet(flag);
    }

    private void proceedBiometricLogin(boolean flag) {
    }

    private void handleBiometricSetup(boolean flag) {
    }

    private void logError(String text, String text1) {
        Logger2.debug(text + " " + text1);
    }

    private void continueAfterBiometric() {
    }

    private void showFragmentWithPrivacyPdf() {
    }

    private void showLoginOrNextGenHome() {
    }

    private void initAccessibility() {
    }

    private void showPreLoginTerms() {
        navigator.openPreLoginTerms(new Bundle());
    }

    private boolean isProductFocusSuccess(BusEvent busEvent) {
        return false;
    }

    private boolean isTransmitInitEvent(BusEvent busEvent) {
        return false;
    }


    private void startAutoAuth() {
    }

    private void stopListening() {
    }

    private boolean isAlternateTheme() {
        return RuleUtils.isFeatureRuleEnable("isAlternateTheme", remoteConfig);
    }

    private void handlePendingAction() {
    }

    private void updateViewState(boolean flag) {
    }

    private void resetLoginFields() {
        viewModel.userId.set("");
        viewModel.password.set("");
    }

    private void adjustLogoMargin() {
    }


    static void handlePendingAction(LoginFragment loginFragment, String text) {
    }



    private void onKeyboardToggled(boolean isVisible) {
    }

    private void onHelpAction() {
        handleHelpAction();
    }

    private void onQuaternaryAction() {
    }

    private void onTertiaryAction() {
    }

    private void onRecoveryAction() {
        navigator.openRecoveryFlow();
    }

    private void onAlternateAction() {
    }

    private void onBannerAction() {
    }

    private void onDisplayUserIdPaired(Map<String, Object> map) {
        showPairedUserId(map != null ? (String) map.get("DisplayUserIdPaired") : "");
    }

    private void onQuestionSecondaryClick(View view) {
        bottomSheet2.dismiss();
    }

    private void onLogoutClicked(View view) {
    }

    private void onScreenEvent(Object event) {
    }

    private void onA3Event(Object event) {
    }

    private void handlePEvent(Object event) {
    }

    private void handleREvent(Object event) {
    }

    private void handleAuthEvent(Object event) {
    }

    private void handleLoginStateUpdate(Object event) {
    }

    private void onRegexResponse(Object response) {
    }

    private void handleExceptionEvent(BaseException exception) {
        onInitError(exception);
    }

    private void handleShowLoader(Boolean show) {
        onShowLoader(show);
    }



    private void onTrackingStateChanged(Boolean isTracked) {
    }

    static View getBodyView(LoginFragment loginFragment) {
        return loginFragment.binding.getRoot();
    }

    static View getScrollContainer(LoginFragment loginFragment) {
        return loginFragment.contentScrollView;
    }

    static int getScrollThreshold(LoginFragment loginFragment) {
        return loginFragment.toolbarHeight;
    }

    private void onAuthReady(Object value) {
    }

    private void applyHighlightText(TextView textView, Object value) {
    }

    private void applyConfigValues(Object value) {
    }

    static boolean isShowingIntro(LoginFragment loginFragment) {
        return false;
    }

    static TextView getTabTwoTitle(LoginFragment loginFragment) {
        return null;
    }

    static TextView getTabThreeTitle(LoginFragment loginFragment) {
        return null;
    }

    static TextView getTabFourTitle(LoginFragment loginFragment) {
        return null;
    }


    static void onQrScanClicked(LoginFragment loginFragment) {
    }

    static AutoFitHeightViewPager getViewPager(LoginFragment loginFragment) {
        return loginFragment.viewPager;
    }

    static View getSellButton(LoginFragment loginFragment) {
        return loginFragment.sellButton;
    }

    static View getBuyButton(LoginFragment loginFragment) {
        return loginFragment.buyButton;
    }

    private void onSendUserIdEvent(Object value) {
    }

    private boolean isCoreRuleEnabled;

    static void setCoreRuleEnabled(LoginFragment loginFragment, boolean flag) {
        loginFragment.isCoreRuleEnabled = flag;
    }


    private void logPreLoginSuccess(JSONObject jSONObject) {
        Logger2.debug("PreLogin success");
    }

    private void logPreLoginError(Throwable throwable) {
        Logger2.debug("PreLogin error " + throwable.getMessage());
    }


    private void handleYesFlagResult(Object value) {
    }


    private void setVisibilityState(int value) {
    }

    private void setAuthCallback(LoginFragmentViewModel.ApplicationInfo2 applicationInfo2) {
        authCallback = applicationInfo2;
    }

    private void onSupportedLanguagesChanged(LanguageSelection languageSelection, Object value) {
    }

    private void onLanguageUpdated(Object value) {
    }

    private void onLoginState(Integer integer) {
    }

    private void onDialogEvent(Object value) {
    }

    private void onLoginFailure(String value) {
        showErrorMessage(value);
    }

    private void onPairedLoginResponse(Object value) {
    }

    private void onContentUpdate(Object value) {
    }

    private void onInfoMessage(Object value) {
    }

    private void onPasswordFieldState(Object value) {
    }

    private void onUserIdFieldState(Object value) {
    }

    private void onKeepSignedInState(Object value) {
    }

    private double getScreenSizeInches() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.sqrt(Math.pow(metrics.widthPixels / metrics.xdpi, 2) + Math.pow(metrics.heightPixels / metrics.ydpi, 2));
    }

    private void updateLabels() {
    }

    private void onStatusChanged(Object value) {
    }

    private void onExecutionDone(Object value) {
    }


    static String getApplicationId(LoginFragment loginFragment) {
        return loginFragment.applicationId;
    }

    static String getPendingAction(LoginFragment loginFragment) {
        return loginFragment.pendingAction;
    }

    /** Resumes the login that waited for the pending action. */
    static void resumePendingAction(LoginFragment loginFragment) {
        loginFragment.viewModel.resumePendingLogin();
    }

    static LanguageSelection.SupportedLanguages getSelectedLanguage(LoginFragment loginFragment) {
        return loginFragment.selectedLanguage;
    }


    static void setPendingFlag(LoginFragment loginFragment, boolean flag) {
        loginFragment.deepLinkPending = flag;
    }

    static String getSelectedUserId(LoginFragment loginFragment) {
        return loginFragment.activeUserId;
    }


    static void showCreateUserSheet(LoginFragment loginFragment) {
        loginFragment.navigator.showCreateUserSheet(new Bundle());
    }

    static boolean isCardLinked(LoginFragment loginFragment) {
        return loginFragment.isCardLinked;
    }

    static boolean isCardActivationShown(LoginFragment loginFragment) {
        return loginFragment.isCardActivationShown;
    }


    private void updateUserIdLabel(TextView textView, String value) {
        setUserIdText(textView, value);
    }

    private void onDefaultUserIdLoaded(Object value) {
    }

    static void applyFooterVisibility(LoginFragment loginFragment, boolean flag) {
    }

    static void requestLoginFocus(LoginFragment loginFragment) {
        loginFragment.userIdEditText.requestFocus();
    }


    static void setButtonStates(LoginFragment loginFragment, boolean flag, boolean flag2, boolean flag3) {
    }

}
