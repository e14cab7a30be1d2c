/*
 * Routes summary survey calls to one of two presenters, chosen by the survey type given to
 * startSurvey. startSurvey must come first, because it sets the lateinit type that every other
 * method checks; calling any other method before it throws. Ending surveys go to the
 * single-question presenter, which gets initialize with the view before start. Chat surveys go to
 * the chat presenter together with their id.
 */
package com.zennotor.vcc.android.components.survey

import com.zennotor.vcc.android.components.survey.SummarySurveyPresenter.SurveyType
import com.zennotor.vcc.android.components.survey.SummarySurveyPresenter.SurveyType.ChatSurvey
import com.zennotor.vcc.android.components.survey.SummarySurveyPresenter.SurveyType.EndingSurvey
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter
import com.zennotor.vcc.android.components.survey.ending.SingleQuestionSurveyPresenter
import javax.inject.Inject

class LivebankSummarySurveyPresenter @Inject constructor(
    private val chatSurveyPresenter: ChatSurveyPresenter,
    private val endingSurveyPresenter: SingleQuestionSurveyPresenter
) : SummarySurveyPresenter {

    /**
     * Holds the type from the most recent startSurvey, so a new startSurvey call switches the
     * routing of all later calls.
     */
    private lateinit var currentType: SurveyType

    override fun startSurvey(surveyView: SingleQuestionSurveyView, type: SurveyType) {
        currentType = type
        if (type is EndingSurvey) {
            endingSurveyPresenter.initialize(surveyView)
            endingSurveyPresenter.start()
        } else if (type is ChatSurvey) {
            chatSurveyPresenter.start(type.id, surveyView)
        }
    }

    override fun nextButtonClicked() {
        if (currentType is EndingSurvey) {
            endingSurveyPresenter.acceptButtonClicked()
        } else if (currentType is ChatSurvey) {
            chatSurveyPresenter.onAcceptButtonClicked()
        }
    }

    override fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?) {
        if (currentType is EndingSurvey) {
            endingSurveyPresenter.answerChanged(questionId, answer)
        } else if(currentType is ChatSurvey) {
            chatSurveyPresenter.answerChanged(questionId, answer)
        }
    }

    override fun cleanup() {
        if (currentType is EndingSurvey) {
            endingSurveyPresenter.cleanup()
        } else if(currentType is ChatSurvey) {
            // Chat surveys need no cleanup.
        }
    }
}
