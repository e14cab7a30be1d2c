package androidx.activity

import android.graphics.Color

private var systemBarsHelper: x_2? = null

// Default scrim colors for the navigation bar in light and dark mode
private val lightScrim = Color.argb(230, 255, 255, 255)

/**
 * Scrim alpha is 230 of 255 (about 90%) in light mode and 128 (about 50%) in dark mode.
 */
private val darkScrim = Color.argb(128, 27, 27, 27)

@JvmName("enable")
@JvmOverloads
fun ComponentActivity.enable(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(0, 0),
    navigationBarStyle: SystemBarStyle = SystemBarStyle.auto(lightScrim, darkScrim),
) {
    val view = window.decorView
    // Each bar's darkness is worked out from the decor view's resources before the helper applies
    // the styles.
    val statusBarIsDark = statusBarStyle.a().invoke(view.resources)
    val navigationBarIsDark = navigationBarStyle.a().invoke(view.resources)
    val helper = systemBarsHelper ?: v_2()
    helper.b(
        statusBarStyle,
        navigationBarStyle,
        window,
        view,
        statusBarIsDark,
        navigationBarIsDark
    )
    helper.a(window)
}
