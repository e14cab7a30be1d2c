/*
 * Requests Android runtime permissions through a registered handler and reports each outcome as a
 * PermissionResponse. askForPermissions either returns early, because a permission is ungranted
 * and flagged as permanently disabled in SharedPreferences, or asks the handler to show the system
 * dialog and returns a view of a shared subject. onRequestPermissionsResult later updates those
 * flags and pushes one response per permission into that subject. A handler must be set before
 * asking, and the caller must subscribe before results arrive, because the subject keeps no past
 * values.
 */
package com.zennotor.vcc.android.components.permissions

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageManager
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class LivebankPermissionsComponent @Inject constructor(
    @Named("permissionsPreferences") private val permissionsPreferences: Lazy<SharedPreferences>
) : PermissionsComponent {

    /**
     * Every pending request reads from this one subject, so responses emitted while nobody is
     * subscribed are lost.
     */
    private val askedPermissionsEmitter = PublishSubject.create<PermissionsComponent.PermissionResponse>()

    /**
     * While this is null, request dialogs are not shown and hasPermission reports false.
     */
    private var handler: PermissionsComponent.PermissionRequestHandler? = null

    private fun clearPermanentlyDisabledByUser(permission: String) {
        permissionsPreferences.get()
            .edit()
            .putBoolean(permission, false)
            .apply()
    }

    private fun setPermanentlyDisabledByUser(permission: String) {
        permissionsPreferences.get()
            .edit()
            .putBoolean(permission, true)
            .apply()
    }

    fun areDynamicPermissionsSupported(): Boolean = true

    override fun askForPermission(permission: String, showPermissionDisabledPopup: Boolean): Single<PermissionsComponent.PermissionResponse> {
        return when (hasPermission(permission)) {
            true -> Single.just(PermissionsComponent.PermissionResponse.PermissionGranted(permission))
            // With one permission, both branches of askForPermissions emit exactly one response,
            // which is what Single.fromObservable needs.
            false -> Single.fromObservable(askForPermissions(arrayOf(permission), showPermissionDisabledPopup))
        }
    }

    override fun askForPermissions(permissions: Array<String>, showPermissionDisabledPopup: Boolean) : Observable<out PermissionsComponent.PermissionResponse> {
        // An empty array throws IllegalStateException.
        check(permissions.isNotEmpty())

        for (it in permissions) {
            // The first permission that is both ungranted and flagged ends the call. For [CAMERA,
            // RECORD_AUDIO] with only audio flagged, the result is a single
            // PermissionDisabled(RECORD_AUDIO) and no dialog is requested.
            if (!hasPermission(it) && isPermanentlyDisabledByUser(it)) {
                if (showPermissionDisabledPopup) {
                    handler?.showDisabledPermissionDialog(it)
                }

                return Observable.just(
                    PermissionsComponent.PermissionResponse.PermissionDisabled(
                        it
                    )
                )
            }
        }

        handler?.requestForPermissions(permissions, PermissionsComponent.PERMISSION_REQUEST_CODE)
        // The stream completes after one response per requested permission. For two permissions it
        // completes after two onNext calls.
        return askedPermissionsEmitter.take(permissions.size.toLong())
    }

    override fun checkPermissions(
        permissionsToCheck: List<String>,
        showPopup: Boolean,
        askedPermissionCallback: (ArrayList<String>) -> Unit
    ) : Observable<out PermissionsComponent.PermissionResponse> {

        Timber.d("checkPermissions permissionsToCheck:$permissionsToCheck, showPopup:$showPopup")
        // The callback gets a copy, so changes it makes do not alter the array that is requested.
        val permissions = ArrayList(permissionsToCheck)

        askedPermissionCallback.invoke(permissions)

        return askForPermissions(permissionsToCheck.toTypedArray(), showPopup)
    }

    override fun hasPermission(permission: String): Boolean {
        var isGranted = true
        if (areDynamicPermissionsSupported()) {
            // A null handler compares unequal to PERMISSION_GRANTED, which gives false.
            isGranted = handler?.checkForPermission(permission) == PackageManager.PERMISSION_GRANTED
            Timber.d("Permission for:%s is:%s", permission, isGranted)

            // Clears a stale disabled flag once the permission is granted, for example from system
            // settings.
            if (isGranted && isPermanentlyDisabledByUser(permission)) {
                clearPermanentlyDisabledByUser(permission)
            }
        }

        return isGranted
    }

    override fun isPermanentlyDisabledByUser(permission: String): Boolean =
        permissionsPreferences.get().getBoolean(permission, false)

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        if (requestCode == PermissionsComponent.PERMISSION_REQUEST_CODE) {
            // Assumes grantResults lines up index by index with permissions.
            permissions.forEachIndexed { index, permission ->
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    clearPermanentlyDisabledByUser(permission)
                    askedPermissionsEmitter.onNext(PermissionsComponent.PermissionResponse.PermissionGranted(permission))
                } else {
                    // A denial for which the system no longer asks to show a rationale is stored
                    // as permanently disabled. Later askForPermissions calls then return
                    // PermissionDisabled without showing the dialog.
                    if (areDynamicPermissionsSupported() && activity.shouldShowRequestPermissionRationale(permission).not()) {
                        setPermanentlyDisabledByUser(permission)
                        askedPermissionsEmitter.onNext(PermissionsComponent.PermissionResponse.PermissionDisabled(permission))
                    } else {
                        askedPermissionsEmitter.onNext(PermissionsComponent.PermissionResponse.PermissionDenied(permission))
                    }
                }
            }
        }
    }

    override fun removePermissionsRequestHandler(handler: PermissionsComponent.PermissionRequestHandler) {
        Timber.d("removePermissionsRequestHandler, handler: $handler, existing: ${this.handler}")
        // Removing a handler that is no longer the current one leaves the newer registration in
        // place.
        if (this.handler == handler) {
            this.handler = null
        }
    }

    override fun setPermissionsRequestHandler(handler: PermissionsComponent.PermissionRequestHandler) {
        Timber.d("setPermissionsRequestHandler, handler: $handler")
        this.handler = handler
    }
}
