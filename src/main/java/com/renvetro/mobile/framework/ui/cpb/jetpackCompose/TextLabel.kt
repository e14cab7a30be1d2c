/*
 * Renders a label as plain text whose weight follows the selected state, and reports the same text
 * as its content description.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

/**
 * Content descriptor for text labels
 */
data class TextLabel(
    val text: String
) : LabelContent() {

    @Composable
    override fun RenderLabel(selected: Boolean, modifier: Modifier) {
        // Uses the bold style when selected and the medium style otherwise; the colour stays
        // fixed.
        Text(
            text = this.text,
            // Click action on the label itself reports as not handled
            modifier = modifier.then(Modifier.semantics { onClick { false } }),
            color = CitiAppTheme.colors.segmentU7,
            style = if (selected) CitiAppTheme.typography.dropDownTextBoldStyle
            else CitiAppTheme.typography.dropDownTextMediumStyle
        )
    }

    /**
     * The description is the text alone; isChecked does not change it.
     */
    override fun getContentDescription(isChecked: Boolean): String = text
}
