/*
 * Creates LivebankSupplementarySessionResourcesProvider from six dependencies:
 * out-of-working-hours state, chat history, the session object, the chat survey component, meeting
 * info and the InteractionConfig. The factory stores one javax.inject Provider for each
 * dependency. get resolves all six in that order and hands them to newInstance, which calls the
 * constructor.
 */
package com.zennotor.vcc.android.components.initializing.networking;

import app.di8.Factory;

import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository;
import com.zennotor.vcc.android.components.initializing.meeting.MeetingInfoProvider;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class LivebankSupplementarySessionResourcesProvider_Factory implements Factory<LivebankSupplementarySessionResourcesProvider> {
  private final Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider;

  /**
   * The field is named chatHistoryProvider but yields a ChatHistoryRepository. That value, not a
   * Provider, is what reaches the constructor's second argument.
   */
  private final Provider<ChatHistoryRepository> chatHistoryProvider;

  /**
   * The ISessionObject is resolved again on each get, so each product receives whatever this
   * Provider returns at that moment.
   */
  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<ChatSurveyComponent> chatSurveyComponentProvider;

  private final Provider<MeetingInfoProvider> meetingInfoProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  /**
   * All six providers are stored as passed, without null checks or calls, so nothing is resolved
   * until get.
   */
  public LivebankSupplementarySessionResourcesProvider_Factory(
      Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider,
      Provider<ChatHistoryRepository> chatHistoryProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<ChatSurveyComponent> chatSurveyComponentProvider,
      Provider<MeetingInfoProvider> meetingInfoProvider,
      Provider<InteractionConfig> interactionConfigProvider) {
    this.outOfWorkingHoursStateProvider = outOfWorkingHoursStateProvider;
    this.chatHistoryProvider = chatHistoryProvider;
    this.sessionObjectProvider = sessionObjectProvider;
    this.chatSurveyComponentProvider = chatSurveyComponentProvider;
    this.meetingInfoProvider = meetingInfoProvider;
    this.interactionConfigProvider = interactionConfigProvider;
  }

  public static LivebankSupplementarySessionResourcesProvider_Factory create(
      Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider,
      Provider<ChatHistoryRepository> chatHistoryProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<ChatSurveyComponent> chatSurveyComponentProvider,
      Provider<MeetingInfoProvider> meetingInfoProvider,
      Provider<InteractionConfig> interactionConfigProvider) {
    return new LivebankSupplementarySessionResourcesProvider_Factory(outOfWorkingHoursStateProvider, chatHistoryProvider, sessionObjectProvider, chatSurveyComponentProvider, meetingInfoProvider, interactionConfigProvider);
  }

  /**
   * newInstance is the path that needs no providers. It only forwards its six arguments, in order,
   * to the constructor, so a caller with ready objects can use it directly.
   */
  public static LivebankSupplementarySessionResourcesProvider newInstance(
      OutOfWorkingHoursStateProvider outOfWorkingHoursStateProvider,
      ChatHistoryRepository chatHistoryProvider, ISessionObject sessionObject,
      ChatSurveyComponent chatSurveyComponent, MeetingInfoProvider meetingInfoProvider,
      InteractionConfig interactionConfig) {
    return new LivebankSupplementarySessionResourcesProvider(outOfWorkingHoursStateProvider, chatHistoryProvider, sessionObject, chatSurveyComponent, meetingInfoProvider, interactionConfig);
  }

  @Override
  public LivebankSupplementarySessionResourcesProvider get() {
    // Arguments are evaluated left to right. If sessionObjectProvider throws, for example,
    // chatSurveyComponentProvider, meetingInfoProvider and interactionConfigProvider are never
    // queried and no object is built. Each successful call builds a new instance.
    return newInstance(outOfWorkingHoursStateProvider.get(), chatHistoryProvider.get(), sessionObjectProvider.get(), chatSurveyComponentProvider.get(), meetingInfoProvider.get(), interactionConfigProvider.get());
  }
}
