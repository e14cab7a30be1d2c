package com.zennotor.vcc.android.components.survey.chat

import com.zennotor.vcc.android.components.survey.SingleQuestionSurveyView
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer

/**
 * Interface used to manage
 * whole logic behind displaying next question, sending survey to server, saving question answer etc.
 *
 *
 *All methods in this interface represent Actions that user can do on Survey.
 */
interface ChatSurveyPresenter {
    /**
     * Method to map data from server and trigger appropriate action
     *
     * @param surveyId   - 'id' of the received survey
     * @param surveyView - View where survey is displayed
     */
    fun start(surveyId: String, surveyView: SingleQuestionSurveyView)

    /**
     * Method to trigger appropriate action on Survey View.
     */
    fun onAcceptButtonClicked()

    /**
     * Method to trigger appropriate action on Survey View.
     */
    fun onPreviousButtonClicked()

    /**
     * Method called on every change of an answer.
     */
    fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?)

    /**
     * Method to trigger appropriate action on Survey View.
     */
    fun cancelSurvey()
}
