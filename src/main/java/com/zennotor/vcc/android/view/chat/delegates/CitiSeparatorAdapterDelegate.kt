package com.zennotor.vcc.android.view.chat.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.ResourceIds.ViewIds
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.helpers.Typefaces
import com.zennotor.vcc.android.util.getDayMonthDateFormat
import com.zennotor.vcc.android.util.getDayMonthYearFormat
import com.zennotor.vcc.android.view.TypefaceTextView
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.getCitiFastCustomizationConfig
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

import java.util.Calendar

class CitiSeparatorAdapterDelegate(
  private val textResourcesProvider: ITextResourcesProvider,
  private val styleProvider: IStyleProvider
) : AdapterDelegate<List<ChatMessage>> {

  companion object {
    private const val COUNTER_TAG = "<counter>"
  }

  private val yearDateFormat = getDayMonthYearFormat()
  private val monthDateFormat = getDayMonthDateFormat()

  private val today = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
  }.time

  private val yesterday = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    add(Calendar.DAY_OF_YEAR, -1)
  }.time

  private fun setDateTheme(holder: DateSeparatorViewHolder) {
    val context = holder.itemView.context
    val color = ContextCompat.getColor(context, ResourceIds.color.citi_medium_gray_text_color)
    holder.header.setTextColor(color)
    holder.header.typeface = Typefaces.get(context, context.getString(ResourceIds.string.FontLight))
    holder.separatorLeft.setBackgroundColor(color)
    holder.separatorRight.setBackgroundColor(color)
  }

  private fun setUnreadMessageTheme(holder: DateSeparatorViewHolder) {
    val color = styleProvider.getColor(
      styleProvider
        .getCitiFastCustomizationConfig()
        .clientUnreadSeparatorColor
    )
    holder.header.setTextColor(color)
    val context = holder.itemView.context
    holder.header.typeface = Typefaces.get(context, context.getString(ResourceIds.string.FontBold))
    holder.separatorLeft.setBackgroundColor(color)
    holder.separatorRight.setBackgroundColor(color)
  }

  private fun setupDateSeparator(holder: DateSeparatorViewHolder, item: ChatMessage) {
    setDateTheme(holder)
    if (item.time.year < today.year) {
      holder.header.text = yearDateFormat.format(item.time)
    }
    else if (item.time == yesterday) {
      holder.header.text = textResourcesProvider.getText(ApplicationTextResourcesKey.YesterdayChatMessageSeparator)
    }
    else if (item.time == today) {
      holder.header.text = textResourcesProvider.getText(ApplicationTextResourcesKey.TodayChatMessageSeparator)
    }
    else {
      holder.header.text = monthDateFormat.format(item.time)
    }
  }

  private fun setupUnreadMessages(holder: DateSeparatorViewHolder, item: ChatMessage) {
    holder.header.text = textResourcesProvider
      .getText(ApplicationTextResourcesKey.NumberOfUnreadMessageSeparator)
      .replace(
        COUNTER_TAG,
        item.text
      )
    setUnreadMessageTheme(holder)
  }

  override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
    return (position <= items.size && items[position].source == ChatMessageSource.DateSeparator) ||
        (items[position].source == ChatMessageSource.UnreadMessages)
  }

  override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
    val viewHolder = holder as? DateSeparatorViewHolder ?: return
    val item = items[position]
    when {
      (item.source == ChatMessageSource.DateSeparator) -> setupDateSeparator(viewHolder, item)
      (item.source == ChatMessageSource.UnreadMessages) -> setupUnreadMessages(viewHolder, item)
      else -> return
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): DateSeparatorViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val rootView = inflater.inflate(ResourceIds.layout.citi_chat_date_separator_item, parent, false)
    return DateSeparatorViewHolder(rootView)
  }

  inner class DateSeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val header: TypefaceTextView = view.findViewById(ViewIds.separator_date)
    val separatorLeft: View = view.findViewById(ViewIds.separator_left)
    val separatorRight: View = view.findViewById(ViewIds.separator_right)
  }
}
