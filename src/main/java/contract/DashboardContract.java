package contract;

/**
 * What the screens hosting the dashboard (DashboardTabbarActivity, CardRegistrationActivity)
 * offer the navigators; BottomNavigationCallback lets a navigator show or hide the bottom
 * navigation bar.
 */
public interface DashboardContract {

    interface BottomNavigationCallback {

        void showBottomNavigationView();

        void hideBottomNavigationView();
    }
}
