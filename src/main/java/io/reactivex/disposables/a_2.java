package io.reactivex.disposables;

/**
 * RxJava 2's Disposables under their renamed names.
 */
public final class a_2 {
    private a_2() {
    }

    /** disposed: a Disposable that is already disposed */
    public static Disposable a() {
        return Disposables.disposed();
    }
}
