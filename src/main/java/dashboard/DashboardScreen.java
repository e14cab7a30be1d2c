package dashboard;

import androidx.lifecycle.MutableLiveData;

/**
 * Dashboard screen state shared across screens: whether a Me2Me request was started from a deep link
 * (DashboardNavigator sets it before opening the request screen).
 */
public final class DashboardScreen {

    public static final MutableLiveData<Boolean> me2MeRequestTriggered = new MutableLiveData<>();

    private DashboardScreen() {
    }
}
