/*
 * Renders a gain or loss label as one row: an optional indicator, a 1.dp gap, then the label text.
 * The label type picks both the color, through getColor, and the indicator, through getIndicator,
 * so indicator and text always match. The LabelIndicators variant decides whether the indicator is
 * drawn as a tinted icon or as text.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

@Composable
fun CCGainAndLossLabel(
    data: CCGainAndLossLabelData,
    modifier: Modifier = Modifier
) {

    // Merging descendants under one contentDescription makes screen readers announce a single
    // description instead of the icon and text apart; the icon's null description keeps it silent.
    Row(
        modifier = modifier.then(
            Modifier.semantics(mergeDescendants = true) { contentDescription = data.contentDescription }
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RenderIndicator(data)

        // The gap is drawn even when no indicator is shown, so the label then starts 1.dp in.
        Spacer(modifier = Modifier.width(1.dp))

        RenderLabel(data)
    }
}

@Composable
private fun RenderIndicator(
    data: CCGainAndLossLabelData,
) {
    when (data.labelIndicators) {
        is LabelIndicators.Arrows,
        // Indicators in this branch are drawable resource ids, tinted with the label color
        is LabelIndicators.CustomImageIndicators -> {
            // For these variants the indicator is a drawable resource id; a null result means no
            // icon is drawn.
            val resource = data.labelIndicators.getIndicator(data.labelType)

            resource?.apply {
                val srcImage = painterResource(resource)
                val tintColor = getColor(data)

                Icon(
                    painter = srcImage,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = tintColor
                )
            }
        }

        is LabelIndicators.PlusMinus,
        is LabelIndicators.CustomStringIndicators -> {
            // For these variants the indicator is a string, such as a sign, and is drawn as text
            // when not null.
            val text = data.labelIndicators.getIndicator(data.labelType)

            text?.apply {
                Text(
                    text = text,
                    color = getColor(data),
                    style = CitiAppTheme.typography.normal_13_16
                )
            }
        }
    }
}


@Composable
private fun RenderLabel(
    data: CCGainAndLossLabelData,
) {
    Text(
        text = data.label,
        color = getColor(data),
        style = CitiAppTheme.typography.normal_13_16,
        maxLines = data.maxLines,
        overflow = data.labelOverflow
    )
}

/**
 * Both the indicator and the label use this color: GAIN gives stateGainColor, LOSS gives
 * stateLossColor.
 */
@Composable
private fun getColor(data: CCGainAndLossLabelData) =
    when (data.labelType) {
        CCGainAndLossLabelType.GAIN -> {
            CitiAppTheme.colors.stateGainColor
        }

        CCGainAndLossLabelType.LOSS -> {
            CitiAppTheme.colors.stateLossColor
        }
    }

/**
 * Generic over T, so resource-id and string variants share this one selector for gainIndicator or
 * lossIndicator.
 */
private fun <T> LabelIndicators<T>.getIndicator(type: CCGainAndLossLabelType): T =
    when (type) {
        CCGainAndLossLabelType.GAIN -> {
            gainIndicator
        }

        CCGainAndLossLabelType.LOSS -> {
            lossIndicator
        }
    }
