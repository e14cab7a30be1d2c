/*
 * Builds the ErrorMapper by handing an APIErrorHandler and a GenericErrorHandler to
 * ErrorHandlerModule.provideErrorHandler. get() resolves both handlers from their providers, API
 * handler first, then delegates to the static provideErrorHandler, which can also be called with
 * handlers that are already built. The factory stores only the module and the two providers, so
 * every get() repeats the lookups.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.common.error.ErrorMapper;
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler;
import com.renvetro.mobile.paymentkit.common.error.errorhandler.APIErrorHandler;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class ErrorHandlerFactory implements Factory<ErrorMapper> {
  private final ErrorHandlerModule module;

  private final Provider<APIErrorHandler> apiErrorHandlerProvider;

  private final Provider<GenericErrorHandler> genericErrorHandlerProvider;

  public ErrorHandlerFactory(
      ErrorHandlerModule module,
      Provider<APIErrorHandler> apiErrorHandlerProvider,
      Provider<GenericErrorHandler> genericErrorHandlerProvider) {
    this.module = module;
    this.apiErrorHandlerProvider = apiErrorHandlerProvider;
    this.genericErrorHandlerProvider = genericErrorHandlerProvider;
  }

  @Override
  public ErrorMapper get() {
    // Each call obtains both handlers anew from the providers.
    return provideErrorHandler(
        module, apiErrorHandlerProvider.get(), genericErrorHandlerProvider.get());
  }

  public static ErrorHandlerFactory create(
      ErrorHandlerModule module,
      Provider<APIErrorHandler> apiErrorHandlerProvider,
      Provider<GenericErrorHandler> genericErrorHandlerProvider) {
    return new ErrorHandlerFactory(
        module, apiErrorHandlerProvider, genericErrorHandlerProvider);
  }

  public static ErrorMapper provideErrorHandler(
      ErrorHandlerModule instance,
      APIErrorHandler apiErrorHandler,
      GenericErrorHandler genericErrorHandler) {
    // A null ErrorMapper from the module becomes a failure carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideErrorHandler(apiErrorHandler, genericErrorHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
