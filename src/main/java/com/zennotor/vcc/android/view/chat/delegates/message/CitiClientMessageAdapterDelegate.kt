/*
 * Renders chat messages whose source is Client or ClientGhost as RecyclerView rows, for an adapter
 * that picks a delegate per position through isForViewType. onCreateViewHolder inflates the client
 * bubble layout and caches its views in a holder. onBindViewHolder then fills the text, time and
 * delivery icons, and reapplies colors from the Citi customization config on every bind. The
 * bubble's selected flag marks the last message of a client group, as decided by
 * isLastClientMessageInGroup together with the continuous-chat setting. A message with null text
 * is shown as an italic placeholder built from a text resource.
 */
package com.zennotor.vcc.android.view.chat.delegates.message

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.messageSpanned
import com.zennotor.vcc.android.view.chat.delegates.handleCopyMessagePopup
import com.zennotor.vcc.android.view.chat.delegates.isLastClientMessageInGroup
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.getCitiFastCustomizationConfig

class CitiClientMessageAdapterDelegate(
    private val textResourcesProvider: ITextResourcesProvider,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val styleProvider: IStyleProvider
) : AdapterDelegate<List<ChatMessage>>
{
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        // A message with a null source is never claimed by this delegate.
        val source = items[position].source ?: return false

        return source == ChatMessageSource.Client || source == ChatMessageSource.ClientGhost
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.citi_chat_message_basic_client_item, parent, false)

        return CitiClientMessageViewHolder(itemView)
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        // A holder of any other type is skipped silently, leaving the row unbound.
        val viewHolder = holder as? CitiClientMessageViewHolder ?: return
        val message = items[position]

        // Passes the localized copy label, the raw message text and the bubble container to
        // handleCopyMessagePopup on each bind, so a recycled row gets the current message's text.
        viewHolder.itemView.handleCopyMessagePopup(textResourcesProvider.getText(ApplicationTextResourcesKey.TextChatActionPanelCopy),
            message.text, viewHolder.messageContainer, viewHolder.itemView.context);

        // For example, a client message followed by another client message in the same group is
        // not last, so its bubble stays unselected.
        val isLastInGroup = isLastClientMessageInGroup(applicationConfigurationProvider.isContinuousChatEnabled, items, position)

        // Set explicitly on every bind so that a recycled holder never keeps the selected state of
        // its previous position.
        viewHolder.messageContainer.isSelected = isLastInGroup
        viewHolder.message.text = renderMessageSpan(viewHolder.itemView.context, message)
        viewHolder.messageTime.text = message.timeAsString
        // Exactly one of the two icons is visible: an undelivered message shows the sent icon and
        // hides the delivered one, while a delivered message does the reverse.
        viewHolder.messageSent.visibility = if(!message.isDelivered) View.VISIBLE else View.GONE
        viewHolder.messageDelivered.visibility = if(!message.isDelivered) View.GONE else View.VISIBLE
        // Colors are applied after the content, and on every bind rather than once at creation.
        setStyle(viewHolder)
    }

    /**
     * Uses messageSpanned when the text is present; otherwise it builds a placeholder from the
     * SecondPartyIsTypingMessage resource.
     */
    private fun renderMessageSpan(context:Context, message: ChatMessage): Spannable
    {
        return if (message.text != null)
        {
            message.messageSpanned()
        }
        else
        {
            val text = SpannableString(textResourcesProvider.getText(ApplicationTextResourcesKey.SecondPartyIsTypingMessage))
            // The italic span covers the whole string, from 0 to its length.
            text.setSpan(StyleSpan(android.graphics.Typeface.ITALIC), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text
        }
    }

    /**
     * Bubble fill and border, message text, time, and the two delivery icons each take their own
     * color from the Citi config.
     */
    private fun setStyle(holder:CitiClientMessageViewHolder)
    {
        val citiConfig = styleProvider.getCitiFastCustomizationConfig();
        styleProvider.setViewBackgroundColorAndStroke(holder.messageContainer, citiConfig.clientCustomerChatBubbleBackgroundColor, citiConfig.customerMessageBorderColor)
        styleProvider.setTextViewTextColor(holder.message, citiConfig.clientCustomerChatBubbleTitleColor)
        styleProvider.setTextViewTextColor(holder.messageTime, citiConfig.clientMessageInformationColor)
        styleProvider.setImageViewColor(holder.messageSent, citiConfig.customerMessageInformationColorDelivered)
        styleProvider.setImageViewColor(holder.messageDelivered, citiConfig.customerMessageInformationColorRead)
    }

    /**
     * Looks up the five views once when the row is created, so binding does not repeat
     * findViewById.
     */
    private class CitiClientMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val messageContainer: ViewGroup;
        val message: TextView;
        val messageTime: TextView;
        val messageSent: ImageView;
        val messageDelivered: ImageView;

        init
        {
            messageContainer = itemView.findViewById(R.id.message_container);
            message = itemView.findViewById(R.id.message);
            messageTime = itemView.findViewById(R.id.message_time);
            messageSent = itemView.findViewById(R.id.message_sent);
            messageDelivered = itemView.findViewById(R.id.message_delivered);
        }
    }
}
