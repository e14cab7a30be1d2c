package app.base

/**
 * The base of the navigation events the MFA (CGW) screens hand their navigator
 * (app.navigation4.NavigationAction2); it has no instances of its own.
 */
abstract class NonInstantiableBase protected constructor()
