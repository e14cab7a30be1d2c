package Bo;

/**
 * RxJava 3's Action under its renamed name.
 */
public interface a_2 extends io.reactivex.rxjava3.functions.Action {
}
