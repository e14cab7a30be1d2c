/*
 * Holds title, message and summary text; as a data class it compares by value.
 */
package app.richpush

data class TextContent(
    val title: CharSequence,
    val message: CharSequence,
    val summary: CharSequence,
)
