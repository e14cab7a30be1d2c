/*
 * Runs the signed-in dashboard screen: a bottom tab bar over a fragment container, a full-screen
 * loader, and the host side of Cordova's plugin interface. Work arrives in two ways: as BusEvents
 * on an RxJava event bus, where each stream is filtered to one numeric code, and as LiveData from
 * DashboardViewModel6. Handlers turn both into calls on the injected DashboardNavigator in
 * presenter, which pushes fragments, opens web views or notifies the hybrid layer.
 * loadConfigValues caches tab labels in String fields, and tab clicks reach their screens by
 * comparing menu titles with those fields. onCreate wires the views and subscriptions that
 * handlers rely on, and onDestroy disposes two CompositeDisposables.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view;

import app.dashboard.DashboardViewModel6;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomNavigationView;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFViewFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.odyssey.CMOdysseyDashboardParams;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.google.gson.Gson;
import dagger.android.DispatchingAndroidInjector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.inject.Inject;
import kdkj.strings.StringIndexer;
import odyssey.citi.com.loading.CUCiruclarProgressButton;
import org.apache.cordova.CordovaInterface;
import androidx.appcompat.app.AppCompatActivity;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONObject;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.imageloader.ImageLoader;
import app.mfa.AuthStateHandler;
import app.mfa.MfaPresenter;
import app.ocr.OcrEngineDataManager;
import app.analytics2.AnalyticsTracker;
import navigation.DashboardNavigator;
import validation.DobValidator;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import events.BusEvent;
import events.EventBus;
import rules.RulesManager;
import ixtenex.IxteNexManager;
import features.FeatureFlags;
import guard.FragmentStateGuard;
import contract.DashboardContract;
import io.reactivex.rxjava3.functions.Consumer;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMGetMoreInsuranceLinkoutParams;
import com.renvetro.mobile.pt3.starter.dashboard.mapper.AccountType;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsLinkoutParams;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.JsonSyntaxException;
import groups.CharacterSetGroups;
import java.util.Map;
import app.logging2.Logger2;
import app.bridge.KeyValueStore2;
import org.json.JSONException;
import common.SchedulerProvider;
import app.device2.PreferenceUtils;
import groups.ElementGroups;
import app.flags.ToggleFlag;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.lifecycle.Observer;
import com.renvetro.mobile.pt3.M63PDFUrlViewActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduMigrationBottomSheet;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.SettingsUtil;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import io.reactivex.rxjava3.disposables.Disposable;
import java.lang.reflect.Field;
import android.content.res.Resources;
import android.util.TypedValue;
import android.webkit.WebView;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ObservableMap;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.common.utils.App2AppUtil;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryResponse;
import com.ralvirio.mobile.domain_common.common.model.LiveBankRMStatusResponse;
import device.DeviceStatusChecker;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.observers.DisposableObserver;
import java.util.Iterator;
import java.util.Objects;
import app.payment.qr.PaymentUtils;
import app.ui.bottomsheet.CfcaBottomSheetDialog;
import dialogs.DialogListener;
import analytics.perf.TransmitErrorUtils;
import kdkj.webview.TouchWebView;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.DocumentUploadCameraFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import org.apache.cordova.whitelist.WhitelistPlugin;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.app.NotificationManagerCompat;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.odyssey.CMOdysseyAccountInfo;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMBookAppoitmentResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.soltefen.mobile.event.EventDispatcher;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaEnterAmountFragment;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.settings.view.fragment.CMSettingsL2MenuFragment;
import com.google.gson.JsonParseException;
import app.dashboard.ui.BaseSessionViewModel;
import logging.Logger;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.USBDebuggingWarningFragment;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment;
import com.renvetro.mobile.pt3.starter.common.properties.CustomerType;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CalendarEvents;
import com.renvetro.mobile.pt3.starter.education.view.fragment.BiometricSkipBottomSheetDialog;
import dagger.android.AndroidInjector;
import java.util.concurrent.ExecutorService;
import app.context.SessionPrefs;
import app.callbacks2.ContinueCancelListener;
import com.renvetro.mobile.pt3.CalendarEventHelper;
import android.content.pm.PackageManager;
import androidx.fragment.app.FragmentManager;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanPayFragment;
import com.renvetro.mobile.pt3.NotificationPlugin;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.crop.ImageCropPicker;
import com.renvetro.mobile.pt3.odyssey.security_switch.view.EvnoRenFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.util.AccessibilitySettingUtils;
import com.renvetro.mobile.pt3.util.NotificationUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import app.bootstrap.ActivityGuard;
import okhttp3.Headers;
import retrofit2.Response;
import static kdkj.strings.StringIndexer._getString;
import android.view.MotionEvent;
import androidx.core.content.ContextCompat;
import com.renvetro.mobile.pt3.CalendarHelper;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import protection.monitor.ActivityMonitor;

/**
 * Cordova plugins started from hybrid pages talk to this activity through CordovaInterface:
 * startActivityForResult stores the plugin, and onActivityResult and onRequestPermissionsResult
 * forward results to it after handling their own request codes. SupportFragmentInjectorProvider
 * hands Dagger the fragment injector.
 */
public class DashboardTabbarActivity extends BaseActivity<DashboardViewModel6> implements DashboardContract, DashboardNavigator.BottomNavigationHost,
    PaymentDashboardFragment.DashboardListener, CordovaInterface, DobValidator, app.inject.SupportFragmentInjectorProvider {


    /**
     * Static, so one value is shared by every instance of the activity. showActionSheet sets it to
     * true.
     */
    public static boolean isBottomSheetShown;
    /**
     * Static bundle that storeBundleAndHideLoader fills from the view model's bundle LiveData.
     * isPartnerFlow treats any non-empty value as a partner-app launch, and that changes how
     * handleSessionEvent2 proceeds.
     */
    public static Bundle launchExtras;

    /**
     * Dashboard action index 51 calls its reset(). In routeToPage, a true isValid(stateKey) stops
     * navigation early and posts event 1457 instead.
     */
    @Inject
    AuthStateHandler accountService;
    /**
     * JSON sent to the hybrid layer with notifyCordovaWithoutSplash. initializeDashboardState
     * creates it with four flags. updateRmStatusInfo, updateAppointmentsCount, putNestedJson and
     * handleCode1121 add keys later, so a notification sent later carries more. The field is null
     * until initializeDashboardState runs, which is why handleCode1121 checks for null.
     */
    private JSONObject cordovaParams;


    /**
     * Passed to TransmitErrorUtils when openUrlInWebView logs a URL.
     */
    @Inject
    AppFlowPerfLogger appFlowPerfLogger;
    /**
     * Set from a launch bundle in processLaunchState, where it defaults to true, and by the static
     * setRefreshing helper.
     */
    private boolean isRefreshing;
    private SharedPreferences preferences;

    private CitiBottomSheet bottomSheet;

    /**
     * Shown by showLoader and by routeDashboardItem before it loads a URL. Hidden by
     * dismissLoader, by buildIxteNexBundle, and by the page-finished and error callbacks in
     * routeDashboardItem. A separate loader, fullScreenLoader3, is the one onCreate binds and the
     * loading LiveData drives.
     */
    CitiFullScreenLoader fullScreenLoader;

    /**
     * Read from the launch intent in onCreate, defaulting to false, and copied into the session
     * store. When true, loadConfigValues skips initializeDashboardState unless
     * BuildConfig.IS_LOWER_ENVI is set. processLaunchState also returns at once unless
     * configManager.isDvpChatBotEnabled() is true.
     */
    private boolean fromCache;

    /**
     * Tab icon IDs array.
     */
    int[] tabIconIds;

    /**
     * Tab titles array.
     */
    String[] menuTitles;
    /**
     * Copied from awaitingPluginResult each time a Cordova plugin starts an activity for a result.
     * It is true for the first start made with a non-null plugin and false for every start after
     * that.
     */
    protected boolean isSessionActive;
    Disposable subscriptions;

    /**
     * Bottom navigation bar view.
     */
    public CitiBottomNavigationView bottomNavigationView;
    private String deepLinkTarget;
    private String deepLinkSource;
    private String moduleName;
    private String screenName;
    private String accountId;
    private String productCode;
    private String cardType;
    private String ctaAction;
    private String offerId;
    private String campaignId;
    private String referrer;
    /**
     * Backs getPersistedFlag and setPersistedFlag. The getter returns this field, not the copy
     * setPersistedFlag writes to keyValueStore3. showPaymentDashboard receives it as its second
     * argument.
     */
    private boolean isFirstLaunch;


    /**
     * One-shot guard for handing a loaded web view to the navigator. createMicrositeBundle,
     * buildIxteNexBundle and the page-finished callback in routeDashboardItem set it to true, and
     * the progress and page callbacks return early while it is true. A page is therefore handed
     * over once, even though those callbacks fire many times. routeDashboardItem clears it before
     * loading a new URL, and scheduleTransition clears it instead of showing the loader.
     */
    private boolean isLoadingShown;
    private CitiBottomSheet secondarySheet;

    /**
     * supportFragmentInjector returns this so Dagger can inject the fragments this activity hosts.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Filled from the profile in onLoadResult. shareContent uses it, or cachedToken depending on a
     * feature rule, as the title of the share chooser.
     */
    private String cachedAccountId;
    /**
     * getViewModel8 passes this factory to ViewModelProviders each time it is called.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Chooses the back-stack tag navigateAfterError pops to: logoutTag when true, fallbackTag when
     * false. Only setFeatureEnabled changes it.
     */
    private boolean featureEnabled;


    /**
     * The navigator that nearly every handler ends in. getNavigationController also returns it,
     * typed as BaseNavigationControllerImpl.
     */
    @Inject
    DashboardNavigator presenter;

    /**
     * Injected bus used by the activity's own subscriptions and by the calendar result post.
     * Several other methods post to and subscribe on EventBus.getInstance() instead.
     */
    @Inject
    EventBus eventBus;

    private RelativeLayout rootLayout;
    /**
     * sendCode(id, onSuccess, onError, onComplete) gates a guarded action: the success callback
     * runs the action, and the error and complete callbacks clear the loading state.
     * loadWithLoader, handleLoadRequest, fetchData and dashboard action indexes 3, 22 and 46 all
     * go through it.
     */
    @Inject
    MfaPresenter dataRepository;
    /**
     * Parsed from the payload of dashboard action index 18 and read later by
     * onSourceAccountChecked. That LiveData callback therefore depends on index 18 having set this
     * field first.
     */
    private CMOdysseyDashboardParams odysseyParams;
    /**
     * Read only by hasEligibleStatus. Most rule checks go through preferenceStore or
     * preferenceStore2, which are separate injected fields of the same type.
     */
    @Inject
    RulesManager rulesManager;
    private JSONObject launchParams;
    @Inject
    IdentityServiceApi identityService;
    /**
     * Holds the pending app-to-app launch: link details, pending request and pending link. The
     * deep-link code reads it, and several error paths call reset() so a failed launch is not
     * carried forward.
     */
    @Inject
    IxteNexManager appToAppStore;


    /**
     * Set from the language-selection LiveData. When non-empty, launchSite and
     * updateDashboardState use it instead of the view model's country locale, and
     * requestCalendarPermission passes it on once the permission is granted.
     */
    private String countrySpecificLocaleId;
    @Inject
    PartnerAuthService partnerAuthService;
    /**
     * Cleared together with pendingUploadPath by clearPendingState.
     */
    private String pendingMessage;

    /**
     * Session-scoped storage. getStore, getSettings, getFlagStore and getSessionCache return
     * separate stores, and getViewBinding returns this object itself.
     */
    @Inject
    StorageSession sessionStore;
    /**
     * Text waiting to be shared. handleShareEvent sets it; onLoadResult and the permission result
     * for request code 203 test it for emptiness; shareContent sends it as an intent extra;
     * clearPendingState, called from openTelletro, sets it to null.
     */
    private String pendingUploadPath;

    /**
     * Parses action payloads. Each payload arrives as an Object and is turned back into a string
     * with toString() before parsing.
     */
    @Inject
    Gson gson;
    /**
     * Shows module errors for showError and showGenericError. Both wrap a code in a
     * ModuleException.
     */
    @Inject
    ErrorHandler errorHandler;

    /**
     * Bound only in the alternate layout. hideTopOverlay slides it out and then hides it.
     */
    private FrameLayout fragmentContainer;

    @Inject
    ImageLoader imageLoader;

    private RelativeLayout contentLayout;

    /**
     * Feature switch read at many decision points: the overlay, back-stack handling, hiding the
     * bottom bar for the chat bot, the custom web view path, and the rooted and debug alerts.
     */
    @Inject
    FeatureFlags configManager;

    /**
     * Bound only in the alternate layout and made visible by showPlaceholder.
     */
    private View placeholderView;

    /**
     * Works as a two-state gate in checkAccessAndOpenDashboard: while disabled, a call hides the
     * top fragment and enables it, and while enabled, a call opens the dashboard. Some dashboard
     * actions call attachManager with the support fragment manager before opening their screen.
     */
    @Inject
    FragmentStateGuard accessChecker;
    private ImageView heroIcon;
    @Inject
    AnalyticsTracker analyticsTracker;
    /**
     * Bound and hidden only in the alternate layout.
     */
    private CUCiruclarProgressButton progressButton;
    /**
     * Read only by dispatchStoredFlag, which blocks on it.
     */
    @Inject
    IKeyValueStore keyValueStore;
    private String redirectUrl;
    @Inject
    OcrEngineDataManager ocrDataManager;
    private String redirectTitle;
    private String redirectType;
    private String sourceTag;
    private String flowTag;
    private Disposable disposable;
    /**
     * Holds the event-bus subscriptions made by subscribeEvents, subscribeAllEvents and
     * subscribeToEvents, and onDestroy disposes it. Other subscriptions are added to the view
     * model's CompositeDisposable instead.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Parallel lists filled by setupBottomMenu: the title at index i goes with the icon at index
     * i. Both are then copied into menuTitles and tabIconIds.
     */
    ArrayList<String> menuTitleList = new ArrayList<>();
    ArrayList<Integer> menuIconList = new ArrayList<>();

    /**
     * Calendar name that addCalendarEvent uses when it creates or fills a calendar.
     * loadConfigValues may replace the constructor default with content.
     */
    private String alertsTag;

    /**
     * Pattern handed to CMUtils.displayDateFormat for transaction dates. storeLanguageSelection
     * overwrites it with the selected language's key.
     */
    private String dateFormatPattern;
    /**
     * Back-stack tag that navigateAfterError pops to when featureEnabled is true.
     */
    private String logoutTag;
    private String activeTabTag;
    private String entryPoint;
    private String moduleId;
    private String flowId;
    /**
     * Starts false. isTabsInitialized and isPaymentReady return it, and shouldShowDebugWarning
     * returns its negation.
     */
    private boolean debugWarningShown;

    /**
     * updateDashboardState passes it to openOfferFragment and then resets it to true. The false
     * written by hideTopOverlay therefore affects only the next offer screen.
     */
    private boolean isVisible;

    /**
     * Same one-shot pattern for proceedWithSubmit. The refresh-flag LiveData can set it false; it
     * is then passed to openOfferFragment once and reset to true.
     */
    private boolean enabledFlag;
    /**
     * Holds either the first card detail from the settings response or, after
     * onLoadError(BaseException), a single Boolean.TRUE marker. Object is the element type because
     * of that mix.
     */
    private List<Object> cardItems;



    /**
     * dispatchEvent overwrites it with the login response's UCID. It is appended to security log
     * lines and to the message openTelleTro logs.
     */
    private String currentTag;

    /**
     * The plugin that last called setActivityResultCallback or startActivityForResult.
     * onActivityResult and onRequestPermissionsResult forward every result to it, printing and
     * swallowing anything it throws.
     */
    protected CordovaPlugin cordovaPlugin;
    /**
     * True until the first plugin-started activity with a non-null plugin; startActivityForResult
     * copies it into isSessionActive before clearing it.
     */
    protected boolean awaitingPluginResult;

    public DashboardTabbarActivity() {
        // alertsTag, dateFormatPattern, logoutTag, activeTabTag and currentTag all start from this
        // one default string until content, language selection or a login response replaces them.
        String defaultValue = StringIndexer._getString("4770");
        alertsTag = defaultValue;
        dateFormatPattern = defaultValue;
        logoutTag = defaultValue;
        activeTabTag = defaultValue;
        entryPoint = StringIndexer._getString("4771");
        moduleId = StringIndexer._getString("4772");
        flowId = StringIndexer._getString("4773");
        debugWarningShown = false;
        isVisible = true;
        enabledFlag = true;
        cardItems = new ArrayList<>();
        currentTag = defaultValue;
        cordovaPlugin = null;
        // Starting true makes the first plugin-started activity record true in isSessionActive.
        awaitingPluginResult = true;
    }

    /* Publishes the current permission status for request code 101. */
    private void sendPermissionStatus(int requestCode) {
        // onRequestPermissionsResult sends here every request code it doesn't handle itself, and
        // only 101 produces anything. The permission status from
        // PDFViewFragment.getPermissionStatus is posted on the bus as event 803 under one payload
        // key.
        if (requestCode == 101) {
            int permissionStatus = PDFViewFragment.getPermissionStatus(getActivity(), StringIndexer._getString("4774"));
            HashMap<String, Object> eventPayload = new HashMap<>();
            Integer statusValue = permissionStatus;
            eventPayload.put(StringIndexer._getString("4775"), statusValue);
            eventBus.post(new BusEvent(StringIndexer._getString("4776"), 803, eventPayload));
        }
    }

    /**
     * Runs action only after dataRepository.sendCode succeeds for methodId, with the loading flag
     * set until then. Failure goes to onActionError, which restores the bottom bar and shows an
     * error built from methodId. Completion goes to onLoadCompleted. With no dataRepository
     * injected, nothing happens at all, not even the loading flag.
     */
    private void loadWithLoader(String methodId, Runnable action) {
        if (dataRepository == null) return;
        getViewModel().setIsLoading(true);

        dataRepository.sendCode(
                methodId,
                () -> {
                    runSafely(action);
                },
                throwable -> onActionError(methodId, throwable),
                () -> onLoadCompleted(methodId)
        );
    }

    /**
     * Completion path of loadWithLoader; finishLoading does the work.
     */
    private void onLoadCompleted(String methodId) throws Throwable {
        finishLoading(methodId);
    }

    /**
     * Error path for the guarded calls: it clears loading and brings the bottom bar back, so a
     * failed call doesn't leave the bar hidden under a loader. restoreBottomNavigation,
     * handleLoadError, handleFetchComplete, onRequestFailed and onLoadingFinished do the same,
     * some with a log line.
     */
    private void onLoadError(Throwable throwable) throws Throwable {
        getViewModel().setIsLoading(false);
        presenter.showBottomNavigationView();
    }

    /**
     * Wraps the code in a ModuleException for the error handler; showDialog is passed through
     * unchanged.
     */
    private void showError(String code, boolean showDialog) {
        errorHandler.handleError(this, new ModuleException(code), showDialog);
    }

    /**
     * For one specific methodId it also marks a hybrid loading event and pops the back stack.
     * getActivity() returns this activity, which is a BaseActivity, so the instanceof check always
     * passes and the id alone decides.
     */
    private void finishLoading(String methodId) {
        getViewModel().setIsLoading(false);
        if (TextUtils.equals(methodId, StringIndexer._getString("4777")) && getActivity() instanceof BaseActivity) {
            BaseNavigationControllerImpl.setIsLoadingHybridEvent(true);
            ((BaseActivity<?>) getActivity()).handlePopBackStack();
        }
    }

    /**
     * Runs the action on the calling thread. Anything it throws propagates to whoever invoked
     * sendCode's success callback.
     */
    private static void runSafely(Runnable action) throws Throwable {
        action.run();
    }

    private void restoreBottomNavigation() throws Throwable {
        getViewModel().setIsLoading(false);
        presenter.showBottomNavigationView();
    }

    /**
     * Adds an observer on the pending-application LiveData that forwards each response, with the
     * ten arguments, to proceedWithSubmit. The arguments are not passed in declared order: techId
     * becomes proceedWithSubmit's ninth parameter, and errCode through isValid each move up one
     * place. For example, updateDashboardState passes countryLocaleId as techId, so it arrives as
     * apptoAppPackeName.
     */
    private void observeResponse(JSONObject uploadResponse, String techId, String errCode,
                                 String methodId, String cardType, String maskedCard, String cardStatus,
                                 boolean flag, boolean isValid, String launcherOptions) {

        ((DashboardViewModel6) viewModel).getPendingAppLive().observe(this,
                response -> proceedWithSubmit(
                        uploadResponse,
                        errCode,
                        methodId,
                        cardType,
                        maskedCard,
                        cardStatus,
                        flag,
                        isValid,
                        techId,
                        launcherOptions,
                        response
                )
        );
    }

    /**
     * True only when the rule value and the flag are both non-null and true and the app-to-app
     * launch info has the expected source. A missing rule value or flag counts as false and does
     * not throw.
     */
    private boolean hasEligibleStatus() {
        RulesManager rules = this.rulesManager;
        String moduleKey = StringIndexer._getString("4778");
        String flagKey = StringIndexer._getString("4779");
        boolean isModuleEnabled = rules.getValue(moduleKey, flagKey) == null ? false : ((Boolean) this.rulesManager.getValue(moduleKey, flagKey)).booleanValue();
        boolean isFlagEnabled = this.rulesManager.getFlag(flagKey) == null ? false : this.rulesManager.getFlag(flagKey).booleanValue();
        return isModuleEnabled && isFlagEnabled &&
                appToAppStore.getLaunchInfo() != null &&
                appToAppStore.getLaunchInfo().source != null &&
                appToAppStore.getLaunchInfo().source.equals(StringIndexer._getString("4780"));
    }

    private static boolean isEventCode2029(BusEvent event) throws Throwable {
        return (event.getCode() == 2029);
    }

    /**
     * Observer for the help-content LiveData that dashboard action index 14 sets up. The Boolean
     * it receives is ignored. It reads a card name and a value from the help map and opens the
     * help detail page with the tab bar shown on return.
     */
    private void showMessage(Boolean deepLinkFlag) {
        DashboardViewModel6 dashboardViewModel = (DashboardViewModel6) viewModel;
        String mappingKey = StringIndexer._getString("4781");
        String localeKey = StringIndexer._getString("4783");
        String cardName = dashboardViewModel.getMapValue(mappingKey, StringIndexer._getString("4782"), localeKey, dashboardViewModel.getHelpMap());
        String argValue = dashboardViewModel.getMapValue(mappingKey, StringIndexer._getString("4784"), localeKey, dashboardViewModel.getHelpMap());
        openDetailFragment(cardName, argValue, true);
    }

    /**
     * Does nothing without a pending upload path. Below API 33 (TIRAMISU) the permission is
     * requested with request code 203, through a description popup first when GMPAppUtils allows
     * it, and a grant calls shareContent. From API 33 the share starts at once without a request.
     */
    private void requestPermissionIfNeeded() {
        if (!TextUtils.isEmpty(pendingUploadPath)) {
            String[] permissions = {StringIndexer._getString("4785")};
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (GMPAppUtils.isPermissionDescriptionEnabled(getViewModel(), rulesManager)) {
                    GMPAppUtils.getPermissionPopupContent(getFeatureFlags(), getViewModel(), content -> handlePermissionRequest(permissions, content));
                } else {
                    requestPermissions(permissions, 203);
                }
            } else {
                shareContent();
            }
        }
    }

    /**
     * Navigates first, then dismisses the shared bottomSheet, then logs the same navigation path.
     */
    private void onCloseClicked(View v) {
        String navigationPath = StringIndexer._getString("4786");
        navigateTo(navigationPath);
        dismissSheet(bottomSheet);
        logErrorRecord(StringIndexer._getString("4787"), StringIndexer._getString("4788"), navigationPath);
    }
    private String stateKey;
    private String stateValue;
    private String titleText;
    private String messageText;
    private String linkText;
    /**
     * The key CharacterSetGroups.findKeyByValues returns for the filtered account types. It is
     * compared with AccountType.CARDS_ONLY's value to choose cards-only routing, and is refreshed
     * at the start of each dashboard action and by updateTabSummary.
     */
    private String accountTypeNames;

    /**
     * RulesManager used for most rule lookups in this class. preferenceStore2 and rulesManager are
     * separate injected fields of the same type.
     */
    @Inject
    RulesManager preferenceStore;

    /**
     * Its biometric and consent checks decide whether accessChecker gets the fragment manager
     * before certain screens open.
     */
    @Inject
    IdentityServiceApi featureService;
    private String extraText;
    private boolean pendingFlag;

    // Routes a dashboard action and its payload to the matching screen or handler.
    private void handleDashboardAction(Map params) {
        // These two strings are kept in locals because the branches use them again: index 45
        // passes launchAction to the navigator, and index 40 compares the action with
        // benefitAction.
        String launchAction = StringIndexer._getString("4789");
        String benefitAction = StringIndexer._getString("4790");
        boolean hasMatchingStatus = false;
        // A null map, a non-String action or an empty action does nothing.
        if (params != null) {
            Object action = params.get(StringIndexer._getString("4791"));
            Object payloadObject = params.get(StringIndexer._getString("4792"));
            // accountTypeNames is refreshed before dispatch so the cards-only checks in indexes
            // 13, 39 and 47 see the current account-type filter.
            ArrayList<String> valueList = viewModel.getFilteredAccountTypes();
            if (valueList != null) {
                accountTypeNames = CharacterSetGroups.findKeyByValues(valueList);
            }
            if (action instanceof String) {
                String mAction = (String) action;
                if (!TextUtils.isEmpty(mAction)) {
                    String fallbackValue = StringIndexer._getString("4793");
                    String contentKey = StringIndexer._getString("4794");
                    int actionIndex = -1;
                    // Example: an action whose hashCode is 82446 and that equals the string
                    // checked in that case gets index 24, and the second switch opens the STO site
                    // with its payload.
                    switch (mAction.hashCode()) {
                        case -1956897094:
                            if (!mAction.equals(StringIndexer._getString("4846"))) {
                                break;
                            }
                            actionIndex = 0;
                            break;
                        case -1921768226:
                            if (!mAction.equals(StringIndexer._getString("4845"))) {
                                break;
                            }
                            actionIndex = 1;
                            break;
                        case -1916840276:
                            if (!mAction.equals(StringIndexer._getString("4844"))) {
                                break;
                            }
                            actionIndex = 2;
                            break;
                        case -1913946669:
                            if (!mAction.equals(StringIndexer._getString("4843"))) {
                                break;
                            }
                            actionIndex = 3;
                            break;
                        case -1911370450:
                            if (!mAction.equals(StringIndexer._getString("4842"))) {
                                break;
                            }
                            actionIndex = 4;
                            break;
                        case -1868153762:
                            if (!mAction.equals(StringIndexer._getString("4841"))) {
                                break;
                            }
                            actionIndex = 5;
                            break;
                        case -1776122797:
                            if (!mAction.equals(StringIndexer._getString("4840"))) {
                                break;
                            }
                            actionIndex = 6;
                            break;
                        case -1759770461:
                            if (!mAction.equals(StringIndexer._getString("4839"))) {
                                break;
                            }
                            actionIndex = 7;
                            break;
                        case -1740384938:
                            if (!mAction.equals(StringIndexer._getString("4838"))) {
                                break;
                            }
                            actionIndex = 8;
                            break;
                        case -1688212538:
                            if (!mAction.equals(StringIndexer._getString("4837"))) {
                                break;
                            }
                            actionIndex = 9;
                            break;
                        case -1529663740:
                            if (!mAction.equals(StringIndexer._getString("4836"))) {
                                break;
                            }
                            actionIndex = 10;
                            break;
                        case -1238342200:
                            if (!mAction.equals(StringIndexer._getString("4835"))) {
                                break;
                            }
                            actionIndex = 11;
                            break;
                        case -987037240:
                            if (!mAction.equals(StringIndexer._getString("4834"))) {
                                break;
                            }
                            actionIndex = 12;
                            break;
                        case -938766134:
                            if (!mAction.equals(StringIndexer._getString("4833"))) {
                                break;
                            }
                            actionIndex = 13;
                            break;
                        case -831509915:
                            if (!mAction.equals(StringIndexer._getString("4832"))) {
                                break;
                            }
                            actionIndex = 14;
                            break;
                        case -741459681:
                            if (!mAction.equals(StringIndexer._getString("4831"))) {
                                break;
                            }
                            actionIndex = 15;
                            break;
                        case -592729507:
                            if (!mAction.equals(StringIndexer._getString("4830"))) {
                                break;
                            }
                            actionIndex = 16;
                            break;
                        case -490479706:
                            if (!mAction.equals(StringIndexer._getString("4829"))) {
                                break;
                            }
                            actionIndex = 17;
                            break;
                        case -398650980:
                            if (!mAction.equals(StringIndexer._getString("4828"))) {
                                break;
                            }
                            actionIndex = 18;
                            break;
                        case -373456108:
                            if (!mAction.equals(StringIndexer._getString("4827"))) {
                                break;
                            }
                            actionIndex = 19;
                            break;
                        case -339317675:
                            if (!mAction.equals(StringIndexer._getString("4826"))) {
                                break;
                            }
                            actionIndex = 20;
                            break;
                        case -157686030:
                            if (!mAction.equals(StringIndexer._getString("4825"))) {
                                break;
                            }
                            actionIndex = 21;
                            break;
                        case -145082071:
                            if (!mAction.equals(StringIndexer._getString("4824"))) {
                                break;
                            }
                            actionIndex = 22;
                            break;
                        case -83071076:
                            if (!mAction.equals(StringIndexer._getString("4823"))) {
                                break;
                            }
                            actionIndex = 23;
                            break;
                        case 82446:
                            if (!mAction.equals(StringIndexer._getString("4822"))) {
                                break;
                            }
                            actionIndex = 24;
                            break;
                        case 69488523:
                            if (!mAction.equals(StringIndexer._getString("4821"))) {
                                break;
                            }
                            actionIndex = 25;
                            break;
                        case 149196370:
                            if (!mAction.equals(StringIndexer._getString("4820"))) {
                                break;
                            }
                            actionIndex = 26;
                            break;
                        case 288593742:
                            if (!mAction.equals(StringIndexer._getString("4819"))) {
                                break;
                            }
                            actionIndex = 27;
                            break;
                        case 402585925:
                            if (!mAction.equals(StringIndexer._getString("4818"))) {
                                break;
                            }
                            actionIndex = 28;
                            break;
                        case 437664850:
                            if (!mAction.equals(StringIndexer._getString("4817"))) {
                                break;
                            }
                            actionIndex = 29;
                            break;
                        case 527597668:
                            if (!mAction.equals(StringIndexer._getString("4816"))) {
                                break;
                            }
                            actionIndex = 30;
                            break;
                        case 534509970:
                            if (!mAction.equals(StringIndexer._getString("4815"))) {
                                break;
                            }
                            actionIndex = 31;
                            break;
                        case 536350920:
                            if (!mAction.equals(StringIndexer._getString("4814"))) {
                                break;
                            }
                            actionIndex = 32;
                            break;
                        case 583290195:
                            if (!mAction.equals(StringIndexer._getString("4813"))) {
                                break;
                            }
                            actionIndex = 33;
                            break;
                        case 615782172:
                            if (!mAction.equals(StringIndexer._getString("4812"))) {
                                break;
                            }
                            actionIndex = 34;
                            break;
                        case 664168708:
                            if (!mAction.equals(StringIndexer._getString("4811"))) {
                                break;
                            }
                            actionIndex = 35;
                            break;
                        case 731507848:
                            if (!mAction.equals(StringIndexer._getString("4810"))) {
                                break;
                            }
                            actionIndex = 36;
                            break;
                        case 771663756:
                            if (!mAction.equals(StringIndexer._getString("4809"))) {
                                break;
                            }
                            actionIndex = 37;
                            break;
                        case 801219138:
                            if (!mAction.equals(StringIndexer._getString("4808"))) {
                                break;
                            }
                            actionIndex = 38;
                            break;
                        case 877971942:
                            if (!mAction.equals(StringIndexer._getString("4807"))) {
                                break;
                            }
                            actionIndex = 39;
                            break;
                        case 892336471:
                            if (!mAction.equals(benefitAction)) {
                                break;
                            }
                            actionIndex = 40;
                            break;
                        case 1071765019:
                            if (!mAction.equals(StringIndexer._getString("4806"))) {
                                break;
                            }
                            actionIndex = 41;
                            break;
                        case 1178884371:
                            if (!mAction.equals(StringIndexer._getString("4805"))) {
                                break;
                            }
                            actionIndex = 42;
                            break;
                        case 1203783737:
                            if (!mAction.equals(StringIndexer._getString("4804"))) {
                                break;
                            }
                            actionIndex = 43;
                            break;
                        case 1273655157:
                            if (!mAction.equals(StringIndexer._getString("4803"))) {
                                break;
                            }
                            actionIndex = 44;
                            break;
                        case 1374303977:
                            if (!mAction.equals(launchAction)) {
                                break;
                            }
                            actionIndex = 45;
                            break;
                        case 1439306008:
                            if (!mAction.equals(StringIndexer._getString("4802"))) {
                                break;
                            }
                            actionIndex = 46;
                            break;
                        case 1447326541:
                            if (!mAction.equals(StringIndexer._getString("4801"))) {
                                break;
                            }
                            actionIndex = 47;
                            break;
                        case 1499275331:
                            if (!mAction.equals(StringIndexer._getString("4800"))) {
                                break;
                            }
                            actionIndex = 48;
                            break;
                        case 1589328811:
                            if (!mAction.equals(StringIndexer._getString("4799"))) {
                                break;
                            }
                            actionIndex = 49;
                            break;
                        case 1635379756:
                            if (!mAction.equals(StringIndexer._getString("4798"))) {
                                break;
                            }
                            actionIndex = 50;
                            break;
                        case 1664574129:
                            if (!mAction.equals(StringIndexer._getString("4797"))) {
                                break;
                            }
                            actionIndex = 51;
                            break;
                        case 1989376167:
                            if (!mAction.equals(StringIndexer._getString("4796"))) {
                                break;
                            }
                            actionIndex = 52;
                            break;
                        case 2015247868:
                            if (!mAction.equals(StringIndexer._getString("4795"))) {
                                break;
                            }
                            actionIndex = 53;
                            break;
                        default:
                            break;
                    }
                    // Indexes grouped on one branch (3, 22, 46; 4, 11, 50; 9, 26; 19, 21; 33, 40;
                    // 39, 47) share the same handling.
                    switch (actionIndex) {
                        case 0:
                            // Index 0. With the rule on and profile content already loaded, the
                            // privacy policy opens. With the rule on but content not loaded,
                            // loading starts and the observer calls onReloadRequested, which
                            // reloads dashboard data rather than opening the policy. With the rule
                            // off, profile settings open.
                            if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("4905"), preferenceStore)) {
                                if (Boolean.TRUE.equals(viewModel.profileLoadedLive.getValue())) {
                                    openPrivacyPolicy();
                                    break;
                                }
                                viewModel.profileLoadedLive.observe(this, this::onReloadRequested);
                                viewModel.loadProfileContent();
                                break;
                            }
                            presenter.showProfileSettings(true);
                            break;
                        case 1:
                            {
                                // Index 1. When profile content is loaded, two content strings are
                                // read and passed with fixed arguments to navigateToInvestCta.
                                // Otherwise loading starts and launchAuthFlow runs when the
                                // LiveData emits, ignoring the emitted value.
                                if (viewModel.profileLoadedLive.getValue() != null && viewModel.profileLoadedLive.getValue().booleanValue()) {
                                    String firstContent = viewModel.getMapValue(contentKey, StringIndexer._getString("4893"), Constants.UiStringConstants.missingContent, viewModel.profileContent);
                                    String secondContent = viewModel.getMapValue(contentKey, StringIndexer._getString("4894"), Constants.UiStringConstants.missingContent, viewModel.profileContent);
                                    String firstLabel = StringIndexer._getString("4895");
                                    String secondLabel = StringIndexer._getString("4896");
                                    presenter.navigateToInvestCta(StringIndexer._getString("4897"), StringIndexer._getString("4898"), StringIndexer._getString("4899"),
                                            StringIndexer._getString("4900"), firstContent, secondContent, StringIndexer._getString("4901"),
                                            StringIndexer._getString("4902"), StringIndexer._getString("4903"), StringIndexer._getString("4904"),
                                            firstLabel, secondLabel);
                                    break;
                                }
                                viewModel.loadProfileContent();
                                viewModel.profileLoadedLive.observe(this, this::launchAuthFlow);
                                break;
                            }
                        case 2:
                            if (payloadObject != null) {
                                try {
                                    // Index 2. The payload must be JSON, and one field from it is
                                    // the view key for routeToPage. A parse error is only logged.
                                    routeToPage(new JSONObject(payloadObject.toString()).optString(StringIndexer._getString("4892")));
                                } catch (JSONException e) {
                                    Logger2.error(e.getMessage());
                                }
                            }
                            break;
                        case 3:
                        case 22:
                        case 46:
                            if (payloadObject != null) {
                                // Indexes 3, 22 and 46 pass the payload through the sendCode gate
                                // first. Only on success is it parsed by handleJsonResponse and
                                // routed by handleJsonAction. Error and completion both bring the
                                // bottom bar back.
                                getViewModel8().setIsLoading(true);
                                Consumer<Throwable> onError = this::onLoadError;
                                dataRepository.sendCode(StringIndexer._getString("4891"), () -> handleJsonResponse(payloadObject),
                                        onError::accept, this::restoreBottomNavigation);
                            }
                            break;
                        case 4:
                        case 11:
                        case 50:
                            // The action string itself tells navigateToPaymentSection which
                            // payment screen to open.
                            presenter.navigateToPaymentSection(mAction);
                            break;
                        case 5:
                            openPaymentDashboard();
                            break;
                        case 6:
                            {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean(StringIndexer._getString("4889"), true);
                                // Index 6. A payload without a link URL, or no payload, logs an
                                // error and opens nothing.
                                CMGetMoreInsuranceLinkoutParams params1 = payloadObject != null
                                        ? gson.fromJson(payloadObject.toString(), CMGetMoreInsuranceLinkoutParams.class) : null;
                                if (params1 != null && !TextUtils.isEmpty(params1.getLinkUrl())) {
                                    presenter.openAiaSite(bundle, params1.getLinkUrl());
                                    break;
                                }
                                Logger2.error(StringIndexer._getString("4890"));
                                break;
                            }
                        case 7:
                            presenter.showRewards();
                            break;
                        case 8:
                            presenter.openStoreRating(getApplicationContext());
                            break;
                        case 9:
                        case 26:
                            if (payloadObject != null) {
                                // Indexes 9 and 26. The page name falls back to a fixed value when
                                // the parsed params have none. A null payload is logged.
                                RewardsLinkoutParams params1 = gson.fromJson(payloadObject.toString(), RewardsLinkoutParams.class);
                                if (params1 != null) {
                                    String url = params1.getPageName() != null ? params1.getPageName() : fallbackValue;
                                    presenter.openWebviewPage(url, params1);
                                }
                                break;
                            }
                            Logger2.error(StringIndexer._getString("4888"));
                            break;
                        case 10:
                            presenter.showCareer();
                            break;
                        case 12:
                            presenter.showProfileSettings(false);
                            break;
                        case 13:
                            {
                                Bundle bundle = new Bundle();
                                // Index 13. The screen opens only when its feature rule is on;
                                // otherwise the action is dropped without any message.
                                boolean isChaseCustomer = AccountType.CARDS_ONLY.getValue().equals(accountTypeNames);
                                bundle.putBoolean(StringIndexer._getString("4885"), isChaseCustomer);
                                bundle.putBoolean(StringIndexer._getString("4886"), true);
                                if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("4887"), preferenceStore)) {
                                    presenter.showPfm(bundle);
                                }
                                break;
                            }
                        case 14:
                            // Index 14. showMessage runs when help content has loaded and ignores
                            // the emitted value.
                            viewModel.helpLoadedLive.observe(this, this::showMessage);
                            viewModel.loadHelpContent();
                            break;
                        case 15:
                            presenter.openCardOnlyLoans();
                            break;
                        case 16:
                            presenter.navigateToLocateFragment();
                            break;
                        case 17:
                            openSection(StringIndexer._getString("4884"));
                            break;
                        case 18:
                            if (payloadObject != null) {
                                // Index 18 recognises two screen values. For the first, a payload
                                // whose isTermsAndConditionAvailable is true loads the profile and
                                // continues in onLoadResult; otherwise the add-currency screen
                                // opens. For the second, an account in the payload starts a
                                // source-account fetch whose result reaches onSourceAccountChecked
                                // or onAccountError. Every other case shows the generic error.
                                odysseyParams = gson.fromJson(payloadObject.toString(), CMOdysseyDashboardParams.class);
                                if (TextUtils.equals(odysseyParams.getScreen(), StringIndexer._getString("4882"))) {
                                    if (isTermsAvailable(payloadObject.toString())) {
                                        observeStatus();
                                        viewModel.loadProfileContent();
                                        break;
                                    }
                                    presenter.openMelmeVelAddCurrency();
                                    break;
                                }
                                if (TextUtils.equals(odysseyParams.getScreen(), StringIndexer._getString("4883"))) {
                                    if (odysseyParams.getAccount() != null) {
                                        viewModel.setIsLoading(true);
                                        viewModel.getTransferHelper().fetchSourceAccounts(null);
                                        viewModel.getTransferHelper().getAccountCheckLiveData().observe(this, this::onSourceAccountChecked);
                                        viewModel.getTransferHelper().getErrorLiveData().observe(this, this::onAccountError);
                                        break;
                                    }
                                    showGenericError(getActivity());
                                    break;
                                }
                                showGenericError(getActivity());
                                break;
                            }
                            showGenericError(getActivity());
                            break;
                        case 19:
                        case 21:
                            // Indexes 19 and 21. When the rule key exists and its value is Boolean
                            // true, the wealth dashboard opens. Otherwise the invest menu opens
                            // with one of two entries, depending on whether the customer segment
                            // is one of the three listed values.
                            if (preferenceStore.hasKey(StringIndexer._getString("4874"))) {
                                String key = StringIndexer._getString("4875");
                                String valueKey = StringIndexer._getString("4876");
                                if (preferenceStore.getValue(key, valueKey) instanceof Boolean && (Boolean) preferenceStore.getValue(key, valueKey)) {
                                    presenter.showWealthDashboard();
                                    break;
                                }
                            }
                            if (!viewModel.getCustomerSegment().equals(StringIndexer._getString("4877"))
                                    && !viewModel.getCustomerSegment().equals(StringIndexer._getString("4878"))
                                    && !viewModel.getCustomerSegment().equals(StringIndexer._getString("4879"))) {
                                presenter.openInvestMenu(StringIndexer._getString("4880"));
                                break;
                            }
                            presenter.openInvestMenu(StringIndexer._getString("4881"));
                            break;
                        case 20:
                            {
                                // Index 20. If profile content is loaded, rewards open. Otherwise
                                // content is loaded, and when it emits, clearPendingNavigation
                                // shows the rate-app dialog rather than rewards.
                                if (viewModel.profileLoadedLive.getValue() != null && viewModel.profileLoadedLive.getValue().booleanValue()) {
                                    presenter.openRewards();
                                    break;
                                }
                                viewModel.loadProfileContent();
                                viewModel.profileLoadedLive.observe(this, this::clearPendingNavigation);
                                break;
                            }
                        case 23:
                            handleOdysseyParams(payloadObject);
                            break;
                        case 24:
                            if (payloadObject != null) {
                                try {
                                    presenter.openStoSiteWithObject(new JSONObject(payloadObject.toString()));
                                } catch (JSONException e) {
                                    Logger2.error(StringIndexer._getString("4873") + e);
                                }
                            }
                            break;
                        case 25:
                            // Index 25. submitOffer parses the payload as an offer and calls
                            // openInvestCloud with the values it extracts.
                            if (payloadObject != null) {
                                submitOffer(payloadObject.toString());
                            }
                            break;
                        case 27:
                            if (payloadObject != null) {
                                RewardsCarouselDetailInquiryRequest.RedemptionCatalogueParams params1 = gson.fromJson(payloadObject.toString(),
                                        RewardsCarouselDetailInquiryRequest.RedemptionCatalogueParams.class);
                                if (params1 != null && !TextUtils.isEmpty(params1.getCardId())) {
                                    presenter.openRedemptionCatalogue(params1.getCardId());
                                    break;
                                }
                                Logger2.error(StringIndexer._getString("4872"));
                            }
                            break;
                        case 28:
                            checkNotificationPermission();
                            break;
                        case 29:
                            openEvnoRen();
                            break;
                        case 30:
                            // Index 30. openExternalLink ignores the emitted value and checks the
                            // loaded flag itself.
                            viewModel.loadProfileContent();
                            viewModel.profileLoadedLive.observe(this, this::openExternalLink);
                            break;
                        case 31:
                            // Index 31. The fragment manager is attached only when biometrics are
                            // supported or enrolled; the touch ID setup opens either way.
                            if (featureService.isBiometricSupported() || featureService.isBiometricEnrolled()) {
                                accessChecker.attachManager(getSupportFragmentManager());
                            }
                            presenter.openTouchIdSetup(viewModel.getBiometricInfo(getApplicationContext()));
                            break;
                        case 32:
                            if (payloadObject != null) {
                                RewardsLinkoutParams params1 = gson.fromJson(payloadObject.toString(), RewardsLinkoutParams.class);
                                presenter.openAspireWebview(params1);
                                break;
                            }
                            Logger2.error(StringIndexer._getString("4871"));
                            break;
                        case 33:
                        case 40:
                            if (payloadObject != null) {
                                RewardsCarouselDetailInquiryRequest.CardBenefitParams params1 = gson.fromJson(payloadObject.toString(),
                                        RewardsCarouselDetailInquiryRequest.CardBenefitParams.class);
                                // Indexes 33 and 40. The native benefits screen is used only for
                                // index 40's action, and only with both an org logo and a card id.
                                // Otherwise a link URL opens the benefit web view, and anything
                                // else is logged.
                                if (benefitAction.equals(mAction) && params1 != null && !TextUtils.isEmpty(params1.getOrgLogo())
                                        && !TextUtils.isEmpty(params1.getCardId())) {
                                    presenter.openRewardsBenefits(params1);
                                    break;
                                }
                                if (params1 != null && !TextUtils.isEmpty(params1.getLinkUrl())) {
                                    presenter.openCardBenefitWebview(StringIndexer._getString("4869"), params1);
                                    break;
                                }
                                Logger2.error(StringIndexer._getString("4870"));
                            }
                            break;
                        case 34:
                            openSection(StringIndexer._getString("4868"));
                            break;
                        case 35:
                            // Index 35 makes three exclusive choices, checked in this order: the
                            // linkout, the contact-us screen with the fragment manager attached
                            // first, or the default get-in-touch screen.
                            if (viewModel.isGetInTouchEnabled()) {
                                presenter.openGetInTouchLinkout();
                                break;
                            }
                            if (viewModel.isGetInTouch220Supported()) {
                                accessChecker.attachManager(getSupportFragmentManager());
                                presenter.openContactUs();
                                break;
                            }
                            presenter.openGetInTouch();
                            break;
                        case 36:
                            dispatchStoredFlag();
                            break;
                        case 37:
                            {
                                if (viewModel.profileLoadedLive.getValue() != null && viewModel.profileLoadedLive.getValue().booleanValue()) {
                                    String firstContent = viewModel.getMapValue(contentKey, StringIndexer._getString("4856"), Constants.UiStringConstants.missingContent, viewModel.profileContent);
                                    String secondContent = viewModel.getMapValue(contentKey, StringIndexer._getString("4857"), Constants.UiStringConstants.missingContent, viewModel.profileContent);
                                    String firstLabel = StringIndexer._getString("4858");
                                    String secondLabel = StringIndexer._getString("4859");
                                    presenter.navigateToInvestCta(StringIndexer._getString("4860"), StringIndexer._getString("4861"), firstContent, secondContent,
                                            StringIndexer._getString("4862"), StringIndexer._getString("4863"), StringIndexer._getString("4864"),
                                            StringIndexer._getString("4865"), StringIndexer._getString("4866"), StringIndexer._getString("4867"),
                                            firstLabel, secondLabel);
                                    break;
                                }
                                viewModel.loadProfileContent();
                                viewModel.profileLoadedLive.observe(this, this::launchAltAuthFlow);
                                break;
                            }
                        case 38:
                            presenter.showPrivacyDataControl();
                            break;
                        case 39:
                        case 47:
                            // Indexes 39 and 47. The stored login token is deleted first and
                            // replaced only when the payload parses and carries a non-empty token,
                            // so a payload without one leaves no token stored. The payment
                            // dashboard opens even when the session store is null.
                            if (sessionStore.getStore() != null) {
                                KeyValueStore2 store = sessionStore.getStore();
                                String tokenKey = StringIndexer._getString("4855");
                                store.deleteItem(tokenKey);
                                if (payloadObject != null) {
                                    try {
                                        CMOdysseyDashboardParams dashboardParams = gson.fromJson(payloadObject.toString(),
                                                CMOdysseyDashboardParams.class);
                                        if (dashboardParams != null && !TextUtils.isEmpty(dashboardParams.getLoginToken())) {
                                            sessionStore.getStore().putValue(tokenKey, dashboardParams.getLoginToken());
                                        }
                                    } catch (JsonSyntaxException e) {
                                        // A malformed payload leaves no token stored.
                                    }
                                }
                            }
                            presenter.showPaymentDashboard(AccountType.CARDS_ONLY.getValue().equals(accountTypeNames), getPersistedFlag());
                            break;
                        case 41:
                            {
                                Bundle bundle = new Bundle();
                                // Index 41 ignores the payload and opens the transmit-auth
                                // fragment with a fixed flag and mode.
                                bundle.putBoolean(StringIndexer._getString("4852"), true);
                                bundle.putString(StringIndexer._getString("4853"), StringIndexer._getString("4854"));
                                getNavigationController().navigateToTransmitAuthFragment(null, bundle);
                                break;
                            }
                        case 42:
                            if (payloadObject != null) {
                                CMOdysseyDashboardParams paramsBean = gson.fromJson(payloadObject.toString(),
                                        CMOdysseyDashboardParams.class);
                                // Index 42. The account is looked up by tab code and product code
                                // and given its product config. When the transaction-allowed and
                                // hidden-from-list flags are both false, nothing opens; otherwise
                                // the rejected-account details open. A missing payload, a missing
                                // account or no match shows the generic error.
                                if (paramsBean != null && paramsBean.getAccount() != null) {
                                    String tabCode = paramsBean.getAccount().getTabCode();
                                    String prodCode = paramsBean.getAccount().getProductCode();
                                    ObjAccountInfoTab accountInfo = viewModel.findAccount(tabCode, prodCode);
                                    if (accountInfo != null) {
                                        accountInfo.setConfig(viewModel.findProductTypeConfig(prodCode));
                                        boolean isTransactionAllowed = paramsBean.isTransactionAllowed();
                                        boolean isHiddenFromList = paramsBean.isHiddenFromList();
                                        if (!isTransactionAllowed && !isHiddenFromList) {
                                            break;
                                        }
                                        presenter.openRejectedAccountDetails(accountInfo, isTransactionAllowed, isHiddenFromList);
                                        break;
                                    }
                                    showGenericError(getActivity());
                                    break;
                                }
                                showGenericError(getActivity());
                                break;
                            }
                            showGenericError(getActivity());
                            break;
                        case 43:
                            // Index 43 sets the shared static flag before opening help and
                            // support. The help flag comes from the payload and is false when
                            // there is no payload or it parses to null.
                            Constants.OdysseyConstants.defaultEnabled = true;
                            if (payloadObject != null) {
                                CMOdysseyDashboardParams paramsBean = gson.fromJson(payloadObject.toString(),
                                        CMOdysseyDashboardParams.class);
                                if (paramsBean != null) {
                                    presenter.showHelpSupport(paramsBean.isHelpEnabled());
                                    break;
                                }
                                presenter.showHelpSupport(false);
                                break;
                            }
                            presenter.showHelpSupport(false);
                            break;
                        case 44:
                            if (payloadObject != null) {
                                CMOdysseyDashboardParams paramsBean = gson.fromJson(payloadObject.toString(),
                                        CMOdysseyDashboardParams.class);
                                if (paramsBean != null && paramsBean.getAccount() != null) {
                                    String tabCode = paramsBean.getAccount().getTabCode();
                                    String prodCode = paramsBean.getAccount().getProductCode();
                                    // Index 44 works like index 42, except that both flags false
                                    // routes to the full account details with balance and product
                                    // family. Otherwise showAccountDetails receives
                                    // hasMatchingStatus, which is set when the account status
                                    // equals one value ignoring case. The balance falls back to
                                    // fallbackValue when the account has no balance info.
                                    boolean isAggregate = paramsBean.getAccount().isAggregate();
                                    CMALOPResponse odysseyAlopResponse = paramsBean.getCMALOPResponse();
                                    String accountType = paramsBean.getAccount().getAccountType();
                                    ObjAccountInfoTab accountInfo = viewModel.findAccount(tabCode, prodCode);
                                    if (accountInfo != null) {
                                        DashboardRules.ProductTypeConfig productTypeConfig = viewModel.findProductTypeConfig(prodCode);
                                        accountInfo.setConfig(productTypeConfig);
                                        String balance = accountInfo.getBalInfo() != null
                                                ? viewModel.getBalance(tabCode, prodCode, fallbackValue)
                                                : fallbackValue;
                                        boolean isTransactionAllowed = paramsBean.isTransactionAllowed();
                                        boolean isHiddenFromList = paramsBean.isHiddenFromList();
                                        String accountStatus = paramsBean.getAccountStatus();
                                        if (accountStatus != null && accountStatus.equalsIgnoreCase(StringIndexer._getString("4851"))) {
                                            hasMatchingStatus = true;
                                        }
                                        if (!isTransactionAllowed && !isHiddenFromList) {
                                            String accountProductFamilyType = productTypeConfig != null ? productTypeConfig.getProductType() : fallbackValue;
                                            presenter.routeAccountDetails(accountInfo, balance, odysseyAlopResponse, viewModel.isLoginAllowed(),
                                                    isAggregate, accountProductFamilyType, accountType);
                                            break;
                                        }
                                        presenter.showAccountDetails(accountInfo, isTransactionAllowed, isHiddenFromList, hasMatchingStatus);
                                        break;
                                    }
                                    showGenericError(getActivity());
                                    break;
                                }
                                showGenericError(getActivity());
                                break;
                            }
                            showGenericError(getActivity());
                            break;
                        case 45:
                            {
                                Bundle bundle = new Bundle();
                                String triggerKey = StringIndexer._getString("4848");
                                // Index 45. The trigger value starts at 1 and becomes 2 only when
                                // the payload is a String equal to the second value; any other
                                // payload keeps 1.
                                bundle.putInt(triggerKey, 1);
                                if (StringIndexer._getString("4849").equals(payloadObject)) {
                                    bundle.putInt(triggerKey, 1);
                                } else if (StringIndexer._getString("4850").equals(payloadObject)) {
                                    bundle.putInt(triggerKey, 2);
                                }
                                presenter.setSelectedModule(launchAction);
                                presenter.launchActivity(bundle, launchAction, false);
                                break;
                            }
                        case 48:
                            presenter.showPrivacyPolicy(false);
                            break;
                        case 49:
                            presenter.openMenuPage();
                            break;
                        case 51:
                            accountService.reset();
                            break;
                        case 52:
                            if (payloadObject != null) {
                                try {
                                    // Index 52. The payload row goes to routeDashboardItem;
                                    // invalid JSON is logged with its message.
                                    routeDashboardItem(new JSONObject(payloadObject.toString()));
                                } catch (JSONException e) {
                                    Object[] args = {e.getMessage()};
                                    Logger2.error(StringIndexer._getString("4847"), args);
                                }
                            }
                            break;
                        case 53:
                            bindUserSession();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


    /**
     * Explicit intent with no extras, so the launched activity reads fromCache as false.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DashboardTabbarActivity.class);
    }

    /**
     * Holds the two key-value store reads that subscribeAll starts. onDestroy disposes it before
     * disposables.
     */
    CompositeDisposable disposables3 = new CompositeDisposable();

    /**
     * Handler for event 2460, wired by subscribeStatusEvents. Non-null data opens the global web
     * view.
     */
    private void handleCordovaData(BusEvent data) throws Throwable {
        if (data.getData() != null) {
            presenter.showGlobalWebview(data.getData());
        }
    }

    /**
     * Handler for event 5050, wired by subscribeSessionEvents. Same as handleCordovaData, but it
     * calls openGlobalWebview.
     */
    private void handleM6Event(BusEvent data) throws Throwable {
        if (data.getData() != null) {
            presenter.openGlobalWebview(data.getData());
        }
    }

    /**
     * Separate injected bus used only by subscribeAll for event 210.
     */
    @Inject
    EventBus eventBus5;

    /**
     * Error handler read by showErrorSheet and showErrorSheet3 for error content and messages.
     */
    @Inject
    ErrorHandler errorHandler22;

    /**
     * Rules read by isFeatureEnabled2, adjustTabLabels, shareContent and the deposit-content check
     * in onCreate.
     */
    @Inject
    RulesManager preferenceStore2;

    /**
     * Store for the login-count and migration reads and writes, the customer-segment value written
     * in onCreate, and the push-permission flag read in onResume.
     */
    @Inject
    IKeyValueStore keyValueStore36;

    /**
     * Gates the key-value reads in subscribeAll.
     */
    @Inject
    ToggleFlag featureFlags3;

    // Disposable to manage event bus subscriptions.
    Disposable disposable2;

    /**
     * Bound only in the alternate layout; showPlaceholder hides it.
     */
    private ImageView avatarImage;

    // Cached menu-item labels used for tab switching
    private String menuTitleAccounts;
    /**
     * Despite their names, accountType, accountNumber, accountStatus, accountBalance and
     * menuTitleSettings hold tab labels. So do the fields declared further down for limit, branch,
     * product, owner and open date. loadConfigValues reads all of them from one content group, and
     * the click listeners match clicked titles against them. processLaunchState also writes
     * accountNumber from a launch bundle, and handleAccessResult sends it to validateApplication.
     */
    private String accountType;
    private String accountNumber;
    private String accountStatus;
    private String accountBalance;
    private String menuTitleSettings;

    /**
     * Filled as a side effect of hasAppToAppAccount and passed on by requestCalendarPermission
     * when the permission is granted.
     */
    private String accountNumber2;

    /**
     * Dismissed by onDismissClicked.
     */
    private CitiBottomSheet bottomSheet2;
    /**
     * The error sheet showErrorSheet creates for event 2029. Event 201 dismisses it if it is still
     * showing.
     */
    private CitiBottomSheet bottomSheet4;

    /**
     * Swaps the avatar for the placeholder view. Both exist only in the alternate layout.
     */
    private void showPlaceholder() {
        placeholderView.setVisibility(View.VISIBLE);
        avatarImage.setVisibility(View.GONE);
    }

    private void onDismissClicked(View view) {
        dismissSheet(bottomSheet2);
    }

    /**
     * Slides the root layout. When the animation ends, initializeTabs builds the tabs and the
     * bottom bar is hidden. The listener is attached after startAnimation and still receives the
     * end callback, which fires on a later frame.
     */
    private void showBottomOverlay() {
        showPlaceholder();

        Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), 2130772036);
        slideUp.setStartTime(1000);
        rootLayout.startAnimation(slideUp);

        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DashboardTabbarActivity.init(DashboardTabbarActivity.this);
                DashboardTabbarActivity.getBottomBarContainer(DashboardTabbarActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Empty implementation
            }
        });
    }

    /**
     * Slides the fragment container out. On end it hides the container, clears
     * CommonBaseActivity.sessionFlag, and sets isVisible false for the next offer screen. It
     * deletes the stored overlay value only when that value still matches the expected string.
     */
    private void hideTopOverlay() {
        Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), 2130772035);
        fragmentContainer.startAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DashboardTabbarActivity.getFragmentContainer(DashboardTabbarActivity.this).setVisibility(View.GONE);
                CommonBaseActivity.sessionFlag = false;
                DashboardTabbarActivity.this.isVisible = false;
                String overlayKey = StringIndexer._getString("5997");
                if (getViewBinding().getStore().getValue(overlayKey) != null && getViewBinding().getStore().getValue(overlayKey).toString().equalsIgnoreCase(
                        StringIndexer._getString("5998"))) {
                    getViewBinding().getStore().deleteItem(overlayKey);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Empty implementation
            }
        });
    }

    /**
     * Handler for every bus event that carries data, wired by subscribeToEvents. One data value is
     * read and not used.
     */
    private void handleDeepLinkData(Map data) {
        Object deepLinkData = data.get(StringIndexer._getString("4919"));
        data.get(StringIndexer._getString("4920"));

        if (deepLinkData != null) {
            String actionKey = StringIndexer._getString("4921");
            // The substring test is a quick filter before parsing. The key must still be at the
            // JSON's top level, because a match inside a nested value fails the has() check.
            if (deepLinkData.toString().contains(actionKey)) {
                try {
                    JSONObject jsonObj = new JSONObject(deepLinkData.toString());

                    if (jsonObj.has(actionKey)) {
                        // The whole object becomes a Bundle for appToAppStore.handleAction, keyed
                        // by the action value, and a UI refresh follows.
                        Bundle bundle = FileUtils.jsonobjectToBundle(jsonObj);
                        Logger2.info(StringIndexer._getString("4922") + jsonObj.toString());
                        appToAppStore.handleAction(jsonObj.get(actionKey).toString(), bundle);
                        presenter.refreshOnUiThread();
                    }
                } catch (JSONException e) {
                    Logger2.error(StringIndexer._getString("4923") + e.getMessage());
                }
            }
        }
    }

    /**
     * Observer of the segmentation LiveData. A null value, the isDashboardOverlaySupported rule
     * off, or configManager disabled does nothing. Otherwise the stored overlay value picks the
     * direction: a match with the expected value hides the top overlay, and anything else,
     * including no value, shows the bottom overlay.
     */
    private void toggleOverlay(String key) {
        if (key != null && isOverlaySupported() && configManager.isEnabled()) {
            String overlayKey = StringIndexer._getString("4909");
            if (getViewBinding().getStore().getValue(overlayKey) != null && getViewBinding().getStore().getValue(overlayKey).toString().equalsIgnoreCase(
                    StringIndexer._getString("4910"))) {
                hideTopOverlay();
            } else {
                showBottomOverlay();
            }
        }
    }

    /**
     * CordovaInterface method; the activity is its own context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The back-stack listener checks this together with a stored Boolean before calling
     * GMPAppUtils.setSecureFlag for a Cordova fragment's activity.
     */
    private boolean isSecureFlagEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSecureScreens", preferenceStore);
    }

    private boolean isFeatureEnabled2() {
        return RuleUtils.isFeatureRuleEnable(StringIndexer._getString("4943"), preferenceStore2);
    }

    /**
     * Starts the PDF viewer for a result with request code 1551. When that code comes back with
     * RESULT_OK, onActivityResult shows the add-currency info sheet. An empty URL does nothing.
     */
    private void openPdfUrl(String url) {

        if (!TextUtils.isEmpty(url) && getActivity() != null) {
            Bundle b = new Bundle();
            b.putString(StringIndexer._getString("4911"), StringIndexer._getString("4912"));
            b.putBoolean(StringIndexer._getString("4913"), true);

            Intent pdfIntent = new Intent(getActivity().getApplicationContext(), M63PDFUrlViewActivity.class);
            pdfIntent.setData(Uri.parse(url));
            pdfIntent.putExtras(b);
            getActivity().startActivityForResult(pdfIntent, 1551);
        }
    }

    private boolean isObneZaNotEnrolled() {
        return SettingsUtil.isObneZaNotEnrolled(this);
    }

    /**
     * True when the first stored preference differs from the expected value, ignoring case, or
     * when the second is empty. Both come from the same private SharedPreferences file with one
     * shared default. routeToPage may call this twice.
     */
    private boolean needsOnboarding() {
        String prefsName = StringIndexer._getString("4914");
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        String ruleKey = StringIndexer._getString("4915");
        String defaultValue = StringIndexer._getString("4916");
        return !PreferenceUtils.getString(preferences, ruleKey, defaultValue).equalsIgnoreCase(StringIndexer._getString("4917"))
                || TextUtils.isEmpty(PreferenceUtils.getString(getSharedPreferences(prefsName, MODE_PRIVATE),
                StringIndexer._getString("4918"), defaultValue));
    }

    /**
     * Listener installed by setupBottomMenu; selectDefaultTab also calls it directly. The item is
     * checked first and false is returned, so the navigation view doesn't apply its own selection
     * and the explicit check stands. Titles are compared with cached labels in order, and a title
     * matching none is only checked. setupBottomMenu passes isSparkEnabled as the first argument,
     * and when it is true the accounts tabs open the limited-access screen.
     */
    private boolean onMenuItemSelected(boolean skipSession, MenuItem menuItem) {
        menuItem.setChecked(true);
        // Bottom navigation menu clicks
        if (menuItem.getTitle().equals(accountBalance)) {
            presenter.showBalanceTab();
        } else {
            // For the accounts title, the customer segment chooses the target passed to
            // showAccountsTab. For example, a segment outside the three listed values gets the
            // first target.
            boolean isAccountsTab = menuItem.getTitle().equals(menuTitleAccounts);
            String defaultTarget = StringIndexer._getString("4969");
            if (isAccountsTab) {
                if (skipSession) {
                    presenter.showLimitedAccessTab();
                } else if (!viewModel.getCustomerSegment().equals(StringIndexer._getString("4970"))
                        && !viewModel.getCustomerSegment().equals(StringIndexer._getString("4971"))
                        && !viewModel.getCustomerSegment().equals(StringIndexer._getString("4972"))) {
                    presenter.showAccountsTab(StringIndexer._getString("4973"));
                } else {
                    presenter.showAccountsTab(defaultTarget);
                }

            } else if (menuItem.getTitle().equals(accountType)) {
                if (skipSession) {
                    presenter.showLimitedAccessTab();
                } else {
                    presenter.showAccountsTab(defaultTarget);
                }
            } else if (menuItem.getTitle().equals(accountNumber)) {
                presenter.showAccountNumberTab();
            } else if (menuItem.getTitle().equals(accountStatus)) {
                presenter.showStatusTab(false, false);
            } else if (menuItem.getTitle().equals(menuTitleSettings)) {
                // The settings tab also sets the shared static flag before opening.
                Constants.OdysseyConstants.defaultEnabled = true;
                presenter.showSettingsTab(false);
            }
        }
        return false;
    }

    /**
     * For event 1121 it sets one cordovaParams value to 0 and sends the whole object to the hybrid
     * layer. It does nothing until initializeDashboardState has built cordovaParams.
     */
    private void handleCode1121(BusEvent data) throws Throwable {
        if (data != null && data.getCode() == 1121) {
            JSONObject params = cordovaParams;
            if (params != null) {
                params.put(StringIndexer._getString("4965"), 0);
                presenter.notifyCordovaWithoutSplash(StringIndexer._getString("4966"), cordovaParams);
            }
        }
    }

    /**
     * Sends cordovaParams to the hybrid layer. When mass chat or DVP is enabled, it waits for the
     * content LiveData, added as a source of the holder, and handleNavigationResult does the
     * sending; otherwise it sends now. A MediatorLiveData forwards source values only while it has
     * an active observer, and initializeDashboardState observes the holder before reaching this.
     */
    private void sendPendingJson() {
        if (viewModel.isMassChatOrDvpEnabled()) {
            viewModel.getHolderLive().addSource(viewModel.getContentLive(),
                    result -> handleNavigationResult(result));
        } else {
            presenter.notifyCordovaWithoutSplash(StringIndexer._getString("4974"), cordovaParams);
        }
    }

    /**
     * The flag field decides whether the micro-site opens immediately, allowing state loss, or
     * waits in observeNavigation until navigation is ready. Both paths use the params field as the
     * URL.
     */
    private void handleJsonAction(JSONObject jsonObject) {
        boolean isDirect = jsonObject.optString(StringIndexer._getString("4961")).equalsIgnoreCase(StringIndexer._getString("4962"));
        String paramsKey = StringIndexer._getString("4963");
        if (isDirect) {
            presenter.showMicrositeAllowingStateLoss(StringIndexer._getString("4964"), jsonObject.optString(paramsKey), true);
        } else {
            observeNavigation(jsonObject.optString(paramsKey));
        }
    }

    // Turns off shifting mode on the bottom navigation items
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField(StringIndexer._getString("4960"));
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShifting(false);
                // set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());

            }

        } catch (NoSuchFieldException e) {
            return;
        } catch (IllegalAccessException e) {
            return;
        }

    }

    /**
     * Handler for event 201. It dismisses the error sheet from showErrorSheet if it is still up.
     */
    private void dismissSheetOnEvent(BusEvent event) throws Throwable {
        if (bottomSheet4 != null && bottomSheet4.isShowing()) {
            dismissSheet(bottomSheet4);
        }
    }

    /**
     * Error consumer for disposable2. Errors are dropped here rather than going to RxJava's global
     * error handler, which receives errors from subscriptions that have no consumer.
     */
    private static void ignoreError3(Throwable e) throws Throwable {
    }

    private static boolean isCreatedEvent(BusEvent event) throws Throwable {
        return event.getCode() == 201;
    }

    /**
     * Error fallback for the stored-string read in subscribeAll; it writes a fixed value back to
     * the key.
     */
    private void resetStoredValue(Throwable e) throws Throwable {
        keyValueStore36.storeItem(StringIndexer._getString("4967"), StringIndexer._getString("4968")).subscribe();
    }

    /**
     * Error fallback for the login-count read; it writes 0 back to the counter.
     */
    private void resetCounter(Throwable e) throws Throwable {
        keyValueStore36.storeItem(StringIndexer._getString("4952"), 0).subscribe();
    }

    private static boolean isCode210(BusEvent event) throws Throwable {
        return event.getCode() == 210;
    }

    /**
     * Only a count of exactly 1 acts. The migration sheet is shown if a LoginResponse is stored,
     * and the count is then written back as 0 in either case, so a later read from the same store
     * finds 0 and shows nothing. Any other count is ignored.
     */
    private void onLoginCountChanged(Integer count) throws Throwable {
        if (count == 1) {
            String responseKey = StringIndexer._getString("4950");
            if (sessionStore.getStore().getValue(responseKey) instanceof LoginResponse) {
                LoginResponse response = (LoginResponse) sessionStore.getStore().getValue(responseKey);
                EduMigrationBottomSheet eduMigrationBottomSheet = new EduMigrationBottomSheet(this, viewModel.preloginContent,
                        getStoredCustomerId(), response.getProfileName()
                );
                eduMigrationBottomSheet.show();
            }

            keyValueStore36.storeItem(StringIndexer._getString("4951"), 0).subscribe();
        }
    }

    private static boolean isCode2460(BusEvent event) throws Throwable {
        return event.getCode() == 2460;
    }

    private static boolean isCode5050(BusEvent event) throws Throwable {
        return event.getCode() == 5050;
    }

    /**
     * Each bus stream keeps one event code (1004, 1011, 2011, 2013, 2014, 2015). Each is
     * subscribed on the io scheduler and delivered on the UI scheduler, so the handlers may touch
     * views. Of these streams, only the 2014 one has an error consumer. LiveData observers for the
     * refresh flag and the profile are set up in between.
     */
    private void subscribeEvents() {
        disposables.add(eventBus.ofType(BusEvent.class).filter(event -> isCode1004Event(event)).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(event -> handleLoadRequest(event)));
        disposables.add(eventBus.ofType(BusEvent.class).filter(event -> isCode1011Event(event)).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(event -> openTelletro(event)));
        disposables.add(eventBus.ofType(BusEvent.class).filter(event -> isCode2011Event(event)).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(event -> handleCode2011Event(event)));
        disposables.add(eventBus.ofType(BusEvent.class).filter(event -> isActionEvent(event)).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(event -> handleActionEvent(event)));
        viewModel.getRefreshFlagLive().observe(this, flag -> updateFlag(flag));
        disposables.add(eventBus.ofType(BusEvent.class).filter(event -> isShareEvent(event)).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(event -> handleShareEvent(event), throwable -> onShareError(throwable)));
        viewModel.getProfileLive().observe(this, map -> onProfileData(map));
        disposables.add(eventBus.ofType(BusEvent.class).filter(event -> isProfileEvent(event)).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(event -> handleProfileEvent(event)));
    }

    /**
     * Listens for event 210 on eventBus5 through disposable2, which is created only on the first
     * call. With featureFlags3 enabled, it also reads the login count and a stored string. Those
     * values drive the migration sheet, and read errors write defaults back.
     */
    private void subscribeAll(String action) {
        if (disposable2 == null) {
            disposable2 = eventBus5.toObservable(BusEvent.class)

                    .filter(DashboardTabbarActivity::isCode210)

                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::handleSessionEvent2, DashboardTabbarActivity::ignoreError3);
        }

        getViewModel8().getCompositeDisposable().add(disposable2);

        if (featureFlags3.isEnabled()) {

            keyValueStore36.storeItem(StringIndexer._getString("4975"), StringIndexer._getString("4976"));
            disposables3.add(keyValueStore36.retrieveInteger(StringIndexer._getString("4977"), 0)
                    .subscribe(
                            this::onLoginCountChanged,
                            this::resetCounter
                    )
            );

            disposables3.add(keyValueStore36.retrieveString(StringIndexer._getString("4978"), StringIndexer._getString("4979"))
                    .subscribe(
                            this::onStringStored,
                            this::resetStoredValue
                    )
            );
        }
    }

    /**
     * When the stored string equals the expected value, the migration sheet is shown (if a
     * LoginResponse is stored) with that expected value as its third argument. The key is then
     * overwritten so the same value doesn't show the sheet again.
     */
    private void onStringStored(String s) throws Throwable {
        String expected = StringIndexer._getString("4956");
        if (s.contentEquals(expected)) {
            String responseKey = StringIndexer._getString("4957");
            if (sessionStore.getStore().getValue(responseKey) instanceof LoginResponse) {
                LoginResponse response = (LoginResponse) sessionStore.getStore().getValue(responseKey);
                EduMigrationBottomSheet eduMigrationBottomSheet = new EduMigrationBottomSheet(this,
                        viewModel.preloginContent,
                        expected, response.getProfileName()
                );
                eduMigrationBottomSheet.show();
            }
            keyValueStore36.storeItem(StringIndexer._getString("4958"), StringIndexer._getString("4959")).subscribe();
        }
    }

    // Shows the partner auth confirmation when its fragment is on screen
    private boolean promptPartnerAuthIfVisible() {
        // A true result tells handleSessionEvent2 to stop there. The sheet's confirm button later
        // destroys the fragment's web view, closes the fragment and applies the deep-link
        // arguments.
        PartnerAuthFragment fragment = (PartnerAuthFragment) getSupportFragmentManager()
                .findFragmentByTag(PartnerAuthFragment.class.getSimpleName());
        if (fragment != null && fragment.isVisible()) {
            fragment.showConfirmSheet(view -> onAuthFragmentDone(fragment, view), null, null);
            return true;
        }
        return false;
    }

    /**
     * Handler for event 2029; the event itself isn't read. The message comes from the error
     * handler's content, or from the default text when there is no handler or content. The sheet
     * can't be cancelled, and its secondary button resets the app-to-app store. It is kept in
     * bottomSheet4 so event 201 can dismiss it.
     */
    private void showErrorSheet(BusEvent event) throws Throwable {
        String defaultMessage = Constants.ErrorTexts.defaultMessage;
        CommonErrorHandler errorHandler = this.errorHandler22;
        String content = errorHandler != null && errorHandler.getErrorContent() != null
                ? this.errorHandler22.getErrorContent().optString(StringIndexer._getString("4906")) : defaultMessage;
        (bottomSheet4 = new CitiBottomSheet(this)).setCancelable(false);
        CitiBottomSheet sheet = bottomSheet4;
        String buttonText = getString(2131951839);
        sheet.createBottomSheet(StringIndexer._getString("4907"), StringIndexer._getString("4908"), content, 2131231983, null, buttonText);
        bottomSheet4.setSecondaryButtonClickListener(this::onDismissClick);
        bottomSheet4.show();
    }

    /**
     * Only an emitted TRUE opens the micro-site; false or null leaves the observer waiting for the
     * next emission.
     */
    private void handleNavigation(String url, Boolean ready) {
        if (Boolean.TRUE.equals(ready)) {
            presenter.showMicrositeAllowingStateLoss(StringIndexer._getString("4964"), url, true);
        }
    }

    /**
     * Profile LiveData observer. The map is ignored and the session is bound.
     */
    private void onProfileData(Map<String, Object> map) {
        bindUserSession();
    }

    /**
     * Dashboard-data observer; every emitted map is dispatched as a dashboard action.
     */
    private void onDashboardData(Map<String, Object> map) {
        handleDashboardAction(map);
    }

    private void onMessage(String message) {
        showErrorMessage(message);
    }

    private void onStatusData(Map<String, Object> map) {
        dismissLoader();
    }

    private void loadSectionData(String section) {
        openSection(section);
    }

    /**
     * Each call adds another observer that carries its own URL.
     */
    private void observeNavigation(String url) {
        getViewModel8().getNavigationState().getNavigationReady().observe(this, ready -> handleNavigation(url, ready));
    }

    /**
     * Builds the tab bar for a named tab set. The group's title and icon lists are cloned, so the
     * rules below edit copies rather than the lists ElementGroups returned. Titles and icons pair
     * by position, so every removal takes a title and its icon together. mapTabTitles drops keys
     * it doesn't know while the icon list keeps them, so positions line up only when every key is
     * known. The first tab is then selected, which opens its screen.
     */
    private void buildBottomMenu(String tabSet) {
        if (!TextUtils.isEmpty(tabSet)) {
            // Three tab-set names mark the navigator's special tab set; this method only ever sets
            // that flag to true.
            if (TextUtils.equals(StringIndexer._getString("4924"), tabSet) || TextUtils.equals(StringIndexer._getString("4925"), tabSet)
                    || TextUtils.equals(StringIndexer._getString("4926"), tabSet)) {
                presenter.setSpecialTabSet(true);
            }
            ArrayList<String> titles = ElementGroups.getNames(tabSet);
            ArrayList<Integer> icons = ElementGroups.getIconIds(tabSet);
            ArrayList<String> tabTitles = (ArrayList<String>) titles.clone();
            ArrayList<Integer> tabIcons = (ArrayList<Integer>) icons.clone();
            applyTabRules(tabSet, tabTitles, tabIcons);
            removeHiddenTabs(tabTitles, tabIcons);
            if (viewModel.shouldHideExtraTab() && TextUtils.equals(StringIndexer._getString("4927"), tabSet)) {
                String extraTab = StringIndexer._getString("4928");
                // The extra tab is removed only when both its key and its icon id are present,
                // which keeps the two lists the same length.
                if (tabTitles.contains(extraTab) && tabIcons.contains(2131232394)) {
                    tabTitles.remove(extraTab);
                    tabIcons.remove(Integer.valueOf(2131232394));
                }
            }
            // An empty list keeps its raw keys as titles, because mapTabTitles only runs on
            // non-empty lists.
            if (tabTitles != null && !tabTitles.isEmpty() && tabIcons != null && !tabIcons.isEmpty()) {
                tabTitles = mapTabTitles(tabTitles);
            }
            // toArray fills the new array of exact size, and that array becomes menuTitles.
            tabTitles.toArray(menuTitles = new String[tabTitles.size()]);
            tabIconIds = new int[tabIcons.size()];
            for (int i = 0; i < tabIcons.size(); i++) {
                tabIconIds[i] = tabIcons.get(i);
            }
            bottomNavigationView.setMenu(menuTitles, tabIconIds);
            bottomNavigationView.enableAnimation(true);
            applyTabPadding();
            disableShiftMode(bottomNavigationView);
            selectDefaultTab(tabSet);
        }
    }

    private static boolean isEventCode817(BusEvent event) throws Throwable {
        return event.getCode() == 817;
    }

    /**
     * Handler for event 210. An event that arrives before the navigator is ready is logged and
     * dropped. A visible partner-auth screen then takes over if there is one. Otherwise a
     * deep-link launch applies the link arguments, notifying the hybrid layer first when the web
     * view is ready, and any other launch checks access and opens the dashboard. Partner launches
     * prepare navigation first, except when the web view is already ready.
     */
    private void handleSessionEvent2(BusEvent event) throws Throwable {
        if (!presenter.isReady()) {
            Logger2.debug(StringIndexer._getString("4929"));
            return;
        }
        boolean partnerFlow = isPartnerFlow();
        if (partnerFlow && promptPartnerAuthIfVisible()) {
            return;
        }
        Logger2.error(StringIndexer._getString("4930"));
        if (isDeepLinkLaunch()) {
            if (!presenter.isWebViewReady()) {
                handleDeepLinkLaunch(partnerFlow);
            } else {
                presenter.notifyCordovaWithoutSplash(StringIndexer._getString("4931"));
                proceedAfterCordovaNotify();
            }
        } else {
            handleNormalLaunch(partnerFlow);
        }
    }

    /**
     * Handler for event 2016. A locked session shows the restricted-access error. Otherwise the
     * payload's target picks one of four message pairs, and for the second target
     * isNewRedirectEnabled chooses between two of them. An empty or missing target shows nothing.
     */
    private void handleRedirectEvent(BusEvent event) throws Throwable {
        if (getViewModel8().isAccessLocked()) {
            handleRestrictedAccess();
        } else if (event != null && event.getPayload() != null) {
            String target = (String) event.getPayload().get(StringIndexer._getString("4932"));
            if (!TextUtils.isEmpty(target)) {
                if (!target.equals(StringIndexer._getString("4933"))) {
                    if (!target.equals(StringIndexer._getString("4934"))) {
                        showMessage(StringIndexer._getString("4935"), StringIndexer._getString("4936"));
                    } else if (viewModel.isNewRedirectEnabled()) {
                        showMessage(StringIndexer._getString("4937"), StringIndexer._getString("4938"));
                    } else {
                        showMessage(StringIndexer._getString("4939"), StringIndexer._getString("4940"));
                    }
                } else {
                    showMessage(StringIndexer._getString("4941"), StringIndexer._getString("4942"));
                }
            }
        }
    }

    /**
     * Posts event 998 on the singleton bus with the URL and one fixed entry; an empty URL posts
     * nothing.
     */
    private void postUrlEvent(String url) {
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> payload = new HashMap<>();
            payload.put(StringIndexer._getString("4944"), url);
            payload.put(StringIndexer._getString("4945"), StringIndexer._getString("4946"));
            BusEvent event = new BusEvent(StringIndexer._getString("4947"), 998);
            event.setPayload(payload);
            EventBus.getInstance().post(event);
        }
    }

    /**
     * The link details and their arguments must be non-null here. The result is true only when the
     * launch key holds the expected value.
     */
    private boolean isDeepLinkLaunch() {
        LinkDetails details = appToAppStore.getLinkDetails();
        BaseBundle extras = details.arguments;
        String launchKey = StringIndexer._getString("4948");
        return extras.getString(launchKey) != null
                && TextUtils.equals(details.arguments.getString(launchKey), StringIndexer._getString("4949"));
    }

    private void observeViewModel() {
        ((DashboardViewModel6) viewModel).getValidateOpenApiLive().observe(this, response -> handleValidateResponse(response));

        ((DashboardViewModel6) viewModel).getErrorCodeLive().observe(this, code -> showErrorSheet(code));
    }

    /**
     * Malformed JSON or a missing field gives false.
     */
    private boolean isTermsAvailable(String json) {
        try {
            return new JSONObject(json.toString()).optBoolean("isTermsAndConditionAvailable", false);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void observeOverlayState() {
        viewModel.getSegmentationLive().observe(this, value -> toggleOverlay(value));
    }

    // Stores the account number from the deep link extras when app-to-app is allowed
    private boolean hasAppToAppAccount() {
        // Only a link of the expected type with app-to-app enabled is considered. The account
        // number is stored in accountNumber2 even when it is empty, and the result says whether it
        // is non-empty.
        BaseBundle extras = appToAppStore.getLinkDetails().arguments;
        if (extras != null) {
            String linkType = extras.getString(StringIndexer._getString("4953"));
            if (!TextUtils.isEmpty(linkType) && linkType.equalsIgnoreCase(StringIndexer._getString("4954"))
                    && viewModel.isAppToAppEnabled()) {
                return !TextUtils.isEmpty(accountNumber2 = extras.getString(StringIndexer._getString("4955")));
            }
        }
        return false;
    }

    /**
     * Does nothing for a null sheet, a sheet that isn't showing, or a finishing activity, so
     * callers can pass a field that may never have been created.
     */
    private void dismissSheet(CitiBottomSheet sheet) {
        if (!isFinishing() && sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
    }

    @Inject
    DeviceStatusChecker deviceStatusChecker;

    private boolean liveBankFlag;

    private String selectedTabTitle;

    private String pendingFlowValue;

    private String applicationId;

    private String controlFlowId;

    private String liveBankPrimaryValue;

    private String liveBankSecondaryValue;


    /**
     * Secondary action in showActionSheet's default layout.
     */
    private void clearIxteNexAndDismiss(CitiBottomSheet bottomSheet, View view) {
        presenter.clearIxteNex();
        dismissSheet(bottomSheet);
    }

    /**
     * A log message is built only for one type, from an event data value, currentTag and a fresh
     * reference id; other types log null. The bottom sheet appears once prelogin content arrives,
     * and each call adds a new observer.
     */
    private void openTelleTro(BusEvent event, String pagemgrkey, String type) {
        String random = type.equals(StringIndexer._getString("4998"))
                ? StringIndexer._getString("4999") + event.getData().get(StringIndexer._getString("5000")) + StringIndexer._getString("5001") + currentTag
                + StringIndexer._getString("5002") + viewModel.generateReferenceId() : null;
        viewModel.logErrorDetails(StringIndexer._getString("5003"), type, random);

        viewModel.getPreloginLive().observe(this, valueMap -> onPreloginContentLoaded(type, event, pagemgrkey, valueMap));
        viewModel.loadPreloginContent();
    }

    /**
     * Fills the bottom sheet from prelogin content, falling back to event values when the content
     * lacks a key. The event data must contain the status and balance keys, because their values
     * are read with toString(). For the primary type, the status picks one of two page keys and is
     * also the account-id default. Other types use pagemgrkey and a separate data key. The sheet's
     * action is always the type.
     */
    private void onPreloginContentLoaded(String type, BusEvent event, String pagemgrkey, ObservableMap valueMap) {
        boolean isPrimaryType = TextUtils.equals(type, StringIndexer._getString("4980"));
        String defaultAccountType = StringIndexer._getString("4981");
        String accountTypeKey = StringIndexer._getString("4982");
        String balanceKey = StringIndexer._getString("4983");
        String balanceFieldKey = StringIndexer._getString("4984");
        String accountIdKey = StringIndexer._getString("4985");
        if (isPrimaryType) {
            Map<String, Object> data = event.getData();
            String statusKey = StringIndexer._getString("4986");
            if (!TextUtils.isEmpty(data.get(statusKey).toString())
                    && event.getData().get(statusKey).toString().equalsIgnoreCase(StringIndexer._getString("4987"))) {
                String accountid = event.getData().get(statusKey).toString();
                String pageKey = StringIndexer._getString("4988");
                showBottomSheet(PaymentUtils.getMapValueOrDefault(pageKey, accountIdKey, valueMap, accountid),
                        PaymentUtils.getMapValueOrDefault(pageKey, balanceFieldKey, valueMap, event.getData().get(balanceKey).toString()),
                        PaymentUtils.getMapValueOrDefault(pageKey, accountTypeKey, valueMap, defaultAccountType), type);
            } else {
                String accountid = event.getData().get(statusKey).toString();
                String pageKey = StringIndexer._getString("4989");
                showBottomSheet(PaymentUtils.getMapValueOrDefault(pageKey, accountIdKey, valueMap, accountid),
                        PaymentUtils.getMapValueOrDefault(pageKey, balanceFieldKey, valueMap, event.getData().get(balanceKey).toString()),
                        PaymentUtils.getMapValueOrDefault(pageKey, accountTypeKey, valueMap, defaultAccountType), type);
            }
            return;
        }
        showBottomSheet(PaymentUtils.getMapValueOrDefault(pagemgrkey, accountIdKey, valueMap, event.getData().get(StringIndexer._getString("4990")).toString()),
                PaymentUtils.getMapValueOrDefault(pagemgrkey, balanceFieldKey, valueMap, event.getData().get(balanceKey).toString()),
                PaymentUtils.getMapValueOrDefault(pagemgrkey, accountTypeKey, valueMap, defaultAccountType), type);
    }

    private void dismissSheetOnClick(CitiBottomSheet bottomSheet, View view) {
        dismissSheet(bottomSheet);
    }

    /**
     * One shared bottomSheet is created on first use and refilled on later calls. Neither back nor
     * an outside touch cancels it, and its secondary button dismisses it.
     */
    private void showBottomSheet(String header, String message, String dismiss, String action) {
        if (bottomSheet == null) {
            bottomSheet = new CitiBottomSheet(this);
        }
        bottomSheet.createBottomSheet(StringIndexer._getString("4991"), header, message, 2131231983, dismiss, action);
        bottomSheet.show();
        bottomSheet.setCancelable(false);
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.setSecondaryButtonClickListener(view -> onSecondaryButtonClick(view));
    }

    private static void postCode809Event(BusEvent event) throws Throwable {
        EventBus.getInstance().post(new BusEvent(StringIndexer._getString("4992"), 809));
    }

    /**
     * The loaded event's data feeds updateDashboardState. The JSON argument stays null, so the
     * event branch is taken.
     */
    private void processLoadedEvent(BusEvent event) throws Throwable {
        processEvent(event, null);
    }

    /**
     * Primary action when showActionSheet finds the matching pending app-to-app action.
     */
    private void onSheetActionClick(CitiBottomSheet bottomSheet, View view) {
        openFeature(StringIndexer._getString("4997"));
        dismissSheet(bottomSheet);
    }

    private void handleFetchComplete() throws Throwable {
        Logger2.error(StringIndexer._getString("5004"), new Object[0]);
        getViewModel().setIsLoading(false);
        presenter.showBottomNavigationView();
    }

    private void handleLoadError(Throwable throwable) throws Throwable {
        Logger2.error(StringIndexer._getString("4996"), new Object[0]);
        getViewModel().setIsLoading(false);
        presenter.showBottomNavigationView();
    }

    /**
     * Shows the loader, runs the check on the computation scheduler and handles the result on the
     * UI thread. The first result writes one of two values under a status key, and an error writes
     * a fallback under another key. The observer disposes itself on its first callback, so later
     * emissions are ignored.
     */
    private void checkDeviceStatus() {
        prepareStatusCheck();
        deviceStatusChecker.check().subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.ui())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        Logger2.debug(StringIndexer._getString("4330") + result);
                        String statusKey = StringIndexer._getString("4331");
                        if (result) {
                            sessionStore.getStore().put(statusKey, StringIndexer._getString("4332"));
                        } else {
                            sessionStore.getStore().put(statusKey, StringIndexer._getString("4333"));
                        }
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        Logger2.debug(StringIndexer._getString("4334"), new Object[0]);
                        dispose();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger2.debug(StringIndexer._getString("4335") + throwable.getMessage());
                        sessionStore.getStore().put(StringIndexer._getString("4336"), StringIndexer._getString("4337"));
                        dispose();
                    }
                });
    }

    /**
     * Handler for event 1004. With loading on, sendCode gates the event. On success
     * updateDashboardState uses the event's data; error or completion clears loading and shows the
     * bottom bar.
     */
    private void handleLoadRequest(BusEvent event) throws Throwable {
        if (event != null && event.getData() != null) {
            getViewModel().setIsLoading(true);
            Action onSuccess = () -> processLoadedEvent(event);
            Consumer<Throwable> onError = throwable -> handleLoadError(throwable);
            Action onComplete = () -> handleFetchComplete();
            dataRepository.sendCode(StringIndexer._getString("5007"), onSuccess::run, onError::accept, onComplete::run);
        }
    }

    /**
     * Clears the back stack and opens the offer screen with the pending-application status.
     * enabledFlag is passed along and then reset to true.
     */
    private void proceedWithSubmit(JSONObject fcoPendingSt, String accNum, String accBalDispText3, String accNumberMask, String accBalDispText2, String accBalDispText, boolean viewMoreButtonVis, boolean viewLessButtonVis,
                                   String apptoAppPackeName, String customerName, CMPendingAppInquiryResponse cmPendingAppInquiryResponse) {
        presenter.clearBackStack();
        String pawResponse = viewModel.getPendingAppStatus(cmPendingAppInquiryResponse, fcoPendingSt);
        presenter.openOfferFragment(pawResponse, accNum, accBalDispText3, accNumberMask, accBalDispText2, accBalDispText, viewMoreButtonVis, viewLessButtonVis, apptoAppPackeName, enabledFlag, customerName);
        enabledFlag = true;
    }

    private void requestPermissions2() {
        // Request code 6700 comes back to onRequestPermissionsResult, which calls
        // requestCalendarPermission to check the permission again.
        ActivityCompat.requestPermissions(this, new String[]{StringIndexer._getString("5008")}, 6700);
    }

    private void dismissAndOpenM63Dashboard(CitiBottomSheet bottomSheet, View view) {
        dismissSheet(bottomSheet);
        presenter.invokeM63Dashboard();
    }

    private void observeDashboardData() {
        viewModel.getDashboardDataLive().observe(this, map -> onDashboardData(map));
        viewModel.getMessageLive().observe(this, message -> onMessage(message));
        viewModel.getStatusDataLive().observe(this, map -> onStatusData(map));
    }

    /**
     * Every bus event reaches onBusEvent, which reacts only to event 1115 by showing the loader.
     */
    private void subscribeAllEvents() {
        disposables.add(eventBus.ofType(BusEvent.class).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui())
                .subscribe(event -> onBusEvent(event)));
    }

    /**
     * Does nothing when the loader isn't bound.
     */
    private void showLoader() {
        CitiFullScreenLoader loader = fullScreenLoader;
        if (loader != null) {
            loader.showLoading();
        }
    }

    /**
     * Handler for event 1011. Eleven values are read from the event data, each defaulting to the
     * same fixed string when absent; values that are present must be Strings. Pending share state
     * is cleared first. A matching status with a non-empty account type opens the Telletro screen;
     * otherwise navigation is disabled and the top entry popped.
     */
    private void openTelletro(BusEvent event) throws Throwable {
        if (event != null && event.getData() != null) {
            Map<String, Object> data = event.getData();
            String dbmStatusKey = StringIndexer._getString("5010");
            Object status = data.get(dbmStatusKey);
            String defaultValue = StringIndexer._getString("5011");
            String dbmStatus = status != null ? (String) event.getData().get(dbmStatusKey) : defaultValue;
            String accTypeKey = StringIndexer._getString("5012");
            String accType = event.getData().get(accTypeKey) != null ? (String) event.getData().get(accTypeKey) : defaultValue;
            String accNumKey = StringIndexer._getString("5013");
            String accNum = event.getData().get(accNumKey) != null ? (String) event.getData().get(accNumKey) : defaultValue;
            String accCurKey = StringIndexer._getString("5014");
            String accCur = event.getData().get(accCurKey) != null ? (String) event.getData().get(accCurKey) : defaultValue;
            String accNameKey = StringIndexer._getString("5015");
            String accName = event.getData().get(accNameKey) != null ? (String) event.getData().get(accNameKey) : defaultValue;
            String accSubTypeKey = StringIndexer._getString("5016");
            String accSubType = event.getData().get(accSubTypeKey) != null ? (String) event.getData().get(accSubTypeKey) : defaultValue;
            String accDateKey = StringIndexer._getString("5017");
            String accDate = event.getData().get(accDateKey) != null ? (String) event.getData().get(accDateKey) : defaultValue;
            String accLimitKey = StringIndexer._getString("5018");
            String accLimit = event.getData().get(accLimitKey) != null ? (String) event.getData().get(accLimitKey) : defaultValue;
            String accTraidingModeKey = StringIndexer._getString("5019");
            String accTraidingMode = event.getData().get(accTraidingModeKey) != null ? (String) event.getData().get(accTraidingModeKey) : defaultValue;
            String accCBSNumKey = StringIndexer._getString("5020");
            String accCBSNum = event.getData().get(accCBSNumKey) != null ? (String) event.getData().get(accCBSNumKey) : defaultValue;
            String accDetailKey = StringIndexer._getString("5021");
            String accDetail = event.getData().get(accDetailKey) != null ? (String) event.getData().get(accDetailKey) : defaultValue;

            clearPendingState();
            if (TextUtils.equals(dbmStatus, StringIndexer._getString("5022")) && !TextUtils.isEmpty(accType)) {
                presenter.openTelletro(accType, accNum, accCur, accName, accSubType, accDate, accLimit, accTraidingMode, accCBSNum, accDetail);
            } else {
                presenter.disableNavigation();
                presenter.popTopImmediate();
            }
        }
    }

    /**
     * Action that runs after the registered-user check in handleValidateResponse succeeds. The
     * validation bean's control flow id is written into the pending link arguments before the
     * validated flow opens. With no pending link or no arguments, nothing happens.
     */
    private void updateControlFlowId(ValidateOpenApiResponse response) throws Throwable {
        if (appToAppStore.getPendingLink() != null && appToAppStore.getPendingLink().arguments != null) {
            BaseBundle arguments = appToAppStore.getPendingLink().arguments;
            String flowId = response.getLiabilitiesApplicationValidationResponseBean().getmControlFlowId();
            arguments.putString(StringIndexer._getString("5023"), flowId);
            presenter.openValidatedFlow();
        }
    }

    /**
     * Checks the first item whose title equals selectedTabTitle; with no match, the selection is
     * left alone.
     */
    private void selectCurrentMenuItem() {
        for (int index = 0; index < bottomNavigationView.getMenu().size(); index++) {
            if (bottomNavigationView.getMenu().getItem(index).getTitle().equals(selectedTabTitle)) {
                bottomNavigationView.getMenu().getItem(index).setChecked(true);
                break;
            }
        }
    }

    /**
     * openNativeScreen fills the link helper's details. The fragment they carry is pushed with its
     * arguments, and the details are then reset so the same link isn't pushed twice.
     * showDelayedMessage's message and type arrive here as loginFlag and ixteNexLink.
     */
    private void openIxteNexLink(String loginFlag, String ixteNexLink) {
        viewModel.openNativeScreen(loginFlag, new Bundle());
        LinkDetails link = viewModel.getLinkHelper().getLinkDetails();
        if (null != link) {
            Bundle arguments = link.arguments;
            Fragment fragment = link.fragment;
            presenter.pushFragment(arguments, fragment, fragment.getClass(), ixteNexLink);
            viewModel.resetLinkDetails();
        }
    }

    /**
     * Marks the web view as handed over and hides the loader, then packs the web view's saved
     * state and the settings. The settings must contain the nested object read for the two
     * booleans, or requireNonNull throws.
     */
    private Bundle buildIxteNexBundle(WebView loader, String ixteNexLob, JSONObject settingsMap) {
        isLoadingShown = true;
        fullScreenLoader.hideLoading();
        Bundle context = new Bundle();
        loader.saveState(context);
        Bundle bundle = new Bundle();
        bundle.putString(StringIndexer._getString("5024"), ixteNexLob);
        String version = settingsMap.optString(StringIndexer._getString("5025"));
        bundle.putString(StringIndexer._getString("5026"), version);
        bundle.putBundle(StringIndexer._getString("5027"), context);
        bundle.putString(StringIndexer._getString("5028"), settingsMap.toString());
        bundle.putString(StringIndexer._getString("5030"), settingsMap.optString(StringIndexer._getString("5029")));
        // The same key is both read and written, with a fixed default when it is absent.
        bundle.putString(StringIndexer._getString("5032"), settingsMap.optString(StringIndexer._getString("5032"), StringIndexer._getString("5031")));
        bundle.putBoolean(StringIndexer._getString("5033"), Objects.requireNonNull(settingsMap.optJSONObject(StringIndexer._getString("5029"))).optBoolean(StringIndexer._getString("5033"), false));
        bundle.putBoolean(StringIndexer._getString("5034"), Objects.requireNonNull(settingsMap.optJSONObject(StringIndexer._getString("5029"))).optBoolean(StringIndexer._getString("5034"), false));
        return bundle;
    }

    /**
     * RM-status observer; the response itself is ignored. Both conditions can add the primary and
     * secondary values; the second writes the same values again and adds liveBankFlag.
     */
    private void openLiveBankStatus(LiveBankRMStatusResponse response) {
        Bundle bundle = new Bundle();
        boolean hasAccess = viewModel.shouldShowLiveBank();
        String secondaryKey = StringIndexer._getString("5035");
        String primaryKey = StringIndexer._getString("5036");
        if (hasAccess && viewModel.isLiveBankEnabled()) {
            bundle.putBoolean(StringIndexer._getString("5037"), true);
            bundle.putBoolean(StringIndexer._getString("5038"), true);
            bundle.putString(primaryKey, liveBankPrimaryValue);
            bundle.putString(secondaryKey, liveBankSecondaryValue);
        }
        if (!viewModel.isFeatureEnabled(StringIndexer._getString("5039"))) {
            bundle.putString(primaryKey, liveBankPrimaryValue);
            bundle.putString(secondaryKey, liveBankSecondaryValue);
            bundle.putBoolean(StringIndexer._getString("5040"), liveBankFlag);
        }
        presenter.openLiveBankPage(bundle);
    }

    /**
     * Stores the control flow id, or null if empty. With field-level errors outside the alternate
     * flow, the loop below chooses between the validation-error page and the Telletro screen with
     * default values. It always ends in one of those two returns, so pendingFlowValue and
     * continueFlow are reached only when errors exist and the alternate flow is on. With no field
     * errors, a registered online-banking user gets updateControlFlowId after the sendCode check.
     */
    private void handleValidateResponse(ValidateOpenApiResponse response) {
        if (response != null) {
            controlFlowId = !TextUtils.isEmpty(response.getControlFlowId()) ? response.getControlFlowId() : null;
            List<ValidateOpenApiResponse.FieldLevelError> fieldLevelErrors = response.getFieldLevelErrors();
            if (fieldLevelErrors != null) {
                if (!viewModel.isAlternateFlow()) {
                    Iterator<ValidateOpenApiResponse.FieldLevelError> iterator = fieldLevelErrors.iterator();
                    boolean hasMatchingError = false;
                    // Example, with A the first field name checked and B the second: errors [B
                    // with R1, B with empty reason, A matching]. R1 is collected first. The empty
                    // reason restarts the outer loop, which resets reasonCode to null while the
                    // iterator carries on. The A entry then sets the match, and the error page
                    // opens with a null reason. [A matching, B with R2] opens it with R2. Without
                    // an A match, the Telletro screen opens.
                    scan:
                    while (true) {
                        String reasonCode = null;
                        while (iterator.hasNext()) {
                            ValidateOpenApiResponse.FieldLevelError error = iterator.next();
                            if (error != null && !TextUtils.isEmpty(error.getFieldName())) {
                                if (error.getFieldName().equalsIgnoreCase(StringIndexer._getString("5041"))
                                        && !TextUtils.isEmpty(error.getReasonCode())
                                        && error.getReasonCode().equalsIgnoreCase(StringIndexer._getString("5042"))) {
                                    hasMatchingError = true;
                                }
                                if (error.getFieldName().equalsIgnoreCase(StringIndexer._getString("5043"))) {
                                    if (!TextUtils.isEmpty(error.getReasonCode())) {
                                        reasonCode = error.getReasonCode();
                                        continue;
                                    }
                                    // an empty reason code clears the one collected so far
                                    continue scan;
                                }
                            }
                        }
                        if (hasMatchingError) {
                            presenter.openValidationError(applicationId, controlFlowId, reasonCode);
                            return;
                        }
                        String defaultValue = Constants.Defaults.VALUE;
                        presenter.openTelletro(StringIndexer._getString("5044"), defaultValue, defaultValue, defaultValue, defaultValue,
                                defaultValue, defaultValue, defaultValue, defaultValue, defaultValue);
                        return;
                    }
                }
                pendingFlowValue = viewModel.getFlowValue();
                continueFlow();
            } else if (response.getLiabilitiesApplicationValidationResponseBean() != null
                    && response.getLiabilitiesApplicationValidationResponseBean().isRegisteredOnlineBankingUserFlag()) {
                Action action = () -> updateControlFlowId(response);
                runAfterCheck(StringIndexer._getString("5045"), action);
            }
        }
    }

    /**
     * Popup for the calendar permission; confirming requests it with code 6700.
     */
    private void handlePermissionDescription(JSONObject response) {
        GMPAppUtils.handlePermissionDescription(DashboardTabbarActivity.this, response, new String[]{StringIndexer._getString("5009")}, () -> requestPermissions2());
    }

    private void clearAppToAppAndDismiss(CitiBottomSheet bottomSheet, View view) {
        App2AppUtil.clearApptoAppParams(getViewBinding(), appToAppStore);
        dismissSheet(bottomSheet);
    }

    private void onSheetConfirmClicked(boolean userConsent, CitiBottomSheet bottomSheet, View view) {
        handleAccessResult(userConsent);
        dismissSheet(bottomSheet);
    }

    /**
     * Action that routeToPage runs after its loader gate. A multi-segment profile only updates a
     * status. Otherwise the fragment manager may be attached, and the type picks one of two
     * personal-info pages.
     */
    private void navigateToSection(String type) {
        if (viewModel.isMultiSegmentProfile()) {
            presenter.updateStatus(StringIndexer._getString("5005"), false);
        } else {
            if (featureService.isPendingConsent() || featureService.isFlagEnabled()) {
                accessChecker.attachManager(getSupportFragmentManager());
            }
            if (TextUtils.equals(type, StringIndexer._getString("5006"))) {
                presenter.openPersonalInfo3();
            } else {
                presenter.openPersonalInfo2();
            }
        }
    }

    private void openCordovaPageFor(String pa) {
        presenter.openCordovaPage(pa, null);
    }

    /**
     * Works out the rule flag once and captures it, so the listener keeps that value until the
     * account-types LiveData fires again and replaces the listener. Setting a listener replaces
     * the one setupBottomMenu installed, so whichever runs later decides which mapping tab clicks
     * use.
     */
    private void setupNavigationListener(String loader) {
        boolean fetchResult;
        if (preferenceStore.isEnabled(StringIndexer._getString("4993"))) {
            String ruleKey = StringIndexer._getString("4994");
            String valueKey = StringIndexer._getString("4995");
            if (preferenceStore.getValue(ruleKey, valueKey) instanceof Boolean && (Boolean) preferenceStore.getValue(ruleKey, valueKey))
                fetchResult = true;
            else fetchResult = false;
        } else {
            fetchResult = false;
        }
        boolean finalFetchResult = fetchResult;
        bottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> onMenuItemSelected(finalFetchResult, loader, menuItem));
    }

    /**
     * Follows resource references (the true argument) and returns the raw data, which is the
     * colour value for a colour attribute. An unresolved attribute leaves data at 0.
     */
    private int resolveThemeColor(Resources.Theme theme, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attributeResId, typedValue, true);
        return typedValue.data;
    }

    /**
     * Despite the name, this observes the account-types LiveData; each value reinstalls the tab
     * listener with that account type.
     */
    private void observeMessages() {
        viewModel.getAccountTypesLive().observe(this, loader -> {
            setupNavigationListener(loader);
        });
    }

    private void resetMenuState() {
        buildRequestParams();
    }

    /**
     * Redirect events (2016) from the singleton bus; the subscription is held by the view model's
     * CompositeDisposable.
     */
    private void subscribeAuthEvents() {
        viewModel.getCompositeDisposable()
                .add(EventBus.getInstance()
                        .ofType(BusEvent.class)
                        .filter(event -> isRedirectEvent(event))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.ui())
                        .subscribe(event -> handleRedirectEvent(event)));
    }

    /**
     * The isCode and isEvent predicates that follow are bus filters, and each compares only the
     * event code.
     */
    private static boolean isCode1004Event(BusEvent e) throws Throwable {

        return e.getCode() ==
                1004;

    }

    private static boolean isCode1011Event(BusEvent e) throws Throwable {

        return e.getCode() ==
                1011;

    }

    private static boolean isCode1012Event(BusEvent e) throws Throwable {

        return e.getCode() ==
                1012;

    }

    private static boolean isCode2011Event(BusEvent e) throws Throwable {

        return e.getCode() ==
                2011;

    }
    private String cachedToken;

    /**
     * The loader onCreate binds. onLoadingChanged, updateLoading, the web view close callbacks,
     * createMicrositeBundle and storeBundleAndHideLoader show or hide it.
     */
    CitiFullScreenLoader fullScreenLoader3;

    @Inject
    OcrEngineDataManager appNavigator2;
    /**
     * Owner name addCalendarEvent uses when it creates a calendar; without it, no calendar is
     * created.
     */
    private String calendarOwnerName;
    /**
     * Back-stack tag navigateAfterError pops to when featureEnabled is false.
     */
    private String fallbackTag;
    private String cardVariantLabel;
    /**
     * cardVariant and cardVariantLabel come from optional card config and become the title and
     * close text of showSecondarySheet.
     */
    private String cardVariant;
    private String accountLimit;
    private String accountBranch;
    private String accountProduct;
    private String accountOwner;
    private String accountOpenDate;

    /**
     * Resets navigation and refreshes the tabs only when the content value equals the expected
     * string.
     */
    private void handleTabResetEvent(BusEvent busEvent) throws Throwable {
        if (busEvent != null && busEvent.getContent() != null) {
            Map<String, Object> contentMap = busEvent.getContent();
            String key = StringIndexer._getString("5046");
            // A missing value falls back to a default before the comparison
            if (TextUtils.equals(contentMap.get(key) != null ? (String) busEvent.getContent().get(key) : StringIndexer._getString("5047"),
                    StringIndexer._getString("5048"))) {
                presenter.resetNavigation();
                presenter.refreshTabs();
            }
        }
    }

    /**
     * RM-loading observer; null counts as not loading.
     */
    private void updateLoading(Boolean isLoading) {
        if (isLoading != null && isLoading) {
            fullScreenLoader3.showLoading();
        } else {
            fullScreenLoader3.hideLoading();
        }
    }

    private void onErrorSheetClick(CitiBottomSheet sheet, View view) {
        dismissSheet(sheet);
    }

    /**
     * Event 5050 goes to handleM6Event; the subscription is held by the view model's
     * CompositeDisposable.
     */
    private void subscribeSessionEvents() {
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().ofType(BusEvent.class)
                    .filter(busEvent -> isCode5050(busEvent))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(busEvent -> handleM6Event(busEvent))
        );
    }

    private static boolean isCode123773(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 123773;
    }

    /**
     * Observer of dashboardStatusLive; its argument is unused. The first content group must exist,
     * because every tab label is read from it without a check; the calendar group and the card
     * config are optional. After caching the labels it loads prelogin content and starts the card
     * source-account fetch unless that is suppressed. It then builds either the tab summary or the
     * bottom menu, depending on whether login is allowed.
     */
    private void loadConfigValues(String entryPoint) {
        accountType = viewModel.dashboardContent.get(StringIndexer._getString("5049")).get(StringIndexer._getString("5050"));
        accountNumber = viewModel.dashboardContent.get(StringIndexer._getString("5049")).get(StringIndexer._getString("5051"));
        menuTitleAccounts = viewModel.dashboardContent.get(StringIndexer._getString("5049")).get(StringIndexer._getString("5052"));
        accountStatus = viewModel.dashboardContent.get(StringIndexer._getString("5049")).get(StringIndexer._getString("5053"));
        accountBalance = viewModel.dashboardContent.get(StringIndexer._getString("5049")).get(StringIndexer._getString("5054"));
        menuTitleSettings = viewModel.dashboardContent.get(StringIndexer._getString("5049")).get(StringIndexer._getString("5055"));
        accountLimit = viewModel.dashboardContent.get(StringIndexer._getString("5049")).get(StringIndexer._getString("5056"));
        accountOpenDate = viewModel.dashboardContent.get(StringIndexer._getString("5049")).get(StringIndexer._getString("5057"));
        accountBranch = viewModel.dashboardContent.get(StringIndexer._getString("5049")).get(StringIndexer._getString("5058"));
        accountProduct = viewModel.dashboardContent.get(StringIndexer._getString("5049")).get(StringIndexer._getString("5059"));
        accountOwner = viewModel.dashboardContent.get(StringIndexer._getString("5049")).get(StringIndexer._getString("5060"));

        if (viewModel.dashboardContent.get(StringIndexer._getString("5061")) != null) {
            calendarOwnerName = viewModel.dashboardContent.get(StringIndexer._getString("5061")).get(StringIndexer._getString("5062"));
            alertsTag = viewModel.dashboardContent.get(StringIndexer._getString("5061")).get(StringIndexer._getString("5063"));
        }

        if (viewModel.dashboardContent.containsKey(StringIndexer._getString("5064"))) {
            Map<String, String> cardConfig = viewModel.dashboardContent.get(StringIndexer._getString("5064"));
            if (cardConfig.containsKey(StringIndexer._getString("5065"))) {
                cardVariant = cardConfig.get(StringIndexer._getString("5065"));
            }
            if (cardConfig.containsKey(StringIndexer._getString("5066"))) {
                cardVariantLabel = cardConfig.get(StringIndexer._getString("5066"));
            }
        }
        viewModel.loadPreloginContent();
        viewModel.getSourceAccountsLive().observe(this, new CardSourceObserver(this));
        if (!viewModel.isSuppressSourceAccountsApi()) {
            viewModel.fetchCardSourceAccounts();
        }
        observeMessages();
        if (viewModel.isLoginAllowed()) {
            updateTabSummary();
        }
        else {
            setupBottomMenu(viewModel.getCustomerTypeEnum());
        }
        observeDashboardData();
        presenter.setupLayout(fromCache);
        // A cached launch skips the RM-status, chat and appointment setup, except on builds where
        // IS_LOWER_ENVI is set.
        if (com.renvetro.mobile.pt3.BuildConfig.IS_LOWER_ENVI || !fromCache) {
            initializeDashboardState();

            // RM status live data
            viewModel.getRmStatusLive().observe(
                    this,
                    response -> openLiveBankStatus(response)
            );

            // RM loading live data
            viewModel.getRmLoadingLive().observe(
                    this,
                    isLoading -> updateLoading(isLoading)
            );
        }
    }

    /**
     * The message comes from the error code and the button text from the error content; the button
     * dismisses the sheet. An active app-to-app launch is reset as soon as the sheet is shown.
     */
    private void showErrorSheet3(String code) {
        CitiBottomSheet bottomSheetError = new CitiBottomSheet(this);
        bottomSheetError.createBottomSheet(
                StringIndexer._getString("5068"),
                errorHandler22.getErrorMessage(code),
                Constants.Common.EMPTY,
                -1,
                errorHandler22.getErrorContent().optString(StringIndexer._getString("5067")),
                Constants.Common.EMPTY);
        bottomSheetError.show();
        bottomSheetError.setPrimaryButtonClickListener(view -> onErrorSheetClick(bottomSheetError, view));
        if(appToAppStore.isActive()){
            appToAppStore.reset();
        }
    }

    // The numbers are the tab icon resource ids
    private void removeUnavailableTab(ArrayList<String> tabTags, ArrayList<Integer> tabIds) {
        // The rewards tab is removed when rewards shouldn't show and both its key and its icon are
        // present. Integer.valueOf makes the call remove(Object), which removes the value; a plain
        // int would call remove(int index) and treat the id as a position.
        if (tabTags.contains(StringIndexer._getString("5069")) &&
                tabIds.contains(2131232395) &&
                !viewModel.shouldShowRewards()) {

            tabTags.remove(StringIndexer._getString("5069"));
            tabIds.remove(Integer.valueOf(2131232395));
        }
    }

    /**
     * Marks the hand-over and hides fullScreenLoader3, then packs the URL and two config strings.
     * The nested bundle put under one key is empty. The config must contain the nested object, or
     * requireNonNull throws.
     */
    private Bundle createMicrositeBundle(WebView view, String url, JSONObject config) {
        isLoadingShown = true;
        fullScreenLoader3.hideLoading();
        Bundle bundle = new Bundle();
        bundle.putString(StringIndexer._getString("5070"), url);
        bundle.putString(StringIndexer._getString("5072"), config.optString(StringIndexer._getString("5071")));
        bundle.putString(StringIndexer._getString("5074"), config.optString(StringIndexer._getString("5073")));
        Bundle c2dBundle = new Bundle();
        bundle.putBundle(StringIndexer._getString("5075"), c2dBundle);
        JSONObject additionalData = config.optJSONObject(StringIndexer._getString("5071"));
        bundle.putBoolean(StringIndexer._getString("5076"), Objects.requireNonNull(additionalData).optBoolean(StringIndexer._getString("5076"), false));
        return bundle;
    }

    /**
     * Handler for event 2011, reached through handleCode2011Event. The content string is parsed
     * and routed by handleJsonAction. Any exception, including a non-String value, is printed and
     * ignored.
     */
    private void handleJsonEvent(BusEvent busEvent) throws Throwable {
        if (busEvent != null && busEvent.getContent() != null) {
            try {
                String dataString = (String) busEvent.getContent().get(StringIndexer._getString("5077"));
                if (dataString != null) {
                    JSONObject dataJson = new JSONObject(dataString);
                    handleJsonAction(dataJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The bundle is stored in the static launchExtras only when the loader is bound, because both
     * steps sit inside the null check.
     */
    private void storeBundleAndHideLoader(Bundle bundle) {
        if (fullScreenLoader3 != null) {
            fullScreenLoader3.hideLoading();
            DashboardTabbarActivity.launchExtras = bundle;
        }
    }

    private static boolean isCode2030(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 2030;
    }

    /**
     * A null emission keeps the previous value.
     */
    private void updateFlag(Boolean flag) {
        if (flag != null) {
            enabledFlag = flag;
        }
    }

    /**
     * Only the first card detail is kept. A null response or empty list leaves the list empty, and
     * handlePostLoginCards is called in both cases.
     */
    private void updateCardDetails(CMSettingsResponse settingsResponse) {
        cardItems.clear();
        if (settingsResponse != null &&
                settingsResponse.getCardDetails() != null &&
                settingsResponse.getCardDetails().size() > 0) {
            cardItems.add(settingsResponse.getCardDetails().get(0));
        }
        presenter.handlePostLoginCards(cardItems);
    }

    /**
     * Decodes Base64 data into a JSON string and reposts its event type on the singleton bus with
     * code 0. The type comes from a nested object's key when present, otherwise from a top-level
     * key; with neither, a null type is posted. getActivity() returns this, so the null check
     * always passes.
     */
    private void handleBase64Message(BusEvent busEvent) throws Throwable {
        if (busEvent != null && busEvent.getData() != null) {
            String encodedData = (String) busEvent.getData().get(StringIndexer._getString("5081"));
            if(getActivity() != null){
                String decodedData = new String(Base64.decode(encodedData, Base64.DEFAULT));
                try {
                    JSONObject jsonFromString = new JSONObject(decodedData);
                    String eventType = null;
                    if (jsonFromString.has(StringIndexer._getString("5080")) &&
                            jsonFromString.getJSONObject(StringIndexer._getString("5080")).has(StringIndexer._getString("5079"))) {
                        JSONObject mseData = jsonFromString.getJSONObject(StringIndexer._getString("5080"));
                        eventType = String.valueOf(mseData.get(StringIndexer._getString("5079")));
                    } else if (jsonFromString.has(StringIndexer._getString("5078"))) {
                        eventType = String.valueOf(jsonFromString.get(StringIndexer._getString("5078")));
                    }
                    postEvent(eventType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * category is unused. When the tab key and its icon are both present, turning the feature off
     * removes the tab. With the feature on, a customer in one of three segments, or flagged both
     * junior and elite, gets the other key and icon at the same position, and everyone else keeps
     * theirs. For example, a segment outside the three with only junior set stays unchanged.
     */
    private void adjustTabLabels(String category, ArrayList<String> tabTags, ArrayList<Integer> tabIds) {
        boolean isYouthPlusJunior = preferenceStore2.getBooleanValue(StringIndexer._getString("5082"));
        boolean isYouthPlusElite = preferenceStore2.getBooleanValue(StringIndexer._getString("5083"));
        boolean isYouthPlusEnabled = preferenceStore2.getBooleanValue(StringIndexer._getString("5084"));

        if (tabTags.contains(StringIndexer._getString("5085")) && tabIds.contains(2131232391)) {
            if (isYouthPlusEnabled) {
                String customerSegment = viewModel.getCustomerSegment();
                if (customerSegment.equals(StringIndexer._getString("5086")) || 
                        customerSegment.equals(StringIndexer._getString("5087")) || 
                        customerSegment.equals(StringIndexer._getString("5088")) || 
                        (isYouthPlusJunior && isYouthPlusElite)) {
                    for (int i = 0; i < tabTags.size(); i++) {
                        if (tabTags.get(i).equalsIgnoreCase(StringIndexer._getString("5085"))) {
                            tabTags.set(i, StringIndexer._getString("5089"));
                            tabIds.set(i, 2131232397);
                        }
                    }
                } else {
                    for (int i = 0; i < tabTags.size(); i++) {
                        if (tabTags.get(i).equalsIgnoreCase(StringIndexer._getString("5085"))) {
                            tabTags.set(i, StringIndexer._getString("5085"));
                            tabIds.set(i, 2131232391);
                        }
                    }
                }
            } else {
                tabTags.remove(StringIndexer._getString("5085"));
                tabIds.remove(Integer.valueOf(2131232391));
            }
        }
    }

    private static boolean isCode823(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 823;
    }

    /**
     * Replaces the card list with a single Boolean.TRUE marker and sends nothing to the navigator.
     */
    private void onLoadError(BaseException ex) {
        cardItems.clear();
        cardItems.add(Boolean.TRUE);
    }

    /**
     * Error consumer for subscribeToEvents; it logs a fixed message and drops the throwable.
     */
    private static void logError(Throwable throwable) throws Throwable {
        Object[] args = {StringIndexer._getString("5090")};
        Logger2.error(StringIndexer._getString("5091"), args);
    }

    /**
     * Event 2460 goes to handleCordovaData; the subscription is held by the view model's
     * CompositeDisposable.
     */
    private void subscribeStatusEvents() {
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().ofType(BusEvent.class)
                        .filter(busEvent -> isCode2460(busEvent))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(busEvent -> handleCordovaData(busEvent))
        );
    }

    /**
     * Anything that isn't a stored Boolean, including a missing key, reads as TRUE. dispatchEvent
     * shows a prompt only when this is false, so a prompt appears only after an explicit Boolean
     * false has been stored. Storing TRUE after showing it keeps it from repeating.
     */
    private Boolean getBooleanFlag(String key) {
        if (sessionStore.getFlagStore().getValue(key) instanceof Boolean) {
            return (Boolean) sessionStore.getFlagStore().getValue(key);
        }
        return Boolean.TRUE;
    }

    /**
     * Profile-loaded observer used by sharing and by index 18. It caches two profile values, then
     * continues the pending share if there is one, or otherwise checks notification permission.
     */
    private void onLoadResult(Boolean isLoaded) {
        getViewModel8().setIsLoading(false);
        cachedToken = getViewModel8().getProfileValue(StringIndexer._getString("5092"));
        cachedAccountId = getViewModel8().getProfileValue(StringIndexer._getString("5093"));
        if (!TextUtils.isEmpty(pendingUploadPath)) {
            requestPermissionIfNeeded();
        } else {
            requestNotificationPermission();
        }
    }

    private void launchSite(String url) {

        presenter.openFcoCordova(url, !TextUtils.isEmpty(countrySpecificLocaleId) ? countrySpecificLocaleId
                : viewModel.getCountryLocaleId(), StringIndexer._getString("5094"));
    }

    /**
     * Pairs the error sheet for event 2029 with its dismissal on event 201, both held by the view
     * model's CompositeDisposable.
     */
    private void subscribeDualEvents() {
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().ofType(BusEvent.class)
                        .filter(busEvent -> isEventCode2029(busEvent))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(busEvent -> showErrorSheet(busEvent))
        );
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().ofType(BusEvent.class)
                        .filter(busEvent -> isCreatedEvent(busEvent))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(busEvent -> dismissSheetOnEvent(busEvent))
        );
    }

    private void recordFlowState() {
        OcrEngineDataManager ocrManager = this.appNavigator2;
        if (ocrManager != null && sessionStore != null && ocrManager.isEngineDataAvailable()) {
            sessionStore.getSessionCache().put(StringIndexer._getString("5095"), StringIndexer._getString("5096"));
        }
    }

    /**
     * Handler for event 2014. A String under the key becomes pendingUploadPath, the loader turns
     * on, and onLoadResult continues once profile content loads. A non-String value or empty
     * content does nothing.
     */
    private void handleShareEvent(BusEvent busEvent) throws Throwable {
        if (busEvent != null && busEvent.getContent() != null && !busEvent.getContent().isEmpty()) {
            Map<String, Object> contentMap = busEvent.getContent();
            String key = StringIndexer._getString("5097");
            if (contentMap.get(key) instanceof String) {
                pendingUploadPath = (String) busEvent.getContent().get(key);
                getViewModel8().setIsLoading(true);
                viewModel.loadProfileContent();
                viewModel.profileLoadedLive.observe(
                        this,
                        isLoaded -> onLoadResult(isLoaded)
                );
            }
        }
    }

    private void passBundleToView(Bundle bundle) {
        if (bundle != null)
            presenter.openStoSite(bundle);
    }

    private void observeErrorMessages() {
        viewModel.getErrorLive().observe(
                this,
                message -> onLoadError(message)
        );
    }

    private static void logFetchError(Throwable throwable) throws Throwable {
        Object[] args = {StringIndexer._getString("5098")};
        Logger2.error(StringIndexer._getString("5099"), args);
    }

    private void requestPermissionsArray(String[] permissions) {
        requestPermissions(permissions, 203);
    }

    /**
     * Reposts each event 1012 it receives on the singleton bus.
     */
    private void subscribeStatusChanges() {
        EventBus.getInstance().ofType(BusEvent.class)
                .filter(busEvent -> isCode1012Event(busEvent))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(busEvent -> postDashboardEvent(busEvent));
    }

    /**
     * A null map leaves the bundle empty. Otherwise a missing timeout defaults to 5000 and a
     * missing redirect flag to true. The upload camera fragment is pushed in every case.
     */
    private void openDocumentUpload(Map data) {
        Bundle bundle = new Bundle();
        if (data != null) {
            Integer defaultTimeout = 5000;
            String timeoutKey = StringIndexer._getString("5100");
            bundle.putInt(timeoutKey, (Integer) data.getOrDefault(timeoutKey, defaultTimeout));
            Boolean defaultRedirect = Boolean.TRUE;
            String redirectKey = StringIndexer._getString("5101");
            bundle.putBoolean(redirectKey, (Boolean) data.getOrDefault(redirectKey, defaultRedirect));
        }
        presenter.pushFragment(bundle, DocumentUploadCameraFragment.newInstance(), DocumentUploadCameraFragment.class);
    }

    private void handlePermissionRequest(String[] permissions, JSONObject permissionData) {
        GMPAppUtils.handlePermissionDescription(this, permissionData, permissions, () -> requestPermissionsArray(permissions));
    }

    /**
     * Loads the URL in a new, off-screen web view with JavaScript and DOM storage on. The first
     * progress callback while isLoadingShown is false hands the view to the navigator, and
     * createMicrositeBundle then sets the flag so later callbacks return early. The config must
     * contain the nested object that the branch test reads.
     */
    private void openWebView(String url, JSONObject config) {
        CitiWebView webView;
        webView = new CitiWebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                fullScreenLoader3.hideLoading();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (DashboardTabbarActivity.this.isLoadingShown) {
                    return;
                }
                if (Objects.requireNonNull(config.optJSONObject(StringIndexer._getString("4414")))
                        .optBoolean(StringIndexer._getString("4415"), false)) {
                    presenter.showMicrositeWithWebView(buildWebBundle2(DashboardTabbarActivity.this, view, url, config), webView, view);
                } else {
                    presenter.showMicrositeWithWebView(buildWebBundle(DashboardTabbarActivity.this, view, url, config), webView, view);
                }
            }
        });

        webView.loadUrl(url);
    }

    /**
     * Opens a chooser for a share intent that carries pendingUploadPath. The title is
     * cachedAccountId or cachedToken, depending on a rule.
     */
    private void shareContent() {
        if (!TextUtils.isEmpty(pendingUploadPath)) {
            Intent shareIntent = new Intent(StringIndexer._getString("5102"));
            shareIntent.setType(StringIndexer._getString("5103"));
            shareIntent.putExtra(StringIndexer._getString("5104"), pendingUploadPath);
            String title;
            if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("5105"), preferenceStore2))
                title = cachedAccountId;
            else
                title = cachedToken;
            startActivity(Intent.createChooser(shareIntent, title));
        }
    }

    private static boolean isCode2012(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 2012;
    }

    private void onAuthFragmentDone(PartnerAuthFragment fragment, View view) {
        fragment.destroyWebView();
        fragment.closeFragment();
        applyDeepLinkArgs();
    }

    /**
     * Same hand-over as openWebView, but with a TouchWebView and the navigator's showMicrosite,
     * which receives only the bundle.
     */
    private void openUrlInWebView(String url, JSONObject config) {
        // URLs outside the allowed list are only logged, then loaded anyway
        if (!WhitelistPlugin.d.b(url)) {
            AppFlowPerfLogger logger = this.appFlowPerfLogger;
            String logMessage = LogUtil.logMsg(url + StringIndexer._getString("5106"));
            String logKey = StringIndexer._getString("5107");
            String logLine = TransmitErrorUtils.buildLogLine(logKey, logMessage);
            TransmitErrorUtils.logTransmitError(logger, logKey, StringIndexer._getString("5108"), logLine);
        }
        WebView webView = new TouchWebView(getActivity(), 0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                fullScreenLoader3.hideLoading();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (DashboardTabbarActivity.this.isLoadingShown) {
                    return;
                }
                presenter.showMicrosite(buildWebBundle(DashboardTabbarActivity.this, view, url, config));
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Records whether OCR engine data is available. Both branches end in subscribeStatusChanges,
     * because subscribeAppState calls it too.
     */
    private void handleAvailability(BusEvent busEvent) throws Throwable {
        if (busEvent != null) {
            boolean isAvailable = appNavigator2.isEngineDataAvailable();
            String key = StringIndexer._getString("5109");

            if (!isAvailable) {
                sessionStore.getSessionCache().put(key, StringIndexer._getString("5110"));
                subscribeAppState();
            } else {
                sessionStore.getSessionCache().put(key, StringIndexer._getString("5111"));
                subscribeStatusChanges();
            }
        }
    }

    private void onDismissClick(View view) {
        appToAppStore.reset();
    }

    /**
     * Used by routeDashboardItem when the custom web view is enabled; the view is handed over on
     * the first progress callback while isLoadingShown is false.
     */
    private void configureWebChromeClient(WebView webView, String url, JSONObject config) {
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                fullScreenLoader3.hideLoading();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (DashboardTabbarActivity.this.isLoadingShown) {
                    return;
                }
                presenter.showMicrositeForWebView(buildWebBundle(DashboardTabbarActivity.this, view, url, config), view);
            }
        });
    }

    /**
     * Confirm runs the action and then dismisses; dismiss only closes the dialog.
     */
    private void showConfirmDialog(String title, String message, String positiveText, String negativeText, Runnable onConfirm) {
        CfcaBottomSheetDialog dialog = new CfcaBottomSheetDialog(this, title, message, positiveText, negativeText);
        dialog.setListener(new DialogListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                onConfirm.run();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * On a JSON error, whatever was put before it stays, and the error is logged.
     */
    private JSONObject buildTargetJson(String targetUrl, String targetPath) {
        JSONObject targetJson = new JSONObject();
        try {
            targetJson.put(StringIndexer._getString("5112"), targetUrl);
            targetJson.put("targetPage", targetPath);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        return targetJson;
    }

    private void onSheetSecondaryClick(CitiBottomSheet sheet, View view) {
        dismissSheet(sheet);
    }

    /**
     * shouldPost must not be null, because unboxing a null Boolean throws.
     */
    private void applyFlagUpdate(String targetPage, Boolean shouldPost) {
        if (shouldPost) {
            presenter.openTargetPage(targetPage);
        }
    }
    @Inject
    OcrEngineDataManager appNavigator;
    @Inject
    EventDispatcher eventDispatcher;
    private SharedPreferences sharedPreferences;
    private FrameLayout contentContainer;
    /**
     * Set from a launch bundle in processLaunchState.
     */
    private String pendingAction;


    /**
     * With notifications enabled, Manage Alerts opens only if Play Services are available. With
     * them disabled, an alert is shown instead. getActivity() is this activity, so the cast holds.
     */
    private void checkNotificationPermission() {
        boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (areNotificationsEnabled) {
            if (viewModel.isPlayServicesAvailable(this)) {
                presenter.openManageAlerts(null, false);
            }
        } else {
            String message = StringIndexer._getString("5113");
            String key = StringIndexer._getString("5114");
            ((BaseActivity) getActivity()).onAlertShown(key, message, key);
        }
    }

    /**
     * Title, content and button text come from profile values, and only confirm dismisses the
     * dialog.
     */
    private void showInfoDialog() {
        String title = viewModel.getProfileValue(StringIndexer._getString("5115"));
        String content = viewModel.getProfileValue(StringIndexer._getString("5116"));
        String key = viewModel.getProfileValue(StringIndexer._getString("5117"));

        CfcaBottomSheetDialog mForgetDialog = new CfcaBottomSheetDialog(DashboardTabbarActivity.this, title, content, key);
        mForgetDialog.setListener(new DialogListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onConfirm() {
                mForgetDialog.dismiss();
            }
        });
        mForgetDialog.setCancelable(true);
        mForgetDialog.show();
    }

    /**
     * A currency equal to the default currency, ignoring case, counts as local; for example, "usd"
     * matches "USD". Local transactions show the transaction amount, or a fixed fallback when it
     * is null. Foreign ones show the foreign amount, or the transaction amount when the foreign
     * one is null.
     */
    private String getDisplayAmount(CMTransactionSearchResponse.Transaction transaction) {
        boolean isLocalCurrency = transaction.getCurrencyCode() != null && transaction.getCurrencyCode().equalsIgnoreCase(viewModel.getDefaultCurrency());
        if (isLocalCurrency) {
            return transaction.getTransactionAmount() != null ? transaction.getTransactionAmount() : StringIndexer._getString("5118");
        } else {
            return transaction.getForeignTransactionAmount() != null ? transaction.getForeignTransactionAmount() : transaction.getTransactionAmount();
        }
    }

    private static void logStatusChange(Boolean status) {
        Logger2.error(StringIndexer._getString("5119") + status);
    }

    private static boolean isSessionExpiredError(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 201204;
    }

    /**
     * Blocks the calling thread on the store read. A missing value defaults to 1, so the flag is
     * true unless something other than 1 has been stored.
     */
    private void dispatchStoredFlag() {
        if (keyValueStore != null) {
            boolean enabled = (int) keyValueStore.retrieveInteger(StringIndexer._getString("5120"), 1).blockingGet() == 1;
            Bundle bundle = new Bundle();
            bundle.putBoolean(StringIndexer._getString("5121"), enabled);
            presenter.openAppDiagnostics(bundle);
        }
    }

    private void onRmAppointmentBooked(RMBookAppoitmentResponse bookAppoitmentResponse) {
        updateAppointmentsCount(bookAppoitmentResponse);
        sendPendingJson();
    }

    private void navigateAfterError(BusEvent busEvent) throws Throwable {
        if (isFeatureEnabled()) {
            presenter.popBackStackImmediateTo(logoutTag);
        } else {
            presenter.popBackStackImmediateTo(fallbackTag);
        }
    }

    /**
     * Primary action of the default action sheet. Allowed applies the deep-link arguments.
     * Otherwise a pending app-to-app launch with a pending link shows the generic error and
     * validates accountNumber. Anything else returns to the dashboard and reselects the stored
     * tab.
     */
    private void handleAccessResult(boolean isAllowed) {
        if (isAllowed) {
            applyDeepLinkArgs();
        } else if (appToAppStore.isPending() && hasPendingLink()) {
            showGenericErrorLocal();
            viewModel.validateApplication(accountNumber);
        } else {
            presenter.returnToDashboard();
            selectCurrentMenuItem();
        }
    }

    /**
     * A null context or a missing error handler shows nothing.
     */
    private void showGenericError(Context context) {
        if (context == null) {
            return;
        }
        if (this.errorHandler != null) {
            this.errorHandler.handleError(context, new ModuleException(StringIndexer._getString("5122")), false);
        }
    }

    /**
     * The RM status is recorded first. The appointment LiveData then becomes a source of the
     * holder, so appointments are handled only after an RM status has arrived.
     */
    private void onLiveBankStatusUpdated(LiveBankRMStatusResponse rmStatusResponse) {
        updateRmStatusInfo(rmStatusResponse);
        viewModel.getHolderLive().addSource(viewModel.getBookAppointmentLive(), this::onRmAppointmentBooked);
    }

    private void onRequestFailed(Throwable throwable1) throws Throwable {
        Logger2.error(StringIndexer._getString("5123"));
        getViewModel().setIsLoading(false);
        presenter.showBottomNavigationView();
    }

    /**
     * Which of two keys is set depends on viewModel.isCfcaEnabled(). A JSON error is logged, and
     * the possibly empty object is still sent.
     */
    private void buildRequestParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (viewModel.isCfcaEnabled()) {
                jsonObject.put(StringIndexer._getString("5124"), StringIndexer._getString("5125"));
            } else {
                jsonObject.put(StringIndexer._getString("5126"), true);
            }
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        presenter.sendRequestParams(jsonObject);
    }

    /**
     * Sets the static isBottomSheetShown. By default the primary button runs handleAccessResult
     * with isEnabled and the secondary clears IxteNex. When the pending app-to-app action equals
     * one value, the buttons instead open a feature and clear the app-to-app parameters, with
     * their own content keys. Each text falls back to a fixed default, and the subtitle is added
     * only when accessibility is on.
     */
    private void showActionSheet(boolean isEnabled) {
        isBottomSheetShown = true;
        CitiBottomSheet mBottomSheet = new CitiBottomSheet(this);
        View.OnClickListener primaryClickListener = view -> onSheetConfirmClicked(isEnabled, mBottomSheet, view);
        View.OnClickListener secondaryClickListener = view -> clearIxteNexAndDismiss(mBottomSheet, view);
        String pKey, sKey, tKey;
        if (appToAppStore.isPending() && !TextUtils.isEmpty(appToAppStore.getPending().action) && appToAppStore.getPending().action.equals(StringIndexer._getString("5127"))) {
            primaryClickListener = view -> onSheetActionClick(mBottomSheet, view);
            secondaryClickListener = view -> clearAppToAppAndDismiss(mBottomSheet, view);
            pKey = StringIndexer._getString("5128");
            sKey = StringIndexer._getString("5129");
            tKey = StringIndexer._getString("5130");
        } else {
            pKey = StringIndexer._getString("5131");
            sKey = StringIndexer._getString("5132");
            tKey = StringIndexer._getString("5133");
        }
        String primaryText = viewModel.getDeepLinkContent(pKey, StringIndexer._getString("5134"));
        String secondaryText = viewModel.getDeepLinkContent(sKey, StringIndexer._getString("5135"));
        String tertiaryText = viewModel.getDeepLinkContent(tKey, StringIndexer._getString("5136"));
        String subTitle = viewModel.getDeepLinkContent(StringIndexer._getString("5138"), StringIndexer._getString("5137"));

        String imageConfig = StringIndexer._getString("5139");

        mBottomSheet.createBottomSheet(StringIndexer._getString("5140"),
                imageConfig,
                primaryText, 2131231983,
                secondaryText, tertiaryText);

        if (com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager.getAccessibilityEnabled()) {
            mBottomSheet.setdesc(subTitle);
        }
        mBottomSheet.setPrimaryButtonClickListener(primaryClickListener);
        mBottomSheet.setSecondaryButtonClickListener(secondaryClickListener);
        mBottomSheet.show();
    }

    /**
     * Index 23. Null data, a null parse, missing account info or a missing transaction each show
     * the generic error. The account's product config is set only when the account is found, but
     * the details bundle is built from the transaction either way. getDisplayAmount runs twice:
     * inside the formatted currency value and as the raw amount.
     */
    private void handleOdysseyParams(Object data) {
        if (data == null) {
            showGenericError(getActivity());
            return;
        }
        CMOdysseyDashboardParams odysseyTransactionParams =
                gson.fromJson(data.toString(), CMOdysseyDashboardParams.class);
        if (odysseyTransactionParams == null) {
            showGenericError(getActivity());
            return;
        }
        CMOdysseyAccountInfo accountInfo = odysseyTransactionParams.getAccountInfo();
        if (accountInfo != null) {
            CMTransactionSearchResponse.Transaction transaction = accountInfo.getTransactionInfo();
            String accountNo = accountInfo.getCloakedAccountNo();
            String productType = accountInfo.getProductType();
            if (transaction != null) {
                ObjAccountInfoTab accountInfoTab = viewModel.findAccount(accountNo, productType);
                if (accountInfoTab != null) {
                    accountInfoTab.setConfig(viewModel.findProductTypeConfig(productType));
                }
                Bundle bundle = new Bundle();
                String getTransactionName = CMUtils.getTrimmedString(transaction.getTransactionDescription());
                bundle.putString(StringIndexer._getString("5141"), getTransactionName);
                String getTransactionRef = CMUtils.getTrimmedString(transaction.getTransactionReferenceId());
                bundle.putString(StringIndexer._getString("5142"), getTransactionRef);
                bundle.putString(StringIndexer._getString("5143"), CMUtils.displayDateFormat(transaction.getTransactionDate(),dateFormatPattern));
                bundle.putString(StringIndexer._getString("5144"), transaction.getTransactionType());
                bundle.putString(StringIndexer._getString("5145"), productType);
                bundle.putString(StringIndexer._getString("5146"), accountNo);

                String jsonTransaction = gson.toJson(transaction);
                bundle.putString(StringIndexer._getString("5147"), jsonTransaction);

                String transCode = CMUtils.getTrimmedString(transaction.getTransactionCode());
                bundle.putString(StringIndexer._getString("5148"), transCode);

                String transactionCurreny = CMUtils.getFormattedCurrencyValue(transaction.getCurrencyCode(),
                        getDisplayAmount(transaction));
                bundle.putString(StringIndexer._getString("5149"), transactionCurreny);
                bundle.putString(StringIndexer._getString("5150"), transaction.getTransactionStatus());
                bundle.putString(StringIndexer._getString("5151"), transaction.getEligibleForEqualPaymentPlan());
                bundle.putString(StringIndexer._getString("5152"), getDisplayAmount(transaction));
                bundle.putString(StringIndexer._getString("5153"), transaction.getCurrencyCode());
                presenter.openAccountTransactionDetailsFromBundle(bundle);

            } else {
                showGenericError(getActivity());
            }
        } else {
            showGenericError(getActivity());
        }
    }

    /**
     * Chat-only path of initializeDashboardState. It adds the appointment count to cordovaParams
     * and sends them.
     */
    private void onRmAppointmentNotify(RMBookAppoitmentResponse bookAppoitmentResponse) {
        updateAppointmentsCount(bookAppoitmentResponse);
        presenter.notifyCordovaWithoutSplash(StringIndexer._getString("5154"), cordovaParams);
    }

    private void onLoadingFinished() throws Throwable {
        Logger2.error(StringIndexer._getString("5155"));
        getViewModel().setIsLoading(false);
        presenter.showBottomNavigationView();
    }

    /**
     * Takes its values from one of three sources, in priority order: the event's data, a JSON
     * object, or neither, in which case every string is the default. When configManager is on and
     * the SDK flag is set, it first records OCR engine availability. Loading is cleared before the
     * branch.
     */
    private void updateDashboardState(BusEvent event, JSONObject jsonObject) {
        if (configManager.isEnabled() && viewModel.isDownloadTelleTroSdk()) {
            boolean engineDataAvailable = appNavigator.isEngineDataAvailable();
            String sdkStateKey = StringIndexer._getString("5156");
            if (!engineDataAvailable) {
                sessionStore.getStore().put(sdkStateKey, StringIndexer._getString("5157"));
                subscribeAppState();
            } else {
                sessionStore.getStore().put(sdkStateKey, StringIndexer._getString("5158"));
                subscribeStatusChanges();
            }
        }

        getViewModel().setIsLoading(false);
        String langCode = Constants.Defaults.DEFAULT_STRING;
        String actionUrlKey = StringIndexer._getString("5159");
        String bottomMenuKey = StringIndexer._getString("5160");
        String defaultBottomMenuV2FromUserLogin, urlToLoad, dvpUrl, liveBankUrl, actionUrl, countryLocaleId, mailBoxUrl;
        boolean isAppLaunchApplicable, isWebDvpLaunchableDevice;
        if (event != null) {
            String langKey = StringIndexer._getString("5161");
            // every missing string entry falls back to the same value
            String fallbackValue = StringIndexer._getString("5162");
            // Example: event data without the URL key gives urlToLoad the fallback, and a
            // non-Boolean web DVP value gives false.
            langCode = event.getData().get(langKey) != null ? (String) event.getData().get(langKey) : fallbackValue;
            defaultBottomMenuV2FromUserLogin = event.getData().get(bottomMenuKey) != null ? (String) event.getData().get(bottomMenuKey) : fallbackValue;
            String urlToLoadKey = StringIndexer._getString("5163");
            urlToLoad = event.getData().get(urlToLoadKey) != null ? (String) event.getData().get(urlToLoadKey) : fallbackValue;
            String dvpUrlKey = StringIndexer._getString("5164");
            dvpUrl = event.getData().get(dvpUrlKey) != null ? (String) event.getData().get(dvpUrlKey) : fallbackValue;
            String liveBankUrlKey = StringIndexer._getString("5165");
            liveBankUrl = event.getData().get(liveBankUrlKey) != null ? (String) event.getData().get(liveBankUrlKey) : fallbackValue;
            actionUrl = event.getData().get(actionUrlKey) != null ? (String) event.getData().get(actionUrlKey) : fallbackValue;
            String webDvpKey = StringIndexer._getString("5166");
            isWebDvpLaunchableDevice = event.getData().get(webDvpKey) instanceof Boolean ? (boolean) event.getData().get(webDvpKey) : false;
            String appLaunchKey = StringIndexer._getString("5167");
            isAppLaunchApplicable = event.getData().get(appLaunchKey) instanceof Boolean ? (boolean) event.getData().get(appLaunchKey) : false;
            String localeKey = StringIndexer._getString("5168");
            countryLocaleId = event.getData().get(localeKey) != null ? (String) event.getData().get(localeKey) : fallbackValue;
            String mailBoxUrlKey = StringIndexer._getString("5169");
            mailBoxUrl = event.getData().get(mailBoxUrlKey) != null ? (String) event.getData().get(mailBoxUrlKey) : fallbackValue;
        } else if (jsonObject != null) {
            countryLocaleId = !TextUtils.isEmpty(countrySpecificLocaleId) ? countrySpecificLocaleId : viewModel.getCountryLocaleId();
            // A JSON object with one flag value takes a separate route. The pending-application
            // observer is added, the CASA status is fetched, and the method returns before
            // clearing the back stack; proceedWithSubmit clears it later when the status arrives.
            if (jsonObject.optString(StringIndexer._getString("5170")).equalsIgnoreCase(StringIndexer._getString("5171"))) {
                observeResponse(jsonObject, countryLocaleId, langCode, langCode, langCode,
                        langCode, jsonObject.optString(actionUrlKey), true, false, langCode);
                viewModel.fetchCasaStatus();
                return;
            }
            defaultBottomMenuV2FromUserLogin = jsonObject.optString(bottomMenuKey);
            urlToLoad = jsonObject.optString(StringIndexer._getString("5172"));
            dvpUrl = jsonObject.optString(StringIndexer._getString("5173"));
            liveBankUrl = jsonObject.optString(StringIndexer._getString("5174"));
            // In the JSON branch the web DVP flag is forced true and app launch false, and the
            // action and mailbox URLs keep the default.
            isWebDvpLaunchableDevice = true;
            isAppLaunchApplicable = false;
            actionUrl = langCode;
            mailBoxUrl = langCode;
        } else {
            isAppLaunchApplicable = false;
            isWebDvpLaunchableDevice = false;
            defaultBottomMenuV2FromUserLogin = langCode;
            urlToLoad = langCode;
            dvpUrl = langCode;
            liveBankUrl = langCode;
            actionUrl = langCode;
            countryLocaleId = langCode;
            mailBoxUrl = langCode;
        }

        // isVisible is passed once here and reset to true right after.
        presenter.clearBackStack();
        presenter.openOfferFragment(langCode, defaultBottomMenuV2FromUserLogin, urlToLoad, dvpUrl,
                liveBankUrl, actionUrl,
                isAppLaunchApplicable, isWebDvpLaunchableDevice, countryLocaleId, isVisible, mailBoxUrl);

        isVisible = true;
    }


    /**
     * Custom-layout sheet shown after the PDF viewer returns RESULT_OK. Both buttons call
     * showBottomSheet(mBottomSheet) before navigating, and the header's left icon dismisses it.
     */
    private void showInfoSheet() {
        CitiBottomSheet mBottomSheet = new CitiBottomSheet(this, 2132018272);
        mBottomSheet.setContentView(2131558485);
        TextView infoTitle = mBottomSheet.findViewById(2131365639);
        TextView infoContent = mBottomSheet.findViewById(2131365641);
        CitiHeaderView headerView = mBottomSheet.findViewById(2131365640);
        CitiButton buttonAddCurrency = mBottomSheet.findViewById(2131362602);
        CitiButton buttonGoToM63 = mBottomSheet.findViewById(2131362609);
        LinearLayout ctaLayout = mBottomSheet.findViewById(R.id.llTwoButtons);

        infoContent.setText(viewModel.getGwTopUpValue(StringIndexer._getString("5175")));
        buttonAddCurrency.setText(viewModel.getGwTopUpValue(StringIndexer._getString("5176")));
        buttonGoToM63.setText(viewModel.getGwTopUpValue(StringIndexer._getString("5177")));

        infoTitle.setText(viewModel.getGwTopUpValue(StringIndexer._getString("5178")));
        headerView.getHeaderLeftActionIcon().setOnClickListener(view -> onSheetSkipClicked(mBottomSheet, view));
        buttonAddCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet(mBottomSheet);
                presenter.openMelmeVelAddCurrency();
            }
        });
        buttonGoToM63.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet(mBottomSheet);
                presenter.invokeM63Dashboard();
            }
        });
        mBottomSheet.show();
        // shrink the title so the sheet fits on the screen
        infoTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: header 200, content 300 and buttons 150 px add up to 650. On a 2000 px
                // display, a 1500 px title is at least 1350, so its height is set to 850. A
                // shorter title is left alone.
                int totalHeight = headerView.getHeight() + infoContent.getHeight() + ctaLayout.getHeight();
                if (infoTitle.getHeight() >= DisplayUtils.getDisplayPixelHeight(getActivity()) - totalHeight) {
                    infoTitle.setHeight(infoTitle.getHeight() - totalHeight);
                }
            }
        }, 1l);
    }

    private static void logBooleanStatus(Boolean status) {
        Logger2.error(StringIndexer._getString("5179") + status);
    }

    /**
     * The status is ignored; this only hides the splash.
     */
    private void refreshTabs(Boolean status) {
        presenter.hideSplash();
    }

    /**
     * Only TRUE opens the support PDF; false and null do nothing.
     */
    private void showAlertIfTrue(Boolean isSupported) {
        if (isSupported != null) {
            if (isSupported) {
                String supportURL = viewModel.getGwTopUpValue(StringIndexer._getString("5191"));
                openPdfUrl(supportURL);
            }
        }
    }

    /**
     * Waits config_mediumAnimTime milliseconds on a new Handler before opening the link.
     */
    private void showDelayedMessage(final String message, final String type) {
        int animDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        new Handler().postDelayed(() -> openIxteNexLink(message, type), animDuration);
    }

    /**
     * When no web view was just handed over, it sets up the loader's dismissal (by event 1115 for
     * deep links, otherwise after one second) and shows the loader after config_longAnimTime. When
     * one was handed over, it only clears the flag, using up that hand-over.
     */
    private void scheduleTransition(boolean isDeepLinkProcessing) {
        if (!isLoadingShown) {
            int animDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
            observeLoaderEvents(isDeepLinkProcessing);
            new Handler(getMainLooper()).postDelayed(this::showLoader, animDuration);
        } else {
            isLoadingShown = false;
        }
    }

    /**
     * Starts whichever RM-status, appointment and content fetches apply, then waits for them
     * before cordovaParams goes to the hybrid layer.
     */
    private void initializeDashboardState() {
        subscribeNavigationEvents();

        boolean hasDvpPermission = viewModel.isLiveBankInMenu() && viewModel.isLiveBankEnabled() &&
                viewModel.isDvpUnreadCountApplicable();

        boolean hasChatPermission = viewModel.canBookRm() && viewModel.isUnreadMsgCountSupported();

        boolean isRmStatusEnabled = viewModel.isRmStatusV2Enabled();

        boolean isChatEnabled = viewModel.isLoginFlagSet() && viewModel.isMassChatApplicable();

        // Example: with both the RM fetch and chat permission, the RM status arrives through the
        // holder. onLiveBankStatusUpdated records it and adds the appointment source, and
        // onRmAppointmentBooked adds the count and calls sendPendingJson. Chat alone goes to
        // onRmAppointmentNotify, RM alone to onLiveBankStatusChecked, and neither to the
        // chat-content route or an immediate dispatch.
        boolean shouldFetchRm = hasDvpPermission || isRmStatusEnabled || isChatEnabled;

        // Rebuilt on every call, so keys that earlier RM or appointment results added are
        // discarded.
        cordovaParams = new JSONObject();
        try {
            cordovaParams.put(StringIndexer._getString("5180"), viewModel.canBookRm());
            cordovaParams.put(StringIndexer._getString("5181"), viewModel.isUnreadMsgCountSupported());
            cordovaParams.put(StringIndexer._getString("5182"), viewModel.isContinuousChatDisabled());
            cordovaParams.put(StringIndexer._getString("5183"), hasDvpPermission && viewModel.shouldShowLiveBank() ? true : false);
        } catch (JSONException e) {
            Logger2.error(StringIndexer._getString("5184") + e.getMessage());
        }

        if (shouldFetchRm) {
            // With DVP permission, the V2 code call is used when enabled, otherwise the
            // mapped-only flag decides. Without DVP permission, fetchRmStatus(false) runs.
            if (hasDvpPermission) {
                if (viewModel.isRmStatusV2Enabled()) {
                    viewModel.fetchRmStatusByCode(StringIndexer._getString("5185"), StringIndexer._getString("5186"), false);
                } else {
                    viewModel.fetchRmStatus(viewModel.isRmMappedOnlyFlag());
                }
            } else {
                viewModel.fetchRmStatus(false);
            }
        }
        if (hasChatPermission) {
            viewModel.bookAppointment();
        }
        if (viewModel.isMassChatOrDvpEnabled()) {
            viewModel.loadContent(StringIndexer._getString("5187"), StringIndexer._getString("5188"));
        }
        if (shouldFetchRm && hasChatPermission) {
            // Observing the holder keeps the mediator active, which its added sources need in
            // order to deliver values.
            viewModel.getHolderLive().observe(this, DashboardTabbarActivity::logStatusChange);
            viewModel.getHolderLive().addSource(viewModel.rmStatusLive, this::onLiveBankStatusUpdated);
        } else if (hasChatPermission) {
            viewModel.getBookAppointmentLive().observe(this, this::onRmAppointmentNotify);
        } else if (shouldFetchRm) {
            viewModel.getHolderLive().observe(this, DashboardTabbarActivity::logBooleanStatus);
            viewModel.getHolderLive().addSource(viewModel.rmStatusLive, this::onLiveBankStatusChecked);

        } else if (viewModel.isChatEnabled(StringIndexer._getString("5189"))) {
            viewModel.getContentLive().observe(this, this::handleCordovaResult);
        } else {
            presenter.dispatchAfterProfileEvent(StringIndexer._getString("5190"), cordovaParams);
        }
    }

    private void onLiveBankStatusChecked(LiveBankRMStatusResponse response) {
        updateRmStatusInfo(response);
        sendPendingJson();
    }

    @Inject
    OcrEngineDataManager ocrEngineDataManager;
    /**
     * Object taken from the latest hybrid content result; getTabConfig returns it.
     */
    private JSONObject lastResultPayload;
    /**
     * Subscription to event 1115 set by observeLoaderEvents(true); scheduleLoaderDismiss disposes
     * it after the first event.
     */
    private Disposable loadDisposable;

    /**
     * A payload that fails to parse is logged and dropped. The location comes from the last user
     * field whose key matches, and an empty value there resets it to the default. For example,
     * fields [match "A", match ""] end with the default. Missing campaign and wave ids also become
     * the default.
     */
    private void submitOffer(String jsonPayload) {
        CMOffersResponse.GenericOffer offer;
        List<CMOffersResponse.UserFields> userFields;

        try {
            offer = gson.fromJson(jsonPayload, CMOffersResponse.GenericOffer.class);
            userFields = offer.getUserFields();
        } catch (JsonParseException e) {
            Object[] details = {e.getMessage()};
            Logger.error(StringIndexer._getString("5199"), details);
            return;
        }
        String keyOfferVal = StringIndexer._getString("5192");
        String defaultValue = StringIndexer._getString("5193");
        String location = defaultValue;

        try {
            if (userFields != null && !userFields.isEmpty()) {
                for (CMOffersResponse.UserFields field : userFields) {
                    if (!TextUtils.isEmpty(field.getUserFieldsKey())) {
                        if (field.getUserFieldsKey().equalsIgnoreCase(keyOfferVal)) {
                            if (!TextUtils.isEmpty(field.getUserFieldsValue())) {
                                location = field.getUserFieldsValue();
                            } else {
                                location = defaultValue;
                            }
                        }
                    }
                }
            }
            String campaignId = offer.getCampaignId() != null ? offer.getCampaignId() : defaultValue;
            String waveId = offer.getWaveId() != null ? offer.getWaveId() : defaultValue;
            JSONObject data = new JSONObject();
            data.put(StringIndexer._getString("5194"), StringIndexer._getString("5195"));
            data.put(keyOfferVal, location);
            data.put(StringIndexer._getString("5196"), true);
            data.put(StringIndexer._getString("5197"), campaignId);
            data.put(StringIndexer._getString("5198"), waveId);
            presenter.openInvestCloud(data);
        } catch (JSONException e) {
            Object[] details = {e.getMessage()};
            Logger.error(StringIndexer._getString("5200"), details);
        } catch (JsonParseException e) {
            Object[] details = {e.getMessage()};
            Logger.error(StringIndexer._getString("5199"), details);
        }
    }

    /**
     * Keeps one object from the result for getTabConfig and sends cordovaParams; the result isn't
     * merged into them.
     */
    private void handleCordovaResult(JSONObject dataObj) {
        lastResultPayload = viewModel.getJsonObject(dataObj, StringIndexer._getString("5201"));
        presenter.notifyCordovaWithoutSplash(StringIndexer._getString("5202"), cordovaParams);
    }

    /**
     * Same as handleCordovaResult, but it also copies the result's nested object into
     * cordovaParams under another key before sending.
     */
    private void handleNavigationResult(JSONObject dataObj) {
        String key = StringIndexer._getString("5203");
        lastResultPayload = viewModel.getJsonObject(dataObj, key);
        putNestedJson(dataObj, StringIndexer._getString("5204"), key);
        presenter.notifyCordovaWithoutSplash(StringIndexer._getString("5205"), cordovaParams);
    }

    private static boolean isLoadingEvent(BusEvent event) throws Throwable {
        return event.getCode() == 1115;
    }

    /**
     * Listener from setupNavigationListener, with a different mapping. The accounts tabs open the
     * wealth dashboard or the invest menu. The status tab opens the payment dashboard, cards-only
     * when the account type matches. Five further titles open their own screens. Like the other
     * overload, it checks the item and returns false.
     */
    private boolean onMenuItemSelected(boolean isDormeVikEnabled, String customerAccountType, MenuItem item) {
        item.setChecked(true);
        if (item.getTitle().equals(accountOpenDate)) {
            presenter.showDashboardOverview();
        } else {
            boolean isAccountsTitle = item.getTitle().equals(menuTitleAccounts);
            String defaultMenu = StringIndexer._getString("5206");
            if (isAccountsTitle) {
                if (isDormeVikEnabled) {
                    presenter.showWealthDashboard();
                } else if (!viewModel.getCustomerSegment().equals(StringIndexer._getString("5207")) &&
                        !viewModel.getCustomerSegment().equals(StringIndexer._getString("5208")) &&
                        !viewModel.getCustomerSegment().equals(StringIndexer._getString("5209"))) {
                    presenter.openInvestMenu(StringIndexer._getString("5210"));
                } else {
                    presenter.openInvestMenu(defaultMenu);
                }
            } else if (item.getTitle().equals(accountType)) {
                if (isDormeVikEnabled) {
                    presenter.showWealthDashboard();
                } else {
                    presenter.openInvestMenu(defaultMenu);
                }
            } else if (item.getTitle().equals(accountNumber)) {
                presenter.showRewards();
            } else if (item.getTitle().equals(accountStatus)) {
                if (customerAccountType.equals(AccountType.CARDS_ONLY.getValue())) {
                    presenter.showPaymentDashboard(true, getPersistedFlag());
                } else {
                    presenter.showPaymentDashboard(false, getPersistedFlag());
                }
            } else if (item.getTitle().equals(menuTitleSettings)) {
                Constants.OdysseyConstants.defaultEnabled = true;
                presenter.showHelpSupport(false);
            } else if (item.getTitle().equals(accountLimit)) {
                presenter.openCardOnlyLoans();
            } else if (item.getTitle().equals(accountOwner)) {
                presenter.openCardOnlyDashboard(fromCache);
            } else if (item.getTitle().equals(accountProduct)) {
                presenter.showProfileSettings(true);
            } else if (item.getTitle().equals(accountBranch)) {
                presenter.openCardOnlyLoans();
            }
        }
        return false;
    }

    /**
     * Writes a fixed session value before opening mobile token management.
     */
    private void bindUserSession() {
        sessionStore.getStore().put(StringIndexer._getString("5211"), StringIndexer._getString("5212"));
        presenter.navigateToManageMobileToken(viewModel.getObnezaSetupInfo());
    }

    /**
     * Acts on the first event 1115 only. While loadDisposable is active, it schedules
     * RefreshRunnable after delayMs and disposes the subscription. If anything in the try throws,
     * including a null loadDisposable, the loader is dismissed at once.
     */
    private void scheduleLoaderDismiss(int delayMs, BusEvent event) throws Throwable {
        try {
            if (!this.loadDisposable.isDisposed()) {
                new Handler().postDelayed(new RefreshRunnable(this), delayMs);
                this.loadDisposable.dispose();
            }
        } catch (Exception e) {
            dismissLoader();
            this.loadDisposable.dispose();
        }
    }

    /**
     * Result of the source-account fetch that index 18 starts; it needs odysseyParams and its
     * account from that branch. If a payee bundle exists for the account number, the amount screen
     * opens in MelmeVel mode. A null response or a null bundle shows the generic error.
     */
    private void onSourceAccountChecked(CMRsSourceAccountCheck response) {
        viewModel.setIsLoading(false);
        if (response != null) {
            String acntNumber = odysseyParams.getAccount().getAccountNumber();
            Bundle bundle = viewModel.getPayeeSourceBundle(acntNumber);
            if (bundle != null) {
                CMTboaEnterAmountFragment fragment = (CMTboaEnterAmountFragment) CMTboaEnterAmountFragment.newInstance();
                fragment.setMelmeVelMode(true);
                presenter.pushFragment(bundle, fragment, CMTboaEnterAmountFragment.class, StringIndexer._getString("5213"));
            } else {
                showGenericError(getActivity());
            }
        } else {
            showGenericError(getActivity());
        }
    }

    /**
     * Routes a dashboard row in this order. One action type opens a micro-site, or the wealth
     * dashboard for one title. A second type calls openInvestCloud with campaign data. An empty
     * URL stops there. Otherwise flags in the row's data object choose between openWebView,
     * live-bank support, openUrlInWebView, or the web view built here. isLoadingShown is cleared
     * first so the next page can be handed over.
     */
    private void routeDashboardItem(JSONObject row) {
        String keyA = StringIndexer._getString("5214");
        String keyB = StringIndexer._getString("5215");
        String keyC = StringIndexer._getString("5216");
        String webUrl = row.optString(StringIndexer._getString("5217"));
        String title = row.optString(StringIndexer._getString("5218"));
        String actionType = row.optString(StringIndexer._getString("5219"));
        isLoadingShown = false;
        boolean titleEmpty = TextUtils.isEmpty(title);
        String labelKey = StringIndexer._getString("5220");

        // A title equal to one value opens the wealth dashboard only when
        // BaseSessionViewModel.isDormeVikEnabled is true; otherwise the row is dropped.
        if (!titleEmpty
                && !TextUtils.isEmpty(actionType)
                && actionType.equalsIgnoreCase(StringIndexer._getString("5221"))) {
            if (title.equalsIgnoreCase(StringIndexer._getString("5222"))) {
                if (BaseSessionViewModel.isDormeVikEnabled(preferenceStore)) {
                    presenter.showWealthDashboard();
                }
            } else {
                presenter.showMicrositeWithStrings(row.optString(labelKey), title, actionType);
            }
            return;
        }

        boolean actionTypeEmpty = TextUtils.isEmpty(actionType);
        String dataKey = StringIndexer._getString("5223");
        if (!actionTypeEmpty && actionType.equalsIgnoreCase(StringIndexer._getString("5224"))) {
            String rawData = row.optString(dataKey);
            String tokenKey = StringIndexer._getString("5225");
            String upperTokenKey = tokenKey.toUpperCase();
            String defaultValue = StringIndexer._getString("5226");
            // The token is read under the upper-cased key but written under the original key.
            String token = row.optString(upperTokenKey, defaultValue);

            if (!TextUtils.isEmpty(rawData)) {
                try {
                    JSONObject dataObj = new JSONObject(rawData);
                    String wave = dataObj.optString(keyC, defaultValue);
                    String schemeCode = dataObj.optString(keyB, defaultValue);
                    String campaignID = dataObj.optString(keyA, defaultValue);
                    JSONObject object = new JSONObject();
                    object.put(tokenKey, token);
                    object.put(keyC, wave);
                    object.put("isFromDashboard", true);
                    object.put(keyB, schemeCode);
                    object.put(keyA, campaignID);
                    presenter.openInvestCloud(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        // The web view and the loader are set up before the flag checks, although only the last
        // branch uses this web view.
        WebView webView = new TouchWebView(getActivity(), 0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        fullScreenLoader.showLoading();

        // From here on the row's data must be a JSON object, or requireNonNull throws.
        if (Objects.requireNonNull(row.optJSONObject(dataKey)).optBoolean(StringIndexer._getString("5227"), false)
                || Objects.requireNonNull(row.optJSONObject(dataKey)).optBoolean(StringIndexer._getString("5228"), false)) {
            openWebView(webUrl, row);
            return;
        }
        if (Objects.requireNonNull(row.optJSONObject(dataKey)).optBoolean(StringIndexer._getString("5229"), false)
                || Objects.requireNonNull(row.optJSONObject(dataKey)).optBoolean(StringIndexer._getString("5230"), false)) {
            if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("5232"), preferenceStore)) {
                Bundle bundle = new Bundle();
                bundle.putString(StringIndexer._getString("5233"), webUrl);
                bundle.putString(StringIndexer._getString("5234"), row.optString(labelKey));
                bundle.putString(StringIndexer._getString("5235"), StringIndexer._getString("5236"));
                presenter.openLiveBankSupport(bundle);
            } else {
                openWebView(webUrl, row);
            }
            return;
        }
        if (Objects.requireNonNull(row.optJSONObject(dataKey)).optBoolean(StringIndexer._getString("5231"), false)) {
            openUrlInWebView(webUrl, row);
            return;
        }

        if (configManager.isCustomWebViewEnabled()) {
            configureWebChromeClient(webView, webUrl, row);
        } else {
            // With the custom web view off, the page is handed over when it finishes loading,
            // together with its saved state, the URL that actually finished and two row values. A
            // load error only hides the loader.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Only the first finished page is handed over
                    if (DashboardTabbarActivity.this.isLoadingShown) {
                        return;
                    }
                    isLoadingShown = true;
                    fullScreenLoader.hideLoading();
                    Bundle state = new Bundle();
                    view.saveState(state);
                    Bundle args = new Bundle();
                    args.putString(StringIndexer._getString("4308"), url);
                    String label = row.optString(StringIndexer._getString("4309"));
                    args.putString(StringIndexer._getString("4310"), label);
                    args.putBundle(StringIndexer._getString("4311"), state);
                    String payload = row.toString();
                    args.putString(StringIndexer._getString("4312"), payload);
                    String extra = row.optString(StringIndexer._getString("4313"));
                    args.putString(StringIndexer._getString("4314"), extra);
                    presenter.showWebPage(args, view);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    fullScreenLoader.hideLoading();
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request,
                        WebResourceResponse response) {
                    super.onReceivedHttpError(view, request, response);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }
            });
        }
        webView.loadUrl(webUrl);
    }

    /**
     * Posts event 1120 before hiding, and only when the loader field is set.
     */
    private void dismissLoader() {
        if (fullScreenLoader != null) {
            EventBus.getInstance().post(new BusEvent(StringIndexer._getString("5237"), 1120));
            fullScreenLoader.hideLoading();
        }
    }

    private void onLoaderTimeout() {
        dismissLoader();
    }

    private void onAccountError(ApplicationException err) {
        viewModel.setIsLoading(false);
        showGenericError(getActivity());
    }

    /**
     * With the level-2 settings menu fragment present, it pops and pushes a fresh payment
     * dashboard; otherwise it only pops. With no fragments, nothing happens. Exceptions are
     * printed.
     */
    private void returnToPaymentDashboard() {
        try {
            if (getSupportFragmentManager().getFragments().size() > 0) {
                if (getSupportFragmentManager().findFragmentByTag(CMSettingsL2MenuFragment.class.getSimpleName()) instanceof CMSettingsL2MenuFragment) {
                    presenter.popBackStack();
                    PaymentDashboardFragment paymentDashboardFragment = PaymentDashboardFragment.newInstance(false, false, false);
                    presenter.pushFragment(null, paymentDashboardFragment, PaymentDashboardFragment.class, StringIndexer._getString("5238"));
                } else {
                    presenter.popBackStack();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one more stream after the base class's subscriptions: every event with data goes to
     * handleDeepLinkData, and errors go to logError instead of RxJava's global handler.
     */
    @Override
    protected void subscribeToEvents() {
        super.subscribeToEvents();
        disposables.add(eventBus.toObservable(BusEvent.class).filter(event -> shouldHandleEvent(event)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(event -> handleBusEvent(event), error -> logError(error)));
    }

    /**
     * With true, the loader waits for event 1115 and is dismissed config_longAnimTime after it.
     * With false, it is dismissed after a fixed second. setupObservers calls this with false
     * during onCreate.
     */
    private void observeLoaderEvents(boolean isLoading) {
        int animationTime = getResources().getInteger(android.R.integer.config_longAnimTime);

        if (isLoading) {
            loadDisposable = eventBus.toObservable(BusEvent.class).filter(e -> isLoadingEvent(e)).subscribeOn(SchedulerProvider.computation())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(event -> scheduleLoaderDismiss(animationTime, event));
        } else {
            new Handler(getMainLooper()).
                    postDelayed(() -> onLoaderTimeout(), 1000L);
        }
    }

    private static void logEventError(Throwable throwable) throws Throwable {
        Logger.error(StringIndexer._getString("5239") + throwable.getMessage());
    }

    private void launchAuthFlow(Boolean isMyCigTab) {
        String titleKey = StringIndexer._getString("5240");
        String missingContent = Constants.UiStringConstants.missingContent;
        String helpSection = StringIndexer._getString("5241");
        String helpTitle = viewModel.getHelpValue(helpSection, titleKey, missingContent);
        String helpMessage = viewModel.getHelpValue(helpSection, StringIndexer._getString("5242"), Constants.UiStringConstants.missingContent);
        String firstExtra = StringIndexer._getString("5243");
        String secondExtra = StringIndexer._getString("5244");
        presenter.openHelpFlow(
                StringIndexer._getString("5245"),
                StringIndexer._getString("5246"),
                StringIndexer._getString("5247"),
                StringIndexer._getString("5248"),
                helpTitle,
                helpMessage,
                StringIndexer._getString("5249"),
                StringIndexer._getString("5250"),
                StringIndexer._getString("5251"),
                StringIndexer._getString("5252"),
                firstExtra,
                secondExtra
        );
    }

    private void openPaymentDashboard() {
        PaymentDashboardFragment paymentDashboardFragment = PaymentDashboardFragment.newInstance(false, false, false);
        Bundle bundle = new Bundle();
        bundle.putString(StringIndexer._getString("5253"), StringIndexer._getString("5254"));
        presenter.pushFragment(bundle, paymentDashboardFragment, paymentDashboardFragment.getClass(), StringIndexer._getString("5255"));
    }

    private void subscribeLoginResponse() {
        LoginResponse initialLoginResponse = (LoginResponse) sessionStore.getStore().get(StringIndexer._getString("5256"));
        // Added to the view model's composite disposable, so this subscription's lifetime follows
        // the view model rather than this activity's own CompositeDisposable.
        viewModel.getCompositeDisposable().add(EventBus.getInstance()
                .toObservable(BusEvent.class)
                .filter(event -> isLoginEvent(event))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        event -> dispatchEvent(initialLoginResponse, event),
                        throwable -> logEventError(throwable)
                ));
    }

    private static boolean isLoginEvent(BusEvent event) throws Throwable {
        return event.getCode() == 7790;
    }

    private void launchAltAuthFlow(Boolean isMyCigTab) {
        String titleKey = StringIndexer._getString("5257");
        String missingContent = Constants.UiStringConstants.missingContent;
        String helpSection = StringIndexer._getString("5258");
        String helpTitle = viewModel.getHelpValue(helpSection, titleKey, missingContent);
        String helpMessage = viewModel.getHelpValue(helpSection, StringIndexer._getString("5259"), Constants.UiStringConstants.missingContent);
        String firstExtra = StringIndexer._getString("5260");
        String secondExtra = StringIndexer._getString("5261");
        presenter.openHelpFlow(
                StringIndexer._getString("5262"),
                StringIndexer._getString("5263"),
                helpTitle,
                helpMessage,
                StringIndexer._getString("5264"),
                StringIndexer._getString("5265"),
                StringIndexer._getString("5266"),
                StringIndexer._getString("5267"),
                StringIndexer._getString("5268"),
                StringIndexer._getString("5269"),
                firstExtra,
                secondExtra
        );
    }
    private String pendingValue;

    @Inject
    AnalyticsTracker analyticsTracker11;

    @Inject
    Gson gson26;


    private void routeToPage(String viewKey) {
        String titleMsg = viewModel.getProfileValue(StringIndexer._getString("5270"));
        String descriptionTxt = viewModel.getProfileValue(StringIndexer._getString("5271"));
        String buttonChangeTxt = viewModel.getProfileValue(StringIndexer._getString("5272"));
        String buttonSkipTxt = viewModel.getProfileValue(StringIndexer._getString("5273"));
        String stateKey = StringIndexer._getString("5274");
        if (accountService.isValid(stateKey)) {
            BusEvent eventObj = new BusEvent(StringIndexer._getString("5275"), 1457);
            EventBus.getInstance().post(eventObj);
            return;
        }
        if (viewModel.isErrorPromptEnabled() && isObneZaNotEnrolled()) {
            showError(StringIndexer._getString("5276"), true);
            return;
        }
        final String section = viewKey;
        if (viewModel.isDialogFlowEnabled() && (viewModel.isRequestFlowEnabled() || needsOnboarding())) {
            if (needsOnboarding())
                showConfirmDialog(titleMsg, descriptionTxt, buttonChangeTxt, buttonSkipTxt, new Runnable() {
                    @Override
                    public void run() {
                        resetMenuState();
                    }
                });
            else if (viewModel.isRequestFlowEnabled())
                buildRequestParams();
            return;
        }


        String accountStatusKey = StringIndexer._getString("5277");
        Object accountStatusValue = sessionStore.getStore().getValue(accountStatusKey);
        String effectiveAccountStatus;
        if (accountStatusValue instanceof String)
            effectiveAccountStatus = (String) sessionStore.getStore().getValue(accountStatusKey);
        else
            effectiveAccountStatus = StringIndexer._getString("5278");
        if (!TextUtils.isEmpty(effectiveAccountStatus) && effectiveAccountStatus.equalsIgnoreCase(StringIndexer._getString("5279"))) {
            showInfoDialog();
        } else {
            loadWithLoader(stateKey, new Runnable() {
                @Override
                public void run() {
                    navigateToSection(section);
                }
            });
        }
    }

    static Bundle buildWebBundle2(DashboardTabbarActivity dashboardTabbarActivity, WebView webView, String type, JSONObject jsonObj) {
        return dashboardTabbarActivity.buildWebBundle(webView, type, jsonObj);
    }

    private void dispatchEvent(LoginResponse response, BusEvent obj) throws Throwable {

        String rootedPromptFlag = StringIndexer._getString("5280");
        String debugPromptFlag = StringIndexer._getString("5281");
        String rootedScreenFlag = StringIndexer._getString("5282");
        String rootedDataFallback = StringIndexer._getString("5283");
        String scWarningFlag = StringIndexer._getString("5284");
        String secondScWarningType = StringIndexer._getString("5285");
        String fourthPageEventType = StringIndexer._getString("5286");
        String rootedEventType = StringIndexer._getString("5287");
        String promptEventType = StringIndexer._getString("5288");
        String gatedWarningType = StringIndexer._getString("5289");
        String thirdPageEventType = StringIndexer._getString("5290");
        String secondPageEventType = StringIndexer._getString("5291");
        String firstPageEventType = StringIndexer._getString("5292");
        String scWarningType = StringIndexer._getString("5293");
        String detailLogType = StringIndexer._getString("5294");
        String rootedScreenType = StringIndexer._getString("5295");
        String debugPromptType = StringIndexer._getString("5296");
        String secondModeWarningType = StringIndexer._getString("5297");
        String modeWarningType = StringIndexer._getString("5298");
        if (obj == null || obj.getData() == null || obj.getData().isEmpty())
            return;

        Map<String, Object> data = obj.getData();
        String eventTypeKey = StringIndexer._getString("5299");
        if (data.get(eventTypeKey) == null)
            return;

        String eventType = obj.getData().get(eventTypeKey).toString();
        if (response != null
                && !TextUtils.isEmpty(response
                .getUcid()))
            currentTag = response
                    .getUcid();
        Logger2.debug(StringIndexer._getString("5300") + eventType + StringIndexer._getString("5301") + obj
                .getData().toString());
        String shortPrefix = StringIndexer._getString("5302");
        String modeValue = StringIndexer._getString("5303");
        String modeKey = StringIndexer._getString("5304");
        String detailKey = StringIndexer._getString("5305");
        String detailLabel = StringIndexer._getString("5306");
        String rootedKey = StringIndexer._getString("5307");
        String tagLabel = StringIndexer._getString("5308");
        String typeKey = StringIndexer._getString("5309");
        String messagePrefix = StringIndexer._getString("5310");
        String separator = StringIndexer._getString("5311");
        String infoLabel = StringIndexer._getString("5312");
        String logCategory = StringIndexer._getString("5313");
        String fallback = StringIndexer._getString("5314");
        String extraKey = StringIndexer._getString("5315");
        String primaryKey = StringIndexer._getString("5316");
        String secondaryKey = StringIndexer._getString("5317");

        if (eventType.equals(modeWarningType)) {
            viewModel.logEvent(logCategory, eventType, messagePrefix + obj.getData().get(primaryKey) + separator
                    + obj.getData().get(secondaryKey) + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            if (!getBooleanFlag(modeWarningType)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(modeKey, modeValue);
                bundle.putString(secondaryKey, obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(primaryKey, obj.getData().get(primaryKey) instanceof String ? obj.getData().get(primaryKey).toString() : fallback);
                bundle.putString(extraKey, obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
                sessionStore.getSettings().putValue(modeWarningType, Boolean.TRUE);
            }
        } else if (eventType.equals(detailLogType)) {
            viewModel.logEvent(logCategory, detailLogType,
                    messagePrefix + obj.getData().get(primaryKey) + separator + obj.getData().get(secondaryKey)
                            + detailLabel + obj.getData().get(detailKey)
                            + StringIndexer._getString("5353") + obj.getData().get(StringIndexer._getString("5354"))
                            + infoLabel + viewModel.getSessionInfo());
        } else if (eventType.equals(StringIndexer._getString("5324")) || eventType.equals(rootedEventType)) {
            AnalyticsTracker tracker = this.analyticsTracker11;
            HashMap<String, String> rootedData = QuaviTroHelper.getInstance()
                    .getRootedData(obj.getData().get(rootedKey).toString(), obj.getData().get(primaryKey).toString(),
                            obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : rootedDataFallback);
            tracker.trackLinkWithData(StringIndexer._getString("5352"), rootedData);
            viewModel.logEvent(logCategory, rootedEventType, messagePrefix + obj.getData().get(primaryKey) + separator
                    + obj.getData().get(secondaryKey) + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            if (!getBooleanFlag(rootedPromptFlag) && configManager.isRootedAlertEnabled()) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(rootedKey, obj.getData().get(rootedKey).toString());
                bundle.putString(primaryKey, obj.getData().get(primaryKey).toString());
                presenter.openRootedFragment(bundle);
                sessionStore.getSettings().putValue(rootedPromptFlag, Boolean.TRUE);
            }
        } else if (eventType.equals(StringIndexer._getString("5323"))) {
            viewModel.logEvent(logCategory, eventType,
                    messagePrefix + obj.getData().get(primaryKey) + separator + obj.getData().get(secondaryKey)
                            + detailLabel + obj.getData().get(detailKey)
                            + StringIndexer._getString("5350") + obj.getData().get(StringIndexer._getString("5351"))
                            + infoLabel + viewModel.getSessionInfo());
        } else if (eventType.equals(secondModeWarningType)) {
            viewModel.logEvent(logCategory, eventType, messagePrefix + obj.getData().get(primaryKey) + separator
                    + obj.getData().get(secondaryKey) + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            if (!getBooleanFlag(secondModeWarningType)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(modeKey, modeValue);
                bundle.putString(secondaryKey, obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(primaryKey, obj.getData().get(primaryKey) instanceof String ? obj.getData().get(primaryKey).toString() : fallback);
                bundle.putString(extraKey, obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
                sessionStore.getSettings().putValue(secondModeWarningType, Boolean.TRUE);
            }
        } else if (eventType.equals(debugPromptType)) {
            if (configManager.isDebugAlertEnabled()) {
                this.analyticsTracker11.trackLinkWithData(debugPromptType,
                        QuaviTroHelper.getInstance()
                                .getSCData(obj.getData().get(primaryKey).toString(),
                                        obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString()
                                                : StringIndexer._getString("5349")));
                viewModel.logEvent(logCategory, debugPromptType, shortPrefix + obj.getData().get(secondaryKey)
                        + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
                if (!getBooleanFlag(debugPromptFlag)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(typeKey, eventType);
                    bundle.putString(secondaryKey,
                            obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                    bundle.putString(primaryKey,
                            obj.getData().get(primaryKey) instanceof String ? obj.getData().get(primaryKey).toString() : fallback);
                    bundle.putString(extraKey,
                            obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                    presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                            .newInstance(bundle), USBDebuggingWarningFragment.class);
                    sessionStore.getSettings().putValue(debugPromptFlag, Boolean.TRUE);
                }
            }
        } else if (eventType.equals(StringIndexer._getString("5322"))) {
            viewModel.logEvent(logCategory, eventType,
                    messagePrefix + obj.getData().get(primaryKey) + separator + obj.getData().get(secondaryKey)
                            + detailLabel + obj.getData().get(detailKey) + infoLabel + viewModel.getSessionInfo());
        } else if (eventType.equals(StringIndexer._getString("5321")) || eventType.equals(StringIndexer._getString("5319"))) {
            viewModel.logEvent(logCategory, eventType,
                    messagePrefix + obj.getData().get(primaryKey) + separator + obj.getData().get(secondaryKey)
                            + detailLabel + obj.getData().get(detailKey) + infoLabel + viewModel.getSessionInfo());
        } else if (eventType.equals(rootedScreenType)) {
            AnalyticsTracker tracker = this.analyticsTracker11;
            HashMap<String, String> rootedData = QuaviTroHelper.getInstance()
                    .getRootedData(obj.getData().get(rootedKey).toString(), obj.getData().get(primaryKey).toString(),
                            obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : rootedDataFallback);
            tracker.trackLinkWithData(StringIndexer._getString("5348"), rootedData);
            viewModel.logEvent(logCategory, rootedScreenType, messagePrefix + obj.getData().get(primaryKey) + separator
                    + obj.getData().get(secondaryKey) + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            if (!getBooleanFlag(rootedScreenFlag)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, rootedScreenType);
                bundle.putString(rootedKey, obj.getData().get(rootedKey).toString());
                bundle.putString(primaryKey, obj.getData().get(primaryKey).toString());
                presenter.openRootedFragment(bundle);
                sessionStore.getSettings().putValue(rootedScreenFlag, Boolean.TRUE);
            }
        } else if (eventType.equals(scWarningType)) {
            AnalyticsTracker tracker = this.analyticsTracker11;
            HashMap<String, String> scData = QuaviTroHelper.getInstance()
                    .getSCData(obj.getData().get(primaryKey).toString(),
                            obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString()
                                    : StringIndexer._getString("5344"));
            tracker.trackLinkWithData(StringIndexer._getString("5345"), scData);
            viewModel.logEvent(logCategory, scWarningType,
                    messagePrefix + obj.getData().get(primaryKey) + separator + obj.getData().get(secondaryKey)
                            + StringIndexer._getString("5346") + obj.getData().get(StringIndexer._getString("5347"))
                            + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            if (!getBooleanFlag(scWarningFlag)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(secondaryKey,
                        obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(primaryKey,
                        obj.getData().get(primaryKey) instanceof String ? obj.getData().get(primaryKey).toString() : fallback);
                bundle.putString(extraKey,
                        obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
                sessionStore.getSettings().putValue(scWarningFlag, Boolean.TRUE);
            }
        } else if (eventType.equals(firstPageEventType)) {
            this.analyticsTracker11.trackLinkWithData(StringIndexer._getString("5342"), null);
            launchPage(obj, StringIndexer._getString("5343"), firstPageEventType);
        } else if (eventType.equals(secondPageEventType)) {
            this.analyticsTracker11.trackLinkWithData(StringIndexer._getString("5340"), null);
            launchPage(obj, StringIndexer._getString("5341"), secondPageEventType);
        } else if (eventType.equals(thirdPageEventType)) {
            this.analyticsTracker11.trackLinkWithData(StringIndexer._getString("5338"), null);
            launchPage(obj, StringIndexer._getString("5339"), thirdPageEventType);
        } else if (eventType.equals(StringIndexer._getString("5320")) || eventType.equals(promptEventType)) {
            this.analyticsTracker11.trackLinkWithData(StringIndexer._getString("5334"), null);
            viewModel.logEvent(logCategory, promptEventType,
                    shortPrefix + obj.getData().get(secondaryKey) + StringIndexer._getString("5335")
                            + obj.getData().get(StringIndexer._getString("5336")) + tagLabel + currentTag
                            + infoLabel + viewModel.getSessionInfo());
            String flagKey = StringIndexer._getString("5337");
            if (!getBooleanFlag(flagKey)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(secondaryKey,
                        obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(extraKey,
                        obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
                sessionStore.getSettings().putValue(flagKey, Boolean.TRUE);
            }
        } else if (eventType.equals(gatedWarningType)) {
            viewModel.logEvent(logCategory, gatedWarningType,
                    StringIndexer._getString("5333") + obj.getData().get(primaryKey) + separator
                            + obj.getData().get(secondaryKey) + infoLabel + viewModel.getSessionInfo());
            if (shouldShowDebugWarning()) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(secondaryKey, obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(extraKey, obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
            }
        } else if (eventType.equals(StringIndexer._getString("5318"))) {
            viewModel.logEvent(logCategory, eventType, messagePrefix + obj.getData().get(primaryKey) + separator
                    + obj.getData().get(secondaryKey) + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            String flagKey = StringIndexer._getString("5332");
            if (!getBooleanFlag(flagKey)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(modeKey, modeValue);
                bundle.putString(secondaryKey,
                        obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(primaryKey,
                        obj.getData().get(primaryKey) instanceof String ? obj.getData().get(primaryKey).toString() : fallback);
                bundle.putString(extraKey,
                        obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
                sessionStore.getSettings().putValue(flagKey, Boolean.TRUE);
            }
        } else if (eventType.equals(fourthPageEventType)) {
            this.analyticsTracker11.trackLinkWithData(StringIndexer._getString("5330"), null);
            launchPage(obj, StringIndexer._getString("5331"), fourthPageEventType);
        } else if (eventType.equals(secondScWarningType)) {
            AnalyticsTracker tracker = this.analyticsTracker11;
            HashMap<String, String> scData = QuaviTroHelper.getInstance()
                    .getSCData(obj.getData().get(primaryKey).toString(),
                            obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString()
                                    : StringIndexer._getString("5325"));
            tracker.trackLinkWithData(StringIndexer._getString("5326"), scData);
            viewModel.logEvent(logCategory, secondScWarningType,
                    messagePrefix + obj.getData().get(primaryKey) + separator + obj.getData().get(secondaryKey)
                            + StringIndexer._getString("5327") + obj.getData().get(StringIndexer._getString("5328"))
                            + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            String flagKey = StringIndexer._getString("5329");
            if (!getBooleanFlag(flagKey)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(secondaryKey,
                        obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(primaryKey,
                        obj.getData().get(primaryKey) instanceof String ? obj.getData().get(primaryKey).toString() : fallback);
                bundle.putString(extraKey,
                        obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
                sessionStore.getSettings().putValue(flagKey, Boolean.TRUE);
            }
        }
    }

    private void clearPendingNavigation(Boolean keepFlag) {
        presenter.showRateAppDialog();
    }

    private void openPrivacyPolicy() {
        if (viewModel != null && ((DashboardViewModel6) viewModel).getHelpMap() != null)
            FileUtils.navigateToPrivacyPdf(((DashboardViewModel6) viewModel).getHelpMap(), presenter);
    }

    static JSONObject buildWebJson(DashboardTabbarActivity dashboardTabbarActivity, String type, String target) {
        return dashboardTabbarActivity.buildTargetJson(type, target);
    }

    private void loadLanguages() {
        if (this.viewModel != null) {
            ((DashboardViewModel6) this.viewModel).loadLanguageSelection();
            ((DashboardViewModel6) this.viewModel).getLanguagesLive().observe(this, languageSelection -> storeLanguageSelection(languageSelection));
        }
    }

    private void storeLanguageSelection(LanguageSelection.SupportedLanguages languageSelection) {
        if (languageSelection != null) {
            this.dateFormatPattern = languageSelection.getKey();
            this.countrySpecificLocaleId = languageSelection.getCountrySpecificLocaleId();
        }
    }
    private SharedPreferences preferences3;
    @Inject
    IKeyValueStore keyValueStore3;

    // The argument is ignored; the view model's flag decides whether the link is opened.
    private void openExternalLink(Boolean value) {
        String prefix = StringIndexer._getString("5355");
        if (viewModel.profileLoadedLive.getValue() != null && viewModel.profileLoadedLive.getValue().booleanValue()) {
            try {
                startActivity(new Intent(StringIndexer._getString("5356"),
                        Uri.parse(prefix + viewModel.getMapValue(StringIndexer._getString("5357"), StringIndexer._getString("5358"), prefix, viewModel.profileContent))));
            } catch (ActivityNotFoundException e) {
                Logger2.debug(StringIndexer._getString("5359"));
            }
        }
    }

    private void navigateToFeature(String input) {
        Bundle bundle = new Bundle();
        bundle.putString(StringIndexer._getString("5360"), input);
        bundle.putString(StringIndexer._getString("5361"), StringIndexer._getString("5362"));
        presenter.launchFeature(bundle);
    }

    static void callInitializeTabs(DashboardTabbarActivity activity) {
        activity.initializeTabs();
    }

    private void observeLoading() {
        getViewModel8().getIsLoading().observe(this, this::onLoadingChanged);
        setupObservers();
    }

    private void onLoadingChanged(Boolean loading) {
        if (loading != null) {
            if (loading) {
                fullScreenLoader3.showLoading();
            } else {
                fullScreenLoader3.hideLoading();
            }
        }
    }

    private void onReloadRequested(Boolean value) {
        reloadDashboard();
    }

    private void openWebFlow(String first, String second, boolean z) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringIndexer._getString("5363"), true);
        bundle.putBoolean(StringIndexer._getString("5364"), z);
        bundle.putString(StringIndexer._getString("5365"), first);
        bundle.putString(StringIndexer._getString("5366"), second);
        presenter.launchFlow(bundle);
    }

    static void callRefreshTabs(DashboardTabbarActivity activity) {
        activity.refreshTabs();
    }

    private void onErrorWithMessage(String message, Throwable error) throws Throwable {
        showErrorMessage(message);
    }

    private void onResultReceived(Object result) throws Throwable {
        try {
            handleResult(null, new JSONObject(result.toString()));
        } catch (JSONException e) {
            Logger2.error(StringIndexer._getString("5367"), e.getMessage());
        }
    }

    @Override
    public BaseNavigationControllerImpl getNavigationController() {
        return presenter;
    }

    public boolean hasPendingUpdate() {
        return viewModel.isDashboardGiftEnabled();
    }

    public boolean getPersistedFlag() {
        return isFirstLaunch;
    }

    public boolean isOnboarded() {
        return viewModel.isUserOnboarded();
    }

    public void fetchData(String input, Action listener) {
        getViewModel8().setIsLoading(true);
        dataRepository.sendCode(input, listener::run, this::onRequestFailed, this::onLoadingFinished);
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    @Override
    public StorageSession getViewBinding() {
        return sessionStore;
    }

    public void applyDeepLinkArgs() {
        Bundle appBundle = appToAppStore.getPendingRequest().arguments;
        if (appBundle == null)
            return;

        String appKey = StringIndexer._getString("5368");
        String c = appBundle.getString(appKey);
        String currentAppType = SessionPrefs.getInstance(this).getSavedValue();
        Boolean isAlternateStack = (Boolean) preferenceStore.getRuleValue(StringIndexer._getString("5369"), StringIndexer._getString("5370"));

        if (Boolean.TRUE.equals(isAlternateStack)) {
            boolean isFirstType = StringIndexer._getString("5371").equals(currentAppType);
            String firstApp = StringIndexer._getString("5372");
            String secondApp = StringIndexer._getString("5373");

            if (isFirstType && secondApp.equals(c)) {
                appBundle.putString(appKey, firstApp);

            } else if (StringIndexer._getString("5374").equals(currentAppType) && firstApp.equals(c)) {
                appBundle.putString(appKey, secondApp);
            }
        }
        prepareNavigation();
        viewModel.startPartnerAuth(appBundle);
    }

    public boolean hasAccount() {
        return BaseSessionViewModel.hasClusterType4(viewModel.getLoginResponse());
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    public boolean isTabsInitialized() {
        return debugWarningShown;
    }

    public void setPersistedFlag(boolean z) {
        isFirstLaunch = z;
        keyValueStore3.storeItem(StringIndexer._getString("5375"), String.valueOf(z));
    }

    public void selectCurrentTab() {
        for (int j = 0; j < bottomNavigationView.getMenu().size(); j++) {
            if (bottomNavigationView.getMenu().getItem(j).getTitle().equals(accountProduct)) {
                bottomNavigationView.getMenu().getItem(j).setChecked(true);
                break;
            }
        }
    }

    public boolean addCalendarEvent(String j) {
        CalendarEvents.EventDetails event = viewModel.removeCalendarEvent(j);
        CalendarEventHelper calendarEvent = new CalendarEventHelper(getActivity());
        if (null != event) {
            return calendarEvent.removeEvent(event);
        } else {
            return false;
        }
    }

    public void clearNonCordovaFragments() {
        try {
            if (!isDestroyed()) {
                final int gettLaunch = getSupportFragmentManager().getFragments().size();
                if (gettLaunch > 0) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    for (int j = 0; j < gettLaunch; j++) {
                        Fragment fragment = getSupportFragmentManager().getFragments().get(j);
                        if (!(fragment instanceof CordovaFragment)) {
                            transaction.remove(fragment);
                        }
                    }
                    transaction.commit();
                }
            }
        } catch (Exception j) {
            Logger2.error(StringIndexer._getString("5376"), j.getMessage());
        }
    }

    public void setFeatureEnabled(boolean j) {
        this.featureEnabled = j;
    }

    public void applyTabPadding() {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        for (int j = 0; j < menuView.getChildCount(); j++) {
            final View itemLoadingView = menuView.getChildAt(j);
            BottomNavigationItemView itemView = (BottomNavigationItemView) itemLoadingView;
            View label = itemView.findViewById(R.id.activity_customer_info);
            final int iconPadding = (int) getResources().getDimension(R.dimen.med_size);
            if (null != label && label instanceof TextView) {
                label.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            }
        }
    }

    // Replaces each known tab key with its cached title; a key without a cached title becomes the title.
    public ArrayList<String> mapTabTitles(ArrayList<String> list) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int ii = 0; ii < list.size(); ii++) {
            String input = list.get(ii);
            if (input.equals(StringIndexer._getString("5386"))) {
                menuTitleAccounts = !TextUtils.isEmpty(menuTitleAccounts) ? menuTitleAccounts : input;
                arrayList.add(menuTitleAccounts);
            } else if (input.equals(StringIndexer._getString("5385"))) {
                accountBalance = !TextUtils.isEmpty(accountBalance) ? accountBalance : input;
                arrayList.add(accountBalance);
            } else if (input.equals(StringIndexer._getString("5384"))) {
                accountType = !TextUtils.isEmpty(accountType) ? accountType : input;
                arrayList.add(accountType);
            } else if (input.equals(StringIndexer._getString("5383"))) {
                accountNumber = !TextUtils.isEmpty(accountNumber) ? accountNumber : input;
                arrayList.add(accountNumber);
            } else if (input.equals(StringIndexer._getString("5382"))) {
                accountOwner = !TextUtils.isEmpty(accountOwner) ? accountOwner : input;
                arrayList.add(accountOwner);
            } else if (input.equals(StringIndexer._getString("5381"))) {
                accountLimit = !TextUtils.isEmpty(accountLimit) ? accountLimit : input;
                arrayList.add(accountLimit);
            } else if (input.equals(StringIndexer._getString("5380"))) {
                accountOpenDate = !TextUtils.isEmpty(accountOpenDate) ? accountOpenDate : input;
                arrayList.add(accountOpenDate);
            } else if (input.equals(StringIndexer._getString("5379"))) {
                accountStatus = !TextUtils.isEmpty(accountStatus) ? accountStatus : input;
                arrayList.add(accountStatus);
            } else if (input.equals(StringIndexer._getString("5378"))) {
                accountProduct = !TextUtils.isEmpty(accountProduct) ? accountProduct : input;
                arrayList.add(accountProduct);
            } else if (input.equals(StringIndexer._getString("5377"))) {
                accountBranch = !TextUtils.isEmpty(accountBranch) ? accountBranch : input;
                arrayList.add(accountBranch);
            }
        }
        return arrayList;
    }

    public void refreshDashboard() {
        viewModel.reloadData();
    }

    @Override
    public void setRequired(boolean z) {
        presenter.clearLockSheet();
    }

    public JSONObject getTabConfig() {
        return lastResultPayload;
    }

    public void selectThirdTab() {
        for (int j = 0; j < bottomNavigationView.getMenu().size(); j++) {
            if (bottomNavigationView.getMenu().getItem(j).getTitle().equals(accountNumber)) {
                bottomNavigationView.getMenu().getItem(j).setChecked(true);
                break;
            }
        }
    }

    public JSONObject getDefaultStoredConfig() {
        return (JSONObject) preferenceStore.getRuleObject(StringIndexer._getString("5387"), null);
    }

    public JSONObject getStoredJson(String input) {
        return (JSONObject) preferenceStore.getRuleObject(input, null);
    }

    public int[] getIconResIds() {
        return tabIconIds;
    }

    public void updateTabSummary() {
        ArrayList<String> filteredTypes = viewModel.getFilteredAccountTypes();
        viewModel.saveAccountTypes(filteredTypes);
        accountTypeNames = CharacterSetGroups.findKeyByValues(filteredTypes);
    }

    @Override
    public void onDashboardAction(String j) {
        for (int ii = 0; ii < bottomNavigationView.getMenu().size(); ii++) {
            if (bottomNavigationView.getMenu().getItem(ii).getTitle().equals(accountStatus)) {
                bottomNavigationView.getMenu().getItem(ii).setChecked(true);
                break;
            }
        }
    }

    public String[] getMenuTitles() {
        return menuTitles;
    }

    void setupBottomMenu(CustomerType input) {
        boolean citiEnabled = this.preferenceStore.isRuleEnabled(StringIndexer._getString("5388"));
        boolean featureCardsTab = this.preferenceStore.isRuleEnabled(StringIndexer._getString("5389"));
        boolean accountsTab = this.preferenceStore.isRuleEnabled(StringIndexer._getString("5390"));
        boolean sparkEnabled = this.preferenceStore.isRuleEnabled(StringIndexer._getString("5391"));
        String sparkKey = StringIndexer._getString("5392");
        String sparkDefault = StringIndexer._getString("5393");
        boolean isSparkEnabled = sparkEnabled && (this.preferenceStore.getRuleValue(sparkKey, sparkDefault) instanceof Boolean
                && (Boolean) this.preferenceStore.getRuleValue(sparkKey, sparkDefault));

        menuTitleList.add(this.accountBalance);
        menuIconList.add(2131232393);

        if (accountsTab) {
            if (!viewModel.getCustomerSegment().equals(StringIndexer._getString("5394"))
                    && !viewModel.getCustomerSegment().equals(StringIndexer._getString("5395"))
                    && !viewModel.getCustomerSegment().equals(StringIndexer._getString("5396"))
                    && (!citiEnabled || !featureCardsTab)) {
                menuTitleList.add(this.menuTitleAccounts);
                menuIconList.add(2131232391);
            } else {
                menuTitleList.add(this.accountType);
                menuIconList.add(2131232397);
            }

        }

        menuTitleList.add(this.accountStatus);
        menuIconList.add(2131232394);

        if (viewModel.shouldShowRewards()) {
            menuTitleList.add(this.accountNumber);
            menuIconList.add(2131232395);
        }

        menuTitleList.add(this.menuTitleSettings);
        menuIconList.add(2131232390);

        menuTitles = new String[menuTitleList.size()];
        menuTitleList.toArray(menuTitles);
        tabIconIds = new int[menuIconList.size()];

        for (int i = 0; i < menuIconList.size(); i++) {
            tabIconIds[i] = menuIconList.get(i);
        }
        bottomNavigationView.setMenu(menuTitles, tabIconIds);
        bottomNavigationView.enableAnimation(true);
        applyTabPadding();
        disableShiftMode(bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            return onMenuItemSelected(isSparkEnabled, item);
        });
        viewModel.getSectionUpdates().observe(this, this::loadSectionData);
    }

    public String resolveTabTitle(String input) {
        if (input.equals(StringIndexer._getString("5406"))) {
            return !TextUtils.isEmpty(menuTitleAccounts) ? menuTitleAccounts : input;
        } else if (input.equals(StringIndexer._getString("5405"))) {
            return !TextUtils.isEmpty(accountBalance) ? accountBalance : input;
        } else if (input.equals(StringIndexer._getString("5404"))) {
            return !TextUtils.isEmpty(accountType) ? accountType : input;
        } else if (input.equals(StringIndexer._getString("5403"))) {
            return !TextUtils.isEmpty(accountNumber) ? accountNumber : input;
        } else if (input.equals(StringIndexer._getString("5402"))) {
            return !TextUtils.isEmpty(accountOwner) ? accountOwner : input;
        } else if (input.equals(StringIndexer._getString("5401"))) {
            return !TextUtils.isEmpty(accountLimit) ? accountLimit : input;
        } else if (input.equals(StringIndexer._getString("5400"))) {
            return !TextUtils.isEmpty(accountOpenDate) ? accountOpenDate : input;
        } else if (input.equals(StringIndexer._getString("5399"))) {
            return !TextUtils.isEmpty(accountStatus) ? accountStatus : input;
        } else if (input.equals(StringIndexer._getString("5398"))) {
            return !TextUtils.isEmpty(accountProduct) ? accountProduct : input;
        } else if (input.equals(StringIndexer._getString("5397"))) {
            return !TextUtils.isEmpty(accountBranch) ? accountBranch : input;
        }
        return null;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public ExecutorService getThreadPool() {
        return null;
    }

    @Override
    public boolean hasPermission(String j) {
        return false;
    }

    public String getStoredCustomerId() {
        return (String) keyValueStore3.retrieveString(StringIndexer._getString("5407"), StringIndexer._getString("5408")).blockingGet();
    }

    public void showSecondarySheet() {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(this);
        String titleText = cardVariant;
        String closeText = cardVariantLabel;
        final String hint2 = StringIndexer._getString("5409");
        final String hint = StringIndexer._getString("5410");
        bottomSheet.createBottomSheet(hint, titleText, closeText, 2131231983, null, hint2);
        bottomSheet.setSecondaryButtonClickListener(view -> dismissSheetOnClick(bottomSheet, view));
        bottomSheet.show();
    }

    @Override
    public void hideBottomNavigationView() {
        bottomNavigationView.setVisibility(View.GONE);
    }

    public RulesManager getPreferenceStore() {
        return preferenceStore;
    }

    public void showEducationDialog(ContinueCancelListener callback) {
        BiometricSkipBottomSheetDialog recoverySheet = new BiometricSkipBottomSheetDialog(
                getActivity(),
                viewModel.contentMap.get(StringIndexer._getString("5411")),
                callback);
        recoverySheet.setCancelable(false);
        recoverySheet.show();
    }

    @Override
    public DashboardViewModel6 getViewModel8() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DashboardViewModel6.class);
        return viewModel;
    }

    public void showInfoSheet(String title, String message) {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(getActivity());
        final String propRef1 = StringIndexer._getString("5412");
        final String propRef2 = StringIndexer._getString("5413");
        bottomSheet.createBottomSheet(StringIndexer._getString("5414"), title, message, -1, propRef1, propRef2);
        bottomSheet.show();
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.setPrimaryButtonClickListener(view -> onSheetSecondaryClick(bottomSheet, view));
    }


    public void showErrorForCode(int code) {
        ObservableMap<String, String> labels;
        try {
            labels = (ObservableMap<String, String>) viewModel.contentMap.get(StringIndexer._getString("5415"));
        } catch (Exception e) {
            Logger2.error(e.getLocalizedMessage());
            return;
        }
        String generalTitle = StringIndexer._getString("5416");
        String actionLabel = StringIndexer._getString("5417");
        try {
            switch (code) {
                case 500:

                    showBottomSheet(labels.get("Hdr_PAERR_Auth_500"), labels.get(StringIndexer._getString("5421")), actionLabel, labels.get(generalTitle));
                    break;
                case 400:

                    showBottomSheet(labels.get("Hdr_PAERR_Auth_400"), labels.get(StringIndexer._getString("5420")), actionLabel, labels.get(generalTitle));
                    break;
                case 401:

                    showBottomSheet(labels.get("Hdr_PAERR_Auth_401"), labels.get(StringIndexer._getString("5419")), actionLabel, labels.get(generalTitle));
                    break;
                case -100:

                    showBottomSheet(labels.get("Hdr_PAERR_Auth_0006"), labels.get(StringIndexer._getString("5422")), actionLabel, labels.get(generalTitle));
                    break;

                default:
                    showBottomSheet(labels.get("Hdr_PAERR_ERROR"), labels.get(StringIndexer._getString("5418")), actionLabel, labels.get(generalTitle));
                    break;
            }
        } catch (Exception e) {
            Logger2.error(e.getLocalizedMessage());
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 400) {
            ImageCropPicker.getInstance().onActivityResult(resultCode, data);

        } else if (requestCode == 1551 && resultCode == Activity.RESULT_OK) {
            showInfoSheet();
        }
        if (cordovaPlugin != null) {
            try {
                cordovaPlugin.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityGuard.onCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tabbar_activity);
        contentLayout = (RelativeLayout) findViewById(R.id.containerView);

        preferences3 = getSharedPreferences(StringIndexer._getString("5423"), Context.MODE_PRIVATE);

        if (LayoutConfig.isAlternateLayout()) {
            if (getActivity() != null) {
                CitiStatusBarUtil.disableFullScreen(getActivity());
                CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColor(getTheme(), R.attr.colorPrimary), true);
            }
        }


        if (sessionStore != null && sessionStore.getStore() != null) {
            if (TextUtils.equals(sessionStore.getStore().getNamespace(), StringIndexer._getString("5424"))) {
                String restrictedKey = StringIndexer._getString("5426");
                Logger2.debug(StringIndexer._getString("5425"), restrictedKey);

                showMessage(StringIndexer._getString("5427"), restrictedKey);
                return;
            }
        }

        if (getIntent() != null) {
            fromCache = getIntent().getBooleanExtra(StringIndexer._getString("5428"), false);
            sessionStore.getStore().putValue(StringIndexer._getString("5429"), fromCache);
        }

        loadLanguages();

        ThemeManager.setTheme(this);

        fullScreenLoader3 = findViewById(R.id.fullscreen_loader);

        bottomNavigationView = (CitiBottomNavigationView) findViewById(R.id.bottomNavigation);

        if (LayoutConfig.isAlternateLayout()) {
            bottomNavigationView.setVisibility(View.GONE);
            rootLayout = findViewById(R.id.rootLayout);
            fragmentContainer = findViewById(R.id.fragmentContainer);
            fragmentContainer.setVisibility(View.VISIBLE);
            placeholderView = findViewById(R.id.place_holder_view);
            avatarImage = findViewById(R.id.imgAvatar);
            progressButton = findViewById(R.id.progress_button);
            progressButton.setVisibility(View.GONE);
        }
        viewModel.loadPreloginStatus();
        imageLoader.loadInto(avatarImage, this);

        viewModel.dashboardStatusLive.observe(this, this::loadConfigValues);

        viewModel.getServicingRefreshLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean doLoadSettings) {
                viewModel.fetchCardSourceAccounts();
            }
        });

        viewModel.storeDashboardShown();
        viewModel.storeFilteredCards();

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int backStackEntryCount = getSupportFragmentManager().getFragments().size();

                if (backStackEntryCount > 0) {
                    Fragment fragment = getSupportFragmentManager()
                            .getFragments().get(backStackEntryCount - 1);
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).onFragmentResumed();
                    }
                    if (configManager.isEnabled()) {
                        if (presenter.isTabbarOnReturn()) {
                            presenter.resetNavigationPending();
                        } else if (fragment instanceof CordovaFragment) {
                            checkAccessAndOpenDashboard();
                            String secureFlagKey = StringIndexer._getString("5924");
                            if (sessionStore.getStore().getValue(secureFlagKey)
                                    instanceof Boolean && isSecureFlagEnabled()) {
                                GMPAppUtils.setSecureFlag(fragment.getActivity());
                                sessionStore.getStore().putValue(secureFlagKey, false);
                            } else {
                                GMPAppUtils.removeSecureFlag(fragment.getActivity());
                            }
                        } else if (getViewBinding().getStore().getValue(StringIndexer._getString("5925")) != null &&
                                getViewBinding().getStore().getValue(StringIndexer._getString("5925")).toString()
                                        .equalsIgnoreCase(StringIndexer._getString("5926"))) {
                            callInitializeTabs(DashboardTabbarActivity.this);
                        }
                    }
                }
                if (accessibilityManager.isAccessibilityEnabled()) {
                    AccessibilitySettingUtils.setUpForAccessibility(accessibilityManager, getSupportFragmentManager(), false, true);
                }
            }
        });
        observeLoading();

        observeCalendarResult();
        subscribeLoginResponse();

        viewModel.getChatEnabledLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean chatEnabled) {
                if (chatEnabled != null && !chatEnabled) {
                    fullScreenLoader3.setVisibility(View.GONE);
                    hideBottomNavigationView();
                }
            }
        });

        viewModel.getBundleLive().observe(this, bundle -> storeBundleAndHideLoader(bundle));


        viewModel.validateResponseLive.observe(this, new Observer<Response<Void>>() {
            @Override
            public void onChanged(Response<Void> response) {
                onSessionStart();

                if (response != null) {
                    if (response.code() == 200 && response.headers() != null) {

                        Headers headers = response.headers();
                        String trxid = headers.get(StringIndexer._getString("5887"));
                        String token = headers.get(StringIndexer._getString("5888"));
                        String expires = headers.get(StringIndexer._getString("5889"));
                        sessionStore.getSettings().putValue(StringIndexer._getString("5890"), trxid);
                        sessionStore.getSettings().putValue(StringIndexer._getString("5891"), token);
                        sessionStore.getSettings().putValue(StringIndexer._getString("5892"), expires);
                        Logger2.debug(StringIndexer._getString("5893") + trxid);
                        Logger2.debug(StringIndexer._getString("5894") + token);
                        Logger2.debug(StringIndexer._getString("5895") + expires);
                        presenter.returnToDashboard();
                        callRefreshTabs(DashboardTabbarActivity.this);
                    } else {

                        showErrorForCode(response.code());
                        appToAppStore.reset();

                    }
                }

            }
        });

        viewModel.partnerAuthErrorLive.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                onSessionStart();

                showErrorForCode(code);
                appToAppStore.reset();
            }
        });

        subscribeAllEvents();
        subscribeToEvents2();
        subscribeEvents();
        observeLiveData();
        subscribeAuthEvents();
        subscribeStatusEvents();
        subscribeSessionEvents();
        viewModel.getQrConsentLive().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> stringObjectMap) {
                if (stringObjectMap != null) {
                    String key = StringIndexer._getString("5833");
                    if (stringObjectMap.containsKey(key)) {
                        boolean isSuccess = (boolean) stringObjectMap.get(key);
                        if (isSuccess) {
                            viewModel.setElvaVelCategory(StringIndexer._getString("5834"));

                            String extraKey = StringIndexer._getString("5835");
                            if (stringObjectMap.containsKey(extraKey) && stringObjectMap.get(extraKey) instanceof String) {
                                String scanPayTxnId = (String) stringObjectMap.get(extraKey);
                                if (!TextUtils.isEmpty(scanPayTxnId)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(extraKey, scanPayTxnId);
                                    presenter.addFragmentFrmDashboard(bundle, ScanPayFragment.newInstance(),
                                            ScanPayFragment.class, StringIndexer._getString("5836"));
                                }
                            }
                        } else {
                            presenter.setPreference(StringIndexer._getString("5837"), false);
                        }
                    }
                }
            }
        });

        viewModel.getQrisConsentLive().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> map) {
                if (map != null) {
                    String key = StringIndexer._getString("5741");
                    if (map.containsKey(key)) {
                        boolean hasConsent = (boolean) map.get(key);
                        String extraKey = StringIndexer._getString("5742");
                        if (hasConsent) {
                            viewModel.setElvaVelCategory(StringIndexer._getString("5743"));
                            String scanPayTag = StringIndexer._getString("5744");
                            if (map.containsKey(extraKey) && map.get(extraKey) instanceof String) {
                                String scanPayTxnId = (String) map.get(extraKey);
                                if (!TextUtils.isEmpty(scanPayTxnId)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(extraKey, scanPayTxnId);
                                    presenter.addFragmentFrmDashboard(bundle, ScanPayFragment.newInstance(),
                                            ScanPayFragment.class, scanPayTag);
                                }
                            } else {
                                presenter.addFragmentFrmDashboard(null, ScanPayFragment.newInstance(),
                                        ScanPayFragment.class, scanPayTag);
                            }
                        } else {
                            String appDataExtraFlag = StringIndexer._getString("5745");
                            if (map.containsKey(appDataExtraFlag) && map.containsKey(extraKey)) {
                                boolean scanPayAppSupported = (boolean) map.get(appDataExtraFlag);
                                String extraData = (String) map.get(extraKey);
                                String displayScanPayExtraData = (String) map.get(StringIndexer._getString("5746"));
                                if (scanPayAppSupported && !TextUtils.isEmpty(extraData)
                                        && !TextUtils.isEmpty(displayScanPayExtraData)) {
                                    presenter.openWebView(StringIndexer._getString("5747"), false,
                                            buildWebJson(DashboardTabbarActivity.this, extraData, displayScanPayExtraData));
                                }
                            } else {
                                presenter.setPreference(StringIndexer._getString("5748"), false);
                            }
                        }
                    }
                }
            }
        });

        viewModel.getSettingsLive().observe(this, response -> updateCardDetails(response));

        viewModel.getErrorLive().observe(this, e -> onLoadError(e));

        viewModel.getUrlLive().observe(this, urlKey -> launchSite(urlKey));

        viewModel.getOfferLive().observe(this, bundle -> passBundleToView(bundle));
        if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("5430"), preferenceStore2)) {
            viewModel.loadDepositContent();
        }
        keyValueStore36.storeItem(StringIndexer._getString("5433"),
                viewModel.isMultiSegmentProfile() ? StringIndexer._getString("5431") : StringIndexer._getString("5432"));

        NotificationUtils.createNotificationChannel(this);
    }

    @Override
    public void onDestroy() {
        disposables3.dispose();
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public Object onMessage(String id, Object data) {

        return null;
    }

    @Override
    protected void onPause() {
        ActivityGuard.onPause(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger2.debug(StringIndexer._getString("5434") + requestCode);
        if (requestCode == 505 || requestCode == 506) {
            try {
                ImageCropPicker.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            } catch (Exception ex) {
                Logger2.error(StringIndexer._getString("5436") + ex.getMessage());
            }
        } else if (requestCode == 509) {
            Logger2.debug(StringIndexer._getString("5435") + requestCode);
            viewModel.resetSaveConfirmationView();
        } else if (requestCode == 203) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && !TextUtils.isEmpty(pendingUploadPath)) {
                shareContent();
            }
        } else if (requestCode == 6700) {
            requestCalendarPermission();
        } else if (requestCode == 606) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.navigateToLocateFragment();
            }
        } else {
            sendPermissionStatus(requestCode);
        }
        if (cordovaPlugin != null) {
            try {
                cordovaPlugin.onRequestPermissionResult(requestCode, permissions, grantResults);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        ActivityGuard.onResume(this);
        super.onResume();
        if (viewModel != null && viewModel.isLoggedIn()) {
            String pnPermissionKey = StringIndexer._getString("5437");
            boolean pnpermission = keyValueStore36 != null &&
                    Boolean.parseBoolean((String) keyValueStore36.retrieveString(pnPermissionKey,
                            StringIndexer._getString("5438")).blockingGet());
            if (pnpermission) {
                boolean statusEnabled = NotificationUtils.isPushNotificationPermissionEnabled(this);
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put(StringIndexer._getString("5439"), statusEnabled);
                } catch (JSONException e) {
                    Logger2.error(StringIndexer._getString("5440"), e.getMessage());
                }
                NotificationPlugin.updatePNDeviceEnrollmentStatus(jsonData);
                keyValueStore36.deleteItem(pnPermissionKey);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        observeErrorMessages();

        if (viewModel.isAppRatingEligible() || viewModel.isNpsSupported()) {

        } else {
            getWindow().getDecorView().invalidate();
        }
    }

    public void updateRmStatusInfo(LiveBankRMStatusResponse response) {
        if (response != null) {
            boolean enableLinkFlag;
            String isRmUser = response.getAccountofficeruserid();
            String rmStatus = TextUtils.isEmpty(response.getAccountofficerstatus()) ? StringIndexer._getString("5441") : response.getAccountofficerstatus();

            if (viewModel.isLiveBankInMenu() && viewModel.isLiveBankEnabled() && viewModel.isRmStatusLinkDisplayed() &&
                    ((viewModel.isRmMappedOnlyFlag() && !TextUtils.isEmpty(isRmUser)) || viewModel.shouldShowLiveBank())) {
                enableLinkFlag = true;
            } else {
                enableLinkFlag = false;
            }

            try {
                cordovaParams.put(StringIndexer._getString("5442"), response.getAccountofficername());
                cordovaParams.put(StringIndexer._getString("5443"), rmStatus);
                cordovaParams.put(StringIndexer._getString("5444"), response.getRmmsgcnt());
                cordovaParams.put(StringIndexer._getString("5445"), response.getAccountofficeruserid());
                cordovaParams.put(StringIndexer._getString("5446"), enableLinkFlag);
                if (enableLinkFlag && !(viewModel.isWhatsAppLocalApplicable() || viewModel.isOdysseyV2HelpEnabled() || viewModel.isVreHelpV2Enabled())) {
                    cordovaParams.put("isUnReadMsgCountSupported", false);
                }
            } catch (JSONException e) {
                Logger2.error(StringIndexer._getString("5447") + e.getMessage());
            }
        }
    }

    @Override
    public Gson getGson() {
        return gson26;
    }

    public void checkAccessAndOpenDashboard() {
        if (accessChecker.isEnabled()) {
            scheduleTransition(true);
            if (!CommonBaseActivity.sessionFlag) {
                sessionStore.getStore().putValue(StringIndexer._getString("5448"), StringIndexer._getString("5449"));
            }
            presenter.invokeM63Dashboard();
        } else {
            scheduleTransition(false);
            presenter.hideFragmentInTop();
            accessChecker.enable();
        }
        presenter.scheduleDelayedRefresh();
    }

    public void openEvnoRen() {
        presenter.addFragmentFrmDashboard(new Bundle(), EvnoRenFragment.newInstance(),
                EvnoRenFragment.newInstance().getClass(), StringIndexer._getString("5450"));
    }

    public void updateAppointmentsCount(RMBookAppoitmentResponse rmBookAppoitmentResponse) {
        if (rmBookAppoitmentResponse != null) {
            try {
                cordovaParams.put(StringIndexer._getString("5451"), rmBookAppoitmentResponse.getTotalAppointmentsCount());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void restoreBundleParams(Bundle bundle) {
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(_getString("5452")))) {
            String authCd = bundle.getString(_getString("5452"));
            String authCdDesc = preferenceStore.getValue(_getString("5453"), _getString("5454")) instanceof JSONObject ? ((JSONObject) preferenceStore.getValue(_getString("5453"), _getString("5454"))).optString(authCd) : null;
            if (TextUtils.isEmpty(authCdDesc)) {
                Logger2.error(_getString("5455") + authCd);
            } else {
                bundle.remove(_getString("5452"));
                bundle.remove(_getString("5456"));
                bundle.putString(_getString("5456"), authCdDesc);
                viewModel.fetchOffers(bundle, authCd);
            }
        } else {
            Logger2.error(_getString("5457"));
        }
    }
    
    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        cordovaPlugin = plugin;
    }

    @Override
    public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {
        this.cordovaPlugin = plugin;
        this.isSessionActive = this.awaitingPluginResult;

        if (plugin != null) {
            this.awaitingPluginResult = false;
        }
        super.startActivityForResult(intent, requestCode);
    }

    public void processLaunchState(Bundle bundle) {
        if ((!configManager.isDvpChatBotEnabled()) && fromCache) {
            return;
        }

        boolean rmStatusEnabled = viewModel.isRmStatusLinkDisplayed() && viewModel.isLiveBankInDeepLink();
        boolean pushContext = viewModel.isDvpPushApplicable(bundle);

        if (bundle != null) {
            pendingAction = bundle.getString(_getString("5458"), Constants.DefaultValues.DEFAULT_VALUE);
            accountNumber = bundle.getString(_getString("5459"), Constants.DefaultValues.DEFAULT_VALUE);
            isRefreshing = bundle.getBoolean(_getString("5460"), true);
        }

        if (rmStatusEnabled || pushContext || viewModel.isLiveBankInDeepLink()) {
            if (viewModel.isAppointmentExpired()) {
                if (viewModel.isRmStatusV2Enabled()) {
                    viewModel.fetchRmStatusByCode(_getString("5463"), _getString("5464"), true);
                } else {
                    viewModel.fetchRmStatusFlow();
                }
            } else {
                showInfoSheet(_getString("5465"), _getString("5466"));
            }
        } else {
            showInfoSheet(_getString("5461"), _getString("5462"));
        }

    }

    @Override
    public void showBottomNavigationView(){
        try {
            if (configManager.isDvpChatBotEnabled()) {
                bottomNavigationView.setVisibility(View.GONE);
            } else {
                bottomNavigationView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger2.error(_getString("5467"));
        }
    }
    

    public void observeCalendarResult() {
        viewModel.getAdsLive().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> data_map) {
                boolean result = false;

                if (data_map != null && data_map.containsKey(_getString("6058"))) {
                    String cacheKey = (String) data_map.get(_getString("6058"));
                    if (TextUtils.equals(cacheKey, _getString("6059"))) {
                        if (data_map.containsKey(_getString("6060"))) {
                            result = addCalendarEvent(data_map.get(_getString("6060")));
                        }
                    } else if (data_map.containsKey(_getString("6061"))) {
                        result = addCalendarEvent((String) data_map.get(_getString("6061")));
                    }
                }

                Map<String, Object> map = new HashMap<>();
                map.put(_getString("6062"), result);
                BusEvent busEvent = new BusEvent(_getString("6063"), 2021, map);
                eventBus.post(busEvent);
            }
        });
    }

    public boolean addCalendarEvent(Object json) {
        final String DATE_TIME_FORMAT = _getString("5468");
        if (!(json instanceof JSONObject))
            json = null;
        if (json != null) {
            try {
                String apptID = ((JSONObject) json).getString(_getString("5469"));
                String startDateTime = ((JSONObject) json).getString(_getString("5470"));
                String endDateTime = ((JSONObject) json).getString(_getString("5471"));
                String description = ((JSONObject) json).getString(_getString("5472"));
                String location = ((JSONObject) json).optString(_getString("5473"), _getString("5474"));
                String timeZone = preferenceStore.getString(_getString("5475"));
                SimpleDateFormat sdf =  new SimpleDateFormat(DATE_TIME_FORMAT);
                if(!TextUtils.isEmpty(timeZone))
                    sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
                Date startDate = sdf.parse(startDateTime);
                sdf =  new SimpleDateFormat(DATE_TIME_FORMAT);
                if(!TextUtils.isEmpty(timeZone))
                    sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
                Date endDate = sdf.parse(endDateTime);

                CalendarHelper calenderAdd = new CalendarHelper(getActivity());
                CalendarEvents.EventDetails eventDetails = new CalendarEvents.EventDetails(description, startDate.getTime(), endDate.getTime(), location);
                String calendarName = viewModel.getCalendarName();
                long eventId = -1;
                if(!TextUtils.isEmpty(calendarName)){
                    long calId = calenderAdd.getCalendarId(calendarName);
                    if (calId != -1) {
                        eventId = calenderAdd.addEvent(alertsTag, eventDetails);
                    }
                }else if(!TextUtils.isEmpty(alertsTag) && !TextUtils.isEmpty(calendarOwnerName)) {
                    long calId = calenderAdd.createCalendar(alertsTag, calendarOwnerName);
                    if (calId != -1) {
                        eventId = calenderAdd.addEvent(alertsTag, eventDetails);
                    }
                }
                if (eventId != -1) {
                    eventDetails.setEventID(eventId);
                    eventDetails.setApptID(apptID);
                    return viewModel.addCalendarEvent(eventDetails, alertsTag, calendarOwnerName);
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void requestCalendarPermission(){
        String writeCalendarPermission = _getString("5476");
        if (ContextCompat.checkSelfPermission(this, writeCalendarPermission) != PackageManager.PERMISSION_GRANTED) {
            if (GMPAppUtils.isPermissionDescriptionEnabled(getViewModel(), preferenceStore)) {
                GMPAppUtils.getPermissionPopupContent(getFeatureFlags(), getViewModel(), content -> {
                    handlePermissionDescription(content);
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{writeCalendarPermission}, 6700);
            }
        } else {
            presenter.onCalendarPermissionGranted(accountNumber2, countrySpecificLocaleId, controlFlowId);
        }
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int i, String[] strings) {

    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int i, String s) {
    }

    public void putNestedJson(JSONObject destination, String key, String sourceKey) {
        if (destination != null) {
            try {
                JSONObject source = destination.optJSONObject(sourceKey);
                cordovaParams.put(key, source);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    // The touch interceptor gets the event first; it is passed on only when not consumed.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = ActivityMonitor.handleDispatchTouchEvent(ev);
        return ret ? ret : super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = ActivityMonitor.handleTouchEvent(event);
        return ret ? ret : super.onTouchEvent(event);
    }

    // ---- Helpers the tab bar's event handlers and the navigators call.

    /** Applies the segment rules to the tab titles and icons of a tab set. */
    private void applyTabRules(String tabSet, ArrayList<String> tabTitles, ArrayList<Integer> tabIcons) {
        adjustTabLabels(tabSet, tabTitles, tabIcons);
    }

    private void removeHiddenTabs(ArrayList<String> tabTitles, ArrayList<Integer> tabIcons) {
        removeUnavailableTab(tabTitles, tabIcons);
    }

    /** Checks the first tab of a freshly built menu, which opens its screen. */
    private void selectDefaultTab(String tabSet) {
        if (bottomNavigationView.getMenu().size() > 0) {
            MenuItem first = bottomNavigationView.getMenu().getItem(0);
            onMenuItemSelected(false, first);
        }
    }

    /**
     * True once the tabs are built, so native pages (the PFM intro, payments) can be opened at
     * once instead of on their bus events.
     */
    public static boolean pfmReady;

    /** Builds the bottom navigation for the signed-on customer. */
    public void initializeTabs() {
        setupBottomMenu(null);
        pfmReady = true;
    }

    static void refreshTabsFromActivity(DashboardTabbarActivity activity) {
        activity.refreshTabs(Boolean.TRUE);
    }

    /** Rebuilds the bottom menu from the titles and icons already worked out. */
    public void rebuildTabMenu() {
        if (menuTitles != null && tabIconIds != null) {
            bottomNavigationView.setMenu(menuTitles, tabIconIds);
            selectCurrentTab();
        }
    }

    Bundle buildWebBundle(WebView webView, String type, JSONObject config) {
        return createMicrositeBundle(webView, type, config);
    }

    static Bundle buildWebBundle(DashboardTabbarActivity activity, WebView webView, String url, JSONObject config) {
        return activity.buildWebBundle(webView, url, config);
    }

    private void refreshTabs() {
        refreshTabs(Boolean.TRUE);
    }

    /** An RM appointment can be booked when the customer has a relationship manager. */
    public boolean canOpenRmBooking() {
        return viewModel.canBookRm();
    }

    private void clearPendingState() {
        pendingMessage = null;
        pendingUploadPath = null;
    }

    /** Carries on with the flow the validation answered, by its flow value. */
    private void continueFlow() {
        if (!TextUtils.isEmpty(pendingFlowValue)) {
            presenter.openTargetPage(pendingFlowValue);
        }
    }

    public DashboardViewModel6 getActivityViewModel() {
        return viewModel;
    }

    public DashboardViewModel6 getAppData() {
        return viewModel;
    }

    public DashboardViewModel6 getPresenter() {
        return viewModel;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    static View getBottomBarContainer(DashboardTabbarActivity activity) {
        return activity.bottomNavigationView;
    }

    static FrameLayout getFragmentContainer(DashboardTabbarActivity activity) {
        return activity.fragmentContainer;
    }

    static void init(DashboardTabbarActivity activity) {
        activity.initializeTabs();
    }

    static void setRefreshing(DashboardTabbarActivity activity, boolean refreshing) {
        activity.isRefreshing = refreshing;
    }

    private static boolean isActionEvent(BusEvent event) throws Throwable {
        return event.getCode() == 2013;
    }

    private void handleActionEvent(BusEvent event) throws Throwable {
        handleDashboardAction(event.getData());
    }

    private void handleCode2011Event(BusEvent event) throws Throwable {
        handleJsonEvent(event);
    }

    private static boolean isShareEvent(BusEvent event) throws Throwable {
        return event.getCode() == 2014;
    }

    private void onShareError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
    }

    private static boolean isProfileEvent(BusEvent event) throws Throwable {
        return event.getCode() == 2015;
    }

    private void handleProfileEvent(BusEvent event) throws Throwable {
        bindUserSession();
    }

    private static boolean isRedirectEvent(BusEvent event) throws Throwable {
        return event.getCode() == 2016;
    }

    private boolean shouldHandleEvent(BusEvent event) throws Throwable {
        return event != null && event.getData() != null;
    }

    private void handleBusEvent(BusEvent event) throws Throwable {
        handleDeepLinkData(event.getData());
    }

    private void onBusEvent(BusEvent event) throws Throwable {
        if (isLoadingEvent(event)) {
            showLoader();
        }
    }

    private void postDashboardEvent(BusEvent event) throws Throwable {
        EventBus.getInstance().post(event);
    }

    private void postEvent(String eventType) {
        EventBus.getInstance().post(new BusEvent(eventType, 0));
    }

    /** A deep link opened before the web layer is ready waits until the dashboard is up. */
    private void handleDeepLinkLaunch(boolean partnerFlow) {
        if (partnerFlow) {
            prepareNavigation();
        }
        applyDeepLinkArgs();
    }

    private void handleNormalLaunch(boolean partnerFlow) {
        if (partnerFlow) {
            prepareNavigation();
        }
        checkAccessAndOpenDashboard();
    }

    private void proceedAfterCordovaNotify() {
        applyDeepLinkArgs();
    }

    private void handleJsonResponse(Object payload) {
        try {
            handleJsonAction(new JSONObject(String.valueOf(payload)));
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
    }

    /** A locked session keeps the customer on the dashboard with the restriction shown. */
    private void handleRestrictedAccess() {
        showErrorForCode(403);
        presenter.returnToDashboard();
    }

    private void handleResult(String event, JSONObject result) {
        if (event == null) {
            handleCordovaResult(result);
        } else {
            handleNavigationResult(result);
        }
    }

    private boolean hasPendingLink() {
        return appToAppStore.getPendingLink() != null;
    }

    private boolean isOverlaySupported() {
        return preferenceStore.isRuleEnabled("isDashboardOverlaySupported");
    }

    /** A launch through a partner app carries partner-auth extras. */
    private boolean isPartnerFlow() {
        return launchExtras != null && !launchExtras.isEmpty();
    }

    /** The device matches the one registered for the mobile token. */
    public boolean isDpDeviceMatched() {
        return getAuthManager().isRegistered();
    }

    public boolean isPaymentReady() {
        return isTabsInitialized();
    }

    /** Opens one of the event's pages in the web layer, with the event's data as payload. */
    private void launchPage(BusEvent event, String page, String eventType) {
        JSONObject payload = event.getData() != null ? new JSONObject(event.getData()) : new JSONObject();
        try {
            payload.put("eventType", eventType);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        presenter.openCordovaPage(page, payload);
    }

    private void observeLiveData() {
        observeDashboardData();
        observeErrorMessages();
    }

    private void observeStatus() {
        viewModel.profileLoadedLive.observe(this, loaded -> onLoadResult(loaded));
    }

    private void onActionError(String methodId, Throwable throwable) throws Throwable {
        onLoadError(throwable);
        showError(methodId, true);
    }

    private void onSecondaryButtonClick(View view) {
        dismissSheet(bottomSheet);
    }

    private void onSheetSkipClicked(CitiBottomSheet sheet, View view) {
        dismissSheet(sheet);
    }

    public void openCardSettings() {
        presenter.openCardSettings(null, false);
    }

    /** The action waiting for the session interdiction screen to report "sessionInterdictionDone". */
    private Runnable pendingInterdictionAction;

    /** Opens the hybrid session interdiction screen; onDone runs once that screen calls back. */
    public void showInterdiction(String screenName, Runnable onDone) {
        pendingInterdictionAction = onDone;
        presenter.notifyCordovaWithoutSplash(screenName, new JSONObject());
    }

    /** Called by NativeFrameworkPlugin on "sessionInterdictionDone": runs the waiting action once. */
    public void onSessionInterdictionDone() {
        Runnable action = pendingInterdictionAction;
        pendingInterdictionAction = null;
        if (action != null) {
            action.run();
        }
    }

    /** Opens the help detail page for a card, with the value it shows. */
    private void openDetailFragment(String title, String value, boolean showTabbarOnReturn) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("title", title);
            payload.put("value", value);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        presenter.navigateWithData("angular:m63MRCDashboard", payload, showTabbarOnReturn);
    }

    private void openFeature(String feature) {
        navigateToFeature(feature);
    }

    private void openSection(String section) {
        presenter.openSection(section);
    }

    private void prepareNavigation() {
        presenter.prepareForNavigation();
    }

    private void prepareStatusCheck() {
        showLoader();
    }

    private void processEvent(BusEvent event, JSONObject data) {
        updateDashboardState(event, data);
    }

    public void refreshData() {
        viewModel.reloadData();
    }

    private void reloadDashboard() {
        refreshDashboard();
    }

    private void requestNotificationPermission() {
        checkNotificationPermission();
    }

    /** Runs the action once the check named by the key has passed. */
    private void runAfterCheck(String key, Action action) {
        fetchData(key, action);
    }

    private void setupObservers() {
        observeLoaderEvents(false);
    }

    /** The debug warning shows once per run, on non-production builds. */
    private boolean shouldShowDebugWarning() {
        return !debugWarningShown;
    }

    private void showErrorMessage(String message) {
        showInfoSheet(null, message);
    }

    private void showGenericErrorLocal() {
        showGenericError(this);
    }

    private void subscribeAppState() {
        subscribeStatusChanges();
    }

    private void subscribeNavigationEvents() {
        subscribeToEvents();
    }

    private void subscribeToEvents2() {
        subscribeDualEvents();
    }
}
