/*
 * Routes survey questions to answer-view delegates: addDelegate registers them in order, and
 * getView maps the question's AnswerType to a key and lets that delegate build the view.
 */
package com.zennotor.vcc.android.view.summary.survey.adapters

import android.view.View
import android.view.ViewGroup
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.rest.AnswerType
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO

class CitiSurveyAnswersAdapterDelegateManager {

    private val delegates = LinkedHashMap<Int, CitiSurveyAnswersAdapterDelegate<List<QuestionDescriptionDTO>>>()

    private fun getViewType(answerType: AnswerType): Int {
        // Registration order decides: the first delegate whose isForViewType accepts the type
        // wins, and no match throws IllegalArgumentException.
        val item = delegates.entries.firstOrNull { it.value.isForViewType(answerType) }

        return item?.key
                ?: throw IllegalArgumentException("No proper adapter delegate defined")
    }

    fun addDelegate(delegate: CitiSurveyAnswersAdapterDelegate<List<QuestionDescriptionDTO>>) {
        // The key is the current size, so delegates get 0, 1, 2 and so on, and none is
        // overwritten.
        delegates.put(delegates.count(), delegate)
    }

    fun getView(parent: ViewGroup, tag: String, question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?): View? {
        return delegates[getViewType(question.type)]!!.getView(parent, tag, question, savedAnswer)
    }
}
