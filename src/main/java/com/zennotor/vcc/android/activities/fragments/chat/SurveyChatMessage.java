/*
 * Adds a survey payload and its answer state to a chat message. The state starts Pending and the
 * survey is null until setSurvey is called; both change only through their setters.
 */
package com.zennotor.vcc.android.activities.fragments.chat;

import com.zennotor.vcc.android.rest.GetSurveyByIdResponse;

import java.util.Date;

/** The chat entry that holds a survey offered in the chat, with the customer's answer state. */
public class SurveyChatMessage extends ChatMessage {

    public enum SurveyState {
        Pending,
        Answered,
        Rejected
    }

    private GetSurveyByIdResponse survey;
    private SurveyState surveyState = SurveyState.Pending;

    public SurveyChatMessage(String author, String text, Date time, boolean messageNotDelivered,
                             ChatMessageSource source) {
        // Goes through the short ChatMessage constructor, so delivered and deleted are false and
        // all ids are null.
        super(author, text, time, messageNotDelivered, source);
    }

    public GetSurveyByIdResponse getSurvey() {
        return survey;
    }

    public void setSurvey(GetSurveyByIdResponse survey) {
        this.survey = survey;
    }

    public SurveyState getSurveyState() {
        return surveyState;
    }

    public void setSurveyState(SurveyState surveyState) {
        this.surveyState = surveyState;
    }
}
