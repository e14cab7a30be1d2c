/*
 * Holds the observable UI state of an OTP screen (phone choice, OTP entry, progress flags, expiry
 * and error content), each field in its own LiveData with a default. Two mediators derive state:
 * nextBtnEnabled from the entered OTP, the length limit and the expiry, and sendOtpLocked from the
 * selected phone. Callers push input through onOtpEntered and onPhoneSelected and clear flags with
 * resetProgressAndErrors. Every update goes through postValue, so it lands on the main thread
 * later, not at once.
 */
package otp

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWUiData
import app.errorcontent.BsErrorDialogContent
import app.errorcontent.InlineErrorContent
import phone.PhoneNumber
import phone.PhoneNumberProvider

/**
 * The defaults for phoneList and selectedPhoneNumber are read from PhoneNumberProvider when an
 * instance is built, so each instance takes a snapshot of the provider at construction.
 */
data class OtpViewData(val otpContent: MutableLiveData<OTPContent> = MutableLiveData(OTPContent())
                  , val phoneSelectionContent: MutableLiveData<PhoneSelectionContent> = MutableLiveData(PhoneSelectionContent())
                  , val phoneList: MutableLiveData<Set<PhoneNumber>> = MutableLiveData(PhoneNumberProvider.phoneData().numbers().toSet())
                  , val selectedPhoneNumber: MutableLiveData<PhoneNumber> = MutableLiveData(PhoneNumberProvider.defaultNumber())
                  , val showSendingOtpProgress: MutableLiveData<Boolean> = MutableLiveData(false)
                  , val showOtp: MutableLiveData<Boolean> = MutableLiveData(false)
                  , val resendOTPVisible: MutableLiveData<Boolean> = MutableLiveData(false)
                  , val enteredOtp: MutableLiveData<String> = MutableLiveData("")
                  , val showValidatingOtpProgress: MutableLiveData<Boolean> = MutableLiveData(false)
                  , val showInlineError: MutableLiveData<Boolean> = MutableLiveData(false)
                  , val errorDeliveryContent: MutableLiveData<OTPDeliveryErrorContent> = MutableLiveData(OTPDeliveryErrorContent())
                  , val errorInlineContent: MutableLiveData<InlineErrorContent> = MutableLiveData(InlineErrorContent())
                  , val nextBtnEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { setValue(false) }
                  , val otpLengthLimit: MutableLiveData<Int> = MutableLiveData(0)
                  , val expiryTime: MutableLiveData<OtpExpiryTime> = MutableLiveData(OtpExpiryTime(0))
                  , val prefillOtp: MutableLiveData<String> = MutableLiveData<String>(null)
                  , val errorDialogContent: MutableLiveData<BsErrorDialogContent> = MutableLiveData(BsErrorDialogContent())
                  , val showErrorDialog: MutableLiveData<Boolean> = MutableLiveData(false)
                  , val sendOtpLocked: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { setValue(true) }): CGWUiData {
    init {
        // Keep the derived button/lock states in sync with their inputs
        nextBtnEnabled.addSource(enteredOtp) { updateNextEnabledForOtp(it) }
        // otpLengthLimit is not a source, so changing the limit alone does not recompute
        // nextBtnEnabled until the OTP or the expiry next changes.
        nextBtnEnabled.addSource(expiryTime) { updateNextEnabledForExpiry(it) }
        sendOtpLocked.addSource(selectedPhoneNumber) { updateSendOtpLocked(it) }
    }

    private fun updateNextEnabledForOtp(s: String) {
        // Example: with a limit of 6, an entered "123456" and 30 seconds left, this gives true. A
        // null expiry counts as 0 seconds and gives false.
        nextBtnEnabled.postValue(s.length == otpLengthLimit.value && (expiryTime.value?.seconds ?: 0) > 0)
    }

    private fun updateNextEnabledForExpiry(it: OtpExpiryTime) {
        // This reads enteredOtp.value, which a pending postValue from onOtpEntered may not have
        // updated yet.
        nextBtnEnabled.postValue(if (it.seconds > 0) enteredOtp.value?.length == otpLengthLimit.value else false)
    }

    // sendOtpLocked starts true and becomes false only once a non-null selection is emitted while
    // the mediator is observed.
    private fun updateSendOtpLocked(it: PhoneNumber?) {
        sendOtpLocked.postValue(it == null)
    }

    // This leaves showValidatingOtpProgress and the error dialog flag untouched.
    fun resetProgressAndErrors() {
        showSendingOtpProgress.postValue(false)
        showOtp.postValue(false)
        resendOTPVisible.postValue(false)
        showInlineError.postValue(false)
    }

    // Any inline error is hidden as the user edits, and the enteredOtp source then recalculates
    // the next button.
    fun onOtpEntered(otp: String) {
        enteredOtp.postValue(otp)
        showInlineError.postValue(false)
    }

    fun onPhoneSelected(number: PhoneNumber) {
        selectedPhoneNumber.postValue(number)
    }

    // This interpolates the LiveData holders themselves, not their current values.
    override fun toString(): String {
        return "OtpViewData(otpContent=$otpContent, phoneSelectionContent=$phoneSelectionContent, phoneList=$phoneList, selectedPhoneNumber=$selectedPhoneNumber, showSendingOtpProgress=$showSendingOtpProgress, showOtp=$showOtp, resendOTPVisible=$resendOTPVisible, enteredOtp=$enteredOtp, showValidatingOtpProgress=$showValidatingOtpProgress, showInlineError=$showInlineError, errorDeliveryContent=$errorDeliveryContent, errorInlineContent=$errorInlineContent, nextBtnEnabled=$nextBtnEnabled, otpLengthLimit=$otpLengthLimit, expiryTime=$expiryTime, prefillOtp=$prefillOtp, errorDialogContent=$errorDialogContent, showErrorDialog=$showErrorDialog, sendOtpLocked=$sendOtpLocked)"
    }
}
