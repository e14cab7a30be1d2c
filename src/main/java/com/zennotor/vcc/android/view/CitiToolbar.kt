/*
 * A top bar view that inflates its own layout in init, gets an interaction config and a theme
 * manager injected, and applies them: back button visibility, an optional title override and the
 * gold line under the bar. Of the InitializationView callbacks, only onSettingsDownloaded does
 * anything; it re-evaluates the gold line from the theme.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.toVisibility
import com.zennotor.vcc.android.activities.initializing.contract.InitializationView
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.widget.CitiThemeManager
import com.zennotor.vcc.android.widget.resolveGoldLineVisible

import javax.inject.Inject

import app.di11.LivebankSdkBootstrap

class CitiToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), InitializationView {

    /**
     * Read when the click happens, not when the listener is set, so it can be assigned or replaced
     * at any time; while it is null, taps do nothing.
     */
    var onMinimizeButtonClickListener: (() -> Unit)? = null

    @Inject
    lateinit var interactionConfig: InteractionConfig

    @Inject
    lateinit var themeManager: CitiThemeManager

    private val toolbarText by bindView<TextView>(R.id.top_bar_title)
    private val minimizeButton by bindView<ImageView>(R.id.back_action)
    private val bottomGoldLine by bindView<View>(R.id.citi_theme_gold_line)

    override fun changeInteractionType(interactionType: InteractionType) {
        // no-op
    }

    override fun setIconStyle() {

    }

    override fun setIconsVisibility(visible: Boolean) {
        //no-op
    }

    override fun setVisibility(visible: Boolean) {
        //no-op
    }

    override fun onTextResourcesDownloaded() {

    }

    override fun onSettingsDownloaded() {
        bottomGoldLine.resolveGoldLineVisible(themeManager.getThemeFromClientParameters())
    }

    /**
     * Runs when the toolbar itself is inflated from XML, after init has already injected the
     * fields and inflated the child views that are used here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The flag from the config is turned into a visibility value, so the back button can be
        // hidden entirely.
        minimizeButton.visibility = interactionConfig.isBackButtonVisible.toVisibility()

        // The title is replaced only when the override flag is set; otherwise the text from the
        // layout stays.
        if (interactionConfig.isOverrideToolbarText) {
            toolbarText.text = interactionConfig.overrideToolbarTextValue
        }

        bottomGoldLine.resolveGoldLineVisible(themeManager.getThemeFromClientParameters())
    }

    init {
        // Injection has to come first because the lateinit config and theme fields are read in
        // onFinishInflate and onSettingsDownloaded.
        LivebankSdkBootstrap.getComponent().inject(this)

        // With attachToRoot set to true, the layout's views become children of this
        // RelativeLayout, which the bound views are then found in.
        LayoutInflater.from(context)
            .inflate(R.layout.citi_top_bar_layout, this, true)

        minimizeButton.setOnClickListener { onMinimizeButtonClickListener?.invoke() }
    }
}
