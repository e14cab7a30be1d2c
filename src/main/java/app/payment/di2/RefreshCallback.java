/*
 * Single no-argument callback, onRefresh, carrying no data to its implementer.
 */
package app.payment.di2;

public interface RefreshCallback {
    void onRefresh();
}
