package app.delegate2;

/** Used to run an action directly on the delegate. */
public interface DelegateAction<T extends LifecycleCallbacks> {
  /**
   * Called with the resolved delegate; PendingActionRunner uses it to store the delegate and
   * replay the queue.
   */
  void invoke(T delegate);
}
