/*
 * Holds the LiveData state of the unlock-code screen: text given to enterUnlockCode goes into a
 * private LiveData, and its observer recomputes whether the next button is enabled against
 * codeLengthLimit.
 */
package mobiletoken.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.errorcontent.BsErrorDialogContent
import app.errorcontent.InlineErrorContent
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWUiData
import kdkj.strings.StringIndexer

data class MobileTokenViewModel(
    private val enteredCode: MutableLiveData<String> = MutableLiveData(StringIndexer._getString("5818")),
    val nextBtnEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { value = false },
    val codeLengthLimit: MutableLiveData<Int> = MutableLiveData(0),
    val showProgress: MutableLiveData<Boolean> = MutableLiveData(false),
    val showInlineError: MutableLiveData<Boolean> = MutableLiveData(false),
    val errorInlineContent: MutableLiveData<InlineErrorContent> = MutableLiveData(InlineErrorContent()),
    val mobileTokenContent: MutableLiveData<MobileTokenContent> = MutableLiveData(MobileTokenContent()),
    val errorDialogContent: MutableLiveData<BsErrorDialogContent> = MutableLiveData(BsErrorDialogContent()),
    private val showErrorDialog: MutableLiveData<Boolean> = MutableLiveData(false),
) : CGWUiData {

    // MediatorLiveData passes enteredCode changes to the observer only while nextBtnEnabled itself
    // has an active observer.
    init {
        // The next button is enabled only when the entered code has the required length
        nextBtnEnabled.addSource(enteredCode, EnteredCodeObserver { code ->
            val enteredCodeLength = code.length
            val unlockCodeLength = codeLengthLimit.value
            // With codeLengthLimit 6, "123456" enables the button and "12345" disables it; a null
            // limit always disables it. The limit is read only when enteredCode changes, so set it
            // before the code is entered.
            nextBtnEnabled.setValue(unlockCodeLength != null && enteredCodeLength == unlockCodeLength)
        })
    }

    // Wraps the lambda as an Observer so it can be passed to addSource.
    private class EnteredCodeObserver(private val function: (String) -> Unit) : Observer<String> {
        override fun onChanged(value: String) {
            function(value)
        }
    }

    fun enterUnlockCode(unlockCode: String) {
        enteredCode.setValue(unlockCode)
        // Each new entry clears any inline error shown for an earlier code.
        showInlineError.setValue(false)
    }
}
