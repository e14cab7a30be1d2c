package lo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import jo.t_2;

/**
 * RxAndroid 2's AndroidSchedulers under their renamed names.
 */
public final class a_2 {
    private a_2() {
    }

    /** mainThread */
    public static t_2 a() {
        return t_2.of(AndroidSchedulers.mainThread());
    }
}
