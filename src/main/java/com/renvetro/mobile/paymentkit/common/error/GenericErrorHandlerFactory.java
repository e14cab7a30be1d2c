/*
 * Builds GenericErrorHandler objects from a stored ContentHelper provider: create is a static
 * shortcut for the constructor, and each get call asks the provider for a ContentHelper and
 * constructs a new handler.
 */
package com.renvetro.mobile.paymentkit.common.error;

import app.di8.d_2;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import javax.inject.Provider;

public final class GenericErrorHandlerFactory implements d_2<GenericErrorHandler> {
    private final Provider<ContentHelper> contentHelperProvider;

    public GenericErrorHandlerFactory(Provider<ContentHelper> contentHelperProvider) {
        this.contentHelperProvider = contentHelperProvider;
    }

    public static GenericErrorHandlerFactory create(Provider<ContentHelper> contentHelperProvider) {
        return new GenericErrorHandlerFactory(contentHelperProvider);
    }

    @Override
    public GenericErrorHandler get() {
        return new GenericErrorHandler(contentHelperProvider.get());
    }
}
