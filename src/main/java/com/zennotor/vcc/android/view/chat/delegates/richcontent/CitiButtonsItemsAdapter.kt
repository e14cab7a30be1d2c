/*
 * Shows rich content elements as a horizontal row of tappable buttons, one element per item, for
 * the buttons message delegate. Styling is applied once per holder when it is created, because it
 * depends only on the style provider. Binding sets the title, the click callback and the enabled
 * flag. The enabled flag comes from the constructor and is the same for every item, so changing it
 * means building a new adapter.
 */
package com.zennotor.vcc.android.view.chat.delegates.richcontent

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

class CitiButtonsItemsAdapter(private val items: List<RichContentElement>,
                              private val styleProvider: IStyleProvider,
                              private val isActive: Boolean,
                              private val onRichContentSelectedCallback: (RichContentElement) -> Unit) : RecyclerView.Adapter<CitiButtonsItemsAdapter.CitiButtonItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The click lambda captures the element bound here, so a recycled holder reports the element
     * it was last bound to. When isActive is false every button is disabled, and Android then
     * delivers no taps to the callback.
     */
    override fun onBindViewHolder(holder: CitiButtonItemViewHolder, position: Int) {
        items[position].let {
            holder.button.apply {
                text = it.title
                setOnClickListener { _ ->
                    onRichContentSelectedCallback(it)
                }
                isEnabled = isActive
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CitiButtonItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.citi_chat_buttons_item, parent, false)
        return CitiButtonItemViewHolder(view).apply {
            setCustomization(styleProvider)
        }
    }

    class CitiButtonItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button by bindView<TextView>(R.id.buttons_item)

        /**
         * Called only from onCreateViewHolder. The background comes from the style provider, given
         * the button's current background and three colors from the customization config. The text
         * colors come from the element color and the inactive text color.
         */
        fun setCustomization(styleProvider: IStyleProvider) {
            val config = CitiStyleProviderExtension.getCitiFastCustomizationConfig(styleProvider)
            button.background = styleProvider.mutateDrawableEnabledDisabledStates(button.background,
                    config.clientRichContentButtonBackgroundColor,
                    config.clientRichContentElementColor,
                    config.clientRichContentInactiveElementBackgroundColor)

            button.setTextColor(styleProvider.getEnabledDisabledColorStateList(
                    config.clientRichContentElementColor,
                    config.clientRichContentInactiveElementTextColor))
        }
    }
}
