package app.oblavo.viewmodel

import app.auth.content.AuthContentViewModel
import app.content.ContentApi
import javax.inject.Inject

/**
 * The OblaVo face-verification consent and warning sheets: their texts from the prelogin content
 * and the user's cancel of the verification.
 */
class OblavoCancelViewModel @Inject constructor(contentManager: ContentApi) : AuthContentViewModel(contentManager) {

    init {
        // The sheets read their sections from dataMap; the prelogin load fills mPreloginContent.
        dataMap = mPreloginContent
    }

    /** Tells the observers of the cancel event that the user left the verification. */
    fun cancelOblavo() {
        cancelEvent.value = true
    }
}
