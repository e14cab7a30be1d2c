/*
 * Holds the UI state for a passcode entry screen as LiveData fields and derives whether the Next
 * button is enabled. A passcode enters through submitPasscode and flows into enteredPasscode. A
 * MediatorLiveData source then re-evaluates nextBtnEnabled against passcodeLengthLimit.
 * getCarouselItems builds two tutorial slides from a HowToSteps instance and shared labels.
 * Equality, hashing and toString cover the nine constructor fields but not howToSteps.
 */
package telmeno.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.ralvirio.mobile.domain_common.R
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWUiData
import app.errorcontent.BsErrorDialogContent
import app.errorcontent.InlineErrorContent
import kdkj.strings.StringIndexer
import strings.CgwStrings

class TelmeNoPasscodeViewModel(
    private val enteredPasscode: MutableLiveData<String> = MutableLiveData<String>(StringIndexer._getString("5585")),
    val nextBtnEnabled: MediatorLiveData<Boolean>  = MediatorLiveData<Boolean>().apply {
        /**
         * Starts disabled until the first passcode has been checked.
         */
        setValue(false)
    },
    val passcodeLengthLimit: MutableLiveData<Int> = MutableLiveData<Int>(0),
    val showProgress: MutableLiveData<Boolean> = MutableLiveData(false),
    val showInlineError: MutableLiveData<Boolean> = MutableLiveData(false),
    val errorInlineContent: MutableLiveData<InlineErrorContent> = MutableLiveData(InlineErrorContent()),
    val telmeNoContent: MutableLiveData<TelmeNoTexts> = MutableLiveData(TelmeNoTexts()),
    val errorDialogContent: MutableLiveData<BsErrorDialogContent> = MutableLiveData(BsErrorDialogContent()),
    private val showErrorDialog: MutableLiveData<Boolean> = MutableLiveData(false)
) : CGWUiData {

    // The source is observed only while nextBtnEnabled itself has active observers, so the button
    // state updates only while the screen observes it.
    init {
        nextBtnEnabled.addSource(
            enteredPasscode,
            FunctionObserver {
                updateNextButtonState(it)
            })
    }

    // Only getCarouselItems reads this, and nothing here replaces the default instance, so the
    // slides show its default texts.
    private var howToSteps: HowToSteps = HowToSteps()

    // Next is enabled only when the passcode has exactly the required length.
    private fun updateNextButtonState(enteredPasscode: String) {
        // postValue delivers the result later on the main thread. With a limit of 6, "123456"
        // enables Next and "12345" does not. With the default limit of 0, only an empty passcode
        // enables it, and a null limit never matches. Changing passcodeLengthLimit alone does not
        // recompute this.
        nextBtnEnabled.postValue(enteredPasscode.length == passcodeLengthLimit.value)
    }

    fun submitPasscode(passcode: String) {
        // Both updates are posted, so observers see the new passcode and the hidden inline error
        // only after the main thread processes them, not when this returns.
        enteredPasscode.postValue(passcode)
        showInlineError.postValue(false)
    }

    fun getCarouselItems(): List<CarouselItem> {
        val labels = CgwStrings.labels
        val tutorialSlides = listOf(
            CarouselItem(
                imageResId = R.drawable.mfa_security_device_carousel_1,
                header = howToSteps.step1Header,
                description = howToSteps.step1Description,
                imageContentDescription = labels.carousel1Title + StringIndexer._getString("5586") + labels.carousel1Subtitle
            ),
            CarouselItem(
                imageResId = R.drawable.mfa_security_device_carousel_2,
                header = howToSteps.step2Header,
                description = howToSteps.step2Description,
                imageContentDescription = labels.carousel2Title + StringIndexer._getString("5586") + labels.carousel2Subtitle
            )
        )
        return tutorialSlides
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelmeNoPasscodeViewModel) return false

        // Compares the LiveData holders themselves. LiveData does not override equals, so this
        // checks identity, not the current values.
        if (enteredPasscode != other.enteredPasscode) return false
        if (nextBtnEnabled != other.nextBtnEnabled) return false
        if (passcodeLengthLimit != other.passcodeLengthLimit) return false
        if (showProgress != other.showProgress) return false
        if (showInlineError != other.showInlineError) return false
        if (errorInlineContent != other.errorInlineContent) return false
        if (telmeNoContent != other.telmeNoContent) return false
        if (errorDialogContent != other.errorDialogContent) return false
        if (showErrorDialog != other.showErrorDialog) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same nine holders with the 31 multiplier, matching equals.
        var result = enteredPasscode.hashCode()
        result = 31 * result + nextBtnEnabled.hashCode()
        result = 31 * result + passcodeLengthLimit.hashCode()
        result = 31 * result + showProgress.hashCode()
        result = 31 * result + showInlineError.hashCode()
        result = 31 * result + errorInlineContent.hashCode()
        result = 31 * result + telmeNoContent.hashCode()
        result = 31 * result + errorDialogContent.hashCode()
        result = 31 * result + showErrorDialog.hashCode()
        return result
    }

    override fun toString(): String {
        // Each LiveData is concatenated through its own toString, not through its current value.
        return StringIndexer._getString("5588") + enteredPasscode + StringIndexer._getString("5589") + nextBtnEnabled + StringIndexer._getString("5590") + passcodeLengthLimit + StringIndexer._getString("5591") + showProgress + StringIndexer._getString("5592") + showInlineError + StringIndexer._getString("5593") + errorInlineContent + StringIndexer._getString("5594") + telmeNoContent + StringIndexer._getString("5595") + errorDialogContent + StringIndexer._getString("5596") + showErrorDialog + StringIndexer._getString("5597")
    }
}
