package com.renvetro.mobile.pt3.starter.dashboard.view;

import dashboard.DashboardViewModel;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.N_2;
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

public class DashboardTabbarActivity extends BaseActivity<DashboardViewModel> implements DashboardContract, DashboardNavigator.BottomNavigationHost,
    PaymentDashboardFragment.DashboardFragmentListener, CordovaInterface, DobValidator {

    /**
     * Static, so the value is shared by every instance and outlives any single activity.
     */
    public static boolean isBottomSheetShown;
    /**
     * Static, so these extras stay set across activity instances until replaced.
     */
    public static Bundle launchExtras;
    @Inject
    AuthStateHandler accountService;
    private JSONObject cordovaParams;
    @Inject
    AppFlowPerfLogger appFlowPerfLogger;
    private boolean isRefreshing;
    private SharedPreferences preferences;
    private CitiBottomSheet bottomSheet;
    CitiFullScreenLoader fullScreenLoader;
    private boolean fromCache;
    int[] tabIconIds;
    String[] menuTitles;
    protected boolean isSessionActive;
    io.reactivex.rxjava3.disposables.a_2 subscriptions;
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
    private boolean isFirstLaunch;
    private boolean isLoadingShown;
    private CitiBottomSheet secondarySheet;
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    private String cachedAccountId;
    @Inject
    N_2.b_2 viewModelFactory;
    private boolean featureEnabled;
    @Inject
    DashboardNavigator presenter;
    @Inject
    EventBus eventBus;
    private RelativeLayout rootLayout;
    @Inject
    MfaPresenter dataRepository;
    private CMOdysseyDashboardParams odysseyParams;
    @Inject
    RulesManager rulesManager;
    private JSONObject launchParams;
    @Inject
    IdentityServiceApi identityService;
    @Inject
    IxteNexManager appToAppStore;
    private String countrySpecificLocaleId;
    @Inject
    PartnerAuthService partnerAuthService;
    private String pendingMessage;
    @Inject
    StorageSession sessionStore;
    private String pendingUploadPath;
    @Inject
    Gson gson;
    @Inject
    ErrorHandler errorHandler;
    private FrameLayout fragmentContainer;
    @Inject
    ImageLoader imageLoader;
    private RelativeLayout contentLayout;
    @Inject
    FeatureFlags configManager;
    private View placeholderView;
    @Inject
    FragmentStateGuard accessChecker;
    private ImageView heroIcon;
    @Inject
    AnalyticsTracker analyticsTracker;
    private CUCiruclarProgressButton progressButton;
    @Inject
    IKeyValueStore keyValueStore;
    private String redirectUrl;
    @Inject
    OcrEngineDataManager ocrDataManager;
    private String redirectTitle;
    private String redirectType;
    private String sourceTag;
    private String flowTag;
    private io.reactivex.rxjava3.disposables.a_2 disposable;
    CompositeDisposable disposables = new CompositeDisposable();
    ArrayList<String> menuTitleList = new ArrayList<>();
    ArrayList<Integer> menuIconList = new ArrayList<>();
    private String alertsTag;
    private String dateFormatPattern;
    private String logoutTag;
    private String activeTabTag;
    private String entryPoint;
    private String moduleId;
    private String flowId;
    private boolean debugWarningShown;
    private boolean isVisible;
    private boolean enabledFlag;
    private List<Object> cardItems;
    private String currentTag;
    protected CordovaPlugin cordovaPlugin;
    protected boolean awaitingPluginResult;

    /**
     * One shared default fills all four tags and currentTag, so they start out equal until
     * something reassigns them. awaitingPluginResult starts true before any plugin is attached,
     * while isVisible and enabledFlag also start true.
     */
    public DashboardTabbarActivity() {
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
        awaitingPluginResult = true;
    }

    /* Publishes the current permission status for request code 101. */
    private void sendPermissionStatus(int requestCode) {
        // Only request code 101 publishes anything. Every other code is ignored, and the status
        // goes out on the bus under event code 803.
        if (requestCode == 101) {
            int permissionStatus = PDFViewFragment.getPermissionStatus(getActivity(), StringIndexer._getString("4774"));
            HashMap<String, Object> eventPayload = new HashMap<>();
            Integer statusValue = permissionStatus;
            eventPayload.put(StringIndexer._getString("4775"), statusValue);
            eventBus.post(new BusEvent(StringIndexer._getString("4776"), 803, eventPayload));
        }
    }

    /**
     * Turns loading on before the request. It does nothing at all, not even toggling the loader,
     * when dataRepository is absent. On success the action runs, errors go to onActionError, and
     * completion clears the loader through finishLoading.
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

    private void onLoadCompleted(String methodId) throws Throwable {
        finishLoading(methodId);
    }

    /**
     * Clearing the loader and bringing the bottom navigation back keeps the user from being left
     * behind a spinner after a failure.
     */
    private void onLoadError(Throwable throwable) throws Throwable {
        getViewModel().setIsLoading(false);
        presenter.showBottomNavigationView();
    }

    private void showError(String code, boolean showDialog) {
        errorHandler.handleError(this, new ModuleException(code), showDialog);
    }

    /**
     * The back-stack pop happens only for the one matching method id and only when the host is a
     * BaseActivity. The hybrid-loading flag is set before popping so it is already in place during
     * the pop.
     */
    private void finishLoading(String methodId) {
        getViewModel().setIsLoading(false);
        if (TextUtils.equals(methodId, StringIndexer._getString("4777")) && getActivity() instanceof BaseActivity) {
            BaseNavigationControllerImpl.setIsLoadingHybridEvent(true);
            ((BaseActivity<?>) getActivity()).handlePopBackStack();
        }
    }

    /**
     * Runs the action on the calling thread, and any exception it throws propagates unchanged.
     */
    private static void runSafely(Runnable action) throws Throwable {
        action.run();
    }

    /**
     * Same steps as onLoadError, for use where no throwable is involved.
     */
    private void restoreBottomNavigation() throws Throwable {
        getViewModel().setIsLoading(false);
        presenter.showBottomNavigationView();
    }

    /**
     * Each call adds another observer bound to this activity's lifecycle, so repeated calls submit
     * once per observer on each emission. techId is passed after isValid here, not second as in
     * this method's own parameters.
     */
    private void observeResponse(JSONObject uploadResponse, String techId, String errCode,
                                 String methodId, String cardType, String maskedCard, String cardStatus,
                                 boolean flag, boolean isValid, String launcherOptions) {

        ((DashboardViewModel) viewModel).getPendingAppLive().observe(this,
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
     * A null rule value or null flag counts as false. All four checks must hold, and launch info
     * must be present with a non-null source equal to the expected key.
     */
    private boolean hasEligibleStatus() {
        RulesManager rules = this.rulesManager;
        String moduleKey = StringIndexer._getString("4778");
        String flagKey = StringIndexer._getString("4779");
        // The rule value is read twice and cast to Boolean, so a stored value of another type
        // throws here.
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
     * Both texts come from the same mapping and locale keys and differ only in the entry key.
     * deepLinkFlag does not affect the result.
     */
    private void showMessage(Boolean deepLinkFlag) {
        DashboardViewModel dashboardViewModel = (DashboardViewModel) viewModel;
        String mappingKey = StringIndexer._getString("4781");
        String localeKey = StringIndexer._getString("4783");
        String cardName = dashboardViewModel.getMapValue(mappingKey, StringIndexer._getString("4782"), localeKey, dashboardViewModel.getHelpSupportMapLive());
        String argValue = dashboardViewModel.getMapValue(mappingKey, StringIndexer._getString("4784"), localeKey, dashboardViewModel.getHelpSupportMapLive());
        openDetailFragment(cardName, argValue, true);
    }

    /**
     * A null or empty pendingUploadPath skips everything. Below API 33 (TIRAMISU) the permission
     * is requested, after an explanatory popup when the rules enable it. On 33 and above content
     * is shared directly with no request.
     */
    private void requestPermissionIfNeeded() {
        if (!TextUtils.isEmpty(pendingUploadPath)) {
            String[] permissions = {StringIndexer._getString("4785")};
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (GMPAppUtils.isPermissionDescriptionEnabled(getViewModel(), rulesManager)) {
                    GMPAppUtils.getPermissionPopupContent(getFeatureFlags(), getViewModel(), content -> handlePermissionRequest(permissions, content));
                } else {
                    // 203 is the request code the permission result must match.
                    requestPermissions(permissions, 203);
                }
            } else {
                shareContent();
            }
        }
    }

    /**
     * Navigation starts before the sheet is dismissed, and the same path is then logged with the
     * close event.
     */
    private void onCloseClicked(View v) {
        String navigationPath = StringIndexer._getString("4786");
        navigateTo(navigationPath);
        dismissSheet(bottomSheet);
        logErrorRecord(StringIndexer._getString("4787"), StringIndexer._getString("4788"), navigationPath);
    }

}
