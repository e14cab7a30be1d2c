/*
 * Draws a clickable header icon that can carry a count badge. The outer Box merges the icon and
 * the badge into one accessibility Button node, so a screen reader reads them together. The badge
 * is drawn only when notificationNo has text, and it is positioned against the icon's top end.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.badgeContentColor

/**
 * One header icon (CCHeaderView's right side): the icon, tinted when iconTint is set, with a
 * notification count badge at its top end when notificationNo is not empty. Clicking runs onClick.
 */
@Composable
fun CCBadgeView(data: CCBadgeViewData) {
    Box(
        modifier = data.modifier
            .semantics(mergeDescendants = true) {
                role = Role.Button
                (data.badgeContentDesc ?: data.contentDesc)?.let { contentDescription = it }
                // Sets only the spoken label of the click action; clicks themselves are handled by
                // the clickable modifier below.
                onClick(label = data.onClickAnnounceContent, action = null)
            }
            .clickable(enabled = data.onClick != null) { data.onClick?.invoke() }
    ) {
        // The icon is 24 dp. Without an iconTint it keeps its own colours, because the colorFilter
        // is null.
        Image(
            painter = painterResource(data.icon),
            contentDescription = data.contentDesc,
            modifier = Modifier.size(24.dp),
            colorFilter = data.iconTint?.let { ColorFilter.tint(Color(it)) }
        )
        // A null or empty count hides the badge entirely.
        if (!data.notificationNo.isNullOrEmpty()) {
            // The offset moves the badge 6 dp right and 4 dp up from the icon's corner. The 16 dp
            // minimum keeps a single digit in a circle, and the horizontal padding lets longer
            // counts widen it.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 6.dp, y = (-4).dp)
                    .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
                    .background(badgeContentColor, CircleShape)
                    .padding(horizontal = 3.dp)
            ) {
                Text(
                    text = data.notificationNo,
                    color = Color.White,
                    style = CitiAppTheme.typography.badgeBoxNotificationStyle
                )
            }
        }
    }
}
