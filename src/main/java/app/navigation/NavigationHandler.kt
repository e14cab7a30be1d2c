/*
 * Contract for one back-navigation action, implemented by NavControllerAdapter.
 */
package app.navigation

interface NavigationHandler{
    fun navigateBack()
}
