/*
 * Creates PKSIPPayeeListViewModel objects from five Providers held as final fields. Four of them
 * feed the constructor in a fixed order. The fifth, a StorageSession, is passed to
 * ViewModelInjector once the view model has been built. The static create method and the
 * constructor only store the Providers, so no dependency is resolved before get().
 */
package com.renvetro.mobile.paymentkit.presentation.ui.payeelist;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.d_2;

import com.renvetro.mobile.paymentkit.domain.usecase.api.sip.PayeeListDetailsUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.sip.SIPPayeeListFetchUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.payeeList.SIPPayeeListUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PKSIPPayeeListViewModelFactory implements d_2<PKSIPPayeeListViewModel> {
    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<SIPPayeeListUseCase> useCase;
    private final Provider<SIPPayeeListFetchUseCase> sipUseCase;
    /**
     * Despite its name, this Provider supplies PayeeListDetailsUseCase, which becomes the fourth
     * constructor argument.
     */
    private final Provider<PayeeListDetailsUseCase> payeeListApi;
    private final Provider<StorageSession> membersInjector;

    public PKSIPPayeeListViewModelFactory(Provider<CoroutineDispatcher> dispatcher, Provider<SIPPayeeListUseCase> useCase, Provider<SIPPayeeListFetchUseCase> sipUseCase, Provider<PayeeListDetailsUseCase> payeeListApi, Provider<StorageSession> membersInjector) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.sipUseCase = sipUseCase;
        this.payeeListApi = payeeListApi;
        this.membersInjector = membersInjector;
    }

    public static PKSIPPayeeListViewModelFactory create(Provider<CoroutineDispatcher> dispatcher, Provider<SIPPayeeListUseCase> useCase, Provider<SIPPayeeListFetchUseCase> sipUseCase, Provider<PayeeListDetailsUseCase> payeeListApi, Provider<StorageSession> membersInjector) {
        return new PKSIPPayeeListViewModelFactory(dispatcher, useCase, sipUseCase, payeeListApi, membersInjector);
    }

    @Override
    public PKSIPPayeeListViewModel get() {
        // Arguments are evaluated left to right, so the Providers are queried in field order. If
        // one of them throws, the build stops before any later Provider is asked and before
        // injection.
        PKSIPPayeeListViewModel pKSIPPayeeListViewModel = new PKSIPPayeeListViewModel(this.dispatcher.get(), this.useCase.get(), this.sipUseCase.get(), this.payeeListApi.get());
        ViewModelInjector.injectDependency(pKSIPPayeeListViewModel, this.membersInjector.get());
        return pKSIPPayeeListViewModel;
    }
}
