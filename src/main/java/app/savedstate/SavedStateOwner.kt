/*
 * Lifecycle owner that also exposes a saved-state registry, the owner type SavedStateRestarter
 * needs.
 */
package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

interface SavedStateOwner : LifecycleOwner, SavedStateRegistryOwner {

    override val savedStateRegistry: SavedStateRegistry
}
