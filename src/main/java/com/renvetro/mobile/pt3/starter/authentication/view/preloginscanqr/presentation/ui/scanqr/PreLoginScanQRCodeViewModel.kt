/*
 * Drives the pre-login scan QR screen by turning scan results and loaded rule and content data
 * into PreLoginScanQRState values on one shared flow. The init block pairs the rule flow with the
 * QR content flow and waits for a subscriber before it emits. processAuthQr and
 * processPaymentScanQr emit text or a key-value payload from viewModelScope. The Boolean checks
 * forward straight to the use case.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr

import rules.RulesManager
import androidx.lifecycle.viewModelScope
import app.auth.prelogin.PreLoginScanQRState
import app.identity.IdentityServiceApi
import app.session.AccountProfileBase
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.domain.usecase.PreLoginScanQRCodeUseCase
import com.google.gson.Gson
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * View model of the pre-login scan QR code screen
 */
class PreLoginScanQRCodeViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val preLoginScanQRCodeUseCase: PreLoginScanQRCodeUseCase,
    private val identityService: IdentityServiceApi,
    private val sharedPrefKeyValueStore: IKeyValueStore,
    private val rulesManager: RulesManager,
    private val gson: Gson
) : AccountProfileBase() {
    /**
     * With default settings there is no replay and no buffer. A value emitted while nothing
     * collects is dropped, and otherwise emit suspends until every subscriber has received it.
     */
    private val mutableEvents = MutableSharedFlow<PreLoginScanQRState>()
    /**
     * Read-only view for the screen, so only this class can emit.
     */
    private val events = mutableEvents.asSharedFlow()
    fun getDispatcher(): CoroutineDispatcher = dispatcher

    /**
     * @return SharedFlow<PreLoginScanQRState> for the page's content
     */
    fun getEvents(): SharedFlow<PreLoginScanQRState> = events

    /**
     *
     * @return Boolean derived by [PreLoginScanQRCodeUseCase.isIdentityValid]
     */
    fun isIdentityValid(): Boolean = preLoginScanQRCodeUseCase.isIdentityValid()

    /**
     *
     * @param rawResult (String) value of QR String
     * @return Boolean derived by [PreLoginScanQRCodeUseCase.isSupportedQr]
     */
    fun isQrSupported(rawResult: String?): Boolean = preLoginScanQRCodeUseCase.isSupportedQr(rawResult)
    /**
     *
     * @return Boolean derived by [PreLoginScanQRCodeUseCase.isFeatureEnabled]
     */
    fun isCardOnlyEnabled(): Boolean = preLoginScanQRCodeUseCase.isFeatureEnabled()

    /**
     *
     * @param rawResult (String) value of QR String
     * @return Boolean derived by [PreLoginScanQRCodeUseCase.isHbkhrtQr]
     */
    fun isQrPayable(rawResult: String): Boolean = preLoginScanQRCodeUseCase.isHbkhrtQr(rawResult)
    /**
     *
     * @return Boolean derived by [PreLoginScanQRCodeUseCase.isLoggedInSession]
     */
    fun isPayCardEligible(): Boolean = preLoginScanQRCodeUseCase.isLoggedInSession()
     /**
      * Process Authentication QR
      */
    fun processAuthQr(qrScanPayContent: String) {
        // Runs in a coroutine because emit suspends, and the text is dropped if no collector is
        // active.
        viewModelScope.launch {
            mutableEvents.emit(PreLoginScanQRState.TextContent(qrScanPayContent))
        }
    }
     /**
      * Process payment QR
      */
    fun processPaymentScanQr(scannedQrContent: String, isObnezaEnrolledOrIdentityServiceEnabled: Boolean) {
        // The scanned text is stored under both qrString and qr_scan_content. The use-case flags
        // are read when this method is called, not later.
        val data = HashMap<String, Any?>()
        data["qrString"] = scannedQrContent
        data["isHKQREnabled"] = preLoginScanQRCodeUseCase.isHkqrSupported()
        data["isObnezaEnrolledOrIdentityServiceEnabled"] = isObnezaEnrolledOrIdentityServiceEnabled
        data["isCardOnly"] = preLoginScanQRCodeUseCase.isCardOnly()
        data["is_from_prelogin"] = true
        data["qr_scan_content"] = scannedQrContent
        data["qr_scan_selected_page"] = "scan_qr"
        data["targetPage"] = "scan_qr"
        data["isEligibleForPayCard"] = preLoginScanQRCodeUseCase.isEligibleForPayCard()
        data["isNativeFPSQREnabled"] = preLoginScanQRCodeUseCase.isScanEnabled()
        // These three flags are always false on this pre-login path.
        data["isThQrEnabled"] = false
        data["isQrisEnabled"] = false
        data["userNavigatingThroughCards"] = false
        // Unlike init, this does not wait for a subscriber, so the payload is lost if the screen
        // is not collecting.
        viewModelScope.launch {
            mutableEvents.emit(PreLoginScanQRState.DataContent(data))
        }
    }

    /**
     * Load prerequisite pre login QR data
     */
    init {
        viewModelScope.launch {
            // For each rule value, flatMapMerge starts the content flow and pairs every content
            // value with that rule. For example, one rule and one content response yield exactly
            // one pair, while several rules let the inner flows run concurrently and interleave.
            preLoginScanQRCodeUseCase.loadRuleAndContent().flatMapMerge { firflyRule ->
                preLoginScanQRCodeUseCase.loadPreloginQRContent().map {
                    Pair(firflyRule, it)
                }.flowOn(getDispatcher())
            }.flowOn(getDispatcher()).collect {
                val firflyRule = it.first
                val preLoginQrResponse = it.second
                // Wait until the screen is collecting so the content state is not dropped.
                mutableEvents.subscriptionCount.first { count -> count > 0 }
                // A null rule always yields UnknownError, whatever the content. A null content
                // response keeps the rule's existing preloginQRUiModel unchanged.
                if (firflyRule != null) {
                    preLoginQrResponse?.let { it1 ->
                        firflyRule.preloginQRUiModel = it1.qrViewUiModel
                    }
                    mutableEvents.emit(PreLoginScanQRState.QrContentState(firflyRule))
                } else {
                    mutableEvents.emit(PreLoginScanQRState.ErrorState(ErrorState.UnknownError))
                }
            }
        }
    }
}
