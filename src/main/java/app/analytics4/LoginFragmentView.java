/*
 * View contract for a login screen: loading indicator, password visibility, message listener
 * registration.
 */
package app.analytics4;

public interface LoginFragmentView {

    public void showLoading(boolean show);
    public boolean isPasswordVisible();
    public void setAuthMessageListener(AuthMessageListener authListener);
}
