/*
 * Maps tile category keys to singleton categories with display titles; fromKey returns Disclaimer
 * for any unlisted key, including "disclaimer" itself.
 */
package fund.prelogin.ui

// Category of a tile, identified by its key and shown with a title
sealed class TileCategory(val id:String, var title:String) {
    object Highlights : TileCategory("highlights", "Highlights")
    object InvestmentCategory : TileCategory("investment_category", "Investment")
    object WealthIdeas : TileCategory("wealth_ideas", "Wealth Ideas")
    object Disclaimer : TileCategory("disclaimer", "Disclaimer")
    object WeeklyFocus : TileCategory("weekly_focus", "Weekly Focus")

    @Suppress("unused")
    companion object Factory {

        fun fromKey(key: String): TileCategory = when (key) {
            "highlights" -> Highlights
            "investment_category" -> InvestmentCategory
            "wealth_ideas" -> WealthIdeas
            "weekly_focus" -> WeeklyFocus
            else -> Disclaimer
        }
        /**
         * Categories are objects, so this changes the title everywhere that category is used and
         * returns that same instance.
         */
        fun withTitle(title: String, category: TileCategory) = category.also { it.title = title }
    }
}
