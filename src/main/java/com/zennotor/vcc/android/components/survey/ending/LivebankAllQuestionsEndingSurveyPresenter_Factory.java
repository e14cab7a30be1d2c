/*
 * Creates LivebankAllQuestionsEndingSurveyPresenter instances, each bound to a
 * SurveyManagementComponent taken from the stored provider each time get() runs.
 */
package com.zennotor.vcc.android.components.survey.ending;

import app.di8.Factory;

import javax.inject.Provider;

public final class LivebankAllQuestionsEndingSurveyPresenter_Factory
    implements Factory<LivebankAllQuestionsEndingSurveyPresenter> {
  private final Provider<SurveyManagementComponent> surveyManagementComponentProvider;

  public LivebankAllQuestionsEndingSurveyPresenter_Factory(
      Provider<SurveyManagementComponent> surveyManagementComponentProvider) {
    this.surveyManagementComponentProvider = surveyManagementComponentProvider;
  }

  public static LivebankAllQuestionsEndingSurveyPresenter_Factory create(
      Provider<SurveyManagementComponent> surveyManagementComponentProvider) {
    return new LivebankAllQuestionsEndingSurveyPresenter_Factory(surveyManagementComponentProvider);
  }

  /**
   * Takes the SurveyManagementComponent abstraction, so any implementation of that type, including
   * the live-bank management component if it is bound, can drive this presenter.
   */
  public static LivebankAllQuestionsEndingSurveyPresenter newInstance(
      SurveyManagementComponent surveyManagementComponent) {
    return new LivebankAllQuestionsEndingSurveyPresenter(surveyManagementComponent);
  }

  @Override
  public LivebankAllQuestionsEndingSurveyPresenter get() {
    // A new presenter is built on every call, and the provider is asked again each time.
    return newInstance(surveyManagementComponentProvider.get());
  }
}
