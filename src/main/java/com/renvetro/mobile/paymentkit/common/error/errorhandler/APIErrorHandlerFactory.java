/*
 * Creates APIErrorHandler objects from two ContentHelper providers, which the constructor or the
 * static create method stores once; each get call builds a new handler from both.
 */
package com.renvetro.mobile.paymentkit.common.error.errorhandler;

import app.di8.d_2;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import javax.inject.Provider;

public final class APIErrorHandlerFactory implements d_2<APIErrorHandler> {
    private final Provider<ContentHelper> contentHelperProvider;

    private final Provider<ContentHelper> secondContentHelperProvider;

    public APIErrorHandlerFactory(Provider<ContentHelper> contentHelperProvider, Provider<ContentHelper> secondContentHelperProvider) {
        this.contentHelperProvider = contentHelperProvider;
        this.secondContentHelperProvider = secondContentHelperProvider;
    }

    public static APIErrorHandlerFactory create(Provider<ContentHelper> contentHelperProvider, Provider<ContentHelper> secondContentHelperProvider) {
        return new APIErrorHandlerFactory(contentHelperProvider, secondContentHelperProvider);
    }

    @Override
    public APIErrorHandler get() {
        // Both providers have the same type, so only argument position decides which ContentHelper
        // the handler receives first, and swapping them at the call site would still compile.
        return new APIErrorHandler(contentHelperProvider.get(), secondContentHelperProvider.get());
    }
}
