/*
 * Singleton predicate that returns true only for a PermissionGranted response; the private
 * constructor makes callers share the one instance.
 */
package com.zennotor.vcc.android.activities

import com.zennotor.vcc.android.components.permissions.PermissionsComponent

internal class TakePhotoGrantedPredicate private constructor() :
    (PermissionsComponent.PermissionResponse) -> Boolean {

    override operator fun invoke(it: PermissionsComponent.PermissionResponse): Boolean {
        return it is PermissionsComponent.PermissionResponse.PermissionGranted
    }

    companion object {
        val instance = TakePhotoGrantedPredicate()
    }
}
