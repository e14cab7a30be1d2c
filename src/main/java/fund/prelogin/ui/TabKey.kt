/*
 * Turns string keys into tab types. fromKey returns a shared object for each of four known keys
 * and wraps any other string in Unknown, so no key fails and key still gives back the input.
 */
package fund.prelogin.ui

sealed class TabKey(val key: String) {

    companion object {
        fun fromKey(key: String): TabKey {
            return when (key) {
                "wealthIdea" -> WealthIdeaTab
                "weeklyFocus" -> WeeklyFocusTab
                "invest" -> InvestTab
                "highlights" -> HighlightsTab
                else -> Unknown(key)
            }
        }
    }

    object WealthIdeaTab : TabKey("wealthIdea")
    object WeeklyFocusTab : TabKey("weeklyFocus")
    object InvestTab : TabKey("invest")
    object HighlightsTab : TabKey("highlights")
    /**
     * Because Unknown is a data class, two instances made from the same string are equal.
     */
    data class Unknown(private val unknownKey: String) : TabKey(unknownKey)
}
