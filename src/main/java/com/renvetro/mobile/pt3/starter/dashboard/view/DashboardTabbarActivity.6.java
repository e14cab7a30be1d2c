package com.renvetro.mobile.pt3.starter.dashboard.view;

import viewmodel.DashboardViewModel;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.odyssey.CMOdysseyAccountInfo;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.odyssey.CMOdysseyDashboardParams;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMBookAppoitmentResponse;
import com.ralvirio.mobile.domain_common.common.model.LiveBankRMStatusResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.google.gson.Gson;

import javax.inject.Inject;
import kdkj.strings.StringIndexer;

import app.mfa.AuthStateHandler;
import navigation.DashboardNavigator;
import events.BusEvent;
import events.EventDispatcher;
import events.EventBus;
import app.bridge.StorageSession;
import deeplink.DeepDropManager;
import app.ocr.OcrEngineDataManager;
import features.FeatureFlags;
import guard.FragmentStateGuard;
import app.ui.bottomsheet.CfcaBottomSheetDialog;
import dialog.DialogListener;
import contract.DashboardContract;
import app.logging2.Logger2;
import validation.DobValidator;

import org.apache.cordova.CordovaInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard host for the bottom tabs. It serves as navigation host, payment dashboard listener,
 * Cordova interface and date-of-birth validator.
 */
public class DashboardTabbarActivity extends BaseActivity<DashboardViewModel> implements DashboardContract,
        DashboardNavigator.BottomNavigationHost, PaymentDashboardFragment.DashboardFragmentListener,
        CordovaInterface, DobValidator {

    public static boolean isBottomSheetShown;

    private String dateFormatPattern;
    private String accountNumber;
    private JSONObject cordovaParams;
    int tabIconIds[];
    CitiFullScreenLoader fullScreenLoader;
    @Inject
    StorageSession sessionStore;
    @Inject
    EventBus eventBus;

    @Inject
    FeatureFlags configManager;
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    OcrEngineDataManager appNavigator;
    @Inject
    FragmentStateGuard accessChecker;
    @Inject
    EventDispatcher eventDispatcher;
    @Inject
    DeepDropManager appToAppStore;
    private boolean enabledFlag;
    private String accountOwner;
    private String countrySpecificLocaleId;
    private boolean fromCache;
    private boolean isFirstLaunch;
    private boolean isVisible;
    private boolean isLoadingShown;
    zo.a_2 disposables = new zo.a_2();

    @Inject
    Gson gson;
    @Inject
    AuthStateHandler accountService;
    @Inject
    DashboardNavigator presenter;
    @Inject
    ErrorHandler errorHandler;
    private SharedPreferences sharedPreferences;
    private FrameLayout contentContainer;
    private RelativeLayout rootLayout;
    private String logoutTag;
    private String fallbackTag;
    private String pendingAction;


    /**
     * When notifications are enabled but Play Services is unavailable, nothing opens and no alert
     * is shown.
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
            public void onAction() {
                mForgetDialog.dismiss();
            }
        });
        // Cancelable, so back or an outside tap also closes the dialog; onDismiss does nothing
        // either way.
        mForgetDialog.setCancelable(true);
        mForgetDialog.show();
    }

    /**
     * A currency equal to the default one, ignoring case, uses the local amount, or the fallback
     * string when that is null. Any other currency, including a null code, prefers the foreign
     * amount and falls back to the local amount, which may itself be null.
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

    private void dispatchStoredFlag() {
        // Nothing is dispatched when the store was not injected.
        if (keyValueStore != null) {
            // The default of 1 means a missing entry counts as enabled; any stored value other
            // than 1 counts as disabled.
            boolean enabled = (int) keyValueStore.retrieveInteger(StringIndexer._getString("5120"), 1).getValue() == 1;
            Bundle bundle = new Bundle();
            bundle.putBoolean(StringIndexer._getString("5121"), enabled);
            presenter.openAppDiagnostics(bundle);
        }
    }

    private void onRmAppointmentBooked(RMBookAppoitmentResponse bookAppoitmentResponse) {
        updateAppointmentsCount(bookAppoitmentResponse);
        sendPendingJson();
    }

    /**
     * Pops to the logout tag when the feature is on, else to the fallback tag.
     */
    private void navigateAfterError(BusEvent busEvent) throws Throwable {
        if (isFeatureEnabled()) {
            presenter.popBackStackImmediateTo(logoutTag);
        } else {
            presenter.popBackStackImmediateTo(fallbackTag);
        }
    }

    /**
     * Allowed access applies the deep-link args. A denied access with a pending app-to-app link
     * shows the error and revalidates the account. Any other denial returns to the dashboard and
     * reselects the current menu item.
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
     * Does nothing for a null context or when no error handler is set.
     */
    private void showGenericError(Context context) {
        if (context == null) {
            return;
        }
        if (this.errorHandler != null) {
            this.errorHandler.handleError(context, new ModuleException(StringIndexer._getString("5122")), false);
        }
    }

    private void onLiveBankStatusUpdated(LiveBankRMStatusResponse rmStatusResponse) {
        updateRmStatusInfo(rmStatusResponse);
        // The appointment source is attached only once an RM status has arrived, so appointment
        // results are handled after the status, and the pending JSON is sent after both.
        viewModel.getHolderLive().addSource(viewModel.getBookAppointmentLive(), this::onRmAppointmentBooked);
    }

    /**
     * Clears loading and brings the bottom navigation back, so a failed request does not leave the
     * tabs hidden.
     */
    private void onRequestFailed(Throwable throwable1) throws Throwable {
        Logger2.error(StringIndexer._getString("5123"));
        getViewModel().setIsLoading(false);
        presenter.showBottomNavigationView();
    }

    /**
     * The JSON carries exactly one entry chosen by the CFCA flag. It is sent even if the put
     * failed, in which case it is empty.
     */
    private void buildRequestParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (viewModel.isEnableGmRefCfca()) {
                jsonObject.put(StringIndexer._getString("5124"), StringIndexer._getString("5125"));
            } else {
                jsonObject.put(StringIndexer._getString("5126"), true);
            }
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        presenter.sendRequestParams(jsonObject);
    }

    private void showActionSheet(boolean isEnabled) {
        // The flag is static, so it is shared by every instance of this activity and is not reset
        // in this method.
        isBottomSheetShown = true;
        CitiBottomSheet mBottomSheet = new CitiBottomSheet(this);
        View.OnClickListener primaryClickListener = view -> onSheetConfirmClicked(isEnabled, mBottomSheet, view);
        View.OnClickListener secondaryClickListener = view -> clearIxteNexAndDismiss(mBottomSheet, view);
        String pKey, sKey, tKey;
        // Listeners and text keys default to the deep-drop pair. They switch to the app-to-app
        // handlers only for a pending action with that exact value, and the isEmpty check keeps a
        // null action from reaching equals.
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
        String primaryText = viewModel.getDeepLinkValue(pKey, StringIndexer._getString("5134"));
        String secondaryText = viewModel.getDeepLinkValue(sKey, StringIndexer._getString("5135"));
        String tertiaryText = viewModel.getDeepLinkValue(tKey, StringIndexer._getString("5136"));
        String subTitle = viewModel.getDeepLinkValue(StringIndexer._getString("5138"), StringIndexer._getString("5137"));

        String imageConfig = StringIndexer._getString("5139");

        mBottomSheet.createBottomSheet(StringIndexer._getString("5140"),
                imageConfig,
                primaryText, 2131231983,
                secondaryText, tertiaryText);

        // The subtitle is only attached as the sheet description while accessibility is on.
        if (AccessibilityChecker.isEnabled()) {
            mBottomSheet.setdesc(subTitle);
        }
        mBottomSheet.setPrimaryButtonClickListener(primaryClickListener);
        mBottomSheet.setSecondaryButtonClickListener(secondaryClickListener);
        mBottomSheet.show();
    }

    /**
     * Shows the generic error and does not navigate when the data, the parsed params, the account
     * info or the transaction is missing. Malformed JSON is not caught here and propagates.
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
            CMTransactionSearchResponse.Transaction transaction = accountInfo.getTransaction();
            String accountNo = accountInfo.getAccountNumber();
            String productType = accountInfo.getProductType();
            if (transaction != null) {
                ObjAccountInfoTab accountInfoTab = viewModel.findAccountTab(accountNo, productType);
                // A missing account tab is tolerated; navigation to the details screen still
                // happens.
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

                // The whole transaction also travels as JSON, so the details screen can read
                // fields beyond the explicit keys.
                String jsonTransaction = gson.toJson(transaction);
                bundle.putString(StringIndexer._getString("5147"), jsonTransaction);

                String transCode = CMUtils.getTrimmedString(transaction.getTransactionCode());
                bundle.putString(StringIndexer._getString("5148"), transCode);

                // The formatted amount and the raw display amount below come from the same
                // getDisplayAmount result.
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

    private void onRmAppointmentNotify(RMBookAppoitmentResponse bookAppoitmentResponse) {
        updateAppointmentsCount(bookAppoitmentResponse);
        presenter.notifyCordovaWithoutSplash(StringIndexer._getString("5154"), cordovaParams);
    }

    private void onLoadingFinished() throws Throwable {
        Logger2.error(StringIndexer._getString("5155"));
        getViewModel().setIsLoading(false);
        presenter.showBottomNavigationView();
    }

    private void updateDashboardState(BusEvent event, JSONObject jsonObject) {
        if (eventBus.isEnabled() && viewModel.isDownloadTelleTroSdk()) {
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

        // The loading flag is cleared whichever data source follows, including the early return of
        // the JSON branch below.
        getViewModel().setIsLoading(false);
        String langCode = Constants.Defaults.DEFAULT_STRING;
        String actionUrlKey = StringIndexer._getString("5159");
        String bottomMenuKey = StringIndexer._getString("5160");
        String defaultBottomMenuV2FromUserLogin, urlToLoad, dvpUrl, liveBankUrl, actionUrl, countryLocaleId, mailBoxUrl;
        boolean isAppLaunchApplicable, isWebDvpLaunchableDevice;
        // Values come from the event data first, then from the JSON object, else every field keeps
        // the default string. Non-null entries under the string keys must be Strings, because the
        // cast would throw otherwise.
        if (event != null) {
            String langKey = StringIndexer._getString("5161");
            // every missing string entry falls back to the same value
            String fallbackValue = StringIndexer._getString("5162");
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
            // Only a real Boolean is used; a missing or non-Boolean entry counts as false instead
            // of failing the cast.
            isWebDvpLaunchableDevice = event.getData().get(webDvpKey) instanceof Boolean ? (boolean) event.getData().get(webDvpKey) : false;
            String appLaunchKey = StringIndexer._getString("5167");
            isAppLaunchApplicable = event.getData().get(appLaunchKey) instanceof Boolean ? (boolean) event.getData().get(appLaunchKey) : false;
            String localeKey = StringIndexer._getString("5168");
            countryLocaleId = event.getData().get(localeKey) != null ? (String) event.getData().get(localeKey) : fallbackValue;
            String mailBoxUrlKey = StringIndexer._getString("5169");
            mailBoxUrl = event.getData().get(mailBoxUrlKey) != null ? (String) event.getData().get(mailBoxUrlKey) : fallbackValue;
        } else if (jsonObject != null) {
            // A non-empty locale held by this activity wins over the one from the view model.
            countryLocaleId = !TextUtils.isEmpty(countrySpecificLocaleId) ? countrySpecificLocaleId : viewModel.getCountryLocaleId();
            // optString gives an empty string for a missing key, so this comparison cannot hit a
            // null. A match hands off to observeResponse and skips the back-stack reset and offer
            // fragment.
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
            // The JSON branch always treats web DVP as launchable and app launch as not
            // applicable. Action and mailbox URLs keep the default string, and langCode is never
            // read from the JSON.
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

        // The back stack is cleared first, so the offer fragment opens with nothing beneath it.
        presenter.clearBackStack();
        presenter.openOfferFragment(langCode, defaultBottomMenuV2FromUserLogin, urlToLoad, dvpUrl,
                liveBankUrl, actionUrl,
                isAppLaunchApplicable, isWebDvpLaunchableDevice, countryLocaleId, isVisible, mailBoxUrl);

        // Set after the call, so openOfferFragment gets the value from before this call; an
        // instance that has not run this method before passes false.
        isVisible = true;
    }


    private void showInfoSheet() {
        CitiBottomSheet mBottomSheet = new CitiBottomSheet(this, 2132018272);
        mBottomSheet.setContentView(2131558485);
        TextView infoTitle = mBottomSheet.findViewById(2131365639);
        TextView infoContent = mBottomSheet.findViewById(2131365641);
        CitiHeaderView headerView = mBottomSheet.findViewById(2131365640);
        CitiButton buttonAddCurrency = mBottomSheet.findViewById(2131362602);
        CitiButton buttonGoToM63 = mBottomSheet.findViewById(2131362609);
        LinearLayout ctaLayout = mBottomSheet.findViewById(2131364994);

        infoContent.setText(viewModel.getGwTopUpValue(StringIndexer._getString("5175")));
        buttonAddCurrency.setText(viewModel.getGwTopUpValue(StringIndexer._getString("5176")));
        buttonGoToM63.setText(viewModel.getGwTopUpValue(StringIndexer._getString("5177")));

        infoTitle.setText(viewModel.getGwTopUpValue(StringIndexer._getString("5178")));
        headerView.getHeaderLeftActionIcon().setOnClickListener(view -> onSheetSkipClicked(mBottomSheet, view));
        buttonAddCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet(DashboardTabbarActivity.this, mBottomSheet);
                presenter.openMelmeVelAddCurrency();
            }
        });
        buttonGoToM63.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet(DashboardTabbarActivity.this, mBottomSheet);
                presenter.invokeM63Dashboard();
            }
        });
        mBottomSheet.show();
        // shrink the title so the sheet fits on the screen
        infoTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1 ms after show so the views have been laid out; before layout the heights
                // read as 0. For example, with a 2000 px screen and 600 px of header, content and
                // buttons, a 1500 px title (≥ 1400) is set to 900 px.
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

    private void refreshTabs(Boolean status) {
        presenter.hideSplash();
    }

    /**
     * A null or false value does nothing; the URL is opened only for true.
     */
    private void showAlertIfTrue(Boolean isSupported) {
        if (isSupported != null) {
            if (isSupported) {
                String supportURL = viewModel.getGwTopUpValue(StringIndexer._getString("5191"));
                openPdfUrl(supportURL);
            }
        }
    }

    private void showDelayedMessage(final String message, final String type) {
        int animDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one. The link opens after the medium animation duration.
        new Handler().postDelayed(() -> openIxteNexLink(message, type), animDuration);
    }

    /**
     * A true isLoadingShown makes this call a one-shot skip: it only clears the flag, and the next
     * call schedules the loader.
     */
    private void scheduleTransition(boolean isDeepLinkProcessing) {
        if (!isLoadingShown) {
            int animDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
            observeLoaderEvents(isDeepLinkProcessing);
            // Posts to the main looper, so the loader is shown on the UI thread whichever thread
            // calls this.
            new Handler(getMainLooper()).postDelayed(this::showLoader, animDuration);
        } else {
            isLoadingShown = false;
        }
    }

    private void initializeDashboardState() {
        subscribeNavigationEvents();

        boolean hasDvpPermission = viewModel.isLiveBankInMenu() && viewModel.isLiveBankEnabled() &&
                viewModel.isDvpUnreadCountApplicable();

        boolean hasChatPermission = viewModel.canBookRm() && viewModel.isUnreadMsgCountSupported();

        boolean isRmStatusEnabled = viewModel.isRmStatusV2Enabled();

        boolean isChatEnabled = viewModel.isLoginFlagSet() && viewModel.isMassChatApplicable();

        // RM status is fetched if any one of DVP permission, RM status v2 or chat applies.
        boolean shouldFetchRm = hasDvpPermission || isRmStatusEnabled || isChatEnabled;

        // Rebuilt on each call. If a put throws, the keys added before it stay and the rest are
        // missing, and the partial object is still used by the later callbacks.
        cordovaParams = new JSONObject();
        try {
            cordovaParams.put(StringIndexer._getString("5180"), viewModel.canBookRm());
            cordovaParams.put(StringIndexer._getString("5181"), viewModel.isUnreadCountEnabled());
            cordovaParams.put(StringIndexer._getString("5182"), viewModel.isContinuousChatDisabled());
            // True only when DVP permission holds and the live bank should be shown.
            cordovaParams.put(StringIndexer._getString("5183"), hasDvpPermission && viewModel.shouldShowLiveBank() ? true : false);
        } catch (JSONException e) {
            Logger2.error(StringIndexer._getString("5184") + e.getMessage());
        }

        // With DVP permission the fetch goes by code or by RM-only user; without it the status is
        // fetched with false.
        if (shouldFetchRm) {
            if (hasDvpPermission) {
                if (viewModel.isRmStatusByCodeEnabled()) {
                    viewModel.fetchRmStatusByCode(StringIndexer._getString("5185"), StringIndexer._getString("5186"), false);
                } else {
                    viewModel.fetchRmStatus(viewModel.isRmOnlyUser());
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
        // Picks one wiring. With both RM fetch and chat, status then appointment are chained
        // through the holder. With chat only, the appointment result is observed directly. With RM
        // only, the status is followed by the pending JSON. Otherwise the content result is
        // awaited, or the profile event is dispatched at once with the current params.
        if (shouldFetchRm && hasChatPermission) {
            // The holder is observed here only to log, but observing it is what keeps its added
            // sources active; without this observer the RM status callbacks added below never run.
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
}
