package app.dialog

/**
 * Marker for the click callbacks a shared bottom sheet is given.
 */
interface DialogCallbacks
