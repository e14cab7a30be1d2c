package transport;

/**
 * Transforms a value of one type into a value of another type.
 *
 * @param <T> input type
 * @param <U> result type
 */
public interface Transformer<T, U> {
  /**
   * Despite the parameter name, the input can be any value of type T.
   */
  U apply(T event);
}
