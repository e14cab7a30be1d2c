package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import app.di.factory.LorviLinPreprocessor
import app.mfa.MfaPresenter
import app.payment.event.ConfirmationEffect
import app.payment.event.PaymentEvent
import app.payment.mapper.PaymentBundleMapper
import app.session.AccountProfileBase
import app.tagging.ScanPayTagBuilder
import com.renvetro.mobile.paymentkit.domain.usecase.api.ConfirmationUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.PreProcessUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.TransactionStatusInquiryUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.FPSReviewConfirmUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.ReviewConfirmRules
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import settings.HrtSettings
import javax.inject.Inject

/**
 * View model of the FPS review and confirm screen.
 *
 * The constructor follows PKFPSReviewConfirmViewModelFactory (same eleven dependencies in the same
 * order; the StorageSession is injected afterwards through ViewModelInjector). The flow collector
 * classes of this package (PreProcessCollector, ConfirmationCallCollector,
 * TransactionStatusInquiryCollector, FPSReviewConfirmPairCollector, the Weltetec and transmit
 * emitters) write their results to [uiEventFlow] and [transmitEventFlow]; the screen reads
 * [uiEvents] and [transmitEvents].
 *
 * Only the members those collector classes use are here so far; the screen's own calls
 * (callPreProcess, callConfirmation, callWeltetec, callTransmit, ...) are still to be written.
 */
class PKFPSReviewConfirmViewModel @Inject constructor(
    internal val dispatcher: CoroutineDispatcher,
    internal val fpsReviewConfirmUseCase: FPSReviewConfirmUseCase,
    private val lorviLinPreprocessor: LorviLinPreprocessor,
    private val preProcessUseCase: PreProcessUseCase,
    private val confirmationUseCase: ConfirmationUseCase,
    private val transactionStatusInquiryUseCase: TransactionStatusInquiryUseCase,
    private val reviewConfirmRules: ReviewConfirmRules,
    private val interdictionManager: MfaPresenter,
    private val authenticationManager: HrtSettings?,
    private val bundleMapper: PaymentBundleMapper,
    private val tagManagerUseCase: ScanPayTagBuilder
) : AccountProfileBase() {

    /** Writable side of [uiEvents]; the collector classes of this package emit on it. */
    internal val uiEventFlow = MutableSharedFlow<PaymentEvent>()

    /** Screen events: content, preprocess, confirmation, inquiry and error results. */
    val uiEvents: SharedFlow<PaymentEvent> = uiEventFlow.asSharedFlow()

    /** Writable side of [transmitEvents]; the Weltetec and transmit emitters emit on it. */
    internal val transmitEventFlow = MutableSharedFlow<ConfirmationEffect>()

    /** Results of the Weltetec (interdiction) and Transmit signing steps. */
    val transmitEvents: SharedFlow<ConfirmationEffect> = transmitEventFlow.asSharedFlow()

    /**
     * Set once the confirmation result has been handled; a late transaction status inquiry result
     * then neither refreshes the dashboards nor emits again.
     */
    var isConfirmationCompleted: Boolean = false

    /** The loaded screen content, null until the content flow has delivered it. */
    private var reviewConfirmUiModel: FPSReviewConfirmUiModel? = null

    fun setUiModel(model: FPSReviewConfirmUiModel?) {
        reviewConfirmUiModel = model
    }

    fun getUiModel(): FPSReviewConfirmUiModel? = reviewConfirmUiModel
}
