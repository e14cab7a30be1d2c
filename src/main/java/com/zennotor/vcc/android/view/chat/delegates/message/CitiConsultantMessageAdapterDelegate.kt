/*
 * Renders consultant chat messages that have text as RecyclerView rows, showing text, time, an
 * avatar and the author's name, then applying Citi colors. The name header and the bubble's
 * selected flag appear only on the first message of a consultant group, per
 * isFirstConsultantMessageInGroup and the continuous-chat setting, and only when the author is not
 * "SYSTEM". Avatar data is looked up from the message using the avatar provider and the conference
 * component's party data for the message's party id. A click on a row reports its bound position
 * to the optional listener. The holder extends HeaderViewHolder, whose base styling runs before
 * the bubble colors are added.
 */
package com.zennotor.vcc.android.view.chat.delegates.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.util.AvatarUtils
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.messageSpanned
import com.zennotor.vcc.android.view.chat.delegates.handleCopyMessagePopup
import com.zennotor.vcc.android.view.chat.delegates.isFirstConsultantMessageInGroup
import com.zennotor.vcc.android.view.chat.delegates.HeaderViewHolder
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.getCitiFastCustomizationConfig
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import com.zennotor.vcc.shared.interaction.avatars.findAvatarData

class CitiConsultantMessageAdapterDelegate(
    private val avatarProvider: AvatarProvider,
    private val textResourcesProvider: ITextResourcesProvider,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val onClickListener: ((Int) -> Unit)? = null,
    private val conferenceComponent: ConferenceComponent,
    private val styleProvider: IStyleProvider
) : AdapterDelegate<List<ChatMessage>> {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.citi_chat_message_basic_consultant_item, parent, false)

        return CitiConsultantMessageAdapterViewHolder(itemView)
    }

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        // A consultant message with null text is not matched by this delegate.
        return position <= items.size
                && items[position].source == ChatMessageSource.Consultant
                && items[position].text != null
    }

    override fun onBindViewHolder(
        items: List<ChatMessage>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        val viewHolder = holder as? CitiConsultantMessageAdapterViewHolder ?: return
        val message = items[position]

        // For example, the first message of a group by a named author shows the name, while a
        // first message whose author is exactly "SYSTEM" hides it, as does any message later in
        // the group.
        val showConsultantName = isFirstConsultantMessageInGroup(applicationConfigurationProvider.isContinuousChatEnabled, items, position) && shouldConsultantNameBeVisible(message);

        viewHolder.message.text = message.messageSpanned()
        viewHolder.messageContainer.isSelected = showConsultantName
        // Reset on each bind because holders are reused across positions.
        viewHolder.setTimeCollapsed(false);
        viewHolder.setConsultantVisible(showConsultantName)
        viewHolder.setTime(message.timeAsString)
        // The party data comes from conferenceComponent using the message's partyPublicId, and is
        // combined with the avatar provider to pick the avatar.
        val avatarData = message.findAvatarData(avatarProvider, conferenceComponent.getPartyData(message.partyPublicId));
        viewHolder.setAvatar(AvatarUtils.renderAvatar(viewHolder.itemView.context, avatarData))
        viewHolder.setConsultantName(message.author);

        viewHolder.itemView.handleCopyMessagePopup(
            textResourcesProvider.getText(ApplicationTextResourcesKey.TextChatActionPanelCopy),
            message.text,
            viewHolder.messageContainer,
            viewHolder.itemView.context
        );

        // Each bind replaces the previous listener, and the lambda captures the position at bind
        // time. With no listener supplied, a click does nothing.
        viewHolder.itemView.setOnClickListener {
            onClickListener?.invoke(position)
        }

        viewHolder.setDynamicStyle(styleProvider);
    }

    private fun shouldConsultantNameBeVisible(message: ChatMessage): Boolean
    {
        // The comparison is exact and case-sensitive, so any other author value, including null,
        // keeps the name visible.
        return message.author != "SYSTEM";
    }

    private class CitiConsultantMessageAdapterViewHolder(itemView: View) : HeaderViewHolder(itemView)
    {
        val rootContainer: ViewGroup
        val messageContainer: ViewGroup
        val message: TextView

        init
        {
            rootContainer = itemView.findViewById(R.id.basic_message_root_container)
            messageContainer = itemView.findViewById(R.id.message_container)
            message = itemView.findViewById(R.id.message)
        }

        /**
         * Calls the HeaderViewHolder styling first, then sets the bubble fill, border and text
         * color from the Citi config.
         */
        override fun setDynamicStyle(styleProvider: IStyleProvider)
        {
            super.setDynamicStyle(styleProvider);

            val citiConfig = styleProvider.getCitiFastCustomizationConfig()

            styleProvider.setViewBackgroundColorAndStroke(messageContainer, citiConfig.clientAgentChatBubbleBackgroundColor, citiConfig.agentMessageBorderColor)
            styleProvider.setTextViewTextColor(message, citiConfig.clientAgentChatBubbleTextColor)
        }
    }
}
