/*
 * Produces a PdfDownloadApi through AppModule.providePaymentRepository from a StorageSession, an
 * ApiService2 and an IPaymentService, each taken from its own provider. Nothing is cached, so
 * every get() reads all three providers afresh and calls the module again. create() builds the
 * factory from the module and providers, and the static provide method runs only the module call
 * with already resolved dependencies.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

import app.bridge.StorageSession;
import app.payment.api2.PdfDownloadApi;
import app.interdiction.ApiService2;

import com.renvetro.mobile.payment.service.IPaymentService;

import javax.inject.Provider;

public final class PaymentRepositoryFactory implements d_2<PdfDownloadApi> {
  private final AppModule module;

  private final Provider<StorageSession> sessionProvider;

  private final Provider<ApiService2> gatewayProvider;

  private final Provider<IPaymentService> paymentServiceProvider;

  public PaymentRepositoryFactory(AppModule module, Provider<StorageSession> sessionProvider,
      Provider<ApiService2> gatewayProvider, Provider<IPaymentService> paymentServiceProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.gatewayProvider = gatewayProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public PdfDownloadApi get() {
    // Providers are consulted in the order session, gateway, payment service, matching the
    // parameter order of providePaymentRepository; if any provider throws, the later ones are not
    // reached.
    return providePaymentRepository(module, sessionProvider.get(), gatewayProvider.get(), paymentServiceProvider.get());
  }

  public static PaymentRepositoryFactory create(AppModule module,
      Provider<StorageSession> sessionProvider, Provider<ApiService2> gatewayProvider,
      Provider<IPaymentService> paymentServiceProvider) {
    return new PaymentRepositoryFactory(module, sessionProvider, gatewayProvider, paymentServiceProvider);
  }

  public static PdfDownloadApi providePaymentRepository(AppModule instance,
      StorageSession session, ApiService2 gateway, IPaymentService paymentService) {
    return Preconditions.checkNotNull(instance.providePaymentRepository(session, gateway, paymentService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
