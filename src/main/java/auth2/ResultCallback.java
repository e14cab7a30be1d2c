/*
 * Single-method callback that receives one result of type T.
 */
package auth2;

public interface ResultCallback<T> {

    void accept(T result);

}
