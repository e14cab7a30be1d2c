package app.callbacks;

/**
 * What a consent sheet reports back: the user declined (onRefresh) or accepted, with the link to open
 * (showMessage).
 */
public interface LocatorCallback {
    void onRefresh();

    void showMessage(String messageString);
}
