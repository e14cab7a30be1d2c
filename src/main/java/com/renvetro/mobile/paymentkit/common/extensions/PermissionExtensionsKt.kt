/*
 * Wraps Android runtime permission handling for fragments around AppPermission values, which carry
 * a permission name and a request code. The caller checks with runPermissionCheck, asks with
 * requestPermission, and passes the system result to handlePermissionsResult. That function
 * matches the request code back to an AppPermission and picks granted, denied or permanently
 * denied. showSettingsDialog offers the app's system settings page when asking again is no longer
 * useful.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import com.renvetro.mobile.payment.AppResources

/**
 * Checks the granted state first, then the rationale flag. If a rationale is needed but no
 * callback is given, nothing is called at all, not even onDenied.
 */
fun Fragment.runPermissionCheck(
    permission: AppPermission,
    onGranted: (appPermission: AppPermission) -> Unit,
    onDenied: (appPermission: AppPermission) -> Unit,
    onRationaleNeeded: ((appPermission: AppPermission) -> Unit)? = null
) {
    when {
        isPermissionGranted(permission) -> onGranted(permission)
        shouldShowPermissionRationale(permission) -> {
            onRationaleNeeded?.let {
                it(permission)
            }
        }

        else -> onDenied(permission)
    }
}

/**
 * A request code that matches no AppPermission from buildPermissions is ignored silently. If the
 * permission is missing from the result arrays, the map lookup gives null and it counts as not
 * granted.
 */
fun Fragment.handlePermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray,
    onPermissionGranted: (appPermission: AppPermission) -> Unit,
    onPermissionDenied: ((appPermission: AppPermission) -> Unit)? = null,
    onPermissionDeniedPermanently: ((appPermission: AppPermission) -> Unit)? = null
) {
    AppPermission.buildPermissions().firstOrNull { appPermission ->
        appPermission.requestCode == requestCode
    }?.let { appPermission ->
        val permissionsResult = toPermissionResultMap(
            permissions,
            grantResults
        )
        when (permissionsResult[appPermission.permissionName]) {
            PackageManager.PERMISSION_GRANTED -> {
                onPermissionGranted(appPermission)
            }

            else -> when {
                // After a refusal, a true rationale flag means the user can still be asked again.
                // A false flag is treated as "don't ask again", and the permanent callback runs.
                shouldShowPermissionRationale(appPermission) -> {
                    onPermissionDenied?.let {
                        it(appPermission)
                    }
                }

                else -> {
                    onPermissionDeniedPermanently?.let {
                        it(appPermission)
                    }
                }
            }
        }
    }
}

/**
 * With no attached context the left side is null, which never equals PERMISSION_GRANTED, so the
 * result is false.
 */
fun Fragment.isPermissionGranted(permission: AppPermission) = context?.let {
    PermissionChecker.checkSelfPermission(
        it,
        permission.permissionName
    )
} == PackageManager.PERMISSION_GRANTED

/**
 * Pairs names and results by index, for example ["A","B"] and [0,-1] give {A=0, B=-1}. A shorter
 * grantResults array throws an index error, and a duplicated name keeps its last result.
 */
private fun toPermissionResultMap(
    permissions: Array<String>,
    grantResults: IntArray
): Map<String, Int?> {
    var iterationCounter = -1
    return permissions.toList()
        .map { it to grantResults[++iterationCounter] }
        .toMap()
}

/**
 * The system result arrives in the fragment's onRequestPermissionsResult with this request code,
 * which is what handlePermissionsResult matches on.
 */
fun Fragment.requestPermission(permission: AppPermission) {
    requestPermissions(
        arrayOf(permission.permissionName),
        permission.requestCode
    )
}

fun Fragment.shouldShowPermissionRationale(permission: AppPermission) = shouldShowRequestPermissionRationale(
    permission.permissionName
)

/**
 * The view is attached before create(), and the dialog is shown before its text views are filled.
 * It cannot be cancelled, so only the two buttons close it.
 */
fun Context.showSettingsDialog(
    title: String?,
    desc: String?,
    denyContent: String?,
    sureContent: String?
) {
    AlertDialog.Builder(this).apply {
        val builderView = LayoutInflater.from(this@showSettingsDialog)
            .inflate(AppResources.layout.layout_dialog, null).apply {
                setView(this)
            }
        setCancelable(false)
        val dialog = create()
        dialog.show()
        builderView.apply {
            findViewById<TextView>(AppResources.ViewIds.txt_title).text =
                title
            findViewById<TextView>(AppResources.ViewIds.txt_content).text =
                desc
            val txtCancel = findViewById<TextView>(AppResources.ViewIds.txt_cancel).apply {
                text = denyContent
            }
            val txtSure = findViewById<TextView>(AppResources.ViewIds.txt_sure).apply {
                text = sureContent
            }
            txtCancel.setOnClickListener {
                dismissDialog(
                    dialog,
                    it
                )
            }
            txtSure.setOnClickListener {
                openAppSettings(
                    dialog,
                    this@showSettingsDialog,
                    it
                )
            }
        }
    }
}

private fun openAppSettings(dialog: AlertDialog, context: Context, view: View) {

    dialog.dismiss()
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", context.packageName, null)
    )
    // A new task flag is needed because the context may not be an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

private fun dismissDialog(dialog: AlertDialog, view: View) {
    dialog.dismiss()
}
