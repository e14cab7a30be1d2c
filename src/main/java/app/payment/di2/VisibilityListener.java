/*
 * Callback that passes an enabled-or-disabled flag to its implementer.
 */
package app.payment.di2;

public interface VisibilityListener {
    void setEnabledState(boolean isEnabled);
}
