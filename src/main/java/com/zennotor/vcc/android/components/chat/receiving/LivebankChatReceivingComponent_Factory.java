/*
 * Builds LivebankChatReceivingComponent objects, which take nineteen collaborators. These are an
 * Android Context, the message list and mapper, file receiving and preview pieces, a survey
 * component, message events, text resources, an interaction object, chat, link preview and history
 * repositories, a link finder, client configuration, a conference component, a files manager, a
 * window state controller, a notification sound and one boolean flag. The factory holds one
 * Provider per collaborator and resolves none of them until get(). Each get() asks all nineteen
 * providers in parameter order and passes the results positionally to newInstance, which
 * constructs a new component.
 */
package com.zennotor.vcc.android.components.chat.receiving;

import android.content.Context;

import app.di8.Factory;

import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository;
import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository;
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.sound.Sound;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent;
import com.zennotor.vcc.android.helpers.LinkFinder;
import com.zennotor.vcc.android.repository.CustomerChatRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.events.ChatMessagesEventProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;

import javax.inject.Provider;

public final class LivebankChatReceivingComponent_Factory implements Factory<LivebankChatReceivingComponent> {
  /**
   * The component receives whatever Context this provider returns; this class does not choose
   * between contexts.
   */
  private final Provider<Context> contextProvider;

  /**
   * Typed as ChatMessagesList rather than a concrete list class, so the component gets whatever
   * the graph binds to that type.
   */
  private final Provider<ChatMessagesList> chatMessagesProvider;

  /**
   * Typed as ChatMessageMapper, so the concrete mapper is chosen by the binding, not by this
   * factory.
   */
  private final Provider<ChatMessageMapper> chatMessageMapperProvider;

  /**
   * FilesReceivingComponent has no import because it lives in this same receiving package.
   */
  private final Provider<FilesReceivingComponent> filesReceivingComponentProvider;

  /**
   * ChatPreviewFileRepository also resolves from this package without an import.
   */
  private final Provider<ChatPreviewFileRepository> chatPreviewFileRepositoryProvider;

  private final Provider<ChatSurveyComponent> surveyComponentProvider;

  private final Provider<ChatMessagesEventProvider> chatMessagesEventProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<CustomerChatRepository> customerChatRepositoryProvider;

  private final Provider<ChatLinkPreviewRepository> chatLinkPreviewRepositoryProvider;

  private final Provider<LinkFinder> linkFinderProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<ConferenceComponent> conferenceComponentProvider;

  private final Provider<FilesManager> filesManagerProvider;

  /**
   * The field name drops the word Repository, but it holds a ChatHistoryRepository provider that
   * feeds the chatHistory parameter.
   */
  private final Provider<ChatHistoryRepository> chatHistoryProvider;

  private final Provider<ClientWindowStateController> clientWindowStateControllerProvider;

  private final Provider<Sound> notificationSoundProvider;

  /**
   * This is the only primitive dependency. Its Boolean is unboxed on the way into newInstance, so
   * a null value throws NullPointerException inside get().
   */
  private final Provider<Boolean> isWcagNewMessageReceivedAnnouncementEnabledProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory constructs no
   * collaborator. Each provider is typed Provider of a distinct class, and generics are invariant,
   * so arguments passed in the wrong order fail to compile instead of miswiring.
   */
  public LivebankChatReceivingComponent_Factory(Provider<Context> contextProvider,
      Provider<ChatMessagesList> chatMessagesProvider,
      Provider<ChatMessageMapper> chatMessageMapperProvider,
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<ChatPreviewFileRepository> chatPreviewFileRepositoryProvider,
      Provider<ChatSurveyComponent> surveyComponentProvider,
      Provider<ChatMessagesEventProvider> chatMessagesEventProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<CustomerChatRepository> customerChatRepositoryProvider,
      Provider<ChatLinkPreviewRepository> chatLinkPreviewRepositoryProvider,
      Provider<LinkFinder> linkFinderProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<ChatHistoryRepository> chatHistoryProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<Sound> notificationSoundProvider,
      Provider<Boolean> isWcagNewMessageReceivedAnnouncementEnabledProvider) {
    this.contextProvider = contextProvider;
    this.chatMessagesProvider = chatMessagesProvider;
    this.chatMessageMapperProvider = chatMessageMapperProvider;
    this.filesReceivingComponentProvider = filesReceivingComponentProvider;
    this.chatPreviewFileRepositoryProvider = chatPreviewFileRepositoryProvider;
    this.surveyComponentProvider = surveyComponentProvider;
    this.chatMessagesEventProvider = chatMessagesEventProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.customerChatRepositoryProvider = customerChatRepositoryProvider;
    this.chatLinkPreviewRepositoryProvider = chatLinkPreviewRepositoryProvider;
    this.linkFinderProvider = linkFinderProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.conferenceComponentProvider = conferenceComponentProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.chatHistoryProvider = chatHistoryProvider;
    this.clientWindowStateControllerProvider = clientWindowStateControllerProvider;
    this.notificationSoundProvider = notificationSoundProvider;
    this.isWcagNewMessageReceivedAnnouncementEnabledProvider = isWcagNewMessageReceivedAnnouncementEnabledProvider;
  }

  @Override
  public LivebankChatReceivingComponent get() {
    // Every call resolves all nineteen providers afresh, in left-to-right order, and builds a new
    // component from them. If one provider throws, the objects already obtained are discarded and
    // the providers after it are not asked. Whether two components share a collaborator depends
    // only on how that provider is bound.
    return newInstance(contextProvider.get(), chatMessagesProvider.get(), chatMessageMapperProvider.get(), filesReceivingComponentProvider.get(), chatPreviewFileRepositoryProvider.get(), surveyComponentProvider.get(), chatMessagesEventProvider.get(), textResourcesProvider.get(), interactionObjectProvider.get(), customerChatRepositoryProvider.get(), chatLinkPreviewRepositoryProvider.get(), linkFinderProvider.get(), clientApplicationConfigurationProvider.get(), conferenceComponentProvider.get(), filesManagerProvider.get(), chatHistoryProvider.get(), clientWindowStateControllerProvider.get(), notificationSoundProvider.get(), isWcagNewMessageReceivedAnnouncementEnabledProvider.get());
  }

  /**
   * A static twin of the constructor with the same parameter order, returning a factory that still
   * holds only providers.
   */
  public static LivebankChatReceivingComponent_Factory create(Provider<Context> contextProvider,
      Provider<ChatMessagesList> chatMessagesProvider,
      Provider<ChatMessageMapper> chatMessageMapperProvider,
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<ChatPreviewFileRepository> chatPreviewFileRepositoryProvider,
      Provider<ChatSurveyComponent> surveyComponentProvider,
      Provider<ChatMessagesEventProvider> chatMessagesEventProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<CustomerChatRepository> customerChatRepositoryProvider,
      Provider<ChatLinkPreviewRepository> chatLinkPreviewRepositoryProvider,
      Provider<LinkFinder> linkFinderProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<ChatHistoryRepository> chatHistoryProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<Sound> notificationSoundProvider,
      Provider<Boolean> isWcagNewMessageReceivedAnnouncementEnabledProvider) {
    return new LivebankChatReceivingComponent_Factory(contextProvider, chatMessagesProvider, chatMessageMapperProvider, filesReceivingComponentProvider, chatPreviewFileRepositoryProvider, surveyComponentProvider, chatMessagesEventProvider, textResourcesProvider, interactionObjectProvider, customerChatRepositoryProvider, chatLinkPreviewRepositoryProvider, linkFinderProvider, clientApplicationConfigurationProvider, conferenceComponentProvider, filesManagerProvider, chatHistoryProvider, clientWindowStateControllerProvider, notificationSoundProvider, isWcagNewMessageReceivedAnnouncementEnabledProvider);
  }

  /**
   * A plain constructor call with no checks, usable when all nineteen collaborators are already in
   * hand. The flag is a primitive boolean here, so it can never be null at this point.
   */
  public static LivebankChatReceivingComponent newInstance(Context context,
      ChatMessagesList chatMessages, ChatMessageMapper chatMessageMapper,
      FilesReceivingComponent filesReceivingComponent,
      ChatPreviewFileRepository chatPreviewFileRepository, ChatSurveyComponent surveyComponent,
      ChatMessagesEventProvider chatMessagesEventProvider,
      ITextResourcesProvider textResourcesProvider, IInteractionObject interactionObject,
      CustomerChatRepository customerChatRepository,
      ChatLinkPreviewRepository chatLinkPreviewRepository, LinkFinder linkFinder,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      ConferenceComponent conferenceComponent, FilesManager filesManager,
      ChatHistoryRepository chatHistory, ClientWindowStateController clientWindowStateController,
      Sound notificationSound, boolean isWcagNewMessageReceivedAnnouncementEnabled) {
    // The argument order mirrors the parameter list exactly and must stay aligned with the
    // component constructor whenever a dependency is added or removed.
    return new LivebankChatReceivingComponent(context, chatMessages, chatMessageMapper, filesReceivingComponent, chatPreviewFileRepository, surveyComponent, chatMessagesEventProvider, textResourcesProvider, interactionObject, customerChatRepository, chatLinkPreviewRepository, linkFinder, clientApplicationConfigurationProvider, conferenceComponent, filesManager, chatHistory, clientWindowStateController, notificationSound, isWcagNewMessageReceivedAnnouncementEnabled);
  }
}
