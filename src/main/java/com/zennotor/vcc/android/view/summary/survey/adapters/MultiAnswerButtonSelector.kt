/*
 * Tracks a multi-choice survey answer: each button request toggles that answer ID in or out of an
 * insertion-ordered set, and answer wraps the current set.
 */
package com.zennotor.vcc.android.view.summary.survey.adapters

import com.zennotor.vcc.android.view.summary.survey.adapters.AnswerButtonSelector.SelectionButton
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import timber.log.Timber

class MultiAnswerButtonSelector : BaseAnswerButtonSelector<SurveyQuestionAnswer.MultiQuestionAnswer>() {

    private val selectedButtonSet = linkedSetOf<Long>()

    override fun onButtonSelectionChangeRequest(button: SelectionButton, answerID: Long) {
        // A second tap on the same ID deselects it; if no button is found for the ID, only the set
        // changes.
        if (selectedButtonSet.contains(answerID)) {
            buttons[answerID]?.setUnselectedState()
            selectedButtonSet.remove(answerID)
        } else {
            buttons[answerID]?.setSelectedState()
            selectedButtonSet.add(answerID)
        }
        Timber.d("Selected answers: $selectedButtonSet")
    }

    override val answer: SurveyQuestionAnswer.MultiQuestionAnswer
        get() {
        // With nothing selected this still returns an answer, holding an empty set.
        return SurveyQuestionAnswer.MultiQuestionAnswer(selectedButtonSet)
    }
}
