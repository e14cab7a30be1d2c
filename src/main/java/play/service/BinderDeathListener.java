/*
 * Callback invoked when the bound service's binder dies, in place of failing queued tasks.
 */
package play.service;

public interface BinderDeathListener {
    void onBinderDied();
}
