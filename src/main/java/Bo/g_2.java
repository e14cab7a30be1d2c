package Bo;

/**
 * RxJava 3's Function under its renamed name.
 */
public interface g_2<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
}
