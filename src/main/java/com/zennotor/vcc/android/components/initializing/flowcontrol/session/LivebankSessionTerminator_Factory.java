/*
 * Builds LivebankSessionTerminator instances from seven providers: the client session repository,
 * the concrete SessionObject, the initialization state provider, the chat message list, survey
 * management, a notification sound and the session callback component. The constructor and create
 * only store the providers. get() resolves each one and passes the results through newInstance to
 * the terminator's constructor, yielding a new terminator on every call.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session;

import app.di8.Factory;

import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;
import com.zennotor.vcc.android.components.sound.Sound;
import com.zennotor.vcc.android.components.survey.ending.SurveyManagementComponent;
import com.zennotor.vcc.android.repository.VccClientSessionRepository;
import com.zennotor.vcc.shared.interaction.SessionObject;

import javax.inject.Provider;

public final class LivebankSessionTerminator_Factory implements Factory<LivebankSessionTerminator> {
  private final Provider<VccClientSessionRepository> vccClientSessionRepositoryProvider;

  /**
   * Asks for the concrete SessionObject, whereas the other factories in this package take
   * ISessionObject, so the container needs a binding for this class itself and not just for the
   * interface.
   */
  private final Provider<SessionObject> sessionObjectProvider;

  private final Provider<InitializationStateProvider> initializationStateProvider;

  private final Provider<ChatMessagesList> chatMessagesListProvider;

  private final Provider<SurveyManagementComponent> surveyManagementComponentProvider;

  /**
   * Named for a notification sound but typed as plain Sound; which Sound arrives is decided by the
   * container's binding, not by this factory.
   */
  private final Provider<Sound> notificationSoundProvider;

  private final Provider<SessionCallbackComponent> sessionCallbackComponentProvider;

  public LivebankSessionTerminator_Factory(
      Provider<VccClientSessionRepository> vccClientSessionRepositoryProvider,
      Provider<SessionObject> sessionObjectProvider,
      Provider<InitializationStateProvider> initializationStateProvider,
      Provider<ChatMessagesList> chatMessagesListProvider,
      Provider<SurveyManagementComponent> surveyManagementComponentProvider,
      Provider<Sound> notificationSoundProvider,
      Provider<SessionCallbackComponent> sessionCallbackComponentProvider) {
    this.vccClientSessionRepositoryProvider = vccClientSessionRepositoryProvider;
    this.sessionObjectProvider = sessionObjectProvider;
    this.initializationStateProvider = initializationStateProvider;
    this.chatMessagesListProvider = chatMessagesListProvider;
    this.surveyManagementComponentProvider = surveyManagementComponentProvider;
    this.notificationSoundProvider = notificationSoundProvider;
    this.sessionCallbackComponentProvider = sessionCallbackComponentProvider;
  }

  public static LivebankSessionTerminator_Factory create(
      Provider<VccClientSessionRepository> vccClientSessionRepositoryProvider,
      Provider<SessionObject> sessionObjectProvider,
      Provider<InitializationStateProvider> initializationStateProvider,
      Provider<ChatMessagesList> chatMessagesListProvider,
      Provider<SurveyManagementComponent> surveyManagementComponentProvider,
      Provider<Sound> notificationSoundProvider,
      Provider<SessionCallbackComponent> sessionCallbackComponentProvider) {
    return new LivebankSessionTerminator_Factory(vccClientSessionRepositoryProvider, sessionObjectProvider, initializationStateProvider, chatMessagesListProvider, surveyManagementComponentProvider, notificationSoundProvider, sessionCallbackComponentProvider);
  }

  /**
   * Lets code that already holds the seven instances build a terminator directly, in the
   * constructor's argument order, without wrapping them in providers.
   */
  public static LivebankSessionTerminator newInstance(
      VccClientSessionRepository vccClientSessionRepository, SessionObject sessionObject,
      InitializationStateProvider initializationStateProvider,
      ChatMessagesList chatMessagesList, SurveyManagementComponent surveyManagementComponent,
      Sound notificationSound, SessionCallbackComponent sessionCallbackComponent) {
    return new LivebankSessionTerminator(vccClientSessionRepository, sessionObject, initializationStateProvider, chatMessagesList, surveyManagementComponent, notificationSound, sessionCallbackComponent);
  }

  @Override
  public LivebankSessionTerminator get() {
    // Providers are queried left to right; an exception from any of them stops the call before
    // later providers run and before a terminator exists.
    return newInstance(vccClientSessionRepositoryProvider.get(), sessionObjectProvider.get(), initializationStateProvider.get(), chatMessagesListProvider.get(), surveyManagementComponentProvider.get(), notificationSoundProvider.get(), sessionCallbackComponentProvider.get());
  }
}
