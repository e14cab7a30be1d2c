/*
 * Assembles a LivebankChatHistory from twelve collaborators: the message list and its mapper, file
 * and preview-file repositories, link finding and link previews, app configuration, the customer
 * chat repository, a date-separator flag, a time source, avatars and the session. The constructor
 * and create only keep one javax.inject Provider per collaborator, and nothing is resolved until
 * get(). get() asks each provider once, in parameter order, and passes the results to newInstance.
 * newInstance forwards them unchanged to the LivebankChatHistory constructor, so every get() call
 * returns a new history object.
 */
package com.zennotor.vcc.android.components.chat.history;

import app.di8.d_2;

import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository;
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper;
import com.zennotor.vcc.android.components.chat.receiving.ChatPreviewFileRepository;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.helpers.LinkFinder;
import com.zennotor.vcc.android.repository.CustomerChatRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class LivebankChatHistory_Factory implements
        d_2<LivebankChatHistory> {
  private final Provider<ChatMessagesList> chatMessagesProvider;

  private final Provider<ChatMessageMapper> chatMessageMapperProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<ChatPreviewFileRepository> chatPreviewFileRepositoryProvider;

  private final Provider<ChatLinkPreviewRepository> linkPreviewRepositoryProvider;

  private final Provider<LinkFinder> linkFinderProvider;

  /**
   * Keeps a Provider whose type is itself a provider interface; get() unwraps only the outer
   * Provider and passes the IClientApplicationConfigurationProvider on as is.
   */
  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<CustomerChatRepository> customerChatRepositoryProvider;

  /**
   * Boxed Boolean that get() unboxes when calling newInstance, which takes a primitive boolean, so
   * a null value from the provider throws NullPointerException there.
   */
  private final Provider<Boolean> dateSeparatorsEnabledProvider;

  /**
   * Holds a Provider of ITimeProvider rather than an ITimeProvider itself; the same holds for
   * avatarProvider and sessionProvider, so each needs get() to reach the real object.
   */
  private final Provider<ITimeProvider> timeProvider;

  private final Provider<AvatarProvider> avatarProvider;

  private final Provider<SessionProvider> sessionProvider;

  public LivebankChatHistory_Factory(Provider<ChatMessagesList> chatMessagesProvider,
      Provider<ChatMessageMapper> chatMessageMapperProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<ChatPreviewFileRepository> chatPreviewFileRepositoryProvider,
      Provider<ChatLinkPreviewRepository> linkPreviewRepositoryProvider,
      Provider<LinkFinder> linkFinderProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<CustomerChatRepository> customerChatRepositoryProvider,
      Provider<Boolean> dateSeparatorsEnabledProvider,
      Provider<ITimeProvider> timeProvider, Provider<AvatarProvider> avatarProvider,
      Provider<SessionProvider> sessionProvider) {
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
  }

  /**
   * Static factory equivalent to the constructor; it performs no null checks, so a missing
   * provider surfaces only later as a NullPointerException in get().
   */
  public static LivebankChatHistory_Factory create(
      Provider<ChatMessagesList> chatMessagesProvider,
      Provider<ChatMessageMapper> chatMessageMapperProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<ChatPreviewFileRepository> chatPreviewFileRepositoryProvider,
      Provider<ChatLinkPreviewRepository> linkPreviewRepositoryProvider,
      Provider<LinkFinder> linkFinderProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<CustomerChatRepository> customerChatRepositoryProvider,
      Provider<Boolean> dateSeparatorsEnabledProvider,
      Provider<ITimeProvider> timeProvider, Provider<AvatarProvider> avatarProvider,
      Provider<SessionProvider> sessionProvider) {
    return new LivebankChatHistory_Factory(chatMessagesProvider, chatMessageMapperProvider, filesManagerProvider, chatPreviewFileRepositoryProvider, linkPreviewRepositoryProvider, linkFinderProvider, clientApplicationConfigurationProvider, customerChatRepositoryProvider, dateSeparatorsEnabledProvider, timeProvider, avatarProvider, sessionProvider);
  }

  /**
   * Entry point for callers that already hold the twelve objects; arguments are positional and
   * passed through in the same order to the LivebankChatHistory constructor, so adding a
   * dependency means updating the fields, constructor, create, this method and get() together.
   */
  public static LivebankChatHistory newInstance(ChatMessagesList chatMessages,
      ChatMessageMapper chatMessageMapper, FilesManager filesManager,
      ChatPreviewFileRepository chatPreviewFileRepository,
      ChatLinkPreviewRepository linkPreviewRepository, LinkFinder linkFinder,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      CustomerChatRepository customerChatRepository, boolean dateSeparatorsEnabled,
      ITimeProvider timeProvider, AvatarProvider avatarProvider,
      SessionProvider sessionProvider) {
    return new LivebankChatHistory(chatMessages, chatMessageMapper, filesManager, chatPreviewFileRepository, linkPreviewRepository, linkFinder, clientApplicationConfigurationProvider, customerChatRepository, dateSeparatorsEnabled, timeProvider, avatarProvider, sessionProvider);
  }

  @Override
  public LivebankChatHistory get() {
    // Evaluation runs left to right, chatMessagesProvider first and sessionProvider last, with
    // exactly one get() per provider per call; if any provider throws, the later providers are not
    // asked and no history object is built.
    return newInstance(chatMessagesProvider.get(), chatMessageMapperProvider.get(), filesManagerProvider.get(), chatPreviewFileRepositoryProvider.get(), linkPreviewRepositoryProvider.get(), linkFinderProvider.get(), clientApplicationConfigurationProvider.get(), customerChatRepositoryProvider.get(), dateSeparatorsEnabledProvider.get(), timeProvider.get(), avatarProvider.get(), sessionProvider.get());
  }
}
