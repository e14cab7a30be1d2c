/*
 * Completes deferred resolution. The subclass calls it with the resolved delegate, and it replays
 * the queued lifecycle actions in the order they were added.
 */
package app.delegate2;

import java.util.Iterator;

final class PendingActionRunner implements DelegateAction {
    final LazyLifecycleDelegate owner;

    PendingActionRunner(LazyLifecycleDelegate owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void invoke(LifecycleCallbacks delegate) {
        // Set first so each replayed action's peekDelegate sees it, and later lifecycle calls run
        // directly instead of being queued.
        LazyLifecycleDelegate.assignDelegate(owner, delegate);
        Iterator iterator = LazyLifecycleDelegate.peekPendingActions(owner).iterator();

        while (iterator.hasNext()) {
            ((PendingAction) iterator.next()).invoke(LazyLifecycleDelegate.peekDelegate(owner));
        }

        // Emptied after replay so no action runs twice; saved state is dropped because
        // onSaveInstanceState now asks the delegate.
        LazyLifecycleDelegate.peekPendingActions(owner).clear();
        LazyLifecycleDelegate.clearSavedState(owner, null);
    }
}
