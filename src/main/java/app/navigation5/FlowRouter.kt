package app.navigation5

/** Leaves the current PaymentKit screen. NavigationHandler pops the fragment back stack. */
interface FlowRouter {
    fun navigateBack()
}
