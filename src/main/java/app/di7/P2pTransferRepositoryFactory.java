/*
 * Supplies a TransferService by resolving a StorageSession, a P2PPayeeService, an ApiService2 and
 * an MfaPresenter from their providers on every get() call and passing them to
 * AppModule.provideP2pPayeeRepository. The static provideP2pTransferRepository holds the
 * delegation and the non-null check and can be used without a factory instance. The
 * P2PPayeeService provider passed in here can be backed by P2pPayeeServiceFactory, whose get()
 * builds that service from Retrofit. No result is cached, so each get() asks the module again.
 */
package app.di7;

import com.renvetro.mobile.payment.transfer.p2p.data.service.P2PPayeeService;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;

import paymentapi.TransferService;

import javax.inject.Provider;

public final class P2pTransferRepositoryFactory implements Factory<TransferService> {
  private final AppModule module;

  private final Provider<StorageSession> sessionProvider;

  private final Provider<P2PPayeeService> payeeServiceProvider;

  private final Provider<ApiService2> resourceProvider;

  /**
   * The field named currencyFormatterProvider holds the MfaPresenter provider.
   */
  private final Provider<MfaPresenter> currencyFormatterProvider;

  public P2pTransferRepositoryFactory(AppModule module,
      Provider<StorageSession> sessionProvider, Provider<P2PPayeeService> payeeServiceProvider,
      Provider<ApiService2> resourceProvider, Provider<MfaPresenter> currencyFormatterProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.payeeServiceProvider = payeeServiceProvider;
    this.resourceProvider = resourceProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
  }

  @Override
  public TransferService get() {
    // Providers are read left to right, matching the parameter order of
    // provideP2pTransferRepository.
    return provideP2pTransferRepository(module, sessionProvider.get(), payeeServiceProvider.get(), resourceProvider.get(), currencyFormatterProvider.get());
  }

  public static P2pTransferRepositoryFactory create(AppModule module,
      Provider<StorageSession> sessionProvider, Provider<P2PPayeeService> payeeServiceProvider,
      Provider<ApiService2> resourceProvider, Provider<MfaPresenter> currencyFormatterProvider) {
    return new P2pTransferRepositoryFactory(module, sessionProvider, payeeServiceProvider, resourceProvider, currencyFormatterProvider);
  }

  public static TransferService provideP2pTransferRepository(AppModule instance,
      StorageSession session, P2PPayeeService payeeService, ApiService2 resource,
      MfaPresenter currencyFormatter) {
    // A null from the module is rejected here with the message shown.
    return Preconditions.checkNotNull(instance.provideP2pPayeeRepository(session, payeeService, resource, currencyFormatter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
