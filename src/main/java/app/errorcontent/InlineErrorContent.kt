/*
 * Wraps one message string that defaults to empty when none is given.
 */
package app.errorcontent

data class InlineErrorContent(val message: String = "")
