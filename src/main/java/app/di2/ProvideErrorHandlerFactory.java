/*
 * Factory that produces ServiceExceptionHandler instances by calling
 * AppModule.provideErrorHandler. It first turns its LoggerSink Provider into a Lazy and passes the
 * result through Preconditions.checkNotNull with a message for a null value.
 */
package app.di2;

import javax.inject.Provider;

import app.context2.LoggerSink;
import com.renvetro.mobile.framework.common.error.ServiceExceptionHandler;
import dagger.Lazy;
import app.di8.DoubleCheck;
import app.di8.Factory;
import app.di8.Preconditions;

public final class ProvideErrorHandlerFactory implements Factory<ServiceExceptionHandler> {
    private final AppModule module;

    private final Provider<LoggerSink> provider;

    public ProvideErrorHandlerFactory(AppModule module, Provider<LoggerSink> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Each call wraps the provider in a fresh Lazy and reaches the module method, which constructs
     * a new handler, so this factory by itself never reuses an instance.
     */
    @Override
    public ServiceExceptionHandler get() {
        return provideErrorHandler(module, DoubleCheck.lazyFromProvider(provider));
    }

    public static ProvideErrorHandlerFactory create(AppModule module,
                                                    Provider<LoggerSink> provider) {
        return new ProvideErrorHandlerFactory(module, provider);
    }

    public static ServiceExceptionHandler provideErrorHandler(AppModule instance,
                                                              Lazy<LoggerSink> loggerProvider) {
        return Preconditions.checkNotNull(instance.provideErrorHandler(loggerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
