/*
 * Either Dismissed, or a SelectionRequest carrying a SelectionDescription.
 */
package app.selection2

import authenticator.SelectionDescription

sealed class SelectionState {
    object Dismissed : SelectionState()
    data class SelectionRequest(val description: SelectionDescription) : SelectionState()
}
