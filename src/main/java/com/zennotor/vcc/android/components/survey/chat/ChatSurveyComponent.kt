package com.zennotor.vcc.android.components.survey.chat

import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.callbacks.ChatSurveyServerCommunicationListener
import com.zennotor.vcc.android.rest.GetSurveyForCustomerResponse
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO
import io.reactivex.Single

/**
 * Stores answers and viewing progress per survey id and question id, and talks to the server.
 * loadAnswer returns null for an unanswered question, which the presenter reads as no answer yet.
 * getLastViewedQuestionId uses -1 for none, and the presenter resumes only on ids of zero or more.
 * getQuestionsForSurvey may return null, and the presenter treats null and an empty array alike as
 * unavailable. Server outcomes reach attached ChatSurveyServerCommunicationListener instances
 * rather than return values.
 */
interface ChatSurveyComponent {
    /**
     * Attach listener which is notified on whether survey was correctly sent to server and other events are triggered
     * @param listener - listener to be notified about server communication
     */
    fun attachChatSurveyListener(listener: ChatSurveyServerCommunicationListener)

    /**
     * Detach listener which is notified on whether survey was correctly sent to server and other events are triggered
     * @param listener - listener to be notified about server communication
     */
    fun detachChatSurveyListener(listener: ChatSurveyServerCommunicationListener)

    /**
     * Loads survey details in form of questions
     * @param id - id of the Survey
     * @return questions of the survey OR null
     */
    fun getQuestionsForSurvey(id: String): kotlin.Array<QuestionDescriptionDTO>?

    /**
     * Save answer of question
     * @param surveyId - id of Survey
     * @param questionId - id of question in survey
     * @param answer - answer to save
     */
    fun saveAnswer(surveyId: String, questionId: Long, answer: SurveyQuestionAnswer?)

    /**
     * Delete survey from chat.
     */
    fun deleteSurveyFromChat()

    /**
     * Load saved answer for question
     * @param surveyId - id of survey from which loading saved answer
     * @param questionId - id of question which answer loading
     * @return saved answer for question OR null when unable to load
     */
    fun loadAnswer(surveyId: String, questionId: Long): SurveyQuestionAnswer?

    /**
     * Cancels survey
     * @param id - id of Survey
     */
    fun cancelSurvey(id: String)

    /**
     * Send current survey definition to backend.
     * @param id - id of Survey
     */
    fun sendChatSurvey(id: String)

    /**
     * Send current survey definition to backend.
     * @param survey - survey to send
     */
    fun sendChatSurvey(survey: ChatSurvey)

    /**
     * Mark answer for question as already viewed by Customer. <br></br>
     * Next time when survey is drawn last viewed question is shown.
     * @param surveyId - survey identifier
     * @param questionId - viewed question identifier
     */
    fun markAnswerAsViewed(surveyId: String, questionId: Long)

    /**
     * Checks already viewed question, which id is sent.<br></br>
     * @param surveyId - questions containing survey identifier
     * @return id of last viewed question OR -1 if none was viewed
     */
    fun getLastViewedQuestionId(surveyId: String): Long

    /**
     * Loads survey which was already sent to server
     * @return single emitting the survey response
     */
    fun downloadHistoricalSurvey(): Single<GetSurveyForCustomerResponse>
}
