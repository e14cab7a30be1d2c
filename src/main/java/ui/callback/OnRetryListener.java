/*
 * Single-method callback interface whose one method, onRetry2, takes no arguments and returns
 * nothing.
 */
package ui.callback;

public interface OnRetryListener  {
    void onRetry2();
}
