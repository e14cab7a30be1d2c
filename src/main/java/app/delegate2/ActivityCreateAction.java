/*
 * Defers onActivityCreated for LazyLifecycleDelegate. It keeps the activity and both bundles, then
 * replays them on the owner's current delegate rather than on the invoke argument.
 */
package app.delegate2;

import android.app.Activity;
import android.os.Bundle;

final class ActivityCreateAction implements PendingAction {
    final LazyLifecycleDelegate owner;
    final Activity activity;
    final Bundle savedState;
    final Bundle outState;

    ActivityCreateAction(LazyLifecycleDelegate owner, Activity activity, Bundle savedState, Bundle outState) {
        super();
        this.owner = owner;
        this.activity = activity;
        this.savedState = savedState;
        this.outState = outState;
    }

    @Override
    public final void invoke(LifecycleCallbacks delegate) {
        LazyLifecycleDelegate.peekDelegate(owner).onActivityCreated(this.activity, this.savedState, this.outState);
    }

    @Override
    public final int getState() {
        // Rank 0 is below every drop limit (the lowest is 1, in onDestroy), so this action stays
        // queued until the delegate resolves.
        return 0;
    }
}
