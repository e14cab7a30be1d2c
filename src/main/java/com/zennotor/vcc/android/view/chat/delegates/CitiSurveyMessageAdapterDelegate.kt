package com.zennotor.vcc.android.view.chat.delegates

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.extensions.onClick
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.ResourceIds.ViewIds
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.activities.fragments.chat.SurveyChatMessage
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class CitiSurveyMessageAdapterDelegate(
  private val textResourcesProvider: ITextResourcesProvider,
  private val styleProvider: IStyleProvider,
  private val surveyApplyAction: (String) -> Unit,
  private val surveyCancelAction: (String) -> Unit
) : AdapterDelegate<List<ChatMessage>> {

  class SurveyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val surveyButton: Button = itemView.findViewById(ViewIds.survey_button)
    val cancelButton: Button = itemView.findViewById(ViewIds.cancel_button)
    val container: ConstraintLayout = itemView.findViewById(ViewIds.chat_survey_message_root)
  }

  private val mainColor: String? = styleProvider.fastCustomizationConfig.clientMainColor

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val rootView = inflater.inflate(ResourceIds.layout.citi_chat_survey_message_row, parent, false)
    return SurveyViewHolder(rootView)
  }

  override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
    val message = items[position]
    return message.source == ChatMessageSource.ChatSurvey
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
    val message = items[position] as? SurveyChatMessage
    val viewHolder = holder as? SurveyViewHolder ?: return
    styleProvider.setButtonFontColor(viewHolder.surveyButton, mainColor)
    styleProvider.setButtonFontColor(viewHolder.cancelButton, mainColor)
    mainColor?.let { styleProvider.setButtonStrokeColor(viewHolder.surveyButton, it) }
    viewHolder.surveyButton.text = textResourcesProvider.getText(ApplicationTextResourcesKey.ReferenceToSurveyButton)
    viewHolder.cancelButton.text = textResourcesProvider.getText(ApplicationTextResourcesKey.ThanksCloseSurveyButton)

    message?.survey?.surveyId?.let { surveyId ->
      viewHolder.surveyButton.onClick {
        surveyApplyAction(surveyId)
      }
      viewHolder.cancelButton.onClick {
        surveyCancelAction(surveyId)
      }
    }
  }

}
