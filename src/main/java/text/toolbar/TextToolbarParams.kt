package text.toolbar

import geometry.Rect2

/**
 * Rect defaults to Rect2.Zero but may be null.
 */
class TextToolbarParams(
        private val onActionModeDestroy: (() -> Unit)? = null,
        private var rect: Rect2? = Rect2.Zero,
        private var onCopyRequested: (() -> Unit)? = null,
        private var onPasteRequested: (() -> Unit)? = null,
        private var onCutRequested: (() -> Unit)? = null,
        private var onSelectAllRequested: (() -> Unit)? = null,
)
