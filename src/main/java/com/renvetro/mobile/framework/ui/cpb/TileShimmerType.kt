/*
 * Four singleton shimmer variants; a when over TileShimmerType is exhaustive only with all four.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class TileShimmerType
{
    object TileLinkNoLeftImageShimmer : TileShimmerType()
    object AccordionTileWOImage : TileShimmerType()
    object AccordionTileWImage : TileShimmerType()
    object TileLinkLeftImageShimmer : TileShimmerType()
}
