/*
 * View callbacks for a survey that shows all questions at once, each paired with its answer or
 * null.
 */
package com.zennotor.vcc.android.components.survey

interface AllQuestionsSurveyView {
    fun surveyLoaded()
    fun setQuestions(questionsWithAnswers: List<Pair<SurveyQuestion, SurveyQuestionAnswer?>>)
    /**
     * The body is empty by default, so implementations may ignore this callback.
     */
    fun questionUpdated(questionAndAnswer: Pair<SurveyQuestion, SurveyQuestionAnswer?>) {}
    fun setAcceptButtonState(state: AcceptButtonState)
    fun surveyCompleted(surveyAnswered: Boolean = false)
    fun surveyUnavailable()
}
