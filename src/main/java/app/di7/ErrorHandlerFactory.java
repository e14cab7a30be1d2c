/*
 * Supplies an ErrorHandler straight from AppModule.provideErrorHandler, with no other dependency.
 * get() and the static provideErrorHandler both reach the module on every call, and a null result
 * is rejected by the non-null check.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ErrorHandlerFactory implements Factory<ErrorHandler> {
  private final AppModule module;

  public ErrorHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ErrorHandler get() {
    return provideErrorHandler(module);
  }

  public static ErrorHandlerFactory create(AppModule module) {
    return new ErrorHandlerFactory(module);
  }

  public static ErrorHandler provideErrorHandler(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
