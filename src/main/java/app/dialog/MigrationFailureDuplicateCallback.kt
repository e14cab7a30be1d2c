package app.dialog

/**
 * Callback for the duplicate migration failure.
 */
data class MigrationFailureDuplicateCallback(
    val onSecondaryClick: (() -> Unit)? = null
) : DialogCallbacks
