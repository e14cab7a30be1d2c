package com.zennotor.vcc.android.components.survey.callbacks

import com.zennotor.vcc.android.rest.GetSurveyByIdResponse

/**
 * Receives server outcomes for a chat survey: the fetched definition, the send result with an
 * acceptance flag, and the cancel confirmation, which has no flag.
 */
interface ChatSurveyServerCommunicationListener {
    /**
     * Handles received survey
     * @param survey - definition of survey
     */
    fun onSurveyReceivedFromServer(survey: GetSurveyByIdResponse)


    /**
     * Handles communication with server after sending its current state
     * @param isAccepted - whether survey was accepted
     */
    fun onSurveySentToServer(isAccepted: Boolean)

    /**
     *  Handles communication with server after sending canceled survey state
     */
    fun onSurveyCanceledSentToServer()
}
