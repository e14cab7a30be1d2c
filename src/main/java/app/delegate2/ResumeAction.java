package app.delegate2;

final class ResumeAction implements PendingAction {
    final LazyLifecycleDelegate owner;

    ResumeAction(LazyLifecycleDelegate owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void invoke(LifecycleCallbacks delegate) {
        // Forwards onDestroyView; queued by onDestroyView with no saved state.
        LazyLifecycleDelegate.peekDelegate(owner).onDestroyView();
    }

    @Override
    public final int getState() {
        // Rank 5: dropped by every limit, including onResume's.
        return 5;
    }
}
