package progressbutton

/**
 * A button that draws a progress arc (see ArcProgressDrawable), which asks it to redraw.
 */
interface ProgressButton {
    fun invalidate()
}
