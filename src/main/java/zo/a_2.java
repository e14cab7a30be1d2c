package zo;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * RxJava 3's CompositeDisposable under its renamed name: b adds, d clears, dispose disposes all
 * and every one added after.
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

    /** add */
    public boolean b(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** add, under the name some callers use */
    public boolean add(Disposable disposable) {
        return b(disposable);
    }

    /** remove: disposes the one given and drops it */
    public boolean a(Disposable disposable) {
        return disposables.remove(disposable);
    }

    /** remove, under the name some callers use */
    public boolean remove(Disposable disposable) {
        return a(disposable);
    }

    /** clear */
    public void d() {
        disposables.clear();
    }
}
