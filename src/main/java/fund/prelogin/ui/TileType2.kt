package fund.prelogin.ui

// Kind of a pre-login tile (its layout and size), identified by the key the content sends
sealed class TileType2(val key: String) {

    /** The tile kind itself; the mappers read it as `X.instance`. */
    val instance: TileType2 get() = this

    object Standard : TileType2("standard")
    object ImageLarge : TileType2("image_large")
    object ImageSmall : TileType2("image_small")
    object SolidLarge : TileType2("solid_large")
    object SolidSmall : TileType2("solid_small")
    object PromotionalLarge : TileType2("promotional_large")
    object PromotionalSmall : TileType2("promotional_small")
    object InvestStockLarge : TileType2("invest_stock_large")
    object InvestStockXLarge : TileType2("invest_stock_xlarge")
    object InvestStockSmall : TileType2("invest_stock_small")
    object InvestTradeLarge : TileType2("invest_trade_large")
    object InvestTradeXLarge : TileType2("invest_trade_xlarge")
    object InvestTradeSmall : TileType2("invest_trade_small")
    object Disclaimer : TileType2("disclaimer")
    object Unknown : TileType2("unknown")

    companion object {
        private val all by lazy {
            listOf(Standard, ImageLarge, ImageSmall, SolidLarge, SolidSmall, PromotionalLarge, PromotionalSmall,
                InvestStockLarge, InvestStockXLarge, InvestStockSmall, InvestTradeLarge, InvestTradeXLarge,
                InvestTradeSmall, Disclaimer)
        }

        /** Exact, case-sensitive match on the key; any other key is Unknown. */
        fun forKey(key: String): TileType2 = all.firstOrNull { it.key == key } ?: Unknown
    }
}
