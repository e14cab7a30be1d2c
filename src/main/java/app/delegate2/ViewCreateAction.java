/*
 * Defers onCreateView into a FrameLayout that LazyLifecycleDelegate has already returned to the
 * caller. While the delegate was unresolved, that frame was given the error layout, so replay
 * swaps in the delegate's real view.
 */
package app.delegate2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class ViewCreateAction implements PendingAction {
    final LazyLifecycleDelegate owner;
    /**
     * The frame that onCreateView returned; it stays the host for the delegate's view.
     */
    final FrameLayout container;
    final LayoutInflater inflater;
    final ViewGroup parent;
    final Bundle savedState;

    ViewCreateAction(LazyLifecycleDelegate owner, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        super();
        this.owner = owner;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.savedState = savedState;
    }

    @Override
    public final void invoke(LifecycleCallbacks delegate) {
        // Clears the error layout from showErrorLayout before the real view goes in. If the
        // delegate was already resolved, this runs before any error layout is added.
        this.container.removeAllViews();
        View view = LazyLifecycleDelegate.peekDelegate(owner).onCreateView(this.inflater, this.parent, this.savedState);
        this.container.addView(view);
    }

    @Override
    public final int getState() {
        // Rank 2: dropped by onDestroyView and onDestroy while unresolved.
        return 2;
    }
}
