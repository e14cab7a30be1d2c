/*
 * Tracks a single-choice survey answer: a selection clears the previously selected button and
 * records the new ID, which answer then exposes.
 */
package com.zennotor.vcc.android.view.summary.survey.adapters

import com.zennotor.vcc.android.view.summary.survey.adapters.AnswerButtonSelector.SelectionButton
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import timber.log.Timber

class SingleAnswerButtonSelector : BaseAnswerButtonSelector<SurveyQuestionAnswer.SingleQuestionAnswer>() {

    private var currentSelectionAnswer: Long? = null

    override fun onButtonSelectionChangeRequest(button: SelectionButton, answerID: Long) {
        // Before any selection the key is null, and the safe call skips clearing when no button is
        // found.
        buttons[currentSelectionAnswer]?.setUnselectedState()
        button.setSelectedState()
        currentSelectionAnswer = answerID
        Timber.d("Selected answers: $answerID")
    }

    override val answer: SurveyQuestionAnswer.SingleQuestionAnswer
        get() {
        // Reading answer before any button was chosen throws IllegalStateException.
        if (currentSelectionAnswer == null) {
            throw IllegalStateException("No response has been given")
        }

        return SurveyQuestionAnswer.SingleQuestionAnswer(answer = currentSelectionAnswer!!)
    }
}
