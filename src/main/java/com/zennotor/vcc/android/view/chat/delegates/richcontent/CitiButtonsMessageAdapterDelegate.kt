/*
 * Renders a ButtonsMessage chat item as a horizontal row of buttons inside the chat list. The
 * delegate claims positions that hold a ButtonsMessage and inflates a holder that keeps the shared
 * style provider. On bind it passes the message's buttons to the holder, which builds a fresh
 * items adapter each time. The buttons stay enabled until the message is marked replied, after
 * which they are rendered disabled.
 */
package com.zennotor.vcc.android.view.chat.delegates.richcontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.feature.richContent.model.ButtonsMessage
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.shared.configuration.IStyleProvider

class CitiButtonsMessageAdapterDelegate(private val styleProvider: IStyleProvider,
                                        private val onRichContentSelectedCallback: (RichContentElement) -> Unit) : AdapterDelegate<List<ChatMessage>> {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CitiButtonsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.citi_chat_message_buttons_layout, parent, false), styleProvider)

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean = items[position] is ButtonsMessage

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        // The cast relies on isForViewType having matched this position. Buttons are active only
        // while messageReplied is false. A null richContent or null buttons passes null, which
        // clears the row.
        val message = items[position] as ButtonsMessage
        (holder as CitiButtonsViewHolder).setButtons(message.richContent?.buttons?.toList(), !message.messageReplied, onRichContentSelectedCallback)
    }

    class CitiButtonsViewHolder(itemView: View, private val styleProvider: IStyleProvider) : RecyclerView.ViewHolder(itemView) {
        private val recycler by bindView<RecyclerView>(R.id.buttons_recycler)

        fun setButtons(items: List<RichContentElement?>?, isActive: Boolean, listener: (RichContentElement) -> Unit) {
            // For a null or empty list the adapter is removed, and the recycler and its layout
            // params are left as they were.
            if (items.isNullOrEmpty()) {
                recycler.adapter = null
                return
            }

            // A new horizontal layout manager and adapter are set on every bind, so nothing from
            // the previously bound message carries over.
            recycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recycler.adapter = CitiButtonsItemsAdapter(items as List<RichContentElement>, styleProvider, isActive, listener)
            // With more than two buttons, endToEnd becomes -1, which is ConstraintLayout's unset
            // value, so the row is not tied to the parent's end. With one or two buttons it
            // becomes 0, the parent id, which constrains the row to the parent's end. For example,
            // three buttons give -1 and two give 0.
            recycler.layoutParams.let {
                (it as ConstraintLayout.LayoutParams).endToEnd = if(items.size > 2) {
                    -1
                } else {
                    0
                }
            }
            // Changing fields on the existing layout params does not trigger a layout by itself,
            // so one is requested here.
            recycler.requestLayout()
        }
    }
}
