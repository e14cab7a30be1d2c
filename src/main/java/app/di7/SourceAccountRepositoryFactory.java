/*
 * Produces a TboaTransferApi via AppModule.provideCmSourceAccountRepository from a
 * CMSourceAccountService, an ApiService2, a StorageSession and an MfaPresenter. The dependencies
 * wait behind Providers until get(), which resolves all four and calls the static method; the
 * module's answer then passes a not-null check. Nothing is cached, so each get() asks the module
 * again.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import payment.tboa.api.TboaTransferApi;

import com.renvetro.mobile.payment.transfer.tboa.data.service.CMSourceAccountService;

import javax.inject.Provider;

public final class SourceAccountRepositoryFactory implements d_2<TboaTransferApi> {
  private final AppModule module;

  /**
   * Its type is the one CMSourceAccountServiceFactory in this package builds from Retrofit.
   */
  private final Provider<CMSourceAccountService> sourceAccountServiceProvider;

  /**
   * thirdProvider (ApiService2) is passed second and secondProvider (StorageSession) third;
   * fourthProvider (MfaPresenter) is last. Pair them by type, not by the ordinal names.
   */
  private final Provider<ApiService2> thirdProvider;

  private final Provider<StorageSession> secondProvider;

  private final Provider<MfaPresenter> fourthProvider;

  /**
   * Only stores the providers; none is invoked until get().
   */
  public SourceAccountRepositoryFactory(AppModule module,
      Provider<CMSourceAccountService> sourceAccountServiceProvider,
      Provider<ApiService2> thirdProvider, Provider<StorageSession> secondProvider,
      Provider<MfaPresenter> fourthProvider) {
    this.module = module;
    this.sourceAccountServiceProvider = sourceAccountServiceProvider;
    this.thirdProvider = thirdProvider;
    this.secondProvider = secondProvider;
    this.fourthProvider = fourthProvider;
  }

  public static SourceAccountRepositoryFactory create(AppModule module,
      Provider<CMSourceAccountService> sourceAccountServiceProvider,
      Provider<ApiService2> thirdProvider, Provider<StorageSession> secondProvider,
      Provider<MfaPresenter> fourthProvider) {
    return new SourceAccountRepositoryFactory(module, sourceAccountServiceProvider, thirdProvider, secondProvider, fourthProvider);
  }

  /**
   * Order here is service, ApiService2, StorageSession, MfaPresenter, matching the module call. The
   * distinct types keep a reordering from compiling unnoticed.
   */
  public static TboaTransferApi provideSourceAccountRepository(AppModule module,
      CMSourceAccountService cMSourceAccountService, ApiService2 session,
      StorageSession storageSession, MfaPresenter mfaPresenter) {
    return Preconditions.checkNotNull(module.provideCmSourceAccountRepository(cMSourceAccountService, session, storageSession, mfaPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Evaluates the providers left to right on each call; if one throws, the module is never called
   * and the exception reaches the caller.
   */
  @Override
  public TboaTransferApi get() {
    return provideSourceAccountRepository(module, sourceAccountServiceProvider.get(), thirdProvider.get(), secondProvider.get(), fourthProvider.get());
  }
}
