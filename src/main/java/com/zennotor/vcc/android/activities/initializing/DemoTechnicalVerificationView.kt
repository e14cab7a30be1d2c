/*
 * Shows a progress wheel with a header text while technical verification runs, and fills in its
 * colors and text once settings and text resources arrive. Each constructor calls initView, which
 * injects the style and text providers and then inflates the layout into this LinearLayout. The
 * header text is set in onTextResourcesDownloaded and the colors in onSettingsDownloaded, so both
 * keep their layout defaults until those callbacks fire. Interaction type and icon calls from the
 * view contract do nothing here.
 */
package com.zennotor.vcc.android.activities.initializing

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.contract.TechnicalVerificationView
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.helpers.SizeHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject

class DemoTechnicalVerificationView : LinearLayout, TechnicalVerificationView {

    @Inject
    lateinit var styleProvider: IStyleProvider
    @Inject
    lateinit var textResourcesProvider : ITextResourcesProvider

    private val progress : ProgressWheel by bindView(R.id.progress)
    private val headerText : TextView by bindView(R.id.technical_verification_header_text)

    constructor(context: Context) : super(context, null, 0) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        // The lateinit providers stay uninitialized until this call, and reading them earlier
        // throws.
        LivebankSdkBootstrap.getComponent().injectDemoTechnicalVerificationView(this)

        // The layout is attached to this view, which is the parent where progress and headerText
        // are then looked up.
        LayoutInflater.from(context).inflate(
                R.layout.initializing_technical_verification_view, this, true)

        // Gives the wheel a size of 15 in each dimension through SizeHelper.
        SizeHelper.setViewSizeWidth(progress, 15.0, false)
        SizeHelper.setViewSizeHeight(progress, 15.0, false)
    }

    override fun changeInteractionType(interactionType: InteractionType) {
    }

    private fun refreshViewStyle() {
        val fastCustomizationConfig = styleProvider.fastCustomizationConfig
        // Color.parseColor throws IllegalArgumentException if clientMainColor is not a color
        // string it can read.
        progress.setBarColor(Color.parseColor(fastCustomizationConfig.clientMainColor))
        styleProvider.setTextViewTextColor(headerText, fastCustomizationConfig.clientFontColor)
    }

    private fun refreshViewTexts() {
        // The text resource may contain HTML markup, which is rendered as styled text rather than
        // shown raw.
        headerText.text = HtmlHelper.fromHtml(textResourcesProvider.getText(ApplicationTextResourcesKey.TechnicalSetupDiagCheckingStatus))
    }

    override fun setVisibility(visible : Boolean) {
        // Hiding uses GONE, so the view gives up its layout space instead of leaving a gap.
        visibility =  if (visible) View.VISIBLE else View.GONE
    }

    override fun onTextResourcesDownloaded() {
        refreshViewTexts()
    }

    override fun onSettingsDownloaded() {
        refreshViewStyle()
    }

    override fun setIconsVisibility(visible : Boolean) {
    }

    override fun setIconStyle() {
    }
}
