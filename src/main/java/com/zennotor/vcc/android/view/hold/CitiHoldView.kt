/*
 * Inflates its layout into itself and receives its text and style providers by injection. It then
 * sets the background and both texts once, in init; nothing updates them afterwards.
 */
package com.zennotor.vcc.android.view.hold

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.inflate
import com.zennotor.vcc.android.R
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.getCitiFastCustomizationConfig
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject

/** Shown while the consultant holds the interaction: the waiting title and text. */
class CitiHoldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val holdTextHeader by bindView<TextView>(R.id.hold_text_header)
    private val holdTextSubheader by bindView<TextView>(R.id.hold_text_subheader)

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    init {
        // Inflation comes first so the two bound text views exist when the lines below set their
        // text.
        context.inflate(R.layout.citi_hold_view, this, true)
        // Must come before the next three lines, which read the lateinit providers; reading them
        // earlier throws UninitializedPropertyAccessException.
        LivebankSdkBootstrap.getComponent().injectCitiHoldView(this)
        // The customization config gives the colour key, and getColor turns it into the value
        // setBackgroundColor takes.
        setBackgroundColor(styleProvider.getColor(styleProvider.getCitiFastCustomizationConfig().clientAVBackgroundColor))
        holdTextHeader.text = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationHoldWaitingTitle)
        holdTextSubheader.text = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationHoldWaitingSubtitle)
    }
}
