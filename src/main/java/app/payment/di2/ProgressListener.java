/*
 * Callback that passes a show-or-hide progress flag to its implementer.
 */
package app.payment.di2;

public interface ProgressListener {
    void setProgressVisible(boolean isVisible);
}
