/*
 * Turns a mutable list of string pairs into link rows. The first value is the row header, and the
 * second is both the visible label and the value handed to the click listener. Callers fill items
 * directly, so they must notify the adapter themselves after changing it.
 */
package com.zennotor.vcc.android.view.summary.resources

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.view.chat.CitiChatAdapter
import com.zennotor.vcc.android.view.chat.delegates.LinkViewHolder
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.IStyleProvider

class CitiLinksAdapter(
    val context: Context,
    private val onLinkClickedListener: CitiChatAdapter.OnLinkClickListener?,
    var styleProvider: IStyleProvider,
    var resourceProvider: IResourceProvider
) : RecyclerView.Adapter<LinkViewHolder>() {

    val items: MutableList<Pair<String, String>> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        val item = items[position]
        holder.header.setText(item.first)
        holder.labelUpper.setText(item.second)
        holder.messageContainer.setOnClickListener {
            onLinkClickedListener?.onLinkClicked(item.second)
        }
        holder.setDynamicStyle(styleProvider, resourceProvider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        // Each row's header width is fixed to the row max-width dimension and its lower label is
        // hidden once, at creation, so binding only sets the texts, the click handler and the
        // style.
        val view = LayoutInflater.from(context).inflate(R.layout.citi_chat_message_link_layout_new, parent, false)
        val holder = LinkViewHolder(view)
        holder.header.setWidth(context.resources.getDimensionPixelSize(R.dimen.citi_chat_row_message_max_width))
        holder.labelLower.setVisibility(View.GONE)
        return holder
    }
}
