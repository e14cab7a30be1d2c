package app.welteren;

/**
 * Adobe Target content kept for the app: started once with the application, told when a user
 * logs in.
 */
public interface AccountRepository {

    void onInit();

    /** Fetches the content again, as at start. */
    default void refresh() {
        onInit();
    }

    /** Nothing to do by default: the prefetched content does not depend on who logged in. */
    default void trackLogin() {
    }
}
