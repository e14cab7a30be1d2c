package com.renvetro.mobile.pt3.starter.dashboard.view;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import com.renvetro.mobile.framework.ui.views.CitiBottomNavigationView;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.App2AppUtil;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryResponse;
import com.ralvirio.mobile.domain_common.common.model.LiveBankRMStatusResponse;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import features.FeatureFlags;
import contract.DashboardContract;
import ixtenex.IxteNexManager;
import device.DeviceStatusChecker;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import guard.FragmentStateGuard;
import app.identity.IdentityServiceApi;
import io.reactivex.rxjava3.observers.DisposableObserver;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.inject.Inject;
import app.logging2.Logger2;
import maps.MapUtils;
import navigation.DashboardNavigator;
import org.apache.cordova.CordovaInterface;
import org.json.JSONObject;
import kdkj.strings.StringIndexer;
import repository.DashboardRepository;
import rules.RulesManager;
import app.bridge.StorageSession;
import validation.DobValidator;
import viewmodel.DashboardViewModel;

/**
 * Dashboard screen that hosts the bottom navigation tabs. It turns event-bus events, view-model
 * data and bottom-sheet clicks into presenter navigation calls. Event subscriptions go into
 * disposables, except the ones in subscribeAuthEvents.
 */
public class DashboardTabbarActivity extends BaseActivity<DashboardViewModel> implements DashboardContract,
        DashboardNavigator.BottomNavigationHost, PaymentDashboardFragment.DashboardFragmentListener, CordovaInterface, DobValidator {

    @Inject
    DashboardNavigator presenter;

    @Inject
    EventBus eventBus;

    @Inject
    DashboardRepository dataRepository;

    @Inject
    RulesManager preferenceStore;

    @Inject
    StorageSession sessionStore;

    @Inject
    IxteNexManager appToAppStore;

    @Inject
    DeviceStatusChecker deviceStatusChecker;

    @Inject
    FeatureFlags configManager;

    @Inject
    FragmentStateGuard accessChecker;

    @Inject
    IdentityServiceApi featureFlags;

    CompositeDisposable disposables = new CompositeDisposable();

    private CitiBottomSheet bottomSheet;

    private boolean liveBankFlag;

    private String selectedTabTitle;

    private String pendingFlowValue;

    private String applicationId;

    private String controlFlowId;

    private String liveBankPrimaryValue;

    private String liveBankSecondaryValue;

    private String currentTag;

    private boolean enabledFlag;

    public CitiBottomNavigationView bottomNavigationView;

    CitiFullScreenLoader fullScreenLoader;

    private RelativeLayout rootLayout;

    private boolean isLoadingShown;


    private void clearIxteNexAndDismiss(CitiBottomSheet bottomSheet, View view) {
        presenter.clearIxteNex();
        dismissSheet(bottomSheet);
    }

    private void openTelleTro(BusEvent event, String pagemgrkey, String type) {
        // The trace string is built only for this one type. For every other type, null is logged
        // in its place.
        String random = type.equals(StringIndexer._getString("4998"))
                ? StringIndexer._getString("4999") + event.getData().get(StringIndexer._getString("5000")) + StringIndexer._getString("5001") + currentTag
                + StringIndexer._getString("5002") + viewModel.generateRandomCode() : null;
        viewModel.logErrorDetails(StringIndexer._getString("5003"), type, random);

        // The observer is registered before the load starts, so the loaded content goes to
        // onPreloginContentLoaded with this call's type, event and key.
        viewModel.getPreloginLive().observe(this, valueMap -> onPreloginContentLoaded(type, event, pagemgrkey, valueMap));
        viewModel.loadPreloginContent();
    }

    /**
     * Picks the page key and fallback values, then launches the page. The event data must hold
     * non-null values under every key read here, because toString() is called on them directly.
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
            // Both branches take the account id from the status value and differ only in the page
            // key. The value is read once for the empty check, then read again for the match.
            if (!TextUtils.isEmpty(data.get(statusKey).toString())
                    && event.getData().get(statusKey).toString().equalsIgnoreCase(StringIndexer._getString("4987"))) {
                String accountid = event.getData().get(statusKey).toString();
                String pageKey = StringIndexer._getString("4988");
                launchPage(MapUtils.getValueOrDefault(pageKey, accountIdKey, valueMap, accountid),
                        MapUtils.getValueOrDefault(pageKey, balanceFieldKey, valueMap, event.getData().get(balanceKey).toString()),
                        MapUtils.getValueOrDefault(pageKey, accountTypeKey, valueMap, defaultAccountType), type);
            } else {
                String accountid = event.getData().get(statusKey).toString();
                String pageKey = StringIndexer._getString("4989");
                launchPage(MapUtils.getValueOrDefault(pageKey, accountIdKey, valueMap, accountid),
                        MapUtils.getValueOrDefault(pageKey, balanceFieldKey, valueMap, event.getData().get(balanceKey).toString()),
                        MapUtils.getValueOrDefault(pageKey, accountTypeKey, valueMap, defaultAccountType), type);
            }
            return;
        }
        // For non-primary types, the caller's page key is used, and the account id comes from its
        // own event key instead of the status key.
        launchPage(MapUtils.getValueOrDefault(pagemgrkey, accountIdKey, valueMap, event.getData().get(StringIndexer._getString("4990")).toString()),
                MapUtils.getValueOrDefault(pagemgrkey, balanceFieldKey, valueMap, event.getData().get(balanceKey).toString()),
                MapUtils.getValueOrDefault(pagemgrkey, accountTypeKey, valueMap, defaultAccountType), type);
    }

    private void dismissSheetOnClick(CitiBottomSheet bottomSheet, View view) {
        dismissSheet(bottomSheet);
    }

    private void showBottomSheet(String header, String message, String dismiss, String action) {
        // One sheet instance is reused. It is filled again on every call, so the last header,
        // message and buttons win.
        if (bottomSheet == null) {
            bottomSheet = new CitiBottomSheet(this);
        }
        bottomSheet.createBottomSheet(StringIndexer._getString("4991"), header, message, 2131231983, dismiss, action);
        bottomSheet.show();
        // Back and outside taps do nothing, so only the sheet's buttons can close it.
        bottomSheet.setCancelable(false);
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.setSecondaryButtonClickListener(view -> onSecondaryButtonClick(view));
    }

    private static void postCode809Event(BusEvent event) throws Throwable {
        // The event argument is not used. This always posts code 809 to the singleton bus.
        EventBus.getInstance().post(new BusEvent(StringIndexer._getString("4992"), 809));
    }

    private void processLoadedEvent(BusEvent event) throws Throwable {
        processEvent(event, null);
    }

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

    private void checkDeviceStatus() {
        prepareStatusCheck();
        // The check runs on the computation scheduler and the result is handled on the UI thread.
        // The observer disposes itself after the first value, so only that value is stored.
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

    private void handleLoadRequest(BusEvent event) throws Throwable {
        // Events that are null or carry no data are ignored, and the loading flag is left as it
        // was.
        if (event != null && event.getData() != null) {
            // The loading flag is cleared only in handleFetchComplete and handleLoadError. The
            // success action leaves it set.
            getViewModel().setIsLoading(true);
            Action onSuccess = () -> processLoadedEvent(event);
            Consumer<Throwable> onError = throwable -> handleLoadError(throwable);
            Action onComplete = () -> handleFetchComplete();
            dataRepository.loadData(StringIndexer._getString("5007"), onSuccess, onError, onComplete);
        }
    }

    private void proceedWithSubmit(JSONObject fcoPendingSt, String accNum, String accBalDispText3, String accNumberMask, String accBalDispText2, String accBalDispText, boolean viewMoreButtonVis, boolean viewLessButtonVis,
                                   String apptoAppPackeName, String customerName, CMPendingAppInquiryResponse cmPendingAppInquiryResponse) {
        // The back stack is cleared first, so the offer fragment becomes the only entry.
        presenter.clearBackStack();
        String pawResponse = viewModel.getPendingAppStatus(cmPendingAppInquiryResponse, fcoPendingSt);
        // enabledFlag is passed before it is set. The first call gets its earlier value (false
        // unless set elsewhere), and every later call gets true.
        presenter.openOfferFragment(pawResponse, accNum, accBalDispText3, accNumberMask, accBalDispText2, accBalDispText, viewMoreButtonVis, viewLessButtonVis, apptoAppPackeName, enabledFlag, customerName);
        enabledFlag = true;
    }

    private void requestPermissions2() {
        // The result comes back to onRequestPermissionsResult with request code 6700.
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

    private void subscribeEvents() {
        // Each subscription filters one event kind, subscribes on io and handles on the UI thread.
        // Only the share subscription has an error handler, so an error thrown in the others
        // reaches RxJava's default error handling.
        disposables.add(eventBus.ofType(BusEvent.class).filter(event -> isCode1004Event(event)).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(event -> handleLoadRequest(event)));
        disposables.add(eventBus.ofType(BusEvent.class).filter(event -> isCode1011Event(event)).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(event -> openTelletro(event)));
        disposables.add(eventBus.ofType(BusEvent.class).filter(event -> isCode2011Event(event)).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(event -> handleCode2011Event(event)));
        disposables.add(eventBus.ofType(BusEvent.class).filter(event -> isActionEvent(event)).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(event -> handleActionEvent(event)));
        viewModel.getFlagLive().observe(this, flag -> updateFlag(flag));
        disposables.add(eventBus.ofType(BusEvent.class).filter(event -> isShareEvent(event)).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(event -> handleShareEvent(event), throwable -> onShareError(throwable)));
        viewModel.getProfileLive().observe(this, map -> onProfileData(map));
        disposables.add(eventBus.ofType(BusEvent.class).filter(event -> isProfileEvent(event)).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(event -> handleProfileEvent(event)));
    }

    private void subscribeAllEvents() {
        // Receives every bus event, including the codes that subscribeEvents also handles.
        disposables.add(eventBus.ofType(BusEvent.class).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui())
                .subscribe(event -> onBusEvent(event)));
    }

    private void showLoader() {
        CitiFullScreenLoader loader = fullScreenLoader;
        if (loader != null) {
            loader.showLoading();
        }
    }

    private void openTelletro(BusEvent event) throws Throwable {
        if (event != null && event.getData() != null) {
            Map<String, Object> data = event.getData();
            String dbmStatusKey = StringIndexer._getString("5010");
            Object status = data.get(dbmStatusKey);
            String defaultValue = StringIndexer._getString("5011");
            // A missing value falls back to defaultValue. A present value is cast to String, so a
            // non-String value throws ClassCastException.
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

            // Pending state is cleared before either branch, so it is gone even when the trade
            // link is not opened.
            clearPendingState();
            // The trade link opens only when the status matches and the account type is non-empty.
            // Otherwise navigation is disabled and the top entry is popped.
            if (TextUtils.equals(dbmStatus, StringIndexer._getString("5022")) && !TextUtils.isEmpty(accType)) {
                presenter.openTelletro(accType, accNum, accCur, accName, accSubType, accDate, accLimit, accTraidingMode, accCBSNum, accDetail);
            } else {
                presenter.disableNavigation();
                presenter.popTopImmediate();
            }
        }
    }

    private void updateControlFlowId(ValidateOpenApiResponse response) throws Throwable {
        // The flow id is written into the pending link's own arguments bundle, so
        // openValidatedFlow finds it there. The caller has already checked that the response bean
        // is non-null.
        if (appToAppStore.getPendingLink() != null && appToAppStore.getPendingLink().arguments != null) {
            BaseBundle arguments = appToAppStore.getPendingLink().arguments;
            String flowId = response.getLiabilitiesApplicationValidationResponseBean().getmControlFlowId();
            arguments.putString(StringIndexer._getString("5023"), flowId);
            presenter.openValidatedFlow();
        }
    }

    private void selectCurrentMenuItem() {
        // Only the first item whose title matches is checked. If no title matches, the current
        // selection stays as it is.
        for (int index = 0; index < bottomNavigationView.getMenu().size(); index++) {
            if (bottomNavigationView.getMenu().getItem(index).getTitle().equals(selectedTabTitle)) {
                bottomNavigationView.getMenu().getItem(index).setChecked(true);
                break;
            }
        }
    }

    private void openIxteNexLink(String loginFlag, String ixteNexLink) {
        viewModel.openNativeScreen(loginFlag, new Bundle());
        // Link details are read right after openNativeScreen and reset once pushed, so the same
        // link is not pushed again.
        LinkDetails link = viewModel.getLinkHelper().getLinkDetails();
        if (null != link) {
            Bundle arguments = link.arguments;
            Fragment fragment = link.fragment;
            presenter.pushFragment(arguments, fragment, fragment.getClass(), ixteNexLink);
            viewModel.resetLinkDetails();
        }
    }

    private Bundle buildIxteNexBundle(WebView loader, String ixteNexLob, JSONObject settingsMap) {
        isLoadingShown = true;
        fullScreenLoader.hideLoading();
        Bundle context = new Bundle();
        // The WebView state is saved into its own bundle and nested under a single key.
        loader.saveState(context);
        Bundle bundle = new Bundle();
        bundle.putString(StringIndexer._getString("5024"), ixteNexLob);
        String version = settingsMap.optString(StringIndexer._getString("5025"));
        bundle.putString(StringIndexer._getString("5026"), version);
        bundle.putBundle(StringIndexer._getString("5027"), context);
        bundle.putString(StringIndexer._getString("5028"), settingsMap.toString());
        bundle.putString(StringIndexer._getString("5030"), settingsMap.optString(StringIndexer._getString("5029")));
        // This key is both written and looked up, with a fallback value when the setting is
        // missing.
        bundle.putString(StringIndexer._getString("5032"), settingsMap.optString(StringIndexer._getString("5032"), StringIndexer._getString("5031")));
        // requireNonNull throws NullPointerException if the settings have no nested object under
        // this key. Both flags default to false when the object is present but lacks them.
        bundle.putBoolean(StringIndexer._getString("5033"), Objects.requireNonNull(settingsMap.optJSONObject(StringIndexer._getString("5029"))).optBoolean(StringIndexer._getString("5033"), false));
        bundle.putBoolean(StringIndexer._getString("5034"), Objects.requireNonNull(settingsMap.optJSONObject(StringIndexer._getString("5029"))).optBoolean(StringIndexer._getString("5034"), false));
        return bundle;
    }

    private void openLiveBankStatus(LiveBankRMStatusResponse response) {
        Bundle bundle = new Bundle();
        boolean hasAccess = viewModel.hasLiveBankAccess();
        String secondaryKey = StringIndexer._getString("5035");
        String primaryKey = StringIndexer._getString("5036");
        // When access is granted and live bank is active, the two values are written here. If the
        // feature check below also fails, they are written again with the same values. When
        // neither condition holds, the page opens with an empty bundle.
        if (hasAccess && viewModel.isLiveBankActive()) {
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

    private void handleValidateResponse(ValidateOpenApiResponse response) {
        if (response != null) {
            // An empty control flow id is stored as null.
            controlFlowId = !TextUtils.isEmpty(response.getControlFlowId()) ? response.getControlFlowId() : null;
            List<ValidateOpenApiResponse.FieldLevelError> fieldLevelErrors = response.getFieldLevelErrors();
            if (fieldLevelErrors != null) {
                // In the alternate flow, field errors are not scanned, and the flow continues with
                // the stored flow value.
                if (!viewModel.isAlternateFlow()) {
                    Iterator<ValidateOpenApiResponse.FieldLevelError> iterator = fieldLevelErrors.iterator();
                    boolean hasMatchingError = false;
                    // The outer loop only resets reasonCode. The iterator is not recreated, so
                    // after continue scan the scan resumes at the next error, and hasMatchingError
                    // keeps its value. Every path out of this loop returns.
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
                                        // A later matching field with a non-empty code replaces an
                                        // earlier one, so the last such code is passed on.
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
                        // If no error matched, a trade link is opened with a fixed type and
                        // default values in every other argument.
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

    private void handlePermissionDescription(JSONObject response) {
        GMPAppUtils.handlePermissionDescription(DashboardTabbarActivity.this, response, new String[]{StringIndexer._getString("5009")}, () -> requestPermissions2());
    }

    private void clearAppToAppAndDismiss(CitiBottomSheet bottomSheet, View view) {
        App2AppUtil.clearApptoAppParams(getViewBinding(), appToAppStore);
        dismissSheet(bottomSheet);
    }

    private void onSheetConfirmClicked(boolean userConsent, CitiBottomSheet bottomSheet, View view) {
        // The consent result is handled before the sheet is dismissed.
        handleAccessResult(userConsent);
        dismissSheet(bottomSheet);
    }

    private void navigateToSection(String type) {
        // Multi-segment profiles only get a status update and never open a personal info page
        // here.
        if (viewModel.isMultiSegmentProfile()) {
            presenter.updateStatus(StringIndexer._getString("5005"), false);
        } else {
            // The access checker is attached to the fragment manager before either personal info
            // page is opened.
            if (featureFlags.isPendingConsent() || featureFlags.isFlagEnabled()) {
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

    private void setupNavigationListener(String loader) {
        boolean fetchResult;
        // fetchResult is true only when the rule is enabled and its value is the Boolean true. The
        // instanceof check keeps a missing or non-Boolean value from being cast. The result is
        // fixed when the listener is set, so later rule changes apply only after this method runs
        // again.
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

    private int resolveThemeColor(Resources.Theme theme, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        // Theme references are followed to their final value. If the attribute is not found, data
        // keeps its default of 0.
        theme.resolveAttribute(attributeResId, typedValue, true);
        return typedValue.data;
    }

    private void observeMessages() {
        viewModel.getSelectedLanguageLive().observe(this, loader -> {
            setupMenu(loader);
        });
    }

    private void resetMenuState() {
        buildRequestParams();
    }

    private void subscribeAuthEvents() {
        // This subscription goes into the view model's composite disposable and uses the singleton
        // bus. Its lifetime follows the view model, not this activity's disposables.
        viewModel.getCompositeDisposable()
                .add(EventBus.getInstance()
                        .ofType(BusEvent.class)
                        .filter(event -> isRedirectEvent(event))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.ui())
                        .subscribe(event -> handleRedirectEvent(event)));
    }

    private static boolean isCode1004Event(BusEvent e) throws Throwable {

        // Matches on the exact event code only. The other isCode methods work the same way.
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

}
