package com.zennotor.vcc.android.components.survey.ending

import com.zennotor.vcc.android.components.survey.AllQuestionsSurveyView

/** The after-call survey that shows all its questions at once. */
interface AllQuestionsSurveyPresenter : EndingSurveyPresenter<AllQuestionsSurveyView>
