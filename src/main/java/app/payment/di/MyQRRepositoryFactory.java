/*
 * Yields the ProxyRepository that PaymentApiModule.provideMyQrManager builds from a StorageSession
 * and a MyQRService. get() resolves the StorageSession first and the MyQRService second, then
 * passes both with the stored module to the static provideMyQRRepository, which checks the
 * module's result for null. Only the module and the two providers are kept, so every get() repeats
 * both lookups.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.data.repository.service.MyQRService;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.api.ProxyRepository;

import javax.inject.Provider;

public final class MyQRRepositoryFactory implements Factory<ProxyRepository> {
  private final PaymentApiModule module;

  private final Provider<StorageSession> networkConfigProvider;

  private final Provider<MyQRService> myQRServiceProvider;

  public MyQRRepositoryFactory(
      PaymentApiModule module,
      Provider<StorageSession> networkConfigProvider,
      Provider<MyQRService> myQRServiceProvider) {
    this.module = module;
    this.networkConfigProvider = networkConfigProvider;
    this.myQRServiceProvider = myQRServiceProvider;
  }

  @Override
  public ProxyRepository get() {
    return provideMyQRRepository(
        module, networkConfigProvider.get(), myQRServiceProvider.get());
  }

  public static MyQRRepositoryFactory create(
      PaymentApiModule module,
      Provider<StorageSession> networkConfigProvider,
      Provider<MyQRService> myQRServiceProvider) {
    return new MyQRRepositoryFactory(module, networkConfigProvider, myQRServiceProvider);
  }

  public static ProxyRepository provideMyQRRepository(
      PaymentApiModule instance, StorageSession networkConfig, MyQRService myQRService) {
    // A null repository from the module fails here with the message below.
    return Preconditions.checkNotNull(
        instance.provideMyQrManager(networkConfig, myQRService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
