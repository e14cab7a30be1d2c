package prompt

import auth.result.AuthPrompt
import com.ts.mobile.sdk.FingerprintPromptController

/** The SDK's fingerprint prompt controller over the prompt the app's UI handler gives. */
class FingerprintPromptControllerImpl(val prompt: AuthPrompt) : FingerprintPromptController
