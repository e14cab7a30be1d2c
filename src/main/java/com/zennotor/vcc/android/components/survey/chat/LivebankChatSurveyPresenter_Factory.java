/*
 * Creates LivebankChatSurveyPresenter instances, each built around a ChatSurveyComponent taken
 * from the single stored provider.
 */
package com.zennotor.vcc.android.components.survey.chat;

import app.di8.Factory;

import javax.inject.Provider;

public final class LivebankChatSurveyPresenter_Factory implements Factory<LivebankChatSurveyPresenter> {
  private final Provider<ChatSurveyComponent> chatSurveyComponentProvider;

  public LivebankChatSurveyPresenter_Factory(Provider<ChatSurveyComponent> chatSurveyComponentProvider) {
    this.chatSurveyComponentProvider = chatSurveyComponentProvider;
  }

  public static LivebankChatSurveyPresenter_Factory create(Provider<ChatSurveyComponent> chatSurveyComponentProvider) {
    return new LivebankChatSurveyPresenter_Factory(chatSurveyComponentProvider);
  }

  /**
   * The presenter receives the ChatSurveyComponent abstraction rather than a concrete class, so
   * the binding that feeds the provider decides which implementation it talks to.
   */
  public static LivebankChatSurveyPresenter newInstance(ChatSurveyComponent chatSurveyComponent) {
    return new LivebankChatSurveyPresenter(chatSurveyComponent);
  }

  @Override
  public LivebankChatSurveyPresenter get() {
    // The provider is queried again on each call, and a new presenter is built each time.
    return newInstance(chatSurveyComponentProvider.get());
  }
}
