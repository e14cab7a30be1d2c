/*
 * Adapter delegate for file attachment messages when continuous chat is disabled. It claims
 * consultant and client attachment items and inflates the file message row. On bind, it fills the
 * row with the FileSendingStarted text from the text resources provider, not with anything from
 * the message itself.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class CitiFileMessageAdapterDelegate(
    private val textResourcesProvider: ITextResourcesProvider,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    val styleProvider: IStyleProvider
) : AdapterDelegate<List<ChatMessage>> {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceIds.layout.citi_chat_file_message_row, parent, false)
        return CitiFileMessageViewHolder(view)
    }

    /**
     * Attachment items match only while isContinuousChatEnabled() is false, and the setting is
     * read again on every call.
     */
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean =
        ((position < items.size) && items[position].source == ChatMessageSource.ConsultantAttachment
                || items[position].source == ChatMessageSource.ClientAttachment) &&
                applicationConfigurationProvider.isContinuousChatEnabled().not()

    /**
     * Neither items nor position is read here, so every attachment row shows the same text.
     */
    override fun onBindViewHolder(
        items: List<ChatMessage>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        (holder as? CitiFileMessageViewHolder)?.message?.text = textResourcesProvider.getText(
            ApplicationTextResourcesKey.FileSendingStarted)
    }

    private class CitiFileMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val message: TextView = itemView.findViewById(ResourceIds.ViewIds.message)
    }
}
