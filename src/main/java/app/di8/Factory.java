package app.di8;

/**
 * Marker subtype of InjectProvider; it adds no methods.
 */
public interface Factory<T> extends InjectProvider<T> {
}
