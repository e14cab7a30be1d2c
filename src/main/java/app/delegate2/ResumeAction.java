package app.delegate2;

final class ResumeAction implements PendingAction {
    final LazyLifecycleDelegate owner;

    ResumeAction(LazyLifecycleDelegate owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void invoke(LifecycleCallbacks delegate) {
        // Forwards onResume; queued by onResume with no saved state.
        LazyLifecycleDelegate.peekDelegate(owner).onResume();
    }

    @Override
    public final int getState() {
        // Rank 5: dropped by every limit, including onPause's.
        return 5;
    }
}
