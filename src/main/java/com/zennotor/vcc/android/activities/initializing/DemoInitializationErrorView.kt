/*
 * A LinearLayout that shows why initialization failed, with a title, a message and a close button
 * that reports to a listener. Construction injects the style and text providers, inflates the
 * layout and wires the button. onSettingsDownloaded applies colours and sizes from the style
 * provider's fast customization config. onTextResourcesDownloaded sets the button caption.
 * setErrorReasonText resolves the event's title and message through text-resource keys and falls
 * back to the raw event strings. The callback is nullable, so with no listener a click only logs.
 */
package com.zennotor.vcc.android.activities.initializing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.contract.InitializationErrorView
import com.zennotor.vcc.android.activities.initializing.contract.InitializationErrorViewListener
import com.zennotor.vcc.android.components.initializing.error.LivebankErrorEvent
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.helpers.SizeHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.view.TypefaceButton
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.asKey

import javax.inject.Inject

import app.di11.LivebankSdkBootstrap

import timber.log.Timber

class DemoInitializationErrorView : LinearLayout, InitializationErrorView {

  @Inject
  lateinit var styleProvider: IStyleProvider

  @Inject
  lateinit var textResourcesProvider: ITextResourcesProvider

  private val header: TextView by bindView(R.id.initializing_error_header)
  private val subheader: TextView by bindView(R.id.initializing_error_subheader)
  private val closeButton: TypefaceButton by bindView(R.id.initializing_error_close_button)

  /**
   * This is set by the owner. While it is null, a close click only writes a debug log.
   */
  override var interactionViewCallback: InitializationErrorViewListener? = null

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
    init(context)
  }

  constructor(context: Context) : super(context, null, 0) {
    init(context)
  }

  private fun init(context: Context) {
    LivebankSdkBootstrap.getComponent().injectDemoInitializationErrorView(this)
    LayoutInflater.from(context).inflate(R.layout.initializing_error_view, this, true)
    // The listener is attached after inflation, because closeButton resolves its child view only
    // once the layout is in place.
    closeButton.setOnClickListener { onCloseButtonClick() }
  }

  private fun onCloseButtonClick() {
    Timber.d("Finishing on initialization error")
    interactionViewCallback?.onInitializationErrorViewCloseClicked()
  }

  private fun refreshViewStyle() {
    // The config is read once, and every colour below comes from that one snapshot.
    val style = styleProvider.fastCustomizationConfig
    styleProvider.setTextViewTextColor(header, style.hardClientMainColorBlank)
    styleProvider.setTextViewTextColor(subheader, style.hardClientMainColorBlank)
    styleProvider.setButtonFontColor(closeButton, style.hardClientFontColorBlank)

    // The stroke, background and background-stroke calls all run only for a non-blank style. The
    // first call relies on clientMainColor being non-null whenever the style is not blank.
    if (!style.isBlank) {
      styleProvider.setButtonStrokeColor(closeButton, style.clientMainColor!!)
    }

    if (!style.isBlank) {
      styleProvider.setViewBackgroundColor(closeButton, style.clientMainColor)
    }

    if (!style.isBlank) {
      styleProvider.setViewBackgroundStroke(closeButton, style.clientMainColor)
    }

    SizeHelper.setTextViewTextSize(header, 4.0)
    SizeHelper.setTextViewTextSize(subheader, 4.0)
    SizeHelper.setButtonTextSize(closeButton, 3)
    // The button's width and height come from integer resources rather than literals. SizeHelper
    // also sets the text sizes and horizontal padding.
    SizeHelper.setViewSizeComplex(closeButton, resources.getInteger(R.integer.base_button_percent_width), resources.getInteger(R.integer.base_button_percent_height))
    SizeHelper.setViewPadding(closeButton, 1.0, 0.0, 1.0, 0.0)
    SizeHelper.setButtonTextSize(closeButton, 3)
  }

  private fun refreshViewTexts() {
    // The caption comes from the app's string resources, not from textResourcesProvider, so
    // downloaded texts do not change it.
    closeButton.text = resources.getText(com.zennotor.vcc.R.string.CloseButtonCaption)
  }

  override fun changeInteractionType(interactionType: InteractionType) {
  }

  override fun onSettingsDownloaded() {
    refreshViewStyle()
  }

  override fun onTextResourcesDownloaded() {
    refreshViewTexts()
  }

  override fun setErrorReasonText(event: LivebankErrorEvent) {
    // A title or message is looked up as a text-resource key only when it is non-empty, so null or
    // "" skips the provider.
    val localizedTitle = if (event.title.isNullOrEmpty()) null else textResourcesProvider.getText(event.title.toString().asKey())
    val localizedMessage = if (event.message.isNullOrEmpty()) null else textResourcesProvider.getText(event.message.asKey())
    // A null or blank lookup falls back to the event's own text. For example, a title "X" with no
    // matching resource shows "X".
    val title = if (localizedTitle.isNullOrBlank()) event.title else localizedTitle
    val message = if (localizedMessage.isNullOrBlank()) event.message else localizedMessage

    // An empty result clears the header. The message is rendered as HTML in the subheader.
    header.text = if (title.isNullOrEmpty()) "" else title
    subheader.text = if (message.isNullOrEmpty()) "" else HtmlHelper.fromHtml(message)
  }

  override fun setIconStyle() {
  }

  override fun setIconsVisibility(visible: Boolean) {
  }

  override fun setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
  }
}
