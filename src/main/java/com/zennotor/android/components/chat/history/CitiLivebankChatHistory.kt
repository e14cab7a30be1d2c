package com.zennotor.android.components.chat.history

import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository
import com.zennotor.vcc.android.components.chat.history.LivebankChatHistory
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper
import com.zennotor.vcc.android.components.chat.receiving.ChatPreviewFileRepository
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.helpers.LinkFinder
import com.zennotor.vcc.android.repository.CustomerChatRepository
import com.zennotor.vcc.android.repository.RMEngagementModelRepository
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider

/** The Citi chat history: the LiveBank history, built with the RM engagement model repository. */
internal class CitiLivebankChatHistory(
        chatMessages: ChatMessagesList,
        chatMessageMapper: ChatMessageMapper,
        filesManager: FilesManager,
        chatPreviewFileRepository: ChatPreviewFileRepository,
        linkPreviewRepository: ChatLinkPreviewRepository,
        linkFinder: LinkFinder,
        clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
        customerChatRepository: CustomerChatRepository,
        dateSeparatorsEnabled: Boolean,
        timeProvider: ITimeProvider,
        avatarProvider: AvatarProvider,
        sessionProvider: SessionProvider,
        private val rmEngagementModelRepository: RMEngagementModelRepository
) : LivebankChatHistory(chatMessages, chatMessageMapper, filesManager, chatPreviewFileRepository,
        linkPreviewRepository, linkFinder, clientApplicationConfigurationProvider, customerChatRepository,
        dateSeparatorsEnabled, timeProvider, avatarProvider, sessionProvider)
