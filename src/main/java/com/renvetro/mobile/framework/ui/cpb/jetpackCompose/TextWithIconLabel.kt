/*
 * Renders a label as a 16.dp circular icon followed by text in a row, with bold text when
 * selected. Accessibility reads the combined string from getContentDescription instead of the
 * image, so the icon's own description stays null.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

/**
 * Content descriptor for text with leading icon
 */
data class TextWithIconLabel(
    val text: String,
    val iconRes: Int,
    val iconContentDesc: String? = null
) : LabelContent() {

    @Composable
    override fun RenderLabel(selected: Boolean, modifier: Modifier) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Absolute.Left,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clipped to a circle and fitted into 16.dp; the caller's modifier goes to the Row,
            // not to the image.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null, // Description handled by getContentDescription
                modifier = Modifier
                    .clip(CircleShape)
                    .size(16.dp),
                contentScale = ContentScale.Fit
            )
            // Fixed 2.dp gap between the icon and the text.
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = text,
                modifier = Modifier.wrapContentWidth(),
                color = CitiAppTheme.colors.segmentU7,
                style = if (selected)
                    CitiAppTheme.typography.dropDownTextBoldStyle
                else
                    CitiAppTheme.typography.dropDownTextMediumStyle
            )
        }
    }

    /**
     * Prefixes a non-empty icon description to the text, so "Offer" and "Gold" give "Offer Gold".
     * A null or empty description yields just the text, and isChecked is not used.
     */
    override fun getContentDescription(isChecked: Boolean): String =
        iconContentDesc?.takeIf { it.isNotEmpty() }
            ?.let { "$it $text" } ?: text

}
