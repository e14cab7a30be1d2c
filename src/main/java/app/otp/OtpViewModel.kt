/*
 * Drives the OTP screen. It reads phone numbers, picker text and the current selection from the
 * OTP store. It publishes picker settings and resend signals through Rx subjects, and turns user
 * actions into generate and submit events on the base class's event stream. onViewCreated must run
 * before any method that touches otpStore or the lateinit subjects, or those reads throw. Each
 * generate or submit shows progress before it emits its event.
 */
package app.otp

import analytics.Analytics2
import event.GenerateOtpEvent
import event.SubmitOtpEvent
import phone.PhoneNumber
import com.renvetro.mobile.framework.logger.utils.EventLog
import com.renvetro.mobile.framework.logger.utils.EventLogFactory
import com.ralvirio.mobile.domain_common.cgw.domain.navigation.data_provider.OTPDeliveryOption
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseEventViewModel
import io.reactivex.rxjava3.subjects.PublishSubject
import otp.OtpViewData
import picker.PickerConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observable as Observable2

class OtpViewModel() : CGWBaseEventViewModel() {

    private lateinit var otpStore: OtpViewData
    private lateinit var resendSubject: PublishSubject<Unit>
    /**
     * Exposes resendSubject as a plain Observable, so outside code can subscribe but not emit.
     */
    lateinit var resendFlow: Observable2<Unit>
        private set
    private lateinit var uiStateSubject: PublishSubject<PickerConfig>
    lateinit var uiStateFlow: Observable2<PickerConfig>
        private set
    lateinit var validationSubject: PublishSubject<Boolean>
        private set

    /** true when sending a passcode failed; the screen then shows the delivery error. */
    private val sendOtpErrorSubject = PublishSubject.create<Boolean>()
    /**
     * Unlike the lateinit subjects, this one is created with the object, so it outlives every
     * onViewCreated call.
     */
    val sendOtpErrorFlow: Observable<Boolean> = sendOtpErrorSubject

    /** The tag the OTP screen's error dialogs go by. */
    val dialogTag: String = "CGWOtpErrorDialog"

    init {
        // The screen takes its data (uiData) when it is created, before onViewCreated: the OTP
        // store, the one otpStore is set to.
        uiData = persistentComponent.otpStoreProvider.get()
    }


     override fun onViewCreated() {
        this.otpStore = persistentComponent.otpStoreProvider.get()
        // Each call builds new subjects, so anything subscribed to the old flows stops getting
        // values and must subscribe again.
        uiStateSubject = PublishSubject.create()
        uiStateFlow = uiStateSubject
        validationSubject = PublishSubject.create()
        this.resendSubject = PublishSubject.create()
        this.resendFlow = resendSubject
    }

    fun emitUiState() {
        // A null phone list becomes an empty list of number strings rather than stopping the
        // emission.
        val phoneList = otpStore.phoneList.value?.map { it.getPhoneNumber() }.orEmpty()
        // Without picker content nothing is emitted at all.
        val pickerData = otpStore.phoneSelectionContent.value ?: return
        val selectionViewList = phoneList.toList()
        val currentSelection = otpStore.selectedPhoneNumber.value
        // The default item is the list entry equal to the selected number. For example, with
        // ["555-1","555-2"] and "555-2" selected it is "555-2"; it is null when nothing is
        // selected or the number is not listed.
        val defaultItem = selectionViewList.find { it == currentSelection?.getPhoneNumber() }
        val config = PickerConfig(
            header      = pickerData.header,
            btnCancel   = pickerData.btnCancel,
            btnConfirm  = pickerData.btnNext,
            searchLabel = pickerData.searchLabel,
            selectionViewList = selectionViewList,
            defaultSelectedItem = defaultItem,
            onDone = { selection -> onPhoneNumberSelected(selection) }
        )
        uiStateSubject.onNext(config)
    }

    private fun onPhoneNumberSelected(selectedPhoneNumber: String) {
        // Maps the picked string back to the first stored PhoneNumber with that number; a string
        // that matches none changes nothing.
        otpStore.phoneList.value?.find { it.getPhoneNumber() == selectedPhoneNumber }
            ?.let { selectPhone(it) }
    }

    fun updateOtp(otpCode: String) {
        otpStore.onOtpEntered(otpCode)
    }

    fun selectPhone(phone: PhoneNumber) {
        otpStore.onPhoneSelected(phone)
    }

    fun generateOtpForSelectedPhone() {
        Analytics2.logEvent("MfaGenerateOtpClick")
        val selectedPhone = otpStore.selectedPhoneNumber.value
        // With no selected phone the call does nothing, not even show progress.
        if (selectedPhone != null) {
            showProgress()
            eventStream.emit(GenerateOtpEvent(selectedPhone.getPhoneId()))
        }
    }

    fun resetOtp() {
        otpStore.onOtpEntered("")

        // Resend subscribers hear of the reset after the entered code is cleared and before
        // progress and errors are reset.
        resendSubject.onNext(Unit)

        otpStore.resetProgressAndErrors()
    }

    fun validateOtp(otpCode: String) {
        Analytics2.logEvent("MfaValidateOtpClick")

        // The click's start time is stamped on an EventLog, recorded under the same name, and the
        // log is added to EventLogFactory.
        val log = EventLog("ValidateOTP Clicked")
        log.startTime = System.currentTimeMillis()
        EventLogFactory.logStartTime("ValidateOTP Clicked")
        EventLogFactory.plus(log)
        showProgress()
        // The submit always names SMS as the delivery option, whatever phone is selected.
        eventStream.emit(SubmitOtpEvent(OTPDeliveryOption.SMS, otpCode))

    }

    /**
     * Needs no prior selection: the phone is passed in. It logs the same analytics name as
     * generateOtpForSelectedPhone.
     */
    fun sendOtpToPhone(phoneNumber: PhoneNumber) {
        EventLog("SendOTP")
        Analytics2.logEvent("MfaGenerateOtpClick")
        showProgress()
        eventStream.emit(GenerateOtpEvent(phoneNumber.getPhoneId()))
    }

    companion object
}
