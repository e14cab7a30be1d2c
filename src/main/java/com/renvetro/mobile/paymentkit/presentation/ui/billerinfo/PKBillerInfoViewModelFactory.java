/*
 * Builds PKBillerInfoViewModel instances on demand from three Providers. The dispatcher and
 * BillerInfoUseCase go into the constructor, and the StorageSession is handed to ViewModelInjector
 * only after the object exists. Nothing is fetched from a Provider until get() runs, so
 * constructing the factory resolves no dependency.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.billerinfo;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.d_2;

import com.renvetro.mobile.paymentkit.domain.usecase.billerinfo.BillerInfoUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PKBillerInfoViewModelFactory implements d_2<PKBillerInfoViewModel> {
    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<BillerInfoUseCase> useCase;
    private final Provider<StorageSession> membersInjector;

    public PKBillerInfoViewModelFactory(Provider<CoroutineDispatcher> dispatcher, Provider<BillerInfoUseCase> useCase, Provider<StorageSession> membersInjector) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.membersInjector = membersInjector;
    }

    public static PKBillerInfoViewModelFactory create(Provider<CoroutineDispatcher> dispatcher, Provider<BillerInfoUseCase> useCase, Provider<StorageSession> membersInjector) {
        return new PKBillerInfoViewModelFactory(dispatcher, useCase, membersInjector);
    }

    @Override
    public PKBillerInfoViewModel get() {
        // Each get() call asks every Provider again and returns a new view model. The constructor
        // cannot see the StorageSession, because injection only happens on the next line.
        PKBillerInfoViewModel pKBillerInfoViewModel = new PKBillerInfoViewModel(this.dispatcher.get(), this.useCase.get());
        ViewModelInjector.injectDependency(pKBillerInfoViewModel, this.membersInjector.get());
        return pKBillerInfoViewModel;
    }
}
