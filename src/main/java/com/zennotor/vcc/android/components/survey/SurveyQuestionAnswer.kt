/*
 * Closed set of answer shapes for a survey question: several chosen ids, free text, a float
 * rating, or one chosen id.
 */
package com.zennotor.vcc.android.components.survey

sealed class SurveyQuestionAnswer {
    data class MultiQuestionAnswer(val answers: Set<Long>) : SurveyQuestionAnswer()
    data class OpenQuestionAnswer(var answer: String) : SurveyQuestionAnswer()
    data class RatingQuestionAnswer(var answer: Float) : SurveyQuestionAnswer()
    data class SingleQuestionAnswer(val answer: Long) : SurveyQuestionAnswer()
}
