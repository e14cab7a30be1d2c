/*
 * Contract for starting and driving a summary survey of either type; ChatSurvey carries an id,
 * while EndingSurvey is a single shared object.
 */
package com.zennotor.vcc.android.components.survey

interface SummarySurveyPresenter {
    sealed class SurveyType {
        object EndingSurvey : SurveyType()

        data class ChatSurvey(val id: String) : SurveyType()
    }

    fun startSurvey(surveyView: SingleQuestionSurveyView, type: SurveyType)
    fun nextButtonClicked()
    fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?)
    fun cleanup()
}
