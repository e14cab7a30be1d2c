package app.mainthread;

/**
 * RxAndroid's AndroidSchedulers under its renamed name; forwards to RxAndroid 2's AndroidSchedulers.
 */
public final class a_2 {
    private a_2() {
    }

    /** mainThread */
    public static io.reactivex.Scheduler a() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
