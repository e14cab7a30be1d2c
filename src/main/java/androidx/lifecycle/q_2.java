package androidx.lifecycle;

/**
 * The renamed {@link LifecycleOwner}.
 */
public interface q_2 extends LifecycleOwner {
}
