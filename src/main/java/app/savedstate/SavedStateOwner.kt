package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * A lifecycle owner that also exposes its saved-state registry.
 */
interface SavedStateOwner : LifecycleOwner {

    val savedStateRegistry: SavedStateRegistry
}
