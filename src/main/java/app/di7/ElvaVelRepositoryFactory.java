package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.payment.api.ConfirmationGateway;

import com.renvetro.mobile.paymentkit.data.repository.service.ElvaVelRxService;

import javax.inject.Provider;

/**
 * Supplies a ConfirmationGateway built by module.provideElvaVelRepository. The field names
 * count positions in the module call, not any meaning of the values.
 */
public final class ElvaVelRepositoryFactory implements d_2<ConfirmationGateway> {
  private final AppModule module;

  private final Provider<StorageSession> firstProvider;

  private final Provider<ElvaVelRxService> elvaVelServiceProvider;

  private final Provider<ApiService2> thirdProvider;

  private final Provider<MfaPresenter> fourthProvider;

  public ElvaVelRepositoryFactory(AppModule module, Provider<StorageSession> firstProvider,
      Provider<ElvaVelRxService> elvaVelServiceProvider,
      Provider<ApiService2> thirdProvider, Provider<MfaPresenter> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.elvaVelServiceProvider = elvaVelServiceProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static ElvaVelRepositoryFactory create(AppModule module,
      Provider<StorageSession> firstProvider,
      Provider<ElvaVelRxService> elvaVelServiceProvider,
      Provider<ApiService2> thirdProvider, Provider<MfaPresenter> fourthProvider) {
    return new ElvaVelRepositoryFactory(module, firstProvider, elvaVelServiceProvider, thirdProvider, fourthProvider);
  }

  /**
   * Parameter order must match module.provideElvaVelRepository: storage session, Rx service,
   * ApiService2, MfaPresenter. All four types differ, so a swap fails to compile rather than
   * silently misbinding.
   */
  public static ConfirmationGateway provideElvaVelRepository(AppModule module,
      StorageSession storageSession, ElvaVelRxService elvaVelRxService,
      ApiService2 session, MfaPresenter mfaPresenter) {
    return Preconditions.checkNotNull(module.provideElvaVelRepository(storageSession, elvaVelRxService, session, mfaPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Java evaluates the four provider calls left to right, so any side effects in those providers
   * happen in argument order on every call.
   */
  @Override
  public ConfirmationGateway get() {
    return provideElvaVelRepository(module, firstProvider.get(), elvaVelServiceProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
