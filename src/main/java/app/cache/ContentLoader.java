/*
 * Declares an asynchronous lookup that maps one string to a string Observable.
 */
package app.cache;

import io.reactivex.rxjava3.core.Observable;

public interface ContentLoader {
    Observable<String> loadContent(String str);
}
