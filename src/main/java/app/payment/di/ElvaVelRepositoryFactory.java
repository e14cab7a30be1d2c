/*
 * Wires a PaymentApiModule to two providers, so each get() call resolves a StorageSession and an
 * ElvaVelService, in that argument order, and passes both to the static provideElvaVelRepository.
 * The static create method and the constructor are equivalent. The static provide method lets
 * callers skip the providers when they already hold the values.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.data.repository.service.ElvaVelService;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.api.TransactionRepository;

import javax.inject.Provider;

/**
 * Supplies TransactionRepository through the module's provideElvaVelManager, combining
 * StorageSession with ElvaVelService.
 */
public final class ElvaVelRepositoryFactory implements Factory<TransactionRepository> {
  private final PaymentApiModule module;

  private final Provider<StorageSession> networkConfigProvider;

  private final Provider<ElvaVelService> elvaVelServiceProvider;

  public ElvaVelRepositoryFactory(
      PaymentApiModule module,
      Provider<StorageSession> networkConfigProvider,
      Provider<ElvaVelService> elvaVelServiceProvider) {
    this.module = module;
    this.networkConfigProvider = networkConfigProvider;
    this.elvaVelServiceProvider = elvaVelServiceProvider;
  }

  @Override
  public TransactionRepository get() {
    // Both providers are queried on every call; nothing is cached in this factory.
    return provideElvaVelRepository(
        module, networkConfigProvider.get(), elvaVelServiceProvider.get());
  }

  public static ElvaVelRepositoryFactory create(
      PaymentApiModule module,
      Provider<StorageSession> networkConfigProvider,
      Provider<ElvaVelService> elvaVelServiceProvider) {
    return new ElvaVelRepositoryFactory(
        module, networkConfigProvider, elvaVelServiceProvider);
  }

  public static TransactionRepository provideElvaVelRepository(
      PaymentApiModule instance,
      StorageSession networkConfig,
      ElvaVelService elvaVelService) {
    // Rejects a null manager from the module with the message below instead of returning it.
    return Preconditions.checkNotNull(
        instance.provideElvaVelManager(networkConfig, elvaVelService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
