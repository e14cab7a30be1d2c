package yo;

import io.reactivex.rxjava3.core.ObservableSource;

/**
 * RxJava 3's ObservableSource under its renamed name.
 */
public interface q_2<T> extends ObservableSource<T> {

}
