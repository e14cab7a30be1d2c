/*
 * Produces a PreLoginFlashErrorHandler by handing an AccessibilityManager2 to
 * AppModule.providePreLoginFlashErrorHandler; the provider is stored at construction and queried
 * once for each get() call.
 */
package app.di7;

import accessibility.AccessibilityManager2;

import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;

import javax.inject.Provider;

public final class PreLoginErrorHandlerFactory implements bo.d_2<PreLoginFlashErrorHandler> {
    private final AppModule module;

    private final Provider<AccessibilityManager2> errorSourceProvider;

    public PreLoginErrorHandlerFactory(AppModule module,
            Provider<AccessibilityManager2> errorSource) {
        this.module = module;
        this.errorSourceProvider = errorSource;
    }

    public static PreLoginErrorHandlerFactory create(AppModule module,
            Provider<AccessibilityManager2> errorSource) {
        return new PreLoginErrorHandlerFactory(module, errorSource);
    }

    public static PreLoginFlashErrorHandler providePreLoginErrorHandler(AppModule instance,
            AccessibilityManager2 errorSource) {
        // The module's result is returned only when it is non-null; otherwise checkNotNull throws
        // a NullPointerException with the given message.
        return dagger.internal.Preconditions.checkNotNull(instance.providePreLoginFlashErrorHandler(errorSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PreLoginFlashErrorHandler get() {
        // Each call first resolves a value from errorSourceProvider, and this factory keeps no
        // handler between calls.
        return providePreLoginErrorHandler(module, errorSourceProvider.get());
    }
}
