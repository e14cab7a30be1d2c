/*
 * Draws a header with an optional left image and a trailing run of badges. A padded, full-width
 * box with a 46dp minimum height holds a row sized to it. A weighted left slot takes the spare
 * width, so the badges sit at the end, and each badge's end padding depends on its notification
 * number.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

@Composable
fun CCHeaderView(
    data: HeaderBadgeLeftIconData = HeaderBadgeLeftIconData(),
    list: List<CCBadgeViewData> = listOf(),
    modifier: Modifier = Modifier
) {

    // The caller's modifier is chained after the default padding and minimum height, so it adds to
    // them rather than replacing them.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp, horizontal = 8.dp)
            .defaultMinSize(minHeight = 46.dp)
            .then(modifier)
    ) {

        // matchParentSize makes the row take the box's size without driving it, so the box's
        // height comes from its own constraints, such as the 46dp minimum.
        Row(
            modifier = Modifier.matchParentSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives this slot all the width the badges leave, pushing them to the end;
            // with no image it remains as empty filler.
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier.weight(1f)
            ) {
                data.imageLeft?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = data.imageContentDesc,
                        alignment = Alignment.CenterStart,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .height(IntrinsicSize.Max)
                            .heightIn(max = 38.dp)
                    )
                }
            }
            for (i in list) {
                // Each badge is drawn from a copy whose modifier is replaced by end padding: 8dp
                // when notificationNo is null or empty, 10dp otherwise.
                CCBadgeView(
                    data = i.copy(
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = if (i.notificationNo
                                    .isNullOrEmpty()
                            ) 8.dp else 10.dp,
                            bottom = 0.dp
                        )
                    )
                )
                // An empty list never enters the loop, so last() is not called on it.
                if (i != list.last()) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }

        }
    }

}
