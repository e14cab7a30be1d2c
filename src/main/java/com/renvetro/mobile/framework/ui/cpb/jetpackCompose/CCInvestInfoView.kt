/*
 * Renders one investment row as a Compose Row whose left column holds a one-line title and
 * optional description, and whose right column holds an optional title above a gain/loss label,
 * all read from one CCInvestInfoData. The row merges its children into a single accessibility node
 * described by generateContentDescription. The Button role is set only when onClick is non-null,
 * and the same condition goes to ifElseConditional paired with a clickable modifier. The left
 * column is laid out first with a fixed width share, then an 8dp gap, then the right column.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

import kotlin.text.trim

/**
 * Invest info row: title and description on the left, capped at `1 - rightFraction` of the width,
 * and an optional title with a gain/loss label on the right.
 */
@Composable
fun CCInvestInfoView(
    data: CCInvestInfoData,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .then(
                Modifier
                    .semantics(mergeDescendants = true) {
                        // mergeDescendants folds the texts below into this node, and this
                        // assignment gives the merged node one combined description.
                        this.contentDescription = data.generateContentDescription()
                        if (data.onClick != null) {
                            // Rows without onClick keep no role, so they are not announced as
                            // buttons.
                            this.role = Role.Button
                        }
                    }
                    .ifElseConditional(
                        (data.onClick != null) to Modifier.clickable(
                            onClick = { data.onClick?.invoke() }
                        )
                    )
                    .animateContentSize()
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The left column is measured first, so its fraction applies to the whole row width: with
        // rightFraction 0.35 on a 400dp row it takes 260dp, and after the 8dp spacer the right
        // column gets at most 132dp.
        RenderLeft(data = data)
        Spacer(modifier = Modifier.width(8.dp))
        RenderRight(data = data)
    }
}

// Falls back to the visible texts when no explicit content description is set.
private fun CCInvestInfoData.generateContentDescription(): String {
    // trim applies to an explicit description too, and it removes the trailing space that the
    // template always ends with.
    return contentDescription.ifNullOrEmpty {
        "${leftTitle} ${leftDescription.orEmpty()} ${rightTitle.orEmpty()} ${gainLossLabelData.contentDescription} "
    }.trim()
}

@Composable
private fun RenderLeft(
    data: CCInvestInfoData
) {
    val leftModifier = Modifier
        .fillMaxWidth(fraction = 1 - data.rightFraction)

    Column(
        modifier = leftModifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center
    ) {
        TitleText(
            text = data.leftTitle
        )
        // With no description, only the title shows, still vertically centered.
        data.leftDescription?.let { description ->
            DescriptionText(
                text = description
            )
        }
    }
}

@Composable
private fun RenderRight(
    data: CCInvestInfoData,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.Center
    ) {
        data.rightTitle?.let {
            TitleText(
                text = it
            )
        }

        // The label is always shown, even when rightTitle is null.
        CCGainAndLossLabel(
            data = data.gainLossLabelData,
            modifier = Modifier.wrapContentWidth()
        )
    }
}

@Composable
private fun TitleText(
    text: String,
) {
    // Titles stay on one line and end in an ellipsis when their column is too narrow.
    Text(
        text = text,
        color = CitiAppTheme.colors.segmentU0,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = CitiAppTheme.typography.bold_13_20
    )
}

@Composable
private fun DescriptionText(
    text: String
) {
    Text(
        text = text,
        color = CitiAppTheme.colors.segmentU2,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = CitiAppTheme.typography.light_11_16
    )
}
