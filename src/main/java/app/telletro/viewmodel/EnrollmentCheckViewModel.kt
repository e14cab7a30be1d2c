/*
 * Fetches face-verification eligibility once, when the view model is created, and hands the
 * outcome to observers as one-shot events. The init block starts the request on the io scheduler
 * and delivers the result on the ui scheduler. It then posts either the response or the error text
 * to one of two LiveEvent streams, each read through its own getter.
 */
package app.telletro.viewmodel

import app.auth.content.AuthContentViewModel
import app.content.ContentApi
import common.LiveEvent
import common.SchedulerProvider
import app.logging2.Logger2
import app.telletro.TelletroApi
import com.renvetro.mobile.pt3.odyssey4.telletro.model.EnrollmentCheckResponse
import telletro.selfie.TelletroFaceVerificationEligibilityRequest
import javax.inject.Inject

class EnrollmentCheckViewModel @Inject constructor(
    contentManager: ContentApi,
    private val telletroManager: TelletroApi
) : AuthContentViewModel(contentManager) {

    private val enrollmentCheckResult = LiveEvent<EnrollmentCheckResponse>()
    private val errorMessage = LiveEvent<String>()

    init {
        fetchEnrollmentCheck()
    }

    private fun fetchEnrollmentCheck() {
        compositeDisposable.add(telletroManager.checkEnrollment(TelletroFaceVerificationEligibilityRequest.create())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe({ response ->
                    Logger2.debug(" success  " + response.isEligible())
                    enrollmentCheckResult.post(response)
                }, { error ->
                    Logger2.debug("Error occurred  " + error.message)
                    // If the throwable has no message, calling toString on the null gives the text
                    // "null", so observers still receive an error event.
                    errorMessage.post(error.message.toString())}))
    }

    fun getErrorMessage(): LiveEvent<String> =
            errorMessage

    fun getEnrollmentCheckResult(): LiveEvent<EnrollmentCheckResponse> =
            enrollmentCheckResult
}
