package app.dialog

/**
 * Dismiss callback for the multi-relationship user ID flow.
 */
data class MultiRelationshipUserIdCallback(
    val onDismiss: (() -> Unit)? = null
) : DialogCallbacks
