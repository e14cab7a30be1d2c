/*
 * Builds the SIP summary view model from six providers. Five supply its constructor arguments, and
 * the sixth supplies a StorageSession that is injected only after construction. The static create
 * method gives the same result as calling the constructor. Every get call reads all six providers
 * and returns a new view model, while the providers decide whether the dependencies themselves are
 * shared.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.sip;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.d_2;

import com.renvetro.mobile.paymentkit.domain.usecase.api.sip.AccountIDRefreshUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.summary.SIPSummaryUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.summary.ShareTransactionUseCase;

import app.tagging.ScanPayTagBuilder;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PKSIPSummaryViewModelFactory implements d_2<PKSIPSummaryViewModel> {
    private final Provider<CoroutineDispatcher> dispatcher;

    private final Provider<SIPSummaryUseCase> sipSummaryUseCase;

    private final Provider<ShareTransactionUseCase> shareTransactionUseCase;

    private final Provider<AccountIDRefreshUseCase> sipApiUseCase;

    private final Provider<ScanPayTagBuilder> sipConfig;

    /**
     * Despite its name, this holds the StorageSession provider, which is passed to
     * ViewModelInjector rather than to the view model's constructor.
     */
    private final Provider<StorageSession> viewModelInjector;

    public PKSIPSummaryViewModelFactory(Provider<CoroutineDispatcher> dispatcher, Provider<SIPSummaryUseCase> sipSummaryUseCase, Provider<ShareTransactionUseCase> shareTransactionUseCase, Provider<AccountIDRefreshUseCase> sipApiUseCase, Provider<ScanPayTagBuilder> sipConfig, Provider<StorageSession> viewModelInjector) {

        this.dispatcher = dispatcher;
        this.sipSummaryUseCase = sipSummaryUseCase;
        this.shareTransactionUseCase = shareTransactionUseCase;
        this.sipApiUseCase = sipApiUseCase;
        this.sipConfig = sipConfig;
        this.viewModelInjector = viewModelInjector;
    }

    public static PKSIPSummaryViewModelFactory create(Provider<CoroutineDispatcher> dispatcher, Provider<SIPSummaryUseCase> sipSummaryUseCase, Provider<ShareTransactionUseCase> shareTransactionUseCase, Provider<AccountIDRefreshUseCase> sipApiUseCase, Provider<ScanPayTagBuilder> sipConfig, Provider<StorageSession> viewModelInjector) {
        return new PKSIPSummaryViewModelFactory(dispatcher, sipSummaryUseCase, shareTransactionUseCase, sipApiUseCase, sipConfig, viewModelInjector);
    }


    @Override
    public PKSIPSummaryViewModel get() {
        // The arguments must follow the constructor's parameter order. Swapping two providers of
        // the same type would compile but wire the wrong dependency.
        PKSIPSummaryViewModel instance = new PKSIPSummaryViewModel(dispatcher.get(), sipSummaryUseCase.get(), shareTransactionUseCase.get(), sipApiUseCase.get(), sipConfig.get());
        // Injection runs after the constructor, so the session is not yet set while the
        // constructor runs.
        ViewModelInjector.inject(instance, viewModelInjector.get());
        return instance;
    }

}
