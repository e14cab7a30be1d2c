/*
 * Shows consultant-sent file attachments in a continuous chat list as file bubbles and sends taps
 * on them to a listener. A row is claimed when its message is a consultant attachment and
 * continuous chat is enabled. Binding looks up the message's file id in the files manager's
 * current list. A match shows the file's transfer state and gets a click handler; a miss shows the
 * file as outdated with no handler. Grouping, avatar, author name and dynamic style are then
 * applied on every bind.
 */
package com.zennotor.vcc.android.view.chat.delegates.file

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.AvatarUtils
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.helpers.FileHelper
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.CitiChatAdapter
import com.zennotor.vcc.android.view.chat.delegates.CitiFileAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.HeaderViewHolder
import com.zennotor.vcc.android.view.chat.delegates.isFirstConsultantMessageInGroup
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.business.file.model.LiveBankFile.Canceled
import com.zennotor.vcc.shared.business.file.model.LiveBankFile.Finished
import com.zennotor.vcc.shared.business.file.model.LiveBankFile.Historical
import com.zennotor.vcc.shared.business.file.model.LiveBankFile.InQueue
import com.zennotor.vcc.shared.business.file.model.LiveBankFile.Transfer
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.getCitiFastCustomizationConfig
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import com.zennotor.vcc.shared.interaction.avatars.findAvatarData

import timber.log.Timber

/**
 * The delegate also implements the file click listener itself, and both of its callbacks pass
 * straight through to the injected listener.
 */
internal class CitiConsultantFileMessageAdapterDelegate(private val avatarProvider: AvatarProvider,
                                                        private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
                                                        private var filesManager: FilesManager,
                                                        private val onChatFileClickListener: CitiChatAdapter.OnChatFileClickListener,
                                                        private val conferenceComponent: ConferenceComponent,
                                                        val styleProvider: IStyleProvider,
                                                        val fileDownloadManager: FileDownloadManager)
    : AdapterDelegate<List<ChatMessage>>, CitiFileAdapterDelegate, CitiChatAdapter.OnChatFileClickListener {

    // Historical, canceled and queued files are downloaded; other files except running transfers are opened
    private fun onFileClick(file: LiveBankFile) {
        if (file is Historical || file is Canceled || file is InQueue) {
            onChatFileClickListener.onFileDownload(file)
        } else if (file !is Transfer) {
            onChatFileClickListener.onFileOpen(file)
        }
    }

    /**
     * The click listener is cleared because recycled holders may still carry a handler from an
     * earlier bind of a file that existed.
     */
    private fun setFileExpired(holder: NewCitiConsultantFileMessageViewHolder, fileSize: String) {
        holder.chatFileView.let {
            it.displayAsOutdated(fileSize)
            it.setOnClickListener(null)
        }
    }

    private fun updateFileState(context: Context, liveBankFile: LiveBankFile, holder: NewCitiConsultantFileMessageViewHolder, chatMessage: ChatMessage) {
        // Every dot is stripped before uppercasing, so ".tar.gz" becomes "TARGZ". The readable
        // size and that format are joined through the separator string resource.
        fileSizeAndFormat = context.getString(R.string.chat_header_text_separator,
            FileHelper.readableFileSize(chatMessage.fileSize),
            chatMessage.fileExtension.replace(".", "").uppercase()
        )

        holder.chatFileView.run {
            // Transfer gets the whole file object instead of the message time, and Canceled shows
            // an error with neither time nor size.
            when (liveBankFile) {
                is Transfer -> displayAsTransfer(liveBankFile, fileSizeAndFormat)
                is InQueue -> displayAsInQueue(chatMessage.timeAsString, fileSizeAndFormat)
                is Finished -> displayAsFinished(chatMessage.timeAsString, fileSizeAndFormat)
                is Historical -> displayAsHistorical(chatMessage.timeAsString, fileSizeAndFormat)
                is Canceled -> displayAsError()
            }
        }
    }

    /**
     * This one field is shared by all holders and rewritten by each updateFileState call before
     * being read. Reading it before the first call would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var fileSizeAndFormat: String

    /**
     * Adds the file view from the consultant item layout. It layers the bubble background and
     * border colours from the customization config on top of the base header styling.
     */
    private inner class NewCitiConsultantFileMessageViewHolder(itemView: View) : HeaderViewHolder(itemView) {
        val chatFileView: CitiChatFileView = itemView.findViewById(R.id.file_info_layout)

        override fun setDynamicStyle(styleProvider: IStyleProvider) {
            super.setDynamicStyle(styleProvider)

            val config = styleProvider.getCitiFastCustomizationConfig()

            chatFileView.run {
                styleProvider.setViewBackgroundColorAndStroke(this,
                    config.clientAgentChatBubbleBackgroundColor,
                    config.agentMessageBorderColor)
            }
        }
    }

    /**
     * attachToRoot is false so that RecyclerView, not the inflater, adds the item to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return NewCitiConsultantFileMessageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.citi_chat_message_file_consultant_item,
                parent,
                false
            )
        )
    }

    /**
     * Returns false whenever continuous chat is disabled, even for consultant attachments.
     */
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean =
        items[position].source == ChatMessageSource.ConsultantAttachment &&
            applicationConfigurationProvider.isContinuousChatEnabled

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        // If the holder is of any other type, binding stops without changing it.
        val viewHolder = holder as? NewCitiConsultantFileMessageViewHolder ?: return
        val message = items[position]

        viewHolder.chatFileView.run {
            setFileName(message.fileName)
            Timber.d("onBindViewHolder fileName " + message.fileId)
            // Only the first file with a matching id is used. A message whose file is no longer in
            // the manager's list is shown as expired.
            val file = filesManager.files.firstOrNull { message.fileId == it.fileId }
            if (file != null) {
                updateFileState(viewHolder.itemView.context, file, viewHolder, message)
                // The handler captures the file found at bind time, so it only reflects a later
                // state change after the row is bound again.
                setOnClickListener {
                    onFileClick(file)
                }
            } else {
                setFileExpired(viewHolder, FileHelper.readableFileSize(message.fileSize))
            }
        }

        // Only the first consultant message of a group is selected. That flag drives both the
        // bubble's selected state and the consultant header's visibility, while the time stays
        // collapsed for every row.
        val selected = isFirstConsultantMessageInGroup(applicationConfigurationProvider.isContinuousChatEnabled, items, position)
        viewHolder.run {
            chatFileView.isSelected = selected
            setConsultantVisible(selected)
            setTimeCollapsed(true)
        }

        // Avatar data comes from the message combined with the conference party data found by the
        // message's party public id.
        val avatarData = message.findAvatarData(avatarProvider,
            conferenceComponent.getPartyData(message.partyPublicId))

        viewHolder.run {
            setAvatar(AvatarUtils.renderAvatar(viewHolder.itemView.context, avatarData))
            setConsultantName(message.author)
            // Styling runs last on every bind, after the header content has been set.
            setDynamicStyle(styleProvider)
        }
    }

    /**
     * Download and open requests are forwarded unchanged to the listener passed to the
     * constructor.
     */
    override fun onFileDownload(file: LiveBankFile) {
        onChatFileClickListener.onFileDownload(file)
    }

    override fun onFileOpen(file: LiveBankFile) {
        onChatFileClickListener.onFileOpen(file)
    }
}
