package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;
import feature.FlashManager;
import feature.HandiCapManager;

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
import androidx.lifecycle.ViewModelProvider;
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

import adapter.AccountAdapter;
import app.ui.adapters.DailyFocusAdapter;
import app.ui.adapters.FooterButtonAdapter;
import app.ui.adapters.ProductCarouselAdapter;
import app.ui.adapters.ProductListAdapter;

import app.analytics2.AnalyticsTracker;

import article.ArticleRepository;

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

import loginservice.LoginService;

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

import validation.DobValidator;
import validation.ExpiryValidator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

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
    String biometricOptionText;
    private LoginFragmentViewModel viewModel;
    private TextView inputHintView;
    private PreLoginOffer preLoginOffer;
    String labelCmt;
    @Inject
    FeatureFlags biometricManager;
    @Inject
    FlashManager configProvider;
    private LoginscreenLayoutBinding binding;
    private TextView announcementText;
    String labelBlikMoneyTransfer;
    private Bundle fragmentArguments;
    private TextView captionTextView;
    String labelAngbao;
    private CitiEditTextLogin userIdEditText;
    private TextView legalTextView;
    String labelInstantPayment;
    public OdysseyLoginBottomSheet odysseyLoginSheet;
    private CitiEditTextLogin passwordEditText;
    private PagerGridLayoutManager pagerGridManager;
    String labelAtmCashWithdrawal;
    private OdysseyFcoBottomSheet fcoBottomSheet;
    private CitiButton loginButton;
    private ProductListAdapter defaultsStore;
    String labelPayNow;
    private OdysseyCvvBottomSheet odysseyCvvSheet;
    @Inject
    PreLoginFlashErrorHandler flashErrorHandler;
    private LinearLayout passwordLayout;
    private ProductPagerSnapHelper gridAdapter;
    String labelPaymentSlip;
    private OdysseyUltimaLoginBottomSheet ultimaLoginBottomSheet;
    private ViewSwitcher viewSwitcher;
    private ViewPagerLayoutManager pagerLayoutManager;
    String labelBlikCode;
    private NoScreenLockBottomSheet noScreenLockSheet;
    private CitiHeaderView headerView;
    private FooterButtonAdapter accountAdapter;
    String labelScanPayText;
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
    private TextView cancelButton;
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
    private TextView errorTitle;
    private FragmentManager fragmentManager;
    private String deepLinkUrl;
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
    private String lastMask;
    private String offerCode;
    @Inject
    IdentityCache identityService;
    private AppBarLayout appBarLayout;
    private View contentView;
    private RecyclerView recyclerView;
    private TextView greetingText;
    private String biometricLabel;
    private String cachedPin;
    OtpGeneratorAlertDialog otpDialog;
    @Inject
    IKeyValueStore keyValueStore;
    private Toolbar toolbar;
    private TextView infoTextView;
    private String deviceToken;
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
    private String defaultUserName;
    private CitiFullScreenLoader fullScreenLoader;
    @Inject
    FingerprintAuthenticator deviceSettings;
    private TabLayout productTabs;
    private AccountAdapter accountAdapter2;
    private String cachedTitleOne;
    @Inject
    StorageSession dataStore;
    private TabLayout fxTabs;
    private String cachedTitleTwo;
    @Inject
    RulesManager remoteConfig;
    private LinearLayout cardLayout2;
    private String cachedTitleThree;
    @Inject
    IRoomKeyValueStore keyValueStore2;
    private LinearLayout actionLayout;
    private RelativeLayout productFocusLayout;
    private String cachedSubtitle;
    private String accountNumber2;
    @Inject
    EventBus eventBus;
    private RecyclerView offersRecycler;
    private AutoFitHeightViewPager viewPager;
    private String displayUserId;
    private FxRateFavoritesDataModel fxRateFavorites;
    @Inject
    IxteNexManager analytics2;
    private LinearLayout promoLayout;
    private AutoFitHeightViewPager fxPager;
    private String cardNumber;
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
    private TextView buyButton;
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
    private String applicationId;
    @Inject
    ServiceApi analyticsManager;
    private TextView faqButton;
    private LinearLayout footerLayout2;
    private String pendingUrl;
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
    String cardSuffix;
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
    public String activeUserId = "";
    private String displayUserIdValue = "";
    public String biometricValueLog = "";
    private String cachedUsername = "";
    private boolean isAccountLocked2 = false;
    private boolean isLoginInProgress = false;
    private boolean isFooterVisible = false;
    private boolean isCardLinked = false;
    private boolean isBannerVisible = false;
    private boolean isAnalyticsEnabled = true;
    private boolean autoAuthEnabled = true;
    private boolean isFingerprintEnabled = false;
    private boolean isOfferShown = false;
    private boolean isCardActivationShown = false;
    private boolean isCardLocked2 = false;
    private boolean isCardAdded = false;
    private boolean hasProductAccess = false;
    private boolean isAngbaoEnabled = false;
    private boolean isBlikCodeEnabled = false;
    private boolean isAccountLinked = false;
    private boolean isLoginPending = false;
    private boolean hasMultipleUsers = false;
    private boolean isJwsCallReceived = false;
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
    private CitiDialogFragment dialogFragment = new CitiDialogFragment();
    private boolean hasFaceId = false;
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
    private int passwordMaxLength = 14;
    private LoginFragmentViewModel.LoginNavigationEvent authCallback = null;
    private LoginFragmentViewModel.PendingOffer pendingOfferData = null;
    private LoginFragmentViewModel.ActiveRule activeRule = null;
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
    private Boolean isFocusLocked = Boolean.FALSE;
    private boolean isFxFavoritesLoaded = false;
    private String coreProductType = "";
    private String biometricToken = "";
    private String lastBiometricStatus = "";
    /**
     * Final and set once in the constructor, so every instance uses the same key.
     */
    private final String introScreenKey;
    private String pendingCardNumber;
    private String pendingCardExpiry;
    private boolean isCardVerified;
    private boolean hasPendingCard;
    private boolean cardActivationPrompted;
    private boolean isTermsAccepted;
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
                LoginFragment.accessViewModel(LoginFragment.this).userIdText.set(editable.toString());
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
                LoginFragment.accessViewModel(LoginFragment.this).passwordText.set(editable.toString());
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
        usernameFocusListener = this::onUserIdFocusChanged;
        passwordFocusListener = this::onPasswordFocusChanged;
        editorActionListener = this::onUserIdEditorAction;
        editorActionListener2 = this::onPasswordEditorAction;
        keyboardToggleListener = this::onKeyboardToggled;
        loginStatusObserver = this::onPrimaryAction;
        bannerPresenter = this::onSecondaryAction;
        balanceObserver = this::processIxteNexRules;
        biometricTracker = this::onDuitNowSelected;
        accountsAction = this::onEPaymentSelected;
        cardAction = this::onPaymentSlipClicked;
        alertsAction = this::onInstantPayClicked;
        biometricStatusObserver = this::onBlikTransferClicked;
        biometricRouter = this::onRegisterAction;
        cancelAction = this::onHelpAction;
        biometricResultSource = this::onQuaternaryAction;
        loginTracker2 = this::onTertiaryAction;
        recoveryAction = this::onRecoveryAction;
        alternateAction = this::onAlternateAction;
        migrationResultSource = this::onFlashLoginAction;
        bannerAction = this::onBannerAction;
        // Starts biometric login. @TargetApi(23) only silences lint for API 23 calls and adds no
        // runtime version check, so callers must reach this only on a device at API 23 or later.
        fingerprintLoginAction = new LoginPresenter() {
            @Override
            @TargetApi(23)
            public void perform() {
                // A visible password error is cleared before leaving for the biometric flow.
                if (LoginFragment.accessPasswordEditText(LoginFragment.this).isOnError()) {
                    LoginFragment.accessPasswordEditText(LoginFragment.this).clearError();
                }
                // The keyboard is hidden before the biometric step starts.
                LoginFragment.accessHideKeyboard(LoginFragment.this);
                // The ineligible error is shown only when biometric login is both available and
                // enabled and the user fails the eligibility check. In every other case, including
                // biometrics unavailable or disabled, the navigator still launches biometric
                // login.
                if (LoginFragment.accessViewModel(LoginFragment.this).isBiometricLoginAvailable()
                        && LoginFragment.accessViewModel(LoginFragment.this).isBiometricLoginEnabled()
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
            public void perform() {
                if (LoginFragment.accessPasswordEditText(LoginFragment.this).isOnError()) {
                    LoginFragment.accessPasswordEditText(LoginFragment.this).clearError();
                }
                LoginFragment.accessHideKeyboard(LoginFragment.this);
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
                    .i(getActivity(), this::handleFlashToken);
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
        resolveErrorMessage(code, "CardAuth");
    }
}
