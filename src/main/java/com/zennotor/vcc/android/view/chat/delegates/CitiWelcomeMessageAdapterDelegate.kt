/*
 * Shows welcome messages in the chat list as a row with a single text view. isForViewType claims
 * any item whose isWelcomeMessageCompat flag is set, onCreateViewHolder inflates the welcome row,
 * and onBindViewHolder copies the message text into it.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.view.adapter.AdapterDelegate

class CitiWelcomeMessageAdapterDelegate : AdapterDelegate<List<ChatMessage>> {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val v = LayoutInflater.from(context).inflate(ResourceIds.layout.citi_chat_welcome_message_row, parent, false)
        return CitiWelcomeMessageViewHolder(v)
    }

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        // position must be a valid index into items, because it is read here without a range
        // check.
        val item = items[position]

        return item.isWelcomeMessageCompat
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        // The as? cast below skips binding for a holder of any other type instead of throwing.
        val message = items[position]
        (holder as? CitiWelcomeMessageViewHolder)?.let {
            it.message.text = message.text
        }
    }

    private class CitiWelcomeMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val message: TextView = itemView.findViewById(ResourceIds.ViewIds.message)
    }
}
