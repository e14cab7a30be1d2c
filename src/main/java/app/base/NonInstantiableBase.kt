package app.base

/**
 * The private constructor blocks instances and any subclass declared outside this class.
 */
abstract class NonInstantiableBase private constructor()
