package app.solnero

/**
 * A listener registered on a [android.view.View] through [addSolneRoListener] and kept in the
 * view's [SolneRoListenerHolder].
 */
interface SolneRoListener
