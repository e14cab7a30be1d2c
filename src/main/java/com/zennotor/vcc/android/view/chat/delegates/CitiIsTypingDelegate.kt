/*
 * Adapter delegate for the typing-preview row. It claims items whose isPreviewMessage() is true
 * and inflates the is-typing layout. On bind, it marks the row's root container as selected when
 * the preview opens a new consultant group. The continuous chat setting decides whether a
 * preceding consultant attachment counts toward that group.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider

class CitiIsTypingDelegate(private val applicationConfigurationProvider: IClientApplicationConfigurationProvider) :
    AdapterDelegate<List<ChatMessage>> {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceIds.layout.citi_chat_message_is_typing_item, parent, false)
        return CitiIsTypingViewHolder(view)
    }

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        // No source or configuration check is made here, only the preview flag.
        return items[position].isPreviewMessage()
    }

    /**
     * Example: a preview right after a Consultant message from the same author is bound
     * unselected, while one at position 0 is selected.
     */
    override fun onBindViewHolder(
        items: List<ChatMessage>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        (holder as? CitiIsTypingViewHolder)?.messageContainer?.isSelected =
            isFirstConsultantMessageInGroup(
                applicationConfigurationProvider.isContinuousChatEnabled(), items, position)
    }

    private class CitiIsTypingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created and reused on every bind.
         */
        val messageContainer: ViewGroup =
            itemView.findViewById(ResourceIds.ViewIds.basic_message_root_container)
    }
}
