/*
 * Marker subtype of the javax.inject Provider that adds no methods.
 */
package app.di8;

import javax.inject.Provider;

public interface InjectProvider<T> extends Provider<T> {
}
