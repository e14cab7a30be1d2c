package com.ralvirio.mobile.domain_common.common.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Status bar helpers for the screens: colour (optionally animated from the current one), translucent
 * or transparent bar over the content, and light or dark icons. Colour changes are ignored while
 * another screen (the web view) owns the bar, see setCanChangeStatusBarColor.
 */
public final class CitiStatusBarUtil {

    private static final long COLOR_ANIMATION_MS = 300L;

    private static boolean canChangeStatusBarColor = true;
    private static boolean fullScreenDashboardFeatureEnabled;

    private CitiStatusBarUtil() {
    }

    public static void setCanChangeStatusBarColor(boolean canChange) {
        canChangeStatusBarColor = canChange;
    }

    public static boolean isFullScreenDashboardFeatureEnabled() {
        return fullScreenDashboardFeatureEnabled;
    }

    public static void setFullScreenDashboardFeatureEnabled(boolean enabled) {
        fullScreenDashboardFeatureEnabled = enabled;
    }

    /** Sets the status bar colour, fading from the current one when animation is true. */
    public static void setStatusBarColor(Activity activity, int color, boolean animation) {
        if (activity == null || !canChangeStatusBarColor) {
            return;
        }
        final Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int from = window.getStatusBarColor();
        if (!animation || from == color) {
            window.setStatusBarColor(color);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, color);
        animator.setDuration(COLOR_ANIMATION_MS);
        animator.addUpdateListener(a -> window.setStatusBarColor((Integer) a.getAnimatedValue()));
        animator.start();
    }

    /** Sets the status bar colour darkened by alpha (0 keeps the colour, 255 gives black). */
    public static void setColor(Activity activity, int color, int alpha) {
        if (activity == null || !canChangeStatusBarColor) {
            return;
        }
        float a = 1 - alpha / 255f;
        int shaded = Color.argb(255, (int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5));
        setStatusBarColor(activity, shaded, false);
    }

    /** Lets the content draw under the status bar, which keeps its colour. */
    public static void setTranslucent(Activity activity) {
        if (activity == null) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }

    /** Lets the content draw under a fully transparent status bar. */
    public static void setTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        setTranslucent(activity);
        if (canChangeStatusBarColor) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** Leaves full screen: the status bar shows again and the content stays under it. */
    public static void disableFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        new WindowInsetsControllerCompat(window, decor).show(androidx.core.view.WindowInsetsCompat.Type.statusBars());
    }

    /** Dark status bar: light icons. */
    public static void setDarkMode(Activity activity) {
        setLightStatusBarIcons(activity, false, false);
    }

    /** Light status bar: dark icons. */
    public static void setLightMode(Activity activity) {
        setLightStatusBarIcons(activity, true, false);
    }

    /** Light status and navigation bars: dark icons on both. */
    public static void setLightModeForOdyssey(Activity activity) {
        setLightStatusBarIcons(activity, true, true);
    }

    private static void setLightStatusBarIcons(Activity activity, boolean light, boolean navigationBarToo) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(light);
        if (navigationBarToo) {
            controller.setAppearanceLightNavigationBars(light);
        }
    }
}
