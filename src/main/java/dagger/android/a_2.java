package dagger.android;

/**
 * The renamed {@link AndroidInjector}; {@code a_3} is its {@link AndroidInjector.Builder}.
 */
public interface a_2<T> extends AndroidInjector<T> {

    abstract class a_3<T> extends AndroidInjector.Builder<T> {
    }
}
