/*
 * Turns a Boolean debug flag into an HttpLoggingInterceptor by calling the module's
 * provideHttpLogger. get() reads the flag from its provider on each call, so if the provider's
 * value changes, the next logger is built from the current flag.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import javax.inject.Provider;

import app.di8.Factory;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule2 module;

  private final Provider<Boolean> debugFlagProvider;

  public LoggingInterceptorFactory(NetworkModule2 module, Provider<Boolean> debugFlagProvider) {
    this.module = module;
    this.debugFlagProvider = debugFlagProvider;
  }

  public static LoggingInterceptorFactory create(NetworkModule2 module, Provider<Boolean> debugFlagProvider) {
    return new LoggingInterceptorFactory(module, debugFlagProvider);
  }

  /**
   * The flag is a boxed Boolean, so a null from the provider reaches provideHttpLogger unchanged.
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule2 instance,
      Boolean debugFlag) {
    return checkNotNull(
        instance.provideHttpLogger(debugFlag),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module, debugFlagProvider.get());
  }
}
