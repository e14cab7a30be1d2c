package bo;

/**
 * Dagger's provider type (dagger.internal.Provider) under its renamed name, as the generated
 * components hold their bindings.
 */
public interface g_2<T> extends dagger.internal.Provider<T> {
}
