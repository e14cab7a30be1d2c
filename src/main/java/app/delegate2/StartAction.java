/*
 * Defers onStart, which LazyLifecycleDelegate queues with no saved state, and replays it on the
 * owner's current delegate.
 */
package app.delegate2;

final class StartAction implements PendingAction {
    final LazyLifecycleDelegate owner;

    StartAction(LazyLifecycleDelegate owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void invoke(LifecycleCallbacks delegate) {
        LazyLifecycleDelegate.peekDelegate(owner).onStart();
    }

    @Override
    public final int getState() {
        // Rank 4: dropped by onStop, onDestroyView and onDestroy while unresolved.
        return 4;
    }
}
