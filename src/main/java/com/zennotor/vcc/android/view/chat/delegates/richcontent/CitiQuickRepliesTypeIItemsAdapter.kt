/*
 * Lists quick reply options as tappable text rows, one per rich content element, for the quick
 * replies delegate. That delegate supplies the list and the selection callback. Rows are inflated
 * with the context passed to the constructor rather than the parent's context. The text color is
 * reapplied from the style provider on every bind.
 */
package com.zennotor.vcc.android.view.chat.delegates.richcontent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.shared.configuration.CitiStyleProviderExtension
import com.zennotor.vcc.shared.configuration.IStyleProvider

class CitiQuickRepliesTypeIItemsAdapter(private val context: Context,
                                       private val items: List<RichContentElement>,
                                       private val styleProvider: IStyleProvider,
                                        private val onRichContentSelectedCallback: (RichContentElement) -> Unit) : RecyclerView.Adapter<CitiQuickRepliesTypeIItemsAdapter.CitiQuickRepliesIItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Customization runs on each bind, before the text and the click listener are set. The
     * listener captures this position's element, so a tap reports the element last bound to the
     * row.
     */
    override fun onBindViewHolder(holder: CitiQuickRepliesIItemViewHolder, position: Int) {
        val element = items[position]

        holder.setCustomization(styleProvider)
        holder.apply {
            reply.text = element.title
            reply.setOnClickListener {
                onRichContentSelectedCallback(element)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CitiQuickRepliesIItemViewHolder =
            CitiQuickRepliesIItemViewHolder(LayoutInflater.from(context).inflate(R.layout.citi_quick_replies_type_i_item, parent, false))

    class CitiQuickRepliesIItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val reply by bindView<TextView>(R.id.reply)

        // Sets the reply's text color to the element color from the customization config, which is
        // read through the style provider.
        fun setCustomization(styleProvider: IStyleProvider) {
            styleProvider.setTextViewTextColor(reply, CitiStyleProviderExtension.getCitiFastCustomizationConfig(styleProvider).clientRichContentElementColor)
        }
    }


}
