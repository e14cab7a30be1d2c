package com.zennotor.vcc.android.components.survey.callbacks

/**
 * Lets a caller replace the accept button label with arbitrary text.
 */
interface SurveyAcceptButtonCallback {
    /**
     * Sets custom text on AcceptButton
     */
    fun setText(text: String)
}
