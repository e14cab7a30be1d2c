package contract;

/**
 * The base of the screens' contracts: View is what a navigator's view (DashboardNavigator.NavigatorView)
 * extends.
 */
public interface BaseContract {

    interface View {
    }
}
