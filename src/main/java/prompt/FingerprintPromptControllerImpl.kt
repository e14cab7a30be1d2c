package prompt

import auth.result.AuthPrompt
import com.ts.mobile.sdk.FingerprintPromptController
import com.ts.mobile.sdk.FingerprintPromptControllerListener

/** The SDK's fingerprint prompt controller over the prompt the app's UI handler gives. */
class FingerprintPromptControllerImpl(val prompt: AuthPrompt) : FingerprintPromptController {

    /** Told when the prompt is cancelled; set by the SDK's crypto provider. */
    var listener: FingerprintPromptControllerListener? = null
        private set

    /** The controller shows no view of its own (the prompt is data the UI handler renders), so there is nothing to show or hide. */
    override fun show() {
    }

    override fun hide() {
    }

    override fun setListener(listener: FingerprintPromptControllerListener) {
        this.listener = listener
    }
}
