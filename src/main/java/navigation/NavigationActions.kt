package navigation

/** Back navigation a screen asks of its navigator. */
interface NavigationActions {
    /** Clears the screen's back stack. */
    fun clearBackStack()

    /** Leaves the current screen; by default this clears its back stack. */
    fun navigateBack() {
        clearBackStack()
    }
}
