/*
 * Callback contract for moving to a named route or continuing the current flow.
 */
package callback;

public interface NavigationListener {

    void onNavigate(String route);

    void onContinue();

}
