/*
 * Assembles PKPayNowListViewModel from nine Providers. Eight supply constructor arguments, and the
 * last, a StorageSession, is injected through ViewModelInjector after construction. Construction
 * happens only in get(), which resolves every Provider anew on each call and returns a new object.
 * Most field names do not match the types they carry, so any rewiring must follow the Provider
 * types and the constructor's parameter order.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.d_2;

import amountentry.BaseAmountEntryUseCase;

import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.DeleteFavoritePayeeUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.FavoritePayeeListUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.ProxyResolutionUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.RetrieveDefaultSourceAccountUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.SourceAccountUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.paynow.PayNowListUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PKPayNowListViewModelFactory implements d_2<PKPayNowListViewModel> {
    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<PayNowListUseCase> useCase;
    /**
     * Supplies BaseAmountEntryUseCase, the third constructor argument, whatever the field name
     * suggests.
     */
    private final Provider<BaseAmountEntryUseCase> rateProvider;
    /**
     * This field and the next four hold, in order, FavoritePayeeListUseCase,
     * DeleteFavoritePayeeUseCase, ProxyResolutionUseCase, SourceAccountUseCase and
     * RetrieveDefaultSourceAccountUseCase. They are passed as constructor arguments four to eight.
     */
    private final Provider<FavoritePayeeListUseCase> paymentLimits;
    private final Provider<DeleteFavoritePayeeUseCase> accountSource;
    private final Provider<ProxyResolutionUseCase> beneficiarySource;
    private final Provider<SourceAccountUseCase> confirmationSource;
    private final Provider<RetrieveDefaultSourceAccountUseCase> contentHelper;
    /**
     * Kept out of the constructor call: get() hands it to ViewModelInjector afterwards, so the
     * view model cannot rely on it while its constructor runs.
     */
    private final Provider<StorageSession> membersInjector;

    public PKPayNowListViewModelFactory(Provider<CoroutineDispatcher> dispatcher, Provider<PayNowListUseCase> useCase, Provider<BaseAmountEntryUseCase> rateProvider, Provider<FavoritePayeeListUseCase> paymentLimits, Provider<DeleteFavoritePayeeUseCase> accountSource, Provider<ProxyResolutionUseCase> beneficiarySource, Provider<SourceAccountUseCase> confirmationSource, Provider<RetrieveDefaultSourceAccountUseCase> contentHelper, Provider<StorageSession> membersInjector) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.rateProvider = rateProvider;
        this.paymentLimits = paymentLimits;
        this.accountSource = accountSource;
        this.beneficiarySource = beneficiarySource;
        this.confirmationSource = confirmationSource;
        this.contentHelper = contentHelper;
        this.membersInjector = membersInjector;
    }

    public static PKPayNowListViewModelFactory create(Provider<CoroutineDispatcher> dispatcher, Provider<PayNowListUseCase> useCase, Provider<BaseAmountEntryUseCase> rateProvider, Provider<FavoritePayeeListUseCase> paymentLimits, Provider<DeleteFavoritePayeeUseCase> accountSource, Provider<ProxyResolutionUseCase> beneficiarySource, Provider<SourceAccountUseCase> confirmationSource, Provider<RetrieveDefaultSourceAccountUseCase> contentHelper, Provider<StorageSession> membersInjector) {
        return new PKPayNowListViewModelFactory(dispatcher, useCase, rateProvider, paymentLimits, accountSource, beneficiarySource, confirmationSource, contentHelper, membersInjector);
    }

    @Override
    public PKPayNowListViewModel get() {
        // The Providers are queried left to right in field order. If one throws, no view model is
        // returned and the StorageSession is never requested.
        PKPayNowListViewModel pKPayNowListViewModel = new PKPayNowListViewModel(this.dispatcher.get(), this.useCase.get(), this.rateProvider.get(), this.paymentLimits.get(), this.accountSource.get(), this.beneficiarySource.get(), this.confirmationSource.get(), this.contentHelper.get());
        ViewModelInjector.injectDependency(pKPayNowListViewModel, this.membersInjector.get());
        return pKPayNowListViewModel;
    }
}
