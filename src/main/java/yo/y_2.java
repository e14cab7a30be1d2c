package yo;

import io.reactivex.rxjava3.core.SingleSource;

/**
 * RxJava 3's SingleSource under its renamed name.
 */
public interface y_2<T> extends SingleSource<T> {

}
