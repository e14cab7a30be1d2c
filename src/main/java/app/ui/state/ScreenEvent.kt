/*
 * Closed set of screen events, letting a when over ScreenEvent be exhaustive; several carry a
 * PreloginTile.
 */
package app.ui.state

import fund.prelogin.ui.PreloginTile

sealed class ScreenEvent {
    data object OpenTradeImportantInfo : ScreenEvent()
    data object OpenStockImportantInfo : ScreenEvent()
    data object OpenInvestTab : ScreenEvent()

    data class StockLoginView(val tile: PreloginTile) : ScreenEvent()
    data class FundLoginView(val tile: PreloginTile) : ScreenEvent()

    /**
     * The private tile still counts in equals and hashCode, but code outside cannot read it.
     */
    data class OpenCardsOnlyBottomSheet(private val tile: PreloginTile) : ScreenEvent()
    data class OpenCardsOnlyBottomSheetStocks(private val tile: PreloginTile) : ScreenEvent()
    data class OpenBottomSheet(val tile: PreloginTile?) : ScreenEvent()
}
