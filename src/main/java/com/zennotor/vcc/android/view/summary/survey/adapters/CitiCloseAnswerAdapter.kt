/*
 * Builds a vertical list of choice buttons for single- or multiple-choice survey questions and
 * reports the selection to the answered listener. getView first creates a selector that matches
 * the question type. inflateAnswers then creates one SurveyChoiceButton per answer entry,
 * registers it with that selector, and wires its click to the selector and then to
 * processQuestion. setupAnswerSelector must run before inflateAnswers, because the lateinit
 * selector is read while buttons are added.
 */
package com.zennotor.vcc.android.view.summary.survey.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnsweredListener
import com.zennotor.vcc.android.rest.AnswerType
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO
import com.zennotor.vcc.android.widget.SurveyChoiceButton

/**
 * View generator for closed questions (single and multi) of the survey.
 */
internal class CitiCloseAnswerAdapter(
    private val context: Context,
    private val questionAnsweredListener: SurveyQuestionAnsweredListener,
    private val mainColor: Int
) : CitiSurveyAnswersAdapterDelegate<List<QuestionDescriptionDTO>> {

    /**
     * Assigned anew in setupAnswerSelector on every getView call. Read by the button click
     * handlers and by processQuestion.
     */
    private lateinit var answerButtonSelector: AnswerButtonSelector<out SurveyQuestionAnswer>

    private fun inflateAnswers(
        answerContainer: ViewGroup,
        question: SurveyQuestion,
        savedAnswer: SurveyQuestionAnswer?
    ) {

        // Both branches yield a map keyed by answer ID, whose value becomes the button's content.
        // Any other type throws here, though setupAnswerSelector has already thrown for it.
        val answers = when (question.type) {
            AnswerType.SingleChoice -> {
                val singleQuestion: SurveyQuestion.SingleAnswerQuestion =
                    question as SurveyQuestion.SingleAnswerQuestion
                singleQuestion.answers
            }
            AnswerType.MultipleChoice -> {
                val multipleQuestion: SurveyQuestion.MultipleAnswerQuestion =
                    question as SurveyQuestion.MultipleAnswerQuestion
                multipleQuestion.answers
            }
            else -> throw IllegalArgumentException()
        }

        // Buttons are added to the container in the map's iteration order.
        for (entry in answers.entries) {
            SurveyChoiceButton(context, SurveyChoiceButton.ClosedAnswer(entry.value, entry.key))
                .apply {
                    setSelectedBackgroundColor(mainColor)
                    answerContainer.addView(this)
                    // A click first lets the selector change button states, then reads the
                    // selector's resulting answer in processQuestion.
                    onSelectionButtonClickListener = (object : AnswerButtonSelector.OnSelectionButtonClickListener {

                        override fun onClick(button: AnswerButtonSelector.SelectionButton, answerID: Long) {
                            answerButtonSelector.onButtonSelectionChangeRequest(button, answerID)
                            processQuestion(question.id)
                        }
                    })

                    // Registration happens before the restore click below, so the selector already
                    // knows this button when it is clicked.
                    answerButtonSelector.addSelectionButton(entry.key, this)

                    // A saved single answer checks only the button whose key equals it. A saved
                    // multi answer checks every key it contains. A null answer or any other type
                    // checks none.
                    val checked = when (savedAnswer) {
                        is SurveyQuestionAnswer.SingleQuestionAnswer -> {
                            savedAnswer.answer == entry.key
                        }

                        is SurveyQuestionAnswer.MultiQuestionAnswer -> {
                            entry.key in savedAnswer.answers
                        }

                        else -> false
                    }
                    if (checked) {
                        // Restores the saved selection by clicking the button rather than setting
                        // its state directly.
                        callOnClick()
                    }
                }
        }
    }

    private fun processQuestion(questionID: Long) {
        val answer = answerButtonSelector.answer
        when (answer) {
            is SurveyQuestionAnswer.MultiQuestionAnswer -> {
                // An empty multi-choice selection, such as after deselecting the last option, is
                // reported as cleared rather than as an empty answer. Every other answer goes to
                // onQuestionAnswered.
                if (answer.answers.isEmpty()) {
                    questionAnsweredListener.onQuestionCleared(questionID)
                    return
                }
            }
            else -> {}
        }
        questionAnsweredListener.onQuestionAnswered(questionID, answer)
    }

    private fun setupAnswerSelector(question: SurveyQuestion) {
        answerButtonSelector = when (question.type) {
            AnswerType.SingleChoice -> SingleAnswerButtonSelector()
            AnswerType.MultipleChoice -> MultiAnswerButtonSelector()
            else -> throw IllegalArgumentException(
                "Wrong answer type passed to CloseQuestionSurveyView! " +
                        "Passed type: " + question.type
            )
        }
    }

    /**
     * One adapter serves both closed types; the selector chosen in setupAnswerSelector tells them
     * apart.
     */
    override fun isForViewType(answerType: AnswerType): Boolean =
        answerType == AnswerType.MultipleChoice || answerType == AnswerType.SingleChoice

    override fun getView(
        parent: ViewGroup,
        tag: String,
        question: SurveyQuestion,
        savedAnswer: SurveyQuestionAnswer?
    ): View {
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        setupAnswerSelector(question)

        inflateAnswers(linearLayout, question, savedAnswer)

        return linearLayout
    }
}
