/*
 * Decides whether a pre-login migration alert should appear, and shows it. getMigrationAlertType
 * first checks a remote rule flag and its Android version thresholds, then falls back to a stored
 * key-value flag. It returns ENFORCED, SOFT or NONE. parseAlertContent turns a JSON string into
 * the alert's text config, and showAlert sends the type to either a full-screen, non-cancelable
 * dialog or a dismissible bottom sheet. Both views open the app's Play Store page, and the bottom
 * sheet reports its display and each button tap to the analytics tracker.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.ui

import rules.RulesManager

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import app.analytics2.AnalyticsTracker
import app.analytics4.PreLoginQuaviTroHelper
import app.logging2.Logger2
import app.zennovia.UpdateAlertConfig

import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.utils.WindowInsetsUtils
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.framework.ui.views.CitiDialog
import com.renvetro.mobile.framework.ui.views.PrimaryButton
import com.renvetro.mobile.framework.ui.views.SecondaryButton
import com.renvetro.mobile.pt3.starter.R
import com.renvetro.mobile.pt3.starter.common.utils.PlayStoreUtil
import com.google.gson.Gson

import org.json.JSONObject

/**
 * Helper class for handling app migration alerts.
 */
object AppMigrationAlertHelper {

    /**
     * One Gson instance, reused by every parseAlertContent call; the object keeps no other state.
     */
    private val gson = Gson()

    /**
     * Compares two version strings (e.g., "17.1" vs "18.0").
     * Returns negative if version1 < version2, positive if version1 > version2, 0 if equal.
     */
    private fun compareVersions(version1: String, version2: String): Int {
        // A segment that is not a number becomes 0, so "18.x" parses as [18, 0].
        val v1Parts = version1.split(".").map { it.toIntOrNull() ?: 0 }
        val v2Parts = version2.split(".").map { it.toIntOrNull() ?: 0 }
        // The shorter list is padded with zeros through getOrElse, so "17" and "17.0" compare as
        // equal.
        val maxLength = maxOf(v1Parts.size, v2Parts.size)
        for (i in 0 until maxLength) {
            val v1Part = v1Parts.getOrElse(i) { 0 }
            val v2Part = v2Parts.getOrElse(i) { 0 }
            // The first differing segment decides the result. For example, "17.1" vs "18.0"
            // compares 17 with 18 at index 0 and returns a negative value without checking later
            // segments.
            if (v1Part != v2Part) {
                return v1Part.compareTo(v2Part)
            }
        }
        return 0
    }

    /**
     * In showAlert, ENFORCED maps to the blocking dialog, SOFT to the bottom sheet, and NONE to a
     * log line only.
     */
    enum class MigrationAlertType {
        ENFORCED, SOFT, NONE
    }

    /**
     * Determines the migration alert type based on remote config and merge acknowledge flag.
     */
    @JvmStatic
    fun getMigrationAlertType(rulesManager: RulesManager, keyValueStore: IKeyValueStore, isLaunchAfterSignout: Boolean): MigrationAlertType {
        // A launch right after sign-out suppresses any alert before the rules or the store are
        // read.
        if (isLaunchAfterSignout) return MigrationAlertType.NONE

        var  result: MigrationAlertType = MigrationAlertType.NONE

        try {
            // The flag is read as Any?, and only a real Boolean true enables the rule path; a
            // missing or non-Boolean value counts as false.
            val isEnabledRaw = rulesManager.getRuleValue<Any?>("prelogin", "SGPBMergerNotification")
            val isEnabled = (isEnabledRaw as? Boolean) ?: false
            val rawNotificationConfig = rulesManager.getGlobalRule("SGPBMergerNotification")
            // The rule path needs both the enabled flag and a JSONObject global rule; otherwise
            // result stays NONE and the stored flag decides.
            if (isEnabled && rawNotificationConfig is JSONObject) {
                val appGrp = rawNotificationConfig.optJSONObject("Android")
                if (appGrp != null) {
                    // Missing keys give empty strings, which the isNotEmpty checks below treat as
                    // an unset threshold.
                    val hardNotification = appGrp.optString("hardNotification", "")
                    val softNotification = appGrp.optString("softNotification", "")
                    // An alert fires once this version is at or above a threshold.
                    val currentVersion = "25.4"
                    // The hard threshold is checked first, so it wins when both match. Example:
                    // hard "25.4" gives compare 0, which is at least 0, so the result is ENFORCED.
                    // Hard "26.0" gives a negative value, so soft "25.0" is checked next and
                    // yields SOFT.
                    when {
                        hardNotification.isNotEmpty() && compareVersions(currentVersion, hardNotification) >= 0 -> {
                            // ENFORCED returns at once and skips the stored-flag check.
                            return MigrationAlertType.ENFORCED
                        }
                        softNotification.isNotEmpty() && compareVersions(currentVersion, softNotification) >= 0 -> {
                            result = MigrationAlertType.SOFT
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a failing cast or JSON read, is logged and swallowed, keeping
            // whatever result was set so far.
            Logger2.error("Error determining migration alert type from global rules: ${e.message}")
        }

        // A SOFT result from the rules skips the stored flag.
        if (result != MigrationAlertType.NONE) return result

        try {
            // blockingGet waits synchronously for the store's reactive result; a missing key
            // defaults to "false".
            val mergerNotificationFlag = keyValueStore.retrieveString("SGPB_MERGER_NOTIFICATION_FLAG", "false").blockingGet()
            // Only a case-insensitive "true" sets SOFT, so the stored flag can never produce
            // ENFORCED.
            if ( mergerNotificationFlag.isNotEmpty()
                && mergerNotificationFlag.equals("true", ignoreCase = true)
            ) {
                result = MigrationAlertType.SOFT
            }
        } catch (e: Exception) {
            // A failure here leaves the result as NONE.
            Logger2.error("Error determining migration alert type from merge acknowledge flag: ${e.message}")
        }

        return result
    }

    @JvmStatic
    fun parseAlertContent(jsonString: String): UpdateAlertConfig {
        // Any parsing exception gives a default-constructed UpdateAlertConfig instead of throwing.
        return try {
            gson.fromJson(jsonString, UpdateAlertConfig::class.java)
        } catch (e: Exception) {
            Logger2.error("Error parsing JSON to AppMigrationAlertContent: ${e.message}")
            UpdateAlertConfig()
        }
    }

    /**
     * Shows an enforced (non-dismissible) full-screen dialog with Download Now and Exit buttons.
     */
    @JvmStatic
    fun showEnforcedDialog(activity: AppCompatActivity, content: UpdateAlertConfig) {
        // The view is inflated with a null parent; its size comes from the match-parent window
        // layout set below.
        val layoutView = activity.layoutInflater.inflate(R.layout.layout_app_migration_alert, null)

        // Each view is null-checked, so a layout that lacks one of these IDs still shows the
        // others.
        val ivIcon = layoutView.findViewById<ImageView>(R.id.iv_icon)
        if (ivIcon != null) {
            ivIcon.setImageResource(R.drawable.enforced_icon)
            ivIcon.visibility = View.VISIBLE
        }

        val tvHeader = layoutView.findViewById<TextView>(R.id.tv_header)
        if (tvHeader != null) {
            tvHeader.text = content.getHardAlertHeaderText()
            tvHeader.visibility = View.VISIBLE
        }

        val tvDescription = layoutView.findViewById<TextView>(R.id.tv_description)
        if (tvDescription != null) {
            tvDescription.text = content.getHardAlertDescription()
            tvDescription.visibility = View.VISIBLE
        }

        val btnDownloadNow = layoutView.findViewById<PrimaryButton>(R.id.btn_download_now)
        if (btnDownloadNow != null) {
            btnDownloadNow.visibility = View.VISIBLE
            btnDownloadNow.buttonLabel = content.getDownloadNowBtnText()
            // Download Now opens the store page but does not dismiss the dialog, so the alert is
            // still there when the user returns.
            btnDownloadNow.setOnClickListener { view ->
                openPlayStore(activity, content,view)
            }
        }
        val btnExit = layoutView.findViewById<SecondaryButton>(R.id.btn_exit)
        if (btnExit != null) {
            btnExit.visibility = View.VISIBLE
            btnExit.buttonLabel = content.getExitBtnText()
            // Exit is the only way out of this dialog other than leaving the app.
            btnExit.setOnClickListener { view ->
                closeAllActivities(activity, view)
            }
        }

        // Decor fitting is turned off below, so the stored top and bottom insets are applied as
        // padding to keep content clear of the system bars.
        val topInsetInPx: Int = WindowInsetsUtils.getStoredInsetValues().topInsetInPx
        val bottomInsetInPx: Int = WindowInsetsUtils.getStoredInsetValues().bottomInsetInPx
        layoutView.setPadding(
            layoutView.paddingLeft,
            topInsetInPx,
            layoutView.paddingRight,
            bottomInsetInPx
        )
        val dialog = CitiDialog(activity, R.style.Theme_Dialog_FullScreen_AnimateUpDown)

        dialog.setContentView(layoutView)
        val window = dialog.window
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setWindowAnimations(R.style.Animation_Dialog_UpDown)
            // The window draws edge to edge and uses dark status-bar icons over a light
            // background.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, layoutView).isAppearanceLightStatusBars = true
        }
        // Back presses and outside taps cannot dismiss the dialog; only its two buttons act.
        dialog.setCancelable(false)

        // The dialog is not shown on an activity that is finishing or destroyed, because Android
        // cannot attach a window to one.
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
        }
    }

    private fun closeAllActivities(context: AppCompatActivity, view: View) {
        // Finishes this activity and every activity below it in the task that shares its affinity.
        context.finishAffinity()
    }

    private fun openPlayStore(activity: AppCompatActivity, content: UpdateAlertConfig, view: View) {
        try {
            // A failure to open the store is only logged, and the enforced dialog stays up.
            PlayStoreUtil.openPlayStoreForApp(
                activity,
                content.getPlayStorePath()
            )
        }catch (e: Exception) {
            Logger2.error("Error in navigating to playstore : ${e.message}")
        }
    }

    /**
     * Shows the alert that matches the given alert type.
     */
    @JvmStatic
    fun showAlert(
        activity: AppCompatActivity,
        content: UpdateAlertConfig,
        alertType: MigrationAlertType,
        quaviTroManager: AnalyticsTracker
    ) {
        when (alertType) {
            MigrationAlertType.SOFT -> showSoftBottomSheet(activity, content, quaviTroManager)
            MigrationAlertType.ENFORCED -> showEnforcedDialog(activity, content)
            MigrationAlertType.NONE -> Logger2.verbose("No migration alert to show.")
        }
    }

    /**
     * Shows a soft (bottom sheet) notification.
     */
    @JvmStatic
    fun showSoftBottomSheet(activity: AppCompatActivity, content: UpdateAlertConfig, quaviTroManager: AnalyticsTracker) {
        val bottomSheet = CitiBottomSheet(activity, R.style.Theme_CitiDialog_Background_Transparent)
        // The header, description and both button labels come from content; the two drawables set
        // the button background and the icon.
        bottomSheet.createBottomSheet(
            "TIME_OUT",
            content.getSoftAlertHeaderText(),
            content.getSoftAlertDescription(),
            R.drawable.btn_primary_solid_large,
            R.drawable.enforced_icon,
            content.getDownloadNowBtnText(),
            content.getDoItLaterBtnText()
        )
        bottomSheet.setButtonLayoutForTimeOut(1, false)
        bottomSheet.setTextAlignmentForTimeOut(View.TEXT_ALIGNMENT_CENTER)

        // Each of the three handlers logs its own click label under the same page name and then
        // dismisses the sheet.
        bottomSheet.setCloseButtonClickListerner { view ->
            onCloseClicked(quaviTroManager, bottomSheet, view)
        }

        bottomSheet.setPrimaryButtonClickListener { view ->
            onDownloadClicked(quaviTroManager, activity, content, bottomSheet, view)
        }

        bottomSheet.setSecondaryButtonClickListener { view ->
            onDoItLaterClicked(quaviTroManager, bottomSheet, view)
        }

        if (!activity.isFinishing && !activity.isDestroyed) {
            // The page-view event is sent only when the sheet is actually shown, under the same
            // activity-state guard.
            quaviTroManager.trackLinkWithData("AppMergerNotificationDrawer", PreLoginQuaviTroHelper.getInstance().getPageViewData())
            bottomSheet.show()
        }
    }

    // Extracted logic for Lambda usage
    private fun onCloseClicked(quaviTroManager: AnalyticsTracker, bottomSheet: CitiBottomSheet,view: View) {
        quaviTroManager.trackStateWithData("AppMergerNotificationDrawer", PreLoginQuaviTroHelper.getInstance().getClickData("Down Chevron"))
        bottomSheet.dismiss()
    }

    private fun onDownloadClicked(quaviTroManager: AnalyticsTracker, activity: AppCompatActivity, content: UpdateAlertConfig, bottomSheet: CitiBottomSheet, view: View) {
        try {
            // Tracking and the store launch share one try block, so a tracker exception also skips
            // the launch. The sheet is dismissed either way.
            quaviTroManager.trackStateWithData("AppMergerNotificationDrawer", PreLoginQuaviTroHelper.getInstance().getClickData("Download Now"))
            PlayStoreUtil.openPlayStoreForApp(
                activity,
                content.getPlayStorePath()
            )
        } catch (e: Exception) {
            Logger2.error("Error in navigating to playstore : ${e.message}")
        }
        bottomSheet.dismiss()
    }

    private fun onDoItLaterClicked(quaviTroManager: AnalyticsTracker, bottomSheet: CitiBottomSheet, view: View) {
        // Nothing here writes the stored flag, so a dismissed soft alert can return on a later
        // launch while the rule or flag stays set.
        quaviTroManager.trackStateWithData("AppMergerNotificationDrawer", PreLoginQuaviTroHelper.getInstance().getClickData("Do it later"))
        bottomSheet.dismiss()
    }

}
