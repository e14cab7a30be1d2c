/*
 * Contract for survey answer views: each implementation says whether it handles an AnswerType and
 * builds a question's view, optionally prefilled from a saved answer.
 */
package com.zennotor.vcc.android.view.summary.survey.adapters

import android.view.View
import android.view.ViewGroup
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.rest.AnswerType

interface CitiSurveyAnswersAdapterDelegate<T> {

    fun isForViewType(answerType: AnswerType): Boolean

    fun getView(parent: ViewGroup, tag: String, question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?): View?
}
