/*
 * Runs one FPS Scan & Pay payment through three PaymentKit view models in turn, each built by its
 * factory's create method with a lambda for every dependency. The scanner turns the QR into a
 * NavigationToAmountEntry state. Its data seeds the amount-entry view model, and that model's
 * NavigateToReviewAndConfirm bundle seeds the review-and-confirm view model, which signs,
 * preprocesses, passes the OTP gate and confirms against PayBank's BankBackend. The rules proxy,
 * content module, error handlers, logger and dispatcher are shared fields, so all three steps read
 * the same FPS and HKD rules. Every step is observed by collecting a flow into a
 * CopyOnWriteArrayList and polling it with PayBank.await.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import amountentry.mapper.FpsAmountEntryMapper
import app.accountselection.AccountSelectionUiMapper
import app.context2.LoggerSink
import app.di.factory.FpsLorviLinPreProcessor
import app.di.factory.LorviLinPreprocessor
import app.di17.CoroutineDispatcherProvider
import app.di7.ElvaVelRepositoryFactory
import app.di7.ElvaVelRxServiceFactory
import app.di7.GsonFactory
import app.factories.FpsReviewConfirmMapper
import app.page.PageLoader
import app.payment.di.ContentModule
import app.payment.di.ErrorHandlerModule
import app.payment.di.PaymentApiModule
import app.payment.di.RulesModule
import app.payment.event.ConfirmationEffect
import app.payment.event.PaymentEvent
import app.payment.mapper.AccountSelectionBundleFactory
import app.payment.mapper.PaymentBundleMapper
import app.payment.model2.ConfirmationCallModel
import app.payment.state.FpsState
import app.perflog.factory.AppFlowLogger
import app.provider.ThousandSeparatorResolver
import app.providers2.ScanQrMapper
import app.qr.parser2.JetcoQrParser
import app.qr.parser2.LorviLinQrParser
import app.qr.parser2.QrCodeValidator
import app.sip.state.FpsEvent
import app.tagging.ScanPayTagBuilder
import backend.BankBackend
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import com.renvetro.mobile.payment.PayBank
import com.renvetro.mobile.payment.PayBank.idle
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.error.errorhandler.APIErrorHandler
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector
import com.renvetro.mobile.paymentkit.domain.usecase.amountentry.FPSAmountEntryUseCaseFactory
import com.renvetro.mobile.paymentkit.domain.usecase.amountentry.FPSLorviLinAmountEntryUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.ConfirmationUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.PreProcessUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.ProxyResolutionUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.SourceAccountUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.SuspiciousCancelUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.TransactionStatusInquiryUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.FPSLorviLinReviewConfirmUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.FPSReviewConfirmUseCaseFactory
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.ReviewConfirmRules
import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.ProxyResolutionRequestFactory
import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.ScanQRCodeUseCaseFactory
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps.FPSAmountEntryViewModelFactory
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps.PKFPSReviewConfirmViewModelFactory
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PreProcessState
import identity.IdentityService
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ApiResult
import rules.RulesManager

/** K2: PaymentKit Scan & Pay — an FPS QR is scanned, an amount entered, reviewed and paid from her HKD account. */
@RunWith(RobolectricTestRunner::class)
class ScanPayFpsTest {

    /** The content pages, not downloaded in this test (the loader answers as when a page is missing). */
    private val noPages = object : PageLoader {
        // Every page load fails with UnknownError, so each content provider built over noPages
        // below sees a missing page.
        override suspend fun <T> loadModel(moduleName: String, pageName: String, modelClass: Class<T>): ApiResult<ErrorState, T?> =
            ApiResult.Failure(ErrorState.UnknownError)
        override suspend fun loadJson(moduleName: String, pageName: String): ApiResult<ErrorState, JSONObject?> =
            ApiResult.Failure(ErrorState.UnknownError)
    }

    /** The rules the app downloads at start: FPS scanning, HKD destinations, HKD as the default currency. */
    private val rules = idle(RulesManager::class.java, JSONObject()
        .put("elvaVel", JSONObject()
            .put("scanQRConfig", JSONObject().put("scanningLogic", "fps"))
            .put("currencyRestrictions", JSONObject().put("fpsAllowedCurrencies",
                JSONObject().put("allowedDestinationCurrencies", JSONArray().put("HKD")))))
        .put("defaultCurrency", "HKD"))

    /**
     * One ContentModule serves the content providers of all three screens, and each of them is
     * built over noPages.
     */
    private val content = ContentModule()
    /**
     * errors wraps the API and host error-code handlers together with this same generic handler.
     * The use cases that take errors and the ones that take generic therefore fall back to the
     * same error-100 content.
     */
    private val generic = GenericErrorHandler(content.provideError100Content(noPages))
    private val errors = ErrorHandlerModule().provideErrorHandler(
        APIErrorHandler(content.providePaymentApiErrorCodeContent(noPages), content.providePaymentHostErrorCodeContent(noPages)), generic)
    /**
     * Flow timings go to an idle LoggerSink proxy, so its logging calls return without doing
     * anything.
     */
    private val logger = AppFlowLogger(AppFlowPerfLogger(idle(LoggerSink::class.java)))
    /**
     * Each get() makes a new CoroutineDispatcherProvider and returns its dispatcher. The
     * view-model factories take it as a Provider, as they would from the app's graph.
     */
    private val dispatcher = Provider { CoroutineDispatcherProvider().provideDispatcher() }

    @After
    fun stopBank() {
        // PayBank starts and resets the backend on construction, so it is stopped after each test.
        BankBackend.stop()
    }

    /** The scan screen's view model as PKScanQRCodeViewModelFactory and ScanQRCodeUseCaseFactory build it. */
    private fun scanner(bank: PayBank): PKScanQRCodeViewModel {
        val gson = GsonFactory.provideGson(bank.appModule)
        // The scan-side calls reach the backend through the ElvaVel manager on PayBank's flow-API
        // Retrofit, the one built with the InterdictionHandler.
        val transfers = PaymentApiModule().provideElvaVelManager(bank.session, PaymentApiModule().provideElvaVelService(bank.flowApi))
        // The rules lambdas build from the shared rules proxy, so the scan use case receives the
        // rules field's JSON: scanningLogic "fps", HKD as the only allowed destination currency
        // and HKD as the default. get() builds the use case once.
        val useCase = ScanQRCodeUseCaseFactory.create({ content.provideSnpScanQr100Content(noPages) },
            { content.provideJetcoCwScanQr100Content(noPages) }, { RulesModule().provideElvaVelRules(rules, gson) },
            { RulesModule().provideTransferRules(rules) }, { QrCodeValidator() }, { LorviLinQrParser() }, { JetcoQrParser() },
            { ProxyResolutionRequestFactory() }, { ScanQrMapper() }, { PaymentBundleMapper() },
            { RulesModule().provideReceiveRules(rules) }, { AccountSelector() }, { generic }, { logger }).get()
        // The source-account, proxy-resolution, preprocess and suspicious-cancel use cases share
        // one transfers manager and the errors handler, and { useCase } hands back the single scan
        // use case built above.
        return PKScanQRCodeViewModelFactory.create(dispatcher, { useCase }, { SourceAccountUseCase(transfers, errors) },
            { ProxyResolutionUseCase(transfers, errors) }, { LorviLinPreprocessor(FpsLorviLinPreProcessor()) },
            { PreProcessUseCase(transfers, errors) }, { ScanPayTagBuilder() }, { SuspiciousCancelUseCase(transfers, errors) },
            { bank.session }).get()
    }

    /** What the scan screen does: load the rules, then hand the camera's code to the view model. */
    private fun scan(vm: PKScanQRCodeViewModel, qr: String, until: (List<FpsState>) -> FpsState?): FpsState? {
        // The collector is launched before processQrCode, so states emitted during processing are
        // already being recorded.
        val states = CopyOnWriteArrayList<FpsState>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { vm.state.collect { states.add(it) } }
        // The Jetco flag is set before processQrCode runs, the order the comment above gives for
        // the screen.
        vm.updateJetcoQrFlag(false)
        vm.processQrCode(qr)
        // until decides which state ends the wait, and returning null keeps polling. A caller that
        // looks for only one state type therefore waits the full ten seconds, and gets null, when
        // a different state arrives instead.
        val state = PayBank.await { until(states) }
        // Cancelling the scope ends the state collection before the result is handed back.
        scope.cancel()
        return state
    }

    @Test
    fun scannedFpsQrIsPaidFromHerHkdAccount() {
        val bank = PayBank()
        val gson = GsonFactory.provideGson(bank.appModule)
        // These rule objects and this transfers manager are handed to the amount-entry and review
        // use cases below, so steps 2 and 3 work from the same rules and flow-API Retrofit as the
        // scan.
        val elvaVel = RulesModule().provideElvaVelRules(rules, gson)
        val features = RulesModule().provideTransferRules(rules)
        val transfers = PaymentApiModule().provideElvaVelManager(bank.session, PaymentApiModule().provideElvaVelService(bank.flowApi))

        // 1. scan: the proxy resolves, her eligible accounts load, and the open-amount QR opens amount entry
        val scanned = scan(scanner(bank), QR) { s -> s.filterIsInstance<FpsState.NavigationToAmountEntry>().firstOrNull()
            ?: s.filterIsInstance<FpsState.Error>().firstOrNull() }
        // The until lambda also stops on an Error state so a failed scan ends early, and the
        // message prints whichever state ended the wait.
        assertTrue("the scan ended on $scanned", scanned is FpsState.NavigationToAmountEntry)
        // entry carries the destination account, the source account list and the transaction
        // bundle that step 2 feeds into the amount-entry view model.
        val entry = (scanned as FpsState.NavigationToAmountEntry).data
        assertEquals("HKD", entry.destinationAccount.currencyCode)

        // 2. amount entry, as FPSAmountEntryViewModelFactory and FPSAmountEntryUseCaseFactory build it
        val amountUseCase = FPSAmountEntryUseCaseFactory.create({ content.provideFps200Content(noPages) },
            { content.provideFps210Content(noPages) }, { content.provideFpsLorvilin210Content(noPages) }, { elvaVel },
            { FpsAmountEntryMapper() }, { AccountSelectionUiMapper() }, { AccountSelectionBundleFactory() },
            { ThousandSeparatorResolver() }, { PaymentBundleMapper() }, { features },
            { FPSLorviLinAmountEntryUseCase(content.provideFpsLorvilin200Content(noPages), elvaVel, FpsAmountEntryMapper(), features) },
            { generic }, { logger }, { AccountSelector() }, { RulesModule().provideReceiveRules(rules) }).get()
        val amounts = FPSAmountEntryViewModelFactory.create(dispatcher, { amountUseCase },
            { LorviLinPreprocessor(FpsLorviLinPreProcessor()) }, { PreProcessUseCase(transfers, errors) },
            { ScanPayTagBuilder() }, { bank.session }).get()
        // The events collector starts before any setter is called, so the OnAccountSelected event
        // below is already being recorded.
        val events = CopyOnWriteArrayList<FpsEvent>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { amounts.events.collect { events.add(it) } }
        amounts.setTransactionBundle(entry.transactionBundleModel)
        // The view model picks a default from the scanned source accounts for the destination
        // currency. The awaited OnAccountSelected event reports that choice, expected to be
        // ACC1001.
        amounts.setDefaultAccount(entry.sourceAccountList, entry.destinationAccount.currencyCode!!)
        val from = PayBank.await { events.filterIsInstance<FpsEvent.OnAccountSelected>().firstOrNull() }!!.accountDataModel!!
        assertEquals("ACC1001", from.sourceAccountId)
        // The amount is validated against the selected account's available balance. If the check
        // fails, no AmountValidationSuccess arrives and the await below returns null.
        amounts.validateAmount(88.80, "HKD", from.availableBalance!!, AmountSelectionType.SINGLE_INPUT_TYPE, false, 88.80)
        assertNotNull(PayBank.await { events.filterIsInstance<FpsEvent.AmountValidationSuccess>().firstOrNull() })
        // what the screen's updateDestinationAmount writes before Next
        entry.destinationAccount.transactionAmount = 88.80
        // The proxy payment type and the currency indicator come from the view model's own getters
        // for a single-input amount, so the review bundle carries the values the view model itself
        // uses.
        entry.destinationAccount.proxyPaymentType = amounts.getFpsApiConstant()
        entry.destinationAccount.transferCurrencyIndicator = amounts.getAmountIdentifierKey(AmountSelectionType.SINGLE_INPUT_TYPE)
        // The review bundle is built from entry and the selected account, and it comes back as
        // bundleModel on the NavigateToReviewAndConfirm event. The !! fails the test if that event
        // never arrives.
        amounts.setFpsReviewConfirmBundle(entry, null, from, false)
        val review = PayBank.await { events.filterIsInstance<FpsEvent.NavigateToReviewAndConfirm>().firstOrNull() }!!.bundleModel
        // The amount-entry scope is cancelled before step 3, so its collector does not outlive its
        // screen.
        scope.cancel()

        // 3. review and confirm, as PKFPSReviewConfirmViewModelFactory and FPSReviewConfirmUseCaseFactory build it
        val reviewUseCase = FPSReviewConfirmUseCaseFactory.create({ content.provideFps600Content(noPages) }, { elvaVel },
            { content.provideFps210Content(noPages) }, { content.provideFpsLorvilin210Content(noPages) },
            { content.providePnTPoT310Content(noPages) },
            { FPSLorviLinReviewConfirmUseCase(content.provideFpsLorvilin600Content(noPages), elvaVel, FpsReviewConfirmMapper(), features) },
            { AccountSelectionUiMapper() }, { FpsReviewConfirmMapper() }, { AccountSelectionBundleFactory() }, { PaymentBundleMapper() },
            { ThousandSeparatorResolver() }, { idle(IdentityService::class.java) }, { bank.session }, { features }, { generic },
            { logger }).get()
        // Confirmation goes through a repository over PayBank's api Retrofit, caller and MFA
        // presenter. Preprocess and status inquiry use the flow-API transfers manager instead.
        val confirmations = ElvaVelRepositoryFactory.provideElvaVelRepository(bank.appModule, bank.session,
            ElvaVelRxServiceFactory.provideElvaVelRxService(bank.appModule, bank.api), bank.caller, bank.mfa)
        val pay = PKFPSReviewConfirmViewModelFactory.create(dispatcher, { reviewUseCase },
            { LorviLinPreprocessor(FpsLorviLinPreProcessor()) }, { PreProcessUseCase(transfers, errors) },
            { ConfirmationUseCase(confirmations, errors) }, { TransactionStatusInquiryUseCase(transfers, errors) },
            { ReviewConfirmRules(features) }, { bank.mfa }, { null }, { PaymentBundleMapper() }, { ScanPayTagBuilder() },
            { bank.session }).get()
        // The review view model emits on two streams: uiEvents carries PreProcess, Error,
        // validation and Confirmation, and transmitEvents carries the TransmitCall and
        // WeltetecCall effects. Both are collected before the first call.
        val shown = CopyOnWriteArrayList<PaymentEvent>()
        val effects = CopyOnWriteArrayList<ConfirmationEffect>()
        val payScope = CoroutineScope(Dispatchers.Unconfined)
        payScope.launch { pay.uiEvents.collect { shown.add(it) } }
        payScope.launch { pay.transmitEvents.collect { effects.add(it) } }
        pay.setTransactionBundleModel(review.fpsAmountEntryBundleModel!!.transactionBundleModel)
        // The balance is read before paying, so the final assertion checks the difference and not
        // a fixed figure from the backend's reset state.
        val before = BankBackend.state().account("ACC1001").balance
        // Pay, as the screen runs it: transmit signing, preprocess with the pay flag, its validation, the OTP gate, confirmation
        pay.callTransmit(null, null)
        // Preprocess starts only after the TransmitCall effect has arrived, the signing-first
        // order noted above.
        assertNotNull(PayBank.await { effects.filterIsInstance<ConfirmationEffect.TransmitCall>().firstOrNull() })
        pay.callPreProcess(true, review, review.selectedAccountDataModel)
        // An Error event also ends this wait, so a failed preprocess is reported by the assertion
        // message instead of a ten-second timeout.
        val priced = PayBank.await { shown.filterIsInstance<PaymentEvent.PreProcess>().firstOrNull()
            ?: shown.filterIsInstance<PaymentEvent.Error>().firstOrNull() }
        assertTrue("the preprocess ended on $priced", priced is PaymentEvent.PreProcess)
        // The verdict arrives as a SetPreprocessValidationState event, and CONFIRMATION is the
        // state that lets the test go on to the OTP gate.
        pay.validatePreProcess(true, (priced as PaymentEvent.PreProcess).preprocess, review.preProcessBundleModel, false,
            from.availableBalance, review.fpsAmountEntryBundleModel!!.destinationAccount.transactionAmount)
        val checked = PayBank.await { shown.filterIsInstance<PaymentEvent.SetPreprocessValidationState>().firstOrNull() }!!
        assertEquals(PreProcessState.CONFIRMATION, checked.preprocessModel.preprocessState)
        // The gate is opened with the control-flow id and payment priority that the preprocess
        // returned. Either can be null, because both are read through ?.
        pay.callWeltetec(ConfirmationCallModel(checked.preprocessModel.preprocess?.controlFlowId,
            checked.preprocessModel.preprocess?.paymentPriority, "HKD 88.80"), "accountProxyTransfersWithTransmit")
        val gate = PayBank.await { effects.filterIsInstance<ConfirmationEffect.WeltetecCall>().firstOrNull() }!!
        // Confirmation uses the model that the WeltetecCall effect hands back after the gate, not
        // the one built for callWeltetec.
        pay.callConfirmation(gate.confirmationCallModel)
        val paid = PayBank.await { shown.filterIsInstance<PaymentEvent.Confirmation>().firstOrNull() }
        payScope.cancel()

        assertNotNull(paid)
        assertEquals("SUCCESS", paid!!.response.transactionStatus)
        val account = BankBackend.state().account("ACC1001")
        // assertEquals relies on BigDecimal.equals, which also compares scale. For example,
        // 1000.00 minus 88.80 gives 911.20, and a stored balance of 911.2 would not match.
        assertEquals(before.subtract(BigDecimal("88.80")), account.balance)
        // The payment is expected as the first entry of the account's transaction list.
        assertEquals("Transfer to Kowloon Noodle House", account.txns[0].description)
    }

    @Test
    fun qrWithoutCurrencyIsRefused() {
        val bank = PayBank()
        // Removing "5303344" drops the whole currency field (id 53, length 03, value 344), so the
        // scan should stop with a QRParseError.
        val state = scan(scanner(bank), QR.replace("5303344", "")) { s -> s.filterIsInstance<FpsState.QRParseError>().firstOrNull() }

        assertNotNull(state)
        // The cast is safe only because until returns nothing but a QRParseError, and the
        // assertNotNull above has already ruled out a timeout.
        assertEquals("QR_MISSING_CURRENCY", (state as FpsState.QRParseError).errorCode)
    }

    /**
     * Each field of the QR is a two-digit id, a two-digit length and the value, so 5303344 is id
     * 53, length 03, value 344. The currency-refusal test removes exactly that run.
     */
    private companion object {
        /** An open-amount FPS QR for FPS id 1234567 (Kowloon Noodle House in the bank's proxy directory), in HKD (tag 53 = 344). */
        const val QR = "00020101021126270012hk.com.hkicl020712345675204581253033445802HK5920Kowloon Noodle House6009Hong Kong6304A1B2"
    }
}
