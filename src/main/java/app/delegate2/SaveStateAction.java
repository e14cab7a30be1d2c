/*
 * Defers onCreate with its bundle until the delegate resolves, then forwards that same bundle to
 * the owner's delegate.
 */
package app.delegate2;

import android.os.Bundle;

final class SaveStateAction implements PendingAction {
    final LazyLifecycleDelegate owner;
    final Bundle savedState;

    SaveStateAction(LazyLifecycleDelegate owner, Bundle savedState) {
        super();
        this.owner = owner;
        this.savedState = savedState;
    }

    @Override
    public final void invoke(LifecycleCallbacks delegate) {
        LazyLifecycleDelegate.peekDelegate(owner).onCreate(this.savedState);
    }

    @Override
    public final int getState() {
        // Only onDestroy (limit 1) drops rank 1. Example: queue [0,1,2,4,5] through onPause,
        // onStop, onDestroyView and onDestroy ends as [0].
        return 1;
    }
}
