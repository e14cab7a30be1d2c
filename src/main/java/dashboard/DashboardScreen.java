package dashboard;

import androidx.lifecycle.x_2;

/**
 * Dashboard screen state shared across screens: whether a Me2Me request was started from a deep link
 * (DashboardNavigator sets it before opening the request screen).
 */
public final class DashboardScreen {

    public static final x_2<Boolean> me2MeRequestTriggered = new x_2<>();

    private DashboardScreen() {
    }
}
