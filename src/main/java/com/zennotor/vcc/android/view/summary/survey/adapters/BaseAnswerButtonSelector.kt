package com.zennotor.vcc.android.view.summary.survey.adapters

import com.zennotor.vcc.android.view.summary.survey.adapters.AnswerButtonSelector.SelectionButton
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer

/**
 * Base implementation of `AnswerButtonSelector` interface containing all common methods of concrete
 * subclasses.
 */
abstract class BaseAnswerButtonSelector<T : SurveyQuestionAnswer> : AnswerButtonSelector<T> {
    /**
     * LinkedHashMap keeps buttons in registration order. Adding the same answer id again replaces
     * the earlier button.
     */
    protected val buttons: MutableMap<Long, SelectionButton> = LinkedHashMap()

    override fun addSelectionButton(answerID: Long, button: SelectionButton) {
        buttons[answerID] = button
    }
}
