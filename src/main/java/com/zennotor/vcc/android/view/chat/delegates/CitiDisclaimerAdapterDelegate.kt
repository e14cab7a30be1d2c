/*
 * Adapter delegate for disclaimer messages in the chat list. It claims items whose source is
 * Disclaimer and inflates the disclaimer row. On bind, it copies the message text into the row's
 * message view.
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

class CitiDisclaimerAdapterDelegate : AdapterDelegate<List<ChatMessage>> {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceIds.layout.citi_disclaimer_row, parent, false)
        return CitiDisclaimerViewHolder(view)
    }

    /**
     * Indexes items directly, so position must lie within the list.
     */
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean =
        items[position].source == ChatMessageSource.Disclaimer

    override fun onBindViewHolder(
        items: List<ChatMessage>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // The safe cast leaves a holder of another type untouched instead of throwing.
        val message = items[position]
        (holder as? CitiDisclaimerViewHolder)?.message?.text = message.text
    }

    class CitiDisclaimerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val message: TextView = itemView.findViewById(ResourceIds.ViewIds.message)
    }
}
