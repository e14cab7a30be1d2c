/*
 * Builds a LivebankSummarySurveyPresenter from two presenters: a ChatSurveyPresenter and a
 * SingleQuestionSurveyPresenter, which is held under the name endingSurveyPresenter. get resolves
 * both providers and passes them, chat first, to newInstance, which calls the constructor in that
 * same order.
 */
package com.zennotor.vcc.android.components.survey;

import app.di8.Factory;

import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter;
import com.zennotor.vcc.android.components.survey.ending.SingleQuestionSurveyPresenter;

import javax.inject.Provider;

public final class LivebankSummarySurveyPresenter_Factory implements Factory<LivebankSummarySurveyPresenter> {
  private final Provider<ChatSurveyPresenter> chatSurveyPresenterProvider;

  /**
   * The type and the name differ here: this provider supplies a SingleQuestionSurveyPresenter,
   * which the constructor receives as the ending survey presenter.
   */
  private final Provider<SingleQuestionSurveyPresenter> endingSurveyPresenterProvider;

  public LivebankSummarySurveyPresenter_Factory(Provider<ChatSurveyPresenter> chatSurveyPresenterProvider,
      Provider<SingleQuestionSurveyPresenter> endingSurveyPresenterProvider) {
    this.chatSurveyPresenterProvider = chatSurveyPresenterProvider;
    this.endingSurveyPresenterProvider = endingSurveyPresenterProvider;
  }

  public static LivebankSummarySurveyPresenter_Factory create(
      Provider<ChatSurveyPresenter> chatSurveyPresenterProvider,
      Provider<SingleQuestionSurveyPresenter> endingSurveyPresenterProvider) {
    return new LivebankSummarySurveyPresenter_Factory(chatSurveyPresenterProvider, endingSurveyPresenterProvider);
  }

  public static LivebankSummarySurveyPresenter newInstance(ChatSurveyPresenter chatSurveyPresenter,
      SingleQuestionSurveyPresenter endingSurveyPresenter) {
    return new LivebankSummarySurveyPresenter(chatSurveyPresenter, endingSurveyPresenter);
  }

  @Override
  public LivebankSummarySurveyPresenter get() {
    // Both providers are called on every get. Whether several summary presenters share the same
    // chat or ending presenter therefore depends on how those providers are bound.
    return newInstance(chatSurveyPresenterProvider.get(), endingSurveyPresenterProvider.get());
  }
}
