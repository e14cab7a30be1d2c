/*
 * Renders system chat messages (information, warning, out-of-hours, all-day, holiday, reconnecting
 * and survey info) as rows for an adapter built from AdapterDelegate objects. isForViewType claims
 * a message by its source. onCreateViewHolder inflates the system message row and wraps it in the
 * private holder. onBindViewHolder fills in the text and, through setupTitle, a header that
 * appears only for survey info. The text resources provider is used only to fetch that header
 * text.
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
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class CitiSystemMessageAdapterDelegate(private val textResourcesProvider: ITextResourcesProvider) : AdapterDelegate<List<ChatMessage>> {

    /**
     * Survey info rows show the configured system message header; every other source sets the
     * title to GONE so it takes no space in the row.
     */
    private fun setupTitle(item: ChatMessage, title: TextView) {
        if (item.source == ChatMessageSource.SurveyInfo) {
            title.setText(textResourcesProvider.getText(ApplicationTextResourcesKey.SystemMessageHeader))
            title.visibility = View.VISIBLE
        } else {
            title.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val v = LayoutInflater.from(context).inflate(ResourceIds.layout.citi_chat_system_message_row, parent, false)
        return CitiSystemMessageViewHolder(v)
    }

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        // A position at or past the end of items returns false instead of throwing, so such a
        // position is never claimed.
        if (position >= items.count()) return false
        val item = items[position]

        // Seven sources are claimed; any other source falls through to false and is left to other
        // delegates.
        return when (item.source) {
            ChatMessageSource.SystemInformation,
            ChatMessageSource.SystemWarning,
            ChatMessageSource.OutOfWorkingHours,
            ChatMessageSource.AllDay,
            ChatMessageSource.Holiday,
            ChatMessageSource.Reconnecting,
            ChatMessageSource.SurveyInfo,
            -> true
            else -> false
        }
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        val message = items[position]
        // A holder of this delegate's own type gets both text and title, a
        // CitiDisclaimerViewHolder gets only the message text, and any other holder is left
        // unchanged.
        if (holder is CitiSystemMessageViewHolder) {
            holder.message.text = message.text
            setupTitle(message, holder.title)
        } else if (holder is CitiDisclaimerAdapterDelegate.CitiDisclaimerViewHolder) {
            holder.message.text = message.text
        }
    }

    private class CitiSystemMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(ResourceIds.ViewIds.title)
        val message: TextView = itemView.findViewById(ResourceIds.ViewIds.message)
    }
}
