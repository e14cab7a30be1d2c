package com.zennotor.vcc.android.view.chat

import androidx.recyclerview.widget.DiffUtil
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

/** Chat rows are the same item when they are the same message or share the server's message id. */
class ChatDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {

    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
        oldItem === newItem || (oldItem.externalId != null && oldItem.externalId == newItem.externalId)

    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean = oldItem == newItem
}
