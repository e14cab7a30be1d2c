package yo;

import io.reactivex.rxjava3.core.CompletableSource;

/**
 * RxJava 3's CompletableSource under its renamed name.
 */
public interface e_2 extends CompletableSource {

}
