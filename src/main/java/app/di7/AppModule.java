/*
 * Builds the Dagger object graph: Retrofit service interfaces created from the named Retrofit
 * instances that these providers take as input, repository and manager classes bound to the
 * interfaces their consumers ask for, and fixed strings and flags under @Named qualifiers. Service
 * providers call create on a qualified Retrofit. Repository providers take those services plus
 * shared collaborators such as StorageSession, ApiService2 and MfaPresenter and pass them to a
 * constructor. Because most providers are @Singleton, each binding is built once per component, on
 * first request, and the same object goes to every consumer. A few providers only return an
 * injected object, so one instance serves under two types. Dagger orders construction from
 * parameter dependencies, so the order of methods in the class has no effect.
 */
package app.di7;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.renvetro.mobile.framework.cache.network.service.DownloadRetrofitService;
import com.renvetro.mobile.framework.ota.base.OTAService;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.base.ISecuredPreference;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.payment.sylaVo.data.service.SylaVoService;
import com.renvetro.mobile.payment.id_payments.data.service.IDPayBillOrPrepaidService;
import com.renvetro.mobile.payment.pay.paybills.data.service.BillPayesDetailsService;
import com.renvetro.mobile.payment.pay.dradelin.data.service.CardService;
import com.renvetro.mobile.payment.pay.payloans.data.service.LoanServices;
import com.renvetro.mobile.payment.payid.data.service.PayIDService;
import com.renvetro.mobile.payment.paynow.data.service.IProductAvailabilityService;
import com.renvetro.mobile.payment.paynow.data.service.MobileValidationService;
import com.renvetro.mobile.payment.paynow.data.service.PayNowFlowService;
import com.renvetro.mobile.payment.paynow.data.service.PaymentServices;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.renvetro.mobile.payment.lorvilin.data.service.LorviLinService;
import com.renvetro.mobile.payment.scanpay.data.service.IMYQRScanPayServices;
import com.renvetro.mobile.payment.scanpay.data.service.ScanPayServices;
import com.renvetro.mobile.payment.scanpay.fps.data.manager.FPSManager;
import com.renvetro.mobile.payment.scanpay.fps.data.service.FPSService;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.service.IIDQRScanPayServices;
import com.renvetro.mobile.payment.service.IPaymentService;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.service.CMCrbService;
import com.renvetro.mobile.payment.transfer.p2p.data.service.P2PPayeeService;
import com.renvetro.mobile.payment.transfer.tboa.data.service.CMSourceAccountService;
import com.renvetro.mobile.paymentkit.data.repository.impl.ElvaVelRepositoryImpl;
import com.renvetro.mobile.paymentkit.data.repository.impl.SipConfirmationRepositoryImpl;
import com.renvetro.mobile.paymentkit.data.repository.service.SIPRxService;
import com.renvetro.mobile.paymentkit.data.repository.service.ElvaVelRxService;
import com.renvetro.mobile.pt3.BuildConfig;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.keboard_cfcca.data.services.IRandomNoService;
import com.renvetro.mobile.pt3.odyssey.security_switch.service.SecureSwitchAPI;
import com.renvetro.mobile.pt3.odyssey.security_switch.service.SecureSwitchNgaService;
import com.renvetro.mobile.pt3.starter.applink_aia.data.AppLinkService;
import com.renvetro.mobile.pt3.starter.applink_sto.data.STOService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AnnouncementsService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.FlashService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.NGAAuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiCardActiveService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiMFAService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardMangerImpl;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyboardPreferenceManager;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyboardPreferenceManagerImpl;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.service.AutoAuthFlowService;
import com.renvetro.mobile.pt3.starter.biometric.data.service.BiometricService;
import com.renvetro.mobile.pt3.starter.cardregistration.data.service.CardRegistrationAuthenticationService;
import com.renvetro.mobile.pt3.starter.cardregistration.data.service.UserRegisterationAuthenticationService;
import com.renvetro.mobile.pt3.starter.common.cordova.AppLevelCordovaWebViewCreator;
import com.renvetro.mobile.pt3.starter.common.utils.EncryptionUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.renvetro.mobile.pt3.starter.cpcvelocity.data.service.CpcVelocityService;
import com.renvetro.mobile.pt3.starter.createpin.data.service.CreatePinAuthenticationService;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardBAUService;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardService;
import com.renvetro.mobile.pt3.starter.melmevel.data.service.GWService;
import com.renvetro.mobile.pt3.starter.investcloud.data.ICService;
import com.renvetro.mobile.pt3.starter.selneto.data.SelneToService;
import com.renvetro.mobile.pt3.starter.preloginarticles.data.repository.PreloginArticlesDrupalContentRepositoryImpl;
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticleCache;
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticleCacheImpl;
import com.renvetro.mobile.pt3.starter.rewards.aspire.data.service.AspireJWTService;
import com.renvetro.mobile.pt3.starter.rewards.data.service.RewardsCardDetailService;
import com.renvetro.mobile.pt3.starter.rewards.data.service.RewardsCarouselDetailService;
import com.renvetro.mobile.pt3.starter.telletro.enginedata.base.EngineDownloadService;
import com.renvetro.mobile.pt3.starter.dormevik.data.service.PreLoginInvestService;
import com.renvetro.mobile.pt3.starter.dormevik.data.service.DormeVikService;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.DrupalCloudUtil;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.ralvirio.mobile.domain_common.obneza.service.ObnezaService;
import com.ralvirio.mobile.domain_common.apprating.service.AppRatingService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.renvetro.mobile.framework.logger.base.IOpenShiftLoggerService;
import com.renvetro.mobile.framework.logger.base.LoggerAPIService;

import javax.inject.Named;
import javax.inject.Singleton;

import accessibility.AccessibilityManager2;
import app.welteren.AccountRepository;
import app.welteren.WelteRenPrefetcher;
import app.api.ServiceApi;
import app.applink.jwt.AppLinkJwtRepositoryImpl;
import app.applink.jwt.AppLinkJwtService;
import repository.PreLoginViewModelFactory;
import accesstoken.AccessTokenService;
import aspireimpl.AccessTokenRepositoryImpl;
import auth.api.AuthService;
import auth.api.SessionState;
import auth.api.LoginListener;
import events.EventBus;
import app.login2.LoginLockoutGuard;
import app.login2.LoginPresenter;
import app.login2.LoginResponseHandler;
import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;
import autoauth.api.AutoAuthApi;
import autoauthimpl.AutoAuthRepositoryImpl;
import app.biometric.api.EnrollmentLoginApi;
import app.biometric.BiometricEnrollment;
import app.cache.WebRequestService;
import app.common.model.ItemInfo;
import app.certs.CertServiceImpl;
import app.config4.ConfigStore;
import configimpl.ConfigStoreImpl;
import crypto3.CryptoService;
import app.content.ContentApi;
import sharing.ContextHolder;
import features.FeatureFlags;
import flash.FlashManager;
import managers.HandiCapManager;
import settings.HrtSettings;
import coreimpl.FeatureFlagsImpl;
import coreimpl.FlashManagerImpl;
import cookieapi.CookieService;
import app.cookies.CpcCookieManager;
import transfer.crbadhoc.api.CrbAdhocApi;
import transfer.crbadhoc.CrbAdhocRepositoryImpl;
import app.service.ActivateNowApi;
import app.activation.ActivateNowRepository;
import dagger.Module;
import dagger.Provides;
import app.network.api.CitiMobileApi;
import app.dashboard2.DashboardDataSource;
import ixtenex.IxteNexManager;
import app.ixtenex.IxteNexLinkHandler;
import app.deeplink3.DeepLinkResolver;
import app.share.ImageShareHelper;
import sqr.SqrManager;
import app.rules.PreLoginFeatureFlags;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.merchantpay.MerchantPayFpsManager;
import guard.DefaultFragmentStateGuard;
import guard.FragmentStateGuard;
import app.sylavo.api.SylaVoService2;
import sylavo.network.SylaVoRepository;
import glassbox.GlassboxManager;
import walletapi.GlobalWalletService;
import melmevel.repo.MelmeVelRepository;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import idpay.bills.api.BillPayApi;
import app.imageloader.BnplFeatureChecker;
import app.imageloader.ImageLoader;
import sso.JwtRepository;
import sso.JwtService;
import locale.LocaleProvider;
import selneto.SelneToJwtApi;
import selneto.SelneToJwtRepository;
import app.context2.LoggerSink;
import app.screenlock.LockScreenController;
import analytics.appsflyer.AppsFlyerTracker;
import cyvotix.CyvoTixEventsManager;
import dismiss.Dismissable;
import login.service.LoginService;
import app.mfa.MfaPresenter;
import app.interdiction.ApiService2;
import app.rules2.BnplFeatureGate;
import app.rules2.OfferBackgroundProvider;
import app.rules2.RegistrationRules;
import paymentapi.TransferService;
import transfer.service.TransferServiceImpl;
import paybills.api.BillPaymentService;
import app.billpay.BillPaymentRepository;
import app.payments.api.PaymentsApi;
import payment.cards.remote.CardPaymentRemoteDataSource;
import app.loan.LoanService;
import loan.LoanPaymentRepository;
import app.payment.api2.PayNowApi;
import app.payment.api2.PdfDownloadApi;
import app.payment.download.PdfDownloadRepositoryImpl;
import app.payment.api.ConfirmationGateway;
import app.payment.api.ConfirmationRepository;
import app.payment.qr.ErrorDialogHandler;
import app.payment.repository.AnalyticsTracker;
import paynow.ContactRepository;
import app.payment.transfer.PaymentTransferRepository;
import app.payment.transfer.ProductAvailabilityRepository;
import core.ApiConfig;
import accounts.AccountDataSource;
import app.payment.transfer.CasRecipientValidator;
import paynowimpl.ContactRepositoryImpl;
import app.payment.transfer.PayNowRepository;
import app.context.SessionPrefs;
import app.prelogin.store.CustomerPrefs;
import app.prelogin.store.FeatureRules;
import app.prelogin.store.KeyValueCustomerPrefs;
import app.prelogin.store.PreloginCache;
import app.prelogin.store.RuleBasedFeatureRules;
import app.prelogin.store.SessionPreloginCache;
import lorvilin.repository.LorviLinRepositoryImpl;
import app.cardactivation.CardActivationService;
import app.cardactivation.UserAvailabilityService;
import registration.CardRegistrationRepository;
import registration.UserRegistrationRepository;
import retrofit2.Retrofit;
import id.Analytics2;
import rewards.RewardsCarouselService;
import app.rewards.RewardsCarouselRepository;
import app.rewards.RewardsRepository;
import rules.RulesManager;
import app.payment.api3.PaymentApi;
import app.payment.scanpay.ScanPayRepositoryImpl;
import app.security.api.EvnoRenService;
import app.evnoren.SecureSwitchRepositoryImpl;
import app.bridge.StorageSession;
import app.session3.LoginSessionService;
import app.catalog.api.ItemService;
import settings2.SettingsMenuRepository;
import app.settings.storage.StorePair;
import app.settings.storage.ValueReader;
import app.plugin.NativePluginBridge;
import app.sto.jwt.JwtGenerator;
import app.sto.jwt.JwtGeneratorImpl;
import payment.tboa.api.TboaTransferApi;
import transferservice.TboaTransferPresenter;
import app.analytics4.FeatureToggleChecker;
import app.dormevik.DormeVikService2;
import app.wealth.repository.WealthRepositoryImpl;

/**
 * Every provider here is an instance method, so Dagger works through an instance of this module. A
 * provider that calls another one directly, as provideStorePair does, runs that method's body
 * again instead of reading Dagger's cached singleton.
 */
@Module
public class AppModule {

    @Named("BUNDLED_PUBLIC_KEY_SERIAL")
    @Provides
    @Singleton
    String provideBundledPublicKeySerial() {
        return "69001C2C0E8AD5709265DBBB380000001C2C0E";
    }

    /**
     * Retrofit.create builds a proxy for the interface whose calls go through the API_RETROFIT
     * instance's base URL, client and converters. Changing the qualifier on the parameter moves
     * every call of this service onto a different Retrofit. The same pattern applies to each
     * create-based provider below.
     */
    @Provides
    @Singleton
    IDPayBillOrPrepaidService provideIdPayBillOrPrepaidService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(IDPayBillOrPrepaidService.class);
    }

    /**
     * Log calls go through LOG_RETROFIT, not API_RETROFIT, so they use that instance's host and
     * client configuration.
     */
    @Provides
    @Singleton
    LoggerAPIService provideLoggerApiService(@Named("LOG_RETROFIT") Retrofit logRetrofit) {
        return logRetrofit.create(LoggerAPIService.class);
    }

    /**
     * OPEN_SHIFT_CERT_RETROFIT is also the source of PreLoginInvestService in
     * providePreLoginInvestService, so both interfaces share that Retrofit's host and client.
     */
    @Provides
    @Singleton
    IOpenShiftLoggerService provideOpenShiftLoggerService(@Named("OPEN_SHIFT_CERT_RETROFIT") Retrofit retrofit) {
        return retrofit.create(IOpenShiftLoggerService.class);
    }

    /**
     * Built from GM_RETROFIT. The carousel repository in provideRewardsCarouselRepository receives
     * this proxy.
     */
    @Provides
    @Singleton
    RewardsCarouselDetailService provideRewardsCarouselDetailService(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        return gmRetrofit.create(RewardsCarouselDetailService.class);
    }

    /**
     * A fixed literal under the BUS_ID qualifier, produced once and shared.
     */
    @Named("BUS_ID")
    @Provides
    @Singleton
    String provideBusId() {
        return "HKGCB";
    }

    /**
     * The parameter order differs from the constructor's, which takes storageSession first, then
     * the service, ApiService2 and MfaPresenter. Any change here must follow the constructor's
     * order, not this method's signature.
     */
    @Provides
    @Singleton
    BillPayApi provideIdPayRepository(
            ApiService2 apiService,
            StorageSession storageSession,
            MfaPresenter mfaPresenter,
            IDPayBillOrPrepaidService idPayBillOrPreaidService
            ) {
        // Written fully qualified because a different class with the same simple name is imported
        // from app.billpay. That imported class backs BillPaymentService in
        // provideBillPayesDetailsRepository.
        return new app.billpay.repository.BillPaymentRepository(
                storageSession, idPayBillOrPreaidService, apiService, mfaPresenter );
    }

    /**
     * The SIPRxService argument is the API_RETROFIT proxy from provideSipRxService.
     * ConfirmationRepository and ConfirmationGateway are separate bindings with separate
     * implementations.
     */
    @Provides
    @Singleton
    ConfirmationRepository provideSipRepository(StorageSession storageSession, SIPRxService sipRxService, ApiService2 apiService2, MfaPresenter mfaPresenter) {
        return new SipConfirmationRepositoryImpl(storageSession, sipRxService, apiService2, mfaPresenter);
    }

    /**
     * Fixed literal under BUSINESS_CODE, computed once on first injection.
     */
    @Named("BUSINESS_CODE")
    @Provides
    @Singleton
    String provideBusinessCode() {
        return "GCB";
    }

    /**
     * API_RETROFIT proxy. ScanPayRepositoryImpl takes it as its third scan-pay service.
     */
    @Provides
    @Singleton
    IIDQRScanPayServices provideIdQrScanPayService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(IIDQRScanPayServices.class);
    }

    /**
     * Source of the SIPRxService that SipConfirmationRepositoryImpl receives.
     */
    @Provides
    @Singleton
    SIPRxService provideSipRxService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(SIPRxService.class);
    }

    /**
     * Fixed literal under CLIENT_ID. Consumers asking for that name all get this same String.
     */
    @Named("CLIENT_ID")
    @Provides
    @Singleton
    String provideClientId() {
        return "YOUR_CLIENT_ID";
    }

    /**
     * Passes all thirteen arguments to ConfigStoreImpl in the same order as the parameters. The
     * argument named str is the BASE_URL value and env is the ENV value, both supplied by
     * providers in this module. The CryptoService arrives under the name configProvider.
     */
    @Provides
    @Singleton
    ConfigStore provideAppInitializer(IKeyValueStore localKeyValueStore,
                                      ApiService2 apiService2,
                                      OTAService otaService,
                                      DownloadRetrofitService downloadRetrofitService,
                                      WebRequestService webRequestService,
                                      Context context,
                                      @Named("BASE_URL") String str,
                                      StorageSession storageSession,
                                      CertConfig certInfoDataSource,
                                      CryptoService configProvider,
                                      LoggerSink loggerSink,
                                      RulesManager rulesManager,
                                      @Named("ENV") String env) {
        return new ConfigStoreImpl(localKeyValueStore, apiService2, otaService, downloadRetrofitService, webRequestService,
                context, str, storageSession, certInfoDataSource, configProvider, loggerSink, rulesManager, env);
    }

    /**
     * Only the return type decides the key, so SqrManager injections receive a
     * PreLoginFeatureFlags built from the rules manager, whatever the method is called.
     */
    @Provides
    @Singleton
    SqrManager provideDataCipher(RulesManager rulesManager) {
        return new PreLoginFeatureFlags(rulesManager);
    }

    /**
     * HandiCapManager is bound as its own concrete type. The FeatureFlags parameter named
     * handiCapManager in provideCacheRepository receives FeatureFlagsImpl, not this object.
     */
    @Provides
    @Singleton
    HandiCapManager provideHandiCapManager(RulesManager rulesManager) {
        return new HandiCapManager(rulesManager);
    }

    /**
     * The constructor takes storageSession first and cmCrbService second, which is the reverse of
     * this method's parameter order. CMCrbService is the API_RETROFIT proxy from
     * provideCmCrbService.
     */
    @Provides
    @Singleton
    CrbAdhocApi provideCrbAdhocRepository(CMCrbService cmCrbService, ApiService2 apiService2, StorageSession storageSession, MfaPresenter mfaPresenter) {
        return new CrbAdhocRepositoryImpl(storageSession, cmCrbService, apiService2, mfaPresenter);
    }

    /**
     * The parameter is named tokenRetrofit, but the API_RETROFIT qualifier is what selects the
     * injected instance.
     */
    @Provides
    @Singleton
    IRandomNoService provideRandomNoService(@Named("API_RETROFIT") Retrofit tokenRetrofit) {
        return tokenRetrofit.create(IRandomNoService.class);
    }

    /**
     * JwtGenerator is satisfied by JwtGeneratorImpl using the STOService proxy that
     * provideStoService creates from API_RETROFIT.
     */
    @Provides
    @Singleton
    JwtGenerator provideStoRepository(StorageSession storageSession, STOService stoService, ApiService2 apiService2, MfaPresenter mfaPresenter) {
        return new JwtGeneratorImpl(storageSession, stoService, apiService2, mfaPresenter);
    }

    @Provides
    @Singleton
    CMCrbService provideCmCrbService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(CMCrbService.class);
    }

    /**
     * The repository receives two secure-switch services from different Retrofits: SecureSwitchAPI
     * from API_RETROFIT and SecureSwitchNgaService from NGA_RETROFIT.
     */
    @Provides
    @Singleton
    EvnoRenService provideSecureSwitchRepository(StorageSession storageSession, SecureSwitchAPI secureSwitchAPI,
                                                        SecureSwitchNgaService secureSwitchNgaService, ApiService2 apiService, MfaPresenter mfaPresenter) {
        return new SecureSwitchRepositoryImpl(storageSession, secureSwitchAPI, secureSwitchNgaService, apiService, mfaPresenter);
    }

    @Provides
    @Singleton
    STOService provideStoService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(STOService.class);
    }

    /**
     * TboaTransferApi injections get a TboaTransferPresenter. Its CMSourceAccountService comes
     * from provideCmSourceAccountService on API_RETROFIT.
     */
    @Provides
    @Singleton
    TboaTransferApi provideCmSourceAccountRepository(CMSourceAccountService cmSourceAccountService, ApiService2 apiService2, StorageSession storageSession, MfaPresenter mfaPresenter) {
        return new TboaTransferPresenter(storageSession, cmSourceAccountService, apiService2, mfaPresenter);
    }

    /**
     * Shares OPEN_SHIFT_CERT_RETROFIT with the OpenShift logger service.
     */
    @Provides
    @Singleton
    PreLoginInvestService providePreLoginInvestService(@Named("OPEN_SHIFT_CERT_RETROFIT") Retrofit retrofit) {
        return retrofit.create(PreLoginInvestService.class);
    }

    /**
     * The three scan-pay services come from different Retrofits. ScanPayServices is built from
     * GM_RETROFIT, while the MYQR and IDQR services are built from API_RETROFIT. Their constructor
     * order is scanPayServices, myQrScanPayServices, idQrScanPayServices.
     */
    @Provides
    @Singleton
    PaymentApi provideScanPayRepository(StorageSession storageSession, ScanPayServices scanPayServices, IMYQRScanPayServices myQrScanPayServices, IIDQRScanPayServices idQrScanPayServices, ApiService2 apiService2, MfaPresenter mfaPresenter) {
        return new ScanPayRepositoryImpl(storageSession, scanPayServices, myQrScanPayServices, idQrScanPayServices, apiService2, mfaPresenter);
    }

    @Provides
    @Singleton
    CMSourceAccountService provideCmSourceAccountService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(CMSourceAccountService.class);
    }

    /**
     * ArticleCacheImpl sits on the PreloginCache binding, which provideDbKeyStore builds as a
     * SessionPreloginCache over StorageSession.
     */
    @Provides
    @Singleton
    ArticleCache provideArticleCache(PreloginCache preloginCache) {
        return new ArticleCacheImpl(preloginCache);
    }

    /**
     * GM_RETROFIT proxy, the first scan-pay service handed to ScanPayRepositoryImpl.
     */
    @Provides
    @Singleton
    ScanPayServices provideScanPayService(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        return gmRetrofit.create(ScanPayServices.class);
    }

    /**
     * GM_RETROFIT proxy consumed by CardRegistrationRepository in provideCardRegistrationManager.
     */
    @Provides
    @Singleton
    CardRegistrationAuthenticationService provideCardRegistrationService(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        return gmRetrofit.create(CardRegistrationAuthenticationService.class);
    }

    /**
     * BuildConfig.IS_DEMO_APP is fixed at build time for the variant being compiled. Dagger treats
     * the primitive boolean and the boxed Boolean as the same key.
     */
    @Named("isDemoApp")
    @Provides
    @Singleton
    boolean provideDemoAppFlag() {
        return BuildConfig.IS_DEMO_APP;
    }

    /**
     * ElvaVelRxService is the API_RETROFIT proxy from provideElvaVelRxService. The constructor
     * takes storageSession first.
     */
    @Provides
    @Singleton
    ConfirmationGateway provideElvaVelRepository(StorageSession storageSession, ElvaVelRxService elvaVelRxService, ApiService2 apiService2, MfaPresenter mfaPresenter) {
        return new ElvaVelRepositoryImpl(storageSession, elvaVelRxService, apiService2, mfaPresenter);
    }

    /**
     * CardPaymentRemoteDataSource takes storageSession first, then the CardService proxy from
     * provideCardService.
     */
    @Provides
    @Singleton
    PaymentsApi provideCardRepository(CardService cardService, ApiService2 apiService2, StorageSession storageSession, MfaPresenter mfaPresenter) {
        return new CardPaymentRemoteDataSource(storageSession, cardService, apiService2, mfaPresenter);
    }

    /**
     * Always Boolean.FALSE regardless of build type, so any consumer branching on isDebug takes
     * its non-debug path.
     */
    @Named("isDebug")
    @Provides
    @Singleton
    Boolean provideDebugFlag() {
        return Boolean.FALSE;
    }

    /**
     * Source of the ElvaVelRxService used by ElvaVelRepositoryImpl.
     */
    @Provides
    @Singleton
    ElvaVelRxService provideElvaVelRxService(@Named("API_RETROFIT") Retrofit retrofit) {
        return retrofit.create(ElvaVelRxService.class);
    }

    /**
     * The ten arguments go to CardRegistrationRepository in the same order as the parameters. Its
     * authentication service is the GM_RETROFIT proxy, and its Gson is the default singleton from
     * provideGson.
     */
    @Provides
    @Singleton
    CardActivationService provideCardRegistrationManager(MfaPresenter mfaPresenter, ServiceApi serviceApi, SecurityManager securityManager,
                                                         RulesManager rulesManager, CardRegistrationAuthenticationService cardRegistrationAuthenticationService,
                                                         ApiService2 apiService2, StorageSession storageSession, Context context, Gson gson,
                                                         TextFieldMaskUtils textFieldMaskUtils) {
        return new CardRegistrationRepository(mfaPresenter, serviceApi, securityManager, rulesManager, cardRegistrationAuthenticationService, apiService2, storageSession, context, gson, textFieldMaskUtils);
    }

    /**
     * Read from BuildConfig once and cached as the IS_LOWER_ENVI value.
     */
    @Named("IS_LOWER_ENVI")
    @Provides
    @Singleton
    Boolean provideLowerEnviFlag() {
        return BuildConfig.IS_LOWER_ENVI;
    }

    /**
     * API_RETROFIT half of the pair that SecureSwitchRepositoryImpl receives.
     */
    @Provides
    @Singleton
    SecureSwitchAPI provideSecureSwitchApi(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(SecureSwitchAPI.class);
    }

    /**
     * Feeds CardPaymentRemoteDataSource.
     */
    @Provides
    @Singleton
    CardService provideCardService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(CardService.class);
    }

    /**
     * KeyBoardMangerImpl takes the KeyboardPreferenceManager from
     * provideKeyboardPreferenceManager, which is built over the same IKeyValueStore binding.
     */
    @Provides
    @Singleton
    KeyBoardManager provideKeyBoardManager(
            KeyboardPreferenceManager keyboardPreferenceManager,
            Context context,
            RulesManager rulesManager,
            StorageSession storageSession
    ) {
        return new KeyBoardMangerImpl(keyboardPreferenceManager, context, rulesManager, storageSession);
    }

    /**
     * NGA_RETROFIT half of the secure-switch pair.
     */
    @Provides
    @Singleton
    SecureSwitchNgaService provideSecureSwitchNgaService(@Named("NGA_RETROFIT") Retrofit ngaRetrofit) {
        return ngaRetrofit.create(SecureSwitchNgaService.class);
    }

    /**
     * ItemInfo is satisfied by a CertServiceImpl. LoginPresenter receives this same instance as
     * its itemInfo argument.
     */
    @Provides
    @Singleton
    ItemInfo provideCertManager(
            CertConfig certInfoDataSource,
            IKeyValueStore localKeyValueStore,
            RulesManager rulesManager
    ) {
        CertServiceImpl createCertService = new CertServiceImpl(certInfoDataSource, localKeyValueStore, rulesManager);
        return createCertService;
    }

    /**
     * Wraps the IKeyValueStore binding. The keyboard manager reads its preferences through this
     * object.
     */
    @Provides
    @Singleton
    KeyboardPreferenceManager provideKeyboardPreferenceManager(IKeyValueStore localKeyValueStore) {
        return new KeyboardPreferenceManagerImpl(localKeyValueStore);
    }

    /**
     * ItemService resolves to SettingsMenuRepository. Its Gson is the default-configured
     * singleton, not one built from the GsonBuilder binding.
     */
    @Provides
    @Singleton
    ItemService provideJsonRepository(StorageSession storageSession,
                                      RulesManager rulesManager,
                                      Gson gson) {
        return new SettingsMenuRepository(storageSession, rulesManager, gson);
    }

    /**
     * Fixed literal under CERT_PIN_VERSION, produced once.
     */
    @Named("CERT_PIN_VERSION")
    @Provides
    @Singleton
    String provideCertPinVersion() {
        return "MBOL.HK.2025";
    }

    /**
     * Source of the LoanServices proxy that LoanPaymentRepository receives.
     */
    @Provides
    @Singleton
    LoanServices provideLoanService(@Named("API_RETROFIT") Retrofit retrofit) {
        return retrofit.create(LoanServices.class);
    }

    /**
     * API_RETROFIT proxy, bound with no repository wrapper in this module.
     */
    @Provides
    @Singleton
    AppRatingService provideAppRatingService(@Named("API_RETROFIT") Retrofit retrofit) {
        return retrofit.create(AppRatingService.class);
    }

    /**
     * sharing.ContextHolder resolves to ImageShareHelper. It is a different key from
     * app.context.ContextHolder, which provideImageLoader binds.
     */
    @Provides
    @Singleton
    ContextHolder provideEngineDownloadManager(Context context, StorageSession storageSession, ApiService2 apiService2, EngineDownloadService engineDownloadService) {
        return new ImageShareHelper(context, storageSession, apiService2, engineDownloadService);
    }

    /**
     * Fixed literal under CHANNEL_ID.
     */
    @Named("CHANNEL_ID")
    @Provides
    @Singleton
    String provideChannelId() {
        return "MBK";
    }

    /**
     * The constructor order matches the parameters: storage session, loan service, ApiService2,
     * then MfaPresenter.
     */
    @Provides
    @Singleton
    LoanService provideLoanRepository(StorageSession storageSession,
                                      LoanServices loanServices,
                                      ApiService2 apiService2,
                                      MfaPresenter mfaPresenter) {
        return new LoanPaymentRepository(storageSession, loanServices, apiService2, mfaPresenter);
    }

    /**
     * The return type is written as app.imageloader.FeatureFlags to keep it apart from the
     * imported features.FeatureFlags. That other type is bound to FeatureFlagsImpl in
     * provideFeatureFlags, so the two keys differ only by package.
     */
    @Provides
    @Singleton
    app.imageloader.FeatureFlags provideRegistrationRuleChecker(RulesManager rulesManager, Gson gson) {
        return new RegistrationRules(rulesManager, gson);
    }

    /**
     * Built by BackendAddress.of from the same host literal as BASE_URL. The two qualifiers are
     * independent bindings, so editing one host leaves the other unchanged.
     */
    @Named("COMMON_RULE_URL")
    @Provides
    @Singleton
    String provideCommonRuleUrl() {
        return BackendAddress.of("https://mobile.bank.example");
    }

    /**
     * Unlike most repositories here, this one gets no MfaPresenter, only storage, the API_RETROFIT
     * SelneToService and ApiService2.
     */
    @Provides
    @Singleton
    SelneToJwtApi provideSelneToRepository(StorageSession storageSession, SelneToService selneToService, ApiService2 apiService2) {
        return new SelneToJwtRepository(storageSession, selneToService, apiService2);
    }

    /**
     * Consumed by ConfigStoreImpl as its str argument.
     */
    @Named("BASE_URL")
    @Provides
    @Singleton
    String provideBaseUrl() {
        return BackendAddress.of("https://mobile.bank.example");
    }

    /**
     * Every Context injected through this module resolves to the Application. Objects such as
     * FingerprintDBHelper, ContactRepositoryImpl and ConfigStoreImpl therefore get the
     * application-wide context, not an Activity.
     */
    @Provides
    @Singleton
    Context provideContext(Application application) {
        return application;
    }

    /**
     * LocaleProvider comes from the static SessionPrefs.getInstance. Dagger caches whatever the
     * first call returns and never calls it again for this binding.
     */
    @Provides
    @Singleton
    LocaleProvider provideUtilityHelper(Context context) {
        return SessionPrefs.getInstance(context);
    }

    /** Downloads the share templates (MiveDex) into the share directory. */
    @Provides
    @Singleton
    app.context.ContextHolder provideImageLoader(Context context) {
        // The body only puts the application Context into a new app.context.ContextHolder. No
        // download or file work happens in this provider.
        return new app.context.ContextHolder(context);
    }

    /**
     * The AuthService argument resolves to the LoginPresenter from provideAuthRepository, so
     * registration and login share that object.
     */
    @Provides
    @Singleton
    UserAvailabilityService provideUserRegistrationManager(
            AuthService authService,
            SecurityManager securityManager,
            RulesManager rulesManager,
            UserRegisterationAuthenticationService userRegisterationAuthenticationService,
            ApiService2 apiService2,
            StorageSession storageSession,
            Context context,
            Gson gson) {
        // The trailing braces create an anonymous subclass with no overrides. It behaves as
        // UserRegistrationRepository except that its runtime class is the anonymous one.
        return new UserRegistrationRepository(authService, securityManager, rulesManager, userRegisterationAuthenticationService, apiService2, storageSession, context, gson) {
        };
    }

    /**
     * Takes no dependencies; a single DefaultFragmentStateGuard is shared by all
     * FragmentStateGuard consumers.
     */
    @Provides
    @Singleton
    FragmentStateGuard provideFragmentStateGuard() {
        return new DefaultFragmentStateGuard();
    }

    /**
     * The IxteNexManager passed here is the same singleton the login presenter receives as
     * requestManager.
     */
    @Provides
    @Singleton
    SessionState provideSessionStore(IKeyValueStore localKeyValueStore, RulesManager rulesManager, EventBus eventBus,
                                                   StorageSession storageSession, IxteNexManager ixteNexManager) {
        // This LoginLockoutGuard is also the sessionState argument of provideAuthRepository, so
        // the login presenter and any other SessionState consumer hold the same object.
        return new LoginLockoutGuard(localKeyValueStore, rulesManager, eventBus, storageSession, ixteNexManager);
    }

    /**
     * GM_RETROFIT proxy used by UserRegistrationRepository.
     */
    @Provides
    @Singleton
    UserRegisterationAuthenticationService provideUserRegistrationService(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        return gmRetrofit.create(UserRegisterationAuthenticationService.class);
    }

    /**
     * Nine arguments go to ActivateNowRepository in parameter order. The
     * CreatePinAuthenticationService is the GM_RETROFIT proxy.
     */
    @Provides
    @Singleton
    ActivateNowApi provideCreatePinRepository(ServiceApi serviceApi, SecurityManager securityManager, RulesManager rulesManager,
                                              CreatePinAuthenticationService createPinAuthenticationService, ApiService2 apiService2,
                                              StorageSession storageSession, Context context, Gson gson, TextFieldMaskUtils textFieldMaskUtils) {
        // As with the registration repository, the empty braces define an anonymous subclass that
        // adds no behaviour.
        return new ActivateNowRepository(serviceApi, securityManager, rulesManager, createPinAuthenticationService, apiService2, storageSession, context, gson, textFieldMaskUtils) {
        };
    }

    @Provides
    @Singleton
    LoginListener provideSessionRepository(IKeyValueStore localKeyValueStore, RulesManager rulesManager, StorageSession storageSession, Gson gson) {

        // The same LoginResponseHandler reaches DashboardDataSource and LoginPresenter, because
        // both ask for LoginListener.
        return new LoginResponseHandler(localKeyValueStore, rulesManager, storageSession, gson);
    }

    /**
     * VAR and ENV both return the literal PROD but are separate bindings, so changing one does not
     * change the other.
     */
    @Named("VAR")
    @Provides
    @Singleton
    String provideVariant() {
        return "PROD";
    }

    /**
     * Consumed by ActivateNowRepository.
     */
    @Provides
    @Singleton
    CreatePinAuthenticationService provideCreatePinService(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        return gmRetrofit.create(CreatePinAuthenticationService.class);
    }

    /**
     * API_RETROFIT proxy, the second scan-pay service of ScanPayRepositoryImpl.
     */
    @Provides
    @Singleton
    IMYQRScanPayServices provideMyqrScanPayService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(IMYQRScanPayServices.class);
    }

    /**
     * DormeVikService2 is satisfied by WealthRepositoryImpl over the API_RETROFIT DormeVikService.
     * No MfaPresenter is involved.
     */
    @Provides
    @Singleton
    DormeVikService2 provideDormeVikRepository(StorageSession storageSession, DormeVikService dormeVikService, ApiService2 apiService2) {
        return new WealthRepositoryImpl(storageSession, dormeVikService, apiService2);
    }

    /**
     * The dashboard's BAU service uses GM_RETROFIT, while DashboardService uses API_RETROFIT.
     */
    @Provides
    @Singleton
    DashboardBAUService providesDashboardBau2Service(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        return gmRetrofit.create(DashboardBAUService.class);
    }

    /**
     * ValueReader injections get this NativePluginBridge. provideStorePair calls this method
     * directly, which builds another bridge instead of reusing this cached one.
     */
    @Provides
    @Singleton
    ValueReader provideStarterStateHolder() {
        return new NativePluginBridge();
    }

    /**
     * Source of the service WealthRepositoryImpl receives.
     */
    @Provides
    @Singleton
    DormeVikService provideDormeVikService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(DormeVikService.class);
    }

    /**
     * DashboardDataSource receives services from two Retrofits, plus the shared
     * LoginResponseHandler as sessionRepository. The eight arguments keep the parameter order.
     */
    @Provides
    @Singleton
    CitiMobileApi provideDashboardRepository(StorageSession storageSession, DashboardService dashboardService,
                                                   DashboardBAUService dashboardBAUService, ApiService2 apiService, Gson gson, RulesManager rulesManager,
                                                   LoginListener sessionRepository, MfaPresenter mfaPresenter) {
        return new DashboardDataSource(storageSession, dashboardService, dashboardBAUService, apiService, gson, rulesManager, sessionRepository, mfaPresenter);
    }

    /**
     * CasRecipientValidator's constructor order is securityManager, apiService, storageSession,
     * context, mobileValidationService, gson, which does not match this method's parameter order.
     */
    @Provides
    @Singleton
    AnalyticsTracker provideMobileValidationManager(ApiService2 apiService, StorageSession storageSession, MobileValidationService mobileValidationService, SecurityManager securityManager, Context context, Gson gson) {
        return new CasRecipientValidator(securityManager, apiService, storageSession, context, mobileValidationService, gson);
    }

    /**
     * Returns the injected ErrorHandler rather than a new object. CommonErrorHandler and
     * ErrorDialogUtil therefore use the one ErrorHandler from provideErrorHandler.
     */
    @Provides
    @Singleton
    CommonErrorHandler provideCommonErrorHandler(ErrorHandler errorHandler) {
        return errorHandler;
    }

    /**
     * API_RETROFIT half of the dashboard service pair.
     */
    @Provides
    @Singleton
    DashboardService provideDashboardService(
            @Named("API_RETROFIT") Retrofit apiRetrofit
    ) {
        return apiRetrofit.create(DashboardService.class);
    }

    /**
     * GM_RETROFIT proxy consumed by CasRecipientValidator.
     */
    @Provides
    @Singleton
    MobileValidationService provideMobileValidationService(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        return gmRetrofit.create(MobileValidationService.class);
    }

    /**
     * CookieService resolves to CpcCookieManager, built with the INIT_RETROFIT CpcVelocityService
     * and the rules manager.
     */
    @Provides
    @Singleton
    CookieService provideCpcVelocityRepository(CpcVelocityService cpcVelocityService, RulesManager rulesManager) {
        return new CpcCookieManager(cpcVelocityService, rulesManager);
    }

    /**
     * IxteNexLinkHandler is built from the rules manager and FeatureFlags. DeepLinkResolver,
     * bound further down, is an alias for this instance.
     */
    @Provides
    @Singleton
    IxteNexLinkHandler provideRequestManager(RulesManager configData, FeatureFlags featureFlags) {


        // The RulesManager arrives as configData, and the FeatureFlags argument is the
        // FeatureFlagsImpl from provideFeatureFlags.
        return new IxteNexLinkHandler(configData, featureFlags);
    }

    /**
     * NGA_RETROFIT proxy passed to LoginPresenter as ngaAuthenticationService.
     */
    @Provides
    @Singleton
    NGAAuthenticationService provideNgaAuthService(@Named("NGA_RETROFIT") Retrofit ngaRetrofit) {
        return ngaRetrofit.create(NGAAuthenticationService.class);
    }

    /**
     * INIT_RETROFIT is shared with PartnerAuthService.
     */
    @Provides
    @Singleton
    CpcVelocityService provideCpcVelocityService(@Named("INIT_RETROFIT") Retrofit initRetrofit) {
        return initRetrofit.create(CpcVelocityService.class);
    }

    /**
     * This is an alias, not a new object. DeepLinkResolver injections get the same
     * IxteNexLinkHandler singleton built above.
     */
    @Provides
    @Singleton
    DeepLinkResolver provideRequestManagerBinding(IxteNexLinkHandler ixteNexLinkHandler) {
        return ixteNexLinkHandler;
    }

    /**
     * OTAService is one of ConfigStoreImpl's inputs.
     */
    @Provides
    @Singleton
    OTAService provideOtaService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(OTAService.class);
    }

    /**
     * Needs only the application Context.
     */
    @Provides
    @Singleton
    ContactRepository provideContactRepository(Context context) {
        return new ContactRepositoryImpl(context);
    }

    /**
     * The FeatureFlags parameter named handiCapManager is the FeatureFlagsImpl from
     * provideFeatureFlags, not the HandiCapManager binding. ImageLoader injections receive an
     * OfferBackgroundProvider.
     */
    @Provides
    @Singleton
    ImageLoader provideCacheRepository(
            RulesManager rulesManager,
            FeatureFlags handiCapManager,
            IKeyValueStore keyValueStorage,
            Gson gson,
            FeatureToggleChecker featureToggleChecker) {
        return new OfferBackgroundProvider(rulesManager, handiCapManager, keyValueStorage, gson, featureToggleChecker);
    }

    /**
     * Fixed literal under ruleContentVersion.
     */
    @Named("ruleContentVersion")
    @Provides
    @Singleton
    String provideRuleContentVersion() {
        return "V2";
    }

    /**
     * GM_RETROFIT proxy.
     */
    @Provides
    @Singleton
    ObnezaService provideObnezaService(@Named("GM_RETROFIT") Retrofit retrofit) {
        return retrofit.create(ObnezaService.class);
    }

    /**
     * NGA_RETROFIT proxy passed to LoginPresenter as openApiCardActiveService.
     */
    @Provides
    @Singleton
    OpenApiCardActiveService provideOpenApiCardActiveService(@Named("NGA_RETROFIT") Retrofit ngaRetrofit) {
        return ngaRetrofit.create(OpenApiCardActiveService.class);
    }

    /**
     * Feeds SelneToJwtRepository.
     */
    @Provides
    @Singleton
    SelneToService provideSelneToService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(SelneToService.class);
    }

    /**
     * EncryptionUtil.getDoubleEncryptionType runs once, on the first injection. Later changes in
     * what it would return are not seen by consumers of DOUBLE_ENCRYPTION_TYPE.
     */
    @Named("DOUBLE_ENCRYPTION_TYPE")
    @Provides
    @Singleton
    String provideDoubleEncryptionType() {
        return EncryptionUtil.getDoubleEncryptionType();
    }

    /**
     * Fixed literal under OPENAPI_CLIENTID.
     */
    @Named("OPENAPI_CLIENTID")
    @Provides
    @Singleton
    String provideOpenApiClientId() {
        return "YOUR_OPENAPI_CLIENT_ID";
    }

    /**
     * AccountRepository injections receive a WelteRenPrefetcher built from rules and storage.
     */
    @Provides
    @Singleton
    AccountRepository provideSettingsRepository(RulesManager rulesManager, StorageSession storageSession) {
        return new WelteRenPrefetcher(rulesManager, storageSession);
    }

    /**
     * PreLoginViewModelFactory is bound to the Drupal content repository. It receives the same ContentApi
     * the login presenter uses.
     */
    @Provides
    @Singleton
    PreLoginViewModelFactory providePreloginArticlesRepository(ContentApi contentApi,
                                                       Gson gson, IKeyValueStore keyValueStorage, RulesManager rulesManager, Context context, FeatureToggleChecker featureToggleChecker, AppFlowPerfLogger appFlowPerfLogger) {
        // The seven arguments pass through in parameter order to the Drupal content repository.
        return new PreloginArticlesDrupalContentRepositoryImpl(contentApi, gson, keyValueStorage, rulesManager, context, featureToggleChecker, appFlowPerfLogger);
    }

    // Falls back to the open-shift API path when the partner host is empty.
    @Named("OPENAPI_BASE_URL")
    @Provides
    @Singleton
    String provideOpenApiBaseUrl() {
        // TextUtils.isEmpty is applied to a non-empty literal, so it returns false and the second
        // branch runs. OPENAPI_BASE_URL therefore gets BackendAddress.of of the bare partner host.
        // The path ending in /gcb/api/ is reached only through OPEN_SHIFT_BASE_URL.
        return BackendAddress.of(TextUtils.isEmpty("https://partner.bank.example") ? "https://partner.bank.example/gcb/api/"
                : "https://partner.bank.example");
    }

    /**
     * API_RETROFIT proxy passed to LoginPresenter.
     */
    @Provides
    @Singleton
    AnnouncementsService provideAnnouncementsService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(AnnouncementsService.class);
    }

    /**
     * Fixed host passed through BackendAddress.of under DRUPAL_URL.
     */
    @Named("DRUPAL_URL")
    @Provides
    @Singleton
    String provideDrupalUrl() {
        return BackendAddress.of("https://cdn.bank.example");
    }

    /**
     * API_RETROFIT proxy passed to LoginPresenter as openApiMFAService.
     */
    @Provides
    @Singleton
    OpenApiMFAService provideOpenApiMFAService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(OpenApiMFAService.class);
    }

    /**
     * DrupalCloudUtil's query data is captured once and reused for every
     * DYNAMIC_DRUPAL_QUERY_PARAMS injection.
     */
    @Named("DYNAMIC_DRUPAL_QUERY_PARAMS")
    @Provides
    @Singleton
    String provideDrupalQueryParams() {
        return DrupalCloudUtil.getDrupalDynamicContentQueryData();
    }

    @Named("OPEN_SHIFT_BASE_URL")
    @Provides
    @Singleton
    String provideOpenShiftBaseUrl() {
        // This is the only binding here that carries the /gcb/api/ path.
        return BackendAddress.of("https://partner.bank.example/gcb/api/");
    }

    /**
     * AppLinkJwtService resolves to AppLinkJwtRepositoryImpl over the API_RETROFIT AppLinkService.
     */
    @Provides
    @Singleton
    AppLinkJwtService provideAppLinkRepository (
            StorageSession storageSession, AppLinkService appLinkService, ApiService2 apiService2) {
        return new AppLinkJwtRepositoryImpl(storageSession, appLinkService, apiService2);
    }

    @Named("DYNAMIC_DRUPAL_URL")
    @Provides
    @Singleton
    String provideDynamicDrupalUrl() {
        // A separate host from DRUPAL_URL, also passed through BackendAddress.of.
        return BackendAddress.of("https://content.bank.example");
    }

    /**
     * TransferService injections get TransferServiceImpl, which takes storageSession first, then
     * the P2P payee service.
     */
    @Provides
    @Singleton
    TransferService provideP2pPayeeRepository(StorageSession storageSession, P2PPayeeService p2PPayeeService, ApiService2 apiService2, MfaPresenter mfaPresenter) {
        return new TransferServiceImpl(storageSession, p2PPayeeService, apiService2, mfaPresenter);
    }

    @Provides
    @Singleton
    AppLinkService provideAppLinkService ( @Named("API_RETROFIT") Retrofit retrofit
    ) {
        return retrofit.create(AppLinkService.class);
    }

    /**
     * Consumed by ConfigStoreImpl as its last argument.
     */
    @Named("ENV")
    @Provides
    @Singleton
    String provideEnvironment() {
        return "PROD";
    }

    @Provides
    @Singleton
    P2PPayeeService provideP2pPayeeService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(P2PPayeeService.class);
    }

    /**
     * FeatureRules injections get RuleBasedFeatureRules over rules and the IdentityCache.
     */
    @Provides
    @Singleton
    FeatureRules provideDbRepository(
            RulesManager rulesManager,
            IdentityCache identityCache
    ) {
        return new RuleBasedFeatureRules(rulesManager, identityCache);
    }

    /**
     * Uses the same ErrorHandler singleton that CommonErrorHandler resolves to.
     */
    @Provides
    @Singleton
    ErrorDialogUtil provideErrorDialogUtil(ErrorHandler errorHandler) {
        return new ErrorDialogUtil(errorHandler);
    }

    /**
     * INIT_RETROFIT proxy, sharing that Retrofit with CpcVelocityService.
     */
    @Provides
    @Singleton
    PartnerAuthService providePartnerAuthService(@Named("INIT_RETROFIT") Retrofit initRetrofit) {
        return initRetrofit.create(PartnerAuthService.class);
    }

    @Provides
    @Singleton
    PreloginCache provideDbKeyStore(
            StorageSession storageSession
    ) {
        // PreloginCache is backed by StorageSession. ArticleCacheImpl is built on top of this
        // object.
        return new SessionPreloginCache(storageSession);
    }

    @Provides
    @Singleton
    ErrorHandler provideErrorHandler() {
        // A no-argument ErrorHandler, created once and shared by ErrorDialogUtil and the
        // CommonErrorHandler alias.
        return new ErrorHandler();
    }

    /**
     * This single proxy reaches MerchantPayFpsManager, LorviLinRepositoryImpl and
     * PaymentTransferRepository.
     */
    @Provides
    @Singleton
    PayIDService providePayIdService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        return apiRetrofit.create(PayIDService.class);
    }

    @Provides
    @Singleton
    CustomerPrefs provideDbPreferenceStore(
            IKeyValueStore localKeyValueStore
    ) {
        // CustomerPrefs injections read and write through the IKeyValueStore binding.
        return new KeyValueCustomerPrefs(localKeyValueStore);
    }

    @Provides
    @Singleton
    FPSManager provideFpsManager(StorageSession storageSession, PayIDService payIdService, FPSService fpsService, ApiService2 apiService2, MfaPresenter mfaPresenter) {
        // FPSManager resolves to MerchantPayFpsManager, which gets both PayIDService and
        // FPSService proxies from API_RETROFIT.
        return new MerchantPayFpsManager(storageSession, payIdService, fpsService, apiService2, mfaPresenter);
    }

    @Provides
    @Singleton
    PayNowApi providePayNowFlowController(MfaPresenter mfaPresenter, ApiService2 apiService,
                                          StorageSession storageSession, PayNowFlowService payNowFlowService) {
        // PayNowRepository takes mfaPresenter first, then ApiService2, storage, and the
        // GM_RETROFIT PayNowFlowService.
        return new PayNowRepository(mfaPresenter, apiService, storageSession, payNowFlowService);
    }

    @Provides
    @Singleton
    FPSService provideFpsService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        // Consumed by MerchantPayFpsManager.
        return apiRetrofit.create(FPSService.class);
    }

    @Provides
    @Singleton
    PayNowFlowService providePayNowFlowService(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        // GM_RETROFIT proxy consumed by PayNowRepository.
        return gmRetrofit.create(PayNowFlowService.class);
    }

    @Provides
    @Singleton
    AccessTokenService provideAspireJwtRepository(StorageSession storageSession, AspireJWTService aspireJWTService, ApiService2 apiService2) {
        // AccessTokenService resolves to AccessTokenRepositoryImpl over the API_RETROFIT
        // AspireJWTService.
        return new AccessTokenRepositoryImpl(storageSession, aspireJWTService, apiService2);
    }

    @Provides
    @Singleton
    FingerprintDBHelper provideFingerprintDbHelper(Context context) {
        // Built with the Application context, one helper for the whole component.
        return new FingerprintDBHelper(context);
    }

    ValueReader providePaymentStateHolder() {
        return new NativePluginBridge();
    }

    @Provides
    @Singleton
    AspireJWTService provideIAspireJwtService(@Named("API_RETROFIT") Retrofit retrofit) {
        // Source of the AspireJWTService used by AccessTokenRepositoryImpl.
        return retrofit.create(AspireJWTService.class);
    }

    /**
     * The app's screen-lock controller, driven by the device-security rules.
     */
    @Provides
    @Singleton
    LockScreenController provideFileCacheManager(RulesManager rulesManager, Context context) {
        // Only the return type decides what is injected: LockScreenController consumers receive a
        // CyvoTixEventsManager built from rules and the application Context.
        return new CyvoTixEventsManager(rulesManager, context);
    }

    /**
     * The install-attribution tracker the application starts once attribution is configured.
     */
    @Provides
    @Singleton
    Dismissable provideCaManager(RulesManager rulesManager, LoggerSink loggerSink) {
        // Dismissable injections get an AppsFlyerTracker. The LoggerSink type it takes is also a
        // ConfigStoreImpl input.
        return new AppsFlyerTracker(rulesManager, loggerSink);
    }

    @Provides
    @Singleton
    FlashManager provideFlashManager(RulesManager rulesManager) {
        // LoginPresenter receives this FlashManagerImpl as its tfManager argument.
        return new FlashManagerImpl(rulesManager);
    }

    /** The same flash switch for the screens that ask for it under its base interface. */
    features.FlashManager provideFeatureFlashManager(FlashManager flashManager) {
        return flashManager;
    }

    @Provides
    @Singleton
    PaymentErrorHandlerHelper providePaymentErrorHandlerHelper() {
        // No dependencies; one helper is shared by all its consumers.
        return new PaymentErrorHandlerHelper();
    }

    @Provides
    @Singleton
    AuthenticationService provideAuthenticationService(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        // GM_RETROFIT proxy passed to LoginPresenter as authenticationService.
        return gmRetrofit.create(AuthenticationService.class);
    }

    @Provides
    @Singleton
    FlashService provideFlashService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        // API_RETROFIT proxy passed to LoginPresenter as flashService.
        return apiRetrofit.create(FlashService.class);
    }

    @Provides
    @Singleton
    PdfDownloadApi providePaymentRepository(StorageSession storageSession, ApiService2 apiService2, IPaymentService iPaymentService) {
        // PdfDownloadApi resolves to PdfDownloadRepositoryImpl over the API_RETROFIT
        // IPaymentService.
        return new PdfDownloadRepositoryImpl(storageSession, apiService2, iPaymentService);
    }

    @Provides
    @Singleton
    HrtSettings provideAuthBinding(
            AuthService authRepository
    ) {
        // Returns the injected AuthService, so HrtSettings consumers get the same LoginPresenter
        // that provideAuthRepository builds.
        return authRepository;
    }

    @Named("FLAVOR_ID")
    @Provides
    @Singleton
    String provideFlavorId() {
        // Fixed literal under FLAVOR_ID.
        return "HK";
    }

    @Provides
    @Singleton
    IPaymentService providePaymentService(
            @Named("API_RETROFIT") Retrofit apiRetrofit
    ) {
        // Source of the IPaymentService that PdfDownloadRepositoryImpl receives.
        return apiRetrofit.create(IPaymentService.class);
    }

    /**
     * Builds the LoginPresenter behind AuthService. HrtSettings and the authService of
     * UserRegistrationRepository resolve through this binding, so they share this one presenter.
     */
    @Provides
    @Singleton
    AuthService provideAuthRepository(
            MfaPresenter mfaPresenter,
            ServiceApi serviceApi,
            SecurityManager securityManager,
            AuthenticationService authenticationService,
            IRandomNoService randomNoService,
            ApiService2 apiService2,
            StorageSession storageSession,
            FingerprintAuthenticator fingerprintAuthenticator,
            Context context,
            Gson gson,
            TextFieldMaskUtils textFieldMaskUtils,
            SecureStorageManager secureStorageManager,
            LoginService loginService,
            IRoomKeyValueStore roomKeyValueStore,
            RulesManager rulesManager,
            IKeyValueStore iKeyValueStore,
            IxteNexManager requestManager,
            AppFlowPerfLogger appFlowPerfLogger,
            AnnouncementsService announcementsService,
            FlashService flashService,
            FlashManager tfManager,
            OpenApiMFAService openApiMFAService,
            NGAAuthenticationService ngaAuthenticationService,
            OpenApiCardActiveService openApiCardActiveService,
            IdentityServiceApi identityServiceApi,
            FirebaseCrashlytics firebaseCrashlytics,
            LoginListener sessionRepository,
            IdentityCache identityCache,
            ContentApi contentApi,
            GlassboxManager glassboxManager,
            ISecuredPreference securedPreference,
            ItemInfo itemInfo,
            AuthSessionState sessionStore,
            MasAuthManager masAuthManager,
            SessionState sessionState
    ) {
        // All thirty-five arguments follow the parameter list one for one, except the Crashlytics
        // slot. That slot receives a new a_2 constructed from the injected FirebaseCrashlytics,
        // not the instance itself. Any reordering of the constructor's parameters must be mirrored
        // here position by position.
        return new LoginPresenter(
                mfaPresenter, serviceApi, securityManager, authenticationService, randomNoService,
                apiService2, storageSession, fingerprintAuthenticator, context, gson,
                textFieldMaskUtils, secureStorageManager, loginService, roomKeyValueStore,
                rulesManager, iKeyValueStore, requestManager, appFlowPerfLogger, announcementsService, flashService, tfManager,
                openApiMFAService, ngaAuthenticationService, openApiCardActiveService, identityServiceApi, new com.google.firebase.crashlytics.a_2(firebaseCrashlytics), sessionRepository, identityCache,
                contentApi, glassboxManager, securedPreference, itemInfo, sessionStore, masAuthManager, sessionState
        );
    }

    @Provides
    @Singleton
    FirebaseCrashlytics provideCrashlytics() {
        // Returns the instance tied to the default Firebase app, so that app must be initialized
        // before the first injection.
        return FirebaseCrashlytics.getInstance();
    }

    @Provides
    @Singleton
    PaymentServices providePaymentServices(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        // GM_RETROFIT proxy consumed by PaymentTransferRepository.
        return gmRetrofit.create(PaymentServices.class);
    }

    @Provides
    @Singleton
    AutoAuthApi provideAutoAuthFlowRepository(AutoAuthFlowService autoAuthFlowService, ApiService2 apiService2, StorageSession storageSession) {
        // AutoAuthApi resolves to AutoAuthRepositoryImpl, which takes the service first and
        // storage last.
        return new AutoAuthRepositoryImpl(autoAuthFlowService, apiService2, storageSession);
    }

    @Provides
    @Singleton
    SylaVoService2 provideSylaVoRepository(StorageSession storageSession,
                                                             SylaVoService sylaVoService,
                                                             ApiService2 apiService2) {
        // SylaVoService2 injections get SylaVoRepository over the API_RETROFIT SylaVoService.
        return new SylaVoRepository(storageSession, sylaVoService, apiService2);
    }

    @Provides
    @Singleton
    ApiConfig providePaymentManager(PaymentServices paymentServices,
                                                    PayIDService payIDService, ApiService2 apiService, StorageSession storageSession, MfaPresenter mfaPresenter) {
        // ApiConfig injections receive a PaymentTransferRepository. It takes storageSession first,
        // ahead of the GM_RETROFIT PaymentServices and the shared PayIDService.
        return new PaymentTransferRepository(storageSession, paymentServices, payIDService,
                apiService, mfaPresenter);
    }

    @Provides
    @Singleton
    AutoAuthFlowService provideAutoAuthFlowService(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        // GM_RETROFIT proxy consumed by AutoAuthRepositoryImpl.
        return gmRetrofit.create(AutoAuthFlowService.class);
    }

    @Provides
    @Singleton
    SylaVoService sylaVoService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        // The method lacks the provide prefix, but Dagger keys on the return type and annotations,
        // so it still binds SylaVoService.
        return apiRetrofit.create(SylaVoService.class);
    }

    @Provides
    @Singleton
    PreLoginFlashErrorHandler providePreLoginFlashErrorHandler(
            AccessibilityManager2 accessibilityManager) {
        // Built once from the AccessibilityManager2 binding.
        return new PreLoginFlashErrorHandler(accessibilityManager);
    }

    @Provides
    @Singleton
    BillPaymentService provideBillPayesDetailsRepository(BillPayesDetailsService billPayesDetailsService, ApiService2 apiService2,
                                                         StorageSession storageSession, MfaPresenter mfaPresenter) {

        // This is the imported app.billpay class, not the fully qualified repository that
        // provideIdPayRepository uses.
        return new BillPaymentRepository(storageSession, billPayesDetailsService, apiService2, mfaPresenter);
    }

    @Provides
    @Singleton
    GlobalWalletService provideGwRepository(StorageSession storageSession, GWService gwService, ApiService2 apiService2) {
        // GlobalWalletService resolves to MelmeVelRepository over the API_RETROFIT GWService.
        return new MelmeVelRepository(storageSession, gwService, apiService2);
    }

    @Provides
    @Singleton
    IProductAvailabilityService provideProductAvailabilityService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        // Source of the service ProductAvailabilityRepository receives.
        return apiRetrofit.create(IProductAvailabilityService.class);
    }

    @Provides
    @Singleton
    BillPayesDetailsService provideBillPayesDetailsService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        // API_RETROFIT proxy consumed by BillPaymentRepository.
        return apiRetrofit.create(BillPayesDetailsService.class);
    }

    @Provides
    @Singleton
    GWService provideGwService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        // Feeds MelmeVelRepository.
        return apiRetrofit.create(GWService.class);
    }

    @Provides
    @Singleton
    AccountDataSource provideProductAvailabilityManager(StorageSession storageSession, ApiService2 apiService2,
                                                                    IProductAvailabilityService iProductAvailabilityService) {
        // AccountDataSource injections get ProductAvailabilityRepository.
        return new ProductAvailabilityRepository(storageSession, apiService2, iProductAvailabilityService);
    }

    @Provides
    @Singleton
    EnrollmentLoginApi provideBiometricManager(MfaPresenter mfaPresenter, ServiceApi serviceApi, SecurityManager securityManager,
                                               BiometricService biometricService, ApiService2 apiService, StorageSession storageSession,
                                               FingerprintAuthenticator fingerprintAuthenticator, Context context, Gson gson,
                                               RulesManager rulesManager,
                                               AppFlowPerfLogger appFlowPerfLogger) {
        // The eleven arguments go to BiometricEnrollment in parameter order. Its BiometricService
        // is the GM_RETROFIT proxy.
        return new BiometricEnrollment(mfaPresenter, serviceApi, securityManager, biometricService, apiService, storageSession, fingerprintAuthenticator, context, gson, rulesManager, appFlowPerfLogger);
    }

    @Named("isGmIntercept")
    @Provides
    @Singleton
    Boolean provideIsGmIntercept() {
        // The Cordova creator's GM-intercept check runs once, and its first result is cached for
        // every isGmIntercept consumer.
        return AppLevelCordovaWebViewCreator.isGMInterceptEnabled();
    }

    /**
     * LorviLin, the FPS manager and the payment transfer repository all receive the same
     * PayIDService instance.
     */
    @Provides
    @Singleton
    ILorviLinRepository provideLorviLinRepository(StorageSession storageSession, PayIDService payIDService, LorviLinService lorviLinService, ApiService2 apiService2, MfaPresenter mfaPresenter) {
        // The LorviLinService argument is the API_RETROFIT proxy from provideLorviLinService.
        return new LorviLinRepositoryImpl(storageSession, payIDService, lorviLinService, apiService2, mfaPresenter);
    }

    @Provides
    @Singleton
    BiometricService provideBiometricService(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        // GM_RETROFIT proxy consumed by BiometricEnrollment.
        return gmRetrofit.create(BiometricService.class);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // A default-configured Gson that is not built from the GsonBuilder binding. It is shared
        // by every consumer that asks for Gson.
        return new Gson();
    }

    @Provides
    @Singleton
    LorviLinService provideLorviLinService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        // Feeds LorviLinRepositoryImpl.
        return apiRetrofit.create(LorviLinService.class);
    }

    @Provides
    @Singleton
    BnplFeatureChecker provideBnplFeatureChecker(RulesManager rulesManager) {
        // BnplFeatureChecker resolves to BnplFeatureGate over the rules manager.
        return new BnplFeatureGate(rulesManager);
    }

    @Provides
    @Singleton
    GsonBuilder provideGsonBuilder() {
        // A single mutable GsonBuilder is shared, so configuration one consumer applies to it is
        // visible to the others.
        return new GsonBuilder();
    }

    @Provides
    @Singleton
    ErrorDialogHandler provideErrorDialogHandler() {
        // No dependencies; a single ErrorDialogHandler is shared.
        return new ErrorDialogHandler();
    }

    @Provides
    @Singleton
    StorePair provideStorePair() {
        // Both holders come from direct method calls, not from Dagger. The pair therefore gets two
        // new NativePluginBridge objects, neither of which is the cached ValueReader singleton.
        return new StorePair(provideStarterStateHolder(), providePaymentStateHolder());
    }

    @Provides
    @Singleton
    FeatureFlags provideFeatureFlags(RulesManager rulesManager) {
        // The FeatureFlagsImpl created here is the one IxteNexLinkHandler and
        // OfferBackgroundProvider receive.
        return new FeatureFlagsImpl(rulesManager);
    }

    @Provides
    @Singleton
    RewardsCardDetailService provideRewardsCardDetailService(@Named("GM_RETROFIT") Retrofit gmRetrofit) {
        // GM_RETROFIT proxy consumed by RewardsRepository.
        return gmRetrofit.create(RewardsCardDetailService.class);
    }

    @Named("BUNDLED_API_CERT_NAME")
    @Provides
    @Singleton
    String provideBundledApiCertName() {
        // Fixed literal under BUNDLED_API_CERT_NAME, produced once.
        return "MBK.HK.FEB.2025";
    }

    @Provides
    @Singleton
    JwtService provideIcRepository(StorageSession storageSession, ICService icService, ApiService2 apiService2) {
        // JwtService injections get a JwtRepository over the API_RETROFIT ICService.
        return new JwtRepository(storageSession, icService, apiService2);
    }

    @Provides
    @Singleton
    Analytics2 provideRewardsCardRepository(StorageSession storageSession, RewardsCardDetailService rewardsCardService, SecurityManager securityManager, ApiService2 apiService2, Context context, RulesManager rulesManager) {
        // Analytics2 injections receive a RewardsRepository built from six collaborators in
        // parameter order.
        return new RewardsRepository(storageSession, rewardsCardService, securityManager, apiService2, context, rulesManager);
    }

    @Named("BUNDLED_E2E_CERT_NAME")
    @Provides
    @Singleton
    String provideBundledE2eCertName() {
        // Fixed literal under BUNDLED_E2E_CERT_NAME.
        return "16_2025";
    }

    @Provides
    @Singleton
    ICService provideIcService(@Named("API_RETROFIT") Retrofit apiRetrofit) {
        // Source of the ICService that JwtRepository receives.
        return apiRetrofit.create(ICService.class);
    }

    @Provides
    @Singleton
    RewardsCarouselService provideRewardsCarouselRepository(StorageSession storageSession, RewardsCarouselDetailService rewardsCarouselService, ApiService2 apiService2) {
        // RewardsCarouselService resolves to RewardsCarouselRepository over the GM_RETROFIT
        // carousel service.
        return new RewardsCarouselRepository(storageSession, rewardsCarouselService, apiService2);
    }
}
