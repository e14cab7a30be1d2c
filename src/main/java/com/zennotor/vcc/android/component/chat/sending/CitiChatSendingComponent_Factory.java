/*
 * Assembles CitiChatSendingComponent objects from sixteen stored providers. get() resolves fifteen
 * of them and hands the values to newInstance, which calls the constructor. Only after that does
 * it resolve the avatar provider and set it on the finished object through
 * LivebankChatSendingComponent_MembersInjector.injectAvatarProvider. The avatar dependency
 * therefore never passes through the constructor. An object built with newInstance alone lacks it
 * until an injector such as CitiChatSendingComponent_MembersInjector is applied. The providers are
 * kept unresolved, so every get() call fetches values from them again and constructs a new
 * component.
 */
package com.zennotor.vcc.android.component.chat.sending;

import app.di8.d_2;

import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper;
import com.zennotor.vcc.android.components.chat.sending.FilesSendingComponent;
import com.zennotor.vcc.android.components.chat.sending.LivebankChatSendingComponent_MembersInjector;
import com.zennotor.vcc.android.components.initializing.InitializingComponent;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent;
import com.zennotor.vcc.android.events.interaction.initialization.CheckPendingMessagesEvent;
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;
import com.zennotor.vcc.android.repository.ChatRepository;
import com.zennotor.vcc.business.customerfile.CustomerFileManager;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.events.ChatMessagesEventProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;
import com.zennotor.vcc.shared.interaction.TimeProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class CitiChatSendingComponent_Factory implements d_2<CitiChatSendingComponent> {
  /**
   * Each provider field from here through checkPendingMessagesEventStreamProvider feeds one
   * argument of newInstance, in declaration order.
   */
  private final Provider<ChatMessagesEventProvider> chatMessagesEventProvider;

  private final Provider<ChatMessagesList> chatMessagesProvider;

  private final Provider<ChatMessageMapper> chatMessageMapperProvider;

  private final Provider<FilesSendingComponent> filesSendingComponentProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<CustomerFileManager> customerFileManagerProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<InitializingComponent> initializingComponentProvider;

  private final Provider<ChatSurveyComponent> chatSurveyComponentProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<ConnectivityProvider> connectivityProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * This holds a provider of an Observable typed on CheckPendingMessagesEvent, not of the events
   * themselves.
   */
  private final Provider<Observable<CheckPendingMessagesEvent>> checkPendingMessagesEventStreamProvider;

  /**
   * This provider is read only in get(), after construction. It has no matching parameter in
   * newInstance or in the constructor call.
   */
  private final Provider<AvatarProvider> avatarProvider;

  /**
   * Only stores the sixteen providers and calls none of them, so creating the factory resolves no
   * dependency.
   */
  public CitiChatSendingComponent_Factory(Provider<ChatMessagesEventProvider> chatMessagesEventProvider,
      Provider<ChatMessagesList> chatMessagesProvider,
      Provider<ChatMessageMapper> chatMessageMapperProvider,
      Provider<FilesSendingComponent> filesSendingComponentProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<CustomerFileManager> customerFileManagerProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InitializingComponent> initializingComponentProvider,
      Provider<ChatSurveyComponent> chatSurveyComponentProvider,
      Provider<TimeProvider> timeProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Observable<CheckPendingMessagesEvent>> checkPendingMessagesEventStreamProvider,
      Provider<AvatarProvider> avatarProvider) {
    this.chatMessagesEventProvider = chatMessagesEventProvider;
    this.chatMessagesProvider = chatMessagesProvider;
    this.chatMessageMapperProvider = chatMessageMapperProvider;
    this.filesSendingComponentProvider = filesSendingComponentProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.customerFileManagerProvider = customerFileManagerProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.initializingComponentProvider = initializingComponentProvider;
    this.chatSurveyComponentProvider = chatSurveyComponentProvider;
    this.timeProvider = timeProvider;
    this.connectivityProvider = connectivityProvider;
    this.sessionObjectProvider = sessionObjectProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.checkPendingMessagesEventStreamProvider = checkPendingMessagesEventStreamProvider;
    this.avatarProvider = avatarProvider;
  }

  /**
   * Static counterpart of the constructor, taking the providers in exactly the same order.
   */
  public static CitiChatSendingComponent_Factory create(
      Provider<ChatMessagesEventProvider> chatMessagesEventProvider,
      Provider<ChatMessagesList> chatMessagesProvider,
      Provider<ChatMessageMapper> chatMessageMapperProvider,
      Provider<FilesSendingComponent> filesSendingComponentProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<CustomerFileManager> customerFileManagerProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InitializingComponent> initializingComponentProvider,
      Provider<ChatSurveyComponent> chatSurveyComponentProvider,
      Provider<TimeProvider> timeProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Observable<CheckPendingMessagesEvent>> checkPendingMessagesEventStreamProvider,
      Provider<AvatarProvider> avatarProvider) {
    return new CitiChatSendingComponent_Factory(chatMessagesEventProvider, chatMessagesProvider, chatMessageMapperProvider, filesSendingComponentProvider, chatRepositoryProvider, textResourcesProvider, customerFileManagerProvider, interactionObjectProvider, initializingComponentProvider, chatSurveyComponentProvider, timeProvider, connectivityProvider, sessionObjectProvider, interactionEventAggregatorProvider, checkPendingMessagesEventStreamProvider, avatarProvider);
  }

  /**
   * Takes resolved instances rather than providers, even though the parameter names end in
   * Provider. The last parameter is the Observable stream itself. There is no avatar parameter, so
   * the returned component lacks the avatar provider until it is injected separately.
   */
  public static CitiChatSendingComponent newInstance(
      ChatMessagesEventProvider chatMessagesEventProvider,
      ChatMessagesList chatMessagesProvider, ChatMessageMapper chatMessageMapperProvider,
      FilesSendingComponent filesSendingComponentProvider,
      ChatRepository chatRepositoryProvider, ITextResourcesProvider textResourcesProvider,
      CustomerFileManager customerFileManagerProvider,
      IInteractionObject interactionObjectProvider,
      InitializingComponent initializingComponentProvider,
      ChatSurveyComponent chatSurveyComponentProvider, TimeProvider timeProvider,
      ConnectivityProvider connectivityProvider, ISessionObject sessionObjectProvider,
      IInteractionEventAggregator interactionEventAggregatorProvider,
      Observable<CheckPendingMessagesEvent> checkPendingMessagesEventStreamProvider) {
    // Passes the fifteen values positionally. Their declared types are all distinct, so a
    // misordered argument here fails to compile instead of silently swapping two dependencies.
    return new CitiChatSendingComponent(chatMessagesEventProvider, chatMessagesProvider, chatMessageMapperProvider, filesSendingComponentProvider, chatRepositoryProvider, textResourcesProvider, customerFileManagerProvider, interactionObjectProvider, initializingComponentProvider, chatSurveyComponentProvider, timeProvider, connectivityProvider, sessionObjectProvider, interactionEventAggregatorProvider, checkPendingMessagesEventStreamProvider);
  }

  @Override
  public CitiChatSendingComponent get() {
    // Calls each provider once per get(), in field order. Whether a call returns a shared or a new
    // object depends on that provider's binding, not on this factory.
    CitiChatSendingComponent instance = newInstance(chatMessagesEventProvider.get(), chatMessagesProvider.get(), chatMessageMapperProvider.get(), filesSendingComponentProvider.get(), chatRepositoryProvider.get(), textResourcesProvider.get(), customerFileManagerProvider.get(), interactionObjectProvider.get(), initializingComponentProvider.get(), chatSurveyComponentProvider.get(), timeProvider.get(), connectivityProvider.get(), sessionObjectProvider.get(), interactionEventAggregatorProvider.get(), checkPendingMessagesEventStreamProvider.get());
    // Has to run after construction, because the avatar provider reaches the component through
    // this injector method rather than its constructor. Dropping this line returns a component
    // without one.
    LivebankChatSendingComponent_MembersInjector.injectAvatarProvider(instance, avatarProvider.get());
    return instance;
  }
}
