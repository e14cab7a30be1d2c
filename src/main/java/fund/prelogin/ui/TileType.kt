package fund.prelogin.ui

internal sealed class TileType(private val tileName: String) {

    companion object {
        /**
         * Matching is exact and case-sensitive, and any unrecognised key becomes UnknownTile, so
         * this never throws.
         */
        fun forKey(key: String): TileType {
            return when (key) {
                "resize_tile" -> ResizeTile
                "investment_tile" -> InvestmentTile
                else -> UnknownTile
            }
        }
    }

    object InvestmentTile : TileType("investment_tile")
    object ResizeTile : TileType("resize_tile")
    object UnknownTile : TileType("unknown")
}
