/*
 * Creates ROPSelectionUseCase objects from a ContentHelper provider and a RopSelectionMapper
 * provider, held in final fields that the constructor or static create sets once.
 */
package com.renvetro.mobile.paymentkit.domain.ropselection;

import app.di8.d_2;

import app.providers.RopSelectionMapper;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import javax.inject.Provider;

public final class ROPSelectionUseCaseFactory implements d_2<ROPSelectionUseCase> {
    private final Provider<ContentHelper> contentHelperProvider;

    private final Provider<RopSelectionMapper> ropProvider;

    public ROPSelectionUseCaseFactory(Provider<ContentHelper> contentHelperProvider, Provider<RopSelectionMapper> ropProvider) {
        this.contentHelperProvider = contentHelperProvider;
        this.ropProvider = ropProvider;
    }

    public static ROPSelectionUseCaseFactory create(Provider<ContentHelper> contentHelperProvider, Provider<RopSelectionMapper> ropProvider) {
        return new ROPSelectionUseCaseFactory(contentHelperProvider, ropProvider);
    }

    @Override
    public ROPSelectionUseCase get() {
        // A new use case is built on every call from whatever each provider returns at that
        // moment, with the ContentHelper passed first and the mapper second.
        return new ROPSelectionUseCase(contentHelperProvider.get(), ropProvider.get());
    }
}
