package app.dashboard;

import id.Analytics2;
import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;
import groups.CharacterSetGroups;
import app.content.ContentApi;
import app.content3.ContentViewModel;
import ixtenex.IxteNexManager;
import app.obneza.ObnezaRuleUtils;
import features.FeatureFlags;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import app.gwallet.GWOpenAccountSession;
import app.identity.IdentityServiceApi;
import logging.Logger;
import app.mfa.MfaPresenter;
import app.network.api.CitiMobileApi;
import app.payment.api2.PayNowApi;
import app.payment.request3.ConsentRequest;
import app.payments.tboa.TboaContactsViewModel;
import io.reactivex.rxjava3.core.Observable;
import rules.RulesManager;
import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;
import app.servicing.PushNotificationRepository;
import androidx.core.view.ViewCompat;
import auth.api.AuthService;
import login.service.LoginService;
import payment.tboa.api.TboaTransferApi;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.MediatorLiveData;
import app.perflog.factory.AppFlowLogger;
import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.pay.data.response.CustomerConsentResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.pt3.fingerprint.EnhancedFPUtil;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.properties.CustomerType;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMRecommendationsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateOfferRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CalendarEvents;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryResponse;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpRuleValidationResponse;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMBookAppoitmentRequest;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMBookAppoitmentResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardRequest;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.LiveBankRMStatusResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.LiveBankUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard ViewModel. It listens for bus events, fills the content maps, calls the profile,
 * rewards, RM, offer, consent and validation services, and reports results through LiveEvent
 * fields. Every Rx subscription that is kept is added to the composite disposable so it is
 * released with the ViewModel.
 */
public class DashboardViewModel6 extends BaseViewModel {
    /**
     * Rewards page cursor. getRewardsAndRefresh resets it to 0, and each page answer advances it
     * by one.
     */
    private int rewardsPageIndex = 0;
    private CMSettingsResponse settingsResponse;
    /**
     * Holds the envelope of the first rewards page of a refresh. Later pages only contribute
     * accounts, which are written into this envelope before it is stored.
     */
    private RewardInquiryResponse rewardsResponse;
    /**
     * Card accounts of the first cluster of type "4". fetchRewardsPage slices this list into pages
     * of ten, so it must be set before the first page is requested.
     */
    private List<ObjAccountInfoTab> accountClusterTabs;
    private List<RewardInquiryResponse.AccountDetails> rewardAccounts = new ArrayList<>();
    StorageSession userSession;
    ContentApi contentService;
    ErrorHandler errorHandler;
    private IKeyValueStore keyValueStore;
    private RulesManager configStore;
    private EventBus eventBus;
    private Gson gson;
    private CitiMobileApi apiService;
    private DeviceManager deviceManager;
    private final PartnerAuthService partnerAuthService;
    private TboaTransferApi consentHelper;
    private IxteNexManager linkDetailsHelper;
    private TboaContactsViewModel transferHelper;
    protected Analytics2 apiHelper;
    private PayNowApi partnerHelper;
    private MfaPresenter qrHelper;
    private AppFlowPerfLogger analyticsLogger;
    private FingerprintDBHelper fingerprintDbHelper;
    private IdentityServiceApi hfaHelper;
    private LoginService obneZaHelper;
    private ContentViewModel analyticsHelper;
    private FeatureFlags sessionHelper;
    private AuthService pushHelper;
    private PushNotificationRepository playServicesHelper;

    public ObservableMap<String, ObservableMap<String, String>> dashboardContent
            = new ObservableArrayMap<>();
    public ObservableMap<String, ObservableMap<String, String>> preloginContent
            = new ObservableArrayMap<>();

    public ObservableMap<String, ObservableMap<String, String>> profileContent
            = new ObservableArrayMap<>();

    public ObservableMap<String, ObservableMap<String, String>> authenticationContent
            = new ObservableArrayMap<>();

    public ObservableMap<String, ObservableMap<String, String>> gwalletContent
            = new ObservableArrayMap<>();

    /**
     * Set from bus events with code 913 and used only by resetSaveConfirmationView.
     */
    private View saveConfirmationView = null;
    private ObservableMap<String, ObservableMap<String, String>> helpContent
            = new ObservableArrayMap<>();
    private ObservableMap<String, ObservableMap<String, String>> profileSettingsContent
            = new ObservableArrayMap<>();

    public ObservableMap<String, ObservableMap<String, String>> preloginDataMap
            = new ObservableArrayMap<>();

    public ObservableMap<String, ObservableMap<String, String>> checkDepositContent
            = new ObservableArrayMap<>();

    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> preloginLiveData
            = new LiveEvent<>();
    public LiveEvent<Boolean> helpLoadedLive = new LiveEvent<>();
    private LiveEvent<CMPendingAppInquiryResponse> pendingAppLive = new LiveEvent<>();
    private LiveEvent<Boolean> chatEnabledLive = new LiveEvent<>();
    private LiveEvent<Bundle> bundleLive = new LiveEvent<>();
    private LiveEvent<Map<String, Object>> openNativeScreenLive = new LiveEvent<>();
    private LiveEvent<Map<String, Object>> eventMapLive = new LiveEvent<>();
    private LiveEvent<Map<String, Object>> adsLive = new LiveEvent<>();
    public LiveEvent<Boolean> profileLoadedLive = new LiveEvent<>();
    private LiveEvent<Map<String, Object>> qrConsentLive = new LiveEvent<Map<String, Object>>();
    private LiveEvent<Map<String, Object>> qrisConsentLive = new LiveEvent<Map<String, Object>>();
    private LiveEvent<Boolean> refreshFlagLive = new LiveEvent<>();
    private LiveEvent<Map<String, Object>> profileLive = new LiveEvent<>();
    private LiveEvent<Map<String, Object>> dashboardDataLive = new LiveEvent<>();
    private LiveEvent<String> messageLive = new LiveEvent<>();
    private LiveEvent<Map<String, Object>> statusDataLive = new LiveEvent<>();
    private LiveEvent<String> sectionUpdates = new LiveEvent<>();
    private final NavigationState navigationState = new NavigationState();
    private LiveEvent<String> odysseyUrlLive = new LiveEvent<>();
    private LiveEvent<CardSourceAccountResponse> sourceAccountsLive = new LiveEvent<>();
    private LiveEvent<String> segmentationLive = new LiveEvent<>();
    private LiveEvent<String> urlLive = new LiveEvent<>();
    private LiveEvent<Boolean> sessionCookieLive = new LiveEvent<>();
    private LiveEvent<CMSettingsResponse> settingsLive = new LiveEvent<>();
    public LiveEvent<String> dashboardStatusLive = new LiveEvent<>();
    public LiveEvent<String> preloginStatusLive = new LiveEvent<>();
    private LiveEvent<BaseException> errorLive = new LiveEvent<>();
    private LiveEvent<String> errorCodeLive = new LiveEvent<>();
    private LiveEvent<JSONObject> contentLive = new LiveEvent<>();
    private LiveEvent<ValidateOpenApiResponse> validateOpenApiLive = new LiveEvent<>();
    public LiveEvent<Response<Void>> validateResponseLive = new LiveEvent<>();
    public LiveEvent<Integer> partnerAuthErrorLive = new LiveEvent<>();
    private LiveEvent<Bundle> offerLive = new LiveEvent<>();
    public LiveEvent<Boolean> profileSettingsLive = new LiveEvent<>();
    public LiveEvent<String> accountTypesLive = new LiveEvent<>();
    public LiveEvent<LanguageSelection.SupportedLanguages> languagesLive = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> gwTopUpMap = new ObservableArrayMap<>();
    public LiveEvent<Boolean> gwLoadedLive = new LiveEvent<>();
    private LiveEvent<Boolean> closeScreenLive = new LiveEvent<>();
    private LiveEvent<Boolean> servicingRefreshLive = new LiveEvent<>();

    private LiveEvent<Boolean> rmLoadingLive = new LiveEvent<>();
    public LiveEvent<LiveBankRMStatusResponse> rmStatusLive = new LiveEvent<LiveBankRMStatusResponse>();

    public LiveEvent<LiveBankRMStatusResponse> rmStatusDetailLive = new LiveEvent<LiveBankRMStatusResponse>();

    private LiveEvent<Map<String, Object>> storeMapLive = new LiveEvent<>();
    private MediatorLiveData<Boolean> holderLive = new MediatorLiveData<>();
    private LiveEvent<RMBookAppoitmentResponse> bookAppointmentLive = new LiveEvent<>();

    public DashboardViewModel6(StorageSession userSession, ContentApi contentService,
            ErrorHandler errorHandler, IKeyValueStore keyValueStore,
            RulesManager configStore, EventBus eventBus, Gson gson, CitiMobileApi apiService,
            DeviceManager deviceManager, PartnerAuthService partnerAuthService,
            TboaTransferApi consentHelper, IxteNexManager linkDetailsHelper,
            FeatureFlags sessionHelper, Analytics2 apiHelper,
            PayNowApi partnerHelper, MfaPresenter qrHelper,
            AuthService pushHelper, AppFlowPerfLogger analyticsLogger,
            ContentViewModel analyticsHelper, FingerprintDBHelper fingerprintDbHelper,
            IdentityServiceApi hfaHelper, LoginService obneZaHelper,
            PushNotificationRepository playServicesHelper) {
        this.userSession = userSession;
        this.contentService = contentService;
        this.errorHandler = errorHandler;
        this.keyValueStore = keyValueStore;
        this.configStore = configStore;
        this.eventBus = eventBus;
        this.gson = gson;
        this.apiService = apiService;
        this.partnerAuthService = partnerAuthService;
        this.deviceManager = deviceManager;
        this.consentHelper = consentHelper;
        this.linkDetailsHelper = linkDetailsHelper;
        this.sessionHelper = sessionHelper;
        this.apiHelper = apiHelper;
        this.partnerHelper = partnerHelper;
        this.pushHelper = pushHelper;
        this.analyticsHelper = analyticsHelper;
        this.fingerprintDbHelper = fingerprintDbHelper;
        // These calls read sessionHelper, analyticsHelper, eventBus, configStore and
        // contentService, so those fields have to be assigned above this point.
        loadDashboardContent();
        registerEventListeners();
        loadCurrencyConfig();
        // Built from the same session, content, consent, link, rules and Gson instances as this
        // ViewModel, so both objects work on the same stored state.
        transferHelper = new TboaContactsViewModel(this.userSession, this.contentService,
                this.consentHelper, this.linkDetailsHelper,
                this.configStore, this.gson);
        this.qrHelper = qrHelper;
        this.analyticsLogger = analyticsLogger;
        // Gives the device manager the rules manager before refreshDeviceAttributes can use it.
        this.deviceManager.setRulesManager(configStore);
        this.hfaHelper = hfaHelper;
        this.obneZaHelper = obneZaHelper;
        this.playServicesHelper = playServicesHelper;
    }

    /**
     * Function to Subscribe to Event Bus for events
     */
    public void registerEventListeners() {
        // Each listener filters the shared bus for a single event code and delivers on the main
        // thread, so handlers can set LiveEvent values directly. The codes must match the ones
        // posted elsewhere.
        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 1117)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onDuitNowQrEvent(rxBusEvent)));
        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 1122)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onQrisEvent(rxBusEvent)));
        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 901)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onSetFalseEvent(rxBusEvent)));
        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 913)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> captureSaveConfirmationView(rxBusEvent)));
        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 161)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onRefreshPrompt(rxBusEvent)));
        // Only this listener passes an error consumer. A failure in the chain is logged by
        // onOpenNativeScreenError instead of going without a handler.
        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 810)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(throwable))
                .subscribe(rxBusEvent -> onOpenNativeScreenEvent(rxBusEvent),
                        throwable -> onOpenNativeScreenError(throwable)));
        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 811)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onOdysseyExecute(rxBusEvent)));
        // Codes 130, 1113 and 1114 subscribe on the io scheduler, while the other listeners use
        // computation. Every listener delivers on the main thread.
        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 130)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onRefreshDashboardEvent(rxBusEvent)));
        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 1113)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onSessionCookieFlag(rxBusEvent)));
        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 1114)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent rxBusEvent) throws Exception {
                        // Events with no data, or with an empty map, leave the loading flag as it
                        // is.
                        if (rxBusEvent != null && rxBusEvent.getData() != null && !rxBusEvent.getData()
                                .isEmpty()) {
                            Map<String, Object> resultMap = rxBusEvent.getData();
                            if (resultMap != null) {

                                // A missing or non-Boolean "isShow" counts as false and hides the
                                // loader.
                                boolean value = false;
                                if (resultMap.get("isShow") instanceof Boolean) {
                                    value = (boolean) resultMap.get("isShow");
                                }

                                // When loadingState is null, the value is always applied, so the
                                // first event always takes effect.
                                if (loading != null) {
                                    // send event only if new value differs from existing value
                                    if (value != loading.booleanValue()) {
                                        setIsLoading(value);
                                    }
                                } else {
                                    setIsLoading(value);
                                }
                            }
                        }

                    }
                }));

        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 801)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onRewardsRefreshEvent(rxBusEvent)));

        // This listener subscribes to EventBus.getInstance() rather than the injected eventBus.
        // closeScreenAfterRefresh posts code 1112 on that same singleton.
        Disposable subscription = EventBus.getInstance().toObservable(
                BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 1112)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onCloseScreenEvent(rxBusEvent));
        getCompositeDisposable().add(subscription);
        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 7786)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onServicingRefreshEvent(rxBusEvent)));
        // Code 128 offer updates are handled only if the CM flag is on when this runs. Changing
        // the flag later neither adds nor removes this listener.
        if (sessionHelper.isCmEnabled()) {
            getCompositeDisposable().add(eventBus
                    .toObservable(BusEvent.class)
                    .filter(
                            rxBusEvent -> rxBusEvent.getCode() == 128)
                    .subscribeOn(SchedulerProvider.computation())
                    .observeOn(
                            SchedulerProvider.mainThread())
                    .subscribe(
                            rxBusEvent -> onUpdateOfferEvent(rxBusEvent)));
        }
        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 2020)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onAdsEvent(rxBusEvent)));

        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 65000)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onUrlEvent(rxBusEvent)));

        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 12212)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onStoreMapEvent(rxBusEvent)));

        getCompositeDisposable().add(eventBus
                .toObservable(BusEvent.class)
                .filter(
                        rxBusEvent -> rxBusEvent.getCode() == 6900)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rxBusEvent -> onEventMapEvent(rxBusEvent)));

    }

    /**
     * Load currency configuration from JSON
     */
    private void loadCurrencyConfig() {
        // CMUtils.currencyMap is static, so it is filled only while it is empty. An instance
        // created later leaves an already filled map alone. Entries are keyed by "currencyCode",
        // and a later entry with the same code replaces an earlier one.
        if (sessionHelper.isCmEnabled() && CMUtils.currencyMap.size() == 0
                && configStore.getValue("currencyConfig", "currencyConfigValues")
                instanceof JSONArray) {
            JSONArray currencyConfig = (JSONArray) configStore.getValue("currencyConfig", "currencyConfigValues");
            for (int i = 0; i < currencyConfig.length(); i++) {
                try {
                    // An entry that is not an object, or that lacks "currencyCode", throws
                    // JSONException and is skipped. The remaining entries are still added.
                    JSONObject jsonObject = currencyConfig.getJSONObject(i);
                    CMUtils.currencyMap.put(jsonObject.getString("currencyCode"), jsonObject);
                } catch (JSONException e) {
                    // skip entries that cannot be read
                }
            }
        }

        // The code 1115 listener is registered here rather than in registerEventListeners. It is
        // still added to the composite disposable, so it is released together with the others.
        getCompositeDisposable().add(eventBus.toObservable(BusEvent.class)
                .filter(rxBusEvent -> rxBusEvent.getCode() == 1115)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread()).subscribe(rxBusEvent -> onSegmentationSplash(rxBusEvent)));
    }

    /**
     * Function to refresh dashboard profile data
     */
    private void onRefreshDashboardEvent(BusEvent rxBusEvent) throws Throwable {
        // With CM on, the profile is reloaded here. Otherwise the event is passed on under code
        // 1111.
        if (sessionHelper.isCmEnabled()) {
            refreshDashboardData();
        } else {
            eventBus.post(new BusEvent("referesh_dashboard_event", 1111));
        }
    }

    private void captureSaveConfirmationView(BusEvent rxBusEvent) throws Throwable {
        // Only an event carrying "save_confirmation_view" replaces the stored view. Other events
        // keep the previous view.
        if (!rxBusEvent.getData().isEmpty()) {
            if (rxBusEvent.getData().containsKey("save_confirmation_view")) {
                saveConfirmationView = (View) rxBusEvent.getData().get("save_confirmation_view");
            }
        }
    }

    /**
     * Function to display refresh prompt
     */
    private void onRefreshPrompt(BusEvent rxBusEvent) throws Throwable {
        refreshFlagLive.setValue(Boolean.TRUE);
    }

    /**
     * Error Consumer to close screen after refresh dashboard
     */
    private void onAccountSummaryError(Throwable t) throws Throwable {
        // Uses the same code 159 and "status" key as saveProfileResponse, so listeners handle
        // success and failure in one place.
        Map<String, Object> map = new HashMap<>();
        map.put("status", "error");
        eventBus
                .post(
                        new BusEvent(
                                "accountSummaryRefreshed",
                                159,
                                map));
        Logger.error("API RESPONSE---->ERROR" + t.getMessage());
    }

    /**
     * Function to close screen after refresh dashboard
     */
    private static void closeScreenAfterRefresh() throws Throwable {
        // Posted on the singleton bus, which is the instance the code 1112 listener subscribes to.
        EventBus.getInstance().post(new BusEvent("closeScreenAfterRefresh", 1112));
    }

    /**
     * Function to refresh rewards items
     */
    private void onRewardsRefreshEvent(BusEvent rxBusEvent) throws Throwable {
        // CM on reloads the rewards here. Otherwise the event is forwarded under code 1113.
        if (sessionHelper.isCmEnabled()) {
            getRewardsAndRefresh();
        } else {
            eventBus.post(new BusEvent("referesh_cm_rewards_dashboard_event", 1113));
        }
    }

    private void onSetFalseEvent(BusEvent rxBusEvent) throws Throwable {
        chatEnabledLive.setValue(Boolean.FALSE);
    }

    private void onCloseScreenEvent(BusEvent rxBusEvent) throws Throwable {
        closeScreenLive.setValue(Boolean.TRUE);
    }

    private void onServicingRefreshEvent(BusEvent rxBusEvent) throws Throwable {
        servicingRefreshLive.setValue(Boolean.TRUE);
    }

    /**
     * Function to handle refresh of profile data
     */
    private void refreshDashboardData() {
        // The loader is shown on subscribe and hidden in doFinally, so it clears on success, on
        // error and on disposal. The completion consumer posts code 1112 to close the screen.
        Disposable mDisposable = apiService.getLoginInfo()
                .doOnSubscribe(
                        disposable -> showLoadingForRm(
                                disposable))
                .doFinally(
                        () -> hideLoadingForRm())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribeOn(
                        SchedulerProvider.io())
                .subscribe(
                        loginResponse -> saveProfileResponse(loginResponse),
                        throwable -> onAccountSummaryError(throwable),
                        () -> closeScreenAfterRefresh());
        getCompositeDisposable().add(mDisposable);
    }

    private void onStoreMapEvent(BusEvent rxBusEvent) throws Throwable {
        // Empty data maps are not forwarded.
        if (rxBusEvent != null && !rxBusEvent.getData().isEmpty()) {
            storeMapLive.setValue(rxBusEvent.getData());
        }
    }

    private void onEventMapEvent(BusEvent rxBusEvent) throws Throwable {
        // Data is forwarded as it is, including an empty map.
        eventMapLive.setValue(rxBusEvent.getData());
    }

    private void onAdsEvent(BusEvent rxBusEvent) throws Throwable {
        if (rxBusEvent != null && rxBusEvent.getData() != null) {
            adsLive.setValue(rxBusEvent.getData());

        }

    }

    private void onUrlEvent(BusEvent rxBusEvent) throws Throwable {
        // The URL is read from the event params, not from its data map. A missing "URL" posts
        // null.
        if (rxBusEvent != null && rxBusEvent.getParams() != null) {
            String execute_url = (String) rxBusEvent.getParams().get("URL");
            urlLive.setValue(execute_url);
        }
    }

    private void onSegmentationSplash(BusEvent rxBusEvent) throws Throwable {
        // The splash is marked closed in the session only when a String URL is present.
        if (rxBusEvent.getData() != null && rxBusEvent.getData().get("execute_segmentation_splash") instanceof String) {
            String execute_url = (String) rxBusEvent.getData().get("execute_segmentation_splash");
            segmentationLive.setValue(execute_url);
            userSession.getStore().putValue("splashClosed", "Y");
        }
    }

    private void onSessionCookieFlag(BusEvent rxBusEvent) throws Throwable {
        // A missing or non-Boolean flag is ignored rather than treated as false.
        if (rxBusEvent != null && rxBusEvent.getData() != null && rxBusEvent.getData()
                .get("sessionCookieFlag") instanceof Boolean) {
            boolean sessionCookieFlag = (boolean) rxBusEvent.getData().get(
                    "sessionCookieFlag");
            sessionCookieLive.setValue(sessionCookieFlag);
        }

    }

    private void onOdysseyExecute(BusEvent rxBusEvent) throws Throwable {
        // A missing "execute_odyssey" entry posts null.
        if (rxBusEvent != null && !rxBusEvent.getData().isEmpty()) {
            String execute_url = (String) rxBusEvent.getData().get(
                    "execute_odyssey");
            odysseyUrlLive.setValue(execute_url);
        }
    }

    private void onOpenNativeScreenEvent(BusEvent rxBusEvent) throws Throwable {
        if (rxBusEvent != null && !rxBusEvent.getData().isEmpty()) {
            openNativeScreenLive.setValue(rxBusEvent.getData());
        }
    }

    private static void onOpenNativeScreenError(Throwable t) throws Throwable {
        Logger.error("Error in opening native screen");
    }

    private void onUpdateOfferEvent(BusEvent rxBusEvent) throws Throwable {
        try {
            // Only the keys present in the status object are copied into the request. Any failure,
            // such as a value under "updateOfferSessionStatus" that is not a JSONObject, is logged
            // and no request is sent.
            if (rxBusEvent.getData() != null) {
                JSONObject offerStatus = (JSONObject) rxBusEvent.getData().get("updateOfferSessionStatus");
                if (offerStatus != null) {
                    CMUpdateOfferRequest request = new CMUpdateOfferRequest("copsOffers", "offersStatus",
                            "/GMP/REST/globalMobile/api/uris.jws/v1/offers/status");
                    if (offerStatus.has("campaignId")) {
                        request.setCampaignId(offerStatus.getString("campaignId"));
                    }
                    if (offerStatus.has("waveId")) {
                        request.setWaveId(offerStatus.getString("waveId"));
                    }
                    if (offerStatus.has("offerStatus")) {
                        request.setOfferStatus(offerStatus.getString("offerStatus"));
                    }
                    if (offerStatus.has("accountId")) {
                        request.setAccountId(offerStatus.getString("accountId"));
                    }
                    updateOfferStatus(request);
                }
            }
        } catch (Exception e) {
            Logger.error("Error RxEventCode: UPDATE_OFFER_STATUS_SESSION_DATA");
        }
    }

    private Observable<LiveBankRMStatusResponse> getRmStatusObservable(boolean isRMStatusCheck) {
        // true asks the service for "getRMStatus"; false asks for "getRMMsgCnt".
        if (isRMStatusCheck)
            return apiService.getLiveBankRmStatus("getRMStatus");
        else
            return apiService
                    .getLiveBankRmStatus("getRMMsgCnt");
    }

    /**
     * Function to store the refreshed profile data
     */
    private void saveProfileResponse(LoginResponse profileData) throws Throwable {
        String status;
        // A profile with no account clusters is reported as "error" and leaves the stored profile
        // untouched.
        if (profileData != null && profileData.getAccountClusters() != null
                && !profileData.getAccountClusters().isEmpty()) {

            //Reset loginResponse data after GW open account for weblink cookie.
            if (userSession.getStore()
                    .getValue("GWIsNewOpenAccountSession") != null
                    && ((Boolean) userSession.getStore().getValue(
                    "GWIsNewOpenAccountSession")).equals(Boolean.TRUE)) {
                // Runs before serialisation, so the stored object and the stored JSON string both
                // carry the account ids filled in from the GW session.
                applyGwOpenAccountSession(profileData);
            }

            String loginRespString = new Gson().toJson(profileData);
            // The old entry is removed before the new one is stored, so readers never see the
            // previous profile under "ProfileData" once this has run.
            userSession.getStore().deleteItem("ProfileData");
            userSession.getStore().putValue("ProfileData", profileData);
            userSession.getStore().putValue("ProfileDataString",
                    loginRespString);
            // Code 153 is posted only on success. Code 159 below is posted for both outcomes and
            // carries the status.
            eventBus.post(new BusEvent("refresh_complete_cards_dashboard", 153));
            status = "success";
        } else {
            status = "error";
        }
        // The refresh marker is cleared whether or not the profile was valid.
        if (userSession.getStore() != null) {
            userSession.getStore().deleteItem("refresh_session_data");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        eventBus
                .post(
                        new BusEvent(
                                "accountSummaryRefreshed",
                                159,
                                map));
    }

    /**
     * Function to load dashboard content from json file
     */
    private void loadDashboardContent() {
        // The dashboard load is tracked before the fetch starts, whether or not any content
        // arrives.
        getAnalyticsHelper().trackDashboardLoad();
        try {
            contentService.fetchJson("dashboard").subscribeOn(
                    SchedulerProvider.io())
                    .observeOn(
                            SchedulerProvider.mainThread()).subscribeWith(
                    new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger.debug(jsonObject.toString());
                            try {
                                // Only the first emission fills dashboardContent. Later loads
                                // leave it unchanged and do not post "SUCCESS" again.
                                if (dashboardContent.isEmpty()) {
                                    Logger.debug("Dashboard", "Module :"
                                            + jsonObject.toString());
                                    // Uses the "content" object when present, otherwise the whole
                                    // document. The other content loaders follow the same rule.
                                    dashboardContent.putAll(CommonBaseViewModel
                                            .toNestedMap(jsonObject.has("content") ? jsonObject
                                                    .getJSONObject(
                                                            "content") : jsonObject));
                                    Logger.debug("Dashboard", "Module :"
                                            + jsonObject.toString());
                                    dashboardStatusLive
                                            .setValue(
                                                    "SUCCESS");
                                }
                            } catch (Exception ex) {
                                Logger.error("Error in fetching content.");
                            }
                            // Disposed after the first item, so at most one emission is handled.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });

            // Authentication content is not moved to other schedulers. Each emission is merged
            // into authenticationContent, and existing keys are overwritten.
            Disposable contentDisposable = contentService.fetchJson("authentication")
                    .subscribe(result -> onAuthenticationContent(result),
                            throwable -> onQrLoginContentError(throwable));
            getCompositeDisposable().add(contentDisposable);

        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public void loadProfileContent() {
        try {
            contentService.fetchJson("profile").subscribeOn(
                    SchedulerProvider.io())
                    .observeOn(
                            SchedulerProvider.mainThread()).subscribeWith(
                    new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            try {
                                // A null document, or a map that is already filled, posts FALSE. A
                                // repeat load therefore reports FALSE even though the map holds
                                // content.
                                if (jsonObject != null && profileContent.isEmpty()) {
                                    Logger.debug(jsonObject.toString());
                                    profileContent.putAll(CommonBaseViewModel
                                            .toNestedMap(jsonObject.has("content") ? jsonObject
                                                    .getJSONObject(
                                                            "content") : jsonObject));
                                    Logger.debug("Profile", "Module :"
                                            + jsonObject.toString());
                                    profileLoadedLive.setValue(Boolean.TRUE);
                                } else {
                                    profileLoadedLive.setValue(Boolean.FALSE);
                                }
                            } catch (Exception ex) {
                                Logger.error("Error in fetching content.");
                                profileLoadedLive.setValue(Boolean.FALSE);
                            }
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error("Error in fetching content");
                            profileLoadedLive.setValue(Boolean.FALSE);
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });

        } catch (JSONException | CitiContentException e) {
            Logger.error("Error in fetching content.");
        }
    }

    private void onAuthenticationContent(JSONObject result) throws Throwable {
        if (result != null) {
            Logger.debug("Success in fetching authentication Content");
            authenticationContent.putAll(CommonBaseViewModel
                    .toNestedMap(
                            result.has("content") ? result
                                    .getJSONObject("content") : result));
        }
    }

    private static void onQrLoginContentError(Throwable t) throws Throwable {
        Logger.error("Error in fetching qrScanLoginContent");
    }

    /**
     * Error Consumer to show error message on request failure
     */
    private void onServerError(Throwable t) throws Throwable {
        contentLive.setValue(null);
        Logger.error("Server API Call Failure" + t.getMessage());
    }

    private void onContentSuccess(JSONObject result) throws Throwable {
        // Posts null when the response has no "content" object, which is the same value
        // onServerError posts.
        contentLive.setValue(result.optJSONObject("content"));
    }

    private void onDepositContent(JSONObject result) throws Throwable {
        // Check-deposit content is filled only once; later results are ignored.
        if (result != null && checkDepositContent.isEmpty()) {
            checkDepositContent.putAll(CommonBaseViewModel
                    .toNestedMap(
                            result.has("content") ? result
                                    .getJSONObject("content") : result));
        }
    }

    /**
     * Function to fetch RM status
     */
    public void fetchRmStatusFlow() {
        try {
            // The loading flag is set before the request; onRmStatusLoaded and onRmStatusFailure
            // clear it.
            rmLoadingLive.setValue(Boolean.TRUE);

            Disposable mDisposable = getRmStatusObservable(true)
                    .observeOn(
                            SchedulerProvider.mainThread())
                    .subscribeOn(
                            SchedulerProvider.io())
                    .subscribe(
                            rmStatusResponse -> onRmStatusLoaded(rmStatusResponse),
                            throwable -> onRmStatusFailure(throwable));
            getCompositeDisposable().add(mDisposable);
        } catch (Exception exp) {
            Logger.error("RM Status API Call Failure");
        }
    }

    /**
     * Function to fetch RM status or unread message count
     */
    public void fetchRmStatus(boolean isRMStatusCheck) {
        // On success the result is also stored in the session under "LiveBankRMStatus". Errors
        // post null to rmStatusLive.
        Disposable mDisposable = getRmStatusObservable(isRMStatusCheck)
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribeOn(
                        SchedulerProvider.io())
                .subscribe(
                        rmStatusResponse -> onRmStatusResponse(rmStatusResponse),
                        throwable -> onRmStatusError(throwable));
        getCompositeDisposable().add(mDisposable);
    }

    public void fetchRmStatusByCode(String deeplinkWaveId, String goqiiToken,
            boolean isRMStatusCheck) {
        // isRMStatusCheck true routes the result to rmStatusDetailLive. false routes it to
        // rmStatusLive and also stores the session copy.
        Disposable mDisposable = apiService
                .getLiveBankRmStatusForAccount(deeplinkWaveId, goqiiToken)
                .doOnSubscribe(
                        disposable -> showLoadingForStatus(
                                disposable))
                .doFinally(
                        () -> hideLoadingForStatus())
                .subscribeOn(
                        SchedulerProvider.io())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        rmStatusResponse -> onRmStatusSuccess(isRMStatusCheck,
                                rmStatusResponse),
                        throwable -> onRmStatusFailure(isRMStatusCheck,
                                throwable));
        getCompositeDisposable().add(mDisposable);
    }

    /**
     * Function to handle RM status success response
     */
    private void onRmStatusLoaded(LiveBankRMStatusResponse response) throws Throwable {
        rmStatusDetailLive.setValue(response);
        rmLoadingLive.setValue(Boolean.FALSE);
    }

    /**
     * Function to handle RM status success response
     */
    private void onRmStatusResponse(LiveBankRMStatusResponse response) throws Throwable {
        userSession.getStore()
                .putValue("LiveBankRMStatus", response);
        rmStatusLive.setValue(response);
    }

    private void onRmStatusSuccess(boolean isPrimaryRMStatusCheck,
            LiveBankRMStatusResponse response) throws Throwable {
        // Copies the officer id and the unread count into the fields other readers use, before the
        // response is posted or stored.
        response.setAccountofficeruserid(response.getMAccountOfficerUserId());
        response.setRmmsgcnt(response.getUnreadMessageCount().intValue());
        if (isPrimaryRMStatusCheck) {
            rmStatusDetailLive.setValue(response);
        } else {
            userSession.getStore()
                    .putValue("LiveBankRMStatus", response);
            rmStatusLive.setValue(response);
        }
    }

    /**
     * Function to handle RM status failure response for RM Status Flow
     */
    private void onRmStatusFailure(Throwable t) throws Throwable {
        rmStatusDetailLive.setValue(null);
        rmLoadingLive.setValue(Boolean.FALSE);
        Logger.error("RM Status Response---->ERROR" + t.getMessage());
    }

    /**
     * Function to handle RM status error response from API
     */
    private void onRmStatusError(Throwable t) throws Throwable {
        rmStatusLive.setValue(null);
        Logger.error("RM Status API Call Failure" + t.getMessage());
    }

    /**
     * Function to handle RM status failure response from API
     */
    private void onRmStatusFailure(boolean isRMStatusCheck,
            Throwable t) throws Throwable {
        if (isRMStatusCheck)
            rmStatusDetailLive.setValue(null);
        else
            rmStatusLive.setValue(null);
        Logger.error("RM Status API Call Failure" + t.getMessage());
    }

    private void onHelpContent(JSONObject result) throws Throwable {
        // Help content is filled, and helpLoadedLive posted, only on the first non-empty load.
        if (result != null && helpContent.isEmpty()) {
            helpContent.putAll(CommonBaseViewModel
                    .toNestedMap(
                            result.has("content") ? result
                                    .getJSONObject("content") : result));
            helpLoadedLive.setValue(Boolean.TRUE);
        }
    }

    /**
     * Error Consumer to show error message on request failure
     */
    private static void handleHelpError(Throwable t) throws Throwable {
        Logger.error("Error in fetching content for Help and Support Module");
    }

    private void onPendingAppResponse(ApiResponseWrapperAlt response) throws Throwable {
        // A non-success or missing status posts nothing, so observers keep their previous value.
        if (response != null && response.getResponse() != null
                && response.getResponse().isSuccess()) {
            pendingAppLive.setValue((CMPendingAppInquiryResponse) response.getResponseData());
        }
    }

    private static void onPendingAppError(Throwable t) throws Throwable {
        Logger.error(t.getMessage());
    }

    /**
     * Function to fetch casa application status
     */
    public void fetchCasaStatus() {
        Disposable mDisposable = apiService
                .getPendingApplications(
                        CMPendingAppInquiryRequest.AcquisitionType.CASA)
                .doOnSubscribe(
                        disposable -> showLoadingForCasa(
                                disposable))
                .doFinally(
                        () -> hideLoadingForCasa())
                .subscribeOn(
                        SchedulerProvider.io())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        response -> onPendingAppResponse(response),
                        throwable -> onPendingAppError(throwable));

        getCompositeDisposable().add(mDisposable);
    }

    private void showLoadingForCasa(Disposable disposable)
            throws Throwable {
        // Each show/hide pair is passed to doOnSubscribe and doFinally, so the loader is cleared
        // on every outcome of the call.
        setIsLoading(true);
    }

    private void hideLoadingForCasa() throws Throwable {
        setIsLoading(false);
    }

    private void showLoadingForMessages(Disposable disposable)
            throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForMessages() throws Throwable {
        setIsLoading(false);
    }

    private void showLoadingForRm(Disposable disposable)
            throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForRm() throws Throwable {
        setIsLoading(false);
    }

    private void showLoadingForStatus(Disposable disposable)
            throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForStatus() throws Throwable {
        setIsLoading(false);
    }

    private void hideLoaderOnSubscribe(Disposable disposable)
            throws Throwable {
        // Switches the loader off at subscribe time, so push enrolment never shows it.
        setIsLoading(false);
    }

    private void hideLoadingForPush() throws Throwable {
        setIsLoading(false);
    }

    private void showLoadingForSettings(Disposable disposable)
            throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForSettings() throws Throwable {
        setIsLoading(false);
    }

    private void showLoadingForQr(Disposable disposable)
            throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForQr() throws Throwable {
        setIsLoading(false);
    }

    private void showLoadingForOffers(Disposable disposable)
            throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForOffers() throws Throwable {
        setIsLoading(false);
    }

    private void showLoaderBeforeConsent(Disposable disposable)
            throws Throwable {
        setIsLoading(true);
    }

    private void showLoaderOnConsentSubscribe(Disposable disposable)
            throws Throwable {
        setIsLoading(true);
    }

    private void hideLoaderAfterConsent() throws Throwable {
        setIsLoading(false);
    }

    private void hideLoadingForValidation() throws Throwable {
        setIsLoading(false);
    }

    private static void logErrorMessage(Throwable t) throws Throwable {
        if (t != null) {
            Logger.error(t.getMessage());
        }
    }

    /**
     * Function to get status of casa pending application
     */
    public String getPendingAppStatus(CMPendingAppInquiryResponse cMPendingAppInquiryResponse,
            JSONObject statusObj) {
        // Returns the empty constant when the response or its application list is null.
        String pendingAppStatus = Constants.UiStringConstants.empty;
        if (cMPendingAppInquiryResponse != null) {
            List<CMPendingAppInquiryResponse.ApplicationDetails> subscriptions = cMPendingAppInquiryResponse
                    .getApplicationDetailsList();
            if (subscriptions != null) {
                for (CMPendingAppInquiryResponse.ApplicationDetails subscription : subscriptions) {
                    subscription.getSubStatus();
                    if (isPendingAppMatch(null, statusObj)) {
                        pendingAppStatus = subscription.getStatus();
                        break;
                    }
                }
            }
        }
        return pendingAppStatus;
    }

    public void loadPreloginContent() {
        try {
            contentService.fetchJson("prelogin")
                    .subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // Prelogin content is merged on every emission without switching
                            // schedulers, and the whole map is posted.
                            if (jsonObject != null) {
                                try {
                                    preloginDataMap.putAll(CommonBaseViewModel
                                            .toNestedMap(
                                                    jsonObject.has("content") ? jsonObject
                                                            .getJSONObject(
                                                                    "content") : jsonObject));

                                    preloginLiveData.setValue(preloginDataMap);
                                } catch (Exception ex) {
                                    Logger.error("Error in fetching content.");
                                }
                            }
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error("Error in fetching content.");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            Logger.error("Error in fetching content.");
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            Logger.error("Error in fetching content.");
        }
    }

    public void loadPreloginStatus() {
        try {
            contentService.fetchJson("prelogin")
                    .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                    .subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger.debug(jsonObject.toString());
                            try {
                                // Only the first emission fills preloginContent and posts
                                // "SUCCESS".
                                if (preloginContent.isEmpty()) {
                                    Logger.debug("Prelogin", "Module :"
                                            + jsonObject.toString());
                                    preloginContent.putAll(CommonBaseViewModel
                                            .toNestedMap(
                                                    jsonObject.has("content") ? jsonObject
                                                            .getJSONObject(
                                                                    "content") : jsonObject));
                                    Logger.debug("Prelogin", "Module :"
                                            + jsonObject.toString());
                                    preloginStatusLive
                                            .setValue(
                                                    "SUCCESS");
                                }
                            } catch (Exception ex) {
                                Logger.error("Error in fetching content.");
                            }
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            Logger.error("Error in fetching content.");
        }
    }

    public String getProfileValue(String key) {
        // Returns the missingContent constant when the "Profile_100" group or the key is absent.
        if (profileContent.containsKey("Profile_100")) {
            ObservableMap<String, String> text1 = profileContent.get("Profile_100");
            if (text1 != null && text1.containsKey(key)) {
                return text1.get(key);
            }
        }
        return Constants.UiStringConstants.missingContent;
    }

    public String getMapValue(String mapName, String key, String defaultValue,
            ObservableMap<String, ObservableMap<String, String>> map) {
        // Returns defaultValue when either the group or the key is missing.
        if (map.containsKey(mapName) && map.get(mapName).containsKey(key)) {
            return map.get(mapName).get(key);
        }
        return defaultValue;
    }

    public String getGwTopUpValue(String key) {

        // Returns "" when "GWTopUp_200" or the key is missing.
        if (gwTopUpMap.containsKey("GWTopUp_200") && gwTopUpMap.get("GWTopUp_200")
                .containsKey(key)) {
            return gwTopUpMap.get("GWTopUp_200").get(key);
        } else {
            return "";
        }
    }

    public boolean isPbCustomer() {
        LoginResponse loginResponse = getLoginResponse();
        boolean isPbCustomer = false;
        if (loginResponse != null) {
            String centerCode = loginResponse.getResponsibilityCentre();
            String partnerCode = getPartnerCode();

            // A customer counts as private banking only when both codes are non-empty and they
            // form one of the two fixed partner/center pairs. The comparison ignores case. A
            // partner code that matches alongside the wrong center code gives false.
            if (!TextUtils.isEmpty(centerCode) && !TextUtils
                    .isEmpty(partnerCode)
                    && ((partnerCode.equalsIgnoreCase("IPBG00")
                    && centerCode.equalsIgnoreCase("2000207579"))
                    || (partnerCode.equalsIgnoreCase("IPBC01")
                    && centerCode.equalsIgnoreCase("2000207580")))) {
                isPbCustomer = true;
            }
        }
        return isPbCustomer;
    }

    public boolean isDvpPushApplicable(Bundle deepLinkData) {
        // The deep link must carry a "segment" equal to "DVP", ignoring case, in addition to the
        // DVP customer and rule checks.
        return isDvpCustomer() && configStore
                .isApplicable("isDVPPushApplicable") &&
                deepLinkData != null &&
                deepLinkData.containsKey("segment") &&
                deepLinkData.getString(
                        "segment").equalsIgnoreCase("DVP");
    }

    private boolean isAmbushAnnounceEnabled() {
        return RuleUtils.isFeatureRuleEnable("isAmbushEanbledinAnnounceCommon", configStore);
    }

    public String getCalendarName() {
        if (keyValueStore != null) {
            // blockingGet waits on the calling thread until the store answers.
            String var = (String) keyValueStore.retrieveString("bookApptCalendarEvents", "").blockingGet();
            if (!TextUtils.isEmpty(var)) {
                CalendarEvents item = gson.fromJson(var, CalendarEvents.class);
                // A calendar name is returned only when both the display name and the name are
                // non-empty; otherwise the result is null.
                if (!TextUtils.isEmpty(item.getCalendarDisplayName()) &&
                        !TextUtils.isEmpty(item.getCalendarName())) {
                    return item.getCalendarName();
                }
            }
        }
        return null;
    }

    public CalendarEvents.EventDetails removeCalendarEvent(String apptId) {
        CalendarEvents.EventDetails eventDetails = null;
        if (keyValueStore != null) {
            String var = (String) keyValueStore.retrieveString("bookApptCalendarEvents", "")
                    .blockingGet();
            if (!TextUtils.isEmpty(var)) {
                CalendarEvents item = gson.fromJson(var, CalendarEvents.class);
                // The last event with a matching appointment id wins. When none matches, null is
                // removed (leaving the list unchanged), the record is still written back, and null
                // is returned.
                for (CalendarEvents.EventDetails event : item.getEventList()) {
                    if (TextUtils.equals(event.getApptID(), apptId)) {
                        eventDetails = event;
                    }
                }
                item.getEventList().remove(eventDetails);
                keyValueStore.storeItem("bookApptCalendarEvents", gson.toJson(item).toString());
            }
        }
        return eventDetails;
    }

    public boolean addCalendarEvent(CalendarEvents.EventDetails eventDetails, String calendarName,
            String calendarDisplayName) {
        if (keyValueStore != null) {
            String var = (String) keyValueStore.retrieveString("bookApptCalendarEvents", "")
                    .blockingGet();
            CalendarEvents item;
            // An existing record keeps its calendar names. The names are set only when the first
            // record is created, and only if both are non-empty.
            if (!var.isEmpty()) {
                item = gson.fromJson(var, CalendarEvents.class);
            } else {
                item = new CalendarEvents();
                if (!TextUtils.isEmpty(calendarName) && !TextUtils.isEmpty(calendarDisplayName)) {
                    item.setCalendarDisplayName(calendarDisplayName);
                    item.setCalendarName(calendarName);
                }
            }

            item.getEventList().add(eventDetails);
            keyValueStore.storeItem("bookApptCalendarEvents", gson.toJson(item).toString());

            // Returns true whenever a store exists; the write itself is not checked.
            return true;
        }
        return false;
    }

    private boolean isPendingAppMatch(
            CMPendingAppInquiryResponse.StatusDetails statusDetails,
            JSONObject statusObj) {
        return false;
    }

    public void loadSettings() {
        // This request is not added to the composite disposable. The observer disposes itself
        // after the first item, an error or completion.
        apiService
                .refreshDashboard()
                .doOnSubscribe(
                        disposable -> showLoadingForSettings(
                                disposable))
                .doFinally(
                        () -> hideLoadingForSettings())
                .subscribeOn(
                        SchedulerProvider.io())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribeWith(
                        new io.reactivex.rxjava3.observers.DisposableObserver<ApiResponseWrapperAlt>() {
                            @Override
                            public void onNext(ApiResponseWrapperAlt apiResponseWrapper) {
                                // A non-success status posts an exception built from the status
                                // code.
                                if (apiResponseWrapper.getResponse().isSuccess()) {
                                    Logger.debug(apiResponseWrapper
                                            .getResponse().getSuccess().toString(), "");
                                    // Kept so later reads see the latest successful settings.
                                    settingsResponse = (CMSettingsResponse) apiResponseWrapper
                                            .getResponseData();
                                    settingsLive.setValue(
                                            (CMSettingsResponse) apiResponseWrapper
                                                    .getResponseData());
                                } else {
                                    errorLive.setValue(
                                            buildErrorException(
                                                    apiResponseWrapper.getResponse().getErrorData().toString(),
                                                    "error"));
                                }
                                dispose();
                            }

                            @Override
                            public void onError(Throwable e) {
                                errorLive.setValue(buildErrorException("error", e.getMessage()));
                                dispose();
                            }

                            @Override
                            public void onComplete() {
                                dispose();
                            }
                        });
    }

    /**
     * Function to handle Rewards response
     */
    private void onRewardsResponse(RewardInquiryResponse response) throws Throwable {
        // Only the first page's envelope is kept for storing.
        if (rewardsResponse == null) {
            rewardsResponse = response;
        }
        appendRewardAccounts(response.getRewardsInquiryResponse().getRewardAccounts());
    }

    /**
     * Function to handle Rewards response
     */
    private void appendRewardAccounts(List<RewardInquiryResponse.AccountDetails> accounts) {
        rewardAccounts.addAll(accounts);
        rewardsPageIndex++;
        if (rewardAccounts.size() < accountClusterTabs.size() && rewardsPageIndex * 10 < accountClusterTabs.size()) {
            fetchRewardsPage(rewardsPageIndex);
        } else {
            notifyRewardsRefresh(true);
        }
    }

    /**
     * Error Consumer to show error message on request failure
     */
    private void onRewardsError(Throwable t) throws Throwable {
        // A failed page is reported with code 141 and "failure".
        notifyRewardsRefresh(false);
    }

    public boolean shouldShowRewards() {
        if (isRewardsDisplayEnabled()) {
            // Outside VN, any card account shows rewards immediately. In VN, card keys are
            // collected as productCode_subProductCode (for example "123_45") and checked against
            // the filtered card list. With no card accounts the list stays empty and the result is
            // false.
            List<String> cardsAccountTabList = new ArrayList<>();
            Object response = userSession.getStore().getValue("ProfileData");
            if (response instanceof LoginResponse) {
                LoginResponse loginResponse = (LoginResponse) response;
                List<AccountCluster> accountCluster = loginResponse
                        .getAccountClusters();
                if (accountCluster != null) {
                    for (AccountCluster tab : accountCluster) {
                        if (tab.getAccounts() != null) {
                            for (ObjAccountInfoTab subTab : tab.getAccounts()) {
                                // Account type "4" marks a card account here and in the other card
                                // checks of this class.
                                if ("4".equals(subTab.getAccountTypeCode())) {
                                    if (CMUtils.isVN()) {
                                        cardsAccountTabList
                                                .add(
                                                        subTab.getProductCode() + "_"
                                                                + subTab.getSubProductCode());
                                    } else {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return hasRcCards(cardsAccountTabList);
        } else {
            return false;
        }
    }

    /**
     * Function to fetch rewards for the card accounts in the profile
     */
    private void getRewardsAndRefresh() {
        // Rewards are fetched only when a LoginResponse is stored as the profile.
        if (userSession.getStore() != null && userSession.getStore().getValue("ProfileData") instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) userSession.getStore().getValue("ProfileData");
            accountClusterTabs = new ArrayList<>();
            // Reset so a new refresh starts again from page 0 with a fresh card list.
            rewardsPageIndex = 0;
            rewardAccounts.clear();
            if (loginResponse != null) {
                List<AccountCluster> accountClusters = loginResponse
                        .getAccountClusters();
                if (accountClusters != null) {
                    for (AccountCluster accountCluster : accountClusters) {
                        String clusterType = accountCluster.getClusterType();
                        // The first cluster of type "4" is used. Without one, the list stays empty
                        // and page 0 is requested with no cards.
                        if (clusterType != null && clusterType.equals("4")) {
                            accountClusterTabs = accountCluster.getAccounts();
                            break;
                        }
                    }
                }
                fetchRewardsPage(rewardsPageIndex);
            }
        }
    }

    private HashMap<String, Object> buildOfferParams() {
        // containerId follows the card-only flag; the other two parameters are fixed.
        HashMap<String, Object> queryParams = new HashMap<>();

        queryParams
                .put("containerId",
                        getCardDashboardType());
        queryParams.put("dynamicOfferCreationFlag", Boolean.FALSE);
        queryParams.put("recommendedOfferIndicator", "4");

        return queryParams;
    }

    private String getCardDashboardType() {
        if (getLoginResponse() != null && getLoginResponse().isIsCardOnlyAcc()) {
            return Constants.MediaStoConstants.cardDashboardTag;
        } else {
            return Constants.MediaStoConstants.mrcDashboardTag;
        }
    }

    /**
     * Function to fetch card source accounts
     */
    public void fetchCardSourceAccounts() {
        CardPaymentRequest req = new CardPaymentRequest(
                "payments",
                "getCardPaymentSourceAccounts",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cards/sourceAccounts");

        Disposable mDisposable = apiService.addPayCard(req)
                .subscribeOn(
                        SchedulerProvider.io())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        response -> onSourceAccounts(response),
                        throwable -> onSourceAccountsError(throwable));

        getCompositeDisposable().add(mDisposable);
    }

    /**
     * Function to refresh rewards
     */
    private void notifyRewardsRefresh(boolean isSuccess) {
        // Both outcomes post code 141. Listeners tell them apart by the "rewardsResponse" value in
        // the session.
        if (isSuccess) {
            storeRewardsResponse();
            userSession.getStore().putValue("rewardsResponse", "success");
            EventBus.getInstance().post(new BusEvent("rewards_refresh_callback", 141));
        } else {
            userSession.getStore().putValue("rewardsResponse", "failure");
            EventBus.getInstance().post(new BusEvent("rewards_refresh_callback", 141));
        }
    }

    private void storeRewardsResponse() {
        // The collected accounts are written into the first envelope before serialising, so the
        // stored JSON contains them.
        rewardsResponse.getRewardsInquiryResponse()
                .setRewardAccounts(rewardAccounts);

        String rewardsData = gson.toJson(rewardsResponse);
        Logger
                .debug("Storing rewards balance point response = "
                        + rewardsData);
        userSession.getStore().putValue("rewardsPointsData", rewardsData);
    }

    private boolean isRewardsDisplayEnabled() {
        return configStore.getBoolean("rewardsDisplay");
    }

    /**
     * Function to request rewards for one page of ten cards
     */
    private void fetchRewardsPage(int pageIndex) {
        List<RewardRequest.CardDetails> cardDetails = new ArrayList<>();
        // Page n covers the indices 10n to 10n + 9, cut off at the list size. With 23 cards, page
        // 0 covers 0–9, page 1 covers 10–19 and page 2 covers 20–22. A page that starts at or past
        // the end yields an empty card list, and the request is still sent.
        for (int i = pageIndex * 10; i < accountClusterTabs.size() &&
                i < (pageIndex * 10) + 10; i++) {
            RewardRequest.CardDetails obj = new RewardRequest.CardDetails();
            obj.setCardId(accountClusterTabs.get(i).getAccountId());
            cardDetails.add(obj);
        }

        fetchRewardsBalance(cardDetails);
    }

    private void fetchRewardsBalance(List<RewardRequest.CardDetails> cardDetails) {

        RewardRequest request = new RewardRequest("RewardsRedeem",
                "rewardsInquiry",
                "/GMP/REST/globalMobile/api/uris.jws/v1/creditCards/rewards/pointBalance/search");

        RewardRequest.RewardsInquiryRequest rewardsInquiryRequest = new RewardRequest.RewardsInquiryRequest();

        rewardsInquiryRequest.setCardDetails(cardDetails);
        request.setRewardsInquiryRequest(rewardsInquiryRequest);
        // There is no observeOn here, so the rewards callbacks are not moved to the main thread.
        Disposable mDisposable = apiHelper.fetchRewardsInquiry(request)
                .subscribeOn(SchedulerProvider.io())
                .subscribe(response -> onRewardsResponse(response),
                        throwable -> onRewardsError(throwable));

        getCompositeDisposable().add(mDisposable);
    }

    public LiveEvent<BaseException> getErrorLive() {
        return errorLive;
    }

    public LiveEvent<CMSettingsResponse> getSettingsLive() {
        return settingsLive;
    }

    public LiveEvent<String> getSegmentationLive() {
        return segmentationLive;
    }

    public LiveEvent<String> getUrlLive() {
        return urlLive;
    }

    public LiveEvent<Boolean> getSessionCookieLive() {
        return sessionCookieLive;
    }

    public LiveEvent<ValidateOpenApiResponse> getValidateOpenApiLive() {
        return validateOpenApiLive;
    }

    public LiveEvent<Bundle> getOfferLive() {
        return offerLive;
    }

    public LiveEvent<LanguageSelection.SupportedLanguages> getLanguagesLive() {
        return languagesLive;
    }

    public LiveEvent<Bundle> getBundleLive() {
        return bundleLive;
    }

    public LiveEvent<Map<String, Object>> getOpenNativeScreenLive() {
        return openNativeScreenLive;
    }

    public LiveEvent<Boolean> getChatEnabledLive() {
        return chatEnabledLive;
    }

    public LiveEvent<Boolean> getRefreshFlagLive() {
        return refreshFlagLive;
    }

    public LiveEvent<Map<String, Object>> getProfileLive() {
        return profileLive;
    }

    public LiveEvent<Map<String, Object>> getDashboardDataLive() {
        return dashboardDataLive;
    }

    public LiveEvent<String> getMessageLive() {
        return messageLive;
    }

    public LiveEvent<Map<String, Object>> getStatusDataLive() {
        return statusDataLive;
    }

    public LiveEvent<String> getSectionUpdates() {
        return sectionUpdates;
    }

    public NavigationState getNavigationState() {
        return navigationState;
    }

    /** Holds whether the web layer is ready to take a navigation. */
    public static class NavigationState {
        private final LiveEvent<Boolean> navigationReady = new LiveEvent<>();

        public LiveEvent<Boolean> getNavigationReady() {
            return navigationReady;
        }
    }

    public LiveEvent<Boolean> getCloseScreenLive() {
        return closeScreenLive;
    }

    public LiveEvent<Boolean> getServicingRefreshLive() {
        return servicingRefreshLive;
    }

    public LiveEvent<String> getErrorCodeLive() {
        return errorCodeLive;
    }

    public MutableLiveData<Boolean> getRmLoadingLive() {
        return rmLoadingLive;
    }

    public boolean isMassChatApplicable() {
        // Either the live bank property or the feature rule enables mass chat. A non-Boolean
        // property counts as false.
        return (configStore.getProperty("livebank", "isMassChatApplicable")
                instanceof Boolean ?
                ((Boolean) configStore.getProperty("livebank", "isMassChatApplicable")).booleanValue()
                : false)
                || RuleUtils.isFeatureRuleEnable("isMassChatApplicable", configStore);
    }

    public LiveEvent<String> getAccountTypesLive() {
        return accountTypesLive;
    }

    public IxteNexManager getLinkHelper() {
        return linkDetailsHelper;
    }

    public TboaContactsViewModel getTransferHelper() {
        return transferHelper;
    }

    public LiveEvent<String> getOdysseyUrlLive() {
        return odysseyUrlLive;
    }

    /** The linkout consent sheet: whether to show it, and the content strings it shows. */
    public static class LinkoutState {
        private final MutableLiveData<Boolean> showLinkout = new MutableLiveData<>();
        public ObservableMap<String, ObservableMap<String, String>> consentData;

        public MutableLiveData<Boolean> getShowLinkout() {
            return showLinkout;
        }
    }

    private final LinkoutState linkoutState = new LinkoutState();
    private String cardDeeplinkFlowType;
    private String cardDeeplinkCardNo;
    private boolean odysseyPaymentFlow;

    public LinkoutState getLinkoutState() {
        return linkoutState;
    }

    /** Keeps the card deeplink's flow type ("page") and card number ("HOST") for the card screens. */
    public void setCardDeeplinkParams(String flowType, String cardNo) {
        this.cardDeeplinkFlowType = flowType;
        this.cardDeeplinkCardNo = cardNo;
    }

    public boolean isOdysseyPaymentFlow() {
        return odysseyPaymentFlow;
    }

    public LiveEvent<Map<String, Object>> getAdsLive() {
        return adsLive;
    }

    public LiveEvent<Map<String, Object>> getQrConsentLive() {
        return qrConsentLive;
    }

    public LiveEvent<Map<String, Object>> getQrisConsentLive() {
        return qrisConsentLive;
    }

    public ObservableMap<String, ObservableMap<String, String>> getHelpMap() {
        return helpContent;
    }

    public boolean isCardOnly() {
        IKeyValueStore store = keyValueStore;
        if (store != null) {
            // The flag is stored as a String. Only "true", ignoring case, gives true, and a
            // missing value defaults to "false".
            return Boolean
                    .parseBoolean((String) store
                            .retrieveString(
                                    "isCardOnly",
                                    "false").blockingGet());
        } else {
            return false;
        }
    }

    public LiveEvent<Map<String, Object>> getStoreMapLive() {
        return storeMapLive;
    }

    public LiveEvent<Map<String, Object>> getEventMapLive() {
        return eventMapLive;
    }

    public MediatorLiveData<Boolean> getHolderLive() {
        return holderLive;
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getPreloginLive() {
        return preloginLiveData;
    }

    public boolean isNpsSupported() {
        // getBoolean may return null, and null counts as false.
        if (configStore.getBoolean("isNPSSupported") != null) {
            return configStore.getBoolean("isNPSSupported");
        }
        return false;
    }

    public LiveEvent<JSONObject> getContentLive() {
        return contentLive;
    }

    public void loadProfileSettings() {
        fetchContentObject(contentService, "profilesettings")
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Profile settings are merged on every emission. TRUE is posted only when
                        // a document arrives; errors post nothing.
                        try {
                            if (jsonObject != null) {
                                profileSettingsContent.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                profileSettingsLive.setValue(Boolean.TRUE);
                            }
                            dispose();
                        } catch (Exception e) {
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    public LiveEvent<LiveBankRMStatusResponse> getRmStatusLive() {
        // Returns rmStatusDetailLive, which is fed by fetchRmStatusFlow and by primary checks in
        // fetchRmStatusByCode. Observers of rmStatusLive use its public field instead.
        return rmStatusDetailLive;
    }

    public boolean shouldShowLiveBank() {
        // The RM-mapped-only setting shows live bank regardless of the profile. Otherwise the
        // profile's RM-mapped indicator must equal "true", ignoring case.
        if (isRmMappedOnlyFlag()) {
            return true;
        } else {
            LoginResponse response = getLoginResponse();
            return response != null && "true"
                    .equalsIgnoreCase(
                            response
                                    .getShowLBrmMappedMenu());
        }
    }

    public boolean shouldShowLiveBankAlt() {
        // The alternative entry applies only while the main live bank entry is hidden. When the
        // hub check is on, it is hidden for country codes containing "SG". It is shown only for
        // country codes containing "PB" together with a private-banking customer. When the hub
        // check is off, it is always shown.
        if (!shouldShowLiveBank()) {
            if (isHubEnabled()) {
                if (AppConfigHelper.getCurrentCountryCode().contains("SG")) {
                    return false;
                }
                if (!AppConfigHelper.getCurrentCountryCode().contains("PB") || !isPbCustomer()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public boolean isRmMappedOnlyFlag() {
        if (configStore.getProperty("livebank", "isRMMappedOnly") instanceof Boolean) {
            return (Boolean) configStore.getProperty("livebank", "isRMMappedOnly");
        }
        return false;
    }

    public String getDefaultCurrency() {
        return configStore.getString("defaultCurrency");
    }

    public String getCountryLocaleId() {
        String localeId = Constants.UiStringConstants.empty;
        LanguageSelection languageSelection = getLanguageSelection();
        // Only the first supported language is used. The empty constant is returned when the
        // selection or its list is missing.
        if (languageSelection != null && languageSelection.getSupportedLanguages() != null && languageSelection.getSupportedLanguages().get(0) != null) {
            return ((LanguageSelection.SupportedLanguages) languageSelection.getSupportedLanguages().get(0)).getCountrySpecificLocaleId();
        } else {
            return localeId;
        }
    }

    public boolean isHubEnabled() {
        if (configStore.getProperty("livebank", "checkForHubEnabledInServerResponse")
                instanceof Boolean) {
            return (Boolean) configStore.getProperty("livebank", "checkForHubEnabledInServerResponse");
        } else {
            return false;
        }
    }

    public void openNativeScreen(String className, Bundle bundle) {
        linkDetailsHelper.openNativeScreen(className, bundle);
    }

    /**
     * Function to resets deep link details
     */
    public void resetLinkDetails() {
        linkDetailsHelper.resetLinkDetails();
    }

    /**
     * Function to load the selected language
     */
    public void loadLanguageSelection() {
        // The default is "" when nothing is stored. Gson returns null for empty input, so
        // languagesLive can receive null.
        Disposable disposable = keyValueStore.retrieveString("islanguageSelected", "")
                .subscribe(
                        s -> parseLanguageSelection((String) s),
                        throwable -> onLanguageError(throwable));
        getCompositeDisposable().add(disposable);
    }

    private static void onLanguageError(Throwable throwable) throws Throwable {
        Logger.error("Error in retrieving selected language");
    }

    /**
     * Function to parse language response
     */
    private void parseLanguageSelection(String response) {
        LanguageSelection.SupportedLanguages supportedLanguageSelection = gson
                .fromJson(response, LanguageSelection.SupportedLanguages.class);
        languagesLive.setValue(supportedLanguageSelection);
    }

    public ArrayList<String> getFilteredAccountTypes() {
        // Returns distinct names sorted alphabetically. Cluster types without a configured name
        // are skipped.
        ArrayList<String> accountTypes =
                new ArrayList<>();
        LoginResponse loginResponse =
                (LoginResponse) userSession.getStore().getValue("ProfileData");
        if (loginResponse != null && loginResponse.getAccountClusters() != null) {
            for (AccountCluster accountCluster : loginResponse
                    .getAccountClusters()) {
                String accountName =
                        findAccountTypeName(accountCluster.getClusterType());
                if (!TextUtils.isEmpty(accountName) && !accountTypes.contains(accountName)) {
                    accountTypes.add(accountName);
                }
            }
        }
        if (accountTypes.size() > 1) {
            Collections.sort(accountTypes);
        }
        return accountTypes;
    }

    private String findAccountTypeName(String value) {
        // The dashboard rules are parsed on every call. A missing "dashboard" object gives a null
        // name.
        JSONObject mediastoRulesObj =
                (JSONObject)
                        configStore
                                .getRules("dashboard");
        DashboardRules dashboardRules;

        try {
            dashboardRules = gson
                    .fromJson(
                            mediastoRulesObj
                                    .getJSONObject("dashboard")
                                    .toString(),
                            DashboardRules.class);
        } catch (JSONException e) {
            e.printStackTrace();
            dashboardRules = null;
        }
        String accountName = null;
        if (dashboardRules != null) {
            List<DashboardRules.AccountTypeConfig> mAccountTypeConfig =
                    dashboardRules.getAccountTypeConfig();
            if (mAccountTypeConfig != null) {
                for (int i = 0;
                     i < mAccountTypeConfig.size();
                     i++) {
                    DashboardRules.AccountTypeConfig accountTypeConfig =
                            mAccountTypeConfig.get(i);
                    for (int j = 0; j < accountTypeConfig.getCategoryCode()
                            .size(); j++) {
                        // There is no break here, so when several configs list the same type, the
                        // last one wins.
                        if (value
                                .equals((String) accountTypeConfig.getCategoryCode()
                                        .get(j))) {
                            accountName = accountTypeConfig.getAccountType();
                        }
                    }
                }
            }
        }
        return accountName;
    }

    public CustomerType getCustomerTypeEnum() {
        // Always returns this one constant, whatever the profile holds.
        return CustomerType.MRC_WITH_CARDS_WITHOUT_BRK;
    }

    public LoginResponse getLoginResponse() {
        Object response = userSession.getStore().getValue("ProfileData");
        if (response instanceof LoginResponse) {
            return (LoginResponse) response;
        } else {
            return null;
        }
    }

    public boolean isLiveBankEnabled() {
        if (configStore.getProperty("livebank", "isLiveBankEnabled") instanceof
                Boolean) {
            return (Boolean) configStore.getProperty("livebank", "isLiveBankEnabled");
        } else {
            return false;
        }
    }

    public boolean isLiveBankInMenu() {
        return configStore.isEnabled(
                "services",
                "isDisplayLiveBankInMenu")
                || configStore.isEnabled(
                "services", "isLiveBankSupport");
    }

    public boolean isLiveBankInDeepLink() {
        return configStore.isEnabled(
                "services",
                "isDisplayLiveBankInDeepLink");
    }

    public boolean isRmStatusV2Enabled() {
        return RuleUtils.isFeatureRuleEnable("isGetRMStausV2Enabled", configStore);
    }

    public boolean isAppRatingEligible() {
        return configStore
                .getProperty("productCapability", "isAppRatingEligibilityApiEnabled") instanceof Boolean
                ? ((Boolean) configStore
                .getProperty("productCapability",
                        "isAppRatingEligibilityApiEnabled")).booleanValue() : false;
    }

    public boolean isRmBookAppointEnabled() {
        return configStore.getProperty("livebank",
                "isRMBookAppointEnabled") == null ? false :
                ((Boolean) configStore
                        .getProperty("livebank",
                                "isRMBookAppointEnabled")).booleanValue();
    }

    public boolean isUpcomingAppointmentApplicable() {
        if (configStore
                .getProperty("livebank", "isUpcomingAppointmentApplicable")
                instanceof Boolean) {
            return (Boolean) configStore
                    .getProperty("livebank",
                            "isUpcomingAppointmentApplicable");
        } else {
            return false;
        }
    }

    public boolean isChatEnabled(String enabledRM) {
        return LiveBankUtils
                .isChatEnable(enabledRM, userSession, configStore);
    }

    public boolean isUnreadMsgCountSupported() {
        return configStore.isEnabled("services", "isUnReadMsgCountSupported");
    }

    public boolean isCustomerSegmentCheckApplicable() {
        if (configStore.getProperty("livebank", "isCustomerSegmentCheckApplicable") != null &&
                configStore
                        .getProperty("livebank", "isCustomerSegmentCheckApplicable")
                        instanceof Boolean) {
            return (Boolean) configStore.getProperty("livebank", "isCustomerSegmentCheckApplicable");
        } else {
            return false;
        }
    }

    public void startPartnerAuth(Bundle bundle) {
        String code = bundle.getString("challengeCode");
        // A missing or empty challenge code posts -100 and sends no request.
        if (TextUtils.isEmpty(code)) {
            partnerAuthErrorLive.setValue(-100);
            return;
        }
        String client_id = bundle.getString("client_id");
        String countryCode = bundle.getString("countryCode");
        String locale = bundle.getString("locale");
        String businessCode = bundle.getString("businessCode");
        String _page = bundle.getString("page");
        String scope = bundle.getString("scope");
        String state = bundle.getString("state");
        String redirect_uri = bundle.getString("redirect_uri");
        String response_type = bundle.getString("response_type");
        String mobileDeviceId = bundle.getString("mobileDeviceId");

        String url = new StringBuilder().append("https://partner.example/gcb/api")
                .append("/mobile/authCode/oauth2/authorize").toString();
        // The deep-link values are saved in the settings before the request is sent.
        userSession.getSettings()
                .putValue("partnerAuthDeepLinkCountryCode", countryCode);
        userSession.getSettings()
                .putValue("partnerAuthDeepLinkBusinessCode", businessCode);
        userSession.getSettings()
                .putValue("partnerAuthDeepLinkRedirectUri", redirect_uri);
        userSession.getSettings()
                .putValue("partnerAuthDeepLinkChallengeCode", code);

        partnerAuthService.authorizeGetService(url, client_id, countryCode,
                locale, businessCode, _page, scope, state,
                response_type, redirect_uri, mobileDeviceId)
                .enqueue(new Callback<Void>() {
                    // Every HTTP response, including error statuses, goes to validateResponseLive.
                    // Only a failed call posts -1.
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> apiResponse) {
                        validateResponseLive.setValue(apiResponse);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        partnerAuthErrorLive.setValue(-1);
                    }
                });
    }

    public String getPartnerCode() {
        // Partner codes exist only for country codes containing "PB". The segment code is taken
        // from the first account of the first cluster that has accounts. If that code is empty, ""
        // is returned without looking at later clusters.
        if (AppConfigHelper.getCurrentCountryCode().contains("PB")) {
            List<AccountCluster> accountClusters = getLoginResponse().getAccountClusters();
            if (accountClusters != null && accountClusters.size() != 0) {
                for (int i = 0; i < accountClusters.size(); i++) {
                    List<ObjAccountInfoTab> cardsAccountTabList =
                            accountClusters
                                    .get(i)
                                    .getAccounts();
                    if (cardsAccountTabList != null &&
                            cardsAccountTabList.size() != 0 &&
                            cardsAccountTabList
                                    .size() > 0) {
                        String partnerCode = cardsAccountTabList.get(0).getOrgCode();
                        if (!TextUtils.isEmpty(partnerCode)) {
                            return partnerCode;
                        }
                        return "";
                    }
                }
            }
        }
        return "";
    }

    public boolean isLoginFlagSet() {
        LoginResponse objLoginResponse = getLoginResponse();
        return objLoginResponse != null && objLoginResponse.isLiveBankEligible();
    }

    public boolean isDvpUnreadCountApplicable() {
        return isDvpCustomer() && configStore.isApplicable("isDVPUnreadMessageCountApplicable");
    }

    public boolean hasRmFlag() {
        LoginResponse objLoginResponse = getLoginResponse();
        return objLoginResponse != null && objLoginResponse.hasRelationshipManager();
    }

    public List<String> getBookAppointmentSegments() {
        // Falls back to the card product constants when the help rules give no segment list.
        if (getHelpRules() != null && getHelpRules().getBookAppointmentSegment() != null) {
            return getHelpRules().getBookAppointmentSegment();
        } else {
            return Arrays.asList(Constants.CardProductConstants.cardProducts);
        }
    }

    public HelpRuleValidationResponse getHelpRules() {
        if (configStore.getValue(
                "services", null) instanceof JSONObject) {
            JSONObject jsonObject =
                    (JSONObject) configStore.getValue(
                            "services", null);

            return gson.fromJson(jsonObject.toString(),
                    HelpRuleValidationResponse.class);
        } else {
            return null;
        }
    }

    public boolean canBookRmAppointment() {
        // With the segment check on, the customer's segment must appear in the booking list.
        // Otherwise the RM flag from the profile decides.
        if (isCustomerSegmentCheckApplicable()) {
            String customerSegment = getCustomerSegment();
            List<String> bookAppointmentSegments = getBookAppointmentSegments();
            for (String segment : bookAppointmentSegments) {
                if (TextUtils.equals(segment, customerSegment)) {
                    return true;
                }
            }
            return false;
        } else {
            return hasRmFlag();
        }
    }

    public String getCustomerSegment() {
        LoginResponse response = (LoginResponse) userSession.getStore().getValue
                ("ProfileData");
        // Returns "" for a missing profile and for a null or empty segment.
        return response != null && response.getCustomerSegment() != null && !""
                .equals(
                        response.getCustomerSegment())
                ? response.getCustomerSegment() : "";
    }

    public boolean canBookRm() {
        // All four conditions must hold; a card-only user can never book.
        return isBookAppointmentEnabled()
                && isRmBookAppointEnabled()
                && !isCardOnly()
                && canBookRmAppointment();
    }

    /** Whether the dashboard shows its bottom tabs (a dashboard rule). */
    public boolean isBottomTabsEnabled() {
        return configStore.isEnabled("dashboard", "isBottomTabsEnabled");
    }

    public boolean isBookAppointmentEnabled() {
        return configStore
                .isEnabled("services",
                        "isBookAppointmentEnabled");
    }

    public void saveAccountTypes(ArrayList<String> result) {
        String accountTypes = CharacterSetGroups.findKeyByValues(result);
        // CARDS_ONLY is replaced by CARDS_LOANS when CMUtils reports that card-only should be
        // converted.
        String value = accountTypes.equalsIgnoreCase("CARDS_ONLY") &&
                CMUtils
                        .isCardOnlyConvertToMrc(keyValueStore) ? "CARDS_LOANS" : accountTypes;
        accountTypesLive.setValue(value);
    }

    public String getHelpValue(String type, String key, String defaultValue) {
        // An empty default is normalised to "", so callers never get null back from this path.
        if (TextUtils.isEmpty(defaultValue)) {
            defaultValue = "";
        }
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(type)
                && helpContent.containsKey(type)
                && helpContent.get(type).containsKey(key)) {
            return helpContent.get(type).get(key);
        }
        return defaultValue;
    }

    public boolean isAutoFcoNavigation() {
        return configStore.getBoolean("isAutoFCONavigation");
    }

    private boolean isGwDeEnrolled() {
        KeyValueStore2 keyValueStore = userSession.getStore();
        if (keyValueStore != null) {
            Object rules = keyValueStore.getValue
                    ("isGWDeEnrolledSession");
            if (rules instanceof Boolean) {
                return (Boolean) rules;
            }
        }
        return false;
    }

    public boolean isGetInTouch220Supported() {
        return configStore.isEnabled("services", "isGetInTouch220Supported");
    }

    public boolean isStandInPaymentSupported() {
        LoginResponse loginResponse = (LoginResponse) userSession.getStore().getValue("ProfileData");
        return RuleUtils.isFeatureRuleEnable(
                "isStandInPaymentModeSupported", configStore)
                && loginResponse != null && loginResponse.getStandinAuthorizationCode()
                != null;
    }

    public boolean isPnEnrollmentDrawerEnabled() {
        return RuleUtils
                .isFeatureRuleEnable("isEnablePNEnrollmentDrawer", configStore);
    }

    /**
     * Returns true when the deep link has no time window or the current time lies inside it
     */
    public boolean isDeepLinkActive() {
        LinkDetails linkDetails = linkDetailsHelper.getLinkDetails();
        boolean isActive = false;
        if (linkDetails != null) {
            BaseBundle arguments = linkDetails.arguments;
            // With both keys present, the link is active from TranStTime through TranStTime plus
            // ExpHrs hours, and both ends count. For example, a start of 10:00 with ExpHrs "24"
            // stays active until 10:00 the next day. Before the start time it is inactive.
            if (arguments != null &&
                    arguments.containsKey("TranStTime") &&
                    linkDetails.arguments.containsKey("ExpHrs")) {

                // An empty value for either key leaves the result false, even though both keys
                // exist.
                if (!TextUtils.isEmpty((linkDetails.arguments.getString("TranStTime"))) &&
                        !TextUtils.isEmpty(linkDetails.arguments.getString(
                                "ExpHrs"))) {
                    String startDate =
                            linkDetails.arguments.getString(
                                    "TranStTime");
                    String expiryHrs =
                            linkDetails.arguments.getString(
                                    "ExpHrs");
                    Calendar endTimeCalendarWithStartTime = Calendar
                            .getInstance();
                    endTimeCalendarWithStartTime.setTime(CMUtils.getTime
                            (startDate));
                    long startTimeInMsec = endTimeCalendarWithStartTime
                            .getTimeInMillis();
                    // ExpHrs is parsed with Integer.valueOf, so it has to be a whole number of
                    // hours.
                    endTimeCalendarWithStartTime
                            .add(Calendar.HOUR, Integer
                                    .valueOf
                                            (expiryHrs));
                    return Calendar
                            .getInstance()
                            .getTimeInMillis() >= startTimeInMsec &&
                            Calendar.getInstance()
                                    .getTimeInMillis() <= endTimeCalendarWithStartTime
                                    .getTimeInMillis();
                }
            } else {
                // Reached when at least one key is absent. The link counts as active only when
                // there are no arguments at all or neither key is present. Exactly one of the two
                // keys makes it inactive.
                if (arguments == null ||
                        (!arguments
                                .containsKey("TranStTime")
                                && !linkDetails.arguments
                                .containsKey("ExpHrs"))) {
                    isActive = true;
                }
            }
        }
        return isActive;
    }

    public boolean isMassChatOrDvpEnabled() {
        // Any one of the four chat types is enough.
        return isChatEnabled("masschat") || isChatEnabled("DVP")
                || isChatEnabled("VRE") || isChatEnabled("INSURANCE");
    }

    public boolean isProfileExpired() {
        if (userSession.getStore().getValue("ProfileData") instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) userSession.getStore().getValue("ProfileData");
            if (loginResponse != null && TextUtils.equals(loginResponse.getStatus(),
                    "Expired")) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRcCards(List<String> cardsAccountTabList) {

        // Marks RC customers in the session as a side effect before checking. The method returns
        // true as soon as one card key is missing from the filtered list. An empty key list
        // returns false.
        markRcCustomers(cardsAccountTabList);
        List<String> filteredCardList = CMUtils
                .getFilteredCardList(configStore, gson);
        for (String object : cardsAccountTabList) {
            if (!filteredCardList.contains(object)) {
                return true;
            }
        }
        return false;
    }

    public void markRcCustomers(List<String> cardsAccountTabList) {
        List<String> filteredCardList = CMUtils
                .getFilteredCardList(configStore, gson);
        // Stops at the first key that is in the filtered list and sets "isRCCustomer" to "true".
        // Nothing here ever sets it back, so a value stored earlier stays in place when no key
        // matches.
        for (String object : cardsAccountTabList) {
            if (!filteredCardList.contains(object)) {
                continue;
            }
            StorageSession session = userSession;
            if (session != null) {
                session.getStore()
                        .putValue(
                                "isRCCustomer",
                                "true");
                break;
            }
        }
    }

    public void storeFilteredCards() {
        StorageSession session = userSession;
        if (session != null) {
            KeyValueStore2 keyValueStore = session.getStore();
            List<ObjAccountInfoTab> tabs = new ArrayList<ObjAccountInfoTab>();
            // accountsCount counts every account of every cluster, filtered or not, whereas tabs
            // holds only the accounts in the filtered card list. Both values are written even when
            // no profile is stored, in which case they are an empty list and 0.
            int accountsCount = 0;
            if (keyValueStore != null) {
                Object obj = keyValueStore
                        .getValue(
                                "ProfileData");
                if (obj != null && obj instanceof LoginResponse) {
                    LoginResponse loginResponse = (LoginResponse) obj;
                    List<AccountCluster> accountClusters =
                            loginResponse
                                    .getAccountClusters();
                    if (accountClusters != null) {
                        for (AccountCluster accountCluster : accountClusters) {
                            List<ObjAccountInfoTab> accountTabs =
                                    accountCluster.getAccounts();
                            if (accountTabs != null) {
                                for (ObjAccountInfoTab accountTab : accountTabs) {
                                    if (CMUtils.getFilteredCardList(
                                            configStore, gson)
                                            .contains
                                                    (accountTab.getProductCode() + "_" +
                                                            accountTab.getSubProductCode())) {
                                        tabs.add(accountTab);
                                    }
                                    accountsCount++;
                                }
                            }
                        }
                    }
                }
            }
            userSession.getStore().putValue("filteredCardList", tabs);
            userSession.getStore().putValue("accountsCount", accountsCount);
        }
    }

    public DashboardRules.ProductTypeConfig findProductTypeConfig(String value) {
        if (configStore
                .getRules("dashboard") instanceof JSONObject) {
            JSONObject mediastoRulesObj =
                    (JSONObject)
                            configStore
                                    .getRules("dashboard");
            if (mediastoRulesObj != null) {
                DashboardRules dashboardRules = gson
                        .fromJson(
                                mediastoRulesObj
                                        .optJSONObject("dashboard")
                                        .toString(),
                                DashboardRules.class);
                // Side effect: the parsed rules are handed to CMUtils on every call.
                CMUtils.setDashboardDateRules(dashboardRules);
                List<DashboardRules.ProductTypeConfig> mProductTypeConfig
                        = dashboardRules.getProductTypeConfig();
                if (mProductTypeConfig != null && !mProductTypeConfig
                        .isEmpty()) {
                    for (DashboardRules.ProductTypeConfig productTypeConfig :
                            mProductTypeConfig) {
                        // Returns the first config whose product type matches, or null.
                        if (productTypeConfig != null && TextUtils.equals(value, productTypeConfig.getProductType())) {
                            return productTypeConfig;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true when the card cluster of the profile holds at least one account
     */
    public boolean hasCardAccounts() {
        LoginResponse loginResponse =
                (LoginResponse) userSession.getStore().getValue("ProfileData");
        if (loginResponse.getAccountClusters() != null) {
            for (AccountCluster accountCluster : loginResponse
                    .getAccountClusters()) {
                if (accountCluster != null
                        && TextUtils.equals(accountCluster.getClusterType(), "4")) {
                    // true as soon as any cluster of type "4" has at least one account.
                    if (accountCluster.getAccounts().iterator().hasNext()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isRmStatusLinkDisplayed() {
        LoginResponse response =
                getLoginResponse();
        // The profile's link flag must equal "true", ignoring case.
        return response != null && "true"
                .equalsIgnoreCase(
                        response.getDisplayRMStatusLnk());
    }

    /**
     * Function to validate application
     */
    public void validateApplication(String strDeeplinkWaveId) {
        flowValue = strDeeplinkWaveId;
        setIsLoading(true);
        // The wave id is inserted into the request path. The result, error and completion handlers
        // all clear the loader.
        ValidateOpenApiRequest validateRequest = new ValidateOpenApiRequest(
                "FCOApplicationValidation",
                "FCOApplicationValidate",
                "/GMP/REST/globalMobile/api/uris.jws/v1/apac/onboarding/products/liabilities/applications/" +
                        strDeeplinkWaveId + "/validate");

        apiService.validateOpenApi(strDeeplinkWaveId, validateRequest,
                response -> onValidateOpenApiResult(response),
                throwable -> onValidateOpenApiError(throwable),
                () -> hideLoadingForValidation());
    }

    public void loadGwalletContent() {
        try {
            contentService.fetchJson("gwallet")
                    .subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                try {
                                    // Each emission is merged, and TRUE is posted once a document
                                    // arrives, even if reading its content failed.
                                    gwTopUpMap.putAll(CommonBaseViewModel
                                            .toNestedMap(
                                                    jsonObject.has("content") ? jsonObject
                                                            .getJSONObject(
                                                                    "content") : jsonObject));
                                    Logger.debug("DashboardViewModel",
                                            "Module :"
                                                    + jsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (gwLoadedLive != null) {
                                    gwLoadedLive.setValue(Boolean.TRUE);
                                }
                                dispose();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error("Error in fetching content");
                            gwLoadedLive.setValue(Boolean.FALSE);
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });

        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Function to handle application validation response
     */
    private void onValidateOpenApiResult(ApiResponseWrapper response) throws Throwable {
        setIsLoading(false);
        if (response != null) {
            validateOpenApiLive
                    .setValue((ValidateOpenApiResponse) response.getResponseData());
        }
    }

    /**
     * Function to handle application validation error
     */
    private void onValidateOpenApiError(Throwable t) throws Throwable {
        setIsLoading(false);
        if (t != null) {
            // The error code is chosen in this order: the "code" field of the proxy error JSON,
            // then the error title taken from that JSON, then the exception's own code. Any
            // Throwable that is not an ApplicationException posts "101" instead.
            if (t instanceof ApplicationException) {
                BaseException exp = (BaseException) t;
                if (exp.getProxyErrorJson() != null && exp.getProxyErrorJson().has("code")) {
                    errorCodeLive.setValue((exp.getProxyErrorJson().get("code").getAsString()));
                } else {
                    String errorMessage = getErrorCodeFromJson(exp.getProxyErrorJson());
                    if (!TextUtils.isEmpty(errorMessage)) {
                        errorCodeLive.setValue(errorMessage);
                    } else {
                        errorCodeLive.setValue(exp.getCode());
                    }
                }
            } else {
                errorCodeLive.setValue("101");
            }
        }
    }

    public boolean isDownloadTelleTroSdk() {
        return configStore.getProperty("dashboard", "isDownloadTelleTroSDK") instanceof Boolean
                ? ((Boolean) configStore.getProperty("dashboard", "isDownloadTelleTroSDK")).booleanValue() : false;
    }

    private void onDuitNowQrEvent(BusEvent rxBusEvent) throws Throwable {
        Map<String, Object> qrData = new HashMap<String, Object>();
        // Only "qr_scan_content" is copied, so the map may be empty when it reaches
        // submitQrRequest.
        if (!rxBusEvent.getData().isEmpty() && rxBusEvent.getData().containsKey("qr_scan_content")) {
            qrData.put("qr_scan_content", (String) rxBusEvent.getData().get("qr_scan_content"));

        }
        submitQrRequest(qrData, "duitNowQR");
    }

    private void onQrisEvent(BusEvent rxBusEvent) throws Throwable {
        Map<String, Object> qrData = new HashMap<String, Object>();
        // Copies up to three keys; absent keys are left out rather than set to null.
        if (!rxBusEvent.getData().isEmpty()) {
            if (rxBusEvent.getData().containsKey("qr_scan_content")) {
                qrData.put("qr_scan_content", (String) rxBusEvent.getData().get("qr_scan_content"));
            }
            if (rxBusEvent.getData().containsKey("qr_scan_selected_page")) {
                qrData.put("qr_scan_selected_page", (String) rxBusEvent.getData().get("qr_scan_selected_page"));
            }
            if (rxBusEvent.getData().containsKey("is_from_prelogin")) {
                qrData.put("is_from_prelogin", rxBusEvent.getData().get("is_from_prelogin"));
            }
        }
        submitQrRequest(qrData, "QRIS");
    }

    /**
     * Function to process a scanned QR code and then request the matching consent
     */
    private void submitQrRequest(Map<String, Object> qrData, String qrType) {
        // The loader stays on until processQrCode reports back. On success, "QRIS" goes on to the
        // QRIS consent request and any other type goes to the QR payment consent request. Each
        // consent call drives its own loader.
        setIsLoading(true);
        qrHelper.sendCode(qrType, new Action() {
            @Override
            public void run() throws Exception {
                setIsLoading(false);
                if (qrData != null) {
                    if ("QRIS".equals(qrType)) {
                        submitQrisConsent(qrData);
                        return;
                    }
                    submitQrPayment(qrData);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                setIsLoading(false);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                setIsLoading(false);
            }
        });
    }

    public void logErrorDetails(String moduleName, String pageName,
            String showError) {
        // Module and page are always set; the error text only when non-empty. The log is then
        // recorded and pushed.
        analyticsLogger.setErrorModuleName(moduleName);
        analyticsLogger.setErrorPageName(pageName);
        if (!TextUtils.isEmpty(showError)) {
            analyticsLogger.setError(showError);
        }
        analyticsLogger.recordTheErrorLog();
        analyticsLogger.pushLogsToServer(true);
    }

    /**
     * Function to request the customer consent for QR payment
     */
    public void submitQrPayment(Map<String, Object> qrData) {
        ConsentRequest req = new ConsentRequest(
                "qrpayment",
                "getCustomerConsentInquiryDetails",
                "/GMP/REST/globalMobile/api/uris.jws/v1/customers/consents");
        ConsentRequest.ConsentBody body = new ConsentRequest.ConsentBody();
        // QR payment asks for the "PROXY_QR" consent type.
        body.setConsentType("PROXY_QR");
        req.setReqParam(body);

        // Loading is switched on both before and after subscribeOn, and doFinally switches it off.
        Disposable mDisposable = partnerHelper
                .getCustomerConsent(req)
                .doOnSubscribe(
                        disposable -> showLoaderBeforeConsent(
                                disposable))
                .subscribeOn(
                        SchedulerProvider.io())
                .observeOn(
                        SchedulerProvider.mainThread())
                .doOnSubscribe(
                        disposable -> showLoaderOnConsentSubscribe(
                                disposable))
                .doFinally(
                        () -> hideLoaderAfterConsent())
                .subscribe(
                        response -> handleQrScanConsent(qrData,
                                response),
                        throwable -> onScanPayError(throwable));
        getCompositeDisposable().add(mDisposable);
    }

    /**
     * Function to request the customer consent for QRIS
     */
    public void submitQrisConsent(Map<String, Object> qrData) {
        ConsentRequest req = new ConsentRequest(
                "IDQR",
                "customerConsentsDetailsInquiry",
                "/GMP/REST/globalMobile/api/uris.jws/v1/customers/consents");
        ConsentRequest.ConsentBody body = new ConsentRequest.ConsentBody();
        // QRIS asks for the "POS_QR" consent type. Errors are only logged, so qrisConsentLive
        // receives nothing on failure.
        body.setConsentType("POS_QR");
        req.setReqParam(body);

        Disposable mDisposable = partnerHelper
                .getCustomerConsent(req)
                .doOnSubscribe(
                        disposable -> showLoadingForQr(
                                disposable))
                .doFinally(
                        () -> hideLoadingForQr())
                .subscribeOn(
                        SchedulerProvider.io())
                .observeOn(
                        SchedulerProvider.mainThread())
                .subscribe(
                        response -> handleQrisConsent(qrData, response),
                        Logger::logError);
        getCompositeDisposable().add(mDisposable);
    }

    public void submitPushEnroll(String token, String applicationId) {
        try {
            // The loader is switched off both on subscribe and at the end, and the response body
            // is only logged.
            Disposable mDisposable = pushHelper.enrollPush(token, applicationId)
                    .doOnSubscribe(
                            disposable -> hideLoaderOnSubscribe(
                                    disposable))
                    .doFinally(
                            () -> hideLoadingForPush())
                    .subscribeOn(
                            SchedulerProvider.io())
                    .observeOn(
                            SchedulerProvider.mainThread())
                    .subscribe(
                            response -> onBodyReceived(response),
                            throwable -> logRequestError(throwable));

            getCompositeDisposable().add(mDisposable);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    public void loadHelpContent() {
        try {
            Disposable d = contentService
                    .fetchJson("help")
                    .subscribe(
                            result -> onHelpContent(
                                    result),
                            throwable -> handleHelpError(throwable));
            getCompositeDisposable().add(d);
        } catch (JSONException | CitiContentException ex) {
            ex.printStackTrace();
        }
    }

    public ObservableMap<String, ObservableMap<String, String>> getProfileSettingsContent() {
        return profileSettingsContent;
    }

    public void loadDepositContent() {
        try {

            Disposable d = contentService
                    .fetchJson("checkdeposit")
                    .subscribe(
                            result -> onDepositContent(
                                    result),
                            throwable -> logErrorMessage(throwable));
            getCompositeDisposable().add(d);
        } catch (JSONException | CitiContentException ex) {
            ex.getMessage();
        }
    }

    private void onSourceAccounts(ApiResponseWrapperAlt result) throws Throwable {
        if (result.getResponse().isSuccess()) {
            sourceAccountsLive
                    .setValue(
                            (CardSourceAccountResponse) result.getResponseData());
        } else {
            sourceAccountsLive.setValue(null);
        }
        Logger.error("Success");
    }

    /**
     * Function to handle casa offer success response
     */
    private void handleOffersResponse(String strDeeplinkWaveId, Bundle bundle,
            ApiResponseWrapperAlt wrapper) throws Throwable {
        // The first offer whose product code equals the given id decides the result. It must carry
        // both a campaign id and a wave id, otherwise null is posted. Every other path also posts
        // null, so observers always receive exactly one value.
        if (wrapper != null && wrapper.getResponse() != null
                && wrapper.getResponse().isSuccess() &&
                (wrapper.getResponseData() instanceof CMRecommendationsResponse)) {
            Logger.debug("get offers success");
            List<CMRecommendationsResponse.RecommendedOffers> offers = ((CMRecommendationsResponse) wrapper.getResponseData())
                    .getRecommendedOffers();

            if (offers != null && offers.size() > 0) {
                for (CMRecommendationsResponse.RecommendedOffers offer : offers) {

                    if (offer != null && TextUtils
                            .equals(
                                    offer.getProductCode(),
                                    strDeeplinkWaveId)) {
                        if (!TextUtils.isEmpty(offer.getCampaignId()) &&
                                !TextUtils.isEmpty(offer.getWaveId())) {
                            // The wave id is stored under the key "waiveId", and the display
                            // account number under "cardNo". Any reader of the bundle has to use
                            // the same keys.
                            bundle.putString("campaignId", offer.getCampaignId());
                            bundle.putString("waiveId", offer.getWaveId());
                            bundle.putString("cardNo", offer.getDisplayAccountNumber());
                            offerLive.setValue(bundle);
                        } else {
                            offerLive.setValue(null);
                        }
                        return;
                    }
                }
            }
            offerLive.setValue(null);
        } else {
            offerLive.setValue(null);
        }
    }

    /**
     * Function to handle casa offer failure response
     */
    private void onOffersFailure(Throwable t) throws Throwable {
        offerLive.setValue(null);
        Logger.error("get offers API Call Failure" + t.getMessage());
    }

    /**
     * Function to fetch offers for the given product
     */
    public void fetchOffers(Bundle bundle, String productCode) {
        Disposable mDisposable = apiService.postPaymentDetails(buildOfferParams())
                .doOnSubscribe(disposable -> showLoadingForOffers(disposable))
                .doFinally(() -> hideLoadingForOffers())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> handleOffersResponse(productCode, bundle, response),
                        throwable -> onOffersFailure(throwable));
        getCompositeDisposable().add(mDisposable);
    }

    private void onSourceAccountsError(Throwable t) throws Throwable {
        sourceAccountsLive.setValue(null);
        Logger.error("Fail");
    }

    /**
     * Function to handle the consent response for QR payment
     */
    private void handleQrScanConsent(Map<String, Object> qrData,
            ApiResponseWrapperAlt wrapper) throws Throwable {
        // Uses the first consent detail's flag. A missing wrapper, status, data or detail list
        // gives FALSE, and both outcomes post the map.
        if (wrapper != null && wrapper.getResponse() != null &&
                wrapper.getResponseData() != null
                && ((CustomerConsentResponse) wrapper.getResponseData()).getConsentDetails() != null
                && ((CustomerConsentResponse) wrapper.getResponseData()).getConsentDetails().size() > 0) {
            qrData.put("qr_scan_enable",
                    ((CustomerConsentResponse.ConsentDetail) ((CustomerConsentResponse) wrapper.getResponseData())
                            .getConsentDetails().get(0)).getConsentGivenFlag());
            qrConsentLive.setValue(qrData);
        } else {
            qrData.put("qr_scan_enable", Boolean.FALSE);
            qrConsentLive.setValue(qrData);
        }
    }

    private static void logRequestError(Throwable t) throws Throwable {
        Logger.error(t.getMessage());
    }

    private static void onScanPayError(Throwable t) throws Throwable {
        Logger.debug("ScanPay error");
    }

    private static void onBodyReceived(ResponseBody responseBody) throws Throwable {
        if (responseBody != null) {
            Logger.debug("success");
        }
    }

    /**
     * Function to handle the consent response for QRIS
     */
    private void handleQrisConsent(Map<String, Object> qrScanData,
            ApiResponseWrapperAlt wrapper) throws Throwable {
        if (qrScanData != null) {
            // QRIS also requires a status message; without one the flag is FALSE. A null map posts
            // nothing.
            if (wrapper.getResponse() != null && wrapper.getResponse().getSuccess() != null) {
                if (wrapper.getResponseData() != null && ((CustomerConsentResponse) wrapper.getResponseData())
                        .getConsentDetails() != null &&
                        ((CustomerConsentResponse) wrapper.getResponseData())
                                .getConsentDetails().get(0) != null) {
                    qrScanData.put("qr_scan_enable",
                            ((CustomerConsentResponse.ConsentDetail) ((CustomerConsentResponse) wrapper.getResponseData())
                                    .getConsentDetails().get(0)).getConsentGivenFlag());
                    qrisConsentLive.setValue(qrScanData);
                } else {
                    qrScanData.put("qr_scan_enable", Boolean.FALSE);
                    qrisConsentLive.setValue(qrScanData);
                }
            } else {
                qrScanData.put("qr_scan_enable", Boolean.FALSE);
                qrisConsentLive.setValue(qrScanData);
            }
        }
    }

    private static void onDashboardShownError(Object response) throws Throwable {
        Logger.error("Error in storing push notifications enrolled");
    }

    private static void onDashboardShownStored(Object response) throws Throwable {
        Logger.error("Successfully storing push notifications enrolled");
    }

    public void storeDashboardShown() {
        // The flag is stored as the Integer 1.
        Disposable atxDisposable = keyValueStore
                .storeItem("isDashboardShown", Integer.valueOf(1))
                .subscribe(
                        response -> onDashboardShownStored(response),
                        throwable -> onDashboardShownError(throwable));
        getCompositeDisposable().add(atxDisposable);
    }

    public void loadContent(String searchText, String deviceType) {
        // When either ambush-announce flag is on and the mass-chat schedule is on, no request is
        // sent. The cached "ChatAmbush" object is posted, wrapped under that same key. A missing
        // cache gives an empty object.
        if ((isChatAmbushAnnounced() || isAmbushAnnounceEnabled()) && isAmbushScheduleMassChat()) {
            try
            {
                JSONObject jsonObject = (JSONObject) keyValueStore.retrieveJSONObject("ChatAmbush", new JSONObject()).blockingGet();

                contentLive.setValue(new JSONObject().put("ChatAmbush", jsonObject));
            }
            catch (Exception e) {
                contentLive.setValue(null);
                Logger.error(e.getMessage());
            }
        }
        else {
            try {
                Disposable d = contentService
                        .fetchPair(searchText, deviceType)
                        .doOnSubscribe(
                                disposable -> showLoadingForMessages(
                                        disposable))
                        .doFinally(
                                () -> hideLoadingForMessages())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribeOn(SchedulerProvider.io())
                        .subscribe(result -> onContentSuccess(
                                result), throwable -> onServerError(throwable));
                getCompositeDisposable().add(d);
            } catch (JSONException | CitiContentException ex) {
                contentLive.setValue(null);
                Logger.error(ex.getMessage());
            }
        }
    }

    private static void onUpdateOfferSuccess(ApiResponseWrapperAlt response) throws Throwable {
        Logger.error("update offer status success");
    }

    private static void onUpdateOfferError(Throwable t) throws Throwable {
        Logger.error("update offer status failed");
    }

    public void updateOfferStatus(CMUpdateOfferRequest request) {
        Disposable mDisposable = apiService.updateOffer(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> onUpdateOfferSuccess(response),
                        throwable -> onUpdateOfferError(throwable));
        getCompositeDisposable().add(mDisposable);
    }

    private void applyGwOpenAccountSession(LoginResponse profileData) {
        // The account ids come from the GW open-account session stored in the session store. With
        // no such session, the profile is left unchanged.
        GWOpenAccountSession gwOpenAccountSession = (GWOpenAccountSession) userSession
                .getStore()
                .getValue(
                        "GWOpenAccountSessionStore");

        if (gwOpenAccountSession != null) {
            //set gwEnrolled if weblink Session is true
            if (sessionHelper.isCmEnabled() && !isGwDeEnrolled()) {
                profileData.setGwenrollstatus(
                        "true");

            }
            for (AccountCluster accountCluster : profileData.getAccountClusters()) {
                // An id is filled in only for accounts in cluster type "1" that are flagged as
                // new, whose key appears in the session map and that have no id yet. An id that is
                // already present is never overwritten.
                if ("1".equals(accountCluster.getClusterType())) {
                    for (ObjAccountInfoTab objAccount : accountCluster.getAccounts()) {
                        if ("true".equals(objAccount.getNewAccountFlag())
                                && gwOpenAccountSession.getAccountMap().containsKey(objAccount.getAccountKey())
                                && objAccount.getAccountId() == null) {
                            objAccount.setAccountId(
                                    (String) gwOpenAccountSession.getAccountMap().get(objAccount.getAccountKey()));
                        }
                    }
                }
            }
        }
    }

    private RMBookAppoitmentRequest buildBookAppointmentRequest() {
        // Returns null when no profile is stored.
        LoginResponse response = getLoginResponse();
        RMBookAppoitmentRequest request;
        if (response != null) {
            RMBookAppoitmentRequest.RequestParam param = new RMBookAppoitmentRequest.RequestParam();
            param.setDomicileAccountOfficerCode(response.getCustomerAccountOffice());
            param.setRelationshipPricingGroup(response.getRelationshipPricingGroup());
            param.setDomicileBranchCode(response.getBranchCode());
            param.setDomicileDepartmentCode(response.getDeptCode());
            request = new RMBookAppoitmentRequest("customerrelationshipmanagement",
                    "retrieveCustomerRelationshipManagementPlanContact",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/communications/customerRelationshipManagement/customerRelationshipManagementPlan/contact",
                    param);
        } else {
            request = null;
        }
        return request;
    }

    private void onBookAppointmentResponse(ApiResponseWrapperAlt wrapper) throws Throwable {
        // A non-success status posts nothing; a success with unexpected data posts null.
        if (wrapper != null && wrapper.getResponse() != null && wrapper.getResponse().isSuccess()) {
            Logger.debug("bookAppointment", "success");
            if (wrapper.getResponseData() != null && wrapper.getResponseData() instanceof RMBookAppoitmentResponse) {
                RMBookAppoitmentResponse response = (RMBookAppoitmentResponse) wrapper.getResponseData();
                bookAppointmentLive.setValue(response);
            } else {
                bookAppointmentLive.setValue(null);
            }
        }
    }

    private void onBookAppointmentError(Throwable t) throws Throwable {
        bookAppointmentLive.setValue(null);
        Logger.error("RM Booking API Call Failure" + t.getMessage());
    }

    public void bookAppointment() {
        Disposable mDisposable = apiService.bookRmAppointment(buildBookAppointmentRequest())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> onBookAppointmentResponse(response),
                        throwable -> onBookAppointmentError(throwable));
        getCompositeDisposable().add(mDisposable);
    }

    public LiveEvent<RMBookAppoitmentResponse> getBookAppointmentLive() {
        return bookAppointmentLive;
    }

    public LiveEvent<CardSourceAccountResponse> getSourceAccountsLive() {
        return sourceAccountsLive;
    }

    public LiveEvent<CMPendingAppInquiryResponse> getPendingAppLive() {
        return pendingAppLive;
    }

    public LiveEvent<Boolean> getGwLoadedLive() {
        return gwLoadedLive;
    }

    public ContentViewModel getAnalyticsHelper() {
        return analyticsHelper;
    }

    private void storeDeviceAttributes(Map map) throws Throwable {
        if (map != null) {
            // Null values are removed from the map in place before it is stored.
            map.values().removeAll(Collections.singleton(null));
            userSession.getSettings().putValue("DeviceAttributes", map);
        }
    }

    private void onDeviceAttributesError(BaseActivity activity, Throwable t) throws Throwable {
        Logger.error("Error in fetching device attributes");
        analyticsLogger.setErrorModuleName("Dashboard");
        analyticsLogger.setErrorPageName("Dashboard");
        analyticsLogger.setError("Cmamt_SDK_Error:" + t.getMessage());
        analyticsLogger.recordTheErrorLog();
        // On error, the activity's own attribute map is stored instead, if it has one.
        if (activity.getDeviceAttributes() != null) {
            userSession.getSettings().putValue("DeviceAttributes", activity.getDeviceAttributes());
        }
    }

    @Override
    public void onActivityAttached(BaseActivity activity) {
        Logger.debug("regenerating device details");
        getCompositeDisposable()
                .add(deviceManager.getDeviceAttributes(activity, true, true, CertConfig.getInstance())
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(map -> storeDeviceAttributes(map),
                                throwable -> onDeviceAttributesError(activity, throwable)));
    }

    public String getDeepLinkContent(String key, String defaultValue) {
        String value;
        try {
            // A missing "DeepLinkActivated_100" group throws and is caught here. An empty value
            // also falls back to defaultValue.
            value = preloginContent.get("DeepLinkActivated_100").get(key);
        } catch (Exception e) {
            return defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    public String getFraudChatUrl(String type, String referenceId, boolean showAction, String language) {
        String params = null;
        String baseUrl;
        try {
            // The parameters start with "&" and are appended directly to the base URL. For
            // example, FRAUD_CHAT gives the base followed by
            // "&referenceId=R1&newFlowEnable=true&l=en". When the base URL cannot be read, or is
            // empty, it is returned unchanged.
            baseUrl = configStore.getStringValue("services", "chatBotFraudUrlPROD");
        } catch (Exception e) {
            Logger.error(e.getMessage());
            baseUrl = null;
        }
        if (!TextUtils.isEmpty(baseUrl)) {
            if (TextUtils.equals(type, "FRAUD_CHAT_POST")) {
                params = "&referenceId=" + referenceId + "&showAction=" + showAction + "&newFlowEnable="
                        + isFraudChatbotEnhanceEnabled() + "&l=" + language;
            } else if (TextUtils.equals(type, "FRAUD_CHAT")) {
                params = "&referenceId=" + referenceId + "&newFlowEnable=" + isFraudChatbotEnhanceEnabled()
                        + "&l=" + language;
            }
        }
        return !TextUtils.isEmpty(baseUrl) ? baseUrl + params : baseUrl;
    }

    public boolean isLorviLinRefreshEnabled() {
        return RuleUtils.isFeatureRuleEnable("isLorviLinPaymentRefreshEnabled", configStore);
    }

    public JSONObject getObnezaSetupInfo() {
        JSONObject object = new JSONObject();
        try {
            if (obneZaHelper.getDeviceId() != null) {
                // "true" only when the status equals "NYYY", ignoring case. A null status leaves
                // the object empty.
                object.put("callObneZaSetup",
                        obneZaHelper.getDeviceId().equalsIgnoreCase("NYYY") ? "true" : "false");
            }
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }
        return object;
    }

    /**
     * Returns the dashboard type derived from the account types in the profile
     */
    private static String getDashboardType(LoginResponse response) {
        // Type "4" accounts make the profile a card holder, and any other account makes it retail.
        // For example, one cluster holding a card plus another holding a non-card account gives
        // "MRC". Cards alone give "CARDS". A profile with no accounts gives "", which
        // isOtherDashboardType treats as "other".
        boolean hasCards = false;
        boolean hasRetail = false;
        List<AccountCluster> accountClusters;
        if (response != null && (accountClusters = response.getAccountClusters()) != null) {
            int rcCount = 0;
            for (AccountCluster accountCluster : accountClusters) {
                if (accountCluster != null) {
                    List<ObjAccountInfoTab> accountTabs = accountCluster.getAccounts();
                    if (accountTabs != null) {
                        for (ObjAccountInfoTab accountTab : accountTabs) {
                            if (accountTab != null) {
                                String accountType = accountTab.getAccountTypeCode();
                                if ("4".equals(accountType)) {
                                    hasCards = true;
                                    continue;
                                }
                                if (TextUtils.equals("3", accountType)
                                        && TextUtils.equals("RC", accountTab.getProductType())) {
                                    rcCount++;
                                }
                                hasRetail = true;
                            }
                        }
                        if (rcCount == accountTabs.size()) {
                            hasRetail = false;
                        }
                    }
                }
            }
        }
        return hasCards && hasRetail ? "MRC" : hasCards ? "CARDS" : hasRetail ? "RETAIL" : "";
    }

    private boolean isOtherDashboardType(String dashboardType) {
        // Any other type, including "", counts as "other".
        switch (dashboardType) {
            case "RETAIL":
            case "MRC":
            case "CARDS":
                return false;
            default:
                return true;
        }
    }

    private boolean isNonPrioritySegment(String customerType) {
        // The listed segments count as priority; any other value counts as non-priority.
        switch (customerType) {
            case "Citi Priority":
            case "Citigold":
            case "CITI_HNW":
            case "CPC":
            case "DVP":
            case "Citi Biz Blue":
            case "Citi Biz Gold":
            case "Citi Blue":
                return false;
            default:
                return true;
        }
    }

    public boolean isNonStandardCustomer() {
        Object response = userSession.getStore().getValue("ProfileData");
        LoginResponse loginResponse;
        if (response instanceof LoginResponse) {
            loginResponse = (LoginResponse) response;
        } else {
            loginResponse = null;
        }
        // Without a stored profile the customer is not treated as non-standard.
        if (loginResponse != null) {
            String dashboardType = getDashboardType(loginResponse);
            String customerType = AdobeUtils.getCustomerType(loginResponse);
            if (isOtherDashboardType(dashboardType) || isNonPrioritySegment(customerType)) {
                return true;
            }
        }
        return false;
    }

    public String getBalance(String accountId, String balanceType, String defaultValue) {
        StorageSession session = userSession;
        // Returns "", not defaultValue, when there is no session.
        if (session != null) {
            return CMUtils.getBalanceFromSignOnResponse(session, accountId, balanceType, defaultValue);
        }
        return "";
    }

    public JSONObject getBiometricInfo(Context context) {
        LoginResponse response = (LoginResponse) userSession.getStore().getValue("ProfileData");
        JSONObject object = new JSONObject();
        try {
            boolean deviceCompatible = "Yes".equalsIgnoreCase(EnhancedFPUtil.deviceCompatibilty(context));
            boolean hasFpToken = fingerprintDbHelper.checkAndroidFPToken() > 0;
            // Fingerprint enrolment requires both profile flags to be "Y", a compatible device and
            // a stored token count above 0. The touch and face fields are always false.
            boolean fpEnrolled = !TextUtils.isEmpty(response.getTouchIDEnrolled())
                    && !TextUtils.isEmpty(response.getTouchIDEligible())
                    && "Y".equalsIgnoreCase(response.getTouchIDEnrolled())
                    && "Y".equalsIgnoreCase(response.getTouchIDEligible()) && deviceCompatible && hasFpToken;
            object.put("ENHTouchIDEnrolled", false);
            object.put("ENHFaceIDEnrolled", false);
            object.put("ENHFPEnrolled", fpEnrolled);
            object.put("deviceSupportedFaceID", false);
            object.put("deviceSupportedEnhancedBiometric", deviceCompatible);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }
        return object;
    }

    public boolean isDashboardRuleEnabled() {
        // Gives false when the rules lack a "dashboard" object.
        JSONObject object = (JSONObject) configStore.getRules("dashboard");
        boolean enabled;
        try {
            enabled = gson.fromJson(object.getJSONObject("dashboard").toString(), DashboardRules.class)
                    .isRuleEnabled();
        } catch (JSONException e) {
            e.printStackTrace();
            enabled = false;
        }
        return enabled;
    }

    public boolean isDashboardDisplayRuleEnabled() {
        JSONObject object = (JSONObject) configStore.getRules("dashboard");
        boolean enabled;
        try {
            enabled = gson.fromJson(object.getJSONObject("dashboard").toString(), DashboardRules.class)
                    .isDisplayRuleEnabled();
        } catch (JSONException e) {
            e.printStackTrace();
            enabled = false;
        }
        return enabled;
    }

    public boolean isFcoOpenBankAccountLinkEnabled() {
        return configStore.getBoolean("fcoOpenBankAccountLink");
    }

    public boolean isGetInTouchEnabled() {
        return RuleUtils.isFeatureRuleEnable("enable_gmref_getInTouch", configStore);
    }

    public boolean isOdysseyV2HelpEnabled() {
        return RuleUtils.isFeatureRuleEnable("OdysseyV2HelpEnabled", configStore);
    }

    public boolean isCfcaCheckForPersonalInfo() {
        return RuleUtils.isFeatureRuleEnable("isCfcaCheckForPersonalInfo", configStore);
    }

    public boolean isNavigateToPaymentDashboardOnSavePayee() {
        return RuleUtils.isFeatureRuleEnable("navigateToPaymentDashboardOnSavePayee", configStore);
    }

    public boolean isAmbushScheduleMassChat() {
        return RuleUtils.isFeatureRuleEnable("ambushSecheduleEnabled_MassChat", configStore);
    }

    public boolean isSuppressSourceAccountsApi() {
        return RuleUtils.isFeatureRuleEnable("suppressSourceAccountsAPI", configStore);
    }

    public boolean isVreHelpV2Enabled() {
        return RuleUtils.isFeatureRuleEnable("VREHelpV2Enabled", configStore);
    }

    public boolean isCfcaEnabled() {
        return RuleUtils.isFeatureRuleEnable("enable_gmref_cfca", configStore);
    }

    public boolean isWhatsAppLocalApplicable() {
        return configStore.getProperty("whatsApp", "isWhatsAppLocalApplicable") instanceof Boolean
                ? ((Boolean) configStore.getProperty("whatsApp", "isWhatsAppLocalApplicable")).booleanValue()
                : false;
    }

    public boolean isChatAmbushAnnounced() {
        return configStore.isEnabled("services", "isChatAmbushEanbledinAnnouncement");
    }

    public JSONObject getJsonObject(JSONObject object, String key) {
        if (object != null) {
            return object.optJSONObject(key);
        }
        return null;
    }

    public LanguageSelection getLanguageSelection() {
        try {
            String languageSelection = configStore.getValue("languageSelection", null).toString();
            return gson.fromJson(languageSelection, LanguageSelection.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isContinuousChatDisabled() {
        return configStore.isEnabled("services", "isContinuousChatDisable");
    }

    public boolean isDvpCustomer() {
        return sessionHelper.isDvpEnabled() && sessionHelper.isDvpSegment();
    }

    public boolean isDvpChatBotEnabledForAll() {
        return RuleUtils.isFeatureRuleEnable("DVPchatBotEnabledForAll", configStore);
    }

    public void logChatbotEvent(String subjectId, String referenceId, String fraudChatUrl, String language) {
        // Does nothing when there is no push helper.
        if (pushHelper == null) {
            return;
        }
        // The details are pipe-separated key=value pairs.
        String details = "subjectId=" + subjectId + "|referenceId=" + referenceId + "|FraudChatUrl=" + fraudChatUrl
                + "|langue=" + language;
        pushHelper.events(ServicingEventHistoryRequest.createTriggerChatbotSplunkLogEventRequest(
                "CHATBOT_CUST_AUTH_TOKEN", "NATIVE_TO_KORE", "SUCCESS", details));
    }

    public boolean isObnezaApplicable() {
        return ObnezaRuleUtils.isApplicable(configStore, hfaHelper);
    }

    /** The QRIS payment switch, the rule PaymentsViewModel reads. */
    public boolean isQrisEnabled() {
        return RuleUtils.isFeatureRuleEnable("isQRISEnabled", configStore);
    }

    public boolean isPlayServicesAvailable(Context context) {
        try {
            // An IllegalStateException, or any result other than "AVAILABLE", gives false.
            return playServicesHelper.checkPlayServicesAvailable(context).equals("AVAILABLE");
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Returns the arguments for the payee source account screen of the given payee
     */
    public Bundle getPayeeSourceBundle(String payeeId) {
        Bundle bundle = new Bundle();
        int index = 0;
        // The position in the combination list is also used to index the source account list and
        // the destination account. The first match wins, and null means no match.
        for (CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem item : transferHelper
                .getDestinationAccounts()) {
            if (TextUtils.equals(payeeId, item.getDestinationAccountId())) {
                bundle.putParcelableArrayList("payeeSourceAccountList", transferHelper.getSourceAccountsAt(index));
                bundle.putParcelable("payeeDescAccItem", transferHelper.getDestinationAccountDataAt(index));
                bundle.putDouble("preFillAmount", 0.0);
                return bundle;
            }
            index++;
        }
        return null;
    }

    public ObjAccountInfoTab findAccount(String accountId, String accountCode) {
        // Both values must be non-empty, and an account matches only when both its id and its code
        // are equal.
        if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(accountCode)) {
            KeyValueStore2 store = userSession.getStore();
            if (store != null && store.getValue("ProfileData") instanceof LoginResponse) {
                LoginResponse response = (LoginResponse) store.getValue("ProfileData");
                if (response != null && !GMPAppUtils.isEmptyList(response.getAccountClusters())) {
                    for (AccountCluster accountCluster : response.getAccountClusters()) {
                        if (accountCluster != null && !GMPAppUtils.isEmptyList(accountCluster.getAccounts())) {
                            List<ObjAccountInfoTab> accountTabs = accountCluster.getAccounts();
                            if (accountTabs != null) {
                                for (int i = 0; i < accountTabs.size(); i++) {
                                    String tabAccountId = accountTabs.get(i).getAccountId();
                                    String tabAccountCode = accountTabs.get(i).getAccountCode();
                                    if (TextUtils.equals(accountId, tabAccountId)
                                            && TextUtils.equals(accountCode, tabAccountCode)) {
                                        return accountTabs.get(i);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public boolean isFraudChatbotEnhanceEnabled() {
        return RuleUtils.isFeatureRuleEnable("isFraudChatbotEnhanceEnabled", configStore);
    }

    public boolean isGmDemographicEnabled() {
        Object value = configStore.getProperty("profile", "isGMDemographicEnabled");
        if (value != null && value instanceof Boolean) {
            return (Boolean) value;
        }
        return false;
    }

    public void resetSaveConfirmationView() {
        // Clears the view's delegate; the view reference itself is kept.
        View view = saveConfirmationView;
        if (view != null) {
            ViewCompat.setAccessibilityDelegate(view, null);
        }
    }

    public void setElvaVelCategory(String category) {
        userSession.getSettings().putValue("ElvaVelQuaviTroCategory", category);
    }

    /**
     * Returns four random digits followed by four random upper case letters
     */
    public String generateReferenceId() {
        // Builds a reference of four random digits followed by four random upper-case letters. The
        // letters are collected first but appended after the digits. Math.random() of 0.25 gives
        // floor(0.25 * 9000 + 1000) = 3250, so a result looks like "3250QXKA". The digit part
        // always lies between 1000 and 9999, so it never has a leading zero and is always four
        // characters long.
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(26)));
        }
        return String.valueOf((int) Math.floor(Math.random() * 9000.0 + 1000.0)) + builder;
    }

    // ---- used by DashboardTabbarActivity

    /** The wave id of the last application validation; the flow continues with it. */
    private String flowValue;

    public String getFlowValue() {
        return flowValue;
    }

    public void reloadData() {
        refreshDashboardData();
    }

    public boolean isLoggedIn() {
        return getLoginResponse() != null;
    }

    public boolean isFeatureEnabled(String ruleName) {
        return RuleUtils.isFeatureRuleEnable(ruleName, configStore);
    }

    public boolean isNewRedirectEnabled() {
        return isFeatureEnabled("isNewRedirectEnabled");
    }

    public boolean isAppToAppEnabled() {
        return isFeatureEnabled("isAppToAppEnabled");
    }

    public boolean isErrorPromptEnabled() {
        return isFeatureEnabled("isErrorPromptEnabled");
    }

    public boolean isDialogFlowEnabled() {
        return isFeatureEnabled("isDialogFlowEnabled");
    }

    public boolean isRequestFlowEnabled() {
        return isFeatureEnabled("isRequestFlowEnabled");
    }

    public boolean isDashboardGiftEnabled() {
        return isFeatureEnabled("isDashboardGiftEnabled");
    }

    public boolean shouldHideExtraTab() {
        return isFeatureEnabled("shouldHideExtraTab");
    }

    public boolean isAlternateFlow() {
        return isFeatureEnabled("isAlternateFlow");
    }

    public boolean isMultiSegmentProfile() {
        return isFeatureEnabled("isMultiSegmentProfile");
    }

    public boolean isUserOnboarded() {
        return isFeatureEnabled("isUserOnboarded");
    }

    public boolean isAppointmentExpired() {
        return isFeatureEnabled("isAppointmentExpired");
    }

    public boolean isLoginAllowed() {
        return isFeatureEnabled("isLoginAllowed");
    }

    public boolean isAccessLocked() {
        return isFeatureEnabled("isAccessLocked");
    }

    /** The device attributes stored by refreshDeviceAttributes, as text for the log lines. */
    public String getSessionInfo() {
        return String.valueOf(userSession.getSettings().getValue("DeviceAttributes"));
    }

    public void logEvent(String moduleName, String pageName, String message) {
        new AppFlowLogger(analyticsLogger).logEvent(moduleName, pageName, message);
    }
}
