/*
 * Assembles a CardActivationService by passing ten dependencies to
 * AppModule.provideCardRegistrationManager. Each dependency arrives as a javax.inject Provider and
 * is not resolved when the factory is built. Every get() pulls all ten values and asks the module
 * again, so this class caches nothing. The static provide method takes already-resolved values,
 * and get() only adapts the providers to it.
 */
package app.di7;

import android.content.Context;

import app.api.ServiceApi;
import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.cardactivation.CardActivationService;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import rules.RulesManager;

import com.renvetro.mobile.pt3.starter.cardregistration.data.service.CardRegistrationAuthenticationService;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class CardRegistrationManagerFactory implements d_2<CardActivationService> {
  private final AppModule module;

  private final Provider<MfaPresenter> firstProvider;

  private final Provider<ServiceApi> secondProvider;

  /**
   * Spelled out in full throughout the file because the bare simple name SecurityManager would
   * resolve to java.lang.SecurityManager, a different type.
   */
  private final Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider;

  /**
   * thirdProvider feeds the fourth module argument, the RulesManager. The ordinal field names here
   * do not track argument positions, so match fields to parameters by type.
   */
  private final Provider<RulesManager> thirdProvider;

  /**
   * Feeds the fifth module argument; its type is the one
   * CardRegistrationAuthenticationServiceFactory in this package produces.
   */
  private final Provider<CardRegistrationAuthenticationService> cardRegistrationServiceProvider;

  /**
   * fifthProvider supplies the sixth argument (ApiService2, named session in the provide method),
   * and sixthProvider below supplies the seventh (StorageSession).
   */
  private final Provider<ApiService2> fifthProvider;

  private final Provider<StorageSession> sixthProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TextFieldMaskUtils> maskUtilsProvider;

  /**
   * Only stores the references. No provider is called here, so building any dependency is deferred
   * until the first get().
   */
  public CardRegistrationManagerFactory(AppModule module, Provider<MfaPresenter> firstProvider,
      Provider<ServiceApi> secondProvider,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
      Provider<RulesManager> thirdProvider,
      Provider<CardRegistrationAuthenticationService> cardRegistrationServiceProvider,
      Provider<ApiService2> fifthProvider, Provider<StorageSession> sixthProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<TextFieldMaskUtils> maskUtilsProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.thirdProvider = thirdProvider;
    this.cardRegistrationServiceProvider = cardRegistrationServiceProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.maskUtilsProvider = maskUtilsProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same eleven arguments in the same order.
   */
  public static CardRegistrationManagerFactory create(AppModule module,
      Provider<MfaPresenter> firstProvider, Provider<ServiceApi> secondProvider,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
      Provider<RulesManager> thirdProvider,
      Provider<CardRegistrationAuthenticationService> cardRegistrationServiceProvider,
      Provider<ApiService2> fifthProvider, Provider<StorageSession> sixthProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<TextFieldMaskUtils> maskUtilsProvider) {
    return new CardRegistrationManagerFactory(module, firstProvider, secondProvider, securityManagerProvider, thirdProvider, cardRegistrationServiceProvider, fifthProvider, sixthProvider, contextProvider, gsonProvider, maskUtilsProvider);
  }

  /**
   * The order must match module.provideCardRegistrationManager exactly: MfaPresenter, ServiceApi,
   * SecurityManager, RulesManager, registration service, ApiService2, StorageSession, Context,
   * Gson, mask utils. All ten types differ, so a swap will not compile.
   */
  public static CardActivationService provideCardRegistrationManager(AppModule module,
      MfaPresenter mfaPresenter, ServiceApi serviceApi,
      com.renvetro.mobile.framework.security.base.SecurityManager securityManager,
      RulesManager rulesManager,
      CardRegistrationAuthenticationService cardRegistrationAuthenticationService, ApiService2 session,
      StorageSession storageSession, Context context, Gson gson,
      TextFieldMaskUtils maskUtils) {
    return Preconditions.checkNotNull(module.provideCardRegistrationManager(mfaPresenter, serviceApi, securityManager, rulesManager, cardRegistrationAuthenticationService, session, storageSession, context, gson, maskUtils), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls each provider exactly once, left to right in argument order as Java evaluates arguments,
   * so side effects of building dependencies happen in that sequence. If any provider throws, the
   * exception propagates and the module is never called.
   */
  @Override
  public CardActivationService get() {
    return provideCardRegistrationManager(module, firstProvider.get(), secondProvider.get(), securityManagerProvider.get(), thirdProvider.get(), cardRegistrationServiceProvider.get(), fifthProvider.get(), sixthProvider.get(), contextProvider.get(), gsonProvider.get(), maskUtilsProvider.get());
  }
}
