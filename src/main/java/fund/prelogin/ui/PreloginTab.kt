/*
 * Tab entry whose mutable displayTitle defaults to a single space, not null.
 */
package fund.prelogin.ui

data class PreloginTab(
    val id: String,
    val title: String,
    var displayTitle: String? = " "
)
