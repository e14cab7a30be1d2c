/*
 * Sets the top and bottom root padding of the survey thank-you dialog from two dimension
 * resources. It leaves the left and right sides untouched.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.dialog.RootPadding

internal class SurveySentPaddingConfigurer(private val context: Context) {
        fun configureSurveyPadding(rootPadding: RootPadding) {
            rootPadding.apply {
                // getDimensionPixelOffset truncates to whole pixels. A 10.6px value, for example,
                // gives 10.
                top = context.resources.getDimensionPixelOffset(R.dimen.citi_dialog_survey_thanks_top_padding)
                bottom = context.resources.getDimensionPixelOffset(R.dimen.citi_dialog_survey_thanks_bottom_padding)
            }
        }
    }
