package unit

/**
 * The screen density that converts density-independent pixels to pixels.
 */
interface ScreenDensity {

    /** [dp] density-independent pixels in pixels. */
    fun dpToPx(dp: Float): Float
}
