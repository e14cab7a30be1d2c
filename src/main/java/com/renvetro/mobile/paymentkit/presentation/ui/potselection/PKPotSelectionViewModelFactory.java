/*
 * Produces PKPotSelectionViewModel instances from four Providers. The dispatcher,
 * POTSelectionUseCase and ContentHelper are resolved inside get() and passed to the constructor.
 * The StorageSession is resolved last and attached through ViewModelInjector. Because resolution
 * waits until get(), building the factory through create or the constructor touches none of the
 * dependencies.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.potselection;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.d_2;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.domain.usecase.potselection.POTSelectionUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PKPotSelectionViewModelFactory implements d_2<PKPotSelectionViewModel> {
    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<POTSelectionUseCase> useCase;
    private final Provider<ContentHelper> contentHelper;
    private final Provider<StorageSession> membersInjector;

    public PKPotSelectionViewModelFactory(Provider<CoroutineDispatcher> dispatcher, Provider<POTSelectionUseCase> useCase, Provider<ContentHelper> contentHelper, Provider<StorageSession> membersInjector) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.contentHelper = contentHelper;
        this.membersInjector = membersInjector;
    }

    public static PKPotSelectionViewModelFactory create(Provider<CoroutineDispatcher> dispatcher, Provider<POTSelectionUseCase> useCase, Provider<ContentHelper> contentHelper, Provider<StorageSession> membersInjector) {
        return new PKPotSelectionViewModelFactory(dispatcher, useCase, contentHelper, membersInjector);
    }

    @Override
    public PKPotSelectionViewModel get() {
        PKPotSelectionViewModel pKPotSelectionViewModel = new PKPotSelectionViewModel(this.dispatcher.get(), this.useCase.get(), this.contentHelper.get());
        // Runs after the constructor returns, so the StorageSession is set only on a fully
        // constructed view model. If any earlier Provider fails, this line is never reached.
        ViewModelInjector.injectDependency(pKPotSelectionViewModel, this.membersInjector.get());
        return pKPotSelectionViewModel;
    }
}
