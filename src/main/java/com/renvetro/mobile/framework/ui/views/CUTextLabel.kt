/*
 * Provides a server-driven component whose renderView builds a text view with fixed demo text on a
 * red background. The style, voice-over, state and accessible properties are stored but not read
 * by renderView, and identifier always returns null.
 */
package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.serverDrivenComponents.CUComponent
import com.renvetro.mobile.framework.ui.serverDrivenComponents.ComponentState

class CUTextLabel: CUComponent {

    /**
     * A plain subclass of AppCompatTextView that only forwards each constructor to its parent.
     */
    class CULabel: AppCompatTextView{
        constructor(context: Context) : super(context)
        constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {}
        constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
        ) : super(context, attrs, defStyleAttr) {
        }
    }

    override var style: Int? = null

    /**
     * Returns null on every read; no identifier is stored.
     */
    override val identifier: String?
        get() = null

    override var voiceOverText: String? = null

    override var voiceOverHint: String? = null
    override var state: ComponentState? = null

    override var accessible: Boolean = false

    /**
     * Each call builds a new label, so the returned view is never shared between calls.
     */
    override fun renderView(context: Context): View {
        val label = CULabel(context)
        label.text = "Demo Custom TextView"
        label.setBackgroundColor(label.resources.getColor(AppResources.color.citiRed))
        return label
    }
}
