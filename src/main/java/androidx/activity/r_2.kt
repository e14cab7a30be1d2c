/*
 * Turns on edge-to-edge drawing for a ComponentActivity: enable first works out from the decor
 * view's resources whether each bar style is in dark mode, then gets a helper chosen by SDK level
 * and hands it both styles, the window, the view and those flags, and finally adjusts the display
 * cutout mode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.activity

import android.graphics.Color
import android.os.Build

private var systemBarsHelper: EdgeToEdgeImpl? = null

// Default scrim colors for the navigation bar in light and dark mode
private val lightScrim = Color.argb(230, 255, 255, 255)

/**
 * Alpha 128 of 255 leaves the dark navigation scrim about half transparent.
 */
private val darkScrim = Color.argb(128, 27, 27, 27)

@JvmName("enable")
@JvmOverloads
fun ComponentActivity.enable(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(0, 0),
    navigationBarStyle: SystemBarStyle = SystemBarStyle.auto(lightScrim, darkScrim),
) {
    val view = window.decorView
    val statusBarIsDark = statusBarStyle.detectDarkMode.invoke(view.resources)
    val navigationBarIsDark = navigationBarStyle.detectDarkMode.invoke(view.resources)
    val helper = systemBarsHelper ?: v_2()
    helper.setUp(
        statusBarStyle,
        navigationBarStyle,
        window,
        view,
        statusBarIsDark,
        navigationBarIsDark
    )
    helper.adjustLayoutInDisplayCutoutMode(window)
}

/** The edge-to-edge helper for the running platform version. */
private fun v_2(): EdgeToEdgeImpl = when {
    // The checks run from the highest level down, so SDK 27 falls through to EdgeToEdgeApi26.
    Build.VERSION.SDK_INT >= 30 -> EdgeToEdgeApi30()
    Build.VERSION.SDK_INT >= 29 -> EdgeToEdgeApi29()
    Build.VERSION.SDK_INT >= 28 -> EdgeToEdgeApi28()
    Build.VERSION.SDK_INT >= 26 -> EdgeToEdgeApi26()
    Build.VERSION.SDK_INT >= 23 -> EdgeToEdgeApi23()
    else -> EdgeToEdgeApi21()
}
