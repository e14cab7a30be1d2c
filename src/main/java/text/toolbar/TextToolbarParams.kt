package text.toolbar

import androidx.compose.ui.geometry.Rect

/**
 * Rect defaults to Rect.Zero but may be null.
 */
class TextToolbarParams(
        private val onActionModeDestroy: (() -> Unit)? = null,
        private var rect: Rect? = Rect.Zero,
        private var onCopyRequested: (() -> Unit)? = null,
        private var onPasteRequested: (() -> Unit)? = null,
        private var onCutRequested: (() -> Unit)? = null,
        private var onSelectAllRequested: (() -> Unit)? = null,
)
