package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Loading placeholder for one grid cell: a standalone shimmer filling the cell.
 */
@Composable
fun CCShimmeringGridCell() {
    CCShimmerView(modifier = Modifier.fillMaxSize())
}
