package com.renvetro.mobile.pt3.starter.common.utils

import android.app.Activity
import com.renvetro.mobile.pt3.odyssey4.common.ui.SharedBottomSheetHolderFragment
import app.dialog.MigratedUserLoginCallback
import app.login3.LoginNavigationControllerImpl

/**
 * Shows a bottom-sheet "upgrade app" message to users of a "migrated" product type.
 * Caller can choose between LOGIN flow and REGISTRATION flow.
 * Caller also has the option to give its own behaviour for the "secondary" button on the
 * login flow. (For a REGISTRATION flow, the "secondary" button
 * is forced to "Exit" the app and cannot be overriden).
 */
object MigratedUserLoginBlockHelper {

    enum class MigratedUserLoginBlockFlow {
        LOGIN, REGISTRATION
    }

    const val KEY_GCB_APP_PACKAGE_NAME = "Gcb_App_Package_Name"
    const val KEY_PLAY_STORE = "Play_Store"

    const val CONTENT_PAGE = "MigratedUserLoginBlock_900"

    @JvmStatic    // onLoginSecondaryClick button can be overriden only for login flows.
    // For registration flows, the secondary button should always kill the app.
    fun show(
        activity: Activity,
        navigationController: LoginNavigationControllerImpl,
        gcbAppPackageName: String,
        gcbAppMarketUri: String,
        flow: MigratedUserLoginBlockFlow,
        onLoginSecondaryClick: Runnable?
    ) {
        // The primary button opens the Play Store upgrade in both flows.
        val onPrimaryClick: () -> Unit = {
            PlayStoreUtil.openPlayStoreForUpgrade(activity, gcbAppMarketUri, gcbAppPackageName)
        }
        val onSecondaryClick: () -> Unit = {
            when(flow) {
                // In the login flow a null callback makes the secondary button do nothing.
                MigratedUserLoginBlockFlow.LOGIN -> onLoginSecondaryClick?.run()
                MigratedUserLoginBlockFlow.REGISTRATION -> killApp(activity)
            }
        }
        val clickHandler = MigratedUserLoginCallback(onPrimaryClick, onSecondaryClick)
        // The sheet type must follow the flow so its buttons match the secondary action chosen
        // above.
        val sharedBottomSheetType = when(flow) {
            MigratedUserLoginBlockFlow.LOGIN -> SharedBottomSheetHolderFragment.BottomSheetType.MIGRATED_USER_LOGIN_BLOCK_LOGIN
            MigratedUserLoginBlockFlow.REGISTRATION -> SharedBottomSheetHolderFragment.BottomSheetType.MIGRATED_USER_LOGIN_BLOCK_REG
        }
        navigationController.attachFragment(
            SharedBottomSheetHolderFragment.create(
                sharedBottomSheetType,
                clickHandler
            )
        )
    }

    fun killApp(activity: Activity?) {
        // Close all activities and terminate the process.
        activity?.finishAffinity()
        System.exit(0)
        // Reached only if System.exit returns. The throw keeps callers from running on as if the
        // app had stayed alive.
        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
    }
}
