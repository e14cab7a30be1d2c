package app.di8;

/**
 * Subtype of InjectProvider for the generated factories. Those that hold providers return their
 * binding from get(); those that are only holders of a static provide method, which the
 * components call directly, have no binding of their own.
 */
public interface Factory<T> extends InjectProvider<T> {
    @Override
    default T get() {
        throw new UnsupportedOperationException(
                getClass().getName() + " provides only through its static methods");
    }
}
