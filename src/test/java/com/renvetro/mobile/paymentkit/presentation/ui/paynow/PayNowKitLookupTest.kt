/*
 * Builds the PayNow list view model by hand from the same providers the payment modules use,
 * backed by PayBank's session and flow API, and checks that resolving a typed mobile number yields
 * the payee's name and bank. The PayNow service with its manager, and the favourites repository,
 * both run over the bank's flow API with its session. Error handling is built once and passed to
 * every API use case. The test collects the view model's events into a thread-safe list, calls
 * fetchProxyData, waits with PayBank.await for a ProxyResolutionSuccess, and cancels the collector
 * before asserting on the state's clicked item.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import app.config.AppSettings
import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.context2.LoggerSink
import app.di.factory2.PayNowService2
import app.di17.CoroutineDispatcherProvider
import app.page.PageLoader
import app.payment.di.ContentModule
import app.payment.di.ErrorHandlerModule
import app.payment.di.PayNowGMRepositoryFactory
import app.payment.di.PayNowGMServiceFactory
import app.payment.di.PaymentApiModule
import app.payment.mapper.PayNowModelMapper
import app.perflog.factory.AppFlowLogger
import backend.BankBackend
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import com.renvetro.mobile.payment.PayBank
import com.renvetro.mobile.payment.PayBank.idle
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.error.errorhandler.APIErrorHandler
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.ProxyResolutionUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.SourceAccountUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.DeleteFavoritePayeeUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.FavoritePayeeListUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.RetrieveDefaultSourceAccountUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.paynow.PayNowListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import amountentry.BaseAmountEntryUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paynow.ui.state.PayNowState
import java.util.concurrent.CopyOnWriteArrayList

/** K1: PaymentKit PayNow — a mobile number typed on the PayNow list resolves to the person it pays. */
@RunWith(RobolectricTestRunner::class)
class PayNowKitLookupTest {

    /**
     * Runs after each test, even one whose assertion failed, so the backend never carries over
     * into the next test.
     */
    @After
    fun stopBank() {
        BankBackend.stop()
    }

    @Test
    fun typedMobileResolvesToItsHolder() {
        val bank = PayBank()
        // as PaymentApiModule, ContentModule, ErrorHandlerModule and the PayNow list subcomponent build them
        val pages = idle(PageLoader::class.java)
        val content = ContentModule()
        val generic = GenericErrorHandler(content.provideError100Content(pages))
        val errors = ErrorHandlerModule().provideErrorHandler(
            APIErrorHandler(content.providePaymentApiErrorCodeContent(pages), content.providePaymentHostErrorCodeContent(pages)), generic)
        // One module instance builds both the PayNow service and the manager that wraps it.
        val api = PaymentApiModule()
        // The proxy-resolution and source-account use cases share this manager.
        val transfers = api.providePayNowManager(bank.session, api.providePayNowService(bank.flowApi))
        // The favourites repository serves the list, delete and default-source use cases.
        val favourites = PayNowGMRepositoryFactory.providePayNowGMRepository(PaymentApiModule(), bank.session,
            PayNowGMServiceFactory.providePayNowGMService(PaymentApiModule(), bank.flowApi))
        val useCase = PayNowListUseCase(content.providePayNow100Content(pages), content.provideCountryListContent(pages),
            idle(ModelProvider::class.java), idle(FeatureRuleManager::class.java),
            idle(AppSettings::class.java), PayNowService2(), PayNowModelMapper(), AccountSelector(), generic,
            AppFlowLogger(AppFlowPerfLogger(idle(LoggerSink::class.java))))
        // Each dependency is passed as a lambda, so the factory builds a use case only when it
        // invokes that lambda; get() then returns the view model.
        val vm = PKPayNowListViewModelFactory.create({ CoroutineDispatcherProvider().provideDispatcher() }, { useCase },
            { BaseAmountEntryUseCase(api.provideFetchContactsManager(), errors) }, { FavoritePayeeListUseCase(favourites, errors) },
            { DeleteFavoritePayeeUseCase(favourites, errors) }, { ProxyResolutionUseCase(transfers, errors) },
            { SourceAccountUseCase(transfers, errors) }, { RetrieveDefaultSourceAccountUseCase(favourites, errors) },
            { bank.session }).get()

        // A copy-on-write list lets states be added from whichever thread resumes the collector
        // while await reads the list.
        val states = CopyOnWriteArrayList<PayNowState>()
        // Unconfined starts the collector at once in the calling thread, so it is subscribed
        // before fetchProxyData emits.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { vm.events.collect { states.add(it) } }
        // The number is passed as a user would type it, with the country prefix and spaces, and
        // the proxy type is MOBILE.
        vm.fetchProxyData("+65 9111 2222", "MOBILE", false)
        // Polls for the first ProxyResolutionSuccess state; a null result fails the assertNotNull
        // below instead of throwing here.
        val resolved = PayBank.await { states.filterIsInstance<PayNowState.ProxyResolutionSuccess>().firstOrNull() }
        scope.cancel()

        assertNotNull(resolved)
        // The resolved payee comes back as the state's clicked item, holding the holder's nickname
        // and the bank name.
        assertEquals("Wong Siu Ming", resolved!!.clickedItem!!.proxyNickName)
        assertEquals("Demo Bank", resolved.clickedItem!!.bankName)
    }
}
