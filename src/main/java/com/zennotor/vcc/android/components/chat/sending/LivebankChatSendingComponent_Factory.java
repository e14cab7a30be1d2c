/*
 * Assembles a LivebankChatSendingComponent from fifteen providers covering chat messages, mapping,
 * file sending, storage, text, customer files, the interaction, initialization, surveys, time,
 * connectivity, interaction events, a pending-message check stream and avatars. Construction takes
 * two steps. First, get passes fourteen resolved values to newInstance, which calls the
 * constructor. Then it hands the fifteenth value, from the avatar provider, to the members
 * injector's static helper, which writes it into a field. The constructor and create only store
 * providers, and nothing is resolved until get runs.
 */
package com.zennotor.vcc.android.components.chat.sending;

import app.di8.Factory;

import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper;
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
import com.zennotor.vcc.shared.interaction.TimeProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Holds providers rather than values, so every get call resolves each dependency at call time.
 * Whether repeated calls see a shared or a fresh object is decided by whatever supplied the
 * providers, not by this class.
 */
public final class LivebankChatSendingComponent_Factory implements Factory<LivebankChatSendingComponent> {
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

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Supplies the Observable itself, not individual events; the component receives the stream
   * object as a constructor argument.
   */
  private final Provider<Observable<CheckPendingMessagesEvent>> checkPendingMessagesEventStreamProvider;

  /**
   * The only dependency not passed to the constructor; it is assigned to a field after
   * construction, in get.
   */
  private final Provider<AvatarProvider> avatarProvider;

  /**
   * Every parameter is a Provider of a different type, so swapping two arguments in a call fails
   * to compile instead of wiring the wrong dependency.
   */
  public LivebankChatSendingComponent_Factory(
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
      Provider<TimeProvider> timeProvider, Provider<ConnectivityProvider> connectivityProvider,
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
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.checkPendingMessagesEventStreamProvider = checkPendingMessagesEventStreamProvider;
    this.avatarProvider = avatarProvider;
  }

  @Override
  public LivebankChatSendingComponent get() {
    // Resolves fourteen dependencies left to right in the listed order. If any provider throws, no
    // component is created and the later providers are never queried.
    LivebankChatSendingComponent instance = newInstance(chatMessagesEventProvider.get(), chatMessagesProvider.get(), chatMessageMapperProvider.get(), filesSendingComponentProvider.get(), chatRepositoryProvider.get(), textResourcesProvider.get(), customerFileManagerProvider.get(), interactionObjectProvider.get(), initializingComponentProvider.get(), chatSurveyComponentProvider.get(), timeProvider.get(), connectivityProvider.get(), interactionEventAggregatorProvider.get(), checkPendingMessagesEventStreamProvider.get());
    // This assignment runs only after the constructor has returned, so the constructor cannot rely
    // on reading this avatar provider from the field. The same static helper is used by the
    // members injector, keeping both injection paths identical.
    LivebankChatSendingComponent_MembersInjector.injectAvatarProvider(instance, this.avatarProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; it stores the fifteen providers without resolving any
   * of them.
   */
  public static LivebankChatSendingComponent_Factory create(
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
      Provider<TimeProvider> timeProvider, Provider<ConnectivityProvider> connectivityProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Observable<CheckPendingMessagesEvent>> checkPendingMessagesEventStreamProvider,
      Provider<AvatarProvider> avatarProvider) {
    return new LivebankChatSendingComponent_Factory(chatMessagesEventProvider, chatMessagesProvider, chatMessageMapperProvider, filesSendingComponentProvider, chatRepositoryProvider, textResourcesProvider, customerFileManagerProvider, interactionObjectProvider, initializingComponentProvider, chatSurveyComponentProvider, timeProvider, connectivityProvider, interactionEventAggregatorProvider, checkPendingMessagesEventStreamProvider, avatarProvider);
  }

  /**
   * Takes ready values instead of providers and omits the avatar provider. A caller that builds
   * the component here gets no avatar field assignment from this class and has to call
   * LivebankChatSendingComponent_MembersInjector.injectAvatarProvider itself.
   */
  public static LivebankChatSendingComponent newInstance(
      ChatMessagesEventProvider chatMessagesEventProvider, ChatMessagesList chatMessagesList,
      ChatMessageMapper chatMessageMapper, FilesSendingComponent filesSendingComponent,
      ChatRepository chatRepository, ITextResourcesProvider textResourcesProvider,
      CustomerFileManager customerFileManager, IInteractionObject interactionObject,
      InitializingComponent initializingComponent, ChatSurveyComponent chatSurveyComponent,
      TimeProvider timeProvider, ConnectivityProvider connectivityProvider,
      IInteractionEventAggregator interactionEventAggregator,
      Observable<CheckPendingMessagesEvent> checkPendingMessagesEventStream) {
    return new LivebankChatSendingComponent(chatMessagesEventProvider, chatMessagesList, chatMessageMapper, filesSendingComponent, chatRepository, textResourcesProvider, customerFileManager, interactionObject, initializingComponent, chatSurveyComponent, timeProvider, connectivityProvider, interactionEventAggregator, checkPendingMessagesEventStream);
  }
}
