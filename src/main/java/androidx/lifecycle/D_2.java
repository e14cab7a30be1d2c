package androidx.lifecycle;

/**
 * The renamed {@link ProcessLifecycleOwner}; only its class literal is used, to tell that the
 * lifecycle library is present.
 */
public final class D_2 {

    private D_2() {
    }
}
