/*
 * Shows a consultant header bar with a name, a subtitle, a status dot, a title, and back and
 * file-manager buttons. The constructor inflates the layout, then injects the settings and style
 * providers, applies colours and starts the file-manager lookup. In the layout editor it shows
 * placeholder text instead. Callers fill the bar through the setters and can hide the status dot
 * and title rows.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.rest.AgentState
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings
import com.zennotor.vcc.android.toVisibility
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.getCitiFastCustomizationConfig
import app.di11.LivebankSdkBootstrap
import timber.log.Timber
import javax.inject.Inject

private const val DESIGN_MODE_CONSULTANT_NAME_TEXT = "Jan Kowalski"
private const val DESIGN_MODE_TITLE_TEXT = "Konsultant lajwbombu"

class CitiRmBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each view is looked up by id among the children added by the inflate call in init, so it
     * must not be read before inflation.
     */
    private val consultantName: TextView by bindView(ResourceIds.ViewIds.consultant_name)
    private val consultantTitle: TextView by bindView(ResourceIds.ViewIds.consultant_title)
    private val title: TextView by bindView(ResourceIds.ViewIds.title)
    private val filesManagerButton: ImageView by bindView(ResourceIds.ViewIds.files_manager)
    private val backButton: ImageView by bindView(ResourceIds.ViewIds.button_back)
    private val consultantStatusIndicator: ImageView by bindView(ResourceIds.ViewIds.consultant_status)

    @Inject
    lateinit var citiSpecificSettingsProvider: DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>

    @Inject
    lateinit var styleProvider: IStyleProvider

    init {
        // Inflation must come first, because every bound view lives in this layout.
        inflate(context, ResourceIds.layout.rm_bar_view_layout, this)
        // The layout editor cannot run injection, so the lateinit providers stay unset there and
        // nothing may read them.
        if (!isInEditMode) {
            // Injection must come before the next two calls, since both read the injected
            // providers.
            LivebankSdkBootstrap.getComponent().inject(this)
            setDynamicStyle()
            setupFileManagerButton()
        } else {
            // Placeholder texts shown in the layout editor
            setConsultantNameText(DESIGN_MODE_CONSULTANT_NAME_TEXT)
            setConsultantTitleText(DESIGN_MODE_TITLE_TEXT)
        }
    }

    private fun setDynamicStyle() {
        // Colours come from the customization config. The bar's own background is set too, not
        // just its children.
        val customizationConfig = styleProvider.getCitiFastCustomizationConfig()
        with(customizationConfig) {
            styleProvider.setTextViewTextColor(consultantTitle, clientRMBarSubtitleColor)
            consultantName.setTextColor(clientRMBarTitleColor)
            setBackgroundColor(clientRMBarBackgroundColor)
            filesManagerButton.setColorFilter(clientRMBarItemsColor)
            backButton.setColorFilter(clientRMBarItemsColor)
        }
    }

    fun setConsultantNameText(content: CharSequence?) {
        Timber.d("setConsultantNameText with: $content")
        consultantName.text = content
    }

    fun setConsultantStatus(state: AgentState) {
        Timber.d("setConsultantStatus with: $state")
        consultantStatusIndicator.apply {
            // A signed-off agent gets a ring; every other state gets a filled oval. Both are then
            // tinted.
            setImageResource(if (state != AgentState.SignedOff) ResourceIds.drawable.white_oval else ResourceIds.drawable.white_ring)

            // This when is used as an expression, so it must cover every AgentState value. Adding
            // a state means adding a colour here.
            setColorFilter(ContextCompat.getColor(context, when (state)
            {
                AgentState.SignedOff -> ResourceIds.color.citi_agent_status_offline
                AgentState.Busy -> ResourceIds.color.citi_agent_status_busy
                AgentState.AutoIn -> ResourceIds.color.citi_agent_status_online
                AgentState.Away -> ResourceIds.color.citi_agent_status_away
            }))
        }
    }

    fun setConsultantStatusVisibility(visible: Boolean) {
        consultantStatusIndicator.visibility = if (visible) VISIBLE else GONE
    }

    fun setConsultantTitleText(content: CharSequence?) {
        Timber.d("setConsultantTitleText with: $content")
        // An empty or null subtitle hides the status dot as well. A later non-empty subtitle shows
        // only the text, so the dot returns only through setConsultantStatusVisibility.
        if (content == null || content.isEmpty()) {
            consultantTitle.visibility = GONE
            consultantStatusIndicator.visibility = GONE
        } else {
            consultantTitle.text = content
            consultantTitle.visibility = VISIBLE
        }
    }

    fun setOnBackButtonClickListener(listener: (View) -> Unit) {
        // Each call replaces the previous listener, and the clicked view is passed through.
        backButton.setOnClickListener { listener(it) }
    }

    fun setOnFileManagerButtonClickListener(listener: (View) -> Unit) {
        filesManagerButton.setOnClickListener { listener(it) }
    }

    fun setTitleText(content: CharSequence?) {
        Timber.d("setConsultantTitleText with: $content")
        // Empty or null text collapses the title with GONE, so it takes no space.
        if (content == null || content.isEmpty()) {
            title.visibility = GONE
        } else {
            title.text = content
            title.visibility = VISIBLE
        }
    }

    fun setupFileManagerButton() {
        // Visibility is set only when settings arrive, which may be after the view is shown. On
        // error, only a log line is written and the button keeps its current visibility.
        citiSpecificSettingsProvider.getOrWaitForSettings().subscribe({
            filesManagerButton.visibility = (!it.isFileManagerHidden).toVisibility()
        }, {
            Timber.e(it, "setupFileManagerButton: error getting citi specific settings")
        })
    }

    /**
     * This call and the settings callback both set the button's visibility, so whichever runs last
     * decides it.
     */
    fun showFileManagerButton(visible: Boolean) {
        filesManagerButton.visibility = if (visible) VISIBLE else GONE
    }
}
