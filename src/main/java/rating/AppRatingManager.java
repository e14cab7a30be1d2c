package rating;

/**
 * The app rating prompt: which dialog to use, showing it for a sub-app, and its cancellation.
 */
public interface AppRatingManager {

    boolean useAlternateRatingFlow();

    void showAppRating(String subAppId);

    void onDialogCancelled();
}
