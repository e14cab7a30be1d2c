package androidx.activity

import androidx.lifecycle.q_2

/**
 * Provides the [OnBackPressedDispatcher] to which back presses can be delegated.
 */
public interface D_2 : q_2 {
    public val onBackPressedDispatcher: OnBackPressedDispatcher
}
