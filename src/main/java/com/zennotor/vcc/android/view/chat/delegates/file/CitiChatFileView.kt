/*
 * Renders one chat file attachment as a name, two caption lines, an icon and a progress bar. The
 * init block injects the style and text providers before anything reads them, and the lazy colours
 * and drawables resolve on first use from the display methods. Each display method moves the row
 * into one state by setting the name colour, the captions and which views are visible. Most states
 * set only some of these properties, so the others keep whatever an earlier call left.
 * displayAsHistorical shows exactly what displayAsFinished does.
 */
package com.zennotor.vcc.android.view.chat.delegates.file

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.widget.CitiThemeManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.CitiStyleProviderExtension
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

import javax.inject.Inject

import androidx.core.content.ContextCompat

import app.di11.LivebankSdkBootstrap

class CitiChatFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var styleProvider: IStyleProvider
    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    val fileName: TextView by bindView(R.id.file_name)
    val progress: ProgressBar by bindView(R.id.file_progress)
    val fileIcon: ImageView by bindView(R.id.file_icon)
    val labelUpper: TextView by bindView(R.id.label_upper)
    val labelLower: TextView by bindView(R.id.label_lower)

    /**
     * Resolved on first access, so styleProvider has already been injected by the init block.
     */
    private val fileNameColor by lazy {
        styleProvider.getColor(CitiStyleProviderExtension.getCitiFastCustomizationConfig(styleProvider)
            .clientChatBubbleAttachmentTitleColor)
    }
    private val inactiveColor by lazy { ContextCompat.getColor(context, R.color.citi_inactive_file_text_color) }
    /**
     * The non-null assertion throws at first use if the drawable resource cannot be loaded.
     */
    private val fileIconDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.citi_file_icon_new)!! }
    private val failedIconDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.citi_file_icon_failed)!! }

    /**
     * Order matters: injection comes before setDynamicStyle reads styleProvider, and the layout is
     * inflated before any bound child view is styled or given its progress drawable.
     */
    init {
        // Injects styleProvider and textResourcesProvider
        LivebankSdkBootstrap.getComponent().inject(this)

        inflate(context, R.layout.citi_chat_message_file_layout_new, this)
        setDynamicStyle()

        progress.progressDrawable = CitiThemeManager.getDrawableFromAttr(
            context,
            R.attr.ailleron_theme_citi_progress
        )
    }

    /**
     * Only the two caption labels get a colour here; the file name colour is set per state by each
     * display method.
     */
    private fun setDynamicStyle() {
        val citiFastCustomizationConfig =
            CitiStyleProviderExtension.getCitiFastCustomizationConfig(styleProvider)

        with(citiFastCustomizationConfig) {
            styleProvider.setTextViewTextColor(labelUpper, clientChatBubbleAttachmentSubtitlesColor)
            styleProvider.setTextViewTextColor(labelLower, clientChatBubbleAttachmentSubtitlesColor)
        }
    }

    fun setFileName(fileName: String?) {
        this.fileName.text = fileName
    }

    /**
     * Greys out the name, shows the failed icon and hides progress. The upper label's visibility
     * is left as it was.
     */
    fun displayAsError() {
        fileName.setTextColor(inactiveColor)
        labelUpper.text = textResourcesProvider.getText(ApplicationTextResourcesKey.FileDownloadError)
        labelLower.visibility = VISIBLE
        labelLower.text = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationChannelsReconnectingHeader)
        fileIcon.visibility = VISIBLE
        fileIcon.setImageDrawable(failedIconDrawable)
        progress.visibility = GONE
    }

    fun displayAsFinished(timestamp: String, fileSize: String) {
        fileName.setTextColor(fileNameColor)
        labelUpper.visibility =  VISIBLE
        labelUpper.text = fileSize
        labelLower.visibility = VISIBLE
        labelLower.text = timestamp
        fileIcon.visibility = VISIBLE
        fileIcon.setImageDrawable(fileIconDrawable)
        progress.visibility =  GONE
    }

    fun displayAsHistorical(timestamp: String, fileSize: String) {
        displayAsFinished(timestamp, fileSize)
    }

    /**
     * The icon is made visible without setting a drawable, so it keeps the image from a previous
     * state. The upper label's visibility is not changed.
     */
    fun displayAsInQueue(timestamp: String, fileSize: String) {
        fileName.setTextColor(fileNameColor)
        labelUpper.text = fileSize
        labelLower.text = timestamp
        labelLower.visibility = VISIBLE
        fileIcon.visibility = VISIBLE
        progress.visibility =  GONE
    }

    /**
     * The lower caption shows a waiting text instead of a timestamp. Progress visibility is not
     * touched, so a bar shown by displayAsTransfer stays visible.
     */
    fun displayAsInQueueForClient(fileSize: String) {
        fileName.setTextColor(fileNameColor)
        labelUpper.text = fileSize
        labelLower.text = textResourcesProvider.getText(ApplicationTextResourcesKey.FileTransferWaitingCaption)
        labelLower.visibility = VISIBLE
        fileIcon.visibility = GONE
    }

    /**
     * Leaves progress and label visibility unchanged from an earlier state.
     */
    fun displayAsOutdated(fileSize: String) {
        fileName.setTextColor(inactiveColor)
        labelUpper.text = fileSize
        labelLower.text = textResourcesProvider.getText(ApplicationTextResourcesKey.FilesOutOfDateMessage)
        fileIcon.visibility = VISIBLE
        fileIcon.setImageDrawable(failedIconDrawable)
    }

    /**
     * The caption line is hidden and the bar replaces the icon. toInt drops any fractional part of
     * the file's progress.
     */
    fun displayAsTransfer(liveBankFile: LiveBankFile.Transfer, fileSize: String) {
        fileName.setTextColor(fileNameColor)
        labelUpper.visibility = VISIBLE
        labelUpper.text = fileSize
        labelLower.visibility = GONE
        fileIcon.visibility = GONE
        progress.visibility = VISIBLE
        progress.progress = liveBankFile.progress.toInt()
    }
}
