package oo;

/**
 * RxJava 2's Action under its renamed name.
 */
public interface a_2 extends io.reactivex.functions.Action {
}
