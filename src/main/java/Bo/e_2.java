package Bo;

/**
 * RxJava 3's Consumer under its renamed name.
 */
public interface e_2<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
