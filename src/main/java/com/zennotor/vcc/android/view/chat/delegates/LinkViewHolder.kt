/*
 * Holds a link message row. It takes the header views from HeaderViewHolder and adds a bubble
 * container, a header, two labels and an icon. Its two-argument setDynamicStyle first applies the
 * header colors through the base method. It then sets the link icon and colors the bubble and
 * texts from the fast customization config.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.shared.configuration.CitiStyleProviderExtension
import com.zennotor.vcc.shared.configuration.DrawableResources
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.IStyleProvider

class LinkViewHolder(itemView: View) : HeaderViewHolder(itemView) {
    val messageContainer: ViewGroup = itemView.findViewById(ResourceIds.ViewIds.message_container)
    val header: TextView = itemView.findViewById(ResourceIds.ViewIds.citi_chat_message_link_layout_new_header)
    val labelUpper: TextView = itemView.findViewById(ResourceIds.ViewIds.citi_chat_message_link_layout_new_label_upper)
    val labelLower: TextView = itemView.findViewById(ResourceIds.ViewIds.citi_chat_message_link_layout_new_label_lower)
    val icon: ImageView = itemView.findViewById(ResourceIds.ViewIds.citi_chat_message_link_layout_new_icon)

    /**
     * This overloads rather than overrides the base setDynamicStyle, so calling the one-argument
     * version on this holder styles only the header views.
     */
    fun setDynamicStyle(styleProvider: IStyleProvider, resourceProvider: IResourceProvider) {
        super.setDynamicStyle(styleProvider)

        // The drawable id comes from the resource provider, so the icon is whatever AttachmentLink
        // maps to there.
        icon.setImageResource(resourceProvider.getDrawableRes(DrawableResources.AttachmentLink))

        val config = CitiStyleProviderExtension.getCitiFastCustomizationConfig(styleProvider)

        val backgroundColor = config.clientAgentChatBubbleBackgroundColor
        val borderColor = config.agentMessageBorderColor

        // The bubble fill uses the agent chat bubble background color, and its stroke uses the
        // agent message border color.
        styleProvider.setViewBackgroundColorAndStroke(messageContainer, backgroundColor, borderColor)
        styleProvider.setTextViewTextColor(header, config.clientChatBubbleAttachmentTitleColor)
        // Both labels use the attachment subtitle color, while the header uses the attachment
        // title color.
        styleProvider.setTextViewTextColor(labelUpper, config.clientChatBubbleAttachmentSubtitlesColor)
        styleProvider.setTextViewTextColor(labelLower, config.clientChatBubbleAttachmentSubtitlesColor)
    }
}
