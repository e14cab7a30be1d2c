/*
 * After any survey answer, the resulting survey state is simply whatever
 * determineAcceptButtonState returns, replacing the base presenter's decision.
 */
package com.zennotor.vcc.android.component.survey

import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.components.survey.chat.LivebankChatSurveyPresenter

import javax.inject.Inject

internal class CitiChatSurveyPresenter @Inject constructor(
    chatSurveyComponent: ChatSurveyComponent
) : LivebankChatSurveyPresenter(chatSurveyComponent) {
    override fun determineSurveyStateAfterAnswer() = determineAcceptButtonState()
}
