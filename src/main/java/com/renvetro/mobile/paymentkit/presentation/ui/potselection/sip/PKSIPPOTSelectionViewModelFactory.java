/*
 * Builds PKSIPPOTSelectionViewModel objects lazily: the constructor and create only keep three
 * Providers, and get() resolves them. The dispatcher and SIPPOTSelectionUseCase become constructor
 * arguments. The StorageSession is applied afterward via ViewModelInjector.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.potselection.sip;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.d_2;

import com.renvetro.mobile.paymentkit.domain.usecase.potselection.SIPPOTSelectionUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PKSIPPOTSelectionViewModelFactory implements d_2<PKSIPPOTSelectionViewModel> {
    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<SIPPOTSelectionUseCase> useCase;
    private final Provider<StorageSession> membersInjector;

    public PKSIPPOTSelectionViewModelFactory(Provider<CoroutineDispatcher> dispatcher, Provider<SIPPOTSelectionUseCase> useCase, Provider<StorageSession> membersInjector) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.membersInjector = membersInjector;
    }

    public static PKSIPPOTSelectionViewModelFactory create(Provider<CoroutineDispatcher> dispatcher, Provider<SIPPOTSelectionUseCase> useCase, Provider<StorageSession> membersInjector) {
        return new PKSIPPOTSelectionViewModelFactory(dispatcher, useCase, membersInjector);
    }

    @Override
    public PKSIPPOTSelectionViewModel get() {
        // Every get() resolves the Providers again and returns a new view model, so a caller that
        // needs one shared instance has to keep the result itself.
        PKSIPPOTSelectionViewModel pKSIPPOTSelectionViewModel = new PKSIPPOTSelectionViewModel(this.dispatcher.get(), this.useCase.get());
        ViewModelInjector.injectDependency(pKSIPPOTSelectionViewModel, this.membersInjector.get());
        return pKSIPPOTSelectionViewModel;
    }
}
