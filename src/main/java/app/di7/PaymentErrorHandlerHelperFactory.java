/*
 * Supplies a PaymentErrorHandlerHelper straight from AppModule.providePaymentErrorHandlerHelper,
 * which takes no arguments, so the factory holds only the module and needs no providers. Each
 * get() calls the module again instead of caching. The static provide method runs the same call
 * for a caller holding just the module.
 */
package app.di7;

import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;

import app.di8.d_2;
import app.di8.Preconditions;

public final class PaymentErrorHandlerHelperFactory implements d_2<PaymentErrorHandlerHelper> {
  private final AppModule module;

  public PaymentErrorHandlerHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PaymentErrorHandlerHelper get() {
    return providePaymentErrorHandlerHelper(module);
  }

  public static PaymentErrorHandlerHelperFactory create(AppModule module) {
    return new PaymentErrorHandlerHelperFactory(module);
  }

  public static PaymentErrorHandlerHelper providePaymentErrorHandlerHelper(
      AppModule instance) {
    return Preconditions.checkNotNull(instance.providePaymentErrorHandlerHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
