package bottomnav;

/**
 * A navigation controller with a bottom navigation bar: it shows the bar and clears its back
 * stack when a hybrid screen returns to it.
 */
public interface BottomNavigationHost {

    void showBottomNavigationView();

    void clearBackStack();
}
