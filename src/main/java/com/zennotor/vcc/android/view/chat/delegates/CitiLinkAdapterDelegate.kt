package com.zennotor.vcc.android.view.chat.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.AvatarUtils
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.helpers.HyperlinkHelper
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.CitiChatAdapter
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import com.zennotor.vcc.shared.interaction.avatars.findAvatarData

class CitiLinkAdapterDelegate(
  private val avatarProvider: AvatarProvider,
  private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
  private val onLinkClickedListener: CitiChatAdapter.OnLinkClickListener?,
  private val onDeeplinkClickedListener: CitiChatAdapter.OnDeeplinkClickListener?,
  private val conferenceComponent: ConferenceComponent,
  private val styleProvider: IStyleProvider,
  private val resourceProvider: IResourceProvider
) : AdapterDelegate<List<ChatMessage>> {
  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val rootView = inflater.inflate(ResourceIds.layout.citi_chat_message_link_layout_new, parent, false)

    return LinkViewHolder(rootView)
  }

  override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
    if(position >= items.size || items[position].source != ChatMessageSource.Consultant ) {
      return false;
    }

    val text = items[position].text;
    return (!text.isNullOrBlank()) && (HyperlinkHelper.URL_PATTERN_HTML.matcher(items[position].text).find())
  }

  override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
    val message = items[position]
    val viewHolder = holder as? LinkViewHolder ?: return

    val hyperlink = HyperlinkHelper.getHyperLinkFromHtml(message.text)

    viewHolder.header.text = hyperlink.first
    viewHolder.labelUpper.text = hyperlink.second
    viewHolder.labelLower.text = message.timeAsString

    // Show profile picture only on the first consultant message in a group
    val withProfilePicture = isFirstConsultantMessageInGroup(
      applicationConfigurationProvider.isContinuousChatEnabled,
      items,
      position
    )

    viewHolder.setConsultantVisible(withProfilePicture)
    viewHolder.setTimeCollapsed(true)
    viewHolder.messageContainer.isSelected = withProfilePicture

    val avatarData = message.findAvatarData(avatarProvider, conferenceComponent.getPartyData(message.partyPublicId))
    val avatar = AvatarUtils.renderAvatar(holder.itemView.context, avatarData)
    viewHolder.setAvatar(avatar)
    viewHolder.setConsultantName(message.author)

    viewHolder.messageContainer.setOnClickListener {
      if (message.isDeeplink) {
        onDeeplinkClickedListener?.onDeeplinkClicked(hyperlink.second)
      } else {
        onLinkClickedListener?.onLinkClicked(hyperlink.second)
      }
    }

    viewHolder.setDynamicStyle(styleProvider, resourceProvider)
  }
}
