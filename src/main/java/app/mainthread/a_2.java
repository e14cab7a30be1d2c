package app.mainthread;

/**
 * RxAndroid's AndroidSchedulers under its renamed name; forwards to lo.a_2.
 */
public final class a_2 {
    private a_2() {
    }

    /** mainThread */
    public static jo.t_2 a() {
        return lo.a_2.a();
    }
}
