/*
 * Renders a QuickReplyMessage chat item as a title above a vertical list of quick replies. The
 * delegate claims positions that hold a QuickReplyMessage. On bind it builds a fresh items adapter
 * from the message's rich content buttons, hides the list once the message is marked replied, sets
 * the title from the rich content text and recolors the title. The style provider passed in is
 * shared by the holder and by every items adapter it creates.
 */
package com.zennotor.vcc.android.view.chat.delegates.richcontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.feature.richContent.model.QuickReplyMessage
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.shared.configuration.CitiStyleProviderExtension
import com.zennotor.vcc.shared.configuration.IStyleProvider

class CitiQuickRepliesTypeIMessageAdapterDelegate(private val styleProvider: IStyleProvider,
                                                  private val onRichContentSelectedCallback: (RichContentElement) -> Unit) : AdapterDelegate<List<ChatMessage>> {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.citi_chat_message_quick_reply_layout, parent, false)
        return CitiQuickRepliesTypeIViewHolder(view, styleProvider)
    }

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean = items[position] is QuickReplyMessage

    /**
     * When richContent is null, the previous message's replies and title are cleared.
     */
    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        (items[position] as QuickReplyMessage).richContent?.let {
            (holder as CitiQuickRepliesTypeIViewHolder).apply {
                setReplies(it.buttons.toList(), onRichContentSelectedCallback)
                // Visibility is set on every bind, so a recycled holder that last showed a replied
                // message does not keep the list hidden. A replied message shows only its title.
                recycler.visibility = if(!(items[position] as QuickReplyMessage).messageReplied) View.VISIBLE else View.GONE
                title.text = it.text
                setCustomization()
            }
        } ?: (holder as CitiQuickRepliesTypeIViewHolder).run {
            // This branch does not touch the list's visibility, so it stays as the last bind left
            // it.
            recycler.adapter = null
            title.text = ""
        }
    }

    private class CitiQuickRepliesTypeIViewHolder(itemView: View, private val styleProvider: IStyleProvider) : RecyclerView.ViewHolder(itemView) {

        val title by bindView<TextView>(R.id.quick_replies_title)
        val recycler by bindView<RecyclerView>(R.id.quick_replies_recycler)

        fun setCustomization() {
            styleProvider.setTextViewTextColor(title, CitiStyleProviderExtension.getCitiFastCustomizationConfig(styleProvider).clientRichContentTitleColor)
        }

        /**
         * A LinearLayoutManager built from only a context lays out rows vertically. Both the
         * layout manager and the adapter are replaced on each call.
         */
        fun setReplies(items: List<RichContentElement>, listener: (RichContentElement) -> Unit) {
            recycler.layoutManager = LinearLayoutManager(itemView.context)
            recycler.adapter = CitiQuickRepliesTypeIItemsAdapter(itemView.context, items, styleProvider, listener)
        }
    }

}
