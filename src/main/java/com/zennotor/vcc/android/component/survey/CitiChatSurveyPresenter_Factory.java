/*
 * Creates CitiChatSurveyPresenter objects, each wrapping a ChatSurveyComponent fetched from the
 * stored provider when get() is called.
 */
package com.zennotor.vcc.android.component.survey;

import app.di8.d_2;

import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent;

import javax.inject.Provider;

public final class CitiChatSurveyPresenter_Factory implements d_2<CitiChatSurveyPresenter> {
  private final Provider<ChatSurveyComponent> chatSurveyComponentProvider;

  public CitiChatSurveyPresenter_Factory(
      Provider<ChatSurveyComponent> chatSurveyComponentProvider) {
    this.chatSurveyComponentProvider = chatSurveyComponentProvider;
  }

  public static CitiChatSurveyPresenter_Factory create(
      Provider<ChatSurveyComponent> chatSurveyComponentProvider) {
    return new CitiChatSurveyPresenter_Factory(chatSurveyComponentProvider);
  }

  /**
   * Builds a presenter from a survey component the caller already holds, bypassing the provider.
   */
  public static CitiChatSurveyPresenter newInstance(ChatSurveyComponent chatSurveyComponent) {
    return new CitiChatSurveyPresenter(chatSurveyComponent);
  }

  /**
   * Builds a new presenter on every call. Whether presenters share one survey component depends on
   * how the provider is bound.
   */
  @Override
  public CitiChatSurveyPresenter get() {
    return newInstance(chatSurveyComponentProvider.get());
  }
}
