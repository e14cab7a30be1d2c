/*
 * Supplies five interchangeable composable lambdas, each drawing a single CCShimmeringGridCell
 * with its default arguments, as placeholders while grid tiles load.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.mapper

import androidx.compose.runtime.Composable
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCShimmeringGridCell

/**
 * Composable singletons factory for shimmer loading cells.
 */
internal object TileComposeFactoryLambdas {
    /**
     * Because each lambda is an object property, it is created once, and every read returns that
     * same instance.
     */
    val shimmerCellLambda1: @Composable () -> Unit = {
        CCShimmeringGridCell()
    }

    val shimmerCellLambda2: @Composable () -> Unit = {
        CCShimmeringGridCell()
    }

    val shimmerCellLambda3: @Composable () -> Unit = {
        CCShimmeringGridCell()
    }

    val shimmerCellLambda4: @Composable () -> Unit = {
        CCShimmeringGridCell()
    }

    val shimmerCellLambda5: @Composable () -> Unit = {
        CCShimmeringGridCell()
    }
}
