package xo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * RxAndroid 3's AndroidSchedulers under their renamed names.
 */
public final class b_2 {
    private b_2() {
    }

    /** mainThread */
    public static Scheduler e() {
        return AndroidSchedulers.mainThread();
    }
}
