/*
 * Declares a subclass with no members or overrides of its own.
 */
package ui.scroll

import androidx.compose.foundation.gestures.o_2

class DefaultScrollBehavior : o_2()
