package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCShimmerChildView

/**
 * Holder object for the shimmer loading placeholder content.
 */
object ShimmerPlaceholderHolder {

    /**
     * Returns the composable lambda containing the shimmer placeholder content.
     */
    fun getContentLambda(): @Composable () -> Unit = contentLambda

    /**
     * The composable definition for the shimmer content: a header row, a label
     * and eight two-part rows below it.
     */
    private val contentLambda: @Composable () -> Unit = {
        Column {

            // --- Header Block ---
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) defers this bar until the other header children are measured, so it
                // only gets the width they leave. For example, a 360dp row leaves 360 − 72 − 43 =
                // 245dp.
                CCShimmerChildView(
                    Modifier.fillMaxWidth().height(16.dp).weight(1f)
                )

                // This is 20% of the row's full width, not of the leftover, because unweighted
                // children are measured before the weighted bar.
                Spacer(modifier = Modifier.fillMaxWidth(0.2f))

                // Two small placeholders
                CCShimmerChildView(
                    Modifier.size(14.dp),
                    CircleShape
                )
                Spacer(modifier = Modifier.width(15.dp))
                CCShimmerChildView(
                    Modifier.size(14.dp),
                    CircleShape
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Label placeholder
            CCShimmerChildView(
                Modifier.fillMaxWidth(0.7f).height(16.dp)
            )

            // --- List Placeholder ---
            repeat(8) {
                // Each gap comes before its row, which also spaces the label from the first row.
                // Eight rows add 8 × (12 + 13) = 200dp.
                Spacer(modifier = Modifier.height(12.dp))

                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Left part of the item
                    CCShimmerChildView(
                        Modifier.fillMaxWidth(0.55f).height(13.dp)
                    )

                    // The left part takes 55% of the row and this 45dp gap is fixed, so the
                    // weighted right part gets the rest. A 360dp row leaves 360 − 198 − 45 =
                    // 117dp.
                    Spacer(modifier = Modifier.width(45.dp))

                    // Right part of the item, filling the remaining width
                    CCShimmerChildView(
                        Modifier.weight(1f).height(13.dp)
                    )
                }
            }
        }
    }
}
