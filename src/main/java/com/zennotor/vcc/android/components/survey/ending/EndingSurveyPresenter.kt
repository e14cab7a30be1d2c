package com.zennotor.vcc.android.components.survey.ending

import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer

/**
 * Presenter for screen with ending survey..
 */
interface EndingSurveyPresenter<T> {

    /**
     * This function is triggered every time the presenter needs to start the synchronization process
     * between the view layer and presenter layer.
     */
    fun start()

    /**
     * Call this method to properly initialize presenter's state.
     *
     * @param surveyView Instance of view interface.
     */
    fun initialize(surveyView: T)

    /**
     * Call this method whenever presenter should be cleaned / released.
     */
    fun cleanup()

    /**
     * Call when [questionId]'s answer is changed to [answer].
     *
     * @param questionId Changed question id.
     * @param answer Answer for the question [questionId].
     */
    fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?)

    /**
     * Call when back button is clicked.
     */
    fun backButtonClicked()

    /**
     * Call when accept button is clicked.
     */
    fun acceptButtonClicked()

    /**
     * @return If any answer is saved.
     */
    fun isAnyAnswerGiven(): Boolean

    /**
     * @return False when survey was not fetched properly.
     */
    fun isSurveyAvailable(): Boolean

    /**
     * Clear all saved answers.
     */
    fun clearAnswers()
}
