/*
 * Bundles two no-argument animation callbacks; each defaults to a no-op lambda.
 */
package app.ui.state

data class ScreenAnimationCallbacks(
    val onScaleAnimationComplete: () -> Unit = {},
    val onTileSwipePreviewEnd: () -> Unit = {}
) {
    companion object
}
