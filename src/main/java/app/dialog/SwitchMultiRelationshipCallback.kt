package app.dialog

/**
 * Callbacks for the multi-relationship switch.
 */
data class SwitchMultiRelationshipCallback(
    val onCard1Click: (() -> Unit)? = null,
    val onCard2Click: (() -> Unit)? = null,
    val onSecondaryClick: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null
) : DialogCallbacks
