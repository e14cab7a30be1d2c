package com.zennotor.vcc.android.components.survey

/**
 * Callbacks are keyed by question id. Clearing reports only the id, not the removed answer.
 */
interface SurveyQuestionAnsweredListener {
    /**
     * Raises when user set answer for question.
     */
    fun onQuestionAnswered(questionId: Long, answer: SurveyQuestionAnswer)

    /**
     * Raises when user clear currently answered question.
     */
    fun onQuestionCleared(questionId: Long)
}
