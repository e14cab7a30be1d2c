/*
 * Sets the survey thank-you dialog title. The text is the continuous chat survey thanks text from
 * the component's provider, and a dimension resource gives the top padding.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.dialog.TitleCustomization
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class SurveySentTitleConfigurer(private val component: CitiPopupRenderingComponent,
                                        private val context: Context) {
        fun configureSurveyTitle(titleCustomization: TitleCustomization) {
            titleCustomization.apply {
                // The provider is asked again on each call, so the text it returns at that moment
                // is used.
                text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.ContinuousChatSurveyThanks)
                // The resource is converted to whole pixels by truncation.
                paddingTop = context.resources.getDimensionPixelOffset(R.dimen.citi_dialog_title_top_padding)
            }
        }
    }
