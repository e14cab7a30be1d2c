package androidrx;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * RxAndroid's AndroidSchedulers under the name these files use.
 */
public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
    }
}
