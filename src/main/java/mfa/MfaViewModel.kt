package mfa

import com.ralvirio.mobile.domain_common.cgw.domain.navigation.data_provider.OTPDeliveryOption
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseEventViewModel
import event.SubmitOtpEvent
import telmeno.ui.TelmeNoPasscodeViewModel
import io.reactivex.rxjava3.core.Observable

/**
 * The security device (TelmeNo) screen of the MFA flow: the customer types the passcode the
 * device shows, and Next hands it to the flow as a hard-token passcode.
 */
class MfaViewModel : CGWBaseEventViewModel() {

    private val passcodeData = TelmeNoPasscodeViewModel()

    init {
        // The screen takes its data (uiData) when it is created, before onViewCreated.
        uiData = passcodeData
    }

    override fun onViewCreated() {
    }

    fun onCloseClicked() {
        resetState()
    }

    fun onPasscodeChanged(passcode: String) {
        passcodeData.submitPasscode(passcode)
    }

    fun onNextClicked(passcode: String) {
        showProgress()
        passcodeData.showProgress.value = true
        eventStream.emit(SubmitOtpEvent(OTPDeliveryOption.HARD_TOKEN, passcode))
    }

    /** Each error the flow reports for this screen, as the action its dialog's button runs. */
    fun errorDialogEvents(): Observable<() -> Unit> = actionQueue

    /** The tag the screen's error dialogs go by. */
    fun errorDialogTag(): String = "CGWTelmeNoErrorDialog"
}
