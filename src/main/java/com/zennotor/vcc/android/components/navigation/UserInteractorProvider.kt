/*
 * Declares where the initialization and permission interactors are set, read and removed; each
 * remove call takes the interactor being removed.
 */
package com.zennotor.vcc.android.components.navigation

interface UserInteractorProvider {
    val initializationUserInteractor: InitializationUserInteractor
    val userPermissionsInteractor: UserPermissionsInteractor

    fun setInitializationUserInteractor(value: InitializationUserInteractor)
    fun setUserPermissionsInteractor(value: UserPermissionsInteractor)

    fun removeInitializationUserInteractor(interactor: InitializationUserInteractor)
    fun removeUserPermissionsInteractor(interactor: UserPermissionsInteractor)
}
