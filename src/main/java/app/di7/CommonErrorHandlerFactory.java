/*
 * Adapts an ErrorHandler into a CommonErrorHandler through AppModule.provideCommonErrorHandler;
 * get() resolves the ErrorHandler from its Provider and delegates to the static
 * provideCommonErrorHandler.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import app.di8.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;

public final class CommonErrorHandlerFactory implements Factory<CommonErrorHandler> {
    private final AppModule module;
    /**
     * Read only inside get(), so the ErrorHandler is not created when this factory is constructed.
     */
    private final Provider<ErrorHandler> errorHandlerProvider;

    public CommonErrorHandlerFactory(AppModule module, Provider<ErrorHandler> provider) {
        this.module = module;
        this.errorHandlerProvider = provider;
    }

    public static CommonErrorHandlerFactory create(AppModule module, Provider<ErrorHandler> provider) {
        return new CommonErrorHandlerFactory(module, provider);
    }

    public static CommonErrorHandler provideCommonErrorHandler(AppModule module, ErrorHandler errorHandler) {
        // A null from the module goes to Preconditions.checkNotNull with the non-@Nullable
        // @Provides message.
        return Preconditions.checkNotNull(module.provideCommonErrorHandler(errorHandler), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CommonErrorHandler get() {
        return provideCommonErrorHandler(module, errorHandlerProvider.get());
    }
}
