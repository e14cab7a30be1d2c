package com.zennotor.vcc.android.activities.summary;

import com.zennotor.vcc.android.components.survey.ending.AllQuestionsSurveyPresenter;

/** Writes the injected fields that BaseSurveyView declares; the LiveBank UI component calls these. */
public final class BaseSurveyView_MembersInjector {
    private BaseSurveyView_MembersInjector() {
    }

    public static void injectPresenter(BaseSurveyView instance, AllQuestionsSurveyPresenter value) {
        instance.presenter = value;
    }
}
