/*
 * Holds the four display strings of a selection view, all empty by default.
 */
package app.selection

data class SelectionViewContent(
    val header: String = "",
    val btnCancel: String = "",
    val btnConfirm: String = "",
    val searchHint: String = ""
)
