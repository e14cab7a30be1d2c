/*
 * Extension helpers exposed to Java under the class name GMExtensions. They cover edge-to-edge
 * window setup for activities with matching inset padding for views, joining map entries into a
 * string, reading and removing a JSON key in one step, and recording plus uploading a performance
 * log in one call.
 */
@file:JvmName("GMExtensions")

package com.renvetro.mobile.pt3.starter.common.utils

import android.graphics.Color
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.renvetro.mobile.framework.ui.utils.WindowInsetsUtils
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import org.json.JSONObject

fun AppCompatActivity.applyEdgeToEdgeChanges() {
    enableEdgeToEdge()
    window.apply {
        // Turning off contrast enforcement along with transparent bar colours lets content draw
        // behind the system bars without a scrim.
        isNavigationBarContrastEnforced = false
        isStatusBarContrastEnforced = false
        statusBarColor = Color.TRANSPARENT
        navigationBarColor = Color.TRANSPARENT
    }
}

fun Map<String, String>.convertToString(
    separator: CharSequence = ", ",
    transform: (Map.Entry<String, String>) -> CharSequence
): String = entries.joinToString(separator, transform = transform)

fun View?.handleInsetsForEdgeToEdge() {
    // A null receiver makes this a no-op.
    val view = this ?: return
    WindowInsetsUtils.onWindowInsetsAppliedListener(
        view,
        { insetsInfo ->
            val topPadding = insetsInfo.topInset
            // Example: top 48, bottom 32 with the keyboard shown gives padding (left, 48, right,
            // 0). Left and right padding are kept.
            val bottomPadding = if (insetsInfo.isImeVisible) 0 else insetsInfo.bottomInset
            view.setPadding(view.paddingLeft, topPadding, view.paddingRight, bottomPadding)
        },
        true,
    )
}

fun JSONObject.popString(key: String): String? {
    // Returns null when the key is absent. The remove still runs and has no effect then.
    val value = if (has(key)) optString(key) else null
    remove(key)
    return value
}

fun AppFlowPerfLogger.recordAndPushLog(
    moduleName: String,
    pageName: String,
    statusMsg: String = "",
    forcePushLogs: Boolean = false,
) {
    this.moduleName = moduleName
    this.pageName = pageName
    // The names and status are set before recordTheLog so the recorded entry carries them, and
    // only then are logs pushed.
    setStatus(statusMsg)
    recordTheLog()
    pushLogsToServer(forcePushLogs)
}
