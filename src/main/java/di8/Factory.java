package di8;

/**
 * Dagger's factory type as some generated factories name it; the same as app.di8.d_2.
 */
public interface Factory<T> extends app.di8.d_2<T> {
}
