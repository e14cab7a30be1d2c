package container;

/**
 * Whether the app runs in container mode; sign-off then logs out through the container session
 * service. Not in container mode unless set.
 */
public class AppContainer {

    private static boolean containerMode;

    public static boolean isContainerMode() {
        return containerMode;
    }
}
