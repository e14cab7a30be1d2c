package com.zennotor.vcc.android.view.summary.survey

import com.zennotor.vcc.android.components.survey.callbacks.SurveyAcceptButtonCallback

/**
 * Every method has an empty default body, so implementers override only the button actions they
 * need.
 */
interface CitiSurveyAcceptButtonCallback : SurveyAcceptButtonCallback {
    /**
     * Shows survey button
     */
    fun showButton() {
    }

    /**
     * Hides survey button
     */
    fun hideButton() {
    }

    /**
     * Activates survey button
     */
    fun activateButton() {
    }

    /**
     * Deactivates survey button
     */
    fun deactivateButton() {
    }
}
