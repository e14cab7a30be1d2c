package bo;

/**
 * Dagger's factory type (dagger.internal.Factory) under its renamed name. The generated XFactory
 * classes that hold providers return their binding from get(); those that are only holders of a
 * static provide method, which the components call directly, have no binding of their own.
 */
public interface d_2<T> extends dagger.internal.Factory<T> {
    @Override
    default T get() {
        throw new UnsupportedOperationException(
                getClass().getName() + " provides only through its static methods");
    }
}
