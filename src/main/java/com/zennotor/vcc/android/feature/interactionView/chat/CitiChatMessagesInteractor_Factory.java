/*
 * Builds chat messages interactor objects from fourteen dependency providers. The constructor and
 * the static create method only keep the providers. get() resolves all fourteen in field order and
 * passes them to newInstance, which forwards them in the same order to the interactor's
 * constructor. Two of the dependencies are handed over as objects rather than as current values: a
 * settings provider typed to one settings class, and a whole Observable stream of closing events.
 * newInstance can also be called directly when the dependencies already exist.
 */
package com.zennotor.vcc.android.feature.interactionView.chat;

import app.di8.Factory;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionCallbackComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent;
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class CitiChatMessagesInteractor_Factory implements Factory<CitiChatMessagesInteractor> {
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<ChatSurveyComponent> chatSurveyComponentProvider;

  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<UserInactivityMonitor> userInactivityMonitorProvider;

  private final Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  /**
   * get() yields the DeploymentSpecificSettingsProvider object, parameterised with the settings
   * class named in the type, not the settings themselves. The interactor receives that provider
   * object rather than a settings value.
   */
  private final Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSettingsProvider;

  private final Provider<SessionCallbackComponent> sessionCallbackComponentProvider;

  /**
   * Resolves the whole Observable<InteractionClosingEvent> object once per get(), not individual events.
   */
  private final Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ConferenceComponent> conferenceComponentProvider;

  /**
   * Keeps the providers unresolved, since no get() call happens here. Building this factory
   * therefore creates none of the fourteen dependencies, and a null provider is only noticed when
   * get() calls it.
   */
  public CitiChatMessagesInteractor_Factory(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<ChatSurveyComponent> chatSurveyComponentProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSettingsProvider,
      Provider<SessionCallbackComponent> sessionCallbackComponentProvider,
      Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ConferenceComponent> conferenceComponentProvider) {
    this.textResourcesProvider = textResourcesProvider;
    this.chatComponentProvider = chatComponentProvider;
    this.chatSurveyComponentProvider = chatSurveyComponentProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.sessionProvider = sessionProvider;
    this.userInactivityMonitorProvider = userInactivityMonitorProvider;
    this.outOfWorkingHoursStateProvider = outOfWorkingHoursStateProvider;
    this.sessionObjectProvider = sessionObjectProvider;
    this.citiSettingsProvider = citiSettingsProvider;
    this.sessionCallbackComponentProvider = sessionCallbackComponentProvider;
    this.interactionClosingEventStreamProvider = interactionClosingEventStreamProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.conferenceComponentProvider = conferenceComponentProvider;
  }

  /**
   * Each call returns a new interactor, because newInstance always uses new, even when the
   * providers hand back shared dependencies.
   */
  @Override
  public CitiChatMessagesInteractor get() {
    // Arguments are evaluated left to right, so the providers are resolved in this order. For
    // example, if sessionObjectProvider.get() throws, the eight before it have run, the five after
    // it have not, and nothing is built. The closing-event stream arrives as one Observable, and
    // this factory never subscribes to it.
    return newInstance(textResourcesProvider.get(), chatComponentProvider.get(), chatSurveyComponentProvider.get(), applicationConfigurationProvider.get(), interactionObjectProvider.get(), sessionProvider.get(), userInactivityMonitorProvider.get(), outOfWorkingHoursStateProvider.get(), sessionObjectProvider.get(), citiSettingsProvider.get(), sessionCallbackComponentProvider.get(), interactionClosingEventStreamProvider.get(), interactionEventAggregatorProvider.get(), conferenceComponentProvider.get());
  }

  /**
   * Static form of the constructor, taking the same fourteen providers in the same order.
   */
  public static CitiChatMessagesInteractor_Factory create(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<ChatSurveyComponent> chatSurveyComponentProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSettingsProvider,
      Provider<SessionCallbackComponent> sessionCallbackComponentProvider,
      Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ConferenceComponent> conferenceComponentProvider) {
    return new CitiChatMessagesInteractor_Factory(textResourcesProvider, chatComponentProvider, chatSurveyComponentProvider, applicationConfigurationProvider, interactionObjectProvider, sessionProvider, userInactivityMonitorProvider, outOfWorkingHoursStateProvider, sessionObjectProvider, citiSettingsProvider, sessionCallbackComponentProvider, interactionClosingEventStreamProvider, interactionEventAggregatorProvider, conferenceComponentProvider);
  }

  /**
   * Direct construction path that get() also uses. The parameter order here must match both the
   * get() argument list and the interactor's constructor, so a new dependency has to be added in
   * all of them, plus create, the constructor and the fields.
   */
  public static CitiChatMessagesInteractor newInstance(
      ITextResourcesProvider textResourcesProvider, ChatComponent chatComponent,
      ChatSurveyComponent chatSurveyComponent,
      IClientApplicationConfigurationProvider applicationConfigurationProvider,
      IInteractionObject interactionObject, SessionProvider sessionProvider,
      UserInactivityMonitor userInactivityMonitor,
      OutOfWorkingHoursStateProvider outOfWorkingHoursStateProvider,
      ISessionObject sessionObject,
      DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> citiSettings,
      SessionCallbackComponent sessionCallbackComponent,
      Observable<InteractionClosingEvent> interactionClosingEventStream,
      IInteractionEventAggregator interactionEventAggregator,
      ConferenceComponent conferenceComponent) {
    // Passes each argument through untouched: citiSettings is the settings provider object and
    // interactionClosingEventStream is the Observable itself, and neither is unwrapped here.
    return new CitiChatMessagesInteractor(textResourcesProvider, chatComponent, chatSurveyComponent, applicationConfigurationProvider, interactionObject, sessionProvider, userInactivityMonitor, outOfWorkingHoursStateProvider, sessionObject, citiSettings, sessionCallbackComponent, interactionClosingEventStream, interactionEventAggregator, conferenceComponent);
  }
}
