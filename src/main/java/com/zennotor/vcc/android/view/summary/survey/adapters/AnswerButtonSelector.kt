/*
 * Declares a selector that registers answer buttons by answer ID, receives their click requests
 * through a listener, and exposes the answer built from them as T; buttons expose selected state
 * and can be set selected or unselected.
 */
package com.zennotor.vcc.android.view.summary.survey.adapters

import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer

interface AnswerButtonSelector<T : SurveyQuestionAnswer> {
    interface SelectionButton {
        fun isSelected(): Boolean
        fun setSelectedState()
        fun setUnselectedState()
        val buttonAnswerId: Long
    }

    interface OnSelectionButtonClickListener {
        fun onClick(button: SelectionButton, answerID: Long)
    }

    fun onButtonSelectionChangeRequest(button: SelectionButton, answerID: Long)
    fun addSelectionButton(answerID: Long, button: SelectionButton)
    val answer: T
}
