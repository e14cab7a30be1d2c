package jo;

import io.reactivex.ObservableSource;

/**
 * RxJava 2's ObservableSource under its renamed name.
 */
public interface r_2<T> extends ObservableSource<T> {

}
