package app.di8;

/**
 * Dagger's factory type under its renamed name. It is both the project's own Factory and
 * dagger.internal.Factory, so a generated XFactory can be handed to either DoubleCheck.
 */
public interface d_2<T> extends Factory<T>, dagger.internal.Factory<T> {
    @Override
    default T get() {
        return Factory.super.get();
    }
}
