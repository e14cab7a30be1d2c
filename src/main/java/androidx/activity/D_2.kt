package androidx.activity

import androidx.lifecycle.LifecycleOwner

/**
 * Provides the [OnBackPressedDispatcher] to which back presses can be delegated.
 */
public interface D_2 : LifecycleOwner {
    public val onBackPressedDispatcher: OnBackPressedDispatcher
}
