package app.dialog

/**
 * Click callbacks for the migrated user login block.
 */
data class MigratedUserLoginBlockCallback(
    val onPrimaryClick: (() -> Unit)? = null,
    val onSecondaryClick: (() -> Unit)? = null
) : DialogCallbacks
