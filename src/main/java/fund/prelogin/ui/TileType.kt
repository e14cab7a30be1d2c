/*
 * Turns tile keys into one of three shared tile objects, and sends any unrecognised key to
 * UnknownTile.
 */
package fund.prelogin.ui

sealed class TileType(private val tileName: String) {

    /** The tile type itself; the mappers read it as `X.instance`. */
    val instance: TileType get() = this

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Resize_Tile" yields UnknownTile and the given
         * key is not kept.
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
