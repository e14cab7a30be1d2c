package mobiletokenviewmodel

import com.ralvirio.mobile.domain_common.cgw.domain.navigation.data_provider.OTPDeliveryOption
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseEventViewModel
import event.SubmitOtpEvent
import io.reactivex.rxjava3.core.Observable
import mobiletoken.view.MobileTokenAnotherDeviceViewData
import phone.PhoneNumberProvider

/**
 * The mobile token screen for a token on another device: the customer types the passcode that
 * device's mobile token shows, and Next hands it to the MFA flow as a soft-token passcode.
 */
class AnotherDeviceViewModel : CGWBaseEventViewModel() {

    private val viewData = MobileTokenAnotherDeviceViewData()

    init {
        // The screen takes its data (uiData) when it is created, before onViewCreated.
        uiData = viewData
    }

    override fun onViewCreated() {
    }

    fun close() {
        resetState()
    }

    fun onPasscodeChanged(passcode: String) {
        viewData.submitPasscode(passcode)
    }

    fun submitPasscode(passcode: String) {
        showProgress()
        viewData.showProgress.value = true
        eventStream.emit(SubmitOtpEvent(OTPDeliveryOption.SOFT_TOKEN, passcode))
    }

    /** Each error the flow reports for this screen, as the action its dialog's button runs. */
    fun confirmEvents(): Observable<() -> Unit> = actionQueue

    /** The customer's (masked) number the flow's messages go to; empty while there is none. */
    fun maskedDestination(): String = PhoneNumberProvider.defaultNumber()?.displayText.orEmpty()
}
