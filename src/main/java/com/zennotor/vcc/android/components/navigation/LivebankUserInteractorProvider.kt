/*
 * Hands out the interactors used by the initialization and permission flows, and lets them be set
 * and removed. The initialization interactor is always the wrapper, so callers may take it before
 * a real one is set. The permissions interactor is held directly, so reading it while unset
 * throws.
 */
package com.zennotor.vcc.android.components.navigation

import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankUserInteractorProvider @Inject constructor() : UserInteractorProvider {

    override val initializationUserInteractor: InitializationUserInteractor
        get() = initializationUserInteractorWrapper
    /**
     * Throws UninitializedPropertyAccessException while no permissions interactor is set,
     * including after it was removed.
     */
    override val userPermissionsInteractor: UserPermissionsInteractor
        get() = userPermissionsInteractorNullableWrapper ?: throw UninitializedPropertyAccessException()

    private var userPermissionsInteractorNullableWrapper: UserPermissionsInteractor? = null
    /**
     * Created once and kept for the provider's lifetime, so the getter always returns the same
     * object.
     */
    private val initializationUserInteractorWrapper = LivebankInitializationUserInteractorWrapper()

    override fun setInitializationUserInteractor(value: InitializationUserInteractor) {
        Timber.d("setting InitializationUserInteractor: $value")
        initializationUserInteractorWrapper.setInitializationUserInteractor(value)
    }

    override fun setUserPermissionsInteractor(value: UserPermissionsInteractor) {
        userPermissionsInteractorNullableWrapper = value
    }

    override fun removeInitializationUserInteractor(interactor: InitializationUserInteractor) {
        Timber.d("remove InitializationUserInteractor: $interactor")
        // The cast holds because the getter returns the wrapper built above.
        initializationUserInteractor.let {
            (it as LivebankInitializationUserInteractorWrapper).removeInitializationUserInteractor(interactor)
        }
    }

    override fun removeUserPermissionsInteractor(interactor: UserPermissionsInteractor) {
        // Reads the backing field, so removing while none is set does nothing.
        if (userPermissionsInteractorNullableWrapper == interactor) {
            userPermissionsInteractorNullableWrapper = null
        }
    }
}
