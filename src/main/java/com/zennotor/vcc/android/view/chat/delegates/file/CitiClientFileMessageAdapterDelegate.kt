/*
 * Renders chat rows for files the client sent, but only while continuous chat is enabled.
 * onBindViewHolder finds the file's live state in filesManager.files by fileId, draws that state
 * through updateFileState, applies colours with setStyle, and sends taps through the debounced
 * fileClickDispacher to onFileClickListener. Each holder registers one download step listener with
 * fileDownloadManager. That listener reads the holder's boundMessage when a download event
 * arrives, so it always compares against the row's current message, and it toggles clickability
 * only on the row whose fileId matches.
 */
package com.zennotor.vcc.android.view.chat.delegates.file

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.helpers.FileHelper
import com.zennotor.vcc.android.util.debounce
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.CitiChatAdapter
import com.zennotor.vcc.android.view.chat.delegates.isLastClientMessageInGroup
import com.zennotor.vcc.android.view.chat.delegates.CitiFileAdapterDelegate
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FileTransmissionInfo
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.OnFileDownloadStepListener
import com.zennotor.vcc.shared.business.file.VccFileDownloader
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.configuration.CitiStyleProviderExtension
import com.zennotor.vcc.shared.configuration.IStyleProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CitiClientFileMessageAdapterDelegate(
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val filesManager: FilesManager,
    private val onFileClickListener: CitiChatAdapter.OnChatFileClickListener,
    val styleProvider: IStyleProvider,
    val fileDownloadManager: FileDownloadManager
) : AdapterDelegate<List<ChatMessage>>, CitiFileAdapterDelegate, CitiChatAdapter.OnChatFileClickListener {
    /**
     * One field serves every holder and is overwritten on each updateFileState call. It is read
     * only within that same call, right after being set.
     */
    private lateinit var fileSizeAndFormat: String
    /**
     * Wrapped by debounce with a 1000 ms argument. Historical, Canceled, InQueue and any unlisted
     * subtype start a download. Finished opens the file. A tap on Transfer does nothing.
     */
    val fileClickDispacher: (LiveBankFile) -> Unit = debounce<LiveBankFile>(1000L) { file ->
        when (file) {
            is LiveBankFile.Historical,
            is LiveBankFile.Canceled,
            is LiveBankFile.InQueue -> {
                onFileClickListener.onFileDownload(file)
            }
            is LiveBankFile.Finished -> {
                onFileClickListener.onFileOpen(file)
            }
            is LiveBankFile.Transfer -> {
            }
            else -> {
                onFileClickListener.onFileDownload(file)
            }
        }
    }

    /**
     * Being an inner class, the holder can reach the delegate's members. boundMessage is replaced
     * on every bind, so the single listener registered per holder follows recycling.
     * stepListenerAdded stops a rebind from registering a second listener.
     */
    inner class NewCitiClientFileMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chatFileView: CitiChatFileView = itemView.findViewById(R.id.file_info_layout)
        var boundMessage: ChatMessage? = null
        var stepListenerAdded = false
    }

    /**
     * Used when the file is missing from filesManager. Removing the click listener leaves nothing
     * to dispatch when the row is tapped.
     */
    private fun setFileExpired(holder: NewCitiClientFileMessageViewHolder, fileSize: String) {
        holder.chatFileView.displayAsOutdated(fileSize)
        holder.chatFileView.setOnClickListener(null)
    }

    /**
     * Runs on every bind, so a recycled view always ends up with the client bubble colours,
     * stroke, title, subtitle and progress colours.
     */
    private fun setStyle(holder: NewCitiClientFileMessageViewHolder) {
        val config = CitiStyleProviderExtension.getCitiFastCustomizationConfig(styleProvider)
        styleProvider.setViewBackgroundColorAndStroke(
            holder.chatFileView,
            config.clientCustomerChatBubbleBackgroundColor,
            config.customerMessageBorderColor
        )
        styleProvider.setTextViewTextColor(
            holder.chatFileView.fileName,
            config.clientChatBubbleAttachmentTitleColor
        )
        styleProvider.setTextViewTextColor(
            holder.chatFileView.labelUpper,
            config.clientChatBubbleAttachmentSubtitlesColor
        )
        styleProvider.setTextViewTextColor(
            holder.chatFileView.labelLower,
            config.clientChatBubbleAttachmentSubtitlesColor
        )
        styleProvider.setProgressBarColor(
            holder.chatFileView.progress,
            config.clientFileProgressBar
        )
    }

    /**
     * The label joins the readable size and the extension through the chat_header_text_separator
     * format. Every dot is stripped from the extension before it is uppercased, so ".pdf" becomes
     * "PDF" and ".tar.gz" becomes "TARGZ".
     */
    private fun updateFileState(
        context: Context,
        liveBankFile: LiveBankFile,
        holder: NewCitiClientFileMessageViewHolder,
        chatMessage: ChatMessage
    ) {
        fileSizeAndFormat = context.getString(
            R.string.chat_header_text_separator,
            FileHelper.readableFileSize(chatMessage.fileSize),
            chatMessage.fileExtension.replace(".", "").uppercase()
        )

        holder.chatFileView.run {
            // This is a statement, not an expression. A LiveBankFile subtype not listed here
            // leaves the view as it was.
            when (liveBankFile) {
                is LiveBankFile.Transfer -> {
                    displayAsTransfer(liveBankFile, fileSizeAndFormat)
                }
                is LiveBankFile.InQueue -> {
                    displayAsInQueueForClient(fileSizeAndFormat)
                }
                is LiveBankFile.Finished -> {
                    displayAsFinished(chatMessage.timeAsString, fileSizeAndFormat)
                }
                is LiveBankFile.Historical -> {
                    displayAsHistorical(chatMessage.timeAsString, fileSizeAndFormat)
                }
                is LiveBankFile.Canceled -> {
                    displayAsError()
                }
            }
        }
    }

    /**
     * Passing parent with attachToRoot false lets the inflated layout use the parent's layout
     * params without adding it to the parent. RecyclerView adds it later.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return NewCitiClientFileMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.citi_chat_message_file_client_item, parent, false))
    }

    /**
     * Both conditions must hold. While continuous chat is disabled, this returns false for every
     * row, even a ClientAttachment.
     */
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        return applicationConfigurationProvider.isContinuousChatEnabled && items[position].source == ChatMessageSource.ClientAttachment
    }

    /**
     * Both callbacks forward unchanged to the listener passed in the constructor.
     */
    override fun onFileDownload(file: LiveBankFile) = onFileClickListener.onFileDownload(file)
    override fun onFileOpen(file: LiveBankFile) = onFileClickListener.onFileOpen(file)

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        // A holder of any other type is ignored without an error.
        val holder = holder as? NewCitiClientFileMessageViewHolder ?: return
        val message = items[position]
        holder.chatFileView.setFileName(message.fileName)

        holder.boundMessage = message
        if (!holder.stepListenerAdded) {
            holder.stepListenerAdded = true
        fileDownloadManager.addOnFileDownloadStepListener(
            object : OnFileDownloadStepListener {
                // Callbacks switch to Dispatchers.Main before touching the view. The holder is
                // captured, not the message, so the comparison uses whatever boundMessage is at
                // event time.
                override fun onStartDownloadingNextFile(currentTransfer: VccFileDownloader?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // The step listener is added once per holder, so each holder hears every
                        // transfer. Only the row whose bound fileId matches the current transfer
                        // disables itself, and a null transfer changes nothing.
                        if (currentTransfer != null && currentTransfer.fileInfo.fileId == holder.boundMessage?.fileId) {
                            holder.chatFileView.setClickable(false)
                        }
                    }
                }

                // This is the only place that makes the row clickable again after a tap or a
                // download step disabled it.
                override fun onDownloadFileFinished(fileInfo: FileTransmissionInfo) {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (fileInfo.fileId == holder.boundMessage?.fileId) {
                            holder.chatFileView.setClickable(true)
                        }
                    }
                }
            }
        )
        }

        // Takes the first file with a matching fileId. Null means the manager does not know the
        // file, and the row is drawn as expired.
        val attachedFile = filesManager.files.find { message.fileId == it.fileId }
        if (attachedFile != null) {
            updateFileState(holder.itemView.context, attachedFile, holder, message)
            // The view is made unclickable when a tap may start a download, and only
            // onDownloadFileFinished for the same fileId makes it clickable again. The launch is
            // dispatched rather than run inline, so the click is dispatched first.
            holder.chatFileView.setOnClickListener(View.OnClickListener {
                // Finished and Transfer taps cannot start a download, so they leave the view
                // clickable. No finish event would arrive to re-enable it.
                if (attachedFile !is LiveBankFile.Finished && attachedFile !is LiveBankFile.Transfer) {
                GlobalScope.launch(Dispatchers.Main) {
                    holder.chatFileView.setClickable(false)
                }
                }

                // attachedFile was captured at bind time. A tap acts on the state from the last
                // bind, not on a fresh lookup.
                fileClickDispacher.invoke(attachedFile)
            });
        } else {
            setFileExpired(holder, FileHelper.readableFileSize(message.fileSize))
        }
        // This is set on every bind, so a recycled view drops the selection state of a previous
        // row.
        val isLastInGroup = isLastClientMessageInGroup(applicationConfigurationProvider.isContinuousChatEnabled, items, position)
        holder.chatFileView.isSelected = isLastInGroup
        setStyle(holder)
    }
}
