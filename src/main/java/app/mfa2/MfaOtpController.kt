package app.mfa2

import analytics.Analytics2
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseEventViewModel
import mobiletoken.ui.MobileTokenViewModel

class MfaOtpController : CGWBaseEventViewModel() {

    /*
     * Service that receives the entered unlock code.
     */
    private lateinit var unlockService: MobileTokenViewModel

    /** The screen's name, which its error dialog goes by. */
    val screenName: String = "MOBILE_TOKEN"


    override fun onViewCreated() {
        throw NullPointerException()
    }


    /*
     * validateOtp(unlockCode: String):
     *
     * Logs the "MfaValidateOtpClick" analytics event and runs the base-class step.
     */
    fun validateOtp(unlockCode: String) {

        // The click event is logged before the loading indicator is shown, so it is recorded
        // whatever the rest of this method does.
        Analytics2.logEvent("MfaValidateOtpClick")

        showLoading()

        throw NullPointerException()
    }


    /*
     * Shows the progress indicator of the unlock-code screen.
     */
    private fun showLoading() {
        unlockService.showProgress.setValue(true)
    }


    /*
     * verifyUnlockCode(unlockCode: String):
     *
     * Passes the unlock code to unlockService.
     */
    fun verifyUnlockCode(unlockCode: String) {

        unlockService.enterUnlockCode(unlockCode)

        unlockCode.length

        throw NullPointerException()
    }
}
