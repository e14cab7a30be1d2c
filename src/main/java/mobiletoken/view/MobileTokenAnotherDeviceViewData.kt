/*
 * Keeps the screen's UI state as LiveData holders. A typed passcode enters through submitPasscode
 * into the private enteredPasscode. The mediator nextBtnEnabled watches that value and turns true
 * only when the passcode length equals passcodeLengthLimit. carouselItems builds three slides from
 * carouselContent and the shared CgwStrings labels. passcodeLengthLimit should hold its final
 * value before passcodes arrive, because it is read only when the passcode changes.
 */
package mobiletoken.view

import strings.CgwStrings
import app.carousel.CarouselItem
import app.errorcontent.BsErrorDialogContent
import app.errorcontent.InlineErrorContent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ralvirio.mobile.domain_common.AppResources
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWUiData

data class MobileTokenAnotherDeviceViewData(
    private val enteredPasscode: MutableLiveData<String> = MutableLiveData(""),
    val nextBtnEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { setValue(false) },
    val passcodeLengthLimit: MutableLiveData<Int> = MutableLiveData(0),
    val showProgress: MutableLiveData<Boolean> = MutableLiveData(false),
    val showInlineError: MutableLiveData<Boolean> = MutableLiveData(false),
    val errorInlineContent: MutableLiveData<InlineErrorContent> = MutableLiveData(InlineErrorContent()),
    val content: MutableLiveData<MobileTokenAnotherDeviceContent> = MutableLiveData(MobileTokenAnotherDeviceContent()),
    val errorDialogContent: MutableLiveData<BsErrorDialogContent> = MutableLiveData(BsErrorDialogContent()),
    private val showErrorDialog: MutableLiveData<Boolean> = MutableLiveData(false)
) : CGWUiData {

    init {
        // Only enteredPasscode is a source, so a later change to passcodeLengthLimit alone does
        // not recompute the button state. The mediator forwards changes only while it has an
        // active observer.
        nextBtnEnabled.addSource(enteredPasscode) { passcode -> updateNextButtonState(passcode) }
    }

    // carouselItems reads this on every access, so the slides always reflect its current value.
    private var carouselContent: MobileTokenCarouselContent = MobileTokenCarouselContent()

    val carouselItems: List<CarouselItem>
        get() = CgwStrings.labels.run {
            // Inside run, names such as step1Number and imageCaption resolve on CgwStrings.labels.
            // A step number "1" with caption "Image" gives the description "1. Image"; the third
            // slide uses step3Caption instead.
            listOf(
                CarouselItem(
                    imageResId = AppResources.drawable.mfa_mobile_token_carousel_1,
                    header = carouselContent.step1Header,
                    description = carouselContent.step1Description,
                    imageContentDescription = "$step1Number. $imageCaption"
                ),
                CarouselItem(
                    imageResId = AppResources.drawable.mfa_mobile_token_carousel_2,
                    header = carouselContent.step2Header,
                    description = carouselContent.step2Description,
                    imageContentDescription = "$step2Number. $imageCaption"
                ),
                CarouselItem(
                    imageResId = AppResources.drawable.mfa_mobile_token_carousel_3,
                    header = carouselContent.step3Header,
                    description = carouselContent.step3Description,
                    imageContentDescription = "$step3Number. $step3Caption"
                )
            )
        }

    private fun updateNextButtonState(passcode: String) {
        val actualPasscodeLength: Int = passcode.length
        // The value is nullable; a null limit never equals a length, so the button stays disabled.
        val expectedPasscodeLength = passcodeLengthLimit.value
        // With a limit of 6, "12345" gives false and "123456" gives true. postValue dispatches
        // later on the main thread, and only the last of several quick posts is delivered.
        nextBtnEnabled.postValue(actualPasscodeLength == expectedPasscodeLength)
    }

    fun submitPasscode(passcode: String) {
        enteredPasscode.postValue(passcode)
        // Any new input hides the inline error until something sets it again.
        showInlineError.postValue(false)
    }
}
