/*
 * Singleton predicate that returns true only for a PermissionGranted response; every other
 * response yields false, and callers share the one instance.
 */
package com.zennotor.vcc.android.activities

import com.zennotor.vcc.android.components.permissions.PermissionsComponent

internal class AudioChangeStateGrantedPredicate private constructor() :
    (PermissionsComponent.PermissionResponse) -> Boolean {

    override operator fun invoke(it: PermissionsComponent.PermissionResponse) =
        it is PermissionsComponent.PermissionResponse.PermissionGranted

    companion object {
        val instance = AudioChangeStateGrantedPredicate()
    }
}
