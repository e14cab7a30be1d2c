/*
 * Owns a SavedStateRegistry for a SavedStateOwner and drives it. Attaching ties the registry and a
 * Recreator observer to the owner's lifecycle. performRestore then feeds saved state in before the
 * owner is started, and saveState writes the state out. Attaching must happen while the lifecycle
 * is still INITIALIZED, and performRestore attaches on demand if that has not happened yet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateRestarter private constructor(
    private val owner: SavedStateOwner
) {

    private val registry: SavedStateRegistry = SavedStateRegistry()
    private var restored: Boolean = false

    val savedStateRegistry: SavedStateRegistry
        get() = registry

    fun attachToLifecycle() {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState !== Lifecycle.State.INITIALIZED) {
            throw IllegalStateException(
                "Restarter must be created only during owner's initialization stage")
        }
        lifecycle.addObserver(Recreator(owner))
        registry.performAttach(lifecycle)
        // The flag records the attachment, so performRestore skips attaching a second time.
        restored = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!restored) {
            attachToLifecycle()
        }

        val lifecycle = owner.lifecycle
        // Allowed while INITIALIZED or CREATED; STARTED or RESUMED throws IllegalStateException.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }

        registry.performRestore(savedState)
    }

    fun saveState(outBundle: Bundle) {
        registry.performSave(outBundle)
    }

    companion object {

        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }
    }
}
