package org.apache.cordova.plugin;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import auth.api.AuthService;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import cards.CardEligibilityChecker;
import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.renvetro.mobile.framework.rules.impl.CommonRuleManagerImpl;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.WindowInsetsUtils;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanPayFragment;
import com.renvetro.mobile.paymentkit.presentation.model.PaymentEntryModel;
import com.renvetro.mobile.paymentkit.presentation.ui.entry.PaymentEntryFragment;
import com.renvetro.mobile.pt3.BuildConfig;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.cordova.FCOCordovaFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsFragment;
import com.renvetro.mobile.pt3.util.NotificationUtils;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.DrupalCloudUtil;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.LiveBankUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;
import app.content.ContentApi;
import core.AppComponent;
import dashboard.DashboardNavigator;
import ixtenex.IxteNexManager;
import environment.AppEnvironment;
import environment.ContextHolder;
import features.FeatureModule;
import app.identity.IdentityServiceApi;
import app.billing.PushMessageDb;
import io.reactivex.rxjava3.observers.DisposableObserver;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.logging2.Logger2;
import app.common.model.ItemInfo;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.context.SessionPrefs;
import pushservice.PushRegistrationRepository;
import reactive.SingleTask;
import rules.RulesManager;
import app.servicing.ServicingEventRepository;
import session.SessionDataStore;
import app.bridge.StorageSession;
import app.mivedex.MiveDexUtils;
import analytics.perf.TransmitErrorUtils;

/**
 * Cordova plugin that dispatches web-layer actions to native screens, session data and services.
 */
public class NativeFrameworkPlugin extends CordovaPlugin {
    public static CallbackContext pendingCallback;
    public static CordovaWebView cordovaWebView;
    private AppFlowPerfLogger perfLogger;
    private CallbackContext activityCallback;
    private String currentPage;
    private FragmentManager fragmentManager;
    private AppComponent appComponent;
    private FeatureModule featureModule;
    private DashboardRules dashboardRules;
    private ItemInfo appConfig;
    private PushRegistrationRepository pushRegistrationRepository;
    public CallbackContext callbackContext2;
    private StorageSession sessionManager;
    private ContextHolder contextHolder;
    private RulesManager analytics;
    private Gson gson;
    private IxteNexManager accountHelper2;
    private BaseNavigationControllerImpl navigationController;
    private JSONObject pendingShareData;
    private BaseActivity baseActivity;
    private CallbackContext contactCallback;
    private ServicingEventRepository baseActivityHelper;
    private IKeyValueStore keyValueStore;
    private IdentityServiceApi identityService;
    private AuthService authService;
    private CardEligibilityChecker cardEligibilityChecker;
    private AppEnvironment environment;
    private String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private String defaultValue = "30";
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public boolean execute(String action,
                           JSONArray args,
                           CallbackContext callbackContext
    ) throws JSONException {
        Logger2.debug("Plugin action ==> " + action);
        this.callbackContext2 = callbackContext;
        cordovaWebView = webView;
        bindActivityFields();

        if (action.equalsIgnoreCase("getDecryptedE2E")) {
            try {
                BaseActivity baseActivity = (BaseActivity) cordova.getActivity();
                String decryptedString = baseActivity.getSessionStore().getSettings().getValue("InitDataString").toString();

                if (decryptedString != null) {
                    JSONObject decryptedJSON = new JSONObject(decryptedString);
                    decryptedJSON.put("decrypt_srv_exptime", String.valueOf((decryptedJSON.optLong("ServerRandomExpiryTimeInMS") - System.currentTimeMillis()) / 1000L));
                    callbackContext.success(decryptedJSON.toString());
                } else {
                    callbackContext.error("Error occured");
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("callNativeLog")) {
            if (args.length() > 0) {
                TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "NativePlugin_Screen", args.get(0).toString());
            }
        } else if (action.equalsIgnoreCase("getCustomerProfile")) {
            try {
                BaseActivity baseActivity = (BaseActivity) cordova.getActivity();
                SessionDataStore dataStore = baseActivity.getSessionStore().getStore();
                String customerData = dataStore.getValue("ProfileDataString").toString();

                if (customerData != null) {
                    callbackContext.success(customerData);
                } else {
                    callbackContext.error("Error occured");
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("loanBannersUpdate")) {
            try {
                JSONObject bannersData = args.getJSONObject(0);

                if (bannersData != null && bannersData.length() > 0) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("bannersData", bannersData);
                    EventBus.getInstance().post(new BusEvent("loansBannersUpdate", 22124, map));
                    callbackContext.success();
                } else {
                    callbackContext.error("data is null");
                }
            } catch (Exception e) {
                callbackContext.error(e.getMessage());
                Logger2.info(e.toString());
            }
        } else if (action.equalsIgnoreCase("logoffUser")) {
            try {
                Activity activity = cordova.getActivity();
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    AdobeUtils.logOutSyncAdobe(baseActivity, baseActivity.getSessionStore(), baseActivity.getNetworkHelper());
                    baseActivity.navigateTo("");
                    callbackContext.success();
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("makeNGAE2EInitCall")) {
            checkProxyNgaStatus(callbackContext);
        } else if (action.equalsIgnoreCase("makeNGADoubleEncryption")) {
            getStoredValue(args.optString(0), callbackContext);
        } else if (action.equalsIgnoreCase("logoffUserWithMsg")) {
            try {
                String messageType = args.optString(0);
                String errorMsg = args.optString(1);
                Logger2.debug(" messageType " + messageType + " errorMsg " + errorMsg);

                if (this.environment.isEnabled()) {
                    sendMaxLoginAttemptsReset();
                }

                ((BaseActivity) this.cordova.getActivity()).showMessage(messageType, errorMsg);
                callbackContext.success();
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("navigateBackToNative")) {
            if (((BaseActivity) cordova.getActivity()).getSessionStore().isActive()) {
                EventBus.getInstance().post(new BusEvent("backstackChange", 112));
                EventBus.getInstance().post(new BusEvent("payment_dashboard_show_bottombar", 910));
                EventBus.getInstance().post(new BusEvent("navigatenbo", 2222));
            }
            try {
                boolean showLoader = args.optBoolean(0);
                ((BaseActivity) cordova.getActivity()).setLoading(showLoader);
                callbackContext.success();
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }

            handleRefreshFlags();

            EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
            EventBus.getInstance().post(new BusEvent("ANGULAR_TO_NATIVE_CALLBACK", 1314));
            EventBus.getInstance().post(new BusEvent("tradenowwatchlistdeeplinkclose", 1414));
        } else if (action.equalsIgnoreCase("navigateBackToNativeGM")) {
            if (((BaseActivity) cordova.getActivity()).getSessionStore().isActive()) {
                EventBus.getInstance().post(new BusEvent("backstackChange", 112));
                EventBus.getInstance().post(new BusEvent("myqr_refresh_true", 898));
                EventBus.getInstance().post(new BusEvent("navigatenbo", 2222));
                EventBus.getInstance().post(new BusEvent("NAVIGATE_PAYMENT_DASHBOARD", 2023));
            }

            refreshDashboard(action, callbackContext);
            EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
            EventBus.getInstance().post(new BusEvent("GM_TO_NATIVE_CALLBACK", 1313));
            EventBus.getInstance().post(new BusEvent("tradenowwatchlistdeeplinkclose", 1414));

            if (sessionManager != null && sessionManager.getStore().getValue("gwnavigateBackDashboard") instanceof Boolean && (Boolean) sessionManager.getStore().getValue("gwnavigateBackDashboard")) {
                EventBus.getInstance().post(new BusEvent("gwnavigatedashboard", 7171));
            }
        } else if (action.equalsIgnoreCase("angularLoaded")) {
            try {
                ((BaseActivity) cordova.getActivity()).getSessionStore().getSettings().putValue("angularLoaded", Boolean.TRUE);
                EventBus eventBus = EventBus.getInstance();
                eventBus.post(new BusEvent("angularLoaded", 201));
                eventBus.post(new BusEvent("HIDE_LANGUAGE_SWITCH_LOADER", 1230));
                callbackContext.success();
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("clearM63CoreSplashScreen")) {
            try {
                ((BaseActivity) this.cordova.getActivity()).ensureNavigationController();
                callbackContext.success();
            } catch (Exception e) {
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("getCardList")) {
            String dbResponse = ((BaseActivity) this.cordova.getActivity()).getSessionStore().getStore().getValue("CardListingDataString").toString();
            if (dbResponse != null) {
                callbackContext.success(dbResponse);
            } else {
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("getPnData")) {
            String dbResponse = ((BaseActivity) this.cordova.getActivity()).getSessionStore().getStore().getValue("getPushNotificationData").toString();
            if (dbResponse != null) {
                callbackContext.success(dbResponse);
            } else {
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("m63SetPushRegParams")) {
            JSONObject pNData = args.getJSONObject(0);
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getSessionStore();
            LoginResponse customerProfile = (LoginResponse) sessionStore.getStore().getValue("ProfileData");
            boolean isNewUserForPSN = pNData.getBoolean("isNewUserForPSN");
            boolean isAllowInboxMessageDisplay = pNData.getBoolean("isAllowInboxMessageDisplay");
            boolean isDeviceAvailableForPSN = pNData.getBoolean("isDeviceAvailableForPSN");
            customerProfile.setIsNewUserForPSN(String.valueOf(isNewUserForPSN));
            customerProfile.setIsAllowInboxMessageDisplay(isAllowInboxMessageDisplay);
            customerProfile.setIsDeviceAvailableForPSN(String.valueOf(isDeviceAvailableForPSN));
            sessionStore.getStore().deleteItem("ProfileData");
            sessionStore.getStore().putValue("ProfileData", customerProfile);
        } else if (action.equalsIgnoreCase("setCustomerProfile")) {
            StorageSession sessionManager = ((BaseActivity) this.cordova.getActivity()).getSessionStore();
            JSONObject customerData = args.getJSONObject(0);

            if (customerData != null) {
                Object count = sessionManager.getStore().getValue("accountsCount");
                if (count != null) {
                    int currentCount = CMUtils.getAccountsCount(sessionManager, customerData);
                    int previousCount = (Integer) count;
                    if (CMUtils.isVN() && currentCount != previousCount) {
                        LoginResponse updatedProfile = mergeFilteredAccounts(sessionManager, customerData);
                        if (updatedProfile != null) {
                            String profileJson = new Gson().toJson(updatedProfile);
                            saveProfileData(sessionManager, new JSONObject(profileJson));
                        } else {
                            saveProfileData(sessionManager, customerData);
                        }
                    } else {
                        saveProfileData(sessionManager, customerData);
                    }
                } else {
                    saveProfileData(sessionManager, customerData);
                }
            }
        } else if (action.equalsIgnoreCase("getStatementBalance")) {
            try {
                String dbResponse = ((BaseActivity) this.cordova.getActivity()).getSessionStore().getStore().getValue("cardStatementData").toString();
                Logger2.debug("GET_STATEMENT_BALANCE = " + dbResponse);
                if (dbResponse != null) {
                    callbackContext.success(dbResponse);
                } else {
                    callbackContext.error("Error occured");
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("getPastBankingStatementDetails")) {
            String errorResponse = "error";
            try {
                String dbResponse = ((BaseActivity) this.cordova.getActivity()).getSessionStore().getStore().getValue("cardStatementListData").toString();
                Logger2.debug("GET_CARD_STATEMENT_LIST = " + dbResponse);
                if (dbResponse != null) {
                    callbackContext.success(dbResponse);
                } else {
                    callbackContext.error(errorResponse);
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error(errorResponse);
            }
        } else if (action.equalsIgnoreCase("getTransactionDetails")) {
            try {
                String dbResponse = ((BaseActivity) this.cordova.getActivity()).getSessionStore().getStore().getValue("cardTransactionData").toString();
                Logger2.debug("GET_TRANSACTION_DETAILS = " + dbResponse);
                if (dbResponse != null) {
                    callbackContext.success(dbResponse);
                } else {
                    callbackContext.error("Error occured");
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("setTransactionDetails")) {
            JSONObject transDetails = args.getJSONObject(0);
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getSessionStore();
            if (transDetails != null) {
                String valueData = transDetails.toString();
                sessionStore.getStore().deleteItem("cardTransactionData");
                sessionStore.getStore().putValue("cardTransactionData", valueData);
                Logger2.debug("SET_TRANSACTION_DETAILS = " + valueData);
            }
        } else if (action.equalsIgnoreCase("refreshDashboardData")) {
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getSessionStore();
            if (sessionStore.getStore().getValue("isCardOnlyCustNativeDashboard") != null) {
                if ((Boolean) sessionStore.getStore().getValue("isCardOnlyCustNativeDashboard")) {
                    handleTxnStatementRefresh();
                } else {
                    callbackContext.success("{}");
                }
            } else {
                callbackContext.success("{}");
            }
        } else if (action.equalsIgnoreCase("refreshRewardsData")) {
            refreshRewardsCards(callbackContext);
        } else if (action.equalsIgnoreCase("openRewardsScreen")) {
            try {
                Activity activity = cordova.getActivity();
                StorageSession sessionStore = ((BaseActivity) activity).getSessionStore();
                boolean isCardOnlyCust = (Boolean) sessionStore.getStore().getValue("isCardOnlyCustomer");
                boolean isNavigatedThroughCard = (Boolean) sessionStore.getStore().getValue("navigatingThroughCards");

                if (isCardOnlyCust) {
                    if (activity instanceof DashboardTabbarActivity) {
                        ((DashboardTabbarActivity) activity).selectThirdTab();
                    }
                } else {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).getNavigationController().addFragmentFrmDashboard(null, RewardsFragment.newInstance(isNavigatedThroughCard, false), RewardsFragment.class, null);
                    }
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("getRewardsData")) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("rewards_cc_refresh", 801));
            eventBus.observe(BusEvent.class).filter(accountEvent -> isAccountRefreshEvent(accountEvent)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(accountEvent -> getRewardsData(callbackContext, action, accountEvent));
        } else if (action.equalsIgnoreCase("setCardList")) {
            JSONObject transDetails = args.getJSONObject(0);
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getSessionStore();
            if (transDetails != null) {
                sessionStore.getStore().deleteItem("CardListingDataString");
                sessionStore.getStore().putValue("CardListingDataString", transDetails.toString());
            }
        } else if (action.equalsIgnoreCase("reloadCardList")) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("backstackChange", 112));
            eventBus.post(new BusEvent("reloadCardList", 111));
        } else if (action.equalsIgnoreCase("replaceStolenCard")) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("backstackChange", 112));
            eventBus.post(new BusEvent("reloadCardList", 111));
            eventBus.post(new BusEvent("refresh_paycardeligibility", 161));
        } else if (action.equalsIgnoreCase("referesh_dashboard")) {
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getSessionStore();
            try {
                JSONObject dbResponse = args.getJSONObject(0);
                if (dbResponse != null) {
                    sessionStore.getStore().putValue("refresh_session_data", dbResponse);
                }
            } catch (JSONException e) {
            }
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("backstackChange", 112));
            if (sessionStore != null && sessionStore.getStore() != null && sessionStore.getStore().getValue("isCardOnlyCustNativeDashboard") instanceof Boolean) {
                if ((Boolean) sessionStore.getStore().getValue("isCardOnlyCustNativeDashboard")) {
                    eventBus.post(new BusEvent("refresh_cards_dashboard_with_account_summary", 160));
                } else {
                    eventBus.post(new BusEvent("referesh_dashboard", 130));
                }
            } else {
                eventBus.post(new BusEvent("referesh_dashboard", 130));
            }
            eventBus.post(new BusEvent("referesh_l2_dashboard", 132));
        } else if (action.equalsIgnoreCase("referesh_dashboard_with_callback")) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("backstackChange", 112));

            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getSessionStore();

            try {
                JSONObject dbResponse = args.getJSONObject(0);
                if (dbResponse != null) {
                    sessionStore.getStore().putValue("refresh_session_data", dbResponse);
                }
            } catch (JSONException jException) {
                Logger2.error("Error while parsing JSON");
            } catch (Exception ex) {
                Logger2.error("Generic expression thrown");
            }

            eventBus.observe(BusEvent.class).filter(scanQRStatusEvent -> isScanEvent(scanQRStatusEvent)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<BusEvent>() {
                @Override
                public void onNext(BusEvent scanQRStatused) {
                    if (scanQRStatused != null) {
                        Map<String, Object> dataMap = scanQRStatused.getData();
                        if (dataMap != null && dataMap.get("status") instanceof String) {
                            if (TextUtils.equals((String) dataMap.get("status"), "success")) {
                                callbackContext.success("{}");
                            } else {
                                callbackContext.error("error");
                            }
                        } else {
                            callbackContext.error("error");
                        }
                    }
                    dispose();
                }

                @Override
                public void onComplete() {
                    if (!isDisposed()) {
                        dispose();
                    }
                }

                @Override
                public void onError(Throwable exception) {
                    dispose();
                }
            });

            if (sessionStore != null && sessionStore.getStore() != null && sessionStore.getStore().getValue("isCardOnlyCustNativeDashboard") instanceof Boolean) {
                if ((Boolean) sessionStore.getStore().getValue("isCardOnlyCustNativeDashboard")) {
                    eventBus.post(new BusEvent("refresh_cards_dashboard_with_account_summary", 160));
                } else {
                    eventBus.post(new BusEvent("referesh_dashboard", 130));
                }
            } else {
                eventBus.post(new BusEvent("referesh_dashboard", 130));
            }
            eventBus.post(new BusEvent("referesh_l2_dashboard", 132));
        } else if (action.equalsIgnoreCase("refresh_account_summary_and_navigate_dashboard")) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("backstackChange", 112));
            try {
                JSONObject flagMap = new JSONObject();
                flagMap.put("accountRefreshAPI", "true");
                if (sessionManager != null) {
                    sessionManager.getStore().putValue("refresh_session_data", flagMap);
                }
            } catch (JSONException jException) {
                Logger2.error("Error while parsing JSON");
            }

            eventBus.observe(BusEvent.class).filter(scanQRStatusEvent -> isScanCompleteEvent(scanQRStatusEvent)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<BusEvent>() {
                @Override
                public void onNext(BusEvent scanQRStatused) {
                    if (scanQRStatused != null) {
                        Map<String, Object> dataMap = scanQRStatused.getData();
                        if (dataMap != null && dataMap.get("status") instanceof String) {
                            if (TextUtils.equals((String) dataMap.get("status"), "success")) {
                                callbackContext.success("{}");
                            } else {
                                callbackContext.error("error");
                            }
                        } else {
                            callbackContext.error("error");
                        }
                    }
                    eventBus.post(new BusEvent("navigate_dashboard", 7786));
                    dispose();
                }

                @Override
                public void onComplete() {
                    if (!isDisposed()) {
                        dispose();
                    }
                }

                @Override
                public void onError(Throwable exception) {
                    dispose();
                }
            });

            if (sessionManager != null && sessionManager.getStore() != null && sessionManager.getStore().getValue("isCardOnlyCustNativeDashboard") instanceof Boolean) {
                if ((Boolean) sessionManager.getStore().getValue("isCardOnlyCustNativeDashboard")) {
                    eventBus.post(new BusEvent("refresh_cards_dashboard_with_account_summary", 160));
                } else {
                    eventBus.post(new BusEvent("referesh_dashboard", 130));
                }
            } else {
                eventBus.post(new BusEvent("referesh_dashboard", 130));
            }
            eventBus.post(new BusEvent("referesh_l2_dashboard", 132));
        } else if (action.equalsIgnoreCase("showWebView")) {
            try {
                ((BaseActivity) this.cordova.getActivity()).handlePopBackStack();
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("execute_segmentation_splash", "splash event");
            eventBus.post(new BusEvent("showWebviewplugin", 1115, data));

            if (sessionManager != null) {
                sessionManager.getStore().putValue("show_webview", Boolean.TRUE);
            }
            if (sessionManager != null && sessionManager.getStore().getValue("navigateBackWealthDashboard") instanceof Boolean
                    && (Boolean) sessionManager.getStore().getValue("navigateBackWealthDashboard")) {
                EventBus.getInstance().post(new BusEvent("investcloudnavigatewealthdashboard", 6161));
            }

            String isRecordLoginTime = (String) keyValueStore.retrieveString("isRecordLoginTime", Constants.UiStringConstants.empty).blockingGet();
            if (TextUtils.equals(isRecordLoginTime, "true")) {
                recordLoginTime();
            }
        } else if (action.equalsIgnoreCase("showErrorBottomSheet")) {
            try {
                String moduleName = args.optString(0);
                String messageType = args.optString(1);
                String errorMsg = args.optString(2);
                Logger2.debug("Module " + moduleName + " messageType " + messageType + " errorMsg " + errorMsg);
                ((BaseActivity) this.cordova.getActivity()).onAlertShown(moduleName, messageType, errorMsg);
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("reloadAlopView")) {
            JSONObject alopData = args.getJSONObject(0);
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getSessionStore();
            if (alopData != null) {
                sessionStore.getStore().deleteItem("reloadALOPString");
                sessionStore.getStore().putValue("reloadALOPString", alopData.toString());
            }
        } else if (action.equalsIgnoreCase("getLoanEligibility")) {
            ((BaseActivity) this.cordova.getActivity()).getSessionStore();
            boolean refreshWVStatusBar = args.getBoolean(0);
            if (refreshWVStatusBar) {
                EventBus eventBus = EventBus.getInstance();
                eventBus.post(new BusEvent("alop_cc_refresh", 133));
                eventBus.observe(BusEvent.class).filter(logRegEvent -> isLogoutEvent(logRegEvent)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(logoutEvent -> { sendLoanEligibilityResult(callbackContext, logoutEvent); });
            } else {
                sendLoanEligibility(callbackContext);
            }

        } else if (action.equalsIgnoreCase("sessionInterdictionDone")) {
            StorageSession sessionManager = ((BaseActivity) this.cordova.getActivity()).getSessionStore();
            SessionDataStore dataStore = sessionManager.getStore();
            dataStore.putValue("IS_SESSION_OTP_VALIDATED", Boolean.TRUE);
            callbackContext.success();
        } else if (action.equalsIgnoreCase("hrtDone")) {
            StorageSession sessionManager = ((BaseActivity) this.cordova.getActivity()).getSessionStore();
            sessionManager.select("CUSTOMER");
            callbackContext.success();
        } else if (action.equalsIgnoreCase("m63openSnPTab")) {
            try {
                if (RuleUtils.isFeatureRuleEnable("isIDQRPayment", analytics)) {
                    accountHelper2.process("QRIS");
                    if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                        try {
                            ((DashboardNavigator) ((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController()).refreshOnUiThread();
                        } catch (Exception e) {
                            Logger2.error("Exception while redirecting to deeplink " + e.getMessage());
                        }
                    }
                } else {
                    Bundle bundle = new Bundle();

                    if (args != null && args.length() > 0) {
                        JSONObject paramsObj = args.getJSONObject(0);
                        if (paramsObj.has("isShowRuQr")) {
                            bundle.putBoolean("isShowRuQr", paramsObj.optBoolean("isShowRuQr"));
                        }
                    }

                    if (RuleUtils.isFeatureRuleEnable("enhancePayNowTransfer", analytics)) {
                        PaymentEntryModel paymentEntryModel = new PaymentEntryModel("navigateToPayNowScanPay", bundle);
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("data", paymentEntryModel);

                        if (this.cordova.getActivity() != null && this.cordova.getActivity() instanceof BaseActivity)
                            ((BaseActivity) this.cordova.getActivity()).getNavigationController().addFragmentFrmDashboard(bundle2, PaymentEntryFragment.newInstance(bundle2), PaymentEntryFragment.class, "tag_payment_entry");
                    }
                    else
                    {
                        if (this.cordova.getActivity() != null && this.cordova.getActivity() instanceof BaseActivity)
                            ((BaseActivity) this.cordova.getActivity()).getNavigationController().addFragmentFrmDashboard(bundle, ScanPayFragment.newInstance(), ScanPayFragment.class, "scanPay");
                    }
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("m63PreloginOpenSnPTab")) {
            try {
                Bundle bundle = new Bundle();
                if (args != null && args.length() > 0) {
                    JSONObject paramsObj = args.getJSONObject(0);

                    if (paramsObj.has("qrString")) {
                        bundle.putString("qr_scan_content", paramsObj.optString("qrString", ""));
                    }
                    if (paramsObj.has("targetPage")) {
                        bundle.putString("qr_scan_selected_page", paramsObj.optString("targetPage", ""));
                    }
                }

                ((BaseActivity) this.cordova.getActivity()).getNavigationController().addFragmentFrmDashboard(bundle, ScanPayFragment.newInstance(), ScanPayFragment.class, "scanPay");
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("snpMyQR")) {
            try {
                pendingCallback = callbackContext;
                EventBus eventBus = EventBus.getInstance();
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("isAngularLoader", Boolean.TRUE);
                eventBus.post(new BusEvent("payment_angular_hide_loader", 901, data));
                Bundle bundle = new Bundle();
                if (args != null && args.length() > 0) {
                    JSONObject paramsObj = args.getJSONObject(0);
                    if (paramsObj.has("isJetcoQr")) {
                        bundle.putBoolean("isShowJetcoQr", paramsObj.optBoolean("isJetcoQr"));
                    }

                    if (paramsObj.has("fromPage")) {
                        bundle.putString("fromPage", paramsObj.getString("fromPage"));
                    }

                    if (paramsObj.has("qrString")) {
                        bundle.putString("qr_scan_content", paramsObj.optString("qrString", ""));
                    }
                    if (paramsObj.has("targetPage")) {
                        bundle.putString("qr_scan_selected_page", paramsObj.optString("targetPage", ""));
                    }
                }

                if (environment.isEnabled() && accountHelper2.hasPendingDeeplink() && this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                    if (((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController() instanceof DashboardNavigator)
                        ((DashboardNavigator) ((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController()).closePaymentDashboardSheet();
                }

                PaymentEntryModel paymentEntryModel = new PaymentEntryModel("navigateToScanPay", bundle);
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("data", paymentEntryModel);
                ((BaseActivity) this.cordova.getActivity()).getNavigationController().
                        addFragmentFrmDashboard(bundle2, PaymentEntryFragment.newInstance(bundle2), PaymentEntryFragment.class, "tag_payment_entry");

            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("openNotificationDeeplink")) {
            try {
                String nativeData = args.optString(0);
                String openNative = args.optString(1);
                if (nativeData != null) {
                    Logger2.debug("messageType" + nativeData.toString());

                    JSONObject jsonObject = new JSONObject(nativeData);
                    EventBus eventBus = EventBus.getInstance();
                    if (jsonObject.optString("page").equalsIgnoreCase("PN_WV_EB")) {
                        Map<String, Object> open_data = new HashMap<String, Object>();
                        open_data.put("native_data", nativeData);
                        if (jsonObject.optBoolean("isPrelogin")) {
                            String externalURL = jsonObject.optString("externalURL");
                            String preloginWV = "";
                            if (externalURL.contains("preLogin=")) {
                                Uri uri = Uri.parse(externalURL);
                                preloginWV = uri.getQueryParameter("preLogin");
                            }
                            if (preloginWV.equals("") || preloginWV.equalsIgnoreCase("false")) {
                                refreshDashboard(action, callbackContext);
                            }
                            open_data.put("preloginWV", preloginWV);
                            eventBus.post(new BusEvent("prelogin_pn_inbox_browser_check", 123778, open_data));
                        } else {
                            eventBus.post(new BusEvent("pn_inbox_browser_check", 123773, open_data));
                        }
                    } else {
                        Map<String, Object> open_data = new HashMap<String, Object>();
                        open_data.put("open_native", nativeData);
                        open_data.put("native_data", openNative);
                        if (jsonObject.optBoolean("isPrelogin")) {
                            refreshDashboard(action, callbackContext);
                            eventBus.post(new BusEvent("handle_prelogin_deeplink", 12213, open_data));
                        } else {
                            eventBus.post(new BusEvent("handle_deeplink", 12212, open_data));
                        }
                    }
                }
                callbackContext.success();
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("closeSnP")) {
            popToPreviousScreen();
        } else if (action.equalsIgnoreCase("closeSnPTabQR")) {
            popToPreviousScreen();
            callbackContext.success(new JSONObject().toString());
        } else if (action.equalsIgnoreCase("closeSnPTabQRHK")) {
            boolean isHKQRpreloginflow = false;
            JSONObject callbackObj = new JSONObject();
            if (args != null) {
                try {
                    if (args.length() > 0) {
                        callbackObj = args.optJSONObject(0);
                        isHKQRpreloginflow = callbackObj.getBoolean("isHKQRpreloginflow");
                        // While an HK user is still in the prelogin flow the back stack is kept
                        if (!isHKQRpreloginflow) {
                            popToPreviousScreen();
                        }
                    }
                } catch (Exception ex) {
                    Logger2.error("Exception while redirecting to dashboard ");
                    callbackContext.error("Error occurred");
                }
            }
            callbackContext.success(callbackObj.toString());
        } else if (action.equalsIgnoreCase("showErrorMsg")) {
            Logger2.debug("SNP--SCANQR_ERROR");
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("IS_SCANQR_ERROR_CONTENT", args.getJSONObject(0));
            eventBus.post(new BusEvent("scanqr_error_event", 900, data));
        } else if (action.equalsIgnoreCase("activateDeeplink")) {
            if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                try {
                    ((DashboardNavigator) ((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController()).refreshOnUiThread();
                } catch (Exception e) {
                    Logger2.error("Exception while redirecting to deeplink " + e.getMessage());
                }
            }
            callbackContext.success();
        } else if (action.equalsIgnoreCase("InvokeAppRating")) {

            String subAppId = args.optString(0);
            if (subAppId != null && !TextUtils.isEmpty(subAppId)) {
                BusEvent appRatingEvent = new BusEvent("payment_success", 905);
                Map<String, String> appratingDataMap = new HashMap<String, String>();
                appratingDataMap.put("APP_RATING_SUBAPPID", subAppId);
                appRatingEvent.setData(appratingDataMap);
                EventBus.getInstance().post(appRatingEvent);
                Logger2.debug("Triggered event to invoke APP RATING DIALOG");
                callbackContext.success();
            } else {
                Logger2.error("SubappID cant be null ");
                callbackContext.error("SubappID cant be null");
            }
        } else if (action.equalsIgnoreCase("showLiveBankAmbush")) {
            Bundle bundle = new Bundle();

            JSONObject openOdyssey = new JSONObject();
            openOdyssey.put("pluginEventName", "showLiveBankAmbush");

            JSONObject paramsObj = getFirstJsonObject(args);
            if (paramsObj != null && paramsObj.length() > 0) {
                openOdyssey.put("ChatAmbush", paramsObj.toString());
            }

            bundle.putString("odysessyContent", openOdyssey.toString());
            bindDashboardEvents(cordova.getActivity(), args, callbackContext, bundle);
        } else if (action.equalsIgnoreCase("showChatBot")) {
            Bundle bundle = new Bundle();

            JSONObject openOdyssey = new JSONObject();
            openOdyssey.put("pluginEventName", "isShowChatBotForOdysessyPlugin");

            JSONObject paramsObj = getFirstJsonObject(args);
            if (paramsObj != null && paramsObj.has("samlToken")) {
                openOdyssey.put("samlToken", paramsObj.optString("samlToken", ""));
            }

            if (paramsObj != null && paramsObj.has("tncAcceptanceVersion")) {
                openOdyssey.put("tncAcceptanceVersion", paramsObj.optString("tncAcceptanceVersion", ""));
            }

            bundle.putString("odysessyContent", openOdyssey.toString());
            bindDashboardEvents(cordova.getActivity(), args, callbackContext, bundle);
        } else if (action.equalsIgnoreCase("BookAppointment")) {
            try {
                Activity activity = cordova.getActivity();
                Bundle bundle = new Bundle();

                JSONObject paramsObj = getFirstJsonObject(args);

                if (paramsObj != null && paramsObj.has("isChatBot")) {
                    bundle.putBoolean("isChatBot", paramsObj.optBoolean("isChatBot", false));
                }

                if (paramsObj != null) {
                    if (paramsObj.has("chatEntryID")) {
                        bundle.putString("chatEntryID", paramsObj.optString("chatEntryID", ""));
                    }
                    if (paramsObj.has("subjectID")) {
                        bundle.putString("subjectID", paramsObj.optString("subjectID", ""));
                    }
                }

                bindDashboardEvents(activity, args, callbackContext, bundle);
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("getAngularVersion")) {
            String angularCompatiblity = "7";
            callbackContext.success(angularCompatiblity);
        } else if (action.equalsIgnoreCase("shareTransactionScreen")) {
            requestStoragePermission(509);
        } else if (action.equalsIgnoreCase("enhancedShareTransactionScreen")) {
            if (MiveDexUtils.isEnhancedShareEnabled(analytics) && args != null && args.length() > 0) {
                pendingShareData = args.optJSONObject(0);
                requestStoragePermission(510);
            } else {
                requestStoragePermission(509);
            }
        } else if (action.equalsIgnoreCase("shareTransactionAngBaoCard")) {
            requestStoragePermission(511);
        } else if (action.equalsIgnoreCase("shareTransactionWithCallback")) {
            requestStoragePermission(512);
        } else if (action.equalsIgnoreCase("updateOfferStatus")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            try {
                data.put("updateOfferSessionStatus", args.getJSONObject(0));
            } catch (JSONException e) {
                Logger2.error("Error while accessing action ==> " + action);
            }
            eventBus.post(new BusEvent("UPDATE_OFFER_STATUS", 128, data));

        } else if (action.equalsIgnoreCase("refreshGoToAccountDetail")) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("referesh_l2_dashboard", 132));
            eventBus.post(new BusEvent("go_back_l3_dashboard", 129));
        } else if (action.equalsIgnoreCase("saveToClipboard")) {
            ClipboardManager clipboard = (ClipboardManager) cordova.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", args.get(0).toString());
            clipboard.setPrimaryClip(clip);
            if (!TextUtils.isEmpty(args.get(1).toString())) {
                Toast toast = Toast.makeText(cordova.getActivity(), args.get(1).toString(), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if (action.equalsIgnoreCase("openNativeScreen")) {
            Logger2.debug("OPEN_NATIVE" + args.toString());
            String nativeData = args.optString(0);
            String openNative = args.optString(1);
            if (nativeData != null) {
                Logger2.debug("messageType" + nativeData.toString());
                EventBus eventBus = EventBus.getInstance();

                Map<String, Object> open_data = new HashMap<String, Object>();
                open_data.put("open_native", nativeData);
                open_data.put("native_data", openNative);
                eventBus.post(new BusEvent("open_native", 810, open_data));

            }
            callbackContext.success();
        } else if (action.equalsIgnoreCase("getNativeBadgeCount")) {
            int msgCount = 0;
            callbackContext.success(msgCount);
        } else if (action.equalsIgnoreCase("callNativeHybridEvent")) {
            if (args != null) {
                Logger2.debug("OPEN_NATIV" + args.toString());
                Logger2.debug("messageType" + args.optString(0).toString());
            }
            EventBus.getInstance();
            new HashMap<String, Object>();
            throw new NullPointerException();
        } else if (action.equalsIgnoreCase("getStatusBarHeight")) {
            if (this.cordova.getActivity() != null) {
                JSONObject statusBarHeight = new JSONObject();
                Float pixels = DisplayUtils.pxToDp(WindowInsetsUtils.getStoredInsetValues().getTopInsetInPx());
                if (pixels != null) {
                    statusBarHeight.put("statusBarHeight", Math.max(45.0F, pixels.floatValue()));
                } else {
                    statusBarHeight.put("statusBarHeight", 0.0);
                }
                callbackContext.success(statusBarHeight.toString());
            }
        } else if (action.equalsIgnoreCase("navigateBackToPayment")) {
            refreshDashboard(action, callbackContext);
            sendBackToPayment(args.optString(0));
        } else if (action.equalsIgnoreCase("callAppLinkAIA")) {
            this.cordova.getActivity().runOnUiThread(() -> {
                updateTabbarConfig(args);
            });
        } else if (action.equalsIgnoreCase("callICLMF")) {
            if (this.cordova.getActivity() != null) {
                this.cordova.getActivity().runOnUiThread(() -> {
                    handleTabbarUpdate(args, callbackContext);
                });
            }
        } else if (action.equalsIgnoreCase("DvpOfferRefresh")) {
            registerSessionFlags();

        } else if (action.equalsIgnoreCase("setWebViewAsFullScreen")) {
            setWebViewFullScreen(args.optBoolean(0, false));

        } else if (action.equalsIgnoreCase("showScreenshotWithLoader")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> open_data = new HashMap<String, Object>();
            open_data.put("open_native", "show_screenshot_loader");
            eventBus.post(new BusEvent("show_screenshot_loader", 821, open_data));
            awaitEventResult(callbackContext, 822);

        } else if (action.equalsIgnoreCase("hideScreenshotWithLoader")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> open_data = new HashMap<String, Object>();
            open_data.put("open_native", "hide_screenshot_loader");
            eventBus.post(new BusEvent("hide_screenshot_loader", 820, open_data));
            awaitEventResult(callbackContext, 824);

        } else if (action.equalsIgnoreCase("handleShareReferalURL")) {
            if (args != null) {
                String referal_url = args.optString(0);
                EventBus eventBus = EventBus.getInstance();
                Map<String, Object> open_data = new HashMap<String, Object>();
                open_data.put("referal_url", referal_url);

                eventBus.post(new BusEvent("share_referal", 823, open_data));
            }
        } else if (action.equalsIgnoreCase("showTransparentLoader")) {
            if (args != null) {
                Boolean isShow = args.optBoolean(0);
                EventBus eventBus = EventBus.getInstance();
                Map<String, Object> open_data = new HashMap<String, Object>();
                open_data.put("isShow", isShow);
                eventBus.post(new BusEvent("show_transparent_loader", 1114, open_data));
            }
        } else if (action.equalsIgnoreCase("getcustomerrule")) {
            if (CommonRuleManagerImpl.getInstance() != null) {
                CommonRuleManagerImpl.JsonResultCallback jsonResultCallback = result -> sendJsonResult(callbackContext, result);
                CommonRuleManagerImpl.getInstance().requestCommonRules(jsonResultCallback);
            } else {
                callbackContext.error("Error occured");
            }

        } else if ("getDebitEppEligibility".equalsIgnoreCase(action)) {
            try {
                if (this.cordova.getActivity() instanceof BaseActivity) {
                    StorageSession sessionManager = ((BaseActivity) this.cordova.getActivity()).getSessionStore();
                    if (sessionManager != null && sessionManager.getStore() != null && sessionManager.getStore().getValue("eppEligibleData") != null) {
                        String eppEligibliity = sessionManager.getStore().getValue("eppEligibleData").toString();
                        if (!TextUtils.isEmpty(eppEligibliity)) {
                            callbackContext.success(eppEligibliity);
                        } else {
                            callbackContext.error("CUSTOM_INFO");
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==>" + action);
                callbackContext.error("Error occured");
            }
        } else if ("updateDebitEppIntroMsgFlag".equalsIgnoreCase(action)) {
            EventBus.getInstance().post(new BusEvent("updateEPPIntroFlag", 1370));
        } else if (action.equalsIgnoreCase("environmentName")) {
            String environmentName = UIUtils.getEnviornmnetInfo();
            callbackContext.success(environmentName);
        } else if (action.equalsIgnoreCase("enviornmentrule")) {
            if (args != null) {
                Object enviornmentrule = UIUtils.getEnviornmentRule(analytics);
                if (enviornmentrule != null) {

                    callbackContext.success(enviornmentrule.toString());
                } else {
                    callbackContext.error("Error occured");
                }
            }
        } else if (action.equalsIgnoreCase("dataRoutingEventDetails")) {
            if (args != null && args.length() > 0) {
                accountHelper2.process(args.getString(0));
                JSONObject deeplink = new JSONObject();
                if (accountHelper2.getDetails() != null) {
                    deeplink.put("eventName", args.getString(0));
                    if (accountHelper2.getDetails().isPreLogin) {
                        deeplink.put("loginType", "PreLogin");
                    } else {
                        deeplink.put("loginType", "PreLogin");
                    }
                    deeplink.put("linkType", accountHelper2.getDetails().linkType);
                }
                callbackContext.success(deeplink.toString());
                accountHelper2.reset();
            }
        } else if (action.equalsIgnoreCase("getNPSLogoutFlag")) {
            JSONObject flag = new JSONObject();
            if (baseActivityHelper.isReady()) {
                flag.put(Constants.NpsConstants.npsFlagKey, Boolean.toString(baseActivityHelper.isReady()));
            } else {
                flag.put(Constants.NpsConstants.npsFlagKey, "false");
            }
            callbackContext.success(flag.toString());
        } else if (action.equalsIgnoreCase("openPCLIWebview")) {
            try {
                EventBus eventBus = EventBus.getInstance();
                Map<String, Object> data = new HashMap<String, Object>();
                if (args != null && args.getJSONObject(0) != null) {
                    JSONObject obj = args.getJSONObject(0);
                    data.put("url", obj.getString("url"));
                    data.put("title", obj.getString("title"));
                }
                eventBus.post(new BusEvent("open_pcli_webview_event", 2460, data));
                eventBus.observe(BusEvent.class).filter(pcliEvent -> isStatusUpdateEvent(pcliEvent)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(pcliEvent -> sendUrlResult(pcliEvent));
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("logStartCustomEvent")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            if (args != null && args.optString(0) != null) data.put("moduleName", args.optString(0));
            eventBus.post(new BusEvent("log_start_custom_event", 1330, data));
        } else if (action.equalsIgnoreCase("logEndCustomEvent")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            if (args != null) {
                if (args.optString(0) != null) data.put("moduleName", args.optString(0));
                if (args.optString(1) != null) data.put("pageName", args.optString(1));
                if (args.optString(2) != null) data.put("errorMsg", args.optString(2));
                if (args.optString(3) != null) data.put("status", args.optString(3));
            }

            eventBus.post(new BusEvent("log_end_custom_event", 1331, data));
        } else if (action.equalsIgnoreCase("fetchContentsFromNative")) {
            if (args != null) {
                try {
                    getContent(args.optString(0), args.optString(1)).subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String response = jsonObject.toString();
                                callbackContext.success(response);
                            } else {
                                logPerfLoggerState(args.optString(0), args.optString(1), "Angular Content is Nil");
                                callbackContext.success(jsonObject);
                            }

                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logPerfLoggerState(args.optString(0), args.optString(1), e.getMessage());
                            Logger2.error("Exception in getRulesFromNative" + e.getMessage());
                            callbackContext.success((String) null);
                            dispose();
                        }
                    });
                } catch (Exception e) {
                    Logger2.error("Error while accessing action ==> " + action);
                    logPerfLoggerState("ANGULAR CONTENT", "ANGULAR CONTENT FAILURE", e.getMessage());
                    Logger2.error("Exception in getRulesFromNative" + e.getMessage());
                    callbackContext.success((String) null);
                }
            }
        } else if (action.equalsIgnoreCase("fetchDynamicContentFromNative")) {
            if (args != null) {
                try {
                    getContentByParams(args.optString(0), args.optString(1), args.optString(2)).subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String response = jsonObject.toString();
                                callbackContext.success(response);
                            } else {
                                logPerfLoggerState(args.optString(0), args.optString(1), "Angular Content is Nil");
                                callbackContext.success(jsonObject);
                            }

                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logPerfLoggerState(args.optString(0), args.optString(1), e.getMessage());
                            Logger2.error("Exception in getDynamicContentFromNative" + e.getMessage());
                            callbackContext.success((String) null);
                            dispose();
                        }
                    });
                } catch (Exception e) {
                    Logger2.error("Error while accessing action ==> " + action);
                    logPerfLoggerState("ANGULAR CONTENT", "ANGULAR CONTENT FAILURE", e.getMessage());
                    Logger2.error("Exception in getRulesFromNative" + e.getMessage());
                    callbackContext.success((String) null);
                }
            }
        } else if (action.equalsIgnoreCase("postDynamicContentFromNative")) {
            if (args != null) {
                try {
                    postContent(args.optString(0)).subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String response = jsonObject.toString();
                                callbackContext.success(response);
                            } else {
                                logPerfLoggerState(args.optString(0), "postDynamicContent", "Angular Content is Nil");
                                callbackContext.success(jsonObject);
                            }

                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logPerfLoggerState(args.optString(0), "postDynamicContent", e.getMessage());
                            Logger2.error("Exception in postDynamicContentFromNative" + e.getMessage());
                            callbackContext.success((String) null);
                            dispose();
                        }
                    });
                } catch (Exception e) {
                    Logger2.error("Error while accessing action ==> " + action);
                    logPerfLoggerState("ANGULAR CONTENT", "ANGULAR CONTENT FAILURE", e.getMessage());
                    Logger2.error("Exception in postDynamicContent" + e.getMessage());
                    callbackContext.success((String) null);
                }
            }
        } else if (action.equalsIgnoreCase("removeDynamicContentKeyFromMemory")) {
            ContentApi contentApi = ((BaseActivity) this.cordova.getActivity()).getContentApi();
            if (args.optString(0) != null && args.optString(1) != null) {
                try {
                    contentApi.setHeaders(args.optString(0), args.optString(1), args.optString(2));
                } catch (Exception e) {
                }
            }
        } else if (action.equalsIgnoreCase("dialFromNative")) {
            if (args != null) {
                if (args.length() > 0) {
                    String mobileNumber = args.getString(0);
                    if (!TextUtils.isEmpty(mobileNumber)) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNumber));
                        this.cordova.getActivity().startActivity(callIntent);
                    }
                }
            }
        } else if (action.equalsIgnoreCase("getAssetBaseURL")) {
            if (args != null) {
                if (args.length() > 0) {
                    String baseUrl;
                    if (DrupalCloudUtil.ruleCheckForFiletype(args.getString(0), analytics)) {
                        baseUrl = "https://mobile.example";
                    } else {
                        baseUrl = DrupalCloudUtil.getDrupalCloudBaseUrl();
                    }
                    if (baseUrl != null && !baseUrl.isEmpty()) {
                        callbackContext.success(baseUrl);
                    } else {
                        callbackContext.error("Base URL error");
                    }
                }
            }
        } else if (action.equalsIgnoreCase("isReportLostEnabledInNative")) {
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getSessionStore();
            boolean isCardOnlyCust = (Boolean) sessionStore.getStore().getValue("isCardOnlyCustomer");
            boolean isNavigatedThroughCard = (Boolean) sessionStore.getStore().getValue("navigatingThroughCards");
            if ((cardEligibilityChecker.isReportLostEnabled() || canUseDashboardFeature()) && !isCardOnlyCust && !isNavigatedThroughCard) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if (action.equalsIgnoreCase("isReplaceCardEnabledInNative")) {
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getSessionStore();
            boolean isCardOnlyCust = (Boolean) sessionStore.getStore().getValue("isCardOnlyCustomer");
            boolean isNavigatedThroughCard = (Boolean) sessionStore.getStore().getValue("navigatingThroughCards");
            if ((cardEligibilityChecker.isReplaceCardEnabled() || isEnrollmentAllowed()) && !isCardOnlyCust && !isNavigatedThroughCard) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if (action.equalsIgnoreCase("fetchRulesFromNative")) {
            try {
                getRules("AngularRule", "AngularRule").subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackContext.success((String) null);
                        logPerfLoggerState("ANGULAR RULE", "ANGULAR RULE FAILURE", e.getMessage());
                        Logger2.error("Exception in getRulesFromNative" + e.getMessage());
                        dispose();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            String response = jsonObject.toString();
                            callbackContext.success(response);
                        } else {
                            logPerfLoggerState("ANGULAR RULE", "ANGULAR RULE FAILURE", "ANGULAR RULE is Nil");
                            callbackContext.success((String) null);
                        }

                        dispose();

                    }
                });
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.success((String) null);
                logPerfLoggerState("ANGULAR RULE", "ANGULAR RULE FAILURE", e.getMessage());
                Logger2.error("Exception in getRulesFromNative" + e.getMessage());
            }
        } else if (action.equalsIgnoreCase("setIsOTAMobileData")) {
            if (args != null) {
                keyValueStore.storeItem("mobile_data", args.getString(0));
            }
        } else if (action.equalsIgnoreCase("getOTAFlags")) {
            JSONObject ota = new JSONObject();
            String otaVersion = environment.isOtaEnabled() && !TextUtils.isEmpty((CharSequence) keyValueStore.retrieveString(OTAConstants.READY_TO_USE_VERSION, "").blockingGet()) ? (String) keyValueStore.retrieveString(OTAConstants.READY_TO_USE_VERSION, "").blockingGet() : (String) keyValueStore.retrieveString(OTAConstants.BASE_OTA_VERSION, "").blockingGet();
            ota.put(Constants.OtaConstants.otaVersionKey, otaVersion);
            ota.put("appVersion", "25.4");
            ota.put(Constants.OtaConstants.otaMobileDataKey, Boolean.parseBoolean((String) keyValueStore.retrieveString("mobile_data", "false").blockingGet()));
            if (environment.isOtaEnabled()) {
                String releaseNotesObj = readOtaFile(cordova.getActivity(), "release-notes.txt");
                if (releaseNotesObj != null) {
                    String language = SessionPrefs.getInstance(cordova.getActivity()).getSavedValue();
                    JSONObject releaseNotes = new JSONObject(releaseNotesObj);
                    if (releaseNotes.has(language)) {
                        ota.put(Constants.OtaConstants.releaseNotesKey, releaseNotes.getString(language));
                    } else {
                        ota.put(Constants.OtaConstants.releaseNotesKey, releaseNotes.getString(Constants.MediaStoConstants.languageCode));
                    }
                }
                ota.put(Constants.OtaConstants.hotDownloadKey, Boolean.parseBoolean((String) keyValueStore.retrieveString(Constants.OtaConstants.hotDownloadKey, "false").blockingGet()));
            }
            callbackContext.success(ota.toString());
        } else if (action.equalsIgnoreCase("logAngularCustomEvent")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            if (args != null) {
                if (args.optString(0) != null) data.put("moduleName", args.optString(0));
                if (args.optString(1) != null) data.put("pageName", args.optString(1));
                if (args.optString(2) != null) data.put("errorMsg", args.optString(2));
                if (args.optString(3) != null) data.put("status", args.optString(3));
                if (args.optString(4) != null) data.put("pageTime", args.optString(4));
            }
            eventBus.post(new BusEvent("log_angular_custom_event", 1332, data));
        } else if (action.equalsIgnoreCase("getFlashStaticRuleValue")) {
            if (isFlashEnabled()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if (action.equalsIgnoreCase("getFlashDCStaticRuleValue")) {
            if (isFlashDcEnabled()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("migrateCustomerType".equalsIgnoreCase(action)) {
            if (sessionManager != null) {
                SessionDataStore store = sessionManager.getStore();
                if (store != null) {
                    Object obj = store.getValue("ProfileData");
                    if (obj instanceof LoginResponse) {
                        String accountType = AdobeUtils.getAccountType((LoginResponse) obj);
                        if ("CARDS".equals(accountType)) {
                            setCardOnlyFlag("true");
                        } else {
                            setCardOnlyFlag("false");
                        }
                    }
                }
            }
        } else if ("m63IsPCLIEnabledInStaticRule".equalsIgnoreCase(action)) {
            if (isCliEnabled()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("");
            }
        } else if ("setPwdMaxInvalidCountForcefully".equalsIgnoreCase(action)) {
            if (environment.isEnabled())
                sendMaxLoginAttemptsReset();
        } else if (action.equalsIgnoreCase("getViewEStatementsStaticRuleValue")) {
            if (isViewEStatementsSupported()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("openLMFScreen".equalsIgnoreCase(action)) {
            if (navigationController instanceof DashboardNavigator) {
                ((DashboardNavigator) navigationController).showSelneToOtp(null);
            }
        } else if ("getMassChatStaticRuleValue".equalsIgnoreCase(action)) {
            if (isMassChatApplicable()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if (action.equalsIgnoreCase("isMockDataEnabledBinary")) {
            callbackContext.success(BuildConfig.IS_DEMO_APP ? "true" : "false");
        } else if (action.equalsIgnoreCase("isSTOBrokerageEnable")) {
            if (RuleUtils.isFeatureRuleEnable("isSTOBrokerageEnable", analytics)) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if (action.equalsIgnoreCase("dataRoutingEventDetailsOdyssey")) {
            if (args != null && args.length() > 0) {
                if ((args.getString(0)).equalsIgnoreCase("DATA-ACQ") && args.length() > 1) {
                    JSONObject iclmfResp = args.getJSONObject(1);
                    if (iclmfResp != null) {

                        String LATEST_OFFER_STATUS = iclmfResp.has("latestOfferStatus") ? (iclmfResp.getString("latestOfferStatus")) : "Null";
                        String NAVIGATE_EVENT = iclmfResp.has("navigateEvent") ? (iclmfResp.getString("navigateEvent")) : "Null";

                        JSONObject deeplink = new JSONObject();
                        if (isHkMarket() && NAVIGATE_EVENT.equalsIgnoreCase("DVP-CC")) {
                            deeplink = buildLinkEventJson("odyssey_dvp_xsell_creditcard", LinkDetails.LinkType.DYNAMIC);
                        } else if (isHkMarket() && NAVIGATE_EVENT.equalsIgnoreCase("DVP-CASA")) {
                            if (LATEST_OFFER_STATUS.equalsIgnoreCase("C")) {
                                deeplink = buildLinkEventJson("dvpIntro", LinkDetails.LinkType.HYBRID);
                            } else if (LATEST_OFFER_STATUS.equalsIgnoreCase("G")) {
                                deeplink = buildLinkEventJson("dvpIntro", LinkDetails.LinkType.HYBRID);
                            } else if (LATEST_OFFER_STATUS.equalsIgnoreCase("K")) {
                                deeplink = buildLinkEventJson("acq-dvp-existing", LinkDetails.LinkType.HYBRID);
                            }
                        }
                        if (NAVIGATE_EVENT.equalsIgnoreCase("CASA")) {
                            if (LATEST_OFFER_STATUS.equalsIgnoreCase("C") ||
                                    LATEST_OFFER_STATUS.equalsIgnoreCase("G")) {
                                if (isHkMarket()) {
                                    deeplink = buildLinkEventJson("odyssey_acqhkxsell", LinkDetails.LinkType.DYNAMIC);
                                } else if (isSgMarket()) {
                                    deeplink = buildLinkEventJson("odyssey_acqsgxsell", LinkDetails.LinkType.DYNAMIC);
                                } else if (isPhMarket()) {
                                    deeplink = buildLinkEventJson("odyssey_casagetmoreacqph", LinkDetails.LinkType.DYNAMIC);
                                }
                            } else if (LATEST_OFFER_STATUS.equalsIgnoreCase("K")) {
                                if (isHkMarket() || isSgMarket()) {
                                    deeplink = buildLinkEventJson("acq-existing", LinkDetails.LinkType.HYBRID);
                                } else if (isPhMarket()) {
                                    deeplink = buildLinkEventJson("odyssey_casagetmoreacqph", LinkDetails.LinkType.DYNAMIC);
                                }
                            }
                        }
                        if (deeplink != null)
                            callbackContext.success(deeplink.toString());
                    }
                } else if ((args.getString(0)).equalsIgnoreCase("ICLMF")) {
                    JSONObject deeplink = new JSONObject();
                    deeplink.put("eventName", args.getString(0));
                    deeplink.put("loginType", "PostLogin");
                    deeplink.put("linkType", LinkDetails.LinkType.NATIVE);
                    callbackContext.success(deeplink.toString());
                }
                else {
                    accountHelper2.process(args.getString(0));
                    JSONObject deeplink = new JSONObject();
                    if (accountHelper2.getDetails() != null) {
                        deeplink.put("eventName", args.getString(0));
                        if (accountHelper2.getDetails().isPreLogin) {
                            deeplink.put("loginType", "PreLogin");
                        } else {
                            deeplink.put("loginType", "PreLogin");
                        }
                        deeplink.put("linkType", accountHelper2.getDetails().linkType);
                    }
                    callbackContext.success(deeplink.toString());
                    accountHelper2.reset();
                }
            }

        } else if ("disableScreenshot".equalsIgnoreCase(action)) {
            if (args != null) {
                if (args.get(0).toString().equalsIgnoreCase("true")) {
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cordova.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        }
                    });

                } else {
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cordova.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                    });

                }

            }
        } else if (action.equalsIgnoreCase("navigateToExternalApp")) {
            if (args != null) {
                JSONObject externalAppDetails = args.getJSONObject(0);

                boolean isIxteNexEnable = false;
                if (args.length() > 1)
                    isIxteNexEnable = args.optBoolean(1, false);

                String appURL = externalAppDetails.optString("appLinkUrl");
                String webURL = externalAppDetails.optString("webLinkUrl");
                String endMatch = externalAppDetails.optString("cardLastfourDigits");
                String cardType = externalAppDetails.optString("cardType");
                if ((isCreditCardExternalAppEnabled() && TextUtils.equals(cardType, "CC"))
                        || (isDebitCardExternalAppEnabled() && TextUtils.equals(cardType, "DC"))) {
                    openDeeplink(appURL, webURL, endMatch, cardType, isIxteNexEnable);
                }
            }
        } else if (action.equalsIgnoreCase("fetchVcehDeeplinkUrl")) {
            if (args != null) {
                JSONObject externalAppDetails = args.optJSONObject(0);
                String endMatch = externalAppDetails.optString("cardLastfourDigits");
                String cardType = externalAppDetails.optString("cardType");
                sendCardSettingsDeeplink(endMatch, cardType, callbackContext);
            }
        } else if (action.equalsIgnoreCase("getTransmitSigningRule")) {
            callbackContext.success(identityService.isObdeVikReady() ? "Y" : "N");
        } else if (action.equalsIgnoreCase("getRWDTransmitSigningRule")) {
            callbackContext.success((identityService.isObdeVikReady() && analytics.isRuleEnabled("isRWDTransmitSigningEnabled")) ? "Y" : "N");
        } else if (action.equalsIgnoreCase("fetchOfflineRules")) {
            try {
                Logger2.info("FETCH_OFFLINE_RULES is triggered--->");
                getOfflineRules().subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logPerfLoggerState("OfflineRuleFail", "OfflineRuleFail", e.getMessage());
                        callbackContext.success((String) null);
                        dispose();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            Logger2.info("FETCH_OFFLINE_RULES is response--->" + jsonObject);

                            String response = jsonObject.toString();
                            callbackContext.success(response);
                        } else {

                            logPerfLoggerState("OfflineRuleFail", "OfflineRuleFail", "OfflineRule is Nil");
                            callbackContext.success(jsonObject);
                        }
                        dispose();
                    }
                });
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                logPerfLoggerState("OfflineRuleFail", "OfflineRuleFail", e.getMessage());
                callbackContext.success((String) null);
            }
        } else if (action.equalsIgnoreCase("logCustomEventForcefully")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            if (args != null) {
                if (args.optString(0) != null) data.put("moduleName", args.optString(0));
                if (args.optString(1) != null) data.put("pageName", args.optString(1));
                if (args.optString(2) != null) data.put("errorMsg", args.optString(2));
                if (args.optString(3) != null) data.put("status", args.optString(3));
                if (args.optString(4) != null) data.put("pageTime", args.optString(4));
            }
            eventBus.post(new BusEvent("logCustomEventForcefully", 1340, data));
        } else if (action.equalsIgnoreCase("setEsignCertStatusInProfile")) {
            if (args != null) {
                updateEsignCertStatus(args.getString(0));
            }
        } else if (action.equalsIgnoreCase("setRecommendedOffers")) {
            sessionManager.getStore().deleteItem("setRecommendedOffersSession");
            sessionManager.getStore().putValue("setRecommendedOffersSession", args.getJSONArray(0).toString());
        } else if ("getGMDemographicEnabledValue".equalsIgnoreCase(action)) {
            if (isGmDemographicEnabled()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("isObneZaEnrollNeeded".equalsIgnoreCase(action)) {
            if (isObnezaPending()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("isObnezaEnrolled".equalsIgnoreCase(action)) {
            if (((BaseActivity) cordova.getActivity()).isObnezaRegistered() || ((BaseActivity) cordova.getActivity()).getObnezaManager().isEnrolled()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("globalWebView".equalsIgnoreCase(action)) {
            // Global webview handling entry point
            activityCallback = callbackContext;
            if (args != null && args.getJSONObject(0) != null) {
                JSONObject globalURLData = args.getJSONObject(0);
                if (globalURLData.has("isWhiteListingRequired") && TextUtils.equals(globalURLData.getString("isWhiteListingRequired"), "true")) {
                    if (isWhitelistedUrl(globalURLData.optString("url"))) {
                        openThirdPartyWebview(globalURLData);
                    } else {
                        activityCallback.error("error");
                    }
                } else {
                    openThirdPartyWebview(globalURLData);
                }
            }
        } else if ("removeBackgroundFragments".equalsIgnoreCase(action)) {
            if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                ((DashboardTabbarActivity) this.cordova.getActivity()).clearNonCordovaFragments();
            }
        } else if ("registerForSMSAutofill".equalsIgnoreCase(action)) {
            if (environment.isEnabled())
                registerSmsAutofill();
        } else if ("unregisterForSMSAutofill".equalsIgnoreCase(action)) {
            if (environment.isEnabled())
                unregisterSmsAutofill();
        } else if ("updateDcPlasticActivationIndicator".equalsIgnoreCase(action)) {
            if (args != null) {
                updateDcPlasticActivationIndicator(args.optString(0));
            }
        } else if ("getUnreadPSNMessages".equalsIgnoreCase(action)) {
            disposables.add(SingleTask.create(emitter -> fetchPushDetails(emitter)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(leadInfo -> sendSuccess(callbackContext, leadInfo), error -> sendError(callbackContext, error)));
        } else if ("makeUnreadtoRead".equalsIgnoreCase(action)) {
            PushMessageDb db = new PushMessageDb(this.cordova.getActivity().getApplicationContext(), analytics);
            try {
                String message = db.deleteAll();
                boolean isNotAllowHelpChatBadge = keyValueStore != null ? !Boolean.parseBoolean((String) keyValueStore.retrieveString("isHelpChatBadgeShow", "false").blockingGet()) : true;
                CordovaInterface cordovaInterface = this.cordova;
                if (isNotAllowHelpChatBadge && cordovaInterface != null && cordovaInterface.getActivity() != null && this.cordova.getActivity().getApplicationContext() != null) {
                    ((NotificationManager) this.cordova.getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                }
                callbackContext.success(message);
            } catch (Exception e) {
                Logger2.error("Error while makeUnreadtoRead " + e.getMessage());
                callbackContext.error(e.getMessage());
            }
        } else if ("updateHelpChatBadge".equalsIgnoreCase(action)) {
            try {
                boolean isShow = false;
                if (args != null) {
                    isShow = args.optBoolean(0);
                    updateHelpChatBadge(isShow);
                }
                keyValueStore.storeItem("isHelpChatBadgeShow", String.valueOf(isShow));
                callbackContext.success("success");

            } catch (Exception e) {
                Logger2.error("Error while updateHelpChatBadge " + e.getMessage());
                callbackContext.error(e.getMessage());
            }

        } else if ("openCordovaWebview".equalsIgnoreCase(action)) {
            String webImageURL = args.optString(0);
            boolean refreshWVStatusBar = args.optBoolean(1);
            Activity activity = this.cordova.getActivity();
            if (activity instanceof DashboardTabbarActivity
                    && ((DashboardTabbarActivity) activity).getNavigationController() instanceof DashboardNavigator) {
                DashboardNavigator navigationController = (DashboardNavigator) ((DashboardTabbarActivity) activity).getNavigationController();
                navigationController.setPreference(webImageURL, refreshWVStatusBar);
            }
        } else if ("startPreloginSession".equals(action)) {
            if (sessionManager != null) {
                long expireTime;
                if (analytics.getIntRule("registerSessionExpireOnload") != null)
                    expireTime = analytics.getIntRule("registerSessionExpireOnload").intValue();
                else
                    expireTime = 0L;
                if (expireTime != 0L) {
                    long expiryDelay = analytics.getIntRule("sessionExtensionGraceTime") != null
                            ? analytics.getIntRule("sessionExtensionGraceTime").intValue() : 40000L;
                    sessionManager.updateRange(expireTime, expiryDelay);
                    Logger2.debug("prelogin session started");
                }
            }

        } else if ("clearPreloginSession".equals(action)) {

            if (sessionManager != null) {
                sessionManager.reset();
                Logger2.debug("prelogin session ended");
            }

        } else if ("resetPreloginSession".equalsIgnoreCase(action)) {
            if (sessionManager != null) {
                sessionManager.close();
            }
        } else if ("closeCordovaWebview".equalsIgnoreCase(action)) {
            if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                EventBus eventBus = EventBus.getInstance();
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("eventType", "close_cordova_webview");
                eventBus.post(new BusEvent("cbol_acq_flow_completed", 2011, data));
            }

        } else if ("openForceLogoutBottomSheet".equalsIgnoreCase(action)) {
            if (((BaseActivity) cordova.getActivity()).getSessionStore().isActive()) {
                EventBus.getInstance().post(new BusEvent("force_logout", 1310));
            }
        } else if ("retrieveLocationContent".equalsIgnoreCase(action)) {
            String permissionStr = args.optString(0);
            List<String> permissions = AdobeUtils.stringToList(gson, permissionStr);
            if (permissions.isEmpty()) {
                callbackContext.error("error");
            } else {
                AdobeUtils.retrieveLocationContent(permissions, sessionManager, callbackContext);
            }
        } else if ("locationDisplayed".equalsIgnoreCase(action)) {
            String permissionStr = args.optString(0);
            List<String> permissions = AdobeUtils.stringToList(gson, permissionStr);
            if (permissions.isEmpty()) {
                callbackContext.error("error");
            } else {
                AdobeUtils.triggerLocationDisplayed(permissions, callbackContext);
            }

        } else if ("isProductTypeInMassChat".equalsIgnoreCase(action)) {
            if (sessionManager.getStore().getValue("ProfileData") instanceof LoginResponse
                    && LiveBankUtils.isMasschatProductTypeSupport((LoginResponse) sessionManager.getStore()
                    .getValue("ProfileData"), analytics)) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if (action.equalsIgnoreCase("fetchApplicationContentFromNative")) {
            if (args != null) {
                try {
                    fetchContent(args.optString(0), args.optString(1), args.optString(2)).subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String response = jsonObject.toString();
                                callbackContext.success(response);
                            } else {
                                logPerfLoggerState(args.optString(0), args.optString(1), "Angular Content is Nil");
                                callbackContext.success(jsonObject);
                            }

                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logPerfLoggerState(args.optString(0), args.optString(1), e.getMessage());
                            Logger2.error("Exception in getDynamicContentFromNative" + e.getMessage());
                            callbackContext.success((String) null);
                            dispose();
                        }
                    });
                } catch (Exception e) {
                    Logger2.error("Error while accessing action ==> " + action);
                    logPerfLoggerState("ANGULAR CONTENT", "ANGULAR CONTENT FAILURE", e.getMessage());
                    Logger2.error("Exception in getRulesFromNative" + e.getMessage());
                    callbackContext.success((String) null);
                }
            }
        } else if ("isMassChatEligible".equalsIgnoreCase(action)) {
            if (LiveBankUtils.isChatEnable("masschat",
                    sessionManager,
                    analytics)) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("showPortfolioTrade".equals(action)) {
            boolean isShowPortfolioTradeFCO = args.optBoolean(0);
            if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                if (((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController() instanceof DashboardNavigator) {
                    DashboardNavigator dashboardnavigationController = (DashboardNavigator) ((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController();
                    dashboardnavigationController.showPortfolioTrade(isShowPortfolioTradeFCO);
                }
            }
        } else if ("insertContact".equalsIgnoreCase(action)) {
            if (args != null) {
                contactCallback = callbackContext;
                addContact(args.optJSONObject(0));
            }
        } else if ("pushNotificationPermissionAlert".equalsIgnoreCase(action)) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this.cordova.getActivity());
            boolean isEnabled = notificationManager.areNotificationsEnabled();
            String isEnabledStr = isEnabled ? "true" : "false";
            showPushPermissionAlert(callbackContext, isEnabledStr);
        } else if ("initSliderImageDownload".equalsIgnoreCase(action)) {
            if (MiveDexUtils.isEnhancedShareEnabled(analytics) && args != null && args.length() > 0) {
                pendingShareData = args.optJSONObject(0);
                downloadSliderImages();
            }
            callbackContext.success("true");
        } else if ("cpbInViewAppNavigation".equalsIgnoreCase(action)) {
            try {
                String INVIEW_PACKAGE_ID = "com.renvetro.privatebank.inview.client";
                Context context = this.cordova.getActivity();
                PackageManager manager = context.getPackageManager();
                Intent appIntent = manager.getLaunchIntentForPackage(INVIEW_PACKAGE_ID);
                if (appIntent == null) {
                    appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + INVIEW_PACKAGE_ID));
                }
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.cordova.getActivity().startActivity(appIntent);
            } catch (Exception e) {
                Logger2.error("Error while navigation " + e.getMessage());
            }
        } else if (action.equalsIgnoreCase("isOdysseyDeeplink")) {
            try {
                String deeplink = args.optString(0);
                if (deeplink != null) {
                    Logger2.debug("isOdysseyDeeplink" + deeplink);
                    accountHelper2.process(deeplink);
                    if (accountHelper2.getDetails() != null && accountHelper2.isActive()) {
                        callbackContext.success("true");
                    } else {
                        callbackContext.success("false");
                    }
                    accountHelper2.reset();
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if ("isDeepLinkAvailable".equalsIgnoreCase(action)) {
            if (this.cordova.getActivity() instanceof DashboardTabbarActivity
                    && ((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController() instanceof DashboardNavigator) {
                DashboardNavigator dashboardnavigationController = (DashboardNavigator) ((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController();
                callbackContext.success(String.valueOf(dashboardnavigationController.getDashboardReady()));
                dashboardnavigationController.setDetailsOpen(false);
            } else {
                callbackContext.success("false");
            }
        } else if ("getDeviceModelInfo".equalsIgnoreCase(action)) {
            JSONObject deviceModelInfo = new JSONObject();
            deviceModelInfo.put("model", Build.MODEL);
            deviceModelInfo.put("manufacturer", Build.MANUFACTURER);
            callbackContext.success(deviceModelInfo);
        } else if ("isSecure".equalsIgnoreCase(action)) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isPluginReady(NativeFrameworkPlugin.this))
                        return;

                    try {
                        if (args.get(0).toString().equalsIgnoreCase("true")) {
                            getDataStore(NativeFrameworkPlugin.this).getStore().putValue("isSecureScreenEnabled", Boolean.TRUE);
                            GMPAppUtils.setSecureFlag(cordova.getActivity());
                        } else {
                            GMPAppUtils.removeSecureFlag(cordova.getActivity());
                        }
                    } catch (JSONException j) {
                        Logger2.error("JSON Exception while Secure flag");
                    }
                }
            });

        } else if ("setEbondsAdvisoryFlag".equalsIgnoreCase(action)) {
            sessionManager.getStore().deleteItem("setEbondsAdvisoryFlagSession");
            sessionManager.getStore().putValue("setEbondsAdvisoryFlagSession", args.optString(0));
        }
        else if ("scanCheckForDeposit".equalsIgnoreCase(action)) {
            if (args != null) {
                try {
                    if (!TextUtils.isEmpty(args.optString(0))) {
                        this.currentPage = args.optString(0);
                        if (this.cordova.hasPermission("android.permission.CAMERA")) {
                            refreshDashboardTab();
                        } else if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                            ((DashboardTabbarActivity) this.cordova.getActivity()).setActivityResultCallback(this);
                            if (this.cordova.getActivity() instanceof BaseActivity &&
                                        GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) this.cordova.getActivity()).getFeatureFlags(), ((BaseActivity) this.cordova.getActivity()).getNetworkHelper())) {
                                GMPAppUtils.getPermissionPopupContent(((BaseActivity) this.cordova.getActivity()).getContentApi(), ((BaseActivity) this.cordova.getActivity()).getFeatureFlags(), this::handleCameraPermissionDescription);
                            } else {
                                this.cordova.requestPermission(this, 513, "android.permission.CAMERA");
                            }

                        }
                    }
                    EventBus.getInstance().observe(BusEvent.class).filter(eventBus -> isPageLoadEvent(eventBus)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(eventData -> sendScanResult(callbackContext, eventData));
                }
                catch (Exception exception) {
                    Logger2.error(exception.getMessage());
                }
            }

        } else if ("checkDepositLinkEvent".equalsIgnoreCase(action)) {
            if (fragmentManager != null && fragmentManager.getFragments() != null) {
                int cordovaFragmentIndex = fragmentManager.getFragments().size();
                if (cordovaFragmentIndex > 0 && (fragmentManager.getFragments().get(cordovaFragmentIndex - 1) instanceof FCOCordovaFragment)) {
                    fragmentManager.popBackStack();
                }
            }
            EventBus.getInstance().post(new BusEvent("checkDepositEvent", 6666));
        } else if ("sendAppUpgradedStatus".equalsIgnoreCase(action)) {
            JSONObject appUpdateJson = new JSONObject();
            JSONObject appUpdateStatus = new JSONObject();
            appUpdateStatus.put("status", keyValueStore.retrieveString("IsAppUpdated", "false").blockingGet());
            appUpdateJson.put("Is_AppUpgraded", appUpdateStatus);
            callbackContext.success(appUpdateJson.toString());
        } else if ("resetAppUpgradeStatus".equalsIgnoreCase(action)) {
            keyValueStore.deleteItem("IsAppUpdated");
        } else if (action.equalsIgnoreCase("fetchDynamicDrupalContentFromNative")) {
            if (args != null) {
                try {
                    if (gson != null) {
                        HashMap<String, String> hashMap = gson.fromJson(args.optString(1), HashMap.class);

                        getDynamicDrupalContent(args.optString(0), hashMap).subscribe(new DisposableObserver<JSONObject>() {

                            @Override
                            public void onComplete() {
                                dispose();
                            }

                            @Override
                            public void onNext(JSONObject jsonObject) {
                                if (jsonObject != null) {
                                    String response = jsonObject.toString();
                                    callbackContext.success(response);
                                } else {
                                    callbackContext.success(jsonObject);
                                }

                                dispose();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger2.error("Exception in getDynamicDrupalContentFromNative" + e.getMessage());
                                callbackContext.success((String) null);
                                dispose();
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger2.error("Error while accessing action ==> " + action);
                    Logger2.error("Exception in getDynamicDrupalContentFromNative" + e.getMessage());
                    callbackContext.success((String) null);
                }
            }
        } else if ("isNativePNSFeaturesRuleCheck".equalsIgnoreCase(action)) {
            if (args != null && args.optJSONArray(0) != null) {
                JSONArray featuresArray = args.optJSONArray(0);
                JSONObject response = new JSONObject();
                for (int i = 0; i < featuresArray.length(); i++) {
                    switch (featuresArray.optString(i)) {
                        case "KnowledgeAndExperience":
                            response.put("KnowledgeAndExperience", isKnowledgeAndExperienceEnabled() ? "true" : "false");
                            break;
                        case "CustomerKnowledgeAssessment":
                            response.put("CustomerKnowledgeAssessment", isCustomerKnowledgeAssessmentEnabled() ? "true" : "false");
                            break;
                        case "InvestmentRiskProfile":
                            response.put("InvestmentRiskProfile", isInvestmentRiskProfileEnabled() ? "true" : "false");
                            break;
                        case "PersonalInformation":
                            response.put("PersonalInformation", isPersonalInformationEnabled() ? "true" : "false");
                            break;
                        case "SpecialCustomerAssessment":
                            response.put("SpecialCustomerAssessment", isSpecialCustomerAssessmentEnabled() ? "true" : "false");
                            break;
                        case "FormW8BEN":
                            response.put("FormW8BEN", isFormW8BenEnabled() ? "true" : "false");
                            break;
                        case "AuthorizationCorner":
                            response.put("AuthorizationCorner", isAuthorizationCornerEnabled() ? "true" : "false");
                            break;
                        case "CitiMobileToken":
                            response.put("CitiMobileToken", isMobileTokenEnabled() ? "true" : "false");
                            break;
                        case "TouchIdFaceId":
                            response.put("TouchIdFaceId", isTouchIdFaceIdEnabled() ? "true" : "false");
                            break;
                        case "GenerateOTP":
                            response.put("GenerateOTP", isGenerateOtpEnabled() ? "true" : "false");
                            break;
                        case "ChinaConnectConsent":
                            response.put("ChinaConnectConsent", isChinaConnectConsentEnabled() ? "true" : "false");
                            break;
                        case "HKIDR_OTCR_Consent":
                            response.put("HKIDR_OTCR_Consent", isHkidrOtcrConsentEnabled() ? "true" : "false");
                            break;
                        case "Payment":
                        case "Payments":
                            response.put("Payment", isPaymentEnabled() ? "true" : "false");
                            break;
                        default:
                            break;
                    }
                }
                callbackContext.success(response);
            }
        } else if (action.equalsIgnoreCase("getPNPermissionDetails")) {
            JSONObject PnPermissions = new JSONObject();
            PnPermissions.put("devicePNPermission", NotificationUtils.isPushNotificationPermissionEnabled(this.cordova.getActivity()));
            callbackContext.success(PnPermissions);
        } else if (action.equalsIgnoreCase("openPNDeviceSettings")) {
            boolean isPnEnabled = NotificationUtils.isPushNotificationPermissionEnabled(this.cordova.getActivity());
            if (!isPnEnabled) {
                Intent intentAppSetting = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intentAppSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentAppSetting.putExtra("android.provider.extra.APP_PACKAGE", this.cordova.getActivity().getPackageName());
                this.cordova.getActivity().startActivity(intentAppSetting);
                keyValueStore.storeItem("drawerVisibility", "true");
            }
        } else if (action.equalsIgnoreCase("doPushNotificationDeEnrollment")) {
            JSONObject result = new JSONObject();
            disposables.add(pushRegistrationRepository.deregisterDevice("").subscribe(unregisterDeviceResponse -> {
                sendSuccessMessage(result, callbackContext, unregisterDeviceResponse);
            }, err -> {
                sendFailureMessage(result, callbackContext, err);
            }));

        } else if ("getProxyKeyDeviceId".equalsIgnoreCase(action)) {
            callbackContext.success(appConfig.getTitle());
        } else if ("docUploadSubmitSessionAPI".equalsIgnoreCase(action)) {
            if (args != null) {
                sessionManager.getStore().putValue("moduleName", args.get(0).toString());
                sessionManager.getStore().putValue("screenName", args.get(1).toString());
                sessionManager.getStore().putValue("uri", args.get(2).toString());
                sessionManager.getStore().putValue("reqBody", args.get(3));
                sessionManager.getStore().putValue("sessionFlag", args.get(4));
            }
        } else if (action.equalsIgnoreCase("getOWSPValidationDetails")) {
            if (getOwspVisibilityDetails() != null && !getOwspVisibilityDetails().isEmpty()) {
                callbackContext.success(getOwspVisibilityDetails());
            } else {
                callbackContext.error("OWSP Validation Details Not Found");
            }
        } else if ("storeSTOAccessTokens".equalsIgnoreCase(action)) {
            storeStoSessionTokens(args);
        } else if ("getSTOAccessTokens".equalsIgnoreCase(action)) {
            getStoToken(callbackContext);
        } else if ("deleteSTOAccessTokens".equalsIgnoreCase(action)) {
            clearStoSessionToken();
        } else if ("getSTOOpenAPIConfig".equalsIgnoreCase(action)) {
            getStoOpenApiConfig(callbackContext);
        } else if ("clearIxteNexLinkDetails".equalsIgnoreCase(action)) {
            accountHelper2.reset();
        } else if (action.equalsIgnoreCase("callNativeMFA")) {
            launchMfaScreen(callbackContext, args);
        } else if ("isGMUISunsetEnabled".equalsIgnoreCase(action)) {
            if (isGmuiSunsetEnabled()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("getCustomerSegmentFromPref".equalsIgnoreCase(action)) {
            callbackContext.success((String) keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet());
        }
        return true;
    }
}
