package app.welteren;

/**
 * Adobe Target content kept for the app: started once with the application, told when a user
 * logs in.
 */
public interface AccountRepository {

    void onInit();

    /** Nothing to do by default: the prefetched content does not depend on who logged in. */
    default void trackLogin() {
    }
}
