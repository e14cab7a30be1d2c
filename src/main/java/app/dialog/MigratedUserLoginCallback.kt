package app.dialog

/**
 * Click callbacks for the migrated user login block.
 */
data class MigratedUserLoginCallback(
    val onPrimaryClick: (() -> Unit)? = null,
    val onSecondaryClick: (() -> Unit)? = null
) : DialogCallbacks
