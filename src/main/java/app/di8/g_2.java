package app.di8;

/**
 * Dagger's provider type under its renamed name, as the generated components hold their
 * bindings.
 */
public interface g_2<T> extends InjectProvider<T>, dagger.internal.Provider<T> {
}
