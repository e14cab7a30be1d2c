/*
 * Server-driven slider component: it holds the CUComponent accessibility, state and style fields,
 * and each renderView call builds a new CUSlider with its thumb drawable chosen from the style.
 */
package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.view.View
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.cpb.CUSlider
import com.renvetro.mobile.framework.ui.serverDrivenComponents.CUComponent
import com.renvetro.mobile.framework.ui.serverDrivenComponents.ComponentState

class CitiCUSlider: CUComponent {
    override val identifier: String? = null
    override var accessible: Boolean = false
    override var voiceOverText: String? = null
    override var voiceOverHint: String? = null
    override var state: ComponentState? = null
    override var style: Int? = null

    override fun renderView(context: Context): View {
        val cuSliderCom: CUSlider = CUSlider(context).apply {
            // The when has only an else branch, so every style value, including null, gets the
            // same thumb icon.
            when (style) {
                else -> setThumbDrawable(AppResources.drawable.cuslider_thumb_icon)
            }
        }

        return cuSliderCom


    }
}
