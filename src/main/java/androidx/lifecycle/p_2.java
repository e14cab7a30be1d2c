package androidx.lifecycle;

/**
 * The renamed {@link LifecycleObserver}.
 */
public interface p_2 extends LifecycleObserver {
}
