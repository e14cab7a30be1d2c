package Bo;

/**
 * RxJava 3's Predicate under its renamed name.
 */
public interface i_2<T> extends io.reactivex.rxjava3.functions.Predicate<T> {
}
