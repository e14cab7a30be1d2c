/*
 * Supplies an ErrorDialogUtil by resolving an ErrorHandler from its provider on every get() call
 * and passing it to AppModule.provideErrorDialogUtil. The static provideErrorDialogUtil holds the
 * delegation and the non-null check, so callers with an ErrorHandler in hand can skip the factory.
 * Nothing is cached between calls.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class ErrorDialogUtilFactory implements Factory<ErrorDialogUtil> {
  private final AppModule module;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public ErrorDialogUtilFactory(AppModule module,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ErrorDialogUtil get() {
    return provideErrorDialogUtil(module, errorHandlerProvider.get());
  }

  public static ErrorDialogUtilFactory create(AppModule module,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ErrorDialogUtilFactory(module, errorHandlerProvider);
  }

  public static ErrorDialogUtil provideErrorDialogUtil(AppModule instance,
      ErrorHandler errorHandler) {
    // A null from the module fails the check here with the message shown, instead of reaching code
    // that expects a dialog util.
    return Preconditions.checkNotNull(instance.provideErrorDialogUtil(errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
