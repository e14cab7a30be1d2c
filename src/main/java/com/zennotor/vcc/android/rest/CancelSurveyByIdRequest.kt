/*
 * Request body carrying the id of a survey to cancel.
 */
package com.zennotor.vcc.android.rest

data class CancelSurveyByIdRequest(
    var surveyId: String? = null
) {
    override fun toString(): String {
        return "CancelSurveyByIdRequest: [SurveyId: $surveyId]"
    }
}
