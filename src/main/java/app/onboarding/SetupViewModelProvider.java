/*
 * Supplies OnboardingViewModel instances for the setup flow from nineteen Providers plus
 * SetupModule. The constructor only stores the Providers. get() resolves each one once per call
 * and passes the values to the static provideViewModel, which calls the module's
 * provideSetupViewModel and returns its result after Preconditions.checkNotNull. The fields are
 * declared in a different order from the constructor's parameters, but the order that matters is
 * the argument order shared by the constructor, get(), provideViewModel and the module method.
 */
package app.onboarding;

import android.content.Context;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.biometric.api.EnrollmentLoginApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.onboarding2.OnboardingViewModel;
import rules.RulesManager;
import app.servicing.PushNotificationRepository;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;
import login.service.LoginService;

import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class SetupViewModelProvider implements Factory<OnboardingViewModel> {
	/**
	 * Module whose provideSetupViewModel constructs a new view model on each call.
	 */
	private final SetupModule module;

	/**
	 * First of the fields; declaration order differs from the constructor's, which starts with
	 * Context, so read the constructor for argument order.
	 */
	private final Provider<StorageSession> storageSessionProvider;

	private final Provider<ContentApi> contentApiProvider;

	private final Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider;

	private final Provider<Gson> gsonProvider;

	private final Provider<AuthService> authServiceProvider;

	private final Provider<LoginService> loginServiceProvider;

	private final Provider<IKeyValueStore> keyValueStoreProvider;

	private final Provider<RulesManager> rulesManagerProvider;

	private final Provider<IdentityServiceApi> identityServiceApiProvider;

	/**
	 * ErrorHandler Provider; together with AuthService, IdentityCache and
	 * ServicingEventRepository, it is a dependency that FlashOnboardSetupViewModelProvider does
	 * not take.
	 */
	private final Provider<ErrorHandler> errorHandlerProvider;

	private final Provider<IdentityCache> identityCacheProvider;

	private final Provider<AppFlowPerfLogger> performanceLoggerProvider;

	/**
	 * Servicing event repository Provider, resolved last in get().
	 */
	private final Provider<ServicingEventRepository> servicingEventRepositoryProvider;

	/**
	 * The six Providers from here on are declared apart from the rest, yet get() resolves Context,
	 * EnrollmentLoginApi, FingerprintAuthenticator and DeviceManager first,
	 * PushNotificationRepository right after the storage session, and FingerprintDBHelper right
	 * after AuthService.
	 */
	private final Provider<Context> contextProvider;
	private final Provider<EnrollmentLoginApi> enrollmentLoginApiProvider;
	private final Provider<FingerprintAuthenticator> fingerprintAuthenticatorProvider;
	private final Provider<DeviceManager> deviceManagerProvider;
	private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;
	private final Provider<FingerprintDBHelper> fingerprintDBHelperProvider;

	/**
	 * The parameter order matches get(), provideViewModel and the module method, while the
	 * assignments below follow field order, which has no effect on behaviour. A new dependency
	 * needs a parameter here, a field, an assignment, a get() argument and a provideViewModel
	 * parameter, placed at matching positions wherever order counts.
	 */
	public SetupViewModelProvider(SetupModule module,
								  Provider<Context> contextProvider,
								  Provider<EnrollmentLoginApi> enrollmentLoginApiProvider,
								  Provider<FingerprintAuthenticator> fingerprintAuthenticatorProvider,
								  Provider<DeviceManager> deviceManagerProvider,
								  Provider<StorageSession> storageSessionProvider,
								  Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
								  Provider<ContentApi> contentApiProvider,
								  Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider,
								  Provider<Gson> gsonProvider,
								  Provider<AuthService> authServiceProvider,
								  Provider<FingerprintDBHelper> fingerprintDBHelperProvider,
								  Provider<LoginService> loginServiceProvider,
								  Provider<IKeyValueStore> keyValueStoreProvider,
								  Provider<RulesManager> rulesManagerProvider,
								  Provider<IdentityServiceApi> identityServiceApiProvider,
								  Provider<ErrorHandler> errorHandlerProvider, Provider<IdentityCache> identityCacheProvider, Provider<AppFlowPerfLogger> performanceLoggerProvider, Provider<ServicingEventRepository> servicingEventRepositoryProvider) {
		this.module = module;
		this.storageSessionProvider = storageSessionProvider;
		this.contentApiProvider = contentApiProvider;
		this.gmAndM63StorageUtilsProvider = gmAndM63StorageUtilsProvider;
		this.gsonProvider = gsonProvider;
		this.authServiceProvider = authServiceProvider;
		this.loginServiceProvider = loginServiceProvider;
		this.keyValueStoreProvider = keyValueStoreProvider;
		this.rulesManagerProvider = rulesManagerProvider;
		this.identityServiceApiProvider = identityServiceApiProvider;
		this.errorHandlerProvider = errorHandlerProvider;
		this.identityCacheProvider = identityCacheProvider;
		this.performanceLoggerProvider = performanceLoggerProvider;
		this.servicingEventRepositoryProvider = servicingEventRepositoryProvider;
		this.contextProvider = contextProvider;
		this.enrollmentLoginApiProvider = enrollmentLoginApiProvider;
		this.fingerprintAuthenticatorProvider = fingerprintAuthenticatorProvider;
		this.deviceManagerProvider = deviceManagerProvider;
		this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
		this.fingerprintDBHelperProvider = fingerprintDBHelperProvider;
	}

	@Override
	public OnboardingViewModel get() {
		// Every call resolves all nineteen Providers again, in the module's parameter order; if
		// one throws, the remaining ones are not called and no view model is built.
		return provideViewModel(module, contextProvider.get(),
				enrollmentLoginApiProvider.get(),
				fingerprintAuthenticatorProvider.get(),
				deviceManagerProvider.get(),
				storageSessionProvider.get(),
				pushNotificationRepositoryProvider.get(),
				contentApiProvider.get(),
				gmAndM63StorageUtilsProvider.get(),
				gsonProvider.get(),
				authServiceProvider.get(),
				fingerprintDBHelperProvider.get(),
				loginServiceProvider.get(), keyValueStoreProvider.get(), rulesManagerProvider.get(),
				identityServiceApiProvider.get(), errorHandlerProvider.get(), identityCacheProvider.get(),
				performanceLoggerProvider.get(), servicingEventRepositoryProvider.get());
	}

	/**
	 * Static path for callers holding all nineteen values; the EnrollmentLoginApi parameter is
	 * named loginApi here, unlike the module's enrollmentLoginApi.
	 */
	public static OnboardingViewModel provideViewModel(SetupModule module, Context context,
													   EnrollmentLoginApi loginApi,
													   FingerprintAuthenticator fingerprintAuthenticator,
													   DeviceManager deviceManager, StorageSession storageSession,
													   PushNotificationRepository pushNotificationRepository,
													   ContentApi contentApi,
													   GmAndM63StorageUtils gmAndM63StorageUtils,
													   Gson gson, AuthService authService,
													   FingerprintDBHelper fingerprintDBHelper,
													   LoginService loginService,
													   IKeyValueStore keyValueStore,
													   RulesManager rulesManager,
													   IdentityServiceApi identityServiceApi,
													   ErrorHandler errorHandler, IdentityCache identityCache,
													   AppFlowPerfLogger performanceLogger, ServicingEventRepository servicingEventRepository) {
		// The inputs go to the module unchanged; only the module's return value passes through the
		// null check.
		return Preconditions.checkNotNull(module.provideSetupViewModel(context, loginApi, fingerprintAuthenticator,
				deviceManager,storageSession,pushNotificationRepository,contentApi,gmAndM63StorageUtils,gson,
				authService,fingerprintDBHelper,loginService,keyValueStore,rulesManager,identityServiceApi,
				errorHandler,identityCache,performanceLogger, servicingEventRepository),
				"Cannot return null from a non-@Nullable @Provides method");
	}

}
