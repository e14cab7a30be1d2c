package navigation2

/**
 * The outcome of a feature flow started through NavManager.navigate.
 */
sealed class NavResult {
    /** The flow finished; values holds what it returned, by key. */
    data class Success(val values: Map<String, Any?>) : NavResult()
}
