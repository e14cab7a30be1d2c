/*
 * Builds CitiLivebankChatHistory objects for dependency injection from thirteen javax.inject
 * providers handed to the constructor or to create. The constructor only stores the providers, so
 * no dependency is resolved until get() runs. Each get() call asks every provider for a value,
 * unboxes the date-separator flag, and passes the results in a fixed order to newInstance, which
 * calls the CitiLivebankChatHistory constructor. newInstance can also be called directly when the
 * dependencies are already at hand.
 */
package com.zennotor.android.components.chat.history;

import app.di8.Factory;

import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository;
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper;
import com.zennotor.vcc.android.components.chat.receiving.ChatPreviewFileRepository;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.helpers.LinkFinder;
import com.zennotor.vcc.android.repository.CustomerChatRepository;
import com.zennotor.vcc.android.repository.RMEngagementModelRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

/**
 * Implements Factory with CitiLivebankChatHistory as the type argument, so callers holding this
 * object obtain a chat history through get() without knowing its thirteen dependencies.
 */
public final class CitiLivebankChatHistory_Factory implements Factory<CitiLivebankChatHistory> {
  private final Provider<ChatMessagesList> chatMessagesProvider;

  private final Provider<ChatMessageMapper> chatMessageMapperProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<ChatPreviewFileRepository> chatPreviewFileRepositoryProvider;

  private final Provider<ChatLinkPreviewRepository> linkPreviewRepositoryProvider;

  private final Provider<LinkFinder> linkFinderProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<CustomerChatRepository> customerChatRepositoryProvider;

  /**
   * Held as a boxed Boolean because a Provider's type argument must be a reference type; get()
   * unboxes it before passing it on as a plain boolean.
   */
  private final Provider<Boolean> dateSeparatorsEnabledProvider;

  private final Provider<ITimeProvider> timeProvider;

  private final Provider<AvatarProvider> avatarProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<RMEngagementModelRepository> rmEngagementModelRepositoryProvider;

  /**
   * Keeps the providers without calling them, so building this factory triggers no dependency
   * lookups and stays cheap even when some dependencies are expensive to create.
   */
  public CitiLivebankChatHistory_Factory(Provider<ChatMessagesList> chatMessagesProvider,
      Provider<ChatMessageMapper> chatMessageMapperProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<ChatPreviewFileRepository> chatPreviewFileRepositoryProvider,
      Provider<ChatLinkPreviewRepository> linkPreviewRepositoryProvider,
      Provider<LinkFinder> linkFinderProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<CustomerChatRepository> customerChatRepositoryProvider,
      Provider<Boolean> dateSeparatorsEnabledProvider, Provider<ITimeProvider> timeProvider,
      Provider<AvatarProvider> avatarProvider, Provider<SessionProvider> sessionProvider,
      Provider<RMEngagementModelRepository> rmEngagementModelRepositoryProvider) {
    this.chatMessagesProvider = chatMessagesProvider;
    this.chatMessageMapperProvider = chatMessageMapperProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.chatPreviewFileRepositoryProvider = chatPreviewFileRepositoryProvider;
    this.linkPreviewRepositoryProvider = linkPreviewRepositoryProvider;
    this.linkFinderProvider = linkFinderProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.customerChatRepositoryProvider = customerChatRepositoryProvider;
    this.dateSeparatorsEnabledProvider = dateSeparatorsEnabledProvider;
    this.timeProvider = timeProvider;
    this.avatarProvider = avatarProvider;
    this.sessionProvider = sessionProvider;
    this.rmEngagementModelRepositoryProvider = rmEngagementModelRepositoryProvider;
  }

  /**
   * Whether a dependency comes back as a new object or a shared one depends on how its provider is
   * bound, not on this factory.
   */
  @Override
  public CitiLivebankChatHistory get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // chat messages to the RM engagement repository. If dateSeparatorsEnabledProvider yields null,
    // booleanValue() throws a NullPointerException before the chat history is built.
    return newInstance(chatMessagesProvider.get(), chatMessageMapperProvider.get(), filesManagerProvider.get(), chatPreviewFileRepositoryProvider.get(), linkPreviewRepositoryProvider.get(), linkFinderProvider.get(), clientApplicationConfigurationProvider.get(), customerChatRepositoryProvider.get(), dateSeparatorsEnabledProvider.get().booleanValue(), timeProvider.get(), avatarProvider.get(), sessionProvider.get(), rmEngagementModelRepositoryProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. Callers can therefore build the
   * factory through a method call; the providers are stored unchanged and none is queried here.
   */
  public static CitiLivebankChatHistory_Factory create(
      Provider<ChatMessagesList> chatMessagesProvider,
      Provider<ChatMessageMapper> chatMessageMapperProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<ChatPreviewFileRepository> chatPreviewFileRepositoryProvider,
      Provider<ChatLinkPreviewRepository> linkPreviewRepositoryProvider,
      Provider<LinkFinder> linkFinderProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<CustomerChatRepository> customerChatRepositoryProvider,
      Provider<Boolean> dateSeparatorsEnabledProvider, Provider<ITimeProvider> timeProvider,
      Provider<AvatarProvider> avatarProvider, Provider<SessionProvider> sessionProvider,
      Provider<RMEngagementModelRepository> rmEngagementModelRepositoryProvider) {
    return new CitiLivebankChatHistory_Factory(chatMessagesProvider, chatMessageMapperProvider, filesManagerProvider, chatPreviewFileRepositoryProvider, linkPreviewRepositoryProvider, linkFinderProvider, clientApplicationConfigurationProvider, customerChatRepositoryProvider, dateSeparatorsEnabledProvider, timeProvider, avatarProvider, sessionProvider, rmEngagementModelRepositoryProvider);
  }

  /**
   * Builds a chat history from dependencies that are already resolved, with no Provider in
   * between. get() relies on this method, so a change to the CitiLivebankChatHistory constructor
   * must be reflected both here and in the argument list of get().
   */
  public static CitiLivebankChatHistory newInstance(ChatMessagesList chatMessages,
      ChatMessageMapper chatMessageMapper, FilesManager filesManager,
      ChatPreviewFileRepository chatPreviewFileRepository,
      ChatLinkPreviewRepository linkPreviewRepository, LinkFinder linkFinder,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      CustomerChatRepository customerChatRepository, boolean dateSeparatorsEnabled,
      ITimeProvider timeProvider, AvatarProvider avatarProvider, SessionProvider sessionProvider,
      RMEngagementModelRepository rmEngagementModelRepository) {
    // Creates a new instance on every call and keeps no reference to it; nothing is cached between
    // calls.
    return new CitiLivebankChatHistory(chatMessages, chatMessageMapper, filesManager, chatPreviewFileRepository, linkPreviewRepository, linkFinder, clientApplicationConfigurationProvider, customerChatRepository, dateSeparatorsEnabled, timeProvider, avatarProvider, sessionProvider, rmEngagementModelRepository);
  }
}
