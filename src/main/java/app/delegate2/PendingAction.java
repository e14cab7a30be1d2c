/*
 * A deferred lifecycle call plus a rank that LazyLifecycleDelegate uses to trim its queue's tail.
 */
package app.delegate2;

interface PendingAction {
    void invoke(LifecycleCallbacks delegate);

    int getState();
}
