package Ko;

import io.reactivex.schedulers.Schedulers;

import jo.t_2;

/**
 * RxJava 2's Schedulers under their renamed names.
 */
public final class a_2 {
    private a_2() {
    }

    /** computation */
    public static t_2 a() {
        return t_2.of(Schedulers.computation());
    }

    /** io */
    public static t_2 b() {
        return t_2.of(Schedulers.io());
    }
}
