package com.renvetro.mobile.pt3.starter.dashboard.view;

import ixtenex.IxteNexManager;
import app.ui.bottomsheet.CfcaBottomSheetDialog;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import contract.DashboardContract;
import dialog.DialogListener;
import app.logging2.Logger2;
import navigation.DashboardNavigator;
import app.ocr.OcrEngineDataManager;
import analytics.perf.TransmitErrorUtils;
import kdkj.strings.StringIndexer;
import kdkj.webview.TouchWebView;
import rules.RulesManager;
import app.bridge.StorageSession;
import validation.DobValidator;
import app.dashboard.DashboardViewModel6;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.DocumentUploadCameraFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.whitelist.WhitelistPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardTabbarActivity extends BaseActivity<DashboardViewModel6> implements DashboardContract, DashboardNavigator.BottomNavigationHost, PaymentDashboardFragment.DashboardFragmentListener, CordovaInterface, DobValidator
{

    @Inject
    AppFlowPerfLogger appFlowPerfLogger;
    @Inject
    DashboardNavigator presenter;
    @Inject
    RulesManager preferenceStore2;

    @Inject
    StorageSession sessionStore;

    private String cachedAccountId;
    @Inject
    IxteNexManager appToAppStore;
    private String cachedToken;
    @Inject
    PartnerAuthService partnerAuthService;

    @Inject
    ErrorHandler errorHandler22;
    CitiFullScreenLoader fullScreenLoader3;
    @Inject
    OcrEngineDataManager appNavigator2;
    private String pendingUploadPath;

    private RelativeLayout rootLayout;
    private String calendarOwnerName, alertsTag;
    private String fallbackTag;
    private boolean enabledFlag;
    private String cardVariantLabel, cardVariant;

    private String accountType, accountNumber, accountStatus, accountBalance, accountLimit, accountBranch, accountProduct, accountOwner, accountOpenDate;
    private String menuTitleAccounts, menuTitleSettings;
    private boolean isLoadingShown;
    private boolean fromCache;
    private List<Object> cardItems;
    public static Bundle launchExtras;
    private String countrySpecificLocaleId;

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
        viewModel.loadPreloginContent().observe(this, new CardSourceObserver(this));
        if (!viewModel.isSuppressSourceAccounts()) {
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
        if (AppEnvironment.isNonProdEnv() || !fromCache) {
            initializeDashboardState();

            // RM status live data
            viewModel.getRmStatusLive().observe(
                    this,
                    response -> sendRmStatusBundle(response)
            );

            // RM loading live data
            viewModel.getRmLoadingLive().observe(
                    this,
                    isLoading -> updateLoading(isLoading)
            );
        }
    }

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
        if (tabTags.contains(StringIndexer._getString("5069")) &&
                tabIds.contains(2131232395) &&
                !viewModel.shouldShowRewards()) {

            tabTags.remove(StringIndexer._getString("5069"));
            tabIds.remove(Integer.valueOf(2131232395));
        }
    }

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

    private void storeBundleAndHideLoader(Bundle bundle) {
        if (fullScreenLoader3 != null) {
            fullScreenLoader3.hideLoading();
            DashboardTabbarActivity.launchExtras = bundle;
        }
    }

    private static boolean isCode2030(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 2030;
    }

    private void updateFlag(Boolean flag) {
        if (flag != null) {
            enabledFlag = flag;
        }
    }

    private void updateCardDetails(CMSettingsResponse settingsResponse) {
        cardItems.clear();
        if (settingsResponse != null &&
                settingsResponse.getCardDetails() != null &&
                settingsResponse.getCardDetails().size() > 0) {
            cardItems.add(settingsResponse.getCardDetails().get(0));
        }
        presenter.handlePostLoginCards(cardItems);
    }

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

    private void onLoadError(BaseException ex) {
        cardItems.clear();
        cardItems.add(Boolean.TRUE);
    }

    private static void logError(Throwable throwable) throws Throwable {
        Object[] args = {StringIndexer._getString("5090")};
        Logger2.error(StringIndexer._getString("5091"), args);
    }

    private void subscribeStatusEvents() {
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().ofType(BusEvent.class)
                        .filter(busEvent -> isCode2460(busEvent))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(busEvent -> handleCordovaData(busEvent))
        );
    }

    private Boolean getBooleanFlag(String key) {
        if (sessionStore.getFlagStore().getValue(key) instanceof Boolean) {
            return (Boolean) sessionStore.getFlagStore().getValue(key);
        }
        return Boolean.TRUE;
    }

    private void onLoadResult(Boolean isLoaded) {
        getViewModel8().setIsLoading(false);
        cachedToken = getViewModel8().getProfileValue(StringIndexer._getString("5092"));
        cachedAccountId = getViewModel8().getProfileValue(StringIndexer._getString("5093"));
        requestNotificationPermission();
    }

    private void launchSite(String url) {

        presenter.openFcoCordova(url, !TextUtils.isEmpty(countrySpecificLocaleId) ? countrySpecificLocaleId
                : viewModel.getCountryLocaleId(), StringIndexer._getString("5094"));
    }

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
        viewModel.errorLive.observe(
                this,
                message -> onErrorMessage(message)
        );
    }

    private static void logFetchError(Throwable throwable) throws Throwable {
        Object[] args = {StringIndexer._getString("5098")};
        Logger2.error(StringIndexer._getString("5099"), args);
    }

    private void requestPermissionsArray(String[] permissions) {
        requestPermissions(permissions, 203);
    }

    private void subscribeStatusChanges() {
        EventBus.getInstance().ofType(BusEvent.class)
                .filter(busEvent -> isCode1012Event(busEvent))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(busEvent -> postDashboardEvent(busEvent));
    }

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
                if (isSheetDismissedFor(DashboardTabbarActivity.this)) {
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
                if (isSheetDismissedFor(DashboardTabbarActivity.this)) {
                    return;
                }
                presenter.showMicrosite(buildWebBundle(DashboardTabbarActivity.this, view, url, config));
            }
        });
        webView.loadUrl(url);
    }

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
                if (isSheetDismissedFor(DashboardTabbarActivity.this)) {
                    return;
                }
                presenter.showMicrositeWithView(buildWebBundle(DashboardTabbarActivity.this, view, url, config), view);
            }
        });
    }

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

    private void applyFlagUpdate(String targetPage, Boolean shouldPost) {
        if (shouldPost) {
            presenter.openTargetPage(targetPage);
        }
    }
}
