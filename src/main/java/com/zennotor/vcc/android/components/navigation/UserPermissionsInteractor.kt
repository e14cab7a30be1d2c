/*
 * Declares the permission requests made of the user, for audio, for video, or for upgrading to a
 * given interaction type, each answered through a Single.
 */
package com.zennotor.vcc.android.components.navigation

import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.rest.InteractionType
import io.reactivex.Single

interface UserPermissionsInteractor {
    fun askForAudioPermission(): Single<PermissionsComponent.PermissionResponse>
    fun askForVideoPermission(): Single<PermissionsComponent.PermissionResponse>
    fun askForPermissionsOnUpgrade(interactionType: InteractionType): Single<out PermissionsComponent.PermissionResponse>
}
