/*
 * Styles the survey thank-you dialog theme. It takes the title color from a color resource and
 * fixes the background to white. The main and secondary colors come from the shared popup
 * rendering component, so this dialog matches the other popups.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.theme.CitiSurveyDialogThemeBuilder

internal class SurveySentThemeConfigurer(private val context: Context,
                                        private val component: CitiPopupRenderingComponent) {
        fun configureSurveyTheme(citiSurveyDialogTheme: CitiSurveyDialogThemeBuilder) {
            citiSurveyDialogTheme.apply {
                titleColor = ContextCompat.getColor(context, R.color.citi_survey_title)
                // The background stays white no matter which colors the component supplies.
                backgroundColor = Color.WHITE
                mainColor = component.citiMainPopupColor
                secondaryColor = component.citiSeconaryPopupColor
            }
        }
    }
