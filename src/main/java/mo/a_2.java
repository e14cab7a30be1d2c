package mo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 2's CompositeDisposable under its renamed name: b (add) adds, d (clear) clears, f counts,
 * dispose disposes all and every one added after.
 */
public class a_2 implements Disposable {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    public void clear() {
        disposables.clear();
    }

    /** add */
    public boolean b(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** clear */
    public void d() {
        disposables.clear();
    }

    /** size */
    public int f() {
        return disposables.size();
    }
}
