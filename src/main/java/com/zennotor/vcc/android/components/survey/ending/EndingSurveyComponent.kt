package com.zennotor.vcc.android.components.survey.ending

import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.rest.SurveyDescriptionDTO
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Survey in ending survey screen component.
 */
interface EndingSurveyComponent {

    /**
     * Survey returned from server.
     */
    val survey: Single<SurveyDescriptionDTO>

    /**
     * Start request for a survey.
     */
    fun requestSurvey(): Completable

    /**
     * Save answer for question.
     *
     * @param questionId Question id.
     * @param answer Question answer.
     */
    fun saveAnswer(questionId: Long, answer: SurveyQuestionAnswer?)

    /**
     * Returns saved answer for [questionId].
     *
     * @param questionId Question id.
     */
    fun loadAnswer(questionId: Long): SurveyQuestionAnswer?

    /**
     * Check if any answer for [questionId] is saved.
     *
     * @param questionId Question id.
    */
    fun isAnswerSavedForQuestion(questionId: Long): Boolean

    /**
     * @return true, if any answer is saved for any question in the survey.
     */
    fun isAnyAnswerSavedForSurvey(): Boolean

    /**
     * @return true, if the survey was initialized and server returned it.
     */
    fun isSurveyAvailable(): Boolean

    /**
     * Remove stored answers.
     */
    fun clearAnswers()

    /**
     * Send every answer to the server.
     */
    fun sendSurvey(): Completable

    /**
     * Call when user refuse to answer the survey.
     */
    fun cancelSurvey(): Completable
}
