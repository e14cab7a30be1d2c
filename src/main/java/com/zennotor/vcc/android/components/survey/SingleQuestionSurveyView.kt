/*
 * View callbacks for a survey shown one question at a time, with a question counter, a back
 * button, focus control and completed or unavailable end states.
 */
package com.zennotor.vcc.android.components.survey

interface SingleQuestionSurveyView {
    fun surveyLoaded()
    fun setQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer? = null)
    fun setQuestionCounter(currentQuestionNumber: Int, maxQuestionNumber: Int)
    fun showBackButton()
    fun hideBackButton()
    fun setButtonFocus()
    fun setHeaderFocus()
    fun showSurveyCompleted()
    fun showSurveyUnavailable()
    fun setAcceptButtonState(state: AcceptButtonState)
}
