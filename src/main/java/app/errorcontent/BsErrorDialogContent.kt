/*
 * Carries message, title, link and button strings, each defaulting to empty.
 */
package app.errorcontent

data class BsErrorDialogContent(
    val message: String = "",
    val title: String = "",
    val link: String = "",
    val button: String = ""
)
