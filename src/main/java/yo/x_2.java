package yo;

/**
 * RxJava 3's SingleOnSubscribe under its renamed name: a(emitter) runs for each subscriber.
 */
public interface x_2<T> {
    void a(v_2<T> emitter) throws Throwable;
}
