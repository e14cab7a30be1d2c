/*
 * Builds LiveBankChatSurveyComponent objects on demand from six stored providers. The factory
 * keeps only the providers; each get() asks every provider for a value and passes the values to
 * newInstance, which calls the component constructor with the arguments in a fixed order. Callers
 * that already hold resolved dependencies can call newInstance directly and skip the providers.
 */
package com.zennotor.vcc.android.components.survey.chat;

import app.di8.Factory;

import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.events.DisplaySurveyEvent;
import com.zennotor.vcc.android.repository.SurveyOperationRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.TimeProvider;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LiveBankChatSurveyComponent_Factory implements Factory<LiveBankChatSurveyComponent> {
  /**
   * The Observable is fetched from this provider on every get(), so whether several components
   * share one event stream depends entirely on the binding behind the provider.
   */
  private final Provider<Observable<DisplaySurveyEvent>> displaySurveyEventStreamProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<SurveyOperationRepository> surveyOperationRepositoryProvider;

  private final Provider<ChatMessagesList> chatMessagesListProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<SessionProvider> sessionProvider;

  /**
   * The providers are stored without null checks, so a null provider only fails, with a
   * NullPointerException, when get() dereferences it.
   */
  public LiveBankChatSurveyComponent_Factory(
      Provider<Observable<DisplaySurveyEvent>> displaySurveyEventStreamProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<SurveyOperationRepository> surveyOperationRepositoryProvider,
      Provider<ChatMessagesList> chatMessagesListProvider, Provider<TimeProvider> timeProvider,
      Provider<SessionProvider> sessionProvider) {
    this.displaySurveyEventStreamProvider = displaySurveyEventStreamProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.surveyOperationRepositoryProvider = surveyOperationRepositoryProvider;
    this.chatMessagesListProvider = chatMessagesListProvider;
    this.timeProvider = timeProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Static counterpart of the constructor. Arguments are forwarded by position, so the parameter
   * order here must match the constructor's exactly or two providers of different types would fail
   * to compile, and two of the same type would be silently swapped.
   */
  public static LiveBankChatSurveyComponent_Factory create(
      Provider<Observable<DisplaySurveyEvent>> displaySurveyEventStreamProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<SurveyOperationRepository> surveyOperationRepositoryProvider,
      Provider<ChatMessagesList> chatMessagesListProvider, Provider<TimeProvider> timeProvider,
      Provider<SessionProvider> sessionProvider) {
    return new LiveBankChatSurveyComponent_Factory(
        displaySurveyEventStreamProvider,
        clientApplicationConfigurationProvider,
        surveyOperationRepositoryProvider,
        chatMessagesListProvider,
        timeProvider,
        sessionProvider);
  }

  /**
   * Any change to the LiveBankChatSurveyComponent constructor's parameter list has to be mirrored
   * here, and in get(), because the dependencies are handed over by position.
   */
  public static LiveBankChatSurveyComponent newInstance(
      Observable<DisplaySurveyEvent> displaySurveyEventStream,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      SurveyOperationRepository surveyOperationRepository,
      ChatMessagesList chatMessagesList,
      TimeProvider timeProvider,
      SessionProvider sessionProvider) {
    return new LiveBankChatSurveyComponent(
        displaySurveyEventStream,
        clientApplicationConfigurationProvider,
        surveyOperationRepository,
        chatMessagesList,
        timeProvider,
        sessionProvider);
  }

  @Override
  public LiveBankChatSurveyComponent get() {
    // Java evaluates these arguments left to right, so the providers are queried in the listed
    // order. Because newInstance always uses new, every call returns a distinct component, even
    // when the providers hand back shared objects.
    return newInstance(
        displaySurveyEventStreamProvider.get(),
        clientApplicationConfigurationProvider.get(),
        surveyOperationRepositoryProvider.get(),
        chatMessagesListProvider.get(),
        timeProvider.get(),
        sessionProvider.get());
  }
}
