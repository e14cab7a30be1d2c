/*
 * Sets the selective recording dialog title's text and its top padding, which is read from a
 * dimension resource.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.dialog.TitleCustomization

internal class SelectiveRecordingTitleConfigurer(private val titleText: String,
                                                private val context: Context) {
        fun configureSelectiveTitle(titleCustomization: TitleCustomization) {
            titleCustomization.apply {
                text = titleText
                // The float pixel size is truncated by toInt, so 3.5 becomes 3.
                paddingTop = context.resources.getDimension(R.dimen.tiny_padding).toInt()
            }
        }
    }
