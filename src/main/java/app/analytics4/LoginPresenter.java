package app.analytics4;

/**
 * A click action of the login screen: footer buttons and the fingerprint links hold one, and
 * FooterButtonAdapter runs it when its button is tapped.
 */
public interface LoginPresenter {
    void onClick();
}
