/*
 * Builds the SIP payee-list view model by hand from the same providers the payment modules use,
 * backed by PayBank's session and flow API, and checks the first PayeesLoaded state it emits.
 * Error handling is built once: a GenericErrorHandler over error content, combined with an
 * APIErrorHandler into the handler that the fetch and details use cases share. Page-loader, model,
 * feature-rule and logger dependencies come from PayBank.idle. The test collects the view model's
 * events into a thread-safe list, calls fetchPayeeList, waits with PayBank.await, and cancels the
 * collector before asserting.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.payeelist

import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.context2.LoggerSink
import app.di.provider.SipPayeeListMapper
import app.di17.CoroutineDispatcherProvider
import app.page.PageLoader
import app.payment.di.ContentModule
import app.payment.di.ErrorHandlerModule
import app.payment.di.PaymentApiModule
import app.payment.di.SipRepositoryFactory
import app.payment.di.SipServiceFactory
import app.payment.mapper.SipBundleMapper
import app.perflog.factory.AppFlowLogger
import backend.BankBackend
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import com.renvetro.mobile.payment.PayBank
import com.renvetro.mobile.payment.PayBank.idle
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.error.errorhandler.APIErrorHandler
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector
import com.renvetro.mobile.paymentkit.domain.usecase.api.sip.PayeeListDetailsUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.sip.SIPPayeeListFetchUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.payeeList.SIPPayeeListUseCase
import cyrivio.PayeeListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** K3: Stand-In Pay — when real-time transfer is down, the SIP payee list shows her domestic payees and accounts. */
@RunWith(RobolectricTestRunner::class)
class StandInPayPayeesTest {

    /**
     * Runs after each test, even one whose assertion failed, so the backend never carries over
     * into the next test.
     */
    @After
    fun stopBank() {
        BankBackend.stop()
    }

    @Test
    fun sipPayeeListShowsDomesticPayeesToPayFrom() {
        val bank = PayBank()
        // as PaymentApiModule, ContentModule, ErrorHandlerModule and the SIP payee-list subcomponent build them
        val pages = idle(PageLoader::class.java)
        val content = ContentModule()
        val generic = GenericErrorHandler(content.provideError100Content(pages))
        val errors = ErrorHandlerModule().provideErrorHandler(
            APIErrorHandler(content.providePaymentApiErrorCodeContent(pages), content.providePaymentHostErrorCodeContent(pages)), generic)
        // The repository and the service under it share the bank's session and flow API, so its
        // requests reach the backend PayBank set up.
        val repository = SipRepositoryFactory.provideSipRepository(PaymentApiModule(), bank.session,
            SipServiceFactory.provideSipService(PaymentApiModule(), bank.flowApi))
        val useCase = SIPPayeeListUseCase(content.provideP2pSip100Content(pages), idle(ModelProvider::class.java),
            idle(FeatureRuleManager::class.java), SipPayeeListMapper(), SipBundleMapper(), AccountSelector(),
            generic, AppFlowLogger(AppFlowPerfLogger(idle(LoggerSink::class.java))))
        // Each dependency is passed as a lambda, so the factory builds a use case only when it
        // invokes that lambda; get() then returns the view model.
        val vm = PKSIPPayeeListViewModelFactory.create({ CoroutineDispatcherProvider().provideDispatcher() }, { useCase },
            { SIPPayeeListFetchUseCase(repository, errors) }, { PayeeListDetailsUseCase(repository, errors) },
            { bank.session }).get()

        // A copy-on-write list lets states be added from whichever thread resumes the collector
        // while await reads the list.
        val states = CopyOnWriteArrayList<PayeeListState>()
        // Unconfined starts the collector at once in the calling thread, so it is already
        // subscribed before fetchPayeeList emits anything.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { vm.events.collect { states.add(it) } }
        vm.fetchPayeeList()
        // Polls for the first PayeesLoaded state; a null result fails the assertNotNull below
        // instead of throwing here.
        val loaded = PayBank.await { states.filterIsInstance<PayeeListState.PayeesLoaded>().firstOrNull() }
        scope.cancel()

        assertNotNull(loaded)
        // The order is checked: the internal domestic payee comes before the external one, in the
        // same order as the nicknames on the next line.
        assertEquals(listOf("INTERNAL_DOMESTIC", "EXTERNAL_DOMESTIC"), loaded!!.payeeList!!.map { it.paymentType })
        assertEquals(listOf("Siu Ming", "Lee Ka Yan"), loaded!!.payeeList!!.map { it.payeeNickName })
        // The first source account is the one offered to pay from.
        assertEquals("ACC1001", loaded!!.sourceAccount!!.first().sourceAccountId)
    }
}
