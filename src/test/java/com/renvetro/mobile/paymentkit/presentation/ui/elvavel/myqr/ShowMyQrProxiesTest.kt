/*
 * Checks that the PaymentKit My QR view model fetches the signed-on customer's own proxies from
 * the BankBackend that PayBank sets up. Content and error handlers come from ContentModule and
 * ErrorHandlerModule over a page loader that fails every page. The proxy call goes through
 * PaymentApiModule's My QR manager on PayBank's flow-API Retrofit. Events are collected on an
 * unconfined scope, the content and proxy calls are started, and PayBank.await polls the collected
 * list until a ProxySuccess event appears.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr

import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.di17.CoroutineDispatcherProvider
import app.factory.MyQRUiModelMapper
import app.page.PageLoader
import app.payment.di.ContentModule
import app.payment.di.ErrorHandlerModule
import app.payment.di.PaymentApiModule
import backend.BankBackend
import com.renvetro.mobile.payment.PayBank
import com.renvetro.mobile.payment.PayBank.idle
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.error.errorhandler.APIErrorHandler
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.MakeAccountProxyUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.MyQRUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ApiResult
import uievent.MyQREvent
import java.util.concurrent.CopyOnWriteArrayList

/** K2: PaymentKit Scan & Pay, My QR — the My QR tab fetches the customer's own proxies to put in her QR code. */
@RunWith(RobolectricTestRunner::class)
class ShowMyQrProxiesTest {

    /** The content pages, not downloaded in this test (the loader answers as when a page is missing). */
    private val noPages = object : PageLoader {
        // Both loaders answer Failure(UnknownError), so every content provider built over noPages
        // gets the missing-page result.
        override suspend fun <T> loadModel(moduleName: String, pageName: String, modelClass: Class<T>): ApiResult<ErrorState, T?> =
            ApiResult.Failure(ErrorState.UnknownError)
        override suspend fun loadJson(moduleName: String, pageName: String): ApiResult<ErrorState, JSONObject?> =
            ApiResult.Failure(ErrorState.UnknownError)
    }

    @After
    fun stopBank() {
        // The backend started by PayBank is stopped after each test so the next PayBank starts
        // from a fresh reset.
        BankBackend.stop()
    }

    @Test
    fun myQrShowsHerRegisteredProxies() {
        val bank = PayBank()
        // as PaymentApiModule, ContentModule, ErrorHandlerModule and the My QR subcomponent build them
        val content = ContentModule()
        val generic = GenericErrorHandler(content.provideError100Content(noPages))
        val errors = ErrorHandlerModule().provideErrorHandler(
            APIErrorHandler(content.providePaymentApiErrorCodeContent(noPages), content.providePaymentHostErrorCodeContent(noPages)), generic)
        val api = PaymentApiModule()
        val vm = PKMyQRViewModel(CoroutineDispatcherProvider().provideDispatcher(),
            MyQRUseCase(content.provideSnpMyQr300Content(noPages), idle(ModelProvider::class.java), MyQRUiModelMapper(),
                generic, idle(FeatureRuleManager::class.java), bank.session),
            MakeAccountProxyUseCase(api.provideMyQrManager(bank.session, api.provideMyQrService(bank.flowApi)), errors))

        val events = CopyOnWriteArrayList<MyQREvent>()
        // With Dispatchers.Unconfined, launch runs the collector at once up to its first
        // suspension, so it is already subscribed when fetchContent and the proxy call emit.
        // Collection then runs on whichever thread emits, which is why the list is a
        // CopyOnWriteArrayList that the polling thread can read while it grows.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { vm.getEvents().collect { events.add(it) } }
        vm.fetchContent()
        vm.makeProxyResolutionApiCall()
        // firstOrNull keeps the lambda returning null until a ProxySuccess event is in the list,
        // and a null return is what keeps await polling, for ten seconds at most.
        val shown = PayBank.await { events.filterIsInstance<MyQREvent.ProxySuccess>().firstOrNull() }
        // Cancelling the scope ends the collection, which would otherwise keep running after the
        // test.
        scope.cancel()

        assertNotNull(shown)
        // The !! operators turn a missing summary list or account proxy into a
        // NullPointerException that fails the test.
        val proxies = shown!!.summary.summaryResponse!!.map { it.accountProxy!! }
        assertEquals(listOf("MOBILE", "EMAIL"), proxies.map { it.proxyAccountIdType })
        assertEquals(listOf("+85291234567", "mei.chan@example.com"), proxies.map { it.proxyAccountId })
        assertEquals("ACC1001", shown.summary.summaryResponse!!.first().accountDetails!!.accountId)
    }
}
