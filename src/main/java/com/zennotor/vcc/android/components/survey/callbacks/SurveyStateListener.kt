package com.zennotor.vcc.android.components.survey.callbacks

/**
 * Only onSurveyUnavailable must be implemented. The other two are no-ops by default, and
 * completion defaults to not answered.
 */
interface SurveyStateListener {

    /**
     * Called, when current session does not provide survey.
     */
    fun onSurveyUnavailable()

    /**
     * Called, when survey has been loaded.
     */
    fun onSurveyLoaded() {
        //do nothing
    }

    /**
     * Called, when survey was completed.
     */
    fun onSurveyCompleted(surveyAnswered: Boolean = false) {
        //do nothing
    }
}
