package uithread;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * RxAndroid's main-thread scheduler under the name these files use.
 */
public final class MainThreadScheduler {

    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
