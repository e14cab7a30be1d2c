package app.login2;

/**
 * The type of LoginPresenter's event tracker field; no member of it is called.
 */
public class EventTracker {
}
