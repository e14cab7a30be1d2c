package app.dialog

/**
 * Callbacks for the switch login confirmation.
 */
data class SwitchLoginConfirmationCallback(
    val onPrimaryClick: (() -> Unit)? = null,
    val onSecondaryClick: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null
) : DialogCallbacks
