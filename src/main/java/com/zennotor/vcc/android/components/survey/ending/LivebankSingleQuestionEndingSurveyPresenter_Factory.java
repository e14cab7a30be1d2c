/*
 * Creates LivebankSingleQuestionEndingSurveyPresenter instances, each wired to a
 * SurveyManagementComponent taken from the stored provider when get() runs.
 */
package com.zennotor.vcc.android.components.survey.ending;

import app.di8.Factory;

import javax.inject.Provider;

public final class LivebankSingleQuestionEndingSurveyPresenter_Factory
    implements Factory<LivebankSingleQuestionEndingSurveyPresenter> {
  private final Provider<SurveyManagementComponent> surveyManagementComponentProvider;

  public LivebankSingleQuestionEndingSurveyPresenter_Factory(
      Provider<SurveyManagementComponent> surveyManagementComponentProvider) {
    this.surveyManagementComponentProvider = surveyManagementComponentProvider;
  }

  public static LivebankSingleQuestionEndingSurveyPresenter_Factory create(
      Provider<SurveyManagementComponent> surveyManagementComponentProvider) {
    return new LivebankSingleQuestionEndingSurveyPresenter_Factory(surveyManagementComponentProvider);
  }

  /**
   * Depends only on the SurveyManagementComponent abstraction, the same dependency the
   * all-questions presenter factory uses, so both presenters can be driven by one management
   * implementation.
   */
  public static LivebankSingleQuestionEndingSurveyPresenter newInstance(
      SurveyManagementComponent surveyManagementComponent) {
    return new LivebankSingleQuestionEndingSurveyPresenter(surveyManagementComponent);
  }

  @Override
  public LivebankSingleQuestionEndingSurveyPresenter get() {
    // The provider is queried on every call, and a separate presenter is constructed each time.
    return newInstance(surveyManagementComponentProvider.get());
  }
}
